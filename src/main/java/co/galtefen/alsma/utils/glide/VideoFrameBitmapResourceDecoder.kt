/*
 * Decodes an image stream from Glide's image-or-video wrapper into a Bitmap and hands it back as a
 * resource tied to Glide's bitmap pool.
 */
package co.galtefen.alsma.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.ImageVideoWrapper
import com.bumptech.glide.load.resource.bitmap.BitmapResource

class VideoFrameBitmapResourceDecoder(
    val context: Context
) : ResourceDecoder<ImageVideoWrapper, Bitmap> {

    /**
     * Glide mixes this id into its cache key, so changing what decode produces without changing
     * the id can serve bitmaps cached by the earlier logic.
     */
    override fun getId(): String {
        return "com.example.MyImageGenerator.v1"
    }

    /**
     * The stream is decoded at the image's own size, and wrapping the bitmap with Glide's pool
     * lets Glide recycle it when the resource is released; a null source throws here.
     */
    override fun decode(source: ImageVideoWrapper?, width: Int, height: Int): Resource<Bitmap> {
        val bitmapPool: BitmapPool = Glide.get(context).getBitmapPool()
        val result = BitmapFactory.decodeStream(source!!.getStream())
        return BitmapResource.obtain(result, bitmapPool)
    }

    private fun rescale(inImage: Bitmap?, outImage: Bitmap, width: Int, height: Int): Bitmap {
        var inImage = inImage
        val matrix = Matrix()
        val ratio =
            if (outImage.width * height > outImage.height * width) height / outImage.height.toFloat() else width / outImage.width.toFloat()
        matrix.setScale(ratio, ratio);
        if (inImage == null) inImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(inImage)
        canvas.drawBitmap(outImage, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
        return inImage
    }
}
