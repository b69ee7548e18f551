/*
 * Binds the location form's views to five flags (title visibility, dark mode, mandatory marker,
 * edit-versus-view mode and map visibility), and on each pass redraws only the views whose inputs
 * changed. Each setter stores its value, sets one bit in mDirtyFlags, notifies property listeners
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock,
 * computes visibility, colors, margins and heights, and pushes them to the views. Bit 0x20 means a
 * full refresh: every mask tested in executeBindings contains it, so the pass started from the
 * constructor applies every value, including the fixed action-button text.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;

public class LocationFormViewBindingImpl extends LocationFormViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // arrow_button has an id but no binding expression, so mapBindings stores it at slot 8,
        // which the constructor casts to ImageView.
        sViewsWithIds.put(co.galtefen.R.id.arrow_button, 8);
    }

    public LocationFormViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 9-slot array, one more than the highest slot
        // index 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LocationFormViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.SquareMapView) bindings[7]
            , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Data binding tags bound views so mapBindings can find them; the tags are cleared once
        // the views are captured.
        this.actionButton.setTag(null);
        this.actionButtonLayout.setTag(null);
        this.image.setTag(null);
        this.mandatory.setTag(null);
        this.mapView.setTag(null);
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR'd, so a full refresh replaces any individual bits; 0x20
                // alone re-evaluates every block.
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
        // Ids 64, 175 and 181 feed setters taking a primitive boolean, so for them a null variable
        // fails on unboxing with a NullPointerException; an unknown id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (186 == variableId) {
            setIsTitleVisible((java.lang.Boolean) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((java.lang.Boolean) variable);
        }
        else if (175 == variableId) {
            setIsMandatory((java.lang.Boolean) variable);
        }
        else if (181 == variableId) {
            setIsNotAtView((java.lang.Boolean) variable);
        }
        else if (176 == variableId) {
            setIsMapVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsTitleVisible(@Nullable java.lang.Boolean IsTitleVisible) {
        // Only the dirty bit is written under the lock; the value field itself is read later by
        // executeBindings.
        this.mIsTitleVisible = IsTitleVisible;
        synchronized(this) {
            // Bit map: 0x1 title visibility, 0x2 dark mode, 0x4 mandatory, 0x8 not-at-view, 0x10
            // map visible, 0x20 everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(186);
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
    public void setIsMandatory(boolean IsMandatory) {
        this.mIsMandatory = IsMandatory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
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
    public void setIsMapVisible(@Nullable java.lang.Boolean IsMapVisible) {
        this.mIsMapVisible = IsMapVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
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
            // Snapshot and clear together, so a setter that runs during binding sets a fresh bit
            // and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isTitleVisible = mIsTitleVisible;
        boolean isMandatory = mIsMandatory;
        java.lang.Boolean isMapVisible = mIsMapVisible;
        boolean darkModeEnable = mDarkModeEnable;
        boolean isNotAtView = mIsNotAtView;

        int titleLayoutVisibility = 0;
        int titleLayoutTint = 0;
        int titleTextColor = 0;
        int mandatoryVisibility = 0;
        float actionButtonLayoutMarginTop = 0;
        float imageMarginTop = 0;
        float mandatoryMarginTop = 0;
        float titleMarginTop = 0;
        float titleLayoutHeight = 0;
        boolean isAtView = false;
        boolean isMapVisibleUnboxed = false;
        int mapViewVisibility = 0;

        if ((dirtyFlags & 0x21L) != 0) {
            // safeUnbox turns null into false, so a null title visibility gives GONE for the title
            // layout.
            boolean isTitleVisibleUnboxed = ViewDataBinding.safeUnbox(isTitleVisible);
            dirtyFlags |= isTitleVisibleUnboxed ? 0x8000L : 0x4000L;
            titleLayoutVisibility = isTitleVisibleUnboxed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            dirtyFlags |= darkModeEnable ? 0x2000000L | 0x8000000L : 0x1000000L | 0x4000000L;
            // Dark mode picks the dark color resources for both the title bar tint and the title
            // text; otherwise the light ones.
            titleLayoutTint = getColorFromResource(this.titleLayout,
                    darkModeEnable ? R.color.form_fields_color_dark : R.color.form_fields_color);
            titleTextColor = getColorFromResource(this.title,
                    darkModeEnable ? R.color.label_dark_mode_color : R.color.label_light_mode_color);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            dirtyFlags |= isMandatory ? 0x800L : 0x400L;
            mandatoryVisibility = isMandatory ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            dirtyFlags |= isNotAtView ? 0x200L | 0x2000L | 0x20000L | 0x80000L | 0x800000L
                    : 0x100L | 0x1000L | 0x10000L | 0x40000L | 0x400000L;
            // Edit mode (isNotAtView true) gets top margins from dimensions and the edit title
            // height; view mode gets zero margins, the standard title bar height, and vertical
            // centering through isAtView.
            actionButtonLayoutMarginTop = isNotAtView ? this.actionButtonLayout.getResources().getDimension(R.dimen.form_layout_default_top_padding) : 0.0f;
            titleMarginTop = isNotAtView ? this.title.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : 0.0f;
            titleLayoutHeight = this.titleLayout.getResources().getDimension(isNotAtView ? R.dimen.form_view_edit_title_height : R.dimen.forms_title_bar_height);
            imageMarginTop = isNotAtView ? this.image.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : 0.0f;
            isAtView = !isNotAtView;
            mandatoryMarginTop = isNotAtView ? this.mandatory.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : 0.0f;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Runs when either the map flag or the mode changed, because the map's visibility
            // depends on both.
            isMapVisibleUnboxed = ViewDataBinding.safeUnbox(isMapVisible);
            dirtyFlags |= isMapVisibleUnboxed ? 0x80L : 0x40L;
        }
        // the map visibility depends on isNotAtView even when only isMapVisible changed
        if ((dirtyFlags & 0x80L) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= isNotAtView ? 0x200L | 0x2000L | 0x20000L | 0x80000L | 0x800000L
                        : 0x100L | 0x1000L | 0x10000L | 0x40000L | 0x400000L;
            }
            // Without this, isAtView keeps its default false when only bit 0x10 is dirty and the
            // map would always be hidden.
            isAtView = !isNotAtView;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: isMapVisible true with isNotAtView false gives VISIBLE; isMapVisible true
            // with isNotAtView true, or isMapVisible null, gives GONE.
            boolean showMap = isMapVisibleUnboxed ? isAtView : false;
            dirtyFlags |= showMap ? 0x200000L : 0x100000L;
            mapViewVisibility = showMap ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // The button text is constant, so it is set only on a full refresh.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.actionButton, SR.select_on_map_btn);
        }
        // All mode-dependent layout values are applied together, using the numbers computed in the
        // 0x28 block above.
        if ((dirtyFlags & 0x28L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.actionButtonLayout, actionButtonLayoutMarginTop);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.image, imageMarginTop);
            co.galtefen.alsma.presentation.other.BindingAdapters.setCenterVertical(this.image, isAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.setCenterVertical(this.mandatory, isAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.mandatory, mandatoryMarginTop);
            co.galtefen.alsma.presentation.other.BindingAdapters.setCenterVertical(this.title, isAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.title, titleMarginTop);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.titleLayout, titleLayoutHeight);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mandatory.setVisibility(mandatoryVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mapView.setVisibility(mapViewVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.title, titleTextColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.titleLayout, titleLayoutTint);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.titleLayout.setVisibility(titleLayoutVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
