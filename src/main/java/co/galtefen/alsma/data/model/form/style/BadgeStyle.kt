/*
 * Carries a raw serialized string, with "badge" kept as its style name.
 */
package co.galtefen.alsma.data.model.form.style

class BadgeStyle(@SerializedValue val value: String?) : IStyle {
    companion object {
        const val NAME = "badge"
    }
}
