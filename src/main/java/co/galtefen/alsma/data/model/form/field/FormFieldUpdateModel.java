/*
 * Holds optional overrides for a form field that FormFieldModelProxy lays over a base
 * FormFieldModel. Boxed fields use null to mean "not set", which is how the proxy decides to fall
 * back to the base value. Most getters return a field unchanged. A few derive values: the type is
 * resolved from type_name and cached, needAuth also counts a NeedAuth style, getDataType picks a
 * model class, and the minimum answer length maps null to 0.
 */
package co.galtefen.alsma.data.model.form.field;

import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IContextItem;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.form.style.general.WithoutContext;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class FormFieldUpdateModel implements IAuthenticable, IAction, IContextItem, IImaginable {
    /**
     * Boxed wrappers throughout so an absent value stays null and the proxy can tell "unset" from
     * false or 0.
     */
    private Long id;
    private String name;
    private String type_name;
    private String brief;
    private String field_name;
    private List<IStyle> styles;
    private Boolean at_new;
    private Boolean at_view;
    private Boolean at_edit;
    private Boolean need_auth;
    private String icon_file_id;
    private String icon_file_url;
    private String cls_filter_id;
    private Boolean filterable;
    private Boolean mandatory;
    private Integer min_char_length;
    private Integer max_char_length;
    private String explore_view_id;
    private String data_name;
    private Boolean forced_newable;
    private String selection_view_id;
    private Integer min_answer_length;

    /**
     * Returned as-is by the getters; a null array makes the proxy use the base model's array.
     */
    long[] depends_on;
    long[] affect_on;

    /**
     * Dependent field info.
     */
    private List<FormFieldModel.DependsOnWithValues> depends_on_with_values;

    private JsonObject context;

    private Long parent_field_id;
    private Long parent_view_id;

    private Boolean label_is_invisible;

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int order;
    private Boolean multi_value;

    /**
     * Cache for the type_name lookup, filled by getTypeName; if the lookup yields null it repeats
     * on the next call.
     */
    private FormFieldModel.TypeName mTypeName;

    private Map<String, JsonElement> additionalFields;

    public String getSelectionViewId() {
        return selection_view_id;
    }
    public Boolean getAtNew() {
        return at_new;
    }
    public Boolean getAtView() {
        return at_view;
    }
    public Boolean getAtEdit() {
        return at_edit;
    }

    public Boolean getMultiValue() {
        return multi_value;
    }

    public String getDataName() {
        return data_name;
    }
    public Class<? extends IFormDataModel> getDataType() {
        // URL, PHONE or EMAIL with multi_value null or false gets the single-line-text model
        // class; any other case, such as EMAIL with multi_value true, uses the type's own class.
        // That branch needs getTypeName() to be non-null.
        return !((this.getTypeName() == FormFieldModel.TypeName.URL || this.getTypeName() == FormFieldModel.TypeName.PHONE || this.getTypeName() == FormFieldModel.TypeName.EMAIL)
                && (getMultiValue() == null || !getMultiValue())) ? getTypeName().modelClass : FormFieldModel.TypeName.SINGLE_LINE_TEXT.modelClass;
    }

    public Long getParentFieldId() {
        return parent_field_id;
    }
    public String getIconFileId() {
        return icon_file_id;
    }
    public String getIconFileUrl() {
        return icon_file_url;
    }
    public Boolean getMandatory() {
        return mandatory;
    }
    public Long getParentViewId() {
        return parent_view_id;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getFieldName() {
        return field_name;
    }

    public String getExploreViewId() {
        return explore_view_id;
    }

    public Boolean getNeedAuth() {
        return need_auth;
    }
    public Boolean getForcedNewable() {
        return forced_newable;
    }
    public Integer getMinCharLength() {
        return min_char_length;
    }
    public Integer getMaxCharLength() {
        return max_char_length;
    }

    public Boolean getLabelIsInvisible() {
        return label_is_invisible;
    }

    public <T extends IStyle> Stream<T> getStyles(Class<T> styleClass) {
        // Null styles yield an empty stream, so getStyle then returns an empty Optional.
        return styles == null ? Stream.empty() : Stream.of(styles).filter(styleClass::isInstance).map(styleClass::cast);
    }

    public <T extends IStyle> Optional<T> getStyle(Class<T> styleClass) {
        return getStyles(styleClass).findFirst();
    }

    public FormFieldModel.TypeName getTypeName() {
        if (mTypeName == null) mTypeName = FormFieldModel.TypeName.getTypeByName(type_name);
        return mTypeName;
    }

    @Override
    public JsonObject getContext() {
        return context;
    }

    @Override
    public boolean isWithoutContext() {
        // Decided only by a WithoutContext style; the context field is not consulted.
        return styles != null && Stream.of(styles).anyMatch(iStyle -> iStyle instanceof WithoutContext);
    }

    public long[] getDependsOn() {
        return depends_on;
    }

    public List<FormFieldModel.DependsOnWithValues> getDependsOnWithValues() {
        return depends_on_with_values;
    }

    public long[] getAffectOn() {
        return affect_on;
    }

    @Override
    public boolean needAuth() {
        // True when the flag is TRUE or a NeedAuth style is present, so a FALSE flag does not
        // cancel the style.
        return Boolean.TRUE.equals(need_auth) || getStyle(NeedAuth.class).isPresent();
    }

    @Override
    public String getActionName() {
        // The action name is the field name.
        return getFieldName();
    }

    @Override
    public String getActionId() {
        // A null id gives a null action id, otherwise its decimal string, e.g. 42 gives "42".
        return id == null ? null : Long.toString(id);
    }

    @Override
    public String getImageId() {
        return this.icon_file_id;
    }

    @Override
    public String getImageUrl() {
        return this.icon_file_url;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    public List<IStyle> getStyles() {
        return styles;
    }

    public int getOrder() {
        return order;
    }

    public void setStyles(List<IStyle> styles) {
        this.styles = styles;
    }

    public int getMinimumAnswerLength() {
        // A missing value becomes 0, which the proxy treats as "not set".
        return min_answer_length == null ? 0 : min_answer_length;
    }

    public Boolean isFilterable() {
        return this.filterable;
    }

    public String getClsFilterId() {
        return this.cls_filter_id;
    }

    public void setParentFieldId(long parentFieldId) {
        this.parent_field_id = parentFieldId;
    }

    public Map<String, JsonElement> getAdditionalFields() {
        return additionalFields;
    }

    public JsonElement getAdditionalField(String fieldName) {
        // Returns null when there is no map or no entry for the name.
        return additionalFields == null ? null : additionalFields.get(fieldName);
    }

    public void setAdditionalFields(Map<String, JsonElement> additionalFields) {
        this.additionalFields = additionalFields;
    }
}
