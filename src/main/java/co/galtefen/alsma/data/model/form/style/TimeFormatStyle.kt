/*
 * The format string is read-only and stays null until deserialization fills the field marked
 * SerializedValue; TYPE exists only in source.
 */
package co.galtefen.alsma.data.model.form.style

/**
 * The date format a diagram labels its time axis with, for example "MMM DD, YYYY".
 */
class TimeFormatStyle : IStyle {

    /**
     * Marks a value that holds a time format of this style.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE

    @SerializedValue
    @TYPE
    val value: String? = null
}
