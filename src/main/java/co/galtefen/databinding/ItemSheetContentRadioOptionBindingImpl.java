/*
 * Implements the radio option item binding. Each setter stores its value, marks a dirty bit and
 * requests a rebind; executeBindings later pushes only the changed values into the views. The name
 * text and color, the subtitle line and its visibility, the check box state and the Glide-loaded
 * card image are each driven by their own bit plus a shared full-refresh bit. mDirtyFlags is
 * shared by the setters and the rebind pass, and every access to it synchronizes on this.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemSheetContentRadioOptionBindingImpl extends ItemSheetContentRadioOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds the four child views by their binding tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemSheetContentRadioOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0, check box at 1, card image at 2, name at 3, info line at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSheetContentRadioOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // The tags used for mapping are cleared once each view is captured, so they are free for
        // other uses.
        this.checkBox.setTag(null);
        this.infoLine.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.paymentCardImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask tested in executeBindings, so a full invalidation
                // reapplies all five values.
                mDirtyFlags = 0x20L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. Any other id changes
        // nothing and returns false. For ids 64 and 157 the value must be a non-null Boolean,
        // because it is unboxed; a value of the wrong type throws ClassCastException.
        if (230 == variableId) {
            setName((String) variable);
        }
        else if (102 == variableId) {
            setGlide((com.bumptech.glide.DrawableRequestBuilder) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((java.lang.Boolean) variable);
        }
        else if (332 == variableId) {
            setSubTitle((String) variable);
        }
        else if (157 == variableId) {
            setIsChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All five setters follow one pattern: store the field, OR in a bit under the lock, notify
     * property observers, then request a rebind. The bits are 0x1 name, 0x2 glide, 0x4 dark mode,
     * 0x8 subtitle and 0x10 checked.
     */
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    public void setGlide(@Nullable com.bumptech.glide.DrawableRequestBuilder Glide) {
        this.mGlide = Glide;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setSubTitle(@Nullable String SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(332);
        super.requestRebind();
    }
    public void setIsChecked(boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(157);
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
            // Flags are snapshotted and cleared under the lock. A setter that runs after this
            // point sets its bit again and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;
        com.bumptech.glide.DrawableRequestBuilder glide = mGlide;
        boolean darkModeEnable = mDarkModeEnable;
        String subTitle = mSubTitle;
        boolean isChecked = mIsChecked;

        int paymentCardImageVisibility = 0;
        int colorNameColor = 0;
        boolean subTitleEmpty = false;
        int infoLineVisibility = 0;

        // 0x22 means glide changed or everything is invalid. For example, after setGlide(null)
        // only 0x2 is set: the image becomes GONE and withGlide still receives null.
        if ((dirtyFlags & 0x22L) != 0) {
            if (glide == null) {
                if ((dirtyFlags & 0x22L) != 0) {
                    dirtyFlags |= 0x80L;
                }
            } else {
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= 0x40L;
            }
            }
        if (glide == null) {
            paymentCardImageVisibility = android.view.View.GONE;
            } else {
            paymentCardImageVisibility = android.view.View.VISIBLE;
        }
        }


        if ((dirtyFlags & 0x24L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
            if(darkModeEnable) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if(darkModeEnable) {
                // Dark mode selects text_dark_mode_color; otherwise text_light_mode_color is used.
                // Either colour is resolved against the name view.
                colorNameColor = getColorFromResource(this.name, R.color.text_dark_mode_color);
        } else {
                colorNameColor = getColorFromResource(this.name, R.color.text_light_mode_color);
        }
        }
        if ((dirtyFlags & 0x28L) != 0) {


                // read TextUtils.isEmpty(subTitle)
                subTitleEmpty = android.text.TextUtils.isEmpty(subTitle);
            if((dirtyFlags & 0x28L) != 0) {
                if(subTitleEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

        // read TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE
        infoLineVisibility = ((subTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x30: the check box is updated only when isChecked changed or on a full refresh.
        if ((dirtyFlags & 0x30L) != 0) {

            this.checkBox.setChecked(isChecked);
        }
        // Text is set before visibility. With subTitle "" the line receives empty text and is set
        // to GONE.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoLine, subTitle);
            this.infoLine.setVisibility(infoLineVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.name, colorNameColor);
        }
        // Example: a lone setName("Visa") sets only 0x1, so this is the only view write in that
        // pass.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, name);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.withGlide(this.paymentCardImage, glide);
            this.paymentCardImage.setVisibility(paymentCardImageVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): glide
        flag 2 (0x4L): darkModeEnable
        flag 3 (0x8L): subTitle
        flag 4 (0x10L): isChecked
        flag 5 (0x20L): null
        flag 6 (0x40L): glide == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): glide == null ? View.GONE : View.VISIBLE
        flag 8 (0x100L): darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
        flag 9 (0x200L): darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
        flag 10 (0x400L): TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE
        flag 11 (0x800L): TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
