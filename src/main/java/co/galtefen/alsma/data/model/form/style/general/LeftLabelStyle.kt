package co.galtefen.alsma.data.model.form.style.general

/**
 * Заставляет левитирующий заголовок сдвигаться влево
 */
class LeftLabelStyle : IGeneralStyle {

    /**
     * Style name under which this marker style is matched; it carries no value, its presence alone
     * shifts the label left.
     */
    companion object {
        const val NAME = "left_label"
    }

}
