/*
 * Renders a drawable resource into an ARGB bitmap at its intrinsic size, tints it if a color is
 * given, and wraps it as a map BitmapDescriptor.
 */
package co.galtefen.alsma.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object VectorToBitmapHelper {

    fun getBitmapDescriptor(context: Context, resId: Int, color: Int? = null): BitmapDescriptor {
        val vectorDrawable = ResourcesCompat.getDrawable(context.resources, resId, null)
        // The intrinsic size sets the bitmap size, and bounds then fill the canvas; a missing
        // resource fails on !!.
        val bitmap = Bitmap.createBitmap(vectorDrawable!!.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)

        // The tint is set before draw, so it appears in the rendered bitmap.
        color?.let {
            DrawableCompat.setTint(vectorDrawable, it)
        }

        vectorDrawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

}
