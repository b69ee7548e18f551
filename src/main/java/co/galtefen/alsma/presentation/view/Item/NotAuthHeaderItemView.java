/*
 * Header row for a chat list that sums up pending chat requests. It shows a count badge, a line
 * naming the other people in the given chat groups, and the time of the newest message among those
 * groups. init finds the child views and applies dark-mode colors; bind then fills them from a
 * list of ChatStream objects. The name line comes from getParticipants, which sorts the groups by
 * creation date and removes the current account's users before building the text. A click reports
 * this row's adapter position to the item action listener.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NotAuthHeaderItemView extends BasicItemView {
    public static final String NAMES_DIVIDER = ", ";
    /**
     * At most this many first names are listed by name; any participants beyond it are reported
     * only as a count through a second string.
     */
    public static final int AND_OTHERS_PARTICIPANTS_COUNT = 3;
    private AbsTextView mNewContactsRequests;
    private AbsTextView mDate;
    private AbsTextView mParticipantsNames;
    private IStringResources mStringResources;

    public NotAuthHeaderItemView(Context context) {
        super(context);
    }

    public NotAuthHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotAuthHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        // The string resources must be loaded here, before the title text below is read from them.
        mStringResources = App.getApplication(getContext()).getStringResources();

        mNewContactsRequests = findViewById(R.id.chat_messages_indicator);
        mDate = findViewById(R.id.date);
        mParticipantsNames = findViewById(R.id.participants_names);
        AbsTextView title = findViewById(R.id.title);
        title.setText(mStringResources.getString(SR.new_chat_requests_text));

        // Colors are changed only when dark mode is on; otherwise the layout's own colors stay.
        if (InstanceManager.isDarkModeEnable()) {
            int colorCompat = ResourcesUtils.getColorCompat(getContext(), R.color.label_dark_mode_color);
            title.setTextColor(colorCompat);
            mParticipantsNames.setTextColor(colorCompat);
            mDate.setTextColor(colorCompat);

            findViewById(R.id.root_layout).setBackgroundResource(R.color.chat_new_contact_header_bg_color_dark);
        }
    }

    @Override
    public void bind(Object data, RequestManager requestManager) {
        // Passing a count of 0 takes the GONE branch, so the badge is hidden on this path.
        bind(data, 0, requestManager);
    }

    public void bind(Object data, int contactsRequestsCount, RequestManager requestManager) {
        if (data == null) {
            return;
        }

        // Any non-null data that is not a List fails this cast with a ClassCastException.
        List<ChatStream> groups = (List<ChatStream>) data;

        if (contactsRequestsCount > 0) {
            mNewContactsRequests.setText(contactsRequestsCount + "");
            mNewContactsRequests.setVisibility(VISIBLE);
        } else {
            mNewContactsRequests.setVisibility(GONE);
        }

        // getParticipants sorts groups in place, so the loop below scans them oldest creation
        // first.
        mParticipantsNames.setText(getParticipants(getContext(), groups));

        // find the most recent message date among all groups
        Date recentActivityDate = groups.isEmpty() ? null : groups.get(0).getLastMsgDate();
        // Starts from the first group's date and keeps any later one, skipping null dates. For
        // example, 10:00, 12:00 and 11:00 end at 12:00.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getLastMsgDate() == null || recentActivityDate == null) {
                continue;
            }
            if (recentActivityDate.before(groups.get(i).getLastMsgDate())) {
                recentActivityDate = groups.get(i).getLastMsgDate();
            }
        }

        // When no date is found, mDate is left unchanged.
        if (recentActivityDate != null) {
            if (DateTimeUtils.isNow(recentActivityDate)) {
                mDate.setTextCompat(SR.just_now_text);
            } else {
                // FORMAT_SHOW_TIME limits the text to the time of day.
                mDate.setText(DateTimeUtils.formatInTimeZone(getContext(), recentActivityDate.getTime(), (TimeZone) null, DateUtils.FORMAT_SHOW_TIME));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_new_contact_header;
    }

    @Override
    public void onClick(View v) {
        if (mItemActionListener != null) {
            // The position comes from the RecyclerView's view holder, so nothing is reported when
            // the parent is some other view.
            View parent = (View) getParent();
            if (parent != null && parent instanceof RecyclerView) {
                int index = ((RecyclerView) parent).getChildViewHolder(this).getAdapterPosition();
                mItemActionListener.onAction(index, ItemActionType.ON_ITEM_CLICK, null);
            }
        }
    }

    @Override
    public ItemViewType getViewType() {
        return null;
    }

    private List<User> getParticipants(List<ChatStream> groups) {
        // Sorts the caller's list in place by creation date, oldest first. A missing date counts
        // as the current moment, so undated groups sort after past-dated ones.
        Collections.sort(groups, (o1, o2) -> {
            Date x = o1.getConvertedDateCreation();
            Date y = o2.getConvertedDateCreation();
            x = x != null ? x : new Date();
            y = y != null ? y : new Date();
            return x.compareTo(y);
        });
        List<User> participants = new ArrayList<>();
        for (ChatStream chatGroup : groups) {
            for (User participant : chatGroup.getParticipants()) {
                // The current account is left out. A user who appears in several groups is added
                // once for each group.
                if (!SynergySDK.getInstance().isMyAccount(participant)) {
                    participants.add(participant);
                }
            }
        }
        return participants;
    }

    private String getParticipants(Context context, List<ChatStream> groups) {
        if (groups == null || groups.size() == 0) {
            return null;
        }

        List<User> participants = getParticipants(groups);
        if (participants.isEmpty()) {
            return null;
        }

        // One participant uses the full name; lists of two or more use first names only.
        if (participants.size() == 1) {
            return mStringResources.getString(SR.chat_request_from_text, participants.get(0).getName())
                    .toString();
        } else if (participants.size() <= AND_OTHERS_PARTICIPANTS_COUNT) {
            StringBuilder b = new StringBuilder();
            for (User p : participants) {
                b.append(p.getFirstName()).append(NAMES_DIVIDER);
            }
            // Removes the trailing divider, turning "A, B, " into "A, B".
            b.replace(b.length() - NAMES_DIVIDER.length(), b.length(), "");
            return mStringResources.getString(SR.chat_request_from_text, b).toString();
        } else {
            // For example, five participants give the first three names through
            // chat_request_from_text, then a space and chat_request_from_1_text with the remaining
            // count of 2.
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < AND_OTHERS_PARTICIPANTS_COUNT; i++) {
                b.append(participants.get(i).getFirstName()).append(NAMES_DIVIDER);
            }
            b.replace(b.length() - NAMES_DIVIDER.length(), b.length(), "");
            return mStringResources.getString(SR.chat_request_from_text, b).toString() + " " +
                    mStringResources.getString(SR.chat_request_from_1_text, participants.size() - AND_OTHERS_PARTICIPANTS_COUNT);
        }
    }
}
