/*
 * Renders a call participant row: the user's name goes into the name text, and the frame image is
 * shown or removed according to the frame flag. Each variable owns a dirty bit: 0x1 for the user
 * and 0x2 for the frame flag, with 0x4 standing for a full invalidation. The setters raise their
 * bit and request a rebind. executeBindings claims and clears the bits under the lock, then
 * updates only the views whose masks match: 0x5 for the name and 0x6 for the frame.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemCallParticipantBindingImpl extends ItemCallParticipantBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the avatar is found by its id, into slot 3, so it carries no bound expression of its
    // own.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.caller_avatar, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  private     long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCallParticipantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root, 1 the frame, 2 the name and 3 the avatar, matching the casts in
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemCallParticipantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.callerFrame.setTag(null);
    this.callerName.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces the first bind to apply both the name and the frame visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both the 0x5 and 0x6 masks, so a full invalidation refreshes both
        // views.
        mDirtyFlags = 0x4L;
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
    // Ids 370 and 164 route to setUser and setIsFrameVisible, and anything else returns false. A
    // value of the wrong type fails at the cast.
    if (370 == variableId) {
      setUser((co.galtefen.alsma.data.models.User) variable);
    }
    else if (164 == variableId) {
      setIsFrameVisible((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable co.galtefen.alsma.data.models.User User) {
    this.mUser = User;
    synchronized(this) {
      // Setting only 0x1 means the next pass rewrites the name but leaves the frame visibility as
      // it is.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(370);
    super.requestRebind();
  }
  @Override
  public void setIsFrameVisible(@Nullable java.lang.Boolean IsFrameVisible) {
    this.mIsFrameVisible = IsFrameVisible;
    synchronized(this) {
      // Bit 0x2 limits the next pass to the frame's visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(164);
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
      // Reading and zeroing in one locked step means a setter called mid-bind puts its bit into
      // the fresh zero and schedules another pass.
      mDirtyFlags = 0;
    }
    java.lang.Boolean isFrameVisible = mIsFrameVisible;
    int isFrameVisibleVisibleViewGONE = 0;
    co.galtefen.alsma.data.models.User user = mUser;
    java.lang.String userName = null;
    boolean safeUnboxIsFrameVisible = false;

    if ((dirtyFlags & 0x5L) != 0) {

          // A null user leaves userName null, which clears the name text.
          if (user != null) {
              // read user.name
              userName = user.getName();
          }
    }
    if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null flag into false. For example, null or false gives GONE,
                // and true gives VISIBLE.
                safeUnboxIsFrameVisible = androidx.databinding.ViewDataBinding.safeUnbox(isFrameVisible);


                if((dirtyFlags & 0x6L) != 0) {
                    if(safeUnboxIsFrameVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read isFrameVisible ? View.VISIBLE : View.GONE
                isFrameVisibleVisibleViewGONE = ((safeUnboxIsFrameVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // GONE, unlike INVISIBLE, removes the frame's space from the layout.
      this.callerFrame.setVisibility(isFrameVisibleVisibleViewGONE);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callerName, userName);
    }
  }
}
