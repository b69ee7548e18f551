/*
 * Image view holding a checked flag that clicks never change; only setChecked or toggle do. The
 * flag shows through state_checked in the drawable state, which is rebuilt on each change, and
 * there is no listener.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with a checked state: the state is merged into the drawable state, so a selector
 * drawable or tint shows checked and unchecked images.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {

    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One more slot for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // Unchecked leaves the reserved slot unused, so selectors fall to their default item.
        if (isChecked()) {
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // The same value skips refreshDrawableState, avoiding a needless redraw.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
