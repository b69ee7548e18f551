/*
 * Concrete date-time binding that recolors the view-mode text whenever dark mode changes, and
 * forwards each pass to the edit-mode binding once its stub is inflated. setDarkModeEnable sets
 * dirty bit 0x4 and requests a rebind, and invalidateAll sets 0x8. executeBindings snapshots and
 * clears the mask under the lock before acting on either bit. The other two variables are stored
 * without marking anything, so here they change no view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;


public class UisViewDateTimeBindingImpl extends UisViewDateTimeBinding
{

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray ();
        // Locates the ViewStub by id and puts it in slot 2; the root and the view-mode text come
        // from binding tags in slots 0 and 1, three slots in all.
        sViewsWithIds.put (R.id.date_time_edit_mode_container_stub, 2);
    }

    private long mDirtyFlags = -1L;


    public UisViewDateTimeBindingImpl (
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root)
    {
        this (bindingComponent, root, mapBindings (bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private UisViewDateTimeBindingImpl (
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings)
    {
        super (bindingComponent,
            root,
            0,
            (StyleableLinearLayout) bindings[0],
            new ViewStubProxy ((ViewStub) bindings[2]),
            (ContentTextView) bindings[1]);
        this.dateRootLayout.setTag (null);
        // Gives the proxy its owning binding, which it uses when the stub is inflated and the
        // nested binding is created.
        this.dateTimeEditModeContainerStub.setContainingBinding (this);
        this.dateTimeViewModeValue.setTag (null);
        setRootTag (root);
        invalidateAll ();
    }


    @Override
    public void invalidateAll ()
    {
        synchronized (this)
        {
            // 0x8 is the full-refresh bit; under the 0xc mask below it triggers the color update
            // just as a dark-mode change does.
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
        // Ids 181, 175 and 64 map to the three setters; a null value throws NullPointerException
        // on unboxing, and any other id returns false with no effect.
        if (181 == variableId)
        {
            setIsNotAtView ((boolean) (Boolean) variable);
        }
        else if (175 == variableId)
        {
            setIsMandatory ((boolean) (Boolean) variable);
        }
        else if (64 == variableId)
        {
            setDarkModeEnable ((boolean) (Boolean) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }


    public void setIsNotAtView (boolean IsNotAtView)
    {
        this.mIsNotAtView = IsNotAtView;
    }


    public void setIsMandatory (boolean IsMandatory)
    {
        this.mIsMandatory = IsMandatory;
    }


    public void setDarkModeEnable (boolean DarkModeEnable)
    {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized (this)
        {
            // ORed in so that a pending full refresh stays set; the next pass then picks the
            // color.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged (64);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;

        int darkModeTextViewModeValueJavaLangObjectNullLightModeColor = 0;
        // Example: after setDarkModeEnable(true) the mask holds 0x4, 0x4 & 0xc is nonzero, and the
        // color becomes R.color.text_dark_mode_color resolved against dateTimeViewModeValue; false
        // picks R.color.text_light_mode_color.
        if ((dirtyFlags & 0xcL) != 0)
        {





                if ((dirtyFlags & 0xcL) != 0)
                {
                    if (darkModeEnable)
                    {
                        dirtyFlags |= 0x20L;
                    }
                    else
                    {
                        dirtyFlags |= 0x10L;
                    }
                }


                    darkModeTextViewModeValueJavaLangObjectNullLightModeColor = darkModeEnable ? getColorFromResource (dateTimeViewModeValue, R.color.text_dark_mode_color) : getColorFromResource (dateTimeViewModeValue, R.color.text_light_mode_color);
        }
        // With neither bit set, the color stays 0 and setTextColor is skipped, so the current
        // color is left as it is.
        if ((dirtyFlags & 0xcL) != 0)
        {

            BindingAdapters.setTextColor (this.dateTimeViewModeValue, darkModeTextViewModeValueJavaLangObjectNullLightModeColor);
        }
        // Runs on every pass whatever the mask holds, so the inflated edit-mode binding is brought
        // up to date whenever this one executes; before inflation getBinding returns null and this
        // step is skipped.
        if (dateTimeEditModeContainerStub.getBinding () != null)
        {
            ViewDataBinding.executeBindingsOn (dateTimeEditModeContainerStub.getBinding ());
        }
    }

}
