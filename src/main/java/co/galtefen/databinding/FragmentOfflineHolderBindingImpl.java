/*
 * Binds the offline holder layout: the root FrameLayout gets a background tint from the bindable
 * color, and an included status bar binding is bound alongside it. Setters and child changes set
 * bits in mDirtyFlags under the instance lock and request a rebind. executeBindings then snapshots
 * and clears those bits. It applies the tint only when the color bit or the full-invalidate bit is
 * set, and it always runs the status bar's pending bindings.
 */
package co.galtefen.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FragmentOfflineHolderBindingImpl extends FragmentOfflineHolderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Two binding slots: slot 0, the root, includes layout_status_bar, and that layout's binding
    // is stored in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
        new String[] {"layout_status_bar"},
        new int[] {1},
        new int[] {R.layout.layout_status_bar});
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentOfflineHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-element array, with index 0 holding the root FrameLayout and index 1
    // holding the status bar binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentOfflineHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, the status bar binding, which onFieldChange handles as
    // localFieldId 0.
    super(bindingComponent, root, 1
      , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[1]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setContainedBinding(this.statusBar);
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x4; executeBindings tests the mask 0x6, so the
    // first pass always applies the tint.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    statusBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside this lock, because the included binding guards its own flags.
    if (statusBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 17 is accepted, and a non-Integer value for it throws ClassCastException. Any
      // other id returns false.
      if (17 == variableId) {
          setAppBgColor((java.lang.Integer) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setAppBgColor(@Nullable java.lang.Integer AppBgColor) {
    this.mAppBgColor = AppBgColor;
    synchronized(this) {
      // Sets bit 0x2 before requesting the rebind, so the pending pass recomputes the tint.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included status bar observes with the same owner.
    statusBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
    switch (fieldId) {
      // Bit 0x1 lies outside mask 0x6, so a status bar change only leads to executeBindingsOn, not
      // a new tint.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setter called during the pass sets fresh bits for
      // the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer appBgColor = mAppBgColor;
    int appBgColorInt0 = 0;
    int appBgColorJavaLangIntegerInt1 = 0x0;
    boolean appBgColorBoolean = false;

    // Example: after setAppBgColor(null), bit 0x2 is set and appBgColorBoolean is false, so the
    // #eeeeee color from Color.parseColor is used. A non-null value passes through unchanged, so
    // safeUnbox never receives null here.
    if ((dirtyFlags & 0x6L) != 0) {



                    // read appBgColor != null
                    appBgColorBoolean = (appBgColor) != (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(appBgColorBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read appBgColor != null ? appBgColor : #eeeeee
                    appBgColorJavaLangIntegerInt1 = ((appBgColorBoolean) ? (appBgColor) : (Color.parseColor("#eeeeee")));


                    // read safeUnbox(appBgColor != null ? appBgColor : #eeeeee)
                    appBgColorInt0 = androidx.databinding.ViewDataBinding.safeUnbox(appBgColorJavaLangIntegerInt1);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, appBgColorInt0);
    }
    // Runs on every pass, so the included layout binds in the same frame as the tint.
    executeBindingsOn(statusBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): statusBar
      flag 1 (0x2L): appBgColor
      flag 2 (0x4L): null
      flag 3 (0x8L): appBgColor != null ? appBgColor : #eeeeee
      flag 4 (0x10L): appBgColor != null ? appBgColor : #eeeeee
    flag mapping end*/
}
