package talvelin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.photoframe.echomirrorblendphotoeditor.R;

import talvelin.view.HorizontalListView;

/**
 * The image editing screen. savedBitmap and savedPath hold the last saved image and its path for
 * ImageSaveFinalActivity.
 */
public class ImageEditingActivity extends AppCompatActivity {

    public static Bitmap savedBitmap;
    public static String savedPath;

    /**
     * Assigned by ImageEditingActivity_ViewBinding during ButterKnife.bind.
     */
    LinearLayout ll_shape_list;
    HorizontalListView hlvShape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        ButterKnife.bind(this);
    }
}
