/*
 * Builds and runs a search bar placed at the top of a toolbar layout. It inflates a data-bound
 * layout with a text field, cancel, search, edit-list and delete buttons, holders for a table
 * header and table tools, and a row of predefined filter chips. A SearchViewConfiguration supplies
 * the content, styles and an events listener, and user actions are forwarded to that listener. The
 * configuration must be set before initView, since initView inflates nothing without it;
 * onAttached then registers the text watcher, editor-action listener and binding callbacks, and
 * onDetach removes them. Two flags, searchMode and isInQrSearch, record whether the text field has
 * replaced the filter row and whether a QR search is active; toggleSearchMode and cancelSearchMode
 * move between these states with animated constraint changes.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.Observable;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.transition.TransitionManager;

import co.galtefen.BR;
import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.presentation.adapter.holder.BaseContainerViewHolder;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.DrawableUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.databinding.ItemChatFilterNetworkAllBinding;
import co.galtefen.databinding.ItemChatFilterNetworkSpecificBinding;
import co.galtefen.databinding.ItemListAgendaCalendarAllBinding;
import co.galtefen.databinding.ItemListAgendaCalendarDayBinding;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding;

import com.annimon.stream.Stream;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses can override invalidateLayoutTies to react when the binding's add-button,
 * content-type or filters-button properties change, and can set the two mode flags directly.
 */
public class SearchViewLayoutManager extends ToolbarLayoutManager {

    /**
     * Stays null until initView runs with a configuration. Methods that use it without a null
     * check expect initView to have run first.
     */
    private LayoutSearchViewLayoutManagerBinding mBinding;
    /**
     * True while the text field is shown in place of the filter row. toggleSearchMode sets it,
     * cancelSearchMode clears it, and subclasses can set it through setSearchMode.
     */
    private boolean                              searchMode   = false;
    /**
     * Holds the listener's answer from onQrSearchClick. While it is true, the next toggle clears
     * the QR search instead of starting a new one.
     */
    private boolean                              isInQrSearch = false;
    private SearchViewConfiguration              mSearchViewConfiguration;
    /**
     * Rebuilt on every setAgendaFilterItems call so that setCurrentAgendaFilter can later mark
     * which chip is pressed.
     */
    private List<ViewDataBinding>                mAgendaBindings;
    /**
     * Rebuilt on every setPredefinedFilters call and read by setCurrentFilterParamter to mark the
     * pressed chip.
     */
    private List<ViewDataBinding>                mFilterParamsBindings;

    public SearchViewLayoutManager() {
    }

    /**
     * Works before or after initView. If the binding already exists, the initial string is written
     * into the field. Once onAttached has added the watcher, that write also fires a search.
     * Refreshing the header and tools does nothing while the binding is null.
     */
    public void setSearchViewConfiguration(final SearchViewConfiguration searchViewConfiguration) {
        mSearchViewConfiguration = searchViewConfiguration;
        if (mBinding != null) {
            if (searchViewConfiguration != null) {
                if (searchViewConfiguration.getInitialSearchString() != null) {
                    getSearchView().setText(mSearchViewConfiguration.getInitialSearchString());
                }
            }
        }
        setTableHeader();

        setTableTools();
    }

