/*
 * Loads a picture from a content URI as a Bitmap that is small enough to show and upright. The URI
 * is opened three times: to read only the image bounds, to decode the sampled pixels, and to read
 * the EXIF orientation. The content must therefore be readable more than once.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.annotation.NonNull;
import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Decodes the image downsampled by a power of two so it is not much larger than maxWidth x
     * maxHeight, then turns it upright by its EXIF orientation.
     */
    public static Bitmap handleSamplingAndRotationBitmap(@NonNull Context context, @NonNull Uri selectedImage,
                                                         int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding fills outWidth and outHeight without allocating
        // pixels, so the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        try (InputStream bounds = context.getContentResolver().openInputStream(selectedImage)) {
            BitmapFactory.decodeStream(bounds, null, options);
        }

        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        // The flag must be reset; otherwise the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream image = context.getContentResolver().openInputStream(selectedImage)) {
            bitmap = BitmapFactory.decodeStream(image, null, options);
        }
        // decodeStream returns null for data it cannot decode, and also when openInputStream
        // returned null; both cases are reported as an IOException.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + selectedImage);
        }
        return rotateImageIfRequired(context, bitmap, selectedImage);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // The sample size doubles while one more halving still leaves both sides at least the
        // requested size. For example, a 4000x3000 image with 1000x1000 requested: 2000x1500
        // passes, but 1000x750 fails, so the size is 2 and the bitmap is 2000x1500. A smaller
        // image keeps 1.
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) throws IOException {
        int orientation;
        try (InputStream input = context.getContentResolver().openInputStream(selectedImage)) {
            // If the URI cannot be opened, the bitmap is returned as it is.
            if (input == null) return img;
            orientation = new ExifInterface(input)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        // Only the three pure rotations are handled; normal and flipped orientations return the
        // bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // createBitmap with filtering on smooths the rotated pixels. For 90 and 270 degrees, width
        // and height swap.
        Bitmap rotated = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        // createBitmap can return the source bitmap itself, so the source is recycled only when a
        // new bitmap was made.
        if (rotated != img) img.recycle();
        return rotated;
    }
}
