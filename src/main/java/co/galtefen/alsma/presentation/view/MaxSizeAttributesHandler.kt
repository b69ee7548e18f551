/*
 * Reads the max width and height attributes of a styleable container and hands them to it.
 */
package co.galtefen.alsma.presentation.view

import android.util.AttributeSet

import co.galtefen.R
import co.galtefen.alsma.presentation.view.containers.IStyleableContainer

class MaxSizeAttributesHandler {

    fun handle(view: IStyleableContainer, attrs: AttributeSet?) {
        val a = view.getAsViewGroup().context.obtainStyledAttributes(attrs, R.styleable.MaxSizeAttrs)
        // Index 1 holds the width and index 0 the height, and an unset attribute gives -1.
        val maxWidth = a.getDimensionPixelSize(1, -1)
        val maxHeight = a.getDimensionPixelSize(0, -1)
        a.recycle()

        view.setMaxSize(maxWidth, maxHeight)
    }

}
