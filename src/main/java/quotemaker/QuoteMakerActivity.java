package quotemaker;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The quote maker screen. savedBitmap holds its last saved image for ImageSaveFinalActivity, which
 * gets the path as the savedQuoteUrl extra.
 */
public class QuoteMakerActivity extends AppCompatActivity {

    public static Bitmap savedBitmap;
}