    /**
     * Replaces the header holder's content with the view from the configuration. If the
     * configuration returns null, the holder keeps its current content and visibility.
     */
    private void setTableHeader() {
        if (mBinding != null && mSearchViewConfiguration != null) {
            BaseContainerViewHolder tableHeaderLayout = mSearchViewConfiguration.getTableHeaderLayout(mBinding.headerHolder);
            if (tableHeaderLayout != null) {
                mBinding.headerHolder.removeAllViews();
                mBinding.headerHolder.addView(tableHeaderLayout.itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBinding.headerHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setTableTools() {
        if (mBinding != null && mSearchViewConfiguration != null) {
            BaseContainerViewHolder tableHeaderLayout = mSearchViewConfiguration.getTableToolsLayout(mBinding.toolsHolder);
            if (tableHeaderLayout != null) {
                mBinding.toolsHolder.removeAllViews();
                mBinding.toolsHolder.addView(tableHeaderLayout.itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBinding.toolsHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The tools holder is cleared before the view is added elsewhere. This matters when the
     * returned view is the one already shown there, because Android refuses to add a view that
     * still has a parent.
     */
    protected void moveTableToolsTo(ViewGroup toViewGroup) {
        if (mBinding != null && mSearchViewConfiguration != null) {
            BaseContainerViewHolder tableHeaderLayout = mSearchViewConfiguration.getTableToolsLayout(mBinding.toolsHolder);
            if (tableHeaderLayout != null) {
                mBinding.toolsHolder.removeAllViews();
                toViewGroup.addView(tableHeaderLayout.itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Inflates one chip per parameter straight into the container, so a chip's child index matches
     * its position in the list. That index is what the listener receives on click. A null or empty
     * list hides the predefined row and shows the QR icon according to the configuration.
     */
    public void setAgendaFilterItems(final List<AgendaFilterParameter> agendaFilterParameters) {
        mAgendaBindings = new ArrayList<>();
        mBinding.predefinedFiltersContainer.removeAllViews();

        if (agendaFilterParameters != null && !agendaFilterParameters.isEmpty()) {
            // Short weekday names for the default locale, indexed by the Calendar day constants,
            // are passed to each day chip.
            String[] days = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();

            mBinding.setHasPredefined(true);
            mBinding.setIsQrIcon(false);

            for (AgendaFilterParameter parameter : agendaFilterParameters) {
                ViewDataBinding bindingInflated;

                // 383: short weekdays variable, 190: item variable
                if (parameter._type == 0) {
                    // A _type of 0 selects the all-days chip, which gets no weekday names. Any
                    // other value inflates a day chip.
                    bindingInflated = ItemListAgendaCalendarAllBinding.inflate(LayoutInflater.from(mBinding.getRoot().getContext()), mBinding.predefinedFiltersContainer, true);
                } else {
                    bindingInflated = ItemListAgendaCalendarDayBinding.inflate(LayoutInflater.from(mBinding.getRoot().getContext()), mBinding.predefinedFiltersContainer, true);
                    bindingInflated.setVariable(383, days);
                }
                bindingInflated.setVariable(190, parameter);
                bindingInflated.getRoot().setOnClickListener(v -> {
                    // The index is looked up when the click happens rather than captured here, so
                    // it reflects the view's position in the container at that moment.
                    final int itemIndex = mBinding.predefinedFiltersContainer.indexOfChild(v);
                    mSearchViewConfiguration.getEventsListener().onSearchPredefinedItemClick(itemIndex);
                });

                mAgendaBindings.add(bindingInflated);
            }

            // Width tuning waits until the pre-draw pass, when the scrolling container has a
            // measured width. The listener removes itself so it runs once. Returning false cancels
            // this frame, so the next frame draws with the new widths.
            mBinding.getRoot().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mBinding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
                    SearchViewLayoutManager.this.optimizeFilterWidth();
                    return false;
                }
            });
        } else {
            // Without predefined chips the row is hidden and the QR icon follows the
            // configuration's isQrVisible.
            mBinding.setHasPredefined(false);
            mBinding.setIsQrIcon(mSearchViewConfiguration.isQrVisible());
        }
    }

    /**
     * The factory can return null for a parameter, and that parameter is skipped. Because a
     * skipped parameter adds no child, the index reported on click counts only inflated chips and
     * can differ from the parameter's position in filterParameters.
     */
    public void setPredefinedFilters(final List<? extends IFilterParameter> filterParameters) {
        mFilterParamsBindings = new ArrayList<>();

        // The dark-mode flag is read once and passed to the factory for every chip.
        final Boolean isDarkMode = InstanceManager.isDarkModeEnable();

        for (IFilterParameter parameter : filterParameters) {
            final ViewDataBinding bindingInflated = FilterItemsBindingsFactory.INSTANCE
                    .provideItemBindingForFilterParamter(mBinding.getRoot().getContext(), parameter,
                            mBinding.predefinedFiltersContainer, true, isDarkMode);

            if (bindingInflated == null) {
                continue;
            }

            bindingInflated.getRoot().setOnClickListener(v -> {
                final int itemIndex = mBinding.predefinedFiltersContainer.indexOfChild(v);
                mSearchViewConfiguration.getEventsListener().onSearchPredefinedItemClick(itemIndex);
            });

            mFilterParamsBindings.add(bindingInflated);
        }

        mBinding.getRoot().getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mBinding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
                        SearchViewLayoutManager.this.optimizeFilterWidth();
                        return false;
                    }
                });
    }

    /**
     * The watcher is detached around setText(null), so clearing the field does not run
     * afterTextChanged and start a search. The keyboard call casts the context to Activity.
     */
    public void clearSearch() {
        if (mBinding != null) {
            mBinding.searchTextArea.removeTextChangedListener(mSearchTextWatcher);

            DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
            mBinding.setIsCancelIconVisible(false);
            mBinding.searchTextArea.setText(null);

            mBinding.searchTextArea.addTextChangedListener(mSearchTextWatcher);
        }
    }

    public EditText getSearchView() {
        if (mBinding == null) {
            return null;
        }
        return mBinding.searchTextArea;
    }

    /**
     * Divides the scroller's width evenly among the chips and clamps the result to the two dimens.
     * Example: a 1000 px scroller with 4 chips gives 250 px each; with a 200 px max each chip gets
     * 200. With 20 chips, 50 px is raised to the min and the row scrolls.
     */
    void optimizeFilterWidth() {
        final int maxItemWidth;
        final int minItemWidth;
        final int desiredFilterWidth;

        int filtersCount = mBinding.predefinedFiltersContainer.getChildCount();
        // Returning here also prevents division by zero below.
        if (filtersCount == 0) {
            return;
        }
        int compressedWidth = mBinding.predefinedFiltersScrollingContainer.getWidth();

        maxItemWidth = mBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.agenda_search_day_max_width);
        minItemWidth = mBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.agenda_search_day_min_width);
        int uncompressedWidth = compressedWidth / filtersCount;

        // Because max() is applied last, the min wins if the min dimen is larger than the max
        // dimen.
        desiredFilterWidth = Math.max(minItemWidth, Math.min(uncompressedWidth, maxItemWidth));

        for (int pos = 0; pos < filtersCount; ++pos) {
            final View pressedContainer = mBinding.predefinedFiltersContainer.getChildAt(pos);
            // Editing the layout params in place has no visible effect until requestLayout is
            // called.
            pressedContainer.getLayoutParams().width = desiredFilterWidth;
            pressedContainer.requestLayout();
        }
    }

    /**
     * Marks as pressed the chip whose item is the same instance as params; the test uses ==, not
     * equals. Passing null, or an object not given to setAgendaFilterItems, unpresses every chip.
     * The cast assumes only the two agenda binding types are in the list, which is how
     * setAgendaFilterItems fills it.
     */
    public void setCurrentAgendaFilter(AgendaFilterParameter params) {
        if (mAgendaBindings != null) {
            for (ViewDataBinding binding : mAgendaBindings) {
                AgendaFilterParameter item = binding instanceof ItemListAgendaCalendarAllBinding ?
                        ((ItemListAgendaCalendarAllBinding) binding).getItem() :
                        ((ItemListAgendaCalendarDayBinding) binding).getItem();

                // 40: pressed state variable
                binding.setVariable(40, item == params);
            }
        }
    }

    /**
     * Only chat-network bindings are handled. Any other binding, or one with a null item, is
     * skipped and keeps its pressed state. The match uses instance identity.
     */
    public void setCurrentFilterParamter(final IFilterParameter parameter) {
        if (mFilterParamsBindings != null) {
            for (ViewDataBinding binding : mFilterParamsBindings) {
                ChatNetworkFilterParameter networkFilterParameter = null;

                if (binding instanceof ItemChatFilterNetworkAllBinding) {
                    networkFilterParameter = ((ItemChatFilterNetworkAllBinding) binding).getItem();
                } else if (binding instanceof ItemChatFilterNetworkSpecificBinding) {
                    networkFilterParameter = ((ItemChatFilterNetworkSpecificBinding) binding).getItem();
                }

                if (networkFilterParameter == null) {
                    continue;
                }

                binding.setVariable(40, networkFilterParameter == parameter);
            }
        }
    }

    /**
     * Without a configuration no view is created and mBinding stays null. The layout is inflated
     * unattached and then added through addTop. Pending bindings run first so the first frame
     * shows bound values.
     */
    @Override
    public void initView(Context pContext, ViewGroup pParent) {
        super.initView(pContext, pParent);
        if (mSearchViewConfiguration != null) {
            mBinding = LayoutSearchViewLayoutManagerBinding.inflate(LayoutInflater.from(pContext), (ViewGroup) getRoot(), false);
            mBinding.setSearchConfiguration(mSearchViewConfiguration);

            // With no listener the click does nothing. Otherwise the field is emptied and that
            // empty text is reported through onSearchClick. Once attached, setText("") also passes
            // through the text watcher.
            mBinding.cancelSearchButton.setOnClickListener(v -> {
                if (mSearchViewConfiguration != null) {
                    final SearchViewConfiguration.EventsListener listener = mSearchViewConfiguration.getEventsListener();
                    if (listener == null) {
                        return;
                    }
                    DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
                    mBinding.setIsCancelIconVisible(false);
                    mBinding.searchTextArea.setText("");
                    listener.onSearchClick(mBinding.searchTextArea.getText().toString());
                    mBinding.searchTextArea.clearFocus();
                }
            });

            // Entering edit mode sets the configuration flag before notifying the listener. The
            // cancel button below only notifies and does not reset the flag itself.
            mBinding.editListBtn.setOnClickListener((v) -> {
                mSearchViewConfiguration.setIsInEditListMode(true);
                mSearchViewConfiguration.getEventsListener().onListEditModeChange(true);
            });

            mBinding.cancelEditListBtn.setOnClickListener((v) -> {
                mSearchViewConfiguration.getEventsListener().onListEditModeChange(false);
            });

            mBinding.deleteBtn.setOnClickListener((v) -> {
                mSearchViewConfiguration.getEventsListener().onRemoveSelected();
            });

            // The cancel icon starts visible only if the field already has text.
            mBinding.setIsCancelIconVisible(!TextUtils.isEmpty(mBinding.searchTextArea.text()));

            // When a styled search button is configured, searchBtn is hidden and searchBtnRight
            // takes over. Otherwise searchBtn toggles search mode.
            if (!updateSearchButtonConfiguration()) {
                mBinding.searchBtn.setOnClickListener(v -> toggleSearchMode());
            }
            mBinding.cancel.setOnClickListener(v -> cancelSearchMode());

            setTableHeader();
            setTableTools();

            mBinding.setIsQrIcon(mSearchViewConfiguration.isHasQrScan());

            // Dark mode also tints the cancel and search icons, because their drawables are not
            // recoloured by the binding.
            if (InstanceManager.isDarkModeEnable()) {
                mBinding.setDarkModeEnable(true);

                DrawableUtils.changeDrawableColor(mBinding.cancelSearchButton, R.color.ic_color_dark_mode);
                DrawableUtils.changeDrawableColor(mBinding.searchBtn, R.color.ic_color_dark_mode);
            }

            mBinding.executePendingBindings();

            addTop(mBinding.getRoot());

            if (mSearchViewConfiguration.getSearchPlaceholder() != null) {
                getSearchView().setHint(mSearchViewConfiguration.getSearchPlaceholder());
            }
        }
    }

    /**
     * Returns false and changes nothing if no search-button styles are configured. Otherwise it
     * hides searchBtn, pads the field's left edge (the right edge in RTL) by 5 dp, and makes
     * searchBtnRight start searches. Only styles that are StyleApplyHelper instances are applied
     * to that button; the others are ignored.
     */
    private Boolean updateSearchButtonConfiguration() {
        if (!mSearchViewConfiguration.hasSearchButtonStyles()) {
            return false;
        }
        mBinding.searchBtn.setVisibility(View.GONE);
        // update padding
        int paddingLeft = (int) (5 * mBinding.searchTextArea.getResources().getDisplayMetrics().density + 0.5f);
        int paddingRight = mBinding.searchTextArea.getPaddingRight();

        // In RTL the 5 dp moves to the right side, and the left keeps its existing padding.
        if (LocaleUtils.isRtl()) {
            paddingRight = paddingLeft;
            paddingLeft = mBinding.searchTextArea.getPaddingLeft();
        }

        mBinding.searchTextArea.setPadding(paddingLeft, mBinding.searchTextArea.getPaddingTop(),
                paddingRight, mBinding.searchTextArea.getPaddingBottom());

        // click listener
        mBinding.searchBtnRight.setOnClickListener((v) -> {
            // Clicking this button is the only thing that searches here, because afterTextChanged
            // returns early when button styles exist.
            final SearchViewConfiguration.EventsListener listener = mSearchViewConfiguration.getEventsListener();
            if (listener != null) {
                final String searchText = mBinding.searchTextArea.text();
                listener.onSearch(searchText);
                mBinding.setIsCancelIconVisible(!TextUtils.isEmpty(searchText));
            }
        });

        // styles
        Stream.of(mSearchViewConfiguration.getSearchButtonStyles())
                .filter((style) -> style instanceof StyleApplyHelper)
                .map((style) -> (StyleApplyHelper) style)
                .forEach((helper) -> helper.applyStyle(mBinding.searchBtnRight));
        return true;
    }

    /**
     * With predefined chips and search mode off, swaps the chip row for the text field, focuses it
     * and shows the keyboard. Otherwise, if QR scanning is enabled, it ends an active QR search or
     * asks the listener to start one. After that, any initial search string left outside a QR
     * search is cleared.
     */
    public void toggleSearchMode() {
        if (mBinding.getHasPredefined()) {
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the current constraints, so only the connections and visibilities
            // changed below differ from the layout on screen.
            constraintSet.clone((ConstraintLayout) mBinding.getRoot());

            // The transition must begin before applyTo so the constraint change is animated.
            TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
            if (!searchMode) {
                mBinding.setIsQrIcon(mSearchViewConfiguration.isQrVisible());

                searchMode = true;

                constraintSet.connect(R.id.search_text_area, ConstraintSet.END
                        , R.id.cancel, ConstraintSet.START, 0);
                constraintSet.connect(R.id.search_text_area, ConstraintSet.START
                        , R.id.search_btn, ConstraintSet.END, 0);

                constraintSet.setVisibility(R.id.cancel, ConstraintSet.VISIBLE);
                constraintSet.setVisibility(R.id.search_text_area, ConstraintSet.VISIBLE);
                constraintSet.setVisibility(R.id.predefined_filters_scrolling_container, ConstraintSet.GONE);

                constraintSet.applyTo((ConstraintLayout) mBinding.getRoot());

                // bringToFront raises the field and the cancel button above the chip row that they
                // overlap in the ConstraintLayout.
                mBinding.searchTextArea.bringToFront();
                mBinding.cancel.bringToFront();

                mBinding.searchTextArea.requestFocus();
                DeviceUtils.showSoftKeyboard((Activity) mBinding.getRoot().getContext());
            } else if (mSearchViewConfiguration.isHasQrScan()) {
                if (isInQrSearch) {
                    mSearchViewConfiguration.setInitialSearchString(null);
                    mBinding.searchTextArea.setText(null);
                    mSearchViewConfiguration.getEventsListener().onSearchClick("");
                    mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
                    isInQrSearch = false;
                } else {
                    // The listener's return value decides whether a QR search is now in progress.
                    isInQrSearch = mSearchViewConfiguration.getEventsListener().onQrSearchClick();
                }
            }
        } else if (mSearchViewConfiguration.isHasQrScan()) {
            if (isInQrSearch) {
                mSearchViewConfiguration.setInitialSearchString(null);
                mBinding.searchTextArea.setText(null);
                mSearchViewConfiguration.getEventsListener().onSearchClick("");
                mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
                isInQrSearch = false;
            } else {
                isInQrSearch = mSearchViewConfiguration.getEventsListener().onQrSearchClick();
            }
        }

        // An initial string left from configuration is cleared here. The listener gets an empty
        // search and a cancel of the previous search.
        if (!isInQrSearch && mSearchViewConfiguration.getInitialSearchString() != null) {
            mSearchViewConfiguration.setInitialSearchString(null);
            mBinding.searchTextArea.setText(null);
            mSearchViewConfiguration.getEventsListener().onSearchClick("");
            mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
        }

        mBinding.cancelSearchButton.bringToFront();
        mBinding.getRoot().requestLayout();
    }

    /**
     * Reverses search mode: the field's end is reconnected to the filter view, the field and
     * cancel button are hidden, and the chip row is shown. The text is cleared and the listener is
     * told to cancel the previous search.
     */
    private void cancelSearchMode() {
        mBinding.setIsQrIcon(false);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) mBinding.getRoot());

        TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());

        searchMode = false;

        constraintSet.connect(R.id.search_text_area, ConstraintSet.END
                , R.id.filter, ConstraintSet.START, 0);

        constraintSet.setVisibility(R.id.cancel, ConstraintSet.GONE);
        constraintSet.setVisibility(R.id.search_text_area, ConstraintSet.GONE);
        constraintSet.setVisibility(R.id.predefined_filters_scrolling_container, ConstraintSet.VISIBLE);

        constraintSet.applyTo((ConstraintLayout) mBinding.getRoot());

        mBinding.predefinedFiltersScrollingContainer.bringToFront();

        DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
        mBinding.searchTextArea.setText((CharSequence) null);
        mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
    }

    /**
     * Registers the listeners every time the manager attaches. If the field still holds exactly
     * the initial search string, that search is fired once here, because text set before this
     * point did not reach the watcher.
     */
    @Override
    public void onAttached(Bundle pSavedInstanceState) {
        super.onAttached(pSavedInstanceState);
        if (mBinding != null) {
            mBinding.addOnPropertyChangedCallback(mPropertyChangedCallback);
            mBinding.addOnRebindCallback(mRebindCallback);
            mBinding.searchTextArea.addTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setOnEditorActionListener(mEditorActionListener);

            if (mSearchViewConfiguration.getInitialSearchString() != null
                    && mSearchViewConfiguration.getInitialSearchString().equals(getSearchView().getText().toString())) {
                mSearchViewConfiguration.getEventsListener().onSearch(mSearchViewConfiguration.getInitialSearchString());
            }
        }
    }

    /**
     * Unregisters everything onAttached added, so repeated attach and detach cycles do not stack
     * duplicate listeners.
     */
    @Override
    public void onDetach() {
        if (mBinding != null) {
            mBinding.removeOnPropertyChangedCallback(mPropertyChangedCallback);
            mBinding.removeOnRebindCallback(mRebindCallback);
            mBinding.searchTextArea.removeTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setOnEditorActionListener(null);
        }
        super.onDetach();
    }

    /**
     * Use this object to track changes in Binder. SearchViewLayoutManager extended to inheritor.
     */
    private final Observable.OnPropertyChangedCallback mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        // Only the add-button, content-type and filters-button properties cause a layout refresh;
        // other property changes are ignored.
        @Override
        public void onPropertyChanged(Observable sender, int pPropertyId) {

            if (pPropertyId == BR.hasAddButton ||
                    pPropertyId == BR.currentContentType ||
                    pPropertyId == BR.hasFiltersButton) {
                invalidateLayoutTies();
            }
        }
    };

