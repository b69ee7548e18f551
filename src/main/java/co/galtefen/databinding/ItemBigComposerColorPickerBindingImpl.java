/*
 * Binds a row of five color swatches to a BigComposerColorPickerViewModel, a click listener and a
 * dark-mode flag. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The view model supplies five colors, used as tints, and a chosen index, which
 * picks the rounded background for one swatch. The dark-mode flag picks the tint of the row's
 * background, and all five swatches share one click listener.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerColorPickerViewModel;
import co.galtefen.alsma.presentation.other.BindingAdapters;

import java.util.List;

public class ItemBigComposerColorPickerBindingImpl extends ItemBigComposerColorPickerBinding {

    /**
     * Both tables are null, so mapBindings has no included layouts and no extra id-only views to
     * collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits of pending work: 0x1 dark mode, 0x2 click listener, 0x4 view model, 0x8 full
     * invalidation. Starting at -1 (all bits set) makes hasPendingBindings true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBigComposerColorPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array: slot 0 is the root LinearLayout and slots 1 to
        // 5 are the swatches, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBigComposerColorPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched, which matches
        // onFieldChange below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Each view's tag is cleared once the view has been collected into bindings.
        this.bigComposerColorPickerItem0.setTag(null);
        this.bigComposerColorPickerItem1.setTag(null);
        this.bigComposerColorPickerItem2.setTag(null);
        this.bigComposerColorPickerItem3.setTag(null);
        this.bigComposerColorPickerItem4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 is in every mask executeBindings tests, so
                // every block runs and no other bit is needed.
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
        // Routes a value by id: 64 goes to dark mode, 191 to the click listener and 379 to the
        // view model. An unknown id returns false and changes nothing. A null value for id 64
        // throws NullPointerException when it is unboxed to boolean.
        boolean variableSet = true;
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (191 == variableId) {
            setItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerColorPickerViewModel) variable);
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
            // Bit 0x1 makes the next pass redo only the background tint. notifyPropertyChanged
            // informs observers of this binding, and requestRebind schedules the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable android.view.View.OnClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x2 reaches only the listener block, which tests mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerColorPickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reaches the drawable and tint block (mask 0xc) and leaves the row background
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field. No field observers are registered, so the views change only
        // after a setter or invalidateAll marks bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter called during this pass then
        // sets fresh bits and gets its own next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        android.view.View.OnClickListener itemClickListener = mItemClickListener;
        BigComposerColorPickerViewModel viewModel = mViewModel;
        int darkModeEnableBackgroundColor = 0;
        List<Integer> viewModelColors = null;
        int viewModelChosenItem = 0;
        Integer viewModelColors0 = null;
        Integer viewModelColors1 = null;
        Integer viewModelColors2 = null;
        Integer viewModelColors3 = null;
        Integer viewModelColors4 = null;
        Drawable bigComposerColorPickerItem0Bg = null;
        Drawable bigComposerColorPickerItem1Bg = null;
        Drawable bigComposerColorPickerItem2Bg = null;
        Drawable bigComposerColorPickerItem3Bg = null;
        Drawable bigComposerColorPickerItem4Bg = null;

        // Mask 0x9 matches dark mode (0x1) or full invalidation (0x8). Example:
        // setDarkModeEnable(true) alone leaves 0x1, so the dark color is resolved here and applied
        // by setTintBg at the end, and the swatch blocks are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                if (darkModeEnable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read darkModeEnable ? big_composer_color_picker_background_dark : big_composer_color_picker_background
                darkModeEnableBackgroundColor = darkModeEnable
                        ? getColorFromResource(mboundView0, R.color.big_composer_color_picker_background_dark)
                        : getColorFromResource(mboundView0, R.color.big_composer_color_picker_background);
        }
        // Mask 0xc matches the view model (0x4) or full invalidation. With a null view model,
        // colors stays null and chosenItem stays 0, so swatch 0 gets the round shape and every
        // tint is null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                // read viewModel.colors
                viewModelColors = viewModel.getColors();
                // read viewModel.chosenItem
                viewModelChosenItem = viewModel.getChosenItem();
            }

            // colors must hold at least five entries, because List.get throws
            // IndexOutOfBoundsException for a shorter list. Entries past index 4 are ignored.
            if (viewModelColors != null) {
                // read viewModel.colors[1]
                viewModelColors1 = viewModelColors.get(1);
                // read viewModel.colors[2]
                viewModelColors2 = viewModelColors.get(2);
                // read viewModel.colors[0]
                viewModelColors0 = viewModelColors.get(0);
                // read viewModel.colors[4]
                viewModelColors4 = viewModelColors.get(4);
                // read viewModel.colors[3]
                viewModelColors3 = viewModelColors.get(3);
            }

            // Only an index from 0 to 4 marks a swatch. A value such as 5 or -1 leaves all five
            // unchosen. Example: chosenItem 2 gives item 0 the start shape, items 1 and 3 the
            // plain shape, item 2 the round one and item 4 the end shape.
            boolean viewModelChosenItemIs0 = viewModelChosenItem == 0;
            boolean viewModelChosenItemIs1 = viewModelChosenItem == 1;
            boolean viewModelChosenItemIs2 = viewModelChosenItem == 2;
            boolean viewModelChosenItemIs3 = viewModelChosenItem == 3;
            boolean viewModelChosenItemIs4 = viewModelChosenItem == 4;

            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelChosenItemIs2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelChosenItemIs4) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelChosenItemIs0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelChosenItemIs3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelChosenItemIs1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // the chosen item is rounded; unchosen edge items keep their start/end shape
            bigComposerColorPickerItem0Bg = viewModelChosenItemIs0
                    ? AppCompatResources.getDrawable(bigComposerColorPickerItem0.getContext(), R.drawable.bg_big_composer_color_item_round)
                    : AppCompatResources.getDrawable(bigComposerColorPickerItem0.getContext(), R.drawable.bg_big_composer_color_start_item_round);
            bigComposerColorPickerItem1Bg = viewModelChosenItemIs1
                    ? AppCompatResources.getDrawable(bigComposerColorPickerItem1.getContext(), R.drawable.bg_big_composer_color_item_round)
                    : AppCompatResources.getDrawable(bigComposerColorPickerItem1.getContext(), R.drawable.bg_big_composer_color_item);
            bigComposerColorPickerItem2Bg = viewModelChosenItemIs2
                    ? AppCompatResources.getDrawable(bigComposerColorPickerItem2.getContext(), R.drawable.bg_big_composer_color_item_round)
                    : AppCompatResources.getDrawable(bigComposerColorPickerItem2.getContext(), R.drawable.bg_big_composer_color_item);
            bigComposerColorPickerItem3Bg = viewModelChosenItemIs3
                    ? AppCompatResources.getDrawable(bigComposerColorPickerItem3.getContext(), R.drawable.bg_big_composer_color_item_round)
                    : AppCompatResources.getDrawable(bigComposerColorPickerItem3.getContext(), R.drawable.bg_big_composer_color_item);
            bigComposerColorPickerItem4Bg = viewModelChosenItemIs4
                    ? AppCompatResources.getDrawable(bigComposerColorPickerItem4.getContext(), R.drawable.bg_big_composer_color_item_round)
                    : AppCompatResources.getDrawable(bigComposerColorPickerItem4.getContext(), R.drawable.bg_big_composer_color_end_item_round);
        }
        // Mask 0xa matches the listener (0x2) or full invalidation. The same listener, possibly
        // null, goes on all five swatches, so it can tell them apart only by the View passed to
        // onClick.
        if ((dirtyFlags & 0xaL) != 0) {
            this.bigComposerColorPickerItem0.setOnClickListener(itemClickListener);
            this.bigComposerColorPickerItem1.setOnClickListener(itemClickListener);
            this.bigComposerColorPickerItem2.setOnClickListener(itemClickListener);
            this.bigComposerColorPickerItem3.setOnClickListener(itemClickListener);
            this.bigComposerColorPickerItem4.setOnClickListener(itemClickListener);
        }
        // Each swatch gets its shape drawable first and then its tint from the matching colors
        // entry. A null entry is passed to BindingAdapters.setTint as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.bigComposerColorPickerItem0, bigComposerColorPickerItem0Bg);
            BindingAdapters.setTint(this.bigComposerColorPickerItem0, viewModelColors0);
            ImageViewBindingAdapter.setImageDrawable(this.bigComposerColorPickerItem1, bigComposerColorPickerItem1Bg);
            BindingAdapters.setTint(this.bigComposerColorPickerItem1, viewModelColors1);
            ImageViewBindingAdapter.setImageDrawable(this.bigComposerColorPickerItem2, bigComposerColorPickerItem2Bg);
            BindingAdapters.setTint(this.bigComposerColorPickerItem2, viewModelColors2);
            ImageViewBindingAdapter.setImageDrawable(this.bigComposerColorPickerItem3, bigComposerColorPickerItem3Bg);
            BindingAdapters.setTint(this.bigComposerColorPickerItem3, viewModelColors3);
            ImageViewBindingAdapter.setImageDrawable(this.bigComposerColorPickerItem4, bigComposerColorPickerItem4Bg);
            BindingAdapters.setTint(this.bigComposerColorPickerItem4, viewModelColors4);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Tints the root LinearLayout with the light or dark color resolved above from
            // darkModeEnable.
            BindingAdapters.setTintBg(this.mboundView0, darkModeEnableBackgroundColor);
        }
    }
}
