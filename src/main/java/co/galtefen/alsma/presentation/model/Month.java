/*
 * A month inside a Year: id holds the month index (0 for January in CalendarHolder), year holds
 * the year, and items hold its Day objects. It parcels through Base first, then appends year.
 */
package co.galtefen.alsma.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.Stream;

import java.util.List;

public class Month<T extends Day> extends Base<T> implements Parcelable
{
	public static final Creator<Month> CREATOR = new Creator<Month>()
	{
		@Override
		public Month createFromParcel( Parcel source )
		{
			return new Month( source );
		}

		@Override
		public Month[] newArray( int size )
		{
			return new Month[ size ];
		}
	};

	public int year;

	public Month()
    {

    }

	protected Month( Parcel in )
	{
		super(in);
		this.year = in.readInt();

    }

    /**
     *
     * @return all days in month
     */
    public List<T>getDays()
    {
        return items;
    }
    /**
     * @return  Year for this month
     */
    public int getYear()
    {
        return year;
    }
    /**
     * @param aDayOfMonth  1 <= dayOfMonth <= days in month
     * @return only one day for month
     */
    public Day getDay(int aDayOfMonth)
    {
        // Returns the first day whose id equals aDayOfMonth. get() on an empty result throws when
        // no day matches, for example 31 in a 30-day month.
        return Stream.of(items)
                           .filter(day -> day.id == aDayOfMonth)
                           .findFirst().get();
    }

    @Override
	public void writeToParcel( Parcel dest, int flags )
	{
        super.writeToParcel( dest, flags );
		dest.writeInt( this.year );
    }

	@Override
	public int describeContents()
	{
		return 0;
	}

}
