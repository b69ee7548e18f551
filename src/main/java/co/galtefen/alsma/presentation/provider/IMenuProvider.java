/*
 * Loads a view's menu items as a Single that emits the whole list once. Both lookups take the view
 * type whose menu is wanted, plus either item and selector ids or the menu's symbolic name.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;

import java.util.List;

import rx.Single;

/**
 * Loads the menu of a view, either by item and selector or by the menu's symbolic name.
 */
public interface IMenuProvider {
    Single<List<MenuItem>> getMenuById(IViewType viewType, String itemId, String selectorId);

    Single<List<MenuItem>> getMenuBySn(IViewType viewType, String menuSn);
}
