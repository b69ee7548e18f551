/*
 * Binds two Spanned values to the two text views of a linear-layout row. Each setter stores its
 * value, sets a bit in a shared dirty mask and requests a rebind. executeBindings later reads and
 * clears that mask under the object lock and pushes only the changed values into the views. The
 * constructor maps the three views by index, clears their tags and calls invalidateAll so the
 * first pass writes both texts, and setVariable routes generic variable ids to the typed setters.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WizardAddressSearchViewHolderBindingImpl extends WizardAddressSearchViewHolderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public WizardAddressSearchViewHolderBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root into an array of 3 slots; there are no includes or id-only
        // views, so both lookup tables passed here are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WizardAddressSearchViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the subtitle view and slot 1 the title view, with slot 0 the root layout;
        // a local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags after mapping leaves the views without the tags the layout used to
        // find them.
        this.containerLayout.setTag(null);
        this.subTitleTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit that has no variable; both masks in
                // executeBindings (0x5 and 0x6) contain it, so the next pass rewrites both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero mask means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids it does not own leave variableSet false, so the caller can tell the variable was
        // ignored.
        if (56 == variableId) {
            setCountry((android.text.Spanned) variable);
        }
        else if (11 == variableId) {
            setAddressLine((android.text.Spanned) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountry(@Nullable android.text.Spanned Country) {
        this.mCountry = Country;
        synchronized(this) {
            // Bit 0x1 marks the country; the id given to notifyPropertyChanged is the same one
            // setVariable accepts for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setAddressLine(@Nullable android.text.Spanned AddressLine) {
        this.mAddressLine = AddressLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a setter running during the
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned country = mCountry;
        android.text.Spanned addressLine = mAddressLine;

        // Example: after only setCountry the mask is 0x1; 0x1 & 0x5 is non-zero but 0x1 & 0x6 is
        // zero, so only the subtitle is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleTextView, country);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, addressLine);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country
        flag 1 (0x2L): addressLine
        flag 2 (0x4L): null
    flag mapping end*/
}
