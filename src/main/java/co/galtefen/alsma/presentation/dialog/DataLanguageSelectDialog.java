/*
 * Shows a full-width popup that lists data languages, one row per LangsEntity, with the current
 * one checked. The popup builds an ItemsAdapter and passes its own onItemSelected as the row
 * callback. Each ItemViewHolder forwards a click on its row to that callback with the entity it
 * last bound. On a pick, the adapter's current entity is replaced and every row rebound so the
 * check mark moves. After a short delay the popup dismisses itself and reports the entity to the
 * caller's OnLocaleSelectListener.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.DialogSelectDataLanguageBinding;
import co.galtefen.databinding.ItemDataLanguageBinding;

import java.util.List;
import java.util.Locale;

public class DataLanguageSelectDialog extends PopupWindow {

    /**
     * Receives the chosen entity; the same interface serves as the public result callback and as
     * the link from row holders back to the dialog.
     */
    public interface OnLocaleSelectListener {
        void onLocaleSelect(LangsEntity localeHolder);
    }

    private DialogSelectDataLanguageBinding mBinding;
    private final ItemsAdapter mItemsAdapter;
    private final OnLocaleSelectListener mSelectListener;

    /**
     * current starts out checked, but a row counts as checked only when it is the very same object
     * as current (see bind), so current should be one of the entries of langsEntities. Being
     * focusable and outside-touchable lets a touch outside the popup dismiss it.
     * executePendingBindings pushes the adapter and layout manager into the list immediately
     * rather than on the next frame.
     */
    public DataLanguageSelectDialog(
            Context context,
            LangsEntity current,
            List<LangsEntity> langsEntities,
            OnLocaleSelectListener selectListener
    ) {
        super(context);
        mBinding = DialogSelectDataLanguageBinding.inflate(LayoutInflater.from(context), null);
        mSelectListener = selectListener;
        mItemsAdapter = new ItemsAdapter(current, langsEntities, this::onItemSelected, App.getApplication(context).getStringResources());
        mBinding.setAdapter(mItemsAdapter);
        mBinding.setLayoutManager(new LinearLayoutManager(context));
        int color = App.getApplication(context).getColorResources().getColorInt(CR.colorPrimary);
        setBackgroundDrawable(new ColorDrawable(color));
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mBinding.getRoot());
        mBinding.executePendingBindings();
    }

    /**
     * Moves the check mark first so the new choice is visible, then waits 100 ms before dismissing
     * and notifying. The delay is posted through the content view, so the listener runs on the
     * main thread after the popup has closed.
     */
    private void onItemSelected(LangsEntity entity) {
        mItemsAdapter.setCurrent(entity);
        mBinding.getRoot().postDelayed(() -> {
            dismiss();
            mSelectListener.onLocaleSelect(entity);
        }, 100);
    }

    private static class ItemsAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private final List<LangsEntity> mLangsEntities;
        /**
         * Entity whose row shows as checked; it is compared by reference, not by equals.
         */
        private LangsEntity mCurrent;
        private final OnLocaleSelectListener mSelectListener;
        private final IStringResources mStringResources;

        public ItemsAdapter(LangsEntity current, List<LangsEntity> items, OnLocaleSelectListener selectListener, IStringResources stringResources) {
            mCurrent = current;
            mLangsEntities = items;
            mSelectListener = selectListener;
            mStringResources = stringResources;
        }

        /**
         * Rebinds every row because both the previously checked row and the newly checked row must
         * change.
         */
        public void setCurrent(LangsEntity current) {
            mCurrent = current;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ItemViewHolder.newInstance(parent, mSelectListener, mStringResources);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.bind(mLangsEntities.get(position), mCurrent);
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, so the popup shows no rows instead of failing.
            return mLangsEntities == null ? 0 : mLangsEntities.size();
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemDataLanguageBinding mBinding;
        /**
         * Set by each bind; the click listener reads it at click time, so a recycled holder
         * reports whichever entity it currently shows.
         */
        private LangsEntity mItem;

        public static ItemViewHolder newInstance(ViewGroup parent, OnLocaleSelectListener selectListener, IStringResources stringResources) {
            return new ItemViewHolder(ItemDataLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), selectListener, stringResources);
        }

        private int mLocalNameColor;
        private int mNameColor;
        private final IStringResources mStringResources;

        public ItemViewHolder(ItemDataLanguageBinding binding, OnLocaleSelectListener selectListener, IStringResources stringResources) {
            super(binding.getRoot());
            mStringResources = stringResources;
            mBinding = binding;
            mBinding.setClickListener(view -> selectListener.onLocaleSelect(mItem));
            final Context context = binding.getRoot().getContext();
            mLocalNameColor = App.getApplication(context).getColorResources().getColorInt(CR.toolbar_content_color);
            mNameColor = ResourcesUtils.getColorCompat(context, R.color.data_language_lang_name_text_color);
        }

        public void bind(LangsEntity item, LangsEntity current) {
            mItem = item;
            final Locale locale = mItem.getLocale();
            final String name;
            if(mItem.isMixedLanguage()){
                name = mStringResources.getString(SR.mixed_text).toString();
            } else if (locale != null) {
                name = locale.getDisplayName();
            } else {
                name = "<none>";
            }
            SpannableStringBuilder sb = new SpannableStringBuilder(name);
            sb.setSpan(new ForegroundColorSpan(mLocalNameColor), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (locale != null || mItem.isMixedLanguage()) {
                // start is taken before the opening bracket, so the second colour span also covers
                // both brackets.
                final int start = sb.length();
                sb.append(" ( ");
                // language name written in that language itself
                final CharSequence dataLangName =  mItem.isMixedLanguage() ?
                        mStringResources.getString(SR.mixed_en_text) : locale.getDisplayName(new Locale(locale.getLanguage()));
                sb.append(dataLangName);
                sb.append(" )");
                sb.setSpan(new ForegroundColorSpan(mNameColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mBinding.setName(sb);
            // Identity comparison, so an equal but separate entity object does not show as
            // checked.
            mBinding.setChecked(item == current);
            mBinding.executePendingBindings();
        }
    }
}
