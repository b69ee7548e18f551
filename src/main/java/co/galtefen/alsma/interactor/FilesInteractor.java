/*
 * Starts file downloads through IDeviceDataProvider. It either resolves a file id to a URL through
 * the SDK's file URL provider or takes a URL directly.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.SynergySDK;

import javax.inject.Inject;

public class FilesInteractor {

    private final SynergySDK mSynergySDK;
    private final IDeviceDataProvider mDeviceDataProvider;

    @Inject
    public FilesInteractor(SynergySDK synergySDK, IDeviceDataProvider deviceDataProvider) {
        mSynergySDK = synergySDK;
        mDeviceDataProvider = deviceDataProvider;
    }

    public void startFileLoad(String fileId) {
        // start file download
        String url = mSynergySDK.getFileUrProvider().provideFileUrlById(fileId);
        // No headers and no file name are passed here, so naming is left to the provider.
        mDeviceDataProvider.startLoadFile(url, null, null, fileId);
    }

    public void startFileLoadByUrl(String url, String fileId, String fileName) {
        // start file download by url
        mDeviceDataProvider.startLoadFile(url, null, fileName, fileId);
    }
}
