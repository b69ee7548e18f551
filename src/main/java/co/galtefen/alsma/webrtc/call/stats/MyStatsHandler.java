/*
 * Turns periodic WebRTC stats reports into debounced speaking and not-speaking events for the
 * local user. The constructor registers handleStats with the client with an interval argument of
 * 100. Each report yields at most one StatLevel, added to a sliding window of the six newest
 * samples. Once the window is full, checkMyStats compares it against the current isSpeaking state
 * and calls the listener only when that state flips. dispose unregisters the callback and drops
 * the client, so later samples count as silent.
 */
package co.galtefen.alsma.webrtc.call.stats;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.bradarex.apprtc.connection.PeerConnectionClient;
import org.webrtc.StatsReport;

public class MyStatsHandler {
    public static final String AUDIO_INPUT_LEVEL = "audioInputLevel";
    public static final String TYPE = "ssrc";
    /**
     * Sliding window of samples with the oldest at index 0, capped at six by addMyStat.
     */
    private List<StatLevel> mMyStats = new ArrayList<>();
    /**
     * Last state reported to the listener, so each transition is reported once rather than on
     * every sample.
     */
    private boolean isSpeaking = false;
    private PeerConnectionClient mClient;
    private final IMyStatsChangeListener mListener;

    public interface IMyStatsChangeListener {
        void onStatsChanged(final StatLevel eventArgs);
    }

    public MyStatsHandler(PeerConnectionClient mClient, final IMyStatsChangeListener listener) {
        this.mClient = mClient;
        this.mListener = listener;
        // The constructor starts stats delivery at once, so handleStats can run before the caller
        // stores this handler.
        this.mClient.setMyStatsEvents(true, 100, this::handleStats);
    }

    private synchronized void handleStats(StatsReport[] reports) {
        // Takes only the first audioInputLevel value found in any ssrc report, so one report adds
        // at most one sample and a report without it adds none.
        Stream.of(reports)
                .filter(statsReport -> TYPE.equals(statsReport.type))
                .flatMap(statsReport -> Stream.of(statsReport.values))
                .filter(value -> (AUDIO_INPUT_LEVEL.equals(value.name)))
                .map(stat -> {
                    // Level 300 with the mic unmuted gives a speaking sample, while 250 or less, a
                    // locally muted mic or a disposed client all give silent samples; parseInt
                    // throws on a value that is not an integer.
                    boolean isSpeaking = Integer.parseInt(stat.value) > 250 && mClient != null && !mClient.isMutedLocally();
                    long time = System.currentTimeMillis();
                    return new StatLevel(isSpeaking, time);
                })
                .findFirst()
                .ifPresent(this::addMyStat);
    }

    /**
     * Appends and trims from the front so only the six newest samples remain, and evaluates only
     * once six are present.
     */
    private void addMyStat(StatLevel statLevel) {
        mMyStats.add(statLevel);
        if(mMyStats.size() > 6){
            while (mMyStats.size() > 6) { //remove oldest
                mMyStats.remove(0);
            }
        }
        if(mMyStats.size() == 6){
            checkMyStats();
        }
    }

    private void checkMyStats() {
        long speakingSampleCount = Stream.of(mMyStats).filter(StatLevel::isSpeaking).count();
        // Six silent samples end a speaking state; a single speaking sample in the window changes
        // nothing.
        if(speakingSampleCount == 0){
            // Looks like not speaking
            if(isSpeaking) {
                // If previously speaking
                isSpeaking = false;
                mListener.onStatsChanged(new StatLevel(false, System.currentTimeMillis()));
            }
        }else if(speakingSampleCount >= 2){ // Looks like started to speak
            // skip(3) keeps indexes 3 to 5, the three newest samples; for [T,T,F,F,F,T] the whole
            // window has 3 speaking but the newest three have 1, so no start event fires.
            speakingSampleCount = Stream.of(mMyStats).skip(3).filter(StatLevel::isSpeaking).count();
            if(speakingSampleCount >= 2){ // Probably spoke during last 3 samples
                if(!isSpeaking){
                    isSpeaking = true;
                    mListener.onStatsChanged(new StatLevel(true, System.currentTimeMillis()));

                }
            }
        }
    }

    public StatLevel getLatestStats() {
        // Returns the newest sample, or null before the first one arrives.
        return mMyStats.isEmpty() ? null : mMyStats.get(mMyStats.size() - 1);
    }

    public void dispose() {
        mClient.setMyStatsEvents(false, 100, null);
        mClient = null;
    }
}
