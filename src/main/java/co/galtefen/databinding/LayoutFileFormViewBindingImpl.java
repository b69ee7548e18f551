/*
 * Carries out the file form binding. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. Bit 0x1000 marks everything stale; invalidateAll sets it, and the
 * constructor calls invalidateAll so the first pass applies every binding. Dark mode picks the
 * select view's background and text color, the boolean switches flip view visibility between
 * VISIBLE and GONE, and the select view hides when hasAction or hasTurtleStyle holds.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class LayoutFileFormViewBindingImpl extends LayoutFileFormViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the top frame is looked up by view id, landing at slot 6 of the seven-slot array; slots
    // 0 to 5 come from the layout's bound views.
    sViewsWithIds.put(R.id.action_button_top_frame, 6);
  }
  /**
   * The select view at slot 3, which receives the hint, dark-mode background and color, select
   * listener, visibility and top drawable; it has no public field.
   */
  @NonNull
  private final AbsTextView mboundView3;
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll replaces the value with 0x1000.
   */
  private long mDirtyFlags = -1;

  public LayoutFileFormViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and fills a seven-slot array that the private constructor
    // casts into the view fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutFileFormViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AbsTextView) bindings[5]
        , (FrameLayout) bindings[4]
        , (AbsTextView) bindings[1]
        , (StyleableFrameLayout) bindings[6]
        , (ImageView) bindings[2]
        , (StyleableLinearLayout) bindings[0]
        );
    // Tags are cleared once the views are held in fields; the top frame, found by id, is left
    // untouched.
    this.actionButton.setTag(null);
    this.actionButtonFrame.setTag(null);
    this.actionButtonTitle.setTag(null);
    this.icon.setTag(null);
    this.mboundView3 = (AbsTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.root.setTag(null);
    setRootTag(root);
    // Without this full invalidation the constant button text, guarded only by bit 0x1000, would
    // never be applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x1000 alone already makes every view-updating check in
        // executeBindings true; each of those masks includes it.
        mDirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the full-invalidation bit, counts as a pending binding.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Each known id calls the matching setter with the cast shown. A value of the wrong type
    // throws ClassCastException, and null for a boolean id fails on unboxing. Unknown ids return
    // false.
    boolean variableSet = true;
      if (147 == variableId) {
          setImage((ImageData) variable);
      }
      else if (64 == variableId) {
          setDarkModeEnable((boolean) variable);
      }
      else if (296 == variableId) {
          setSelectClickListener((android.view.View.OnClickListener) variable);
      }
      else if (350 == variableId) {
          setTitleIsVisibile((boolean) variable);
      }
      else if (139 == variableId) {
          setHint((android.text.Spanned) variable);
      }
      else if (378 == variableId) {
          setViewClickListener((android.view.View.OnClickListener) variable);
      }
      else if (107 == variableId) {
          setHasAction((boolean) variable);
      }
      else if (131 == variableId) {
          setHasTurtleStyle((boolean) variable);
      }
      else if (171 == variableId) {
          setIsImageVisible((boolean) variable);
      }
      else if (215 == variableId) {
          setLoadImagePlaceholder((android.graphics.drawable.Drawable) variable);
      }
      else if (3 == variableId) {
          setActionClickListener((android.view.View.OnClickListener) variable);
      }
      else if (216 == variableId) {
          setLoadTopImage((ImageData) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setImage(@Nullable ImageData Image) {
    // Stores the value, sets bit 0x1 under the lock, notifies observers of this binding using the
    // same id as setVariable, then asks for a rebind. The other setters repeat these steps with
    // their own bit and id.
    this.mImage = Image;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(147);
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
  public void setSelectClickListener(@Nullable View.OnClickListener SelectClickListener) {
    this.mSelectClickListener = SelectClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(296);
    super.requestRebind();
  }
  @Override
  public void setTitleIsVisibile(boolean TitleIsVisibile) {
    this.mTitleIsVisibile = TitleIsVisibile;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(350);
    super.requestRebind();
  }
  @Override
  public void setHint(@Nullable Spanned Hint) {
    this.mHint = Hint;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(139);
    super.requestRebind();
  }
  @Override
  public void setViewClickListener(@Nullable View.OnClickListener ViewClickListener) {
    // Only stores the value: no dirty bit, no notification and no rebind, and executeBindings
    // never reads this field.
    this.mViewClickListener = ViewClickListener;
  }
  @Override
  public void setHasAction(boolean HasAction) {
    this.mHasAction = HasAction;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }
  @Override
  public void setHasTurtleStyle(boolean HasTurtleStyle) {
    this.mHasTurtleStyle = HasTurtleStyle;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(131);
    super.requestRebind();
  }
  @Override
  public void setIsImageVisible(boolean IsImageVisible) {
    // Only stores the value; bit 0x100 is never set and no view reads this field.
    this.mIsImageVisible = IsImageVisible;
  }
  @Override
  public void setLoadImagePlaceholder(@Nullable Drawable LoadImagePlaceholder) {
    this.mLoadImagePlaceholder = LoadImagePlaceholder;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(215);
    super.requestRebind();
  }
  @Override
  public void setActionClickListener(@Nullable View.OnClickListener ActionClickListener) {
    this.mActionClickListener = ActionClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setLoadTopImage(@Nullable ImageData LoadTopImage) {
    this.mLoadTopImage = LoadTopImage;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags in one locked step, so a setter that runs during this pass marks
    // bits for the next pass rather than losing them.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Field values are copied once, and every branch below works on these locals.
    ImageData image = mImage;
    boolean darkModeEnable = mDarkModeEnable;
    View.OnClickListener selectClickListener = mSelectClickListener;
    boolean titleIsVisibile = mTitleIsVisibile;
    android.graphics.drawable.Drawable uploadPhotoBackground = null;
    Spanned hint = mHint;
    boolean hasAction = mHasAction;
    boolean hasTurtleStyle = mHasTurtleStyle;
    android.graphics.drawable.Drawable loadImagePlaceholder = mLoadImagePlaceholder;
    View.OnClickListener actionClickListener = mActionClickListener;
    ImageData loadTopImage = mLoadTopImage;
    int labelColor = 0;
    int viewHasAction$iconVISIBLEGONE = 0;
    int viewHasTurtleStyle$iconVISIBLEGONE = 0;
    int viewTitleIsVisibile$actionButtonTitleVISIBLEGONE = 0;
    int selectViewVisibility = 0;

      // Runs when dark mode changed or on full invalidation. With darkModeEnable true the select
      // view gets the dark upload-photo drawable and the dark label color; with false it gets the
      // light drawable and light color.
      if ((dirtyFlags & 0x1002L) != 0) {
        if((dirtyFlags & 0x1002L) != 0) {
          if(darkModeEnable) {
                dirtyFlags |= 0x1000000L;
                dirtyFlags |= 0x4000000L;
          }
          else {
                dirtyFlags |= 0x800000L;
                dirtyFlags |= 0x2000000L;
          }
        }

        // read darkModeEnable ? @drawable/form_view_upload_photo_dark : @drawable/form_view_upload_photo
        uploadPhotoBackground = darkModeEnable ? AppCompatResources.getDrawable(mboundView3.getContext(), co.galtefen.R.drawable.form_view_upload_photo_dark) : AppCompatResources.getDrawable(mboundView3.getContext(), co.galtefen.R.drawable.form_view_upload_photo);
        // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
        labelColor = getColorFromResource(mboundView3, darkModeEnable ? co.galtefen.R.color.label_dark_mode_color : co.galtefen.R.color.label_light_mode_color);
      }

      if ((dirtyFlags & 0x1008L) != 0) {
        if((dirtyFlags & 0x1008L) != 0) {
          if(titleIsVisibile) {
                dirtyFlags |= 0x400000L;
          }
          else {
                dirtyFlags |= 0x200000L;
          }
        }

        // read titleIsVisibile ? View.VISIBLE : View.GONE
        viewTitleIsVisibile$actionButtonTitleVISIBLEGONE = titleIsVisibile ? android.view.View.VISIBLE : android.view.View.GONE;
    }

      // Mask 0x10c0 covers hasAction, hasTurtleStyle and full invalidation, but the value computed
      // here only drives the action button frame, which is updated under the narrower 0x1040.
      if ((dirtyFlags & 0x10c0L) != 0) {
        if((dirtyFlags & 0x10c0L) != 0) {
          if(hasAction) {
                dirtyFlags |= 0x4000L;
          }
          else {
                dirtyFlags |= 0x2000L;
          }
        }
        if((dirtyFlags & 0x1040L) != 0) {
          if(hasAction) {
                dirtyFlags |= 0x40000L;
          }
          else {
                dirtyFlags |= 0x20000L;
          }
        }

        // read hasAction ? View.VISIBLE : View.GONE
        viewHasAction$iconVISIBLEGONE = hasAction ? android.view.View.VISIBLE : android.view.View.GONE;
    }

      if ((dirtyFlags & 0x1080L) != 0) {
        if((dirtyFlags & 0x1080L) != 0) {
          if(hasTurtleStyle) {
                dirtyFlags |= 0x10000L;
          }
          else {
                dirtyFlags |= 0x8000L;
          }
        }

        // read hasTurtleStyle ? View.VISIBLE : View.GONE
        viewHasTurtleStyle$iconVISIBLEGONE = hasTurtleStyle ? android.view.View.VISIBLE : android.view.View.GONE;
    }

      if ((dirtyFlags & 0x2000L) != 0) {
        if((dirtyFlags & 0x1080L) != 0) {
          if(hasTurtleStyle) {
                dirtyFlags |= 0x10000L;
          }
          else {
                dirtyFlags |= 0x8000L;
          }
        }
    }

      // The local hasTurtleStyle is overwritten with hasAction || hasTurtleStyle. The icon value
      // was already taken above, so the icon still follows the original flag. Example: hasAction
      // true and hasTurtleStyle false give frame VISIBLE, icon GONE and select view GONE. Both
      // false give frame and icon GONE and select view VISIBLE.
      if ((dirtyFlags & 0x10c0L) != 0) {
        // hasAction || hasTurtleStyle
        if(hasAction) {
            hasTurtleStyle = true;
        }
        if((dirtyFlags & 0x10c0L) != 0) {
          if(hasTurtleStyle) {
                dirtyFlags |= 0x100000L;
          }
          else {
                dirtyFlags |= 0x80000L;
          }
        }

        // read (hasAction || hasTurtleStyle) ? View.GONE : View.VISIBLE
        selectViewVisibility = hasTurtleStyle ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // The action button text comes from a fixed string resource and is set only on full
    // invalidation.
    if ((dirtyFlags & 0x1000L) != 0) {
        BindingAdapters.setText(this.actionButton, SR.download_file_btn);
    }
    // One action listener is set on the frame, title, icon and root, so a click on any of them
    // runs it; null clears it from all four.
    if ((dirtyFlags & 0x1400L) != 0) {
        this.actionButtonFrame.setOnClickListener(actionClickListener);
        this.actionButtonTitle.setOnClickListener(actionClickListener);
        this.icon.setOnClickListener(actionClickListener);
        this.root.setOnClickListener(actionClickListener);
    }
    // Only hasAction or full invalidation refreshes the frame, so changing hasTurtleStyle alone
    // leaves the frame as it was.
    if ((dirtyFlags & 0x1040L) != 0) {
        this.actionButtonFrame.setVisibility(viewHasAction$iconVISIBLEGONE);
    }
    if ((dirtyFlags & 0x1008L) != 0) {
        this.actionButtonTitle.setVisibility(viewTitleIsVisibile$actionButtonTitleVISIBLEGONE);
    }
    if ((dirtyFlags & 0x1080L) != 0) {
        this.icon.setVisibility(viewHasTurtleStyle$iconVISIBLEGONE);
    }
    if ((dirtyFlags & 0x1001L) != 0) {
        BindingAdapters.setImageData(this.icon, image);
    }
    // Background and text color are applied together, because both come from the same dark-mode
    // branch.
    if ((dirtyFlags & 0x1002L) != 0) {
        ViewBindingAdapter.setBackground(this.mboundView3, uploadPhotoBackground);
        BindingAdapters.setTextColor(this.mboundView3, labelColor);
    }
    if ((dirtyFlags & 0x1004L) != 0) {
        this.mboundView3.setOnClickListener(selectClickListener);
    }
    if ((dirtyFlags & 0x1010L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView3, hint);
    }
    if ((dirtyFlags & 0x10c0L) != 0) {
        this.mboundView3.setVisibility(selectViewVisibility);
    }
    // Mask 0x1a00 covers the top image, the placeholder and full invalidation, since the adapter
    // takes both values. The image size is the form_item_file_image_load_image_size dimension, in
    // pixels.
    if ((dirtyFlags & 0x1a00L) != 0) {
        CustomDataBindingAdapter.loadableDrawableTop(this.mboundView3, loadTopImage, mboundView3.getResources().getDimension(co.galtefen.R.dimen.form_item_file_image_load_image_size), loadImagePlaceholder);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observed local fields, so there is nothing to react to here and
    // false is returned.
    return false;
  }
}
