/*
 * Style holding an integer value that defaults to zero and cannot be reassigned from outside the
 * class.
 */
package co.galtefen.alsma.data.model.form.style.separate_entry

import co.galtefen.alsma.data.model.form.style.IStyle

class SpacesCountStyle : IStyle {
    var value: Int = 0
        private set
}
