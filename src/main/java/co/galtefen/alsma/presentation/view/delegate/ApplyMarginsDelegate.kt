package co.galtefen.alsma.presentation.view.delegate

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.utils.DeviceUtils

object ApplyMarginsDelegate {

  
    /**
     *
     * @param left is margin left
     * @param top is margin top
     * @param right is margin right
     * @param bottom is margin bottom
     */
    fun applyMargins(view: View, left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        // measuredWidth is zero before the first measure pass, so width-relative margins resolve
        // against zero.
        applyMargins(view, view.measuredWidth, left, top, right, bottom)
    }

    /**
     *
     * @param aWidthSpace width dependent of margins
     * @param left is margin left
     * @param top is margin top
     * @param right is margin right
     * @param bottom is margin bottom
     */
    fun applyMargins(
        aView: View,
        aWidthSpace: Int,
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?
    ) {
        if (aView.layoutParams == null) { // layout params are null
            //retry later, once the view has layout params
            aView.post { applyMargins(aView, aWidthSpace, left, top, right, bottom) }
            return
        }

        val layoutParams = aView.layoutParams
        if (layoutParams !is ViewGroup.MarginLayoutParams) {
            // Params that cannot hold margins are left untouched and nothing is retried.
            return
        }
        var leftMargin = left?.synergyDimension?.getValue(aView, aWidthSpace)
        var topMargin = top?.synergyDimension?.getValue(aView, aWidthSpace)
        var rightMargin = right?.synergyDimension?.getValue(aView, aWidthSpace)
        var bottomMargin = bottom?.synergyDimension?.getValue(aView, aWidthSpace)

        // Left and right are written as start and end, so they swap under right-to-left layout;
        // null sides keep their current margin.
        leftMargin?.let { layoutParams.marginStart = it }
        topMargin?.let { layoutParams.topMargin = it }
        rightMargin?.let { layoutParams.marginEnd = it }
        bottomMargin?.let { layoutParams.bottomMargin = it }
        aView.layoutParams = layoutParams
    }

    /**
     * Applies margins given in dp to layout params; null sides are set to zero
     */
    fun applyMargins(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?) {
        if (view.layoutParams == null) { // layout params are null
            //retry later, once the view has layout params
            view.post { applyMargins(view, left, top, right, bottom) }
            return
        }
        val context = view.context

        val layoutParams = view.layoutParams
        if (layoutParams !is ViewGroup.MarginLayoutParams) {
            return
        }

        // Unlike the ElementSpace overload, a null side resets that margin to zero.
        val leftMargin = left?.let { DeviceUtils.convertDpToPixel(it, context) } ?: 0
        val topMargin = top?.let { DeviceUtils.convertDpToPixel(it, context) } ?: 0
        val rightMargin = right?.let { DeviceUtils.convertDpToPixel(it, context) } ?: 0
        val bottomMargin = bottom?.let { DeviceUtils.convertDpToPixel(it, context) } ?: 0

        layoutParams.apply {
            marginStart = leftMargin
            this.topMargin = topMargin
            marginEnd = rightMargin
            this.bottomMargin = bottomMargin
        }

        view.layoutParams = layoutParams
    }
}
