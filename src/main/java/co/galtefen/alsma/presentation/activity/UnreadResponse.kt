package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.single

/**
 * Runs on the main dispatcher; single() throws unless the flow emits exactly one value.
 */
suspend fun AuthActivity.unreadResponse(
  request: GetSynergyStreamsRequest
) = withContext(Dispatchers.Main) {
  screenComponent
    .provideChatDataProvider()
    .getChatGroups(
      request,
      null,
      DataStrategy.NETWORK_ONLY
    ).single()
}
