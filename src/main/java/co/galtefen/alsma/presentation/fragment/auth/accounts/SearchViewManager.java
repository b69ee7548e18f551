/*
 * Drives the search header. It forwards typed text and keyboard actions to the events listener
 * held by SearchViewConfiguration, shows a clear icon while text is present, and switches the
 * header between the predefined filters and the search field. The listener is looked up from the
 * configuration on each event, so it can be set or changed after construction. The text watcher
 * and editor listener work only between onAttached and onDetached, which the owner calls in pairs;
 * the button listeners are set once in the constructor.
 */
package co.galtefen.alsma.presentation.fragment.auth.accounts;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding;
import co.galtefen.mygophysio.R;

class SearchViewManager {
    private LayoutSearchViewLayoutManagerBinding mBinding;
    private SearchViewConfiguration mSearchViewConfiguration;
    /**
     * Tracks which layout toggleSearchMode last applied; it changes only when the binding has
     * predefined filters.
     */
    private boolean searchMode = false;
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every text change while the watcher is attached reaches onSearch, including
            // programmatic ones such as the cancel button's setText("").
            if (mSearchViewConfiguration != null) {
                SearchViewConfiguration.EventsListener listener = mSearchViewConfiguration.getEventsListener();
                if (listener != null) {
                    String key = s.toString();
                    listener.onSearch(key);
                    mBinding.setIsCancelIconVisible(!TextUtils.isEmpty(key));
                }
            }
        }
    };
    private final TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Only the Done and Search actions are consumed. Other actions return false so the
            // text view's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                Keyboard.hide(textView.getContext(), textView);
                if (mSearchViewConfiguration != null) {
                    SearchViewConfiguration.EventsListener listener =
                            mSearchViewConfiguration.getEventsListener();
                    if (listener != null) {
                        listener.onSearchClick(textView.getText().toString());
                        mBinding.searchTextArea.clearFocus();
                    }
                }
                return true;
            }
            return false;
        }
    };

    SearchViewManager(LayoutSearchViewLayoutManagerBinding binding,
                      SearchViewConfiguration searchViewConfiguration) {
        mBinding = binding;
        mSearchViewConfiguration = searchViewConfiguration;

        // While the watcher is attached, clearing the text also fires it, so the listener gets
        // onSearch with an empty key before onSearchClick with the same empty string.
        mBinding.cancelSearchButton.setOnClickListener(v -> {
            if (mSearchViewConfiguration != null) {
                SearchViewConfiguration.EventsListener listener = mSearchViewConfiguration.getEventsListener();
                if (listener != null) {
                    DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
                    mBinding.setIsCancelIconVisible(false);
                    mBinding.searchTextArea.setText("");
                    listener.onSearchClick(mBinding.searchTextArea.getText().toString());
                    mBinding.searchTextArea.clearFocus();
                }
            }
        });

        // Sets the clear icon for any text already in the field; executePendingBindings below
        // applies it at once rather than on the next frame.
        mBinding.setIsCancelIconVisible(!TextUtils.isEmpty(mBinding.searchTextArea.getText()));

        // Both the search button and the cancel button flip the mode, so each tap alternates
        // between the two layouts.
        mBinding.searchBtn.setOnClickListener(v -> toggleSearchMode());
        mBinding.cancel.setOnClickListener(v -> toggleSearchMode());

        binding.executePendingBindings();
    }

    /**
     * The watcher is removed around setText(null) so that clearing the field does not trigger a
     * search.
     */
    public void clearSearch() {
        if (mBinding != null) {
            mBinding.searchTextArea.removeTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setText(null);
            mBinding.searchTextArea.addTextChangedListener(mSearchTextWatcher);
        }
    }

    public EditText getSearchView() {
        return mBinding == null ? null : mBinding.searchTextArea;
    }

    private void toggleSearchMode() {

        // Without predefined filters the layout is left as it is and searchMode never changes;
        // only the z-order and layout pass at the end run.
        if (mBinding.getHasPredefined()) {
            ConstraintSet set = new ConstraintSet();
            // Cloning the current constraints and applying the edited copy inside
            // beginDelayedTransition animates the switch.
            set.clone((ConstraintLayout) mBinding.getRoot());

            TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());

            // Entering search puts the field between the search button and cancel, hides the
            // filter strip, and gives focus and the soft keyboard to the text area.
            if (!searchMode) {
                searchMode = true;
                set.connect(R.id.search, ConstraintSet.END, co.galtefen.R.id.cancel, ConstraintSet.START, 0);
                set.connect(R.id.search, ConstraintSet.START, co.galtefen.R.id.search_btn, ConstraintSet.END, 0);
                set.setVisibility(co.galtefen.R.id.cancel, View.VISIBLE);
                set.setVisibility(R.id.search, View.VISIBLE);
                set.setVisibility(co.galtefen.R.id.predefined_filters_scrolling_container, View.GONE);
                set.applyTo((ConstraintLayout) mBinding.getRoot());
                mBinding.searchTextArea.bringToFront();
                mBinding.cancel.bringToFront();
                mBinding.searchTextArea.requestFocus();
                DeviceUtils.showSoftKeyboard((Activity) mBinding.getRoot().getContext());
            } else {
                // Leaving search hides the field, reattaches its end to the filter, and brings the
                // filters back. It also clears the text, which sends an empty key through the
                // watcher while it is attached.
                searchMode = false;
                set.connect(R.id.search, ConstraintSet.END, co.galtefen.R.id.filter, ConstraintSet.START, 0);
                set.setVisibility(co.galtefen.R.id.cancel, View.GONE);
                set.setVisibility(R.id.search, View.GONE);
                set.setVisibility(co.galtefen.R.id.predefined_filters_scrolling_container, View.VISIBLE);
                set.applyTo((ConstraintLayout) mBinding.getRoot());
                mBinding.predefinedFiltersScrollingContainer.bringToFront();
                DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
                mBinding.searchTextArea.setText(null);
            }
        }

        mBinding.cancelSearchButton.bringToFront();
        mBinding.getRoot().requestLayout();
    }

    void onAttached() {
        if (mBinding != null) {
            mBinding.searchTextArea.addTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setOnEditorActionListener(mEditorActionListener);
        }
    }

    void onDetached() {
        if (mBinding != null) {
            mBinding.searchTextArea.removeTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setOnEditorActionListener(null);
        }
    }
}
