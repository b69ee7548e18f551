/*
 * Draws a button with a label and indicator text over a horizontal progress bar, with rounded
 * corners and elevation. The constructor reads styled attributes for base color, fill color,
 * corner radius and initial progress. It then builds the bar's progress drawable from those
 * colors. The progress, total, buttonText and indicatorText setters push their values into the
 * inflated children.
 */
package co.galtefen.alsma.presentation.wizard.view

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ProgressBar
import co.galtefen.R
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.ColorUtils
import co.galtefen.alsma.utils.DeviceUtils

class WizardProgressBarButtonView : StyleableConstraintLayout {
    private var baseColor: Int = 0
    private var fillColor: Int = 0
    private var cornersRadius: Float = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.wizard_progress_bar_button, this)

        context.obtainStyledAttributes(attrs, R.styleable.WizardProgressBarButtonView).apply {
            // Attributes are read by index within R.styleable.WizardProgressBarButtonView.
            // fillColor defaults to a darkened baseColor, so baseColor must be read first.
            baseColor = getColor(0, Color.parseColor("#3366ff"))
            fillColor = getColor(2, ColorUtils.darken(baseColor))
            cornersRadius = getDimension(1, 0f)
            // This assignment runs the progress setter, which posts the value to the progress bar.
            progress = getInt(3, 0)
            outlineProvider = object : ViewOutlineProvider() {

                private val rect = Rect()

                override fun getOutline(view: View?, outline: Outline?) {
                    // copyBounds is used when a background exists. Only when background is null
                    // does the elvis fall back to the measured size.
                    view?.background?.copyBounds(rect)
                            ?: view?.run {
                                rect.set(0, 0, measuredWidth, measuredHeight)
                            }
                    outline?.setRoundRect(rect, cornersRadius)
                }
            }
            recycle()
        }

        // Together with the rounded outline, this elevation gives a shadow that follows the
        // corners.
        elevation = DeviceUtils.convertDpToPixel(3f, context).toFloat()

        findViewById<ProgressBar>(R.id.progress_bar).progressDrawable = createProgressDrawable()
    }

    private fun createProgressDrawable(): LayerDrawable {
        val progressBarColor = GradientDrawable().apply {
            setColor(baseColor)
            cornerRadius = cornersRadius
        }

        val gradientDrawable = GradientDrawable().apply {
            setColor(fillColor)
            cornerRadius = cornersRadius
        }

        // The fill is clipped horizontally from the start edge, so its width tracks progress over
        // max. For example, progress 2 of total 4 shows the left half in fillColor.
        val fill = ClipDrawable(gradientDrawable, Gravity.START, ClipDrawable.HORIZONTAL)

        val layer = LayerDrawable(arrayOf(progressBarColor, fill)).apply {
            // These ids let ProgressBar find its background and progress layers inside the
            // LayerDrawable.
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
        }
        return layer
    }

    var progress: Int = 0
        set(value) {
            field = value
            // The update is posted and reads the field only when it runs. If several values are
            // set before it runs, the last one wins.
            findViewById<ProgressBar>(R.id.progress_bar)?.post {
                findViewById<ProgressBar>(R.id.progress_bar)?.progress = progress
            }
        }

    /**
     * The initial 1 is stored without running the setter, so the bar keeps its layout max until
     * total is assigned.
     */
    var total: Int = 1
        set(value) {
            field = value
            findViewById<ProgressBar>(R.id.progress_bar)?.max = value
        }

    var buttonText: String = ""
        set(value) {
            field = value
            findViewById<AbsTextView>(R.id.label_text_view)?.text = value
        }

    var indicatorText: String = ""
        set(value) {
            field = value
            findViewById<AbsTextView>(R.id.white_indicator)?.text = value
        }
}
