// Stand-in for androidx.percentlayout's PercentFrameLayout (the percentlayout artifact is not served by the registry
// here): the side menu's container, laid out as the FrameLayout it extends.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library's class, this one does not apply percent sizes or margins to its children; it
 * lays them out as a plain FrameLayout.
 */
public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
