/*
 * Static helpers build a fresh, non-lenient SimpleDateFormat for every call, so no formatter is
 * shared between threads. A singleton created by initialize holds the application context and the
 * app's chosen time zone. Reading a server string falls through fixed pattern lists, zoned ones
 * first and then plain ones. It ends in null, 0 or the input itself rather than an exception.
 * Texts for the screens go through Android's DateUtils in the device's language, while strings for
 * the server use Locale.US.
 */
package co.galtefen.alsma.data.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import co.galtefen.alsma.presentation.model.Day;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Date and time conversions between the server's strings and timestamps, and the texts the screens
 * show. The server's times are in UTC ("yyyy-MM-dd'T'HH:mm:ss'Z'"). Where a method takes an
 * isLocal flag, true means the device's time zone and locale, false UTC with fixed (US) digits.
 * initialize must run first (App does it), since the shown texts need the application context.
 */
public class DateTimeUtils {

    /**
     * The Z is quoted, so it is written as a letter whatever the formatter's zone; every use here
     * sets UTC, which keeps it accurate.
     */
    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * An unquoted Z writes a numeric offset such as +0000.
     */
    private static final String OFFSET_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String SIMPLE_PATTERN = "yyyy-MM-dd";
    /**
     * 86,400,000 ms. A local day across a daylight-saving change is an hour shorter or longer,
     * which getDayDiffs corrects for.
     */
    private static final long ONE_DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Patterns tried, in order, when a string of unknown form is read; X takes Z, +02, +0200 and
     * +02:00.
     */
    private static final String[] ZONED_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd HH:mm:ss.SSSSX",
            "yyyy-MM-dd HH:mm:ssX",
    };
    /**
     * SimpleDateFormat.parse(String) stops at the end of the pattern and ignores what follows, so
     * both lists run longest first. If yyyy-MM-dd were tried early, it would accept
     * 2020-01-02T03:04:05 as just the date, which is why SIMPLE_PATTERN comes last.
     */
    private static final String[] PLAIN_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            SIMPLE_PATTERN,
    };

    private static DateTimeUtils sInstance;

    private final Context mContext;
    /**
     * The device's zone until setAlsmaTimeZone replaces it. The parsing and formatting here never
     * read it; only callers do, through getAlsmaTimeZone.
     */
    private TimeZone mAlsmaTimeZone = TimeZone.getDefault();

    private DateTimeUtils(Context context) {
        // The application context is used when there is one, so the singleton holds no activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void initialize(Context context) {
        sInstance = new DateTimeUtils(context);
    }

    public static DateTimeUtils getInstance() {
        return sInstance;
    }

    /**
     * Keeps the time zone the app was started with, by its id or name; a name that no zone has
     * gives GMT, as TimeZone.getTimeZone does.
     */
    public void setAlsmaTimeZone(String timeZone) {
        mAlsmaTimeZone = TimeZone.getTimeZone(timeZone);
    }

    public TimeZone getAlsmaTimeZone() {
        return mAlsmaTimeZone;
    }

    // ----------------------------------------------------------------- parsing and formatting

    private static SimpleDateFormat format(String pattern, TimeZone timeZone, Locale locale) {
        // Non-lenient, so 2020-02-30 fails to parse instead of rolling over to March 1. A null
        // zone falls back to the device's.
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        format.setLenient(false);
        return format;
    }

    private static TimeZone zone(boolean isLocal) {
        return isLocal ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC");
    }

    private static Locale locale(boolean isLocal) {
        // Locale.US keeps digits and names in ASCII and English, so server strings read and write
        // the same on any device language.
        return isLocal ? Locale.getDefault() : Locale.US;
    }

    /**
     * @return the date, or null when the value is empty or doesn't match the pattern
     */
    public Date parse(String value, String pattern, boolean isLocal) {
        // Logs failures; the overload with logError lets a caller try a pattern silently.
        return parse(value, pattern, isLocal, true);
    }

    public Date parse(String value, String pattern, boolean isLocal, boolean logError) {
        return parse(value, pattern, zone(isLocal), locale(isLocal), logError);
    }

    public Date parse(String value, String pattern, TimeZone timeZone) {
        return parse(value, pattern, timeZone, Locale.US, true);
    }

    private static Date parse(String value, String pattern, TimeZone timeZone, Locale locale, boolean logError) {
        // TextUtils.isEmpty is true for null, so null and empty both give null without logging.
        if (TextUtils.isEmpty(value) || pattern == null) return null;
        try {
            return format(pattern, timeZone, locale).parse(value);
        } catch (ParseException | IllegalArgumentException e) {
            if (logError) Timber.w("Can't parse date '%s' with '%s'", value, pattern);
            return null;
        }
    }

    /**
     * Reads a date whose form is not known: with a zone designator, or without one.
     *
     * @param isWithoutTimeZone true to drop any zone designator and read the time as local
     */
    public Date tryAndParse(String value, boolean isWithoutTimeZone) {
        if (TextUtils.isEmpty(value)) return null;
        // Take 2020-01-02T03:04:05+02:00 as an example. With the flag it becomes 03:04:05 device
        // time; without it, 01:04:05 UTC, as the offset says.
        return isWithoutTimeZone
                ? parsePlain(stripZone(value), TimeZone.getDefault())
                : parseAny(value, TimeZone.getTimeZone("UTC"));
    }

    public String formatWithPattern(Date date, String pattern, boolean isLocal) {
        if (date == null) return null;
        return format(pattern, zone(isLocal), locale(isLocal)).format(date);
    }

    /**
     * @param useDefaultLocale true for the device's language (names of months and days), false for
     *                         fixed US digits and names
     */
    public String formatWithPatternWithTimeZone(Date date, String pattern, TimeZone timeZone, boolean useDefaultLocale) {
        if (date == null) return null;
        return format(pattern, timeZone, locale(useDefaultLocale)).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) return null;
        return format(pattern, TimeZone.getDefault(), Locale.getDefault()).format(date);
    }

    public static String formatDate(Calendar calendar, String pattern, TimeZone timeZone) {
        if (calendar == null) return null;
        // Only the calendar's instant is used, not its zone. The zone argument decides the fields,
        // and the device's zone is used when it is null.
        return format(pattern, timeZone, Locale.getDefault()).format(calendar.getTime());
    }

    private static Date parseAny(String value, TimeZone timeZoneIfNone) {
        if (TextUtils.isEmpty(value)) return null;
        String trimmed = value.trim();
        // Each zoned pattern needs a designator, and the designator overrides the zone passed
        // here, so that zone never decides the result. Strings without a designator fall through
        // to the plain patterns, read in timeZoneIfNone.
        for (String pattern : ZONED_PATTERNS) {
            Date date = parse(trimmed, pattern, TimeZone.getTimeZone("UTC"), Locale.US, false);
            if (date != null) return date;
        }
        // For example, 2020-01-02 03:04:05 matches no zoned pattern and is read by yyyy-MM-dd
        // HH:mm:ss in timeZoneIfNone.
        return parsePlain(trimmed, timeZoneIfNone);
    }

    private static Date parsePlain(String value, TimeZone timeZone) {
        if (TextUtils.isEmpty(value)) return null;
        for (String pattern : PLAIN_PATTERNS) {
            // Each try is silent; only the final failure is logged, once.
            Date date = parse(value, pattern, timeZone, Locale.US, false);
            if (date != null) return date;
        }
        Timber.w("Can't parse date '%s'", value);
        return null;
    }

    /**
     * Drops a trailing zone designator: Z, +02, +0200 or +02:00.
     */
    private static String stripZone(String value) {
        String trimmed = value.trim();
        // 2020-01-02T03:04:05+02:00 and 2020-01-02T03:04:05Z both become 2020-01-02T03:04:05.
        return trimmed.replaceFirst("(Z|[+-]\\d{2}(:?\\d{2})?)$", "");
    }

    // ----------------------------------------------------------------- server strings

    /**
     * @return the time in UTC, e.g. 2020-01-02T03:04:05Z
     */
    public static String timestampToString(long timestamp) {
        return format(UTC_PATTERN, TimeZone.getTimeZone("UTC"), Locale.US).format(new Date(timestamp));
    }

    /**
     * @return the time in the device's zone with the given pattern
     */
    public static String timestampToString(long timestamp, String pattern) {
        // Device zone but US digits, unlike formatDate, which also uses the device's language.
        return format(pattern, TimeZone.getDefault(), Locale.US).format(new Date(timestamp));
    }

    /**
     * The time as it is, in UTC, with the literal Z.
     */
    public static String timestampToStringOrigin(long timestamp) {
        return timestampToString(timestamp);
    }

    /**
     * The time in UTC with a numeric zero offset, e.g. 2020-01-02T03:04:05+0000.
     */
    public static String timestampToStringTZ(long timestamp) {
        return format(OFFSET_PATTERN, TimeZone.getTimeZone("UTC"), Locale.US).format(new Date(timestamp));
    }

    /**
     * A date without time in the device's zone, e.g. 2020-01-02; read back by stringToTimestamSimple.
     */
    public static String timestampToStringSimple(long timestamp) {
        return format(SIMPLE_PATTERN, TimeZone.getDefault(), Locale.US).format(new Date(timestamp));
    }

    public static long stringToTimestamSimple(String value) {
        // SIMPLE_PATTERN reads just the leading date of a longer string. For example,
        // 2020-01-02T03:04:05Z gives local midnight of 2020-01-02, ignoring the time and zone. The
        // fallback runs only when even that fails.
        Date date = parse(value, SIMPLE_PATTERN, TimeZone.getDefault(), Locale.US, false);
        if (date == null) date = parsePlain(stripZone(value == null ? "" : value), TimeZone.getDefault());
        // 0 stands for any value that can't be read, null included.
        return date == null ? 0L : date.getTime();
    }

    /**
     * Reads a server time (UTC when it names no zone).
     *
     * @return the timestamp, or 0 when the value can't be read
     */
    public static long stringToTimestamp(String value) {
        // For example, 2020-01-02T03:04:05+02:00 gives the instant of 01:04:05 UTC.
        Date date = parseAny(value, TimeZone.getTimeZone("UTC"));
        return date == null ? 0L : date.getTime();
    }

    /**
     * @param withTimeZone true to take the zone the string names (UTC when none); false to read
     *                     the time as local, whatever zone it names
     * @return the timestamp, or 0 when the value can't be read
     */
    public static long stringToTimestampTZ(String value, boolean withTimeZone) {
        if (TextUtils.isEmpty(value)) return 0L;
        Date date = withTimeZone
                ? parseAny(value, TimeZone.getTimeZone("UTC"))
                : parsePlain(stripZone(value), TimeZone.getDefault());
        return date == null ? 0L : date.getTime();
    }

    public static long stringToTimestampWithTZ(String value) {
        return stringToTimestampTZ(value, true);
    }

    /**
     * A time with any zone, written in UTC with the literal Z; the value itself when it can't be
     * read.
     */
    public static String toUTC_0(String value) {
        Date date = parseAny(value, TimeZone.getTimeZone("UTC"));
        // 2020-01-02T03:04:05+02:00 becomes 2020-01-02T01:04:05Z; a value with no zone is taken as
        // UTC and rewritten in this form.
        return date == null ? value : timestampToString(date.getTime());
    }

    // ----------------------------------------------------------------- calendars

    public static Calendar getNewGMTCalendarInstance() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    }

    /**
     * @return the timestamp of the local midnight that starts the day
     */
    public static long clearTime(long timestamp) {
        // Calendar.getInstance is in the device's zone, so midnight is local. The same instant can
        // map to different days on devices in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        clearTime(calendar);
        return calendar.getTimeInMillis();
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void setCalendar(Calendar calendar, int year, int month, int dayOfMonth) {
        // Only the date changes; hour, minute, second and millisecond stay as the calendar had
        // them. month is zero-based.
        calendar.set(year, month, dayOfMonth);
    }

    public static void setCalendarWithZeroHour(Calendar calendar, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        // set with six fields leaves milliseconds untouched, so they are cleared here.
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Local midnight of the day; month is zero-based.
     */
    public static long fullDateTimestamp(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        setCalendarWithZeroHour(calendar, year, month, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    /**
     * Moves the calendar back to the first day of its week, as the shown month counts weeks.
     */
    public static void moveCalendarDateToWeekStart(Calendar calendar, Calendar shownMonth) {
        int firstDay = shownMonth.getFirstDayOfWeek();
        // Steps back one day at a time, at most six steps. With Monday as the first day, a
        // Thursday moves back three days and a Monday not at all.
        while (calendar.get(Calendar.DAY_OF_WEEK) != firstDay) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    public static boolean isSameDate(Calendar one, Calendar two) {
        if (one == null || two == null) return false;
        // Each calendar's fields are read in its own zone, so two calendars for the same instant
        // in different zones can differ.
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(Calendar one, Calendar two) {
        if (one == null || two == null) return false;
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.MONTH) == two.get(Calendar.MONTH);
    }

    /**
     * True for a time less than a minute away from now.
     */
    public static boolean isNow(Date date) {
        // Both past and future count: 59,999 ms away is now, 60,000 ms is not.
        return date != null && Math.abs(System.currentTimeMillis() - date.getTime()) < DateUtils.MINUTE_IN_MILLIS;
    }

    public static int currentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int firstDayOfTheWeek() {
        // Comes from the device's locale, for example Calendar.SUNDAY (1) in the US and
        // Calendar.MONDAY (2) in much of Europe.
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    public static long convertOneDayToMillisecondsStamp() {
        return ONE_DAY_MS;
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000L;
    }

    /**
     * Whole days from the second time to the first, by calendar day: a first time three days later
     * gives 3, three days earlier -3.
     */
    public static long getDayDiffs(long first, long second) {
        Calendar one = Calendar.getInstance();
        one.setTimeInMillis(clearTime(first));
        Calendar two = Calendar.getInstance();
        two.setTimeInMillis(clearTime(second));
        // The two midnights are a whole number of local days apart, but across a daylight-saving
        // change their millisecond gap is an hour off. Adding the difference of the two offsets
        // restores whole days, and rounding absorbs the rest. For example, three days over a
        // spring change measure 71 hours; the later day's offset is an hour more, giving 72 hours,
        // so 3.
        long offsetDiff = one.get(Calendar.ZONE_OFFSET) + one.get(Calendar.DST_OFFSET)
                - two.get(Calendar.ZONE_OFFSET) - two.get(Calendar.DST_OFFSET);
        return Math.round((one.getTimeInMillis() - two.getTimeInMillis() + offsetDiff) / (double) ONE_DAY_MS);
    }

    /**
     * Years from the second time to the first, by calendar year: a first time two years earlier
     * gives -2.
     */
    public static int getYearsDiffs(long first, long second) {
        Calendar one = Calendar.getInstance();
        one.setTimeInMillis(first);
        Calendar two = Calendar.getInstance();
        two.setTimeInMillis(second);
        // Compares only the year fields: December 31 of 2020 against January 1 of 2021 gives -1,
        // though they are one day apart.
        return one.get(Calendar.YEAR) - two.get(Calendar.YEAR);
    }

    /**
     * The day that lies the given number of days after (or, when negative, before) the day.
     */
    public static Day getDayByShift(Day day, int shift) {
        Calendar calendar = Calendar.getInstance();
        // day.id is passed as the day of month and day.month is zero-based. add rolls into other
        // months and years, so January 31 shifted by 1 gives February 1.
        setCalendarWithZeroHour(calendar, day.year, day.month, day.id);
        calendar.add(Calendar.DAY_OF_MONTH, shift);
        return new Day(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_WEEK), false);
    }

    // ----------------------------------------------------------------- texts

    /**
     * Short weekday names, seven of them, starting with the given Calendar day (e.g.
     * Calendar.MONDAY).
     */
    public String[] getWeekNamesOrdered(int firstDayOfWeek) {
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        String[] ordered = new String[7];
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed by Calendar constants, 1 for Sunday to 7 for Saturday,
            // with 0 unused, and the formula wraps past Saturday. Starting from Monday (2), i = 0
            // gives index 2 and i = 6 gives (1 + 6) % 7 + 1 = 1, which is Sunday.
            ordered[i] = names[(firstDayOfWeek - 1 + i) % 7 + 1];
        }
        return ordered;
    }

    public static String month(long timestamp) {
        // LLLL is the month name in its standalone form, as a heading uses it, in the device's
        // language.
        return format("LLLL", TimeZone.getDefault(), Locale.getDefault()).format(new Date(timestamp));
    }

    public static String year(long timestamp) {
        return format("yyyy", TimeZone.getDefault(), Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * The day with weekday, month and year, in the device's language.
     */
    public static String fullDate(long timestamp) {
        // Static, but it reads the context stored by initialize.
        return DateUtils.formatDateTime(sInstance.mContext, timestamp,
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * The time formatted with DateUtils flags in the given zone (the device's when null).
     */
    public static String formatInTimeZone(Context context, long timestamp, TimeZone timeZone, int flags) {
        return formatInTimeZone(context, timestamp, timeZone == null ? null : timeZone.getID(), flags);
    }

    public static String formatInTimeZone(Context context, long timestamp, String timeZoneId, int flags) {
        // Passing the same timestamp as start and end formats a single instant. A new Formatter is
        // made each call because formatDateRange appends into the one it is given. A null zone id
        // means the device's zone.
        return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(), Locale.getDefault()),
                timestamp, timestamp, flags, timeZoneId).toString();
    }

    public static String formatDateRangeInTimeZone(Context context, long start, long end, TimeZone timeZone, int flags) {
        return DateUtils.formatDateRange(context, new Formatter(new StringBuilder(), Locale.getDefault()),
                start, end, flags, timeZone == null ? null : timeZone.getID()).toString();
    }

    /**
     * How long ago a discussion message was written, e.g. "5 minutes ago".
     */
    public String getRelativeTimeStringForDiscussionBoard(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The title of the day group of a chat message: "Today", "Yesterday" or the date.
     */
    public String getDateNameForChatMessage(Date date) {
        // Both ends are clamped to local midnight, so any time on the previous calendar day reads
        // as one day ago, even 23:59 seen at 00:01.
        return DateUtils.getRelativeTimeSpanString(clearTime(date.getTime()), clearTime(System.currentTimeMillis()),
                DateUtils.DAY_IN_MILLIS).toString();
    }

    /**
     * A span of time between two timestamps.
     */
    public static class DateInterval {
        private final long mFrom;
        private final long mTo;

        public DateInterval(long from, long to) {
            mFrom = from;
            mTo = to;
        }

        public long getFrom() {
            return mFrom;
        }

        public long getTo() {
            return mTo;
        }
    }
}
