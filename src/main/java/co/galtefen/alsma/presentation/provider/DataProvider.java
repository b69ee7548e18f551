/*
 * Connects one screen's view type and parameters to the SDK and the menu interactor, turning
 * submits, activity actions and menu lookups into requests. Services come from the ScreenComponent
 * in the constructor. itemId is the only field that can change after construction, and the list
 * and field submits read it, so setItemId must come before those calls to target another item.
 * Each of these submits, like submitAction, attaches a context built by ContextConcatenation from
 * the parameters' context and the view type, together with the view and selector ids. Data changes
 * are passed straight through from the SDK stream.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.interactor.MenuInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

public class DataProvider implements IDataEventsListener, ISubmitDataProvider, ISubmitActionDataProvider, IMenuProvider {
    private final IViewType mViewType;

    private ViewInfoInteractor mViewInfoInteractor;
    private MenuInteractor mMenuInteractor;
    private SynergySDK mSynergySDK;
    private AlsmApi mAlsmApi;

    private final IChatDataProvider mChatDataProvider;

    private final Parameters mParameters;

    /**
     * Item that list and field submits are sent for; replaceable through setItemId, unlike most
     * other fields.
     */
    private String itemId;

    public DataProvider(
            ScreenComponent component,
            String itemId,
            IViewType viewType,
            Parameters parameters
    ) {
        mViewInfoInteractor = component.getViewInfoInteractor();
        mMenuInteractor = component.getMenuInteractor();
        mAlsmApi = component.getApi();
        this.itemId = itemId;
        mViewType = viewType;
        mSynergySDK = component.getAlsmSdk();
        mParameters = parameters;
        mChatDataProvider = component.provideChatDataProvider();
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public ViewInfoInteractor getViewInfoInteractor() {
        return mViewInfoInteractor;
    }

    @Override
    public Observable<IChange> dataChanges() {
        return mSynergySDK.getDataChanges();
    }

    /**
     * Sends an activity named by the action, with the action's own id as item id rather than the
     * provider's itemId; the SDK result is mapped to true, and an error reaches the caller through
     * the Single unchanged.
     */
    @Override
    public Single<Boolean> submitAction(IAction action) {
        SubmitActivityRequest request = new SubmitActivityRequest.Builder()
                .itemId(action.getActionId())
                .viewId(mViewType.getViewId())
                .activity(action.getActionName())
                .selectorSn(mViewType.getSelectorName())
                .selectorId(mViewType.getSelectorId())
                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                .build();

        return mSynergySDK
                .submitActivity(request)
                .map(adSubmitActivityResult -> true);
    }

    public SynergySDK getAlsmSDK() {
        return mSynergySDK;
    }

    public IChatDataProvider getChatDataProvider() {
        return mChatDataProvider;
    }

    /**
     * Both builder-based submits set withContextCheck to false and differ only in payload: item
     * references plus deleted ids here, per-field form maps in submitByFields.
     */
    @Override
    public Single<SubmitResponse> submit(List<? extends IItemIdentificable> ids, List<String> deleted_items_ids) {
        return submit(SubmitRequest.newBuilder()
                .itemId(itemId)
                .items(ids, deleted_items_ids)
                .setWithContextCheck(false)
                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                .viewId(mViewType.getViewId())
                .selectorId(mViewType.getSelectorId())
                .build());
    }

    @Override
    public Single<SubmitResponse> submitByFields(List<Map<String, IFormDataModel>> listFields) {
        return submit(SubmitRequest.newBuilder()
                .itemId(itemId)
                .setListFields(listFields)
                .setWithContextCheck(false)
                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                .viewId(mViewType.getViewId())
                .selectorId(mViewType.getSelectorId())
                .build());
    }

    /**
     * Sends a prepared request as is, so a caller building its own request supplies context and
     * ids itself.
     */
    public Single<SubmitResponse> submit(SubmitRequest submitRequest) {
        return mSynergySDK.submit(submitRequest);
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Looks a menu up by item and selector, leaving the menu name null, and uses the itemId
     * argument rather than the provider's field; getMenuBySn does the reverse, passing only the
     * name.
     */
    @Override
    public Single<List<MenuItem>> getMenuById(IViewType viewType, String itemId, String selectorId) {
        DownloadMenuRequest request = new DownloadMenuRequest(null, itemId, selectorId);
        return mMenuInteractor.getMenu(viewType, request);
    }

    @Override
    public Single<List<MenuItem>> getMenuBySn(IViewType viewType, String menuSn) {
        DownloadMenuRequest request = new DownloadMenuRequest(menuSn, null, null);
        return mMenuInteractor.getMenu(viewType, request);
    }
}
