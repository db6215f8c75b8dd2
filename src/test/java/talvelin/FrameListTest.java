/*
 * Runs FrameList under Robolectric as the launcher and checks its shuffled two-column grid of 71
 * frames and the path from a tapped frame to the eraser screen: permission, gallery pick, crop,
 * then EditEraserActivity with the tapped frame's id. Each test starts the activity afresh through
 * launch(), and the shadows record the intents and permission requests it issues, which the tests
 * pop in order.
 */
package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import com.photoframe.echomirrorblendphotoeditor.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import eraserlib.EditEraserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FrameListTest {

    /** Starts the launcher activity that the manifest names, as a device would. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent rather than being named, so the cast
        // to FrameList in each test fails if the manifest declares another launcher.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the activity visible, so the
        // RecyclerView lays out cells before the tests click them.
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** The launcher screen; the README's start command runs this and prints what the screen shows. */
    @Test
    public void launcherShowsShuffledFrameGrid() throws Exception {
        FrameList activity = (FrameList) launch();
        String title = ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
        int columns = ((GridLayoutManager) activity.rvFrames.getLayoutManager()).getSpanCount();
        int frames = activity.rvFrames.getAdapter().getItemCount();
        System.out.println("Screen: " + activity.getClass().getName() + ", title \"" + title + "\", "
                + frames + " frames in " + columns + " columns, " + activity.rvFrames.getChildCount()
                + " cells laid out; first: " + activity.getResources().getResourceEntryName(activity.frameItems.get(0).getFrameId()));
        assertEquals("Photo Suit Frames", title);
        assertEquals(2, columns);
        assertEquals(71, frames);
        assertTrue(activity.rvFrames.getChildCount() > 0);
        boolean shuffled = false;
        // Compares the first 18 positions with suit_large_1 to suit_large_18; the assertion fails
        // only if every one still matches, and position 0 holding suit_large_5 is already enough
        // to pass.
        for (int i = 0; i < 18; i++) {
            shuffled |= activity.frameItems.get(i).getFrameId() != activity.getResources()
                    .getIdentifier("suit_large_" + (i + 1), "mipmap", activity.getPackageName());
        }
        assertTrue(shuffled);
    }

    /** Tap, pick, crop, and the eraser screen gets the photo with the tapped frame's id. */
    @Test
    public void tappedFrameGoesThroughPickerAndCropToEraser() throws Exception {
        // With the read permission granted, a tap goes straight to the gallery picker; the
        // permission-less test below takes the other branch.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FrameList activity = (FrameList) launch();
        ShadowActivity shadow = shadowOf(activity);
        // Position 3 is tapped so the FrmID check at the end can compare against frameItems.get(3)
        // of the shuffled list.
        activity.rvFrames.findViewHolderForAdapterPosition(3).itemView.performClick();

        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(1, pick.requestCode);

        // A cancelled pick must start nothing; the pick intent was already popped, so the queue is
        // empty.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());

        // The picked photo is a real 8 by 6 PNG in the cache dir, so the crop activity has a file
        // to read and can write a non-empty result.
        File photo = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // 203 is CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, which CropImage.ActivityBuilder.start
        // uses.
        assertEquals(203, crop.requestCode);

        // The crop activity runs with FrameList's own intent, and its setup alone must set
        // RESULT_OK with the output Uri.
        Activity cropActivity = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity cropShadow = shadowOf(cropActivity);
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        Uri cropped = cropShadow.getResultIntent().getData();
        assertTrue(new File(cropped.getPath()).length() > 0);

        // Feeding the crop result back under request 203 makes FrameList start EditEraserActivity
        // with the cropped Uri as data.
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
        Intent eraser = shadow.getNextStartedActivity();
        assertEquals(EditEraserActivity.class.getName(), eraser.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing extra fails these checks instead of
        // matching.
        assertEquals(1, eraser.getIntExtra("isFromFrameList", 0));
        assertEquals(activity.frameItems.get(3).getFrameId(), eraser.getIntExtra("FrmID", 0));
        assertEquals(cropped, eraser.getData());
    }

    @Test
    public void withoutPermissionTapRequestsItAndOpensNoPicker() throws Exception {
        FrameList activity = (FrameList) launch();
        // No permission was granted, so the tap must request it under code 2; Robolectric records
        // that request as a started activity with the REQUEST_PERMISSIONS action, and nothing else
        // may follow it.
        activity.rvFrames.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void okResultOfRequest111FinishesWithOk() throws Exception {
        FrameList activity = (FrameList) launch();
        // Request 111 with RESULT_OK and no data must finish the screen and pass RESULT_OK on.
        activity.onActivityResult(111, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
