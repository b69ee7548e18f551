/*
 * Binds a TreeItem row through a data-binding layout and passes the pick, item-click, explore and
 * toggle listeners into binding variables. Static helpers turn the typeInList code computed by
 * TreeAdapter into a connector drawable and a start margin scaled by item level, choose a medium
 * or regular typeface, and decide whether an action view applies; they take all their input as
 * arguments and keep no state.
 */
package co.galtefen.alsma.presentation.adapter.tree;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.databinding.ItemHierarchyViewHolderBinding;

public class TreeViewHolder extends BasePickableViewHolder<TreeItem> implements Clearable {
  private final ItemHierarchyViewHolderBinding mBinding;

  /**
   * Inflates without attaching to the parent, as RecyclerView holders require, and sets the
   * dark-mode flag once at creation.
   */
  public static TreeViewHolder newInstance(ViewGroup parent, ScreenCommunication screenCommunication, boolean darkModeEnable) {
    final ItemHierarchyViewHolderBinding binding = ItemHierarchyViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    binding.setDarkModeEnable(darkModeEnable);
    return new TreeViewHolder(binding, screenCommunication);
  }

  private TreeViewHolder(ItemHierarchyViewHolderBinding binding, ScreenCommunication screenCommunication) {
    super(binding.getRoot(), screenCommunication);
    mBinding = binding;
    // Rows start outside selection mode until setIsPickMode changes it, and the binding also
    // receives this holder.
    mBinding.setSelectionMode(false);
    mBinding.setHolder(this);

  }

  @Override
  public void setPickableViewClickListener(IPickableClickListener clickListener) {
    mBinding.setPickClickListener(clickListener);
  }

  @Override
  public void setIsPickMode(boolean isPickMode) {
    mBinding.setSelectionMode(isPickMode);
  }

  public void setExploreMoreClickListener(IExploreMoreClickListener clickListener) {
    mBinding.setExploreListener(clickListener);
  }

  public void setCollapseClickListener(ToggleCollapseClickListener listener) {
    mBinding.setToggleListener(listener);
  }

  @Override
  public void setClickListener(IClickableClickListener clickListener) {
    mBinding.setItemClickListener(clickListener);
  }

  @Override
  public void bind(TreeItem item) {
    mBinding.setTreeItem(item);
    // Executing pending bindings at once applies the new item during the bind call rather than on
    // a later frame, so a recycled row does not briefly show the previous item.
    mBinding.executePendingBindings();
  }

  /**
   * Picks a drawable and an extra dp shift from typeInList, then sets the icon's start margin in
   * pixels to that shift converted, plus (level - 1) times item_tree_level_start_margin. Example:
   * type 3 at level 3, with a 16 px level margin on a 480 dpi screen, gives -0.5 dp as -1 px plus
   * 32 px, so 31 px.
   */
  public static void provideItemImageResource(ImageView imageView, TreeItem treeItemModel) {
    @SuppressWarnings("ResourceType")
    final int imageRes;
    final float marginDpShift;
    switch (treeItemModel.getTypeInList()) {
      /**
       * @see TreeAdapter#invalidateListPositions(int, int)
       */
      case 0:
        imageRes = R.drawable.ic_tree_item;
        marginDpShift = -4f;
        break;
      case 1:
        imageRes = R.drawable.ic_tree_item_begin;
        marginDpShift = 0f;
        break;
      case 2:
        imageRes = R.drawable.ic_tree_item_inside;
        marginDpShift = 0f;
        break;
      case 3:
        imageRes = R.drawable.ic_tree_item_end;
        marginDpShift = -0.5f;
        break;
      case 4:
        imageRes = R.drawable.ic_tree_parent_opened_with_childrens;
        marginDpShift = -0.5f;
        break;
      case 5:
        imageRes = R.drawable.ic_tree_parent_opened_no_children;
        marginDpShift = 0f;
        break;
      case 6:
        imageRes = R.drawable.ic_tree_parent_closed;
        marginDpShift = 0f;
        break;
      case 7:
        imageRes = R.drawable.ic_tree_parent_closed_top;
        marginDpShift = 1f;
        break;
      case 8:
        imageRes = R.drawable.ic_tree_parent_closed_middle;
        marginDpShift = 1f;
        break;
      case 9:
        imageRes = R.drawable.ic_tree_parent_closed_bottom;
        marginDpShift = 1f;
        break;
      case 10:
        imageRes = R.drawable.ic_tree_parent_opened_with_childrens_root;
        marginDpShift = 0f;
        break;
      case 11:
        imageRes = R.drawable.ic_tree_parent_opened_no_childrens_root;
        marginDpShift = 0f;
        break;
      // Any other code gets resource id 0 and no shift.
      default:
        marginDpShift = 0f;
        imageRes = 0;
    }

    Resources resources = imageView.getResources();

    imageView.setImageResource(imageRes);

    //re-calculate margin start
    int marginDp = (int) (
            convertDpToPixel(marginDpShift, resources) +
            (treeItemModel.getLevel() - 1) *
                    resources.getDimensionPixelSize(R.dimen.item_tree_level_start_margin)
    );

    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
    // Start margins exist from API 17; older versions fall back to the left margin.
    if (AndroidVersionHelper.hasJellyBeanMr1()) {
      params.setMarginStart(marginDp);
    } else {
      params.leftMargin = marginDp;
    }
    // validate refreshes ConstraintLayout's derived parameters, and requestLayout makes the new
    // margin take effect.
    params.validate();
    imageView.requestLayout();
  }

  /**
   * Scales by densityDpi over the 160 dpi baseline and truncates toward zero, so 1.5 px becomes 1
   * and -1.5 px becomes -1.
   */
  private static int convertDpToPixel(float dp, Resources resources) {
    final float scale = resources.getDisplayMetrics().densityDpi / 160f;
    return (int) (dp * scale);
  }

  /**
   * Medium weight is used only for a non-null selected item outside selection mode; every other
   * case, a null item included, uses regular.
   */
  public static Typeface provideTypeface(Context context, TreeItem item, boolean selectionMode) {
    String typeface = context.getString(item != null && !selectionMode && item.isSelected() ? R.string.medium : R.string.regular);
    return FontsHelper.getTypeFace(context, typeface);
  }

  /**
   * Implemented by TreeAdapter, which expands or collapses the row at the holder's adapter
   * position.
   */
  public interface ToggleCollapseClickListener {
    void onToggleCollapseClick(TreeViewHolder holder);
  }

  /**
   * True only in selection mode for a non-null item that has children.
   */
  public static boolean hasActionView(TreeItem item, boolean selectionMode) {
    return selectionMode && item != null && item.isWithChildren();
  }

  @Override
  public void clear() {
    // Called through Clearable; detaches the data binding from its views.
    mBinding.unbind();
  }

  @Override
  public void setActivityClickListener(IActivityClickListener listener) {

  }
}
