package co.galtefen.alsma.data.model.form.style

/**
 * Allows only digits for input field.
 */
class DigitsOnlyStyle: IStyle
