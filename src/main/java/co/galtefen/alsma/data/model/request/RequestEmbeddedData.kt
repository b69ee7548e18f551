/*
 * Holds embedded request context: form fields by key, filters, and view and selector ids; only
 * item_id can be reassigned after construction.
 */
package co.galtefen.alsma.data.model.request

import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

data class RequestEmbeddedData(
        val fields: Map<String, IFormDataModel>?,
        val filters: List<IFilterItem>,
        val view_id: String?,
        val selectorId: String?,
        var item_id: String?)
