/*
 * Serves as the base for every form field view: it wraps a FormEntity (field model, data, hidden
 * and access flags) together with a ViewState, and it decides whether the field's root view is
 * shown. checkVisibility first applies the state, hidden and access rules and then the style
 * rules; those style rules read other fields' data through the owning Form. An optional table
 * layout element adds classifications, a media item id and OProperties, and a parent media item
 * holder supplies the parent item id and form data models. Subclasses expose their views by
 * implementing the nested SingleView or IDateFormView interfaces. Static helpers look up such
 * views across a list of FormViews.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.ValueItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.model.form.style.HideIfEmptyFieldsStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.IconMarginStyle;
import co.galtefen.alsma.data.model.form.style.ShowIfEmptyFieldsStyle;
import co.galtefen.alsma.data.model.form.style.ShowIfField;
import co.galtefen.alsma.data.model.form.style.ShowIfValue;
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle;
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.data.model.oproperty.OProperty;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.SynergyDimensionsParser;
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.usecase.event.model.IOwnerEventModel;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.ClickableHelper;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ViewUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must implement showTitleOnly. Unless they also implement SingleView or IDateFormView,
 * getRootView returns null and every visibility rule in checkVisibility is skipped.
 */
@SuppressWarnings("unused")
public abstract class FormView implements IOwnerEventModel {

    /**
     * Table layout element, when set, supplies the media item id and extra classifications, and
     * its OProperties replace the model's own.
     */
    private ITableLayoutElement mTableLayoutElement;
    /**
     * True between onAttach and onDetach or onDestroy; nothing else in this class changes it.
     */
    private boolean mAttached = false;
    /**
     * Protected so subclasses can read the first-from-top flag directly instead of through
     * isFirstViewFromTop.
     */
    protected boolean mFirst = false;
    /**
     * When true, checkVisibility ends by calling showTitleOnly after all visibility rules are
     * applied.
     */
    private boolean mShowTitleOnlyMode = false;
    /**
     * Lazy cache for isFieldLevelEditable; null means not yet computed. Once set it is never
     * reset, so classification changes made later are not seen.
     */
    private Boolean __isFieldLevelEditable = null;
    /**
     * Lazy cache for isInstantEditable, with the same one-time behaviour as the field-level flag
     * above.
     */
    private Boolean __isInstantEditable = null;
    /**
     * Parent holder; when set, it is the preferred source of the parent item id and of
     * getFormDataModels.
     */
    private IMediaItemInfoHolder mParentMediaItemInfoHolder = null;
    private boolean mIsLast = false;
    /**
     * Notified when instant-edit data changes. It also gates whether onInstantEditInitData takes a
     * snapshot at all.
     */
    private IInstantEditableListener mInstantEditableListener = null;
    /**
     * Copy of the submit data taken at the last instant-edit baseline, compared against the live
     * data in isInstantEditableDataChanges; null when there was no data to copy.
     */
    IFormDataModel beforeInstantEditableSubmitData = null;
    private IAdvancedAddressableFormView mParentAAFormView = null;
    /**
     * Final, so the model, data and hidden/access flags always come from the entity given at
     * construction.
     */
    private final FormEntity mEntity;
    /**
     * Defaults to VIEW when the single-argument constructor is used.
     */
    private ViewState mState = ViewState.VIEW;
    /**
     * Empty means no language is chosen; getEmptyStateValue then falls back to language id 1.
     */
    private Optional<LangsEntity> mCurrentLangsEntity = Optional.empty();

    public FormView(final FormEntity aFormEntity) {
        this.mEntity = aFormEntity;
    }

    /**
     * The state is only stored here; visibility is not applied until setState or updateView calls
     * checkVisibility.
     */
    public FormView(final FormEntity aFormEntity, final ViewState aState) {
        this.mEntity = aFormEntity;
        mState = aState;
    }

    public boolean isLast() {
        return mIsLast;
    }

    public void setLast(boolean aIsLast) {
        mIsLast = aIsLast;
    }

    public boolean isAttached() {
        return mAttached;
    }

    public void setShowTitleOnlyMode(boolean aShowTitleOnlyMode) {
        this.mShowTitleOnlyMode = aShowTitleOnlyMode;
    }

