/*
 * Builds and binds one child row of the two-level agenda. newInstance inflates the row, nests a
 * details holder inside it and anchors the timeline views to that holder's bottom, so the
 * connectors stretch with the details' height. Clicks, the detail content and clearing are all
 * forwarded to the nested holder. bind fills the row's own data-binding fields: item, time range,
 * an optional section header and a clock icon set to the start time.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.drawable.ClockDrawable;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.Utils;
import co.galtefen.databinding.ItemTwoLevelsAgendaChildBinding;

import java.util.Calendar;

public class TwoLevelsChildViewHolder extends AgendaChildViewHolder implements Clearable {
    protected ItemTwoLevelsAgendaChildBinding mBinding;
    private Drawable mCalendarDrawable;
    private ClockDrawable mClockDrawable;
    /**
     * Nested holder that owns the details area; listeners, detail binding and clearing go through
     * it.
     */
    AgendaDetailsViewHolder mDetailsViewHolder;

    public static TwoLevelsChildViewHolder newInstance(ViewGroup parent) {
        ItemTwoLevelsAgendaChildBinding binding = ItemTwoLevelsAgendaChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        AgendaDetailsViewHolder holder = AgendaDetailsViewHolder.newInstance((ViewGroup) binding.getRoot());
        View detailsRoot = holder.getRoot();
        // The details root needs an id, because the timeline views reference it through
        // ALIGN_BOTTOM rules.
        if (detailsRoot.getId() == View.NO_ID) {
            detailsRoot.setId(Utils.generateViewId());
        }

        // The cast assumes the details root carries RelativeLayout parameters; the rules place it
        // under the horizontal line and beside the clock image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailsRoot.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.horizontal_line);
        // On Jelly Bean MR1 and later, start/end rules are used so the layout follows
        // right-to-left languages; older versions fall back to right-based rules.
        layoutParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.END_OF : RelativeLayout.RIGHT_OF, R.id.time_line_image_clock);

        // Aligning both connector views to the details' bottom makes the timeline extend as far
        // down as the details content does.
        layoutParams = (RelativeLayout.LayoutParams) binding.bottomTimelineLeft.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, detailsRoot.getId());
        layoutParams = (RelativeLayout.LayoutParams) binding.agendaSecondLevelConnection.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, detailsRoot.getId());

        ((ViewGroup)binding.getRoot()).addView(holder.getRoot());

        return new TwoLevelsChildViewHolder(binding, holder);
    }

    private TwoLevelsChildViewHolder(ItemTwoLevelsAgendaChildBinding binding, AgendaDetailsViewHolder details) {
        super(binding.getRoot());
        mBinding = binding;
        mDetailsViewHolder = details;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        // Clicks are handled by the details holder, not by the outer row.
        mDetailsViewHolder.setClickListener(clickListener);
    }


    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mDetailsViewHolder.setActivityClickListener(activityClickListener);
    }

    @Override
    public void bind(IItemAgendaItem data) {
        mBinding.setItem(data);
        Context context = mBinding.getRoot().getContext();
        boolean hasSectionHeader = hasSectionHeader(data);
        // The header text is computed only when hasSectionHeader allows it; otherwise null is
        // bound.
        String groupHeader = hasSectionHeader ? getSectionTitle(context, data) : null;
        mBinding.setEventTimeRange(getDateTimeRange(context, data));
        mBinding.setGroupHeader(groupHeader);
        // The clock is created once and then reused across rebinds.
        if (mClockDrawable == null) {
            mClockDrawable = new ClockDrawable(context);
        }
        Calendar startDate = data.getFromDt();
        // With no start date a fresh clock is used, as for a newly created holder.
        if (startDate != null) {
            // Only hour and minute are used; a start of 14:30 gives setTime(14, 30).
            mClockDrawable.setTime(startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        } else {
            mClockDrawable = new ClockDrawable(context);
        }
        mBinding.setIconImage(mClockDrawable);

    }

    public void bind(IItemAgendaItem data, boolean showBrief, boolean showSpeakers, boolean isShowRating) {
        // The row's own fields are bound first, then the details.
        bind(data);
        mDetailsViewHolder.bind(data, showBrief, showSpeakers, isShowRating);
        // Forces the pending data-binding updates to apply now, instead of on the next frame.
        mBinding.executePendingBindings();
    }

    @Override
    public void clear() {
        // Only the nested details holder is cleared; the row's own bindings are left as they are.
        mDetailsViewHolder.clear();
    }

    public static int getViewType() {
        // The layout resource id doubles as the view type.
        return R.layout.item_two_levels_agenda_child;
    }
}
