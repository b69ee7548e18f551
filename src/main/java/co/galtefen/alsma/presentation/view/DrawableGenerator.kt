/*
 * Turns style lists into view decoration. The fromStyles function builds a SynergyGradientDrawable
 * and lets each supported style helper modify it. The applySynergyGradientDrawable function keeps
 * only the drawable-forming styles and installs the result as a view background. The
 * applyBackgroundStyles function chooses between drawing a single border straight onto the view
 * and replacing the background with the generated drawable.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.view.View
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.FillBg
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.view.drawable.SynergyGradientDrawable

object DrawableGenerator {

    /**
     * Entries that are not StyleApplyHelper, or whose isSupported returns false for this drawable,
     * are dropped without notice; an empty list still yields a fresh drawable with nothing
     * applied.
     */
    fun fromStyles(context: Context, styles: List<DrawableFormingStyle>)
        : SynergyGradientDrawable {
        return SynergyGradientDrawable(context).also { drawable ->
            styles.filterIsInstance<StyleApplyHelper<*>>()
                .filter { it.isSupported(drawable) }
                .map {
                    // The unchecked cast cannot fail at runtime because of generic erasure.
                    // However, drawable as ModularStyles throws ClassCastException unless
                    // SynergyGradientDrawable implements ModularStyles.
                    @Suppress("UNCHECKED_CAST")
                    it as StyleApplyHelper<ModularStyles>
                }
                .forEach { it.applyStyle(drawable as ModularStyles) }
        }
    }

    fun applySynergyGradientDrawable(aRootContainer: View, aStyles: List<IStyle>?) {
        // A null list leaves the background untouched. A non-null list, even one with no
        // DrawableFormingStyle entries, replaces the background with a new drawable.
        if (aStyles == null) return

        val filteredArr = aStyles.filterIsInstance<DrawableFormingStyle>()
        aRootContainer.background = fromStyles(aRootContainer.context, filteredArr)
    }


    // A border decoration is applied directly only when the view has no fill background of its own
    fun applyBackgroundStyles(aView: View, aStyles: List<IStyle>?) {
        if (aStyles == null) return

        // Both conditions must hold: a FillBg on a view that is not BackgroundColorable counts as
        // no fill.
        val hasFillBg = aView is BackgroundColorable && aStyles.any { it is FillBg }
        if (!hasFillBg && aView is DecorativeBorder) {
            // Only the first BorderDecoration is applied; later ones and every non-border style
            // are ignored here, and nothing happens if none exists. For example, styles [FillBg,
            // BorderDecoration] on a DecorativeBorder view that is not BackgroundColorable apply
            // only the border.
            aStyles.firstOrNull { it is BorderDecoration }?.apply { (this as BorderDecoration).applyStyle(aView) }
        } else {
            // This path is reached when a fill applies or the view is not a DecorativeBorder, and
            // the whole list is passed on, not just the fill.
            applySynergyGradientDrawable(aView, aStyles)
        }
    }


}
