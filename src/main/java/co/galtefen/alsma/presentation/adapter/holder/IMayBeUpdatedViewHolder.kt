/*
 * Lets a view holder react once an update finishes, given screen communication and
 * classifications.
 */
package co.galtefen.alsma.presentation.adapter.holder

import co.galtefen.alsma.data.model.classification.Classification

interface IMayBeUpdatedViewHolder {
    fun onFinishUpdate(aScreenCommunication: ScreenCommunication?, aListCls: List<Classification>?)
}
