/*
 * A mutable network id and name pair that can be written to and rebuilt from an Android Parcel;
 * after construction only code in this package can change it, through the package-private setters
 * NetworksManager uses to edit entries in place.
 */
package co.galtefen.alsma.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SynergyNetwork implements Parcelable
{
    private String mNetworkId;
    private String mNetworkName;

    public SynergyNetwork(String networkId, String networkName)
    {
        mNetworkId = networkId;
        mNetworkName = networkName;
    }

    void setNetworkId(String id)
    {
        mNetworkId = id;
    }

    void setNetworkName(String name)
    {
        mNetworkName = name;
    }

    protected SynergyNetwork(Parcel in)
    {
        // Fields are read in the same order writeToParcel writes them, id then name; changing one
        // order without the other swaps the values.
        mNetworkId = in.readString();
        mNetworkName = in.readString();
    }

    public String getNetworkName()
    {
        return mNetworkName;
    }

    public String getNetworkId()
    {
        return mNetworkId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mNetworkId);
        dest.writeString(mNetworkName);
    }

    public static final Creator<SynergyNetwork> CREATOR = new Creator<SynergyNetwork>()
    {
        @Override
        public SynergyNetwork createFromParcel(Parcel in)
        {
            return new SynergyNetwork(in);
        }

        @Override
        public SynergyNetwork[] newArray(int size)
        {
            return new SynergyNetwork[size];
        }
    };
}
