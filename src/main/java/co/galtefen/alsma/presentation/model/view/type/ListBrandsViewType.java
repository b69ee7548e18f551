/*
 * Brands list view type that also implements the picker interface. Each of its three view methods
 * (normal view, single pick and multiple pick) returns a new plain Fragment built with no
 * arguments. The response class is ListBrandsExploreResponse, and it never reports itself as
 * multilingual or editable.
 */
package co.galtefen.alsma.presentation.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.ListBrandsExploreResponse;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;

import java.util.List;

import rx.SingleSubscriber;

/**
 * Being an IPickerViewType lets callers ask it for single-pick and multi-pick screens as well as
 * the normal view.
 */
public class ListBrandsViewType extends BaseViewType<ListBrandsExploreResponse> implements IPickerViewType<ListBrandsExploreResponse> {
    public static final String NAME = "list_brands";
    private static final int PAGE_LOAD_LIMIT = 20;

    @Override
    public Fragment provideView(Parameters parameters,
                                SingleSubscriber<Boolean> changesSubscriber,
                                ParentActionsSubscriber parentActionsSubscriber) {
        // Returns a new plain Fragment, whatever the parameters are.
        return new Fragment();
    }

    @Override
    public Fragment pickSingle(Parameters parameters, IItemIdentificable preselected, List<IItemIdentificable> excluded,
                               int minimum, SingleSubscriber<IItemIdentificable> subscriber) {
        // Returns a new plain Fragment; the preselected item, the excluded items and the minimum
        // do not change the result.
        return new Fragment();
    }

    @Override
    public Fragment pickMultiple(Parameters parameters, List<IItemIdentificable> preselected, List<IItemIdentificable> excluded,
                                 int minimum, SingleSubscriber<List<? extends IItemIdentificable>> subscriber) {
        // Returns a new plain Fragment for multiple selection too, whatever it is given.
        return new Fragment();
    }

    @Override
    public Class<ListBrandsExploreResponse> provideExploreResponseClass() {
        // Gives the base type the response class used for this view's explore results.
        return ListBrandsExploreResponse.class;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        // False for every view state.
        return false;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }
}
