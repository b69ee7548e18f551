/*
 * A sub-line of a list item holding an icon key plus one kind of content: a text value, a rating
 * with a date, a timestamp with time zone, or a from/to period. Parsed text values, calendars and
 * timestamp parts are cached in double-underscore fields on first access. Formatted date strings
 * are not produced here; callers compute them and store them back through setDateFormatted and
 * setRatingDateString. The timestamp may be a plain string or an object; the object form is
 * decoded through the SDK's Gson into TimeStampItem, which supplies both the value and the zone.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.JsonElement;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import timber.log.Timber;

public class SublineItem
{
	private String icon_sn;
	private JsonElement value;
	/**
	 * Either passed to the constructor or derived from value on first getValueTrimmed call;
	 * __valueTrimmed caches the trimmed form.
	 */
	private String _valueString;
	private String __valueTrimmed;
	private String rating_value;
	private String rating_date;
	private String __ratingDateFormatted;
	private Calendar __rating_date;
	private Period period;
	private SynergyWildCardValue timestamp;
	private       String       tz;
	private       Calendar     __dateTime;
	private       String       __dateFormatted;



	public SublineItem()
	{
	}

	public SublineItem(String aIconSn, String aValueString)
	{
		icon_sn = aIconSn;
		_valueString = aValueString;
	}

	public String getDateFormatted()
	{
		return __dateFormatted;
	}

	public void setDateFormatted(String aDateString)
	{
		this.__dateFormatted = aDateString;
	}

	public boolean hasAnyDataToText()
	{
		// Calling this also triggers the timestamp parse in getDateTime and writes the zone into
		// any period.
		return getValueTrimmed() != null || getDateTime() != null || getPeriod() != null;
	}

	public Calendar getDateTime()
	{
		String timeStampValue = getTimeStampValue();
		// Parses only once; after the first attempt __dateTime is non-null even if parsing failed,
		// so no later call retries.
		if (__dateTime == null && !TextUtils.isEmpty(timeStampValue))
		{
			__dateTime = new GregorianCalendar();
			// Tries five patterns in order, ISO with literal Z, space with literal Z, ISO with
			// numeric zone, plain, then space with ISO zone, and keeps the first that parses.
			Date datetime = DateTimeUtils.getInstance().parse(timeStampValue, "yyyy-MM-dd'T'HH:mm:ss'Z'", false, false);
			if (datetime == null)
				datetime = DateTimeUtils.getInstance().parse(timeStampValue, "yyyy-MM-dd HH:mm:ss'Z'", false, false);
			if (datetime == null)
				datetime = DateTimeUtils.getInstance().parse(timeStampValue, "yyyy-MM-dd'T'HH:mm:ssZ", false, false);
			if (datetime == null)
				datetime = DateTimeUtils.getInstance().parse(timeStampValue, "yyyy-MM-dd HH:mm:ss", false, false);
			if (datetime == null)
				datetime = DateTimeUtils.getInstance().parse(timeStampValue, "yyyy-MM-dd HH:mm:ssX", false, false);

			if (datetime != null)
			{
				__dateTime.setTimeInMillis(datetime.getTime());
			}
			else
			{
				// On total failure the calendar keeps the current time it was created with, and
				// only this log records the problem.
				Timber.e("Unable to parse date: " + timestamp);
			}
		}
		return __dateTime;
	}

	public String getIconSn()
	{
		return icon_sn;
	}
	public String getValueTrimmed()
	{
		if (_valueString == null)
		{
			// Only JSON primitives become text; objects, arrays and JSON null leave the value
			// null.
			if (value != null && !value.isJsonNull() && value.isJsonPrimitive())
				_valueString = value.getAsString();
			else
				_valueString = null;
		}
		if (__valueTrimmed == null)
		{
			__valueTrimmed = _valueString != null
							 ? _valueString.trim()
							 : null;
		}
		return __valueTrimmed;
	}

	public boolean isRatingBar()
	{
		return "base-rating".equals(icon_sn);
	}

	public float getRatingValue()
	{
		// A missing rating reads as 0; non-numeric text makes Float.parseFloat throw
		// NumberFormatException.
		return rating_value == null
			   ? 0f
			   : Float.parseFloat(rating_value);
	}

	public Calendar getRatingDate()
	{
		// Parsed once; if the date does not match the pattern, the cached calendar holds the time
		// of creation.
		if (__rating_date == null && !TextUtils.isEmpty(rating_date))
		{
			__rating_date = new GregorianCalendar();
			Date datetime = DateTimeUtils.getInstance().parse(rating_date, "yyyy-MM-dd'T'HH:mm:ss'Z'", false);
			if (datetime != null)
			{
				__rating_date.setTimeInMillis(datetime.getTime());
			}
		}
		return __rating_date;
	}

	public Period getPeriod()
	{
		// Copies the timestamp's zone into the period on every call, so the period reflects the
		// current tz or timestamp.
		if (period != null)
			period.tz = getTimeStampZone();
		return period;
	}

	public String getRatingDateRaw()
	{
		return rating_date;
	}

	public void setRatingDateString(String aDateString)
	{
		__ratingDateFormatted = aDateString;
	}

	public String getFormattedRatingDate()
	{
		return __ratingDateFormatted;
	}

	protected String getTimeStampValue()
	{
		if (timestamp ==  null)
		{
			return null;
		}

		// A string timestamp is returned as is; an object timestamp is decoded lazily into
		// TimeStampItem and its value field is used.
		if (timestamp.getAsString() != null)
		{
			return timestamp.getAsString();
		}
		if (timestamp.getTypedValue() == null)
		{
			timestamp.parseElementToValue(SynergySDK.getInstance().getApi().getGson(), TimeStampItem.class);
		}

		TimeStampItem typedValue = timestamp.getTypedValue();

		return typedValue.value;
	}

	protected String getTimeStampZone()
	{
		// An explicit tz field takes priority over the zone carried inside an object timestamp; a
		// plain string timestamp has no zone, so null is returned.
		if (!TextUtils.isEmpty(tz))
		{
			return tz;
		}

		if (timestamp ==  null)
		{
			return null;
		}

		if (timestamp.getAsString() != null)
		{
			return null;
		}
		if (timestamp.getTypedValue() == null)
		{
			timestamp.parseElementToValue(SynergySDK.getInstance().getApi().getGson(), TimeStampItem.class);
		}

		TimeStampItem typedValue = timestamp.getTypedValue();

		return typedValue.tz;
	}

	protected static class TimeStampItem
	{
		private String value;
		private String tz;

		public TimeStampItem(String aValue, String aTZ)
		{
			value = aValue;
			tz = aTZ;
		}
	}

	public static class Period
	{
		private String from_dt;
		private String to_dt;
		private String tz;
		private Calendar __from;
		private Calendar __to;

		public Calendar getFromCalendar()
		{
			if (__from == null)
			{
				__from = new GregorianCalendar();
				// Normalizes the text before parsing and overwrites from_dt, so getFromDt later
				// returns the normalized form. For "2020-01-02 10:20:30+03:00" (25 chars), the
				// char at index 22 is dropped, giving "2020-01-02 10:20:30+0300". The space at
				// index 10 then becomes T, which fits the numeric-zone pattern. from_dt must be
				// non-null; check isEmpty first.
				if (from_dt.length() > 22)
					from_dt = from_dt.substring(0, 22) + from_dt.substring(23);
				if (from_dt.length() > 10 && from_dt.charAt(10) == ' ')
					from_dt = from_dt.replace(' ', 'T');
				// A 22-char value such as "2020-01-02T10:20:30+03" gains "00" to become a
				// four-digit zone offset.
				if (from_dt.length() == 22)
					from_dt = from_dt.concat("00");
				Date datetime = DateTimeUtils.getInstance().parse(from_dt, "yyyy-MM-dd'T'HH:mm:ssZ", false);
				if (datetime != null)
				{
					__from.setTimeInMillis(datetime.getTime());
				}
			}
			return __from;
		}

		public Calendar getToCalendar()
		{
			if (__to == null)
			{
				__to = new GregorianCalendar();
				// Same normalization as getFromCalendar, applied to to_dt; a failed parse leaves
				// the calendar at its creation time.
				if (to_dt.length() > 22)
					to_dt = to_dt.substring(0, 22) + to_dt.substring(23);
				if (to_dt.length() > 10 && to_dt.charAt(10) == ' ')
					to_dt = to_dt.replace(' ', 'T');
				if (to_dt.length() == 22)
					to_dt = to_dt.concat("00");
				Date datetime = DateTimeUtils.getInstance().parse(to_dt, "yyyy-MM-dd'T'HH:mm:ssZ", false);
				if (datetime != null)
				{
					__to.setTimeInMillis(datetime.getTime());
				}
			}
			return __to;
		}

		public String getDtFromForFilter()
		{
			// Formats the start moment with a four-digit fraction and a numeric zone for use in
			// filters.
			return DateTimeUtils.timestampToString(getFromCalendar().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss.SSSSZ");
		}

		public boolean isSameDay(final int aYear, final int aMonth, final int aDay)
		{
			Calendar cal = getFromCalendar();
			// aMonth is compared with Calendar.MONTH, so it must be zero-based (January is 0).
			return cal.get(Calendar.YEAR) == aYear && cal.get(Calendar.MONTH) == aMonth && cal.get(Calendar.DAY_OF_MONTH) == aDay;
		}

		public String getFromDt()
		{
			return from_dt;
		}

		public String getToDt()
		{
			return to_dt;
		}

		public Boolean isEmpty()
		{
			// True when either bound is null or empty; getFromCalendar and getToCalendar assume
			// this is false.
			return from_dt == null || to_dt == null || from_dt.isEmpty() || to_dt.isEmpty();
		}
	}
}
