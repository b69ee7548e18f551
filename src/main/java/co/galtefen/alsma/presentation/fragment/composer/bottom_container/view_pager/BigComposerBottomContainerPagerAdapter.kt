/*
 * Supplies the composer's bottom pager with one page per data container. It builds a page holder
 * that matches the container's data type and keeps that holder as a tag on the page's root view.
 * Each page's own listener passes events to the single IPagerAdapterEventListener given to the
 * adapter. Pages built in getView are recorded by position until onItemDestroyed. The public
 * update methods reach a page through that record, at the position equal to its data type's
 * ordinal.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import co.galtefen.R
import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType
import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter

import java.io.File

class BigComposerBottomContainerPagerAdapter(
    private val mItems: List<IBigComposerBottomDataContainer>?,
    private val listener: IPagerAdapterEventListener
) : RecyclingPagerAdapter() {
    /**
     * Never reassigned here, so every page gets the dark mode value read when the adapter was
     * constructed.
     */
    private var isDarkModeEnabled: Boolean = InstanceManager.isDarkModeEnable()
    /**
     * Covers the events of all page types; each page holder's listener forwards its calls here
     * unchanged.
     */
    interface IPagerAdapterEventListener {
        fun onChosenTextStyleType(type:BigComposerEditModeType)
        fun onChosenTextColor(color: Int)
        fun onDeleteSymbol()
        fun onChosenEmoji(emoji: Emoji)
        fun onSearchSmiles()
        fun onAddAttachmentsClick(type:BigComposerAttachmentsType)
        fun onCancelAddFiles()

    }

    /**
     * Root views of the pages that are built, keyed by position; getView writes them and
     * onItemDestroyed clears them, so lookups find nothing for a page not currently built.
     */
    private val mViewsHolder = SparseArray<View>()


    override fun onItemDestroyed(position: Int) {
        mViewsHolder.remove(position)
    }

    /**
     * Each enum constant is one view type, and getItemViewType returns the constant's ordinal, so
     * every type stays below this count.
     */
    override fun getViewTypeCount(): Int = BigComposerBottomContainerDataType.values().size

    /**
     * A null list counts as zero pages.
     */
    override fun getCount(): Int = mItems?.size ?: 0

    /**
     * The !! throws on a null list, so this and getView are valid only for positions below a
     * non-zero getCount.
     */
    override fun getItemViewType(position: Int): Int = mItems!![position].dataType.ordinal

    override fun getView(position: Int, convertView: View?, container: ViewGroup): View {
        val item: IBigComposerBottomDataContainer = mItems!![position]
        val view: View
        // A new holder is stored as a tag on its root view so that a later reuse of the view and
        // getViewHolder can recover it.
        val holder =  if (convertView == null) {
            when (item.dataType) {
                BigComposerBottomContainerDataType.TEXT_STYLE ->{
                    BigComposerPageTextStyleViewHolder.newInstance(container, isDarkModeEnabled
                        , object : BigComposerPageTextStyleViewHolder.ItemPageEventListener {
                            override fun onChosenTextStyleType(type: BigComposerEditModeType) {
                                listener.onChosenTextStyleType(type)
                            }
                        }
                    ).also {
                        view = it.binding.root
                        view.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, it)
                    }
                }
                BigComposerBottomContainerDataType.COLOR_PICKER ->{
                    BigComposerPageColorPickerViewHolder.newInstance(container, isDarkModeEnabled
                        , object : BigComposerPageColorPickerViewHolder.ItemPageEventListener {
                            override fun onChosenTextColor(color: Int) {
                                listener.onChosenTextColor(color)
                            }
                        }
                    ).also {
                        view = it.binding.root
                        view.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, it)
                    }
                }
                BigComposerBottomContainerDataType.ADD_ATTACHMENTS ->{
                    BigComposerPageAttachmentsViewHolder.newInstance(container, isDarkModeEnabled
                        , object : BigComposerPageAttachmentsViewHolder.ItemPageEventListener {
                            override fun onAddAttachmentsClick(type:BigComposerAttachmentsType) {
                                listener.onAddAttachmentsClick(type)
                            }

                            override fun onCancelAddFiles() {
                                listener.onCancelAddFiles()
                            }
                        }
                    ).also {
                        view = it.binding.root
                        view.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, it)
                    }
                }
                else ->{
                    // Every data type not matched above, SMILES included, gets the smiles page,
                    // which is the only page not given the dark mode flag.
                    BigComposerPageSmilesViewHolder.newInstance(container,
                        object : BigComposerPageSmilesViewHolder.ItemPageEventListener {
                            override fun onDeleteSymbol(){listener.onDeleteSymbol()}
                            override fun onChosenEmoji(emoji:Emoji){listener.onChosenEmoji(emoji)}
                            override fun onSearchSmiles(){listener.onSearchSmiles()}
                        }
                    ).also {
                        view = it.binding.root
                        view.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, it)
                    }
                }
            }
        } else {
                // A reused view must carry the tag set by an earlier call of this method; its
                // holder is then rebound to the new item below.
                view = convertView
                view.getTag(R.id.sectioning_adapter_tag_key_view_viewholder) as IBindableHolder<IBigComposerBottomDataContainer>

        }
        holder.bind(item)
        // Replaces any earlier view at this position, so lookups see the page built there most
        // recently.
        mViewsHolder.put(position, view)
        return view
    }

    /**
     * Returns null when no page is recorded at this position; the tag cast expects every holder
     * stored by getView to also implement IBigComposerBottomContainerViewHolder.
     */
    private fun getViewHolder(position: Int): IBigComposerBottomContainerViewHolder?
    {
        val view=mViewsHolder[position]
        return view?.let { it.getTag(R.id.sectioning_adapter_tag_key_view_viewholder) as IBigComposerBottomContainerViewHolder }
    }

    /**
     * This method and the ones below look up the page at the position equal to their type's
     * ordinal, so they reach it only when the list puts pages in enum order; if that page is not
     * built or has another holder type, the safe cast gives null and the call does nothing.
     */
    fun updateChosenTextStylePosition(chosenPosition: Int){
        (getViewHolder(BigComposerBottomContainerDataType.TEXT_STYLE.ordinal) as? BigComposerPageTextStyleViewHolder)
            ?.updateChosenTextStylePosition(chosenPosition)
    }
    fun updateChosenTextColor(color: Int){
        (getViewHolder(BigComposerBottomContainerDataType.COLOR_PICKER.ordinal) as? BigComposerPageColorPickerViewHolder)
            ?.updateChosenTextColor(color)
    }
    fun addToRecentlySmiles(emoji: Emoji){
        (getViewHolder(BigComposerBottomContainerDataType.SMILES.ordinal) as? BigComposerPageSmilesViewHolder)
            ?.addToRecentlySmiles(emoji)
    }

    /**
     * A file passed while the attachments page isn't built is dropped, not kept for later.
     */
    fun setFile(file: File?){
        (getViewHolder(BigComposerBottomContainerDataType.ADD_ATTACHMENTS.ordinal) as? BigComposerPageAttachmentsViewHolder)
            ?.setFile(file)
    }
    /**
     * Null both when the page keeps no file and when the page isn't built.
     */
    fun getAttachmentsFile(): File?{
        return (getViewHolder(BigComposerBottomContainerDataType.ADD_ATTACHMENTS.ordinal) as? BigComposerPageAttachmentsViewHolder)
            ?.getAttachmentsFile()
    }
    /**
     * Returns the page's attachment widget as the upload progress listener, or null if that page
     * isn't built.
     */
    fun getProgressListener(): AlsmApi.IUploadProgressListener?{
        return (getViewHolder(BigComposerBottomContainerDataType.ADD_ATTACHMENTS.ordinal) as? BigComposerPageAttachmentsViewHolder)
            ?.getAttachmentWidget()
    }
    fun setUploadDone(isUploadDone: Boolean){
        (getViewHolder(BigComposerBottomContainerDataType.ADD_ATTACHMENTS.ordinal) as? BigComposerPageAttachmentsViewHolder)
            ?.setUploadDone(isUploadDone)
    }
    fun onUploadError(message: String){
        (getViewHolder(BigComposerBottomContainerDataType.ADD_ATTACHMENTS.ordinal) as? BigComposerPageAttachmentsViewHolder)
            ?.onUploadError(message)
    }
}
