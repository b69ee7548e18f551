/*
 * Wraps one form field model in a FormFieldModelProxy and holds the field's data value, its parent
 * and its child entities, so a whole form can be built as a tree of these objects. Hidden and
 * hide-label flags are read from the model's styles once, in the constructor. Order-lead, fitting
 * property and fitting type styles are read on first use and cached. Setting data with
 * update=true, or calling updateData, notifies the data-set listener and then the child-data-set
 * listener. clone copies the child tree deeply with fresh proxies and re-parents every cloned
 * child to its cloned parent.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.model;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;
import co.galtefen.alsma.data.model.form.style.HiddenFieldStyle;
import co.galtefen.alsma.data.model.form.style.HideLabelStyle;
import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingProperty;
import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingType;
import co.galtefen.alsma.data.model.form.style.elements.ElementsOrderLead;
import co.galtefen.alsma.presentation.fragment.universal.form.Form;

import java.util.ArrayList;
import java.util.List;

public final class FormEntity implements Cloneable {

    /**
     * getModel returns this proxy, updateData stores the update model in it, and clone builds a
     * new proxy from its real and updated models.
     */
    private FormFieldModelProxy mModel;
    private IFormDataModel mData;
    /**
     * Set only through the setters below; nothing in this class reads these flags.
     */
    private boolean mIsDataFromExplore, mDataFromAutocomplete;
    private FormEntity mParent;
    private List<FormEntity> mChildFormFields;
    private Form mForm;

    private OnDataSetListener mOnDataSetListener;
    private OnChildDataSetListener mChildDataSetListener;

    /**
     * Filled from HiddenFieldStyle in the constructor; hide() and show() override that value
     * afterwards.
     */
    private boolean mUseHiddenFieldStyle = false;
    private boolean mUseHideLabelStyle = false;
    private boolean mShowLabelAsForChildView = false;

    private IFormDataModel mSavedData;

    private OnAccessFieldVisibilityListener mOnAccessFieldVisibilityListener;
    /**
     * Defaults to visible, so an entity whose visibility is never set counts as visible.
     */
    private boolean mAccessFieldVisibility = true;

    private String mDefaultValue = null;

    /**
     * Lazy caches for the three style getters: null means not looked up yet, NONE means looked up
     * and no style was found.
     */
    private ElementsOrderLead.Lead _orderLead;
    private ElementsFittingProperty.FittingProperty _fittingProperty;
    private ElementsFittingType.FittingType _fittingType;


    /**
     * The proxy starts with no update model. Both flags stay false when the style is absent or
     * reports that it is not hidden or needs no hiding.
     */
    public FormEntity(@NonNull FormFieldModel pFormFieldModel, Form pForm) {
        mModel = new FormFieldModelProxy(pFormFieldModel, null);
        mForm = pForm;
        mChildFormFields = new ArrayList<>();

        HiddenFieldStyle hiddenFieldStyle = getModel().getStyle(HiddenFieldStyle.class).orElse(null);
        mUseHiddenFieldStyle = hiddenFieldStyle != null && hiddenFieldStyle.isHidden();

        HideLabelStyle hideLabelStyle = getModel().getStyle(HideLabelStyle.class).orElse(null);
        mUseHideLabelStyle = hideLabelStyle != null && hideLabelStyle.needHide();
    }

    public boolean isHidden() {
        return mUseHiddenFieldStyle;
    }

    public void hide() {
        mUseHiddenFieldStyle = true;
    }

    public void show() {
        mUseHiddenFieldStyle = false;
    }

    public boolean isUsedHideLabelStyle() {
        return mUseHideLabelStyle;
    }

    public boolean isShowLabelAsForChildView(){
        return mShowLabelAsForChildView;
    }

    public void setShowLabelAsForChildView(boolean pShowLabelAsForChildView){
        mShowLabelAsForChildView = pShowLabelAsForChildView;
    }

    /**
     * Returns false and changes nothing when the list already contains the entity by equals.
     * Otherwise the child's parent is set to this entity and it receives this entity's current
     * data-set listener.
     */
    public boolean addChild(@NonNull FormEntity pFormField) {
        if (mChildFormFields == null) {
            mChildFormFields = new ArrayList<>();
        }

        if (mChildFormFields.contains(pFormField)) {
            return false;
        }

        mChildFormFields.add(pFormField);
        pFormField.setParent(this);
        // The listener is copied only when the child is added, so calling setOnDataSetListener on
        // this entity later does not reach children that were already added.
        pFormField.setOnDataSetListener(mOnDataSetListener);
        return true;
    }

    public Form getForm() {
        return mForm;
    }

    public void setForm(Form pForm) {
        mForm = pForm;
    }

    public FormEntity getParent() {
        return mParent;
    }

    public void setParent(FormEntity pParent) {
        mParent = pParent;
    }

    public List<FormEntity> getChildFormEntities() {
        return mChildFormFields;
    }

    public IFormDataModel getData() {
        return mData;
    }

    /**
     * With update=false the value is stored silently and no listener runs.
     */
    public void setData(IFormDataModel pData, boolean update) {
        mData = pData;
        if(update) onDataUpdated();
    }

    /**
     * Only the proxy's update model changes here; the listeners still receive the current mData,
     * which this call leaves as it was.
     */
    public void updateData(FormFieldUpdateModel pUpdateModel) {
        mModel.setUpdatedModel(pUpdateModel);
        onDataUpdated();
    }

    /**
     * The own data-set listener runs before the child-data-set listener, and both are skipped when
     * null.
     */
    private void onDataUpdated(){
        if (mOnDataSetListener != null) {
            mOnDataSetListener.onDataSet(mData);
        }

        if(mChildDataSetListener != null) {
            mChildDataSetListener.onChildDataSet(mData);
        }
    }

    /**
     * Example: with no ElementsOrderLead style, the cache becomes NONE and null is returned, and
     * later calls skip the style lookup. If the style exists but getValue returns null, the cache
     * stays null and the lookup repeats on the next call.
     */
    public ElementsOrderLead.Lead getOrderLead(){
        if(_orderLead == null){
            ElementsOrderLead orderLeadStyle = getModel().getStyle(ElementsOrderLead.class).orElse(null);
            if(orderLeadStyle == null){
                _orderLead = ElementsOrderLead.Lead.NONE;
            }else {
                _orderLead = orderLeadStyle.getValue();
            }
        }

        if(_orderLead == ElementsOrderLead.Lead.NONE) return null;
        else return _orderLead;
    }

    /**
     * Uses the same caching scheme as getOrderLead: a missing style is cached as NONE and reported
     * as null.
     */
    public ElementsFittingProperty.FittingProperty getElementsFittingProperty(){
        if(_fittingProperty == null){
            ElementsFittingProperty elementsFittingProperty = getModel().getStyle(ElementsFittingProperty.class).orElse(null);
            if(elementsFittingProperty == null){
                _fittingProperty = ElementsFittingProperty.FittingProperty.NONE;
            }else {
                _fittingProperty = elementsFittingProperty.getValue();
            }
        }

        if(_fittingProperty == ElementsFittingProperty.FittingProperty.NONE) return null;
        else return _fittingProperty;
    }

    /**
     * Uses the same caching scheme as getOrderLead, applied to ElementsFittingType.
     */
    public ElementsFittingType.FittingType getElementsFittingType(){
        if(_fittingType == null){
            ElementsFittingType fittingType = getModel().getStyle(ElementsFittingType.class).orElse(null);
            if(fittingType == null){
                _fittingType = ElementsFittingType.FittingType.NONE;
            }else {
                _fittingType = fittingType.getValue();
            }
        }

        if(_fittingType == ElementsFittingType.FittingType.NONE) return null;
        else return _fittingType;
    }

    public FormFieldModelProxy getModel() {
        return mModel;
    }

    public void setOnDataSetListener(OnDataSetListener pOnDataSetListener) {
        mOnDataSetListener = pOnDataSetListener;
    }

    public OnDataSetListener getOnDataSetListener(){
        return mOnDataSetListener;
    }

    /**
     * Returns the first direct child whose type name matches by identity, or null. Grandchildren
     * are not searched.
     */
    public FormEntity getChild(FormFieldModel.TypeName pTypeName) {
        for(FormEntity child : mChildFormFields){
            if(child.getModel().getTypeName() == pTypeName){
                return child;
            }
        }

        return null;
    }

    /**
     * Applied recursively to the children present at call time. A parent-level view can therefore
     * hear a data change in any descendant that already exists.
     */
    public void setChildDataSetListener(OnChildDataSetListener pChildDataSetListener){
        mChildDataSetListener = pChildDataSetListener;
        for (FormEntity child: mChildFormFields) {
            child.setChildDataSetListener(pChildDataSetListener);
        }
    }

    //----------------------------- Visibility callback -----------------------------//
    public void setOnAccessFieldVisibilityListener(OnAccessFieldVisibilityListener pOnAccessFieldVisibilityListener) {
        mOnAccessFieldVisibilityListener = pOnAccessFieldVisibilityListener;
    }

    public boolean isAccessFieldVisibility() {
        return mAccessFieldVisibility;
    }

    /**
     * The listener fires on every call, even when the value does not change.
     */
    public void setAccessFieldVisibility(boolean pAccessFieldVisibility) {
        mAccessFieldVisibility = pAccessFieldVisibility;
        if (mOnAccessFieldVisibilityListener != null) {
            mOnAccessFieldVisibilityListener.onAccessFieldVisibility(pAccessFieldVisibility);
        }
    }

    public void setDataFromExplore(boolean pDataFromExplore) {
        mIsDataFromExplore = pDataFromExplore;
    }

    public boolean isDataFromExplore() {
        return mIsDataFromExplore;
    }

    public void setDataFromAutocomplete(boolean pDataFromAutocomlete) {
        mDataFromAutocomplete = pDataFromAutocomlete;
    }

    public boolean isDataFromAutocomplete() {
        return mDataFromAutocomplete;
    }

    public interface OnDataSetListener {
        void onDataSet(IFormDataModel pFormDataModel);
    }

    public interface OnChildDataSetListener {
        void onChildDataSet(IFormDataModel pFormDataModel);
    }

    @Override
    public FormEntity clone() throws CloneNotSupportedException {
        // super.clone copies the fields shallowly, so the clone shares the original's data,
        // parent, form and listeners until they are reassigned below.
        FormEntity clone = (FormEntity) super.clone();
        // A new proxy keeps updateData on the clone from changing the original's model.
        clone.mModel = new FormFieldModelProxy(mModel.getRealModel(), mModel.getUpdatedModel());
        // This checks the reference copied from the original. The clone then gets its own list, so
        // adding children to it leaves the original's list alone.
        if(clone.mChildFormFields != null){
            clone.mChildFormFields = new ArrayList<>();
            for(FormEntity childItem : mChildFormFields){
                // addChild makes the clone the parent of each copied child and gives the child the
                // clone's data-set listener, which is the one copied from the original.
                clone.addChild(childItem.clone());
            }
        }
        return clone;
    }

    public interface OnAccessFieldVisibilityListener {
        void onAccessFieldVisibility(boolean pVisible);
    }

    public String getDefaultValue() {
        return mDefaultValue;
    }

    public void setDefaultValue(String pDefaultValue) {
        mDefaultValue = pDefaultValue;
    }
}
