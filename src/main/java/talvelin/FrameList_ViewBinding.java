/*
 * ButterKnife binding for FrameList. The constructor looks up the required RecyclerView
 * R.id.rvFrames under the given root view and stores it in the activity's field, and unbind clears
 * that field again.
 */
package talvelin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoframe.echomirrorblendphotoeditor.R;

public class FrameList_ViewBinding implements Unbinder {
  private FrameList target;

  public FrameList_ViewBinding(FrameList target, View source) {
    this.target = target;
    target.rvFrames = Utils.findRequiredViewAsType(source, R.id.rvFrames, "field 'rvFrames'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.rvFrames = null;
  }
}
