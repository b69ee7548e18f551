/*
 * Read through isEnabled; a null value and any string other than "1" both give false.
 */
package co.galtefen.alsma.data.model.form.style.general

/**
 * Shows a field as a survey question. Enabled only when the value is exactly "1".
 */
class SurveyStyle : IGeneralStyle {
    private var value: String? = null

    val isEnabled: Boolean
        get() {
            return value != null && value == "1"
        }
}
