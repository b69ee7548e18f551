/*
 * Holds one form field's definition, with its loosely typed parts kept as Gson JSON elements, and
 * answers questions about it for display, dependencies, styling and submission. The field's kind
 * comes from the type_name string, which the nested TypeName enum resolves to a constant carrying
 * the data model class and a multilocale flag; FormFieldModelStub and the shared HiddenFieldModel
 * instead fix their kind to STUB and HIDDEN. Styles live in two lists, the stored styles and a
 * transient _additionalStyles list set at runtime, and typed style lookups merge both with stored
 * ones first. Whether a value goes to the main submit is decided from the deprecated all-values
 * classification map when present, otherwise from the classification hierarchy.
 */
package co.galtefen.alsma.data.model.form.field;

import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.classification.ClassificationAllValues;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.CalendarActivityDataModel;
import co.galtefen.alsma.data.model.form.data.model.ColorSampleFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.DateTimeFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.DrawingDataModel;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection;
import co.galtefen.alsma.data.model.form.data.model.GeoFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringArrayFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.VideoFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.form.style.general.WithoutContext;
import co.galtefen.alsma.data.model.oproperty.OProperty;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
public class FormFieldModel implements IFormFieldModel, Cloneable {

    /**
     * Symbolic classification name that marks a field whose value is sent with the main submit;
     * shouldEmbeddedPayloadData also expects it as the parent of CLS_EMBEDDED_JSON_DATA.
     */
    public static final String CLS_SEND_VALUE_TO_MAIN_SUBMIT = "send_value_to_main_submit";
    /**
     * Only looked for among the child classifications of the CLS_SEND_VALUE_TO_MAIN_SUBMIT
     * classification, never at the top level of the hierarchy.
     */
    public static final String CLS_EMBEDDED_JSON_DATA = "embedded_payload_data";

    /**
     * One instance shared by every caller, so a setter called on it changes it for all users; its
     * kind is HIDDEN whatever type_name holds.
     */
    public static FormFieldModel HiddenFieldModel = new FormFieldModel() {
        @Override
        public TypeName getTypeName() {
            return TypeName.HIDDEN;
        }
    };

    private long id;

    private TypeName mTypeName;
    private String cls_filter_id;
    private String icon_file_id;
    private String icon_file_url;
    /**
     * Null means unset; getMinCharLength and getMaxCharLength replace null with 0 and
     * Integer.MAX_VALUE on first read and store that value.
     */
    private Integer min_char_length;
    private Integer max_char_length;

    /**
     * Kept as a raw element because it may not be a plain value; getBrief exposes it only when it
     * is a JSON primitive.
     */
    private JsonElement brief;
    private JsonObject context;

    private boolean forced_newable;
    private boolean need_auth;

    private String type_name;
    private String name;
    private String field_name;
    private String selection_view_id;

    /**
     * Package-private and returned as-is by the getters, so callers and subclasses share the same
     * array instance.
     */
    long[] depends_on;
    long[] affect_on;
    private List<DependsOnWithValues> depends_on_with_values;

    private String explore_view_id;
    private String data_name;

    private boolean at_new;
    private boolean at_view;
    private boolean at_edit;

    private List<IStyle> styles;
    private List<Classification> classifications_hierarchy;
    @Deprecated
    private ClassificationAllValues classifications_all_values;

    private Map<String,JsonElement> additionalFields;

    private boolean mandatory;
    private boolean filterable;
    private boolean multi_value;
    private boolean label_is_invisible;

    private LinkOptionInfo link_option_info;
    private int min_answer_length;

    /**
     * Zero is the default and stays zero until setParentFieldId is called.
     */
    private long parent_field_id = 0l;
    private long parent_view_id;

    /**
     * Gson reads and writes this field under the JSON key oproperties rather than the Java field
     * name.
     */
    @SerializedName("oproperties")
    private List<OProperty> oProperties;

    private String hint;

    //transient
    private transient List<FormFieldModel> mCommonFields;
    /**
     * Marked transient, so Gson and Java serialization skip it; it is filled only through
     * setAdditionalStyles and is never merged into styles.
     */
    private transient List<IStyle> _additionalStyles;


    public @Override long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFilterable(boolean isFilterable) {
        this.filterable = isFilterable;
    }

