/*
 * Keeps a toggle form item's checked state in step with both a checkbox and a switch, and drives
 * its title text, colors, top margin, title image and root background. Each setter stores its
 * value, ORs one bit into mDirtyFlags under the object lock, announces the property and requests a
 * rebind. executeBindings later takes a snapshot of the flags, clears them, and touches only the
 * views whose input bits are set. User toggles on either widget flow back through setState, so
 * both widgets and the view-mode value text follow. The toolbar style is the one observed object,
 * and its changes arrive through onFieldChange to refresh the root background.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxStyleable;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class FormViewToggleBindingImpl extends FormViewToggleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 9 to 11 of the bindings array; mapBindings fills slots 0 to 8
     * from the other bound views, out of the 12 slots requested in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.guideline4, 10);
        sViewsWithIds.put(R.id.wait_submit_progress, 11);
    }
    // views
    private final StyleableConstraintLayout mboundView0;
    // Inverse Binding Event Handlers: push the widget's checked state back into state
    private InverseBindingListener checkboxWidgetandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the checkbox's own state after a user toggle and writes it back through
            // setState, which marks bit 0x10 so the next pass re-checks both widgets and refreshes
            // the value text.
            boolean checked = checkboxWidget.isChecked();
            setState(checked);
        }
    };
    private InverseBindingListener switchWidgetandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the checkbox listener, so toggling the switch also updates the checkbox
            // through the shared state.
            boolean checked = switchWidget.isChecked();
            setState(checked);
        }
    };

    public FormViewToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-slot array from the inflated root; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FormViewToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setToolbarStyle uses slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (CheckboxStyleable) bindings[8]
            , (LabelTextView) bindings[2]
            , (Guideline) bindings[10]
            , (AbsImageView) bindings[9]
            , (Switch) bindings[5]
            , (LinearLayout) bindings[1]
            , (LabelTextView) bindings[6]
            , (ContentTextView) bindings[7]
            , (View) bindings[4]
            , (ProgressBar) bindings[11]
            );
        // Clears the tag on each bound view once it has been captured in the bindings array.
        this.bottomBorder.setTag(null);
        this.checkboxWidget.setTag(null);
        this.editTitleText.setTag(null);
        this.mboundView0 = (StyleableConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchWidget.setTag(null);
        this.titleInEdit.setTag(null);
        this.toggleViewTitleInViewMode.setTag(null);
        this.toggleViewValueInViewMode.setTag(null);
        this.topBorder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 appears in every mask tested in executeBindings (0x204, 0x208, 0x210,
                // 0x381, 0x200, 0x240, 0x222), so a full invalidation rebinds every view and
                // attaches the checked listeners. Assigning rather than ORing replaces the
                // all-ones value from the field initializer.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one raised by a toolbar style field change, so a
            // rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id leaves
        // every field untouched and returns false.
        boolean variableSet = true;
        if (349 == variableId) {
            setTitleImagePlaceholder((Drawable) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((Boolean) variable);
        }
        else if (181 == variableId) {
            setIsNotAtView((Boolean) variable);
        }
        else if (320 == variableId) {
            setState((Boolean) variable);
        }
        else if (351 == variableId) {
            setTitleLeftImage((ImageData) variable);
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
    public void setTitleImagePlaceholder(Drawable TitleImagePlaceholder) {
        this.mTitleImagePlaceholder = TitleImagePlaceholder;
        synchronized(this) {
            // The bit chosen decides which blocks rerun; 0x2 only reaches the title image load,
            // whose mask is 0x222.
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
    public void setIsNotAtView(boolean IsNotAtView) {
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setState(boolean State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x10 drives the checked state of both widgets and the value text under mask
            // 0x210, whether the call comes from a caller or from an inverse listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }
    @Override
    public void setTitleLeftImage(ImageData TitleLeftImage) {
        this.mTitleLeftImage = TitleLeftImage;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }
    @Override
    public void setToolbarStyle(ToolbarLayoutManager.ToolbarStyle ToolbarStyle) {
        // Moves the slot-0 observer onto the new style object before storing it, so later property
        // changes on that object reach onFieldChange.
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
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    @Override
    public void setHasTitle(boolean HasTitle) {
        this.mHasTitle = HasTitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarStyle((ToolbarLayoutManager.ToolbarStyle) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarStyle(ToolbarLayoutManager.ToolbarStyle ToolbarStyle, int fieldId) {
        // fieldId 0 means the whole object changed and reuses bit 0x1; 25 sets 0x100. Both bits
        // lie in mask 0x381, so either one recomputes the root background; any other field returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock and fields are read into locals, so a setter
        // running during this pass raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable titleImagePlaceholder = mTitleImagePlaceholder;
        boolean darkModeEnable = mDarkModeEnable;
        boolean isNotAtView = mIsNotAtView;
        boolean state = mState;
        ImageData titleLeftImage = mTitleLeftImage;
        ToolbarLayoutManager.ToolbarStyle toolbarStyle = mToolbarStyle;
        String title = mTitle;
        boolean hasTitle = mHasTitle;

        int bottomBorderColor = 0;
        int titleInEditColor = 0;
        int editTitleTextColor = 0;
        int topBorderColor = 0;
        // Recomputes the four colors when darkModeEnable or a full invalidation is dirty; for
        // example, true gives divider_dark for both borders, form_fields_color_dark for the edit
        // title tint and label_dark_mode_color for the title text.
        if ((dirtyFlags & 0x204L) != 0) {
            if (darkModeEnable) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x400000L;
            }

                // darkModeEnable ? divider_dark : divider_light
                bottomBorderColor = ((darkModeEnable) ? (getColorFromResource(bottomBorder, R.color.divider_dark)) : (getColorFromResource(bottomBorder, R.color.divider_light)));
                // darkModeEnable ? form_fields_color_dark : form_fields_color
                titleInEditColor = ((darkModeEnable) ? (getColorFromResource(titleInEdit, R.color.form_fields_color_dark)) : (getColorFromResource(titleInEdit, R.color.form_fields_color)));
                // darkModeEnable ? label_dark_mode_color : label_light_mode_color
                editTitleTextColor = getColorFromResource(editTitleText, (darkModeEnable) ? (R.color.label_dark_mode_color) : (R.color.label_light_mode_color));
                // darkModeEnable ? divider_dark : divider_light
                topBorderColor = ((darkModeEnable) ? (getColorFromResource(topBorder, R.color.divider_dark)) : (getColorFromResource(topBorder, R.color.divider_light)));
        }

        float switchWidgetMarginTop = 0;
        // With isNotAtView true, the switch gets form_layout_default_top_padding, which
        // getDimension returns in pixels; false gives 0.
        if ((dirtyFlags & 0x208L) != 0) {
            if (isNotAtView) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }

                // isNotAtView ? form_layout_default_top_padding : 0f
                switchWidgetMarginTop = ((isNotAtView) ? (switchWidget.getResources().getDimension(R.dimen.form_layout_default_top_padding)) : (0f));
        }

        SR stateText = null;
        // For example, state false with bit 0x10 dirty shows SR.false_text in the view-mode label
        // and unchecks both widgets below.
        if ((dirtyFlags & 0x210L) != 0) {
            if (state) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }

                // state ? SR.true_text : SR.false_text
                stateText = ((state) ? (SR.true_text) : (SR.false_text));
        }

        // Mask 0x381 covers the style object (0x1), its field 25 (0x100), hasTitle (0x80) and full
        // invalidation; bit 0x80000 records that hasTitle is true for the lookup below.
        if ((dirtyFlags & 0x381L) != 0) {
            if (hasTitle) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }

        // hasTitle ? toolbarStyle.getBackgroundDrawable() : null
        Drawable background = null;
        // The background comes from the toolbar style only when hasTitle is true and a style is
        // set; a null style or a false hasTitle leaves the root with a null background.
        if ((dirtyFlags & 0x80000L) != 0 && toolbarStyle != null) {
            background = toolbarStyle.getBackgroundDrawable();
        }
        if ((dirtyFlags & 0x381L) == 0 || !hasTitle) {
            background = null;
        }

        if ((dirtyFlags & 0x204L) != 0) {
            BindingAdapters.setTintBg(this.bottomBorder, bottomBorderColor);
            BindingAdapters.setTextColor(this.editTitleText, editTitleTextColor);
            BindingAdapters.setTintBg(this.titleInEdit, titleInEditColor);
            BindingAdapters.setTintBg(this.topBorder, topBorderColor);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkboxWidget, state);
            CompoundButtonBindingAdapter.setChecked(this.switchWidget, state);
            BindingAdapters.setText(this.toggleViewValueInViewMode, stateText);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners are attached only on a full invalidation, which the constructor triggers;
            // the null argument installs no plain OnCheckedChangeListener next to the inverse one.
            CompoundButtonBindingAdapter.setListeners(this.checkboxWidget, (CompoundButton.OnCheckedChangeListener)null, checkboxWidgetandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.switchWidget, (CompoundButton.OnCheckedChangeListener)null, switchWidgetandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // The same title feeds both the edit-mode and the view-mode labels.
            TextViewBindingAdapter.setText(this.editTitleText, title);
            TextViewBindingAdapter.setText(this.toggleViewTitleInViewMode, title);
        }
        if ((dirtyFlags & 0x381L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            BindingAdapters.setMarginTop(this.switchWidget, switchWidgetMarginTop);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            // Reruns when the left image (0x20), the placeholder (0x2) or a full invalidation is
            // dirty, and passes form_item_title_image_size in pixels as the image size.
            CustomDataBindingAdapter.loadableDrawableStart(this.toggleViewTitleInViewMode, titleLeftImage, this.toggleViewTitleInViewMode.getResources().getDimension(R.dimen.form_item_title_image_size), titleImagePlaceholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
