/*
 * Holds one call's stream id with optional start and end times.
 */
package co.galtefen.alsma.data.models.chat

data class Call(
		val streamId: Long,
		var startTime: Long? = null,
		var endTime: Long? = null
)
