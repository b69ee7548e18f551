/*
 * Shows a chat-message context menu as a list dialog. The caller passes menu ids to show;
 * createMenuItems turns each known id into an item with its text resource, ItemsAdapter renders
 * those items through a data binding, and a tap sends the chosen item's menu id to the
 * MenuSelectionListener. An empty id list shows nothing.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.IntDef;

import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ItemChatMessageContextMenuBinding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ChatContextMenu {

    //region Menu IDs with annotation
    public static final int MENU_COPY = 0;
    public static final int MENU_EDIT = 1;
    public static final int MENU_DELETE = 2;
    public static final int MENU_SHOW_PROFILE = 3;

    /**
     * Source retention only: the annotation lets tooling check int arguments against these four
     * values and has no effect at runtime.
     */
    @IntDef({MENU_COPY, MENU_EDIT, MENU_DELETE, MENU_SHOW_PROFILE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface MenuId {
    }
    //endregion

    private final Context mContext;
    private final MenuSelectionListener mMenuSelectionListener;

    public ChatContextMenu(Context context, MenuSelectionListener menuSelectionListener) {
        mContext = context;
        mMenuSelectionListener = menuSelectionListener;
    }

    /**
     * Output keeps the input order and keeps duplicates. Ids outside the four constants are
     * dropped without error, and every item gets icon id 0.
     */
    private List<MenuItem> createMenuItems(List<Integer/*MenuId*/> menuItems) {
        List<MenuItem> result = new ArrayList<>();

        for (Integer menuId : menuItems) {
            switch (menuId) {
                case MENU_DELETE:
                    result.add(new MenuItem(MENU_DELETE, SR.delete_message_text, 0));
                    break;
                case MENU_COPY:
                    result.add(new MenuItem(MENU_COPY, SR.copy_message_text, 0));
                    break;
                case MENU_EDIT:
                    result.add(new MenuItem(MENU_EDIT, SR.edit_message_text, 0));
                    break;
                case MENU_SHOW_PROFILE:
                    result.add(new MenuItem(MENU_SHOW_PROFILE, SR.stream_msgsettings_autor, 0));
                    break;
            }
        }

        return result;
    }

    public void show(List<Integer/*MenuId*/> menuItems) {
        // Returns before building a dialog, so an empty list never shows an empty menu.
        if (menuItems.isEmpty()) return;

        ItemsAdapter adapter = new ItemsAdapter(createMenuItems(menuItems));
        DeviceUtils.createAlertDialogBuilder(mContext)
                .setAdapter(adapter, (o, index) -> mMenuSelectionListener.onMenuItemSelected((int) adapter.getItemId(index)))
                .show();

    }

    private static class ItemsAdapter extends BaseAdapter {

        private final List<MenuItem> mItems;

        public ItemsAdapter(List<MenuItem> items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).menuId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemChatMessageContextMenuBinding binding;

            // The binding is stored as the root's tag, so a recycled row reuses it instead of
            // inflating again.
            if (convertView == null) {
                binding = ItemChatMessageContextMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.getRoot().setTag(binding);
            } else {
                binding = (ItemChatMessageContextMenuBinding) convertView.getTag();
            }

            binding.setItem(mItems.get(position));
            // Applies the new item at once, so a recycled row does not briefly show its previous
            // text.
            binding.executePendingBindings();

            return binding.getRoot();
        }
    }

    /**
     * One row of the menu: the id reported back on selection, the text resource shown by the
     * binding, and an icon id.
     */
    public class MenuItem {

        @MenuId
        public int menuId;
        public SR text;
        public int iconId;

        public MenuItem(@MenuId int menuId, SR text, int iconId) {
            this.menuId = menuId;
            this.text = text;
            this.iconId = iconId;
        }
    }

    public interface MenuSelectionListener {
        void onMenuItemSelected(@MenuId int menuId);
    }
}
