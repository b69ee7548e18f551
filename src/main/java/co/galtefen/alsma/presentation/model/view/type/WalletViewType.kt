/*
 * Declares a view type bound to FormViewExploreResponse that fills in BaseViewType's contract:
 * building the fragment for given parameters and subscribers, naming the explore response class,
 * and reporting whether the view can hold edits and is multilingual.
 */
package co.galtefen.alsma.presentation.model.view.type

import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.FormViewExploreResponse
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import rx.SingleSubscriber

class WalletViewType: BaseViewType<FormViewExploreResponse>() {
    override fun provideView(parameters: Parameters?, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?): Fragment {
        TODO("Not yet implemented")
    }

    override fun provideExploreResponseClass(): Class<FormViewExploreResponse> {
        TODO("not implemented")
    }

    override fun canContainEdit(): Boolean {
        TODO("not implemented")
    }

    override fun isMultiLingual(viewState: ViewState): Boolean {
        TODO("not implemented")
    }
}
