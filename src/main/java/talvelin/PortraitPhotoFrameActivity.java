package talvelin;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The portrait frame screen. a0 and Z hold its last saved image and path for ImageSaveFinalActivity.
 */
public class PortraitPhotoFrameActivity extends AppCompatActivity {

    public static Bitmap a0;
    public static String Z;
}
