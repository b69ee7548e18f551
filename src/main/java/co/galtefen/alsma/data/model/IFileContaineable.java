/*
 * Two strings locate a file, an id and a URL, each read on its own.
 */
package co.galtefen.alsma.data.model;

/**
 * An item that points at a file that can be opened or downloaded.
 */
public interface IFileContaineable {

    String getFileId();

    String getFileUrl();
}
