/*
 * Shows colour choices, one selected at a time. Each row tints a shape layer of its image with the
 * parsed colour and shows a check mark when selected. A click clears every item's flag, sets the
 * flag on the clicked item and signals the change with null data.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.router.IRouter;

import java.util.List;

public class SelectEventColorAdapter<E extends MsiColorEntity, H extends SelectEventColorAdapter.Holder>
        extends AbsRAdapter<E, H> {

    public SelectEventColorAdapter(Context context, List<E> colors, IRouter<E> router) {
        super(context, colors, router);
    }

    @Override
    protected void onView(H h, E item, int pos) {
        // This assumes the image's drawable is a LayerDrawable with a GradientDrawable layer under
        // R.id.colorPickerShape; any other drawable makes these casts fail.
        LayerDrawable ld = (LayerDrawable) h.mColorItemView.getDrawable();
        GradientDrawable shape = (GradientDrawable) ld.findDrawableByLayerId(R.id.colorPickerShape);
        shape.setColor(SynergyColorParser.INSTANCE.parseColor(item.getColor()));

        h.mAcceptedIndicatorView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }

    protected View.OnClickListener onClick = (v) -> {
        // The clicked item is found from the position tag on the row view.
        MsiColorEntity msiColorEntity = getItem((Integer) v.getTag(R.string.tag_position));

        // Every flag is cleared before the clicked one is set, which leaves exactly one colour
        // selected after each click.
        for (MsiColorEntity c : getItems()) c.setSelected(false);

        msiColorEntity.setSelected(true);

        onAdapterData(null); // Just notify clicking with null, developer should use 'selected' flag for choosing
    };

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return (H) new Holder(inflate(R.layout.color_item_layout, parent), onClick);
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView mColorItemView;
        ImageView mAcceptedIndicatorView;

        public Holder(View itemView, View.OnClickListener cl) {
            super(itemView);
            mColorItemView = itemView.findViewById(R.id.colorView);
            mAcceptedIndicatorView = itemView.findViewById(R.id.accepted);
            itemView.setOnClickListener(cl);
        }
    }

}
