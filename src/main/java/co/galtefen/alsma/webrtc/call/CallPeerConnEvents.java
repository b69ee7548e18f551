/*
 * Receives peer-connection events for streams and forwards them to a ConnectionEventsRouter on the
 * main thread. Each callback posts its work through a Handler bound to the main Looper, so router
 * calls and connection lookups run there whichever thread raised the event. Local SDP and ICE
 * candidates go out through the signaling client of the connection the router returns for an id.
 * State changes and errors are passed to the router unchanged. After sending a local description,
 * the configured maximum video bitrate is also applied.
 */
package co.galtefen.alsma.webrtc.call;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import co.galtefen.alsma.webrtc.connection.CallSingleConnection;

import org.bradarex.apprtc.PeerConnectionEvents;
import org.bradarex.apprtc.connection.ConnectionParams;
import org.bradarex.apprtc.connection.PeerConnectionClient;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

import timber.log.Timber;

public class CallPeerConnEvents implements PeerConnectionEvents {

	private static final String TAG = "CallPeerConnEvents";
	private ConnectionEventsRouter mRouter;
	private ConnectionParams mPeerConnectionParameters;
	private PeerConnectionClient mPeerConnectionClient;
	/**
	 * Bound to the main Looper, so every posted lambda runs on the main thread and each callback
	 * returns without waiting for that work.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Implemented by the call owner. It looks up connections by stream id, gives the call start
	 * time used for delay logging, and receives the forwarded peer state changes.
	 */
	public interface ConnectionEventsRouter {
		CallSingleConnection getConnection(String synergyStreamId);

		long getCallStartedTime();

		void reportError(String synergyStreamId, String remoteId, String error);

		void onPeerConnected(String synergyStreamId, String remoteId);

		void reportError(String synergyStreamId, String description);

		void onPeerDisconnected(String synergyStreamId, String remoteId);

		void onConnectionClosed(String synergyStreamId, String remoteId);

		void onTrackUpdated(String remoteId);

		void onConnectionFullyEstablished(String synergyStreamId, String remoteId);
	}

	CallPeerConnEvents(PeerConnectionClient client, ConnectionParams parameters,
					   ConnectionEventsRouter eventsRouter) {
		mRouter = eventsRouter;
		mPeerConnectionParameters = parameters;
		mPeerConnectionClient = client;
	}

	@Override
	public void onLocalDescription(final String synergyStreamId, boolean isInitiator,
			final SessionDescription localDescription) {
		// Measured before posting, so the logged delay runs from call start to the moment the
		// description was produced. For example, a start at 1000 ms and a current time of 1450 ms
		// log delay=450ms.
		final long delta = System.currentTimeMillis() - mRouter.getCallStartedTime();
		mHandler.post(() -> {
			CallSingleConnection connection = mRouter.getConnection(synergyStreamId);
			if (connection != null) {
				Log.d(TAG, "Sending " + localDescription.type + ", delay=" + delta + "ms");
				// An offer is sent only when the connection has signaling parameters and this side
				// is the initiator. In every other case, including null signaling parameters, the
				// description is sent as an answer.
				if (connection.getSignalingParameters() != null && isInitiator) {
					connection.getAppRTCClient().sendOfferSdp(localDescription);
				} else {
					connection.getAppRTCClient().sendAnswerSdp(localDescription);
				}
			}
			// This runs even when no connection is found for the stream. A limit of zero or below
			// leaves the bitrate untouched.
			if (mPeerConnectionParameters.getVideoMaxBitrate() > 0) {
				Log.d(TAG, "Set video maximum bitrate: " + mPeerConnectionParameters.getVideoMaxBitrate());
				mPeerConnectionClient.setVideoMaxBitrate(synergyStreamId, mPeerConnectionParameters.getVideoMaxBitrate());
			}
		});
	}

	@Override
	public void onIceCandidate(final String synergyStreamId, final IceCandidate candidate) {
		mHandler.post(() -> {
			CallSingleConnection connection = mRouter.getConnection(synergyStreamId);
			// Candidates that arrive when the router has no connection for the stream are dropped.
			if (connection == null) return;
			connection.getAppRTCClient().sendLocalIceCandidate(candidate);
		});
	}

	@Override
	public void onIceCandidatesRemoved(final String synergyStreamId, final String idString, final IceCandidate[] candidates) {
		mHandler.post(() -> {
			// The connection is looked up by idString here, whereas onIceCandidate looks it up by
			// the stream id.
			CallSingleConnection connection = mRouter.getConnection(idString);
			if (connection == null) return;
			connection.getAppRTCClient().sendLocalIceCandidateRemovals(candidates);
		});
	}

	@Override
	public void onIceConnected(final String synergyStreamId, String idString) {
		mHandler.post(() -> mRouter.onPeerConnected(synergyStreamId, idString));
	}

	@Override
	public void onIceDisconnected(final String synergyStreamId, final String idString) {
		mHandler.post(() -> mRouter.onPeerDisconnected(synergyStreamId, idString));
	}

	@Override
	public void onConnectionClosed(final String synergyStreamId, String idString) {
		mHandler.post(() -> mRouter.onConnectionClosed(synergyStreamId, idString));
	}

	@Override
	public void onPeerConnectionStatsReady(String id, StatsReport[] reports) {
		// Stats reports are only logged with their id, and their contents are not forwarded.
		Timber.d("STATS: stats for id: %s", id);
	}

	@Override
	public void onPeerConnectionError(final String synergyStreamId, String idString, String description) {
		// Forwards to the three-argument reportError, keeping the remote peer id.
		mHandler.post(() -> mRouter.reportError(synergyStreamId, idString, description));
	}


	@Override
	public void onPeerConnectionError(final String synergyStreamId, String error) {
		// Forwards to the two-argument reportError, since no peer id is passed in here.
		mHandler.post(() -> mRouter.reportError(synergyStreamId, error));
	}

	@Override
	public void onPeerConnectionClosed() {

	}

	@Override
	public void onTrackChange(String streamId) {
		mHandler.post(() -> mRouter.onTrackUpdated(streamId));
	}

	@Override
	public void onConnectionCompleted(final String synergyStreamId, String idString) {
		mHandler.post(() -> mRouter.onConnectionFullyEstablished(synergyStreamId, idString));
	}

}
