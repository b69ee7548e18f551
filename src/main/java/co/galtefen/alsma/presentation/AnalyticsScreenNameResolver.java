/*
 * Maps screen classes (fragments, dialogs and one activity) to fixed analytics screen names,
 * served from one lazily built shared instance. The map is filled once in the private constructor
 * and is only read afterwards, through resolve.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.presentation.activity.ForgotPasswordActivity;
import co.galtefen.alsma.presentation.dialog.AddAlertsDialog_;
import co.galtefen.alsma.presentation.dialog.EditChatGroupDialog_;
import co.galtefen.alsma.presentation.dialog.SelectScheduleColorDialog_;
import co.galtefen.alsma.presentation.fragment.auth.ConfirmSignUpFragment;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment;
import co.galtefen.alsma.presentation.fragment.auth.SignUpFragment;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatGroupsFragment;
import co.galtefen.alsma.presentation.fragment.chat.NewContactsChatFragment;
import co.galtefen.alsma.presentation.fragment.schedule.DayAgendaFragmentStandalone;
import co.galtefen.alsma.presentation.fragment.schedule.DayAgendaFragment_;
import co.galtefen.alsma.presentation.fragment.schedule.MonthFragment;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleFragment_;
import co.galtefen.alsma.utils.Resolver;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsScreenNameResolver implements Resolver<Class<?>, String> {

    /**
     * Keys are exact Class objects and lookup uses equality, so a subclass of a listed class gets
     * no name.
     */
    private final Map<Class<?>, String> mMap =
            new HashMap<>();

    private AnalyticsScreenNameResolver() {
        mMap.put(MonthFragment.class, "Calendar month");
        // DayAgendaFragment_ and DayAgendaFragmentStandalone both map to "Calendar week", so a
        // name does not identify a single class and the map cannot be reversed.
        mMap.put(DayAgendaFragment_.class, "Calendar week");
        mMap.put(DayAgendaFragmentStandalone.class, "Calendar week");
        mMap.put(ScheduleFragment_.class, "Calendar event");
        mMap.put(SelectScheduleColorDialog_.class, "Calendar select color");
        mMap.put(AddAlertsDialog_.class, "Calendar select notification");
        mMap.put(EditChatGroupDialog_.class, "Chat Group Name");
        mMap.put(LoginFragment.class, "Sign In email");
        mMap.put(PasswordFragment.class, "Sign In password");
        mMap.put(SignUpFragment.class, "Sign Up");
        mMap.put(TermsAndCondsFragment.class, "Privacy policy");
        mMap.put(ForgotPasswordActivity.class, "Forgot password");
        mMap.put(ConfirmSignUpFragment.class, "Confirm email");
        mMap.put(NewContactsChatFragment.class, "Chat Requests List");
        mMap.put(ChatGroupsFragment.class, "Chats List");
        mMap.put(ChatContainerFragment.class, "Chats");
        mMap.put(ChatFragment.class, "Chat");
    }

    @Override
    public String resolve(Class<?> input) {
        // Returns null for any class that is not listed, and also for null input, since HashMap
        // allows a null key and none is stored.
        return mMap.get(input);
    }

    private static AnalyticsScreenNameResolver HOLDER;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static AnalyticsScreenNameResolver getInstance() {
        if(HOLDER == null) {
            HOLDER = new AnalyticsScreenNameResolver();
        }
        return HOLDER;
    }
}
