/*
 * Feeds an autocomplete drop-down from a list of items that callers can replace or extend,
 * optionally ending in a synthetic add-button item. getView draws the add-button item from its own
 * layout, inflated anew each time. Other rows reuse the binding kept in the view's tag and are
 * styled once, on inflation. A row shows one of three texts: a templated text, a location entry's
 * localized name with a subline, or the item's title or name. In the last two, the first match of
 * the search string is bolded. Language, search string, data name, colours and padding are plain
 * fields read at draw or inflate time.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownTextPaddingStyle;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.AutocompleteListItemBinding;
import co.galtefen.databinding.AutocompleteListItemButtonBinding;

import java.util.List;

public class AutocompleteAdapter extends BaseAdapter {

    /**
     * Null until setItems; getCount and getView read it, so setItems must come before the list is
     * drawn.
     */
    private List<AutocompleteListItem> mItems;
    private Long mCurrentLanguage;
    private String mSearchString;
    /**
     * Read once when the adapter is created.
     */
    private boolean isDarkModeEnable = InstanceManager.isDarkModeEnable();
    /**
     * When set, overrides the dark-mode colour for both text lines.
     */
    private Integer mTextColor = null;
    /**
     * Applied only to the highlighted match in the title-or-name branch.
     */
    private Integer mTextColorActive = null;
    private String mRequiredDataName;

    private DropDownTextPaddingStyle mPaddingStyle = null;

    private View.OnClickListener mAddButtonClickListener;

    /**
     * Appending needs an existing list, and the list passed earlier is mutated in place, so it
     * must be modifiable. Example: held [a, b, +], new [c] with a listener gives [a, b, c, +];
     * with a null listener it gives [a, b, c].
     */
    public void setItems(List<AutocompleteListItem> aItems,
                         View.OnClickListener aAddButtonClickListener,
                         boolean aAddData) {
        if (aAddData && mItems != null) {
            if (!mItems.isEmpty() && mItems.get(mItems.size() - 1).getIsAddButton()) {
                mItems.remove(mItems.size() - 1);
            }
            mItems.addAll(aItems);
        } else {
            mItems = aItems;
        }

        mAddButtonClickListener = aAddButtonClickListener;
        if (aAddButtonClickListener != null) {
            // The add-button item is appended to the end of the held list; when appending data,
            // the earlier trailing one is removed first so it stays last.
            createItemWithNewButton();
        }
    }

    /**
     * The marker item carries only the add-button flag; getView turns it into the button row.
     */
    private void createItemWithNewButton() {
        AutocompleteListItem item = new AutocompleteListItem();
        item.setAddButton(true);
        mItems.add(item);
    }

    /**
     * Returns the held list itself, including any add-button item.
     */
    public List<AutocompleteListItem> getItems() {
        return mItems;
    }

    public void setCurrentLanguage(Long aLanguage) {
        mCurrentLanguage = aLanguage;

    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public AutocompleteListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids change whenever items are replaced or appended.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup aContainer) {

        AutocompleteListItem item = getItem(position);
        // The add-button row ignores the recycled view and always inflates its own layout.
        if (item.getIsAddButton()) {
            return getViewItemWithAddButton(aContainer);
        }
        // A recycled view without a binding in its tag gets a fresh inflation.
        AutocompleteListItemBinding localBinding = view == null
                ? null
                : (AutocompleteListItemBinding) view.getTag();
        if (localBinding == null) {
            localBinding = AutocompleteListItemBinding.inflate(LayoutInflater.from(aContainer.getContext()), aContainer, false);
            localBinding.getRoot().setTag(localBinding);
            // Styles are applied only at inflation, so colour or padding setters called later
            // affect only newly inflated rows.
            testApplyStyles(localBinding, aContainer);
        }

        localBinding.setItem(item);
        // A templated outcome takes precedence over the location and name branches and hides the
        // subline.
        if (item.getTemplatedOutcome() != null) {
            localBinding.text.setText(item.getTemplatedOutcome());
            localBinding.subline.setText("");
            localBinding.subline.setVisibility(View.GONE);
        } else {
            ExploreItemField itemFields = item.getFields();
            ExploreItemField.LocationEntry locationEntry
                    = itemFields == null
                    ? null
                    : itemFields.getLocationEntryByDataName(mRequiredDataName);
            if (locationEntry != null) {
                // Without a current language the entry's default name is used.
                String name = mCurrentLanguage == null
                        ? locationEntry.getName()
                        : locationEntry.getName(mCurrentLanguage);
                SpannableString highlightLabel = new SpannableString(name);
                if (!TextUtils.isEmpty(mSearchString)) {
                    // Case-sensitive and first match only: name "Main Street" with search "Street"
                    // gives index 5, so characters 5 to 11 are bolded.
                    int index = name.indexOf(mSearchString);
                    if (index != -1) {
                        highlightLabel.setSpan(new StyleSpan(Typeface.BOLD), index,
                                mSearchString.length() + index, 0);
                    }
                }

                localBinding.text.setText(highlightLabel);
                // The subline is looked up for the same data name and language as the main text.
                localBinding.subline.setText(itemFields.getSublineByDataName(mRequiredDataName, mCurrentLanguage));
            } else {
                String name = item.getTitle() == null
                        ? item.getName()
                        : item.getTitle();
                SpannableString highlightLabel = new SpannableString(name);
                if (!TextUtils.isEmpty(mSearchString)) {
                    int index = name.indexOf(mSearchString);
                    if (index != -1) {
                        highlightLabel.setSpan(new StyleSpan(Typeface.BOLD), index,
                                mSearchString.length() + index, 0);
                        // Only this branch also colours the match.
                        if (mTextColorActive != null) {
                            highlightLabel.setSpan(new ForegroundColorSpan(mTextColorActive), index,
                                    mSearchString.length() + index, 0);
                        }

                    }
                }
                localBinding.text.setText(highlightLabel);
                localBinding.subline.setText("");
                localBinding.subline.setVisibility(View.GONE);
            }
        }
        localBinding.executePendingBindings();
        return localBinding.getRoot();
    }

    /**
     * An explicit text colour wins over the dark-mode colour; with neither, the layout's colours
     * stay.
     */
    private void testApplyStyles(AutocompleteListItemBinding localBinding, ViewGroup aContainer) {
        if (mTextColor != null) {
            localBinding.text.setTextColor(mTextColor);
            localBinding.subline.setTextColor(mTextColor);
        } else if (isDarkModeEnable) {
            int colorId = ResourcesUtils.getColorCompat(aContainer.getContext(), R.color.label_dark_mode_color);
            localBinding.text.setTextColor(colorId);
            localBinding.subline.setTextColor(colorId);
        }

        // The padding style is applied to the row root, and the inner padding of both text views
        // is zeroed so only the style's padding shows.
        if (mPaddingStyle != null) {
            mPaddingStyle.applyStyle(localBinding.itemRoot);
            localBinding.text.setPadding(0, 0, 0, 0);
            localBinding.subline.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Text and colours come from the application's string and colour resources.
     */
    private View getViewItemWithAddButton(ViewGroup aContainer) {
        AutocompleteListItemButtonBinding buttonBinding =
                AutocompleteListItemButtonBinding.inflate(LayoutInflater.from(aContainer.getContext()), aContainer, false);
        buttonBinding.setText(App.getApplication(buttonBinding.textView.getContext()).getStringResources().getString(SR.create_new_text).toString());
        IColorResources colorResources = App.getApplication(buttonBinding.textView.getContext()).getColorResources();
        buttonBinding.buttonContainer.setBackgroundColor(colorResources.getColorInt(CR.toolbar_content_color));
        buttonBinding.textView.setTextColor(colorResources.getColorInt(CR.colorPrimary));
        buttonBinding.executePendingBindings();
        // Uses the listener held at draw time, so a listener set later affects only rows drawn
        // afterwards.
        buttonBinding.setClickListener(mAddButtonClickListener);
        return buttonBinding.getRoot();
    }

    public void setSearchString(String aSearchString) {
        mSearchString = aSearchString;
    }

    public void setRequiredDataName(String aRequiredDataName) {
        mRequiredDataName = aRequiredDataName;
    }

    public String getSearchString() {
        return mSearchString;
    }

    /**
     * Changes only the listener; unlike setItems, it does not add or remove the add-button item.
     */
    public void setAddButtonClickListener(View.OnClickListener aAddButtonClickListener) {
        mAddButtonClickListener = aAddButtonClickListener;
    }

    public void setTextColor(Integer aTextColor) {
        mTextColor = aTextColor;
    }

    public void setTextColorActive(Integer aTextColor) {
        mTextColorActive = aTextColor;
    }

    public void setTextPaddingFromStyle(DropDownTextPaddingStyle aStyle) {
        mPaddingStyle = aStyle;
    }
}
