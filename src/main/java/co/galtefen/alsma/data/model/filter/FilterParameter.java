/*
 * Holds one selectable filter value as an id plus a display name, and carries it between Android
 * components through Parcelable. The Parcel constructor reads the two strings in the same order
 * that writeToParcel writes them, so both must change together. equals and hashCode compare both
 * fields null-safely, which lets parameters be found and removed in lists.
 */
package co.galtefen.alsma.data.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterParameter implements IFilterParameter, Cloneable, Parcelable {

    public FilterParameter(){
    }
    /**
     * Copies both fields from another parameter; param must not be null.
     */
    public FilterParameter (FilterParameter param){
        this.value_id = param.value_id;
        this.name = param.name;
    }

    public FilterParameter(String value_id, String name) {
        this.value_id = value_id;
        this.name = name;
    }

    private String value_id;
    private String name;

    public String getValueId() {
        return value_id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads value_id then name, mirroring writeToParcel; swapping the order would exchange the two
     * fields after unparceling.
     */
    public FilterParameter(Parcel in) {
        value_id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value_id);
        dest.writeString(name);
    }

    public static final Creator<FilterParameter> CREATOR = new Creator<FilterParameter>() {
        @Override
        public FilterParameter createFromParcel(Parcel in) {
            return new FilterParameter(in);
        }

        @Override
        public FilterParameter[] newArray(int size) {
            return new FilterParameter[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterParameter that = (FilterParameter) o;

        if (value_id != null ? !value_id.equals(that.value_id) : that.value_id != null) {
            return false;
        }
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Two parameters with equal id and name give the same hash; a null field contributes 0.
        int result = value_id != null ? value_id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
