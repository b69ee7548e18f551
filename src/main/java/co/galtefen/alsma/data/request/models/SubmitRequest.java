/*
 * Describes the body of a form submit call, serialized with Gson: Builder gathers ids, the fields
 * payload, context, filters and wizard data, and the constructor converts them into wire fields.
 * The fields payload takes one of three shapes, a map, a JSON element or a list of maps, and the
 * builder setters keep only the latest one. The builder never sets the session id or the context
 * key; they are filled in afterwards through setters, and the seance id may be overwritten the
 * same way.
 */
package co.galtefen.alsma.data.request.models;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;
import co.galtefen.alsma.data.response.WizardElement;
import co.galtefen.alsma.data.response.WizardElementRequest;
import co.galtefen.alsma.data.utils.ContextConcatenation;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SubmitRequest {

    /**
     * Serialized under the name fields; holds whichever payload shape the builder kept, so at
     * runtime it is a Map, a JsonElement, a List or null.
     */
    @SerializedName("fields")
    Object fieldsForms;
    WizardElement.SubmitContext submit_context;
    List<WizardElementRequest> wizard;
    String field_id;
    String data_name;
    String view_id;
    String selector_id;
    String item_id;
    String form_mode;
    String activity;
    String api_version = "4.5.0";
    String context_key;
    String session_id;
    String seance_id;
    Boolean confirmed;
    JsonElement context;

    List<String> items_ids;
    List<String> deleted_items_ids = null;
    /**
     * Gson skips transient fields by default, so this flag stays out of the body and is only read
     * through isWithContextCheck.
     */
    transient boolean isWithContextCheck;
    List<IFilterRequestItem> filters;


    SubmitRequest(Builder builder) {
        selector_id = builder.selector_id;
        items_ids = builder.item_ids;
        deleted_items_ids = builder.deleted_items_ids;
        // Picks the map first, then the JSON element, then the list. With a fresh builder the map
        // is an empty map, so the body gets fields as {} unless a setter or items cleared it.
        fieldsForms = builder.fieldsForms != null ? builder.fieldsForms : builder.fieldsJson;
        if (fieldsForms == null) fieldsForms = builder.listFieldsForms;
        view_id = builder.view_id;
        item_id = builder.item_id;
        activity = builder.activity;
        // A context given as a JSON array is merged by ContextConcatenation into one element; any
        // other element, or null, is sent as is.
        if (builder.context != null && builder.context.isJsonArray())
            context = ContextConcatenation.merge(builder.context.getAsJsonArray());
        else
            context = builder.context;

        seance_id = builder.seance_id;

        isWithContextCheck = builder.isWithContextCheck;
        // A null filter list becomes an empty list; otherwise each FilterItem is converted to its
        // request form with toRequestItem, keeping order.
        filters = builder.filters == null ? Collections.emptyList() : Stream.of(builder.filters).map(IFilterItem::toRequestItem).collect(ArrayList::new, ArrayList::add);
        field_id = builder.field_id;
        data_name = builder.data_name;
        confirmed = builder.confirmed;
        submit_context = builder.submitContext;
        wizard = builder.wizard;
        // Only a true flag sends form_mode as new; otherwise the field is null.
        form_mode = builder.isFormModeNew?"new":null;
    }

    public List<IFilterRequestItem> getFilters() {
        return filters;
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

    public void setSessionId(String sessionId) {
        this.session_id = sessionId;
    }

    public void setContextKey(String contextKey) {
        this.context_key = contextKey;
    }

    public void setSeanceId(String seanceId) {
        this.seance_id = seanceId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getItemId() {
        return item_id;
    }

    public boolean isWithContextCheck() {
        return isWithContextCheck;
    }

    public String getActivity() {
        return activity;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setFieldsMap(final Map<String, IFormDataModel> json) {
        this.fieldsForms = json;
    }

    public void setWizard(List<WizardElementRequest> wizard) {
        this.wizard = wizard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubmitRequest that = (SubmitRequest) o;
        // Equality and hashCode cover only some of the fields: session id, seance id, context key,
        // data name, deleted item ids and form mode are not compared, so two requests that differ
        // only in those are equal.
        return isWithContextCheck == that.isWithContextCheck &&
                Objects.equals(selector_id, that.selector_id) &&
                Objects.equals(items_ids, that.items_ids) &&
                Objects.equals(view_id, that.view_id) &&
                Objects.equals(item_id, that.item_id) &&
                Objects.equals(fieldsForms, that.fieldsForms) &&
                Objects.equals(context, that.context) &&
                Objects.equals(activity, that.activity) &&
                Objects.equals(api_version, that.api_version) &&
                Objects.equals(filters, that.filters) &&
                Objects.equals(field_id, that.field_id) &&
                Objects.equals(confirmed, that.confirmed) &&
                Objects.equals(submit_context, that.submit_context) &&
                Objects.equals(wizard, that.wizard);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selector_id, items_ids, view_id, item_id, fieldsForms, context, activity, api_version, filters, field_id, confirmed, submit_context, wizard, isWithContextCheck);
    }

    /**
     * Accumulates submit values; the items and fields setters overwrite each other's state, so the
     * last call among items, setFields, setListFields and setFields(JsonElement) decides what is
     * sent.
     */
    public static final class Builder {
        String selector_id;
        List<String> item_ids;
        List<String> deleted_items_ids = null;
        JsonElement fieldsJson;
        Map<String, IFormDataModel> fieldsForms = Collections.emptyMap();
        List<Map<String, IFormDataModel>> listFieldsForms = Collections.emptyList();
        String view_id;
        String item_id;
        String activity;
        JsonElement context;
        String seance_id;
        List<IFilterItem> filters;
        private String field_id;
        private String data_name;
        Boolean confirmed;
        WizardElement.SubmitContext submitContext;
        private List<WizardElementRequest> wizard;
        private boolean isWithContextCheck;
        boolean isFormModeNew = false;

        Builder() {
        }

        public Builder setSubmitContext(WizardElement.SubmitContext submitContext) {
            this.submitContext = submitContext;
            return this;
        }

        public Builder selectorId(String selectorId) {
            this.selector_id = selectorId;
            return this;
        }

        public Builder seanceId(String seanceId) {
            this.seance_id = seanceId;
            return this;
        }

        public Builder setFieldId(String fieldId) {
            this.field_id = fieldId;
            return this;
        }

        public Builder setDataName(String dataName) {
            this.data_name = dataName;
            return this;
        }

        public Builder setConfirmed(Boolean confirmed) {
            this.confirmed = confirmed;
            return this;
        }

        public Builder setFormModeNew(boolean isFormModeNew){
            this.isFormModeNew=isFormModeNew;
            return this;
        }

        /**
         * With a non-null items list, items first clears every payload and formData then becomes
         * the map; if formData is also null, all three payloads are null and the request's fields
         * is null. With a null list, only the map is replaced.
         */
        public Builder itemsAndFields(List<? extends IItemIdentificable> items, List<String> deleted_items_ids, Map<String, IFormDataModel> formData) {
            items(items, deleted_items_ids);
            this.fieldsForms = formData;
            return this;
        }

        public Builder items(List<? extends IItemIdentificable> items, List<String> deleted_items_ids) {
            // A null list changes nothing, not even the deleted ids.
            if (items != null) {
                // An empty list gives an empty id list; otherwise ids are collected in order with
                // null ids dropped, e.g. items with ids a, null, b give [a, b].
                item_ids = items.isEmpty() ? Collections.emptyList() : Stream.of(items).map(IItemIdentificable::getItemId).filter(itemId -> itemId != null).collect(ArrayList::new, List::add);
                this.deleted_items_ids = deleted_items_ids;
                // Item ids replace any payload: all three are cleared and checkFields then sets
                // the map to empty, so fields is sent as {}.
                fieldsForms = null;
                fieldsJson = null;
                listFieldsForms = null;
                checkFields();
            }
            return this;
        }

        /**
         * Appends to the filters from earlier calls rather than replacing them; the list passed in
         * must not be null, since addAll would throw.
         */
        public Builder addFilters(List<FilterItem> filters) {
            if (this.filters == null) {
                this.filters = new ArrayList<>();
            }

            this.filters.addAll(filters);
            return this;
        }

        public Builder viewId(String viewId) {
            this.view_id = viewId;
            return this;
        }

        public Builder itemId(String itemId) {
            this.item_id = itemId;
            return this;
        }

        public Builder setContext(JsonElement context) {
            this.context = context;
            return this;
        }

        /**
         * Keeps the map as the only payload and clears the item ids; a null map ends up as an
         * empty map through checkFields.
         */
        public Builder setFields(Map<String, IFormDataModel > fieldsForms) {
            this.fieldsForms = fieldsForms;
            listFieldsForms = null;
            this.fieldsJson = null;
            item_ids = null;
            checkFields();
            return this;
        }

        /**
         * Same as setFields but with a list of maps; passing null makes every payload null, so
         * checkFields restores an empty map, e.g. setListFields(null) sends fields as {}.
         */
        public Builder setListFields(List<Map<String, IFormDataModel>> listFieldsForms) {
            this.listFieldsForms = listFieldsForms;
            this.fieldsForms = null;
            this.fieldsJson = null;
            item_ids = null;
            checkFields();
            return this;
        }

        /**
         * JSON variant of setFields: the element is sent unchanged, and the other payloads and the
         * item ids are cleared.
         */
        public Builder setFields(JsonElement fieldsForms) {
            this.fieldsJson = fieldsForms;
            this.listFieldsForms = null;
            this.fieldsForms = null;
            item_ids = null;
            checkFields();
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setWizard(List<WizardElementRequest> wizard) {
            this.wizard = wizard;
            return this;
        }

        /**
         * Keeps at least one payload non-null after any payload setter, falling back to an empty
         * map.
         */
        private void checkFields() {
            if (fieldsJson == null && fieldsForms == null && listFieldsForms == null)
                fieldsForms = Collections.emptyMap();
        }

        public Builder setWithContextCheck(boolean isWithContextCheck) {
            this.isWithContextCheck = isWithContextCheck;
            return this;
        }

        public SubmitRequest build() {
            return new SubmitRequest(this);
        }
    }
}
