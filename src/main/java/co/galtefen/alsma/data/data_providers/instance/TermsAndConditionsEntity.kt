/*
 * Stored row pairing a language id with its terms-and-conditions data.
 */
package co.galtefen.alsma.data.data_providers.instance

import co.galtefen.alsma.data.model.TermsAndConditionsData

data class TermsAndConditionsEntity(

    val lang_id: String,

    val termsAndConditionsData: TermsAndConditionsData
)
