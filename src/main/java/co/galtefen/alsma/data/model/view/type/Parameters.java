/*
 * Carries the arguments for opening a screen or dialog: the item and its view state, filters,
 * styles, title, language, result callbacks and a map of preset string values. Instances come from
 * Builder, whose build() removes duplicate pass-through filters, or from the copy constructor. A
 * subset of the fields travels through a Parcel, written by writeToParcel and read back by the
 * Parcel constructor in the same order. getUpdatingData turns entries of the preset map into typed
 * form data models for a given field type, and fillDataModelsMapByNull registers those same keys
 * with null values.
 */
package co.galtefen.alsma.data.model.view.type;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.response.WizardElement;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.synscript.OnDialogResultListener;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.kotlin.KAction;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.SingleSubscriber;

public class Parameters implements Parcelable {

    public static final String NAVIGATION_ITEM_ID = "navigation_item_id";
    /**
     * Appended to a key to find the display name stored beside an id in the updating-values map,
     * so the name for key "owner" is read from "owner_name" in getUpdatingData.
     */
    public static final String NAME_SUFFIX = "_name";

    /**
     * Lazily created shared instance handed out by empty(); it stays null until the first call.
     */
    private static Parameters EMPTY;

    private String itemId;
    private ViewState mViewState = ViewState.VIEW;
    private Bundle specificData;
    private String title;
    private String menuItemId;
    private String autocompleteText;
    private JsonElement context;
    private Long languageId;
    private boolean shouldLoadData = true;
    private List<FilterItem> additionalFilters;
    List<IStyle> additionalStyles;

    private List<FilterItem> mPassThroughFilters;
    private String mInitialSearchString;

    private KAction<Map<String, IFormDataModel>> mHiddenEntitiesAction;

    private SingleSubscriber<IItemIdentificable> resultSubscriber;
    private boolean isRootDialog;
    private WizardElement.SubmitContext submitContext;
    private Map<String, String> mCrossEnrichmentFilterValues;
    /**
     * String presets keyed by field key; null means there are no presets, and getUpdatingValue
     * then answers null for every key.
     */
    private Map<String, String> mUpdatingValuesMap = null;
    private List<FormEntity> mForwardFields;
    private String notif_id;
    private String itemIdToPassIfNeeded;
    private IViewType<?> resultViewType = null;
    private IFormFieldModel formFieldModel = null;
    private boolean mResetDefaultMarginPadding = false;
    private boolean mPreventPerformBackOnSubmit = false;
    private OnDialogResultListener mDialogResultListener = null;

    /**
     * Set only through Builder; it is not written to the Parcel, so a recreated instance reads
     * false.
     */
    private boolean shouldSendBackIdAndName = false;

