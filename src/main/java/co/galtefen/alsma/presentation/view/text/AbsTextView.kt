/*
 * A text view that applies styling commands from form style models to itself: colour, size, case,
 * weight, gravity, margins, padding, border, line height, rich text and prefixes. These become
 * typeface, paint flags, line spacing, layout params or span changes. Every setText call passes
 * the text through an ordered set of text-style handlers, each transforming the previous handler's
 * Spanned result and then calling afterApplyAction on the view. Methods such as
 * applyRichTextStyle, applyPrefix and setAllLowerCase add, replace, remove or toggle handlers in
 * that set, which changes how later text is shown. Weight, italic and font name are kept in fields
 * so each font call can rebuild the typeface, and margins and paddings are kept so they can be
 * reapplied once a grid width is known.
 */
package co.galtefen.alsma.presentation.view.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView

import co.galtefen.R
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.data.model.form.style.OnClickLinkStyle
import co.galtefen.alsma.data.model.form.style.ad.FontStyle.Style
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.ad.FontWeight.Weight
import co.galtefen.alsma.data.model.form.style.ad.TextDecoration.Decoration
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.FontCaseStyleable
import co.galtefen.alsma.data.model.form.style.inversion.FontColorable
import co.galtefen.alsma.data.model.form.style.inversion.FontDecoration
import co.galtefen.alsma.data.model.form.style.inversion.FontSizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.FontStyleable
import co.galtefen.alsma.data.model.form.style.inversion.FontWeightStyleable
import co.galtefen.alsma.data.model.form.style.inversion.GravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.LineHeightMultiplierStyleable
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PrefixStyleable
import co.galtefen.alsma.data.model.form.style.text.CaseStyle.Case
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.fragment.universal.form.RichText
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.BackgroundGeneratorAttributesHandler
import co.galtefen.alsma.presentation.view.containers.grid.GridSpace
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.presentation.view.delegate.BorderDrawerDelegate
import co.galtefen.alsma.presentation.view.text.textStyleHandler.ITextViewTextStyleHandler
import co.galtefen.alsma.presentation.view.text.textStyleHandler.LazyKolesnikTextStyleHandler
import co.galtefen.alsma.presentation.view.text.textStyleHandler.LowercaseTextStyleHandler
import co.galtefen.alsma.presentation.view.text.textStyleHandler.PrefixTextStyleHandler
import co.galtefen.alsma.presentation.view.text.textStyleHandler.RichTextStyleHandler
import co.galtefen.alsma.presentation.view.text.textStyleHandler.UnescapeHtmlTextHandler
import co.galtefen.alsma.utils.DeviceUtils

import java.util.Locale
import java.util.TreeSet

