package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.TopFilter
import co.galtefen.alsma.data.model.form.style.wow.DoNotCacheDynamicData
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.model.view.type.ViewTypeWithData
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.AdIdeasViewHolderFactory
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.router.IExplorableRouter

import java.lang.ref.WeakReference

import rx.SingleSubscriber

import timber.log.Timber

open class StructuredTableViewType: BaseViewType<StructuredTableExploreResponse>(),
        FieldModelProvider, INestedViewType<StructuredTableExploreResponse>,
        ViewTypeWithData<StructuredTableItem>, IViewTypeAsView<StructuredTableExploreResponse>, IPickerViewType,
        ITableViewType {

    private val currentFields = ArrayList<FormFieldModel>()

    // Wires the table presenter, data provider, toolbar and delegates when the view is attached,
    // and answers questions about the table's parameters, filters and caching.
    private open class ConfigurationImpl(
            protected val mViewType: StructuredTableViewType,
            protected val mParameters: Parameters,
            changesSubscriber: SingleSubscriber<Boolean>?): BaseConfiguration() {

        protected var mPresenter: StructuredTablePresenter?=null
        private var isAttached: Boolean=false
        protected var mContainersFactory: ContainersFactory? = null
            set(value) {
                field = value
                // Recomputed whenever the factory changes; it captures mPresenter as it is at that
                // moment, so setting this before the presenter exists passes null.
                tableViewHolderFactory = if (value != null) {
                    TableViewHolderFactory(value, mPresenter, mViewType, isNested(), clickSetupDelegate)
                } else {
                    null
                }
            }
        protected var tableViewHolderFactory: TableViewHolderFactory? = null

        // Held weakly so this configuration does not keep the subscriber alive; get() may return
        // null, which is passed on to the presenter as is.
        private val mChangesSubscriber: WeakReference<SingleSubscriber<Boolean>?>
        protected val mParser: TableItemsDataModelsParser = TableItemsDataModelsParser()
        private val clickSetupDelegate: ClickSetupDelegate = ClickSetupDelegate()
        protected val hasTopFilter: Boolean
        protected val hasDiagrams: Boolean

        // Falls back to a fixed grey when no instance preferences are available or they have no
        // main background color.
        protected open fun getBgColor(): Int =
                InstanceManager.getCurrentInstancePreferencesWithoutDb()?.mainAppBgColor
                        ?: Color.parseColor("#efedee")

        // Copies each table parameter child's styles and link option onto the current field whose
        // id, as a string, equals the child's paramId; children with no matching field are
        // ignored.
        init {
            mChangesSubscriber = WeakReference(changesSubscriber)
            mViewType.tableParameters?.forEach { parameter ->
                parameter.children.forEach { tableParamChild ->
                    mViewType.currentFields.find {
                        it.id.toString() == tableParamChild.paramId
                    }?.apply {
                        // A fresh mutable copy, so later edits to the field's styles do not change
                        // the parameter child's list.
                        additionalStyles = tableParamChild.styles.toMutableList()
                        tableParamChild.linkOptionInfo?.let { linkOptionInfo = it }
                    }
                }
            }
            // A null filter or null styles list counts as having no top filter.
            hasTopFilter = mViewType.filters
                    .any { it?.styles?.any { it is TopFilter } ?: false }

            // True if any child of any table parameter is a diagram; false when there are no table
            // parameters.
            hasDiagrams = mViewType.tableParameters?.any {
                it.children.any { it.mediaType == MediaType.DIAGRAM }
            } ?: false
        }

        private var adIdeasViewHolderFactory: AdIdeasViewHolderFactory = AdIdeasViewHolderFactory()

        // Without table parameters there is nothing to load, so no list-load delegate is added and
        // only a debug message is logged.
        private fun addListLoadDelegate() {
            if (mViewType.tableParameters != null) {
                // Must run after mPresenter is assigned in onAttach; the non-null assertion throws
                // otherwise.
                mPresenter!!.addDelegate(provideListLoadDelegate() as IDelegate)
            } else {
                Timber.d("structured_table view_info contains table_params == null. view_id = ${mViewType.id}")
            }
        }

        override fun onAttach(context: Context, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
            // Captured before the presenter is created, so delegates and the list-load delegate
            // are installed only once per presenter; re-attaching with an existing presenter skips
            // them and would otherwise add duplicates.
            val wasPresenterNull = mPresenter == null
            if (mPresenter == null) {
                mPresenter = providePresenter(screenComponent, parentRouter)
            }
            // The presenter's own onAttach runs once until onViewDetach clears the flag, while
            // listener, data provider and toolbar handler below are refreshed on every attach.
            if (!isAttached) {
                mPresenter!!.onAttach(context, screenComponent, parentRouter)
                isAttached = true
            }
            mPresenter!!.setDepartureChangesListener(mChangesSubscriber.get())
            mPresenter!!.exploreDataProvider = provideDataProvider(screenComponent)
            mPresenter!!.toolbarHandler = ToolbarHandlerImpl()

            // The view type gets the presenter after the data provider and toolbar handler are
            // set, and before delegates and the adapter are installed.
            mViewType.onAttach(mPresenter)
            if (wasPresenterNull) {
                installDelegates(mPresenter!!, context)
                addListLoadDelegate()
            }
            installListAdapter(mPresenter!!)
        }

        override fun onViewAttach(savedInstanceState: Bundle?) {
            super.onViewAttach(savedInstanceState)

            mViewType.onViewAttach(mPresenter)
        }

        override fun onViewDetach() {
            // Cleared before the base detach so the next onAttach calls the presenter's onAttach
            // again.
            isAttached = false
            super.onViewDetach()
        }

        override fun getScreenName(): String? {
            return mViewType.viewSymbolicName
        }

        override fun getViewType(): StructuredTableViewType {
            return mViewType
        }

        override fun onAttach(fragment: Fragment, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
            if (mPresenter == null) {
                mPresenter = providePresenter(screenComponent, parentRouter)
            }
            if (!isAttached) {
                mPresenter!!.onAttach(fragment, screenComponent, parentRouter)
                isAttached = true
            }
            mPresenter!!.setDepartureChangesListener(mChangesSubscriber.get())
            mPresenter!!.exploreDataProvider = provideDataProvider(screenComponent)
            mPresenter!!.toolbarHandler = ToolbarHandlerImpl()

            mViewType.onAttach(mPresenter)

            // Unlike the Context overload, this path installs delegates and the list-load delegate
            // on every call, even when the presenter already existed.
            installDelegates(mPresenter!!, fragment.context)
            installListAdapter(mPresenter!!)

            addListLoadDelegate()
        }

        override fun provideRouter(): IExplorableRouter? {
            return mPresenter
        }

        // Caching is forced off only in VIEW state and only when some filter carries a
        // DoNotCacheDynamicData style.
        protected fun isForceDisableCache(): Boolean =
                mParameters.getViewState() == ViewState.VIEW &&
                        mViewType.filters.any { it.styles?.any { it is DoNotCacheDynamicData } ?: false }
    }

}
