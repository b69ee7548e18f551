/*
 * Binds one row of a structured tree list. It pushes a StructuredTreeItem's title, brief, icon and
 * picked state into the row's views, and turns the item's integer line type into the visibility of
 * the border and connector lines and the left line's start margin. Each setter stores its value,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those
 * bits, clears them and updates only the views whose inputs changed. Property changes reported by
 * the observed tree item arrive through onFieldChange, and clicks on the row, checkbox and icon
 * are routed through three numbered callbacks to the listeners stored at click time.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredTreeItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener;
import co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Acts as the receiver for its own OnClickListener instances, which hand back the source number
 * they were created with.
 */
public class ItemStructuredTreeViewHolderBindingImpl extends ItemStructuredTreeViewHolderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to their slots in the bindings array, so
        // mapBindings still places the icon container, image container and image in slots 10 to
        // 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_container, 10);
        sViewsWithIds.put(R.id.image_container, 11);
        sViewsWithIds.put(R.id.image, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback51;
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback53;
    /**
     * Bit field of pending changes. 0x1 is the tree item, 0x4 the toggle listener, 0x8 the pick
     * listener, 0x10 the holder, 0x20 selection mode, 0x40 the item click listener, and 0x80 and
     * 0x100 are tree item properties. 0x200 means a full rebind, and the constructor's
     * invalidateAll replaces the initial -1 with it.
     */
    private long mDirtyFlags = -1L;

    public ItemStructuredTreeViewHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of view slots in the layout's bindings array, indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemStructuredTreeViewHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches: only the tree item,
        // registered under local id 0.
        super(bindingComponent, root, 1
                , (View) bindings[9]
                , (AbsTextView) bindings[8]
                , (CheckableImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[10]
                , (View) bindings[2]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[4]
                , (ImageView) bindings[12]
                , (StyleableFrameLayout) bindings[11]
                , (AbsTextView) bindings[7]
        );
        // Clearing the tags removes the binding markers the layout's views carried once they have
        // been mapped into slots.
        this.bottomBorder.setTag(null);
        this.briefTextView.setTag(null);
        this.checkbox.setTag(null);
        this.icon.setTag(null);
        this.iconHorizontalLine.setTag(null);
        this.iconLeftVerticalLine.setTag(null);
        this.iconUpperLeftVerticalLine.setTag(null);
        this.iconVerticalLine.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new OnClickListener(this, 1);
        // Source numbers 1, 2 and 3 pick the branch in _internalCallbackOnClick: 1 is attached to
        // the root layout, 2 to the checkbox and 3 to the icon.
        mCallback52 = new OnClickListener(this, 2);
        mCallback53 = new OnClickListener(this, 3);
        // Schedules the first full bind, so every view, including the click listeners, is set even
        // before any variable is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because every view-update mask in
            // executeBindings includes 0x200, so the full bind recomputes everything.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches a data-binding variable id to its typed setter; an id not listed returns
        // false so the caller knows this layout has no such variable. A value of the wrong type
        // fails in the cast, and null for the selection-mode id fails when it is unboxed.
        boolean variableSet = true;
        if (90 == variableId) {
            setExploreListener((IExploreMoreClickListener) variable);
        } else if (356 == variableId) {
            setToggleListener((StructuredTreeViewHolder.ToggleCollapseClickListener) variable);
        } else if (366 == variableId) {
            setTreeItem((StructuredTreeItem) variable);
        } else if (270 == variableId) {
            setPickClickListener((IPickableClickListener) variable);
        } else if (140 == variableId) {
            setHolder((StructuredTreeViewHolder) variable);
        } else if (303 == variableId) {
            setSelectionMode((Boolean) variable);
        } else if (191 == variableId) {
            setItemClickListener((IClickableClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExploreListener(@Nullable IExploreMoreClickListener ExploreListener) {
        this.mExploreListener = ExploreListener;
    }

    @Override
    public void setToggleListener(@Nullable StructuredTreeViewHolder.ToggleCollapseClickListener ToggleListener) {
        // Bit 0x4 is not tested by any view update; the icon callback reads mToggleListener when
        // the click happens.
        this.mToggleListener = ToggleListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(356);
        super.requestRebind();
    }

    @Override
    public void setTreeItem(@Nullable StructuredTreeItem TreeItem) {
        // Registers the item under local field 0 so its property changes reach onFieldChange,
        // replacing whatever was registered there before.
        updateRegistration(0, TreeItem);
        this.mTreeItem = TreeItem;
        synchronized (this) {
            // Bit 0x1 is part of every tree-item mask in executeBindings (0x381, 0x301, 0x281,
            // 0x201), so a new item refreshes text, icon, lines and checked state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(366);
        super.requestRebind();
    }

    @Override
    public void setPickClickListener(@Nullable IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable StructuredTreeViewHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public void setSelectionMode(boolean SelectionMode) {
        // Bit 0x20 drives only the checkbox visibility, through mask 0x220.
        this.mSelectionMode = SelectionMode;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(303);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(@Nullable IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the tree item registered in setTreeItem; any other id is not observed
        // and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTreeItem((StructuredTreeItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTreeItem(StructuredTreeItem TreeItem, int fieldId) {
        // fieldId 0 is data binding's id for a change of the whole object and is treated like
        // setting a new item. 272 sets 0x80, which only the picked-state mask 0x281 includes, and
        // 210 sets 0x100, which only the line-type mask 0x301 includes, so each property change
        // redoes only its own part.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 272) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 210) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during binding sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works from one consistent snapshot.
        StructuredTreeViewHolder.ToggleCollapseClickListener toggleListener = mToggleListener;
        StructuredTreeItem treeItem = mTreeItem;
        IPickableClickListener pickClickListener = mPickClickListener;
        StructuredTreeViewHolder holder = mHolder;
        boolean selectionMode = mSelectionMode;
        IClickableClickListener itemClickListener = mItemClickListener;
        boolean treeItemIsPicked = false;
        int treeItemLineType = 0;
        boolean lineTypeNotSix = false;
        boolean lineTypeIsZero = false;
        boolean lineTypeIsOne = false;
        int bottomBorderVisibility = 0;
        float leftLineStartMargin = 0f;
        String treeItemBrief = null;
        String treeItemTitle = null;

        // 0x381 covers the full rebind, a new item and both item property bits, and inside it each
        // value is read only if its own mask is dirty. A null item gives line type 0, no title or
        // brief, and an unchecked box.
        if ((dirtyFlags & 0x381L) != 0) {
            // read treeItem.isPicked
            treeItemIsPicked = ((dirtyFlags & 0x281L) != 0) && (treeItem != null) ? treeItem.isPicked() : false;
            if ((dirtyFlags & 0x301L) != 0) {
                // read treeItem.lineType
                treeItemLineType = (treeItem != null) ? treeItem.getLineType() : 0;
                lineTypeNotSix = treeItemLineType != 6;
                lineTypeIsZero = treeItemLineType == 0;
                lineTypeIsOne = treeItemLineType == 1;
                // Bits from 0x400 upward never come from setters. They record which branch of each
                // test was taken, so later blocks can tell whether a compound expression needs its
                // next term; for example, 0x8000000000 (type not 6) gates the type-not-3 test
                // further down.
                if ((dirtyFlags & 0x301L) != 0) {
                    if (lineTypeNotSix) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (lineTypeIsZero) {
                        dirtyFlags |= 0x2000L | 0x200000L | 0x200000000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x100000L | 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (lineTypeIsOne) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Only line type 0 shows the bottom border, and a null item counts as type 0.
                bottomBorderVisibility = lineTypeIsZero ? View.VISIBLE : View.GONE;
                // Type 1 takes the fixed start margin and every other type the regular one;
                // StructuredTreeViewHolder.setStartMargin applies the value further down.
                leftLineStartMargin = iconLeftVerticalLine.getResources().getDimension(lineTypeIsOne
                        ? R.dimen.item_structured_tree_left_line_start_margin_fixed
                        : R.dimen.item_structured_tree_left_line_start_margin);
            }
            if ((dirtyFlags & 0x201L) != 0 && treeItem != null) {
                // read treeItem.title
                treeItemTitle = treeItem.getTitle();
                // read treeItem.brief
                treeItemBrief = treeItem.getBrief();
            }
        }

        int checkboxVisibility = 0;
        if ((dirtyFlags & 0x220L) != 0) {
            if ((dirtyFlags & 0x220L) != 0) {
                if (selectionMode) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            checkboxVisibility = selectionMode ? View.VISIBLE : View.GONE;
        }

        // the visibility of each tree line depends on treeItem.lineType
        boolean lineTypeIsThree = ((dirtyFlags & 0x100000000L) != 0) && treeItemLineType == 3;

        // Each block below widens a set of line types by one term. Traced to the end: the upper
        // left line is visible only for types 3 and 6, the horizontal line is hidden for 0, 1 and
        // 4, the vertical line is hidden for 0 to 3, and the left line shows only outside 0 and 3
        // to 6, for example for 1 and 2.
        boolean lineTypeIsZeroOrOne = false;
        if ((dirtyFlags & 0x301L) != 0) {
            lineTypeIsZeroOrOne = lineTypeIsZero || lineTypeIsOne;
            if ((dirtyFlags & 0x301L) != 0) {
                if (lineTypeIsZeroOrOne) {
                    dirtyFlags |= 0x800000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x400000L | 0x40000000L;
                }
            }
        }

        // Built as not-6 and not-3, with the not-6 part taken from bit 0x8000000000; the reset
        // below also forces it false for type 6.
        boolean lineTypeNeitherThreeNorSix = ((dirtyFlags & 0x8000000000L) != 0) && treeItemLineType != 3;
        boolean lineTypeIsZeroOrThree = false;
        int upperLeftLineVisibility = 0;
        if ((dirtyFlags & 0x301L) != 0) {
            lineTypeIsZeroOrThree = lineTypeIsZero || lineTypeIsThree;
            if (!lineTypeNotSix) {
                lineTypeNeitherThreeNorSix = false;
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (lineTypeIsZeroOrThree) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (lineTypeNeitherThreeNorSix) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // Example: type 3 makes lineTypeNeitherThreeNorSix false, so the upper left line
            // becomes VISIBLE.
            upperLeftLineVisibility = lineTypeNeitherThreeNorSix ? View.GONE : View.VISIBLE;
        }

        // The branch bits make these true only for the exact type. 0x40000000 means the type is
        // neither 0 nor 1, and 0x4400000 means it is outside {0, 1} or outside {0, 3}, which holds
        // for 4.
        boolean lineTypeIsTwo = ((dirtyFlags & 0x40000000L) != 0) && treeItemLineType == 2;
        boolean lineTypeIsFour = ((dirtyFlags & 0x4400000L) != 0) && treeItemLineType == 4;
        boolean lineTypeIsZeroThreeOrFour = false;
        boolean lineTypeIsZeroOneOrTwo = false;
        int horizontalLineVisibility = 0;
        if ((dirtyFlags & 0x301L) != 0) {
            boolean lineTypeIsZeroOneOrFour = lineTypeIsZeroOrOne || lineTypeIsFour;
            lineTypeIsZeroThreeOrFour = lineTypeIsZeroOrThree || lineTypeIsFour;
            lineTypeIsZeroOneOrTwo = lineTypeIsZeroOrOne || lineTypeIsTwo;
            if ((dirtyFlags & 0x301L) != 0) {
                if (lineTypeIsZeroOneOrFour) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (lineTypeIsZeroThreeOrFour) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (lineTypeIsZeroOneOrTwo) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Example: type 2 is not 0, 1 or 4, so the horizontal line is VISIBLE.
            horizontalLineVisibility = lineTypeIsZeroOneOrFour ? View.GONE : View.VISIBLE;
        }

        // Recomputed because the earlier value was gated on bit 0x100000000 (type not 0), while
        // this use needs it for types outside 0, 1 and 2; for type 3 both give true.
        if ((dirtyFlags & 0x10000L) != 0) {
            lineTypeIsThree = treeItemLineType == 3;
        }

        boolean lineTypeIsSix = ((dirtyFlags & 0x1000000L) != 0) && treeItemLineType == 6;
        boolean lineTypeIsZeroThreeFourOrSix = false;
        int verticalLineVisibility = 0;
        if ((dirtyFlags & 0x301L) != 0) {
            boolean lineTypeIsZeroOneTwoOrThree = lineTypeIsZeroOneOrTwo || lineTypeIsThree;
            lineTypeIsZeroThreeFourOrSix = lineTypeIsZeroThreeOrFour || lineTypeIsSix;
            if ((dirtyFlags & 0x301L) != 0) {
                if (lineTypeIsZeroOneTwoOrThree) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (lineTypeIsZeroThreeFourOrSix) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            // Example: type 5 is outside 0 to 3, so the vertical line is VISIBLE, while type 2
            // hides it.
            verticalLineVisibility = lineTypeIsZeroOneTwoOrThree ? View.GONE : View.VISIBLE;
        }

        // Bit 0x400000000 means the type is outside 0, 3, 4 and 6, so this is true exactly for
        // type 5.
        boolean lineTypeIsFive = ((dirtyFlags & 0x400000000L) != 0) && treeItemLineType == 5;
        int leftLineVisibility = 0;
        if ((dirtyFlags & 0x301L) != 0) {
            boolean lineTypeIsZeroThreeFourFiveOrSix = lineTypeIsZeroThreeFourOrSix || lineTypeIsFive;
            if ((dirtyFlags & 0x301L) != 0) {
                if (lineTypeIsZeroThreeFourFiveOrSix) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // Example: type 2 is outside the set, so the left line is VISIBLE with the regular
            // margin; type 1 shows it with the fixed margin.
            leftLineVisibility = lineTypeIsZeroThreeFourFiveOrSix ? View.GONE : View.VISIBLE;
        }

        // Line views are written only when a line-type input changed or a full rebind is pending;
        // otherwise they keep their last values.
        if ((dirtyFlags & 0x301L) != 0) {
            this.bottomBorder.setVisibility(bottomBorderVisibility);
            this.iconHorizontalLine.setVisibility(horizontalLineVisibility);
            this.iconLeftVerticalLine.setVisibility(leftLineVisibility);
            StructuredTreeViewHolder.setStartMargin(this.iconLeftVerticalLine, leftLineStartMargin);
            this.iconUpperLeftVerticalLine.setVisibility(upperLeftLineVisibility);
            this.iconVerticalLine.setVisibility(verticalLineVisibility);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            TextViewBindingAdapter.setText(this.briefTextView, treeItemBrief);
            // The icon is chosen from the whole item, which may be null.
            StructuredTreeViewHolder.provideItemImageResource(this.icon, treeItem);
            TextViewBindingAdapter.setText(this.titleTextView, treeItemTitle);
        }
        // Listeners are attached only on the full rebind, because the callbacks read the current
        // fields at click time and so pick up later listener, holder or item changes without being
        // reattached.
        if ((dirtyFlags & 0x200L) != 0) {
            this.checkbox.setOnClickListener(mCallback52);
            this.icon.setOnClickListener(mCallback53);
            this.mboundView0.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.checkbox.setVisibility(checkboxVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // The checked state follows isPicked and is refreshed on a new item, a full rebind or
            // a 0x80 property change.
            this.checkbox.setChecked(treeItemIsPicked);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number each OnClickListener got in the constructor. Each branch reads
        // its listener at click time and does nothing if it is null, and the item or holder passed
        // on may itself be null.
        switch (sourceId) {
            case 1: {
                IClickableClickListener itemClickListener = mItemClickListener;
                StructuredTreeItem treeItem = mTreeItem;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(treeItem);
                }
                break;
            }
            case 2: {
                StructuredTreeItem treeItem = mTreeItem;
                IPickableClickListener pickClickListener = mPickClickListener;
                if (pickClickListener != null) {
                    pickClickListener.onPickableViewClick(treeItem);
                }
                break;
            }
            case 3: {
                StructuredTreeViewHolder holder = mHolder;
                StructuredTreeViewHolder.ToggleCollapseClickListener toggleListener = mToggleListener;
                if (toggleListener != null) {
                    toggleListener.onToggleCollapseClick(holder);
                }
                break;
            }
        }
    }
}
