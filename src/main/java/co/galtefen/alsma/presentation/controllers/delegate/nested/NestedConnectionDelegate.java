/*
 * Connects a screen's presenter, as a nested child, to a parent form so that the parent can query
 * and drive it. Most parent requests are answered by looking up a sibling delegate on the same
 * presenter with getSingleDelegate and forwarding to it, with a fixed fallback when that delegate
 * is absent. The parent link is set through setParent, cleared on view detach, and used to report
 * arrived data. Changes pushed from the parent, such as the item id or language id, go into the
 * presenter's data provider and trigger its refresh hooks.
 */
package co.galtefen.alsma.presentation.controllers.delegate.nested;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.form.data.model.EmbeddedPayloadFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.RequestEmbeddedArrayFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.request.IRequestItem;
import co.galtefen.alsma.data.model.request.RequestEmbeddedData;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.IDeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.field.FieldGetterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.message.IMessageHandleDelegate;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.INestedParent;
import co.galtefen.alsma.presentation.router.NestedParentForm;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Single;

public class NestedConnectionDelegate extends BaseDelegate implements INestedChild, IListDataDependableDelegate {

    /**
     * Set by setParent and nulled on detach; while it is null, loaded data is not reported to any
     * parent.
     */
    private NestedParentForm mNestedParent;

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Registration goes through the parent router; this class only stores whatever parent is
        // later passed to setParent.
        getPresenter().getParentRouter().connectChildren(this);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        if (mNestedParent != null) {
            mNestedParent.disconnect(this);
            mNestedParent = null;
        }
    }

    @Override
    public void setParent(INestedParent nestedParent) {
        // Because of this cast, only NestedParentForm parents are accepted; any other
        // INestedParent implementation throws ClassCastException here.
        mNestedParent = (NestedParentForm) nestedParent;
    }

    @Override
    public List<Single<Boolean>> getApplySubmitData() {
        ListAddApplyDelegate listAddApplyDelegate = getSingleDelegate(ListAddApplyDelegate.class)
                .orElse(null);
        // Null, rather than an empty list, tells the caller that this child has no list-add apply
        // step.
        if (listAddApplyDelegate == null) {
            return null;
        }
        return listAddApplyDelegate.getApplySubmitData();
    }

    @Override
    public Single<Boolean> getSaveAction() {
        IDeleteItemDelegate iDeleteItemDelegate = getSingleDelegate(IDeleteItemDelegate.class).orElse(null);

        // The apply action receives the loaded items marked as deleted, or null when there is no
        // delete delegate. With no apply delegate at all, the save completes at once with true.
        return getSingleDelegate(IApplyDelegate.class)
                .map(iApplyDelegate -> iApplyDelegate.getApplyAction(
                        iDeleteItemDelegate == null ? null : iDeleteItemDelegate.getLoadedItemsDeleted()))
                .orElse(Single.just(true));
    }

    @Override
    public boolean checkIfNeedsUpdate(String viewId, String itemId) {
        return getSingleDelegate(NestedViewListAddApplyDelegate.class)
                .map(delegate -> delegate.checkIfNeedUpdate(viewId, itemId))
                .orElse(false);
    }

    @Override
    public void reloadData() {
        BasePresenter presenter = getPresenter();

        // Only list presenters can reload; for any other presenter this call does nothing.
        if (presenter instanceof ListPresenter) {
            ((ListPresenter) presenter).forceReload(false);
        }
    }

    @Override
    public boolean handleMessage(IMessage message) {
        // anyMatch stops at the first delegate that returns true, so later message delegates never
        // see a message an earlier one consumed. With no handlers, the result is false.
        return getDelegates(IMessageHandleDelegate.class)
                .anyMatch(delegate -> delegate.handleMessage(message));
    }

    @Override
    public void notifyDataSetChanged() {
        BasePresenter presenter = getPresenter();
        // Only content presenters are told to refresh; other presenters ignore this notification.
        if (presenter instanceof ContentPresenter) {
            presenter.onDataChanged(true);
        }
    }

    @Override
    public void itemIdChanged(String itemId) {
        // The explore provider and the data adapter are updated together so that they don't
        // disagree about the current item.
        getPresenter().getExploreDataProvider().setItemId(itemId);
        getPresenter().getDataAdapter().setItemId(itemId);
    }

    @Override
    public void setLanguageId(Long languageId) {
        getPresenter().getExploreDataProvider().setLanguageId(languageId);
        // The language is set before onDataChanged so that the refresh uses the new value.
        getPresenter().onDataChanged(true);
    }

    @Override
    public boolean isEmpty() {
        // A child with no apply delegate counts as empty.
        return getSingleDelegate(IApplyDelegate.class).map(IApplyDelegate::isEmpty).orElse(true);
    }

    @Override
    public <T extends IDelegate> Optional<T> getDelegate(Class<T> clazz) {
        return getSingleDelegate(clazz);
    }

    private IFormFieldModel getFieldModel() {
        // Unlike getField, this helper checks for a missing presenter first and returns null
        // instead of looking up delegates.
        if (getPresenter() == null) {
            return null;
        }

        FieldGetterDelegate fieldGetterDelegate = getSingleDelegate(FieldGetterDelegate.class).orElse(null);

        if (fieldGetterDelegate == null) {
            return null;
        }
        return fieldGetterDelegate.getField();
    }

    @Override
    public IFormFieldModel getField() {
        return getSingleDelegate(FieldGetterDelegate.class).map(FieldGetterDelegate::getField).orElse(null);
    }

    @Override
    public boolean shouldSendValuesToMainSubmit() {
        IFormFieldModel fieldModel = getFieldModel();
        if (fieldModel == null) {
            return false;
        }
        Map<String, ClassificationAllValueItem> classificationAllValues = fieldModel.getClassificationAllValues();
        // Only the presence of a non-null entry under this key matters; its content is not read.
        return classificationAllValues != null && classificationAllValues.get("send_value_to_main_submit") != null;
    }

    @Override
    public List<IItemIdentificable> getSubmitData() {
        return getSingleDelegate(IApplyDelegate.class)
                .map(IApplyDelegate::getSubmitItems)
                .orElse(null);
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, int loadType) {
        // The parent hears about data only when a non-empty batch arrives and both a field and a
        // parent link exist; empty loads and errors are not reported.
        if (exploreResponse.getItems() != null && !exploreResponse.getItems().isEmpty() && getField() != null && mNestedParent != null) {
            mNestedParent.onDataArrived(getField());
        }
    }

    @Override
    public void onErrorDataLoad(Throwable e, int loadType) {
        // do nothing
    }

    /**
     * This method compiles data of nested submit to embedded data structure.
     */
    @Override
    public EmbeddedPayloadFormDataModel getEmbeddedPayloadFormDataModel() {
        IFormFieldModel field = getField();
        // Embedding happens only for fields that ask for it. Otherwise, or when there is no submit
        // data, the caller gets null and no payload.
        if (field == null || !getField().shouldEmbeddedPayloadData()) {
            return null;
        }
        List<IItemIdentificable> submitData = getSubmitData();
        if (submitData == null) {
            return null;
        }
        // In the first pass, items that already carry embedded data contribute it unchanged, in
        // submit order.
        RequestEmbeddedArrayFormDataModel embeddedModel = Stream.of(getSubmitData())
                .filter(submitItem -> submitItem instanceof IRequestItem && ((IRequestItem) submitItem).getRequestEmbeddedData() != null)
                .map(submitItem -> ((IRequestItem) submitItem).getRequestEmbeddedData())
                .collect(RequestEmbeddedArrayFormDataModel::new, ArrayList::add);

        String selectionViewId = getFieldModel() == null ? null : getFieldModel().getSelectionViewId();

        // In the second pass, request items without embedded data are converted from their explore
        // data map, with each JSON value wrapped in a JsonElementFormDataModel. For submit data [A
        // with embedded data, B without it and with map {name: "x"}, C that is not an
        // IRequestItem], the model becomes [A's data, a new entry for B holding name mapped to the
        // wrapped "x"]. C is dropped, as is any item whose map is null.
        for (IItemIdentificable submitItem : submitData) {
            if (submitItem instanceof IRequestItem && ((IRequestItem) submitItem).getRequestEmbeddedData() == null) {
                Map<String, JsonElement> exploreDataMap = ((IRequestItem) submitItem).getExploreDataMap();
                if (exploreDataMap != null) {
                    Map data = new HashMap<>();
                    for (Map.Entry<String, JsonElement> dataEntry : exploreDataMap.entrySet()) {
                        JsonElementFormDataModel value = new JsonElementFormDataModel();
                        value.setValue(dataEntry.getValue());
                        data.put(dataEntry.getKey(), value);
                    }
                    // Each new entry carries the field's selection view id and the submit item's
                    // own id.
                    embeddedModel.add(new RequestEmbeddedData(data, new ArrayList<>(), selectionViewId, null, submitItem.getId()));
                }
            }
        }

        IDeleteItemDelegate iDeleteItemDelegate = getSingleDelegate(IDeleteItemDelegate.class).orElse(null);

        String itemId = null;
        // The item id comes from the presenter's parameters and stays null when either is missing.
        // An empty submit list still yields a payload, with an empty model.
        if (getPresenter() != null && getPresenter().getParameters() != null) {
            itemId = getPresenter().getParameters().getItemId();
        }

        return new EmbeddedPayloadFormDataModel(getField(),
                embeddedModel,
                iDeleteItemDelegate == null ? null : iDeleteItemDelegate.getLoadedItemsDeleted(),
                getPresenter() == null ? null : getPresenter().getViewType(),
                itemId);
    }

    @Override
    public boolean allowSubmitForCurrentViewState(ViewState aViewState) {
        IFormFieldModel field = getFieldModel();
        // Without a field model, submit is refused for every view state.
        if (field == null) {
            return false;
        }
        // ADD maps to isAtNew, EDIT maps to isAtEdit, and every other view state falls back to
        // isAtView.
        switch (aViewState) {
            case ADD:
                return field.isAtNew();
            case EDIT:
                return field.isAtEdit();
            default:
                return field.isAtView();
        }
    }

}
