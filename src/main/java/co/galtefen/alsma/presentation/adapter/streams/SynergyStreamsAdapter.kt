/*
 * Shows chat streams in a RecyclerView, with an optional header row at position 0 that groups all
 * unauthorised streams, followed by one row per authorised stream. StreamsLoadDelegate fetches
 * pages and reports back through onData, and insertOrUpdate feeds local changes through the same
 * path. That path merges the header, replaces stream rows whose id matches, sorts, and then either
 * fully refreshes or dispatches a DiffUtil diff. Every change to mData must also reset
 * _streamsCache and keep hasHeader in step, because the position helpers shift indices by one when
 * a header exists.
 */
package co.galtefen.alsma.presentation.adapter.streams

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback
import co.galtefen.alsma.presentation.adapter.ILoadMore
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder
import co.galtefen.alsma.presentation.adapter.streams.data.NoAuthHeaderData
import co.galtefen.alsma.presentation.adapter.streams.data.StreamItemData
import co.galtefen.alsma.presentation.adapter.streams.view_holders.SynergyStreamViewHolder
import co.galtefen.alsma.presentation.view.Item.ItemViewType
import co.galtefen.alsma.utils.CollectionsUtil
import com.bumptech.glide.RequestManager
import timber.log.Timber

open class SynergyStreamsAdapter(
    dataProvider: IStreamsDataProvider,
    protected val mCallbacks: IStreamsListCallbacks,
    private val mRequestManager: RequestManager,
) : RecyclerView.Adapter<SynergyStreamViewHolder<IStreamsListDataHolder<*>>>(),
    ILoadDelegateCallback<List<IStreamsListDataHolder<*>>>,
    ILoadMore,
    SynergyStreamViewHolder.IStreamInteractionListener,
    SynergyStreamViewHolder.IStreamHeaderInteractionListener {

    /**
     * Created during construction with this adapter as its callback, so a subclass override of
     * provideLoadDelegate runs before the subclass's own fields are initialised.
     */
    private val mLoadDelegate: StreamsLoadDelegate = provideLoadDelegate(dataProvider)
    protected var mData: MutableList<IStreamsListDataHolder<*>>? = mutableListOf()
    /**
     * Built lazily by the streams getter and set back to null wherever rows are added, removed or
     * replaced.
     */
    private var _streamsCache: List<ChatStream>? = null

    private var hasHeader = false

    val isEmpty: Boolean
        get() = itemCount == 0

    val streams: List<ChatStream>
        get() {
            if (_streamsCache == null) {
                // Only StreamItemData rows are included, so streams held inside the header are not
                // part of this list.
                _streamsCache = mData!!.filterIsInstance<StreamItemData>().map { it.data }
            }
            return _streamsCache!!
        }

    private val streamsCount: Int
        get() {
            return if (CollectionsUtil.isEmpty(mData)) 0 else if (hasHeader()) mData!!.size - 1 else mData!!.size
        }

    private val headerCount: Int
        get() {
            return if (hasHeader()) {
                val header = mData!![0] as NoAuthHeaderData
                header.data.size
            } else 0
        }

    internal open fun provideLoadDelegate(dataProvider: IStreamsDataProvider): StreamsLoadDelegate {
        return StreamsLoadDelegate(this, dataProvider)
    }

    override fun loadMore() {
        mLoadDelegate.loadData(false)
    }

    fun cancelSearch() {
        mLoadDelegate.cancel()
    }

    fun forceLoad() {
        /* Force reload */
        mLoadDelegate.loadData(true)
    }

    /**
     * Load streams that are not authorised
     */
    fun loadNotAuth() {
        mLoadDelegate.loadNotAuthStreams()
    }

    fun reloadAll() {
        mLoadDelegate.loadData(true)
    }

    fun clear() {
        mData?.clear()
        _streamsCache = null
        hasHeader = false
        // A full refresh is used here instead of a diff, since no old snapshot is kept.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Attaching the adapter starts the first load without any call from outside.
        loadMore()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SynergyStreamViewHolder<IStreamsListDataHolder<*>> {
        val viewHolder: SynergyStreamViewHolder<IStreamsListDataHolder<*>> =
            if (ItemViewType.values()[viewType] == ItemViewType.GROUP_HEADER_ITEM) {
                SynergyStreamViewHolder.newNewSynergyStreamsContainer(parent.context, this) as SynergyStreamViewHolder<IStreamsListDataHolder<*>>
            } else {
                SynergyStreamViewHolder.newDefaultSynergyStream(parent.context, this) as SynergyStreamViewHolder<IStreamsListDataHolder<*>>
            }

        return viewHolder
    }

    override fun onBindViewHolder(holder: SynergyStreamViewHolder<IStreamsListDataHolder<*>>, position: Int) {
        holder.bind(getItemAt(position), mRequestManager)
    }

    private fun getItemAt(position: Int): IStreamsListDataHolder<*> {
        return mData!![position]
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be a header, and only while hasHeader() is true; every other row
        // uses the stream layout.
        return if (position == 0 && hasHeader()) ItemViewType.GROUP_HEADER_ITEM.ordinal else ItemViewType.CHAT_GROUP_ITEM.ordinal
    }

    override fun getItemCount(): Int {
        return mData!!.size
    }

    fun addItem(chatStream: ChatStream) {
        insertOrUpdate(listOf(chatStream))
    }

    /**
     * @param synergyStreams list of updated items
     */
    override fun onData(synergyStreams: List<IStreamsListDataHolder<*>>, isFirstLoad: Boolean) {
        onData(synergyStreams, isFirstLoad, false)
    }

    protected open fun onData(synergyStreams: List<IStreamsListDataHolder<*>>, isFirstLoad: Boolean, forceUpdate: Boolean) {
        // A copy taken before any change, so DiffUtil can compare the list as it was with the
        // rebuilt mData.
        val oldData: List<IStreamsListDataHolder<*>> = mData!!.toList()

        if (isFirstLoad) {
            mData?.clear()
            hasHeader = false
        }

        // Only the first header in the incoming list is merged into the header row.
        val headerInfo = synergyStreams.firstOrNull { it is NoAuthHeaderData } as NoAuthHeaderData?
        if (headerInfo != null) {
            if (hasHeader()) {
                val header = mData!![0] as NoAuthHeaderData
                // The existing header keeps its unreadCount, while a newly inserted header starts
                // at 0.
                val synchronizedData = header.merge(headerInfo.data)

                val data = mutableListOf<ChatStream>().apply {
                    addAll(synchronizedData)
                }

                mData?.set(
                    0,
                    NoAuthHeaderData(
                        data,
                        header.unreadCount
                    )
                )

            } else {
                val list = headerInfo.data.toMutableList()
                mData!!.add(
                    0,
                    NoAuthHeaderData(
                        list,
                        0
                    )
                )
            }
        }
        _streamsCache = null

        val streams = synergyStreams.filterIsInstance<StreamItemData>()

        /* Remove entries that are replaced by updated ones and refresh the existing header */
        for (i in mData!!.size - 1 downTo 0) {
            val existingItem = mData!![i]
            for (nextItem in synergyStreams) {
                if (nextItem is StreamItemData && existingItem is StreamItemData) {
                    if (nextItem.id == existingItem.id) {
                        mData!!.removeAt(i)
                        break
                    }
                } else if (nextItem is NoAuthHeaderData && existingItem is NoAuthHeaderData) {
                    if (nextItem.id == existingItem.id) {
                        // A header matched by id is updated in place instead of being removed.
                        existingItem.update(nextItem.data)
                    }
                }
            }
        }

        mData!!.addAll(streams)

        /* Header first, then streams from the most recently updated */
        mData = mData!!.sortedWith { first, second ->
            if (first is NoAuthHeaderData) -1
            else if (second is NoAuthHeaderData) 1
            else {
                first as StreamItemData
                second as StreamItemData
                compareValues(second.data.getUpdatedTime(), first.data.getUpdatedTime())
            }
        }.toMutableList()

        // Recomputed from the sorted list, because clearing, merging or inserting may have added
        // the header or left it out.
        hasHeader = mData!!.any { it is NoAuthHeaderData }

        if (forceUpdate) {
            notifyDataSetChanged()
        } else {
            /* Update with result */
            updateData(oldData, mData!!)
        }

        // Called after every onData, whether the refresh was full or diffed.
        mCallbacks.onDataUpdated()
    }

    /**
     * Update chat stream
     *
     * @param synergyStreamId stream id
     * @return true if item was found and updated, false otherwise
     */
    fun update(synergyStreamId: String, action: ((ChatStream) -> Unit)?): Boolean {
        var item: ChatStream? = null
        // Stops at the first matching row. For a header match the index is 0, so the whole header
        // row is rebound.
        loop@ for ((index, existingItem) in mData!!.withIndex()) {
            when (existingItem) {
                is StreamItemData -> {
                    if (existingItem.data.id == synergyStreamId) item = existingItem.data
                }

                is NoAuthHeaderData -> {
                    item = existingItem.data.find { it.id == synergyStreamId }
                }
            }
            if (item != null) {
                action?.invoke(item)
                notifyItemChanged(index)
                break@loop
            }
        }
        return item != null
    }

    open fun insertOrUpdate(streams: List<ChatStream>) {
        val unreadAvailableItems = mutableListOf<IStreamsListDataHolder<*>>()
        // Unauthorised streams are grouped into one header with unreadCount 0, and the others
        // become separate stream rows. For example, [u1, a1, a2] becomes [Header([u1]), Item(a1),
        // Item(a2)].
        streams.groupBy {
            it.isNotAuthorised()
        }[true]?.let { unauthorised ->
            unreadAvailableItems.add(
                NoAuthHeaderData(
                    unauthorised.toMutableList(),
                    0
                )
            )
        }

        streams.groupBy {
            it.isNotAuthorised()
        }[false]?.let { normal ->
            val items = normal.map { StreamItemData(it) }
            unreadAvailableItems.addAll(items)
        }
        // Goes through the non-first-load path, so existing rows are kept and changes are animated
        // with a diff.
        onData(unreadAvailableItems, isFirstLoad = false, forceUpdate = false)
    }

    fun removeStreams(streams: List<ChatStream>) {
        if (mData != null) {
            val list = mData!!.toList()
            // Iterates from the end over the snapshot's indices so removals in mData do not shift
            // the rows still to be checked. Matching uses idLong, not id.
            for (i in list.indices.reversed()) {
                val itemData = mData!![i]
                if (itemData is StreamItemData) {
                    val data = itemData.data
                    var s: ChatStream?
                    var shouldRemove = false
                    for (stream in streams) {
                        s = stream
                        if (s.idLong == data.idLong) {
                            shouldRemove = true
                            break
                        }
                    }
                    if (shouldRemove) mData!!.removeAt(i)
                } else if (itemData is NoAuthHeaderData) {
                    val data = itemData.data.asSequence().toMutableList()
                    for (j in data.indices.reversed()) {
                        for (stream in streams) {
                            if (data[j].idLong == stream.idLong) {
                                data.removeAt(j)
                                break
                            }
                        }
                    }
                    // An emptied header removes the whole row. Otherwise the header is replaced
                    // with a new instance that keeps its unreadCount.
                    if (data.isEmpty()) {
                        mData!!.removeAt(i)
                        hasHeader = false
                    } else {
                        mData!![i] = NoAuthHeaderData(
                            data,
                            itemData.unreadCount
                        )
                        hasHeader = true
                    }
                }
            }
            _streamsCache = null

            updateData(list, mData!!)
        }
    }

    override fun onStreamClick(position: Int) {
        // position is an adapter position, so this must be a stream row whose data is a
        // ChatStream.
        mCallbacks.onStreamSelected(getDataItem(position).data as ChatStream)
    }

    override fun onStreamLongClick(position: Int) {
        mCallbacks.onStreamLongClick(getDataItem(position).data as ChatStream)
    }

    override fun onHeaderClick() {
        // Assumes that row 0 is the header, whose data is the list of unauthorised streams.
        mCallbacks.onHeaderSelected(getDataItem(0).data as List<ChatStream>)
    }

    private fun getDataItem(pos: Int): IStreamsListDataHolder<*> {
        return mData!![pos]
    }

    fun getItem(position: Int): ChatStream {
        // position counts stream rows only. With a header present, getItem(0) reads mData[1].
        val pos: Int = if (hasHeader()) position + 1 else position
        return mData!![pos].data as ChatStream
    }

    fun removeStreamItemAt(index: Int) {
        val workIndex: Int = if (hasHeader()) index + 1 else index
        mData!!.removeAt(workIndex)
        /* Remove cache as it doesn't contain the item anymore */
        _streamsCache = null
        notifyItemRemoved(workIndex)

        // Removing the row at the adjusted index never touches the header, but the flag is still
        // recomputed from the list.
        hasHeader = mData!!.any { it is NoAuthHeaderData }
    }

    fun updateStreamItemAt(index: Int, chatStream: ChatStream) {
        val workIndex: Int = if (hasHeader()) index + 1 else index
        // Updates the existing holder object in place and then writes it back at the same index.
        val item = getDataItem(workIndex) as StreamItemData
        item.update(chatStream)
        mData!!.set(workIndex, item)
        notifyItemChanged(workIndex)

        hasHeader = mData!!.any { it is NoAuthHeaderData }
    }

    /**
     * @param index min is 0
     */
    fun notifyStreamItemChanged(index: Int) {
        // Converts a stream index to an adapter position by skipping the header row when one is
        // present.
        val workIndex: Int = if (hasHeader()) index + 1 else index
        notifyItemChanged(workIndex)
    }

    override fun onError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * Every index adjustment and the header row type depend on this, so an override changes how
     * positions are mapped.
     */
    protected open fun hasHeader(): Boolean {
        return hasHeader
    }

    protected fun updateData(
        oldData: List<IStreamsListDataHolder<*>>,
        newData: List<IStreamsListDataHolder<*>>,
    ) {
        val callback = StreamsCallback(oldData, newData)
        // The diff is computed on the calling thread, and StreamsCallback decides which rows count
        // as the same item or as changed.
        val diff = DiffUtil.calculateDiff(callback)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Implemented by the screen that hosts this adapter. onDataUpdated fires after each load or
     * insertOrUpdate merge.
     */
    interface IStreamsListCallbacks {
        fun onStreamSelected(chatStream: ChatStream)

        fun onHeaderSelected(chatStreams: List<ChatStream>)

        fun onStreamLongClick(chatStream: ChatStream)

        fun onDataUpdated()
    }
}
