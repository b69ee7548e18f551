/*
 * A label whose width can come from a style dimension that may need a known size before it
 * resolves. setViewWidthFromStyle first tries to resolve the dimension against the parent. If it
 * gets a positive value, it sets the layout width at once. Otherwise the dimension is kept, and
 * onMeasure resolves it once the measure spec gives a positive width. The stored dimension is then
 * cleared, so each style call sets the width only once.
 */
package co.galtefen.alsma.presentation.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ViewWidthStyleable
import co.galtefen.alsma.data.model.form.style.inversion.VisibilityEditable
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle
import co.galtefen.alsma.presentation.view.text.textStyleHandler.TrimParagraphTagTextStyleHandler

class LabelTextView : AbsTextView, LabelStyleable, VisibilityEditable, ViewWidthStyleable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private var labelWidthStyleDimension: SynergyDimension? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This pass still measures with the old spec. The parent reads the new layoutParams width
        // only on a later layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val finalRef = labelWidthStyleDimension
        if (finalRef != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // A zero size, such as from an unspecified spec, leaves the dimension pending until
            // the next measure.
            if (width > 0) {
                layoutParams.width = finalRef.getValue(context, width, 0)
                labelWidthStyleDimension =
                    null//после того как сгрязал ширину в пиксели обнуляем оригинальный размер
                invalidate()
            }
        }
    }

    override fun applyVisibility(visibility: Int) {
        this.visibility = visibility
    }

    override fun setViewWidthFromStyle(dimension: SynergyDimension?) {
        // Clears any earlier max width so that it cannot cap the width set here.
        maxWidth = Int.MAX_VALUE
        labelWidthStyleDimension = dimension
        if (dimension != null && parent is View) {
            val value = dimension.getValue(parent as View)
            if (value > 0) {
                layoutParams.width = value
                labelWidthStyleDimension = null
                invalidate()
            }
        }
    }

    override fun applyRichTextStyle(aParentRTStyle: RichTextStyle) {
        // Adds the trim handler at most once, before the parent class applies the rich text style.
        if (textDelegates?.firstOrNull { it is TrimParagraphTagTextStyleHandler } == null)
            textDelegates?.add(TrimParagraphTagTextStyleHandler())
        super.applyRichTextStyle(aParentRTStyle)
    }
}
