// Stand-in for toro's PlaybackInfo (toro is not served by any registry here): where a player was, so that it can
// resume there: the window (item) index and the position in it. A new one starts at the beginning.
package im.ene.toro.media;

public final class PlaybackInfo {

    private final int mResumeWindow;
    private final long mResumePosition;

    public PlaybackInfo() {
        // A new one resumes at position 0 here, while toro's PlaybackInfo starts with an unset
        // time and also carries a VolumeInfo, which this one lacks.
        this(-1, 0);
    }

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        mResumeWindow = resumeWindow;
        mResumePosition = resumePosition;
    }

    /** -1 when there is nothing to resume. */
    public int getResumeWindow() {
        return mResumeWindow;
    }

    /** In milliseconds. */
    public long getResumePosition() {
        return mResumePosition;
    }
}
