/*
 * Drives the toolbar and empty-state display for a list of form photos, with a centered camera
 * button that forwards clicks to the add-action delegate. setPresenter reads the presenter's view
 * state: any state other than VIEW enables adding. getToolbarModel then lazily builds the toolbar
 * model, giving it a 50dp height only when adding is enabled. The data-load and item-change
 * callbacks decide whether the list or the empty-state photo holder is visible. setViewState
 * switches modes at runtime, updating the cached toolbar model, the root visibility and the
 * empty-state holder.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import co.galtefen.R
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.empty.EmptyStatePhotoViewHolder
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListItemDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils

class FormPhotosToolbarDelegate(val formFieldModel: IFormFieldModel) : BaseToolbarDelegate(),
        IListDataDependableDelegate, IListItemDependableDelegate {

    /**
     * Built once, on the first getToolbarModel call made while a presenter is set; later mode
     * switches mutate this instance instead of rebuilding it.
     */
    private var mCustomToolbarModel: CustomToolbarModel? = null
    /**
     * Gates the toolbar height, the empty-state placeholder and root visibility; set from
     * setPresenter and setViewState.
     */
    private var mHasAdd = false
    private var viewState: ViewState = ViewState.VIEW

    /**
     * Created only by createEmptyStatePhotoViewHolder, reached from setViewState; until then the
     * visibility updates on it do nothing.
     */
    var emptyStatePhotoViewHolder: EmptyStatePhotoViewHolder? = null

    override fun setPresenter(presenter: BasePresenter?) {
        super.setPresenter(presenter)
        val viewState = presenter?.parameters?.viewState
        // A null view state also enables adding, because null differs from VIEW, while the
        // viewState field keeps its VIEW default.
        mHasAdd = viewState != ViewState.VIEW
        viewState?.let { this.viewState = it }
    }

    override fun getToolbarModel(): IToolbarModel {
        if (mCustomToolbarModel == null && presenter != null) {
            val context = presenter?.getContext()
            // A height of 0 collapses the toolbar area when adding is disabled.
            mCustomToolbarModel = CustomToolbarModel(centerToolbarView = buttonToolbarView, height = if (mHasAdd) getHeight(context) else 0, isNotAtView = mHasAdd)
        }
        return mCustomToolbarModel!!
    }

    private fun getHeight(context: Context?): Int {
        // Without a context the toolbar gets height 0, the same as the collapsed VIEW layout.
        if (context == null) return 0
        return DeviceUtils.convertDpToPixel(50f, context)
    }

    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
        exploreResponse?.let {
            val loadedAmount = exploreResponse.loadedAmount()
            // The freshly loaded count is added to the adapter's current count, since the adapter
            // may not hold the new items yet.
            checkShowEmptyStateInfoInsteadListView(loadedAmount)
            val layoutManager = presenter?.layoutManager
            val viewState = presenter?.parameters?.viewState
            if (viewState == ViewState.VIEW) {
                // In VIEW mode the root, hidden on attach, stays hidden only when a load of type 0
                // returns nothing; any items or another load type reveal it.
                layoutManager?.root!!.visibility = if (!mHasAdd && (loadedAmount == 0) && loadType == 0) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onListItemChanged() {
        // Passing 0 makes the decision rest on the adapter's current item count alone.
        checkShowEmptyStateInfoInsteadListView(0)
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {

    }

    override fun onViewAttached() {
        super.onViewAttached()

        val viewState = presenter?.parameters?.viewState
        if (viewState == ViewState.VIEW) {
            // Starts hidden in VIEW mode until onSuccessDataLoad decides to reveal it.
            presenter?.layoutManager?.root!!.visibility = View.GONE
        }
    }

    /**
     * Calls onEmptyData on the adapter under the same emptiness test as
     * checkShowEmptyStateInfoInsteadListView, but leaves visibility untouched.
     */
    private fun checkShowEmptyStateInfo(aLoadedAmount: Int) {
        if (presenter is ListPresenter) {
            val adapter = (presenter as ListPresenter).adapter
            if ((adapter is ViewTypesAdapter)) {
                val adapterItemCount = adapter.itemCount + aLoadedAmount
                if (mHasAdd) {
                    if (adapterItemCount == 0 || (adapter.isLoadingState && adapterItemCount == 1)) {
                        adapter.onEmptyData()
                    }
                }
            }
        }
    }

    private fun checkShowEmptyStateInfoInsteadListView(aLoadedAmount: Int) {
        if (presenter is ListPresenter) {
            (presenter as ListPresenter).apply {
                (adapter as? ViewTypesAdapter)?.let { adapter ->
                    val adapterItemCount = adapter.itemCount + aLoadedAmount
                    (presenter?.layoutManager as ListLayoutManager).let {
                        // A loading adapter counts its loading row, so one item while loading
                        // still means empty; for example, loading with itemCount 1 and
                        // aLoadedAmount 0 shows the placeholder, while itemCount 0 plus 3 loaded
                        // shows the list.
                        if (mHasAdd && (adapterItemCount == 0 || (adapter.isLoadingState && adapterItemCount == 1))) {
                            it.setListViewVisibility(View.GONE)
                            emptyStatePhotoViewHolder?.itemView?.visibility = View.VISIBLE
                        } else {
                            emptyStatePhotoViewHolder?.itemView?.visibility = View.GONE
                            it.setListViewVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        }
    }

    fun setViewState(aViewState: ViewState) {
        // Entering a non-VIEW state enables adding and expands the toolbar to its full height.
        if (viewState != aViewState && aViewState != ViewState.VIEW) {
            viewState = aViewState
            mCustomToolbarModel?.height = getHeight(presenter?.getContext())
            mHasAdd = true
            mCustomToolbarModel?.setIsNotAtView(true)
            // Re-applies the mutated toolbar model so the new height and flag take effect.
            presenter?.setupToolbar()

            (presenter?.layoutManager)?.let {
                it.root!!.visibility = View.VISIBLE
                // Creates the placeholder only on the first switch, then recomputes which view is
                // visible.
                createEmptyStatePhotoViewHolder(it)
                checkShowEmptyStateInfoInsteadListView(0)
            }
        } else if(viewState != aViewState) {
            viewState = aViewState
            mHasAdd = false
            mCustomToolbarModel?.setIsNotAtView(false)

            (presenter?.layoutManager)?.let {
                it.root!!.visibility = View.GONE
                emptyStatePhotoViewHolder?.itemView?.visibility = View.GONE
            }
        }
    }

    /**
     * Each access builds a new TextToolbarView; getToolbarModel reads it once, when it first
     * builds the model.
     */
    private val buttonToolbarView: ToolbarView
        get() {
            val toolbarView = TextToolbarView()
            toolbarView.setGravity(Gravity.CENTER)
            toolbarView.setDrawableTint(CR.colorPrimary)
            toolbarView.setText(SR.make_photos_text)
            toolbarView.setDrawable(R.drawable.ic_photo_camera_20dp)
            toolbarView.setTextColor(CR.colorPrimary)
            toolbarView.setTextContainerParams(CR.toolbar_content_color, 10, FrameLayout.LayoutParams.MATCH_PARENT)

            toolbarView.setOnClickListener { openAdd() }
            toolbarView.setNeedFillToolbarWidth(true)
            return toolbarView
        }

    private fun openAdd() {
        // Nothing happens when no IAddActionDelegate is available.
        this.getSingleDelegate(IAddActionDelegate::class.java).ifPresent { addActionDelegate -> addActionDelegate.onAddClick() }
    }

    private fun createEmptyStatePhotoViewHolder(aLayoutManager: LayoutManager) {
        // Guards against inserting a second placeholder above the list on repeated mode switches.
        if (emptyStatePhotoViewHolder != null) {
            return
        }

        emptyStatePhotoViewHolder = EmptyStatePhotoViewHolder.newInstance(aLayoutManager.root!! as ViewGroup, presenter as ScreenCommunication?)
        val lm = aLayoutManager as? ListLayoutManager
        // The holder is attached above the list only for a ListLayoutManager; other layout
        // managers receive no placeholder view.
        lm?.addTop(emptyStatePhotoViewHolder!!.itemView)
        emptyStatePhotoViewHolder!!.itemView.setOnClickListener(View.OnClickListener { openAdd() })
    }
}
