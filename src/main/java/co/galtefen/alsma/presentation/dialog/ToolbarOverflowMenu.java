/*
 * A popup menu placed just below an anchor view. It lists items made of an icon and a text, and a
 * tap reports both the chosen item and this menu to the ItemSelectionListener. The constructor
 * inflates the layout and sets fade transitions once. Each call to show builds a new adapter from
 * the given list and then positions the popup. A click travels from the row's adapter position to
 * the adapter, which looks up the MenuItem, and then to the inner listener, which adds the menu
 * instance. Dark mode is read at construction for the container and again on each show for the
 * rows.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.transition.Fade;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.DialogToolbarOverflowBinding;
import co.galtefen.databinding.ItemToolbarMenuOverflowBinding;

import java.util.List;

import rx.functions.Action1;

public class ToolbarOverflowMenu
        extends PopupWindow {

    /**
     * Icon value that means "no icon"; bind then skips the icon.
     */
    public static final int EMPTY = -1;

    private DialogToolbarOverflowBinding mBinding;
    private final ItemSelectionListener mSelectionListener;

    private final InnerItemsSelectionListener mInnerSelectionListener;

    public ToolbarOverflowMenu(Context context, ItemSelectionListener selectionListener) {
        super();

        mSelectionListener = selectionListener;
        // Binding this menu here keeps the adapter unaware of the popup while the outer listener
        // still receives it.
        mInnerSelectionListener = item -> mSelectionListener.onItemSelected(this, item);

        mBinding = DialogToolbarOverflowBinding.inflate(LayoutInflater.from(context), null);
        mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());

        // Popup transitions are applied only on Marshmallow and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Fade fade = new Fade();
            setEnterTransition(fade);
            setExitTransition(fade);
        }
    }

    public void show(View anchor, List<MenuItem> menuItems) {
        Context context = anchor.getContext();
        boolean isDarkModeEnable = InstanceManager.isDarkModeEnable();
        ItemsAdapter adapter = new ItemsAdapter(menuItems, mInnerSelectionListener, isDarkModeEnable);
        mBinding.setAdapter(adapter);

        mBinding.setLayoutManager(new LinearLayoutManager(context));

        // Below Marshmallow a popup without a background takes no outside taps or back key.
        ColorDrawable background = new ColorDrawable(Color.WHITE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setBackgroundDrawable(background);
        }

        // Being focusable and outside-touchable lets the popup take the back key and close on taps
        // outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(mBinding.getRoot());
        // Applies the adapter and layout manager at once, so the list has its rows before the
        // popup is shown.
        mBinding.executePendingBindings();
        int[] pos = new int[2];
        // Positions are window coordinates, so they match showAtLocation. For example, an anchor
        // at (40, 100) with a measured height of 56 shows the popup at (40, 156).
        anchor.getLocationInWindow(pos);

        // Show right below the anchor view.
        showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0], pos[1] + anchor.getMeasuredHeight());
    }

    public static class MenuItem {
        public int menuId;
        public int icon;
        /**
         * A string resource key, resolved through IStringResources each time a row is bound.
         */
        public SR text;

        public MenuItem(int menuId, int icon, SR text) {
            this.menuId = menuId;
            this.icon = icon;
            this.text = text;
        }
    }

    private static class ItemsAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private final InnerItemsSelectionListener mSelectListener;
        private final List<MenuItem> mMenuItems;

        private final boolean mDarkModeEnable;

        public ItemsAdapter(
                List<MenuItem> menuItems,
                InnerItemsSelectionListener selectListener,
                boolean aDarkModeEnable) {
            mSelectListener = selectListener;
            mMenuItems = menuItems;

            mDarkModeEnable = aDarkModeEnable;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ItemViewHolder.newInstance(
                    parent,
                    integer -> mSelectListener.onItemSelected(mMenuItems.get(integer)),
                    mDarkModeEnable
            );
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bind(mMenuItems.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty menu.
            return mMenuItems == null ? 0 : mMenuItems.size();
        }
    }

    private static class ItemViewHolder
            extends RecyclerView.ViewHolder {

        private final IStringResources mStringResources;
        private final ItemToolbarMenuOverflowBinding mBinding;
        /**
         * Kept in the holder so bind can pick the dark or light tint for the icon.
         */
        private boolean mDarkModeEnable = false;

        public static ItemViewHolder newInstance(
                ViewGroup parent,
                Action1<Integer> positionCall,
                Boolean aDarkModeEnable) {

            ItemToolbarMenuOverflowBinding binding = ItemToolbarMenuOverflowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new ItemViewHolder(binding, positionCall, aDarkModeEnable);
        }

        private ItemViewHolder(ItemToolbarMenuOverflowBinding binding, Action1<Integer> onClick, Boolean aDarkModeEnable) {
            super(binding.getRoot());

            mBinding = binding;

            binding.setDarkModeEnable(aDarkModeEnable);

            binding.getRoot().setOnClickListener(v -> {
                onClick.call(getAdapterPosition());
            });

            // Looked up once per holder and reused on every bind.
            mStringResources = App.getApplication(binding.getRoot().getContext()).getStringResources();

            mDarkModeEnable = aDarkModeEnable;
        }

        public void bind(ToolbarOverflowMenu.MenuItem item) {
            mBinding.setTitle(mStringResources.getString(item.text));

            Context context = mBinding.getRoot().getContext();

            if (item.icon != EMPTY) {
                Drawable placeholder = ResourcesUtils.getDrawableCompat(context, item.icon);

                // A null drawable is still passed to setIcon, without a tint or a size.
                if (placeholder != null) {
                    // mutate gives this drawable its own state, so the colour filter does not
                    // reach other users of the same resource.
                    placeholder.mutate();
                    if(mDarkModeEnable){
                        placeholder.setColorFilter(ResourcesUtils.getColorCompat(context, R.color.item_toolbar_menu_content_color_dark), PorterDuff.Mode.SRC_ATOP);
                    }else{
                        placeholder.setColorFilter(ResourcesUtils.getColorCompat(context, R.color.item_toolbar_menu_content_color), PorterDuff.Mode.SRC_ATOP);
                    }

                    int iconSize = context.getResources().getDimensionPixelSize(R.dimen.item_toolbar_overflow_menu_icon_size);
                    // Wrapped with a square size taken from the icon dimension resource.
                    placeholder = new DrawablePlaceholder(iconSize, iconSize, placeholder);
                }

                mBinding.setIcon(placeholder);
            }

            // Applies the title and icon now, so a recycled row shows the new item in this layout
            // pass.
            mBinding.executePendingBindings();
        }
    }

    private interface InnerItemsSelectionListener {
        void onItemSelected(MenuItem item);
    }

    public interface ItemSelectionListener {
        void onItemSelected(ToolbarOverflowMenu menu, MenuItem item);
    }
}
