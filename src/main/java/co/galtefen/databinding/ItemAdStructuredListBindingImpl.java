/*
 * Implements the list item binding by keeping a bitmask of changed values and, on each rebind
 * pass, recomputing only the view properties that depend on them. The constructor maps the
 * inflated tree into a 14-slot array (slots 0 to 13), hands the views to the base class and calls
 * invalidateAll so the first pass sets every view. Each setter stores its field, sets its own bit,
 * notifies observers and requests a rebind. executeBindings then snapshots and clears the mask,
 * derives title and subtitle visibility from empty text, and derives both top bars' visibility
 * from the three flags.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemAdStructuredListBindingImpl extends ItemAdStructuredListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with ids but no binding expressions take slots 6 to 13 of the bindings array; slots 0
    // to 5 hold the views found through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_top_bar_title_icon, 6);
    sViewsWithIds.put(R.id.card_root, 7);
    sViewsWithIds.put(R.id.content_root, 8);
    sViewsWithIds.put(R.id.title_icon, 9);
    sViewsWithIds.put(R.id.title_underline, 10);
    sViewsWithIds.put(R.id.scroll_container, 11);
    sViewsWithIds.put(R.id.list, 12);
    sViewsWithIds.put(R.id.fields_container, 13);
  }

  public ItemAdStructuredListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemAdStructuredListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.RelativeLayout) bindings[1]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[0]
        , (co.galtefen.alsma.presentation.view.scrollable_layout.CustomScrollView) bindings[11]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
        , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.RelativeLayout) bindings[3]
        );
    // The tags served only to locate these views during mapping, so they are cleared afterwards.
    this.noTopBar.setTag(null);
    this.noTopBarTitle.setTag(null);
    this.root.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    this.topBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the all-values bit: every mask tested in executeBindings includes it, so the
        // next pass recomputes every view.
        mDirtyFlags = 0x40L;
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
    // Each id here is the one the matching setter passes to notifyPropertyChanged; an unknown id
    // changes nothing and returns false.
    if (353 == variableId) {
      setTitleText((java.lang.String) variable);
    }
    else if (166 == variableId) {
      // The Boolean is unboxed for the primitive setter, so a null here throws
      // NullPointerException.
      setIsHideBrandingSearchLine((java.lang.Boolean) variable);
    }
    else if (337 == variableId) {
      setSubtitleText((java.lang.String) variable);
    }
    else if (214 == variableId) {
      setListConfiguration((co.galtefen.alsma.presentation.fragment.list.ListConfiguration) variable);
    }
    else if (180 == variableId) {
      setIsNoTopBarAndTitle((java.lang.Boolean) variable);
    }
    else if (179 == variableId) {
      setIsNoTopBar((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleText(@Nullable java.lang.String TitleText) {
    this.mTitleText = TitleText;
    synchronized(this) {
      // Bits: 0x1 title, 0x2 hide-branding flag, 0x4 subtitle, 0x10 no-top-bar-and-title flag,
      // 0x20 no-top-bar flag.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(353);
    super.requestRebind();
  }

  @Override
  public void setIsHideBrandingSearchLine(boolean IsHideBrandingSearchLine) {
    this.mIsHideBrandingSearchLine = IsHideBrandingSearchLine;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(166);
    super.requestRebind();
  }

  @Override
  public void setSubtitleText(@Nullable java.lang.String SubtitleText) {
    this.mSubtitleText = SubtitleText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(337);
    super.requestRebind();
  }

  @Override
  public void setListConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.list.ListConfiguration ListConfiguration) {
    // Only stores the value. No bit, notification or rebind follows, and executeBindings never
    // reads it, so no view changes when it is set.
    this.mListConfiguration = ListConfiguration;
  }

  @Override
  public void setIsNoTopBarAndTitle(boolean IsNoTopBarAndTitle) {
    this.mIsNoTopBarAndTitle = IsNoTopBarAndTitle;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(180);
    super.requestRebind();
  }

  @Override
  public void setIsNoTopBar(boolean IsNoTopBar) {
    this.mIsNoTopBar = IsNoTopBar;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(179);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change is handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock so that a setter running during this pass marks its bit
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleText = mTitleText;
    boolean isHideBrandingSearchLine = mIsHideBrandingSearchLine;
    java.lang.String subtitleText = mSubtitleText;
    boolean isNoTopBarAndTitle = mIsNoTopBarAndTitle;
    boolean propertyFalse = mIsNoTopBar;
    boolean temp2 = false;
    boolean temp3 = false;

    int visibilityInt0 = 0;
    int visibilityInt1 = 0;
    int visibilityInt2 = 0;
    int visibilityInt3 = 0;
    boolean isVisible1 = false;
    boolean isVisible2 = false;

    // Mask 0x41 is the title bit or the all-values bit. The title text goes to both the in-bar
    // title and the no-top-bar title; null or empty text hides both with 8 (View.GONE), and any
    // other text shows them with 0.
    if ((dirtyFlags & 0x41L) != 0) {
      // read TextUtils.isEmpty(titleText)
      isVisible1 = TextUtils.isEmpty(titleText);
      if ((dirtyFlags & 0x41L) != 0) {
        if (isVisible1) {
          dirtyFlags |= 0x400L;
        }
        else {
          dirtyFlags |= 0x200L;
        }
      }
      // read TextUtils.isEmpty(titleText) ? 8 : 0
      visibilityInt0 = ((isVisible1) ? (8) : (0));
    }
    // The subtitle follows the same rule under mask 0x44; for example, an empty subtitle gives 8
    // and the subtitle view is gone.
    if ((dirtyFlags & 0x44L) != 0) {
      // read TextUtils.isEmpty(subtitleText)
      isVisible2 = TextUtils.isEmpty(subtitleText);
      if ((dirtyFlags & 0x44L) != 0) {
        if (isVisible2) {
          dirtyFlags |= 0x100000L;
        }
        else {
          dirtyFlags |= 0x80000L;
        }
      }
      // read TextUtils.isEmpty(subtitleText) ? 8 : 0
      visibilityInt1 = ((isVisible2) ? (8) : (0));
    }
    // Mask 0x72 covers the three flags plus the all-values bit and governs topBar; 0x70 leaves out
    // the hide-branding bit and governs noTopBar. Of the bits set here, only 0x40000, meaning
    // isNoTopBar is true, is read later.
    if ((dirtyFlags & 0x72L) != 0) {
      if ((dirtyFlags & 0x72L) != 0) {
        if (propertyFalse) {
          dirtyFlags |= 0x4000L;
        }
        else {
          dirtyFlags |= 0x2000L;
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {
        if (propertyFalse) {
          dirtyFlags |= 0x40000L;
        }
        else {
          dirtyFlags |= 0x20000L;
        }
      }
    }

    // temp2 is the negated no-top-bar-and-title flag, computed only when isNoTopBar is true
    // because only that case uses it.
    if ((dirtyFlags & 0x40000L) != 0) {
      temp2 = (isNoTopBarAndTitle == false);
    }

    if ((dirtyFlags & 0x72L) != 0) {
      // From here the local isNoTopBarAndTitle holds isNoTopBar OR the stored flag; the else
      // branch resets it, but topBar is then not written.
      if (propertyFalse) {
        isNoTopBarAndTitle = true;
      }
      if ((dirtyFlags & 0x72L) != 0) {
        if (isNoTopBarAndTitle) {
          dirtyFlags |= 0x1000L;
        }
        else {
          dirtyFlags |= 0x800L;
        }
      }
    }
    else {
      isNoTopBarAndTitle = false;
    }
    if ((dirtyFlags & 0x70L) != 0) {
      // temp3 is isNoTopBar AND NOT isNoTopBarAndTitle. Example: true and false make noTopBar
      // VISIBLE, while false and true, or true and true, make it GONE.
      if (propertyFalse) {
        temp3 = temp2;
      }
      else {
        temp3 = false;
      }
      if ((dirtyFlags & 0x70L) != 0) {
        if (temp3) {
          dirtyFlags |= 0x10000L;
        }
        else {
          dirtyFlags |= 0x8000L;
        }
      }
      // read temp3 ? View.VISIBLE : View.GONE
      visibilityInt2 = ((temp3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x72L) != 0) {
      // topBar is hidden when any of isNoTopBar, isNoTopBarAndTitle or isHideBrandingSearchLine is
      // true, and VISIBLE only when all three are false; only the local copy is overwritten.
      if (isNoTopBarAndTitle) {
        isHideBrandingSearchLine = true;
      }
      if ((dirtyFlags & 0x72L) != 0) {
        if (isHideBrandingSearchLine) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }
      // read isHideBrandingSearchLine ? View.GONE : View.VISIBLE
      visibilityInt3 = ((isHideBrandingSearchLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }

    // Each view is written only when a bit that feeds it is set, so unrelated setter calls leave
    // it untouched.
    if ((dirtyFlags & 0x70L) != 0) {
      this.noTopBar.setVisibility(visibilityInt2);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noTopBarTitle, titleText);
      this.noTopBarTitle.setVisibility(visibilityInt0);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
      this.title.setVisibility(visibilityInt0);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitleText);
      this.subtitle.setVisibility(visibilityInt1);
    }
    if ((dirtyFlags & 0x72L) != 0) {
      this.topBar.setVisibility(visibilityInt3);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
