/*
 * Wires EditChatGroupDialog to its layout and arguments. In onCreate it reads the chat_group
 * argument into mGroup and registers for view-changed notices, swapping in its own notifier only
 * for that call. onCreateView inflates edit_chat_group_dialog_layout unless the parent already
 * supplies a view. onViewCreated then fires the notifier, which calls onViewChanged to look up the
 * views, attach click handlers and call fill. onDestroyView clears the view references, and
 * instances are made through builder(), which stores the group name as an argument.
 */
package co.galtefen.alsma.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditChatGroupDialog_
        extends EditChatGroupDialog
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument key; the code below repeats the same literal, so both must change together.
     */
    public static final String M_GROUP_ARG = "chat_group";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this fragment with whatever notifier is current, so its own notifier is
        // installed first and the previous one restored afterwards, keeping the registration
        // limited to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null and
        // onViewChanged leaves the fields null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; the layout is inflated only as a fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.edit_chat_group_dialog_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mGroupName = null;
        mContainer = null;
        mDoneView = null;
        mCancelView = null;
        mTitleView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }


    @Override
    public <T> T getBean(Class<T> name) {
        // Unchecked cast; a class that was never put returns null.
        return (T) beans_.get(name);
    }

    @Override
    public <T> void putBean(Class<T> name, T object) {
        beans_.put(name, object);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout gives null, which is why each listener below is guarded.
        mGroupName = hasViews.internalFindViewById(R.id.name);
        mContainer = hasViews.internalFindViewById(R.id.root_container);
        mDoneView = hasViews.internalFindViewById(R.id.button_ok);
        mCancelView = hasViews.internalFindViewById(R.id.button_cancel);
        mTitleView = hasViews.internalFindViewById(R.id.title);
        View view_cancel = hasViews.internalFindViewById(R.id.cancel);
        View view_done = hasViews.internalFindViewById(R.id.done);


        // The views with ids cancel and done call cancel and done directly. The button views go
        // through onCancelClick and onOkClick, which end in the same methods.
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    cancel();
                }
            });
        }
        if (mDoneView != null) {
            mDoneView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onOkClick();
                }
            });
        }
        if (mCancelView != null) {
            mCancelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCancelClick();
                }
            });
        }
        if (view_done != null) {
            view_done.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    done();
                }
            });
        }
        // fill runs last, after every field it touches has been looked up, and it expects the name
        // field and the three text views to exist.
        fill();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // mGroup keeps its default null when the key is absent.
            if (args.containsKey("chat_group")) {
                mGroup = args.getString("chat_group");
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, EditChatGroupDialog> {


        @Override
        public EditChatGroupDialog build() {
            // Always creates the concrete subclass, so the view wiring takes effect even though
            // the declared type is the base dialog.
            EditChatGroupDialog_ fragment_ = new EditChatGroupDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mGroup(String mGroup) {
            args.putString("chat_group", mGroup);
            return this;
        }
    }
}
