/*
 * Holds one Room row of sync bookkeeping: online and offline times, sequence and actual-dt
 * markers, stream ids whose users changed, and per-stream actual-dt pairs. Each persisted list has
 * a private transient mirror: _streamsWithUpdatedUsers copies streamsWithUpdatedUsers, and
 * _userDiffsActualDt is a map built from streamsActualDtPairs. The add methods write to both the
 * list and its mirror, so the two stay in step once the mirror exists. getActualDtForStream needs
 * loadPairsIntoMap or addActualDtForStream to run first. The companion Parceler writes the nine
 * persisted fields in a fixed order and reads them back in that same order.
 */
package co.galtefen.alsma.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import co.galtefen.alsma.data.models.chat.factory.StreamUsersActualDtPair
import co.galtefen.alsma.utils.CollectionsUtil
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "last_time_online")
class LastTimeOnline : Parcelable {
    @PrimaryKey
    var id : Long = 1L
    var lastTimeOnline : Long? = null

    var lastTimeOffline : Long? = null

    var lastMessageActualDt : Long? = null
    var lastSeqId : Long? = null
    var lastActualDt : Long? = null

    /**
     * The add methods do not check for duplicates, so the same stream id can appear more than
     * once.
     */
    var streamsWithUpdatedUsers: MutableList<String>? = null

    /**
     * this field should be used for lazy loading only
     */
    var streamsActualDtPairs: MutableList<StreamUsersActualDtPair>? = null
    var lastActualDtForUsers : Long? = null

    /**
     * This working copy is created lazily by the add methods or by getStreamIdsWithUpdatedUsers.
     */
    private @Transient var _streamsWithUpdatedUsers: MutableList<String>? = null

    /**
     * Maps a stream id to its actualDt; it is never written to the parcel.
     */
    @IgnoredOnParcel
    @Ignore
    private @Transient var _userDiffsActualDt: MutableMap<String, Long>? = null

    fun addStreamIds(ids: List<String>) {
        if(streamsWithUpdatedUsers == null) streamsWithUpdatedUsers = ArrayList<String>()
        // The copy is a separate ArrayList taken before the add, so addStreamIdInner appends each
        // id once to each list rather than twice to one shared list.
        if(_streamsWithUpdatedUsers == null) _streamsWithUpdatedUsers = ArrayList<String>(streamsWithUpdatedUsers!!)


        for (id in ids) addStreamIdInner(id)
    }

    fun addStreamId(id: String) {
        if(streamsWithUpdatedUsers == null) streamsWithUpdatedUsers = ArrayList<String>()
        if(_streamsWithUpdatedUsers == null) _streamsWithUpdatedUsers = ArrayList<String>(streamsWithUpdatedUsers!!)


        addStreamIdInner(id)
    }

    fun loadPairsIntoMap() {
        // The map is built only once; later calls keep it as it is, even if the pair list has
        // grown.
        if (_userDiffsActualDt == null) {
            _userDiffsActualDt = HashMap<String, Long>()
            // This check keeps the !! below from failing on a null list.
            if (CollectionsUtil.isNotEmpty(streamsActualDtPairs)) {
                for (p in streamsActualDtPairs!!) {
                    // If several pairs share a stream id, the last one in list order wins, because
                    // put overwrites.
                    _userDiffsActualDt?.put(p.streamId, p.actualDt)
                }
            }
        }
    }

    fun getActualDtForStream(streamId: String): Long? {
        // Throws NullPointerException if the map was never built, and returns null for a stream
        // that has no entry.
        return _userDiffsActualDt!![streamId]
    }

    fun addActualDtForStream(streamId: String, actualDt: Long) {
        if (_userDiffsActualDt == null) _userDiffsActualDt = HashMap()

        // The map replaces the old value, but the list below gains a new pair on every call:
        // adding "s1" with 5 and then with 7 leaves the map at 7 and two pairs in the list.
        _userDiffsActualDt!![streamId] = actualDt

        if (streamsActualDtPairs == null) streamsActualDtPairs = ArrayList()

        // The pair takes the current id as its lastTimeOnlineId, so set id before calling.
        streamsActualDtPairs?.add(StreamUsersActualDtPair(
            lastTimeOnlineId = this.id,
            streamId = streamId,
            actualDt = actualDt))
    }


    /**
     * Returns the live mirror list itself, so later adds and clears show up in what callers hold.
     */
    fun getStreamIdsWithUpdatedUsers(): List<String> {
        if(_streamsWithUpdatedUsers == null) {
            _streamsWithUpdatedUsers = ArrayList<String>()
            streamsWithUpdatedUsers?.let {
                _streamsWithUpdatedUsers?.addAll(it)
            }
        }
        return _streamsWithUpdatedUsers!!
    }


    private fun addStreamIdInner(streamId: String) {
        streamsWithUpdatedUsers?.add(streamId)
        _streamsWithUpdatedUsers?.add(streamId)
    }

    fun clearStreamIds() {
        _streamsWithUpdatedUsers?.clear()
        streamsWithUpdatedUsers?.clear()
    }

    companion object : Parceler<LastTimeOnline> {
        override fun LastTimeOnline.write(parcel: Parcel, flags: Int) {
            // id is non-null and uses writeLong; the nullable fields use writeValue, which records
            // a null as a marker.
            parcel.writeLong(id)
            parcel.writeValue(lastTimeOnline)
            parcel.writeValue(lastTimeOffline)
            parcel.writeValue(lastMessageActualDt)
            parcel.writeValue(lastSeqId)
            parcel.writeValue(lastActualDt)
            parcel.writeValue(streamsWithUpdatedUsers)
            parcel.writeValue(streamsActualDtPairs)
            parcel.writeValue(lastActualDtForUsers)
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel) = LastTimeOnline().apply {
            // This class loader lets readValue rebuild the StreamUsersActualDtPair parcelables
            // inside the list.
            val loader = LastTimeOnline::class.java.classLoader
            id = parcel.readLong()
            lastTimeOnline = parcel.readValue(loader) as Long?
            lastTimeOffline = parcel.readValue(loader) as Long?
            lastMessageActualDt = parcel.readValue(loader) as Long?
            lastSeqId = parcel.readValue(loader) as Long?
            lastActualDt = parcel.readValue(loader) as Long?
            streamsWithUpdatedUsers = parcel.readValue(loader) as MutableList<String>?
            streamsActualDtPairs = parcel.readValue(loader) as MutableList<StreamUsersActualDtPair>?
            lastActualDtForUsers = parcel.readValue(loader) as Long?
        }
    }
}