    public @Override String getSelectionViewId() {
        return selection_view_id;
    }

    public @Override boolean isAtNew() {
        return at_new;
    }

    public @Override boolean isAtView() {
        return at_view;
    }

    public @Override boolean isAtEdit() {
        return at_edit;
    }

    public @Override boolean isMultiValue() {
        return multi_value;
    }

    public @Override String getDataName() {
        return data_name;
    }

    public @Override long getParentFieldId() {
        return parent_field_id;
    }

    public @Override String getImageId() {
        return icon_file_id;
    }

    public @Override String getImageUrl() {
        return icon_file_url;
    }

    public @Override ImageType getImageType() {
        return ImageType.AS_IS;
    }

    public @Override boolean isMandatory() {
        return mandatory;
    }

    public @Override long getParentViewId() {
        return parent_view_id;
    }

    public @Override String getName() {
        return name;
    }

    /**
     * An object or array brief yields null, as does a missing one; a number or boolean primitive
     * is returned as its string form.
     */
    public @Override String getBrief() {
        if(brief != null && brief.isJsonPrimitive())
            return brief.getAsString();
        return null;
    }

    /**
     * Resolved on each call from the type_name string, so setTypeName takes effect immediately; an
     * unknown or null name gives DEFAULT.
     */
    public @Override FormFieldModel.TypeName getTypeName() {
        return TypeName.getTypeByName(type_name);
    }

    /**
     * Null for every TypeName built with the one-argument constructor, including DEFAULT, so
     * callers must handle a field kind with no data model.
     */
    public Class<? extends IFormDataModel> getDataType() { //returns java class implementation of data with dataModelClass
        return getTypeName().modelClass;
    }

    public @Override String getFieldName() {
        return field_name;
    }

    public @Override String getExploreViewId() {
        return explore_view_id;
    }

    /**
     * True when the flag is set or a NeedAuth style exists in either the stored or the additional
     * style list.
     */
    public @Override boolean needAuth() {
        return need_auth || getStyle(NeedAuth.class).isPresent();
    }

    public @Override long[] getDepends_on() { return depends_on;  }

    public @Override List<DependsOnWithValues> getDependsOnWithValues() {
        return depends_on_with_values;
    }

    public @Override long[] getAffect_on() {
        return affect_on;
    }

    @Override
    public void setTypeName(String newTypeName) {
        // Changes only the string; getTypeName, getDataType and isMultiLocal all follow it because
        // they re-resolve on each call.
        type_name = newTypeName;
    }

    public @Override void setContext(JsonObject mContext) {
        this.context = mContext;
    }


    public @Override JsonObject getContext() {
        return context;
    }

    public @Override boolean isWithoutContext() {
        // Checks only the stored styles list, so a WithoutContext style supplied through
        // setAdditionalStyles does not count here.
        return styles != null && Stream.of(styles).anyMatch(style -> style instanceof WithoutContext);
    }

    public @Override String getActionName() {
        return getFieldName();
    }

    public @Override String getActionId() {
        // The id as a decimal string, for example 42 becomes "42".
        return Long.toString(getId());
    }

    public @Override boolean isForceNewable() {
        return forced_newable;
    }

    public @Override boolean isMultiLocal() {
        return getTypeName().isMultilocale;
    }

    public @Override Integer getMinCharLength() {
        // Writes the default back into the field, so after the first call the value is never null.
        if (min_char_length == null)
            min_char_length = 0;
        return min_char_length;
    }

    public @Override Integer getMaxCharLength() {
        if (max_char_length == null)
            max_char_length = Integer.MAX_VALUE;
        return max_char_length;
    }

    @Override
    public <T extends IStyle> Stream<T> getStyles(Class<T> type) {
        // Builds a fresh list so the stream does not see later changes to either source list;
        // stored styles come before additional ones.
        List<IStyle> res = styles != null ? new ArrayList<>(styles) : null;
        if(_additionalStyles != null) {
            if(res != null)
                res.addAll(_additionalStyles);
            else res = new ArrayList<>(_additionalStyles);
        }
        // Filters by runtime type and casts, so asking for a supertype returns every matching
        // subtype; with both lists null the result is an empty stream.
        return res == null ? Stream.empty() : Stream.of(res).filter(type::isInstance).map(type::cast);
    }

