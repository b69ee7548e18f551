/*
 * Each setter stores its value and calls notifyPropertyChanged with the matching BR id, so a
 * data-bound layout refreshes only that property; setToolbarStyle is the one setter that sends no
 * notification. setCountdownFinishTime replaces any running CountDownTimer with a new one that
 * rewrites the days, hours, minutes and seconds strings every second. When the timer ends it hides
 * either the whole banner or only the timer, depending on whether a title is shown. The timer runs
 * until it finishes or clear() cancels it.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Bindable state for a slogan banner with an optional countdown.
 */
public class CountDownViewConfiguration extends BaseObservable {
    /**
     * Tick interval of the countdown, in milliseconds.
     */
    private final static long SECOND = 1000;
    /**
     * Opaque white, used when no title color is given.
     */
    private final int DEFAULT_TEXT_COLOR = Color.parseColor("#ffffff");

    private String mDays, mHours, mMinutes, mSeconds;
    private CountDownTimer mTimer;

    private String mTitleText;
    private int mTitleTextColor = DEFAULT_TEXT_COLOR;
    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    private boolean mIsSloganOnly = false;
    private String mTimerText;
    private boolean mIsVisible = false, mIsTitleVisible = false, mIsTimerVisible = false;

    @Bindable
    public int getTitleTextColor() {
        return mTitleTextColor;
    }

    @Bindable
    public boolean isTimerVisible() {
        return mIsTimerVisible;
    }

    @Bindable
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    @Bindable
    public boolean isSloganOnly() {
        return mIsSloganOnly;
    }

    @Bindable
    public String getTimerText() {
        return mTimerText;
    }

    @Bindable
    public boolean isTitleVisible() {
        return mIsTitleVisible;
    }

    @Bindable
    public String getTitleText() {
        return mTitleText;
    }

    @Bindable
    public boolean isCountdownVisible() {
        return mIsVisible;
    }

    @Bindable
    public String getHours() {
        return mHours;
    }

    @Bindable
    public String getMinutes() {
        return mMinutes;
    }

    @Bindable
    public String getDays() {
        return mDays;
    }

    @Bindable
    public String getSeconds() {
        return mSeconds;
    }

    /**
     * millis is an absolute epoch time in milliseconds. A finish time already reached hides the
     * banner, but the timer is still created with a zero or negative duration, which
     * CountDownTimer ends at once by calling onFinish. Any earlier timer is cancelled first so
     * that only one updates the fields.
     */
    public void setCountdownFinishTime(long millis) {
        final Date now = new Date();
        long countDownMillis = millis - now.getTime();
        if (now.getTime() >= millis) setVisibility(false);
        else setVisibility(true);
        if (mTimer != null) mTimer.cancel();
        mTimer = new CountDownTimer(countDownMillis, SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each unit subtracts the larger units already counted. For 93,784,000 ms: days 1,
                // hours 26 − 24 = 2, minutes 1563 − 120 − 1440 = 3, seconds 93784 − 180 − 7200 −
                // 86400 = 4, giving 1 d 2 h 3 min 4 s.
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                        TimeUnit.DAYS.toHours(days);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(hours) -
                        TimeUnit.DAYS.toMinutes(days);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(minutes) -
                        TimeUnit.HOURS.toSeconds(hours) -
                        TimeUnit.DAYS.toSeconds(days);

                setDays(String.valueOf(days));
                setHours(String.valueOf(hours));
                setMinutes(String.valueOf(minutes));
                setSeconds(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                // Without a title nothing would remain to show, so the banner goes away; with a
                // title only the timer part is hidden and the slogan stays.
                if(!mIsTitleVisible) setVisibility(false);
                else setTimerVisibility(false);
            }
        };
        mTimer.start();
    }

    /**
     * Sends no change notification, so the value should be set before the layout binds.
     */
    public void setToolbarStyle(ToolbarLayoutManager.ToolbarStyle style) {
        mToolbarStyle = style;
    }

    public void setIsSloganOnly(boolean isSloganOnly) {
        mIsSloganOnly = isSloganOnly;
        notifyPropertyChanged(BR.sloganOnly);
    }

    public void setTimerVisibility(boolean visibility) {
        mIsTimerVisible = visibility;
        notifyPropertyChanged(BR.timerVisible);
    }

    public void setVisibility(boolean visibility) {
        mIsVisible = visibility;
        notifyPropertyChanged(BR.countdownVisible);
    }

    public void setDays(String days) {
        mDays = days;
        notifyPropertyChanged(BR.days);
    }

    public void setHours(String hours) {
        mHours = hours;
        notifyPropertyChanged(BR.hours);
    }

    public void setMinutes(String minutes) {
        mMinutes = minutes;
        notifyPropertyChanged(BR.minutes);
    }

    public void setSeconds(String seconds) {
        mSeconds = seconds;
        notifyPropertyChanged(BR.seconds);
    }

    public void setTitleText(String titleText) {
        mTitleText = titleText;
        // Visibility follows the text, and null or empty hides the title; both properties are
        // notified so the layout updates text and visibility together.
        mIsTitleVisible = !TextUtils.isEmpty(titleText);
        notifyPropertyChanged(BR.titleText);
        notifyPropertyChanged(BR.titleVisible);
    }

    public void setTitleTextColor(Integer color) {
        // Null restores the default white.
        if (color == null) mTitleTextColor = DEFAULT_TEXT_COLOR;
        else mTitleTextColor = color;
        notifyPropertyChanged(BR.titleTextColor);
    }

    public void setTimerText(String timerText) {
        mTimerText = timerText;
        notifyPropertyChanged(BR.timerText);
    }

    /**
     * Calls after the first do nothing; the countdown strings keep their last values.
     */
    public void clear() {
        if (mTimer == null) return;
        mTimer.cancel();
        mTimer = null;
    }
}
