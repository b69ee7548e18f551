/*
 * A popup of search suggestions, shown as one flat list. Each row pairs a filter with one of its
 * values and reads as: search key, a "found in" phrase and the filter name (these last two
 * coloured), then the value title. setFiltersAutocomplete passes new data to the adapter, which
 * walks the filters' counts to map each list position to a filter and a value. Tapping a row calls
 * the listener given to the constructor with that filter and value. hide changes only the
 * content's visibility and leaves the popup showing.
 */
package co.galtefen.alsma.presentation.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ValueItem;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.DialogAutocompleteFiltersBinding;

import com.annimon.stream.Stream;

import java.util.List;

public class SearchAutocompleteDialog extends PopupWindow {

    private DialogAutocompleteFiltersBinding mBinding;
    private ItemsAdapter mItemsAdapter;

    public SearchAutocompleteDialog(Context context, OnAutocompleteItemClickListener listener) {
        super(context);

        mBinding = DialogAutocompleteFiltersBinding.inflate(LayoutInflater.from(context), null);

        // The listener is checked once here because every row's click handler calls it without a
        // null check.
        mItemsAdapter = new ItemsAdapter(Preconditions.checkNotNull(listener, "OnAutocompleteItemClickListener must not be null"));

        mBinding.setLayoutManager(new LinearLayoutManager(context));
        mBinding.setAdapter(mItemsAdapter);
        mBinding.setDecoration(new DividerItemDecoration(context));

        setBackgroundDrawable(null);
        setOutsideTouchable(true);

        // The popup is set to work alongside the soft keyboard, and ADJUST_RESIZE shrinks it so
        // the keyboard does not cover the list.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Wraps its content on Nougat and later; on older versions it fills the parent.
        setHeight(AndroidVersionHelper.hasNougat() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(mBinding.getRoot());

        // A tap on the container closes the popup and hides the keyboard. Returning false leaves
        // the event unconsumed, so the touch still reaches other handlers.
        mBinding.container.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                v.performClick();

                dismiss();

                // The context passed to the constructor must be an Activity, or this cast fails on
                // the first tap.
                DeviceUtils.hideSoftKeyboard((Activity) context);
            }
            return false;
        });

        // A tap on the list only hides the keyboard, so a row click can follow without closing the
        // popup.
        mBinding.list.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                v.performClick();
                DeviceUtils.hideSoftKeyboard((Activity) context);
            }
            return false;
        });
    }

    /**
     * Reflects only the visibility set by hide, not whether the popup window is showing.
     */
    public boolean isHidden() {
        return mBinding.getRoot().getVisibility() == View.GONE;
    }

    public void setFiltersAutocomplete(String searchKey, List<FilterAutocompleteItem> items) {
        mItemsAdapter.setItems(searchKey, items);
    }

    public void hide(boolean hidden) {
        mBinding.getRoot().setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public interface OnAutocompleteItemClickListener {
        void onAutocompleteItemClick(FilterAutocompleteItem filterItem, IItemIdentificable item);
    }

    private static class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<FilterAutocompleteItem> items;
        private String mSearchKey;
        private OnAutocompleteItemClickListener mClickListener;

        public ItemsAdapter(OnAutocompleteItemClickListener listener) {
            mClickListener = listener;
        }

        /**
         * The list reference is kept as given and the whole set is redrawn; a later change to the
         * caller's list shows up on the next bind.
         */
        public void setItems(String searchKey, List<FilterAutocompleteItem> filters) {
            mSearchKey = searchKey;
            items = filters;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return TitleViewHolder.newInstance(parent, mClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Pair<FilterAutocompleteItem, ValueItem> item = getItem(position);
            ((TitleViewHolder) holder).bind(mSearchKey, item);
        }

        // Maps a flat list position onto a filter and one of its values.
        private Pair<FilterAutocompleteItem, ValueItem> getItem(int position) {
            // Subtracts each filter's count in turn until the position falls inside one. For
            // example, with counts 2, 0, 3 and position 3: filter 0 gives step 3, which is more
            // than 1, so count becomes 2; filter 1 gives step 1, which is more than -1, so count
            // stays 2; filter 2 gives step 1, which is at most 2, so its value at index 1 is
            // returned. A position at or past the total throws.
            int count = 0;
            for (int i = 0; i < items.size(); i++) {
                FilterAutocompleteItem item = items.get(i);
                int step = position - count;
                int c = item.count();
                if (step <= c - 1) {
                    // Relies on count() matching the size of getValues() and on every value being
                    // a ValueItem.
                    return new Pair<>(item, (ValueItem) item.getValues().get(step));
                } else {
                    count += c;
                }
            }
            throw new IllegalArgumentException("Can't find item with position " + position);
        }

        @Override
        public int getItemCount() {
            // The total of all filters' counts, which must match how getItem walks them; a null or
            // empty list gives 0.
            return items != null
                    ? Stream.of(items)
                        .filter(item -> item.count() > 0)
                        .map(FilterAutocompleteItem::count)
                        .reduce((integer, integer2) -> integer + integer2)
                        .orElse(0)
                    : 0;
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        private Pair<FilterAutocompleteItem, ValueItem> mItem;
        private TextView mNameView;
        private String mAddition;
        private ForegroundColorSpan mColorSpan;

        public static int getViewType() {
            return R.layout.item_autocomplete_title;
        }

        public static TitleViewHolder newInstance(ViewGroup parent, OnAutocompleteItemClickListener clickListener) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_autocomplete_title, parent, false),
                    clickListener);
        }

        public TitleViewHolder(View itemView, OnAutocompleteItemClickListener clickListener) {
            super(itemView);

            mNameView = itemView.findViewById(android.R.id.text1);

            // mItem is read at click time, so a recycled holder reports whatever its last bind
            // set.
            itemView.setOnClickListener(v -> clickListener.onAutocompleteItemClick(mItem.first, mItem.second));
            // The phrase and the colour span are built once per holder and applied again to a new
            // builder on every bind.
            mAddition = App.getString(itemView.getContext(), SR.was_found_in_text).toString();
            mColorSpan = new ForegroundColorSpan(ResourcesUtils.getColorCompat(itemView.getContext(), R.color.item_autocomplete_filter_name));
        }


        public void bind(String searchKey, Pair<FilterAutocompleteItem, ValueItem> item) {
            mItem = item;
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(searchKey).append(" ");
            int highlightIndex = spanBuilder.length();
            String filterName = item.first.getName();

            // Length of the coloured part: the phrase, one space and the filter name. For example,
            // key "abc" puts the start at 4; a 10-character phrase and the name "City" give 15, so
            // the colour covers 4 to 19. A null name covers only the phrase and the space after
            // it.
            int highlightEndIndex = mAddition.length() + (filterName == null ? 0 : filterName.length()) + 1;

            spanBuilder.append(mAddition)
                    .append(" ")
                    .append(filterName == null ? "" : filterName)
                    .append(" ")
                    .append(item.second.getTitle());
            // EXCLUSIVE_INCLUSIVE makes text inserted at the end of the span take the colour,
            // while text inserted at its start does not.
            spanBuilder.setSpan(mColorSpan, highlightIndex, highlightIndex + highlightEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mNameView.setText(spanBuilder);
        }
    }
}
