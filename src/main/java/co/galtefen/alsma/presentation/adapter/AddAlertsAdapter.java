/*
 * Shows alert types as checkable text rows with a divider between them. Tapping a row flips its
 * entity's selected flag in place and then rebinds the whole list, so the checked state drawn by
 * onView always comes from the model.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.List;

public class AddAlertsAdapter<E extends MsiAlertTypeEntity, H extends AddAlertsAdapter.Holder>
    extends AbsRAdapter<E, H> {

    public AddAlertsAdapter(Context context, List<E> list, IRouter<E> r) {
        super(context, list, r);
    }

    @Override
    protected void onView(H h, E item, int pos) {
        h.mTextView.setText(item.getText());
        h.mTextView.setChecked(item.isSelected());
        // The divider is hidden only on the last row: in a list of 4, position 3 gets GONE and
        // positions 0 to 2 get VISIBLE.
        h.mDividerView.setVisibility(pos == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    protected View.OnClickListener onToggleSelectionClick = (v) -> {
        // The row's position is read from the view tag stored under R.string.tag_position, so the
        // item is resolved when the click happens.
        MsiAlertTypeEntity msiAlertTypeEntity = getItem((Integer) v.getTag(R.string.tag_position));
        msiAlertTypeEntity.setSelected(!msiAlertTypeEntity.isSelected());

        // The full rebind is posted to the view's message queue rather than run inside the click
        // callback.
        v.post(this::notifyDataSetChanged);
    };

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return (H) new Holder(inflate(R.layout.notification_item_layout, parent), onToggleSelectionClick);
    }

    static class Holder extends RecyclerView.ViewHolder {
        AbsTextView mTextView;
        View mDividerView;

        public Holder(View itemView, View.OnClickListener cl) {
            super(itemView);
            mTextView = itemView.findViewById(android.R.id.text1);
            mDividerView = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(cl);
        }
    }

}
