/*
 * Represents a filter fixed to a single item id: it reports itself hidden, holds no editable
 * parameters and ignores property callbacks. toRequestItem wraps the id in ItemIdFilterRequest, a
 * parcelable list holding one FilterParameter whose value_id is the item id and whose name is
 * null.
 */
package co.galtefen.alsma.data.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.ArrayList;
import java.util.List;

public class ItemIdFilter implements IFilterItem, IItemIdentificable {

    private String mItemId;

    public ItemIdFilter(String itemId){
        mItemId = itemId;
    }

    @Override
    public IFilterRequestItem toRequestItem() {
        return new ItemIdFilterRequest(mItemId);
    }

    @Override
    public String getName() {
        return mItemId;
    }

    @Override
    public String getId() {
        return mItemId;
    }

    /**
     * Returns null rather than an empty list, so callers reading parameters from any IFilterItem
     * must check for null.
     */
    @Override
    public List<IFilterParameter> getFilterParameters() {
        return null;
    }

    @Override
    public void setFilterParameters(List<IFilterParameter> parameters) {

    }

    @Override
    public void addParameter(IFilterParameter filterParameter) {

    }

    @Override
    public void removeParameter(IFilterParameter filterParameter) {

    }

    @Override
    public void removeAllParameters() {

    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public boolean hasValues() {
        return false;
    }

    @Override
    public String getItemId() {
        return mItemId;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    public static class ItemIdFilterRequest implements IFilterRequestItem, Parcelable{

        /**
         * Constant key; it is not parceled and is recreated with each instance, so it adds the
         * same term to every hash.
         */
        private final String filter_sn = "item_id";
        private List<FilterParameter> items;

        ItemIdFilterRequest(String itemId){
            items = new ArrayList<>();
            items.add(new FilterParameter(itemId, null));
        }

        protected ItemIdFilterRequest(Parcel in) {
            // Rebuilds the list that writeToParcel wrote with writeTypedList, using
            // FilterParameter.CREATOR.
            items = in.createTypedArrayList(FilterParameter.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(items);
        }

        public static final Creator<ItemIdFilterRequest> CREATOR = new Creator<ItemIdFilterRequest>() {
            @Override
            public ItemIdFilterRequest createFromParcel(Parcel in) {
                return new ItemIdFilterRequest(in);
            }

            @Override
            public ItemIdFilterRequest[] newArray(int size) {
                return new ItemIdFilterRequest[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            // Requests are equal when their item lists are equal element by element, which
            // compares each parameter's id and name.
            return items.equals(((ItemIdFilterRequest) o).items);
        }

        @Override
        public int hashCode() {
            // filter_sn is the same for every instance, so equal item lists still yield equal
            // hashes, which keeps hashCode consistent with equals.
            int result = filter_sn != null ? filter_sn.hashCode() : 0;
            result = 31 * result + items.hashCode();
            return result;
        }
    }

}
