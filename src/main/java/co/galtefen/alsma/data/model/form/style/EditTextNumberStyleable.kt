package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles

/**
 * Implemented by components whose EditText input type can be set by a style.
 */
interface EditTextNumberStyleable : ModularStyles {
    /**
     * Modifies EditText inputType
     * @param aInputType the input type to apply
     */
    fun applyNumberInputType(aInputType: Int)
}
