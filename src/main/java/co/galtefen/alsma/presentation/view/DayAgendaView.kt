/*
 * Draws a 24-hour day grid with hour labels, a current-time marker and schedule items as
 * rectangles, placing items side by side where they overlap, and reports taps on them. Items come
 * in through setSchedules, removeSchedule or updateSchedule, and each of these calls
 * calcScheduleColumns. That method sorts the items by start, longer first on ties, and puts each
 * one in the first column where nothing overlaps it. Pixel rectangles are not built there:
 * calcScheduleColumns empties calculatedRects, and the next onDraw rebuilds them from columns,
 * then either hands them to an IDayAgendaEventDrawer or paints them itself. onTouchEvent hit-tests
 * the same calculatedRects, so taps only resolve after a draw has rebuilt them, and setDate fixes
 * the day that item times are compared against.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import co.galtefen.R
import co.galtefen.alsma.data.model.schedule.IScheduleItem
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.utils.ResourcesUtils
import java.util.Calendar
import java.util.TimeZone
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * onMeasure forces the view's height to fit all 24 hour cells plus padding, and the layout state
 * in the fields below is rebuilt from schedules.
 */
class DayAgendaView : View {

    private var dayAgendaListener: IDayAgendaListener? = null
    /**
     * Set by setDate; drawEvents uses its calendar day to decide which item times fall on the
     * shown day, and drawRules prints it as the marker label.
     */
    private var currentTime: Long = 0
    /**
     * Hour and minute of currentTime in the default zone; they place the marker, so it shows the
     * given date's time rather than the wall clock.
     */
    private var currentHour: Int = 0
    private var currentMinute: Int = 0
    /**
     * Scratch calendar reused by setDate and drawEvents; neither relies on its value between
     * calls.
     */
    private val tempCalendar: Calendar = Calendar.getInstance()
    /**
     * Shared scratch for a 15-minute minimum end, used in drawEvents and for the candidate side of
     * checkCandidatePeriod; plannedMinTimeCalendar keeps the planned side from overwriting it
     * mid-comparison.
     */
    private val minTimeCalendar: Calendar = Calendar.getInstance()
    private val plannedMinTimeCalendar: Calendar = Calendar.getInstance()
    /**
     * One label per hour, built once in init; its size also sets the drawn and measured height.
     */
    private val hours: MutableList<String> = ArrayList()
    private val schedules: MutableList<IScheduleItem> = ArrayList()
    /**
     * One TreeSet per layout column; an item joins a column only when checkCandidatePeriod finds
     * no overlap with any member already there.
     */
    private val columns: MutableList<TreeSet<RectA>> = ArrayList()
    private var dayAgendaEventDrawer: IDayAgendaEventDrawer? = null
    /**
     * A missing from calendar sorts as 0, so such items come first.
     */
    private val timeComparator: Comparator<IScheduleItem> = compareBy { it.start() }
    /**
     * Longer spans first, so on equal starts the longest item claims a column before shorter ones.
     */
    private val durationComparator: Comparator<IScheduleItem> =
        compareByDescending { it.end() - it.start() }

    /**
     * calcScheduleColumns depends on this order: each item being placed starts no earlier than the
     * items already in columns.
     */
    private val resultingComparator: Comparator<IScheduleItem> = Comparator { item1, item2 ->
        var res = timeComparator.compare(item1, item2)
        if (res == 0) res = durationComparator.compare(item1, item2)
        res
    }
    /**
     * TreeSet treats a zero result as a duplicate, so two items with the same start and the same
     * span cannot both sit in one column.
     */
    private val rectComapartor: Comparator<RectA> =
        Comparator { rect1, rect2 -> resultingComparator.compare(rect1.schedule, rect2.schedule) }
    /**
     * True only when the date given to setDate falls on today by the device clock; it gates the
     * marker.
     */
    private var isCurrentDay: Boolean = false
    /**
     * Pixel rectangles in build order; calcScheduleColumns empties the list, the next drawEvents
     * refills it, and onTouchEvent hit-tests it.
     */
    private val calculatedRects: MutableList<RectA> = ArrayList()
    /**
     * Only its density is read, to turn minutes into pixels.
     */
    private lateinit var displayMetrics: DisplayMetrics
    private var hourCellHeight: Int = 0
    private var hourCellPadding: Int = 0
    private var topPadding: Int = 0
    private var hourTextSize: Int = 0
    private var linePadding: Int = 0
    private var currentTimeTextSize: Int = 0
    private var scheduleTextSize: Int = 0
    private var textColor: Int = 0
    private var scheduleTextColor: Int = 0
    private var currentTimeColor: Int = 0
    private var scheduleDefaultColor: Int = 0
    private var scheduleDefaultColorTransparent: Int = 0
    private lateinit var paint: Paint
    private lateinit var currentTimePaint: Paint
    private lateinit var schedulePaint: Paint
    private var touchSlop: Int = 0
    /**
     * Time of the last accepted ACTION_UP, used to drop taps that come within one second of it.
     */
    private var lastClick: Long = 0


