/*
 * Draws a divider drawable below each visible RecyclerView child except the last one. The drawing
 * happens in onDrawOver, so the divider is painted above the item content. The divider comes from
 * one of four sources: the theme's listDivider, a drawable resource, a drawable passed in, or a
 * solid InstanceManager color when dark mode is on in the one-argument constructor. Optional left
 * and right paddings replace the parent's own padding at the divider ends, and an optional color
 * tints the divider. Children whose view holder implements INoRequireDividerHolder get no divider.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.InstanceManager;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Marks a padding as unset, so onDrawOver falls back to the parent's padding; a caller who
     * passes -1 as a padding also gets the parent's padding.
     */
    private static final int UNDEFINED = -1;

    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private int mLeftPadding = UNDEFINED;
    private int mRightPadding = UNDEFINED;
    private Integer mColor = null;

    private Drawable mDivider;

    private Rect mRect;

    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        // Only this constructor checks dark mode; every other constructor uses the theme, resource
        // or given drawable as it is.
        if (InstanceManager.isDarkModeEnable())
            mDivider = new ColorDrawable(InstanceManager.Companion.getDividerColorDark());
        else
            mDivider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read from it.
        styledAttributes.recycle();
    }

    public DividerItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
    }

    public DividerItemDecoration(Context context, int leftPadding, int rightPadding) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        mLeftPadding = leftPadding;
        mRightPadding = rightPadding;
    }

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    public DividerItemDecoration(Context context, int leftPadding, int rightPadding, int color) {
        this(context, leftPadding, rightPadding);
        this.mColor = color;

        // mutate() gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same theme attribute.
        Drawable inputDrawable = mDivider.mutate();
        inputDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.mDivider = inputDrawable;


    }

    public Integer getColor() {
        return mColor;
    }

    /**
     * Left empty so nothing is drawn beneath the items; all divider drawing is in onDrawOver.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {}

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int left = mLeftPadding == UNDEFINED ? parent.getPaddingLeft() : mLeftPadding;
        // Right edge in parent coordinates, for example a width of 1080 with mRightPadding 48
        // gives a right edge of 1032.
        final int right = parent.getWidth() - (mRightPadding== UNDEFINED ? parent.getPaddingRight() : mRightPadding);

        if (mRect == null) mRect = new Rect();

        final int childCount = parent.getChildCount();
        // Stopping at childCount - 1 leaves the last visible child without a divider below it.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            if (parent.findContainingViewHolder(child) instanceof INoRequireDividerHolder)
                continue;

            parent.getDecoratedBoundsWithMargins(child, mRect);

            // Adds the child's vertical translation, rounded, so the divider moves with animated
            // items; a translationY of 2.6 adds 3 pixels.
            final int bottom = mRect.bottom + (int) (child.getTranslationY() + 0.5f);
            // Despite its name, top holds the lower edge: the divider spans downward from the
            // child's decorated bottom by the drawable's intrinsic height.
            final int top = bottom + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, bottom, right, top);
            mDivider.draw(c);
        }
    }

    /**
     * Marker interface with no methods; onDrawOver only checks whether a holder implements it.
     */
    public interface INoRequireDividerHolder {}
}
