// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, not served by any registry here): opens one chooser that
// offers the document picker for images and the camera, then turns the result into a file of the app's own (a
// copy of the picked document, or the photo the camera wrote through the app's FileProvider,
// "<package>.easyphotopicker.fileprovider"). The request code is the caller's type, kept until its result comes.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class EasyImage {

    public enum ImageSource {
        DOCUMENTS, CAMERA
    }

    private static final String PREFS = "easyimage";
    private static final String KEY_TYPE = "pending_type";
    private static final String KEY_CAMERA_FILE = "camera_file";
    private static final String FOLDER = "EasyImage";

    private EasyImage() {
    }

    /**
     * Starts, from the fragment, a chooser between the image documents and the camera; its result goes to the
     * fragment's onActivityResult with the request code {@code type}.
     */
    public static void openChooserWithDocuments(Fragment fragment, String chooserTitle, int type) {
        Context context = fragment.requireContext();
        Intent documents = new Intent(Intent.ACTION_GET_CONTENT);
        documents.addCategory(Intent.CATEGORY_OPENABLE);
        documents.setType("image/*");

        SharedPreferences.Editor pending = prefs(context).edit().putInt(KEY_TYPE, type);
        Intent chooser = Intent.createChooser(documents, chooserTitle);
        try {
            File photo = newFile(context, ".jpg");
            Uri photoUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".easyphotopicker.fileprovider", photo);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            camera.setClipData(ClipData.newRawUri("", photoUri));
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            pending.putString(KEY_CAMERA_FILE, photo.getAbsolutePath());
        } catch (IOException | IllegalArgumentException e) {
            // Without a file for the camera to write, only the documents are offered.
            pending.remove(KEY_CAMERA_FILE);
        }
        pending.apply();
        // The caller's type serves as the request code in this stub, while EasyImage starts its
        // chooser with a request code of its own and passes the type back separately.
        fragment.startActivityForResult(chooser, type);
    }

    /**
     * Reads the result of the chooser opened last, and only that one: a picked document is copied into the app's
     * cache, a photo is the file the camera wrote. Other request codes, and a cancelled chooser, call nothing.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callback) {
        SharedPreferences prefs = prefs(activity);
        if (!prefs.contains(KEY_TYPE) || prefs.getInt(KEY_TYPE, 0) != requestCode) {
            return;
        }
        String cameraPath = prefs.getString(KEY_CAMERA_FILE, null);
        prefs.edit().remove(KEY_TYPE).remove(KEY_CAMERA_FILE).apply();
        File cameraFile = cameraPath != null ? new File(cameraPath) : null;
        int type = requestCode;

        // A cancelled chooser returns here without calling the callback in this stub, while
        // EasyImage reports a cancel through the callback's onCanceled.
        if (resultCode != Activity.RESULT_OK) {
            if (cameraFile != null && cameraFile.length() == 0) {
                cameraFile.delete();
            }
            return;
        }
        Uri picked = data != null ? data.getData() : null;
        if (picked != null) {
            if (cameraFile != null && cameraFile.length() == 0) {
                cameraFile.delete();
            }
            try {
                callback.onImagePicked(copyToFile(activity, picked), ImageSource.DOCUMENTS, type);
            } catch (IOException e) {
                callback.onImagePickerError(e, ImageSource.DOCUMENTS, type);
            }
        } else if (cameraFile != null && cameraFile.length() > 0) {
            callback.onImagePicked(cameraFile, ImageSource.CAMERA, type);
        } else {
            callback.onImagePickerError(new IOException("No image was returned"), ImageSource.CAMERA, type);
        }
    }

    private static File copyToFile(Context context, Uri uri) throws IOException {
        String mimeType = context.getContentResolver().getType(uri);
        String extension = mimeType != null && mimeType.startsWith("image/")
                ? "." + mimeType.substring("image/".length()) : ".jpg";
        File file = newFile(context, extension);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    private static File newFile(Context context, String extension) throws IOException {
        File folder = new File(context.getCacheDir(), FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return File.createTempFile("image_", extension, folder);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
