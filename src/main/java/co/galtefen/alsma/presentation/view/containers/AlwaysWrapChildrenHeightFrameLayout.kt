/*
 * A FrameLayout that forces its children, and their own direct children, to wrap content height on
 * every measure pass. Any match-parent or fixed heights set below it are overridden before
 * FrameLayout measures.
 */
package co.galtefen.alsma.presentation.view.containers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children

class AlwaysWrapChildrenHeightFrameLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Force children and their direct children to wrap their content height
        children.forEach {
            // Children without layout params are skipped. Only one level below the direct children
            // is rewritten, so deeper descendants keep their heights.
            it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (it is ViewGroup) {
                it.children.forEach {
                    it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
        // The params must be changed before this call, because FrameLayout reads each child's
        // height params while measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
    }
}
