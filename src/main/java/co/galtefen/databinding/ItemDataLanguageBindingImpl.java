/*
 * Implements the language item binding with a bit set of pending changes. Each setter stores its
 * value, ORs one bit into mDirtyFlags while holding the object's lock, reports the property id and
 * requests a rebind. executeBindings then takes a snapshot of the flags, clears them and writes
 * only the affected views: the container's click listener, the check icon's state and the name
 * text. Bit 0x8 is set only by invalidateAll and stands for a full refresh, which also applies the
 * fixed tint to the check icon.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDataLanguageBindingImpl extends ItemDataLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final co.galtefen.alsma.presentation.view.CheckableImageView checkIcon;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView languageName;

    public ItemDataLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 3 bound views into an array in slots 0 to 2, and with
        // no includes and no id-only views both static tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDataLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which is why onFieldChange has nothing to react to and
        // returns false.
        super(bindingComponent, root, 0);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.checkIcon = (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1];
        this.checkIcon.setTag(null);
        this.languageName = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.languageName.setTag(null);
        setRootTag(root);
        // The first binding pass therefore writes every view, including the one-time tint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone meets each mask in
                // executeBindings (0x9, 0x8, 0xc, 0xa), so a full refresh rewrites every view.
                mDirtyFlags = 0x8L;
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
        // These ids match the ones the setters pass to notifyPropertyChanged, and any other id
        // leaves every value untouched and returns false.
        if (46 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (230 == variableId) {
            setName((java.lang.CharSequence) variable);
        }
        else if (40 == variableId) {
            // The variable must be a non-null Boolean, because it is unboxed to call
            // setChecked(boolean).
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        // Setter calls made before the pass runs only OR in more bits, so a single executeBindings
        // covers them all.
        super.requestRebind();
    }
    public void setName(@Nullable java.lang.CharSequence Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so a setter that runs during the
            // pass sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.CharSequence name = mName;
        boolean checked = mChecked;

        // For example, after only setName the flags are 0x2, so this test and the 0xc test fail,
        // and only the 0xa test below sets the text.
        if ((dirtyFlags & 0x9L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The tint's input is a constant, so it is applied only on a full refresh.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.checkIcon, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.checkIcon.setChecked(checked);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageName, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): name
        flag 2 (0x4L): checked
        flag 3 (0x8L): null
    flag mapping end*/
}
