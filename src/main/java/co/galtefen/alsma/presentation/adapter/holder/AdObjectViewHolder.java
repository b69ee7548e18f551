/*
 * Wraps an inner holder for an advertised explore item so that it shows with an ad background and
 * fixed margins, while binding and click listeners are forwarded to the inner holder. The inner
 * holders' view types are not used directly. Instead, getViewType hands out its own ids starting
 * at 1 and records each in a static id-to-type map, and newInstance looks the id up there to
 * decide which inner holder to build. getViewType must therefore have run for an item before
 * newInstance receives its id, and isViewType tells an adapter whether an id came from this map.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IPickViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class AdObjectViewHolder extends BaseViewHolder<ObjectAdIdea> implements IPickViewHolder, DividerItemDecoration.INoRequireDividerHolder {
    private final RecyclerView.ViewHolder mViewHolder;
    /**
     * Maps each issued id to the generic view type of an inner holder, with one entry per generic
     * type. It is shared by all instances and created lazily in getViewType.
     */
    private static SparseIntArray sIdsMap;
    /**
     * Starts at zero and is read with incrementAndGet, so the first id issued is 1.
     */
    private static AtomicInteger sNextId;

    public static AdObjectViewHolder newInstance(@NonNull ViewGroup parent, int viewType, @Nullable ScreenCommunication screenCommunication) {
        BaseViewHolder holder = null;

        // An id that was never issued yields 0 from SparseIntArray.get, which then reaches the
        // exception below unless some inner view type equals 0.
        int actualViewType = sIdsMap.get(viewType);

        if (actualViewType == BannerViewHolder.getViewType()) {
            holder = BannerViewHolder.newInstance(parent, screenCommunication);
        } else if (actualViewType == ListItemViewHolder.getViewType()) {
            holder = ListItemViewHolder.newInstance(parent, screenCommunication);
        } else if (actualViewType == MosaicLinksViewHolder.getViewType()) {
            holder = MosaicLinksViewHolder.newInstance(parent, screenCommunication, 2);
        } else if (actualViewType == StructuredListViewHolder.getViewType()) {
            holder = StructuredListViewHolder.newInstance(parent, screenCommunication, false);
        }
        if (holder == null) {
            throw new IllegalArgumentException("Unknown viewholder type error. Type " + actualViewType);
        }
        return new AdObjectViewHolder(holder, screenCommunication);
    }

    /**
     * Restyles the inner holder's item view, which this holder also uses as its root, with the ad
     * background and vertical and side margins. The layout params must already be set and must be
     * MarginLayoutParams, or the cast fails.
     */
    public AdObjectViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ScreenCommunication screenCommunication) {
        super(viewHolder.itemView, screenCommunication);
        mViewHolder = viewHolder;
        Context context = viewHolder.itemView.getContext();
        viewHolder.itemView.setBackgroundDrawable(ResourcesUtils.getDrawableCompat(context, R.drawable.ad_serp_view_bg));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
        params.bottomMargin = params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.item_ad_idea_vert_margin);
        params.leftMargin = params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.item_ad_idea_side_margin);
    }

    @Override
    public void setClickListener(@Nullable IClickableClickListener clickListener) {
        // Only inner holders derived from BaseViewHolder receive the listener; any other kind is
        // left without one.
        if (mViewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder)mViewHolder).setClickListener(clickListener);
        }
    }

    @Override
    public void setActivityClickListener(@Nullable IActivityClickListener activityClickListener) {
        if (mViewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder)mViewHolder).setActivityClickListener(activityClickListener);
        }
    }

    @Override
    public void bind(ObjectAdIdea item) {
        // Tags the inner item with the ad's data item type, then binds the unwrapped item. The
        // inner holder must implement IBindableHolder.
        item.getItem().setParentAdapterDataItemType(item.getAdapterDataItemType());
        ((IBindableHolder)mViewHolder).bind(item.getItem());
    }

    public static int getViewType(ObjectAdIdea item) {
        if (sIdsMap == null) {
            sIdsMap = new SparseIntArray();
            sNextId = new AtomicInteger();
        }
        IExploreListModel model = item.getItem();
        int genericType;
        if (model instanceof BannerItem) {
            genericType = BannerViewHolder.getViewType();
        } else if (model instanceof ListItem) {
            genericType = ListItemViewHolder.getViewType();
        } else if (model instanceof LinksItem) {
            genericType = MosaicLinksViewHolder.getViewType();
        } else {
            // Any model that is not a banner, list or links item uses the structured list holder.
            genericType = StructuredListViewHolder.getViewType();
        }
        // Finds an existing id by its value, which is a linear scan. Example: the first BannerItem
        // finds nothing, gets id 1 and stores 1 mapped to the banner type. A later BannerItem
        // finds that entry and gets 1 again, while the first ListItem gets 2.
        int mappedId = sIdsMap.indexOfValue(genericType);
        int id;
        if (mappedId < 0) {
            id = sNextId.incrementAndGet();
            sIdsMap.put(id, genericType);
        } else {
            id = sIdsMap.keyAt(mappedId);
        }
        return id;
    }

    public static boolean isViewType(int viewType) {
        // Returns false until getViewType has run once, because the map does not exist before
        // then.
        return sIdsMap != null && sIdsMap.indexOfKey(viewType) >= 0;
    }

    @Override
    public void setIsPickMode(boolean pickMode) {
        //Stub
    }

    @Override
    public void setPickableViewClickListener(@Nullable IPickableClickListener clickListener) {
        //Stub
    }
}
