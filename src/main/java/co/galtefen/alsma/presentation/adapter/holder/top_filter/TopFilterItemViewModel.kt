/*
 * Base view model for one button in the top filter bar. It exposes a bindable label and active
 * flag, plus background and text color state lists that are built lazily. It implements the data
 * binding Observable interface by forwarding callback registration to a private BaseObservable, so
 * setting isActive or calling onFilterUpdated reaches any bound layout. Subclasses supply the
 * label and click handling and may override the two provide methods. getBgColor and getTextColor
 * build each state list on their first call and return the same instance afterwards.
 */
package co.galtefen.alsma.presentation.adapter.holder.top_filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable

import co.galtefen.BR
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.utils.ColorStateListBuilder
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.StateListDrawableBuilder

abstract class TopFilterItemViewModel(
    val filterItem: FilterItem,
    protected val callback: FilterChangesListener?
) : Observable {
    /**
     * Filled on the first getBgColor call from the context passed then; later calls with other
     * contexts return this same drawable.
     */
    private var bgColor: StateListDrawable? = null
    private var textColor: ColorStateList? = null

    /**
     * The setter notifies only BR.active, so the bound view reruns just the bindings that read
     * active.
     */
    @get:Bindable
    var isActive = false
        set(value) {
            field = value
            _observable.notifyPropertyChanged(BR.active)
        }

    @Transient
    private val _observable = BaseObservable()

    @Bindable
    abstract fun getText(): String

    /**
     * Perform the callback upon click if need
     */
    abstract fun onClick(context: Context)

    /**
     * Receives callback when the underlying filter data has been updated
     */
    fun onFilterUpdated() {
        // notifyChange signals every bindable property at once, so the label and the active flag
        // are both reread after the filter data changes.
        _observable.notifyChange()
    }

    /**
     * Provides backgroundColor of the button based on the current state
     */
    fun getBgColor(context: Context): StateListDrawable {
        // Only the first call builds the drawable; the !! below cannot fail because this branch
        // has just assigned it.
        if (bgColor == null) {
            bgColor = provideBgColorStateList(context)
        }
        return bgColor!!
    }

    /**
     * Provides text color of the button based on the current state
     */
    fun getTextColor(context: Context): ColorStateList {
        if (textColor == null) {
            textColor = provideFontColorStateList(context)
        }
        return textColor!!
    }

    /**
     * Prepares background color for the created drawable in the underlying state
     */
    protected open fun provideBgColorStateList(context: Context): StateListDrawable {
        val resources = App.getApplication(context).colorResources
        // Checked state is a solid accent fill with corners rounded by 7 pixels.
        val activatedState = GradientDrawable().apply {
            cornerRadius = 7f
            setColor(resources.getColorInt(CR.accent)!!)
        }
        // Unchecked state has a transparent fill outlined by a 1 dp stroke in the disabled toolbar
        // color, converted to pixels for the current display; the !! throws if the color lookup
        // returns null.
        val defaultState = GradientDrawable().apply {
            cornerRadius = 7f
            setColor(Color.TRANSPARENT)
            setStroke(DeviceUtils.convertDpToPixel(1f, context), resources.getColorInt(CR.toolbar_content_disabled_color)!!)
        }
        // state_checked is matched first, and any other state falls through to the outlined
        // default.
        return StateListDrawableBuilder.newBuilder()
            .addState(intArrayOf(android.R.attr.state_checked), activatedState)
            .addDefaultState(defaultState)
            .build()
    }

    /**
     * Prepares text color for the created drawable in the underlying state
     */
    protected open fun provideFontColorStateList(context: Context): ColorStateList {
        val resources = App.getApplication(context).colorResources
        // Text uses the regular toolbar content color when checked and the disabled color
        // otherwise, pairing with the background states above.
        return ColorStateListBuilder.newBuilder()
            .addState(intArrayOf(android.R.attr.state_checked), resources.getColorInt(CR.toolbar_content_color)!!)
            .addDefaultState(resources.getColorInt(CR.toolbar_content_disabled_color)!!)
            .build()
    }

    /**
     * Both registration methods go to the shared BaseObservable, which is the object that isActive
     * and onFilterUpdated notify through.
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        _observable.removeOnPropertyChangedCallback(callback)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        _observable.addOnPropertyChangedCallback(callback)
    }
}
