/*
 * Modal dropdown that lists content types. Each row is bound to its type and shown checked when
 * that entry is the very instance passed as current. The width comes from a fixed dimension
 * resource.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import co.galtefen.R;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.databinding.ItemDropdownMenuBinding;

import java.util.List;

public class ContentTypeDialog extends ListPopupWindow {

    public ContentTypeDialog(Context context, List<ContentTypeDelegate.ContentType> types,
            ContentTypeDelegate.ContentType current) {
        super(context);

        // A modal popup takes focus while it is shown.
        setModal(true);
        setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public Object getItem(int position) {
                // Rows get their type straight from the types list by position rather than through
                // getItem.
                return null;
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the row id.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemDropdownMenuBinding binding;
                if (convertView == null) {
                    binding = ItemDropdownMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    binding.getRoot().setTag(binding);
                } else {
                    binding = (ItemDropdownMenuBinding) convertView.getTag();
                }

                binding.setItem(types.get(position));
                // Reference comparison: an entry equal to current but not the same object stays
                // unchecked.
                binding.setChecked(binding.getItem() == current);
                binding.executePendingBindings();

                return binding.getRoot();
            }
        });

        // The width is fixed from a resource instead of being measured from the rows.
        setContentWidth(context.getResources().getDimensionPixelSize(R.dimen.dialog_content_type_width));
    }
}
