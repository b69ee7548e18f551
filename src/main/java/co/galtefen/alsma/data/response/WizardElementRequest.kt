/*
 * Builds the request body for a WizardElement by copying its view id, item id, submit context and
 * filters under the same JSON names; the element's oiId is not carried over.
 */
package co.galtefen.alsma.data.response

import co.galtefen.alsma.data.model.filter.FilterItem

import com.google.gson.annotations.SerializedName

class WizardElementRequest(
    wizardElement: WizardElement
) {
    @SerializedName("view_id")
    var viewId: String? = wizardElement.viewId

    @SerializedName("item_id")
    var itemId: String? = wizardElement.itemId

    /**
     * This is the element's own SubmitContext object, so setting its vars changes both.
     */
    @SerializedName("submit_context")
    var submitContext: WizardElement.SubmitContext? = wizardElement.submitContext

    @SerializedName("filters")
    var filters: List<FilterItem>? = wizardElement.filters

    private val submited = true
}
