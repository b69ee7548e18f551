package co.galtefen.alsma.data.model.form.style

/**
 * A filter with this style may not be cleared: it keeps a value.
 */
class CannotBeEmtpy : IStyle
