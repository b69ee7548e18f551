/*
 * Binds ten variables of the text toolbar layout onto three views: two StyleableLinearLayout
 * containers and one AbsTextView. Each setter stores its value in a field, sets its own bit in
 * mDirtyFlags while holding this object's lock, notifies listeners and requests a rebind.
 * executeBindings later snapshots and clears the flags and writes only the values whose bits were
 * set to the views. The constructor finishes with invalidateAll, so the first pass runs with the
 * full-rebind bit set and writes every value.
 */
package co.galtefen.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class LayoutTextToolbarViewBindingImpl extends LayoutTextToolbarViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // One bit per variable (0x1..0x200); 0x400 forces a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mDirtyFlags starts at -1, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x400.
     */
    public LayoutTextToolbarViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array; the casts in the private
        // constructor fix the order as 0 textContainer, 1 toolbarRightEdit, 2 buttonContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTextToolbarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; with none, onFieldChange has nothing to
        // track and returns false.
        super(bindingComponent, root, 0
            , (StyleableLinearLayout) bindings[2]
            , (StyleableLinearLayout) bindings[0]
            , (AbsTextView) bindings[1]
            );
        // Clears the tags the inflated views carried, then tags the root with this binding so it
        // can be looked up from the view later.
        this.buttonContainer.setTag(null);
        this.textContainer.setTag(null);
        this.toolbarRightEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings contains 0x400, so
                // this single bit makes every branch run.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only setters and invalidateAll write bits here; the 0x800 and 0x1000 bits are set
            // only on the local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes each variable id to its setter and returns false for an unknown id without
        // touching any state. A wrong type throws ClassCastException, and a null for an Integer or
        // Boolean id fails when it is unboxed into the int or boolean setter.
        if (343 == variableId) {
            setTextColorCR((CR) variable);
        }
        else if (341 == variableId) {
            setText((CharSequence) variable);
        }
        else if (105 == variableId) {
            setGravity((java.lang.Integer) variable);
        }
        else if (53 == variableId) {
            setContainerVisibility((java.lang.Integer) variable);
        }
        else if (345 == variableId) {
            setTextVisibility((java.lang.Integer) variable);
        }
        else if (381 == variableId) {
            setVisibility((java.lang.Integer) variable);
        }
        else if (46 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (78 == variableId) {
            setDrawableEnd((java.lang.Integer) variable);
        }
        else if (79 == variableId) {
            setDrawableStart((java.lang.Integer) variable);
        }
        else if (84 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextColorCR(@Nullable CR TextColorCR) {
        // The same pattern holds for all ten setters: the field is written outside the lock, the
        // bit is set inside it, and then the change is notified and a rebind requested.
        this.mTextColorCR = TextColorCR;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(343);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(341);
        super.requestRebind();
    }
    @Override
    public void setGravity(int Gravity) {
        this.mGravity = Gravity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public void setContainerVisibility(int ContainerVisibility) {
        this.mContainerVisibility = ContainerVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setTextVisibility(int TextVisibility) {
        this.mTextVisibility = TextVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(345);
        super.requestRebind();
    }
    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(381);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setDrawableEnd(int DrawableEnd) {
        this.mDrawableEnd = DrawableEnd;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setDrawableStart(int DrawableStart) {
        this.mDrawableStart = DrawableStart;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter called while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CR textColorCR = mTextColorCR;
        java.lang.CharSequence text = mText;
        int gravity = mGravity;
        int containerVisibility = mContainerVisibility;
        int textVisibility = mTextVisibility;
        int visibility = mVisibility;
        View.OnClickListener clickListener = mClickListener;
        int drawableEnd = mDrawableEnd;
        int drawableStart = mDrawableStart;
        boolean enabled = mEnabled;
        CR textColor = null;

        boolean textColorCRNotNull = false;
        // The mask 0x401 means the color bit or a full rebind. The 0x1000 and 0x800 bits only
        // record which branch was taken, in the local copy.
        if ((dirtyFlags & 0x401L) != 0) {
            textColorCRNotNull = textColorCR != null;
            if(textColorCRNotNull) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
        }

        if ((dirtyFlags & 0x404L) != 0) {
            // ORs in 0x10, which Android's Gravity defines as CENTER_VERTICAL; for example, a
            // bound 0x3 (LEFT) becomes 0x13. Only the local copy changes, so mGravity keeps the
            // value the caller bound.
            gravity |= 0x10;
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // falls back to the toolbar content color when no color is bound
            textColor = textColorCRNotNull ? textColorCR : CR.toolbar_content_color;
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // The enabled state reaches the button container and the text view, but not
            // textContainer.
            this.buttonContainer.setEnabled(enabled);
            this.toolbarRightEdit.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.buttonContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // The same listener goes to all three views, so a null clears it on each of them.
            this.buttonContainer.setOnClickListener(clickListener);
            this.textContainer.setOnClickListener(clickListener);
            this.toolbarRightEdit.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.textContainer.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.textContainer.setGravity(gravity);
            this.toolbarRightEdit.setGravity(gravity);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            TextViewBindingAdapter.setText(this.toolbarRightEdit, text);
        }
        if((dirtyFlags & 0x400L) != 0) {
            // No variable controls this tint; it is applied only on a full rebind.
            BindingAdapters.setTint(this.toolbarRightEdit, CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.toolbarRightEdit.setVisibility(textVisibility);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // The drawable ints go straight to TextToolbarView's static helpers, which decide how
            // to interpret them.
            TextToolbarView.setDrawableEnd(this.toolbarRightEdit, drawableEnd);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            TextToolbarView.setDrawableStart(this.toolbarRightEdit, drawableStart);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // Passes the resolved color (the bound CR or the toolbar default), a fixed color
            // parsed from a string on each pass that reaches here, and the toolbar content color.
            BindingAdapters.setTextColorsState(this.toolbarRightEdit, textColor, Color.parseColor("#FF999999"), CR.toolbar_content_color);
        }
    }
}
