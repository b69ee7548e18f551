/*
 * Subclass of AddAlertsDialog that does its annotation wiring at runtime. During onCreate it reads
 * the schedule from the fragment arguments and runs create. It inflates the layout when the base
 * returns no view. After onViewCreated it binds the view fields, attaches the cancel and done
 * click listeners, and calls setStrings and then fill. onDestroyView drops every view reference,
 * and FragmentBuilder_ creates instances with the schedule argument.
 */
package co.galtefen.alsma.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddAlertsDialog_ extends AddAlertsDialog implements BeanHolder, HasViews, OnViewChangedListener
{
  public static final java.lang.String M_SCHEDULE_ARG = "schedule";
  
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<>();
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this fragment's notifier makes the listener registration inside init_ land on
    // it. The previous notifier is restored after super.onCreate so other screens keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, when there is no content view to
    // search.
    return (contentView_ == null? null: ((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if (contentView_ == null) {
        // Inflated without attaching to the container; the returned view is attached by the
        // fragment machinery.
        contentView_ = inflater.inflate(R.layout.add_alert_dialog_layout, container, false);
      }
      return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing these lets the old view hierarchy be freed while the fragment instance lives on;
    // onViewChanged binds them again for the next view.
    contentView_ = null;
    mRecyclerView = null;
    mDoneLabel = null;
    mCancelLabel = null;
    mAddNotificationLabel = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    // create runs after argument injection because it iterates mSchedule's alerts; with no
    // "schedule" argument the field stays unset when create reads it.
    create();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged on this instance once the new view exists.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public <T> T getBean(Class<T> key) {
    return (T) beans_.get(key);
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields are bound first, because setStrings and fill at the end of this method dereference
    // them.
    mRecyclerView = hasViews.internalFindViewById(android.R.id.list);
    mDoneLabel = hasViews.internalFindViewById(R.id.done);
    mCancelLabel = hasViews.internalFindViewById(R.id.cancel);
    mAddNotificationLabel = hasViews.internalFindViewById(R.id.addNotificationLabel);
    View view_cancel_ = hasViews.internalFindViewById(R.id.cancel);
    if (view_cancel_ != null) {
      view_cancel_.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          AddAlertsDialog_.this.cancel();
        }
      });
    }
    View view_done_ = hasViews.internalFindViewById(R.id.done);
    if (view_done_ != null) {
      view_done_.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          AddAlertsDialog_.this.done();
        }
      });
    }
    // Called here, after binding, which is what makes the @AfterViews methods of the base class
    // run; setStrings goes before fill.
    setStrings();
    fill();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey(M_SCHEDULE_ARG)) {
        // This key has to match the literal "schedule" used by the builder's mSchedule setter.
        mSchedule = ((AlsmSchedule) args_.getParcelable(M_SCHEDULE_ARG));
      }
    }
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AddAlertsDialog> {


    @Override
    public AddAlertsDialog build() {
      // The subclass is instantiated so that the wiring above takes effect; args holds whatever
      // the builder setters stored.
      AddAlertsDialog_ fragment_ = new AddAlertsDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }
    
    public FragmentBuilder_ mSchedule(AlsmSchedule mSchedule) {
      args.putParcelable("schedule", mSchedule);
      return this;
    }
  }
}
