/*
 * Parcelable holder for one trail entry that pairs a time string with an id; ChatMessageFactory
 * builds lists of these as a message's parent trail, and Android rebuilds them through CREATOR.
 */
package co.galtefen.alsma.data.models.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ParentPair implements Parcelable{

    private String mTime;
    private String mId;

    public static final Creator<ParentPair> CREATOR = new Creator<ParentPair>() {
        @Override
        public ParentPair createFromParcel(Parcel in) {
            return new ParentPair(in);
        }

        @Override
        public ParentPair[] newArray(int size) {
            return new ParentPair[size];
        }
    };

    public ParentPair() {
    }

    public ParentPair(String time, String id) {
        mTime = time;
        mId = id;
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other swaps time and id.
     */
    protected ParentPair(Parcel in) {
        mTime = in.readString();
        mId = in.readString();
    }

    public String getTime() {
        return mTime;
    }

    /**
     * mTime must hold a decimal long, or Long.parseLong throws NumberFormatException; a pair built
     * with time "0" yields 0.
     */
    public long getTimeLong() {
        return Long.parseLong(mTime);
    }

    public String getId() {
        return mId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTime);
        dest.writeString(mId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
