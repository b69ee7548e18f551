/*
 * A type exposing a mutable, nullable weight stored as a string.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group

interface WeightValueHolder {
    var weight: String?
}
