/*
 * Keeps the empty-state message layout in step with an observable EmptyMessageConfiguration. Its
 * visible flag shows or removes the whole layout, and its onButtonClick method receives clicks on
 * the button. Setting the configuration registers it for change notifications in slot 0, so later
 * changes arrive through onFieldChange, set bits and lead to executeBindings. That pass recomputes
 * only what the set bits require and reuses one listener object. The button's text color is
 * applied only on a full invalidation.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;

public class LayoutEmptyMessageLayoutMessageBindingImpl extends LayoutEmptyMessageLayoutMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The message text view is found by its id and placed in slot 2.
        sViewsWithIds.put(R.id.empty_label_text, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mEmptyConfigurationOnButtonClickAndroidViewViewOnClickListener;

    public LayoutEmptyMessageLayoutMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyMessageLayoutMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observed objects. The slots hold the LinearLayout
        // root in 0, the button in 1 and the message text in 2.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        this.emptyLabelButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All three masks in executeBindings include 0x4, so a full invalidation reapplies
                // visibility, listener and text color.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (83 == variableId) {
            setEmptyConfiguration((co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration EmptyConfiguration) {
        // Puts the new object in observed slot 0, so its notifications arrive in onFieldChange
        // with local id 0.
        updateRegistration(0, EmptyConfiguration);
        this.mEmptyConfiguration = EmptyConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyConfiguration((co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyConfiguration(co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration EmptyConfiguration, int fieldId) {
        // Id 0 means the whole object changed, so bit 0x1 reaches both the visibility and listener
        // masks. 382 sets only 0x2, which only the visibility mask 0x7 contains, so the listener
        // is left alone. Any other id returns false and schedules no pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 382) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // emptyConfiguration
        co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration emptyConfiguration = mEmptyConfiguration;
        android.view.View.OnClickListener emptyConfigurationOnButtonClickAndroidViewViewOnClickListener = null;
        int emptyConfigurationVisibleViewVISIBLEViewGONE = 0;
        // emptyConfiguration.visible
        boolean emptyConfigurationVisible = false;

        // Example: setEmptyConfiguration(cfg) with cfg.isVisible() false sets 0x1. 0x1 & 0x7 gives
        // View.GONE for the root, and 0x1 & 0x5 rebinds the click listener. 0x1 & 0x4 is zero, so
        // the color is not touched.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null configuration leaves visible false, so the layout gets View.GONE.
                if (emptyConfiguration != null) {
                    // read emptyConfiguration.visible
                    emptyConfigurationVisible = emptyConfiguration.isVisible();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(emptyConfigurationVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read emptyConfiguration.visible ? View.VISIBLE : View.GONE
            emptyConfigurationVisibleViewVISIBLEViewGONE = ((emptyConfigurationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // One listener is created on first use and then pointed at the current
                // configuration. With a null configuration the local stays null, and the button's
                // listener is cleared.
                if (emptyConfiguration != null) {
                    // read emptyConfiguration::onButtonClick
                    emptyConfigurationOnButtonClickAndroidViewViewOnClickListener = (((mEmptyConfigurationOnButtonClickAndroidViewViewOnClickListener == null) ? (mEmptyConfigurationOnButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEmptyConfigurationOnButtonClickAndroidViewViewOnClickListener).setValue(emptyConfiguration));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.emptyLabelButton.setOnClickListener(emptyConfigurationOnButtonClickAndroidViewViewOnClickListener);
        }
        // Only bit 0x4 from invalidateAll reaches this, so the color is set after construction and
        // not on configuration changes.
        if ((dirtyFlags & 0x4L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.emptyLabelButton, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(emptyConfigurationVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private EmptyMessageConfiguration value;
        public OnClickListenerImpl setValue(EmptyMessageConfiguration value) {
            this.value = value;
            // Returns null for a null value, so the caller gets no listener rather than one with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the configuration stored by the last binding pass.
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyConfiguration
        flag 1 (0x2L): emptyConfiguration.visible
        flag 2 (0x4L): null
        flag 3 (0x8L): emptyConfiguration.visible ? View.VISIBLE : View.GONE
        flag 4 (0x10L): emptyConfiguration.visible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
