/*
 * Turns legacy WebRTC stats reports, keyed by peer id, into Stats objects that hold each peer's
 * audioOutputLevel from ssrc reports. Each parseStats call starts its own asynchronous pipeline
 * and keeps its subscription, so clear can cancel all of them at once. clear also drops the
 * listener.
 */
package co.galtefen.alsma.webrtc.call;

import java.util.ArrayList;
import java.util.Map;

import org.webrtc.StatsReport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@Deprecated
class StatsHandler {

    public static final String TYPE = "ssrc";
    public static final String AUDIO_OUTPUT_LEVEL = "audioOutputLevel";
    public static final String AUDIO_INPUT_LEVEL = "audioInputLevel";
    private CompositeSubscription mSubs = new CompositeSubscription();

    private ITopUsersReportListener mListener;

    synchronized void parseStats(Map<String, StatsReport[]> mapSetStatsReports) {
        mSubs.add(createStats(mapSetStatsReports));
    }

    public void setStatReportsListener(ITopUsersReportListener listener) {
        mListener = listener;
    }

    private Subscription createStats(Map<String, StatsReport[]> mapSetStatsReports) {

        Timber.d("stats size: %d", mapSetStatsReports.size());
        return Observable.from(mapSetStatsReports.entrySet())
                .subscribeOn(Schedulers.computation())
                .flatMap(entry ->
                        getStatsFromMap(entry.getKey(), entry.getValue()))
                .doOnNext(stats -> {
                    Timber.d("Done parsing set for %s with audio level: %d", stats.getRemoteId(), stats.getAudioLevel());
                })
                .collect(ArrayList::new, ArrayList::add)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(statsList -> {

                }, Timber::e);

    }

    /**
     * For one peer id, keeps reports of type ssrc, walks their name/value pairs and emits a Stats
     * for each audioOutputLevel value. For example, the value "1200" becomes Stats(key, 1200). A
     * non-numeric value makes parseInt throw, which ends the whole pipeline in Timber::e.
     */
    private Observable<Stats> getStatsFromMap(String key, StatsReport[] value) {
        return Observable.from(value)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(statsReport ->
                        TYPE.equals(statsReport.type))
                .flatMap(statsReport -> Observable.from(statsReport.values))
                .filter(stringStringValue -> AUDIO_OUTPUT_LEVEL.equals(stringStringValue.name))
                .map(stringStringValue -> new Stats(key, Integer.parseInt(stringStringValue.value)))
                .observeOn(AndroidSchedulers.mainThread());
    }


    void clear() {
        mSubs.clear();
        mListener = null;
    }
}
