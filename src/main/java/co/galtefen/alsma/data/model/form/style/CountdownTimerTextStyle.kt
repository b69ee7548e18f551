package co.galtefen.alsma.data.model.form.style

/**
 * Carries a raw serialized string under the style name "countdown_text".
 */
class CountdownTimerTextStyle(@SerializedValue val value: String?) : IStyle {
    companion object {
        const val NAME = "countdown_text"
    }
}
