/*
 * Function object that turns a submit response into navigation Parameters for the item id the
 * server returned. It reads the presenter state at call time; with no current language entity, the
 * language id passed is null. SubmitFormResultEventHandler hands it to its base handler.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

internal class SubmitParametersProvider(private val presenter: TableFormPresenter) :
    (SubmitResponse) -> Parameters {

    /**
     * Builds parameters for the submitted item, carrying the current language and the fragment
     * context combined with its view type.
     */
    override fun invoke(response: SubmitResponse) = Parameters.newBuilder()
        .itemId(response.itemId)
        .setLanguageId(presenter.currentLangEntity?.id)
        .setContext(
            ContextConcatenation.combineContext(
                presenter.fragment.parameters?.context,
                presenter.fragment.viewType
            )
        )
        .build()
}
