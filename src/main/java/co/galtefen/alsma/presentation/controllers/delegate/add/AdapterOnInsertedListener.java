/*
 * Adapts RecyclerView's data observer to a one-method callback: each full data-set change
 * notification is passed on to the listener given to the constructor.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterOnInsertedListener extends RecyclerView.AdapterDataObserver {

    interface OnInsertedListener {
        void onInserted();
    }

    private OnInsertedListener mListener;

    public AdapterOnInsertedListener(OnInsertedListener listener) {
        mListener = listener;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        mListener.onInserted();
    }
}
