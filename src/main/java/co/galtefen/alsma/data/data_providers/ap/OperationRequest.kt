package co.galtefen.alsma.data.data_providers.ap

import co.galtefen.alsma.data.request.models.ap.AccessPointOperationRequest

/**
 * One operation of a multi-operation access point request.
 */
typealias OperationRequest = AccessPointOperationRequest
