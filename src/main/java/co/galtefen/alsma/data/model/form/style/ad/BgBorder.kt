/*
 * Open subclass of TitleBgBorder that passes the border string straight through.
 */
package co.galtefen.alsma.data.model.form.style.ad

open class BgBorder(fillBgBorderString: String) : TitleBgBorder(fillBgBorderString)
