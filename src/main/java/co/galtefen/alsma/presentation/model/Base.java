/*
 * Generic tree node for the calendar model: an int id that stays -1 until set, and a list of
 * children, so years hold months and months hold days. It parcels as the id followed by writeList
 * of the children, and the Parcel constructor reads them back in that order. Subclasses that add
 * fields call super first and append theirs after. Equality needs the exact same runtime class,
 * equal ids and equal child lists.
 */
package co.galtefen.alsma.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.alsma.data.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Base<T extends Base> implements Parcelable, Constants
{
	/**
	 * Typed Year creator, used by CalendarHolder's Parcel constructor to read its years list.
	 */
	public static final Parcelable.Creator<Year> YEAR_CREATOR = new Parcelable.Creator<Year>()
	{
		@Override
		public Year createFromParcel( Parcel source )
		{
			return new Year( source );
		}

		@Override
		public Year[] newArray( int size )
		{
			return new Year[ size ];
		}
	};
	public static final Creator<Base> CREATOR = new Creator<Base>()
	{
		@Override
		public Base createFromParcel( Parcel source )
		{
			return new Base( source );
		}

		@Override
		public Base[] newArray( int size )
		{
			return new Base[ size ];
		}
	};

	public int id = -1;

	public List<T> items = new ArrayList<>();



	public Base()
	{
	}
	protected Base( Parcel in )
	{
		this.id = in.readInt();
		// Each child is rebuilt through its own class's CREATOR, written by writeList.
		in.readList( this.items, Base.class.getClassLoader() );
	}
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeInt( this.id );
		dest.writeList( this.items );
	}

	@Override
	public boolean equals( Object o )
	{
		if ( this == o )
			return true;
		if ( o == null || getClass() != o.getClass() )
			return false;
		Base base = ( Base ) o;
		return id == base.id && Objects.equals( items, base.items );
	}

	@Override
	public int hashCode()
	{
		return Objects.hash( id, items );
	}
}
