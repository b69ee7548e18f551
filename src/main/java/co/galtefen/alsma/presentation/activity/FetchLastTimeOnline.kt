package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.models.chat.LastTimeOnline

/**
 * Reads the stored last-online record; null when none is stored or the read failed.
 */
suspend fun AuthActivity.fetchLastTimeOnline(): LastTimeOnline? =
  screenComponent
    .provideChatDataProvider()
    .getLastTimeOnline()
    .data
