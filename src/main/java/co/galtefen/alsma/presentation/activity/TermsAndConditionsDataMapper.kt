package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.data_providers.instance.TermsAndConditionsEntity
import co.galtefen.alsma.data.model.TermsAndConditionsData

/**
 * Takes the terms-and-conditions data from an optional entity, yielding null when the entity is
 * null.
 */
val termsAndConditionsDataMapper = { entity: TermsAndConditionsEntity? -> entity?.termsAndConditionsData }
