/*
 * Concrete checkbox binding that keeps the views in step with the State variable through a
 * dirty-flag bitmask. setState marks bit 0x4 and requests a rebind, and invalidateAll marks bit
 * 0x8. executeBindings later snapshots and clears the mask under the object lock, then pushes the
 * state into the checkbox and the view-mode text; on a full invalidation it also attaches the
 * inverse listener. That listener closes the loop: when the user toggles the checkbox it reads the
 * new value and feeds it back through setState, so the mask and the text update again.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxStyleable;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;


public class UisViewCheckboxBindingImpl extends UisViewCheckboxBinding
{

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray ();
        // Finds the progress bar by its id and puts it in slot 3 of the bindings array; slots 0 to
        // 2 are filled from the binding tags in the layout, four slots in all.
        sViewsWithIds.put (R.id.wait_submit_progress, 3);
    }

    @NonNull
    private final StyleableConstraintLayout mboundView0;

    // Pushes the checkbox state from the UI back into the state variable
    private InverseBindingListener checkboxWidgetandroidCheckedAttrChanged = new InverseBindingListener ()
    {
        @Override
        public void onChange ()
        {
            // Reads the checkbox as the user left it; setState then stores it, marks the state bit
            // and schedules a pass that reapplies the same value and refreshes the text.
            boolean checkedStateOnUI = checkboxWidget.isChecked ();
            boolean isChecked = mState;
            if (null != UisViewCheckboxBindingImpl.this)
            {
                UisViewCheckboxBindingImpl.this.setState (checkedStateOnUI);
            }
        }
    };

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;


    public UisViewCheckboxBindingImpl (
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root)
    {
        // Four slots: root layout, view-mode text, checkbox and progress bar, indexed as the
        // private constructor casts them.
        this (bindingComponent, root, mapBindings (bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private UisViewCheckboxBindingImpl (
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings)
    {
        super (bindingComponent,
            root,
            0,
            (CheckboxStyleable) bindings[2],
            (ContentTextView) bindings[1],
            (ProgressBar) bindings[3]);
        // The binding tags are reset once the views are mapped; the root gets its own tag through
        // setRootTag.
        this.checkboxWidget.setTag (null);
        this.mboundView0 = (StyleableConstraintLayout) bindings[0];
        this.mboundView0.setTag (null);
        this.toggleViewValueInViewMode.setTag (null);
        setRootTag (root);
        // Schedules the first full pass, which is the one that attaches the inverse listener.
        invalidateAll ();
    }


    @Override
    public void invalidateAll ()
    {
        synchronized (this)
        {
            // Bit 0x8 is the full refresh; executeBindings treats it as covering both the state
            // outputs and the listener setup.
            mDirtyFlags = 0x8L;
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
        // Each branch unboxes the Boolean, so a null value for a recognised id throws
        // NullPointerException; ids other than 181, 64 and 320 leave everything untouched and
        // return false.
        if (181 == variableId)
        {
            setIsNotAtView ((boolean) (Boolean) variable);
        }
        else if (64 == variableId)
        {
            setDarkModeEnable ((boolean) (Boolean) variable);
        }
        else if (320 == variableId)
        {
            setState ((boolean) (Boolean) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Only stores the value: no dirty bit is set and no rebind is requested, and the pass below
     * reads only mState.
     */
    public void setIsNotAtView (boolean IsNotAtView)
    {
        this.mIsNotAtView = IsNotAtView;
    }


    public void setDarkModeEnable (boolean DarkModeEnable)
    {
        this.mDarkModeEnable = DarkModeEnable;
    }


    public void setState (boolean State)
    {
        this.mState = State;
        synchronized (this)
        {
            // ORed in, so a pending full refresh (0x8) is kept alongside the state bit.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property id 320, the same id setVariable maps to setState.
        notifyPropertyChanged (320);
        super.requestRebind ();
    }


    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId)
    {
        return false;
    }


    @Override
    protected void executeBindings ()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean state = mState;
        SR stateText = null;

        // Example: with only bit 0x4 set, 0x4 & 0xc is nonzero, so a state of true yields
        // SR.true_text and false yields SR.false_text; with neither bit set the text stays null
        // and nothing below is applied.
        if ((dirtyFlags & 0xcL) != 0)
        {





                if ((dirtyFlags & 0xcL) != 0)
                {
                    if (state)
                    {
                        dirtyFlags |= 0x20L;
                    }
                    else
                    {
                        dirtyFlags |= 0x10L;
                    }
                }


                    stateText = state ? SR.true_text : SR.false_text;
        }
        if ((dirtyFlags & 0xcL) != 0)
        {

            CompoundButtonBindingAdapter.setChecked (this.checkboxWidget, state);
            BindingAdapters.setText (this.toggleViewValueInViewMode, stateText);
        }
        // Only a full refresh attaches the inverse listener, so setState alone never registers it
        // again; no OnCheckedChangeListener is passed.
        if ((dirtyFlags & 0x8L) != 0)
        {

            CompoundButtonBindingAdapter.setListeners (this.checkboxWidget, (CompoundButton.OnCheckedChangeListener) null, checkboxWidgetandroidCheckedAttrChanged);
        }
    }

}
