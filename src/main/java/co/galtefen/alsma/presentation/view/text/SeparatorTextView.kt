/*
 * AbsTextView subclass with no behaviour of its own. It offers only the code and inflation
 * constructors, so no default-style constructor is available.
 */
package co.galtefen.alsma.presentation.view.text

import android.content.Context
import android.util.AttributeSet

/**
 * Text view placed between the children of a group to show the group's separator text. The group
 * finds its separators by this type to show or hide them.
 */
class SeparatorTextView : AbsTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
}
