/*
 * Checks that ButterKnife.bind in onCreate sets ll_shape_list and hlvShape to the very views the
 * inflated layout holds under those ids.
 */
package talvelin;

import static org.junit.Assert.assertSame;

import com.photoframe.echomirrorblendphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {

    @Test
    public void bindsShapeListViews() {
        ImageEditingActivity activity = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        // assertSame checks identity, so a different view with the same id would fail.
        assertSame(activity.findViewById(R.id.ll_shape_list), activity.ll_shape_list);
        assertSame(activity.findViewById(R.id.hlvShape), activity.hlvShape);
    }
}
