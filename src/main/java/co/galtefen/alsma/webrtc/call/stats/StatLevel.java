/*
 * Immutable sample that pairs a speaking flag with a timestamp, serialized by Gson under the names
 * isSpeaking and timestamp, and given an ordering for sorting samples.
 */
package co.galtefen.alsma.webrtc.call.stats;

import com.google.gson.annotations.SerializedName;

public class StatLevel implements Comparable<StatLevel> {

    @SerializedName("isSpeaking")
    private final boolean mIsSpeaking;

    @SerializedName("timestamp")
    private final long mTimeOfChange;

    public StatLevel(boolean isSpeaking, long timeOfChange) {
        this.mIsSpeaking = isSpeaking;
        this.mTimeOfChange = timeOfChange;
    }

    public long getTimeOfChange() {
        return mTimeOfChange;
    }

    public boolean isSpeaking() {
        return mIsSpeaking;
    }

    /**
     * Speaking samples sort before silent ones, speaking oldest first and silent newest first;
     * when this timestamp is -1 and the other's is not, this sorts after it.
     */
    @Override
    public int compareTo(StatLevel another) {
        if (this.mTimeOfChange == -1 && another.mTimeOfChange != -1) {
            return 1;
        } else if (mIsSpeaking) {
            if (another.isSpeaking()) {
                return Long.compare(this.mTimeOfChange, another.mTimeOfChange);
            } else {
                return -1;
            }
        } else if (another.isSpeaking()) {
            return 1;
        } else {
            return Long.compare(this.mTimeOfChange, another.mTimeOfChange) * (-1);
        }
    }
}
