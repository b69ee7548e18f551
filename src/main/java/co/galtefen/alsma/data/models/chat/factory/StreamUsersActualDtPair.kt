/*
 * Room row that links a stream id to its actualDt under a LastTimeOnline id. Each new instance
 * gets a random UUID key, so two pairs with the same fields still count as different rows and are
 * not equal.
 */
package co.galtefen.alsma.data.models.chat.factory

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Entity(tableName = "stream_users_actual_dt_pair")
@Parcelize
data class StreamUsersActualDtPair(
    @PrimaryKey
    val id : String = UUID.randomUUID().toString(),
    var lastTimeOnlineId : Long,
    var streamId: String,
    var actualDt: Long,
) : Parcelable
