/*
 * Fills in a chat request row: the title shows the user's name, the subtitle shows the given text,
 * and dark mode picks the two text colours, the root background tint and the separator tint. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears all bits under the lock and updates only the views whose inputs changed.
 * mDirtyFlags starts with every bit set, but the constructor's invalidateAll replaces it with 0x8
 * before any pass runs. The synchronized blocks guard that field, because setters and
 * executeBindings may run on different threads.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ChatUserNewRequestLayoutBindingImpl extends ChatUserNewRequestLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots in the bindings array: image
        // at index 4 and space at index 5, while slots 0 to 3 hold the views that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.space, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public ChatUserNewRequestLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a six-slot array that the private
        // constructor picks apart by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatUserNewRequestLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable input is tracked, which is why onFieldChange
        // returns false; the indices must match the slots mapBindings filled, with 2 for subtitle
        // and 1 for title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Space) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings read to find that view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes name, colours and text even if no
        // setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; each mask tested in executeBindings (0x9, 0xa, 0xc)
                // includes it, so all three groups of views are rewritten.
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
        // Unknown ids return false so the caller can tell this layout has no such variable; for id
        // 64 a null or non-Boolean value makes the unboxing cast throw.
        if (370 == variableId) {
            setUser((co.galtefen.alsma.data.models.User) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (333 == variableId) {
            setSubTitleText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable co.galtefen.alsma.data.models.User User) {
        this.mUser = User;
        synchronized(this) {
            // Setting a bit before requesting a rebind lets several setter calls in a row merge
            // into one pending pass that sees all of them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(370);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute all four colours and leaves the title and
            // subtitle text alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setSubTitleText(@Nullable java.lang.CharSequence SubTitleText) {
        this.mSubTitleText = SubTitleText;
        synchronized(this) {
            // Bit 0x4 selects only the subtitle text update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(333);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter running during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.models.User user = mUser;
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.String userName = null;
        java.lang.CharSequence subTitleText = mSubTitleText;
        int colorMlabelColor = 0;
        int colorMcolor = 0;
        int colorMgrayLightColor = 0;
        int colorMdarkColor = 0;

        // Example: after setUser alone dirtyFlags is 0x1, so 0x1 & 0x9 is non-zero and the name is
        // read here and written to title below, while 0x1 & 0xa and 0x1 & 0xc are zero and colours
        // and subtitle stay as they were. A null user yields a null name, which clears the title.
        if ((dirtyFlags & 0x9L) != 0) {
            // read user.name
            userName = ((user) != null) ? user.getName() : null;
        }

        // Each colour is resolved against the view it will be applied to, taking the dark resource
        // when darkModeEnable is true, for example label_dark_mode_color instead of black for both
        // text views.
        if ((dirtyFlags & 0xaL) != 0) {
            if (getBuildSdkInt() >= 5) {

                if (darkModeEnable) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // read DarkModeEnable ? @color/label_dark_mode_color : @color/black
            colorMlabelColor = darkModeEnable ? getColorFromResource(subtitle, R.color.label_dark_mode_color) : getColorFromResource(subtitle, R.color.black);
            // read DarkModeEnable ? @color/label_dark_mode_color : @color/black
            colorMcolor = darkModeEnable ? getColorFromResource(title, R.color.label_dark_mode_color) : getColorFromResource(title, R.color.black);
            // read DarkModeEnable ? @color/gray_light_dark : @color/gray_light
            colorMgrayLightColor = darkModeEnable ? getColorFromResource(mboundView0, R.color.gray_light_dark) : getColorFromResource(mboundView0, R.color.gray_light);
            // read DarkModeEnable ? @color/brands_separator_color_dark : @color/brands_separator_color
            colorMdarkColor = darkModeEnable ? getColorFromResource(mboundView3, R.color.brands_separator_color_dark) : getColorFromResource(mboundView3, R.color.brands_separator_color);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1
            if (getBuildSdkInt() >= 1) {

                // Background tints go to the root layout and to the separator view in slot 3.
                co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, colorMgrayLightColor);
                co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView3, colorMdarkColor);
            }

            // Text colours are applied on every colour pass, independent of the build SDK check
            // above.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.subtitle, colorMlabelColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.title, colorMcolor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1
            if (getBuildSdkInt() >= 1) {

                // A null subtitle text clears the subtitle.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subTitleText);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1
            if (getBuildSdkInt() >= 1) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, userName);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): darkModeEnable
        flag 2 (0x4L): subTitleText
        flag 3 (0x8L): null
        flags 4-11 (0x10L-0x800L): darkModeEnable color branches
    flag mapping end*/
}
