/*
 * File helpers for picking and sharing: size and video checks, FileProvider URIs, empty JPEG files
 * for photos, folder cleanup, and copying a stream into a file. Both picture-location methods go
 * through createPictureFile. Other helpers use copyToFile to turn content into a local file.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class FileUtils {

    private static final long BYTES_IN_MEGABYTE = 1024L * 1024L;
    /**
     * Must match the FileProvider declared in the manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".easyphotopicker.fileprovider";

    private FileUtils() {
    }

    /**
     * True when the file is at least the given number of megabytes.
     */
    public static boolean isSizeMoreOrEqualThan(@NonNull File file, int megabytes) {
        // megabytes is widened to long before the multiplication, so the product cannot overflow
        // int. For example, 5 MB is 5 × 1,048,576 = 5,242,880 bytes, so a file of exactly that
        // length returns true. A missing file has length 0, so it returns false for any positive
        // size.
        return file.length() >= megabytes * BYTES_IN_MEGABYTE;
    }

    /**
     * Judged by the MIME type of the file's extension.
     */
    public static boolean isVideoFile(@NonNull File file) {
        // If getFileExtensionFromUrl gives no extension, the text after the last dot of the name
        // is used. A name without a dot yields an empty extension, no MIME type, and false.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        if (extension == null || extension.isEmpty()) {
            int dot = file.getName().lastIndexOf('.');
            extension = dot < 0 ? "" : file.getName().substring(dot + 1);
        }
        // Lowercasing with Locale.ROOT lets "MP4" match "mp4" whatever the device locale; under a
        // Turkish locale, for example, the default lowercasing would change "I" differently.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * A content URI for the file through the app's FileProvider, for handing it to other apps.
     */
    public static Uri getUriForFile(@NonNull Context context, @NonNull File file) {
        // The authority is the package name plus the suffix, so it follows the application id. The
        // file must lie in a folder covered by the provider's paths configuration, or FileProvider
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, file);
    }

    /**
     * A new, empty JPEG file in the app's own pictures folder, for a picked or taken photo.
     */
    public static File getCameraPicturesLocation(@NonNull Context context) throws IOException {
        return createPictureFile(context);
    }

    /**
     * A new, empty JPEG file in the app's pictures folder that the FileProvider shares with the
     * camera app.
     */
    public static File getExternalSharedPicturesLocation(@NonNull Context context) throws IOException {
        return createPictureFile(context);
    }

    private static File createPictureFile(@NonNull Context context) throws IOException {
        // getExternalFilesDir returns null when shared storage is not available, and the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getFilesDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // createTempFile puts a random part between prefix and suffix, so two calls in the same
        // millisecond still get distinct files. The returned file already exists and is empty.
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    /**
     * Deletes the files and sub-folders inside the folder; the folder itself stays.
     */
    public static void deleteAllFilesInFolder(@Nullable File folder) {
        if (folder == null) return;
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Sub-folders are emptied first, because File.delete removes a folder only when it is
            // empty.
            if (file.isDirectory()) deleteAllFilesInFolder(file);
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * Writes the whole stream into the file, replacing its content, and closes the stream.
     */
    public static void copyToFile(@NonNull InputStream inputStream, @NonNull File file) throws IOException {
        // Declaring the given stream as a resource closes it even when reading or writing fails.
        // FileOutputStream truncates an existing file before writing.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            // The loop ends when read returns -1 at the end of the stream. Only the bytes actually
            // read are written, so a partly filled last chunk is copied exactly.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
