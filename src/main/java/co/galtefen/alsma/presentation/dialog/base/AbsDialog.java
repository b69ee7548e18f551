/*
 * Dialog fragments send their result to an IRouter callback set beforehand; without one, onData
 * only dismisses the dialog.
 */
package co.galtefen.alsma.presentation.dialog.base;

import androidx.fragment.app.DialogFragment;

import co.galtefen.alsma.presentation.router.IRouter;

/**
 * Base of the app's dialog fragments: a dialog reports its result once through onData, which
 * hands it to the callback, if one is set, and closes the dialog.
 */
public abstract class AbsDialog extends DialogFragment {

    private IRouter mCallback;

    public void setCallback(IRouter callback) {
        mCallback = callback;
    }

    @SuppressWarnings("unchecked")
    protected void onData(Object data) {
        if (mCallback != null) {
            mCallback.onData(data);
        }
        // Dismisses even after the host's state is saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
