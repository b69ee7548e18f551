package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

interface ILastEntryFormDataModelsEventsContainer {
    /**
     * Form data models keyed by data name, or null when none were captured.
     */
    fun getFormDataModels(): Map<String, IFormDataModel>?
}
