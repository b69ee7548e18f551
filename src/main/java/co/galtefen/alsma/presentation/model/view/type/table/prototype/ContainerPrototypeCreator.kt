/*
 * Builds and caches one TableElementsContainer per table parameter key, so later requests for the
 * same key reuse the container created first. Each new container gets a
 * StructuredTableElementViewProvider built from the dependencies the chosen constructor supplied.
 * It also gets a layout creator picked by view type, and row details taken from the parameter or,
 * failing that, from grid.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import android.view.ViewGroup
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.model.view.type.GroupContainerLayoutCreator
import co.galtefen.alsma.presentation.model.view.type.GroupViewType
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter
import co.galtefen.alsma.presentation.router.IExplorableRouter

open class ContainerPrototypeCreator {

    /**
     * Keyed by adItemId, else spObjectType; entries are never removed, so a container lives as
     * long as this creator and ignores the parameter of later calls with the same key.
     */
    private val containers: MutableMap<String, TableElementsContainer> = HashMap()

    /**
     * Set only by the first constructor; provideContainer treats a non-null value as the signal to
     * use the factory-based view provider, and otherwise relies on the fields set by the second
     * constructor.
     */
    private var elementViewFactory: IElementViewFactory? = null
    private var fieldModelProvider: FieldModelProvider? = null
    private var screenCommunication: ScreenCommunication? = null
    private var router: IExplorableRouter? = null
    private val viewType: IViewType<*>
    private val parameters: Parameters
    private var adIdeaViewProvider: ((ITableLayoutElement, ViewGroup?, IMediaItemInfoHolder?) -> BaseViewHolder<Any>)? = null

    constructor(
        elementViewFactory: IElementViewFactory,
        viewType: IViewType<*>,
        parameters: Parameters
    ) {
        this.elementViewFactory = elementViewFactory
        this.viewType = viewType
        this.parameters = parameters
    }

    constructor(
        fieldModelProvider: FieldModelProvider, screenCommunication: ScreenCommunication?,
        router: IExplorableRouter?, viewType: IViewType<*>, parameters: Parameters,
        adIdeaViewProvider: (ITableLayoutElement, ViewGroup?, IMediaItemInfoHolder?) -> BaseViewHolder<Any>,
    ) {
        this.fieldModelProvider = fieldModelProvider
        this.screenCommunication = screenCommunication
        this.router = router
        this.viewType = viewType
        this.parameters = parameters
        this.adIdeaViewProvider = adIdeaViewProvider
    }

    /**
     * Fallback for row details that is read only when a container is first built, so it must be
     * assigned before the first provideContainer call for a key to affect that container.
     */
    var grid: TableParameter? = null

    open fun provideContainer(parameter: TableParameter): TableElementsContainer {

        // Parameters with neither id share one fallback key and therefore one container; for
        // example adItemId null and spObjectType "x" gives key "x".
        val adItemId = parameter.adItemId ?: parameter.spObjectType ?: ""
        var container = containers[adItemId]

        if (container == null) {

            val elementViewProvider: IElementViewProvider
            if (elementViewFactory != null) {
                elementViewProvider = StructuredTableElementViewProvider(
                    elementViewFactory!!,
                    viewType,
                    parameters
                )
            } else
                elementViewProvider = StructuredTableElementViewProvider(
                    fieldModelProvider!!,
                    screenCommunication,
                    router,
                    viewType,
                    parameters,
                    adIdeaViewProvider!!
                )

            val containerLayoutCreator = if (viewType is GroupViewType)
                GroupContainerLayoutCreator(elementViewProvider)
            else
                TableContainerLayoutCreator(elementViewProvider)
            var rowDetails = parameter.rowDetails
            if (rowDetails == null) {
                rowDetails = grid?.rowDetails
            }
            container = TableElementsContainer(
                viewType,
                parameter,
                containerLayoutCreator,
                rowDetails
            )

            containers[adItemId] = container
        }

        return container
    }
}
