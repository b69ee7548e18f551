/*
 * Media message that carries only a chat group id and can cross process or component boundaries as
 * a Parcelable. writeToParcel and the Parcel constructor handle that one field in matching order,
 * and CREATOR ties them together.
 */
package co.galtefen.alsma.data.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaMessageImpl implements IMediaMessage, Parcelable {

    private String chat_group_id;

    @Override
    public String getChatGroupID() {
        return chat_group_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read fields back in this order.
        dest.writeString(this.chat_group_id);
    }

    public MediaMessageImpl() {
    }

    /**
     * Mirrors writeToParcel by reading one string.
     */
    protected MediaMessageImpl(Parcel in) {
        this.chat_group_id = in.readString();
    }

    /**
     * Needed by Android to recreate instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MediaMessageImpl> CREATOR = new Parcelable.Creator<MediaMessageImpl>() {
        @Override
        public MediaMessageImpl createFromParcel(Parcel source) {
            return new MediaMessageImpl(source);
        }

        @Override
        public MediaMessageImpl[] newArray(int size) {
            return new MediaMessageImpl[size];
        }
    };
}
