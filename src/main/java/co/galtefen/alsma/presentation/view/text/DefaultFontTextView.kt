/*
 * Text view that differs from AbsTextView only by answering true to useDefaultFontByDefault. Its
 * three constructors pass their arguments straight to the base class.
 */
package co.galtefen.alsma.presentation.view.text

import android.content.Context
import android.util.AttributeSet

/**
 * Text view that uses the app's default font unless the layout sets useDefaultFont="false".
 */
open class DefaultFontTextView : AbsTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyles: Int) : super(context, attributeSet, defStyles)

    /**
     * The base class reads this flag when the layout gives no useDefaultFont attribute.
     */
    override fun useDefaultFontByDefault(): Boolean = true
}
