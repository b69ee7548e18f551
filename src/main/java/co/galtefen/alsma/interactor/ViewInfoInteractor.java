/*
 * Looks up view type descriptions through the SynergySDK, by id or by symbolic name, and narrows
 * them to picker views when a caller needs a selectable list. The selection methods chain the
 * plain lookups with flatMap, passing picker types through and turning anything else into an
 * error. The fixed symbolic-name constants pick the specific views used for the people and chat
 * contact pickers.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;

import javax.inject.Inject;

import rx.Single;

public class ViewInfoInteractor {

    /**
     * These are symbolic names of fixed views, looked up by exact string through
     * getSelectionViewBySN.
     */
    public static final String COMPANY_ASSOCIATES_ALL = "people_for_associates";
    public static final String CHAT_CONTACTS_CONFIRMED = "chat_contacts_confirmed";
    public static final String EVENT_DETAILS_WITHOUT_AGENDA = "event_details_without_agenda";


    private final SynergySDK mSynergySDK;
    private final AlsmApi mAlsmApi;

    private final IViewInfoProvider mViewInfoProvider;


    @Inject
    public ViewInfoInteractor(SynergySDK synergySDK, AlsmApi alsmApi, IViewInfoProvider viewInfoProvider) {
        mSynergySDK = synergySDK;
        mAlsmApi = alsmApi;

        mViewInfoProvider = viewInfoProvider;
    }

    public Single<? extends IViewType> getViewInfoById(String viewId) {
        return mSynergySDK.getViewInfoByIdSingle(viewId);
    }

    public Single<? extends IViewType> getViewInfoBySn(String symbolicName) {
        return mSynergySDK.getViewTypeBySymbolicName(symbolicName);
    }


    public Single<? extends IPickerViewType> getSelectPeopleView() {
        return getSelectionViewBySN(COMPANY_ASSOCIATES_ALL);
    }

    public Single<? extends IPickerViewType> getSelectBrandsView() {
        return null;
    }

    public Single<? extends IPickerViewType> getChatContactsConfirmedView() {
        return getSelectionViewBySN(CHAT_CONTACTS_CONFIRMED);

    }

    /**
     * Fails the Single with IllegalArgumentException when the view exists but is not an
     * IPickerViewType; lookup errors pass through unchanged.
     */
    public Single<? extends IPickerViewType> getSelectionViewById(String viewId) {
        return getViewInfoById(viewId)
                .flatMap(type -> {
                    if (type instanceof IPickerViewType) {
                        return Single.just((IPickerViewType) type);
                    }
                    return Single.error(new IllegalArgumentException("getSelectionViewById. Received view type " +
                            type.getViewTypeSymbolicName() + " isn't interactive"));
                });
    }

    /**
     * Uses the same narrowing as getSelectionViewById, but finds the view by symbolic name, for
     * example COMPANY_ASSOCIATES_ALL for getSelectPeopleView.
     */
    public Single<? extends IPickerViewType> getSelectionViewBySN(String symbolicName) {

        return getViewInfoBySn(symbolicName)
                .flatMap(type -> {
                    if (type instanceof IPickerViewType) {
                        return Single.just((IPickerViewType) type);
                    }
                    return Single.error(new IllegalArgumentException("getSelectionViewById. Received view type " +
                            type.getViewTypeSymbolicName() + " isn't interactive"));
                });
    }

}
