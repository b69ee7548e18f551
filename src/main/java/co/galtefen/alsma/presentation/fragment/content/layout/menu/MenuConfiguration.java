/*
 * Holds the menu item click listener as an observable data-binding property, so layouts bound to
 * it pick up a replacement listener.
 */
package co.galtefen.alsma.presentation.fragment.content.layout.menu;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;

public class MenuConfiguration extends BaseObservable {

    @Bindable
    private IMenuItemClickListener menuItemClickListener;

    public IMenuItemClickListener getMenuItemClickListener() {
        return menuItemClickListener;
    }

    public void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
        // Notifying with the generated BR id makes bound views re-read the getter; without it, a
        // listener set after binding would be ignored.
        notifyPropertyChanged(BR.menuItemClickListener);
    }
}
