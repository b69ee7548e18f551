package co.galtefen.alsma.data.model.form.style

/**
 * Stateless singleton style whose only content is its name constant.
 */
object ClickToSelectStyle : IStyle {
    const val NAME = "click_to_select"
}
