/*
 * Renders a carousel container. The style's bar flag shows or removes a bar view and its line
 * color tints that bar; the container background color tints the indicator container; the
 * no-indicator flag shows or removes that container. Unlike the flag, the style is observed
 * through local field 0, so property changes inside it arrive in onFieldChange and raise finer
 * bits: 0x4 for the container color, 0x8 for the bar flag and 0x10 for the line color. Beside
 * these, 0x1 marks a new style, 0x2 the flag and 0x20 a full invalidation. executeBindings claims
 * the bits under the lock and re-reads only the style getters whose masks match.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemCarouselBindingImpl extends ItemCarouselBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.constraint_layout, 3);
    // Only the constraint layout and pager are found by id, into slots 3 and 4. Slots 0 to 2 hold
    // the card, the indicator container and the bar view.
    sViewsWithIds.put(R.id.view_pager, 4);
  }
  @NonNull
  private final android.view.View mboundView2;
  private     long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots in all, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed local field, which the style uses.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
        , (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.root.setTag(null);
    this.selectIndicatorContainer.setTag(null);
    setRootTag(root);
    // Queues a first full pass so every view is set even before any setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 lies inside every mask in executeBindings, so a full invalidation refreshes all
        // four view properties.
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
    boolean variableSet = true;
    if (178 == variableId) {
      // Id 178 goes to setIsNoIndicator and id 331 to setStyle; any other id returns false.
      setIsNoIndicator((java.lang.Boolean) variable);
    }
    else if (331 == variableId) {
      setStyle((co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselContainerStyle) variable);
    }
    else {
      variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setIsNoIndicator(boolean IsNoIndicator) {
    this.mIsNoIndicator = IsNoIndicator;
    synchronized(this) {
      // Only bit 0x2 is raised, so the next pass touches just the indicator container's
      // visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(178);
    super.requestRebind();
  }
  @Override
  public void setStyle(@Nullable co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselContainerStyle Style) {
    // Registers the new style as observed field 0, replacing any earlier registration, so later
    // property changes on it reach onFieldChange.
    updateRegistration(0, Style);
    this.mStyle = Style;
    synchronized(this) {
      // Bit 0x1 is in all three style masks, so a new style re-reads every getter.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(331);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the only observed field, so any other id is ignored and reports false.
        return onChangeStyle((co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselContainerStyle) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStyle(co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselContainerStyle Style, int fieldId) {
    // field 0 marks the whole style object as changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 51) {
      // Property 51 raises 0x4, which only the 0x25 mask covers, so just the container background
      // color is re-read and applied.
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 237) {
      // Property 237 raises 0x8, which only the 0x29 mask covers, so only the bar's visibility is
      // recomputed.
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 208) {
      // Property 208 raises 0x10, which only the 0x31 mask covers, so only the bar tint is
      // refreshed.
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // Unknown property ids return false and schedule nothing.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Claiming and clearing under the lock means a change arriving mid-bind sets a fresh bit and
      // triggers another pass.
      mDirtyFlags = 0;
    }
    boolean isNoIndicator = mIsNoIndicator;
    co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselContainerStyle style = mStyle;
    int styleLineColor = 0;
    int styleContainerBgColor = 0;
    boolean safeUnboxStyleIsNoBarStyle = false;
    int isNoIndicatorViewGONEViewVISIBLE = 0;
    int styleIsNoBarStyleViewGONEViewVISIBLE = 0;

    // 0x3d joins the three style masks, so the style block is skipped when only the flag (0x2)
    // changed.
    if ((dirtyFlags & 0x3dL) != 0) {

        if ((dirtyFlags & 0x29L) != 0) {

                // A null style leaves the defaults: the bar flag stays false, so the bar shows,
                // and both colors stay 0 and are passed to setTintBg as they are.
                if (style != null) {
                    // read style.isNoBarStyle
                    safeUnboxStyleIsNoBarStyle = style.isNoBarStyle();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(safeUnboxStyleIsNoBarStyle) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read style.isNoBarStyle ? View.GONE : View.VISIBLE
                styleIsNoBarStyleViewGONEViewVISIBLE = ((safeUnboxStyleIsNoBarStyle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (style != null) {
                    // read style.lineColor
                    styleLineColor = style.getLineColor();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                if (style != null) {
                    // read style.containerBgColor
                    styleContainerBgColor = style.getContainerBgColor();
                }
        }
    }
    // For example, a no-indicator value of true gives GONE and false gives VISIBLE.
    if ((dirtyFlags & 0x22L) != 0) {


                if((dirtyFlags & 0x22L) != 0) {
                    if(isNoIndicator) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read isNoIndicator ? View.GONE : View.VISIBLE
                isNoIndicatorViewGONEViewVISIBLE = ((isNoIndicator) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x29L) != 0) {
      // When the style has no bar, GONE removes the bar's space; otherwise the bar is VISIBLE.
      this.mboundView2.setVisibility(styleIsNoBarStyleViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // The line color tints the bar view whenever the style or its line color changed, or on a
      // full invalidation.
      co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView2, styleLineColor);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      this.selectIndicatorContainer.setVisibility(isNoIndicatorViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      // The container color has its own mask, so a line color change alone does not re-tint the
      // indicator container.
      co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.selectIndicatorContainer, styleContainerBgColor);
    }
  }
}
