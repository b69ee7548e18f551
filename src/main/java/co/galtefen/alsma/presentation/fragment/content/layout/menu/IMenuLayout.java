/*
 * Order of use: set a click listener, pass the items together with a skip filter written as a
 * Kotlin Function1, then mark the current item and set per-item notification counts.
 */
package co.galtefen.alsma.presentation.fragment.content.layout.menu;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A layout manager that shows a menu bar (top or bottom); MenuPresenter drives it.
 */
public interface IMenuLayout {

    void setMenuItemClickListener(IMenuItemClickListener listener);

    /**
     * Items for which skip returns true are left out.
     */
    void setMenuItems(List<? extends MenuItem> items, Function1<? super MenuItem, Boolean> skip);

    void setCurrentMenuItem(MenuItem item);

    /**
     * The count is a boxed Integer, so null can be passed; the interface does not say what null
     * shows.
     */
    void setItemNotificationCount(MenuItem item, Integer count);
}
