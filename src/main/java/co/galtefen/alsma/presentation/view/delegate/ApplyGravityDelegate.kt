package co.galtefen.alsma.presentation.view.delegate

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

object ApplyGravityDelegate {

    @SuppressLint("RtlHardcoded")
    fun applyGravity(aView: View, aGravity: Int) {

        if (aView.layoutParams is FrameLayout.LayoutParams) {
            val l = aView.layoutParams as FrameLayout.LayoutParams
            l.gravity = updateGravity(l.gravity, aGravity)
            // Reassigning the params makes the view request a new layout.
            aView.layoutParams = l

        } else if (aView.layoutParams is LinearLayout.LayoutParams) {
            val l = aView.layoutParams as LinearLayout.LayoutParams
            l.gravity = updateGravity(l.gravity, aGravity)
            aView.layoutParams = l
        } else if (aView.layoutParams is RelativeLayout.LayoutParams) {
            val l = aView.layoutParams as RelativeLayout.LayoutParams
            // Only an exact match counts, so CENTER_HORIZONTAL combined with a vertical flag adds
            // no rule here.
            if (aGravity == Gravity.CENTER_HORIZONTAL) {
                l.addRule(RelativeLayout.CENTER_HORIZONTAL)
                l.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            if (aGravity == Gravity.CENTER_VERTICAL) {
                l.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            if (aGravity == Gravity.RIGHT) {
                // Left and right rules are mutually removed so a view never stays pinned to both
                // sides.
                l.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                l.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            if (aGravity == Gravity.LEFT) {
                l.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                l.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }

            aView.layoutParams = l
        }
    }


    //if the new gravity sets both axes it replaces the old one,
    //otherwise only the axis it sets is replaced and the other axis of the old gravity is kept
    fun updateGravity(oldGravity: Int, newGravity: Int): Int {

        // Zero passes both "only" checks, so it is not treated as setting both axes and instead
        // leaves the old gravity unchanged. For example, old LEFT|BOTTOM (0x53) with new
        // CENTER_HORIZONTAL (0x01) keeps 0x50 and gives 0x51.
        return if (isBothVerticalAndHorizontalGravity(newGravity))
            newGravity
        else {

            // Horizontal and vertical masks; flags outside them, such as
            // RELATIVE_LAYOUT_DIRECTION, are not kept from the old gravity.
            val horizontal = 0x0007
            val vertical = 0x0070
            val oldVertical = oldGravity and vertical
            val oldHorizontal = oldGravity and horizontal

            //new gravity sets only horizontal attribute
            val resultantGravity = if (isOnlyHorizontalGravity(newGravity))
                oldVertical or newGravity

            //new gravity sets only vertical attribute
            else if (isOnlyVerticalGravity(newGravity))
                oldHorizontal or newGravity

                //if new gravity sets both vertical and horizontal attributes
            else
                ((newGravity and horizontal) or oldHorizontal or  //sets the new horizontal value
                        ((newGravity and vertical) or oldVertical)) //sets the new vertical value

            return resultantGravity
        }
    }

    private fun isBothVerticalAndHorizontalGravity(gravity: Int): Boolean {
        return !isOnlyHorizontalGravity(gravity) && !isOnlyVerticalGravity(gravity)
    }

    private fun hasHorizontalGravity(gravity: Int): Boolean {
        val horizontal = 0x0007
        // Infix "and" binds tighter than "!=", so this evaluates (gravity and horizontal) != 0.
        return gravity and horizontal != 0
    }

    private fun hasVerticalGravity(gravity: Int): Boolean {
        val vertical = 0x0070
        return gravity and vertical != 0
    }


    private fun isOnlyHorizontalGravity(gravity: Int): Boolean {
        val horizontal = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
        // Infix "and" binds tighter than "==", so this evaluates (gravity and horizontal) ==
        // gravity.
        return gravity and horizontal == gravity //true if gravity has horizontal value only
    }

    private fun isOnlyVerticalGravity(gravity: Int): Boolean {
        val vertical = 0x0070
        return gravity and vertical == gravity  //true if gravity has vertical value only
    }

}
