/*
 * A marker style that is also InheritableByChild and has no fields of its own.
 */
package co.galtefen.alsma.data.model.form.style.wow

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild

class RealMatrixStyle : IStyle, InheritableByChild
