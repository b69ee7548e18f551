/*
 * Data-binding row for the structured tree. The holder inflates its layout and passes the
 * listeners and the selection-mode flag to the binding. On bind it sets the item, loads the item's
 * image with Glide and indents the icon by tree level. The static helpers work from a view and an
 * item alone, without a holder. provideItemImageResource turns the typeInList value set by
 * StructuredTreeAdapter into an expanded or collapsed icon, or hides the icon.
 */
package co.galtefen.alsma.presentation.adapter.tree;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredTreeItem;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.databinding.ItemStructuredTreeViewHolderBinding;

import com.bumptech.glide.Glide;

public class StructuredTreeViewHolder extends BasePickableViewHolder<StructuredTreeItem> implements Clearable {

    private final ItemStructuredTreeViewHolderBinding mBinding;

    public static StructuredTreeViewHolder newInstance(ViewGroup parent, ScreenCommunication communication) {
        ItemStructuredTreeViewHolderBinding binding = ItemStructuredTreeViewHolderBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StructuredTreeViewHolder(binding, communication);
    }

    private StructuredTreeViewHolder(ItemStructuredTreeViewHolderBinding binding, ScreenCommunication communication) {
        super(binding.getRoot(), communication);
        mBinding = binding;
        // Rows start outside selection mode until setIsPickMode changes that. The holder itself is
        // also given to the binding so the layout can reach it.
        mBinding.setSelectionMode(false);
        mBinding.setHolder(this);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener listener) {

    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickClickListener) {
        mBinding.setPickClickListener(pickClickListener);
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
        mBinding.setSelectionMode(isPickMode);
    }

    public interface ToggleCollapseClickListener {
        void onToggleCollapseClick(StructuredTreeViewHolder holder);
    }

    public void setExploreMoreClickListener(IExploreMoreClickListener exploreMoreClickListener) {
        mBinding.setExploreListener(exploreMoreClickListener);
    }

    public void setCollapseClickListener(ToggleCollapseClickListener collapseClickListener) {
        // StructuredTreeAdapter registers itself here for every row it creates, and the layout
        // uses this listener for the collapse toggle.
        mBinding.setToggleListener(collapseClickListener);
    }

    @Override
    public void setClickListener(IClickableClickListener listener) {
        mBinding.setItemClickListener(listener);
    }

    @Override
    public void bind(StructuredTreeItem data) {
        mBinding.setTreeItem(data);
        // The placeholder shows until the image loads, and dontAnimate turns off Glide's
        // transition so the new image appears without animation.
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(data))
                .placeholder(R.drawable.ic_brand_placeholder)
                .dontAnimate()
                .fitCenter()
                .into(mBinding.image);

        Resources res = mBinding.getRoot().getResources();
        // The indent grows by one dimension step for each level past 1. For example, a level-3
        // item gets twice item_structured_tree_level_start_margin and a level-1 item gets none.
        int startMargin = (data.getLevel() - 1) * res.getDimensionPixelSize(R.dimen.item_structured_tree_level_start_margin);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.iconContainer.getLayoutParams();

        params.setMarginStart(startMargin);
        mBinding.iconContainer.setLayoutParams(params);
        // Applies the new item's values to the views right away, so the row does not wait for the
        // next frame to show the bound item.
        mBinding.executePendingBindings();
    }

    public static void setStartMargin(View view, float startMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Margins are whole pixels, so the float value is rounded.
        params.setMarginStart(Math.round(startMargin));
        view.setLayoutParams(params);
    }

    public static void provideItemImageResource(ImageView imageView, StructuredTreeItem item) {
        Resources res = imageView.getResources();
        int imageRes;
        // The cases follow StructuredTreeAdapter's row types. Collapsed parents (6 to 9) get the
        // collapsed icon, and types 4, 5 and 10 get the expanded icon. Type 11 and the leaf types
        // 0 to 3 fall to the default, which hides the icon.
        switch (item.getTypeInList()) {
            case 6:
            case 7:
            case 8:
            case 9:
                imageRes = R.drawable.ic_struct_tree_root_collapsed;
                break;
            case 4:
            case 5:
            case 10:
                imageRes = R.drawable.ic_struct_tree_root_expanded;
                break;
            default:
                imageRes = 0;
                break;
        }
        // Zero stands for no icon, and GONE also frees the space the icon would take.
        if (imageRes == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageRes);
            imageView.requestLayout();
        }
    }

    private static int convertDpToPixel(float dp, Resources res){
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Scales by the display's density against a 160 dpi base, then truncates. For example, 10
        // dp at 320 dpi gives 20 px.
        int inPx = (int) (dp * (metrics.densityDpi / 160f));
        return inPx;
    }

    public static boolean hasActionView(TreeItem item, boolean isSelectMode) {
        // True only in select mode for an item that has children; a null item gives false.
        return isSelectMode && item != null && item.isWithChildren();
    }

    @Override
    public void clear() {
        // Detaches the binding from the data it observes when the row is released.
        mBinding.unbind();
    }
}
