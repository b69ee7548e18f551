/*
 * Builds bitmaps for QR codes and for a color picker: a saturation/value square for one hue, a hue
 * strip, an opacity strip and a checkered tile. Each method fills a pixel array or a scratch
 * bitmap and returns a new Bitmap; the hue and opacity strips then draw that scratch bitmap
 * through a rounded-rectangle mask. No state is shared between calls.
 */
package co.galtefen.alsma.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import kotlin.math.roundToInt
import timber.log.Timber

object BitmapUtils {

    /**
     * IllegalArgumentException from the encoder yields null, while WriterException propagates to
     * the caller.
     */
    @Throws(WriterException::class)
    fun stringToQrImage(value: String?, size: Int) : Bitmap? {
        val result: BitMatrix
        try {
            result = MultiFormatWriter().encode(value, BarcodeFormat.QR_CODE, size, size, null)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            return null
        }

        val w = result.width
        val h = result.height
        // Row-major buffer: cell (x, y) sits at y * w + x, black for set modules and white
        // otherwise.
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Saturation rises left to right as x / width and value falls from 1 on the top row to 1 /
     * height on the bottom. Only every skipCount-th column and row is computed; each sample is
     * repeated across its block and the finished row is copied down. Example: width 4, skipCount 2
     * computes x = 0 and 2, writes c0 c0 c2 c2, then row 1 copies row 0.
     */
    @JvmOverloads
    fun createSatValBitmap(hue: Float, width: Int, height: Int, skipCount: Int = 1): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val bitmapSize = width * height
        val bmpArray = IntArray(bitmapSize)
        // Step is kept at least 1 so the loops always advance.
        val coefficientLength = skipCount.coerceAtLeast(1)
        var filled = 0
        var y = 0
        while (y < height) {
            var x = 0
            while (x < width) {
                if (filled >= bitmapSize) break
                val color = Color.HSVToColor(
                    floatArrayOf(
                        hue,
                        x.toFloat() / width,
                        (height - y).toFloat() / height
                    )
                )
                for (i in 0 until skipCount) {
                    if (filled >= bitmapSize) break
                    // Clipping at the row end keeps every row exactly width entries long, which
                    // the copy below relies on when it reads filled - width.
                    if (x + i >= width) break
                    bmpArray[filled++] = color
                }
                x += coefficientLength
            }
            for (i in 1 until skipCount) {
                // Stops copying when height is not a multiple of skipCount; e.g. height 5 with
                // skipCount 2 ends after the row at y = 4.
                if (filled >= bitmapSize) break
                for (j in 0 until width) {
                    bmpArray[filled] = bmpArray[filled - width]
                    filled++
                }
            }
            y += coefficientLength
        }
        bmp.setPixels(bmpArray, 0, width, 0, 0, width, height)
        return bmp
    }

    /**
     * Hue runs from 0 to just under 360 along the longer side, x when width > height, else y; e.g.
     * width 360, height 20 gives hue 90 at x = 90.
     */
    @JvmOverloads
    fun createHueBitmap(width: Int, height: Int, cornerRadius: Float = 0f): Bitmap {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val mCanvas = Canvas(result)

        val hueBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        var opacity = 0f
        for(x in 0 until width) {
            if (width > height) { opacity = (x * 360f) / width }
            for(y in 0 until height) {
                if (width <= height) { opacity = (y * 360f) / height }
                val color = Color.HSVToColor(floatArrayOf(
                    opacity,
                    1f, 1f
                ))

                hueBitmap.setPixel(x, y, color)
            }
        }

        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        mCanvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        mCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        // SRC_IN keeps the scratch pixels only where the rounded rectangle was drawn, so corners
        // outside the radius stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        mCanvas.drawBitmap(hueBitmap, rect, rect, paint)

        return result
    }

    /**
     * Black whose alpha climbs from 0 at the left edge toward 255; e.g. width 100 gives
     * round(127.5) = 128 at x = 50. Masked the same way as createHueBitmap.
     */
    fun createOpacityBitmap(width: Int, height: Int, cornerRadius: Float = 0f): Bitmap {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val mCanvas = Canvas(result)

        val hueBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        for(x in 0 until width) {
            val opacity = (x * 255f) / width
            for(y in 0 until height) {
                hueBitmap.setPixel(x, y, Color.argb(opacity.roundToInt(),0,0,0))
            }
            Timber.e("opacity: ${opacity.roundToInt()}")
        }

        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        mCanvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        mCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        mCanvas.drawBitmap(hueBitmap, rect, rect, paint)

        return result
    }

    /**
     * Tile of two by two squares, white at top-left and bottom-right, gray on the other two.
     */
    fun createCheckeredBitmap(squareSizePx: Int): Bitmap {
        val dimension = squareSizePx * 2
        val result = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.RGB_565)
        val bitmapArray = IntArray(dimension * squareSizePx * 2)
        var index = 0
        // The buffer fills column by column, but the pattern is symmetric across the diagonal, so
        // the row-major read in setPixels gives the same image.
        for(x in 0 until dimension) {
            for (y in 0 until dimension) {
                if (x <= squareSizePx) {
                    if (y <= squareSizePx) {
                        bitmapArray[index] = Color.WHITE
                    } else {
                        bitmapArray[index] = Color.GRAY
                    }
                } else {
                    if (y <= squareSizePx) {
                        bitmapArray[index] = Color.GRAY
                    } else {
                        bitmapArray[index] = Color.WHITE
                    }
                }
                index ++
            }
        }

        result.setPixels(bitmapArray, 0, dimension, 0, 0, dimension, dimension)

        return result
    }
}
