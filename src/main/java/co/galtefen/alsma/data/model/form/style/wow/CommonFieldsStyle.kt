/*
 * A style with no fields or members, carrying only its IStyle type.
 */
package co.galtefen.alsma.data.model.form.style.wow

import co.galtefen.alsma.data.model.form.style.IStyle

class CommonFieldsStyle : IStyle
