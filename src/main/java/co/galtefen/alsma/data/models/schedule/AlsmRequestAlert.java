/*
 * Carries one alert reference, its type id, inside schedule requests. It can be passed between
 * Android components as a Parcelable, and the single string field is read back in the same order
 * it is written.
 */
package co.galtefen.alsma.data.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class AlsmRequestAlert implements Parcelable {
    String type_id;

    protected AlsmRequestAlert(Parcel in) {
        type_id = in.readString();
    }

    public AlsmRequestAlert() {
    }

    public static final Creator<AlsmRequestAlert> CREATOR = new Creator<AlsmRequestAlert>() {
        @Override
        public AlsmRequestAlert createFromParcel(Parcel in) {
            return new AlsmRequestAlert(in);
        }

        @Override
        public AlsmRequestAlert[] newArray(int size) {
            return new AlsmRequestAlert[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type_id);
    }
}
