package co.galtefen.alsma.data.model.form.style

/**
 * Reloads the view silently every [value] seconds.
 */
class ReloadStyle(@SerializedValue val value: String) : IStyle
