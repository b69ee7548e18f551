/*
 * Concrete dropdown binding that only resolves views. It declares no variables, so its dirty-flag
 * cycle records a pending pass and executeBindings just clears it. The constructor maps ten
 * binding slots: slot 0 is the tagged root layout and slots 1 to 9 are found through the ids in
 * the static table. It then schedules one initial pass.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.ContentTextView;


public class UisViewDropdownBindingImpl extends UisViewDropdownBinding
{

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray ();
        // Each id gets a fixed slot, and the private constructor casts bindings by these same
        // indexes, so adding a view means updating this table, the slot count of 10 and the casts
        // together.
        sViewsWithIds.put (R.id.top_separator, 1);
        sViewsWithIds.put (R.id.content_layout, 2);
        sViewsWithIds.put (R.id.image_remove, 3);
        sViewsWithIds.put (R.id.edit_text, 4);
        sViewsWithIds.put (R.id.text, 5);
        sViewsWithIds.put (R.id.divider_vert_second, 6);
        sViewsWithIds.put (R.id.arrow_button, 7);
        sViewsWithIds.put (R.id.arrow_button_area, 8);
        sViewsWithIds.put (R.id.bottom_separator, 9);
    }

    private long mDirtyFlags = -1L;


    public UisViewDropdownBindingImpl (
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root)
    {
        this (bindingComponent, root, mapBindings (bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }


    private UisViewDropdownBindingImpl (
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings)
    {
        super (bindingComponent,
            root,
            0,
            (ImageView) bindings[7],
            (View) bindings[8],
            (View) bindings[9],
            (StyleableRelativeLayout) bindings[2],
            (View) bindings[6],
            (AbsEditText) bindings[4],
            (ImageView) bindings[3],
            (StyleableRelativeLayout) bindings[0],
            (ContentTextView) bindings[5],
            (View) bindings[1]);
        // Only the root carries a binding tag to clear; the other views were found by id.
        this.rootLayout.setTag (null);
        setRootTag (root);
        invalidateAll ();
    }


    @Override
    public void invalidateAll ()
    {
        synchronized (this)
        {
            // 0x1 is the single bit in use; it stays set until the pass clears it, so
            // hasPendingBindings reports true in between.
            mDirtyFlags = 0x1L;
        }
        requestRebind ();
    }


    @Override
    public boolean hasPendingBindings ()
    {
        synchronized (this)
        {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable (int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId)
    {
        return false;
    }


    @Override
    protected void executeBindings ()
    {
        synchronized (this)
        {
            // No view depends on a variable, so the pass has nothing to apply beyond clearing the
            // mask.
            mDirtyFlags = 0;
        }
    }

}
