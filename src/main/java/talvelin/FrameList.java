/*
 * Shows a two-column grid of 71 suit-frame thumbnails in a random order and, once the user taps
 * one, leads them through choosing and cropping a photo. The tap stores the list index, makes sure
 * storage can be read (asking with request code 2 if not), and opens the gallery with request code
 * 1. The picked Uri goes to the crop activity with PNG output. When that crop result comes back
 * OK, the cropped Uri and the chosen item's frame id are passed to EditEraserActivity.
 * selectedIndex and the shuffled frameItems list are the state that links the tap to the later
 * crop result, so the list order must not change in between.
 */
package talvelin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.photoframe.echomirrorblendphotoeditor.R;
import com.photoframe.echomirrorblendphotoeditor.util.SBApp;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import eraserlib.EditEraserActivity;

import talvelin.adapter.FrameAdapter;
import talvelin.adapter.FrameLoader;
import talvelin.listener.FrameSelectListener;
import talvelin.model.FrameItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as its own FrameSelectListener, so the adapter reports taps straight back to
 * onFrameSelected.
 */
public class FrameList extends AppCompatActivity implements FrameSelectListener {

    /**
     * Built and shuffled once per onCreate. The same instance is handed to the adapter, so an
     * adapter position is a valid index here.
     */
    ArrayList<FrameItem> frameItems;

    FrameAdapter adapter;
    /**
     * Null until ButterKnife.bind runs FrameList_ViewBinding, which fills it from R.id.rvFrames.
     */
    RecyclerView rvFrames;

    /**
     * Gallery result that is passed to the crop activity.
     */
    Uri pickedUri;

    /**
     * Written on tap and read only when the crop result arrives, after two activity round trips,
     * to look up the frame in frameItems.
     */
    private int selectedIndex;

    /**
     * Request code 1 is matched by case 1 in onActivityResult, which forwards the picked image to
     * cropping.
     */
    private void openImagePicker() {

        Intent iGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(iGallery, 1);

    }

    /**
     * Application object cast to SBApp and passed to the adapter.
     */
    SBApp app;

