/*
 * Fetches the menu items for a view type by asking the SynergySDK to download them and exposes the
 * result as a single-value stream.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class MenuInteractor {

    private final SynergySDK mSynergySDK;
    private final AlsmApi mAlsmApi;

    @Inject
    public MenuInteractor(SynergySDK synergySDK, AlsmApi alsmApi) {
        mSynergySDK = synergySDK;
        mAlsmApi = alsmApi;
    }

    public Single<List<MenuItem>> getMenu(IViewType viewType, DownloadMenuRequest request) {
        // toSingle errors if the source emits no item or more than one, so the download must emit
        // exactly one list.
        return mSynergySDK.downloadViewMenu(viewType, request).toSingle();
    }
}
