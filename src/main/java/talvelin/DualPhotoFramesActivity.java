package talvelin;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The dual frame screen. Z and Y hold its last saved image and path for ImageSaveFinalActivity.
 */
public class DualPhotoFramesActivity extends AppCompatActivity {

    public static Bitmap Z;
    public static String Y;
}
