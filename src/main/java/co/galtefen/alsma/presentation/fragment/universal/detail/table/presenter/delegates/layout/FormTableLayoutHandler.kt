/*
 * Builds the body of a table form from its table parameters and places it in the fragment's grid
 * content holder. At construction it picks the parameter that matches the presenter's view state,
 * once for the normal body and once for the empty-state body. It copies styles marked
 * InheritableByChild onto each direct child and turns each parameter into a container prototype.
 * Later, layout() or layoutEmptyState() clears the holder where needed and creates one container's
 * views, wired to the events delegate.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.layout

import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.FormTableContainerPrototypeCreator
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.FormEventsHandlerDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.alsma.presentation.model.view.type.table.TableParameterUtils
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout

class FormTableLayoutHandler(
        presenter: TableFormPresenter
) : BaseFormPresenterDelegate(presenter) {

    /**
     * Resolved on first use, which happens during construction because the init block calls
     * containerPrototypeCreator; the cast throws if the registered delegate is not a
     * FormViewProvider.
     */
    private val formViewProvider: FormViewProvider by lazy {
        presenter.getDelegate(FormViewHandler::class.java) as FormViewProvider
    }
    private val containerPrototypeCreator: FormTableContainerPrototypeCreator by lazy {
        FormTableContainerPrototypeCreator(formViewProvider, presenter)
    }
    private val formEventsHandlerDelegate: FormEventsHandlerDelegate by lazy {
        presenter.getDelegate(FormEventsHandlerDelegate::class.java) as FormEventsHandlerDelegate
    }

    /**
     * Drops the empty-state parameters, then lets TableParameterUtils pick the one for the
     * presenter's current view state, giving null when none fits.
     */
    private fun getFormBodyTableParam(aPresenter: TableFormPresenter): TableParameter? {
        val tableParameters = aPresenter.fragment.viewType?.tableParameters?.filter { !it.isEmptyState }
                ?: listOf()
        return TableParameterUtils.getFormBodyForViewState(tableParameters, presenter.viewState)
    }

    private var tableElementsContainer: TableElementsContainer? = null
    /**
     * Stays null when there is no empty-state parameter for this view state, which makes the
     * empty-state clearing and layout do nothing.
     */
    private var emptyStateElementsContainer: TableElementsContainer? = null

    init {
        val viewType = presenter.fragment.viewType as FormViewViewType

        // Table
        val formBodyTableParam = getFormBodyTableParam(presenter)

        // Styles marked as inheritable are passed down to every child element
        val inheritableTableStyles = formBodyTableParam?.styles?.filter { it is InheritableByChild }

        // Styles are appended in place to the children's own style lists before the prototypes are
        // built below, so the containers already carry them.
        formBodyTableParam?.let {
            if (!inheritableTableStyles.isNullOrEmpty()) {
                for (child in formBodyTableParam.children) {
                    child.styles.addAll(inheritableTableStyles)
                }
            }
        }

        // Empty state

        val formBodyEmptyStateParam = TableParameterUtils.getFormBodyForViewState(
                tableParams = viewType.tableParameters?.filter { it.isEmptyState } ?: listOf(),
                viewState = presenter.viewState
        )

        val inheritableEmptyStateStyles = formBodyEmptyStateParam?.styles?.filter { it is InheritableByChild }

        formBodyEmptyStateParam?.let {
            if (!inheritableEmptyStateStyles.isNullOrEmpty()) {
                for (child in formBodyEmptyStateParam.children) {
                    child.styles.addAll(inheritableEmptyStateStyles)
                }
            }
        }

        // A normal body parameter is required: the !! throws if none matched the view state.
        tableElementsContainer = containerPrototypeCreator.provideContainer(formBodyTableParam!!)
        emptyStateElementsContainer = formBodyEmptyStateParam?.let {
            containerPrototypeCreator.provideContainer(formBodyEmptyStateParam)
        }
    }

    fun layout() {

        // The holder is cleared only when an empty-state container exists; otherwise the table
        // views are added to whatever the holder already contains.
        emptyStateElementsContainer?.let {
            presenter.fragment.layout!!.contentHolder.removeAllViews()
        }

        // Viewport height and the height-algorithm flag are set on the grid before its children
        // are created.
        gridLayout.viewportHeight = presenter.fragment.viewType?.getSvmViewportHeight()
        getFormBodyTableParam(presenter)?.let {
            gridLayout.hasSvmHeightDefinitionAlgoVerStandard = it.hasSvmHeightDefinitionAlgoVerStandard()
        }

        tableElementsContainer?.create(
                presenter.fragment.layout!!.contentHolder,
                null,
                formEventsHandlerDelegate
        )
    }

    /**
     * Replaces the holder's contents with the empty-state views, or leaves them untouched if no
     * empty-state container was built.
     */
    fun layoutEmptyState() {

    	emptyStateElementsContainer?.let {
            presenter.fragment.layout!!.contentHolder.removeAllViews()

            emptyStateElementsContainer?.let { emptyState ->
                emptyState.create(
                        presenter.fragment.layout!!.contentHolder,
                        null,
                        formEventsHandlerDelegate
                )
            }
        }
    }

    /**
     * Read through the fragment on each access, so it throws if the fragment's layout is null.
     */
    private val gridLayout: SynergyGridLayout
        get() = presenter.fragment.layout!!.contentHolder

    /**
     * Passes the new height straight to the grid so it can adjust its own sizing.
     */
    fun onToolbarHeightChanged(aHeight: Int) {
        gridLayout.onToolbarHeightChanged(aHeight)
    }
}
