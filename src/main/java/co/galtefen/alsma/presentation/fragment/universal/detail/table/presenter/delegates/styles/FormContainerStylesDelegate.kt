/*
 * Collects the styles of every table parameter of the fragment's view type and applies them in
 * list order to the layout's content holder, so a later style of the same kind overrides an
 * earlier one. The layout, the view type and its table parameters must be non-null, or applyStyles
 * throws.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.styles

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InnerMarginStyle
import co.galtefen.alsma.data.model.form.style.TopMarginStyle
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate

class FormContainerStylesDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    fun applyStyles() {
        val layout = presenter.fragment.layout!!
        val contentHolder = layout.contentHolder
        val tableParameters = presenter.fragment.viewType!!.tableParameters!!
        val styles: MutableList<IStyle> = ArrayList()
        for (parameters in tableParameters) {
            styles.addAll(parameters.styles)
        }
        for (style in styles) {
            // A style that implements StyleApplyHelper and is supported by the holder takes this
            // branch first, even if it is also a TopMarginStyle or InnerMarginStyle. An
            // unsupported helper falls through to the checks below.
            if (style is StyleApplyHelper<*> && style.isSupported(contentHolder)) {
                style.applyStyle(contentHolder)
            } else if (style is TopMarginStyle) {
                // Only the top padding changes; left, right and bottom reuse the holder's current
                // left, right and bottom padding.
                contentHolder.setPadding(contentHolder.paddingLeft, style.asDimension.getValue(contentHolder), contentHolder.paddingRight, contentHolder.paddingBottom)
            } else if (style is InnerMarginStyle) {
                // Half of the style value becomes the inner margin, and a null value gives 0. For
                // example, a value of 12 sets 6f.
                contentHolder.setInnerMargin(((style.value?.toFloat() ?: 0f) * 0.5f))
            }
        }
    }
}
