/*
 * Shows a flat list that mixes year titles, month calendars and blank spacer items, and reports
 * taps on months. Each holder has both a year label and a month view and shows the one that fits
 * the item. A click goes from the holder to the adapter by adapter position, and the adapter
 * forwards only Month items.
 */
package co.galtefen.alsma.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Cap;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.Title;
import co.galtefen.alsma.presentation.view.CalendarView;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.Calendar;
import java.util.List;

public class YearsAdapter extends RecyclerView.Adapter<YearsAdapter.Holder> {
	private final List<?extends Base> mItems;
	private final OnMonthClickListener mClickListener;
	public YearsAdapter(List<?extends Base> items, OnMonthClickListener clickListener) {
		mItems = items;
		mClickListener = clickListener;
	}

	public List<?extends Base> getItems() {
		return mItems;
	}

	/**
	 * Year and month come from a GMT calendar. Calendar.MONTH is zero-based, so a Month matches
	 * only when its id uses the same numbering, with January as 0. Returns null when no item is
	 * the current month.
	 */
	public Month getCurrentMonth() {
		Calendar calendar = DateTimeUtils.getNewGMTCalendarInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		for (Base item : mItems) {
			if (item instanceof Month && ((Month) item).getYear() == year && item.id == month)
				return (Month) item;
		}
		return null;
	}
	public Day getCurrentDay() {
		Month currentMonth = getCurrentMonth();
		if (currentMonth == null) return null;
		// The day number comes from a calendar in the default time zone and is looked up inside
		// the month found above.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		return currentMonth.getDay(day);
	}
	@Override
	public YearsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.years_item_layout, parent, false);
		// Titles and spacers also get this listener, but their taps are dropped because only Month
		// items are forwarded.
		return new Holder(itemView, position -> {
			Base item = mItems.get(position);
			if (item instanceof Month) mClickListener.onMonthClick((Month) item);
		});
	}

	@Override
	public void onBindViewHolder(YearsAdapter.Holder holder, int position) {
		Base item = mItems.get(position);
		if (item instanceof Month) {
			holder.mYearTextView.setVisibility(View.GONE);
			holder.mMonthView.setVisibility(View.VISIBLE);
			Month month = (Month) item;
			holder.mMonthView.setCurrentMonth(month.year, month.id);
		} else if (item instanceof Title) {
			holder.mYearTextView.setVisibility(View.VISIBLE);
			holder.mMonthView.setVisibility(View.GONE);
			Title title = (Title) item;
			// A Title's id is shown as the year text itself.
			holder.mYearTextView.setText(String.valueOf(title.id));
		} else if (item instanceof Cap) {
			holder.mYearTextView.setVisibility(View.GONE);
			holder.mMonthView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	public static class Holder extends RecyclerView.ViewHolder {
		TextView mYearTextView;
		CalendarView mMonthView;
		Holder(View itemView, ClickListener cl) {
			super(itemView);
			mYearTextView = itemView.findViewById(R.id.year);
			// Dark mode is checked once, when the holder is created, so a holder keeps its title
			// colour until it is created again.
			if (InstanceManager.isDarkModeEnable())
				mYearTextView.setTextColor(ResourcesUtils.getColorCompat(mYearTextView.getContext(), R.color.year_item_title_text_dark));
			mMonthView = itemView.findViewById(R.id.month);
			mMonthView.setShortMonth(true);
			itemView.setOnClickListener(view -> {
				int position = getAdapterPosition();
				// NO_POSITION means the row is no longer tied to an adapter position, for example
				// while it is being removed, so the tap is ignored.
				if (position != RecyclerView.NO_POSITION) cl.onItemClick(position);
			});
		}
		private interface ClickListener{
			void onItemClick(int position);
		}
	}

	public interface OnMonthClickListener {
		void onMonthClick(Month month);
	}
}
