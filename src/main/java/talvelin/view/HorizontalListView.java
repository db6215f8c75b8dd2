/*
 * Adds nothing to HorizontalScrollView; the (Context, AttributeSet) constructor is the one layout
 * inflation calls.
 */
package talvelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontally scrolling list.
 */
public class HorizontalListView extends HorizontalScrollView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
