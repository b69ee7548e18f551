/*
 * Builds the selectable buttons of a radio-style form field. Each child FormEntity becomes a
 * LabelTextView, which is registered in `items` under its model id and added with equal weight to
 * a row the caller supplies. Clicks report the chosen model to RadioControlContainer, which holds
 * the current selection. Selection is then shown through selectControlBy, and setSelected marks a
 * button by id, while deselectAll and disableAll clear that state on every registered button.
 * Styling merges the field's styles with the child's and turns them into a state-list background
 * and a colour state list for the text.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.data.model.form.style.AllowBlankValueStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.PreselectedStyle
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.model.form.style.label.LabelTextColor
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonHeightStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsActiveBorderStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsActiveColorStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsActiveFillStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsBorderStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsBrickStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsDisabledFadeStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsFillStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsFontColorStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsSelectedBorderStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsSelectedFontColorStyle
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.presentation.view.text.FontsHelper
import co.galtefen.alsma.presentation.view.text.LabelTextView
import co.galtefen.alsma.utils.ColorStateListBuilder
import co.galtefen.alsma.utils.DrawableUtils
import co.galtefen.alsma.utils.StateListDrawableBuilder
import java.util.ArrayList

/**
 * Стратегия для создания кнопок выбора
 */
