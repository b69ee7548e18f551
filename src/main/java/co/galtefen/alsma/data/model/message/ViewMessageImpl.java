/*
 * Message that points a click at a view, with view, item and notification ids plus an optional
 * flag for ignoring it inside the app. It is Parcelable: writeToParcel and the Parcel constructor
 * carry the three ids in the same order, and CREATOR rebuilds instances from them.
 */
package co.galtefen.alsma.data.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewMessageImpl implements IViewMessage, Parcelable {

    private String view_id;
    private String item_id;
    private String notif_id;
    /**
     * Boxed so that a missing value stays null; isIgnoreInApplication reads null as false.
     */
    private Boolean ignore_in_application;

    @Override
    public String getItemId() {
        return item_id;
    }

    @Override
    public String getOnClickViewId() {
        return view_id;
    }

    @Override
    public String getNotifId() {
        return notif_id;
    }

    public boolean isIgnoreInApplication() {
        // Example: null and false both give false; only true gives true.
        return ignore_in_application != null && ignore_in_application;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ignore_in_application is not written, so a rebuilt copy reports false for
        // isIgnoreInApplication.
        dest.writeString(this.view_id);
        dest.writeString(this.item_id);
        dest.writeString(this.notif_id);
    }

    public ViewMessageImpl() {
    }

    /**
     * Read order must match writeToParcel: view, then item, then notification id.
     */
    protected ViewMessageImpl(Parcel in) {
        this.view_id = in.readString();
        this.item_id = in.readString();
        this.notif_id = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ViewMessageImpl> CREATOR = new Parcelable.Creator<ViewMessageImpl>() {
        @Override
        public ViewMessageImpl createFromParcel(Parcel source) {
            return new ViewMessageImpl(source);
        }

        @Override
        public ViewMessageImpl[] newArray(int size) {
            return new ViewMessageImpl[size];
        }
    };
}
