/*
 * Holds a nullable TabType choice, without any logic of its own.
 */
package co.galtefen.alsma.data.model.form.style.wow

import co.galtefen.alsma.data.model.form.style.IStyle

class TabTypeStyle : IStyle {
    val value: TabType? = null
}
