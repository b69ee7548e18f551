package co.galtefen.alsma.data.model.form.style

/**
 * Marks the child of a grid ad that the grid is laid out around.
 */
class PivotalPointStyle : IStyle
