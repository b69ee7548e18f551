/*
 * Fills the base binding's view fields from the inflated tree and restyles those views whenever
 * darkModeEnable or isNotAtView changes. Each setter stores its value, ORs its bit into
 * mDirtyFlags under the object lock, notifies observers and requests a rebind. executeBindings
 * later takes and clears that mask and reapplies only the affected groups through BindingAdapters.
 * Dark mode (bit 0x1) drives the colours, while isNotAtView (bit 0x2) drives margins, alignment,
 * title height and separator visibility. The text background depends on both flags, and bit 0x4
 * from invalidateAll is part of every group's test, so it reapplies everything.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public class PickerFormViewTextBindingImpl extends PickerFormViewTextBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Gives the views looked up by id their array slots 8, 9 and 10; slots 0 to 7 are filled by
   * mapBindings from the layout's other bound views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.under_title_layout, 8);
    sViewsWithIds.put(R.id.left_label_stub, 9);
    sViewsWithIds.put(R.id.image_remove, 10);
  }

  public PickerFormViewTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has 11 slots, indices 0 to 10, matching the highest index the private constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PickerFormViewTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because no observable field is watched, which is why onFieldChange has
    // nothing to handle; the stub in slot 9 is wrapped in a ViewStubProxy here.
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (AbsImageView) bindings[3]
        , (ImageView) bindings[10]
        , new ViewStubProxy((ViewStub) bindings[9])
        , (TextView) bindings[4]
        , (StyleableRelativeLayout) bindings[0]
        , (ContentTextView) bindings[7]
        , (LabelTextView) bindings[5]
        , (RelativeLayout) bindings[2]
        , (View) bindings[1]
        , (StyleableLinearLayout) bindings[8]
        );
    this.bottomSeparator.setTag(null);
    this.image.setTag(null);
    this.leftLabelStub.setContainingBinding(this);
    this.mandatory.setTag(null);
    this.rootLayout.setTag(null);
    this.text.setTag(null);
    this.title.setTag(null);
    this.titleLayout.setTag(null);
    this.topSeparator.setTag(null);
    // setRootTag marks root as belonging to this binding, and invalidateAll then schedules a first
    // pass that applies every group.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending bits are replaced by 0x4 alone; that is enough
        // because each test in executeBindings includes 0x4.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True for any pending bit, including the all-ones starting value of mDirtyFlags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns false for an unknown id so the caller can tell the variable does not belong to this
   * layout; the (boolean) casts unbox, so a null value for either id throws NullPointerException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (64 == variableId) {
      setDarkModeEnable((boolean) variable);
    }
    else if (181 == variableId) {
      setIsNotAtView((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDarkModeEnable(boolean DarkModeEnable) {
    // Stores the value first and only marks bit 0x1; the views change when executeBindings runs
    // after requestRebind, not inside this call.
    mDarkModeEnable = DarkModeEnable;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }
  @Override
  public void setIsNotAtView(boolean IsNotAtView) {
    mIsNotAtView = IsNotAtView;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(181);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, since 0 local fields were registered, so no change is ever claimed.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask under the lock, so a setter called during this pass sets a
      // fresh bit for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean darkModeEnable = mDarkModeEnable;
    boolean isNotAtView = mIsNotAtView;
    // Each local keeps its zero default when its group's bit is absent; those zeros are never
    // applied because the same mask test guards the writes below.
    float titleMarginHeight = 0;
    float imageMarginHeight = 0;
    float mandatoryHeight = 0;
    int titleTextColor = 0;
    int topSeparatorVisibility = 0;
    int titleBgColor1 = 0;
    boolean titleAlignParentTop = false;
    float titleHeight = 0;
    boolean imageAlignParentTop = false;
    boolean imageveCenterVertical = false;
    int textBgColor1 = 0;
    boolean mandatoryAlignParentTop = false;
    int topSeparatorBgColor1 = 0;
    int bottomSeparatorBgColor2 = 0;
    int textBgColor2 = 0;
    boolean titleveCenterVertical = false;
    int textColor2 = 0;
    boolean mandatoryveCenterVertical2 = false;

    // Entered for any of the three bits, because the text background needs darkModeEnable even
    // when only isNotAtView changed.
    if ((dirtyFlags & 0x7L) != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
            if(darkModeEnable) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if(darkModeEnable) {
                    // Bit 0x400000 is set only in dark mode and later decides whether the
                    // edit-mode background colour is looked up at all.
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
        }
        // read darkModeEnable ? @color/divider_dark : @color/divider_light
        topSeparatorBgColor1 = ((dirtyFlags & 0x5L) != 0) ? (darkModeEnable ? getColorFromResource(topSeparator, R.color.divider_dark) : getColorFromResource(topSeparator, R.color.divider_light)) : 0;
        // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
        titleTextColor = ((dirtyFlags & 0x5L) != 0) ? (darkModeEnable ? getColorFromResource(title, R.color.label_dark_mode_color) : getColorFromResource(title, R.color.label_light_mode_color)) : 0;
        // read darkModeEnable ? @color/divider_dark : @color/divider_light
        bottomSeparatorBgColor2 = ((dirtyFlags & 0x5L) != 0) ? (darkModeEnable ? getColorFromResource(bottomSeparator, R.color.divider_dark) : getColorFromResource(bottomSeparator, R.color.divider_light)) : 0;
        // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
        textColor2 = ((dirtyFlags & 0x5L) != 0) ? (darkModeEnable ? getColorFromResource(text, R.color.text_dark_mode_color) : getColorFromResource(text, R.color.text_light_mode_color)) : 0;
        // read darkModeEnable ? @color/form_fields_color_dark : @color/form_fields_color
        titleBgColor1 = ((dirtyFlags & 0x5L) != 0) ? (darkModeEnable ? getColorFromResource(titleLayout, R.color.form_fields_color_dark) : getColorFromResource(titleLayout, R.color.form_fields_color)) : 0;
    }

    // Layout values for bit 0x2 or 0x4. Example: isNotAtView true gives title, image and mandatory
    // the at-edit top padding, the title bar the edit height, visible separators, and top
    // alignment instead of vertical centering.
    if ((dirtyFlags & 0x6L) != 0) {
        if ((dirtyFlags & 0x6L) != 0) {
            if(isNotAtView) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
            }
        }
        if ((dirtyFlags & 0x400000L) != 0) {
            if(isNotAtView) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }

        titleMarginHeight = isNotAtView ? title.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : title.getResources().getDimension(R.dimen.form_layout_default_top_padding);

        imageMarginHeight = isNotAtView ? image.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : image.getResources().getDimension(R.dimen.form_layout_default_top_padding);

        mandatoryHeight = isNotAtView ? mandatory.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : mandatory.getResources().getDimension(R.dimen.form_layout_default_top_padding);

        titleHeight = isNotAtView ? titleLayout.getResources().getDimension(R.dimen.form_view_edit_title_height) : titleLayout.getResources().getDimension(R.dimen.forms_title_bar_height);

        // both separators share this visibility
        topSeparatorVisibility = isNotAtView ? View.VISIBLE : View.GONE;
        // alignParentTop and centerVertical always take opposite values, so each view is either
        // pinned to the top or centered, never both.
        imageAlignParentTop = isNotAtView;
        titleAlignParentTop = isNotAtView;
        titleveCenterVertical = !isNotAtView;
        mandatoryAlignParentTop = isNotAtView;
        mandatoryveCenterVertical2 = !isNotAtView;
        imageveCenterVertical = !isNotAtView;
    }
    // Trace: with dark mode on, setIsNotAtView(true) leaves only bit 0x2 set. The colour block
    // still runs but its 0x5 tests fail, and bit 0x400000 is set, so this picks
    // edittext_bg_dark_mode_color. textBgColor2 then takes that value, and only the text
    // background and layout writes happen.
    if ((dirtyFlags & 0x400000L) != 0) {
        // read isNotAtView ? @color/edittext_bg_dark_mode_color : @color/transparent
        textBgColor1 = isNotAtView ? getColorFromResource(text, R.color.edittext_bg_dark_mode_color) : getColorFromResource(text, R.color.transparent);
    }
    // read darkModeEnable ? (isNotAtView ? @color/edittext_bg_dark_mode_color : @color/transparent) : @color/transparent
    textBgColor2 = ((dirtyFlags & 0x7L) != 0) ? (darkModeEnable ? textBgColor1 : getColorFromResource(text, R.color.transparent)) : 0;

    // Writes the layout group: image, mandatory and title each get centering, top alignment and
    // top margin, and the title bar gets its height.
    if ((dirtyFlags & 0x6L) != 0) {
            this.bottomSeparator.setVisibility(topSeparatorVisibility);

            BindingAdapters.setCenterVertical(this.image, imageveCenterVertical);

            BindingAdapters.alignParentTop(this.image, imageAlignParentTop);

            BindingAdapters.setMarginTop(this.image, imageMarginHeight);

            BindingAdapters.setMarginTop(this.mandatory, mandatoryHeight);

            BindingAdapters.setCenterVertical(this.mandatory, mandatoryveCenterVertical2);

            BindingAdapters.alignParentTop(this.mandatory, mandatoryAlignParentTop);

            BindingAdapters.setCenterVertical(this.title, titleveCenterVertical);

            BindingAdapters.alignParentTop(this.title, titleAlignParentTop);

            BindingAdapters.setMarginTop(this.title, titleMarginHeight);

            BindingAdapters.setHeight(this.titleLayout, titleHeight);

            this.topSeparator.setVisibility(topSeparatorVisibility);
    }
    // Colour writes run only on bits 0x1 or 0x4, so the zero colours left by an isNotAtView-only
    // change never reach the views.
    if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.setTintBg(this.bottomSeparator, bottomSeparatorBgColor2);

            BindingAdapters.setTextColor(this.text, textColor2);

            BindingAdapters.setTextColor(this.title, titleTextColor);

            BindingAdapters.setTintBg(this.titleLayout, titleBgColor1);

            BindingAdapters.setTintBg(this.topSeparator, topSeparatorBgColor1);
    }
    // The text background has its own widest test because it changes with either flag.
    if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setTintBg(this.text, textBgColor2);
    }
    // Before the stub is inflated getBinding returns null and nothing is forwarded; afterwards the
    // inner binding is executed within this pass.
    if (this.leftLabelStub.getBinding() != null) {
        executeBindingsOn(leftLabelStub.getBinding());
    }
}
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): darkModeEnable
      flag 1 (0x2L): isNotAtView
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
