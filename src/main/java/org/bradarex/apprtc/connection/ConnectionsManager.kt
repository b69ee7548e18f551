/*
 * Registry of SinglePeerConnection objects keyed by remote id, backed by a ConcurrentHashMap so
 * calls from different threads need no extra locking.
 */
package org.bradarex.apprtc.connection

import java.util.concurrent.ConcurrentHashMap

class ConnectionsManager {
    private val connections: MutableMap<String, SinglePeerConnection> = ConcurrentHashMap()

    fun getConnection(remoteId: String) = connections[remoteId]

    fun addConnection(remoteId: String, connection: SinglePeerConnection) {
        connections[remoteId] = connection
    }

    fun removeConnection(remoteId: String) {
        connections.remove(remoteId)
    }

    /**
     * Returns a copied list that later map changes do not touch, whereas getIds returns the live
     * key view.
     */
    fun getConnections() = connections.values.toList()

    fun getIds() = connections.keys
}
