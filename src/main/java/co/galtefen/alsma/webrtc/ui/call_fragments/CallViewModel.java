/*
 * Parcelable holder of three call flags: video, mute and speaker. Each flag is written to a parcel
 * as one byte and read back in the same order.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import android.os.Parcel;
import android.os.Parcelable;

public class CallViewModel implements Parcelable {

    private boolean isVideo;

    private boolean isMute;

    private boolean isSpeaker;

    public CallViewModel(boolean isVideo, boolean isMute, boolean isSpeaker) {
        this.isVideo = isVideo;
        this.isMute = isMute;
        this.isSpeaker = isSpeaker;
    }

    /**
     * Reads the bytes in the order writeToParcel writes them, and any non-zero byte means true;
     * changing the order on only one side would swap the flags.
     */
    protected CallViewModel(Parcel in) {
        isVideo = in.readByte() != 0;
        isMute = in.readByte() != 0;
        isSpeaker = in.readByte() != 0;
    }

    public static final Creator<CallViewModel> CREATOR = new Creator<CallViewModel>() {
        @Override
        public CallViewModel createFromParcel(Parcel in) {
            return new CallViewModel(in);
        }

        @Override
        public CallViewModel[] newArray(int size) {
            return new CallViewModel[size];
        }
    };

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public boolean isSpeaker() {
        return isSpeaker;
    }

    public void setSpeaker(boolean speaker) {
        isSpeaker = speaker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: video on, mute off and speaker on write the bytes 1, 0, 1.
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeByte((byte) (isMute ? 1 : 0));
        dest.writeByte((byte) (isSpeaker ? 1 : 0));
    }
}
