// Stand-in for the Zoom Meeting SDK's MeetingService (us.zoom.sdk: the meeting service behind the maker's
// co.galtefen.zoomlib, which no registry serves): an instant meeting starts under a new number and password with this
// device as its host; a join by number and password puts the device in that meeting. The meetings live in this
// process; the SDK's meeting screen is left out.
package us.zoom.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class MeetingService {

    public static final int MEETING_ERROR_SUCCESS = 0;
    private static final int MEETING_ERROR_INCORRECT_MEETING_NUMBER = 1;
    private static final int MEETING_ERROR_INVALID_ARGUMENTS = 99;

    /** The password of each meeting, by its number. */
    private final Map<String, String> mMeetings = new HashMap<>();
    private final Random mRandom = new Random();
    private String mCurrentMeetingNumber;

    public int startInstantMeeting() {
        // The number is a random ten-digit value and the password a random six-digit one, both
        // made in this process, where the real SDK has Zoom's service create the meeting.
        String number = String.valueOf(1_000_000_000L + (long) (mRandom.nextDouble() * 9_000_000_000L));
        mMeetings.put(number, String.valueOf(100_000 + mRandom.nextInt(900_000)));
        mCurrentMeetingNumber = number;
        return MEETING_ERROR_SUCCESS;
    }

    /** An empty number is refused, and so is a number or password that no meeting here has. */
    public int joinMeeting(String meetingNo, String password) {
        if (TextUtils.isEmpty(meetingNo)) return MEETING_ERROR_INVALID_ARGUMENTS;
        if (!mMeetings.containsKey(meetingNo) || !mMeetings.get(meetingNo).equals(password)) {
            return MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        mCurrentMeetingNumber = meetingNo;
        return MEETING_ERROR_SUCCESS;
    }

    /** The number of the meeting this device is in; null before it starts or joins one. */
    public String getCurrentMeetingNumber() {
        return mCurrentMeetingNumber;
    }

    public String getCurrentMeetingPassword() {
        return mMeetings.get(mCurrentMeetingNumber);
    }
}
