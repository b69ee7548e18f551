/*
 * Extends the context request model with a network name read from network_name, so a context
 * returned by the server can be used wherever a request context is expected. The setter lets
 * client code fill in or replace the name.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.request.models.ContextModelRequest;

import com.google.gson.annotations.SerializedName;

/**
 * The context a response puts the app in ("current_state_context", "view_cache_contexts"): the
 * fields of a context request plus the network's name. Two contexts are the same context when
 * their request fields match.
 */
public class ContextModelResponse extends ContextModelRequest {

    @SerializedName("network_name")
    private String networkName;

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }
}
