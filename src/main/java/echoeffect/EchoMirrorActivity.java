package echoeffect;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The echo mirror screen. savedBitmap and savedPath hold its last saved image and path for
 * ImageSaveFinalActivity.
 */
public class EchoMirrorActivity extends AppCompatActivity {

    public static Bitmap savedBitmap;
    public static String savedPath;
}
