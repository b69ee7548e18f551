package co.galtefen.alsma.presentation.adapter.marketplace;

import co.galtefen.alsma.data.model.IIdentifiable;

/**
 * A row of the shopping cart list; its id tells the same row apart across list updates.
 */
public interface ShoppingCartViewModel extends IIdentifiable {
}
