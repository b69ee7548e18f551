package co.galtefen.alsma.data.model.form.style

/**
 * Shows the filters as a row inside the list.
 */
class FiltersInListStyle : IStyle
