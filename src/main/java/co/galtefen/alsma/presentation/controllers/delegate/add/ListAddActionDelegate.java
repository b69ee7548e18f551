/*
 * Replaces the parent's add action for lists that can be filled by picking. onAddClick loads the
 * view type for the newable id and maps it to a screen. A picker type on a list presenter opens a
 * multi-pick screen, with one exception: a form type opened while the current view is in VIEW
 * state opens as an ADD form. All other types also open as an ADD form. Picked results reach an
 * inner subscriber, which either reloads the list through item id filters or converts the results
 * and writes them straight into the adapter. Preselected items come from the adapter's current
 * contents, and the form field model comes from an optional FieldGetterDelegate.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.ItemIdFilter;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.request.IRequestItem;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.BaseDeleteAdapter;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.field.FieldGetterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.ItemIdFilterDataLoadDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ListAddActionDelegate extends AddActionDelegate implements IAddActionDelegate {

    public ListAddActionDelegate(String newableId) {
        super(newableId);
    }

    @Override
    public void onAddClick() {
        BasePresenter presenter = getPresenter();
        if (presenter == null) return;
        showProgress();
        presenter.addSubscription(presenter.getDataAdapter().getViewInfoInteractor().getViewInfoById(getNewableId())
                .observeOn(AndroidSchedulers.mainThread())
                .map(newViewType -> {
                    // The new screen's context combines the current context with the current view
                    // type.
                    JsonElement newContext = ContextConcatenation.combineContext(getPresenter()
                            .getParameters().getContext(), getPresenter().getViewType());
                    if (newViewType instanceof IPickerViewType && presenter instanceof ListPresenter) {
                        // A form view type opened from a screen in VIEW state skips picking and
                        // opens directly as an ADD form with the current item id.
                        if (newViewType instanceof FormViewViewType && getPresenter().getParameters().getViewState() == ViewState.VIEW)
                            return newViewType.provideView(Parameters.newBuilder().itemId(presenter.getParameters().getItemId())
                                    .setContext(newContext)
                                    .setViewState(ViewState.ADD)
                                    .setFormFieldModel(getFormFieldModel())
                                    .build(), presenter.getOwnChangesCallBack(), null);
                        Parameters parameters = Parameters.newBuilder()
                                .setContext(newContext)
                                .setResultViewType(presenter.getViewType())
                                .setFormFieldModel(getFormFieldModel())
                                .build();
                        // The item id is set after the parameters are built, and only when the
                        // presenter has parameters.
                        if (presenter.getParameters() != null) {
                            parameters.setItemId(presenter.getParameters().getItemId());
                        }
                        List<IItemIdentificable> myPreselectedItems = getPreselectedItems();
                        ExceptionLogSingleSubscriber<List<IItemIdentificable>> subscriber = new ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error ") {
                            @Override
                            public void onSuccess(List<IItemIdentificable> result) {
                                // Picked items that are ItemIdFilter instances mean the list is
                                // reloaded by id rather than filled directly with the results.
                                List<ItemIdFilter> itemIdFilters = Stream.of(result).filter(item -> item instanceof ItemIdFilter)
                                        .map(item -> ((ItemIdFilter) item)).collect(ArrayList::new, ArrayList::add);
                                if (itemIdFilters == null || itemIdFilters.isEmpty()) {
                                    IViewType currentViewType = presenter.getViewType();
                                    // Items picked from a view type of a different class are
                                    // converted into this list's model before they are shown;
                                    // results of the same class are used as they are.
                                    if (!newViewType.getClass().equals(currentViewType.getClass())) {
                                        result = ModelsConverter.INSTANCE.handleConversion(newViewType, currentViewType, result);
                                    }
                                    // mark request items as not loaded yet
                                    for (IItemIdentificable item : result) {
                                        if (item instanceof IRequestItem)
                                            ((IRequestItem) item).setIsLoaded(false);
                                    }
                                    RecyclerView.Adapter adapter = ((ListPresenter) presenter).getAdapter();
                                    // Any adapter other than ListEndlessAdapter is cast to
                                    // ViewTypesAdapter, so in that case every result item must be
                                    // an AdapterDataItem.
                                    if (adapter instanceof ListEndlessAdapter) {
                                        ListEndlessAdapter endlessAdapter = (ListEndlessAdapter) adapter;
                                        // The adapter is cleared first, so the picked result
                                        // replaces the whole list instead of being appended to it.
                                        endlessAdapter.clear();
                                        endlessAdapter.addItems(result, true);
                                    } else {
                                        ((ViewTypesAdapter) adapter).addItems(Stream.of(result).map(item -> ((AdapterDataItem) item)).toList());
                                    }
                                } else {
                                    // Loading by filter is handed to an
                                    // ItemIdFilterDataLoadDelegate if one is attached; if none is
                                    // attached, nothing happens.
                                    getSingleDelegate(ItemIdFilterDataLoadDelegate.class).executeIfPresent(delegate -> delegate.load(itemIdFilters));
                                }
                            }
                        };
                        // The picker opens with the list's current items preselected, and its
                        // result goes to the subscriber defined above.
                        return ((IPickerViewType) newViewType).pickMultiple(parameters, myPreselectedItems, null, 1, subscriber);
                    }
                    // A non-picker view type, or any view type when the presenter is not a list
                    // presenter, opens as an ADD screen with the current item id.
                    return newViewType.provideView(Parameters.newBuilder()
                            .itemId(presenter.getParameters().getItemId())
                            .setContext(newContext)
                            .setViewState(ViewState.ADD)
                            .setFormFieldModel(getFormFieldModel())
                            .build(), presenter.getOwnChangesCallBack(), null);
                }).subscribe(f -> {
                    // The screen produced by the mapping is shown by the presenter itself rather
                    // than by its parent router.
                    cancelProgress();
                    presenter.showScreen(f);
                }, e -> {
                    cancelProgress();
                    Timber.e(e, "Error open add screen");
                }));
    }

    /**
     * Returns null when no FieldGetterDelegate is attached.
     */
    public IFormFieldModel getFormFieldModel() {
        return getSingleDelegate(FieldGetterDelegate.class).map(FieldGetterDelegate::getField).orElse(null);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private List<IItemIdentificable> getPreselectedItems() {
        // Only called from the picker branch, where the presenter has already been checked to be a
        // ListPresenter, so this cast holds there.
        RecyclerView.Adapter adapter = ((ListPresenter) getPresenter()).getAdapter();
        if (adapter == null)
            return Collections.emptyList();
        // A delete adapter gives its extra items when it has them and its own list otherwise. A
        // picker adapter gives its picked items, and an endless adapter gives its full list. Any
        // other adapter gives an empty list.
        if (adapter instanceof BaseDeleteAdapter) {
            BaseDeleteAdapter deleteAdapter = ((BaseDeleteAdapter) adapter);
            if (deleteAdapter.getExtraItems() != null)
                return deleteAdapter.getExtraItems();
            else
                return deleteAdapter.getItems().getItems();
        } else if(adapter instanceof BasePickerAdapter) {
            return ((BasePickerAdapter) adapter).getPicked();
        } else if(adapter instanceof ListEndlessAdapter) {
            return ((ListEndlessAdapter) adapter).getItems();
        }
        return Collections.emptyList();
    }

}
