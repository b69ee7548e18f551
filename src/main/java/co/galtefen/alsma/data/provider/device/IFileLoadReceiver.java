/*
 * Single callback that reports a finished download by its numeric load id.
 */
package co.galtefen.alsma.data.provider.device;

/**
 * Told when a file download started by the device data provider has finished.
 */
public interface IFileLoadReceiver {

    void onFileLoadComplete(long loadId);
}
