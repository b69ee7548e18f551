/*
 * Keeps the editable list item's views in sync with an observable item, a dark-mode flag and a
 * remove listener, and writes user edits back to the item. Setters and item property callbacks OR
 * bits into mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and
 * clears those bits, and it updates only the views whose masks intersect them. Text watchers
 * installed on the first pass push EditText changes into item.setLabel and item.setValue, and the
 * minus icon's click goes through a numbered callback to the remove listener.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem;
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.generated.callback.OnClickListener;

public class FormViewListItemEditableBindingImpl extends FormViewListItemEditableBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Single click listener created with callback id 1; clicks on minus come back through
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback31;

    public FormViewListItemEditableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 views; the private constructor uses
        // index 0 as the root RelativeLayout, 1 as minus, 2 as label, 3 as text1 and 4 as an extra
        // View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FormViewListItemEditableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        // Tags are cleared once the views have been mapped into fields.
        this.label.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.minus.setTag(null);
        this.text1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing 0x40 replaces any earlier bits; because every mask
                // tested in executeBindings includes 0x40, the next pass refreshes all views and
                // reinstalls the hints, text watchers and click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 right after construction, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // changes nothing and returns false, so the caller knows this binding does not hold that
        // variable.
        if (190 == variableId) {
            setItem((ILocaleLabeledFormDataItem) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (282 == variableId) {
            setRemoveListener((ListFormView.EditableListItemViewHolder.RemoveClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ILocaleLabeledFormDataItem Item) {
        // Registers the item as observable slot 0, so its property changes arrive in onFieldChange
        // with localFieldId 0; setting a new item moves that registration to the new object.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        // Only the item is observed; this flag just sets bit 0x2, which executeBindings uses
        // through the 0x42 mask to recompute the four text and hint colors.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setRemoveListener(@Nullable ListFormView.EditableListItemViewHolder.RemoveClickListener RemoveListener) {
        // The listener is read at click time in _internalCallbackOnClick, and no mask in
        // executeBindings includes 0x4, so this bit drives no view update.
        this.mRemoveListener = RemoveListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(282);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ILocaleLabeledFormDataItem) object, fieldId);
        }
        return false;
    }
    /**
     * Turns an item property id into a dirty bit: 0 (the whole item) sets 0x1, 238 sets 0x8, 197
     * sets 0x10 and 372 sets 0x20. Returning true asks the base class for a rebind, and false
     * ignores the change. For example, 197 sets 0x10, which only the 0x51 mask matches, so only
     * the label text is rewritten.
     */
    private boolean onChangeItem(ILocaleLabeledFormDataItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 238) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 372) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the same lock the setters use, so a change that
            // arrives while views are being updated sets fresh bits and triggers another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ILocaleLabeledFormDataItem item = mItem;
        boolean darkModeEnable = mDarkModeEnable;
        int text1HintColor = 0;
        int labelTextColor = 0;
        int labelHintColor = 0;
        int text1TextColor = 0;
        java.lang.String itemLabel = null;
        int labelVisibility = 0;
        java.lang.String itemValue = null;
        ListFormView.EditableListItemViewHolder.RemoveClickListener removeListener = mRemoveListener;
        boolean itemNoLabel = false;

        // 0x51 covers the item, item.label and the initial pass; with a null item the label text
        // stays null.
        if ((dirtyFlags & 0x51L) != 0) {

                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        // 0x49 covers the item, item.noLabel and the initial pass; a null item counts as having a
        // label, so label and the slot-4 view stay VISIBLE.
        if ((dirtyFlags & 0x49L) != 0) {

                if (item != null) {
                    // read item.noLabel
                    itemNoLabel = item.isNoLabel();
                }
            if((dirtyFlags & 0x49L) != 0) {
                if(itemNoLabel) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read item.noLabel ? View.GONE : View.VISIBLE
                labelVisibility = ((itemNoLabel) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x61 covers the item, item.value and the initial pass; with a null item the value stays
        // null.
        if ((dirtyFlags & 0x61L) != 0) {

                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {
                if (darkModeEnable) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
        }
        // Each color is resolved against the view it will be applied to, using the dark resource
        // when darkModeEnable is true and the light one otherwise.
        if ((dirtyFlags & 0x42L) != 0) {

                // read darkModeEnable ? search_hint_color_dark : search_hint_color
                text1HintColor = ((darkModeEnable) ? (getColorFromResource(text1, R.color.search_hint_color_dark)) : (getColorFromResource(text1, R.color.search_hint_color)));
                // read darkModeEnable ? label_dark_mode_color : label_light_mode_color
                labelTextColor = ((darkModeEnable) ? (getColorFromResource(label, R.color.label_dark_mode_color)) : (getColorFromResource(label, R.color.label_light_mode_color)));
                // read darkModeEnable ? search_hint_color_dark : search_hint_color
                labelHintColor = ((darkModeEnable) ? (getColorFromResource(label, R.color.search_hint_color_dark)) : (getColorFromResource(label, R.color.search_hint_color)));
                // read darkModeEnable ? label_dark_mode_color : label_light_mode_color
                text1TextColor = ((darkModeEnable) ? (getColorFromResource(text1, R.color.label_dark_mode_color)) : (getColorFromResource(text1, R.color.label_light_mode_color)));
        }
        if ((dirtyFlags & 0x42L) != 0) {

                BindingAdapters.setTextColor(this.label, labelTextColor);
                this.label.setHintTextColor(labelHintColor);
                BindingAdapters.setTextColor(this.text1, text1TextColor);
                this.text1.setHintTextColor(text1HintColor);
        }
        // Runs only on passes that include 0x40, so the hints, text watchers and click listener
        // are installed once after invalidateAll rather than on every item or color change.
        if ((dirtyFlags & 0x40L) != 0) {

                BindingAdapters.setHint(this.label, SR.label_text);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.label, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelandroidTextAttrChanged);
                this.minus.setOnClickListener(mCallback31);
                BindingAdapters.setHint(this.text1, SR.type_here);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.text1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, text1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {

                this.label.setVisibility(labelVisibility);
                // The slot-4 view is hidden and shown together with the label.
                this.mboundView4.setVisibility(labelVisibility);
        }
        // After setItem, bit 0x1 matches the 0x51, 0x49 and 0x61 masks, so the label text, the
        // visibility and the value are all refreshed in one pass.
        if ((dirtyFlags & 0x51L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemLabel);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, itemValue);
        }
    }
    /**
     * sourceId is not checked because only mCallback31 (id 1) routes here. The listener receives
     * the item current at click time, which may be null; if there is no listener, the click does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ILocaleLabeledFormDataItem item = mItem;
        ListFormView.EditableListItemViewHolder.RemoveClickListener removeListener = mRemoveListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxRemoveListener = false;



        androidxDatabindingViewDataBindingSafeUnboxRemoveListener = androidx.databinding.ViewDataBinding.safeUnbox(removeListener != null);
        if (androidxDatabindingViewDataBindingSafeUnboxRemoveListener) {


            removeListener.onRemoveClick(item);
        }
    }
    /**
     * Called by the label's text watcher: it reads the current text and writes it back with
     * item.setLabel, and drops the edit when no item is bound.
     */
    private androidx.databinding.InverseBindingListener labelandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.label
            //         is item.setLabel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(label);
            // localize variables for thread safety
            ILocaleLabeledFormDataItem item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setLabel(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Does the same write-back for text1, storing the typed text through item.setValue.
     */
    private androidx.databinding.InverseBindingListener text1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.value
            //         is item.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(text1);
            // localize variables for thread safety
            ILocaleLabeledFormDataItem item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): darkModeEnable
        flag 2 (0x4L): removeListener
        flag 3 (0x8L): item.noLabel
        flag 4 (0x10L): item.label
        flag 5 (0x20L): item.value
        flag 6 (0x40L): null
    flag mapping end*/
}
