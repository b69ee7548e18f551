/*
 * Implements the text style row binding over five mapped views: a RelativeLayout container, icon,
 * text, check and separator. Each setter stores its value, ORs in its own dirty bit (dark mode
 * 0x1, listener 0x2, view model 0x4), notifies observers and requests a rebind. invalidateAll sets
 * 0x8, which every mask in executeBindings includes. executeBindings tests the flags in groups:
 * dark mode picks light or dark colors for container, separator and text; the view model supplies
 * icon, text, size, font and check visibility; and the listener is attached to the container.
 * Because of this grouping, changing one variable refreshes only the views that depend on it.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerTextStyleViewModel;

public class ItemBigComposerTextStylesBindingImpl extends ItemBigComposerTextStylesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final android.view.View separator;

    public ItemBigComposerTextStylesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching the casts below: 0 container, 1 icon, 2 text, 3 check, 4 separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBigComposerTextStylesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        this.bigComposerTextStylesCheck.setTag(null);
        this.bigComposerTextStylesIcon.setTag(null);
        this.bigComposerTextStylesText.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.separator = (android.view.View) bindings[4];
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit shared by every mask (0x9, 0xc, 0xa), so a full invalidate
                // refreshes all three view groups in one pass.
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
        // Dispatches on numeric variable ids to the matching setter; an unknown id returns false
        // so the caller knows nothing was stored.
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (191 == variableId) {
            setItemClickListener((View.OnClickListener) variable);
        }
        else if (379 == variableId) {
            setViewModel((BigComposerTextStyleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // ORed so that changes still pending from other setters are kept until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told right away, but the views themselves change only when executeBindings
        // runs after the requested rebind.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(View.OnClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BigComposerTextStyleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(379);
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
            // Copied and reset under the lock, so setters that run during this pass mark work for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelChosenItem = false;
        java.lang.String viewModelTextFont = null;
        int viewModelTextSize = 0;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelText = null;
        int containerBackgroundColor = 0;
        int separatorColor = 0;
        int textColor = 0;
        int viewModelChosenItemViewVISIBLEViewGONE = 0;
        // The variables are read once into locals, so the whole pass uses one consistent set of
        // values.
        boolean darkModeEnable1 = mDarkModeEnable;
        android.view.View.OnClickListener itemClickListener1 = mItemClickListener;
        co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerTextStyleViewModel viewModel1 = mViewModel;

        // Mask 0x9 is dark mode (0x1) or full invalidate (0x8). For example, after only
        // setDarkModeEnable(true) the flags are 0x1: 0x1 & 0x9 is nonzero, so the dark colors are
        // loaded, while 0x1 & 0xc is zero, so the view model views are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (darkModeEnable1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            // read darkModeEnable ? big_composer_color_picker_background_dark : big_composer_color_picker_background
            containerBackgroundColor = getColorFromResource(container, darkModeEnable1 ? co.galtefen.R.color.big_composer_color_picker_background_dark : co.galtefen.R.color.big_composer_color_picker_background);
            // read darkModeEnable ? brands_separator_color_dark : brands_separator_color
            separatorColor = getColorFromResource(separator, darkModeEnable1 ? co.galtefen.R.color.brands_separator_color_dark : co.galtefen.R.color.brands_separator_color);
            // read darkModeEnable ? form_fields_text_color_dark : form_fields_text_color
            textColor = getColorFromResource(bigComposerTextStylesText, darkModeEnable1 ? co.galtefen.R.color.form_fields_text_color_dark : co.galtefen.R.color.form_fields_text_color);
        }
        // Mask 0xc is view model (0x4) or full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {


            // With a null view model the defaults stay: chosen false, which gives GONE, and text,
            // font and icon null with size 0. Those values are then pushed to the views.
            if (viewModel1 != null) {
                // read viewModel.textSize
                viewModelTextSize = viewModel1.getTextSize();
                // read viewModel.chosenItem
                viewModelChosenItem = viewModel1.getChosenItem();
                // read viewModel.textFont
                viewModelTextFont = viewModel1.getTextFont();
                // read viewModel.text
                viewModelText = viewModel1.getText();
                // read viewModel.icon
                viewModelIcon = viewModel1.getIcon();
            }

            if ((dirtyFlags & 0xcL) != 0) {
                // The chosen state is turned into visibility for the check image: VISIBLE when
                // chosen, otherwise GONE, which removes it from the layout.
                if (viewModelChosenItem) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read viewModel.chosenItem ? View.VISIBLE : View.GONE
            viewModelChosenItemViewVISIBLEViewGONE = viewModelChosenItem ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Same 0xc test as above, so the values computed there are applied in the same pass.
        if ((dirtyFlags & 0xcL) != 0) {

            this.bigComposerTextStylesCheck.setVisibility(viewModelChosenItemViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bigComposerTextStylesIcon, viewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bigComposerTextStylesText, viewModelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.bigComposerTextStylesText, viewModelTextSize);
            co.galtefen.alsma.presentation.other.BindingAdapters.setFont(this.bigComposerTextStylesText, viewModelTextFont);
        }
        // Applies the colors computed under mask 0x9: the text color directly, and the container
        // and separator backgrounds through setTintBg.
        if ((dirtyFlags & 0x9L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.bigComposerTextStylesText, textColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.container, containerBackgroundColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.separator, separatorColor);
        }
        // Mask 0xa is listener (0x2) or full invalidate (0x8); whatever listener is stored,
        // including null, is passed to the container.
        if ((dirtyFlags & 0xaL) != 0) {

            this.container.setOnClickListener(itemClickListener1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
