// Stand-in for WebRTC's org.webrtc.PeerConnection (the served build's engine, libjingle_peerconnection_so, is an
// Android native library that doesn't load on this host): one side of a call, with no media or network transport.
// It writes the SDP offers and answers (a media section for each transceiver and one for the data channels, the
// answer's sections following the offer's), keeps the signalling state as the offer/answer steps move it, gathers a
// host candidate on a UDP port of this machine's loopback, and once both descriptions are set reports itself
// connected: it hands the tracks the remote side sends to the observer, and opens the data channels (announcing the
// one a remote offer brings). Its observer and SDP callbacks run on the factory's signalling thread.
package org.webrtc;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.MediaStreamTrack.MediaType;
import org.webrtc.RtpTransceiver.RtpTransceiverDirection;

public class PeerConnection {

    public enum SignalingState {
        STABLE,
        HAVE_LOCAL_OFFER,
        HAVE_REMOTE_OFFER,
        CLOSED
    }

    public enum IceConnectionState {
        NEW,
        CHECKING,
        CONNECTED,
        COMPLETED,
        FAILED,
        DISCONNECTED,
        CLOSED
    }

    public enum IceGatheringState {
        NEW,
        GATHERING
    }

    public enum TcpCandidatePolicy {
        ENABLED
    }

    public enum BundlePolicy {
        MAXBUNDLE
    }

    public enum RtcpMuxPolicy {
        REQUIRE
    }

    public enum ContinualGatheringPolicy {
        GATHER_CONTINUALLY
    }

    public enum KeyType {
        ECDSA
    }

    public enum SdpSemantics {
        UNIFIED_PLAN
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        void onTrack(RtpTransceiver transceiver);
    }

    /** A STUN or TURN server; this stand-in gathers host candidates only, so none is asked or kept. */
    public static class IceServer {
        private IceServer() {
        }

        public static Builder builder(String url) {
            return new Builder();
        }

        public static class Builder {
            private Builder() {
            }

            public Builder setUsername(String username) {
                return this;
            }

            public Builder setPassword(String password) {
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer();
            }
        }
    }

    /** The connection's settings as the app sets them; it gathers continually, so its gathering never completes. */
    public static class RTCConfiguration {
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;
        public SdpSemantics sdpSemantics;

        public RTCConfiguration(List<IceServer> iceServers) {
        }
    }

    /** One media section of a description: its kind, mid, direction (as its writer sends) and codecs. */
    private static final class Section {
        final String kind;
        String mid;
        RtpTransceiverDirection direction = RtpTransceiverDirection.SEND_RECV;
        final List<String> codecs = new ArrayList<>();

        Section(String kind, String mid) {
            this.kind = kind;
            this.mid = mid;
        }
    }

