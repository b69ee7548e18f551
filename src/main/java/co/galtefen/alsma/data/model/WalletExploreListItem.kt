/*
 * Models one explore-list entry that Gson builds from snake_case JSON keys, holding ids, a slug, a
 * logo and locale text for name, amount and account key. It answers the list interface with its
 * ids and its own class.
 */
package co.galtefen.alsma.data.model

import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import com.google.gson.annotations.SerializedName

/**
 * The three id fields are private, so callers reach id and itemId only through the overrides
 * below, and spObjectId has no accessor in this class.
 */
data class WalletExploreListItem(private val id: String,
                                 @SerializedName("item_id")
                                 private val itemId: String?,
                                 @SerializedName("sp_object_id")
                                 private val spObjectId: String?,
                                 val slug: String?,
                                 @SerializedName("on_click_view_id")
                                 val onClickViewId: String?,
                                 @SerializedName("sp_object_type_sn")
                                 val typeSn: String?,
                                 @SerializedName("logo")
                                 val image: ImageFormDataModel?,
                                 @SerializedName("account_key")
                                 val accountKey: TextLocaleFormDataModel?,
                                 val name: TextLocaleFormDataModel?,
                                 val amount: TextLocaleFormDataModel?
) : IExploreListModel {
    /**
     * Returns null when the JSON lacks "item_id".
     */
    override fun getItemId(): String? {
        return itemId
    }

    override fun getId(): String {
        return id
    }

    /**
     * Returns the same Class object for every instance, whatever its field values.
     */
    override fun getType(): Class<out IExploreListModel> {
        return WalletExploreListItem::class.java
    }
}
