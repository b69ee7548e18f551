/*
 * Holds one selectable schedule entry for filter lists: an id, an optional timestamp and price,
 * and a pick flag that bound views observe. The timestamp is formatted once at construction, with
 * the given time zone if there is one, and the result is split into a day label and a time label.
 */
package co.galtefen.alsma.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import co.galtefen.BR
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener
import java.util.Date
import java.util.TimeZone

class FilterScheduleItem(private val id: String, val timeStamp: Long? = null, val price: String? = null, timeZone: TimeZone? = null) : BaseObservable(), IPickable {
    private var pickListener: IPickableClickListener? = null
    override fun getPickListener(): IPickableClickListener? = pickListener
    override fun setPickListener(listener: IPickableClickListener?) {pickListener = listener}
    private var picked: Boolean = false
    @Bindable override fun isPicked(): Boolean = picked
    /**
     * Firing a change for the picked property lets bound views redraw; clearPick goes through this
     * setter, so it notifies too.
     */
    override fun setPicked(value: Boolean) {picked = value; notifyPropertyChanged(BR.picked)}
    override fun getId(): String = id
    override fun clearPick() {isPicked = false}
    private var _isPickable: Boolean? = null
    override fun getItemId(): String = this.id
    override fun isPickable(): Boolean? = _isPickable
    override fun setIsPickable(isPickable: Boolean) {_isPickable = isPickable}

    var updatingValuesMap: HashMap<String,String>? = null

    val crossEnrichmentValues: HashMap<String,String> = HashMap()

    // Day and time are separated by " T " so they can be split apart below
    private val rawDateString = if (timeStamp==null)
        null
    else if (timeZone==null)
        DateTimeUtils.getInstance().formatWithPattern(Date(timeStamp), "EE dd MMMM 'T' HH:mm", true)
    else
        DateTimeUtils.getInstance().formatWithPatternWithTimeZone(Date(timeStamp), "EE dd MMMM 'T' HH:mm", timeZone, true)
    /**
     * For formatted text shaped like "Mon 05 March T 14:30", the day is "Mon 05 March" and the
     * time is "14:30". Both stay null when timeStamp is null.
     */
    val dayString = rawDateString?.split(" T ")?.firstOrNull()
    val timeString = rawDateString?.split(" T ")?.lastOrNull()?.replace(" ","\n")
}
