/*
 * Immutable settings for one data channel, compared and copied by value.
 */
package org.bradarex.apprtc.connection

data class DataChannelParams(
        val ordered: Boolean,
        val maxRetransmitTimeMs: Int,
        val maxRetransmits: Int,
        val protocol: String,
        val negotiated: Boolean,
        val id: Int)
