/*
 * Wires SelectScheduleColorDialog into the fragment lifecycle. builder stores the schedule as a
 * parcelable argument. onCreate reads it back and calls inject. onCreateView inflates the colour
 * layout if the parent returns no view. onViewCreated notifies onViewChanged, which looks up the
 * views, hooks up the cancel click and then runs setupAnalytics, setStrings and create in that
 * order. onDestroyView drops the view references so the next view creation binds them again.
 */
package co.galtefen.alsma.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectScheduleColorDialog_
  extends SelectScheduleColorDialog
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final static String  M_SCHEDULE_ARG = "schedule";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is made current while init_ registers its listener, so the
    // registration lands on this instance; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    View view = contentView_;
    // Null before onCreateView and after onDestroyView, so lookups in those windows give null.
    if (view == null) {
      return null;
    }
    return ((T) view.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.select_event_color_dialog_layout, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
        mRecyclerView = null;
    mCancelLabel = null;
    mSelectColorLabel = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before inject because inject dereferences mSchedule; without a
        // "schedule" argument, inject fails.
        injectFragmentArguments_();
    inject();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on this fragment, which was registered on this notifier in init_.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SelectScheduleColorDialog_.FragmentBuilder_ builder() {
    return new SelectScheduleColorDialog_.FragmentBuilder_();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClazz) {
    return ((T) beans_.get(beanClazz));
  }

  @Override
  public <T> void putBean(Class<T> beanClazz, T bean) {
    beans_.put(beanClazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The recycler must use the platform list id in the layout, or create fails on a null view.
    mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(android.R.id.list));
    mCancelLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.cancel));
    mSelectColorLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.selectColorLabel));
    if (mCancelLabel!= null) {
      mCancelLabel.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          cancel();
        }

      }
      );
    }
    // create runs last because it needs mRecyclerView from the lookups above and the adapter from
    // inject.
    setupAnalytics();
    setStrings();
    create();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      // The same key as M_SCHEDULE_ARG and the one the builder writes.
      if (args_.containsKey("schedule")) {
        mSchedule = ((AlsmSchedule) args_.getParcelable("schedule"));
      }
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<SelectScheduleColorDialog_.FragmentBuilder_, SelectScheduleColorDialog> {

    @Override
    public SelectScheduleColorDialog build() {
      SelectScheduleColorDialog_ fragment_ = new SelectScheduleColorDialog_();
      // Every argument added through the builder goes to the new fragment before it is returned.
      fragment_.setArguments(args);
      return fragment_;
    }

    public SelectScheduleColorDialog_.FragmentBuilder_ mSchedule(AlsmSchedule mSchedule) {
      args.putParcelable("schedule", mSchedule);
      return this;
    }

  }

}
