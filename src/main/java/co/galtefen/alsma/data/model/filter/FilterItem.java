/*
 * Models one filter received from the server, mapped by Gson through SerializedName, together with
 * its current selection. The selection is a list of FilterParameter items, a from/to pair of dates
 * or a from/to pair of values. Setters and the parameter methods notify data-binding listeners
 * through a private BaseObservable under BR.filterParameters. getFilterParameters picks which form
 * to expose from the filter type and the hidden flag, and toRequestItem packs the state into the
 * nested FilterRequestItem for a request. The parcel, copy and interface constructors each carry a
 * different subset of the fields.
 */
package co.galtefen.alsma.data.model.filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationValue;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;
import co.galtefen.alsma.usecase.event.model.IOwnerEventModel;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FilterItem implements IFilterItem, Observable, Cloneable, Parcelable, IOwnerEventModel {

    /**
     * UNKNOWN has no wire name and is the initial value of type_sn.
     */
    public enum FilterItemType {
        @SerializedName("date_period")
        DATE_PERIOD,
        @SerializedName("date")
        DATE,
        @SerializedName("date_range")
        DATE_RANGE,
        @SerializedName("from_range")
        FROM_RANGE,
        @SerializedName("range")
        RANGE,
        @SerializedName("entity")
        ENTITY,
        @SerializedName("date_selector")
        DATE_SELECTOR,
        UNKNOWN
        ;
    }

    /**
     * Accepts either id or filter_id as the JSON key.
     */
    @SerializedName(value = "id", alternate = {"filter_id"})
    private String id;
    private boolean hidden;
    private String name;
    private String symbolic_name;
    private String selection_view_id;
    /**
     * writeToParcel calls type_sn.name(), so this field must not be null when the item is
     * parcelled.
     */
    private FilterItemType type_sn = FilterItemType.UNKNOWN;

    /**
     * Being transient, the observable is skipped by Gson; every constructor gets a fresh one from
     * this initializer, so registered listeners never carry over to copies.
     */
    private transient BaseObservable __observable = new BaseObservable();

    private List<FilterParameter> items;

    private String from_dt, to_dt;
    private String from_value, to_value;
    private List<IStyle> styles;
    private String system_name;
    private String main_cls_id;
    private Map<String, ClassificationValue> classifications;
    private List<Classification> classifications_hierarchy;
    private boolean pass_through;
    private String filter_sn;

    /**
     * Created lazily by getSoftRefreshParameters, and copied neither by the copy constructor nor
     * through a parcel.
     */
    private HashMap<String, FilterParameter> soft_refresh_items;
    private Integer min;
    private Integer max;

    public static final String PARAM_SELECTED = "param_selected";

    public static final String PARAM_TIME_ZONE_SHIFT_MS_KEY = "param_time_zone_shift_ms_key";

    public FilterItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Only id, hidden, name, selection_view_id,
     * type and items travel through a parcel, so the dates, values, styles, classifications and
     * the remaining fields come back null or false.
     */
    public FilterItem(Parcel in) {
        id = in.readString();
        hidden = in.readByte() == 1;
        name = in.readString();
        selection_view_id = in.readString();
        // valueOf throws for a name it does not know; names written by writeToParcel are always
        // valid constants.
        type_sn = FilterItemType.valueOf(in.readString());
        items = in.createTypedArrayList(FilterParameter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeString(name);
        dest.writeString(selection_view_id);
        dest.writeString(type_sn.name());
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };

    /**
     * Copies items deeply through the FilterParameter copy constructor, so editing a parameter in
     * the copy leaves the original untouched. Styles and both classification collections are
     * shared by reference. soft_refresh_items is not copied.
     */
    @SuppressWarnings("CopyConstructorMissesField")
    public FilterItem(FilterItem filterItem) {
        id = filterItem.id;
        hidden = filterItem.hidden;
        name = filterItem.name;
        symbolic_name = filterItem.symbolic_name;
        selection_view_id = filterItem.selection_view_id;
        items = filterItem.items == null ? null :
                Stream.of(filterItem.items).map(FilterParameter::new).collect(ArrayList::new, List::add);
        type_sn = filterItem.type_sn;
        from_dt = filterItem.from_dt;
        to_dt = filterItem.to_dt;
        from_value = filterItem.from_value;
        to_value = filterItem.to_value;
        styles = filterItem.styles;
        system_name = filterItem.system_name;
        main_cls_id = filterItem.main_cls_id;
        classifications = filterItem.classifications;
        classifications_hierarchy = filterItem.classifications_hierarchy;
        pass_through = filterItem.pass_through;
        filter_sn = filterItem.filter_sn;
        min = filterItem.min;
        max = filterItem.max;
    }

    /**
     * Takes only id, hidden and name from any IFilterItem. The type is copied only when the source
     * is a FilterItem and otherwise stays UNKNOWN; no parameters or ranges are copied.
     */
    public FilterItem(IFilterItem item) {
        id = item.getId();
        hidden = item.isHidden();
        name = item.getName();
        if (item instanceof FilterItem) {
            type_sn = ((FilterItem) item).type_sn;
        }
        selection_view_id = null;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        __observable.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        __observable.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    public boolean isPassthrough() {
        return pass_through;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }

    /**
     * Uses the ranged form when either pair is complete. For example, with from_dt and to_dt set
     * and both values null, the request gets both dates and null values. Otherwise only the items
     * and main class id are sent. Items are passed by reference, not copied.
     */
    @Override
    public IFilterRequestItem toRequestItem() {
        if ((from_dt != null && to_dt != null) ||
                (from_value != null && to_value != null))
            return new FilterRequestItem(id, from_dt, to_dt, from_value, to_value, items, getMainClsId());
        else return new FilterRequestItem(id, items, getMainClsId());
    }

    public String getSelectionViewId() {
        return selection_view_id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    /**
     * Each of the four range setters stores its value at once but notifies only when the opposite
     * end is already set. For example, setFromDt while to_dt is null stays silent, and a later
     * setToDt fires the notification.
     */
    public void setFromDt(String fromDt) {
        from_dt = fromDt;
        if (to_dt != null) {
            __observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    public String getFromDt() {
        return from_dt;
    }

    public void setToDt(String toDt) {
        to_dt = toDt;
        if (from_dt != null) {
            __observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    public String getToDt() {
        return to_dt;
    }

    public void setFromValue(String fromValue) {
        from_value = fromValue;
        if (to_value != null) {
            __observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    public String getFromValue() {
        return from_value;
    }

    public void setToValue(String toValue) {
        to_value = toValue;
        if (from_value != null) {
            __observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    public String getToValue() {
        return to_value;
    }

    /**
     * Rejects anything that is not a FilterParameter with IllegalArgumentException. A new
     * parameter is skipped when an existing one has the same non-empty value id. For example, with
     * ids "a" and "" in the list, adding "a" is ignored, while adding another "" or a null id is
     * appended. Listeners are notified only when something is added.
     */
    @Override
    public void addParameter(IFilterParameter filterParameter) {
        final FilterParameter item = checkFilterParameter(filterParameter);
        if (items == null) {
            items = new ArrayList<>();
        }
        final boolean parameterAlreadyExists = Stream.of(items)
                .filter(parameter -> !TextUtils.isEmpty(parameter.getValueId()))
                .anyMatch(parameter -> parameter.getValueId().equals(item.getValueId()));

        if (!parameterAlreadyExists) {
            items.add(item);
            __observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    /**
     * Finds the parameter by FilterParameter equality and removes only the first match, notifying
     * listeners only when a match exists.
     */
    @Override
    public void removeParameter(IFilterParameter parameter) {
        if (items != null && !items.isEmpty()) {
            final int index = items.indexOf(parameter);
            if (index >= 0) {
                items.remove(index);
                __observable.notifyPropertyChanged(BR.filterParameters);
            }
        }
    }

    /**
     * Clears both range pairs without notifying anyone. The notification fires only if items held
     * something. clear() empties the list object itself, and toRequestItem shares that object with
     * the request items it built, so those request items lose their parameters too.
     */
    @Override
    public void removeAllParameters() {
        from_value = to_value = null;
        from_dt = to_dt = null;
        if (items != null && !items.isEmpty()) {
            items.clear();
            items = null;
            __observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    public boolean isDatePeriodType() {
        return type_sn == FilterItemType.DATE_PERIOD;
    }

    public boolean isDateType() {
        return type_sn == FilterItemType.DATE;
    }

    public boolean isDateRange() {
        return type_sn == FilterItemType.DATE_RANGE;
    }

    public boolean isRange() {
        return type_sn == FilterItemType.RANGE;
    }

    public FilterItemType getType() {
        return type_sn;
    }

    public List<IStyle> getStyles() {
        return styles;
    }

    public String getSystemName() {
        return system_name;
    }

    public String getMainClsId() {
        return main_cls_id;
    }

    @Deprecated
    public Map<String, ClassificationValue> getClassificationsMap() {
        return classifications == null ? Collections.emptyMap() : classifications;
    }

    public List<Classification> getClassificationsHierarchy() {
        return classifications_hierarchy == null ? Collections.emptyList() : classifications_hierarchy;
    }

    /**
     * Keeps only the EventModelClassification entries of the hierarchy. An entry with multiple
     * events is replaced by its getEvents() list, and each result is then cast to
     * EventModelClassification, so those events must be of that type or a ClassCastException
     * follows.
     */
    public List<EventModelClassification> getEMClassifications() {
        return Stream.of(getClassificationsHierarchy())
                .filter(classification -> classification instanceof EventModelClassification)
                .flatMap(classification -> {
                    EventModelClassification emClassification = (EventModelClassification) classification;
                    if (emClassification.isMultipleEvents()) {
                        return Stream.of(emClassification.getEvents());
                    } else {
                        List<Classification> list = Collections.singletonList(classification);
                        return Stream.of(list);
                    }
                })
                .map(classification -> (EventModelClassification) classification)
                .toList();
    }

    @Deprecated
    public ClassificationValue getClassificationValue(String clsName) {
        return getClassificationsMap().get(clsName);
    }

    /**
     * Returns the first hierarchy entry whose symbolic name equals clsName, or null. clsName must
     * not be null, because equals is called on it.
     */
    public Classification getClassificationValueFromHierarchy(String clsName) {

        return Stream.of(getClassificationsHierarchy())
                .filter(classification -> clsName.equals(classification.getClassificationSymbolicName()))
                .findFirst().orElse(null);
    }

    public boolean hasClassification(String clsName) {
        return getClassificationValueFromHierarchy(clsName) != null;
    }

    /**
     * For a visible date range or date selector filter, exposes synthetic from_dt and to_dt
     * parameters; for a visible range filter, from_value and to_value. The result is empty while
     * either end is missing. For example, a range with from "1" and to null gives an empty list,
     * and with "1" and "5" it gives two parameters. Hidden filters and all other types return the
     * items list, wrapped read-only.
     */
    @Override
    public List<IFilterParameter> getFilterParameters() {
        if (!isHidden()) {
            if ((isDateRange() || isDateSelector()) && (getFromDt() == null || getToDt() == null)) {
                return Collections.emptyList();
            } else if (isRange() && (getFromValue() == null || getToValue() == null)) {
                return Collections.emptyList();
            } else if (isDateRange() || isDateSelector()) {
                List<IFilterParameter> filterParameters = new ArrayList<>();
                filterParameters.add(new FilterParameter(getFromDt(), "from_dt"));
                filterParameters.add(new FilterParameter(getToDt(), "to_dt"));
                return filterParameters;
            } else if (isRange()) {
                List<IFilterParameter> filterParameters = new ArrayList<>();
                filterParameters.add(new FilterParameter(getFromValue(), "from_value"));
                filterParameters.add(new FilterParameter(getToValue(), "to_value"));
                return filterParameters;
            }
        }

        return items == null ? Collections.emptyList() : Collections.unmodifiableList(items);
    }

    /**
     * Each element must be a FilterParameter, or IllegalArgumentException is thrown. The elements
     * go into a new list, so later changes to the caller's list do not affect this item. Null
     * clears the items. Listeners are notified in every case.
     */
    @Override
    public void setFilterParameters(List<IFilterParameter> filterParameters) {
        if (filterParameters == null)
            items = null;
        else
            items = Stream.of(filterParameters).map(this::checkFilterParameter).collect(ArrayList::new, List::add);
        __observable.notifyPropertyChanged(BR.filterParameters);
    }

    /**
     * Unlike setFilterParameters(null), this drops the items without notifying listeners.
     */
    public void resetFilterParameters() {
        items = null;
    }

    private FilterParameter checkFilterParameter(IFilterParameter item) {
        if (!(item instanceof FilterParameter)) {
            throw new IllegalArgumentException("Filter item support only FilterParameters but received " + item.getClass());
        }

        return (FilterParameter) item;
    }

    /**
     * Reads the hierarchy entry named default_value. A value of the form day_end_offset:<n> is
     * reduced to the part after the first colon, so "day_end_offset:3" yields "3"; any other value
     * is returned unchanged.
     */
    public String getDefaultValueFromClassification() {
        if (getClassificationsHierarchy() == null)
            return null;

        Classification item = Stream
                .of(getClassificationsHierarchy())
                .filter(classification ->
                        "default_value".equals(classification.getClassificationSymbolicName()))
                .findFirst().orElse(null);
        if (item == null) return null;

        String value = item.getValueAsString();
        if (value != null && value.startsWith("day_end_offset")) {
            return value.split(":")[1];
        } else
            return value;
    }

    /**
     * A null array is ignored. The list is created on first use and the styles are appended in
     * argument order.
     */
    public void addStyles(IStyle... styles) {
        if (styles == null) {
            return;
        }
        if (this.styles == null) {
            this.styles = new ArrayList<>();
        }
        Collections.addAll(this.styles, styles);
    }

    /**
     * Appends to the existing list, which the copy constructor may share with another FilterItem.
     * When no list exists, it starts a new list copied from the argument.
     */
    public void addStyles(List<IStyle> styles) {
        if (styles == null)
            return;
        if (this.styles != null)
            this.styles.addAll(styles);
        else
            this.styles = new ArrayList<>(styles);
    }

    /**
     * Returns the live map, so puts by callers change this item's state directly.
     */
    public HashMap<String, FilterParameter> getSoftRefreshParameters() {
        if (soft_refresh_items == null)
            soft_refresh_items = new HashMap<>();

        return soft_refresh_items;
    }

    public void setSoftRefreshParameter(String aKey, FilterParameter aParameter) {
        getSoftRefreshParameters().put(aKey, aParameter);
    }

    public boolean isCLSValues() {
        return this.symbolic_name != null && this.symbolic_name.equals("cls_values");
    }

    public boolean isDateSelector() {
        return this.type_sn == FilterItemType.DATE_SELECTOR;
    }

    /**
     * Always null, so callers must not iterate the result.
     */
    @Override
    public Map<String, IFormDataModel> getFormDataModels() {
        return null;
    }

    /**
     * True when getFilterParameters is non-empty or either pair is complete. The pair checks
     * matter for hidden filters, whose getFilterParameters returns only items. For example, a
     * hidden range with from and to set and no items still reports true.
     */
    @Override
    public boolean hasValues() {
        return !getFilterParameters().isEmpty()
                || (getFromValue() != null && getToValue() != null)
                || (getFromDt() != null && getToDt() != null);
    }

    /**
     * The request form of a filter selection. Each constructor fills a different subset of fields
     * and leaves the rest null. The first two constructors keep the empty list that items starts
     * with.
     */
    public static class FilterRequestItem implements IFilterRequestItem {
        private String filter_id;
        private List<FilterParameter> items = new ArrayList<>();
        private String value;
        private String from_dt, to_dt;
        private String from_value, to_value;
        private String main_cls_id;

        public FilterRequestItem(String filterId, String value) {
            filter_id = filterId;
            this.value = value;
        }

        public FilterRequestItem(String filterId, String fromDt, String toDt) {
            filter_id = filterId;
            from_dt = fromDt;
            to_dt = toDt;
        }

        public FilterRequestItem(String filterId, String fromDt, String toDt, String fromValue, String toValue, List<FilterParameter> items, String main_cls_id) {
            filter_id = filterId;
            // A null list becomes an immutable empty list; a non-null list is kept by reference,
            // not copied.
            this.items = items == null ? Collections.emptyList() : items;
            from_dt = fromDt;
            to_dt = toDt;
            from_value = fromValue;
            to_value = toValue;
            this.main_cls_id = main_cls_id;
        }

        public FilterRequestItem(String filterId, List<FilterParameter> items, String main_cls_id) {
            filter_id = filterId;
            this.items = items == null ? Collections.emptyList() : items;
            this.main_cls_id = main_cls_id;
        }

        /**
         * Reads in exactly the order writeToParcel writes, including main_cls_id.
         */
        protected FilterRequestItem(Parcel in) {
            filter_id = in.readString();
            items = in.createTypedArrayList(FilterParameter.CREATOR);
            value = in.readString();
            from_dt = in.readString();
            to_dt = in.readString();
            from_value = in.readString();
            to_value = in.readString();
            main_cls_id = in.readString();
        }

        /**
         * Compares the id, items, value and both pairs, but not main_cls_id, so two requests
         * differing only in main class are equal; hashCode covers the same fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            FilterRequestItem that = (FilterRequestItem) o;

            if (filter_id != null ? !filter_id.equals(that.filter_id) : that.filter_id != null)
                return false;
            if (items != null ? !items.equals(that.items) : that.items != null) return false;
            if (value != null ? !value.equals(that.value) : that.value != null) return false;
            if (from_dt != null ? !from_dt.equals(that.from_dt) : that.from_dt != null)
                return false;
            if (!Objects.equals(from_value, that.from_value))
                return false;
            if (!Objects.equals(to_value, that.to_value))
                return false;
            return to_dt != null ? to_dt.equals(that.to_dt) : that.to_dt == null;

        }

        @Override
        public int hashCode() {
            int result = filter_id != null ? filter_id.hashCode() : 0;
            result = 31 * result + (items != null ? items.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
            result = 31 * result + (from_dt != null ? from_dt.hashCode() : 0);
            result = 31 * result + (to_dt != null ? to_dt.hashCode() : 0);
            result = 31 * result + (from_value != null ? from_value.hashCode() : 0);
            result = 31 * result + (to_value != null ? to_value.hashCode() : 0);
            return result;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(filter_id);
            dest.writeTypedList(items);
            dest.writeString(value);
            dest.writeString(from_dt);
            dest.writeString(to_dt);
            dest.writeString(from_value);
            dest.writeString(to_value);
            dest.writeString(main_cls_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FilterRequestItem> CREATOR = new Creator<FilterRequestItem>() {
            @Override
            public FilterRequestItem createFromParcel(Parcel in) {
                return new FilterRequestItem(in);
            }

            @Override
            public FilterRequestItem[] newArray(int size) {
                return new FilterRequestItem[size];
            }
        };
    }

}