    @Override
    public <T extends IStyle> Optional<T> getStyle(Class<T> type) {
        // Because stored styles are placed first, a matching stored style wins over an additional
        // one of the same type.
        return this.<T>getStyles(type).findFirst();
    }

    @Override
    public void addStyle(IStyle style) {
        // Adds to the stored list, which clone shares with the original, so adding a style to
        // either copy when the list already exists shows up in both.
        if(styles == null)
            styles = new ArrayList<>();
        styles.add(style);
    }

    @Override
    public void addStyles(List<IStyle> additionalStyles) {
        // An input that CollectionsUtils.isEmpty reports as empty leaves the stored styles
        // untouched, including a null styles list.
        if(CollectionsUtils.isEmpty(additionalStyles))
            return;
        if(styles == null)
            styles = new ArrayList<>();
        styles.addAll(additionalStyles);
    }

    public void setParentFieldId(long parentFieldId) {
        this.parent_field_id = parentFieldId;
    }

    @Override
    public void setAdditionalStyles(List<IStyle> additionalStyles) {
        // A null argument keeps the previous additional styles; an empty list clears them.
        if(additionalStyles == null)
            return;
        // Copies the elements into a list this object owns, so later changes to the caller's list
        // do not leak in.
        if(_additionalStyles == null)
            _additionalStyles = new ArrayList<>();
        else _additionalStyles.clear();
        _additionalStyles.addAll(additionalStyles);
    }

    @Override
    public boolean isLabelIsInvisible() {
        return label_is_invisible;
    }

    @Override
    public int getMinimumAnswerLength() {
        return min_answer_length;
    }

    @Override
    public String toString() {
        // Returns the raw type string, which may be null, not the resolved TypeName.
        return type_name;
    }

    @Override
    public boolean isFilterable() {
        return filterable;
    }

    @Override
    public String getClsFilterId() {
        return cls_filter_id;
    }

    @Override
    public List<Classification> getClassificationsHierarchy() {
        return classifications_hierarchy;
    }

    @Override
    @Deprecated
    public Map<String, ClassificationAllValueItem> getClassificationAllValues() {
        // Compiles only because ClassificationAllValues is a Map from names to
        // ClassificationAllValueItem.
        return classifications_all_values;
    }

    @Override
    public LinkOptionInfo getLinkOptionInfo() {
        return link_option_info;
    }

