/*
 * Holds the chat streams and unread count for a single header entry in the streams list. Its id is
 * the constant ID, so any two instances are equal and hash alike whatever their streams. update
 * changes the held list in place, while merge builds a new list and leaves the held one as it was.
 */
package co.galtefen.alsma.presentation.adapter.streams.data

import co.galtefen.alsma.data.models.chat.ChatStream

class NoAuthHeaderData(private var mData: MutableList<ChatStream>, val unreadCount: Int): IStreamsListDataHolder<List<ChatStream>> {

    companion object {
        const val ID = "-1"
    }

    override val data: MutableList<ChatStream>
        get() = mData

    override val id: String
        get() = ID

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as NoAuthHeaderData

        return id == other.id
    }

    override fun update(data: List<ChatStream>) {
        val list = data.toMutableList()
        // Items are replaced by idLong: stored items whose idLong matches an incoming item are
        // removed, then all incoming items are appended. For example, [A(1), B(2)] updated with
        // [B'(2)] becomes [A(1), B'(2)].
        mData.removeAll { item -> list.any { it.idLong == item.idLong } }
        mData.addAll(list)
    }

    override fun compareWith(dataHolder: IStreamsListDataHolder<*>): Boolean {
        // This compares list contents, unlike equals, which only compares ids.
        return mData == dataHolder.data
    }

    fun merge(otherList: MutableList<ChatStream>):MutableList<ChatStream>{
        val list = otherList.toMutableList()
        val newList: MutableList<ChatStream> = mData.toMutableList()
        // This uses the same replace-by-idLong rule as update, but on a copy.
        newList.removeAll { item -> list.any { it.idLong == item.idLong } }
        newList.addAll(list)
        return newList
    }
}