    public boolean isShowTitleOnlyMode() {
        return mShowTitleOnlyMode;
    }

    /**
     * May return null; every style handler below returns early in that case and leaves visibility
     * unchanged.
     */
    protected Form getForm() {
        return mEntity.getForm();
    }

    /**
     * Matches on symbolic name only when aValue is null or the classification has no string value;
     * otherwise the string values must also be equal. For example, ("instant_editable", null) is
     * true if any classification has that name. A null or empty list gives false.
     */
    public boolean isClassificationPresent(final String aClassificationName, final String aValue) {
        List<Classification> list = getClassificationList();

        if (CollectionsUtil.isNotEmpty(list))
            return Stream.of(list)
                    .filter(classification -> {
                        return aClassificationName.equals(classification.getClassificationSymbolicName())
                                && (aValue == null || classification.getValueAsString() == null || aValue.equals(classification.getValueAsString()));
                    })
                    .findFirst().isPresent();

        return false;
    }

    /**
     * Null when no table layout element is set, which makes the static lookups below skip this
     * view.
     */
    public String getMediaItemId() {
        if (getTableLayoutItem() != null)
            return getTableLayoutItem().getMediaItemId();

        return null;
    }

    public Classification getClassificationFromHierarchy(final String aClassificationSN) {
        return Classification.Companion.getClassificationFromList(getClassificationList(), aClassificationSN);
    }

    /**
     * Combines the model's hierarchy and the table element's classifications, hierarchy first.
     * With 3 hierarchy entries and 2 table entries, a new list of 5 is built. For AD_SPACE fields
     * the hierarchy is ignored and only the table element's list is used. Returns null when
     * neither source applies.
     */
    public List<Classification> getClassificationList() {
        List<Classification> list = null;
        if ((getModel().getClassificationsHierarchy() != null)
                && (FormFieldModel.TypeName.getTypeByName(getModel().getRealModel().getTypeName().getType()) != FormFieldModel.TypeName.AD_SPACE)) {

            if (getTableLayoutItem() != null && getTableLayoutItem().getClassifications() != null) {
                list = new ArrayList<>(getModel().getClassificationsHierarchy().size() + getTableLayoutItem().getClassifications().size());
                list.addAll(getModel().getClassificationsHierarchy());
                list.addAll(getTableLayoutItem().getClassifications());
            } else {
                list = getModel().getClassificationsHierarchy();
            }
        } else if (getTableLayoutItem() != null) {
            list = getTableLayoutItem().getClassifications();
        }

        return list;
    }

    /**
     * Computed once from the "field_level_editable" classification, whatever its value.
     */
    boolean isFieldLevelEditable() {
        if (__isFieldLevelEditable == null) {
            __isFieldLevelEditable = isClassificationPresent("field_level_editable", null);
        }

        return __isFieldLevelEditable;
    }

    public boolean isInstantEditable() {
        if (__isInstantEditable == null) {
            __isInstantEditable = isClassificationPresent("instant_editable", null);
        }

        return __isInstantEditable;
    }

    public Optional<LangsEntity> getCurrentLangsEntity() {
        return mCurrentLangsEntity;
    }

    public void setCurrentLangsEntity(Optional<LangsEntity> aCurrentLangsEntity) {
        mCurrentLangsEntity = aCurrentLangsEntity;
    }

    /**
     * Empty when no LangsEntity is set; otherwise holds that entity's id.
     */
    public Optional<Long> getCurrentLanguageId() {
        return mCurrentLangsEntity.map(LangsEntity::getId);
    }

    /**
     * Calls checkVisibility right away, so a state change is reflected on the root view
     * immediately.
     */
    public void setState(final ViewState aState) {
        mState = aState;
        checkVisibility();
    }

    /**
     * Base answer is false; subclasses may override it to report that their content depends on the
     * state.
     */
    public boolean shouldConsiderState() {
        return false;
    }

    /**
     * @param aIsFirst
     * Признак того что данный FormView является первым FormView сверху
     */
    public void setIsFirst(boolean aIsFirst) {
        mFirst = aIsFirst;
    }

