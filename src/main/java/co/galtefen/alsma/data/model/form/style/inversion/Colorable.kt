package co.galtefen.alsma.data.model.form.style.inversion

/**
 * Интерфейс, использующийся для установки цвета для внешних стилей.
 */
interface Colorable : ModularStyles {

    /**
     * A single integer color, as is usual for Android color values.
     */
    fun setColor(color: Int)

}
