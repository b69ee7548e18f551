/*
 * Names the single, non-null item that an update targets.
 */
package co.galtefen.alsma.data.models.device

data class UpdateByItemId(
	val itemId: String
)