@Suppress("unused")
open class AbsTextView : AppCompatTextView, Checkable, FontColorable, FontSizeApplicable, BackgroundColorable,
        FontDecoration,
        FontStyleable, GravityStyleable, FontCaseStyleable, FontWeightStyleable, MarginStyleable,
        DecorativeBorder, PaddingStyleable, RichText, PrefixStyleable, LineHeightMultiplierStyleable, GridSpace {

    /**
     * Holds the border set by applyBorder; onDraw paints it after the text.
     */
    private val borderDrawer = BorderDrawerDelegate()
    /**
     * Backing state for Checkable; when true, onCreateDrawableState adds state_checked.
     */
    private var checked = false
    private var onClickLinkStyle: OnClickLinkStyle? = null
    /**
     * Set by setCollapsable: true at first when a link style is given, then flipped on each click.
     */
    private var isCollapsed = false

    private var isItalic: Boolean = false
    /**
     * Remembered together with isItalic and fontName so each font call can rebuild the full
     * typeface; null means no weight has been applied yet, and applyFontStyle then leaves the
     * typeface alone.
     */
    private var weight: FontWeight.Weight? = null

    private var isLowercase = false

    /**
     * Stored in left, top, right, bottom order; applyValueMargins only stores these, and they take
     * effect in onSpaceWidthCalculated.
     */
    private var valueMargins: Array<ElementSpace?>? = null
    override fun getMargins(): Array<ElementSpace?>? = valueMargins

    /**
     * Same order as valueMargins; applied at once by applyPadding and again, with the width, in
     * onSpaceWidthCalculated.
     */
    private var valuePaddings: Array<ElementSpace?>? = null
    override fun getPadding(): Array<ElementSpace?>? = valuePaddings

    /**
     * Last name given to applyFontStyle; applyStyle(Style) passes it to provideFontWeight.
     */
    private var fontName: String? = null

    /**
     * Equal to DEFAULT_LINE_SPACE_MULTIPLIER when no multiplier is set; reapplied by applyFontSize
     * because spacing depends on textSize.
     */
    private var lineHeightMultiplier: Float = DEFAULT_LINE_SPACE_MULTIPLIER

    /**
     * An absolute line height; applyFontSize prefers it over the multiplier, and
     * applyLineHeightMultiplier clears it.
     */
    private var lineHeight: SynergyDimension? = null

    /**
     * Accumulated text gravity, so horizontal and vertical parts can be changed by separate calls
     * without losing each other.
     */
    private var innerGravity = 0

    /**
     * init runs before textDelegates is assigned, so any setText during super or init reaches
     * super.setText unchanged.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
        // Handlers are applied in ascending order of priority
        textDelegates = TreeSet<ITextViewTextStyleHandler> { first, second -> first.priority().compareTo(second.priority()) }
        // The set compares by priority alone, so a handler whose priority equals one already
        // present counts as a duplicate and is not added.
        textDelegates?.add(LazyKolesnikTextStyleHandler())
        textDelegates?.add(UnescapeHtmlTextHandler())
        // With the font's extra top and bottom padding off, the line spacing formulas below work
        // from textSize alone.
        includeFontPadding = false
    }

    /**
     * Same setup as the one-argument constructor, with XML attributes passed to init.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
        textDelegates = TreeSet<ITextViewTextStyleHandler> { first, second -> first.priority().compareTo(second.priority()) }
        textDelegates?.add(LazyKolesnikTextStyleHandler())
        textDelegates?.add(UnescapeHtmlTextHandler())
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyles: Int) : super(context, attrs, defStyles) {
        init(context, attrs)
        textDelegates = TreeSet<ITextViewTextStyleHandler> { first, second -> first.priority().compareTo(second.priority()) }
        textDelegates?.add(LazyKolesnikTextStyleHandler())
        textDelegates?.add(UnescapeHtmlTextHandler())
        includeFontPadding = false
    }

    /**
     * Reads the AbsFont attributes: style name, underline flag, default-font flag and an
     * alsma_independent family prefix. The typeface is chosen in this order: prefix, then default
     * font, then regular lookup. A missing style becomes the regular weight name, so a prefix
     * "foo" with no style asks for "foo_" plus that name.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AbsFont)
        val style = attributes.getString(R.styleable.AbsFont_android_textStyle)
        val underline = attributes.getBoolean(R.styleable.AbsFont_isUnderline, false)
        if (underline) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        val default = attributes.getBoolean(R.styleable.AbsFont_useDefaultFont, useDefaultFontByDefault())
        val alsmaIndependent = attributes.getString(R.styleable.AbsFont_alsma_independent)
        // The typed array is recycled only after every value above has been read; it must not be
        // read after this.
        attributes.recycle()
        // Background attributes come from the same attrs through a separate handler.
        BackgroundGeneratorAttributesHandler().handle(this, attrs)
        // Fonts are not loaded in the layout editor preview.
        if (!isInEditMode) {
            this.typeface = when {
                alsmaIndependent != null ->
                    FontsHelper.getSpecificTypeFace(context, "${alsmaIndependent}_${style ?: Weight.REGULAR.weightName}")
                default -> FontsHelper.getDefaultTypeFace(context, style ?: Weight.REGULAR.weightName)
                else -> FontsHelper.getTypeFace(context, style ?: Weight.REGULAR.weightName)
            }
        }
    }

    /**
     * Subclasses may return true so that useDefaultFont defaults to true when the attribute is
     * absent.
     */
    open fun useDefaultFontByDefault(): Boolean = false

    /**
     * size is in sp. realSize is its pixel value, and relativeSize is that value over the current
     * textSize. For example, 24 px against a 48 px text gives 0.5. realSize is kept so
     * applyFontSize can recompute the ratio later.
     */
    override fun applyPrefix(text: String, size: Float?, weight: FontWeight.Weight?, color: Int?) {
        val relativeSize = size?.let { DeviceUtils.convertSpToPixel(it, context) / this.textSize }
        val realSize = size?.let { DeviceUtils.convertSpToPixel(it, context) }
        val handler = PrefixTextStyleHandler(text, context, color, weight, relativeSize, isItalic, realSize)
        handler.turnOn()
        handler.apply(text)
        // Only one prefix handler is kept; any earlier one is dropped before the new one is added.
        textDelegates?.removeAll { it is PrefixTextStyleHandler }
        textDelegates?.add(handler)
    }

    fun text(): String = text.toString()

    /**
     * Clearing autoLinkMask means only URLSpans already in the text count as links. An existing
     * TextViewLinkMovementMethod is kept. Otherwise one is installed only if the text has a
     * URLSpan, and any other movement method is replaced with null.
     */
    private fun checkCreateMovementMethod() {
        autoLinkMask = 0
        if (movementMethod is TextViewLinkMovementMethod) return
        val spannable = SpannableString.valueOf(text)
        val links = spannable.getSpans(0, text.length, URLSpan::class.java)
        movementMethod = if (links.isNotEmpty()) TextViewLinkMovementMethod() else null
    }

    @CallSuper
    override fun applyRichTextStyle(aParentRTStyle: RichTextStyle) {
        // This runs before the handler transforms the text; setText checks links again after rich
        // text is applied.
        checkCreateMovementMethod()
        val handler = textDelegates
                ?.firstOrNull { it is RichTextStyleHandler }
                ?: RichTextStyleHandler().also {
                    it.setParentRichTextStyle(aParentRTStyle)
                    textDelegates?.add(it)
                }
        handler.turnOn()
        handler.apply(text).also {
            handler.afterApplyAction(this, it)
        }

        textDelegates?.firstOrNull { it is UnescapeHtmlTextHandler }?.let {
            textDelegates?.remove(it)
        }
        textDelegates?.firstOrNull { it is LazyKolesnikTextStyleHandler }?.let {
            textDelegates?.remove(it)
        }

        // Once true, setText always uses the SPANNABLE buffer type; nothing in this class resets
        // it.
        hasRichText = true
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Increase the extraSpace because of one more state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, STATE_CHECKABLE)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Drawable state is refreshed only on a real change.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun applyBorder(border: BorderDecoration) {
        borderDrawer.setBorder(border)
        this.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super.onDraw, so the border lies over the text and background.
        borderDrawer.draw(this, canvas)
    }

    /**
     * Subclasses return false to make setText skip every handler.
     */
    protected open fun useTextDelegates(): Boolean = true

    /**
     * Loads the typeface by a style name from string resources; weight, isItalic and fontName are
     * left unchanged.
     */
    fun setFontStyle(@StringRes internalStyle: Int) {
        val style = context.resources.getString(internalStyle)
        this.typeface = FontsHelper.getTypeFace(context, style)
    }

    fun setUnderline(isUnderline: Boolean) {
        // Sets or clears only the underline bit; other paint flags stay as they are.
        paintFlags = when {
            isUnderline -> paintFlags or Paint.UNDERLINE_TEXT_FLAG
            else -> paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    override fun applyPadding(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        this.valuePaddings = arrayOf(left, top, right, bottom)
        ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
    }

    override fun applyValueMargins(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        this.valueMargins = arrayOf(left, top, right, bottom)
    }

    /**
     * With the measured width, stored ElementSpace values can be resolved against it. Both arrays
     * have four entries because arrayOf built them that way.
     */
    override fun onSpaceWidthCalculated(width: Int) {
        valuePaddings?.let { ApplyPaddingDelegate.applyPadding(this, it[0], it[1], it[2], it[3], width) }
        valueMargins?.let { ApplyMarginsDelegate.applyMargins(this, width, it[0], it[1], it[2], it[3]) }
    }

    /**
     * Resource id 0 means no drawable on that side; the others load through AppCompatResources.
     */
    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        setCompoundDrawablesWithIntrinsicBounds(
                if (left != 0) AppCompatResources.getDrawable(context, left) else null,
                if (top != 0) AppCompatResources.getDrawable(context, top) else null,
                if (right != 0) AppCompatResources.getDrawable(context, right) else null,
                if (bottom != 0) AppCompatResources.getDrawable(context, bottom) else null)
    }

    /**
     * Clearing lineHeight makes the multiplier win in later applyFontSize calls. With textSize 40
     * px and multiplier 1.5, the extra spacing is 40 × 0.5 − 0.25 × 40 = 10 px. A multiplier of
     * 1.0 gives −10 px. The default value restores plain spacing.
     */
    override fun applyLineHeightMultiplier(aMultiplier: Float) {
        lineHeightMultiplier = aMultiplier
        lineHeight = null
        if (lineHeightMultiplier == DEFAULT_LINE_SPACE_MULTIPLIER) {
            setLineSpacing(0f, 1f)
        } else {
            val defaultMagic = DEFAULT_LINE_SPACE_MULTIPLIER * textSize
            setLineSpacing(textSize * (lineHeightMultiplier - 1f) - defaultMagic, 1f)
        }
    }

    /**
     * The height is resolved against this view, and a quarter of textSize is taken off. A 60 px
     * height with 40 px text gives 50 px of extra spacing. The multiplier field stays unchanged,
     * but applyFontSize prefers lineHeight.
     */
    override fun applyLineHeight(aHeight: SynergyDimension) {
        lineHeight = aHeight
        val defaultMagic = DEFAULT_LINE_SPACE_MULTIPLIER * textSize
        setLineSpacing(aHeight.getValue(this) - defaultMagic, 1f)
    }

    override fun isChecked(): Boolean = this.checked

    override fun toggle() {
        setChecked(!checked)
    }

    /**
     * Получение текста из ресурса.
     * @param id - ресурс текста
     */
    fun setTextCompat(id: SR) {
        BindingAdapters.setText(this, id)
    }

    /**
     * Получение подсказки из ресурса.
     * @param id - ресурс текста
     */
    fun setHintCompat(id: SR) {
        BindingAdapters.setHint(this, id)
    }

    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        // A drawable takes precedence; the colour is used only when none is given.
        if (drawable != null)
            this.background = drawable
        else
            this.setBackgroundColor(color)
    }

    override fun applyStyle(@ColorInt fontColor: Int) {
        this.setTextColor(fontColor)
    }

    override fun setTextColor(@ColorInt textColor: Int) {
        super.setTextColor(textColor)
    }

    override fun applyStyle(fontDecoration: Decoration) {
        // Any decoration other than UNDERLINE clears the underline.
        this.setUnderline(fontDecoration == Decoration.UNDERLINE)
    }

    /**
     * isItalic is reset on every call. UNDERLINE and unlisted styles keep the previous weight but
     * lose italics. For example, ITALIC followed by UNDERLINE ends as regular, non-italic and
     * underlined. The typeface is rebuilt only when a weight is known.
     */
    override fun applyStyle(fontStyle: Style) {
        isItalic = false
        when (fontStyle) {
            Style.BOLD -> weight = Weight.BOLD
            Style.NORMAL -> weight = Weight.REGULAR
            Style.ITALIC -> {
                isItalic = true
                weight = Weight.REGULAR
            }
            Style.BOLD_ITALIC -> {
                isItalic = true
                weight = Weight.BOLD
            }
            Style.UNDERLINE -> applyStyle(Decoration.UNDERLINE)
            else -> {
            }
        }
        weight?.let { this.typeface = FontsHelper.provideFontWeight(context, it, isItalic, false, fontName) }
    }

    /**
     * The name is always stored. The typeface changes now only if a weight was set earlier;
     * otherwise the next applyStyle(Style) uses the name.
     */
    override fun applyFontStyle(aFontName: String?) {
        fontName = aFontName

        weight?.let { weight ->
            this.typeface = FontsHelper.provideFontWeight(
                    context, weight, isItalic, false, aFontName)
        }
    }

    /**
     * The size is set in pixels. Everything derived from textSize is then recomputed: the prefix
     * ratio is realTextSize over the new size, for example 24 / 60 = 0.4, and so is the line
     * spacing.
     */
    override fun applyFontSize(synergyDimension: SynergyDimension) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, synergyDimension.getValue(this).toFloat())
        val textPrefix = textDelegates?.firstOrNull { it is PrefixTextStyleHandler } as? PrefixTextStyleHandler
        textPrefix?.textSizeRelative = textPrefix?.realTextSize?.let { it / textSize }
        val height = lineHeight
        if (height != null) {
            applyLineHeight(height)
        } else {
            applyLineHeightMultiplier(lineHeightMultiplier)
        }
    }

    // Auto explanation: a text delegate is a handler for text modification in view

    @SuppressLint("SetTextI18n")
    private fun setAllLowerCase(isLcAll: Boolean) {
        val lowercaseTextStyleHandler = textDelegates
                ?.firstOrNull { it is LowercaseTextStyleHandler }
                ?: LowercaseTextStyleHandler().also {
                    textDelegates?.add(it)
                }
        if (isLcAll) {
            lowercaseTextStyleHandler.turnOn()
        } else {
            lowercaseTextStyleHandler.turnOff()
        }
        text = lowercaseTextStyleHandler.apply(text)
    }

    public override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // textDelegates is null while the superclass constructor runs, and null != false is true,
        // so that case and an empty set both fall through to super.setText.
        if (isInEditMode || !useTextDelegates() || textDelegates?.isEmpty() != false) {
            super.setText(text, type)
        } else {
            var rtTFound = false
            // Handlers run in ascending priority, starting from a builder over the text or over an
            // empty string for null. Each result feeds the next handler, and afterApplyAction sees
            // it first.
            val str = textDelegates?.fold(SpannableStringBuilder(text ?: "") as Spanned?) { state, delegate ->
                delegate.apply(state).also {
                    if (delegate is RichTextStyleHandler) {
                        rtTFound = true
                    }
                    delegate.afterApplyAction(this@AbsTextView, it)
                }
            }
            // При наличии rich text текст выставляется как SPANNABLE
            super.setText(str, if (hasRichText) TextView.BufferType.SPANNABLE else type)

            // Links are checked only when a rich text handler ran during this call.
            if (rtTFound) {
                checkCreateMovementMethod()
            }
        }
    }

    /**
     * Handlers marked one-time are reset but stay in the set.
     */
    fun resetOneTimeTextHandlers() {
        textDelegates?.filter { it.isOneTimeApply() }?.forEach { it.reset() }
    }

    override fun applyMargins(left: ElementSpace?, top: ElementSpace?, right: ElementSpace?, bottom: ElementSpace?) {
        // Applies margins at once, unlike applyValueMargins, which only stores them for
        // onSpaceWidthCalculated.
        ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)
    }

    private var hasRichText: Boolean = false

    /**
     * CAPITALIZE upper-cases only the first character with Locale.ROOT, so "hello World" becomes
     * "Hello World". Unlisted cases turn lowercase off before turning all caps on.
     */
    override fun applyFontCaseStyle(fontCase: Case) {
        when (fontCase) {
            Case.NONE -> {
                setAllCaps(false)
                setAllLowerCase(false)
            }
            Case.CAPITALIZE -> {
                setAllCaps(false)
                text?.toString()?.let { t ->
                    text = if (t.isNotEmpty()) {
                        "${t[0].toString().uppercase(Locale.ROOT)}${t.substring(1)}"
                    } else {
                        t
                    }
                }
            }
            Case.LOWERCASE -> {
                setAllCaps(false)
                setAllLowerCase(true)
            }
            else -> {
                setAllLowerCase(false)
                setAllCaps(true)
            }
        }
    }

    @CallSuper
    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
    }

    /**
     * For FrameLayout or LinearLayout params, the new gravity is merged with the existing one and
     * the params are set again so layout sees the change. For RelativeLayout, only exactly
     * matching single constants add a rule, so CENTER, which combines both centres, adds none.
     * Text gravity is always updated.
     */
    override fun applyGravity(gravity: Int) {
        (layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = updateGravity(it.gravity, gravity)
            layoutParams = it
        } ?: (layoutParams as? LinearLayout.LayoutParams)?.let {
            it.gravity = updateGravity(it.gravity, gravity)
            layoutParams = it
        } ?: (layoutParams as? RelativeLayout.LayoutParams)?.apply {
            if (gravity == Gravity.CENTER_HORIZONTAL) addRule(RelativeLayout.CENTER_HORIZONTAL)
            if (gravity == Gravity.CENTER_VERTICAL) addRule(RelativeLayout.CENTER_VERTICAL)
            if (gravity == Gravity.LEFT) addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            if (gravity == Gravity.RIGHT) addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            if (gravity == Gravity.TOP) addRule(RelativeLayout.ALIGN_PARENT_TOP)
            if (gravity == Gravity.BOTTOM) addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        setTextGravity(gravity)
    }

    fun setTextGravity(gravity: Int) {
        innerGravity = updateGravity(innerGravity, gravity)
        setGravity(innerGravity)
    }

    /**
     * A gravity with both axes replaces the old one. A one-axis gravity replaces only its own
     * axis: old TOP|LEFT with new RIGHT gives TOP|RIGHT. Zero counts as horizontal-only, so it
     * keeps the old vertical part and drops the horizontal one.
     */
    private fun updateGravity(oldGravity: Int, newGravity: Int): Int {
        if (isBothVerticalAndHorizontalGravity(newGravity)) {
            return newGravity
        }
        val oldVertical = oldGravity and Gravity.VERTICAL_GRAVITY_MASK
        // The relative mask keeps START and END intact, not just LEFT and RIGHT.
        val oldHorizontal = oldGravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
        if (isOnlyHorizontalGravity(newGravity)) {
            return oldVertical or newGravity
        }
        if (isOnlyVerticalGravity(newGravity)) {
            return oldHorizontal or newGravity
        }
        return oldHorizontal or (newGravity and Gravity.HORIZONTAL_GRAVITY_MASK) or
                (oldVertical or (newGravity and Gravity.VERTICAL_GRAVITY_MASK))
    }

    @CallSuper
    override fun applyFontWeight(weight: Weight) {
        this.weight = weight
        this.typeface = FontsHelper.provideFontWeight(context, weight, isItalic)
    }

    /**
     * Starts collapsed only when a link style is given. Each click flips the state and reports it,
     * and any earlier click listener is replaced.
     */
    fun setCollapsable(onClickLinkStyle: OnClickLinkStyle?, collapseStateChange: OnCollapseStateChange) {
        this.onClickLinkStyle = onClickLinkStyle
        isCollapsed = onClickLinkStyle != null
        setOnClickListener {
            isCollapsed = !isCollapsed
            collapseStateChange.onChange(isCollapsed)
        }
    }

    /**
     * Выставить цвет текста
     * @param color Цвет строкой
     */
    fun setTextColor(color: String){
        setTextColor(SynergyColorParser.parseColor(color))
    }

    private fun hasHorizontalGravity(gravity: Int): Boolean =
            gravity and Gravity.HORIZONTAL_GRAVITY_MASK != 0

    private fun hasVerticalGravity(gravity: Int): Boolean =
            gravity and Gravity.VERTICAL_GRAVITY_MASK != 0

    /**
     * True when the value fits neither mask alone, as with CENTER.
     */
    private fun isBothVerticalAndHorizontalGravity(gravity: Int): Boolean =
            !isOnlyHorizontalGravity(gravity) && !isOnlyVerticalGravity(gravity)

    /**
     * Kotlin's infix "and" binds tighter than "==", so this is (gravity and mask) == gravity.
     */
    private fun isOnlyHorizontalGravity(gravity: Int): Boolean =
            gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == gravity

    private fun isOnlyVerticalGravity(gravity: Int): Boolean =
            gravity and Gravity.VERTICAL_GRAVITY_MASK == gravity

    /**
     * Слушатель изменения состояния сворачивания
     */
    fun interface OnCollapseStateChange {
        fun onChange(isCollapsed: Boolean)
    }

    /**
     * Nullable because it is assigned after the superclass constructor has run; ordered by handler
     * priority.
     */
    protected var textDelegates: TreeSet<ITextViewTextStyleHandler>? = null

    companion object {
        private val STATE_CHECKABLE = intArrayOf(android.R.attr.state_checked)
        /**
         * Used both as the "no multiplier" marker and as the share of textSize subtracted in both
         * line spacing formulas.
         */
        private const val DEFAULT_LINE_SPACE_MULTIPLIER = 0.25f
    }
}
