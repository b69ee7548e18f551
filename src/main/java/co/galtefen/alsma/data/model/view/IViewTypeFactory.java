/*
 * Returns a class object, not an instance, for each view type key string it is given.
 */
package co.galtefen.alsma.data.model.view;

import co.galtefen.alsma.data.model.view.type.BaseViewType;

/**
 * Gives the view type class that renders a view type key sent by the server.
 */
public interface IViewTypeFactory {
    Class<? extends BaseViewType<?>> getViewType(String type);
}
