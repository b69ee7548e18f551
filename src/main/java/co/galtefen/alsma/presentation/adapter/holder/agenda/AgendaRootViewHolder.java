/*
 * Binds an agenda item into a top-level agenda row: image, time range, rating, speakers and
 * separator. Calendar activities are handed to an AgendaCalendarActionsHelper owned by this
 * holder. The five-argument bind stores the display flags, which bind(item) then reads. The helper
 * receives the action listener that is current at bind time, so setActivityClickListener must be
 * called before bind for the action views to report clicks.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.databinding.ItemAgendaRootBinding;
import co.galtefen.databinding.ItemSpeakerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.Calendar;
import java.util.List;

public class AgendaRootViewHolder extends BaseViewHolder<IItemAgendaItem> implements Clearable {

    public static AgendaRootViewHolder newInstance(ViewGroup viewGroup){
        return new AgendaRootViewHolder(ItemAgendaRootBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    /**
     * One helper per holder, so its stored activity follows this holder's binds.
     */
    private AgendaCalendarActionsHelper mHelper = new AgendaCalendarActionsHelper();

    private ItemAgendaRootBinding mBinding;
    private boolean mIsShowBrief;
    private boolean mIsShowSpeakers;
    private boolean mIsShowSeparator;
    private boolean mIsShowRating;

    private AgendaRootViewHolder(ItemAgendaRootBinding binding) {
        super(binding.getRoot(), null);
        mBinding = binding;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void bind(IItemAgendaItem item) {
        mBinding.setItem(item);
        mBinding.setHideSeparator(!mIsShowSeparator);
        final Context context = mBinding.getRoot().getContext();
        // Loads into the same view on every bind, replacing any request left from the previous
        // item.
        Glide.with(context)
                .load(ImageData.ofImaginable(item))
                .placeholder(R.drawable.ic_brand_placeholder)
                .fitCenter()
                .dontAnimate()
                .into(mBinding.image);

        List<AlsmaActivity> activities = item.getActivities();
        AlsmaActivity activity = (activities != null && !activities.isEmpty() ? activities.get(0) : null);
        // A calendar activity is kept out of the generic binding because the helper below draws
        // its actions and status icon.
        if (activity != null && activity.getTypeName().equals("calendar")){
            mBinding.setActivity(null);
        } else {
            mBinding.setActivity(activity);
        }
        // Unlike the details row, this range always includes weekday, date and year along with the
        // times.
        mBinding.setEventTimeRange(getEventTimeRange(context, item));
       if (item.getRate() != null && mIsShowRating){
           mBinding.setHideRatings(false);
           mBinding.setRating(item.getRate());
        } else {
            mBinding.setHideRatings(true);
        }
        if (item.getSpeakers() == null || item.getSpeakers().isEmpty()){
            mBinding.setHideSpeakers(true);
        } else if (mIsShowSpeakers){
            mBinding.setHideSpeakers(false);
            final ViewGroup container = mBinding.itemAgendaSpeakersContainer;
            // Previous speaker views are removed because the holder is reused for other items.
            container.removeAllViews();
            for (StructuredListItem speaker: item.getSpeakers()) {
                final ImageData img = ImageData.ofImaginable(speaker);
                ItemSpeakerBinding binding = ItemSpeakerBinding.inflate(LayoutInflater.from(context), container, false);
                binding.itemSpeakerName.setText(speaker.getTitle());
                container.addView(binding.getRoot());
                Glide.with(context)
                        .load(img)
                        .transform(
                                new CenterCrop(context),
                                new CircleStrokeTransformation(context, 0, 0))
                        .into(binding.itemSpeakerImage);
            }
        }

        // Same test the helper uses: only a first activity of type "calendar" counts.
        final boolean hasCalendarEvent = !(item.getActivities() == null || item.getActivities().isEmpty())
                && item.getActivities().get(0).getTypeName().equals("calendar");

                mBinding.setHasCalendarEvent(hasCalendarEvent);

        // The listener is read from the binding now and captured by the helper's action views, so
        // a listener set after this bind does not reach them.
        mHelper.onBind(item,
                mBinding.actionsContainer,
                mBinding.schedulabeImage.getRoot(),
                mBinding.statusIcon,
                mBinding.getActionClickListener());
        // Applies pending data binding values now, so a recycled row shows this item before the
        // next frame.
        mBinding.executePendingBindings();
    }

    /**
     * Flags are stored before bind(item) reads them; a false separator flag hides the separator.
     */
    public void bind(IItemAgendaItem item, boolean showBrief, boolean showSpeakers, boolean showSeparator, boolean isShowRating) {
        mIsShowBrief = showBrief;
        mIsShowSpeakers = showSpeakers;
        mIsShowSeparator = showSeparator;
        mIsShowRating = isShowRating;
        bind(item);
    }

    /**
     * Returns null when either end is missing; both ends are formatted in the start's time zone.
     */
    private String getEventTimeRange(Context context, IItemAgendaItem agendaItem){
        Calendar fromDt = agendaItem.getFromDt();
        Calendar toDt = agendaItem.getToDt();
        if (fromDt != null && toDt != null){
            return DateTimeUtils.formatDateRangeInTimeZone(
                    context,
                    fromDt.getTimeInMillis(),
                    toDt.getTimeInMillis(),
                    fromDt.getTimeZone(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_WEEKDAY
                            | DateUtils.FORMAT_ABBREV_MONTH);
        } else {
            return null;
        }
    }

    @Override
    public void clear() {
        if (mBinding != null){
            Glide.clear(mBinding.image);
        }
    }
    /**
     * The layout id serves as this row's view type.
     */
    public static int getViewType(){
        return R.layout.item_agenda_root;
    }
}
