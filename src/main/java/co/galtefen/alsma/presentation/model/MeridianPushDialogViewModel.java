/*
 * Parcelable holder for three strings: a title, the id of a view to open on click, and an id. Its
 * Parcel constructor reads them back in the same order that writeToParcel writes them.
 */
package co.galtefen.alsma.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MeridianPushDialogViewModel implements Parcelable
{
    public static final Creator<MeridianPushDialogViewModel> CREATOR = new Creator<MeridianPushDialogViewModel>()
    {
        @Override
        public MeridianPushDialogViewModel createFromParcel(Parcel in) {
            return new MeridianPushDialogViewModel(in);
        }

        @Override
        public MeridianPushDialogViewModel[] newArray(int size) {
            return new MeridianPushDialogViewModel[size];
        }
    };
    private String mTitle;
    private String mOnClickViewId;

    private String mId;

    public MeridianPushDialogViewModel(String aTitle, String aOnClickViewId, String aId)
    {
        mTitle = aTitle;
        mOnClickViewId = aOnClickViewId;
        mId = aId;
    }

    protected MeridianPushDialogViewModel(Parcel in)
    {
        mTitle = in.readString();
        mOnClickViewId = in.readString();
        mId = in.readString();
    }

    /**
     * True only when the click target id is neither null nor empty, since TextUtils.isEmpty treats
     * null as empty.
     */
    public boolean hasOpen()
    {
        return !TextUtils.isEmpty(mOnClickViewId);
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getId()
    {
        return mId;
    }

    public String getOnClickViewId()
    {
        return mOnClickViewId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is title, click view id, id; changing it here needs the same change in the
        // Parcel constructor.
        dest.writeString(mTitle);
        dest.writeString(mOnClickViewId);
        dest.writeString(mId);
    }
}
