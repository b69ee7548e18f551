/*
 * Describes one query against a selector (item, search or autocomplete values, paging, filters,
 * sort rules, form fields and a JSON context), serialized by Gson mostly under its snake_case
 * field names and Parcelable so it can travel between Android components. Instances come from the
 * nested Builder: values are collected there, and the constructor copies them, turning filter
 * items into request items and merging an array context into one element. The static sApiVersion
 * must be set before any request is built or read from a Parcel. The Parcel form, equals and
 * hashCode each cover only a subset of the fields.
 */
package co.galtefen.alsma.data.request.models;

import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.sort.SortRule;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExploreRequest implements Parcelable {

    /**
     * Shared by all requests and read by the api_version initializer on every construction,
     * including unparceling, so it has to be assigned before the first request in each process.
     */
    public static String sApiVersion;
    public static final Creator<ExploreRequest> CREATOR = new Creator<ExploreRequest>() {
        @Override
        public ExploreRequest createFromParcel(Parcel in) {
            return new ExploreRequest(in);
        }

        @Override
        public ExploreRequest[] newArray(int size) {
            return new ExploreRequest[size];
        }
    };
    private String session_id;
    /**
     * The check runs before either constructor body; in the Parcel constructor the value is then
     * overwritten by the parceled api_version.
     */
    private String api_version = Preconditions.checkNotNull(sApiVersion, "Api version wasn't initialized");
    private String selector_id;
    private String selector_name;
    private String item_id;
    private String search_value;
    private String autocomplete_value;
    private String structured_search_value;
    private String view_id;
    private String last_tree_item_id;
    @SerializedName("form_action")
    private String form_action;
    private String form_mode;
    private String seance_id;
    /**
     * Neither constructor leaves this null: a missing builder list becomes an empty list, and
     * unparceling starts from a new ArrayList.
     */
    private List<IFilterRequestItem> filters;
    private JsonElement context;
    private Integer limit;
    private Integer page;
    private List<SortRule> order_rules;
    private Long language_id;
    /**
     * Either the HashMap filled by Builder.addField and addFields or whatever map was passed to
     * Builder.setFields.
     */
    private Object fields;
    private Map<String, String> forward_fields;

    /**
     * Cache settings are transient and not written to the Parcel, so after unparceling they fall
     * back to false and 0.
     */
    private transient boolean shouldCacheResponse;
    private transient long lifeTime;

    private DisplayType view_mode;
    @SerializedName("context_key")
    private String context_key;

    private String field_id;

    protected ExploreRequest(Builder builder) {
        this.selector_id = builder.selectorId;
        this.selector_name = builder.selector_name;
        this.item_id = builder.itemId;
        this.search_value = builder.searchItem;
        this.autocomplete_value = builder.autocompleteValue;
        this.structured_search_value = builder.structuredSearchValue;
        this.page = builder.page;
        this.limit = builder.limit;
        // A JSON array context is collapsed by ContextConcatenation.merge into one element; any
        // other element, or null, is kept as given.
        this.context = builder.context != null && builder.context.isJsonArray() ? ContextConcatenation.merge(builder.context.getAsJsonArray()) : builder.context;
        // A null filter list becomes the immutable Collections.emptyList(); otherwise each
        // IFilterItem is converted with toRequestItem into a new ArrayList in the same order.
        this.filters = builder.filters == null ? Collections.emptyList() : Stream.of(builder.filters).map(IFilterItem::toRequestItem).collect(ArrayList::new, List::add);
        this.view_id = builder.view_id;
        this.view_mode = builder.displayType;
        this.last_tree_item_id = builder.last_tree_item_id;
        this.language_id = builder.languageId;
        this.seance_id = builder.seanceId;

        this.shouldCacheResponse = builder.shouldCacheResponse;
        this.lifeTime = builder.cacheLifeTime;

        // Only a new-form request sends form_mode "new"; otherwise it stays null.
        this.form_mode = builder.isNewFormMode ? "new" : null;

        // These maps and the sort list are taken by reference from the Builder, so adding fields
        // through the same Builder after build also changes this request.
        this.forward_fields = builder.forwardFields;
        this.fields = builder.fields;
        this.order_rules = builder.orderRules;
        this.field_id = builder.field_id;
        this.context_key = builder.context_key;
        this.form_action = builder.form_action;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the two methods must change
     * together or every later value is read from the wrong position.
     */
    protected ExploreRequest(Parcel in) {
        session_id = in.readString();
        selector_id = in.readString();
        selector_name = in.readString();
        item_id = in.readString();
        search_value = in.readString();
        autocomplete_value = in.readString();
        structured_search_value = in.readString();
        // Nullable numbers carry a presence byte first: 0 means null and nothing follows, 1 means
        // the value comes next, so a page of 3 is read as byte 1 then int 3.
        if (in.readByte() == 0) {
            page = null;
        } else {
            page = in.readInt();
        }
        if (in.readByte() == 0) {
            limit = null;
        } else {
            limit = in.readInt();
        }
        view_id = in.readString();
        last_tree_item_id = in.readString();
        api_version = in.readString();
        if (in.readByte() == 0) {
            language_id = null;
        } else {
            language_id = in.readLong();
        }
        seance_id = in.readString();
        form_mode = in.readString();
        // The list is created first because readList appends into an existing list, using
        // IFilterRequestItem's class loader to rebuild the elements.
        filters = new ArrayList<>();
        in.readList(filters, IFilterRequestItem.class.getClassLoader());
        // Matches writeTypedList in writeToParcel and rebuilds each rule with SortRule.CREATOR.
        order_rules = in.createTypedArrayList(SortRule.CREATOR);
        field_id = in.readString();
        context_key = in.readString();
        form_action = in.readString();
    }

    public boolean isShouldCacheResponse() {
        return shouldCacheResponse;
    }

    public long getLifeTime() {
        return lifeTime;
    }

    public Long getLangId() {
        return language_id;
    }

    public String getSessionId() {
        return session_id;
    }

    public String getSeanceId() {
        return seance_id;
    }

    public String getContextKey() {
        return context_key;
    }

    public void setSessionId(String session_id) {
        this.session_id = session_id;
    }

    public void setSeanceId(String seanceId) {
        this.seance_id = seanceId;
    }

    public void setSearchValue(String searchValue) {
        this.search_value = searchValue;
    }

    /**
     * Same as newBuilder() followed by setSelectorId.
     */
    public static Builder newBuilder(String selectorId) {
        return new Builder().setSelectorId(selectorId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the layout the Parcel constructor reads back; context,
     * view_mode, fields, forward_fields and the cache settings are not written, so they are null,
     * false or 0 after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(session_id);
        dest.writeString(selector_id);
        dest.writeString(selector_name);
        dest.writeString(item_id);
        dest.writeString(search_value);
        dest.writeString(autocomplete_value);
        dest.writeString(structured_search_value);
        if (page == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(page);
        }
        if (limit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(limit);
        }
        dest.writeString(view_id);
        dest.writeString(last_tree_item_id);
        dest.writeString(api_version);
        if (language_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(language_id);
        }
        dest.writeString(seance_id);
        dest.writeString(form_mode);
        dest.writeList(filters);
        dest.writeTypedList(order_rules);
        dest.writeString(field_id);
        dest.writeString(context_key);
        dest.writeString(form_action);
    }

    public void setContextKey(String contextKey) {
        this.context_key = contextKey;
    }

    /**
     * Compares selector id and name, item id, search, autocomplete and structured search values,
     * page, limit, filters, context, view mode, view id, last tree item id, api version and
     * language id, each null-safely. Session and seance ids, form settings, fields, forward
     * fields, sort rules, field id, context key and cache settings are ignored, so requests
     * differing only in those compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExploreRequest that = (ExploreRequest) o;

        if (selector_id != null ? !selector_id.equals(that.selector_id) : that.selector_id != null)
            return false;
        if (selector_name != null ? !selector_name.equals(that.selector_name) : that.selector_name != null)
            return false;
        if (item_id != null ? !item_id.equals(that.item_id) : that.item_id != null) return false;
        if (search_value != null ? !search_value.equals(that.search_value) : that.search_value != null)
            return false;
        if (autocomplete_value != null ? !autocomplete_value
                .equals(that.autocomplete_value) : that.autocomplete_value != null) return false;
        if (structured_search_value != null ? !structured_search_value
                .equals(that.structured_search_value) : that.structured_search_value != null)
            return false;
        if (page != null ? !page.equals(that.page) : that.page != null) return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        // List.equals compares the converted filter items pairwise and in order.
        if (filters != null ? !filters.equals(that.filters) : that.filters != null) return false;
        if (context != null ? !context.equals(that.context) : that.context != null) return false;
        if (view_mode != that.view_mode) return false;
        if (view_id != null ? !view_id.equals(that.view_id) : that.view_id != null) return false;
        if (last_tree_item_id != null ? !last_tree_item_id
                .equals(that.last_tree_item_id) : that.last_tree_item_id != null) return false;
        if (api_version != null ? !api_version.equals(that.api_version) : that.api_version != null)
            return false;
        return language_id != null ? language_id.equals(that.language_id) : that.language_id == null;

    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, using 0 for null, so equal requests always
        // get equal hashes.
        int result = selector_id != null ? selector_id.hashCode() : 0;
        result = 31 * result + (selector_name != null ? selector_name.hashCode() : 0);
        result = 31 * result + (item_id != null ? item_id.hashCode() : 0);
        result = 31 * result + (search_value != null ? search_value.hashCode() : 0);
        result = 31 * result + (autocomplete_value != null ? autocomplete_value.hashCode() : 0);
        result = 31 * result + (structured_search_value != null ? structured_search_value
                .hashCode() : 0);
        result = 31 * result + (page != null ? page.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (filters != null ? filters.hashCode() : 0);
        result = 31 * result + (context != null ? context.hashCode() : 0);
        // An enum's ordinal, unlike its identity-based hashCode, is the same in every process, so
        // the hash stays stable across runs.
        result = 31 * result + (view_mode != null ? view_mode.ordinal() : 0);
        result = 31 * result + (view_id != null ? view_id.hashCode() : 0);
        result = 31 * result + (last_tree_item_id != null ? last_tree_item_id.hashCode() : 0);
        result = 31 * result + (api_version != null ? api_version.hashCode() : 0);
        result = 31 * result + (language_id != null ? language_id.hashCode() : 0);
        return result;
    }

    /**
     * Mutable collector for request values; its constructor is protected, so callers start from
     * ExploreRequest.newBuilder. Each setter returns the builder for chaining, and build may be
     * called repeatedly, each call creating a new request from the current values.
     */
    public static class Builder {
        String selectorId;
        String itemId;
        JsonElement context;
        String searchItem;
        String autocompleteValue;
        String structuredSearchValue;
        Integer page;
        Integer limit;
        List<? extends IFilterItem> filters;
        String view_id;
        DisplayType displayType;
        String last_tree_item_id;
        Long languageId;
        String seanceId;
        long cacheLifeTime;
        boolean isNewFormMode;
        boolean shouldCacheResponse;

        Map<String, String> forwardFields;
        List<SortRule> orderRules;
        Object fields;
        String field_id;

        String selector_name;

        String context_key;

        String form_action;

        protected Builder() {
        }


        public Builder setSelectorName(String selector_name) {
            this.selector_name = selector_name;
            return this;
        }

        public Builder setContextKey(String contextKey) {
            this.context_key = contextKey;
            return this;
        }

        /**
         * Translates VIEW, EDIT and ADD to "view", "edit" and "add"; any other state leaves
         * form_action as it was, and a null state throws NullPointerException from the switch.
         */
        public Builder setFormAction(ViewState aViewState) {
            switch (aViewState) {
                case VIEW:
                    form_action = "view";
                    break;

                case EDIT:
                    form_action = "edit";
                    break;

                case ADD:
                    form_action = "add";
                    break;

                default:
                    break;
            }
            return this;
        }

        public Builder setSortingRules(List<SortRule> rules) {
            this.orderRules = rules;
            return this;
        }

        public Builder setContext(JsonElement context) {
            this.context = context;
            return this;
        }

        public Builder setFieldId(String field_id) {
            this.field_id = field_id;
            return this;
        }

        /**
         * Creates the map on first use; putting the same key again replaces the earlier value.
         */
        public Builder addForwardField(String fileName, String fieldName) {
            if (forwardFields == null) {
                this.forwardFields = new HashMap<>();
            }
            this.forwardFields.put(fileName, fieldName);
            return this;
        }

        public Builder setIsNewFormMode(boolean isNewFormMode) {
            this.isNewFormMode = isNewFormMode;
            return this;
        }

        public Builder setSelectorId(String selectorId) {
            this.selectorId = selectorId;
            return this;
        }

        public Builder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder searchItem(String searchItem) {
            this.searchItem = searchItem;
            return this;
        }

        public Builder autocompleteValue(String autocompleteItem) {
            this.autocompleteValue = autocompleteItem;
            return this;
        }

        public Builder structuredSearchValue(String structuredSearchValue) {
            this.structuredSearchValue = structuredSearchValue;
            return this;
        }

        /**
         * Sets the caching flag and life time together; both end up in transient fields, so
         * neither is sent in the JSON body.
         */
        public Builder cacheResponse(boolean flag, long time) {
            this.shouldCacheResponse = flag;
            this.cacheLifeTime = time;
            return this;
        }

        public Builder page(Integer page) {
            this.page = page;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder setFilters(List<? extends IFilterItem> filters) {
            this.filters = filters;
            return this;
        }

        public Builder setViewId(String viewId) {
            this.view_id = viewId;
            return this;
        }

        public Builder setDisplayType(DisplayType displayType) {
            this.displayType = displayType;
            return this;
        }

        public Builder setLastTreeItemId(String lastTreeItemId) {
            this.last_tree_item_id = lastTreeItemId;
            return this;
        }

        public Builder setLanguageId(Long languageId) {
            this.languageId = languageId;
            return this;
        }

        public Builder setSeanceId(String seanceId) {
            this.seanceId = seanceId;
            return this;
        }

        /**
         * Creates a HashMap on first use and adds to it through a raw cast; if setFields stored a
         * map of another class before, the cast throws ClassCastException, while a HashMap from
         * setFields is extended in place. An existing name is overwritten.
         */
        public Builder addField(String name, JsonElement object) {
            if (fields == null) {
                fields = new HashMap<>();
            }
            ((HashMap) fields).put(name, object);
            return this;
        }

        /**
         * Same lazy creation and cast as addField, copying every entry of the given map; a null
         * map makes putAll throw NullPointerException.
         */
        public Builder addFields(Map<String, JsonElement> fields) {
            if (this.fields == null) {
                this.fields = new HashMap<>();
            }
            ((HashMap) this.fields).putAll(fields);
            return this;
        }

        /**
         * Replaces, rather than merges with, whatever addField or addFields collected earlier; a
         * later addField then adds to this map.
         */
        public Builder setFields(Map<String, IFormDataModel> fields) {
            this.fields = fields;
            return this;
        }

        public ExploreRequest build() {
            return new ExploreRequest(this);
        }
    }
}
