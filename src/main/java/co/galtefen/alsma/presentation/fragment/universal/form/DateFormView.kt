/*
 * Shows one date field of a form as a title row with the formatted date and an edit row of
 * NumberPicker wheels, one wheel per picker from the adapter. The nullable mCalendar holds the
 * only date state. Incoming string data, wheel changes, the clear button and the calendar property
 * all write it. updateDateViews then copies it back into both texts and the wheels. setState
 * switches the rows between editable and read-only display. setStyles applies the model's styles
 * to the content, title and text views, and it runs again on every read-only state change.
 * getSubmitData turns the calendar back into a string, or an empty one when no date is set.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import co.galtefen.R
import co.galtefen.alsma.core.AbsContext
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.style.IconMarginStyle
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.fragment.universal.form.adapter.DateFormViewPickerAdapter
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.AbsImageView
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.presentation.view.text.LabelTextView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.glide.HideImageRequestListener
import co.galtefen.databinding.FormViewEditDateBinding
import co.galtefen.databinding.FormViewTitleDateBinding

import com.annimon.stream.Optional
import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Form field for a single date, built entirely in init from the FormEntity's model and styles.
 */
open class DateFormView(field: FormEntity) : FormView(field),
        FormView.HasSubmitData,
        FormView.IDateFormView {

    /**
     * Guards the LeftLabelStyle layout change, because setStyles also runs from setState and the
     * rules must be moved only once.
     */
    var isAppliedLeftLabelStyle = false

    /**
     * Stays null until a date is loaded, picked or the picker is first opened. Null means no date:
     * an empty value is submitted and viewDate is null.
     */
    private var mCalendar: Calendar? = null
    /**
     * Notified by showEdit before the wheels become visible.
     */
    private var mOnEditShowListener: OnEditOpenListener? = null
    /**
     * Uses Locale.US until setCurrentLangsEntity replaces it with the language's locale. Text
     * already shown keeps the old format until updateDateViews runs again.
     */
    private var mDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US)
    /**
     * One listener instance is shared by every wheel, so a change on any wheel rebuilds the whole
     * date.
     */
    private val mPickerListener = PickerListener()

    /**
     * Read when the icon request listener is built at the end of init, so it must be set before
     * the Glide load.
     */
    private var isHideIconStyle = false

    /**
     * Title row binding, exposed through getTitleView.
     */
    private val mBinding: FormViewTitleDateBinding
    /**
     * Edit row binding holding the wheels, exposed through getEditView.
     */
    private val mEditBinding: FormViewEditDateBinding
    private val mTitleView: RelativeLayout
    protected val mFormTitleView: StyleableRelativeLayout
    protected val mTopSeparator: View
    protected val mTitle: LabelTextView
    protected val mDateText: AbsTextView
    private val mContentContainer: StyleableFrameLayout
    private val mEditSeparator: View
    private val mIcon: AbsImageView
    private val mMandatory: View
    private val mRemoveView: View
    private val mEditView: RelativeLayout
    private val mEditDateText: AbsTextView
    private val mNumberPickerLayout: LinearLayout
    /**
     * Supplies the wheel count, each wheel's item count and its labels. The labels follow the
     * current language's locale.
     */
    private val mAdapter: DateFormViewPickerAdapter

    // Hook for subclasses that support flexible content styles
    open fun updateFlexibleContentStyle() {

    }

    // Hook for subclasses, called once the label is placed left of the content
    open fun updateLeftLabel() {

    }

    init {
        val styles = model.styles
        // Computed before setStyles runs, because setStyles skips HideIconStyle.
        isHideIconStyle = styles.any { it is HideIconStyle }
        val context = AbsContext.getInstance().context
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = FormViewTitleDateBinding.inflate(inflater)
        mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable())
        mTitleView = mBinding.rootLayout
        mFormTitleView = mBinding.titleLayout
        // Only the top padding is replaced, by 10dp converted to pixels; the other three sides
        // keep their layout values.
        mFormTitleView.setPadding(mFormTitleView.paddingLeft,
                DeviceUtils.convertDpToPixel(10f, context),
                mFormTitleView.paddingRight, mFormTitleView.paddingBottom)
        mTopSeparator = mBinding.topSeparator
        mTitle = mBinding.title
        mRemoveView = mBinding.clear
        mDateText = mBinding.text
        mContentContainer = mBinding.contentContainer
        mEditSeparator = mBinding.editSeparator
        mIcon = mBinding.icon
        mMandatory = mBinding.mandatory
        mEditBinding = FormViewEditDateBinding.inflate(inflater)
        mEditBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable())

        mEditView = mEditBinding.rootLayout
        mEditDateText = mEditBinding.text2
        mNumberPickerLayout = mEditBinding.numberPickerLayout
        // The mandatory marker shows only for a mandatory field outside VIEW state.
        if (state == ViewState.VIEW || !model.isMandatory) mMandatory.visibility = View.GONE
        else mMandatory.visibility = View.VISIBLE
        mDateText.setHintCompat(SR.select_date_text)
        // Tapping the date toggles the wheels, but only in EDIT or ADD state; other states ignore
        // the tap.
        mDateText.setOnClickListener(View.OnClickListener {
            if (state == ViewState.EDIT || state == ViewState.ADD) {
                if (isEditShowed())
                    hideEdit()
                else {
                    // On the first open with no date, the wheels start at the current moment in
                    // the language's locale, or the default locale. That date is stored at once,
                    // so it is submitted even if no wheel is moved.
                    if (mCalendar == null)
                        mCalendar = Calendar.getInstance(if (getCurrentLangsEntity().isPresent) getCurrentLangsEntity().get().locale else Locale.getDefault())
                    mRemoveView.visibility = View.VISIBLE
                    updateDateViews()
                    showEdit()
                }
            }
        })
        mTitle.text = model.name
        mAdapter = DateFormViewPickerAdapter(if (getCurrentLangsEntity().isPresent) getCurrentLangsEntity().get().locale else Locale.getDefault())
        // Clearing collapses the wheels, empties the text and drops the calendar, so getSubmitData
        // then yields an empty value.
        mRemoveView.setOnClickListener {
            hideEdit()
            mDateText.text = ""
            mRemoveView.visibility = View.GONE
            mCalendar = null
        }
        initDateTimeView()
        // An empty incoming value leaves mCalendar as it was. A non-empty one is parsed into a
        // fresh calendar in the language's locale.
        field.setOnDataSetListener { data ->
            if (data is StringFormDataModel) {
                if (!TextUtils.isEmpty(data.value)) {
                    mCalendar = Calendar.getInstance(if (getCurrentLangsEntity().isPresent) getCurrentLangsEntity().get().locale else Locale.getDefault())
                    // stringToTimestamSimple here pairs with timestampToStringSimple in
                    // getSubmitData.
                    mCalendar!!.timeInMillis = DateTimeUtils.stringToTimestamSimple(data.value)
                    mRemoveView.visibility = View.VISIBLE
                }
                updateView()
                updateDateViews()
            }
            checkVisibility()
        }

        // Styles are applied after the wheels exist, so the text and title targets are already
        // bound.
        setStyles()

        Glide.with(mIcon.context)
                .load(ImageData.ofImaginable(model as IImaginable))
                .listener(HideImageRequestListener(mIcon as ImageView, isHideIconStyle))
                .into(mIcon as ImageView)
    }

    /**
     * Calls the flexible-content hook first, then applies each style to the first matching target.
     * The order tried is content container, then date text, then title. Icon margin is applied
     * once at the end.
     */
    private fun setStyles() {
        if (hasContentFlexibleStyle()) {
            updateFlexibleContentStyle()
        }
        val styles = model.styles
        @Suppress("IfThenToSafeAccess")
        for (style in styles) {
            if (style is StyleApplyHelper<*>) {
                // IconMarginStyle is skipped here because applyIconMargin handles it after the
                // loop.
                if (style is IconMarginStyle) continue
                if (style is HideIconStyle) {
                    isHideIconStyle = true
                } else {
                    // A style the content container supports is also applied to the title layout
                    // when that supports it too.
                    if (style.isSupported(mContentContainer)) {
                        style.applyStyle(mContentContainer)
                        if (style.isSupported(mFormTitleView))
                            style.applyStyle(mFormTitleView)
                    } else if (style.isSupported(mDateText)) {
                        // An explicit text color is set directly before applyStyle runs on the
                        // date text, and the same style then goes to the edit-row text.
                        if (style is TextColorStyle && style.value != null) {
                            mDateText.setTextColor(style.value!!)
                        }
                        style.applyStyle(mDateText)
                        mEditDateText?.let { style.applyStyle(mEditDateText) }
                    } else if (style.isSupported(mTitle)) {
                        style.applyStyle(mTitle)
                    }
                }
            } else if (style is LeftLabelStyle) {
                // Moves the content from below the title to its end and lets the title wrap its
                // content, so the label sits on the left.
                if(!isAppliedLeftLabelStyle) {
                    val params = mContentContainer.layoutParams as RelativeLayout.LayoutParams
                    params.removeRule(RelativeLayout.BELOW)
                    params.addRule(RelativeLayout.END_OF, mFormTitleView.id)
                    val paramsTitle = mFormTitleView.layoutParams
                    paramsTitle.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    mFormTitleView.layoutParams = paramsTitle
                    updateLeftLabel()
                    isAppliedLeftLabelStyle = true
                }
            }
        }
        applyIconMargin(mIcon)
    }

    /**
     * Rebuilds the date format and adapter locale for the new language. Only wheel 0's labels are
     * refreshed, and the other wheels keep their labels.
     */
    override fun setCurrentLangsEntity(currentLangsEntity: Optional<LangsEntity>) {
        super.setCurrentLangsEntity(currentLangsEntity)
        mDateFormat = SimpleDateFormat(DATE_FORMAT, if (getCurrentLangsEntity().isPresent) getCurrentLangsEntity().get().locale else Locale.getDefault())
        mAdapter?.let {
            mAdapter.setLocale(if(currentLangsEntity.isPresent) currentLangsEntity.get().locale else Locale.getDefault())
            // Skips the refresh if the wheels have not been added yet.
            if(mNumberPickerLayout != null && mNumberPickerLayout.childCount >= 1 && mNumberPickerLayout.getChildAt(0) != null) {
                (mNumberPickerLayout.getChildAt(0) as NumberPicker).apply {
                    val itemValues = arrayOfNulls<String>(mAdapter.getItemCountAtPicker(0))
                    for(i in 0 until mAdapter.getItemCountAtPicker(0)) {
                        itemValues[i] = mAdapter.getValue(0, i)
                    }
                    (mNumberPickerLayout.getChildAt(0) as NumberPicker).displayedValues = itemValues
                }
            }
        }

    }

    /**
     * Adds the wheels in adapter order, so child index equals picker number. updateCalendar and
     * updateDateViews rely on that through getChildAt. Each wheel shows adapter labels through
     * displayedValues over the range 0 to count - 1.
     */
    private fun initDateTimeView() {
        for (numerPicker in 0 until mAdapter.pickerCount) {
            val itemValues = arrayOfNulls<String>(mAdapter.getItemCountAtPicker(numerPicker))
            for (wheel in 0 until mAdapter.getItemCountAtPicker(numerPicker))
                itemValues[wheel] = mAdapter.getValue(numerPicker, wheel)
            // The theme wrapper picks the wheel text color for dark or light mode.
            val pickerDecorator = if(InstanceManager.isDarkModeEnable()) R.style.NumberPickerTextColorStyleDark
            else R.style.NumberPickerTextColorStyle
            val picker = NumberPicker(ContextThemeWrapper(mFormTitleView.context, pickerDecorator))
            // Wheel 2 holds years and does not wrap, so scrolling stops at the oldest and newest
            // entries.
            if(numerPicker == 2) picker.wrapSelectorWheel = false
            picker.displayedValues = itemValues
            picker.minValue = 0
            picker.maxValue = mAdapter.getItemCountAtPicker(numerPicker) - 1
            picker.setOnValueChangedListener(mPickerListener)
            picker.setOnScrollListener(mPickerListener)
            if (numerPicker == 120) picker.value = 120
            mNumberPickerLayout.addView(picker)
        }
    }

    /**
     * Starts from the current moment and sets month and day, then shifts the year by the year
     * wheel. For example, values 2, 4 and 117 give March 5, two years back, because 117 + 1 - 120
     * = -2. The time of day stays the current one.
     */
    private fun updateCalendar() {
        val calendar: Calendar = Calendar.getInstance(if (getCurrentLangsEntity().isPresent) getCurrentLangsEntity().get().locale else Locale.getDefault())
        for (pickerNumber in 0 until mAdapter.pickerCount) {
            val picker = mNumberPickerLayout.getChildAt(pickerNumber) as NumberPicker
            when (pickerNumber) {
                0 -> calendar.set(Calendar.MONTH, picker.value)
                // The wheel index is zero-based, so index 4 means day 5. The lenient Calendar
                // rolls a day past the month's end into the next month.
                1 -> calendar.set(Calendar.DAY_OF_MONTH, picker.value + 1)
                2 -> calendar.add(Calendar.YEAR, picker.value + 1 - YEARS_BACK)
            }
        }
        mCalendar = calendar
        updateDateViews()
    }

    /**
     * Returns early with no date. Otherwise it writes the formatted date to both texts and moves
     * each wheel to match mCalendar.
     */
    private fun updateDateViews() {
        if (mCalendar == null) return
        mDateText.text = mDateFormat.format(mCalendar!!.time)
        mEditDateText.text = mDateFormat.format(mCalendar!!.time)
        val currentCalendar: Calendar = Calendar.getInstance()
        for (pickerNumber in 0 until mAdapter.pickerCount) {
            val picker = mNumberPickerLayout.getChildAt(pickerNumber) as NumberPicker
            when (pickerNumber) {
                // Calendar.MONTH is zero-based and is used directly as the wheel index.
                0 -> picker.value = mCalendar!!.get(Calendar.MONTH)
                1 -> picker.value = mCalendar!!.get(Calendar.DAY_OF_MONTH) - 1
                // Mirrors the year shift in updateCalendar. A year difference of 0 puts the wheel
                // at 0 + 120 - 1 = 119.
                2 -> picker.value = DateTimeUtils.getYearsDiffs(mCalendar!!.timeInMillis, currentCalendar.timeInMillis) + YEARS_BACK - 1
            }
        }
    }

    /**
     * Picker visibility alone decides whether the edit is open; showEdit and hideEdit keep it in
     * step with the edit row.
     */
    override fun isEditShowed(): Boolean {
        return mNumberPickerLayout.visibility == View.VISIBLE
    }

    fun showEdit() {
        mOnEditShowListener?.onEditShow()
        mEditView.visibility = View.VISIBLE
        mEditDateText.visibility = View.GONE
        mNumberPickerLayout.visibility = View.VISIBLE
    }

    override fun hideEdit() {
        mEditView.visibility = View.GONE
        mEditDateText.visibility = View.GONE
        mNumberPickerLayout.visibility = View.GONE
    }

    override fun hideTitle() {
        mTitleView.visibility = View.GONE
    }

    /**
     * The setter redraws both texts and the wheels when the new value is not null.
     */
    var calendar: Calendar?
        get() = mCalendar
        set(value) {
            mCalendar = value
            updateDateViews()
        }

    /**
     * Reuses the bound data object when there is one. If no date is set, its value is cleared to
     * an empty string.
     */
    override fun getSubmitData(): StringFormDataModel {
        // Reuses the bound data object or creates a new one; the value is overwritten either way.
        val data: StringFormDataModel = (data as StringFormDataModel?) ?: StringFormDataModel()
        if (mCalendar != null) data.value = DateTimeUtils.timestampToStringSimple(mCalendar!!.timeInMillis)
        else data.value = ""
        return data
    }

    /**
     * A null state is ignored. EDIT and ADD show the controls collapsed with edit padding. Any
     * other state hides the controls, hides the whole field when no date is set, and reapplies the
     * styles.
     */
    override fun setState(state: ViewState?) {
        if (state == null) return
        super.setState(state)
        when (state) {
            ViewState.ADD, ViewState.EDIT -> {
                if (model.isMandatory) mMandatory.visibility = View.VISIBLE
                else mMandatory.visibility = View.GONE
                // The clear button appears only when there is a date to clear.
                if (mCalendar != null) mRemoveView.visibility = View.VISIBLE
                else mRemoveView.visibility = View.GONE
                mEditSeparator.visibility = View.VISIBLE
                mFormTitleView.visibility = View.VISIBLE
                hideEdit()
                mDateText.setPadding(
                        mDateText.paddingLeft,
                        mTitleView.context.resources.getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_top),
                        mDateText.paddingRight,
                        mTitleView.context.resources.getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_bottom)
                )
                titleView.visibility = View.VISIBLE
                editView.visibility = View.VISIBLE
            }
            else -> {
                mMandatory.visibility = View.GONE
                mRemoveView.visibility = View.GONE
                mEditSeparator.visibility = View.GONE
                updateDateTextPaddingOnViewState()
                if (mCalendar == null) {
                    titleView.visibility = View.GONE
                    editView.visibility = View.GONE
                } else {
                    titleView.visibility = View.VISIBLE
                    // In read-only display with a date, the title layout appears only when
                    // hasTitle is true.
                    mFormTitleView.visibility = if (hasTitle()) View.VISIBLE else View.GONE
                    editView.visibility = View.VISIBLE
                }
                hideEdit()
                setStyles()
            }
        }
        setTitleColorBG()
    }

    /**
     * VIEW state uses white or the dark form color. Other states use the light or dark form color
     * resource.
     */
    private fun setTitleColorBG() {
        val isNight = InstanceManager.isDarkModeEnable()
        if(state == ViewState.VIEW) {
            mFormTitleView.setBackgroundColor(if(isNight)
                ContextCompat.getColor(mFormTitleView.context, R.color.form_fields_color_dark)
            else Color.WHITE)
        } else {
            mFormTitleView.setBackgroundResource(if(!isNight) R.color.form_fields_color
            else R.color.form_fields_color_dark)
        }
    }

    /**
     * Subclasses can override this to change read-only padding; the EDIT and ADD padding is set
     * inline in setState.
     */
    protected open fun updateDateTextPaddingOnViewState() {
        mDateText.setPadding(
                mDateText.paddingLeft,
                mTitleView.context.resources.getDimensionPixelSize(R.dimen.form_text_view_text_padding_top),
                mDateText.paddingRight,
                mTitleView.context.resources.getDimensionPixelSize(R.dimen.form_text_view_text_padding_bottom)
        )
    }

    override fun getDataName(): String = model.dataName

    override fun getTitleView(): View =
        mTitleView

    override fun getEditView(): View =
        mEditView

    /**
     * Hides the content container, so only the title remains.
     */
    override fun showTitleOnly() {
        mContentContainer.visibility = View.GONE
        titleView.visibility = View.VISIBLE
    }

    override fun getViewDate(): Date? =
        if (mCalendar != null) mCalendar!!.time else null

    override fun setOnEditOpenListener(listener: OnEditOpenListener) {
        mOnEditShowListener = listener
    }

    /**
     * True whenever a data object is bound, even if it holds no date.
     */
    override fun hasData(): Boolean {
        return data != null
    }

    /**
     * While a wheel is being flung, value changes are ignored. The date is rebuilt once when
     * scrolling goes idle, or on each change made while idle.
     */
    private inner class PickerListener : NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {
        private var scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE
        override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) updateCalendar()
        }

        override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
            // The state is stored first, so value changes during a fling see a non-idle state.
            this.scrollState = scrollState
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) updateCalendar()
        }

    }

    companion object {
        private const val DATE_FORMAT = "EEE, d MMM y"
        // The current year sits at index YEARS_BACK - 1 of the year picker
        private const val YEARS_BACK = 120
    }

}
