/*
 * One constant per button action; toggles have separate on and off constants.
 */
package co.galtefen.alsma.webrtc.ui.widget;

/**
 * Clicks on the call buttons widgets.
 */
public enum CallButtonsWidgetEvents {
    ADD, END, MUTE, UNMUTE, SPEAKER_ON, SPEAKER_OFF, VIDEO_ON, VIDEO_OFF, SWITCH_VIDEO
}
