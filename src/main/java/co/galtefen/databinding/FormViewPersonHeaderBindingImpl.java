/*
 * Concrete binding for the person header layout. It locates the root and eight child views but
 * binds no variables and observes nothing, so its binding pass only clears the dirty flags. The
 * children are found by view id through sViewsWithIds, and the root sits in slot 0.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FormViewPersonHeaderBindingImpl extends FormViewPersonHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the nine-entry array from mapBindings. The slot order
     * differs from the constructor's parameter order, so the casts below must follow these
     * numbers; for example, user_image is slot 1 yet is passed last.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_image, 1);
        sViewsWithIds.put(R.id.online_indicator, 2);
        sViewsWithIds.put(R.id.bold_line, 3);
        sViewsWithIds.put(R.id.sub_line, 4);
        sViewsWithIds.put(R.id.activities_border, 5);
        sViewsWithIds.put(R.id.chat_activity, 6);
        sViewsWithIds.put(R.id.sub_separator, 7);
        sViewsWithIds.put(R.id.actiivty, 8);
    }
    // views
    private final StyleableConstraintLayout mboundView0;

    public FormViewPersonHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FormViewPersonHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are registered, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (View) bindings[5]
            , (AbsTextView) bindings[3]
            , (ImageView) bindings[6]
            , (CheckableImageView) bindings[2]
            , (AbsTextView) bindings[4]
            , (View) bindings[7]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (StyleableConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x1 and requests a rebind. executeBindings then resets the flags,
        // so hasPendingBindings becomes false after the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // There is nothing to push to views, so clearing the flags under the lock is the whole
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
