/*
 * Runs the camera capture flow. The dispatch methods ask FileUtils for a target file, remember its
 * path, expose it through a FileProvider URI and start the camera app for a result. handleResult,
 * called later with the returned request code, normalizes the photo's orientation and can add it
 * to the media library. The path lives in a field, so the same instance that dispatched must
 * handle the result.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class TakePictureDelegate {

    /**
     * Request code sent with the camera intent; handleResult acts only on this code.
     */
    private static final int REQUEST_TAKE_PHOTO = 7459;

    /**
     * Set by createImageFile and read by handleResult, which ties the two calls to one instance.
     */
    private String mCurrentPath;
    private Uri mPhotoUri;

    private File createImageFile(Context context) throws IOException {
        File photo = FileUtils.getExternalSharedPicturesLocation(context);

        mCurrentPath = photo.getAbsolutePath();
        return photo;
    }

    public void dispatchTakePhotoIntent(Fragment fragment) throws IOException {
        Activity activity = fragment.getActivity();

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity gives null when no app handles image capture; the method then returns
        // without starting anything.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = createImageFile(activity);
            if (photoFile != null) {
                // The authority must match a provider declared in the manifest, or getUriForFile
                // throws IllegalArgumentException.
                mPhotoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext()
                        .getPackageName()  + ".easyphotopicker.fileprovider", photoFile);
                // EXTRA_OUTPUT makes the camera write the full image to this URI instead of
                // returning a thumbnail.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                fragment.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    public void dispatchTakePhotoIntent(Activity activity) throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = createImageFile(activity);
            if (photoFile != null) {
                mPhotoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext()
                        .getPackageName() + ".easyphotopicker.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                activity.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * Other request codes yield null; for the photo code, the file returned and scanned is the one
     * normalizeOrientation gives back for the remembered path.
     */
    public File handleResult(Context context, int requestCode, boolean saveToGallery) {
        if (requestCode == REQUEST_TAKE_PHOTO) {
            File file = BitmapOrientationHelper.INSTANCE.normalizeOrientation(new File(mCurrentPath));
            if (saveToGallery) {
                addToGallery(file, context);
            }
            return file;
        } else {
            return null;
        }
    }

    private void addToGallery(File imageFile, Context context) {
        String[] filesToScan = new String[]{
                imageFile.toString()
        };
        // Scanning makes the media store index the file so gallery apps can show it; the callback
        // only logs the path and URI.
        MediaScannerConnection.scanFile(context, filesToScan, null,
                (String path, Uri uri) -> Timber.i("path: %s, uri: %s", path, uri));
    }
}
