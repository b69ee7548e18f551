/*
 * List presenter for table-structured screens. Both constructors store the router, screen
 * component and adIdeaViewProvider, then build a TableElementViewFactory from the presenter's
 * viewType, which must implement FieldModelProvider. Attaching through either onAttach overload
 * copies the interactor held by the base class into a publicly readable property.
 * getScreenComponent returns the component given at construction, not the one passed to onAttach.
 */
package co.galtefen.alsma.presentation.controllers

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.interactor.ViewInfoInteractor
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.controllers.table.TableElementViewFactory
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IElementViewFactory
import co.galtefen.alsma.presentation.router.IExplorableRouter

class StructuredTablePresenter : ListPresenter {
	lateinit var elementViewFactory: IElementViewFactory
	var viewInfoInteractor: ViewInfoInteractor? = null
		private set
	/**
	 * Nullable here, yet getScreenComponent asserts it is set, so a presenter built with null
	 * throws at that call.
	 */
	private var innerScreenComponent: ScreenComponent?
	private val adIdeaViewProvider: (aTableElement: ITableLayoutElement, parent: ViewGroup, info: IMediaItemInfoHolder?) -> BaseViewHolder<Any>?
	var innerParentRouter: IExplorableRouter?
		private set

	constructor(screenComponent: ScreenComponent?,
	            parentRouter: IExplorableRouter?,
	            viewType: IViewType<out BaseExploreResponse<out Any?>?>?,
	            parameters: Parameters?,
	            adIdeaViewProvider: (aTableElement: ITableLayoutElement, parent: ViewGroup, info: IMediaItemInfoHolder?) -> BaseViewHolder<Any>?
	) : super(viewType, parameters) {
		this.innerParentRouter = parentRouter
		this.innerScreenComponent = screenComponent
		this.adIdeaViewProvider = adIdeaViewProvider

		// init runs last because the factory receives adIdeaViewProvider and this, and both must
		// already be assigned.
		init()
	}

	constructor(screenComponent: ScreenComponent?,
	            parentRouter: IExplorableRouter?,
	            viewType: IViewType<out BaseExploreResponse<out Any?>?>?,
	            parameters: Parameters?,
	            adapter: RecyclerView.Adapter<*>?,
	            adIdeaViewProvider: (aTableElement: ITableLayoutElement, parent: ViewGroup, info: IMediaItemInfoHolder?) -> BaseViewHolder<Any>?
	) : super(viewType, parameters, adapter) {
		this.innerScreenComponent = screenComponent
		this.adIdeaViewProvider = adIdeaViewProvider
		this.innerParentRouter = parentRouter

		init()
	}

	private fun init() {
		// The cast throws if viewType is null or does not implement FieldModelProvider.
		elementViewFactory = TableElementViewFactory(this, (viewType as FieldModelProvider), null, adIdeaViewProvider)
	}

	override fun onAttach(context: Context?, screenComponent: ScreenComponent?, parentRouter: IExplorableRouter?) {
		super.onAttach(context, screenComponent, parentRouter)
		// Copied after super.onAttach, so the property reflects the value as it stands once the
		// base attach has finished.
		viewInfoInteractor = mViewInfoInteractor
	}

	override fun onAttach(fragment: Fragment?, screenComponent: ScreenComponent?, parentRouter: IExplorableRouter?) {
		super.onAttach(fragment, screenComponent, parentRouter)
		viewInfoInteractor = mViewInfoInteractor
	}

	/**
	 * Returns the base class's parentRouter, not the innerParentRouter kept from the constructor.
	 */
	override fun getExplorableRouter(): IExplorableRouter = parentRouter

	override fun getScreenComponent(): ScreenComponent = innerScreenComponent!!
}
