/*
 * AbsTextView subclass that adds nothing. It offers only the code and inflation constructors.
 */
package co.galtefen.alsma.presentation.view.text

import android.content.Context
import android.util.AttributeSet

/**
 * Text view of a message in the streams (discussion board), in the app's font.
 */
class StreamsTextView : AbsTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
}
