/*
 * Works out the colors for the two action buttons of a filter sheet and applies them. initColors
 * resolves six nullable colors, each taken from the matching search-bar style if one is given,
 * otherwise from the current instance preferences, otherwise from a reserve color resource.
 * checkColorStyles then paints the cancel/clear button with the normal colors and the ok/apply
 * button with the "select" colors. A null color makes that button use resource-based defaults
 * instead. Subclasses must call initColors before checkColorStyles; otherwise every field is still
 * null and only the defaults are applied.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.content.Context
import android.graphics.Color

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarAccentColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarAlternativeAccentColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarAlternativeTextColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarBorderColorStyle
import co.galtefen.alsma.data.model.form.style.search.SearchBarFontColorStyle
import co.galtefen.alsma.data.resources.IColorResources
import co.galtefen.alsma.data.response.InstancePreferences
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.view.text.AbsTextView

open class BaseFilterSheet {
    /**
     * The six color fields are written only by initColors and read only by checkColorStyles; null
     * means "no color resolved".
     */
    protected var mBtnBGSelectColor: Int? = null
    protected var mBtnBorderSelectColor: Int? = null
    protected var mTextSelectColor: Int? = null
    protected var mBtnBGColor: Int? = null
    protected var mBtnBorderColor: Int? = null
    protected var mTextColor: Int? = null
    /**
     * For each style class, the last matching entry in aStyles wins, because the loop overwrites
     * the variable for every match; other style types are ignored. A null list leaves all styles
     * unset.
     */
    protected fun initColors(aStyles: List<IStyle>?, aContext: Context) {
        var barBorderColorStyle: IStyle? = null
        var fontColorStyle: IStyle? = null
        var accentColorStyle: IStyle? = null
        var alternativeAccentColor: IStyle? = null
        var alternativeTextColor: IStyle? = null
        if (aStyles != null) {
            for (it in aStyles) {
                when (it) {
                    is SearchBarBorderColorStyle -> barBorderColorStyle = it
                    is SearchBarFontColorStyle -> fontColorStyle = it
                    is SearchBarAlternativeTextColorStyle -> alternativeTextColor = it
                    is SearchBarAccentColorStyle -> accentColorStyle = it
                    is SearchBarAlternativeAccentColorStyle -> alternativeAccentColor = it
                }
            }
        }
        // Every preferences branch below checks prefs for null, so when preferences are missing
        // the chain falls straight through to the reserve colors.
        val prefs: InstancePreferences? = InstanceManager.getCurrentInstancePreferencesWithoutDb()
        val resources: IColorResources = App.getApplication(aContext).getColorResources()
        var reserveBGColor: Int? = null
        var reserveBorderColor: Int? = null
        var reserveTextColor: Int? = null

        // get default colors
        reserveBGColor = resources.getColorInt(CR.colorPrimary)
        reserveBorderColor = resources.getColorInt(CR.modal_window_button_color)
        reserveTextColor = resources.getColorInt(CR.modal_window_button_text_color)

        // get initial colors from styles or prefs
        mBtnBGColor = if (accentColorStyle is SearchBarAccentColorStyle &&
            (accentColorStyle as SearchBarAccentColorStyle).color != null
        ) (accentColorStyle as SearchBarAccentColorStyle).color else if (prefs != null &&
            prefs.getSearchBarAccentColor() != null
        ) prefs.getSearchBarAccentColor() else if (prefs != null &&
            prefs.getAccentColor() != null
        ) prefs.getAccentColor() else reserveBGColor
        mBtnBorderColor = if (barBorderColorStyle is SearchBarBorderColorStyle &&
            (barBorderColorStyle as SearchBarBorderColorStyle).color != null
        ) (barBorderColorStyle as SearchBarBorderColorStyle).color else if (prefs != null &&
            prefs.getSearchBarBorderColor() != null
        ) prefs.getSearchBarBorderColor() else if (prefs != null &&
            prefs.getBorderColor() != null
        ) prefs.getBorderColor() else reserveBorderColor

        // get select colors from styles or prefs (or reserve value)
        mBtnBGSelectColor = if (alternativeAccentColor is SearchBarAlternativeAccentColorStyle &&
            (alternativeAccentColor as SearchBarAlternativeAccentColorStyle).color != null
        ) (alternativeAccentColor as SearchBarAlternativeAccentColorStyle).color else if (prefs != null &&
            prefs.getSearchBarAlternativeAccentColor() != null
        ) prefs.getSearchBarAlternativeAccentColor() else reserveBorderColor
        // This value comes only from the alternative accent style and has no preferences or
        // reserve fallback, so without that style it stays null.
        mBtnBorderSelectColor =
            if (alternativeAccentColor is SearchBarAlternativeAccentColorStyle) (alternativeAccentColor as SearchBarAlternativeAccentColorStyle).color else null

        // get text colors from styles or prefs
        mTextColor = if (fontColorStyle is SearchBarFontColorStyle &&
            (fontColorStyle as SearchBarFontColorStyle).color != null
        ) (fontColorStyle as SearchBarFontColorStyle).color else if (prefs != null &&
            prefs.getSearchBarFontColor() != null
        ) prefs.getSearchBarFontColor() else if (prefs != null &&
            prefs.getMainFontColor() != null
        ) prefs.getMainFontColor() else reserveBorderColor

        // get select text color from styles or prefs (or reserve value)
        mTextSelectColor = if (alternativeTextColor is SearchBarAlternativeTextColorStyle &&
            (alternativeTextColor as SearchBarAlternativeTextColorStyle).color != null
        ) (alternativeTextColor as SearchBarAlternativeTextColorStyle).color else if (prefs != null &&
            prefs.getSearchBarAlternativeTextColor() != null
        ) prefs.getSearchBarAlternativeTextColor() else reserveTextColor
    }

    /**
     * The background of each button needs both its border and its fill color. If either is null,
     * that button gets the resource-based default instead. Text colors fall back on their own, one
     * at a time.
     */
    protected fun checkColorStyles(aCancelClearBtn: AbsTextView, aOkApplyBtn: AbsTextView) {
        //bg color
        if (mBtnBorderColor != null && mBtnBGColor != null) {
            BindingAdapters.setColoredBorderBackground(
                aCancelClearBtn,
                mBtnBorderColor,
                mBtnBGColor,
                STROKE_WIDTH,
                CORNER_RADIUS
            )
        } else {
            // A white background is set before the resource-based border background is applied to
            // this button.
            aCancelClearBtn.setBackgroundColor(Color.parseColor("#ffffff"))
            BindingAdapters.setColoredBorderBackgroundCR(
                aCancelClearBtn,
                CR.modal_window_button_color,
                CR.colorSynergy,
                STROKE_WIDTH,
                CORNER_RADIUS
            )
        }

        //text color
        if (mTextColor != null) {
            aCancelClearBtn.setTextColor(mTextColor!!)
        } else {
            BindingAdapters.setTextColorCRWithDefaults(
                aCancelClearBtn,
                CR.modal_window_button_color,
                CR.colorSynergy
            )
        }

        //select bg color
        if (mBtnBorderSelectColor != null && mBtnBGSelectColor != null) {
            BindingAdapters.setColoredBorderBackground(
                aOkApplyBtn,
                mBtnBorderSelectColor,
                mBtnBGSelectColor,
                STROKE_WIDTH,
                CORNER_RADIUS
            )
        } else {
            aOkApplyBtn.setBackground(
                ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(
                    aOkApplyBtn.getContext(),
                    CR.modal_window_button_color
                )
            )
        }

        //select text color
        if (mTextSelectColor != null) {
            aOkApplyBtn.setTextColor(mTextSelectColor!!)
        } else {
            BindingAdapters.setTextColorCRWithDefaults(
                aOkApplyBtn,
                CR.modal_window_button_text_color,
                CR.toolbar_content_color
            )
        }
    }

    companion object {
        /**
         * The same stroke width and corner radius are passed to every bordered background built in
         * this class.
         */
        const val STROKE_WIDTH = 1f
        const val CORNER_RADIUS = 5f
    }
}
