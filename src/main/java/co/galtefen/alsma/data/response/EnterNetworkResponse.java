package co.galtefen.alsma.data.response;

/**
 * Reply of network_enter: the start view of the network entered.
 */
public class EnterNetworkResponse extends BaseResponse {
    private String view_id;

    public String getViewId() {
        return view_id;
    }

    /**
     * The network entered, as the reply's current context names it; null when the reply has no
     * context.
     */
    public String getNetworkName() {
        return current_state_context == null ? null : current_state_context.getNetworkName();
    }

    public String getNetworkId() {
        return current_state_context == null ? null : current_state_context.getNetworkId();
    }
}
