package co.galtefen.alsma.data.model.form.style.general

/**
 * Заставляет левитирующий заголовок сдвигаться вправо
 */
class RightLabelStyle : IGeneralStyle {

    /**
     * Style name under which this marker style is matched; it carries no value, its presence alone
     * shifts the label right.
     */
    companion object {
        const val NAME = "right_label"
    }

}
