/*
 * Holds one chat message as read from JSON through Gson field names, passed between Android
 * components as a Parcelable and exposed to socket code through SocketData. Raw server strings
 * (creation, modify and actual dates, HTML message text, a flat parent id list) are turned into
 * derived state on demand: convertDateCreation fills the parsed dates and display labels, and
 * parseMessageHtml builds the styled text that spannedMessage and the mention methods then read.
 * The parent trail is cached in __trail and rebuilt from parent_messages_ids when that cache is
 * empty. Parcel writing and the nested Creator must keep one field order.
 */
package co.galtefen.alsma.data.models.chat

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify

import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.data.socket.SocketData
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiHandler
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiImageSpan
import co.galtefen.alsma.utils.CollectionsUtils
import co.galtefen.alsma.utils.HtmlParser.HtmlUtils
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser

import com.annimon.stream.Stream
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

import java.util.Date

data class ChatMessage
    constructor(
            @SerializedName("id") val id: Long=0,
            @SerializedName("ct_chat_group_id") var groupId: Long = 0,
            @SerializedName("dt_creation") var dateCreation: String? = null,
            @SerializedName("dt_modify") var modifiedDateString: String? = null,

            var convertedDateCreation: Date? = null,
            var modifiedDate: Date? = null,
            var groupTitle: String? = null,

            @SerializedName(value = "msg", alternate = ["msg_text"]) var message: String? = null,

            @SerializedName("read") var isRead: Boolean = false,

            @SerializedName("unread_cnt") var unreadCount: Int = 0,
            @SerializedName("guid") var guid: String = id.toString(),

            val deviceTimestampLong: Long? = null,

            private var depth: Int? = null,
            @SerializedName("seq_id") val sequenceId: Long? = null,

            @SerializedName("actual_dt") var actual_dt: String? = null)
    : Parcelable, SocketData {

    // The setter keeps authorId in step with author. Gson fills fields by reflection, which
    // bypasses this setter, so after deserialization authorId stays null until author is assigned
    // in code.
    @SerializedName("author") var author: User? = null
        set(value) {
            field = value
            authorId = value?.id
        }
    @SerializedName("file") var attachment: ChatAttachment? = null
    @SerializedName("is_removed") var isDeleted: Boolean = false
    var authorId: String? = null
    @SerializedName("parent_messages_ids") var parent_messages_ids: MutableList<String>?=null
    @SerializedName("parent_msg") var parentMessage: ChatMessage? = null
    var attachmentId: String? = null
    @SerializedName("parent_message_id") var parent_message_id: String? = null
    var fileId: String? = null
    var convertedCreationDate: String? = null

    // The initializer stores the constructor value straight into the backing field without running
    // the setter. Only a later assignment rewrites dateCreation and modifiedDateString as a
    // formatted string in the server date pattern, and assigning null leaves both strings as they
    // were.
    var deviceTimestamp: Long? = deviceTimestampLong
        set(timestamp) {
            field = timestamp
            if (timestamp==null) {
                return
            }

            val formatted = DateTimeUtils.getInstance().formatWithPattern(Date(timestamp), "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
            dateCreation = formatted
            modifiedDateString = formatted
        }

    // Stays null until parseMessageHtml runs; spannedMessage, mightContainMention and
    // handleMentions all read it.
    private var _spannedMessage: SpannableStringBuilder? = null

    private var _actual_dt: Date? = null

    /* Cached pairs built from parent_messages_ids, which stores them flat as time, id */
    private var __trail: MutableList<ParentPair>? = null

    // Copies the constructor fields, passing the current deviceTimestamp as the new
    // deviceTimestampLong. The parent ids, parent message, styled text and trail cache are shared
    // references, not copies. Author goes through its setter, so authorId is filled, while
    // attachment and the other body-declared fields keep their defaults.
    constructor(message: ChatMessage) : this(message.id, message.groupId, message.dateCreation, message.modifiedDateString, message.convertedDateCreation, message.modifiedDate,
            message.groupTitle, message.message, message.isRead, message.unreadCount, message.guid, message.deviceTimestamp, message.depth, message.sequenceId, message.actual_dt) {
        this.parent_messages_ids = message.parent_messages_ids
        this.parentMessage = message.parentMessage
        this._spannedMessage = message._spannedMessage
        this.__trail=message.__trail
        this.isDeleted = message.isDeleted
        this.author = message.author
    }



    // A nonzero id wins; otherwise guid is returned, e.g. id 0 with guid "tmp-1" gives "tmp-1".
    fun getIdString(): String? {
        if(guid== null && id==0L)
            return id.toString()

        if(id != 0L)
            return id.toString()

        return guid
    }

    // Parses lazily on first use and returns 0 when dateCreation is missing or does not parse.
    fun getConvertedDateCreationInMillis(): Long {
        if (convertedDateCreation == null) {
            convertDateCreation()
        }

        var dateMillis: Long = 0
        if (convertedDateCreation != null) {
            dateMillis = convertedDateCreation!!.time
        }

        return dateMillis
    }

    // groupTitle and the relative time label are derived only after convertedDateCreation is set,
    // because both read it; a null creation date leaves the relative label unchanged. _actual_dt
    // is parsed only when actual_dt is non-empty.
    fun convertDateCreation() {
        convertedDateCreation = DateTimeUtils.getInstance().parse(dateCreation, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
        if (modifiedDateString!= null)
            modifiedDate=DateTimeUtils.getInstance().parse(modifiedDateString, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
        groupTitle = getDateNameForChatMessage()
        if (!TextUtils.isEmpty(actual_dt)) {
            _actual_dt = DateTimeUtils.getInstance().parse(actual_dt, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
        }
        convertedDateCreation?.let {
            convertedCreationDate = DateTimeUtils.getInstance().getRelativeTimeStringForDiscussionBoard(it)
        }
    }

    fun getDateNameForChatMessage(): String? {
        return convertedDateCreation?.let {
            DateTimeUtils.getInstance().getDateNameForChatMessage(it)
        }
    }

    val spannedMessage: Spanned?
        get() {
            return _spannedMessage
        }

    // Text lacking either '<' or '>' skips the HTML parser and is only trimmed. For example "a >
    // b" has no '<', so it stays literal text.
    fun parseMessageHtml(parser: IHtmlParser, emojiHandler: EmojiHandler, withEscape: Boolean) {
        if (TextUtils.isEmpty(message) || message?.contains("<") == false || message?.contains(">") == false) {
            (message?.trim { it <= ' ' } ?: "").let {
                _spannedMessage = SpannableStringBuilder(it)
            }
            if (withEscape)
                HtmlUtils.unescape(_spannedMessage!!)
        } else {
            message!!.trim { it <= ' ' }.let {
                val parsed = parser.parse(it)
                _spannedMessage = SpannableStringBuilder(parsed)

                if (withEscape)
                    HtmlUtils.unescape(_spannedMessage!!)
            }
        }

        val emojiStringBuilder = StringBuilder()

        // Emoji matches are offsets into the current text. Any range outside the text or with
        // start at or after end is skipped.
        val parsedEmojis = emojiHandler.parseText(_spannedMessage.toString())
        var prevEnd = 0
        for (i in parsedEmojis.indices) {
            val emoji = parsedEmojis[i]

            val start = emoji.start
            val end = emoji.end

            if (start < 0 || start >= _spannedMessage!!.length || end <= 0 || end > _spannedMessage!!.length || start >= end)
                continue

            _spannedMessage!!.setSpan(
                    EmojiImageSpan(emojiHandler.context, emoji.emoji, emoji.drawable),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Collects the plain text before each emoji. After the last match the tail is added,
            // so the builder ends up holding the message with every emoji removed.
            if (prevEnd >= 0 && prevEnd < _spannedMessage!!.length && prevEnd < start) {
                emojiStringBuilder.append(_spannedMessage.toString().substring(prevEnd, start))
            }

            if (i == parsedEmojis.size - 1) {
                emojiStringBuilder.append(_spannedMessage.toString()
                        .substring(end, _spannedMessage!!.length))
            }

            prevEnd = end
        }

        // A message of only a few emojis is shown enlarged
        if (parsedEmojis.size > 0 && parsedEmojis.size < 4) {
            val finalText = emojiStringBuilder.toString().trim { it <= ' ' }
            if (finalText.isEmpty() && attachment == null) {
                _spannedMessage!!.append(" ")
                _spannedMessage!!.setSpan(RelativeSizeSpan(3f), 0, _spannedMessage!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        }

        // Linkify runs on a copy, so the original builder still holds the URL spans and their
        // positions when they are reapplied.
        val urlSpans = _spannedMessage!!.getSpans(0, _spannedMessage!!.length, URLSpan::class.java)
        var urlCount = urlSpans.size

        val spannable = SpannableStringBuilder(_spannedMessage)

        Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        var indexOfAll : Int = 0

        // Restore the original URL spans that Linkify removed
        while (indexOfAll < urlCount) {
            val span = urlSpans[indexOfAll]
            spannable.setSpan(span, _spannedMessage!!.getSpanStart(span), _spannedMessage!!.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            indexOfAll++
        }
        _spannedMessage = spannable

    }

    // Same as the three-argument form with HTML unescaping turned on.
    fun parseMessageHtml(parser: IHtmlParser, emojiHandler: EmojiHandler) {
        parseMessageHtml(parser, emojiHandler, true)
    }

    // Compares only the listed fields. Styled text, the trail, the attachment and the timestamps
    // play no part.
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (o == null || javaClass != o.javaClass) {
            return false
        }

        val that = o as ChatMessage?

        return (id == that!!.id
                && groupId == that.groupId
                && isRead == that.isRead
                && isDeleted == that.isDeleted
                && dateCreation == that.dateCreation
                && convertedDateCreation == that.convertedDateCreation
                && groupTitle == that.groupTitle
                && message == that.message
                && author == that.author
                && guid == that.guid)
    }

    fun getDepth(): Int {
        return depth ?: 0
    }

    fun setDepth(depth: Int?) {
        this.depth = depth
    }

    val depthNonNull: Int
        get() = if (depth != null) depth!! else 0

    // guid is a non-null String, so the hash always comes from guid alone. Equal messages share a
    // guid, which keeps hashCode consistent with equals.
    override fun hashCode(): Int {
        return if (guid != null) guid!!.hashCode() else (id xor id.ushr(32)).toInt()
    }

    // Always the decimal id, even when it is 0 and the message is known only by guid.
    override fun getRemoteId(): String? {
        return id.toString() + ""
    }

    override fun toStringShort(): String {
        return this.toString()
    }

    override fun toString(): String {
        return """
            SynergyChatMessage{
            mId=$id
            , mGroupId=$groupId
            , mDateCreation='$dateCreation'
            , mDate=$convertedDateCreation
            , mGroupTitle='$groupTitle'
            , mMessage='$message'
            , mRead=$isRead
            , mAuthor=$author
            , unreadCount=$unreadCount
            , guid='$guid'
            , deviceTimestamp=$deviceTimestamp
            , is_removed=$isDeleted
            , parent_message=$parent_message_id
            , parent_message_ids=$parent_messages_ids
            }
            """.trimIndent()
    }

    // The last pair of the trail is the message itself, so a parent exists only with two or more
    // pairs.
    fun hasParent(): Boolean {
        return parentsTrail.size > 1
    }

    // Reads parent_messages_ids as consecutive entries, time then id, the order setTrail writes
    // them. The list must have an even length, since each step reads index i + 1. Assigning
    // parent_messages_ids directly does not clear __trail; only setTrail forces a rebuild.
    val parentsTrail: List<ParentPair>
        get() {
            if(parent_messages_ids==null || parent_messages_ids.isNullOrEmpty()){
                    return  emptyList()
            }
            if(__trail.isNullOrEmpty()) {
                __trail = mutableListOf()
                var i = 0
                while (i < parent_messages_ids!!.size) {
                    val pair = ParentPair(parent_messages_ids!![i], parent_messages_ids!![i + 1])
                    __trail?.add(pair)
                    i += 2
                }
            }
            return __trail!!
        }

    // An empty trail is ignored and leaves the old ids and depth. depth counts ancestors, e.g.
    // three pairs give depth 2. The cached __trail is cleared here so it is rebuilt from the new ids.
    fun setTrail(trail: List<ParentPair>) {
        if (trail.isEmpty())
            return

        parent_messages_ids = ArrayList()
        for (pair in trail) {
            parent_messages_ids!!.add(pair.time)
            parent_messages_ids!!.add(pair.id)
        }
        __trail = null
        depth = trail.size - 1
    }

    // Each trail id is parsed with Long.valueOf, so it must be a decimal number string.
    fun trailContains(id: Long): Boolean {
        return Stream.of(parentsTrail)
                .filter { p -> java.lang.Long.valueOf(p.id) == id }
                .findFirst()
                .isPresent
    }

    // Example: a trail of A, B, C returns B, the pair just before the message itself.
    fun getDirectParent(): ParentPair? {
        return if (parentsTrail.size <= 1) null else parentsTrail[parentsTrail.size - 2]
    }

    // Triggers a full convertDateCreation when the relative label is empty. A message with no
    // parseable creation date therefore re-parses on every call and returns whatever label it
    // already had.
    fun getDateToDisplay(): String? {
        if (TextUtils.isEmpty(convertedCreationDate)) {
            convertDateCreation()
        }
        return convertedCreationDate
    }

    // Fallback order: the explicit parent_message_id, then the embedded parent message's id, then
    // the direct parent taken from the trail.
    fun getParentMessageId(): String? {
        var ret: String? = parent_message_id ?: parentMessage?.getIdString()
        if (TextUtils.isEmpty(ret) && getDirectParent() != null) ret = getDirectParent()!!.id
        return ret
    }

    // Returns the date cached by convertDateCreation, so it is null until that method has run,
    // even when actual_dt is set.
    fun getActualDt(): Date? {
        return if (TextUtils.isEmpty(actual_dt)) {
            null
        } else _actual_dt
    }

    // A cheap check on the styled text, which is empty until parseMessageHtml has run.
    fun mightContainMention(): Boolean {
        return !TextUtils.isEmpty(_spannedMessage) && _spannedMessage!!.toString().contains("@")
    }

    // Bolds every occurrence of "@" plus each user's name. Each search resumes after the end of
    // the previous match, and names that share a prefix, such as "@Ann" and "@Anna", can both bold
    // the same characters.
    fun handleMentions(users: List<User>) {
        if (!mightContainMention()) {
            return
        }

        if (CollectionsUtils.isNotEmpty(users)) {
            for (i in users.indices) {
                val user = users[i]
                val pattern = "@" + user.name
                var index = _spannedMessage.toString().indexOf(pattern)
                while (index != -1) {
                    _spannedMessage!!.setSpan(StyleSpan(Typeface.BOLD), index, index + pattern.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    index = _spannedMessage.toString().indexOf(pattern, index + pattern.length)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order and the 0/1 presence flags before nullable values must match
    // createFromParcel exactly. The value written is the constructor's deviceTimestampLong, not
    // the current deviceTimestamp, and body-declared fields such as author, attachment and the
    // trail are not written.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(groupId)
        out.writeString(dateCreation)
        out.writeString(modifiedDateString)
        out.writeSerializable(convertedDateCreation)
        out.writeSerializable(modifiedDate)
        out.writeString(groupTitle)
        out.writeString(message)
        out.writeInt(if (isRead) 1 else 0)
        out.writeInt(unreadCount)
        out.writeString(guid)

        if(deviceTimestampLong == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(deviceTimestampLong!!)
        }

        if(depth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(depth!!)
        }

        if(sequenceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(sequenceId)
        }

        out.writeString(actual_dt)
    }

    class Creator : Parcelable.Creator<ChatMessage> {
        /**
         * Arguments follow the constructor's parameter order and mirror writeToParcel. Each
         * nullable reads its flag first and reads the value only when the flag is nonzero.
         */
        override fun createFromParcel(incomingParcel: Parcel): ChatMessage {
            return ChatMessage(
                    incomingParcel.readLong(),
                    incomingParcel.readLong(),
                    incomingParcel.readString(),
                    incomingParcel.readString(),
                    incomingParcel.readSerializable() as Date?,
                    incomingParcel.readSerializable() as Date?,
                    incomingParcel.readString(),
                    incomingParcel.readString(),
                    incomingParcel.readInt() != 0,
                    incomingParcel.readInt(),
                    incomingParcel.readString()!!,
                    if (incomingParcel.readInt() == 0) null else incomingParcel.readLong(),
                    if (incomingParcel.readInt() == 0) null else incomingParcel.readInt(),
                    if (incomingParcel.readInt() == 0) null else incomingParcel.readLong(),
                    incomingParcel.readString()
            )
        }

        override fun newArray(i: Int): Array<ChatMessage?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        /**
         * Returns an empty array for null or empty input; otherwise one string id per message, in
         * list order.
         */
        fun convertMessagesIdsToJson(messages: List<ChatMessage>?): JsonArray {
            val ids = JsonArray()

            if (messages == null || messages.isEmpty()) {
                return ids
            }

            for (i in messages.indices) {
                ids.add(messages[i].id.toString())
            }

            return ids
        }

        @JvmField final val CREATOR: Parcelable.Creator<ChatMessage> = Creator()
        const val ENTRY_LIMIT: Int = 5000
    }

}
