/*
 * Loads the UIS identified by the constructor id as soon as the presenter's view attaches, then
 * turns the result into an on-screen layout. onViewAttach runs the parent's attach handling and
 * then calls loadUIS. loadUIS shows progress and sends a filtered access-point request on a
 * background dispatcher. Back on the main dispatcher, it passes the response to the structure
 * delegate and the structure delegate's root model to the layout delegate. The layout manager then
 * builds the view from that layout delegate, and progress is cancelled on every path that reaches
 * the main dispatcher.
 */
package co.galtefen.alsma.presentation.controllers

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.uis.filter.UISFilterItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.request.models.ap.UISAPParam
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem
import co.galtefen.alsma.data.response.AccessPointResponse
import co.galtefen.alsma.presentation.controllers.delegate.uis.UISStructureDelegate
import co.galtefen.alsma.presentation.controllers.delegate.uis.UISViewLayoutDelegate
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.uis.UISLayoutManager
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rx.SingleSubscriber

import timber.log.Timber

class UISPresenter(
        viewType: IViewType<*>,
        aUISId: String,
        parameters: Parameters
) : ContainerPresenter(viewType, parameters) {
    /**
     * The same id is used twice: as the filter's parameter value in the request and as the root id
     * passed to buildUISStructure.
     */
    private val uisId: String = aUISId

    override fun showScreen(container: IMediaContainer) {
        Timber.d("Not yet implemented")
    }

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {
        Timber.d("Not yet implemented")
    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        Timber.d("Not yet implemented")
    }

    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        Timber.d("Not yet implemented")
    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        Timber.d("Not yet implemented")
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        Timber.d("Not yet implemented")
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        Timber.d("Not yet implemented")
    }

    override fun showScreen(view: Fragment) {
        Timber.d("Not yet implemented")
    }

    override fun showEditModeScreen(anchor: View) {
        Timber.d("Not yet implemented")
    }

    override fun showChatGroupScreen(chatGroupId: String) {
        Timber.d("Not yet implemented")
    }

    /**
     * The fragment argument is ignored, so the result depends only on the fragment manager. With
     * three base fragments, one of them being removed, the result is 2 - 1 = 1; with none, it is
     * -1.
     */
    override fun getStackPosition(fragment: Fragment): Int {
        // only base fragments that are not being removed occupy a stack position
        return fragmentManager.fragments.count { it is BaseFragment<*> && !it.isAnyRemoving() } - 1
    }


    override fun onViewAttach(layoutManager: LayoutManager, savedInstanceState: Bundle?) {
        super.onViewAttach(layoutManager, savedInstanceState)
        loadUIS()
    }

    private fun loadUIS() {
        showProgress()
        // The coroutine is tied to the fragment's lifecycleScope, so it is cancelled with the
        // fragment. The interactor call runs on the IO dispatcher, not the main thread.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // The request takes a list of paths, each a list of filters; here it is one path
            // holding one filter.
            val uisPaths = listOf(listOf(formFilter(
                    "106187400",
                    uisId)))
            val uisParams = listOf(UISAPParam("104373652", uisPaths))

            val accessPointInteractor = App.getApplication(getContext()).appComponent.accessPointInteractor

            val resource = accessPointInteractor.executeAPUIS("106232406", uisParams, "106232168")

            withContext(Dispatchers.Main) {

                // If this delegate is absent, no structure is built, and the layout delegate below
                // receives null data.
                val uisStructureDelegate = getSingleDelegate(UISStructureDelegate::class.java)?.get()

                // If the response data is not an AccessPointResponse, nothing is built and
                // the progress is cancelled.
                val response = resource.data as? AccessPointResponse
                // Progress must be cancelled before returning early, or the indicator set by
                // showProgress would stay visible.
                if (response == null) {
                    cancelProgress()
                    return@withContext
                }
                uisStructureDelegate?.buildUISStructure(
                        response.dataLayerResult,
                        uisId)

                val uisViewLayoutDelegate = getSingleDelegate(UISViewLayoutDelegate::class.java)?.get()
                // Without a layout delegate, no layout is built, but progress is still cancelled.
                if (uisViewLayoutDelegate != null) {
                    // The cast on the next line requires the attached layout manager to be a
                    // UISLayoutManager; any other type throws ClassCastException.
                    uisViewLayoutDelegate.setData(uisStructureDelegate?.getRootUISViewModel())
                    (layoutManager as UISLayoutManager).buildUISViewLayout(uisViewLayoutDelegate)
                }

                cancelProgress()
            }
        }
    }

    /**
     * Wraps the single parameter id in a one-element list, the shape UISFilterRequestItem takes
     * for its values.
     */
    private fun formFilter(filterId: String, paramId: String): IFilterRequestItem {
        return UISFilterItem.UISFilterRequestItem(filterId, listOf<String>(paramId))
    }
}
