/*
 * Inherits all behavior unchanged from TextFormDataModel and is open for subclassing.
 */
package co.galtefen.alsma.data.model.form.data.model

open class SeparateEntryFormData: TextFormDataModel() {
}
