/*
 * Adds a checked flag to an image button. A click flips the flag before the normal click handling
 * runs. The flag is written into the drawable state, so state_checked selectors react to it, and a
 * change can reach a single listener. setChecked with notify false changes the look without a
 * callback, and setting the same value again does nothing.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image button that toggles its checked state on click and reports it to its listener. The state
 * is merged into the drawable state, so selector backgrounds and images show it.
 */
public class CheckableImageButton extends AppCompatImageButton implements Checkable {

    /**
     * Merged into the drawable state only while checked, into the spare slot reserved in
     * onCreateDrawableState.
     */
    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};

    private boolean mChecked;

    @Nullable
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public CheckableImageButton(Context context) {
        super(context);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One more slot for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        return drawableState;
    }

    @Override
    public boolean performClick() {
        // Toggling first means any click listener run by super.performClick already sees the new
        // state, and the checked listener fires before it.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * @param notify false sets the state without calling the listener, e.g. when the state is
     *               synced from a model.
     */
    public void setChecked(boolean checked, boolean notify) {
        // Equal values return early with no redraw and no listener call; e.g. setChecked(true)
        // twice notifies once.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        // Makes onCreateDrawableState run again so the checked or unchecked drawables show.
        refreshDrawableState();
        if (notify && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Goes through the notifying setChecked, so a click reaches the listener when one is set.
        setChecked(!mChecked);
    }

    /**
     * Listener of the checked state changed by the user or by setChecked with notify.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
