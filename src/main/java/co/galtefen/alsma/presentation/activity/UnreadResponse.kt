package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.single

/**
 * Runs on the IO dispatcher, since its caller blocks the main thread until it returns; single()
 * throws unless the flow emits exactly one value.
 */
suspend fun AuthActivity.unreadResponse(
  request: GetSynergyStreamsRequest
) = withContext(Dispatchers.IO) {
  screenComponent
    .provideChatDataProvider()
    .getChatGroups(
      request,
      null,
      DataStrategy.NETWORK_ONLY
    ).single()
}
