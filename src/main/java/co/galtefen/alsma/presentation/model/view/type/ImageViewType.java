/*
 * Declares an image view type that returns an empty Fragment, allows edit content, is never
 * multilingual and reports no explore response class.
 */
package co.galtefen.alsma.presentation.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;

import rx.SingleSubscriber;

public class ImageViewType extends BaseViewType<BaseExploreResponse<?>> {

    public static final String NAME = "image";

    @Override
    public Fragment provideView(Parameters parameters,
                                SingleSubscriber<Boolean> isFormChanged,
                                ParentActionsSubscriber parentActionsSubscriber) {
        // Builds a plain new Fragment each call and ignores the parameters and both subscribers.
        return new Fragment();
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    @Override
    public Class provideExploreResponseClass() {
        // Returns null rather than a class, so this view type names no response class for explore.
        return null;
    }
}
