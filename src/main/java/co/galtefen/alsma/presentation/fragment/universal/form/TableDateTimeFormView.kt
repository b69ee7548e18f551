package co.galtefen.alsma.presentation.fragment.universal.form

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

/**
 * Table-cell variant of the date-time form view that adds no behaviour of its own.
 */
class TableDateTimeFormView(formEntity: FormEntity, viewState: ViewState) : DateTimeFormView(formEntity, viewState)