open class ControlButtonStrategy(
    model: FormFieldModelProxy,
    radioControlContainer: RadioControlContainer,
    private val isRadioControlButton: Boolean
) : RadioControlStrategy(model, radioControlContainer) {
    /**
     * Buttons keyed by the decimal string of the child model id. createChildEntity fills it and
     * setSelected reads it. A second child with the same id replaces the earlier entry.
     */
    protected var items = hashMapOf<String, AbsTextView>()
    /**
     * Becomes true once any button receives a custom style in setStylesForRadio; nothing here sets
     * it back to false.
     */
    protected var isCustomDesign: Boolean = false

    /**
     * Clears enabled, selected and checked on every registered button, so each one shows the
     * disabled layer of its background.
     */
    override fun disableAll() {
        // Iterates a snapshot of the values, so a change to `items` during the loop does not
        // affect it.
        ArrayList(items.values).forEach {
            it.isEnabled = false
            it.isSelected = false
            it.isChecked = false
        }
    }

    /**
     * Same as disableAll, but it leaves the enabled state untouched.
     */
    override fun deselectAll() {
        ArrayList(items.values).forEach {
            it.isSelected = false
            it.isChecked = false
        }
    }

    /**
     * Sets resource defaults first, then the text, tag and click handler, then applies style
     * overrides, and finally registers the view. The returned view has no layout params unless a
     * RadioButtonHeightStyle created them.
     */
    override fun createChildEntity(parentView: View, formEntity: FormEntity): View {
        val context = parentView.context
        val getDimenPx: (res: Int) -> Int = context.resources::getDimensionPixelSize
        val view = LabelTextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getDimenPx(R.dimen.radio_control_control_button_text_size).toFloat())
            // This is only the starting colour; setStylesForRadio replaces it, at the latest with
            // a colour state list.
            setTextColor(resources.getColor(R.color.login_btn_text_color))
            typeface = FontsHelper.getTypeFace(context, context.getString(R.string.medium))

            // This baseline selector is always replaced by the state list built in
            // setStylesForRadio.
            background = ContextCompat.getDrawable(context,
                R.drawable.form_view_radio_control_rounded_button_selector)

            text = formEntity.model.name
            tag = formEntity.model.dataName
            val styles = model.styles
            val allowBlankValue = styles.find { it is AllowBlankValueStyle } as? AllowBlankValueStyle
            // Without an AllowBlankValueStyle, a plain control button may be deselected but a
            // radio control button may not. For example, with isRadioControlButton = true and no
            // style, tapping the selected button leaves it selected.
            val isAllowBlankValue = allowBlankValue?.isEnabled() ?: !isRadioControlButton
            // There are three outcomes. Tapping the current selection clears it when blanks are
            // allowed. Tapping another child selects it. Tapping the current selection when blanks
            // are not allowed changes nothing except the user-selection flag and the notification.
            setOnClickListener {
                // Marks the selection as user-made before any change is applied, on every tap,
                // even when nothing changes.
                radioControlContainer.setSelectedByUser()

                if (radioControlContainer.isCurrentSelectedFormField(formEntity.model.realModel)
                    && isAllowBlankValue) {
                    deselectAll()
                    radioControlContainer.setCurrentSelectedFormField(null)
                } else if (!radioControlContainer.isCurrentSelectedFormField(
                        formEntity.model.realModel)) {
                    radioControlContainer.setCurrentSelectedFormField(formEntity.model.realModel)
                    radioControlContainer.selectControlBy(formEntity.model.id)
                }

                // The listener runs only in the VIEW state, and it also runs when the tap left the
                // selection unchanged.
                if (radioControlContainer.state == ViewState.VIEW) {
                    changesListener?.onChanged()
                }
            }
            // The field's styles come before the child's. Where two styles write the same setting,
            // the later one wins, so the child's value overrides the field's.
            setStylesForRadio(styles + formEntity.model.styles, this)

            // Restores the visual selection when this child is already the container's current
            // field, for example when the buttons are created again.
            if (radioControlContainer.isCurrentSelectedFormField(formEntity.model.realModel)) {
                radioControlContainer.setSelectedByUser()
                radioControlContainer.selectControlBy(formEntity.model.id)
            }
        }

        items["${formEntity.model.id}"] = view

        return view
    }

    /**
     * The row is requested again before each child, so the caller can hand back a new row between
     * children.
     */
    override fun addChildEntities(getLastLinearLayout: () -> LinearLayout, childEntities: List<FormEntity>) {
        childEntities.forEach {
            addChildEntity(getLastLinearLayout(), it)
        }
    }

    /**
     * Zero width with weight 1 makes the buttons in one row share its width equally. The height
     * comes from params set by a height style, otherwise from the default dimension.
     */
    protected open fun addChildEntity(lastLinearLayout: LinearLayout, childEntity: FormEntity) {
        val context = lastLinearLayout.context
        val view = createChildEntity(lastLinearLayout, childEntity)
        val getDimenPx: (res: Int) -> Int = context.resources::getDimensionPixelSize
        val params = LinearLayout.LayoutParams(0, view.layoutParams?.height
            ?: getDimenPx(R.dimen.radio_control_control_button_height), 1f).apply {
            leftMargin = getDimenPx(R.dimen.radio_control_control_button_default_margin)
            rightMargin = getDimenPx(R.dimen.radio_control_control_button_default_margin)
            topMargin = getDimenPx(R.dimen.radio_control_control_button_default_margin)
            bottomMargin = getDimenPx(R.dimen.radio_control_control_button_default_margin)
            gravity = Gravity.CENTER
        }
        view.layoutParams = params
        lastLinearLayout.addView(view, params)
    }

    /**
     * Starts from resource and theme defaults, then walks the styles in order so each recognised
     * style overwrites a local setting. It then builds the text colour list and the background
     * from the final values.
     */
    private fun setStylesForRadio(
        stylesForRadio: List<IStyle>,
        textView: LabelTextView
    ): LabelTextView {
        // The stroke colour starts equal to the fill colour, so the border blends into the fill
        // until a border style sets its own colour.
        var radioBtnFillColor = ContextCompat.getColor(textView.context, R.color.form_radio_control_btn)
        var radioBtnStrokeSize = textView.context.resources
            .getDimensionPixelSize(R.dimen.radio_control_control_button_stroke_width)
        var radioBtnStrokeColor = radioBtnFillColor
        var isCustomStyle = false

        var radioBtnActiveFillColor: Int? = null
        // The selected state inherits the unselected stroke width unless a selected or active
        // border style replaces it.
        var radioBtnActiveStrokeSize = radioBtnStrokeSize
        var radioBtnActiveStrokeColor: Int? = radioBtnStrokeColor

        // A colour int of 0 is fully transparent, so disabled buttons show no fill unless a
        // disabled fade style sets one.
        var radioBtnDisabledFadeColor = 0

        // Corner radii stay 0, giving square corners, unless a border style supplies them. They
        // are used only in the custom-style branch.
        var customTopRadius = 0
        var customBottomRadius = 0
        var customLeftRadius = 0
        var customRightRadius = 0

        var customTopRadiusActive = 0
        var customBottomRadiusActive = 0
        var customLeftRadiusActive = 0
        var customRightRadiusActive = 0

        var isCustomLabelTextColorStyle = false

        var textActiveColor: Int? = null
        var textSelectedColor: Int? = 0xFF_000000.toInt()

        var isPreselect = false
        with(App.getApplication(textView.context).colorResources) {
            // The active fill prefers the modal button colour and falls back to the primary
            // colour. The active stroke colour is copied from the fill before the styles run, so a
            // fill style alone does not change the stroke.
            radioBtnActiveFillColor = getColorInt(CR.modal_window_button_color)
                ?: getColorInt(CR.colorPrimary)
            radioBtnActiveStrokeColor = radioBtnActiveFillColor

            // This replaces the initial black with the modal button text colour, or else the
            // toolbar content colour.
            textSelectedColor = getColorInt(CR.modal_window_button_text_color)
                ?: getColorInt(CR.toolbar_content_color)
        }

        // Style order matters. For example, a RadioButtonsBrickStyle forces black text only if a
        // LabelTextColor has not already been applied earlier in the list.
        stylesForRadio.forEach {
            when (it) {
                is RadioButtonHeightStyle -> {
                    // Creates layout params when none are set yet; the styles run while the view
                    // is being built.
                    textView.layoutParams = (textView.layoutParams ?: LinearLayout.LayoutParams(0, 0, 1f)).apply {
                        height = it.synergyDimension.getValue(textView)
                    }
                }
                is RadioButtonsBrickStyle -> {
                    if (!isCustomLabelTextColorStyle) {
                        textView.setTextColor(Color.BLACK)
                    }
                }
                is RadioButtonsActiveColorStyle -> {
                    it.color
                    isCustomStyle = true
                }
                is RadioButtonsDisabledFadeStyle -> {
                    radioBtnDisabledFadeColor = it.color
                    isCustomStyle = true
                }
                is RadioButtonsActiveFillStyle -> {
                    radioBtnActiveFillColor = it.color
                    isCustomStyle = true
                }
                is RadioButtonsFillStyle -> {
                    radioBtnFillColor = it.color
                    isCustomStyle = true
                }
                is RadioButtonsBorderStyle -> {
                    // Only the first border entry sets the stroke width and colour, while the
                    // corner radii are read separately for each side.
                    isCustomStyle = true

                    it.applyStyle(null)

                    it.borders?.firstOrNull()?.let { borderStyle ->
                        radioBtnStrokeSize = borderStyle.size.getValue(textView)
                        radioBtnStrokeColor = borderStyle.color
                    }

                    customTopRadius = it.getRadiusForPosition(Position.TOP, textView)
                    customBottomRadius = it.getRadiusForPosition(Position.BOTTOM, textView)
                    customLeftRadius = it.getRadiusForPosition(Position.LEFT, textView)
                    customRightRadius = it.getRadiusForPosition(Position.RIGHT, textView)
                }

                is RadioButtonsSelectedBorderStyle -> {
                    isCustomStyle = true

                    it.applyStyle(null)

                    it.borders?.firstOrNull()?.let { borderStyle ->
                        radioBtnActiveStrokeSize = borderStyle.size.getValue(textView)
                        radioBtnActiveStrokeColor = borderStyle.color
                    }

                    customTopRadiusActive = it.getRadiusForPosition(Position.TOP, textView)
                    customBottomRadiusActive = it.getRadiusForPosition(Position.BOTTOM, textView)
                    customLeftRadiusActive = it.getRadiusForPosition(Position.LEFT, textView)
                    customRightRadiusActive = it.getRadiusForPosition(Position.RIGHT, textView)
                }

                is RadioButtonsActiveBorderStyle -> {
                    // This writes the same active variables as RadioButtonsSelectedBorderStyle, so
                    // whichever of the two comes later in the list wins.
                    isCustomStyle = true

                    it.applyStyle(null)

                    it.borders?.firstOrNull()?.let { borderStyle ->
                        radioBtnActiveStrokeSize = borderStyle.size.getValue(textView)
                        radioBtnActiveStrokeColor = borderStyle.color
                    }

                    customTopRadiusActive = it.getRadiusForPosition(Position.TOP, textView)
                    customBottomRadiusActive = it.getRadiusForPosition(Position.BOTTOM, textView)
                    customLeftRadiusActive = it.getRadiusForPosition(Position.LEFT, textView)
                    customRightRadiusActive = it.getRadiusForPosition(Position.RIGHT, textView)
                }

                is RadioButtonsFontColorStyle -> {
                    // This is the text colour for the unselected, default state.
                    textActiveColor = it.value
                }

                is RadioButtonsSelectedFontColorStyle -> {
                    textSelectedColor = it.value
                }

                is LabelTextColor -> {
                    isCustomLabelTextColorStyle = true
                    (it as ILabelStyle).apply(textView)
                }

                is PreselectedStyle -> {
                    isPreselect = it.isEnabled
                }

                is StyleApplyHelper<*> -> {
                    // Generic style helpers are applied straight to the view, but only when they
                    // report support for it.
                    if (it.isSupported(textView)) {
                        it.applyStyle(textView)
                    }
                }
            }
        }

        // Unselected text is black unless a label colour was applied above; that colour (or a
        // brick's black) is the one the view already holds, so it survives as the default state.
        if (textActiveColor == null && !isCustomLabelTextColorStyle) textActiveColor = Color.BLACK
        // The selected state falls back to the default text colour when no selected colour is set.
        if (textActiveColor != null
            || textSelectedColor != null) {
            // For example, if a label colour was applied and no font colour style was given,
            // textActiveColor is null. Selected text then uses textSelectedColor, and the default
            // state keeps the view's current default colour.
            textView.setTextColor(ColorStateListBuilder.newBuilder()
                .addState(android.R.attr.state_selected, textSelectedColor ?: textActiveColor!!)
                .addDefaultState(textActiveColor ?: textView.textColors.defaultColor)
                .build())
        }

        // Both branches build the same three-state background; only this branch rounds corners and
        // sets isCustomDesign.
        if (isCustomStyle) {
            isCustomDesign = true

            val activeBackgroundDrawable = GradientDrawable().apply {
                setStroke(radioBtnActiveStrokeSize, radioBtnActiveStrokeColor!!)
                setColor(radioBtnActiveFillColor!!)
                cornerRadii = FloatArray(8).also { cornerRadii ->
                    DrawableUtils.roundCornersBySides(
                        cornerRadii, customLeftRadiusActive, customTopRadiusActive,
                        customRightRadiusActive, customBottomRadiusActive)
                }
            }

            val backgroundDrawable = GradientDrawable().apply {
                setColor(radioBtnFillColor)
                setStroke(radioBtnStrokeSize, radioBtnStrokeColor)
                cornerRadii = FloatArray(8).also { cornerRadii ->
                    DrawableUtils.roundCornersBySides(
                        cornerRadii, customLeftRadius, customTopRadius,
                        customRightRadius, customBottomRadius)
                }
            }

            // A StateListDrawable uses the first matching entry, so a button that is both selected
            // and disabled shows the active layer. disableAll clears selection, so disabled
            // buttons reach the fade colour.
            textView.background = StateListDrawableBuilder.newBuilder()
                .addState(intArrayOf(android.R.attr.state_selected), activeBackgroundDrawable)
                .addState(intArrayOf(-android.R.attr.state_enabled),
                    ColorDrawable(radioBtnDisabledFadeColor))
                .addDefaultState(backgroundDrawable)
                .build()
        } else {
            // Here no border, fill or fade style was seen, so corners stay square and the disabled
            // layer stays transparent.
            val activeBackgroundDrawable = GradientDrawable().apply {
                setStroke(radioBtnActiveStrokeSize, radioBtnActiveStrokeColor!!)
                setColor(radioBtnActiveFillColor!!)
            }

            val backgroundDrawable = GradientDrawable().apply {
                setColor(radioBtnFillColor)
                setStroke(radioBtnStrokeSize, radioBtnStrokeColor)
            }

            textView.background = StateListDrawableBuilder.newBuilder()
                .addState(intArrayOf(android.R.attr.state_selected), activeBackgroundDrawable)
                .addState(intArrayOf(-android.R.attr.state_enabled),
                    ColorDrawable(radioBtnDisabledFadeColor))
                .addDefaultState(backgroundDrawable)
                .build()
        }

        if (isPreselect) {
            // Runs the full click handler, so the container records this child as selected, or
            // clears it if it was already selected and blanks are allowed.
            textView.performClick()
            // Sets the selected state directly as well, because this button is not yet in `items`
            // when the click runs.
            textView.isSelected = true
        }
        return textView
    }

    /**
     * Marks one button as selected and checked and leaves the others unchanged. An id with no
     * registered button is ignored.
     */
    override fun setSelected(id: Long) {
        items["$id"]?.apply {
            isSelected = true
            isChecked = true
        }
    }

}
