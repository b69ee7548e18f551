package co.galtefen.alsma.data.response;

/**
 * Reply of network_enter: the start view of the network entered.
 */
public class EnterNetworkResponse extends BaseResponse {
    private String view_id;

    public String getViewId() {
        return view_id;
    }
}