    /**
     * Does nothing here; it is the hook that subclasses override.
     */
    void invalidateLayoutTies() {
        // do nothing. should be overridden in inheritor
    }

    /**
     * Use this object to start a transition animation before the Binder rebinds.
     */
    private OnRebindCallback<LayoutSearchViewLayoutManagerBinding> mRebindCallback =
            new OnRebindCallback<LayoutSearchViewLayoutManagerBinding>() {
                // Returning true lets the rebind go ahead, animated by the transition started just
                // before.
                @Override
                public boolean onPreBind(LayoutSearchViewLayoutManagerBinding pBinding) {
                    final ViewGroup viewGroup = (ViewGroup) mBinding.getRoot();
                    TransitionManager.beginDelayedTransition(viewGroup);
                    return true;
                }
            };


    private final TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Skips automatic search when a styled button exists or the text is shorter than the
        // minimum. Example: with a minimum of 3, "ab" does nothing and "abc" searches. Deleting
        // text down to below the minimum, including to empty, also starts no search.
        @Override
        public void afterTextChanged(Editable s) {
            if (mSearchViewConfiguration != null) {
                if (mSearchViewConfiguration.hasSearchButtonStyles()) {
                    // dont search via regular searchTextArea view if stylize search button exist
                    return;
                }

                if (mSearchViewConfiguration.getSearchMinCharsCount() != null && s.length() < mSearchViewConfiguration.getSearchMinCharsCount()) {
                    return;
                }

                final SearchViewConfiguration.EventsListener listener = mSearchViewConfiguration.getEventsListener();
                if (listener != null) {
                    // When an initial string or QR scanning is in use, the earlier search is
                    // cancelled before the new query is sent.
                    if (mSearchViewConfiguration.getInitialSearchString() != null || mSearchViewConfiguration.isHasQrScan()) {
                        mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
                    }

                    String query = s.toString();
                    listener.onSearch(query);
                    mBinding.setIsCancelIconVisible(!TextUtils.isEmpty(query));
                }
            }
        }
    };

    /**
     * Only the Done and Search IME actions are consumed. They hide the keyboard and report the
     * text through onSearchClick. Any other action returns false and gets the default handling.
     */
    private final TextView.OnEditorActionListener mEditorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH) {

            Keyboard.hide(v.getContext(), v);

            if (mSearchViewConfiguration != null) {
                final SearchViewConfiguration.EventsListener listener = mSearchViewConfiguration.getEventsListener();
                if (listener != null) {
                    listener.onSearchClick(v.getText().toString());
                    mBinding.searchTextArea.clearFocus();
                }
            }
            return true;
        }

        return false;
    };

    protected void setSearchMode(boolean isSearchMode) {
        searchMode = isSearchMode;
    }

    protected void setIsInQrSearch(boolean isInQrSearch) {
        this.isInQrSearch = isInQrSearch;
    }

    public SearchViewConfiguration getSearchViewConfiguration() {
        return mSearchViewConfiguration;
    }

    protected List<IStyle> getSearchBarColorStyles() {
        return mSearchViewConfiguration != null ?
                mSearchViewConfiguration.getSearchBarColorStyles() : null;
    }

    /**
     * Sets the filters state to true when any visible item has at least one parameter. An empty
     * list, or one where every item is hidden or has no parameters, gives false.
     */
    public void onUpdateFiltersState(List<IFilterItem> items) {
        if (mSearchViewConfiguration != null) {
            mSearchViewConfiguration.setFiltersState(Stream.of(items)
                    .filterNot(IFilterItem::isHidden)
                    .anyMatch(i -> !i.getFilterParameters().isEmpty()));
        }
    }
}
