/*
 * Declares a single Boolean check, taking a flag named as marking mandatory input.
 */
package co.galtefen.alsma.data.validator

interface IValidator {
    fun validate(aMandatory: Boolean): Boolean
}
