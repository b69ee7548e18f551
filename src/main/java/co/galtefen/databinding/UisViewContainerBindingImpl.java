/*
 * Concrete binding for the container layout. It has no variables, so its dirty-flag cycle only
 * records that a pass is pending. The constructor maps one binding slot, takes the root as
 * itemsContainer and schedules a first pass; executeBindings merely clears the mask.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;


public class UisViewContainerBindingImpl extends UisViewContainerBinding
{

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    private long mDirtyFlags = -1L;


    public UisViewContainerBindingImpl (
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root)
    {
        // One slot and no id table: the tagged root is the only view this binding resolves.
        this (bindingComponent, root, mapBindings (bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }


    private UisViewContainerBindingImpl (
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings)
    {
        super (bindingComponent,
            root,
            0,
            (StyleableLinearLayout) bindings[0]);
        this.itemsContainer.setTag (null);
        setRootTag (root);
        invalidateAll ();
    }


    @Override
    public void invalidateAll ()
    {
        synchronized (this)
        {
            // 0x1 is the only bit this binding uses; hasPendingBindings reports true until the
            // next pass clears it.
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
            // No view depends on a variable, so the pass only clears the pending bit.
            mDirtyFlags = 0;
        }
    }

}
