/*
 * Marker style implementing IStyle, with no fields or behaviour of its own.
 */
package co.galtefen.alsma.data.model.form.style.separate_entry

import co.galtefen.alsma.data.model.form.style.IStyle

class AutoSubmitStyle : IStyle {

}