    public boolean shouldSendBackIdAndName()
    {
        return shouldSendBackIdAndName;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field on one side without the other shifts every later read. Fields not in the
     * Parcel keep their initializers, so mViewState comes back as VIEW and context, styles and
     * callbacks come back null.
     */
    protected Parameters(Parcel in)
    {
        itemId = in.readString();
        specificData = in.readBundle();
        title = in.readString();
        menuItemId = in.readString();
        autocompleteText = in.readString();
        additionalFilters = in.createTypedArrayList(FilterItem.CREATOR);
        // A flag byte tells a null languageId (0) from a present one (1, followed by the long),
        // because a Long cannot be written directly as null.
        if(in.readByte() == 0) {
            languageId = null;
        } else {
            languageId = in.readLong();
        }
        mPassThroughFilters = in.createTypedArrayList(FilterItem.CREATOR);
        isRootDialog = in.readByte() != 0;
        mInitialSearchString = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        shouldLoadData = in.readByte() == 0 ? false : true;
        notif_id = in.readString();
        itemIdToPassIfNeeded = in.readString();
    }

    /**
     * Stores the builder's references as they are, so the lists, bundle and maps passed to the
     * builder are shared with the built instance, and later changes to those objects show up in
     * both.
     */
    private Parameters(Builder builder) {
        itemId = builder.itemId;
        mViewState = builder.mViewState;
        specificData = builder.specificData;
        title = builder.title;
        menuItemId = builder.menuItemId;
        autocompleteText = builder.autocompleteText;
        context = builder.context;
        languageId = builder.languageId;
        isRootDialog = builder.isRootDialog;
        additionalFilters = builder.additionalFilters;
        additionalStyles = builder.additionalStyles;
        mHiddenEntitiesAction = builder.mHiddenEntitiesAction;
        mPassThroughFilters = builder.mPassThroughFilters;
        mInitialSearchString = builder.mInitialSearchString;
        resultSubscriber = builder.resultSubscriber;
        shouldLoadData = builder.shouldLoadData;
        shouldSendBackIdAndName = builder.shouldSendBackIdAndName;
        notif_id = builder.notif_id;
        submitContext = builder.submitContext;
        mCrossEnrichmentFilterValues = builder.crossEnrichmentValues;
        itemIdToPassIfNeeded = builder.itemIdToPassIfNeeded;
        resultViewType = builder.resultViewType;
        formFieldModel = builder.formFieldModel;
        mResetDefaultMarginPadding = builder.mResetDefaultMarginPadding;
        mPreventPerformBackOnSubmit = builder.mPreventPerformBackOnSubmit;
    }

    /**
     * specificData is copied into a new Bundle, so putting keys into the copy leaves the source
     * bundle unchanged. Lists, maps, the JSON context and the callbacks are shared references, so
     * changes to them reach both instances.
     */
    public Parameters(Parameters parameters) {
        itemId = parameters.itemId;
        mViewState = parameters.mViewState;
        specificData = parameters.specificData != null ? new Bundle(parameters.specificData) : null;
        title = parameters.title;
        menuItemId = parameters.menuItemId;
        autocompleteText = parameters.autocompleteText;
        context = parameters.context;
        languageId = parameters.languageId;
        additionalFilters = parameters.additionalFilters;
        additionalStyles = parameters.additionalStyles;
        mHiddenEntitiesAction = parameters.mHiddenEntitiesAction;
        mPassThroughFilters = parameters.mPassThroughFilters;
        mInitialSearchString = parameters.mInitialSearchString;
        resultSubscriber = parameters.resultSubscriber;
        shouldLoadData = parameters.shouldLoadData;
        notif_id = parameters.notif_id;
        submitContext = parameters.submitContext;
        mCrossEnrichmentFilterValues = parameters.mCrossEnrichmentFilterValues;
        itemIdToPassIfNeeded = parameters.itemIdToPassIfNeeded;
        resultViewType = parameters.resultViewType;
        formFieldModel = parameters.formFieldModel;
        mResetDefaultMarginPadding = parameters.mResetDefaultMarginPadding;
        mPreventPerformBackOnSubmit = parameters.mPreventPerformBackOnSubmit;
    }

    public void setForwardFields(List<FormEntity> forwardFields) {
        mForwardFields = forwardFields;
    }

    public List<FormEntity> getForwardFields() {
        return mForwardFields;
    }

    public String getItemIdToPassIfNeed() {
        return itemIdToPassIfNeeded;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setContext(JsonElement context) {
        this.context = context;
    }

    public void setViewState(ViewState viewState) {
        mViewState = viewState;
    }

    public SingleSubscriber<IItemIdentificable> getResultSubscriber() {
        return resultSubscriber;
    }

    public Bundle getSpecificData() {
        return specificData;
    }

    public ViewState getViewState() {
        return mViewState;
    }

    /**
     * True only when the state is ADD; the default VIEW and every other state give false.
     */
    public boolean isAddNew() {
        return mViewState == ViewState.ADD;
    }

    public String getTitle() {
        return title;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public String getAutocompleteText() {
        return autocompleteText;
    }

    public JsonElement getContext() {
        return context;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public boolean shouldLoadData() {
        return shouldLoadData;
    }

    public void setShouldLoadData(boolean shouldLoadData) {
        this.shouldLoadData = shouldLoadData;
    }

    public boolean shouldResetDefaultMarginPadding() {
        return mResetDefaultMarginPadding;
    }

    public boolean shouldPreventPerformBackOnSubmit() {
        return mPreventPerformBackOnSubmit;
    }

    public void setPreventPerformBackOnSubmit(boolean aPreventPerformBackOnSubmit) {
        mPreventPerformBackOnSubmit = aPreventPerformBackOnSubmit;
    }

    public void setDialogResultListener(OnDialogResultListener aDialogResultListener) {
        mDialogResultListener = aDialogResultListener;
    }

    public OnDialogResultListener getDialogResultListener() {
        return mDialogResultListener;
    }

    public WizardElement.SubmitContext getSubmitContext() {
        return submitContext;
    }

    public String getListItemOpenId() {
        return notif_id;
    }

    public void setListItemOpenId(String notif_id) {
        this.notif_id = notif_id;
    }

    public Map<String, String> getCrossEnrichmentFilterValues() {
        return mCrossEnrichmentFilterValues;
    }

    /**
     * Returns null both when no preset map was set and when the key is absent, so callers cannot
     * tell those two cases apart.
     */
    public String getUpdatingValue(String aKey) {
        if (mUpdatingValuesMap == null) {
            return null;
        } else {
            return mUpdatingValuesMap.get(aKey);
        }
    }

    public void setUpdatingValuesMap(Map<String, String> aUpdatingValuesMap) {
        mUpdatingValuesMap = aUpdatingValuesMap;
    }

    public Map<String, String> getUpdatingValuesMap() {
        return mUpdatingValuesMap;
    }

    /**
     * Builds a typed data model from the preset string for aKey, or returns null when there is no
     * preset. For example, with presets {"owner": "42", "owner_name": "Main office"} and type
     * ENTITY_ITEM the result has id "42" and name "Main office". With SINGLE_LINE_TEXT and aLangId
     * 3 the result holds one locale entry (3, "42"), and with DATE_TIME it is a string model
     * holding "42".
     */
    public IFormDataModel getUpdatingData(FormFieldModel.TypeName aType, String aKey, Long aLangId) {
        String value = getUpdatingValue(aKey);
        if (value == null) {
            return null;
        }
        if (aType == FormFieldModel.TypeName.TYPEABLE_ENTITY_ITEM || aType == FormFieldModel.TypeName.ENTITY_ITEM) {
            EntityFormDataModel nameIdModel = new EntityFormDataModel();
            nameIdModel.setId(value);
            String name = getUpdatingValue(aKey + NAME_SUFFIX);
            // A missing name entry gives the empty string, not null, so the entity model always
            // has a non-null name.
            if (name != null) {
                nameIdModel.setName(name);
            } else {
                nameIdModel.setName("");
            }
            return nameIdModel;
        } else if (aType == FormFieldModel.TypeName.SINGLE_LINE_TEXT || aType == FormFieldModel.TypeName.MULTI_LINE_TEXT) {
            TextLocaleFormDataModel textFieldModel = new TextLocaleFormDataModel();
            List<StringMultilocaleDataContainer> valuesList = new ArrayList<>();
            // Text fields get exactly one locale entry, tagged with aLangId exactly as the caller
            // passed it.
            valuesList.add(new StringMultilocaleDataContainer(aLangId, value));
            textFieldModel.setValue(valuesList);
            return textFieldModel;
        } else if (aType == FormFieldModel.TypeName.DATE_TIME) {
            StringFormDataModel dateTimeModel = new StringFormDataModel();
            dateTimeModel.setValue(value);
            return dateTimeModel;
        }
        // Every other field type gives null, the same answer as a missing preset.
        return null;
    }

    /**
     * Builds a new list on each call: additional filters first, then pass-through filters.
     * Duplicates between the two lists are kept; with 2 additional and 1 pass-through filter the
     * result has 3 items. Null or empty sources add nothing, so the result is never null.
     */
    public List<FilterItem> getAdditionalFilters() {
        List<FilterItem> filtersList = new ArrayList<>();
        if(CollectionsUtils.isNotEmpty(additionalFilters)) {
            filtersList.addAll(additionalFilters);
        }
        if(CollectionsUtils.isNotEmpty(mPassThroughFilters)){
            filtersList.addAll(mPassThroughFilters);
        }
        return filtersList;
    }

    public List<IStyle> getAdditionalStyles() {
        return additionalStyles;
    }

    /**
     * Creates the list only when none exists. Otherwise it appends to the existing list, which may
     * be the one handed to Builder.setAdditionalStyles, so that caller's list grows too.
     */
    public void addAdditionalStyles(IStyle... additionalStyles) {
        if (this.additionalStyles == null) {
            this.additionalStyles = new ArrayList<>();
        }
        this.additionalStyles.addAll(Arrays.asList(additionalStyles));
    }

    public String getInitialSearchString() {
        return mInitialSearchString;
    }

    public List<FilterItem> getPassThroughFilters() {
        // Returns an empty list instead of null, otherwise the stored list itself, so changes made
        // by callers go into this instance's filters.
        return mPassThroughFilters == null ? Collections.emptyList() : mPassThroughFilters;
    }

    public KAction<Map<String, IFormDataModel>> getHiddenEntitiesAction() {
        return mHiddenEntitiesAction;
    }

    public IViewType<?> getResultViewType() {
        return resultViewType;
    }

    public IFormFieldModel getFormFieldModel() {
        return formFieldModel;
    }

    public boolean isRootDialog() {
        return isRootDialog;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so a
     * setter called on it changes what every later caller of empty() receives.
     */
    public static Parameters empty() {
        if (EMPTY == null) {
            EMPTY = new Parameters();
        }
        return EMPTY;
    }

    public Parameters() {
    }

    public static final Parcelable.Creator<Parameters> CREATOR = new Parcelable.Creator<Parameters>() {
        @Override
        public Parameters createFromParcel(Parcel in) {
            return new Parameters(in);
        }

        @Override
        public Parameters[] newArray(int size) {
            return new Parameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor and must stay in step
        // with it.
        dest.writeString(itemId);
        dest.writeBundle(specificData);
        dest.writeString(title);
        dest.writeString(menuItemId);
        dest.writeString(autocompleteText);
        dest.writeTypedList(additionalFilters);
        if(languageId == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeLong(languageId);
        }
        dest.writeTypedList(mPassThroughFilters);
        // Booleans are written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isRootDialog ? 1 : 0));
        dest.writeString(mInitialSearchString);
        dest.writeByte((byte) (shouldLoadData ? 1 : 0));
        dest.writeString(notif_id);
        dest.writeString(itemIdToPassIfNeeded);
    }

    /**
     * Puts a null value into aDataModelsMap for every preset key, including the NAME_SUFFIX keys,
     * and overwrites any value already stored under those keys. Nothing happens when no preset map
     * is set.
     */
    public void fillDataModelsMapByNull(HashMap<String, IFormDataModel> aDataModelsMap) {
        if (mUpdatingValuesMap != null) {
            for (String key : mUpdatingValuesMap.keySet()) {
                aDataModelsMap.put(key, null);
            }
        }
    }


    /**
     * Collects the values for a Parameters instance; each setter returns the builder so calls can
     * be chained before build(). Its defaults match the outer class: VIEW state and shouldLoadData
     * true.
     */
    public static final class Builder {
        ViewState mViewState = ViewState.VIEW;
        String itemId;
        Bundle specificData;
        String title;
        String menuItemId;
        String autocompleteText;
        JsonElement context;
        Long languageId;
        boolean shouldLoadData = true;
        List<FilterItem> additionalFilters;
        List<IStyle> additionalStyles;
        KAction<Map<String, IFormDataModel>> mHiddenEntitiesAction;
        List<FilterItem> mPassThroughFilters;
        String mInitialSearchString;
        IViewType<?> resultViewType = null;
        private IFormFieldModel formFieldModel = null;
        boolean isRootDialog;
        SingleSubscriber<IItemIdentificable>  resultSubscriber;
        WizardElement.SubmitContext submitContext;
        String notif_id;
        Map<String, String> crossEnrichmentValues;
        boolean  shouldSendBackIdAndName;
        String itemIdToPassIfNeeded;
        private boolean mResetDefaultMarginPadding = false;
        private boolean mPreventPerformBackOnSubmit = false;

        /**
         * Reached only through Parameters.newBuilder().
         */
        private Builder() {
        }

        public Builder setShouldLoadData(boolean shouldLoadData) {
            this.shouldLoadData = shouldLoadData;
            return this;
        }
        public Builder setShouldSendBackIdAndName(boolean shouldSendBackIdAndName) {
            this.shouldSendBackIdAndName = shouldSendBackIdAndName;
            return this;
        }
        public Builder setItemIdToPassIfNeeded(String itemIdToPassIfNeeded) {
            this.itemIdToPassIfNeeded = itemIdToPassIfNeeded;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setViewState(ViewState mViewState) {
            this.mViewState = mViewState;
            return this;
        }

        public Builder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder specificData(Bundle specificData) {
            this.specificData = specificData;
            return this;
        }

        public Builder setSubmitContext(WizardElement.SubmitContext submitContext) {
            this.submitContext = submitContext;
            return this;
        }

        /**
         * Returns the builder's live bundle, not a copy, so callers can read it or add keys to it
         * before build().
         */
        public Bundle currentSpecificData(){
            return specificData;
        }

        public Builder setMenuItemId(String menuItemId) {
            this.menuItemId = menuItemId;
            return this;
        }

        public Builder setAutocompleteText(String autocompleteText) {
            this.autocompleteText = autocompleteText;
            return this;
        }

        public Builder setContext(JsonElement context) {
            this.context = context;
            return this;
        }

        public Builder setLanguageId(Long languageId) {
            this.languageId = languageId;
            return this;
        }

        public Builder setRootDialog(boolean rootDialog) {
            isRootDialog = rootDialog;
            return this;
        }

        /**
         * Replaces any filters set earlier instead of appending to them, so a second call discards
         * the first list.
         */
        public Builder addFilters(List<FilterItem> additionalFilters) {
            this.additionalFilters = additionalFilters;
            return this;
        }

        public Builder setAdditionalStyles(List<IStyle> styles) {
            this.additionalStyles = styles;
            return this;
        }

        /**
         * The action is carried through to Parameters unchanged and is never written to the
         * Parcel.
         */
        public Builder setHiddenEntitiesAction(KAction<Map<String, IFormDataModel>> aHiddenEntitiesAction) {
            this.mHiddenEntitiesAction = aHiddenEntitiesAction;
            return this;
        }


        public Builder setPassthroughFilters(List<FilterItem> aPassThroughFilters) {
            this.mPassThroughFilters = aPassThroughFilters;
            return this;
        }

        public Builder setInitialSearchString(String aInitialSearchString) {
            this.mInitialSearchString = aInitialSearchString;
            return this;
        }

        public Builder setResultSubscriber(SingleSubscriber<IItemIdentificable> aSubscriber) {
            this.resultSubscriber = aSubscriber;
            return this;
        }
        /**
         * Stored in the same field that Parameters exposes through getListItemOpenId and that is
         * written to the Parcel.
         */
        public Builder setListItemOpenId(String aNotifId) {
            this.notif_id = aNotifId;
            return this;
        }

        public Builder setCrossEnrichmentFilterValues(Map<String, String> aCrossEnrichmentFilterValues) {
            this.crossEnrichmentValues = aCrossEnrichmentFilterValues;
            return this;
        }

        public Builder setResultViewType(IViewType<?> aResultViewType) {
            resultViewType = aResultViewType;
            return this;
        }

        public Builder setFormFieldModel(IFormFieldModel aFormFieldModel) {
            formFieldModel = aFormFieldModel;
            return this;
        }

        public Builder setResetDefaultMarginPadding(boolean aResetDefaultMarginPadding) {
            mResetDefaultMarginPadding = aResetDefaultMarginPadding;
            return this;
        }

        public Builder setPreventPerformBackOnSubmit(boolean aPreventPerformBackOnSubmit) {
            mPreventPerformBackOnSubmit = aPreventPerformBackOnSubmit;
            return this;
        }

        /**
         * Filters are compared with FilterItem's equals and hashCode, so [A, B, A] becomes 2
         * items. The result is a new list, so the caller's list keeps its duplicates. Null or
         * empty lists are stored as given, and the builder can be reused because build() only
         * reads its fields.
         */
        public Parameters build() {
            // drop duplicate pass-through filters
            if (mPassThroughFilters != null && !mPassThroughFilters.isEmpty()) {
                this.mPassThroughFilters = Stream.of(mPassThroughFilters).distinct().toList();
            }
            return new Parameters(this);
        }
    }

}
