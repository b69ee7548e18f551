/*
 * Binds a tab made of a LinearLayout root, an ImageView and the label text. Each setter stores its
 * value, sets its bit in mDirtyFlags, notifies observers and requests a rebind. executeBindings
 * clears the flags under the lock and then updates only the views whose bits, or the full-rebind
 * bit 0x8, were set. The icon tint and text color use CR.toolbar_content_color and are applied
 * only on a full rebind.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StreamsTabBindingImpl extends StreamsTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The layout's root view, cleared of its tag in the constructor and otherwise unused here.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Shows the icon drawable, and its tint is set on every full rebind.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;

  // 0x1: icon, 0x2: bgColor, 0x4: text changed, 0x8: full rebind
  private long mDirtyFlags = -1L;

  public StreamsTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 3 views: 0 is the root layout, 1 is the icon and 2 is the label text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private StreamsTabBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Only the label at index 2 goes to the parent. The other two views are kept in the private
    // fields below.
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.tabText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Starts from 0x8 alone, so the first pass updates every view.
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
    // 142 and 341 match the ids that setIcon and setText pass to notifyPropertyChanged. Any
    // unknown id returns false.
    if (142 == variableId) {
      setIcon((android.graphics.drawable.Drawable) variable);
    }
    else if (27 == variableId) {
      // The Integer is unboxed into setBgColor's int parameter.
      setBgColor((java.lang.Integer) variable);
    }
    else if (341 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIcon(@Nullable Drawable Icon) {
    this.mIcon = Icon;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(142);
    super.requestRebind();
  }

  public void setBgColor(int BgColor) {
    this.mBgColor = BgColor;
  }

  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(341);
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
    android.graphics.drawable.Drawable icon = mIcon;
    java.lang.String text = mText;

    // 0x9 combines the icon bit and the full-rebind bit. After setIcon alone the flags are 0x1,
    // and 0x1 & 0x9 is 1, so the drawable, even a null one, is applied again.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, icon);
    }
    // The tint and text color depend on no variable, so only a full rebind applies them.
    if ((dirtyFlags & 0x8L) != 0) {
      co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.mboundView1, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
      co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.tabText, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
    }
    // 0xc combines the text bit and the full-rebind bit. After setText alone the flags are 0x4:
    // 0x4 & 0x9 and 0x4 & 0x8 are both 0, so only the text is updated.
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabText, text);
    }
  }
}
