/*
 * Pressed-state background for the search button, reusing the value field of
 * SearchButtonBgColorStyle but storing it as the hover colour.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.ButtonColorable

class SearchButtonHoverBgColorStyle : SearchButtonBgColorStyle() {

    override fun applyStyle(iColorable: BackgroundColorable?) {
        // The target must be a ButtonColorable and the value set; otherwise nothing happens, and
        // no drawable is passed.
        if(iColorable != null && iColorable is ButtonColorable) {

            if(value != null) {
                iColorable.applyBackgroundColorHoverStyle(value!!, null)
            }
        }
    }
}
