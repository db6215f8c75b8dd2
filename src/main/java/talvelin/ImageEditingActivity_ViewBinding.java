/*
 * ButterKnife binding for ImageEditingActivity. It fills a LinearLayout field and a
 * HorizontalListView field from the given root view by id. findRequiredViewAsType throws if either
 * id is missing or has the wrong type, and unbind sets both fields back to null.
 */
package talvelin;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoframe.echomirrorblendphotoeditor.R;

import talvelin.view.HorizontalListView;

public class ImageEditingActivity_ViewBinding implements Unbinder {
  private ImageEditingActivity target;

  public ImageEditingActivity_ViewBinding(ImageEditingActivity target, View source) {
    this.target = target;
    target.ll_shape_list = Utils.findRequiredViewAsType(source, R.id.ll_shape_list, "field 'll_shape_list'", LinearLayout.class);
    target.hlvShape = Utils.findRequiredViewAsType(source, R.id.hlvShape, "field 'hlvShape'", HorizontalListView.class);
  }

  @Override
  public void unbind() {
    target.ll_shape_list = null;
    target.hlvShape = null;
  }
}
