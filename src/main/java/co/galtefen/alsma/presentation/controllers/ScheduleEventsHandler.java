/*
 * Runs a list screen of years and months for a schedule view. The years adapter supplies the month
 * items and the month taken as current, and the list layout manager, set separately, displays
 * them. Both setters must run before onViewAttach, which installs the adapter and the list's
 * toolbar and then scrolls to the current year's first month. Detaching removes the toolbar
 * holder. The toolbar model is built when the toolbar handler is set. Its Today action scrolls
 * again with animation, and its add action opens the view type's "new" screen in ADD state, active
 * only for logged-in users.
 */
package co.galtefen.alsma.presentation.controllers;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.MenuToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.Calendar;
import java.util.List;

public class ScheduleEventsHandler extends EventsHandler implements YearsAdapter.OnMonthClickListener {
    private YearsAdapter mYearsAdapter;
    private IStringResources mStringResources;
    private ListLayoutManager listLayoutManager;
    private Month mCurrentMonth;

    public ScheduleEventsHandler(IViewType aViewType, Parameters aParameters) {
        super(aViewType, aParameters);
    }

    @Override
    public boolean onQrSearchClick() {
        return true;
    }

    /**
     * mCurrentMonth is read from the adapter only here, so it changes only when this setter runs
     * again.
     */
    public void setYearsAdapter(YearsAdapter aYearsAdapter) {
        this.mYearsAdapter = aYearsAdapter;
        mCurrentMonth = mYearsAdapter.getCurrentMonth();
    }

    @Override
    public void setListLayoutManager(ListLayoutManager aLayoutManager) {
        this.listLayoutManager = aLayoutManager;
    }

    /**
     * Building the model here reads the login state once. The add button's colour and click
     * handler reflect the login state at the moment the handler is set, not at later clicks.
     */
    @Override
    public void setToolbarHandler(ToolbarHandler aToolbarHandler) {
        super.setToolbarHandler(aToolbarHandler);
        aToolbarHandler.setToolbarModel(provideToolbarModel());
    }

    /**
     * The adapter must be attached before scrolling, because scrollToToday searches the adapter's
     * items for the target position. The toolbar holder is installed and refreshed first, so the
     * scroll happens with the toolbar already in place.
     */
    @Override
    public void onViewAttach() {
        super.onViewAttach();
        mStringResources = App.getApplication(getContext()).getStringResources();
        listLayoutManager.setAdapter(mYearsAdapter);
        getToolbarHandler().installToolbarHolder(listLayoutManager.getToolbarView());
        getToolbarHandler().updateToolbar(null);
        scrollToToday(false);
        listLayoutManager.getListView().post(() -> {
            if (mCurrentMonth != null) {
                showMonthFragment(mCurrentMonth, true);
            }
        });

    }

    @Override
    public void onViewDetach() {
        super.onViewDetach();
        getToolbarHandler().installToolbarHolder(null);
    }

    @Override
    public void performBackClick() {
        super.performBackClick();
    }

    @Override
    public void onMonthClick(Month aMonth) {
        showMonthFragment(aMonth, false);
    }

    /**
     * Today is a text item and add is an icon. Logged-in users get the toolbar content colour and
     * a click handler on the icon. Others get the disabled colour and no handler, so tapping the
     * icon does nothing.
     */
    private IToolbarModel provideToolbarModel() {
        MenuToolbarView menuToolbarView = new MenuToolbarView();
        TextToolbarView todayTextView = new TextToolbarView();
        todayTextView.setText(SR.today_text);
        todayTextView.setOnClickListener(v -> onTodayClick());

        ImageToolbarView imageToolbarView = new ImageToolbarView();
        imageToolbarView.setImage(R.drawable.ic_add_16_0);
        if (this.getAuthWatcher().isLoggedIn()) {
            imageToolbarView.setOverlayColor(App.getApplication(getContext()).getColorResources().getColorInt(CR.toolbar_content_color));
            imageToolbarView.setOnClickListener(v -> onAddEventClick());
        } else {
            imageToolbarView.setOverlayColor(ResourcesUtils.getColorCompat(getContext(), R.color.toolbar_content_disabled_color));
        }

        menuToolbarView.addMenuItem(todayTextView);
        menuToolbarView.addMenuItem(imageToolbarView);

        CustomToolbarModel toolbarModel = new CustomToolbarModel();
        toolbarModel.setRightToolbarView(menuToolbarView);
        return toolbarModel;
    }

    private void onAddEventClick() {
        addSchedule();
    }

    private void onTodayClick() {
        scrollToToday(true);
    }


    /**
     * Scans the adapter items for the first Month whose year is the current year and whose id is
     * 0, then scrolls the list to its index. Example: if that month sits at index 12, the list
     * scrolls to 12. When no such Month exists, the list stays where it is.
     */
    public void scrollToToday(boolean withAnimation) {
        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(Calendar.YEAR);

        // scrolls to the first month of the current year
        List<? extends Base> months = mYearsAdapter.getItems();
        for (int i = 0; i < months.size(); i++) {
            Base day = months.get(i);
            if (day instanceof Month) {
                Month month = (Month) day;
                if (month.year == currentYear && day.id == 0) {
                    this.listLayoutManager.scrollTo(i, withAnimation);
                    break;
                }
            }
        }
    }

    /**
     * The new screen takes its title and context from this handler's parameters and opens in ADD
     * state. No parent callback is passed.
     */
    private void addSchedule() {
        Parameters newParams = Parameters.newBuilder()
                .setTitle(getParameters().getTitle())
                .setViewState(ViewState.ADD)
                .setContext(getParameters().getContext())
                .build();
        getRouter().showScreen(getViewType().getNewableViewId(), newParams, null);
    }

    private void showMonthFragment(Month month, boolean fromBackground) {
    }

}
