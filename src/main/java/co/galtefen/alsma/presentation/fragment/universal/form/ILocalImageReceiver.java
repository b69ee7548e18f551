/*
 * Takes an image either as a local File or as an id with a URL, and reports a file path and a
 * camera flag.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import java.io.File;

public interface ILocalImageReceiver {
    void setLocalFile(File aFile);

    /**
     * Id and URL arrive together, both nullable.
     */
    void setFileId(String aFileId, String aFileURL);

    boolean isNeedCheckCamera();

    String getFilePath();
}