    /**
     * Top of the current hour's cell below topPadding, without minutes. Example: currentHour 9
     * with 120px cells gives 1080.
     */
    val currentTimePosition: Int
        get() = currentHour * hourCellHeight

    /**
     * Matches the drawn layout: 24 cells plus topPadding, which is twice hourCellPadding. Example:
     * 120px cells and 16px padding give 2912.
     */
    private val desiredHeight: Int
        get() = hours.size * hourCellHeight + hourCellPadding * 2

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Changes only the background and item colours; hour label and marker paints keep their init
     * colours, and without an invalidate the change appears on the next draw.
     */
    fun setDarkModeTheme() {
        setBackgroundColor(ResourcesUtils.getColorCompat(context, R.color.form_fields_color_dark))
        scheduleTextColor = ContextCompat.getColor(context, R.color.schedule_text_color_dark)
        scheduleDefaultColor = ContextCompat.getColor(context, R.color.schedule_temp_color_dark)
        scheduleDefaultColorTransparent =
            ContextCompat.getColor(context, R.color.schedule_temp_color_transparent_dark)
    }

    /**
     * Runs for every constructor after the field initializers above, so paints and sizes are ready
     * before the first measure or draw.
     */
    init {
        displayMetrics = DisplayMetrics()
        displayMetrics.setToDefaults()
        var i = 0L
        // Steps one hour at a time from the epoch and formats in GMT, so the labels run from
        // midnight upward whatever the device zone; the loop makes 24 labels.
        while (i < 24 * 60 * 60 * 1000) {
            val hour = DateTimeUtils.formatInTimeZone(context, i, "GMT", DateUtils.FORMAT_SHOW_TIME)
            hours.add(hour)
            i += 60 * 60 * 1000
        }
        val resources = resources
        hourCellHeight = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_height)
        hourCellPadding = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_padding)
        topPadding = hourCellPadding * 2
        hourTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_hour_text_size)
        // Vertical offset of each hour line inside its cell, about mid-label; events are shifted
        // by it too, so their tops meet the lines. Example: 28px text gives 18.
        linePadding = hourTextSize / 2 + 4
        currentTimeTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_current_time_text_size)
        scheduleTextSize = resources.getDimensionPixelSize(R.dimen.day_agenda_schedule_text_size)
        textColor = ContextCompat.getColor(context, R.color.text_gray)
        scheduleTextColor = ContextCompat.getColor(context, R.color.black)
        currentTimeColor = ContextCompat.getColor(context, R.color.day_agenda_current_time)
        scheduleDefaultColor = ContextCompat.getColor(context, R.color.schedule_temp_color)
        scheduleDefaultColorTransparent = ContextCompat.getColor(context, R.color.schedule_temp_color_transparent)
        paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = hourTextSize.toFloat()
        paint.color = textColor
        currentTimePaint = Paint()
        currentTimePaint.isAntiAlias = true
        currentTimePaint.textSize = currentTimeTextSize.toFloat()
        currentTimePaint.color = currentTimeColor
        schedulePaint = Paint()
        schedulePaint.isAntiAlias = true
        schedulePaint.textSize = scheduleTextSize.toFloat()
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    fun setDayAgendaListener(mDayAgendaListener: IDayAgendaListener) {
        dayAgendaListener = mDayAgendaListener
    }

    /**
     * Stores the shown day and the marker time from the same value, and compares year and day of
     * year with now. It does not invalidate, and it leaves calculatedRects as they are until a
     * schedule method clears them.
     */
    fun setDate(date: Long) {
        val todayData = IntArray(2)
        tempCalendar.timeInMillis = System.currentTimeMillis()
        todayData[0] = tempCalendar.get(Calendar.YEAR)
        todayData[1] = tempCalendar.get(Calendar.DAY_OF_YEAR)

        tempCalendar.timeInMillis = date
        currentTime = date
        currentHour = tempCalendar.get(Calendar.HOUR_OF_DAY)
        currentMinute = tempCalendar.get(Calendar.MINUTE)

        isCurrentDay =
            todayData[0] == tempCalendar.get(Calendar.YEAR) && todayData[1] == tempCalendar.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The drawer is stored after calcScheduleColumns, which causes no trouble because rects are
     * only built later, inside drawEvents.
     */
    fun setSchedules(schedules: List<IScheduleItem>, aDayAgendaEventDrawer: IDayAgendaEventDrawer?) {
        this.schedules.clear()
        this.schedules.addAll(schedules)
        calcScheduleColumns()
        this.dayAgendaEventDrawer = aDayAgendaEventDrawer
        invalidate()
    }

    /**
     * Removes by equals, recomputes columns and returns whether anything was removed; there is no
     * invalidate, so the view changes on its next draw.
     */
    fun removeSchedule(schedule: IScheduleItem): Boolean =
        if (schedules != null) {
            val resToReturn = schedules.remove(schedule)
            calcScheduleColumns()
            resToReturn
        } else {
            false
        }

    /**
     * Replaces the first item with the same id or appends the item when none matches, then
     * recomputes columns, again without an invalidate.
     */
    fun updateSchedule(schedule: IScheduleItem) {
        var isFound = false
        if (schedules != null) {
            val size = schedules.size
            for (i in 0 until size) {
                if (schedules[i].id == schedule.id) {
                    isFound = true
                    schedules[i] = schedule
                    break
                }
            }
            if (!isFound) {
                schedules.add(schedule)
            }
            calcScheduleColumns()
        }
    }

    /**
     * drawRules moves down one cell per hour, so the second translate undoes those 24 cells and
     * adds linePadding, leaving the origin at topPadding + linePadding. Example: 120px cells and
     * linePadding 18 give a shift of -2862 after the 2880 from drawRules.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(0f, topPadding.toFloat())
        drawRules(canvas)
        canvas.translate(0f, -(hourCellHeight * hours.size).toFloat() + linePadding.toFloat())
        drawEvents(canvas)
        canvas.restore()
    }

    /**
     * Draws each label with its baseline at hourTextSize and the hour line starting past the
     * label; translating after each hour lets every cell draw at the same local coordinates.
     */
    private fun drawRules(canvas: Canvas) {
        for (i in 0 until hours.size) {
            val hour = hours[i]
            // Despite its name this holds the label's text width, used to start the line and the
            // marker just past the label.
            val hourHeight = paint.measureText(hour)
            canvas.drawText(hour, hourCellPadding.toFloat(), hourTextSize.toFloat(), paint)
            canvas.drawLine(
                hourHeight + 2 * hourCellPadding,
                linePadding.toFloat(),
                width.toFloat(),
                linePadding.toFloat(),
                paint
            )
            // The marker is drawn only on today's view, in currentHour's cell, with minutes scaled
            // by density. Example: 9:30 at density 2 puts it 60px below the 9:00 line.
            if (isCurrentDay && i == currentHour) {
                val minuteOffset = (currentMinute * displayMetrics.density).toInt()
                val mCy = linePadding + minuteOffset
                canvas.drawCircle(2 * hourCellPadding + hourHeight, mCy.toFloat(), 6f, currentTimePaint)
                canvas.drawLine(
                    hourHeight + 2 * hourCellPadding,
                    mCy.toFloat(),
                    width.toFloat(),
                    mCy.toFloat(),
                    currentTimePaint
                )
                val dateText =
                    DateTimeUtils.formatInTimeZone(context, currentTime, null as TimeZone?, DateUtils.FORMAT_SHOW_TIME)
                canvas.drawText(
                    dateText,
                    (1.5 * hourCellPadding).toFloat(),
                    (currentTimeTextSize + minuteOffset).toFloat(),
                    currentTimePaint
                )
            }
            canvas.translate(0f, hourCellHeight.toFloat())
        }
    }

    /**
     * Builds pixel rects only when calculatedRects is empty. With a drawer set, the rects go to
     * the drawer once per rebuild and nothing is painted here; without one, they are painted on
     * every call.
     */
    fun drawEvents(canvas: Canvas) {
        val hourHeight = paint.measureText(hours[0])
        tempCalendar.timeInMillis = currentTime
        // The event area starts past the first label, the padding and 32px, and ends 8px times
        // density short of the right edge; endX is its width.
        val offsetX = (hourCellPadding + hourHeight + 32f).toInt()
        val rightEdge = width - 8 * displayMetrics.density
        val endX = rightEdge - offsetX
        if (calculatedRects.isEmpty()) {

            // First pass: one rect per column member, with x taken from its column index and y
            // from its times on the shown day.
            for (col in columns) {
                for (e in col) {
                    var d = 0f
                    var dh = 0
                    val sch = e.schedule
                    var stCalendar: Calendar? = sch.getFromCalendar()
                    var endCaleldar: Calendar? = sch.getToCalendar()
                    var hoursStart = 0
                    var minutesStart = 0
                    var hoursEnd = 0
                    var minutesEnd = 0
                    val offsetOnWidth = endX / columns.size
                    if (stCalendar != null) {
                        // A start on another day leaves hour and minute at 0, so the item is drawn
                        // from the top of the day.
                        if (DateTimeUtils.isSameDate(stCalendar, tempCalendar)) {
                            hoursStart = stCalendar.get(Calendar.HOUR_OF_DAY)
                            minutesStart = stCalendar.get(Calendar.MINUTE)
                        }
                    }
                    d = offsetX + e.left * (endX / columns.size.toFloat())
                    // Example: 9:30 with 120px cells and density 2 gives 9*120 + 30*2 = 1140.
                    dh = (hoursStart * hourCellHeight + minutesStart * displayMetrics.density).toInt()

                    // An end on the shown day is used as it is, or raised to start plus 15 minutes
                    // when the span is 15 minutes or less; a missing or other-day end runs to
                    // 23:59.
                    if (endCaleldar != null && stCalendar != null && DateTimeUtils.isSameDate(endCaleldar, tempCalendar)) {
                        if (endCaleldar.timeInMillis - stCalendar.timeInMillis > MIN_EVENT_TIME_MILIS) {
                            hoursEnd = endCaleldar.get(Calendar.HOUR_OF_DAY)
                            minutesEnd = endCaleldar.get(Calendar.MINUTE)
                        } else {
                            minTimeCalendar.timeInMillis = stCalendar.timeInMillis
                            minTimeCalendar.add(
                                Calendar.MILLISECOND,
                                MIN_EVENT_TIME_MILIS.toInt()
                            )
                            hoursEnd = minTimeCalendar.get(Calendar.HOUR_OF_DAY)
                            minutesEnd = minTimeCalendar.get(Calendar.MINUTE)
                        }
                    } else {
                        hoursEnd = 23
                        minutesEnd = 59
                    }
                    var end = (hoursEnd * hourCellHeight + minutesEnd * displayMetrics.density).toInt()
                    // For example, a 23:50 start whose 15-minute minimum wraps to 00:05 ends above
                    // its top, so it stretches to the view's height.
                    if (end < dh) {
                        end = height
                    }
                    // The width is an equal share of endX per column; the second pass below resets
                    // left and right anyway.
                    val r = RectA(d.toFloat(), dh.toFloat(), d.toFloat() + endX / columns.size.toFloat(), end.toFloat())
                    r.column = e.column
                    //find row owner and set left
                    var fixXRect: RectA? = null
                    var idx = 0
                    val reversedRects = calculatedRects.asReversed()
                    while (idx < reversedRects.size) {
                        val test = reversedRects[idx]
                        if (isInSameRow(r, test)) {
                            fixXRect = test
                            break
                        }
                        idx++
                    }

                    if (fixXRect != null) {
                        r.left = fixXRect.right
                        r.right = r.left + offsetOnWidth
                    }
                    r.schedule = e.schedule
                    calculatedRects.add(r)
                }
            }
            // maxColCount counts the distinct columns among rects overlapping this one, itself
            // included. An overlapped rect starts at the right edge of an earlier overlapping rect
            // and shares what is left before rightEdge among the columns not yet placed. Example:
            // three overlapping items with offsetX 100, endX 300 and rightEdge 400 land at
            // 100-200, 200-300 and 300-400.
            for (i in 0 until calculatedRects.size) {
                val current = calculatedRects[i]
                //calculate max count on row
                current.maxColCount = calculatedRects
                    .filter { isInSameRow(current, it) }
                    .distinctBy { it.column }
                    .size

                //find max row for current rect
                val colRows = calculatedRects.subList(0, i).asReversed()
                    .filter { isInSameRow(current, it) }
                current.calculatedWidth = (endX / current.maxColCount).toFloat()
                if (!colRows.isEmpty()) {
                    val coeff = rightEdge - colRows.first().right
                    val count: Int = Math.max(1, current.maxColCount - colRows.size)
                    val offsetOnWidth = coeff / count
                    // colRows is not empty here; it runs nearest first, so on equal widths the
                    // most recently built rect wins.
                    val maxWidthRect: RectA = colRows.maxByOrNull { it.calculatedWidth }!!
                    current.left = maxWidthRect.right //fix x
                    current.right = current.left + offsetOnWidth //fix right
                } else {
                    current.left = offsetX.toFloat()
                    current.right = current.left + (endX / current.maxColCount).toFloat()
                }
            }

            // The offset passed is the same origin onDraw and onTouchEvent use, since rect
            // coordinates are relative to it.
            if (dayAgendaEventDrawer != null) {
                dayAgendaEventDrawer!!.onDrawEvents(calculatedRects, topPadding + linePadding)
                return
            }
        }

        if (dayAgendaEventDrawer == null) {
            //draw events
            for (r in calculatedRects) {
                // Setting alpha after the colour makes the fill opaque, whatever alpha the
                // transparent colour carries.
                schedulePaint.color = scheduleDefaultColorTransparent
                schedulePaint.alpha = 255
                canvas.drawRect(r, schedulePaint)
                schedulePaint.color = scheduleDefaultColor
                // 4px stripes mark the left and top edges.
                canvas.drawRect(r.left, r.top, r.left + 4, r.bottom, schedulePaint) //draw border
                canvas.drawRect(r.left, r.top, r.right, r.top + 4, schedulePaint) //draw border

                schedulePaint.color = scheduleTextColor
                val title = r.schedule.getTitle()
                var titleIdx = 0
                var titleLine = 0
                // Keeps adding lines while the next baseline, top + size + n*(size+4), lies inside
                // the rect. Example: size 30 and height 100 give baselines 30, 64 and 98, so three
                // lines. Once the title is used up, the remaining lines draw empty text.
                while (scheduleTextSize + (scheduleTextSize + 4) * titleLine < r.height()) {

                    val str = title.substring(titleIdx)
                    val titleTextLeft =
                        schedulePaint.breakText(str, true, r.widthForText, null)
                    titleIdx += titleTextLeft
                    titleLine++
                    val isTitleTooBig =
                        scheduleTextSize + (scheduleTextSize + 4) * titleLine >= r.height()
                    var resultText = str.substring(0, titleTextLeft)
                    // On the last line that fits, when that line holds less than the whole title,
                    // its last three characters become "..."; a line of three characters or fewer
                    // is drawn unchanged.
                    if (isTitleTooBig && titleTextLeft < title.length) {
                        val endIdx = titleTextLeft - 3
                        val maxRight = Math.max(0, endIdx)
                        if (maxRight > 0) {
                            resultText = str.substring(0, maxRight) + "..."
                        }
                    }
                    canvas.drawText(
                        resultText,
                        r.textLeft.toFloat(),
                        (r.top + scheduleTextSize + (titleLine - 1) * (scheduleTextSize + 4)).toFloat(),
                        schedulePaint
                    )
                }
            }
        }
    }

    /**
     * Rebuilds columns from scratch and empties calculatedRects so the next draw recomputes
     * pixels; only the first item of each id is kept.
     */
    private fun calcScheduleColumns() {
        calculatedRects.clear()
        columns.clear()
        if (schedules == null) {
            return
        }

        val items = schedules.distinctBy { it.id }.sortedWith(resultingComparator)
        items?.let {
            for (item in items) {
                // An end before the start counts as running to 23:59 of the start day.
                var durationMillis = item.end() - item.start()
                if (durationMillis < 0) {
                    durationMillis = getCorrectDurationForNegativeDuration(item.start())
                }
                // height is the duration in hours
                val e = RectA(
                    0f,
                    0f,
                    1f,
                    durationMillis / 3.6E6f
                )
                e.schedule = item
                // Only left (the column index), column and schedule of this rect are read by
                // drawEvents.
                addToAvailableColumn(0, e)
            }
        }
    }

    /**
     * Start and end for ordering and columns. As the item is drawn, a missing from calendar
     * counts as the earliest start and a missing to calendar as 23:59 of the start day.
     */
    private fun IScheduleItem.start(): Long = getFromCalendar()?.timeInMillis ?: 0L

    private fun IScheduleItem.end(): Long =
        getToCalendar()?.timeInMillis ?: start() + getCorrectDurationForNegativeDuration(start())

    /**
     * Milliseconds from the given time to 23:59:00 of its day in the default zone; the untouched
     * millisecond field cancels out. Example: 22:00:00 gives 7,140,000, and a start in the day's
     * last minute gives a small negative value.
     */
    private fun getCorrectDurationForNegativeDuration(aStartTimeMs: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = aStartTimeMs
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 0)
        return cal.timeInMillis - aStartTimeMs
    }

    /**
     * Tries column fromCol and moves one column right whenever a member overlaps; past the last
     * column it opens a new one, so the recursion ends by then at the latest.
     */
    private fun addToAvailableColumn(fromCol: Int, rect: RectA) {
        if (fromCol >= columns.size) { //no free column, add a new one
            columns.add(TreeSet<RectA>(rectComapartor))
            columns.last().add(rect)
            rect.left = (columns.size - 1).toFloat()
            rect.column = columns.size - 1
            rect.top = 0f
        } else {
            val candidate = columns[fromCol].find { checkCandidatePeriod(it.schedule, rect.schedule) }
            if (candidate == null) {
                columns[fromCol].add(rect)
                rect.column = fromCol
                rect.left = fromCol.toFloat()
                rect.top = columns[fromCol].indexOf(rect).toFloat()
            } else {
                addToAvailableColumn(fromCol + 1, rect)
            }
        }
    }

    /**
     * True when current's top lies in [test.top, test.bottom) or its bottom in (test.top,
     * test.bottom]; a current reaching past test at both ends does not match.
     */
    private fun isInSameRow(current: RectA, test: RectA): Boolean {
        return current.top >= test.top && current.top < test.bottom
                || current.bottom <= test.bottom && current.bottom > test.top
    }

    /**
     * Reports whether the candidate starts inside [plannedStart, plannedEnd) or ends inside
     * (plannedStart, plannedEnd], after giving each span at least 15 minutes. Candidates arrive in
     * start order, so their start is never before plannedStart and the first test catches any
     * overlap.
     */
    private fun checkCandidatePeriod(planned: IScheduleItem, candidate: IScheduleItem): Boolean {

        var candidateStart: Calendar? = candidate.getFromCalendar()
        var candidateEnd: Calendar? = candidate.getToCalendar()

        var plannedStart: Calendar? = planned.getFromCalendar()
        var plannedEnd: Calendar? = planned.getToCalendar()

        // An item with no from or to calendar counts as overlapping, since it is drawn down to
        // 23:59.
        if (candidateStart == null || candidateEnd == null || plannedStart == null || plannedEnd == null) {
            return true
        }
        // A negative span is written back into the item's own toCalendar, changing the item.
        if (candidateEnd.timeInMillis - candidateStart.timeInMillis < MIN_EVENT_TIME_MILIS) {
            if (candidateEnd.timeInMillis - candidateStart.timeInMillis < 0) {
                candidateEnd.timeInMillis =
                        candidateStart.timeInMillis + getCorrectDurationForNegativeDuration(candidateStart.timeInMillis)
            } else {
                // A scratch calendar is used here, so the item's own end is left untouched in this
                // case.
                minTimeCalendar.timeInMillis = candidateStart.timeInMillis
                minTimeCalendar.add(Calendar.MILLISECOND, MIN_EVENT_TIME_MILIS.toInt())
                candidateEnd = minTimeCalendar
            }
        }

        if (plannedEnd.timeInMillis - plannedStart.timeInMillis < MIN_EVENT_TIME_MILIS) {
            if (plannedEnd.timeInMillis - plannedStart.timeInMillis < 0) {
                plannedEnd.timeInMillis = plannedStart.timeInMillis + getCorrectDurationForNegativeDuration(
                    plannedStart.timeInMillis
                )
            } else {
                // This separate scratch keeps candidateEnd, which may point at minTimeCalendar,
                // intact.
                plannedMinTimeCalendar.timeInMillis = plannedStart.timeInMillis
                plannedMinTimeCalendar.add(Calendar.MILLISECOND, MIN_EVENT_TIME_MILIS.toInt())
                plannedEnd = plannedMinTimeCalendar
            }
        }


        // Example: planned 9:00-10:00 overlaps a candidate starting at 9:30 through the start
        // test, but not one starting at 10:00, since that bound is exclusive.
        return candidateStart.compareTo(plannedStart) >= 0 && candidateStart.compareTo(plannedEnd) < 0 || candidateEnd.compareTo(
            plannedStart
        ) > 0 && candidateEnd.compareTo(plannedEnd) <= 0
    }

    /**
     * Returning true for every event keeps the gesture coming to this view; only ACTION_UP acts,
     * and an up within one second of the last accepted one is ignored.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {

            if (System.currentTimeMillis() - lastClick < 1000L) {
                return true
            }
            lastClick = System.currentTimeMillis()

            for (r in calculatedRects) {
                var rect = r
                // Touch y is shifted by the same topPadding + linePadding origin the rects use;
                // the first rect in build order that contains the point wins.
                if (rect.contains(
                        event.x,
                        event.y - (topPadding + linePadding)
                    ) && dayAgendaListener != null
                ) {
                    dayAgendaListener!!.onScheduleSelected(rect.schedule)
                    return true
                }
            }
        }
        return true
    }

    /**
     * Height is forced to desiredHeight whatever the parent's spec; width is measured normally.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = desiredHeight
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    /**
     * Inner class, so each instance refers to its view; equality and hash follow the schedule
     * alone, which indexOf in addToAvailableColumn relies on.
     */
    inner class RectA(left: Float, top: Float, right: Float, bottom: Float) : RectF(left, top, right, bottom) {
        var column: Int = 0
        var calculatedWidth: Float = 0.toFloat()
        internal lateinit var schedule: IScheduleItem
        private val sizes = HashSet<Int>()

        /**
         * Keeps every value assigned and reads the largest, or 1 when there is none, so the width
         * division never divides by zero.
         */
        internal var maxColCount: Int
            get() = sizes.maxOrNull() ?: 1
            set(size) {
                sizes.add(size)
            }

        /**
         * Text starts 10px inside the left edge.
         */
        internal val textLeft: Int
            get() {
                return (left + 10).toInt()
            }

        /**
         * Line width for breakText is the rect width minus 16px.
         */
        internal val widthForText: Float
            get() {
                val sidePading = 16
                return width() - sidePading
            }

        override fun hashCode(): Int {
            return schedule.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other == null || javaClass != other.javaClass)
                return false
            val rectA = other as RectA
            return schedule == rectA.schedule
        }

    }

    interface IDayAgendaListener {
        /**
         * Called from onTouchEvent with the tapped rect's schedule.
         */
        fun onScheduleSelected(data: IScheduleItem)
    }

    interface IDayAgendaEventDrawer {
        /**
         * When set, it receives the rects after each rebuild in place of the built-in painting;
         * coordinates are relative to a point aTopPadding pixels below the view top.
         */
        fun onDrawEvents(calculatedRects: MutableList<RectA>, aTopPadding: Int)
    }

    companion object {
        val MIN_EVENT_TIME_MIN = 15L
        /**
         * Minimum span used both for drawing and for overlap checks: 15 minutes, which is 900,000
         * ms.
         */
        val MIN_EVENT_TIME_MILIS = TimeUnit.MINUTES.toMillis(MIN_EVENT_TIME_MIN)
    }
}
