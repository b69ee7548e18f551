/*
 * Callers set the slot fields and then call onFinishUpdate, or setRight, which calls it. That
 * rebuild empties the three child containers and refills them from the fields. The right container
 * gets, in order, the right view, the views from addRight, the language selector and the menu
 * items. Besides the slots, the holder reports every size change to an optional listener and
 * paints the bottom border after its children in dispatchDraw.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

import java.util.List;

/**
 * The toolbar view the layouts name: a horizontal row of a left slot, a center slot that takes the
 * remaining width and a right group (right view, language selector, menu items), with a one pixel
 * bottom border drawn in {@link #getBottomBorderColor()}. ToolbarHandlerImpl fills the slots.
 */
public class ToolbarHolder extends LinearLayout implements IToolbarHolder {

    private final FrameLayout mLeftContainer;
    private final FrameLayout mCenterContainer;
    private final LinearLayout mRightContainer;
    /**
     * One paint is reused for every draw; its color is set again each time just before the border
     * is drawn.
     */
    private final Paint mBorderPaint = new Paint();

    private ToolbarView mLeft;
    private ToolbarView mCenter;
    private ToolbarView mRight;
    private ToolbarView mLangSelector;
    /**
     * Only onStartUpdate clears this list, so addRight calls build up until the next update
     * begins, and every onFinishUpdate adds all of them again.
     */
    private final java.util.ArrayList<ToolbarView> mAddedRight = new java.util.ArrayList<>();
    /**
     * Kept by reference and read at the next rebuild; null entries in it are skipped there.
     */
    private List<ToolbarView> mMenuItemList;

    /**
     * Zero means no border: dispatchDraw skips the rectangle while this is 0.
     */
    private int mBottomBorderColor;
    private IToolbarHolderResizeListener mResizeListener;

    public ToolbarHolder(Context context) {
        this(context, null);
    }

    public ToolbarHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);

        mLeftContainer = new FrameLayout(context);
        mCenterContainer = new FrameLayout(context);
        mRightContainer = new LinearLayout(context);
        mRightContainer.setOrientation(HORIZONTAL);
        // Gravity END pushes the right items to the end of their container when it is wider than
        // they are.
        mRightContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

        addView(mLeftContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mCenterContainer, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // The right container matches the row height, so its items center vertically over the full
        // toolbar height.
        addView(mRightContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getBottomBorderColor() {
        return mBottomBorderColor;
    }

    @Override
    public void setBottomBorderColor(int color) {
        mBottomBorderColor = color;
        // Invalidating makes dispatchDraw run again and repaint the border in the new color.
        invalidate();
    }

    @Override
    public void setResizeListener(IToolbarHolderResizeListener listener) {
        mResizeListener = listener;
    }

    /**
     * Height in pixels; the holder must already have layout params.
     */
    @Override
    public void setToolbarHeight(int height) {
        // With no params yet, new full-width params are made; otherwise only the height changes
        // and the width is kept. setLayoutParams then asks for a new layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }

    /**
     * Slot setters between onStartUpdate and onFinishUpdate only record the views; onFinishUpdate
     * puts them in place at once.
     */
    @Override
    public void onStartUpdate() {
        // Only the added-right list is reset. The left, center, right, selector and menu fields
        // keep their earlier views, so an update that sets no left view shows the previous one
        // again.
        mAddedRight.clear();
    }

    @Override
    public void onFinishUpdate() {
        // fill empties the container first, so a null slot leaves it empty rather than keeping the
        // old view.
        fill(mLeftContainer, mLeft);
        fill(mCenterContainer, mCenter);

        // The right group is always rebuilt from scratch, which keeps its order fixed no matter
        // which setters ran.
        mRightContainer.removeAllViews();
        if (mRight != null) {
            addTo(mRightContainer, mRight);
        }
        for (ToolbarView view : mAddedRight) {
            addTo(mRightContainer, view);
        }
        if (mLangSelector != null) {
            addTo(mRightContainer, mLangSelector);
        }
        if (mMenuItemList != null) {
            for (ToolbarView view : mMenuItemList) {
                if (view != null) {
                    addTo(mRightContainer, view);
                }
            }
        }

        // A view that asks to fill the toolbar width takes the center's place across the row.
        boolean fillWidth = mCenter != null && mCenter.getNeedFillToolbarWidth();
        // GONE takes both sides out of layout, so the weighted center container gets the whole row
        // width.
        mLeftContainer.setVisibility(fillWidth ? GONE : VISIBLE);
        mRightContainer.setVisibility(fillWidth ? GONE : VISIBLE);
    }

    /**
     * Empties the container, then adds the slot's view, if any.
     */
    private static void fill(ViewGroup container, ToolbarView toolbarView) {
        container.removeAllViews();
        if (toolbarView != null) {
            addTo(container, toolbarView);
        }
    }

    private static void addTo(ViewGroup container, ToolbarView toolbarView) {
        // The container is passed as the prospective parent. A null view is skipped silently,
        // which leaves that slot empty.
        View view = toolbarView.getView(container);
        if (view == null) {
            return;
        }
        // Toolbar views keep their view between updates, so it may still sit in an old parent.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
    }

    @Override
    public void setLeft(ToolbarView toolbarView) {
        mLeft = toolbarView;
    }

    @Override
    public void setCenter(ToolbarView toolbarView) {
        mCenter = toolbarView;
    }

    /**
     * Outside an update (onStartUpdate/onFinishUpdate) the right slot is shown at once.
     */
    @Override
    public void setRight(ToolbarView toolbarView) {
        mRight = toolbarView;
        // The rebuild uses every recorded slot, not just the right one. Inside an update it
        // therefore applies whatever has been set so far, and the later onFinishUpdate rebuilds
        // again.
        onFinishUpdate();
    }

    @Override
    public void setLangSelector(ToolbarView toolbarView) {
        mLangSelector = toolbarView;
    }

    @Override
    public void addRight(ToolbarView toolbarView) {
        if (toolbarView != null) {
            // Nulls are ignored. Adding the same view twice leaves it in the row once, at its
            // later position, because addTo detaches it from the container before adding it again.
            mAddedRight.add(toolbarView);
        }
    }

    @Override
    public void setMenuItemList(List<ToolbarView> menuItemList) {
        // Stored by reference and applied only at the next rebuild.
        mMenuItemList = menuItemList;
    }

    /**
     * Edit mode drops the side padding so the edit controls reach the edges; view mode restores
     * the standard padding.
     */
    @Override
    public void updateMarginsToEditMode() {
        setSidePadding(0);
    }

    @Override
    public void updateMarginsToViewMode() {
        // 8 dp converted to pixels and truncated by the cast: density 2 gives 16 px, density 1.5
        // gives 12 px.
        setSidePadding((int) (8 * getResources().getDisplayMetrics().density));
    }

    private void setSidePadding(int padding) {
        // Only the left and right padding change; top and bottom are kept.
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mResizeListener != null) {
            // Called after the superclass, with the new width and height, on every size change,
            // including the first layout from zero.
            mResizeListener.onToolbarSizeChanged(w, h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the border paints over anything reaching the bottom edge.
        super.dispatchDraw(canvas);
        if (mBottomBorderColor != 0) {
            mBorderPaint.setColor(mBottomBorderColor);
            // One density-independent pixel, but never thinner than a whole pixel: density 0.75
            // gives 1 px, density 3 gives 3 px.
            float borderHeight = Math.max(1f, getResources().getDisplayMetrics().density);
            canvas.drawRect(0, getHeight() - borderHeight, getWidth(), getHeight(), mBorderPaint);
        }
    }
}
