/*
 * A selectable list item that data binding can observe. isPicked is @Bindable, so bound views can
 * refresh on it, and the pickable flag and click listener travel with the item.
 */
package co.galtefen.alsma.data.model;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

public interface IPickable extends IItemIdentificable, Observable {

    @Bindable
    boolean isPicked();

    void setPicked(boolean value);

    Boolean isPickable();

    void setIsPickable(boolean value);

    IPickableClickListener getPickListener();

    void setPickListener(IPickableClickListener listener);

    void clearPick();
}
