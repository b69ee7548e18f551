/*
 * Styles an AppCompatImageView from form style models. Each interface callback (visibility,
 * margins, padding, scale type, border, matrix position, dropdown arrow) maps a model onto Android
 * view properties or hands it to a delegate. Background attributes from XML are applied once at
 * construction, before any of these callbacks can run. Borders are not drawn here: applyBorder
 * only builds roundedCornersTransformation, which callers read. The vertical-align rule from
 * applyToMatrix is stored and applied again on every frame change, and circle mode changes
 * measurement so the view stays square.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.ImageView.ScaleType
import androidx.appcompat.widget.AppCompatImageView
import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.dropdown.DecorativeArrow
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownArrowStyle
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.image.ImageBackgroundStyle.ImageScaleType
import co.galtefen.alsma.data.model.form.style.image.ImageMatrixPosition
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.ImageMatrixStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ImageScaleAppliable
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.VisibilityEditable
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.utils.glide.RoundedCornersTransformation
import co.galtefen.alsma.utils.glide.RoundedCornersTransformation.CornerType

class AbsImageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatImageView(context, attributeSet, defStyle)
    , VisibilityEditable
    , MarginStyleable
    , PaddingStyleable
    , ImageScaleAppliable
    , DecorativeBorder
    , ImageMatrixStyleable
    , DecorativeArrow {

    // When true, onMeasure forces a square size. Only setShowAsCircle sets it.
    private var isShowAsCircle: Boolean = false
    // Last position passed to applyToMatrix, kept so setFrame can apply it again. Null means no
    // adjustment.
    private var imageMatrixStyle: ImageMatrixPosition? = null

    // Built by applyBorder and left unchanged when no border has a positive radius, so an earlier
    // value survives a later call without rounded corners.
    var roundedCornersTransformation: RoundedCornersTransformation? = null
        private set

    init {
        BackgroundGeneratorAttributesHandler().handle(this, attributeSet)
    }

    fun setShowAsCircle(aShowAsCircle: Boolean) {
        isShowAsCircle = aShowAsCircle
    }

    // The matrix rule runs before the superclass sets the frame, so the scale type is already
    // FIT_START when the new bounds are applied.
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        recalculateImageMatrix()
        return super.setFrame(l, t, r, b)
    }

    override fun applyBorder(borderDecoration: BorderDecoration) {
        // The radius comes from the border with the largest positive radius. Borders with a
        // missing or zero radius are skipped, and if none remain the radius falls back to 0 below.
        val cornerRadius = borderDecoration.borders
            ?.filter { (it.radius?.value ?: 0f) > 0f }
            ?.maxByOrNull { it.radius?.value ?: 0f }
            ?.radius?.getValue(this)

        // Border size is the largest size across all borders, whether or not they are rounded.
        val borderSize = borderDecoration.borders
            ?.maxByOrNull { it.size.value }
            ?.size?.getValue(this)

        // One corner type per rounded border, in list order. For example, borders LEFT with radius
        // 4 and TOP with radius 8 give corners LEFT and TOP, with the radius taken from the 8.
        val cornerTypes = borderDecoration.borders?.filter { (it.radius?.value ?: 0f) > 0f }
            ?.map { (it.position?.let(::positionToCorner)) }?.toTypedArray() as Array<RoundedCornersTransformation.CornerType>?

        cornerTypes?.let {
            if (it.isNotEmpty()) roundedCornersTransformation =
                    RoundedCornersTransformation(context, cornerRadius ?: 0, borderSize
                        ?: 0, cornerTypes)
        }
    }

    private fun positionToCorner(position: Position): CornerType {
        return when (position) {
            Position.LEFT -> CornerType.LEFT
            Position.TOP -> CornerType.TOP
            Position.RIGHT -> CornerType.RIGHT
            Position.BOTTOM -> CornerType.BOTTOM
        }
    }

    override fun applyVisibility(visibility: Int) {
        setVisibility(visibility)
    }

    override fun applyMargins(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)
    }

    override fun applyPadding(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
    }

    // CONTAIN keeps the whole image inside the bounds, while COVER fills the bounds and crops the
    // image.
    override fun applyImageScaleType(imageScaleType: ImageScaleType) {
        scaleType = mapImageScaleTypeToAndroidScaleType(imageScaleType)
    }

    private fun mapImageScaleTypeToAndroidScaleType(imageScaleType: ImageScaleType): ScaleType {
        return when (imageScaleType) {
            ImageScaleType.CONTAIN -> ScaleType.FIT_CENTER
            ImageScaleType.COVER -> ScaleType.CENTER_CROP
        }
    }

    override fun applyToMatrix(imageMatrixPosition: ImageMatrixPosition) {
        imageMatrixStyle = imageMatrixPosition
        recalculateImageMatrix()
    }

    // Only a TOP vertical alignment changes anything, switching to FIT_START. Other alignments
    // leave the current scale type untouched, including one set by applyImageScaleType.
    private fun recalculateImageMatrix() {
        val imageMatrixStyle = imageMatrixStyle ?: return

        if (imageMatrixStyle.verticalAlign == TextAlign.VerAlign.TOP) {
            scaleType = ScaleType.FIT_START
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Circle mode uses the smaller of the two spec sizes for both sides, so specs of 300 by
        // 200 give 200 by 200. It ignores the spec modes and whatever super measured.
        if (isShowAsCircle) {
            var widthSize = MeasureSpec.getSize(widthMeasureSpec)
            var heightSize = MeasureSpec.getSize(heightMeasureSpec)

            widthSize = if (widthSize > heightSize) heightSize else widthSize
            heightSize = widthSize

            setMeasuredDimension(widthSize, heightSize)
        }
    }

    // Tints the image with the arrow color and replaces the layout params width and height with
    // the arrow size resolved against this view. layoutParams must be non-null here.
    override fun applyArrow(dropDownArrow: DropDownArrowStyle.Arrow) {
        setColorFilter(dropDownArrow.color)
        layoutParams = layoutParams.apply {
            width = dropDownArrow.width.getValue(this@AbsImageView)
            height = dropDownArrow.height.getValue(this@AbsImageView)
        }
    }

}
