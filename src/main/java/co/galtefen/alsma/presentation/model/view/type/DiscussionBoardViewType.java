/*
 * Declares the "discussion_board" view type over StructuredListExploreResponse. It returns null
 * for both the fragment and the explore response class, does not allow editing, and is never
 * multilingual.
 */
package co.galtefen.alsma.presentation.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;

import rx.SingleSubscriber;

public class DiscussionBoardViewType extends BaseViewType<StructuredListExploreResponse> {
    public static final String NAME = "discussion_board";
    @Override
    public Fragment provideView(Parameters params, SingleSubscriber<Boolean> changesSubscriber, ParentActionsSubscriber parentActionsSubscriber) {
        // Callers receive null rather than a Fragment, so they need to handle having no view for
        // this type.
        return null;
    }

    @Override
    public Class provideExploreResponseClass() {
        return null;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }
}
