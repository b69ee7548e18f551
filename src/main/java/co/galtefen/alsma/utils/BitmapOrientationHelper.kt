/*
 * Rewrites an image file in place so its pixels match the rotation its EXIF orientation tag asks
 * for. normalizeOrientation decodes the file, reads the tag, rotates through rotateImage when the
 * tag says 90, 180 or 270 degrees, and compresses the result as JPEG back over the same path.
 * closeStream closes that output in the finally block whether or not a step threw.
 */
package co.galtefen.alsma.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

object BitmapOrientationHelper {

    fun normalizeOrientation(file: File): File? {
        val filePath = file.absolutePath
        var retVal: FileOutputStream? = null
        if (file.exists()) {
            try {
                val bitmap = BitmapFactory.decodeFile(filePath)
                var exif: ExifInterface? = null
                exif = ExifInterface(filePath)
                // A missing tag reads as 0, which matches no rotate case and lands in else, as do
                // the mirrored orientations, so those files are re-encoded unrotated.
                val orientation = exif!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

                val rotatedBitmap: Bitmap?
                when (orientation) {

                    ExifInterface.ORIENTATION_ROTATE_90 -> rotatedBitmap = rotateImage(bitmap, 90f)

                    ExifInterface.ORIENTATION_ROTATE_180 -> rotatedBitmap = rotateImage(bitmap, 180f)

                    ExifInterface.ORIENTATION_ROTATE_270 -> rotatedBitmap = rotateImage(bitmap, 270f)

                    ExifInterface.ORIENTATION_NORMAL -> rotatedBitmap = bitmap
                    else -> rotatedBitmap = bitmap
                }
                // Opening the stream truncates the original file; by this point the decoded pixels
                // are already held in memory.
                retVal = FileOutputStream(file)
                rotatedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, retVal)
                bitmap.recycle()
                return File(filePath)
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                retVal?.closeStream()
            }
        }
        // Reached when the file does not exist or any step above threw, since the catch only logs.
        return null
    }

    private fun FileOutputStream.closeStream() {
        try {
            this.close()
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
            matrix, true)
    }
}
