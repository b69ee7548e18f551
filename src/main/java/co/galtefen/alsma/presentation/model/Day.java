/*
 * One calendar day: id is the day of month, alongside year, month and a weekday as CalendarHolder
 * sets it. items holds the IScheduleItem entries filled by CalendarHolder.addAllEventsToMonth or
 * updateSchedule. The date fields are parcelled in a fixed order that the Parcel constructor reads
 * back.
 */
package co.galtefen.alsma.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.alsma.data.model.schedule.IScheduleItem;

import java.util.List;

public class Day extends Base implements Parcelable
{
	public static final Creator<Day> CREATOR = new Creator<Day>()
	{
		@Override
		public Day createFromParcel( Parcel source )
		{
			return new Day( source );
		}

		@Override
		public Day[] newArray( int size )
		{
			return new Day[ size ];
		}
	};

	public int year;
	public int month;
	public int dayOfWeek;
	public boolean isTransparent = false;

	public Day()
    {
    }

	public Day( int aId, int aMonth, int aYear, int aDayOfWeek, boolean aTransparent)
    {
        id = aId;
        month = aMonth;
        year = aYear;
        dayOfWeek = aDayOfWeek;
        isTransparent = aTransparent;
    }


	/**
	 * Only id, year, month, dayOfWeek and the transparency flag survive parcelling. items are not
	 * written, so a restored Day has an empty list.
	 */
	protected Day( Parcel in )
	{
		this.id = in.readInt();
		this.year = in.readInt();
		this.month = in.readInt();
		this.dayOfWeek = in.readInt();
		this.isTransparent = in.readByte() != 0;
	}
	public boolean hasSchedules()
	{
		return !items.isEmpty();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// Field order must match the Parcel constructor, with the flag stored as a single byte.
		dest.writeInt( this.id );
		dest.writeInt( this.year );
		dest.writeInt( this.month );
		dest.writeInt( this.dayOfWeek );
		dest.writeByte( this.isTransparent ? ( byte ) 1 : 0 );
	}

	@SuppressWarnings( "unchecked" )
	public List<IScheduleItem> getSchedules()
	{
		// Returns the live items list, so changes made to it change this day.
		return items;
	}

	@SuppressWarnings( "unchecked" )
	public IScheduleItem get( int index )
	{
		return ( IScheduleItem ) items.get( index );
	}

	@SuppressWarnings( "unchecked" )
	public void updateSchedule( IScheduleItem aItem )
	{
		// Replaces the first item whose getId equals aItem's. When none matches, aItem is appended
		// only if isSameDay reports that it falls on this day's year, month and id.
		boolean isUpdated = false;
		for ( int i = 0; i < items.size(); i++ )
		{
			if(( ( IScheduleItem ) items.get( i ) ).getId().equals(aItem.getId()))
			{
				items.set( i, aItem );
				isUpdated = true;
				break;
			}
		}

        if(!isUpdated && aItem.isSameDay(year, month, id))
        {
            items.add(aItem);
        }
	}
}
