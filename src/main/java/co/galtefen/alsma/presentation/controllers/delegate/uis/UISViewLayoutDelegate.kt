/*
 * Turns the view-model tree under a root UISViewModel into Android views. setData must be called
 * first to store the root. getRootView then creates the root view and, for a container root, adds
 * views for its descendants depth-first through buildViewHierarchy. getView chooses the view class
 * for each model.
 */
package co.galtefen.alsma.presentation.controllers.delegate.uis

import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.uis.view.UISCheckboxViewModel
import co.galtefen.alsma.data.model.uis.view.UISContainerViewModel
import co.galtefen.alsma.data.model.uis.view.UISDateViewModel
import co.galtefen.alsma.data.model.uis.view.UISDropDownViewModel
import co.galtefen.alsma.data.model.uis.view.UISImageViewModel
import co.galtefen.alsma.data.model.uis.view.UISListViewModel
import co.galtefen.alsma.data.model.uis.view.UISMenuViewModel
import co.galtefen.alsma.data.model.uis.view.UISTextViewModel
import co.galtefen.alsma.data.model.uis.view.UISUserInfoViewModel
import co.galtefen.alsma.data.model.uis.view.UISViewModel
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.fragment.uis.UISViewCheckBox
import co.galtefen.alsma.presentation.fragment.uis.UISViewContainer
import co.galtefen.alsma.presentation.fragment.uis.UISViewDateTime
import co.galtefen.alsma.presentation.fragment.uis.UISViewDropDown
import co.galtefen.alsma.presentation.fragment.uis.UISViewImage
import co.galtefen.alsma.presentation.fragment.uis.UISViewList
import co.galtefen.alsma.presentation.fragment.uis.UISViewMenu
import co.galtefen.alsma.presentation.fragment.uis.UISViewText
import co.galtefen.alsma.presentation.fragment.uis.UISViewUserInfo
import timber.log.Timber

class UISViewLayoutDelegate : BaseDelegate() {
    private var rootUISVM: UISViewModel? = null
    fun setData(aRootUISVM: UISViewModel?){
        this.rootUISVM = aRootUISVM
    }
    /**
     * Returns null when setData was not called or was given null. The root view is created with
     * aParentVG but not added to it, so the caller must attach it. Children of a root that is not
     * a UISContainerViewModel are not built.
     */
    fun getRootView(aParentVG: ViewGroup) : View? {
        rootUISVM?.let {
            val rootView = getView(rootUISVM!!, aParentVG)
            if (it is UISContainerViewModel) {
                it.getChildren()?.let {
                    buildViewHierarchy(it, rootView)
                }
            }
            return rootView
        } ?: return null
    }

    /**
     * Views are added only when the parent view is a ViewGroup; otherwise the whole list and its
     * descendants are dropped. Each child view is added to its parent before its own children are
     * built.
     */
    private fun buildViewHierarchy(aListVM: List<UISViewModel>, aParentView: View) {
        if (aParentView is ViewGroup){
            for (itemVM in aListVM){
                val itemView = getView(itemVM, aParentView)
                Timber.d("id = ${itemVM.id} UISVM = $itemVM")
                aParentView.addView(itemView)
                itemVM.getChildren()?.let {
                    buildViewHierarchy(it, itemView)
                }
            }
        }
    }

    /**
     * Branches are checked in order, so a model matching several types gets the first match. Any
     * model type not listed here gets an empty plain View, so building continues without content
     * for it.
     */
    fun getView(aUIS: UISViewModel, aParentVG: ViewGroup) : View {
        val view = when (aUIS) {
            is UISContainerViewModel -> UISViewContainer(aParentVG, aUIS).view
            is UISTextViewModel -> UISViewText(aParentVG, aUIS).view
            is UISImageViewModel -> UISViewImage(aParentVG, aUIS).view
            is UISMenuViewModel -> UISViewMenu(aParentVG, aUIS).view
            is UISUserInfoViewModel -> UISViewUserInfo(aParentVG, aUIS).view
            is UISDateViewModel -> UISViewDateTime(aParentVG, aUIS).view
            is UISListViewModel -> UISViewList(aParentVG, aUIS).view
            is UISDropDownViewModel -> UISViewDropDown(aParentVG, aUIS).view
            is UISCheckboxViewModel -> UISViewCheckBox(aParentVG, aUIS).view
            else -> View(aParentVG.context)
        }
        return view
    }
}
