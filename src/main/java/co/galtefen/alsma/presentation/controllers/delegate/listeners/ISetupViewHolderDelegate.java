/*
 * Declares one callback that receives a RecyclerView view holder, for implementations to attach
 * behaviour to it.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Delegate that sets up each view holder the screen's adapter creates, such as its click or pick
 * listeners.
 */
public interface ISetupViewHolderDelegate extends IDelegate {
    void setupViewHolder(RecyclerView.ViewHolder holder);
}
