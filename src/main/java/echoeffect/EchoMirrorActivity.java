package echoeffect;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The echo mirror screen. y1 and z1 hold its last saved image and path for ImageSaveFinalActivity.
 */
public class EchoMirrorActivity extends AppCompatActivity {

    public static Bitmap y1;
    public static String z1;
}
