/*
 * A content text view that accepts a number format, a monospace typeface and a line clamp. apply
 * reuses the NumberFormatTextStyle already in textDelegates, or adds a new one if there is none.
 * It then sets the format, turns the style on and reformats the current text, so repeated calls
 * share one delegate.
 */
package co.galtefen.alsma.presentation.view.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import co.galtefen.alsma.data.model.form.style.inversion.ContentStyleable
import co.galtefen.alsma.data.model.form.style.inversion.DataFormatStyleable
import co.galtefen.alsma.data.model.form.style.inversion.LineClampStyleable
import co.galtefen.alsma.data.model.form.style.inversion.MonoSpaceStyleable
import co.galtefen.alsma.presentation.view.text.textStyleHandler.NumberFormatTextStyle

class ContentTextView : AbsTextView, ContentStyleable, DataFormatStyleable, MonoSpaceStyleable, LineClampStyleable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    @SuppressLint("MissingSuperCall")
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
    }

    override fun apply(format: String) {
        // If textDelegates is null, the new style is still used for this call but is not kept.
        var style = textDelegates?.firstOrNull { it is NumberFormatTextStyle } as? NumberFormatTextStyle
        if (style == null) {
            style = NumberFormatTextStyle()
            textDelegates?.add(style)
        }
        style.format = format
        style.turnOn()
        text = style.apply(text)
    }

    override fun applyMonoStyle() {
        typeface = Typeface.MONOSPACE
    }

    /**
     * A null maxLines keeps the current line limit.
     */
    override fun applyLineClampStyle(maxLines: Int?) {
        if (maxLines != null) {
            this.maxLines = maxLines
        }
    }
}
