package co.galtefen.alsma.data.model.form.style

/**
 * Shows a filter above the list as a top filter.
 */
class TopFilter : IStyle
