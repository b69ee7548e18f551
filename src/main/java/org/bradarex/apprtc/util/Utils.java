/*
 * These helpers rewrite an SDP description as plain text. The text is split on CRLF into lines,
 * one line is rebuilt or inserted, and join puts CRLF back after every line, including the last.
 * preferCodec reorders the payload types on the first audio or video m-line, and setStartBitrate
 * adds a bitrate parameter to the fmtp line of the codec's first payload type. drainCandidates
 * hands the connection's queued remote ICE candidates to its native peer connection once that
 * connection exists.
 */
package org.bradarex.apprtc.util;

import android.util.Log;

import org.bradarex.apprtc.connection.SinglePeerConnection;
import org.webrtc.IceCandidate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SDP rewriting and candidate helpers shared by the peer connection classes.
 */
public final class Utils {
    private static final String TAG = "Utils";

    private Utils() {
    }

    /**
     * Adds the remote candidates that waited for the remote description and stops queueing.
     */
    public static void drainCandidates(SinglePeerConnection connection) {
        // A null queue means queueing has already stopped, so nothing happens. While the native
        // connection is still null the queue is kept intact for a later call.
        LinkedList<IceCandidate> queued = connection.getQueuedRemoteCandidates();
        if (queued == null || connection.getPeerConnection() == null) return;
        for (IceCandidate candidate : queued) {
            connection.getPeerConnection().addIceCandidate(candidate);
        }
        // The early return checks for this null, so a second call does nothing.
        connection.setQueuedRemoteCandidates(null);
    }

    /**
     * Moves the payload types of the codec to the front of the audio or video m-line, so the
     * codec is the preferred one. The SDP is returned unchanged when the line or codec is absent.
     */
    public static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        String[] lines = sdpDescription.split("\r\n");
        String mediaPrefix = isAudio ? "m=audio " : "m=video ";
        int mLineIndex = -1;
        // Only the first m-line of that media kind is changed; later sections of the same kind
        // keep their order.
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(mediaPrefix)) {
                mLineIndex = i;
                break;
            }
        }
        if (mLineIndex == -1) {
            Log.w(TAG, "No " + mediaPrefix + "line, so can't prefer " + codec);
            return sdpDescription;
        }
        // Payload types of the codec, from lines such as "a=rtpmap:111 opus/48000/2".
        List<String> codecTypes = new ArrayList<>();
        // Pattern.quote keeps the codec name literal, and the rest of the line must be one or more
        // /number fields. So "a=rtpmap:111 opus/48000/2" matches, but a line with other text after
        // the clock rate does not.
        Pattern rtpmap = Pattern.compile("^a=rtpmap:(\\d+) " + Pattern.quote(codec) + "(/\\d+)+[\r]?$");
        for (String line : lines) {
            Matcher matcher = rtpmap.matcher(line);
            if (matcher.matches()) codecTypes.add(matcher.group(1));
        }
        if (codecTypes.isEmpty()) {
            Log.w(TAG, "No payload types with name " + codec);
            return sdpDescription;
        }
        // "m=<media> <port> <proto> <fmt> ...": the first three fields stay in place.
        String[] parts = lines[mLineIndex].split(" ");
        if (parts.length <= 3) {
            Log.e(TAG, "Wrong SDP media description format: " + lines[mLineIndex]);
            return sdpDescription;
        }
        // Worked example: with codec types [111], "m=audio 9 UDP/TLS/RTP/SAVPF 103 111 9" becomes
        // "m=audio 9 UDP/TLS/RTP/SAVPF 111 103 9". The codec's types come first, in SDP order, and
        // the remaining formats follow in their old order.
        StringBuilder newLine = new StringBuilder(parts[0] + " " + parts[1] + " " + parts[2]);
        for (String type : codecTypes) newLine.append(' ').append(type);
        for (int i = 3; i < parts.length; i++) {
            if (!codecTypes.contains(parts[i])) newLine.append(' ').append(parts[i]);
        }
        lines[mLineIndex] = newLine.toString();
        // join ends every line with CRLF, so the result ends with CRLF even when the input did
        // not.
        return join(lines);
    }

    /**
     * Sets the start bitrate of the codec: for video through x-google-start-bitrate (kbps), for
     * audio through maxaveragebitrate (bps), on its fmtp line, which is added when missing.
     */
    public static String setStartBitrate(String codec, boolean isVideoCodec, String sdpDescription, int bitrateKbps) {
        String[] lines = sdpDescription.split("\r\n");
        // Only the first rtpmap line for the codec is used. Its payload type selects the fmtp line
        // to change, and its index is where a new fmtp line is inserted.
        Pattern rtpmap = Pattern.compile("^a=rtpmap:(\\d+) " + Pattern.quote(codec) + "(/\\d+)+[\r]?$");
        int rtpmapLineIndex = -1;
        String codecRtpMap = null;
        for (int i = 0; i < lines.length; i++) {
            Matcher matcher = rtpmap.matcher(lines[i]);
            if (matcher.matches()) {
                codecRtpMap = matcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }
        if (codecRtpMap == null) {
            Log.w(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        // Video takes the value in kbps as given, but audio's parameter is in bits per second, so
        // 32 kbps becomes maxaveragebitrate=32000.
        String param = isVideoCodec
                ? "x-google-start-bitrate=" + bitrateKbps
                : "maxaveragebitrate=" + (bitrateKbps * 1000);
        String fmtpPrefix = "a=fmtp:" + codecRtpMap + " ";
        boolean found = false;
        for (int i = 0; i < lines.length; i++) {
            // The trailing space in the prefix keeps payload type 11 from matching the fmtp line
            // of type 111.
            if (lines[i].startsWith(fmtpPrefix)) {
                // The parameter is appended after "; ", so "a=fmtp:111 minptime=10" becomes
                // "a=fmtp:111 minptime=10; maxaveragebitrate=32000".
                lines[i] = lines[i] + "; " + param;
                found = true;
                break;
            }
        }
        if (found) return join(lines);
        List<String> withFmtp = new ArrayList<>();
        for (int i = 0; i < lines.length; i++) {
            withFmtp.add(lines[i]);
            // The new line goes right after the codec's rtpmap line, for example "a=fmtp:96
            // x-google-start-bitrate=1000".
            if (i == rtpmapLineIndex) withFmtp.add(fmtpPrefix + param);
        }
        return join(withFmtp.toArray(new String[0]));
    }

    private static String join(String[] lines) {
        StringBuilder result = new StringBuilder();
        for (String line : lines) result.append(line).append("\r\n");
        return result.toString();
    }
}
