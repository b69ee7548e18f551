/*
 * Paged list explore reply whose items are order groups, plus the hash read from the top-level
 * hash key of the same reply. getSubType and getType give the classes the explore parsing builds.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderGroup;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Explore reply listing the order groups of the shopping cart.
 */
public class ShoppingCartExploreResponse extends BaseListExploreResponse<SynergyOrderGroup> {

    /**
     * Identifies the cart's content as shown; proceed sends it back so the server pays exactly
     * that. Null when the cart can't be paid.
     */
    @SerializedName(value = "hash") public String itemsHash;

    @Override
    public Class<SynergyOrderGroup> getSubType() {
        return SynergyOrderGroup.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<SynergyOrderGroup>> getType() {
        return ShoppingCartExploreResponse.class;
    }
}
