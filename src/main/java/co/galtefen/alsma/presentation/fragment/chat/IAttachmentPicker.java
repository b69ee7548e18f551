/*
 * Declares two requests, one for the camera and one for the file chooser, each passed the
 * FileChooserHelper that the result goes back to.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.utils.FileChooserHelper;

/**
 * The host (activity) that starts the camera or the file picker for a FileChooserHelper and hands
 * the result back to it.
 */
public interface IAttachmentPicker {

    void openCamera(FileChooserHelper fileChooserHelper);

    /**
     * Picks a picture or a video when isImage is true, otherwise any file.
     */
    void openFileChooser(FileChooserHelper fileChooserHelper, boolean isImage);
}
