/*
 * Concrete binding for the multiple-select action sheet. The constructor maps the layout's views
 * into a five-slot array, hands four of them to the base class and requests a full refresh. Dirty
 * flags record what changed: setTitle sets one bit, invalidateAll another, and executeBindings
 * clears them and applies only the parts whose bits are set. The title is therefore rewritten on
 * any pass, while the search button styling runs only on a full refresh.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.mygophysio.R;

public class ActionSheetMultipleSelectBindingImpl extends ActionSheetMultipleSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with plain ids go to fixed slots 3 and 4; slots 0 to 2 are the root, the title
        // text and the search button, found through their binding tags.
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(co.galtefen.R.id.list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActionSheetMultipleSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root plus the four views handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionSheetMultipleSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags are cleared once the views have been mapped.
        this.mboundView0.setTag(null);
        this.searchBtn.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, not the title bit; executeBindings still
                // rewrites the title because its test covers both bits.
                mDirtyFlags = 0x2L;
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
        // 348 is the same id setTitle passes to notifyPropertyChanged; any other id returns false
        // so the caller can tell the variable was not set.
        if (348 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and reset under the lock, so a setTitle during this pass sets a
            // fresh bit that the next pass picks up.
            mDirtyFlags = 0;
        }
        java.lang.String mTitle = this.mTitle;
        // 0x3 is the title bit or the full-refresh bit: either one rewrites the title, using the
        // value read just above.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mTitle);
        }
        // The search button colours depend on no variable, so they are applied only on a full
        // refresh, such as the first pass after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.searchBtn, CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.searchBtn, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideDarkenedNoRoundButtonSelector(getRoot().getContext(), CR.colorPrimaryDark));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
