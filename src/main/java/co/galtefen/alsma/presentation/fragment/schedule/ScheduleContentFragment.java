/*
 * Hosts the schedule screen as a container fragment that swaps a year, month or day-agenda child
 * into its content area and exposes itself to an explorable-routing layer. Its configuration is
 * either handed in by newInstance or, after recreation, looked up by instance key from the
 * screen-state holder during component setup. That setup also builds the presenter, which serves
 * as this container's explorable router. The presenter is released in onDestroyView. Refresh
 * requests that arrive while the screen is not on top are deferred by a flag and replayed in
 * onTopOfStack against whichever child currently fills the content area.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.controllers.ScheduleContentPresenter;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.configuration.IConfiguration;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.view.type.table.ScheduleContainersFactory;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScheduleContentFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer {

    private ErrorHandler mErrorHandler;

    private ScheduleContentPresenter mPresenter;

    private IViewType<?> mViewType;
    private IConfiguration mConfiguration;

    /**
     * Set when a refresh arrives while this screen is not on top of the entry stack; cleared once
     * a refresh runs.
     */
    private boolean mNeedRefreshOnTopOfEntryStack = false;

    /**
     * Last child passed to showFragment, reassigned by the content-area lookup during a refresh.
     */
    private Fragment mCurrentFragment;

    /**
     * The generated key goes into the arguments under THIS_ID, which survive recreation, whereas
     * the configuration set here lives only in the field and is gone after recreation.
     */
    public static ScheduleContentFragment newInstance(IConfiguration aConfiguration) {

        ScheduleContentFragment fragment = new ScheduleContentFragment();

        String instanceKeyId = ScreenStateConfigurationHolder.generateNewInstanceKeyId(fragment);
        Bundle bundle = new Bundle();

        bundle.putString("THIS_ID", instanceKeyId);

        fragment.setArguments(bundle);

        fragment.setConfiguration(aConfiguration);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_schedule_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on component setup having already created the presenter; a null presenter here
        // would throw.
        mPresenter.onViewCreated();

        FragmentActivity activity = getActivity();

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onStackEntryFragmentReady(this);
        }
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();

        // The activity is told before the presenter is destroyed, so it can still reach this
        // container's router while unregistering it.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onStackEntryFragmentRemoving(this);
        }

        mPresenter.onDestroy();
        // Nulling lets the next component setup build a fresh presenter; until then
        // getExplorableRouter returns null and setScheduleContainersFactory does nothing.
        mPresenter = null;

        super.onDestroyView();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent aScreenComponent) {
        mErrorHandler = aScreenComponent.getErrorHandler();

        // A fresh instance still holds its configuration and stores it under the key; a recreated
        // one has none and must find it there, or checkNotNull throws with the given message.
        if (mConfiguration == null) {

            mConfiguration = (IConfiguration) Preconditions.checkNotNull(getScreenStateConfigurationHolder().retrieveConfiguration(getCheckInstanceKey()),
                    "ContentFragment. Configuration provider is null");
        } else {
            aScreenComponent.getScreenStateConfigurationHolder().putConfiguration(getCheckInstanceKey(), mConfiguration);
        }

        if (mConfiguration.getScreenName() != null)
            setCurrentScreenName(mConfiguration.getScreenName(), getClass().getSimpleName());

        mViewType = mConfiguration.getViewType();

        // An existing presenter is kept, so repeated setup does not replace the router already
        // handed out.
        if (mPresenter == null)
            mPresenter = new ScheduleContentPresenter(this, getRouter().getExplorableRouter());

        // Runs after the presenter exists, so the configuration receives a non-null presenter.
        mConfiguration.onAttach(this, aScreenComponent, mPresenter);
    }

    public void setScheduleContainersFactory(ScheduleContainersFactory aContainersFactory) {
        if (mPresenter != null)
            mPresenter.setScheduleContainersFactory(aContainersFactory);
    }

    public ScheduleContentPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    private String getCheckInstanceKey() {
        return Preconditions.checkNotNull(getInstanceKeyId(), "Fragment instance null!");
    }

    /**
     * Overrides the view type taken from the configuration; the next component setup resets it
     * from the configuration.
     */
    public void setViewType(IViewType<?> aViewType) {
        mViewType = aViewType;
    }

    @Override
    public IViewType<?> getViewType() {
        return mViewType;
    }

    public void showYearFragment(boolean aAddToBackStack) {

        Fragment fragment = YearsFragment.newInstance();

        showFragment(fragment, fragment.getTag(), aAddToBackStack);
    }

    public void showMonthFragment(Month aMonth, boolean aAddToBackStack, boolean aIsFirstTime) {

        Fragment fragment = MonthFragment.newInstance(aMonth, aIsFirstTime);

        showFragment(fragment, fragment.getTag(), aAddToBackStack);
    }

    public void showDayAgendaFragment(int aYear, Month aMonth, Day aDay, boolean aEvent, boolean aAddToBackStack) {

        Fragment fragment = DayAgendaFragmentStandalone.newInstance(aYear, aMonth, aDay, aEvent);

        showFragment(fragment, fragment.getTag(), aAddToBackStack);
    }

    /**
     * Year and day are not used; the month is shown with the first-time flag and no back-stack
     * entry, so back does not return to an empty content area.
     */
    public void showFirstTime(int aYear, Month aMonth, Day aDay) {

        showMonthFragment(aMonth, false, true);
    }

    /**
     * The tag comes from the new, not-yet-added fragment, whose tag is null, so the entry and
     * fragment are not found by tag. commitAllowingStateLoss lets the switch happen after state is
     * saved, at the cost of losing it if that state is restored.
     */
    private void showFragment(Fragment aFragment, String aTag, boolean aAddToBackStack) {

        FragmentManager fragmentManager = getChildFragmentManager();

        FragmentTransaction transacion = fragmentManager.beginTransaction();

        BaseActivity.FragmentAnimation.SLIDE_FROM_RIGHT.bind(transacion);

        // Only transactions added here are reverted by back; others replace the child for good.
        if (aAddToBackStack) {
            transacion.addToBackStack(aFragment.getTag());
        }

        transacion.replace(R.id.schedule_content, aFragment, aFragment.getTag());

        transacion.commitAllowingStateLoss();

        // Tracked on commit, not when the child attaches; a back-stack pop leaves this pointing at
        // the replaced screen, so a refresh looks up the shown child again.
        mCurrentFragment = aFragment;
    }

    @Nullable
    @Override
    public IExplorableRouter getExplorableRouter() {

        return mPresenter;
    }

    @Nullable
    @Override
    public IExplorableRouter getParentExplorableRouter() {

        return getRouter().getExplorableRouter();
    }

    @Nullable
    @Override
    public IExplorableContainerData getExplorableContainerData() {

        View currentView = getView();

        // Returns null until the view exists and a view type is set. For a view at screen point
        // (0, 200) sized 1080 by 1600, the bounds become Rect(0, 200, 1080, 1800).
        if (currentView != null && mViewType != null) {
            int[] location = new int[2];
            currentView.getLocationOnScreen(location);

            Rect bound = new Rect(location[0],
                    location[1],
                    location[0] + currentView.getWidth(),
                    location[1] + currentView.getHeight());

            return new ExploreContainerDataImpl(bound, mViewType);
        }


        return null;
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {

        FragmentManager fragmentManager = getChildFragmentManager();

        List<Fragment> fragments = fragmentManager.getFragments();

        // Children that are not IExplorableContainer are dropped, so the result may be empty even
        // when children exist.
        if (fragments == null || fragments.isEmpty()) {
            return Collections.emptyList();
        }

        return Stream.of(fragmentManager.getFragments())
                .filter(f -> f instanceof IExplorableContainer)
                .map(f -> (IExplorableContainer) f)
                .collect(ArrayList::new, List::add);
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {

        return null;
    }

    public void setConfiguration(IConfiguration aConfiguration) {
        mConfiguration = aConfiguration;
    }

    @Override
    public void refreshView(boolean isTopOfEntryStack) {

        // On top the refresh runs now; otherwise it is only flagged for onTopOfStack.
        if (isTopOfEntryStack) {
            refreshViewOnTopOfEntryStack();
        } else {
            mNeedRefreshOnTopOfEntryStack = true;
        }
    }

    private void refreshViewOnTopOfEntryStack() {

        // Looks up the child shown in the content area instead of trusting mCurrentFragment, which
        // can be stale after a back-stack pop.
        mCurrentFragment = getChildFragmentManager().findFragmentById(R.id.schedule_content);
        if (mCurrentFragment != null && mCurrentFragment instanceof BaseFragment) {
            ((BaseFragment) mCurrentFragment).refreshView(true);
        }

        // Cleared even when no BaseFragment child was found, so a deferred refresh is replayed at
        // most once.
        mNeedRefreshOnTopOfEntryStack = false;
    }

    @Override
    public void onTopOfStack() {
        // Nothing is refreshed unless a refresh was deferred while this screen was covered.
        if (mNeedRefreshOnTopOfEntryStack) {
            refreshViewOnTopOfEntryStack();
        }
    }

    @Nullable
    @Override
    public String getViewId() {
        // With no view type there is no id to report.
        if (mViewType == null) {
            return null;
        }
        return mViewType.getViewId();
    }

    @Override
    public boolean checkAndUpdateViewIfNecessary(String aViewId, String aItemId) {
        // Always reports no update, whatever ids are passed.
        return false;
    }


}
