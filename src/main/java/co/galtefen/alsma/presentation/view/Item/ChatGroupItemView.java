/*
 * Shows one ChatStream. bind fills the title, subtitle, time and unread badge from the stream and
 * keeps it with the RequestManager, so the click handlers can pass the stream on and the call
 * event handler can bind it again. init runs from the base constructor after the base inflates the
 * shared header layout; it finds the views, applies dark mode text colours and clears the root
 * background. A click and a long click both go to the item action listener with the row's id and
 * the stream, and both do nothing before the first bind.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.chat.event.CallChangeEvent;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.bumptech.glide.RequestManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.TimeZone;

/**
 * Row of a chat groups (streams) list: the group name, its last message (or its participants when
 * no message was sent yet), the date of the last message and the unread messages badge. The row
 * uses the same layout as the pending requests header. While registered on the EventBus it shows
 * its group again when a call starts or ends in it.
 */
public class ChatGroupItemView extends BasicItemView implements View.OnLongClickListener {
    private AbsTextView mTitle;
    private AbsTextView mDate;
    private AbsTextView mLastMessage;
    private AbsTextView mUnreadCount;
    private IStringResources mStringResources;

    /**
     * Last bound stream; null until bind gets a ChatStream, which the click and event handlers
     * check.
     */
    private ChatStream mStream;
    private RequestManager mRequestManager;

    public ChatGroupItemView(Context context) {
        super(context);
    }

    public ChatGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The subtitle of a group with the given number of people, e.g. "3 People".
     */
    public static String getParticipants(Context context, int personsCount) {
        // Resolves the string through the application on each call, so it needs no row instance.
        return personsCount + " " + App.getApplication(context).getStringResources().getString(SR.people_text);
    }

    @Override
    protected void init() {
        super.init();
        setOnLongClickListener(this);

        mStringResources = App.getApplication(getContext()).getStringResources();

        mTitle = findViewById(R.id.title);
        mDate = findViewById(R.id.date);
        // The participants_names view holds the last message as well as participant names,
        // depending on the stream.
        mLastMessage = findViewById(R.id.participants_names);
        mUnreadCount = findViewById(R.id.chat_messages_indicator);

        // Dark mode is read once when the row is created; a row made earlier keeps its colours.
        if (InstanceManager.isDarkModeEnable()) {
            int colorCompat = ResourcesUtils.getColorCompat(getContext(), R.color.label_dark_mode_color);
            mTitle.setTextColor(colorCompat);
            mLastMessage.setTextColor(colorCompat);
            mDate.setTextColor(colorCompat);
        }
        // The header's grey background marks the requests header only.
        findViewById(R.id.root_layout).setBackground(null);
    }

    @Override
    public void bind(Object data, RequestManager requestManager) {
        // Any other data leaves the row showing whatever it had before.
        if (!(data instanceof ChatStream)) {
            return;
        }
        mStream = (ChatStream) data;
        mRequestManager = requestManager;

        mTitle.setText(mStream.getGroupName());

        // A null or empty last message falls back to the other participants' names.
        if (!TextUtils.isEmpty(mStream.getLastMsg())) {
            mLastMessage.setText(mStream.getLastMsg());
        } else {
            mLastMessage.setText(mStream.getParticipantsNameWithOutMe());
        }

        // Three cases: no date clears the time, a date DateTimeUtils counts as now shows the just
        // now text, and anything else shows the time of day.
        if (mStream.getLastMsgDate() == null) {
            mDate.setText(null);
        } else if (DateTimeUtils.isNow(mStream.getLastMsgDate())) {
            mDate.setTextCompat(SR.just_now_text);
        } else {
            mDate.setText(DateTimeUtils.formatInTimeZone(getContext(), mStream.getLastMsgDate().getTime(), (TimeZone) null, DateUtils.FORMAT_SHOW_TIME));
        }

        // Zero or negative counts hide the badge with GONE, so it also frees its space.
        if (mStream.getUnreadCount() > 0) {
            mUnreadCount.setText(String.valueOf(mStream.getUnreadCount()));
            mUnreadCount.setVisibility(VISIBLE);
        } else {
            mUnreadCount.setVisibility(GONE);
        }
    }

    /**
     * Delivered on the main thread, so it may update the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallChangeEvent event) {
        // Only the row showing that group rebinds, reusing the stored stream and request manager;
        // rows not yet bound ignore the event.
        if (mStream != null && mStream.getStringId().equals(event.groupId)) {
            bind(mStream, mRequestManager);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_new_contact_header;
    }

    @Override
    public void onClick(View v) {
        if (mItemActionListener != null && mStream != null) {
            mItemActionListener.onAction(getItemId(), ItemActionType.ON_ITEM_CLICK, mStream);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mItemActionListener != null && mStream != null) {
            mItemActionListener.onAction(getItemId(), ItemActionType.ON_ITEM_LONG_CLICK, mStream);
        }
        // Returns true even with no listener, so the long press is always consumed and no click
        // follows it.
        return true;
    }

    @Override
    public ItemViewType getViewType() {
        return ItemViewType.CHAT_GROUP_ITEM;
    }
}
