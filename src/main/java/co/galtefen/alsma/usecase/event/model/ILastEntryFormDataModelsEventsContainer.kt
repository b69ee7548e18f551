package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

interface ILastEntryFormDataModelsEventsContainer {
    /**
     * Form data models keyed by string, mutable so entries can be added or replaced.
     */
    val formDataModels: MutableMap<String, IFormDataModel>
}
