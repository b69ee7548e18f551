/*
 * Sets view padding from optional ElementSpace values whose dimensions are resolved against a
 * width. The three short overloads pass the view's measuredWidth on to the matching width-taking
 * overload. For a plain View, padding goes through setPadding and a missing side keeps its current
 * padding. For a CardView, it goes through setContentPadding and a missing side becomes 0.
 */
package co.galtefen.alsma.presentation.view.delegate

import android.view.View

import androidx.cardview.widget.CardView

import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView

object ApplyPaddingDelegate {

    fun applyPadding(
        view: View,
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?,
    ) {
        // The width passed on is 0 if the view has not been measured yet.
        applyPadding(view, left, top, right, bottom, view.measuredWidth)
    }

    fun applyPadding(
        view: CardView,
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?,
    ) {
        applyPadding(view, left, top, right, bottom, view.measuredWidth)
    }

    fun applyPadding(
        view: StyleableCardView,
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?,
    ) {
        // The cast selects the CardView overload, so the values go to setContentPadding rather
        // than setPadding.
        applyPadding(view as CardView, left, top, right, bottom, view.measuredWidth)
    }

    /**
     *
     * @param viewWidth width dependent of paddings
     * @param left is padding left
     * @param top is padding top
     * @param right is padding right
     * @param bottom is padding bottom
     */
    fun applyPadding(
        view: View,
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?,
        viewWidth: Int,
    ) {
        // A side uses its dimension's value for viewWidth, with 0 as the third argument; a null
        // ElementSpace or null synergyDimension keeps the view's current padding on that side.
        val paddingLeft = left?.synergyDimension?.getValue(view.context, viewWidth, 0) ?: view.paddingLeft
        val paddingTop = top?.synergyDimension?.getValue(view.context, viewWidth, 0) ?: view.paddingTop
        val paddingRight = right?.synergyDimension?.getValue(view.context, viewWidth, 0) ?: view.paddingRight
        val paddingBottom = bottom?.synergyDimension?.getValue(view.context, viewWidth, 0) ?: view.paddingBottom
        view.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
        )
    }

    /**
     *
     * @param viewWidth width dependent of paddings
     * @param left is padding left
     * @param top is padding top
     * @param right is padding right
     * @param bottom is padding bottom
     */
    fun applyPadding(
        view: CardView,
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?,
        viewWidth: Int,
    ) {
        // Unlike the View overload, a missing side becomes 0 here, so content padding set earlier
        // on that side is cleared.
        val paddingLeft = left?.synergyDimension?.getValue(view.context, viewWidth, 0) ?: 0
        val paddingTop = top?.synergyDimension?.getValue(view.context, viewWidth, 0) ?: 0
        val paddingRight = right?.synergyDimension?.getValue(view.context, viewWidth, 0) ?: 0
        val paddingBottom = bottom?.synergyDimension?.getValue(view.context, viewWidth, 0) ?: 0
        view.setContentPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
        )
    }

}
