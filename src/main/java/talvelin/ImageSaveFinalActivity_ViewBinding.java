/*
 * ButterKnife binding for ImageSaveFinalActivity. It assigns the native ad container, the progress
 * bar and the RecyclerView with id rvAds to the activity's fields, which setupViews,
 * showAppsFromJson and fetchApps use. Each lookup is required and throws if the view is missing or
 * has another type, and unbind sets all three fields back to null.
 */
package talvelin;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.photoframe.echomirrorblendphotoeditor.R;

public class ImageSaveFinalActivity_ViewBinding implements Unbinder {
  private ImageSaveFinalActivity target;

  public ImageSaveFinalActivity_ViewBinding(ImageSaveFinalActivity target, View source) {
    this.target = target;
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvAds, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.nativeAdContainer = null;
    target.progress = null;
    target.mRecyclerView = null;
  }
}
