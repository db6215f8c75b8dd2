package quotemaker;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The quote maker screen. t0 holds its last saved image for ImageSaveFinalActivity, which gets the
 * path as the savedQuoteUrl extra.
 */
public class QuoteMakerActivity extends AppCompatActivity {

    public static Bitmap t0;
}
