/*
 * Parcelable value holding a campaign id, a title and a message, so the three strings can be
 * passed between Android components, for example through an Intent. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package co.galtefen.alsma.presentation.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class InterceptorInfo implements Parcelable {

    private final String mCampaignId;
    private final String mTitle;
    private final String mMessage;

    public InterceptorInfo(String campaignId, String title, String message) {
        mCampaignId = campaignId;
        mTitle = title;
        mMessage = message;
    }

    /**
     * Reads in the exact order writeToParcel writes (campaign id, title, message); reordering
     * either side would swap fields on restore. Null strings survive the trip because readString
     * and writeString handle null.
     */
    protected InterceptorInfo(Parcel in) {
        mCampaignId = in.readString();
        mTitle = in.readString();
        mMessage = in.readString();
    }

    public String getCampaignId() {
        return mCampaignId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCampaignId);
        dest.writeString(mTitle);
        dest.writeString(mMessage);
    }

    /**
     * The platform looks up this static CREATOR field by name to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<InterceptorInfo> CREATOR = new Parcelable.Creator<InterceptorInfo>() {
        @Override
        public InterceptorInfo createFromParcel(Parcel in) {
            return new InterceptorInfo(in);
        }

        @Override
        public InterceptorInfo[] newArray(int size) {
            return new InterceptorInfo[size];
        }
    };
}
