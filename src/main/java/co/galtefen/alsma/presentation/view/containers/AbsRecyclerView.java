/*
 * A RecyclerView that reads four styled attributes when it is built and uses them to install an
 * item animator and a bottom-spacing decoration. It also offers three item decorations that work
 * on any RecyclerView: a fixed gap under every item, a gap under the last adapter item only, and a
 * divider drawable painted below each visible child. The view and the decorations share no state.
 * LastItemSpaceItemDecoration and DividerItemDecoration are never added here, so callers attach
 * them with addItemDecoration.
 */
package co.galtefen.alsma.presentation.view.containers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;

public class AbsRecyclerView extends RecyclerView {

    public AbsRecyclerView(Context context) {
        this(context, null);
    }

    public AbsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The values are read by index 0 to 3, which follows the order of the attributes in the
        // AbsRecyclerView styleable. getDimension returns pixels as a float, and the cast
        // truncates it, so 8.7px becomes 8.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AbsRecyclerView);
        final int verticalSpacing = (int) ta.getDimension(0, 0);
        final boolean useDefaultDivider = ta.getBoolean(1, false);
        // read but not applied
        ta.getBoolean(2, false);
        final boolean animate = ta.getBoolean(3, false);

        // The array must not be read after recycle, so every value is taken into a local first.
        ta.recycle();

        if (animate) {
            setItemAnimator(new DefaultItemAnimator());
        }

        // An explicit spacing wins over the default-divider flag. With spacing 8 and the flag set,
        // the gap is 8px. With spacing 0 and the flag set, it is default_divider_height. With
        // neither, no decoration is added. Either way the result is empty space, not a drawn line.
        if (useDefaultDivider && verticalSpacing == 0) {
            int height = (int)getResources().getDimension(R.dimen.default_divider_height);
            VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration(height);
            addItemDecoration(decoration);
        } else if (verticalSpacing != 0) {
            VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(verticalSpacing);
            addItemDecoration(verticalSpaceItemDecoration);
        }
    }

    public static class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * A gap in pixels added under every item, including the last one.
         */
        private int mVerticalSpaceHeight;

        public VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
            this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        }

        /**
         * The setter only stores the value, so it applies the next time RecyclerView asks for item
         * offsets.
         */
        public void setVerticalSpaceHeight(int height) {
            this.mVerticalSpaceHeight = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only the bottom is set. The other sides keep whatever RecyclerView passed in.
            outRect.bottom = mVerticalSpaceHeight;
        }
    }

    public static class LastItemSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int mVerticalSpaceHeight;

        public LastItemSpaceItemDecoration(int mVerticalSpaceHeight) {
            this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        }

        public void setVerticalSpaceHeight(int height) {
            this.mVerticalSpaceHeight = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Needs an adapter to be set, because getAdapter() is dereferenced. With 5 items,
            // lastItem is 4, so only the view bound to position 4 gets the gap and every other
            // item gets 0.
            final int childPosition = parent.getChildAdapterPosition(view);
            final int lastItem = parent.getAdapter().getItemCount() - 1;
            final boolean isLastItem = childPosition == lastItem;
            outRect.bottom = isLastItem ? mVerticalSpaceHeight : 0;
        }
    }

    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

        private Drawable mDivider;

        public DividerItemDecoration(Context context) {
            final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);

            // The divider is always the app's line_divider drawable.
            mDivider = context.getResources().getDrawable(R.drawable.line_divider);

            styledAttributes.recycle();
        }

        public DividerItemDecoration(Context context, int customDividerRes) {
            // The drawable may be null, and onDraw checks for that.
            mDivider = ContextCompat.getDrawable(context, customDividerRes);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (mDivider == null) {
                return;
            }
            // The divider spans the content width between the left and right padding.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Each divider starts at the child's bottom edge plus its bottom margin and is as
                // tall as the drawable's intrinsic height. It is drawn for every visible child,
                // including the last one. getItemOffsets is not overridden, so no room is reserved
                // for it.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

    }

}