    private static final String[] AUDIO_CODECS = {"111 opus/48000/2", "103 ISAC/16000"};
    private static final String[] VIDEO_CODECS = {"96 VP8/90000", "98 VP9/90000", "100 H264/90000"};
    private static final String[] DIRECTIONS = {"sendrecv", "sendonly", "recvonly", "inactive"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final long sessionId = RANDOM.nextLong() & Long.MAX_VALUE;
    private final String iceUfrag = token(4);
    private final String icePwd = token(24);
    private final List<RtpTransceiver> transceivers = new CopyOnWriteArrayList<>();
    private final List<DataChannel> dataChannels = new CopyOnWriteArrayList<>();
    /** The media sections' mids in their order in the descriptions. */
    private final List<String> mids = new ArrayList<>();
    private String applicationMid;
    private List<Section> localSections;
    private List<Section> remoteSections;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private int sdpVersion;
    private DatagramSocket socket;
    private volatile boolean disposed;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    // ---- tracks and channels ----

    /** Refuses, as the engine does (its Java binding throws), a track this connection already sends. */
    public synchronized RtpSender addTrack(MediaStreamTrack track) {
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.sender.track() == track) throw new IllegalStateException("C++ addTrack failed.");
        }
        MediaType kind = "audio".equals(track.kind()) ? MediaType.MEDIA_TYPE_AUDIO : MediaType.MEDIA_TYPE_VIDEO;
        RtpSender sender = new RtpSender(token(8), track);
        RtpTransceiver unused = null;
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.mediaType == kind && transceiver.sender.track() == null) {
                unused = transceiver;
                break;
            }
        }
        if (unused == null) {
            transceivers.add(new RtpTransceiver(kind, RtpTransceiverDirection.SEND_RECV, sender, receiver(kind)));
        } else {
            unused.sender = sender;
            unused.direction = RtpTransceiverDirection.of(true, unused.direction.receives());
        }
        callback(observer::onRenegotiationNeeded);
        return sender;
    }

    public synchronized DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label, init.id);
        dataChannels.add(channel);
        callback(observer::onRenegotiationNeeded);
        return channel;
    }

    public List<RtpTransceiver> getTransceivers() {
        return new ArrayList<>(transceivers);
    }

    public List<RtpSender> getSenders() {
        List<RtpSender> senders = new ArrayList<>();
        for (RtpTransceiver transceiver : transceivers) senders.add(transceiver.sender);
        return senders;
    }

    public List<RtpReceiver> getReceivers() {
        List<RtpReceiver> receivers = new ArrayList<>();
        for (RtpTransceiver transceiver : transceivers) receivers.add(transceiver.receiver);
        return receivers;
    }

    // ---- offer and answer ----

    public synchronized void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (constraints != null && constraints.isMandatoryTrue("OfferToReceiveAudio")) receive(MediaType.MEDIA_TYPE_AUDIO);
        if (constraints != null && constraints.isMandatoryTrue("OfferToReceiveVideo")) receive(MediaType.MEDIA_TYPE_VIDEO);
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.mid == null) transceiver.mid = newMid();
        }
        if (applicationMid == null && !dataChannels.isEmpty()) applicationMid = newMid();
        StringBuilder sdp = header();
        for (String mid : mids) {
            if (mid.equals(applicationMid)) {
                application(sdp, mid);
                continue;
            }
            RtpTransceiver transceiver = transceiver(mid);
            media(sdp, transceiver, mid, transceiver.direction,
                    Arrays.asList(transceiver.mediaType == MediaType.MEDIA_TYPE_AUDIO ? AUDIO_CODECS : VIDEO_CODECS));
        }
        SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, sdp.toString());
        callback(() -> sdpObserver.onCreateSuccess(offer));
    }

    public synchronized void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            String state = String.valueOf(signalingState);
            callback(() -> sdpObserver.onCreateFailure("CreateAnswer called in wrong state: " + state));
            return;
        }
        StringBuilder sdp = header();
        for (Section offered : remoteSections) {
            if (offered.mid.equals(applicationMid)) {
                application(sdp, offered.mid);
                continue;
            }
            // the answer takes the offered codecs (both sides are this stand-in, with the same ones)
            RtpTransceiver transceiver = transceiver(offered.mid);
            RtpTransceiverDirection direction = RtpTransceiverDirection.of(
                    transceiver.direction.sends() && offered.direction.receives(),
                    transceiver.direction.receives() && offered.direction.sends());
            media(sdp, transceiver, offered.mid, direction, offered.codecs);
        }
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString());
        callback(() -> sdpObserver.onCreateSuccess(answer));
    }

    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        List<Section> sections = parse(sdp.description);
        SignalingState next = next(sdp.type, SignalingState.HAVE_LOCAL_OFFER, SignalingState.HAVE_REMOTE_OFFER);
        if (sections == null || next == null) {
            fail(sdpObserver, sections == null);
            return;
        }
        localSections = sections;
        setSignalingState(next);
        callback(sdpObserver::onSetSuccess);
        gather();
        if (next == SignalingState.STABLE) connect();
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        List<Section> sections = parse(sdp.description);
        SignalingState next = next(sdp.type, SignalingState.HAVE_REMOTE_OFFER, SignalingState.HAVE_LOCAL_OFFER);
        if (sections == null || next == null) {
            fail(sdpObserver, sections == null);
            return;
        }
        remoteSections = sections;
        if (sdp.type == SessionDescription.Type.OFFER) takeOffered(sections);
        setSignalingState(next);
        callback(sdpObserver::onSetSuccess);
        if (next == SignalingState.STABLE) connect();
    }

    /** The state a description moves to: an offer from stable, an answer from an offer made by the other side. */
    private SignalingState next(SessionDescription.Type type, SignalingState offered, SignalingState answering) {
        if (disposed) return null;
        if (type == SessionDescription.Type.OFFER) {
            return signalingState == SignalingState.STABLE || signalingState == offered ? offered : null;
        }
        return signalingState == answering ? SignalingState.STABLE : null;
    }

    private void fail(SdpObserver sdpObserver, boolean unparsed) {
        String error = unparsed ? "Failed to parse SessionDescription." : "Called in wrong state: " + signalingState;
        callback(() -> sdpObserver.onSetFailure(error));
    }

    /** A remote offer's media sections go to the transceivers of their kind without one, or to new receiving ones. */
    private void takeOffered(List<Section> sections) {
        for (Section section : sections) {
            MediaType kind = section.kind.equals("audio") ? MediaType.MEDIA_TYPE_AUDIO
                    : section.kind.equals("video") ? MediaType.MEDIA_TYPE_VIDEO : null;
            if (!mids.contains(section.mid)) mids.add(section.mid);
            if (section.kind.equals("application")) applicationMid = section.mid;
            if (kind == null || transceiver(section.mid) != null) continue;
            RtpTransceiver free = null;
            for (RtpTransceiver transceiver : transceivers) {
                if (transceiver.mediaType == kind && transceiver.mid == null) {
                    free = transceiver;
                    break;
                }
            }
            if (free == null) {
                free = new RtpTransceiver(kind, RtpTransceiverDirection.RECV_ONLY, new RtpSender(token(8), null), receiver(kind));
                transceivers.add(free);
            }
            free.mid = section.mid;
        }
    }

    /**
     * Both descriptions are set: each section's direction is what they agree on, the tracks the remote side sends
     * go to the observer, ICE connects and the data channels open.
     */
    private void connect() {
        for (RtpTransceiver transceiver : transceivers) {
            Section local = section(localSections, transceiver.mid);
            Section remote = section(remoteSections, transceiver.mid);
            if (local == null || remote == null) continue;
            transceiver.currentDirection = RtpTransceiverDirection.of(
                    local.direction.sends() && remote.direction.receives(), local.direction.receives() && remote.direction.sends());
            // Tracks are announced only here, once both descriptions are set, while WebRTC raises
            // onTrack and onAddTrack as it applies the remote description, so an answering side
            // hears of them before it sets its own answer.
            if (transceiver.currentDirection.receives() && !transceiver.announced) {
                transceiver.announced = true;
                MediaStream[] streams = {new MediaStream()};
                callback(() -> observer.onAddTrack(transceiver.receiver, streams));
                callback(() -> observer.onTrack(transceiver));
            }
        }
        // ICE moves from NEW through CHECKING to CONNECTED at once, with no connectivity check,
        // and no later state but CLOSED on dispose is set; WebRTC also reports COMPLETED,
        // DISCONNECTED and FAILED as its checks go.
        if (iceConnectionState == IceConnectionState.NEW) {
            setIceConnectionState(IceConnectionState.CHECKING);
            setIceConnectionState(IceConnectionState.CONNECTED);
            callback(() -> observer.onIceConnectionReceivingChange(true));
        }
        if (section(remoteSections, applicationMid) == null) return;
        if (dataChannels.isEmpty()) {
            // The descriptions carry no channel label or id here, so the announced channel gets an
            // empty label and id -1, and only one is announced; WebRTC gives each channel the
            // other side opens its own label and id.
            DataChannel announced = new DataChannel("", -1);
            dataChannels.add(announced);
            callback(() -> observer.onDataChannel(announced));
        }
        for (DataChannel channel : dataChannels) callback(() -> channel.setState(DataChannel.State.OPEN));
    }

    // ---- ICE ----

    private void gather() {
        if (iceGatheringState != IceGatheringState.NEW || localSections.isEmpty()) return;
        setIceGatheringState(IceGatheringState.GATHERING);
        // Only this one loopback candidate is gathered here, while WebRTC gathers host candidates
        // on the device's interfaces and, with STUN or TURN servers, reflexive and relay ones too.
        String candidate = candidate();
        if (candidate != null) {
            IceCandidate host = new IceCandidate(localSections.get(0).mid, 0, candidate);
            callback(() -> observer.onIceCandidate(host));
        }
    }

    /** This side's host candidate: a UDP port of its own on the loopback; null when none can be had. */
    private String candidate() {
        if (socket == null) {
            try {
                socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            } catch (SocketException e) {
                return null;
            }
        }
        return "candidate:1 1 udp 2122260223 127.0.0.1 " + socket.getLocalPort() + " typ host generation 0 ufrag " + iceUfrag;
    }

    /** Takes a candidate of the remote side (there is no transport to check it on); false before its description is set. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        return !disposed && remoteSections != null;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        // Nothing is removed here and the answer is always true, while WebRTC drops the listed
        // candidates from its checks.
        return true;
    }

    // ---- states, stats, end ----

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public synchronized IceGatheringState iceGatheringState() {
        return iceGatheringState;
    }

    /** A legacy "ssrc" report for each sent audio track, with its input level: 0, as nothing is recorded. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        List<StatsReport> reports = new ArrayList<>();
        // The track argument is ignored, so a report comes for every sent audio track, while
        // WebRTC narrows the reports to the given track when one is passed.
        for (RtpTransceiver transceiver : transceivers) {
            if (!(transceiver.sender.track() instanceof AudioTrack)) continue;
            reports.add(new StatsReport("ssrc", new StatsReport.Value[]{new StatsReport.Value("audioInputLevel", "0")}));
        }
        StatsReport[] all = reports.toArray(new StatsReport[0]);
        callback(() -> statsObserver.onComplete(all));
        return true;
    }

    /** Ends the connection; the observer is told nothing more. */
    public synchronized void dispose() {
        disposed = true;
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        if (socket != null) socket.close();
        for (DataChannel channel : dataChannels) channel.dispose();
    }

    // ---- helpers ----

    private void callback(Runnable callback) {
        factory.onSignalingThread(() -> {
            if (!disposed) callback.run();
        });
    }

    private void setSignalingState(SignalingState state) {
        if (signalingState == state) return;
        signalingState = state;
        callback(() -> observer.onSignalingChange(state));
    }

    private void setIceConnectionState(IceConnectionState state) {
        iceConnectionState = state;
        callback(() -> observer.onIceConnectionChange(state));
    }

    private void setIceGatheringState(IceGatheringState state) {
        iceGatheringState = state;
        callback(() -> observer.onIceGatheringChange(state));
    }

    /** A transceiver that receives the kind, made when there is none (an offer's OfferToReceive constraint). */
    private void receive(MediaType kind) {
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.mediaType == kind && transceiver.direction.receives()) return;
        }
        transceivers.add(new RtpTransceiver(kind, RtpTransceiverDirection.RECV_ONLY, new RtpSender(token(8), null), receiver(kind)));
    }

    private static RtpReceiver receiver(MediaType kind) {
        return new RtpReceiver(token(8), kind == MediaType.MEDIA_TYPE_AUDIO ? new AudioTrack(token(8)) : new VideoTrack(token(8)));
    }

    private RtpTransceiver transceiver(String mid) {
        for (RtpTransceiver transceiver : transceivers) {
            if (mid.equals(transceiver.mid)) return transceiver;
        }
        return null;
    }

    private String newMid() {
        int mid = 0;
        while (mids.contains(String.valueOf(mid))) mid++;
        mids.add(String.valueOf(mid));
        return String.valueOf(mid);
    }

    private StringBuilder header() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(sessionId).append(' ').append(++sdpVersion)
                .append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE");
        for (String mid : mids) sdp.append(' ').append(mid);
        return sdp.append("\r\n");
    }

    private void media(StringBuilder sdp, RtpTransceiver transceiver, String mid, RtpTransceiverDirection direction, List<String> codecs) {
        sdp.append("m=").append(transceiver.mediaType == MediaType.MEDIA_TYPE_AUDIO ? "audio" : "video")
                .append(' ').append(port()).append(" UDP/TLS/RTP/SAVPF");
        for (String codec : codecs) sdp.append(' ').append(codec, 0, codec.indexOf(' '));
        transport(sdp.append("\r\n"), mid);
        sdp.append("a=").append(DIRECTIONS[direction.ordinal()]).append("\r\n");
        sdp.append("a=rtcp-mux\r\n");
        for (String codec : codecs) sdp.append("a=rtpmap:").append(codec).append("\r\n");
    }

    private void application(StringBuilder sdp, String mid) {
        sdp.append("m=application ").append(port()).append(" UDP/DTLS/SCTP webrtc-datachannel\r\n");
        transport(sdp, mid);
        sdp.append("a=sctp-port:5000\r\n");
    }

    private void transport(StringBuilder sdp, String mid) {
        // No a=fingerprint or a=setup line is written, so WebRTC's engine, which needs a DTLS
        // fingerprint by default, would refuse these descriptions; only this class's own parser
        // reads them.
        sdp.append("c=IN IP4 127.0.0.1\r\na=mid:").append(mid).append("\r\na=ice-ufrag:").append(iceUfrag)
                .append("\r\na=ice-pwd:").append(icePwd).append("\r\n");
        String candidate = candidate();
        if (candidate != null) sdp.append("a=").append(candidate).append("\r\n");
    }

    private int port() {
        return candidate() == null ? 9 : socket.getLocalPort();
    }

    /** The media sections of an SDP text; null when it is not one. */
    private static List<Section> parse(String description) {
        // Here any text that starts with "v=0" parses and unknown lines are skipped, while
        // WebRTC's parser checks every line and fails on malformed ones.
        if (description == null || !description.startsWith("v=0")) return null;
        List<Section> sections = new ArrayList<>();
        Section current = null;
        for (String line : description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                current = new Section(line.substring(2).split(" ")[0], String.valueOf(sections.size()));
                sections.add(current);
            } else if (current != null && line.startsWith("a=mid:")) {
                current.mid = line.substring(6).trim();
            } else if (current != null && line.startsWith("a=rtpmap:")) {
                current.codecs.add(line.substring(9).trim());
            } else if (current != null && line.startsWith("a=")) {
                for (int i = 0; i < DIRECTIONS.length; i++) {
                    if (line.substring(2).trim().equals(DIRECTIONS[i])) current.direction = RtpTransceiverDirection.values()[i];
                }
            }
        }
        return sections;
    }

    private static Section section(List<Section> sections, String mid) {
        if (sections == null || mid == null) return null;
        for (Section section : sections) {
            if (section.mid.equals(mid)) return section;
        }
        return null;
    }

    private static String token(int length) {
        String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) token.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return token.toString();
    }
}
