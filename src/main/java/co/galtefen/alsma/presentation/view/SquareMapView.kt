/*
 * A map view that measures itself as a square whenever its height is unconstrained, as inside a
 * vertical scroll container.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

class SquareMapView : MapView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, options: GoogleMapOptions?) : super(context, options)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, with an UNSPECIFIED height and a 600 px width spec, the height spec becomes
        // EXACTLY 600; any other height mode passes through unchanged.
        super.onMeasure(widthMeasureSpec, if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY) else heightMeasureSpec)
    }
}
