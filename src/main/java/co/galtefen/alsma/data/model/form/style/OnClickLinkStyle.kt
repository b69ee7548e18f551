package co.galtefen.alsma.data.model.form.style

/**
 *
value — ключ для перевода для кнопки «показать» и ключ для перевода для кнопки «скрыть» через запятую
(например «expand,collapse»).
 */
class OnClickLinkStyle(private val value: String): IStyle {
    /**
     * Value "expand,collapse" yields "expand"; a value without a comma makes the collapse key
     * throw IndexOutOfBoundsException.
     */
    val expandTextKey: String
        get() = value.split(",")[0]
    val collapseTextKey: String
        get() = value.split(",")[1]
}
