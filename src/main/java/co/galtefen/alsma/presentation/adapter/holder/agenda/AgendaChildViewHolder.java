/*
 * Base for agenda child rows that formats an item's dates for section headers and time ranges,
 * each in the time zone of the item's start Calendar.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;

import java.util.Calendar;

public abstract class AgendaChildViewHolder extends BaseViewHolder<IItemAgendaItem> {

    /**
     * Abbreviated weekday, date, abbreviated month and year, used for the header above the first
     * item of a section.
     */
    private static final int GROUP_HEADER_FORMAT_FLAGS =
            DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH;

    public AgendaChildViewHolder(View itemView) {
        super(itemView, null);
    }

    protected boolean hasSectionHeader(IItemAgendaItem item){
        return item.isFirstInSection();
    }

    /**
     * Returns null when the item has no start date, so callers must handle a missing title.
     */
    protected String getSectionTitle(Context context, IItemAgendaItem item){
        final Calendar eventDate = item.getFromDt();
        if (eventDate != null){
            return DateTimeUtils.formatInTimeZone(
                    context,
                    eventDate.getTimeInMillis(),
                    eventDate.getTimeZone(),
                    GROUP_HEADER_FORMAT_FLAGS);
        } else {
            return null;
        }
    }

    protected String getDateTimeRange(Context context, IItemAgendaItem item){
        Calendar fromDt = item.getFromDt();
        Calendar toDt = item.getToDt();
        if (fromDt != null && toDt != null){
            // Spans longer than one day also show date and year; shorter ones show times only.
            // Example: 10:00 to 11:30 shows only the times, while a three-day event shows both
            // dates. Exactly 24 hours is not greater than DAY_IN_MILLIS, so it shows times only.
            final int format = (toDt.getTimeInMillis() - fromDt.getTimeInMillis() > DateUtils.DAY_IN_MILLIS
                    ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME
                    : DateUtils.FORMAT_SHOW_TIME);
            // Both ends are formatted in the start's time zone, even if toDt carries another one.
            return DateTimeUtils.formatDateRangeInTimeZone(
                    context,
                    fromDt.getTimeInMillis(),
                    toDt.getTimeInMillis(),
                    fromDt.getTimeZone(),
                    format);
        } else {
            return null;
        }
    }
}
