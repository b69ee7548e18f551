/*
 * Holds the current call state in static fields shared across the process, and sends state changes
 * and a running call-duration label to registered listeners. updateState notifies every listener
 * first. It then starts a one-second ticker when the state becomes CALL, and stops it for any
 * other state or for null. The tick counter is reset only by clear, not when the ticker stops, so
 * a call that returns to CALL continues counting from its earlier value.
 */
package co.galtefen.alsma.webrtc.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CallStateHolder {

    /**
     * A plain ArrayList: listeners are notified in registration order, and the same listener can
     * be added twice.
     */
    private static List<ICallStateChangeListener> sListeners = new ArrayList<>();
    private static ICallView.State sState = null;

    private static Subscription sTimeSubscription;
    private static long sTime = 0;

    public static void addStateChangeListener(ICallStateChangeListener listener){
        sListeners.add(listener);
    }

    public static void removeStateChangeListener(ICallStateChangeListener listener){
        sListeners.remove(listener);
    }

    /**
     * Matches by identity, whereas removeStateChangeListener matches by equals.
     */
    public static boolean hasListener(ICallStateChangeListener listener) {
        for (int i = 0, size = sListeners.size(); i < size; i++) {
            if (sListeners.get(i) == listener) return true;
        }

        return false;
    }

    public static void updateState(ICallView.State state) {
        sState = state;

        for (ICallStateChangeListener listener : CallStateHolder.sListeners){
            listener.onStateChanged(sState);
        }

        if (sState == null){
            if (sTimeSubscription != null)
                sTimeSubscription.unsubscribe();
            return;
        }

        switch (sState){
            case CALL:
                // A ticker that is still running is kept, so repeated CALL updates neither start a
                // second timer nor double the count.
                if (sTimeSubscription != null && !sTimeSubscription.isUnsubscribed())
                    break;

                sTimeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onBackpressureBuffer()
                        .doOnNext(l -> {
                            // Runs on the main thread because of observeOn. For example, after 75
                            // ticks, listeners receive "01:15 ".
                            ++sTime;
                            for (ICallStateChangeListener listener : CallStateHolder.sListeners){
                                listener.onCallDurationChanged(parseTime(sTime));
                            }
                        })
                        .subscribe(integer -> {}, e -> Timber.e(e, "Error in time interval update"));

                break;
            default:
                if(sTimeSubscription != null)
                    sTimeSubscription.unsubscribe();
        }
    }

    /**
     * Resets state, stops the ticker, zeroes the counter and drops all listeners; unlike
     * updateState(null), it notifies no one.
     */
    public static void clear() {
        sState = null;
        if (sTimeSubscription != null)
            sTimeSubscription.unsubscribe();
        sTime = 0;
        sListeners.clear();
    }

    public static ICallView.State getState() {
        return sState;
    }

    private static String parseTime(Long aLong) {
        // Below one hour the result is mm:ss with a trailing space; from 3600 seconds it is
        // hh:mm:ss, so 3725 gives "01:02:05".
        if (aLong < TimeUnit.HOURS.toSeconds(1)){
            return String.format("%1$02d:%2$02d ", TimeUnit.SECONDS.toMinutes(aLong) % 60,
                                                    TimeUnit.SECONDS.toSeconds(aLong) % 60);
        } else {
            return String.format("%1$02d:%2$02d:%3$02d", TimeUnit.SECONDS.toHours(aLong) % 60,
                                                          TimeUnit.SECONDS.toMinutes(aLong) % 60,
                                                          TimeUnit.SECONDS.toSeconds(aLong) % 60);
        }
    }
}
