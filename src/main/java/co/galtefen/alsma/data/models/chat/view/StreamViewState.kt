/*
 * Holds per-stream view state: the stream id, the top fully visible message id, an unfinished
 * message draft with its parent message, and the feed type stored as an enum ordinal. Setting the
 * unfinished parent also sets the parent id. getStreamFeedType turns the stored int back into a
 * constant.
 */
package co.galtefen.alsma.data.models.chat.view

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.models.chat.ChatMessage
import co.galtefen.alsma.data.models.chat.ChatStream

class StreamViewState : Parcelable {

    private var streamId: Long = 0
    private var topFullyVisibleMessageId: String? = null
    private var unfinishedMessage: String? = null
    private var unfinishedMessageParent: ChatMessage? = null
    private var parentMessageId: String? = null
    private var mStreamFeedType: Int = 0


    fun getStreamId(): Long = streamId

    fun setStreamId(streamId: Long) {
        this.streamId = streamId
    }

    fun getTopFullyVisibleMessageId(): String? = topFullyVisibleMessageId

    fun setTopFullyVisibleMessageId(topFullyVisibleMessageId: String?) {
        this.topFullyVisibleMessageId = topFullyVisibleMessageId
    }

    fun getUnfinishedMessage(): String? = unfinishedMessage

    fun setUnfinishedMessage(unfinishedMessage: String?) {
        this.unfinishedMessage = unfinishedMessage
    }

    fun getUnfinishedMessageParent(): ChatMessage? = unfinishedMessageParent

    fun setUnfinishedMessageParent(value: ChatMessage?) {
        unfinishedMessageParent = value
        // A null parent clears the id too, but setParentMessageId can later set the id on its own,
        // so the two fields are not kept in step.
        parentMessageId = unfinishedMessageParent?.guid
    }

    fun getParentMessageId(): String? = parentMessageId

    fun setParentMessageId(parentMessageId: String?) {
        this.parentMessageId = parentMessageId
    }

    fun getMStreamFeedType(): Int = mStreamFeedType

    fun setMStreamFeedType(mStreamFeedType: Int) {
        this.mStreamFeedType = mStreamFeedType
    }

    /**
     * Writes the same field as setTopFullyVisibleMessageId.
     */
    fun setAdapterTopFullyVisiblePosition(topFullyVisibleMessageId: String?) {
        this.topFullyVisibleMessageId = topFullyVisibleMessageId
    }

    fun getStreamFeedType(): ChatStream.StreamFeedType? {
        // Any out-of-range value gives null rather than throwing, e.g. -1, or a value equal to the
        // number of constants.
        if (mStreamFeedType < 0 || mStreamFeedType >= ChatStream.StreamFeedType.values().size) {
            return null
        }
        return ChatStream.StreamFeedType.values()[mStreamFeedType]
    }

    constructor()

    constructor(streamId: Long, streamFeedType: ChatStream.StreamFeedType) : this() {
        this.streamId = streamId
        // The ordinal round-trips through getStreamFeedType, e.g. the first declared constant is
        // stored as 0 and read back as that constant.
        this.mStreamFeedType = streamFeedType.ordinal
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    private constructor(`in`: Parcel) : this() {
        // Reads the single int that writeToParcel writes, so reads and writes stay in step.
        `in`.readInt()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StreamViewState> = object : Parcelable.Creator<StreamViewState> {
            override fun createFromParcel(source: Parcel): StreamViewState {
                return StreamViewState(source)
            }

            override fun newArray(size: Int): Array<StreamViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
