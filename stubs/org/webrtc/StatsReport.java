// Stand-in for WebRTC's org.webrtc.StatsReport (the served build's engine doesn't load on this host): one legacy
// stats report, its type ("ssrc" for a sender) and named values.
package org.webrtc;

/**
 * The library's report also carries an id and a timestamp; this stub has neither.
 */
public class StatsReport {

    public static class Value {
        public final String name;
        public final String value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final String type;
    public final Value[] values;

    public StatsReport(String type, Value[] values) {
        this.type = type;
        this.values = values;
    }
}
