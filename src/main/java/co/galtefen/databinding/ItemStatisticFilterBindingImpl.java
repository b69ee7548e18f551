/*
 * Implements the filter-item binding. Each setter stores a value, sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings later copies the stored title and click listener onto the
 * views. The bits are 0x2 for the click listener, 0x4 for the title and 0x8 for a full refresh. A
 * view is updated only when a bit it depends on is set. Every read and write of the flags happens
 * under the instance lock, while the view updates run outside it.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemStatisticFilterBindingImpl extends ItemStatisticFilterBinding {

    /**
     * No included layouts and no id-only views, so mapBindings finds every bound view through its
     * tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundLayout;

    /**
     * mapBindings walks the root and returns four views by slot: 0 card, 1 linear layout, 2 name
     * text, 3 drop icon. The private constructor casts each slot into place.
     */
    public ItemStatisticFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStatisticFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 0 means no observable objects are watched by this binding.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.bgFilterItem.setTag(null);
        this.dropIcon.setTag(null);
        this.filterName.setTag(null);
        this.boundLayout = (android.widget.LinearLayout) bindings[1];
        this.boundLayout.setTag(null);
        // Stores this binding on the root view; invalidateAll then marks a full refresh, so the
        // first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags rather than OR-ing them is enough, because 0x8 alone passes
                // both masks tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still set; executeBindings clears the bits.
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
        // Routes a variable id to its setter: 91 to filter id, 46 to click listener, 348 to title.
        // Any other id leaves variableSet false, telling the caller this layout has no such
        // variable. A value of the wrong type throws ClassCastException at the cast.
        if (91 == variableId) {
            setFilterId((String) variable);
        }
        else if (46 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (348 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterId(@Nullable String FilterId) {
        this.mFilterId = FilterId;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings reassign the listener on the icon, the name
            // text and the layout.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of this binding that id 46 changed, then schedules the
        // rebind.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings rewrite the name text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    /**
     * The field count is 0, so no local field can report a change and every call returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs after
        // this point sets its bit again and requests another pass, so its change still gets
        // applied.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String title = mTitle;
        // 0xc covers title (0x4) and full refresh (0x8). Example: after setTitle alone the flags
        // are 0x4; 0x4 & 0xc = 0x4, so the text is set, while 0x4 & 0xa = 0 leaves the listeners
        // untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterName, title);
        }
        // 0xa covers click listener (0x2) and full refresh (0x8). A null listener is assigned as
        // well, which replaces any earlier one on all three views.
        if ((dirtyFlags & 0xaL) != 0) {
            this.dropIcon.setOnClickListener(clickListener);
            this.filterName.setOnClickListener(clickListener);
            this.boundLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterId
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): title
        flag 3 (0x8L): null
    flag mapping end*/
}