    /**
     * @return Возвращает признак того что данный FormView является первым FormView сверху
     */
    public boolean isFirstViewFromTop() {
        return mFirst;
    }

    public final FormFieldModelProxy getModel() {
        return mEntity.getModel();
    }

    protected IFormDataModel getData() {
        return mEntity.getData();
    }

    public ViewState getState() {
        return mState;
    }

    /**
     * Re-applies the current state, which reruns every visibility rule against the latest data of
     * the other fields.
     */
    void updateView() {
        setState(mState);
    }

    /**
     * A SingleView is asked for its view with a null parent, and a date view gives its title view.
     * Any other subclass has no root view here.
     */
    protected View getRootView() {
        if (this instanceof FormView.SingleView) {
            return ((FormView.SingleView) this).getView(null);
        } else if (this instanceof IDateFormView) {
            return ((IDateFormView) this).getTitleView();
        }
        return null;
    }

    public void refreshView() {
        // default implementation
    }

    protected abstract void showTitleOnly();

    public void onBeforeRefreshView() {
        // default implementation
    }

    /**
     * Applies the hidden flag or the per-state model switch first, then the access flag, then the
     * four style handlers. The view is always re-evaluated from scratch, never left as it was.
     */
    protected void checkVisibility() {
        View v = getRootView();
        boolean isHiddenField = getFormEntity().isHidden();

        if (v != null) {
            if ( isHiddenField ) {
                v.setVisibility(View.GONE);
            } else {
                // Each state shows the view only when the model allows that state, for example
                // EDIT needs isAtEdit.
                switch (mState) {
                    case VIEW:
                        if (getModel().isAtView()) {
                            v.setVisibility(View.VISIBLE);
                        } else {
                            v.setVisibility(View.GONE);

                        }
                        break;
                    case EDIT:
                        if (getModel().isAtEdit()) {
                            v.setVisibility(View.VISIBLE);
                        } else {
                            v.setVisibility(View.GONE);
                        }
                        break;
                    case ADD:
                        if (getModel().isAtNew()) {
                            v.setVisibility(View.VISIBLE);
                        } else {
                            v.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            // Lack of field access hides the view after the state check, whatever the state
            // allowed.
            if ( getFormEntity().isAccessFieldVisibility() == false ) {
                v.setVisibility(View.GONE);
            }

            // Each handler sets visibility outright when its style applies, so the last applicable
            // handler decides. For example, a hidden field with ShowIfEmptyFields whose fields are
            // all empty ends up VISIBLE.
            handleHideIfStyle(v);
            handleShowIfStyle(v);
            handleShowIfFieldAndValueStyles(v);
            handleDependsOnWithValues(v);
        }
        // Runs even when there is no root view, so title-only mode does not depend on the view
        // lookup.
        if (isShowTitleOnlyMode()) showTitleOnly();
    }

    /**
     * Hides the view when none of the listed fields has data and shows it as soon as one does; the
     * loop stops at the first field with data. An empty field list counts as all empty, which
     * gives GONE.
     */
    private void handleHideIfStyle(View v) {
        HideIfEmptyFieldsStyle hideIfEmptyFieldsStyle = getModel().getHideIfEmptyFields();
        if (hideIfEmptyFieldsStyle == null) return;
        Form form = getForm();
        if (form == null) return;
        boolean areAllFieldsEmpty = true;
        for (String fieldName : hideIfEmptyFieldsStyle.getFieldNames()) {
            areAllFieldsEmpty = !form.fieldHasData(fieldName);
            if (!areAllFieldsEmpty) break;
        }
        if (areAllFieldsEmpty) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inverse of handleHideIfStyle: shown only while every listed field is empty, and shown when
     * the list is empty.
     */
    private void handleShowIfStyle(View v) {
        ShowIfEmptyFieldsStyle showIfEmptyFieldsStyle = getModel().getShowIfEmptyFields();
        if (showIfEmptyFieldsStyle == null) return;
        Form form = getForm();
        if (form == null) return;
        boolean areAllFieldsEmpty = true;
        for (String fieldName : showIfEmptyFieldsStyle.getFieldNames()) {
            areAllFieldsEmpty = !form.fieldHasData(fieldName);
            if (!areAllFieldsEmpty) break;
        }
        if (areAllFieldsEmpty) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Maps status words to fixed id strings, so a ShowIfValue may name a status word while the
     * referenced field stores the matching id.
     */
    private static final Map<String, String> sHardCodedStatuses = new HashMap<>();
    static {
        sHardCodedStatuses.put("rejected", "2882303763249992789");
        sHardCodedStatuses.put("approved", "2882303763249991784");
        sHardCodedStatuses.put("pending", "2882303763249989424");
        sHardCodedStatuses.put("review", "2882303763250216614");
        sHardCodedStatuses.put("draft", "2882303763249988565");
    }

    /**
     * Applies only when both ShowIfField and ShowIfValue are set and a form exists. ShowIfField
     * names the field to read, and ShowIfValue is the value it must hold.
     */
    private void handleShowIfFieldAndValueStyles(View v) {
        ShowIfField showIfField = getModel().getShowIfField();
        if (showIfField == null) return;
        ShowIfValue showIfValue = getModel().getShowIfValue();
        if (showIfValue == null) return;
        Form form = getForm();
        if (form == null) return;
        // Plain field data is tried first. When no raw value is stored, the id of an entity picked
        // in the referenced field's submit data is used instead.
        String selectedValue = form.getFieldsData().get(showIfField.getValue());
        if (selectedValue == null) {
            FormView formView = form.getFormView(showIfField.getValue());
            if (formView instanceof HasSubmitData) {
                IFormDataModel submitData = ((HasSubmitData) formView).getSubmitData();
                if (submitData instanceof EntityFormDataModel) {
                    selectedValue = ((EntityFormDataModel) submitData).getId();
                }
            }
        }
        // Shown when the selected value equals the configured value, or equals the id mapped to
        // it. For example, a configured "approved" matches a field holding the id listed for
        // "approved". A missing value always hides the view.
        if (selectedValue != null) {
            if (selectedValue.equals(showIfValue.getValue())) {
                v.setVisibility(View.VISIBLE);
            } else if (selectedValue.equals(sHardCodedStatuses.get(showIfValue.getValue()))) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only if every usable condition holds: the top form view whose model id equals the
     * parsed condition id must have the condition's value id in its data. Conditions with a null
     * id or value id are skipped. If no top view matches, the flag stays true and the view is
     * shown. The id goes through Long.parseLong, so a non-numeric id throws NumberFormatException.
     */
    private void handleDependsOnWithValues(View v) {
        List<FormFieldModel.DependsOnWithValues> dependsOnWithValues = getModel().getDependsOnWithValues();
        if (CollectionsUtil.isEmpty(dependsOnWithValues)) return;
        Form form = getForm();
        if (form == null) return;
        boolean areAllFieldsEmpty = true;
        for (FormFieldModel.DependsOnWithValues dependsOnWithValue : dependsOnWithValues) {
            String dependsOnId = dependsOnWithValue.getId();
            String dependsOnValueId = dependsOnWithValue.getValueId();
            if (dependsOnId == null || dependsOnValueId == null) continue;
            for (FormView topFormView : form.getTopFormViews()) {
                if (Long.parseLong(dependsOnId) == topFormView.getModel().getId()) {
                    areAllFieldsEmpty &= form.hasFieldValueIdInData(topFormView.getModel().getDataName(), dependsOnWithValue.getValueId());
                }
            }
        }
        v.setVisibility(areAllFieldsEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Same state check as canVisible but without the access flag; a null model gives false.
     */
    protected boolean doesModelSupportCurrentState() {
        FormFieldModelProxy model = getModel();
        if (model == null)
            return false;
        if (mState == ViewState.ADD && getModel().isAtNew() || (mState == ViewState.EDIT && getModel().isAtEdit()) || (mState == ViewState.VIEW && getModel().isAtView()))
            return true;
        else
            return false;
    }

    /**
     * Outside VIEW state the title is always shown. In VIEW it is shown only when neither the
     * hide-label style nor the invisible-label flag is set.
     */
    public boolean hasTitle() {
        return !getFormEntity().isUsedHideLabelStyle() && !getModel().isLabelIsInvisible() || getState() != ViewState.VIEW;
    }

    /**
     * Reflects only the entity's data, not any submit data a subclass may hold.
     */
    public boolean hasData() {
        return getData() != null;
    }

    public FormEntity getFormEntity() {
        return mEntity;
    }

    public  void onAfterSetDataForFormView(final String aDataName, final ScreenCommunication aScreenCommunication) {
        // Default implementation
    }

    public  void onAutocompleteCreateNewClick() {
        // Default implementation
    }

    public void onAttach() {
        mAttached = true;
    }

    public void onDetach() {
        mAttached = false;
    }

    public void onDestroy() {
        mAttached = false;
    }

    /**
     * Requires field access plus a state the model allows. The hidden flag and style rules are not
     * considered, so this can be true while checkVisibility hides the view.
     */
    public boolean canVisible() {
        if ( getFormEntity().isAccessFieldVisibility() ) {
            if ( mState != null &&
                    (mState == ViewState.ADD) && getModel().isAtNew() ||
                    (mState == ViewState.EDIT) && getModel().isAtEdit() ||
                    (mState == ViewState.VIEW) && getModel().isAtView() ) {
                return true;
            }
        }
        return false;
    }

    public void setTableLayoutElement(ITableLayoutElement aTableLayoutElement) {
        mTableLayoutElement = aTableLayoutElement;
    }

    public ITableLayoutElement getTableLayoutItem() {
        return mTableLayoutElement;
    }

    public void setParentMediaItemInfoHolder(IMediaItemInfoHolder aParentMediaItemInfoHolder) {
        mParentMediaItemInfoHolder = aParentMediaItemInfoHolder;
    }

    protected IMediaItemInfoHolder getParentMediaItemInfoHolder() {
        return mParentMediaItemInfoHolder;
    }

    /**
     * Prefers the parent holder's id; without a holder it falls back to the form's item id, or
     * null when there is no form or item id.
     */
    public String getParentItemId() {
        if (mParentMediaItemInfoHolder == null) {
            if (getForm() != null && getForm().getItemId() != null) {
                return getForm().getItemId();
            }
            return null;
        } else
            return mParentMediaItemInfoHolder.getId();
    }

    public void setInstantEditableListener(IInstantEditableListener aInstantEditableListener) {
        mInstantEditableListener = aInstantEditableListener;
    }

    /**
     * The listener pulls whatever it needs from this view, so subclasses call this after updating
     * their submit data.
     */
    protected void onInstantEditDataChanged() {
        if (mInstantEditableListener != null)
            mInstantEditableListener.setDataToSubmit(this);
    };

    /**
     * Snapshots only when a listener is set and this view has submit data. The copy keeps later
     * edits to the live data from changing the baseline.
     */
    protected void onInstantEditInitData() {
        if (mInstantEditableListener != null && this instanceof HasSubmitData) {
            if (((HasSubmitData)this).getSubmitData() != null) {
                beforeInstantEditableSubmitData = ((HasSubmitData)this).getSubmitData().copy();
            } else
                beforeInstantEditableSubmitData = null;
        }
    };

    /**
     * After a submit, the current submit data becomes the new baseline for change detection.
     */
    public void onInstantEditableSubmit() {
        onInstantEditInitData();
    }

    /**
     * False without a listener or without current submit data. With current data but no baseline
     * it is true; otherwise it is the negation of isEqual, so an edited value after
     * onInstantEditableSubmit gives true.
     */
    public boolean isInstantEditableDataChanges() {
        boolean isDataChanged = false;
        if (mInstantEditableListener != null) {
            if (this instanceof HasSubmitData && ((HasSubmitData)this).getSubmitData() != null) {
                if (beforeInstantEditableSubmitData == null)
                    isDataChanged = true;
                else
                    isDataChanged = ! beforeInstantEditableSubmitData.isEqual(((HasSubmitData)this).getSubmitData());
            }
        }

        return isDataChanged;
    }

    /**
     * Base returns null; subclasses may override it to add extra named data models to the
     * submission.
     */
    public Map<String, IFormDataModel> getSubmitAdditionalData() {
        return null;
    }

    public  void onFinishUpdate(ScreenCommunication aScreenCommunication) {
        // Default implementation
    }

    /**
     * Switches the root view's width to WRAP_CONTENT for horizontal groups; nothing changes if the
     * view has no layout params yet.
     */
    public void updateAsChildForHorizontalGroup() {
        View rootView = getRootView();
        if( rootView == null ) return;
        ViewGroup.LayoutParams childLV = rootView.getLayoutParams();
        if ( childLV != null ) {
            childLV.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.setLayoutParams(childLV);
        }
    }

    /**
     * Wraps the height and clears the minimum height of every descendant, including TextView's own
     * min height, so flexible content can shrink below the sizes set earlier.
     */
    public void updateAsChildForContentFlexibleGroup() {
        View rootView = getRootView();
        if( rootView == null ) return;
        ViewGroup.LayoutParams childLV = rootView.getLayoutParams();
        if ( childLV != null ) {
            childLV.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.setLayoutParams(childLV);
        }
        // reset minimum height of all child views
        if ( rootView instanceof ViewGroup && ((ViewGroup) rootView).getChildCount() > 0 ) {
            for ( View v : ViewUtils.getAllChildren(rootView) ) {
                v.setMinimumHeight(0);
                if ( v instanceof TextView ) {
                    ((TextView) v).setMinHeight(0);
                }
            }
        }
    }

    /**
     * Разрешает ли элемент перехватывать на нем clickable логику
     */
    public Boolean canOverrideClickListener(View aView) {
        // Base answer is always TRUE; subclasses may override it to keep their own click handling.
        return Boolean.TRUE;
    }

    public void setUnlockDependency(long aId, boolean aIsLocked) {
        // default implementation
    }

    /**
     * Uses the model's IconMarginStyle when present, otherwise the static default margin.
     */
    protected void applyIconMargin(AbsImageView aImageView) {
        FormEntity formEntity = getFormEntity();
        IconMarginStyle style = (IconMarginStyle) formEntity.getModel()  .getStyle(IconMarginStyle.class).orElse(null);
        FormView.applyIconMargin(aImageView, style);
    }

    /**
     * Without a style, and only when the image has margin layout params, the end margin is set
     * from the parsed "12px" dimension, resolved against the screen width.
     */
    public static void applyIconMargin(AbsImageView aImageView, IconMarginStyle aStyle) {
        if (aStyle != null) {
            aStyle.applyStyle(aImageView);
        } else {
            if ( ! (aImageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) ) return;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) aImageView.getLayoutParams();
            SynergyDimension sd = SynergyDimensionsParser.INSTANCE.parseDimension( "12px" );
            Point p = DeviceUtils.getScreenSize( aImageView.getContext() );
            lp.setMarginEnd( sd.getValue(aImageView.getContext(), p.x, 0) );
        }
    }

    /**
     * True if any of the model's styles is a FlexibleContentStyle.
     */
    protected boolean hasContentFlexibleStyle() {
        return Stream.of( getModel().getStyles() ).anyMatch( st -> st instanceof FlexibleContentStyle );
    }

    public void setMediaItemMode(ClassificationValueConstants.ModeID aModeID) {
        // default implementation
    }

    public void setParentAdvancedAddressableFormView(IAdvancedAddressableFormView aParentAAFormView) {
        mParentAAFormView = aParentAAFormView;
    }

    protected IAdvancedAddressableFormView getParentAdvancedAddressableFormView() {
        return mParentAAFormView;
    }

    public void applyParentFormViewStyles(List<? extends IStyle> aParentFormViewStyles) {
        // Default implementation
    }

    /**
     * A view without a form counts as on top.
     */
    public boolean isTopOnFragmentStack() {
        return getForm() == null || getForm().isTopOnFragmentStack();
    }

    /**
     * The table element's OProperties fully replace the model's when an element is set, even if
     * they are empty.
     */
    public List<OProperty> getOProperties() {
        if (getTableLayoutItem() == null) {
            return getModel().getOProperties();
        }
        return getTableLayoutItem().getOProperties();
    }

    /**
     * Maps media item id to view for every view carrying the classification. A top-level view with
     * no media item id is skipped before the group check, so such a group's children are never
     * examined. Group children are checked one level deep, and date views contribute their title
     * view.
     */
    public static HashMap<String, View> getViewsByClassification(String aClsName, final String aValue, List<FormView> aFormViewList) {
        HashMap<String, View> viewsByClassification = new HashMap<>();
        for (FormView formView : aFormViewList) {
            String actionItemId = formView.getMediaItemId();
            if (actionItemId == null) continue;

            if (formView instanceof FormView.SingleView && formView.isClassificationPresent(aClsName, aValue)) {
                viewsByClassification.put(actionItemId, ((FormView.SingleView) formView).getView(null));
            } else if (formView instanceof GroupItemFormView) {
                for (FormView formInGroup : ((GroupItemFormView) formView).getChildFormViews()) {
                    actionItemId = formInGroup.getMediaItemId();
                    if (formInGroup instanceof FormView.SingleView && formInGroup.isClassificationPresent(aClsName, aValue)) {
                        viewsByClassification.put(actionItemId, ((FormView.SingleView) formInGroup).getView(null));
                    }
                }
            } else if (formView instanceof IDateFormView && formView.isClassificationPresent(aClsName, aValue)) {
                viewsByClassification.put(actionItemId, ((IDateFormView) formView).getTitleView());
            }
        }
        return viewsByClassification;
    }

    /**
     * Returns the first view whose media item id matches; a top-level match wins and has no side
     * effect. A match inside a group also hides or shows that child's entity for HIDE_ITEM or
     * SHOW_ITEM. Returns null if nothing matches or the match is neither a SingleView nor a date
     * view.
     */
    public static View getViewByMediaItemId(String aDestinationItemId, EventModelType.Type aEMType, List<FormView> aFormViewList) {
        FormView formViewAction = null;
        for (FormView formView : aFormViewList) {
            if (formView.getMediaItemId() != null && formView.getMediaItemId().equals(aDestinationItemId)) {
                formViewAction = formView;
                break;
            } else if (formView instanceof GroupItemFormView) {
                for (FormView formInGroup : ((GroupItemFormView) formView).getChildFormViews()) {
                    if (formInGroup.getMediaItemId() != null && formInGroup.getMediaItemId().equals(aDestinationItemId)) {
                        formViewAction = formInGroup;
                        if (aEMType == EventModelType.Type.HIDE_ITEM) {
                            formViewAction.getFormEntity().hide();
                        } else if (aEMType == EventModelType.Type.SHOW_ITEM) {
                            formViewAction.getFormEntity().show();
                        }
                        break;
                    }
                }
                if (formViewAction != null) {
                    break;
                }
            }
        }
        if (formViewAction instanceof FormView.SingleView) {
            return ((FormView.SingleView) formViewAction).getView(null);
        } else if (formViewAction instanceof IDateFormView) {
            return ((IDateFormView) formViewAction).getTitleView();
        }

        return null;
    }

    /**
     * Uses the plain string value when no multi-language value exists. Otherwise it searches the
     * JSON array for the entry whose "lang_id" equals the current language id, defaulting to 1.
     * For example, with language 2 it returns "value" of the entry whose lang_id is "2", or null
     * if none matches.
     */
    protected String getEmptyStateValue() {
        Classification classification = getClassificationFromHierarchy("empty_state_value");
        if (classification != null) {
            if (classification.getValueML() != null || classification.getValueAsString() != null) {
                if (classification.getValueAsString() != null && classification.getValueML() == null) {
                    return classification.getValueAsString();
                } else {
                    Long langId = getCurrentLanguageId().orElse(null);
                    if (langId == null) langId = 1L;
                    JsonArray array = classification.getValueML().getAsArray();
                    if (array != null) {
                        for (JsonElement item : array) {
                            if (item instanceof JsonObject) {
                                JsonObject jo = (JsonObject)item;
                                if (jo.get("lang_id").getAsString().equals(langId.toString())) {
                                    return jo.get("value").getAsString();
                                }
                            }
                        }
                    }
                }

            }
        }

        return null;
    }

    /**
     * Gets the event model classifications from ClickableHelper, then tries to add the parent item
     * id to primary-context function models.
     */
    public List<EventModelClassification> getEMClassificationList() {
        List<EventModelClassification> classifications =  ClickableHelper.INSTANCE.getEMClassificationList(this);
        tryAddValueToPrimaryContextEM(classifications);
        return classifications;
    }

    /**
     * Does nothing without a parent item id. Otherwise, each FUNCTION classification whose value
     * type is PRIMARY_CONTEXT_ITEM gets a VALUE child model holding that id.
     */
    public void tryAddValueToPrimaryContextEM(List<EventModelClassification> aClassifications) {
        if (getParentItemId() != null) {
            if (aClassifications != null) {
                Stream.of(aClassifications).forEach( ec -> {
                    EventModelClassification emClassification = ec.getClassificationByTypeAndValueType(EventModelType.Type.FUNCTION, EventModelType.Type.PRIMARY_CONTEXT_ITEM);
                    if (emClassification != null) emClassification.createAddChildModelByClassSn(EventModelType.Type.VALUE, getParentItemId());
                } );
            }
        }
    }

    public enum FillRequestType {
        AUTOCOMPLETE,
        STRUCTURED_SEARCH
    }

    /**
     * Implemented by views that produce one data model for submission; instant-edit tracking and
     * the show-if-field entity fallback both rely on it.
     */
    public interface HasSubmitData {
        IFormDataModel getSubmitData();
    }

    /**
     * Variant for views that submit several data models, keyed by name.
     */
    public interface HasMultipleSubmitData {
        Map<String, IFormDataModel> getSubmitData();
    }

    public interface OnDateChangedListener {
        boolean onDateChange(Calendar aCalendar);
    }

    /**
     * Date views expose separate title and edit views; getRootView and the static lookups use the
     * title view as the root.
     */
    public interface IDateFormView {
        void setState(ViewState state);
        View getTitleView();
        View getEditView();
        void setOnEditOpenListener(OnEditOpenListener aOnEditOpenListener);
        boolean isEditShowed();
        void hideTitle();
        void hideEdit();
        boolean hasData();
        String getDataName();
        IFormDataModel getSubmitData();
        Date getViewDate();
    }

    public interface FillFormView {
        void setOnFillFormViewListener(OnFillFormViewListener aOnFillFormViewListener);
    }

    public interface OnFillFormViewListener {
        void onFill(FormView aFormView);
        void onActionClick(FormView aFormView);
        void invokeAutocomplete(String aUrl, Boolean aPrevUrl, FormView aFormView, boolean isAddFilter);

        void dismissAutocomplete(FormView aFormView);
        void setAutoSelectParams(HashMap<String, String> aParams);
    }

    public interface OnEditOpenListener {
        void onEditShow();
    }

    /**
     * getView is called with a null parent here, so implementations must handle being asked for
     * their view without a container.
     */
    public interface SingleView {
        View getView(final ViewGroup aParent);
    }

    public interface ComplexFilterHandler {
        void setCurrentActiveFilters(List<? extends ValueItem> aActiveFilters);
    }

    public interface MultiLanguageView extends Clearable {
        void onSaveData();
    }

    /**
     * Receives the view whose instant-edit data changed and reads its data from it.
     */
    public interface IInstantEditableListener {
        void setDataToSubmit(FormView aFormView);
    }

    /**
     * Shows a cancelable dialog with the message and a single OK button that dismisses it; the
     * button text comes from the app's string resources.
     */
    protected void showDialog(final CharSequence aMessage, Context aContext) {
        final IStringResources resources = App.getApplication(aContext).getStringResources();
        final AlertDialog.Builder builder = DeviceUtils.createAlertDialogBuilder(aContext);
        builder.setMessage(aMessage);
        builder.setPositiveButton(
                resources.getString(SR.ok_btn_text),
                (di, i) -> di.dismiss());
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Проверяет стиль RichText по умолчанию для переданного списка стилей
     */
    public void checkRichTextDefaultStyle(Context aContext, List<? extends IStyle> aStyles) {
        RichTextStyle.Companion.checkRichTextDefaultStyle(aContext, aStyles);
    }

    /**
     * Delegates to the parent holder and returns null when there is none.
     */
    @Override
    public Map<String, IFormDataModel> getFormDataModels() {
        if (mParentMediaItemInfoHolder == null) {
            return null;
        }
        return mParentMediaItemInfoHolder.getFormDataModels();
    }

}
