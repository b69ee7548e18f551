/*
 * Shows only not-authorised chat streams, with no header, loading them through a
 * StreamsLoadDelegate that uses NotAuthStreamListTransformer. Each batch, whether from the
 * delegate or from insertOrUpdate, is merged into mData by onData. onData then passes the old and
 * new lists to updateData and notifies the callbacks.
 */
package co.galtefen.alsma.presentation.adapter.streams

import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder
import co.galtefen.alsma.presentation.adapter.streams.data.StreamItemData

import com.bumptech.glide.RequestManager

class SynergyNotAuthStreamsAdapter(dataProvider: IStreamsDataProvider, callback: SynergyStreamsAdapter.IStreamsListCallbacks, requestManager: RequestManager)
    : SynergyStreamsAdapter(dataProvider, callback, requestManager) {

    override fun hasHeader(): Boolean = false

    override fun provideLoadDelegate(dataProvider: IStreamsDataProvider): StreamsLoadDelegate
            = StreamsLoadDelegate(this, dataProvider, NotAuthStreamListTransformer())

    override fun onData(synergyStreams: List<IStreamsListDataHolder<*>>, isFirstLoad: Boolean, forceUpdate: Boolean) {

        //copy old data array
        val oldDataList = ArrayList<IStreamsListDataHolder<*>>(this.mData!!)
        // Every entry in mData and in the batch must be a StreamItemData, because the casts below
        // would throw otherwise.
        val incomingDataList = ArrayList<StreamItemData>(synergyStreams.filterIsInstance<StreamItemData>())

        //remove duplicates
        mData?.removeAll { oldEl -> incomingDataList.any { incomingEl -> incomingEl.data.idLong == (oldEl as StreamItemData).data.idLong } }

        mData?.addAll(synergyStreams)

        // keep only streams that are not authorised
        mData?.removeAll { !(it as StreamItemData).data.isNotAuthorised() }

        // Sorts by updated time, newest first; distinctBy then keeps the first, newest entry for
        // each id.
        mData = mData?.sortedWith(Comparator {  a1, a2 -> -compareValues((a1 as StreamItemData).data.getUpdatedTime(), (a2 as StreamItemData).data.getUpdatedTime()) })?.distinctBy { it.id }?.toMutableList()

        // The copy taken before the merge is the previous state compared against the new list.
        updateData(oldDataList, mData!!)
        mCallbacks.onDataUpdated()
    }

    override fun insertOrUpdate(streams: List<ChatStream>){
        val dataList = ArrayList<IStreamsListDataHolder<*>>(streams.size)
        for(elem in streams){
            dataList.add(StreamItemData(elem))
        }
        // Wrapped streams go through the same merge, filter and sort as a delegate batch.
        onData(dataList, false, false)
    }

}
