package co.galtefen.alsma.data.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAdditionResultCallback;

import rx.SingleSubscriber;

/**
 * A view type whose screen reports the item it added through an {@link IAdditionResultCallback}.
 */
public interface IViewTypeWithResult<T extends BaseExploreResponse<?>> extends IViewType<T> {

    /**
     * @deprecated in favor of ParentActions
     */
    @Deprecated
    Fragment provideView(Parameters parameters, SingleSubscriber<Boolean> changesSubscriber, IAdditionResultCallback callback);
}
