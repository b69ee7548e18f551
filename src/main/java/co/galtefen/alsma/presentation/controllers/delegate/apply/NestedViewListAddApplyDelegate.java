/*
 * Submits a nested list of items for one form field, sending all items rather than only picked
 * ones. When the field names a selection view, the request is built from that view's info;
 * otherwise the parent's plain list submit is used.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.utils.ContextConcatenation;

import java.util.List;

import rx.Single;

public class NestedViewListAddApplyDelegate extends ListAddApplyDelegate
{
    private final String mSubmitViewId;
    private final String mFieldDataName;
    private final String mViewId;
    private final String mFieldId;

    /**
     * @param pFormFiledModel field of reference
     * @param pViewId id of view form
     */
    public NestedViewListAddApplyDelegate(IFormFieldModel pFormFiledModel, String pViewId) {
        // Passing true makes getApplyItems return every submit item unfiltered.
        super(true);
        mSubmitViewId = pFormFiledModel.getSelectionViewId();
        mFieldId = String.valueOf(pFormFiledModel.getId());
        mFieldDataName = pFormFiledModel.getDataName();
        mViewId = pViewId;
    }

    /**
     * True only when both view ids and both item ids are non-null and equal; any null yields
     * false.
     */
    public boolean checkIfNeedUpdate(String pViewId, String pItemId) {
        String itemId = getPresenter().getDataAdapter().getItemId();

        return pViewId != null && mViewId != null && itemId != null && pItemId != null && mViewId.equals(pViewId) && itemId.equals(pItemId);
    }

    @Override
    public Single<Boolean> getApplyAction(List<String> aDeletedItemsIds) {
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(mSubmitViewId))
            return super.getApplyAction(aDeletedItemsIds);

        // The view info must be fetched first, because its view id and selector id go into the
        // request and its context is combined with the presenter's context. The item id comes from
        // the current data adapter.
        return getPresenter().getDataAdapter().getViewInfoInteractor().getViewInfoById(mSubmitViewId)
                .flatMap((viewInfo) -> {
                    SubmitRequest submitRequest = SubmitRequest.newBuilder()
                            .itemId(getPresenter().getDataAdapter().getItemId())
                            .items(getApplyItems(), aDeletedItemsIds)

                            .setFieldId(mFieldId)
                            .setDataName(mFieldDataName)

                            .setContext(ContextConcatenation.combineContext(getPresenter().getParameters().getContext(), viewInfo))
                            .viewId(viewInfo.getViewId())
                            .selectorId(viewInfo.getSelectorId())


                            .build();

                    return getPresenter().getDataAdapter().submit(submitRequest)
                            .map(pSubmitResponse -> Boolean.TRUE);
                });
    }
}
