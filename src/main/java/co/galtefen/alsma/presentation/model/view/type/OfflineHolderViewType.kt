/*
 * Declares a view type that is shown by an OfflineHolderFragment built from the view type itself.
 * It reports that it can never hold edits and that it is multilingual in every view state.
 */
package co.galtefen.alsma.presentation.model.view.type

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.fragment.offline.OfflineHolderFragment
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber

import rx.SingleSubscriber

/**
 * Descendant of [BaseViewType] that is displayed by [OfflineHolderFragment]
 */
class OfflineHolderViewType : BaseViewType<BaseExploreResponse<*>>() {

    override fun provideView(
        parameters: Parameters?,
        changesSubscriber: SingleSubscriber<Boolean>?,
        parentActionsSubscriber: ParentActionsSubscriber?
    ): Fragment {
        // The parameters and both subscribers are ignored; the fragment receives only this view
        // type.
        return OfflineHolderFragment.newInstance(this)
    }


    override fun canContainEdit() = false

    override fun isMultiLingual(viewState: ViewState?): Boolean {
        return true
    }

    /**
     * Provide right exploreResponse class what you want wrapped to this view type
     */
    override fun provideExploreResponseClass() = BaseExploreResponse::class.java

}
