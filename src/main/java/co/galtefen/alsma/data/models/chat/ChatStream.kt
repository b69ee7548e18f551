/*
 * Holds one chat group as read by Gson from JSON, with raw date strings that only become Date
 * values when convertDates runs; getUpdatedTime triggers that conversion lazily if it has not run
 * yet. Participants come either from the JSON "users" array or from setParticipants, which wraps
 * accounts as User objects and rebuilds participantsIds. Authorisation state is stored as a
 * NotAuthStatus ordinal. The object crosses process boundaries as a Parcelable in which the write
 * order and the CREATOR read order must match exactly.
 */
package co.galtefen.alsma.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IIdentifiable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.models.Account
import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.utils.DateTimeUtils
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * Only constructor fields are parcelled; participants, participant ids, lastMsgDate, the parsed
 * actual, call and network values and the missed-call flag are lost on unparcel, so a receiver
 * must call convertDates again.
 */
data class ChatStream(

        @SerializedName(value = "group_id", alternate = ["id"])
        val idLong: Long = 0,

        @SerializedName("unread_cnt")
        var unreadCount: Int = 0,

        @SerializedName("name")
        var name: String?,

        @SerializedName("created_dt")
        val createdDate: String? = null,

        var convertedDateCreation: Date? = null,

        @SerializedName("last_msg_txt")
        var lastMsg: String? = null,

        @SerializedName("last_msg_dt")
        var lastMsgDateString: String? = null,

        @SerializedName("on_click_view_id")
        val onClickViewId: String? = null,

        @SerializedName("not_auth")
        var notAuth: Int = NotAuthStatus.NORMAL.ordinal,

        @SerializedName("media_chat_id")
        var mediaChatId: String? = null,

        @SerializedName("users_count")
        val usersCount: Int = 0,

        @SerializedName("is_default_private_group")
        val isDefaultPrivateGroup: Boolean = false,

        val stream_feed_type_sn:       String? = null,

        val user_stream_feed_type_sn:  String? = null,

        @SerializedName("is_allowed_to_see_stream")
        var isAllowedToSeeStream:      Boolean = false,

        @SerializedName("updated_dt")
        var lastUpdateTime: String? = null,

        var lastUpdateDT: Date? = null,

        @SerializedName("created_by")
        val createdBy: String? = null,

        var profileViewId: String? = null,

        @SerializedName("last_seq_id")
        val lastSequenceId: Long? = null,

        @SerializedName("actual_dt")
        val actual_dt: String? = null,

        @SerializedName("network_ids")
        val networkIdsListRaw: List<String>? = null,

        @SerializedName("last_call_start_time")
        val last_call_start_time: String? = null,

        @SerializedName("last_call_end_time")
        val last_call_end_time: String? = null,

        @SerializedName("state")
        val participantState: ParticipantState? = null

) : Parcelable, IIdentifiable {

    companion object {
        const val ID_FIELD_NAME = "mId"
        const val UPDATED_DT_FIELD_NAME = "mLastUpdateDT"
        const val DEFAULT_PRIVATE_GROUP_FIELD = "mIsDefaultPrivateGroup"
        const val NOT_AUTH_FIELD = "mNotAuth"

        @JvmField
        val CREATOR: Parcelable.Creator<ChatStream> = object : Parcelable.Creator<ChatStream> {
            // Reads fields in the same order writeToParcel writes them; booleans arrive as ints,
            // and the nullable sequence id and state are each preceded by a presence int where 0
            // means null.
            override fun createFromParcel(parcel: Parcel) = ChatStream(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ParticipantState.valueOf(parcel.readString()!!))

            override fun newArray(size: Int) = arrayOfNulls<ChatStream>(size)
        }

        /**
         * Returns null for a null or empty list, otherwise the accounts' idLong values in list
         * order, e.g. accounts with ids 5 and 9 give [5, 9]; the inner return exits the whole
         * function with the array.
         */
        fun <T: Account> convertUsersToIds(userList: List<T>?): Array<Long>? {
            return userList?.takeIf { it.isNotEmpty() }?.size?.let { size ->
                return Array(size) { userList[it].idLong }
            }
        }

        /**
         * Always yields a JsonArray, which is empty when the list is null or empty; otherwise it
         * holds each item's id in order.
         */
        fun convertUsersIdsToJson(userList: List<IItemIdentificable>?) = JsonArray().apply {
            userList?.takeIf { it.isNotEmpty() }?.size?.let { size ->
                (0 until size).forEach {
                    add(userList[it].id)
                }
            }
        }
    }

    // Lives outside the constructor, so Gson still fills it but it is never parcelled; equals
    // compares it.
    @SerializedName("users")
    var mParticipants: MutableList<User>? = null
    // Rebuilt only by setParticipants, so changes through removeAllExceptMyAcc or the
    // updateParticipants setter leave it stale.
    var participantsIds: MutableList<Long>? = null
    // Assigned only by convertDates; setLastMsgDate changes just the raw string.
    var lastMsgDate: Date? = null
        private set

    private var _actual_dt: Date? = null
    private var _lastCallStart: Date? = null
    private var _lastCallEnd: Date? = null
    private var _hasMissedCall = false
    private var _networkIds: MutableList<String>? = null

    // Uses name unless it is empty, the literal text "null", or this is the default private group;
    // in those cases it falls back to the other participants' names, which is null when there are
    // none.
    var groupName: String?
        get() {
            return if (!TextUtils.isEmpty(name) && name != "null" && !isDefaultPrivateGroup) {
                name
            } else getParticipantsNameWithOutMe()
        }
        set(groupName) {
            this.name = groupName
        }
    var participants: List<User>?
        get() = mParticipants
        // The JVM name avoids a signature clash with the generic setParticipants(List), since both
        // erase to the same method.
        @JvmName("updateParticipants") set(value) {
            mParticipants = value as MutableList<User>?
        }

    override fun getId(): String = idLong.toString()
    val stringId: String
        get() = idLong.toString()

    // Builds a new list each call, leaving out the signed-in account by idLong; it is empty when
    // mParticipants is null.
    fun getParticipantsWithOutMe(): List<User> {
        return ArrayList<User>().apply {
            val myId = SynergySDK.getInstance().account.idLong
            mParticipants?.forEach { user ->
                if (myId != user.idLong) {
                    add(user)
                }
            }
        }
    }

    // Appends to the current list rather than replacing it, then drops duplicates using User
    // equality. A null argument still leaves an empty list where there was none, and it returns
    // before participantsIds is touched.
    fun <T : Account> setParticipants(participants: List<T>?) {
        if (mParticipants == null) {
            mParticipants = ArrayList()
        }
        if (participants == null) return

        for (account in participants) {
            mParticipants!!.add(User(account))
        }
        mParticipants = mParticipants?.distinct()?.toMutableList()
        // Each User id is parsed with toLong, so a non-numeric id throws NumberFormatException.
        participantsIds = mParticipants?.map { it.id.toLong() }?.toMutableList()
    }

    /**
     * Removes every participant except the current account.
     */
    fun removeAllExceptMyAcc() {
        if (mParticipants != null) {
            val acc = SynergySDK.getInstance().account
            // Iterates a copy so that removing from mParticipants cannot invalidate the iterator
            // in use.
            val tempCollection = if (mParticipants != null) ArrayList(mParticipants) else ArrayList<User>()
            val it = tempCollection.iterator()
            while (it.hasNext()) {
                val user = it.next()
                if (user.idLong != acc.idLong) {
                    mParticipants!!.remove(user)
                }
            }
        }
    }

    // Joins every participant name, the current account included, with ", " and no trailing
    // separator, e.g. Ann, Bo, Cy gives "Ann, Bo, Cy". It returns "" when there are no
    // participants, and a null name appears as "null".
    fun getParticipantsName(): String {
        var participantsNames = ""
        if (mParticipants != null) {
            for (i in mParticipants!!.indices) {
                if (i != mParticipants!!.size - 1) {
                    participantsNames += mParticipants!![i].name + ", "
                } else {
                    participantsNames += mParticipants!![i].name
                }
            }
        }

        return participantsNames
    }

    // Skips the current account and empty names and joins with " , ", e.g. "Ann", "" and "Bo" give
    // "Ann , Bo". It returns null with no other participants, but "" when every other name is
    // empty.
    fun getParticipantsNameWithOutMe(): String? =
        getParticipantsWithOutMe().takeIf { it.isNotEmpty() }?.let { users ->
            users.map { it.name }
                .filter { !TextUtils.isEmpty(it) }
                .fold(StringBuilder()) { sb, name ->
                    if (sb.isNotEmpty())
                        sb.append(" , ")
                    sb.append(name)
                }
                .toString()
        }

    fun getParticipantsCount(): Int {
        return mParticipants?.size ?: 0
    }

    // Is 0 until convertDates has parsed a creation date.
    val convertedDateCreationInMillis: Long
        get() {
            return convertedDateCreation?.time ?: 0L
        }

    // Creation and update dates are reparsed on every call, even when their strings are null. The
    // other four are parsed only when their source is present, so an earlier parsed value survives
    // if its string later becomes null or empty.
    fun convertDates() {
        val dtUtil = DateTimeUtils.getInstance()
        convertedDateCreation = dtUtil.parse(createdDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
        lastUpdateDT = dtUtil.parse(lastUpdateTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
        if (!TextUtils.isEmpty(actual_dt)) _actual_dt = dtUtil.parse(actual_dt, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
        if (lastMsgDateString != null) lastMsgDate = dtUtil.parse(lastMsgDateString, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
        if (last_call_end_time != null) _lastCallEnd = dtUtil.parse(last_call_end_time, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
        if (last_call_start_time != null) _lastCallStart = dtUtil.parse(last_call_start_time, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
    }

    // Takes effect on lastMsgDate only after the next convertDates.
    fun setLastMsgDate(lastMsgDate: String?) {
        lastMsgDateString = lastMsgDate
    }

    // Indexes by ordinal, so a notAuth outside 0..2 throws ArrayIndexOutOfBoundsException.
    fun getNotAuthStatus() = NotAuthStatus.values()[notAuth]

    fun setNotAuthStatus(status: NotAuthStatus) {
        notAuth = status.ordinal
    }

    fun isAuthorised() = getNotAuthStatus() == NotAuthStatus.NORMAL

    fun isAuthorisationPending() = getNotAuthStatus() == NotAuthStatus.AUTH_PENDING

    fun isNotAuthorised() = getNotAuthStatus() == NotAuthStatus.NOT_AUTH

    // The per-user type wins over the stream type, and STRUCTURED is used when both are empty. The
    // chosen text is uppercased and matched by constant name, e.g. "feed" gives FEED; an unknown
    // value throws IllegalArgumentException.
    fun getStreamFeedType(): StreamFeedType {
        val type = if (!TextUtils.isEmpty(user_stream_feed_type_sn))
                user_stream_feed_type_sn
            else if (!TextUtils.isEmpty(stream_feed_type_sn))
                stream_feed_type_sn
            else
                return StreamFeedType.STRUCTURED
        return StreamFeedType.valueOf(type!!.uppercase(Locale.getDefault()))
    }

    // Compares only a subset of fields; equal objects always share idLong, which keeps this
    // consistent with hashCode.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ChatStream
        return idLong == that.idLong &&
                unreadCount == that.unreadCount &&
                notAuth == that.notAuth &&
                usersCount == that.usersCount &&
                isDefaultPrivateGroup == that.isDefaultPrivateGroup &&
                name == that.name &&
                mParticipants == that.mParticipants &&
                lastMsg == that.lastMsg &&
                lastMsgDateString == that.lastMsgDateString &&
                onClickViewId == that.onClickViewId &&
                mediaChatId == that.mediaChatId &&
                stream_feed_type_sn == that.stream_feed_type_sn &&
                profileViewId == that.profileViewId &&
                user_stream_feed_type_sn == that.user_stream_feed_type_sn &&
                lastUpdateDT == that.lastUpdateDT
    }

    override fun hashCode(): Int {
        return Objects.hash(idLong)
    }

    // Conversion reparses every date, and if updated_dt is missing or unparsable, lastUpdateDT
    // stays null and the !! throws.
    fun getUpdatedTime(): Long {
        if (lastUpdateDT == null) {
            convertDates()
        }
        return lastUpdateDT!!.time
    }

    // A later convertDates overwrites this with the parsed updated_dt string.
    fun setLastUpdateDTNow() {
        lastUpdateDT = Date()
    }

    // Returns null whenever the raw string is empty, even if a value was parsed earlier.
    val actualDt: Date?
        get() = if (!TextUtils.isEmpty(actual_dt)) {
            _actual_dt
        } else null

    // A call counts as started when there is a start and either no end or a later start, e.g.
    // start 10:05 with end 10:00 is true, while equal times give false.
    fun isCallStarted() =
            _lastCallStart != null && (_lastCallEnd == null || _lastCallStart!!.after(_lastCallEnd))

    fun getLastCallStart() = _lastCallStart?.time

    fun getLastCallEnd() = _lastCallEnd?.time

    fun setHasMissedCall(hasMissedCall: Boolean) {
        _hasMissedCall = hasMissedCall
    }

    fun hasMissedCall() = _hasMissedCall

    fun getCacheType() = CacheType.DEFAULT

    // Copies the raw list into a cache on first access; later calls return that cache, and the
    // result is empty when the raw list is null.
    val networkIds: List<String>
        get() {
            if (_networkIds == null && networkIdsListRaw != null) {
                _networkIds = mutableListOf()
                for (i in networkIdsListRaw.indices) {
                    _networkIds?.add(networkIdsListRaw[i])
                }
            }

            return _networkIds ?: emptyList()
        }

    // A null network id matches every stream.
    fun isInNetwork(
            netWorkId: String?
    ) = netWorkId == null || networkIds.any { id ->
        id == netWorkId
    }

    override fun describeContents() = 0

    // Leaves out participants and all parsed dates except convertedDateCreation and lastUpdateDT.
    override fun toString(): String {
        return "ChatStream(idLong=$idLong, unreadCount=$unreadCount, name=$name, createdDate=$createdDate, convertedDateCreation=$convertedDateCreation, lastMsg=$lastMsg, lastMsgDateString=$lastMsgDateString, onClickViewId=$onClickViewId, notAuth=$notAuth, mediaChatId=$mediaChatId, usersCount=$usersCount, isDefaultPrivateGroup=$isDefaultPrivateGroup, stream_feed_type_sn=$stream_feed_type_sn, user_stream_feed_type_sn=$user_stream_feed_type_sn, isAllowedToSeeStream=$isAllowedToSeeStream, lastUpdateTime=$lastUpdateTime, lastUpdateDT=$lastUpdateDT, createdBy=$createdBy, profileViewId=$profileViewId, lastSequenceId=$lastSequenceId, actual_dt=$actual_dt, networkIdsListRaw=$networkIdsListRaw, last_call_start_time=$last_call_start_time, last_call_end_time=$last_call_end_time, participantState=$participantState)"
    }

    // Adding, removing or reordering a write here needs the same change in CREATOR.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(idLong)
        out.writeInt(unreadCount)
        out.writeString(name)
        out.writeString(createdDate)
        out.writeSerializable(convertedDateCreation)
        out.writeString(lastMsg)
        out.writeString(lastMsgDateString)
        out.writeString(onClickViewId)
        out.writeInt(notAuth)
        out.writeString(mediaChatId)
        out.writeInt(usersCount)
        out.writeInt(if (isDefaultPrivateGroup) 1 else 0)
        out.writeString(stream_feed_type_sn)
        out.writeString(user_stream_feed_type_sn)
        out.writeInt(if (isAllowedToSeeStream) 1 else 0)
        out.writeString(lastUpdateTime)
        out.writeSerializable(lastUpdateDT)
        out.writeString(createdBy)
        out.writeString(profileViewId)
        // Writes a presence flag first because Parcel has no nullable long.
        if (lastSequenceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastSequenceId)
        }
        out.writeString(actual_dt)
        out.writeStringList(networkIdsListRaw)
        out.writeString(last_call_start_time)
        out.writeString(last_call_end_time)
        // Writes the state by name, which the reader turns back with valueOf.
        if (participantState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(participantState.name)
        }
    }

    // Constant order matters, since notAuth stores ordinals and they are parcelled as ints.
    enum class NotAuthStatus {
        NORMAL, NOT_AUTH, AUTH_PENDING
    }

    enum class CacheType {
        NONE, DEFAULT, SNAPSHOT
    }

    // The lowercase serialized names serve Gson, while getStreamFeedType maps by uppercased
    // constant name.
    enum class StreamFeedType(val value: String) {
        @SerializedName("structured") STRUCTURED("structured"),
        @SerializedName("feed")       FEED("feed"),
        @SerializedName("focused")    FOCUSED("focused")
    }
}