    /**
     * Replaces any earlier list with a new one. In the first 43 entries each small thumbnail is
     * paired with its large counterpart; in the remaining 28 one resource serves as both thumbnail
     * and frame.
     */
    private void loadFrameItems() {
        frameItems = new ArrayList<>();

        frameItems.add(new FrameItem(R.mipmap.suit_small_1, R.mipmap.suit_large_1));
        frameItems.add(new FrameItem(R.mipmap.suit_small_2, R.mipmap.suit_large_2));
        frameItems.add(new FrameItem(R.mipmap.suit_small_3, R.mipmap.suit_large_3));
        frameItems.add(new FrameItem(R.mipmap.suit_small_4, R.mipmap.suit_large_4));
        frameItems.add(new FrameItem(R.mipmap.suit_small_5, R.mipmap.suit_large_5));
        frameItems.add(new FrameItem(R.mipmap.suit_small_6, R.mipmap.suit_large_6));
        frameItems.add(new FrameItem(R.mipmap.suit_small_7, R.mipmap.suit_large_7));
        frameItems.add(new FrameItem(R.mipmap.suit_small_8, R.mipmap.suit_large_8));
        frameItems.add(new FrameItem(R.mipmap.suit_small_9, R.mipmap.suit_large_9));
        frameItems.add(new FrameItem(R.mipmap.suit_small_10, R.mipmap.suit_large_10));
        frameItems.add(new FrameItem(R.mipmap.suit_small_11, R.mipmap.suit_large_11));
        frameItems.add(new FrameItem(R.mipmap.suit_small_12, R.mipmap.suit_large_12));
        frameItems.add(new FrameItem(R.mipmap.suit_small_13, R.mipmap.suit_large_13));
        frameItems.add(new FrameItem(R.mipmap.suit_small_14, R.mipmap.suit_large_14));
        frameItems.add(new FrameItem(R.mipmap.suit_small_15, R.mipmap.suit_large_15));
        frameItems.add(new FrameItem(R.mipmap.suit_small_16, R.mipmap.suit_large_16));
        frameItems.add(new FrameItem(R.mipmap.suit_small_17, R.mipmap.suit_large_17));
        frameItems.add(new FrameItem(R.mipmap.suit_small_18, R.mipmap.suit_large_18));

        frameItems.add(new FrameItem(R.mipmap.suit_small_19, R.mipmap.suit_large_19));

        frameItems.add(new FrameItem(R.mipmap.suit_small_21, R.mipmap.suit_large_21));
        frameItems.add(new FrameItem(R.mipmap.suit_small_22, R.mipmap.suit_large_22));
        frameItems.add(new FrameItem(R.mipmap.suit_small_23, R.mipmap.suit_large_23));
        frameItems.add(new FrameItem(R.mipmap.suit_small_24, R.mipmap.suit_large_24));
        frameItems.add(new FrameItem(R.mipmap.suit_small_25, R.mipmap.suit_large_25));
        frameItems.add(new FrameItem(R.mipmap.suit_small_26, R.mipmap.suit_large_26));
        frameItems.add(new FrameItem(R.mipmap.suit_small_27, R.mipmap.suit_large_27));
        frameItems.add(new FrameItem(R.mipmap.suit_small_28, R.mipmap.suit_large_28));
        frameItems.add(new FrameItem(R.mipmap.suit_small_29, R.mipmap.suit_large_29));
        frameItems.add(new FrameItem(R.mipmap.suit_small_30, R.mipmap.suit_large_30));
        frameItems.add(new FrameItem(R.mipmap.suit_small_31, R.mipmap.suit_large_31));
        frameItems.add(new FrameItem(R.mipmap.suit_small_32, R.mipmap.suit_large_32));
        frameItems.add(new FrameItem(R.mipmap.suit_small_33, R.mipmap.suit_large_33));
        frameItems.add(new FrameItem(R.mipmap.suit_small_34, R.mipmap.suit_large_34));
        frameItems.add(new FrameItem(R.mipmap.suit_small_35, R.mipmap.suit_large_35));

        frameItems.add(new FrameItem(R.mipmap.suit_small_36, R.mipmap.suit_large_36));
        frameItems.add(new FrameItem(R.mipmap.suit_small_37, R.mipmap.suit_large_37));
        frameItems.add(new FrameItem(R.mipmap.suit_small_38, R.mipmap.suit_large_38));
        frameItems.add(new FrameItem(R.mipmap.suit_small_39, R.mipmap.suit_large_39));

        frameItems.add(new FrameItem(R.mipmap.suit_small_40, R.mipmap.suit_large_40));
        frameItems.add(new FrameItem(R.mipmap.suit_small_41, R.mipmap.suit_large_41));
        frameItems.add(new FrameItem(R.mipmap.suit_small_42, R.mipmap.suit_large_42));
        frameItems.add(new FrameItem(R.mipmap.suit_small_43, R.mipmap.suit_large_43));
        frameItems.add(new FrameItem(R.mipmap.suit_small_44, R.mipmap.suit_large_44));

        // From here on the same resource id is used for both fields of each item.
        frameItems.add(new FrameItem(R.mipmap.suit2, R.mipmap.suit2));
        frameItems.add(new FrameItem(R.mipmap.suit3, R.mipmap.suit3));
        frameItems.add(new FrameItem(R.mipmap.suit4, R.mipmap.suit4));
        frameItems.add(new FrameItem(R.mipmap.suit5, R.mipmap.suit5));
        frameItems.add(new FrameItem(R.mipmap.suit6, R.mipmap.suit6));
        frameItems.add(new FrameItem(R.mipmap.suit7, R.mipmap.suit7));
        frameItems.add(new FrameItem(R.mipmap.suit8, R.mipmap.suit8));
        frameItems.add(new FrameItem(R.mipmap.suit9, R.mipmap.suit9));
        frameItems.add(new FrameItem(R.mipmap.suit10, R.mipmap.suit10));
        frameItems.add(new FrameItem(R.mipmap.suit11, R.mipmap.suit11));
        frameItems.add(new FrameItem(R.mipmap.suit12, R.mipmap.suit12));
        frameItems.add(new FrameItem(R.mipmap.suit13, R.mipmap.suit13));
        frameItems.add(new FrameItem(R.mipmap.suit14, R.mipmap.suit14));
        frameItems.add(new FrameItem(R.mipmap.suit15, R.mipmap.suit15));
        frameItems.add(new FrameItem(R.mipmap.suit16, R.mipmap.suit16));
        frameItems.add(new FrameItem(R.mipmap.suit17, R.mipmap.suit17));
        frameItems.add(new FrameItem(R.mipmap.suit18, R.mipmap.suit18));

        frameItems.add(new FrameItem(R.mipmap.suit19, R.mipmap.suit19));

        frameItems.add(new FrameItem(R.mipmap.suit21, R.mipmap.suit21));
        frameItems.add(new FrameItem(R.mipmap.suit22, R.mipmap.suit22));
        frameItems.add(new FrameItem(R.mipmap.suit23, R.mipmap.suit23));
        frameItems.add(new FrameItem(R.mipmap.suit24, R.mipmap.suit24));
        frameItems.add(new FrameItem(R.mipmap.suit25, R.mipmap.suit25));
        frameItems.add(new FrameItem(R.mipmap.suit26, R.mipmap.suit26));
        frameItems.add(new FrameItem(R.mipmap.suit27, R.mipmap.suit27));
        frameItems.add(new FrameItem(R.mipmap.suit28, R.mipmap.suit28));
        frameItems.add(new FrameItem(R.mipmap.suit29, R.mipmap.suit29));
        frameItems.add(new FrameItem(R.mipmap.suit30, R.mipmap.suit30));

        // The random order is only used for display. Selection relies on indexes into this same
        // shuffled list, not on the resource numbering.
        Collections.shuffle(frameItems);
        Collections.shuffle(frameItems);
    }

