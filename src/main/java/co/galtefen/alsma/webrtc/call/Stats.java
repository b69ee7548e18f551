/*
 * Holds one audio level reading for a peer; a null remote id stands for the local user, which is
 * what isMe checks.
 */
package co.galtefen.alsma.webrtc.call;

@Deprecated
public class Stats {
    private int mAudioLevel;
    private String remoteId;

    public Stats(String remoteId, int audioLevel) {
        this.mAudioLevel = audioLevel;
        this.remoteId = remoteId;
    }

    public int getAudioLevel() {
        return mAudioLevel;
    }

    public boolean isMe() {
        return remoteId == null;
    }

    public String getRemoteId() {
        return remoteId;
    }
}
