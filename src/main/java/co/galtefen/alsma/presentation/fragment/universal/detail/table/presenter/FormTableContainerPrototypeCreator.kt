/*
 * Supplies table element containers for a form shown as a table. It passes the presenter's
 * fragment, view type, parameters and item view provider on to ContainerPrototypeCreator. The
 * constructor force-unwraps the fragment's viewType and parameters, so both must be set before
 * this class is created.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import android.view.ViewGroup
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.response.FormViewExploreResponse
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.alsma.presentation.model.view.type.table.prototype.ContainerPrototypeCreator
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter

class FormTableContainerPrototypeCreator(
        private val formViewProvider: FormViewProvider,
        private val tableFormPresenter: TableFormPresenter
    ) : ContainerPrototypeCreator(
        formViewProvider,
        tableFormPresenter,
        tableFormPresenter.fragment as IExplorableRouter,
        tableFormPresenter.fragment.viewType!! as IViewType<FormViewExploreResponse>,
        tableFormPresenter.fragment.parameters!!,
        // The providers hand the parent on to TableFormViewProvider, which takes it non-null.
        @Suppress("UNCHECKED_CAST")
        (tableFormPresenter.adIdeaViewProvider as (ITableLayoutElement, ViewGroup?, IMediaItemInfoHolder?) -> BaseViewHolder<Any>)
    ) {
    /**
     * Holds one container per key for as long as this creator lives.
     */
    private val containers = HashMap<String, TableElementsContainer>()
    override fun provideContainer(parameter: TableParameter): TableElementsContainer {
        // The key is adItemId, falling back to spObjectType, and parameters with both null share
        // one fallback entry. A later parameter with an existing key gets the cached container,
        // which keeps the first parameter and its rowDetails.
        val key = parameter.adItemId ?: parameter.spObjectType ?: ""
        var result = containers[key]
        if(result == null){
            // Each new container gets its own layout creator, which wraps a fresh
            // FormTableElementViewProvider over the shared formViewProvider.
            @Suppress("UNCHECKED_CAST")
            result = TableElementsContainer(
                tableFormPresenter.fragment.viewType!! as IViewType<FormViewExploreResponse>,
                parameter,
                FormTableContainerLayoutCreator(
                    FormTableElementViewProvider(formViewProvider)
                ),
                parameter.rowDetails
            )
            containers[key] = result
        }
        return result
    }

}