    /**
     * Order matters: the layout must be set and bound before rvFrames is used, and loadFrameItems
     * must run before the list is handed to FrameLoader and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_frame_list);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        textView.setText("Photo Suit Frames");
        // setSupportActionBar has just been called, so getSupportActionBar returns that toolbar;
        // the built-in title is turned off so only toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        loadFrameItems();

        app = (SBApp) getApplication();

        new FrameLoader(this, frameItems);
        // Two columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        rvFrames.setLayoutManager(mLayoutManager);
        rvFrames.setItemAnimator(new DefaultItemAnimator());
        // The fourth argument registers this activity as the selection listener.
        adapter = new FrameAdapter(this, frameItems, app, this);
        rvFrames.setAdapter(adapter);
    }

    /**
     * Stores the index before any permission or picker step, because those finish asynchronously
     * and the index is needed again only in the crop callback.
     */
    @Override
    public void onFrameSelected(int index) {

        selectedIndex = index;

        // Runtime permissions exist only from API 23 (M). The short-circuit || keeps
        // checkSelfPermission, which is an API 23 call, from running on older devices, where the
        // permission is granted at install.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                || (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            openImagePicker();

        } else if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 2. The picker opens from onRequestPermissionsResult once it is granted.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Only request code 2 with a granted first result opens the picker. A denial, or an empty
     * result from an interrupted dialog, does nothing, and the user must tap a frame again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        }
    }

    public static Bitmap sharedBitmap;

    /**
     * Any non-OK result, such as a cancelled pick or crop, returns at once, so nothing moves
     * forward and selectedIndex keeps its last value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Gallery result. The picked content Uri is sent to the crop screen with PNG output,
            // and the cropped image comes back later under the crop library's request code.
            case 1:
                pickedUri = data.getData();
                CropImage.ActivityBuilder crop = CropImage.activity(pickedUri);
                crop.setOutputCompressFormat(Bitmap.CompressFormat.PNG);
                crop.start(FrameList.this);
                return;

            // Request code 111 finishes this screen with RESULT_OK so the caller also sees
            // success.
            case 111:
                setResult(Activity.RESULT_OK);
                finish();
                return;
            // result of the crop screen
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The request code that the crop activity answers with.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                // The crop result object holds the output Uri, which becomes the intent data for
                // the next screen.
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Intent startFrameAct = new Intent(FrameList.this, EditEraserActivity.class);
                    startFrameAct.putExtra("isFromFrameList", 1);
                    // Uses the index stored in onFrameSelected. Example: a tap at position 5 looks
                    // up frameItems.get(5) here, in the same shuffled order the grid showed.
                    startFrameAct.putExtra("FrmID", frameItems.get(selectedIndex).getFrameId());
                    startFrameAct.setData(resultUri);
                    startActivity(startFrameAct);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
                return;
        }
    }
}
