/*
 * A dialog for picking a color with hue, saturation/value and opacity pickers or a row of recent
 * swatches, which hands the result to the caller's callbacks. Every picker and swatch writes into
 * resultColor, whose setter refreshes the preview view and the rgba text field. All views are
 * wired in init, so the binding exists before onCreate attaches it as the content view. Save
 * passes resultColor to onSave and Clear calls onClear, and both then dismiss the dialog.
 */
package co.galtefen.alsma.presentation.dialog.color_picker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.utils.Preferences
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.view.color.HuePicker
import co.galtefen.alsma.presentation.view.color.OpacityPicker
import co.galtefen.alsma.presentation.view.color.RoundRectColorView
import co.galtefen.alsma.presentation.view.color.SatValPicker
import co.galtefen.databinding.DialogColorPickerBinding
import kotlin.math.roundToInt

class ColorPickerDialog(context: Context,
                        private val onSave: (color: Int) -> Unit,
                        private val onClear: () -> Unit)
    : Dialog(context, R.style.ActionSheet) {

    /**
     * Inflated at construction rather than in onCreate, so init can attach listeners and seed
     * values before the view is shown.
     */
    private val binding = DialogColorPickerBinding.inflate(LayoutInflater.from(context))

    /**
     * Starts as opaque white. The initializer sets the backing field directly, so the preview and
     * text field are refreshed only by a later assignment.
     */
    var resultColor = Color.argb(255, 255, 255, 255)
        private set(value) {
            field = value
            binding.resultColorView.setColor(value)

            // Alpha is shown as a fraction with two decimals: 128/255 gives 0.50, so white at
            // alpha 128 reads rgba(255, 255, 255, 0.50).
            val alpha = String.format("%.2f", Color.alpha(value) / 255f)
            binding.textColorField.setText("rgba(${Color.red(value)}, ${Color.green(value)}, ${Color.blue(value)}, $alpha)")
        }

    init {
        window?.apply {
            val app = App.getApplication(context)
            val cr = app.colorResources
            // Clearing the translucent status flag lets the explicit statusBarColor take effect;
            // the !! throws if the theme color is absent.
            this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.statusBarColor = cr.getColorInt(CR.colorPrimaryDark)!!
        }

        binding.saveButton.setOnClickListener {
            onSave(resultColor)
            dismiss()
        }
        binding.clearButton.setOnClickListener {
            onClear()
            dismiss()
        }

        // Recent colors are kept as one semicolon-separated rgba string; when the key is absent, a
        // default list of seven entries is saved and used.
        val latestColors: String = Preferences.getString("latest_color_picker_colors") ?: "rgba(244, 67, 54, 1); rgba(233, 30, 99, 0.94); rgba(156, 93, 176, 0.9); rgba(103, 58, 183, 0.85); rgba(63, 81, 181, 0.8); rgba(33, 150, 243, 0.74); rgba(3, 169, 244, 0.7)".also {
            Preferences.saveString("latest_color_picker_colors", it)
        }

        // Each entry fills the child at the same index, so recentColorsLayout needs at least as
        // many RoundRectColorView children as there are entries, or the cast fails.
        latestColors.split(";")
                .map { it.replace(";", "").trim() }
                .forEachIndexed { index, color ->
                    (binding.recentColorsLayout.getChildAt(index) as RoundRectColorView).apply {
                        val colorInt = SynergyColorParser.parseColor(color)
                        setColor(colorInt)
                        // A swatch tap pushes its hue, saturation, value and alpha into the three
                        // pickers before making it the result.
                        setOnClickListener {
                            val hsv = FloatArray(3)
                            Color.colorToHSV(colorInt, hsv)

                            binding.huePicker.setHue(hsv[0])
                            binding.saturationValuePicker.setSatVal(hsv[1], hsv[2])
                            binding.opacityPicker.setOpacity(Color.alpha(colorInt))

                            resultColor = colorInt
                        }
                    }
                }

        // The pickers are seeded from the starting resultColor, which is converted to HSV once
        // here.
        val hsv = FloatArray(3)
        Color.colorToHSV(resultColor, hsv)
        binding.huePicker.setOnHueChangeListener(object : HuePicker.OnHueChangeListener {
            override fun onHueChanged(hue: Float) {
                // tell satVal panel to change its hue
                binding.saturationValuePicker.setHue(hue)
            }
        })

        binding.huePicker.setHue(hsv[0])

        binding.saturationValuePicker.onSatValChangeListener = (object : SatValPicker.OnSatValChangeListener {
            override fun onColorChanged(result: Int) {
                // The sat/val panel supplies only RGB, so the alpha already in resultColor is
                // kept.
                val alpha = Color.alpha(resultColor)
                val r = Color.red(result)
                val g = Color.green(result)
                val b = Color.blue(result)

                resultColor = Color.argb(alpha, r, g, b)
            }
        })

        binding.saturationValuePicker.setSatVal(hsv[1], hsv[2])

        binding.opacityPicker.setOnOpacityChangedListener(object : OpacityPicker.OnOpacityChangedListener {
            // Opacity arrives as a float on the alpha scale that Color.argb takes and is rounded,
            // so 127.6 becomes 128. RGB is kept, and the sat/val panel is told the new alpha.
            override fun onOpacityChanged(opacity: Float) {
                val r = Color.red(resultColor)
                val g = Color.green(resultColor)
                val b = Color.blue(resultColor)

                resultColor = Color.argb(opacity.roundToInt(), r, g, b)

                binding.saturationValuePicker.setOpacity(opacity.roundToInt())
            }
        })
        binding.opacityPicker.setOpacity(Color.alpha(resultColor))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    companion object {
        /**
         * Only forwards to the constructor; the caller still shows the dialog.
         */
        fun newInstance(context: Context,
                        onSave: (colorInt: Int) -> Unit,
                        onClear: () -> Unit): ColorPickerDialog {

            return ColorPickerDialog(context, onSave, onClear)
        }
    }
}
