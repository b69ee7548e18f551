/*
 * Binds a radio-style form control's title, options text, selected value and toolbar styling onto
 * its inflated views, and recomputes only the parts whose inputs changed. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits, then uses masks to pick which view properties to recompute and push. The
 * toolbar style is the one observed input: property changes on it come through onFieldChange, so a
 * new background is applied without a setter call. The title goes to the left label and the
 * toolbar alike, and at most one of the two is made visible.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class FormViewRadioControlBindingImpl extends FormViewRadioControlBinding {

    /**
     * There are no included layouts, so mapBindings only has to resolve plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expressions to slots 6 to 11 of the bindings
     * array, after the six expression-bound views in slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.control_buttons_layout, 7);
        sViewsWithIds.put(R.id.drop_down_container, 8);
        sViewsWithIds.put(R.id.selector_container, 9);
        sViewsWithIds.put(R.id.arrow_drawable, 10);
        sViewsWithIds.put(R.id.cancel_button, 11);
    }

    /**
     * The root is kept here because the superclass constructor receives only the child views.
     */
    private final StyleableLinearLayout rootLayout;
    /**
     * Bits 0x1 to 0x200 each mark one input, 0x400 marks a toolbar-style background change and
     * 0x800 a full invalidation. The starting value of -1 marks everything pending until the
     * constructor's invalidateAll narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and resolves 12 views into an array, which the private
     * constructor then casts and hands on.
     */
    public FormViewRadioControlBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FormViewRadioControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, with slot 0 being the toolbar style
        // registered in setToolbarStyle. Each cast must match the view type at that array index.
        super(bindingComponent, root, 1, 
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (LinearLayout) bindings[6],
                (StyleableLinearLayout) bindings[7],
                (StyleableLinearLayout) bindings[8],
                (LabelTextView) bindings[2],
                (AbsTextView) bindings[3],
                (FrameLayout) bindings[4],
                (AbsTextView) bindings[5],
                (RelativeLayout) bindings[9],
                (LabelTextView) bindings[1]);
        // Expression-bound views carry tags that mapBindings uses to find them; once they are
        // found, the tags are cleared.
        this.leftLabel.setTag(null);
        this.rootLayout = (StyleableLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionsText.setTag(null);
        this.selectedContainer.setTag(null);
        this.selectedText.setTag(null);
        this.toolbar.setTag(null);
        // Associates this binding with the root view, so DataBindingUtil lookups on the root
        // return it.
        setRootTag(root);
        // Makes the first executeBindings push every value, including the defaults of variables
        // that were never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, because 0x800 alone already
                // matches every mask in executeBindings.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit set by a setter, a toolbar-style change or an invalidation
            // has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged. Unknown ids return
        // false and change nothing. The value must have the setter's type or the cast throws, and
        // ids routed to primitive boolean setters need a non-null Boolean, since null cannot
        // unbox.
        boolean variableSet = true;
        if (349 == variableId) {
            setTitleImagePlaceholder((Drawable) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((Boolean) variable);
        }
        else if (259 == variableId) {
            setOptionsText((String) variable);
        }
        else if (181 == variableId) {
            setIsNotAtView((Boolean) variable);
        }
        else if (351 == variableId) {
            setTitleLeftImage((ImageData) variable);
        }
        else if (120 == variableId) {
            setHasLeftLabel((Boolean) variable);
        }
        else if (299 == variableId) {
            setSelectedText((String) variable);
        }
        else if (361 == variableId) {
            setToolbarStyle((ToolbarLayoutManager.ToolbarStyle) variable);
        }
        else if (348 == variableId) {
            setTitle((String) variable);
        }
        else if (130 == variableId) {
            setHasTitle((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleImagePlaceholder(@Nullable Drawable TitleImagePlaceholder) {
        // Every setter follows the same order: store the field, set its own dirty bit under the
        // lock, notify observers of the property, then schedule a rebind. This one owns bit 0x2,
        // which is re-sent together with the title image.
        this.mTitleImagePlaceholder = TitleImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(349);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        // Bit 0x4 is matched only by mask 0x804, which reselects both text colors.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setOptionsText(@Nullable String OptionsText) {
        this.mOptionsText = OptionsText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }
    @Override
    public void setIsNotAtView(boolean IsNotAtView) {
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setTitleLeftImage(@Nullable ImageData TitleLeftImage) {
        this.mTitleLeftImage = TitleLeftImage;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }
    @Override
    public void setHasLeftLabel(@Nullable Boolean HasLeftLabel) {
        // The boxed value is kept as given, null included; executeBindings unboxes it with
        // safeUnbox, which turns null into false.
        this.mHasLeftLabel = HasLeftLabel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setSelectedText(@Nullable String SelectedText) {
        this.mSelectedText = SelectedText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(299);
        super.requestRebind();
    }
    @Override
    public void setToolbarStyle(@Nullable ToolbarLayoutManager.ToolbarStyle ToolbarStyle) {
        // updateRegistration moves the observer from the previous style to this one, so later
        // property changes on the style reach onFieldChange as local field 0.
        updateRegistration(0, ToolbarStyle);
        this.mToolbarStyle = ToolbarStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(361);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // Bit 0x100 only re-sets the text; visibility follows hasTitle, not the title string.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    @Override
    public void setHasTitle(boolean HasTitle) {
        // Bit 0x200 falls in mask 0xa40, the visibility block it shares with hasLeftLabel.
        this.mHasTitle = HasTitle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarStyle((ToolbarLayoutManager.ToolbarStyle) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarStyle(ToolbarLayoutManager.ToolbarStyle ToolbarStyle, int fieldId) {
        // 0 means all properties changed, 25 is the background drawable property
        if (fieldId == 0) {
            // Returning true asks for a rebind. Bits 0x1 and 0x400 are both matched only by mask
            // 0xc01, so either one refreshes the background of the left label and the toolbar.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setter that runs while the
        // views are being updated sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the snapshot, so a value set between the two is applied now and
        // again on the next pass.
        Drawable titleImagePlaceholder = mTitleImagePlaceholder;
        boolean darkModeEnable = mDarkModeEnable;
        String optionsText = mOptionsText;
        boolean isNotAtView = mIsNotAtView;
        ImageData titleLeftImage = mTitleLeftImage;
        Boolean hasLeftLabel = mHasLeftLabel;
        String selectedText = mSelectedText;
        ToolbarLayoutManager.ToolbarStyle toolbarStyle = mToolbarStyle;
        Drawable backgroundDrawable = null;
        String title = mTitle;
        boolean hasTitle = mHasTitle;
        int leftLabelTextColor = 0;
        int toolbarTextColor = 0;
        // Stays 0 when isNotAtView is false, so the top padding is reset rather than left as it
        // was.
        float toolbarPaddingTop = 0f;
        int toolbarGravity = 0;
        boolean selectedTextEmpty = false;
        int selectedContainerVisibility = 0;
        boolean safeUnboxHasLeftLabel = false;
        boolean showToolbar = false;
        int leftLabelVisibility = 0;
        int toolbarVisibility = 0;

        // Mask 0x804 means dark mode changed or a full invalidation occurred; each view's color is
        // resolved from a resource against that view.
        if ((dirtyFlags & 0x804L) != 0) {
            if (darkModeEnable) {
                dirtyFlags = dirtyFlags | 0x8000L | 0x20000000L;
            } else {
                dirtyFlags = dirtyFlags | 0x4000L | 0x10000000L;
            }
            leftLabelTextColor = darkModeEnable ? getColorFromResource(leftLabel, R.color.label_dark_mode_color) : getColorFromResource(leftLabel, R.color.label_light_mode_color);
            toolbarTextColor = darkModeEnable ? getColorFromResource(toolbar, R.color.label_dark_mode_color) : getColorFromResource(toolbar, R.color.label_light_mode_color);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            if (isNotAtView) {
                dirtyFlags = dirtyFlags | 0x2000L | 0x20000L;
            } else {
                dirtyFlags = dirtyFlags | 0x1000L | 0x10000L;
            }
            // Only the isNotAtView state gets the edit top padding and TOP gravity; otherwise the
            // padding stays 0 and the text is centered vertically.
            if (isNotAtView) {
                toolbarPaddingTop = toolbar.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding);
            }
            toolbarGravity = isNotAtView ? android.view.Gravity.TOP : android.view.Gravity.CENTER_VERTICAL;
        }
        if ((dirtyFlags & 0x880L) != 0) {
            // TextUtils.isEmpty is true for null as well as for zero-length text, so the selected
            // container hides in both cases.
            selectedTextEmpty = TextUtils.isEmpty(selectedText);
            if (selectedTextEmpty) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
            selectedContainerVisibility = selectedTextEmpty ? View.GONE : View.VISIBLE;
        }
        // A null style leaves backgroundDrawable null, which clears the backgrounds of both views
        // below.
        if ((dirtyFlags & 0xc01L) != 0 && toolbarStyle != null) {
            backgroundDrawable = toolbarStyle.getBackgroundDrawable();
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            // Mask 0xa40 covers hasTitle, hasLeftLabel and full invalidation. A true hasTitle adds
            // 0x200000 and 0x800000, which enable the unboxing below.
            if (hasTitle) {
                dirtyFlags = dirtyFlags | 0x200000L | 0x800000L;
            } else {
                dirtyFlags = dirtyFlags | 0x100000L | 0x400000L;
            }
        }
        if ((dirtyFlags & 0xa00000L) != 0) {
            // Example: hasTitle true with hasLeftLabel null unboxes to false, so showToolbar is
            // true and the toolbar shows while the left label is GONE. A true hasLeftLabel flips
            // that.
            safeUnboxHasLeftLabel = ViewDataBinding.safeUnbox(hasLeftLabel);
            if ((dirtyFlags & 0x200000L) != 0) {
                showToolbar = !safeUnboxHasLeftLabel;
            }
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            // with a title, it goes to the left label if there is one, otherwise to the toolbar
            if (!hasTitle) {
                showToolbar = false;
                safeUnboxHasLeftLabel = false;
            }
            dirtyFlags |= showToolbar ? 0x2000000L : 0x1000000L;
            dirtyFlags |= safeUnboxHasLeftLabel ? 0x8000000L : 0x4000000L;
            toolbarVisibility = showToolbar ? View.VISIBLE : View.GONE;
            leftLabelVisibility = safeUnboxHasLeftLabel ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xc01L) != 0) {
            // Both views get the same drawable, title text and start image; visibility decides
            // which one the user sees.
            ViewBindingAdapter.setBackground(this.leftLabel, backgroundDrawable);
            ViewBindingAdapter.setBackground(this.toolbar, backgroundDrawable);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            TextViewBindingAdapter.setText(this.leftLabel, title);
            TextViewBindingAdapter.setText(this.toolbar, title);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            this.leftLabel.setVisibility(leftLabelVisibility);
            this.toolbar.setVisibility(toolbarVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            BindingAdapters.setTextColor(this.leftLabel, leftLabelTextColor);

            BindingAdapters.setTextColor(this.toolbar, toolbarTextColor);
        }
        if ((dirtyFlags & 0x822L) != 0) {
            // The icon size is read from a dimension resource in pixels on each pass. The image
            // (bit 0x20) and its placeholder (bit 0x2) are always sent together.
            CustomDataBindingAdapter.loadableDrawableStart(this.leftLabel, titleLeftImage, this.leftLabel.getResources().getDimension(R.dimen.form_item_title_image_size), titleImagePlaceholder);
            CustomDataBindingAdapter.loadableDrawableStart(this.toolbar, titleLeftImage, this.toolbar.getResources().getDimension(R.dimen.form_item_title_image_size), titleImagePlaceholder);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            TextViewBindingAdapter.setText(this.optionsText, optionsText);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            // Visibility and text update together under mask 0x880, so the container and its text
            // never drift apart.
            this.selectedContainer.setVisibility(selectedContainerVisibility);
            TextViewBindingAdapter.setText(this.selectedText, selectedText);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            // Gravity and padding are applied together, so switching isNotAtView from true to
            // false also restores padding 0.
            this.toolbar.setGravity(toolbarGravity);
            BindingAdapters.setPaddingTop(this.toolbar, toolbarPaddingTop);
        }
    }
}
