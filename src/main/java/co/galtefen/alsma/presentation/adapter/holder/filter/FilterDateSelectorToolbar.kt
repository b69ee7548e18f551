/*
 * Builds a toolbar view for picking one day, through a swipeable week strip, previous and next
 * week buttons, or a date picker dialog, and writes that day into the parent filter item as a
 * one-day range. Every one of these routes ends in updateFilter, which sets the chosen date to
 * midnight, stores it as the adapter's day, refreshes the month label, fills fromDt and toDt, then
 * asks the listener to apply the filters. Dialog picks and the initial setup also re-anchor the
 * strip and weekday labels to start on the chosen weekday, while week shifts and taps keep the
 * current anchor.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.adapter.WeekDaysAdapter
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterViewChangesListener
import co.galtefen.alsma.presentation.model.Day
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.databinding.DateSelectorLayoutBinding
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import timber.log.Timber

class FilterDateSelectorToolbar : IFilterOnToolbar {

    private var binding: DateSelectorLayoutBinding
    private val weekDaysAdapter: WeekDaysAdapter
    /**
     * Filled in layout order from Monday to Sunday; the text each label shows is set separately
     * and can follow another weekday order.
     */
    private val daysNamesTextViewArray = ArrayList<AbsTextView>()
    /**
     * The day stored on the last update that re-anchored the week strip.
     */
    private var startDay: Day? = null
    /**
     * Midnight time in milliseconds of the selected day, used for the month label and fromDt.
     */
    private var dayTimestamp: Long = 0
    private val filterChangesListener: IFilterViewChangesListener
    private var filterItemParent: FilterItem

    constructor(context: Context,
                filterChangesListener: IFilterViewChangesListener,
                filterItemParent: FilterItem) {
        this.filterChangesListener = filterChangesListener
        this.filterItemParent = filterItemParent

        val colorResources = App.getApplication(context).colorResources
        binding = DateSelectorLayoutBinding.inflate(LayoutInflater.from(context))
        binding.btnCalendar.drawable
                .setTint(colorResources.getColorInt(CR.toolbar_content_color))

        binding.currentMonthText.setTextColor(colorResources.getColorInt(CR.toolbar_content_color))

        weekDaysAdapter = WeekDaysAdapter(
                binding.weekDaysViewPager,
                context)
        { aView -> onWeekDayClick(aView) }
        weekDaysAdapter.setColors(
                SynergyColorParser.parseColor("#707070"),
                SynergyColorParser.parseColor("#EBEBEB")
        )
        weekDaysAdapter.setTextSizeSP(14)

        // These Monday-first names are replaced by the updateFilter call at the end of the
        // constructor unless today is a Monday.
        val weekNamesText = DateTimeUtils.getInstance().getWeekNamesOrdered(Calendar.MONDAY)
        val weekNamesColor = SynergyColorParser.parseColor("#B5B5B5")

        binding.weekDaysNamesContainer
                .setBackgroundColor(colorResources.getColorInt(CR.colorPrimary))

        daysNamesTextViewArray.add(binding.mondayShortLabel)
        daysNamesTextViewArray.add(binding.tuesdayShortLabel)
        daysNamesTextViewArray.add(binding.wednesdayShortLabel)
        daysNamesTextViewArray.add(binding.thursdayShortLabel)
        daysNamesTextViewArray.add(binding.fridayShortLabel)
        daysNamesTextViewArray.add(binding.saturdayShortLabel)
        daysNamesTextViewArray.add(binding.sundayShortLabel)

        // Expects weekNamesText to hold at least seven names, one per label.
        for (i in 0 until daysNamesTextViewArray.size) {
            daysNamesTextViewArray[i].setText(weekNamesText[i])
            daysNamesTextViewArray[i].setTextColor(weekNamesColor)
        }

        initWeekDaysViewPager(weekDaysAdapter)

        binding.btnCalendar.setOnClickListener { showDatePickerDialog(context) }

        binding.currentMonthText.setOnClickListener { showDatePickerDialog(context) }

        binding.btnNext.setOnClickListener {
            // Shifting by seven days keeps the weekday, for example Wednesday the 3rd becomes
            // Wednesday the 10th, and false keeps the strip's anchor.
            val nextDay = DateTimeUtils.getDayByShift(weekDaysAdapter.day, 7)
            updateFilter(nextDay.year, nextDay.month, nextDay.id, false)
        }

        binding.btnBack.setOnClickListener {
            val prevDay = DateTimeUtils.getDayByShift(weekDaysAdapter.day, -7)
            updateFilter(prevDay.year, prevDay.month, prevDay.id, false)
        }

        val selectedDayCalendar = Calendar.getInstance()
        // Starts on today and re-anchors, so the filter range is set and applyFilters is called
        // while the toolbar is still being constructed.
        updateFilter(selectedDayCalendar.get(Calendar.YEAR), selectedDayCalendar.get(Calendar.MONTH), selectedDayCalendar.get(Calendar.DAY_OF_MONTH), true)
    }

    private fun showDatePickerDialog(aContext: Context) {
        // Opens on the selected day; the month passed is zero-based, as it was stored from
        // Calendar.MONTH.
        DatePickerDialog(
            aContext,
            R.style.SynergyDatePickerDialogTheme,
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth -> updateFilter(year, month, dayOfMonth, true) },
            weekDaysAdapter.day.year,
            weekDaysAdapter.day.month,
            weekDaysAdapter.day.id).show()
    }

    interface IFilterDateSelectorActions {
        fun apply()
    }

    override val view: View
        get() = binding.root

    private fun onWeekDayClick(aView: View) {
        // The tapped view must carry a Date tag, otherwise the cast throws ClassCastException.
        val day = aView.tag as Date
        val calendar = GregorianCalendar()
        calendar.timeInMillis = day.time
        updateFilter(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false)
    }

    /**
     * Takes a zero-based month, as Calendar and DatePickerDialog use, and the day of the month.
     */
    private fun updateFilter(aYear: Int, aMonth: Int, aDayOfMonth: Int, aInitStartDay: Boolean) {
        val selectedDayCalendar = Calendar.getInstance()

        DateTimeUtils.setCalendarWithZeroHour(selectedDayCalendar, aYear, aMonth, aDayOfMonth)
        // DAY_OF_WEEK becomes the strip's first weekday when re-anchoring.
        val selectedDayOfWeek = selectedDayCalendar.get(Calendar.DAY_OF_WEEK)

        if (aInitStartDay) {
            weekDaysAdapter.setStartWeekDay(selectedDayOfWeek)
            val weekNamesText = DateTimeUtils.getInstance().getWeekNamesOrdered(selectedDayOfWeek)
            for (i in 0 until daysNamesTextViewArray.size) {
                daysNamesTextViewArray[i].setText(weekNamesText[i])
            }
        }

        // The day of the month goes first; other code reads it back as id when shifting weeks or
        // opening the dialog.
        weekDaysAdapter.day = Day(selectedDayCalendar.get(Calendar.DAY_OF_MONTH), selectedDayCalendar.get(Calendar.MONTH),
                selectedDayCalendar.get(Calendar.YEAR), selectedDayOfWeek, false)
        checkVisibilityBtnBack(selectedDayCalendar, aInitStartDay)

        dayTimestamp = selectedDayCalendar.timeInMillis
        binding.currentMonthText.setText(DateTimeUtils.month(dayTimestamp) + ',' +
                DateTimeUtils.year(dayTimestamp))

        // For 31 January, fromDt is 31 January at midnight; add then rolls the calendar over to 1
        // February, which becomes toDt.
        filterItemParent.fromDt = (DateTimeUtils.timestampToStringOrigin(dayTimestamp))
        selectedDayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        filterItemParent.toDt = (DateTimeUtils.timestampToStringOrigin(selectedDayCalendar.timeInMillis))

        Timber.i("Date selector: from_dt = " + filterItemParent.fromDt + ", to_dt = " +
                filterItemParent.toDt + ", timeImMillis =" + dayTimestamp)
        // Runs on every update, including each swipe, tap or button press.
        filterChangesListener.applyFilters()
    }

    private fun checkVisibilityBtnBack(aSelDayCalendar: Calendar, aInitStartDay: Boolean) {
        // Only a re-anchoring update records the current day as startDay.
        if (aInitStartDay) {
            startDay = weekDaysAdapter.day
        } else {
            if (startDay != null) {
                val currentDayCalendar = Calendar.getInstance()
                DateTimeUtils.setCalendarWithZeroHour(currentDayCalendar, startDay!!.year, startDay!!.month, startDay!!.id)
                aSelDayCalendar.timeInMillis
                currentDayCalendar.timeInMillis
            }
        }
    }

    private fun initWeekDaysViewPager(aWeekDaysAdapter: WeekDaysAdapter) {
        binding.weekDaysViewPager.adapter = aWeekDaysAdapter
        binding.weekDaysViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // -1 means no scroll has been reported since the pager last became idle.
            private var mSelectedPosition = -1

            // Once scrolling settles on an edge page, move the selection a week back or forward
            override fun onPageScrollStateChanged(state: Int) {
                // Position 0 shifts the selection a week back and position 2 a week forward; any
                // other position, such as 1, leaves it unchanged.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    var daysShift = 0
                    if (mSelectedPosition == 0) {
                        daysShift = -7
                    } else if (mSelectedPosition == 2) {
                        daysShift = 7
                    }
                    if (daysShift != 0) {
                        val shiftDay = DateTimeUtils.getDayByShift(weekDaysAdapter.day, daysShift)
                        updateFilter(shiftDay.year, shiftDay.month, shiftDay.id, false)
                    }
                    // Cleared so a later idle state with no scroll in between does not shift
                    // again.
                    mSelectedPosition = -1
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
                // Keeps the last position reported during the scroll, which decides the shift once
                // scrolling stops.
                mSelectedPosition = position
            }
        })
    }
}
