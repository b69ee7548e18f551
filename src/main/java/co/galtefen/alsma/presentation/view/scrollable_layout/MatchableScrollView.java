/*
 * A scroll view that, after the normal measure, measures its first child again so that a child
 * with a fixed or match-parent height is at least as tall as the view itself, while a wrap-content
 * child keeps its first measure. doFixContentSizeMatchParent switches that child's layout height
 * to match parent and requests a layout, which then runs through onMeasure.
 */
package co.galtefen.alsma.presentation.view.scrollable_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MatchableScrollView extends SizeNotifScrollView {
    public MatchableScrollView(Context context) {
        super(context);
    }

    public MatchableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void doFixContentSizeMatchParent() {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With fill-viewport on, the child's height is left as the superclass measure set it.
        if (isFillViewport()) {
            return;
        }

        if (getChildCount() > 0) {
            final View child = getChildAt(0);
            final int height = getMeasuredHeight();

            // The cast needs the child's params to be FrameLayout.LayoutParams and throws
            // ClassCastException for any other kind.
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

            if (lp.height == FrameLayout.LayoutParams.WRAP_CONTENT) {
                return;
            }

            // MATCH_PARENT (-1), zero or any height below the view's own measured height becomes
            // that height, and a larger fixed height is kept: with a view of 800px, 500 gives 800
            // and 1200 gives 1200.
            final int childHeight = (lp.height <= 0 || lp.height < height) ? height : lp.height;

            final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            // EXACTLY keeps the child from measuring itself shorter than the height chosen above.
            final int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }
}
