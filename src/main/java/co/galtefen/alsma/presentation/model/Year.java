/*
 * Holds a year's months in items and parcels exactly as Base does.
 */
package co.galtefen.alsma.presentation.model;

import android.os.Parcel;

public class Year<T extends Base> extends Base<T>
{
	public Year( Parcel in )
	{
		super( in );
	}

	public Year()
	{

	}
}
