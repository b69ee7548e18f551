/*
 * Binds a form list section's views to a set of variables: a title shown in one of two text views,
 * mandatory markers, an add image, a styled title background, an optional left image, and a
 * RecyclerView of values with its adapter and item decoration. Each setter stores its value, sets
 * one bit in mDirtyFlags, notifies observers and requests a rebind. executeBindings later takes
 * and clears those bits under the object's lock and pushes only the affected values into the
 * views. The toolbar style is also observed as an object, so its own property changes reach
 * onFieldChange and set bits too. Bit 0x2000 means everything is dirty, and every update check
 * includes it.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;
import co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter;

public class FormViewListTypeBindingImpl extends FormViewListTypeBinding  {

    /**
     * There are no included layouts and no id lookup table, so all seven views come from
     * mapBindings' tag scan; each captured view's tag is cleared in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final StyleableRelativeLayout mboundView0;
    private final ImageView mboundView3;
    /**
     * Holds the decoration applied in the previous pass, so the adapter receives both the old and
     * the new one. It changes only after that call.
     */
    private RecyclerView.ItemDecoration mOldItemDecoration;

    public FormViewListTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array: slot 0 is the root layout, slot 3 the add image,
        // and the other slots go to the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FormViewListTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the toolbar style that
        // setToolbarStyle registers.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (AbsTextView) bindings[4]
            , (LabelTextView) bindings[1]
            , (RecyclerView) bindings[6]
            );
        this.mandatory.setTag(null);
        this.mandatoryLeftLabel.setTag(null);
        this.mboundView0 = (StyleableRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        this.titleView.setTag(null);
        this.valuesList.setTag(null);
        setRootTag(root);
        // Makes the first binding pass apply every value, including the fixed RecyclerView
        // settings that only bit 0x2000 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2000 alone is enough because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a toolbar-style change or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an unrecognised id so the caller knows this layout has no such
        // variable. A value of the wrong type throws ClassCastException, and null for a boolean id
        // throws NullPointerException on unboxing.
        boolean variableSet = true;
        if (349 == variableId) {
            setTitleImagePlaceholder((Drawable) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (192 == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (8 == variableId) {
            setAddClickListener((View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (351 == variableId) {
            setTitleLeftImage((ImageData) variable);
        }
        else if (108 == variableId) {
            setHasAdd((boolean) variable);
        }
        else if (120 == variableId) {
            setHasLeftLabel((boolean) variable);
        }
        else if (175 == variableId) {
            setIsMandatory((boolean) variable);
        }
        else if (361 == variableId) {
            setToolbarStyle((ToolbarLayoutManager.ToolbarStyle) variable);
        }
        else if (348 == variableId) {
            setTitle((String) variable);
        }
        else if (130 == variableId) {
            setHasTitle((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleImagePlaceholder(Drawable TitleImagePlaceholder) {
        // Every setter follows this shape with its own bit: 0x2 placeholder, 0x4 dark mode, 0x8
        // decoration, 0x10 listener, 0x20 adapter, 0x40 left image, 0x80 add, 0x100 left label,
        // 0x200 mandatory, 0x400 title, 0x800 has-title, and 0x1 for the style.
        this.mTitleImagePlaceholder = TitleImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(349);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setItemDecoration(RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setAddClickListener(View.OnClickListener AddClickListener) {
        this.mAddClickListener = AddClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setTitleLeftImage(ImageData TitleLeftImage) {
        this.mTitleLeftImage = TitleLeftImage;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }
    @Override
    public void setHasAdd(boolean HasAdd) {
        this.mHasAdd = HasAdd;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setHasLeftLabel(boolean HasLeftLabel) {
        this.mHasLeftLabel = HasLeftLabel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setIsMandatory(boolean IsMandatory) {
        this.mIsMandatory = IsMandatory;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    public void setToolbarStyle(ToolbarLayoutManager.ToolbarStyle ToolbarStyle) {
        // Moves observable slot 0 to the new style object so its later property changes call
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ToolbarStyle);
        this.mToolbarStyle = ToolbarStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(361);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    @Override
    public void setHasTitle(boolean HasTitle) {
        this.mHasTitle = HasTitle;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the toolbar style, is the only observed object. Returning true tells the
        // framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarStyle((ToolbarLayoutManager.ToolbarStyle) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarStyle(ToolbarLayoutManager.ToolbarStyle ToolbarStyle, int fieldId) {
        // Field id 0, which data binding uses for a change of all properties, reuses bit 0x1 just
        // like replacing the style. Field 25 sets bit 0x1000, and other fields are ignored. Both
        // bits make the background drawable be read again through the 0x3001 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so setters that run during this pass
        // mark bits for a later pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each value into a local once, so every view in this pass sees the same snapshot.
        Drawable titleImagePlaceholder = mTitleImagePlaceholder;
        boolean darkModeEnable = mDarkModeEnable;
        RecyclerView.ItemDecoration itemDecoration = mItemDecoration;
        View.OnClickListener addClickListener = mAddClickListener;
        RecyclerView.Adapter adapter = mAdapter;
        ImageData titleLeftImage = mTitleLeftImage;
        boolean hasAdd = mHasAdd;
        boolean hasLeftLabel = mHasLeftLabel;
        boolean isMandatory = mIsMandatory;
        ToolbarLayoutManager.ToolbarStyle toolbarStyle = mToolbarStyle;
        String title = mTitle;
        boolean hasTitle = mHasTitle;
        // Most of these defaults are overwritten under the same mask that later writes them to a
        // view. The exception is the background, which stays null when toolbarStyle is null, so
        // null is then passed as the title view's background.
        int titleTextColor = 0;
        int titleViewTextColor = 0;
        float titleViewHeight = 0;
        float titleViewPaddingTop = 0;
        float mboundView3PaddingTop = 0;
        int mboundView3Visibility = 0;
        float mboundView3Height = 0;
        int titleVisibility = 0;
        Drawable toolbarStyleBackgroundDrawable = null;
        boolean noLeftLabel = false;
        int mandatoryVisibility = 0;
        int mandatoryLeftLabelVisibility = 0;
        int titleViewVisibility = 0;

                // The bits ORed in each branch record which way a condition went. Only those
                // tested by the mask before noLeftLabel change what this pass does.
                if ((dirtyFlags & 0x2004L) != 0) {
                    // read darkModeEnable
                            if (darkModeEnable) {
                                    dirtyFlags |= 0x8000000L;
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                                    dirtyFlags |= 0x40000000L;
                            }
                    // Both title views use the same colour pair, the dark-mode label colour when
                    // enabled and the light-mode one otherwise, each resolved through its own
                    // view's resources.
                    titleTextColor = getColorFromResource(this.title, ((darkModeEnable) ? (R.color.label_dark_mode_color) : (R.color.label_light_mode_color)));
                    titleViewTextColor = getColorFromResource(this.titleView, ((darkModeEnable) ? (R.color.label_dark_mode_color) : (R.color.label_light_mode_color)));
                }
                if ((dirtyFlags & 0x2080L) != 0) {
                    // read hasAdd
                            if (hasAdd) {
                                    dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x80000L;
                                    dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x8000000000L;
                                    dirtyFlags |= 0x20000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x100000L;
                                    dirtyFlags |= 0x4000000000L;
                                    dirtyFlags |= 0x10000000000L;
                            }
                    // With hasAdd true, the title bar takes the edit-title height and the default
                    // top padding, and the add image is VISIBLE. With false, it takes the forms
                    // title bar height and 0 padding, and the image is GONE. The image and the
                    // title view get identical height and padding so they line up.
                    titleViewHeight = titleView.getResources().getDimension(((hasAdd) ? (R.dimen.form_view_edit_title_height) : (R.dimen.forms_title_bar_height)));
                    titleViewPaddingTop = ((hasAdd) ? (titleView.getResources().getDimension(R.dimen.form_layout_default_top_padding)) : (0));
                    mboundView3PaddingTop = ((hasAdd) ? (mboundView3.getResources().getDimension(R.dimen.form_layout_default_top_padding)) : (0));
                    mboundView3Visibility = ((hasAdd) ? (View.VISIBLE) : (View.GONE));
                    mboundView3Height = mboundView3.getResources().getDimension(((hasAdd) ? (R.dimen.form_view_edit_title_height) : (R.dimen.forms_title_bar_height)));
                }
                if ((dirtyFlags & 0x2100L) != 0) {
                    // read hasLeftLabel
                            if (hasLeftLabel) {
                                    dirtyFlags |= 0x200000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000000L;
                            }
                    // The view named title is shown only in left-label mode.
                    titleVisibility = ((hasLeftLabel) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x2300L) != 0) {
                    // read isMandatory
                            if (isMandatory) {
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x800000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x400000000L;
                            }
                }
                // Runs on bit 0x1 (style replaced or all properties changed), 0x1000 (field 25) or
                // 0x2000. A null style leaves the drawable null.
                if ((dirtyFlags & 0x3001L) != 0 && toolbarStyle != null) {
                    toolbarStyleBackgroundDrawable = toolbarStyle.getBackgroundDrawable();
                }
                if ((dirtyFlags & 0x2900L) != 0) {
                    // read hasTitle
                            if (hasTitle) {
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000L;
                            }
                }
                // !hasLeftLabel is only evaluated when a dependent expression needs it
                if ((dirtyFlags & 0x820008000L) != 0) {
                        // The outer mask tests bits set only when isMandatory or hasTitle is true.
                        // This inner block repeats the hasLeftLabel branch marking done earlier.
                        if ((dirtyFlags & 0x2100L) != 0) {
                            if (hasLeftLabel) {
                                    dirtyFlags |= 0x200000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000000L;
                            }
                        }
                        // Example: only isMandatory changes to true while hasLeftLabel is false.
                        // Bit 0x200 leads to 0x800000000, this test passes, and noLeftLabel
                        // becomes true, so below mandatory is VISIBLE and mandatoryLeftLabel is
                        // GONE. When isMandatory and hasTitle are both false, noLeftLabel stays
                        // false, which does not matter because both of its uses are ANDed with one
                        // of them.
                        if ((dirtyFlags & 0x820000000L) != 0) {
                            noLeftLabel = !hasLeftLabel;
                        }
                }
                if ((dirtyFlags & 0x2300L) != 0) {
                    // The two markers exclude each other. When isMandatory is true, exactly one is
                    // VISIBLE, chosen by hasLeftLabel; when it is false, both are GONE.
                    boolean mandatoryWithLeftLabel = isMandatory && hasLeftLabel;
                    boolean mandatoryWithoutLeftLabel = isMandatory && noLeftLabel;
                            if (mandatoryWithLeftLabel) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                            if (mandatoryWithoutLeftLabel) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                    mandatoryLeftLabelVisibility = ((mandatoryWithLeftLabel) ? (View.VISIBLE) : (View.GONE));
                    mandatoryVisibility = ((mandatoryWithoutLeftLabel) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x2900L) != 0) {
                    // titleView shows only when hasTitle is set and there is no left label. The
                    // 0x2900 mask includes 0x100, so a left-label change alone also re-evaluates
                    // this.
                    boolean titleViewShown = hasTitle && noLeftLabel;
                            if (titleViewShown) {
                                    dirtyFlags |= 0x2000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000000L;
                            }
                    titleViewVisibility = ((titleViewShown) ? (View.VISIBLE) : (View.GONE));
                }

        // Each write below is guarded by the mask of the values it uses, so views whose inputs did
        // not change are left alone.
        if ((dirtyFlags & 0x2300L) != 0) {
            this.mandatory.setVisibility(mandatoryVisibility);
            this.mandatoryLeftLabel.setVisibility(mandatoryLeftLabelVisibility);
        }
        if ((dirtyFlags & 0x2080L) != 0) 

            {
                    BindingAdapters.setHeight(this.mboundView3, mboundView3Height);
                    BindingAdapters.setPaddingTop(this.mboundView3, mboundView3PaddingTop);
                this.mboundView3.setVisibility(mboundView3Visibility);
                    BindingAdapters.setHeight(this.titleView, titleViewHeight);
                    BindingAdapters.setPaddingTop(this.titleView, titleViewPaddingTop);
            }
        if ((dirtyFlags & 0x2010L) != 0) {
            this.mboundView3.setOnClickListener(addClickListener);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            BindingAdapters.setTextColor(this.title, titleTextColor);
            BindingAdapters.setTextColor(this.titleView, titleViewTextColor);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            // Both text views get the same title string. Which one the user sees depends on the
            // visibility logic above.
            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            this.title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // Also runs on a field 25 change of the style object, so the background follows that
            // object without a new setToolbarStyle call.
            ViewBindingAdapter.setBackground(this.titleView, toolbarStyleBackgroundDrawable);
        }
        if ((dirtyFlags & 0x2900L) != 0) 

            {
                this.titleView.setVisibility(titleViewVisibility);
            }
        if ((dirtyFlags & 0x2042L) != 0) {
            // Redrawn when the image (0x40) or the placeholder (0x2) changes. The size always
            // comes from the form item title image dimension.
            CustomDataBindingAdapter.loadableDrawableStart(this.titleView, titleLeftImage, titleView.getResources().getDimension(R.dimen.form_item_title_image_size), titleImagePlaceholder);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            this.valuesList.setAdapter(adapter);
        }
        // Runs only on a full invalidation, so these fixed list settings are applied on the first
        // pass and after invalidateAll, not on ordinary setter changes.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.valuesList.setHasFixedSize(false);
            // Nested scrolling is turned off only when the reported build SDK is 21 or higher.
            if(getBuildSdkInt() >= 21)
            
                this.valuesList.setNestedScrollingEnabled(false);

        }
        if ((dirtyFlags & 0x2008L) != 0) {
            // The old decoration is passed first and then replaced, so the next change hands this
            // one over as the old one.
            RecyclerViewBindingAdapter.setItemDecorations(this.valuesList, mOldItemDecoration, itemDecoration);
            mOldItemDecoration = itemDecoration;
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x2000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
