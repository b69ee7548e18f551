/*
 * Builds a picking fragment for one item or for several; both take preselected items, excluded
 * items and a minimum count.
 */
package co.galtefen.alsma.data.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import java.util.List;

import rx.SingleSubscriber;

/**
 * A view type whose screen lets the user pick items; the subscriber receives the picked item(s).
 */
public interface IPickerViewType<T extends BaseExploreResponse<?>> extends IViewType<T> {

    Fragment pickSingle(Parameters parameters, IItemIdentificable preselected, List<IItemIdentificable> excluded,
                        int minimum, SingleSubscriber<IItemIdentificable> subscriber);

    /**
     * The subscriber gets a list typed as extending IItemIdentificable, so results may be a
     * narrower item type.
     */
    Fragment pickMultiple(Parameters parameters, List<IItemIdentificable> preselected, List<IItemIdentificable> excluded,
                          int minimum, SingleSubscriber<List<? extends IItemIdentificable>> subscriber);
}
