package talvelin;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The portrait frame screen. savedBitmap and savedPath hold its last saved image and path for
 * ImageSaveFinalActivity.
 */
public class PortraitPhotoFrameActivity extends AppCompatActivity {

    public static Bitmap savedBitmap;
    public static String savedPath;
}