    public void setLinkOptionInfo(LinkOptionInfo mLinkOptionInfo) {
        this.link_option_info = mLinkOptionInfo;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public Map<String,JsonElement> getAdditionalFields() {
        return additionalFields;
    }

    public JsonElement getAdditionalField(String nameOfField) {
        // Null-safe when no additional fields were set; a missing key also gives null.
        return additionalFields == null ? null : additionalFields.get(nameOfField);
    }

    public void setAdditionalFields(Map<String,JsonElement> additionalFields) {
        this.additionalFields = additionalFields;
    }

    public List<FormFieldModel> getCommonFields() {
        return mCommonFields;
    }

    public void setCommonFields(List<FormFieldModel> commonFields) {
        mCommonFields = commonFields;
    }

    public @Override List<IStyle> getStyles() {
        // When styles is null the returned empty list is immutable, so adding to it throws
        // UnsupportedOperationException; otherwise the live stored list is returned.
        return this.styles == null ? Collections.emptyList() : this.styles;
    }

    public @Override FormFieldModel clone() throws CloneNotSupportedException {
        // The superclass clone is shallow, so styles, context, additionalFields and the other
        // reference fields remain shared with the original.
        FormFieldModel newClone = (FormFieldModel) super.clone();
        // Needed before copying: the clone still points at the original's list, and
        // setAdditionalStyles would clear that shared list and then add it to itself, leaving both
        // objects with no additional styles.
        newClone._additionalStyles = null;
        newClone.setAdditionalStyles(_additionalStyles);
        return newClone;
    }

    @Override
    public boolean shouldSendValuesToMainSubmit() {
        // When the map exists only its key is checked and the hierarchy is ignored, even if the
        // map lacks the key.
        Map<String, ClassificationAllValueItem> classificationAllValues = getClassificationAllValues();
        // 1. First solution.
        // We find specific necessary classification in the special map.
        if(classificationAllValues != null)
            return classificationAllValues.get(CLS_SEND_VALUE_TO_MAIN_SUBMIT) != null;
        // 2. Second solution uses field classification hierarchy.
        else return hasClassification(CLS_SEND_VALUE_TO_MAIN_SUBMIT);
    }

    @Override
    public boolean shouldEmbeddedPayloadData() {
        // Reads only the hierarchy, never the all-values map, unlike shouldSendValuesToMainSubmit.
        List<Classification> classifications = getClassificationsHierarchy();
        if(CollectionsUtil.isNotEmpty(classifications)) {
            // For a hierarchy of send_value_to_main_submit with child embedded_payload_data the
            // result is true; the same child under any other parent, or at the top level, gives
            // false.
            Classification mainClassification = Stream.of(classifications)
                    .filter(cls -> CLS_SEND_VALUE_TO_MAIN_SUBMIT.equals(cls.getClassificationSymbolicName()))
                    .findFirst()
                    .orElse(null);
            if(mainClassification != null) {
                List<Classification> childClassifications = mainClassification.getChildClassifications();
                if (CollectionsUtil.isNotEmpty(childClassifications))
                    return Stream.of(childClassifications)
                            .filter(childCls -> CLS_EMBEDDED_JSON_DATA.equals(childCls.getClassificationSymbolicName()))
                            .findFirst()
                            .isPresent();
            }
            // Reached when no parent classification matched or the matched one has no children.
            return false;
        } else return false;
    }

    @Override
    public boolean hasClassification(String classificationName) {
        // Checks only top-level entries; child classifications are not searched. A null
        // classificationName throws NullPointerException once the list has an entry.
        List<Classification> classifications = getClassificationsHierarchy();

        if(classifications == null)
            return false;

        for(Classification classification : classifications) {
            if(classificationName.equals(classification.getClassificationSymbolicName())) {
                return true;
            }
        }

        return false;
    }

    public List<OProperty> getOProperties() {
        return oProperties;
    }


    /**
     * One dependency entry pairing a referenced id with a value id, both kept as strings.
     */
    public static class DependsOnWithValues {
        private String id;
        private String value_id;

        public String getId() {
            return id;
        }

        public String getValueId() {
            return value_id;
        }
    }

    /**
     * Each constant maps a JSON type string to its form data model class and whether its data is
     * multilocale; several constants share a model class, such as IMAGE, FILE, VIDEO_IMAGE and
     * VIEW_INFO, so a class cannot be mapped back to one type.
     */
    public enum TypeName {
        //types with a data model class
        VIDEO("video", VideoFormDataModel.class, false),
        VIDEO_IMAGE("video_img_file_id", ImageFormDataModel.class, false),
        IMAGE("image", ImageFormDataModel.class, false),
        NAME("name", TextLocaleFormDataModel.class, true),
        SINGLE_LINE_TEXT("single_line_text", TextLocaleFormDataModel.class, true),
        MULTI_LINE_TEXT("multi_line_text", TextLocaleFormDataModel.class, true),
        MULTI_LINE_STATIC_TEXT("multi_line_static_text"),
        ENTITY_ITEM("entity_item", EntityFormDataModel.class, true),
        DATE_TIME("datetime", DateTimeFormDataModel.class, false),
        ONLINE_INDICATOR("online_indicator",BooleanFormDataModel.class, false),
        CHAT_ACTIVITY("chat_activity", StringFormDataModel.class, false),
        ACTIVITY("activity", JsonElementFormDataModel.class, false),
        RADIO_CONTROL("radio_control", StringFormDataModel.class, false),
        CHECKBOXES("checkboxes", StringFormDataModel.class, false),
        URL("url", LabeledFormDataModel.class, true),
        EMAIL("email", LabeledFormDataModel.class, true),
        PHONE("phone", LabeledFormDataModel.class, true),
        DATE_TIME_WITHOUT_TIMEZONE("datetime_without_timezone", DateTimeZoneFormDataModel.class, false),
        DATE("date", StringFormDataModel.class, false),
        INITIALS("initials", StringFormDataModel.class, false),
        TYPEABLE_ENTITY_ITEM("typeable_entity_item",EntityFormDataModel.class, true),
        LOCATION("location", GeoFormDataModel.class, false),
        FILE("file", ImageFormDataModel.class, false),
        RATINGS_VIEW("simple_stars_rate_viewer", RateFormDataModel.class, false),
        RATINGS_EDIT("simple_stars_rate_editor", RateFormDataModel.class, false),
        TOGGLE("boolean", BooleanFormDataModel.class, false),
        HIDDEN("hidden", JsonElementFormDataModel.class, false),
        CHAT_GROUP_ACTIVITY("conversation_activity", StringFormDataModel.class, false),
        HTML_CONTENT("html_content", TextLocaleFormDataModel.class, true),
        CHECKBOX_GROUP("checkbox_group", StringArrayFormDataModel.class, false),
        USERNAME("username",TextLocaleFormDataModel.class, false),
        COLOR_SAMPLE("color_sample", ColorSampleFormDataModel.class, false),
        //mostly types without a data model class
        COUNT_PICKER("count_picker"),
        SEPARATE_ENTRY("separate_entry"),
        DRAWING("drawing",DrawingDataModel.class, false),
        EMPTY_LABEL("empty_label"),
        NEWABLE_BUTTON("newable_button"),
        SAVE_BUTTON("save_button"),
        CANCEL_BUTTON("cancel_button"),
        QR_CODE_SCANNER("qr_code_scanner"),
        TIME_FRAME("timeframe"),
        PERSON_FORM_HEADER("person_form_header"),
        BOLD_LINE("bold_line"),
        SUB_LINE("sub_line"),

        //special actions
        EMAIL_ACTIVITY("email_activity", StringFormDataModel.class, false),
        PHONE_ACTIVITY("phone_activity", StringFormDataModel.class, false),
        CALENDAR_ACTIVITY("status_selection_activity", CalendarActivityDataModel.class, false),
        VIEW_INFO("view_info", ImageFormDataModel.class, false),
        ROLLOUT("rollout", BooleanFormDataModel.class, false),

        //custom form views
        ACTIVITIES("activities"),
        VIEW_HEADER_NAME("view_header_name"),
        VIEW("view"),
        GROUP_ITEM("group_item"),
        SHARE_BUTTON("share_button"),
        DELETE_ACTIVITY_BUTTON("delete_activity_button"),

        EXPLORE_DATA("explore_data", ExploreDataFormDataModelCollection.class, false),
        ACTIVITY_BUTTON("activity_button", StringFormDataModel.class, false),

        STUB("stub"),
        AD_SPACE("ad_space"),
        DEFAULT("");


        String type;
        boolean isMultilocale;
        Class<? extends IFormDataModel> modelClass;

        /**
         * Leaves modelClass null, which isNotFilled reports and getDataType passes on as null.
         */
        TypeName(String name) {
            this.type = name;
            this.isMultilocale = false;
        }
        TypeName(String name, Class<? extends IFormDataModel> dataModelClass, boolean isMultilocale) {
            this.type = name;
            this.modelClass = dataModelClass;
            this.isMultilocale = isMultilocale;
        }

        public String getType() { return type; }
        /**
         * True for constants built without a data model class, such as DEFAULT and the button
         * types.
         */
        public boolean isNotFilled() { return modelClass == null; }
        public Class getModelClass() { return modelClass; }
        public boolean isMultilocale() { return isMultilocale; }

        /**
         * Linear scan in declaration order returning the first exact match; null or unmatched
         * names fall through to DEFAULT, whose type is the empty string.
         */
        public static TypeName getTypeByName(String typeName) {
            for (TypeName type : FormFieldModel.TypeName.values()) {
                if (type.getType().equals(typeName))
                    return type;
            }
            return DEFAULT;
        }

        /**
         * Null for DEFAULT, unknown names and every constant that has no model class.
         */
        public static Class<? extends IFormDataModel> getDataTypeByName(String typeName) {
            return getTypeByName(typeName).modelClass;
        }
    }

    /**
     * Placeholder field that keeps only an id; its kind is always STUB regardless of type_name.
     */
    public static class FormFieldModelStub extends FormFieldModel {

        public FormFieldModelStub(long forId) {
            setId(forId);
        }

        @Override
        public TypeName getTypeName() {
            return TypeName.STUB;
        }
    }
}
