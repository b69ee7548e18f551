/*
 * Text-field style that only stores a format string and applies nothing itself.
 */
package co.galtefen.alsma.data.model.form.style.text

class TextFormatStyle(val formatValue: String) : ITextFieldStyle
