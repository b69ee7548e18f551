/*
 * Builds the yearly calendar screen. provideView wraps a ConfigurationImpl in a
 * ScheduleContentFragment, and the configuration routes everything through one
 * ScheduleEventsHandler. onAttach creates that handler once and re-attaches it on each call.
 * initLayoutManager then gives the handler a toolbar handler, a years adapter built from
 * CalendarHolder's months and the list layout manager, and the handler also serves as the router
 * and month click listener. initLayoutManager therefore has to run after onAttach.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.ScheduleEventsHandler;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfigurationFactory;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleContentFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;

/**
 * Unlike the list view types, it supplies no explore response class, allows edit content and is
 * never multilingual.
 */
public class ScheduleViewType extends BaseViewType<BaseExploreResponse<?>> {

    public static final String NAME = "schedule";

    @Override
    public Fragment provideView(Parameters parameters, SingleSubscriber<Boolean> changesSubscriber, ParentActionsSubscriber parentActionsSubscriber) {
        // Only the view type and parameters reach the configuration; the changes and
        // parent-actions subscribers are not passed on.
        final ConfigurationImpl configuration = new ConfigurationImpl(this, parameters);
        return ScheduleContentFragment.newInstance(configuration);
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        return null;
    }

    /**
     * Holds one ScheduleEventsHandler that serves as events handler, router and month click
     * listener for the fragment.
     */
    public static class ConfigurationImpl extends BaseConfiguration {

        private final ScheduleViewType mViewType;

        private final Parameters mParameters;

        private ScheduleEventsHandler mEventsHandler;

        protected ConfigurationImpl(ScheduleViewType viewType, Parameters parameters) {
            mViewType = viewType;
            mParameters = parameters;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        protected Parameters getParameters() {
            return mParameters;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // The Fragment overload forwards to the Context overload with the fragment's context,
            // so both entry points share one handler creation path.
            onAttach(fragment.getContext(), screenComponent, parentRouter);
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return mEventsHandler;
        }

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter router) {
            // The handler is created only on the first attach and reused afterwards; each attach
            // still calls onAttach on it with the current context and router.
            if (mEventsHandler == null) {
                mEventsHandler = new ScheduleEventsHandler(mViewType, mParameters);
            }
            mEventsHandler.onAttach(context, router);
        }

        @Override
        public LayoutManager initLayoutManager(Context context) {
            // Relies on mEventsHandler from onAttach. If this runs first, the handler is null and
            // the first setter throws NullPointerException.
            ToolbarHandler toolbarHandler = provideToolbarHandler();
            mEventsHandler.setToolbarHandler(toolbarHandler);

            // CalendarHolder supplies the months shown, and the events handler receives the
            // adapter's month clicks.
            YearsAdapter yearsAdapter = provideYearsAdapter(new CalendarHolder(context), mEventsHandler);
            mEventsHandler.setYearsAdapter(yearsAdapter);


            ToolbarLayoutManager.ToolbarStyle toolbarStyle = mEventsHandler.getRouter().getToolbarStyle();
            final ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration = ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(toolbarStyle);

            // Lays out months in a three-column grid under a custom toolbar built from the
            // router's toolbar style. The finished manager is also handed back to the handler.
            ListLayoutManager listLayoutManager = ListLayoutManager.builder()
                    .setListConfiguration(ListConfiguration.builder()
                            .setLayoutManager(new GridLayoutManager(context, 3))
                            .build())
                    .setToolbarConfiguration(toolbarConfiguration)
                    .setCountDownConfiguration(CountDownViewConfigurationFactory.createConfig(context, mViewType, mEventsHandler.getRouter().getToolbarStyle()))
                    .build();
            mEventsHandler.setListLayoutManager(listLayoutManager);

            return listLayoutManager;
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mEventsHandler;
        }

        @Override
        public String getScreenName() {
            // Every instance reports the same fixed screen name.
            return "Calendar year";
        }


        private YearsAdapter provideYearsAdapter(CalendarHolder calendarHolder, YearsAdapter.OnMonthClickListener monthClickListener) {
            return new YearsAdapter(calendarHolder.getMonths(), monthClickListener);
        }

        private ToolbarHandler provideToolbarHandler() {
            return new ToolbarHandlerImpl();
        }

    }

}
