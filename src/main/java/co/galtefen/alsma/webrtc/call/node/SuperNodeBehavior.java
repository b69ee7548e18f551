/*
 * Behavior of a super node: it records remote speaking events in the stats map shared with Node
 * and, every three seconds, builds a list of four user ids and sends it to all channels as a
 * topUsers message. The list starts with the speaking users ranked by StatLevel, then is topped up
 * from the previous round's list and finally from the connection ids Node provides. apply starts
 * the timer; stop cancels it and the pending Rx subscription.
 */
package co.galtefen.alsma.webrtc.call.node;

import androidx.core.util.Pair;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelPublisher;
import co.galtefen.alsma.webrtc.call.stats.StatLevel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class SuperNodeBehavior implements INodeBehavior {

	private final IDataChannelPublisher mDataPublisher;
	private Node mNode;
	private Map<String, StatLevel> mLevels = new ConcurrentHashMap<>();
	private Timer mTimer;
	private List<Pair<String, StatLevel>> mPreviousTop = new CopyOnWriteArrayList<>();
	private Subscription mUpdate;

	SuperNodeBehavior(final IDataChannelPublisher dataPublisher, final Map<String, StatLevel> stats) {
		mDataPublisher = dataPublisher;
		mLevels = stats;
	}

	/**
	 * Collects the speaking state of remote users; the loudest four are
	 * periodically published to everyone.
	 */

	@Override
	public void onMessageFromChannel(String remoteId, DataChannelMessage message) {
		if (message == null || message.getType() == DataChannelMessage.Type.topUsers) {
			return;
		}
		// A message with a null type counts as not speaking.
		boolean ifSpeaking = message.getType() == DataChannelMessage.Type.speaking;
		StatLevel val = new StatLevel(ifSpeaking, SynergySDK.getCurrentTimeWithServerDiff());
		mLevels.put(remoteId, val);
	}

	@Override
	public void apply(final Node node) {
		mNode = node;
		mTimer = new Timer();
		// Runs first after 3000 ms and then every 3000 ms on the Timer's thread; each tick
		// unsubscribes the previous round before starting the next.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (mUpdate != null) {
					mUpdate.unsubscribe();
				}
				mUpdate = publishLoudest();
			}
		}, 3000, 3000);
	}

	@Override
	public void stop() {
		// mNode is cleared here; a timer tick that is already running then publishes nothing.
		mNode = null;
		mTimer.cancel();
		mTimer.purge();
		if (mUpdate != null && !mUpdate.isUnsubscribed()) {
			mUpdate.unsubscribe();
			mUpdate = null;
		}
	}

	private Observable<ArrayList<Pair<String, StatLevel>>> updateLoudestFour() {
		final Node node = mNode;
		if (node == null) {
			return Observable.empty();
		}
		// The connection ids are read now, on the timer thread, while the level ranking runs later
		// on the computation scheduler.
		List<String> idsSorted = node.getIdsSorted();

		return Observable.just(mLevels)
				.map(levels -> Stream.of(levels).filter(item -> item.getValue().isSpeaking())
						.sortBy(Map.Entry::getValue)
						.map(entry -> new Pair<>(entry.getKey(), entry.getValue()))
						.limit(4).<ArrayList<Pair<String, StatLevel>>>collect(ArrayList::new, ArrayList::add))
				.map(loudest -> {
					// Example: one user A speaking and previous top [A, B, C, D]: indices 0 to 2
					// are checked, A is already present, so B and C are added, giving three
					// entries; D is not reached.
					if (loudest.size() < 4) {
						int notSpeakingCount = 4 - loudest.size();
						if (notSpeakingCount > 0) {
							Stream.range(0, notSpeakingCount)
									.filter(i -> i < mPreviousTop.size())
									.filterNot(i -> Stream.of(loudest).filter(pair -> pair.first.equals(mPreviousTop.get(i).first)).findFirst().isPresent())
									.forEach(i -> loudest.add(mPreviousTop.get(i)));
						}
					}
					return loudest;
				})
				.map(loudest -> {
					// Remaining slots go to connection ids not yet listed, each with
					// StatLevel(false, -1).
					if (loudest.size() < 4) {
						int notSpeakingCount = 4 - loudest.size();
						if (notSpeakingCount > 0) {
							Stream.of(idsSorted).filterNot(id -> Stream.of(loudest)
									.filter(pair -> pair.first.equals(id))
									.findFirst().isPresent())
									.limit(notSpeakingCount)
									.forEach(id -> loudest.add(new Pair<>(id, new StatLevel(false, -1))));
						}
					}
					return loudest;
				})
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread());

	}

	private void publishLoudest(List<Pair<String, StatLevel>> loudestUsers) {
		List<String> ids = Stream.of(loudestUsers).map(e -> e.first).collect(ArrayList::new, ArrayList::add);
		DataChannelMessage message = new DataChannelMessage(DataChannelMessage.Type.topUsers, ids);
		mDataPublisher.publish(message);
	}

	private Subscription publishLoudest() {
		return updateLoudestFour()
				.subscribe(pairs -> {
					mPreviousTop.clear();
					mPreviousTop.addAll(pairs);
					// The previous top is replaced on every result, but the message is sent only
					// when four users were found, so rounds with fewer than four known users send
					// nothing.
					if (pairs.size() == 4)
						publishLoudest(pairs);
				}, Timber::e);

	}
}
