package co.galtefen.alsma.data.model.form.style

/**
 * Shows a group of fields on its own screen, with its title.
 */
class GroupFieldsToScreen : IStyle
