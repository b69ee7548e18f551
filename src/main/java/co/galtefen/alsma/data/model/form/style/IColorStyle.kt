package co.galtefen.alsma.data.model.form.style

/**
 * A style whose value is a colour; null when the value is missing.
 */
interface IColorStyle : IStyle {
    fun getValue(): Int?
}
