/*
 * Implements the marketplace sheet container binding: it maps nine views and keeps one dirty bit
 * for each of its two variables plus one for a full rebind. setVariable routes id-based calls to
 * setTitleName and setDarkModeEnable. Each setter records its bit, notifies observers and requests
 * a rebind. executeBindings then applies only the updates those bits select. The dark-mode value
 * picks both the root container's rounded-top background and the title text color, while the title
 * name goes into the title text.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class SheetContainerMarketplaceBindingImpl extends SheetContainerMarketplaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Lists the views addressed by id rather than by binding tag, each with its slot in the
        // nine-element bindings array.
        sViewsWithIds.put(R.id.cancel_cross, 3);
        sViewsWithIds.put(R.id.sep, 4);
        sViewsWithIds.put(R.id.independent_scroll_container, 5);
        sViewsWithIds.put(R.id.scroll, 6);
        sViewsWithIds.put(R.id.content_container, 7);
        sViewsWithIds.put(R.id.bottom_container, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SheetContainerMarketplaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the outer FrameLayout, 1 and 2 are the tagged root container and title,
        // and 3 to 8 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SheetContainerMarketplaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ScrollView) bindings[6]
            , (android.view.View) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootContainer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings applies the background, the text color and
        // the title text together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit 0x4, which both masks in
                // executeBindings include.
                mDirtyFlags = 0x4L;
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
        // The id checked here is the same one setTitleName passes to notifyPropertyChanged. Any
        // other id leaves the state unchanged and returns false.
        if (352 == variableId) {
            setTitleName((String) variable);
        }
        else if (64 == variableId) {
            // Unboxing the Boolean cast throws if null is passed for this id.
            setDarkModeEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleName(@Nullable String TitleName) {
        // The field is written outside the lock; the lock guards only the dirty bits that
        // executeBindings swaps out.
        this.mTitleName = TitleName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(352);
        // The rebind is deferred, so the title does not change until executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep both values fixed for the whole pass.
        java.lang.String titleName = mTitleName;
        boolean darkModeEnable = mDarkModeEnable;
        int titleTextColorDarkModeEnable = 0;
        android.graphics.drawable.Drawable rootContainerAndroidBackgroundRootContainerAndroidBackgroundRootContainerBgRoundTop3dpWhiteRootContainerBgRoundTop3dpDark = null;

        // Mask 0x6 covers the dark-mode bit 0x2 and the full-rebind bit 0x4. For example, after
        // setTitleName alone the flags are 0x1, and 0x1 & 0x6 is 0, so the drawable and color
        // lookups are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                if (darkModeEnable) {
                    // Dark mode selects the dark rounded-top drawable and otherwise the white one;
                    // AppCompatResources loads it with the root container's context.
                    rootContainerAndroidBackgroundRootContainerAndroidBackgroundRootContainerBgRoundTop3dpWhiteRootContainerBgRoundTop3dpDark = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootContainer.getContext(), R.drawable.bg_round_top_3dp_dark);
                } else {
                    rootContainerAndroidBackgroundRootContainerAndroidBackgroundRootContainerBgRoundTop3dpWhiteRootContainerBgRoundTop3dpDark = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootContainer.getContext(), R.drawable.bg_round_top_3dp_white);
                }
                // Resolves the matching form-field text color from the title view's resources.
                titleTextColorDarkModeEnable = darkModeEnable ? getColorFromResource(this.title, R.color.form_fields_text_color_dark) : getColorFromResource(this.title, R.color.form_fields_text_color);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootContainer, rootContainerAndroidBackgroundRootContainerAndroidBackgroundRootContainerBgRoundTop3dpWhiteRootContainerBgRoundTop3dpDark);
                co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.title, titleTextColorDarkModeEnable);
        }
        // Mask 0x5 covers the title bit 0x1 and the full-rebind bit 0x4. The text is therefore set
        // after setTitleName or invalidateAll, but not after setDarkModeEnable alone, since 0x2 &
        // 0x5 is 0.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleName);
        }
    }
    // dirty flag; bit 0: titleName, bit 1: darkModeEnable, bit 2: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
