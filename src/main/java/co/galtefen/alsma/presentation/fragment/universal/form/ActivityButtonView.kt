/*
 * Builds a form button from a FormEntity and decides what a tap on it does. getView inflates the
 * binding once, fills in text, image and click listener, then applyStyles turns the model's styles
 * into alignment, width, background, font and side-line decoration; applyStylesAfterParent runs
 * that pass again on the same binding. A tap is ignored while the button is greyed or drawn as a
 * line label, may first need the user to confirm, and then reaches handleClick, which picks one
 * action from the model's classifications, styles and data name. The form constructor reports
 * actions through IFormEventsHandler, while the other constructor reports only the final fallback
 * click through IActivityButtonEvents.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.style.ConfirmationTextStyle
import co.galtefen.alsma.data.model.form.style.DataNameInMacrosStyle
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.LabelWithLinesOnSides
import co.galtefen.alsma.data.model.form.style.PassItemId
import co.galtefen.alsma.data.model.form.style.PopupWarning
import co.galtefen.alsma.data.model.form.style.ResetMarginStyle
import co.galtefen.alsma.data.model.form.style.SubmitCurrentFormStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonOnlyDotStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonWidth
import co.galtefen.alsma.data.model.form.style.ad.BackgroundColor
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBgColor
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBorderColor
import co.galtefen.alsma.data.model.form.style.ad.button.BtnBorderSize
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontStyle
import co.galtefen.alsma.data.model.form.style.ad.button.BtnFontWeight
import co.galtefen.alsma.data.model.form.style.general.GrayedStyle
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.label.LabelTextColor
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.group.WeightValueHolder
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder
import co.galtefen.alsma.utils.ClickableHelper
import co.galtefen.alsma.utils.ColorUtils
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.StateListDrawableUtils
import co.galtefen.databinding.LayoutActivityButtonFormViewBinding

open class ActivityButtonView : FormView, FormView.SingleView, ApplyStyleAfterParent, WeightValueHolder {

    /**
     * Set only by the form constructor; when it is null, every handler-specific branch in
     * handleClick is skipped and the click falls through to events.
     */
    private val eventsHandler: IFormEventsHandler?
    private val events: IActivityButtonEvents?
    protected var binding: LayoutActivityButtonFormViewBinding? = null
    /**
     * Fixed once in init, so it stays false for views made with the IActivityButtonEvents
     * constructor, which never calls init.
     */
    private var isOnlyDot: Boolean = false
    /**
     * Refreshed on each data-set callback from the GrayedStyle; it disables the root only in
     * ViewState.VIEW and blocks clicks in every state.
     */
    private var isGreyed: Boolean = false
    override var weight: String? = null
    /**
     * Applied in getView as top and bottom margin and also added twice to the layout height, so
     * changing it after inflation has no effect.
     */
    protected var verticalMargins: Int = 0
    protected var isLineVisible: Boolean = false

    constructor(context: Context, model: FormEntity, eventsHandler: IFormEventsHandler?) : super(model) {
        this.eventsHandler = eventsHandler
        events = null
        // init runs before the margin lookup; it only registers a listener, so binding is still
        // null at this point.
        init(model)
        val resources: Resources = context.resources

        verticalMargins = resources
                .getDimensionPixelSize(R.dimen.form_activity_button_vertical_margin)
        isLineVisible = true
    }


    /**
     * This constructor does not call init, so there is no only-dot check, no greyed tracking and
     * no visibility refresh on data changes.
     */
    constructor(model: FormEntity, events: IActivityButtonEvents) : super(model) {
        eventsHandler = null
        this.events = events
        verticalMargins = 0
        isLineVisible = false
    }

    private fun init(model: FormEntity) {
        isOnlyDot = model.model.getStyle(ActionButtonOnlyDotStyle::class.java).isPresent
        // The listener can fire before getView has run; the elvis return then skips
        // checkVisibility until a binding exists.
        model.setOnDataSetListener {
            val isGreyedStyle = this.model.getStyle(GrayedStyle::class.java)
            isGreyed = isGreyedStyle.isPresent && isGreyedStyle.get().isEnabled
            binding?.let {
                if (state == ViewState.VIEW) {
                    it.root.isEnabled = !isGreyed
                }
            } ?: return@setOnDataSetListener
            checkVisibility()
        }
    }

    override fun getView(root: ViewGroup?): View? {
        // Inflates only once; later calls return the same allRoot, and a call with a null root
        // before inflation returns null.
        if (binding == null && root != null) {
            val inflater = LayoutInflater.from(root.context)
            binding = LayoutActivityButtonFormViewBinding.inflate(inflater, root, false)
            val view: View = binding!!.allRoot
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = verticalMargins
            layoutParams.bottomMargin = verticalMargins
            // The height grows by both margins, so with a 40px layout height and 8px margins the
            // view gets 56px including its margins.
            binding!!.allRoot.layoutParams.height += verticalMargins * 2
            binding!!.allRoot.layoutParams = layoutParams
            binding!!.isLineVisible = isLineVisible
            binding?.let {
                if (state == ViewState.VIEW) {
                    // Repeats the listener's greyed check because the data may have been set
                    // before the binding existed.
                    it.root.isEnabled = !isGreyed
                }
            }
            // A single dot replaces the model name when ActionButtonOnlyDotStyle is present.
            binding!!.text = if (isOnlyDot) "." else model.name
            binding!!.imagePlaceholder = DrawablePlaceholder()
            if (model.imageUrl != null) {
                binding!!.setImage(ImageData.ofRelativeUrl(model.imageUrl, false))
                binding!!.isImageVisible = true
            }

            var hideButton = false
            val styles = model.styles
            val lineStyle = styles.firstOrNull {
                it is LabelWithLinesOnSides
            }
            // A button decorated with lines on its sides acts as a label, so its click listener
            // returns at once.
            hideButton = lineStyle != null
            binding!!.setClickListener(View.OnClickListener {
                if (isGreyed || hideButton) return@OnClickListener
                // Without a PopupWarning style the action runs directly and no confirmation is
                // shown.
                if (!model.getStyle(PopupWarning::class.java).isPresent) {
                    handleClick()
                    return@OnClickListener
                }
                val styles = model.styles
                val dataNameInPopupStyle = styles.filterIsInstance<DataNameInMacrosStyle>().firstOrNull()
                val dataNamesInPopup = dataNameInPopupStyle?.getValues()?.toTypedArray()
                val overrideValueStyle = styles.firstOrNull {
                    it is ConfirmationTextStyle
                }

                val overrideValue = overrideValueStyle as? ConfirmationTextStyle

                // ConfirmationTextStyle overrides the PopupWarning value; the chosen value is a
                // key that stringResources resolves into the dialog text.
                val popupWarningText = overrideValue?.value ?: model.getStyle(PopupWarning::class.java).get().value
                val text = App.getApplication(binding!!.allRoot.context).stringResources.getString(popupWarningText)
                // values follow the order in which their data names appear in the warning text
                val dataToShow = dataNamesInPopup?.sortedBy { ds ->
                    text.indexOf(ds)
                }?.map { form?.getFormViewByDataName(it)?.data }?.map {
                    // Only text-locale data contributes its first localized value; any other data
                    // type is dropped by filterNotNull, which moves the later values forward.
                    when (it) {
                        is TextLocaleFormDataModel -> it.value?.getOrNull(0)?.value
                        else -> null
                    }
                }?.filterNotNull()

                // In both modes the action runs only after the user confirms, and then the dialog
                // is dismissed. Standalone mode shows the app's own dialog.
                val onOk = DialogInterface.OnClickListener { dialog: DialogInterface, _ ->
                    handleClick()
                    dialog.dismiss()
                }
                // Without a form handler the resolved text is shown as is, and the dataToShow
                // values are not used.
                if (eventsHandler == null) {
                    val strings = App.getApplication(binding!!.allRoot.context).stringResources
                    DeviceUtils.createAlertDialogBuilder(binding!!.allRoot.context)
                            .setMessage(text)
                            .setPositiveButton(strings.getString(SR.ok_btn_text), onOk)
                            .setNegativeButton(strings.getString(SR.cancel_text), null)
                            .show()
                    return@OnClickListener
                }
                // The form handler gets the unresolved key plus the ordered values and calls onOk
                // after the user confirms.
                eventsHandler.showDialogWithTextResourceId(popupWarningText, dataToShow?.toTypedArray(), null, null, onOk)
            })
            val context = binding!!.root.context
            applyStyles(context)
        }
        return if (binding != null) binding!!.allRoot else null
    }

    /**
     * Checks run in a fixed order and the first match wins: EM classification, submit-form style,
     * then the data-name actions, then the generic fallback. The set_field_value step is the one
     * step that does not return.
     */
    private fun handleClick() {
        val emClassificationList = emClassificationList
        // A non-null result from the EM test hands the whole click to the form handler; with no
        // handler the tap does nothing.
        if (ClickableHelper.testOnClickEM(emClassificationList) != null) {
            eventsHandler?.onClick(this)
            return
        }

        val submitCurrentFormStyle = model.getStyle(SubmitCurrentFormStyle::class.java)
        // Once this style is present, nothing below runs, even when there is no form handler to
        // submit through.
        if (submitCurrentFormStyle.isPresent) {
            if (eventsHandler != null) {
                eventsHandler.submitForm {
                    // After a submit, routing happens only when the form is an IExplorableRouter
                    // and has no server-response event of its own; otherwise the callback stops.
                    val linkOptionRouter = form as? IExplorableRouter ?: return@submitForm
                    if (form?.hasOnServerResponseEventModel() == true) return@submitForm
                    val linkOptionInfo = model.linkOptionInfo
                    if (linkOptionInfo != null) {
                        linkOptionRouter.handleLinkOption(linkOptionInfo, null)
                    } else {
                        // With no link option the screen goes back unless the form asks to stay on
                        // it after submit.
                        val preventBack = form?.shouldPreventPerformBackOnSubmit() ?: false
                        if (preventBack) return@submitForm
                        linkOptionRouter.performBackClick()
                    }
                }
            }
            return
        }

        // The field name comes from this classification's value and the new value from its
        // new_value child; both must be non-null to update the field.
        val set = model
                .classificationsHierarchy?.asSequence()?.find {
                    it?.classificationSymbolicName == "set_field_value"
                }
        if (set != null) {
            val field = set.valueAsString
            val value = set.childClassifications?.find {
                it.classificationSymbolicName == "new_value"
            }?.valueAsString
            if (field != null && value != null) {
                eventsHandler?.setFieldValue(field, value)
            }
        }

        // Each data-name branch returns only when a form handler exists; without one the click
        // drops through to events at the end.
        if ("enter_network" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.enterNetwork(model.id.toString())
                return
            }
        }

        if ("check_in" == model.dataName) {
            if (eventsHandler != null) {
                val data = Bundle()
                // The activity name is passed to the QR scan screen under this key.
                data.putString("KEY_ACTIVITY_NAME", model.dataName)
                eventsHandler.launchQrScan(data, true)
                return
            }
        }

        if ("submit_survey" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.submitSurveyAsSubmit(model)
                return
            }
        }

        if ("event_zoom_join_conference_btn" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.joinZoomMeeting(model)
                return
            }
        }

        if ("event_zoom_start_conference_btn" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.startZoomMeeting(model)
                return
            }
        }

        if ("event_zoom_start_webinar_btn" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.startZoomWebinarMeeting(model)
                return
            }
        }

        if ("event_zoom_join_conference_host_btn" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.joinZoomMeetingAsHost(model)
                return
            }
        }

        if ("event_zoom_join_webinar_btn" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.joinZoomWebinarMeeting(model)
                return
            }
        }

        if ("event_zoom_join_webinar_host_btn" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.joinZoomWebinarMeetingAsHost(model)
                return
            }
        }

        if ("join_live_stream" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.showPseudoLiveStream(this, model)
                return
            }
        }

        if ("print" == model.dataName) {
            if (eventsHandler != null) {
                eventsHandler.downloadAndShareFile(this, model)
                return
            }
        }

        // Reached when no earlier branch returned, including every data-name branch skipped for
        // lack of a handler.
        if (eventsHandler == null) {
            events!!.onClick(formEntity)
        } else {
            // Without a selection view the activity is submitted and then shown; with one,
            // PassItemId opens it in VIEW state and any other case opens it in ADD state.
            if (model.selectionViewId == null) {
                eventsHandler.submitActivityAndShowView(this, model, form)
            } else {
                val viewState = if (model.styles.any { it is PassItemId }) ViewState.VIEW else ViewState.ADD
                eventsHandler.showScreen(model, model.selectionViewId, viewState)
            }
        }
    }

    /**
     * Dereferences the binding, so it must only be called after getView has inflated the view.
     */
    override fun applyStylesAfterParent() {
        val context: Context = binding!!.root.context
        applyStyles(context)
    }

    private fun applyStyles(context: Context) {
        val styles = model.styles
        // Drawable-forming styles and the Btn* styles are removed from the generic pass because
        // the background and font code below handles them.
        val drawableFormingStyles = styles.filterIsInstance<DrawableFormingStyle>()
        val haveStyleLabelWithLines = styles.filterIsInstance<LabelWithLinesOnSides>().isNotEmpty()
        val isDrawableSet = drawableFormingStyles.isNotEmpty()


        binding!!.textView.lineHeight

        styles.asSequence()
                .filterNot {
                    it is DrawableFormingStyle
                }
                .filterNot {
                    it is BtnBorderSize
                }
                .filterNot {
                    it is BtnBorderColor
                }
                .filterNot {
                    it is BtnFontWeight
                }
                .filterNot {
                    it is BtnFontStyle
                }
                .filterNot {
                    it is BtnBgColor
                }
                .onEach { style ->
                    if (style is StyleApplyHelper<*>) {
                        // A style applies separately to the text and to allRoot wherever it is
                        // supported; alignment styles also apply to the root so that the content
                        // moves within the button.
                        if (style.isSupported(binding!!.textView)) {
                            style.applyStyle(binding!!.textView)
                            if (style is HAlignStyle || style is VAlignStyle) {
                                style.applyStyle(binding!!.root)
                            }
                        }
                        if (style.isSupported(binding!!.allRoot)) {
                            style.applyStyle(binding!!.allRoot)
                        }
                    } else if (style is ActionButtonWidth) {
                        // Only AUTO and "100%" are handled; any other width value is ignored.
                        // "100%" clears the root margins so the button fills its parent.
                        if (style.value == ActionButtonWidth.AUTO) {
                            style.setAutoWidth(binding!!.allRoot, binding!!.textView)
                        } else if (style.value == "100%") {
                            val layoutParams = binding!!.root.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.setMargins(0, 0, 0, 0)
                            binding!!.root.layoutParams = layoutParams
                        }
                    }
                }
                .toList()
                .forEach { style ->

                    if (style is LabelTextColor) {
                        style.applyStyle(binding!!.textView)
                    }
                }

        // Any drawable-forming style replaces the whole border and colour logic below.
        if (isDrawableSet) {
            val background = DrawableGenerator.fromStyles(context, drawableFormingStyles)
            binding!!.root.background = background
        } else {
            val borderColor = model.getStyle(BtnBorderColor::class.java)
            val borderSize = model.getStyle(BtnBorderSize::class.java)
            // BtnBgColor wins over the generic BackgroundColor; with neither, the theme's main
            // button colors are used.
            val backgroundColor = model.getStyle(BtnBgColor::class.java).map { it.value }.orElse(model.getStyle(BackgroundColor::class.java).map { it.colorValue }.orElse(null))
            val radius = DeviceUtils.convertDpToPixel(2f, binding!!.root.context)


            val colorResources = App.getApplication(binding!!.root.context).colorResources

            var bgpressedColor = colorResources.getColorInt(CR.color_button_main_bg_pressed)!!
            var bgColor = colorResources.getColorInt(CR.color_button_main_bg)!!
            val bgDisabledColor = colorResources.getColorInt(CR.color_button_bg_disabled)!!

            val drawable: StateListDrawable

            // A border is drawn only when both colour and size are present; a colour or size alone
            // falls to the branches without a border.
            if (borderColor.isPresent && borderSize.isPresent) {
                val color = borderColor.get().value!!
                val size = borderSize.get().value

                if (backgroundColor != null) {
                    // The pressed state is a darker version of the custom background, so pressed
                    // and normal colours always stay as a pair.
                    bgpressedColor = ColorUtils.darken(backgroundColor)
                    bgColor = backgroundColor
                }
                drawable = StateListDrawableUtils.generateButtonBackground(
                        color, size, bgpressedColor, bgColor, bgDisabledColor, radius)
            } else if (backgroundColor != null) {
                drawable = StateListDrawableUtils.generateButtonBackground(
                        0, 0, ColorUtils.darken(backgroundColor), backgroundColor, bgDisabledColor, radius
                )
            } else {
                drawable = StateListDrawableUtils.generateButtonBackground(
                        0,
                        0,
                        bgpressedColor,
                        bgColor,
                        bgDisabledColor,
                        radius
                )
            }
            binding!!.root.background = drawable
        }

        val btnFontStyle = model.getStyle(BtnFontStyle::class.java)
        val btnFontWeight = model.getStyle(BtnFontWeight::class.java)
        // Both font styles together give bold italic; a single one gives italic or bold, and with
        // neither the font is left unchanged.
        if (btnFontStyle.isPresent && btnFontWeight.isPresent) {
            binding!!.textView.setFontStyle(R.string.bold_italic)
        } else if (btnFontStyle.isPresent) {
            binding!!.textView.setFontStyle(R.string.italic)
        } else if (btnFontWeight.isPresent) {
            binding!!.textView.setFontStyle(R.string.bold)
        }
        // Applied after the width style, so a reset can undo the margins that "100%" cleared.
        val resetMarginStyle = styles.firstOrNull { it is ResetMarginStyle }
        resetMarginStyle?.let {
            (it as ResetMarginStyle).applyStyle(binding!!.root)
        }
        if (haveStyleLabelWithLines) {
            // Runs last so that the label layout overrides the background and sizes set above.
            handleWithLinesOnSideStyle()
        }
    }

    private fun handleWithLinesOnSideStyle() {
        val params = binding?.allRoot?.layoutParams
        // Fixed-height button params are replaced with wrap_content on both allRoot and root so
        // that the label sizes to its text.
        params?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        binding?.allRoot?.layoutParams = params
        val parentParams = binding?.root?.layoutParams
        parentParams?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        binding?.root?.layoutParams = parentParams
        binding?.root?.setBackgroundColor(Color.TRANSPARENT)
        binding?.icon?.visibility = View.GONE
        // The side lines take the label text colour when one is set; otherwise they keep their
        // layout colour.
        val defaultColor = model.styles.firstOrNull { it is LabelTextColor } as LabelTextColor?

        if (defaultColor != null) {
            binding?.leftLine?.setBackgroundColor(SynergyColorParser.parseColor(defaultColor.value))
            binding?.rightLine?.setBackgroundColor(SynergyColorParser.parseColor(defaultColor.value))
        }
        binding?.leftLine?.visibility = View.VISIBLE
        binding?.rightLine?.visibility = View.VISIBLE
        // Turns off the separate line that the form constructor enabled in getView.
        binding?.isLineVisible = false
    }

    override fun setState(state: ViewState) {
        super.setState(state)
        when (state) {
            ViewState.VIEW -> {
                // Only VIEW state reflects the greyed flag; every other state enables the button,
                // though clicks stay blocked while greyed.
                binding?.root?.isEnabled = !isGreyed
            }
            ViewState.ADD, ViewState.EDIT -> {
                binding!!.root.isEnabled = true
            }
            else -> {
                binding!!.root.isEnabled = true
            }
        }
    }

    override fun showTitleOnly() {
        // Hides the whole button, because it has no separate title to keep.
        binding?.root?.visibility = View.GONE
    }

    /**
     * Returns false for any view passed in, so the click listener set in getView is the one this
     * button keeps.
     */
    override fun canOverrideClickListener(aView: View): Boolean {
        return false
    }

}
