/*
 * Contract for holders that have a media container: attach a click listener to it, or reset it.
 */
package co.galtefen.alsma.presentation.adapter.holder.base

import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener

interface IMediaContainerViewHolder {

    fun setMediaContainerClickListener(clickListener: IMediaContainerClickListener?)

    fun resetMediaContainerClickListener()

}
