package co.galtefen.alsma.data.model.form.style

/**
 * Stateless singleton style identified by the name "close_after_submit".
 */
object CloseAfterSubmitStyle : IStyle{
    const val NAME = "close_after_submit"
}
