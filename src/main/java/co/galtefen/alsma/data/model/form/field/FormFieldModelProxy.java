/*
 * Presents one form field as a base FormFieldModel overlaid by an optional FormFieldUpdateModel.
 * Most getters return the update's value when the update exists and that value is set (non-null),
 * and otherwise return the base value. Identity, type, name, context, action id and classification
 * data come from the base model alone. reloadStyles builds one merged style list from the base
 * styles, then the update styles, then any additional styles. It runs from the constructor, from
 * either model setter and from setAdditionalStyles, and it also clears the four cached show/hide
 * style lookups.
 */
package co.galtefen.alsma.data.model.form.field;

import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.form.style.HideIfEmptyFieldsStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ShowIfEmptyFieldsStyle;
import co.galtefen.alsma.data.model.form.style.ShowIfField;
import co.galtefen.alsma.data.model.form.style.ShowIfValue;
import co.galtefen.alsma.data.model.oproperty.OProperty;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormFieldModelProxy implements IFormFieldModel {
    /**
     * Base model; most getters dereference it without a null check, so it must be set before they
     * are called; only the two should* getters and reloadStyles tolerate null.
     */
    private FormFieldModel mRealModel;
    /**
     * Optional overlay; when null, every merged getter falls back to the base model.
     */
    private FormFieldUpdateModel mUpdatedModel;
    /**
     * Merged style list returned directly by getStyles(); reloadStyles may reassign it to a new
     * list after the distinct pass, so a list obtained earlier can stop reflecting later reloads.
     */
    private List<IStyle> mStyles = new ArrayList<>();
    /**
     * Styles added through setAdditionalStyles; kept across model replacement so they are
     * re-appended on every reload.
     */
    private List<IStyle> mAdditionalStyles = new ArrayList<>();

    /**
     * Held only by the proxy; neither wrapped model supplies it.
     */
    private LinkOptionInfo mLinkOption;

    public FormFieldModelProxy(FormFieldModel modelOne, FormFieldUpdateModel modelTwo) {
        mRealModel = modelOne;
        mUpdatedModel = modelTwo;

        // Builds the merged style list before the first getter can read it.
        reloadStyles();
    }

    @Override
    public void addStyle(IStyle style) {

    }

    @Override
    public void addStyles(List<IStyle> styles) {

    }

    @Override
    public boolean isFilterable() {
        // An explicit Boolean in the update wins even when FALSE: base true, update FALSE gives
        // false, while update null gives the base's true.
        return mUpdatedModel != null && mUpdatedModel.isFilterable() != null ? mUpdatedModel.isFilterable() : mRealModel.isFilterable();
    }

    @Override
    public String getClsFilterId() {
        return mUpdatedModel != null && mUpdatedModel.getClsFilterId() != null ? mUpdatedModel.getClsFilterId() : mRealModel.getClsFilterId();
    }

    @Override
    public long getId() {
        return mRealModel.getId();
    }

    @Override
    public String getSelectionViewId() {
        // Same merge rule with the condition inverted: no update, or a null value in it, selects
        // the base.
        return mUpdatedModel == null || mUpdatedModel.getSelectionViewId()== null ? mRealModel.getSelectionViewId() : mUpdatedModel.getSelectionViewId();
    }

    @Override
    public boolean isAtNew() {
        return mUpdatedModel == null || mUpdatedModel.getAtNew() == null ? mRealModel.isAtNew() : mUpdatedModel.getAtNew();
    }

    @Override
    public boolean isAtView() {
        return mUpdatedModel != null && mUpdatedModel.getAtView() != null ? mUpdatedModel.getAtView() : mRealModel.isAtView();
    }

    @Override
    public boolean isAtEdit() {
        return mUpdatedModel != null && mUpdatedModel.getAtEdit() != null ? mUpdatedModel.getAtEdit() : mRealModel.isAtEdit();
    }

    @Override
    public boolean isMultiValue() {
        return mUpdatedModel != null && mUpdatedModel.getMultiValue() != null ? mUpdatedModel.getMultiValue() : mRealModel.isMultiValue();
    }

    @Override
    public String getDataName() {
        return mUpdatedModel != null && mUpdatedModel.getDataName() != null ? mUpdatedModel.getDataName() : mRealModel.getDataName();
    }

    @Override
    public long getParentFieldId() {
        return mUpdatedModel != null && mUpdatedModel.getParentFieldId() != null ? mUpdatedModel.getParentFieldId() : mRealModel.getParentFieldId();
    }

    @Override
    public String getImageId() {
        return mUpdatedModel != null && mUpdatedModel.getImageId() != null ? mUpdatedModel.getImageId() : mRealModel.getImageId();
    }

    @Override
    public String getImageUrl() {
        return mUpdatedModel != null && mUpdatedModel.getImageUrl() != null ? mUpdatedModel.getImageUrl() : mRealModel.getImageUrl();
    }

    @Override
    public ImageType getImageType() {
        // Fixed to AS_IS whatever either model holds.
        return ImageType.AS_IS;
    }

    @Override
    public boolean isMandatory() {
        return mUpdatedModel != null && mUpdatedModel.getMandatory() != null ? mUpdatedModel.getMandatory() : mRealModel.isMandatory();
    }

    @Override
    public long getParentViewId() {
        return mRealModel.getParentViewId();
    }

    @Override
    public String getName() {
        return mRealModel.getName();
    }

    @Override
    public String getBrief() {
        return mUpdatedModel != null && mUpdatedModel.getBrief() != null ? mUpdatedModel.getBrief() : mRealModel.getBrief();
    }

    @Override
    public FormFieldModel.TypeName getTypeName() {
        return mRealModel.getTypeName();
    }

    @Override
    public String getFieldName() {
        return mRealModel.getFieldName();
    }

    @Override
    public String getExploreViewId() {
        return mRealModel.getExploreViewId();
    }

    @Override
    public boolean needAuth() {
        // The presence check reads the raw flag, but the value comes from the update's needAuth(),
        // which also counts a NeedAuth style; update flag FALSE plus a NeedAuth style still yields
        // true.
        return mUpdatedModel != null && mUpdatedModel.getNeedAuth() != null ? mUpdatedModel.needAuth() : mRealModel.needAuth();
    }

    @Override
    public long[] getDepends_on() {
        return mUpdatedModel != null && mUpdatedModel.getDependsOn() != null ? mUpdatedModel.getDependsOn() : mRealModel.getDepends_on();
    }

    @Override
    public long[] getAffect_on() {
        return mUpdatedModel != null && mUpdatedModel.getAffectOn() != null ? mUpdatedModel.getAffectOn() : mRealModel.getAffect_on();
    }

    @Override
    public void setTypeName(String type_name) {
        mRealModel.setTypeName(type_name);
    }

    @Override
    public void setContext(JsonObject mContext) {
        mRealModel.setContext(mContext);
    }

    @Override
    public JsonObject getContext() {
        return mRealModel.getContext();
    }

    @Override
    public boolean isWithoutContext() {
        // Unlike the merged getters, any present update decides alone: its answer depends only on
        // its own WithoutContext style, so the base value is ignored even when the update has no
        // styles.
        if (mUpdatedModel == null) {
            return mRealModel.isWithoutContext();
        } else {
            return mUpdatedModel.isWithoutContext();
        }
    }

    @Override
    public String getActionName() {
        return mUpdatedModel != null && mUpdatedModel.getActionName() != null ? mUpdatedModel.getActionName() : mRealModel.getActionName();
    }

    @Override
    public String getActionId() {
        return mRealModel.getActionId();
    }

    @Override
    public boolean isForceNewable() {
        if (mUpdatedModel != null && mUpdatedModel.getForcedNewable()!= null) {
            return mUpdatedModel.getForcedNewable();
        } else {
            return mRealModel.isForceNewable();
        }
    }

    @Override
    public boolean isMultiLocal() {
        return mRealModel.isMultiLocal();
    }

    @Override
    public Integer getMinCharLength() {
        return mUpdatedModel != null && mUpdatedModel.getMinCharLength() != null ? mUpdatedModel.getMinCharLength() : mRealModel.getMinCharLength();
    }

    @Override
    public Integer getMaxCharLength() {
        return mUpdatedModel != null && mUpdatedModel.getMaxCharLength() != null ? mUpdatedModel.getMaxCharLength() : mRealModel.getMaxCharLength();
    }

    @Override
    public <T extends IStyle> Stream<T> getStyles(Class<T> styleClass) {
        // Filters the merged list by runtime type, preserving merge order.
        return mStyles.isEmpty() ? Stream.empty() : Stream.of(mStyles).filter(styleClass::isInstance).map(styleClass::cast);
    }

    @Override
    public <T extends IStyle> Optional<T> getStyle(Class<T> styleClass) {
        // First match in merge order, so when both the base and the update carry a style of the
        // same class, the base's instance is returned.
        return getStyles(styleClass).findFirst();
    }

    @Override
    public void setAdditionalStyles(List<IStyle> styles) {
        // A null argument keeps the previous additional styles but still rebuilds the merged list.
        if (styles != null) {
            mAdditionalStyles.clear();
            mAdditionalStyles.addAll(styles);
        }

        reloadStyles();
    }

    @Override
    public Map<String, JsonElement> getAdditionalFields() {
        // The update's map replaces the base map whole; keys are not merged.
        return mUpdatedModel != null && mUpdatedModel.getAdditionalFields() != null
                ? mUpdatedModel.getAdditionalFields() : mRealModel.getAdditionalFields();
    }

    @Override
    public boolean isLabelIsInvisible() {
        return mUpdatedModel != null && mUpdatedModel.getLabelIsInvisible() != null ? mUpdatedModel.getLabelIsInvisible() : mRealModel.isLabelIsInvisible();
    }

    @Override
    public int getMinimumAnswerLength() {
        // Here 0, not null, marks an unset value, because the update maps a missing length to 0;
        // an explicit 0 in the update therefore also falls back to the base.
        return mUpdatedModel != null && mUpdatedModel.getMinimumAnswerLength() != 0 ? mUpdatedModel.getMinimumAnswerLength() : mRealModel.getMinimumAnswerLength();
    }

    @Override
    public String toString() {
        return mRealModel.toString();
    }

    public FormFieldModel getRealModel() {
        return mRealModel;
    }

    public void setRealModel(FormFieldModel modelOne) {
        mRealModel = modelOne;
        // Replacing either model rebuilds styles and invalidates the cached style lookups.
        reloadStyles();
    }

    public FormFieldUpdateModel getUpdatedModel() { return mUpdatedModel; }

    public void setUpdatedModel(FormFieldUpdateModel modelTwo) {
        mUpdatedModel = modelTwo;
        this.reloadStyles();
    }

    private void reloadStyles() {
        // Clearing each cache and its searched flag makes the four style getters search the new
        // list on their next call.
        mStyles.clear();
        _hideIfEmptyFields = null; mSearchedHideIfEmptyField = false;
        _showIfEmptyFields = null; mSearchedShowIfEmptyField = false;
        _showIfField = null; mSearchedForShowIfField = false;
        _showIfValue = null; mSearchedForShowIfValue = false;
        if(mRealModel != null) {
            // Base styles go first, so getStyle prefers them over update styles of the same class.
            mRealModel.getStyles(IStyle.class).forEach(mStyles::add);
        }
        if(mUpdatedModel != null) {
            mUpdatedModel.getStyles(IStyle.class).forEach(mStyles::add);
        }
        // Additional styles are appended last, and they are the lowest priority for getStyle.
        mStyles.addAll(mAdditionalStyles);
        // The distinct pass, which uses equals, runs only when additional styles exist; otherwise
        // duplicates between base and update remain.
        if (mAdditionalStyles.size() > 0) {
            mStyles = Stream.of(mStyles).distinct().toList();
        }
    }

    @Override
    public List<IStyle> getStyles() {
        return mStyles;
    }

    @Override
    public List<Classification> getClassificationsHierarchy() {
        return mRealModel.getClassificationsHierarchy();
    }

    @Override
    public boolean hasClassification(String classificationSymbolicName) {
        // Classifications come from the base model only; a null hierarchy counts as no match.
        List<Classification> classifications = getClassificationsHierarchy();
        if (classifications == null) {
            return false;
        }
        for (Classification classification : classifications) {
            // Calls equals on the argument, so classificationSymbolicName must not be null.
            if (classificationSymbolicName.equals(classification.getClassificationSymbolicName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Map<String, ClassificationAllValueItem> getClassificationAllValues() {
        return mRealModel.getClassificationAllValues();
    }

    /**
     * These cached lookups are filled on first use and cleared whenever reloadStyles() runs from a
     * setter or from setAdditionalStyles(), so the next call looks the style up again.
     */
    private transient HideIfEmptyFieldsStyle _hideIfEmptyFields;
    private transient boolean mSearchedHideIfEmptyField = false;
    /**
     * Returns null when no such style exists; the searched flag is set even then, so a missing
     * style is not looked up again until the next reload.
     */
    public HideIfEmptyFieldsStyle getHideIfEmptyFields() {
        if (!mSearchedHideIfEmptyField) {
            Optional<HideIfEmptyFieldsStyle> hideIfEmptyFieldsStyleOptional = getStyle(HideIfEmptyFieldsStyle.class);
            if (hideIfEmptyFieldsStyleOptional.isPresent()) {
                _hideIfEmptyFields = hideIfEmptyFieldsStyleOptional.get();
            }
            mSearchedHideIfEmptyField = true;
        }
        return _hideIfEmptyFields;
    }

    private transient ShowIfEmptyFieldsStyle _showIfEmptyFields;
    private transient boolean mSearchedShowIfEmptyField = false;
    /**
     * Same caching as getHideIfEmptyFields: null when absent, and absence is remembered until
     * reloadStyles runs.
     */
    public ShowIfEmptyFieldsStyle getShowIfEmptyFields() {
        if (!mSearchedShowIfEmptyField) {
            Optional<ShowIfEmptyFieldsStyle> showIfEmptyFieldsStyleOptional = getStyle(ShowIfEmptyFieldsStyle.class);
            if (showIfEmptyFieldsStyleOptional.isPresent()) {
                _showIfEmptyFields = showIfEmptyFieldsStyleOptional.get();
            }
            mSearchedShowIfEmptyField = true;
        }
        return _showIfEmptyFields;
    }

    private transient ShowIfField _showIfField;
    private transient boolean mSearchedForShowIfField;

    /**
     * Caches the first ShowIfField in merge order, or null, until the next reload.
     */
    public ShowIfField getShowIfField() {
        if (!mSearchedForShowIfField) {
            Optional<ShowIfField> showIfFieldOptional = getStyle(ShowIfField.class);
            if (showIfFieldOptional.isPresent()) {
                _showIfField = showIfFieldOptional.get();
            }
            mSearchedForShowIfField = true;
        }
        return _showIfField;
    }

    private transient ShowIfValue _showIfValue;
    private transient boolean mSearchedForShowIfValue;

    /**
     * Caches the first ShowIfValue in merge order, or null, until the next reload.
     */
    public ShowIfValue getShowIfValue() {
        if (!mSearchedForShowIfValue) {
            Optional<ShowIfValue> showIfValueOptional = getStyle(ShowIfValue.class);
            if (showIfValueOptional.isPresent()) {
                _showIfValue = showIfValueOptional.get();
            }
            mSearchedForShowIfValue = true;
        }
        return _showIfValue;
    }

    @Override
    public LinkOptionInfo getLinkOptionInfo() {
        return mLinkOption;
    }

    public void setLinkOptionInfo(LinkOptionInfo linkOptionInfo) {
        mLinkOption = linkOptionInfo;
    }

    @Override
    public List<FormFieldModel.DependsOnWithValues> getDependsOnWithValues() {
        return mUpdatedModel != null && mUpdatedModel.getDependsOnWithValues() != null
                ? mUpdatedModel.getDependsOnWithValues() : mRealModel.getDependsOnWithValues();
    }

    @Override
    public boolean shouldEmbeddedPayloadData() {
        // These two getters null-guard the base and return false without it; the update model is
        // not consulted.
        return mRealModel != null && mRealModel.shouldEmbeddedPayloadData();
    }

    @Override
    public boolean shouldSendValuesToMainSubmit() {
        return mRealModel != null && mRealModel.shouldSendValuesToMainSubmit();
    }

    public List<OProperty> getOProperties() {
        return mRealModel.getOProperties();
    }
}
