// Stand-in for EasyImage's DefaultCallback (EasyImage is not served by any registry here): told by
// EasyImage.handleActivityResult what the user picked or took, or why that failed.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public abstract class DefaultCallback {

    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    /** The picked or taken image, as a file of this app's own. */
    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);
}
