/*
 * Subclass of ChoiceAddEventDialog that does its annotation wiring at runtime. During onCreate it
 * only registers itself for view-change notification, since the dialog takes no fragment
 * arguments. After onViewCreated it binds the five view fields, attaches the click listeners for
 * cancel, addAll and addOne, and then calls setStrings and fill. onDestroyView drops the view
 * references, and FragmentBuilder_ only creates the instance, so the message and button text have
 * to be set afterwards.
 */
package co.galtefen.alsma.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoiceAddEventDialog_ extends ChoiceAddEventDialog implements BeanHolder, HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this fragment's notifier makes init_'s registration land on it; the previous
    // notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null whenever there is no content view, that is before onCreateView and after
    // onDestroyView.
    return (contentView_ == null? null: ((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if (contentView_ == null) {
        // Falls back to inflating the layout, unattached, when the base class supplies no view.
        contentView_ = inflater.inflate(R.layout.choice_add_event_dialog_layout, container, false);
      }
      return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops view references so the destroyed hierarchy can be freed; the next onViewChanged binds
    // them again.
    contentView_ = null;
    mCancelLabel = null;
    mTitle = null;
    mAddAllLabel = null;
    mAddOneLabel = null;
    mContainer = null;
  }

  private void init_(Bundle savedInstanceState) {
    // Nothing else to prepare: there are no fragment arguments to inject and no method to run
    // after injection.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on this instance with the newly created view.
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
    // Fields are bound before setStrings runs, because it calls methods on each of these labels.
    mCancelLabel = hasViews.internalFindViewById(R.id.cancel);
    mTitle = hasViews.internalFindViewById(R.id.title);
    mAddAllLabel = hasViews.internalFindViewById(R.id.addAll);
    mAddOneLabel = hasViews.internalFindViewById(R.id.addOne);
    mContainer = hasViews.internalFindViewById(R.id.root_container);
    View view_cancel_ = hasViews.internalFindViewById(R.id.cancel);
    if (view_cancel_ != null) {
      view_cancel_.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ChoiceAddEventDialog_.this.cancel();
        }
      });
    }
    View view_addAll_ = hasViews.internalFindViewById(R.id.addAll);
    if (view_addAll_ != null) {
      view_addAll_.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ChoiceAddEventDialog_.this.addAll();
        }
      });
    }
    View view_addOne_ = hasViews.internalFindViewById(R.id.addOne);
    if (view_addOne_ != null) {
      view_addOne_.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          ChoiceAddEventDialog_.this.addOne();
        }
      });
    }
    // setStrings reads mMessage and mLeftButtonText here, so values set later do not reach the
    // labels.
    setStrings();
    fill();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChoiceAddEventDialog> {


    @Override
    public ChoiceAddEventDialog build() {
      // The builder has no setters for this dialog; setMessage and setLeftButtonText are chained
      // on the result.
      ChoiceAddEventDialog_ fragment_ = new ChoiceAddEventDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
