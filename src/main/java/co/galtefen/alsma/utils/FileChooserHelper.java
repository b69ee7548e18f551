/*
 * Gets a file either by starting the camera through TakePictureDelegate or by opening a system
 * document picker, and reports the outcome to one IFileChooserResults listener. The open methods
 * start an activity for result under one of two request codes. The host must forward its
 * onActivityResult to handleActivityResult, which routes the result by request code. A camera
 * photo comes back from the delegate as a file, while a picked document is first copied into the
 * cache folder. Failures to start the camera, cancellations and copy errors all end in onError.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a file from the camera (through TakePictureDelegate) or from a document picker, and gives it
 * to the results listener. The activity that starts the request hands its result back through
 * handleActivityResult.
 */
public class FileChooserHelper {

    /**
     * Same request code as TakePictureDelegate uses for the camera.
     */
    private static final int REQUEST_TAKE_PHOTO = 7459;
    /**
     * Request code for the picker; it must differ from REQUEST_TAKE_PHOTO so handleActivityResult
     * can tell the two results apart.
     */
    private static final int REQUEST_CHOOSE_FILE = 7460;

    public interface IFileChooserResults {
        void onOk(File file);

        void onError(Exception e);
    }

    private final IFileChooserResults mResults;
    /**
     * The same delegate instance dispatches the camera intent and later resolves its result in
     * handleActivityResult.
     */
    private final TakePictureDelegate mTakePictureDelegate = new TakePictureDelegate();

    public FileChooserHelper(IFileChooserResults results) {
        mResults = results;
    }

    public void openCamera(Activity activity) {
        // A failure to set up the camera request reaches the listener through onError instead of
        // being thrown to the caller.
        try {
            mTakePictureDelegate.dispatchTakePhotoIntent(activity);
        } catch (IOException e) {
            mResults.onError(e);
        }
    }

    public void openCamera(Fragment fragment) {
        try {
            mTakePictureDelegate.dispatchTakePhotoIntent(fragment);
        } catch (IOException e) {
            mResults.onError(e);
        }
    }

    /**
     * Opens the system picker for a picture or a video, or for any file when isImage is false.
     */
    public void openFileChooser(Activity activity, boolean isImage) {
        activity.startActivityForResult(chooser(isImage), REQUEST_CHOOSE_FILE);
    }

    /**
     * The same picker, with the result delivered to the fragment's onActivityResult.
     */
    public void openFileChooser(Fragment fragment, boolean isImage) {
        fragment.startActivityForResult(chooser(isImage), REQUEST_CHOOSE_FILE);
    }

    private static Intent chooser(boolean isImage) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(isImage ? "image/*" : "*/*");
        if (isImage) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        // A null title lets the system use its default chooser title.
        return Intent.createChooser(intent, null);
    }

    /**
     * A taken photo or a picked document goes to onOk; a cancelled request or a failure goes to
     * onError. Results of other requests are ignored.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes belong to other users of the same onActivityResult, so they are left
        // alone and the listener is not called.
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_CHOOSE_FILE) return;
        // Any result other than RESULT_OK, RESULT_CANCELED included, reaches the listener as an
        // exception with the message "Cancelled".
        if (resultCode != Activity.RESULT_OK) {
            mResults.onError(new Exception("Cancelled"));
            return;
        }
        try {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                mResults.onOk(mTakePictureDelegate.handleResult(activity, requestCode, false));
            } else if (data != null && data.getData() != null) {
                mResults.onOk(copyToCache(activity, data.getData()));
            } else {
                mResults.onError(new Exception("No file chosen"));
            }
        } catch (Exception e) {
            mResults.onError(e);
        }
    }

    /**
     * The picked content is copied into the cache folder under its own name, so it can be read as
     * a file.
     */
    private static File copyToCache(Context context, Uri uri) throws IOException {
        String name = null;
        // DISPLAY_NAME is the name the providing app shows for the content. Try-with-resources
        // closes the cursor. A null cursor or an empty result leaves name null.
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        }
        // Fallbacks, in order: the last segment of the URI path, then a name made of file_ and the
        // current milliseconds.
        if (name == null) name = uri.getLastPathSegment();
        if (name == null) name = "file_" + System.currentTimeMillis();
        // new File(name).getName() keeps only the last path part, so a name like a/b.jpg becomes
        // b.jpg and the file is created directly in the cache folder. A later pick with the same
        // name writes over the earlier copy.
        File file = new File(context.getCacheDir(), new File(name).getName());
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) throw new IOException("Cannot read " + uri);
        // copyToFile closes the stream when it finishes.
        FileUtils.copyToFile(inputStream, file);
        return file;
    }
}
