/*
 * Adds a RecyclerView reference to the base delegate. Attaching stores the view and then starts
 * loading; detaching cancels all work and then drops the view.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DataAdapterDelegate extends BaseDataAdapterDelegate {
  private RecyclerView mRecyclerView;
  private final IDataAdapter mAdapter;
  private final DataAdapterDelegateListener mListener;

  DataAdapterDelegate(IDataAdapter adapter, DataAdapterDelegateListener listener) {
    super(adapter, listener);
    this.mAdapter = adapter;
    this.mListener = listener;
  }

  void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    onDetached();
    mRecyclerView = null;
  }

  void onAttachedToRecyclerView(RecyclerView recyclerView) {
    mRecyclerView = recyclerView;
    onAttached();
  }

  RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  /**
   * Searches only the child views currently laid out. It returns null for a position that is off
   * screen, or when no RecyclerView is attached.
   */
  RecyclerView.ViewHolder getPositionViewHolder(int position) {
    if (mRecyclerView != null) {
      for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
        View childView = mRecyclerView.getChildAt(i);
        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(childView);
        if (viewHolder != null && viewHolder.getAdapterPosition() == position) {
          return viewHolder;
        }
      }
    }
    return null;
  }
}
