/*
 * Forwards the scroll view's resizes to one optional listener. The framework calls onSizeChanged
 * after a layout pass, and the view runs the base handling before passing only the new width and
 * height on.
 */
package co.galtefen.alsma.presentation.view.scrollable_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

/**
 * Scroll view that tells its listener when its own size changes.
 */
public class SizeNotifScrollView extends ScrollView {

    @Nullable
    private OnSizeChangeListener mSizeChangeListener;

    public SizeNotifScrollView(Context context) {
        super(context);
    }

    public SizeNotifScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeNotifScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener, and null stops the notifications.
     */
    public void setSizeChangeListener(@Nullable OnSizeChangeListener listener) {
        mSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base call comes first, so the scroll view's own resize handling is done before the
        // listener reacts.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangeListener != null) {
            mSizeChangeListener.onSizeChanged(w, h);
        }
    }
}
