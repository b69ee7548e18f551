/*
 * Builds and queries an in-memory calendar of Year, Month and Day objects for the years 2015
 * through 2039, twelve months each, every month holding its days numbered from 1. getMonths
 * flattens that tree into one list of headers and months, getMonthsByYear and getMonth look months
 * up, and addAllEventsToMonth fills each day with the schedule items that overlap it. Parcelling
 * writes the years, then currentMonth, and the Parcel constructor reads them in that same order.
 */
package co.galtefen.alsma.presentation.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.R;
import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@SuppressWarnings( "unchecked" )
public class CalendarHolder implements Parcelable
{
    private static final int YEAR_START = 2015;
    private static final int YEAR_END = 2040;

    public List<Year> years = new ArrayList<>();

	private Month currentMonth;


	public CalendarHolder( Context context )
	{
		Calendar cal = Calendar.getInstance();
		final int[] daysOfMonth = context.getResources().getIntArray( R.array.days_of_month );
		for ( int y = YEAR_START; y < YEAR_END; y++ )
		{
			Year tYear = new Year();
			tYear.id = y;
			for ( int m = 0; m < 12; m++ )
			{
				Month tMount = new Month();
				tMount.id = m;
				tMount.year = y;

				// Day 0 rolls back to the last day of the previous month, so firstDayOfWeek is the
				// weekday just before the 1st. A Saturday there means the month starts on Sunday,
				// so it maps to 0.
				cal.set( y, m, 0 );
				int firstDayOfWeek = cal.get( Calendar.DAY_OF_WEEK );
				if ( firstDayOfWeek == Calendar.SATURDAY )
					firstDayOfWeek = 0;
				// February gets 29 days when the year is divisible by 4, which matches the
				// Gregorian rule for every year from 2015 to 2039: 2016 gives 29 and 2015 gives
				// 28. Other months come from the days_of_month resource by month index.
				int daysAmount = m == 1 ? ( y % 4 == 0 ? 29 : 28 ) : daysOfMonth[ m ];
				// d starts at -firstDayOfWeek and is incremented before use, so the body sees
				// values up to daysAmount. Only ids of 1 and above are added, so a month's items
				// are exactly days 1 to daysAmount.
				for ( int d = -firstDayOfWeek; d < daysAmount; )
				{
					cal.set( y, m, ++d );
					// Calendar counts Sunday as 1, so dayOfWeek runs from 0 for Sunday to 6 for
					// Saturday.
					int day = cal.get( Calendar.DAY_OF_WEEK ) - 1;
					Day tDay = new Day();
					tDay.id = d;
					tDay.year = tYear.id;
					tDay.month = tMount.id;
					tDay.isTransparent = d < 1;
					tDay.dayOfWeek = day;
					if ( tDay.id > 0 ) tMount.items.add( tDay );
				}
				tYear.items.add( tMount );
			}
			years.add( tYear );
		}
	}

	protected CalendarHolder( Parcel in )
	{
		this.years = in.createTypedArrayList( Base.YEAR_CREATOR );
		this.currentMonth = in.readParcelable( Month.class.getClassLoader() );
	}
	public ArrayList<Base> getMonths()
	{
		final ArrayList<Base> months = new ArrayList<>();
		for ( Year year : years )
		{
			// Each year adds a year Title, two Cap entries and its twelve months: 15 entries per
			// year, 375 for the whole range.
			months.add( Title.year( year.id ) );
			months.add( new Cap() );
			months.add( new Cap() );
			for ( Month tMonth : ( ( Year< Month > ) year ).items )
			{
				months.add( tMonth );
			}
		}
		return months;
	}
	public List<? extends Base> getMonthsByYear( int aYear )
	{
		final Year year = getYear(aYear);
		// Returns the year's own items list, not a copy; a year outside the built range yields a
		// new empty list.
		return (year == null) ? new ArrayList<>() : year.items;
	}


	public static void addAllEventsToMonth( final Month aMonth, final List<IScheduleItem> aItems )
	{
		final Calendar tComparable = new GregorianCalendar();
		for ( Day day : ( List<Day> ) aMonth.items )
		{
			day.items.clear();
			// Zeroes the millisecond field, which set below never touches, so day boundaries fall
			// on whole seconds.
			tComparable.setTimeInMillis( 0 );

			for ( IScheduleItem item : aItems )
			{
				final Calendar start = item.getFromCalendar();
				final Calendar end = item.getToCalendar();
				// Reset to midnight for every item, because the end-of-day check below moves the
				// time to 23:59:59.
				tComparable.set( aMonth.year, aMonth.id, day.id, 0, 0, 0 );
				if ( start == null || end == null ) continue;

				// An item running from 22:00 on the 3rd to 02:00 on the 4th is added on the 3rd by
				// the end-of-day check, and on the 4th here, since it started earlier and runs
				// past midnight.
				if ( start.before( tComparable ) )//if item started before this day
				{
					if ( end.after( tComparable ) ) //and if item is still running when this day begins
					{
						day.items.add( item );
					}
					continue;
				}

				tComparable.set( Calendar.HOUR_OF_DAY, 23 );
				tComparable.set( Calendar.MINUTE, 59 );
				tComparable.set( Calendar.SECOND, 59 );

				if( start.before( tComparable ) ) //if item started on this day
				{
					day.items.add( item );
				}
			}
		}
	}

	public Optional<Month> getMonth(Calendar aCalendar, int aYear, int aMonth, int aDay)
    {
        DateTimeUtils.setCalendar(aCalendar, aYear, aMonth, Math.max(aDay, 0));

        // A set currentMonth with matching year and month is returned without searching. Otherwise
        // the year's items are searched, and a missing year or month gives an empty Optional.
        if(currentMonth != null && currentMonth.year == aYear && currentMonth.id == aMonth)
        {
            return Optional.of(currentMonth);
        }
        else
        {
            return Stream.of(getMonthsByYear(aYear))
                    .filter(m -> m instanceof Month)
                    .filter(m -> m.id == aMonth)
                    .map(m -> (Month)m)
                    .findFirst();
        }
    }

    public Optional<Month> getCurrentMonth()
    {
        final Calendar cal = DateTimeUtils.getNewGMTCalendarInstance();
        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH);
        final int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        return getMonth(cal, year, month, dayOfMonth);
    }

    private Year getYear(int aYear)
    {
        for ( Year year : years )
        {
            if ( year.id == aYear )
            {
                return year;
            }
        }
        return null;
    }

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeTypedList( this.years );
		dest.writeParcelable( this.currentMonth, flags );
	}

	public static final Creator<CalendarHolder> CREATOR = new Creator<CalendarHolder>()
	{
		@Override
		public CalendarHolder createFromParcel( Parcel source )
		{
			return new CalendarHolder( source );
		}

		@Override
		public CalendarHolder[] newArray( int size )
		{
			return new CalendarHolder[ size ];
		}
	};
}
