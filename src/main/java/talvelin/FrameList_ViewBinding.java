package talvelin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoframe.echomirrorblendphotoeditor.R;

/**
 * Fills rvFrames by view id. The field must stay visible within the package so this class can
 * assign it.
 */
public class FrameList_ViewBinding implements Unbinder {
  public FrameList_ViewBinding(FrameList target, View source) {
    target.rvFrames = Utils.b(source, R.id.rvFrames, "field 'rvFrames'", RecyclerView.class);
  }
}
