/*
 * Rows implement this to join pick mode: one call toggles the pick control, the other sets its tap
 * listener, which may be null.
 */
package co.galtefen.alsma.presentation.adapter.holder.base;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

/**
 * View holder of an item that can be picked (selected) in pick mode.
 */
public interface IPickViewHolder {
    /**
     * Shows (true) or hides the pick control.
     */
    void setIsPickMode(boolean pickMode);

    void setPickableViewClickListener(@Nullable IPickableClickListener clickListener);
}
