package co.galtefen.alsma.data.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import java.util.List;

import rx.SingleSubscriber;

/**
 * A picker view type that picks from items already in memory instead of loading them.
 */
public interface IOfflinePickerViewType<I, T extends BaseExploreResponse<?>> extends IViewType<T> {

    <L extends List<? extends I>> Fragment provideOfflineSinglePick(Parameters parameters, L elements, IItemIdentificable preselected,
                                                                   SingleSubscriber<IItemIdentificable> subscriber);

    <L extends List<? extends I>> Fragment provideOfflineMultiplePick(Parameters parameters, L elements, List<IItemIdentificable> preselected,
                                                                     SingleSubscriber<List<? extends IItemIdentificable>> subscriber);
}
