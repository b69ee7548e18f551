/*
 * Wraps an optional child drawable and reports a fixed intrinsic size, or its current bounds when
 * built empty. It draws the child scaled to fit inside the bounds, keeping the child's aspect
 * ratio and centring it. Alpha, colour filter and state changes are passed on to the child. With
 * no child, it draws nothing and reports itself as transparent.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawablePlaceholder extends Drawable {

    private Drawable mChild;
    /**
     * These are Integer rather than int so that null can mark that no size was given.
     */
    private Integer mWidth;
    private Integer mHeight;

    public DrawablePlaceholder() {
        super();
    }

    public DrawablePlaceholder(int width, int height, Drawable child) {
        mWidth = width;
        mHeight = height;
        mChild = child;
    }

    @Override
    public int getIntrinsicHeight() {
        // With the empty constructor both sides follow the current bounds.
        return mHeight == null ? getBounds().height() : mHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth == null ? getBounds().width() : mWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mChild != null) {
            final Rect bounds = getBounds();
            canvas.save();
            // For a 200x100 child in 100x100 bounds, the aspect is 2 and dstAspect is 50, which is
            // not above 100. The result is 100x50, shifted down by 25. For a 100x200 child, the
            // aspect is 0.5 and dstAspect is 200, which is above 100. The result is 50x100,
            // shifted right by 25.
            float srcAspect = mChild.getIntrinsicWidth() / (float) mChild.getIntrinsicHeight();
            float dstAspect = bounds.width() / srcAspect;
            int resWidth, resHeight;
            if (dstAspect > bounds.height()) {
                resHeight = bounds.height();
                resWidth = (int) (resHeight * srcAspect);
            } else {
                resWidth = bounds.width();
                resHeight = (int) (resWidth / srcAspect);
            }
            // The child is placed at the origin, and the translate call centres it. The offset
            // does not include bounds.left or bounds.top.
            mChild.setBounds(0, 0, resWidth, resHeight);
            canvas.translate((bounds.width() - resWidth) / 2f, (bounds.height() - resHeight) / 2f);
            mChild.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mChild != null) {
            mChild.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mChild != null) {
            mChild.setColorFilter(colorFilter);
        }
    }

    @Override
    public boolean setState(int[] state) {
        // The non-short-circuit | makes both the child and super update their state. The result is
        // true if either one changed.
        return (mChild != null ? mChild.setState(state) : false) | super.setState(state);
    }

    @Override
    public boolean isStateful() {
        return (mChild != null && mChild.isStateful()) || super.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        if (mChild != null) {
            mChild.jumpToCurrentState();
        }
    }

    @Override
    public int getOpacity() {
        return mChild == null ? PixelFormat.TRANSPARENT : mChild.getOpacity();
    }
}
