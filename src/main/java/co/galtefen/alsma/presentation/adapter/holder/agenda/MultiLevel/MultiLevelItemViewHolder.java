/*
 * Binds an agenda item into an inflated child-row data binding. newInstance inflates the row
 * layout without attaching it to the parent, and the constructor builds one reusable Glide target
 * sized from a dimension resource. The constructor also registers a rebind callback that animates
 * layout changes. bind pushes the item, its image, its first activity and a formatted time range
 * into the binding, then applies them immediately; the click listener setters only forward
 * listeners into binding variables.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.transition.TransitionManager;

import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMultilevelAgendaChildBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.Calendar;
import java.util.List;

/**
 * Holds child element type
 */
public class MultiLevelItemViewHolder extends BaseViewHolder<IItemAgendaItem> {
    private final ItemMultilevelAgendaChildBinding mBinding;
    private Target<GlideDrawable> mImageTarget;

    public static MultiLevelItemViewHolder newInstance(ViewGroup parent) {
        final ItemMultilevelAgendaChildBinding binding = ItemMultilevelAgendaChildBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MultiLevelItemViewHolder(binding);
    }

    public MultiLevelItemViewHolder(ItemMultilevelAgendaChildBinding binding) {
        super(binding.getRoot(), null);
        mBinding = binding;

        final Resources resources = binding.getRoot().getResources();
        final int imageSize = resources
                .getDimensionPixelSize(co.galtefen.R.dimen.item_two_levels_agenda_child_image_size);

        // One target is kept per holder and passed to every load, so each new bind's request takes
        // over this target rather than adding another one.
        mImageTarget = new SimpleTarget<GlideDrawable>(imageSize, imageSize) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // Each load stage writes into the same binding variable, so the placeholder, then
                // the loaded or error drawable, replaces whatever image the row showed before.
                mBinding.setItemImage(placeholder);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mBinding.setItemImage(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mBinding.setItemImage(errorDrawable);
            }
        };

        binding.addOnRebindCallback(new OnRebindCallback() {
            @Override
            public boolean onPreBind(ViewDataBinding binding) {
                // Starting a delayed transition before the new values are bound lets the view
                // changes they cause animate; returning true lets the rebind go ahead.
                TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
                return true;
            }
        });
    }

    @Override
    public void setClickListener(IClickableClickListener listener) {
        mBinding.setItemClickListener(listener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityListener) {
        mBinding.setActionClickListener(activityListener);
    }

    @Override
    public void bind(IItemAgendaItem data) {
        mBinding.setItem(data);
        final Context context = mBinding.getRoot().getContext();
        Glide.with(context).load(ImageData.ofImaginable(data)).into(mImageTarget);
        final List<AlsmaActivity> activities = data.getActivities();
        // The row shows only the first activity, or null when the list is null or empty.
        final AlsmaActivity first = activities != null && !activities.isEmpty()
                ? activities.get(0)
                : null;
        mBinding.setActivity(first);
        mBinding.setEventTimeRange(getEventTimeRange(context, data));
        // Applies the bindings now instead of on the next frame, so a recycled row is laid out
        // with the new item's values.
        mBinding.executePendingBindings();
    }

    /**
     * Returns null when either date is missing; otherwise both instants are formatted in the start
     * date's time zone.
     */
    private String getEventTimeRange(Context context, IItemAgendaItem item) {
        final Calendar fromDt = item.getFromDt();
        final Calendar toDt = item.getToDt();
        if (fromDt != null && toDt != null)
            return DateTimeUtils.formatDateRangeInTimeZone(context,
                    fromDt.getTimeInMillis(), toDt.getTimeInMillis(),
                    fromDt.getTimeZone(),
                    98327);
        return null;
    }

    /**
     * The layout resource id doubles as the adapter view type, which keeps it distinct from other
     * layouts' types.
     */
    public static int getViewType() {
        return co.galtefen.R.layout.item_multilevel_agenda_child;
    }
}
