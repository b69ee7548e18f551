/*
 * Supplies an owner's form data models as a string-keyed map that may be null.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

interface IOwnerEventModel {
    fun getFormDataModels(): Map<String, IFormDataModel>?
}
