/*
 * Takes the raw RecyclerView.Adapter type, so any adapter fits. getListView returns a plain View,
 * with no promise that it is a RecyclerView.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A layout manager that shows a list; ListPresenter hands it the adapter (null on detach).
 */
public interface ListableLayoutManager {

    void setAdapter(RecyclerView.Adapter adapter);

    View getListView();
}
