/*
 * Its fields have no annotations, so the JSON keys must match the snake_case field names exactly.
 * Each getter returns null when its key is absent.
 */
package co.galtefen.alsma.data.response;

/**
 * Reply of network_enter: the network entered, with its start view.
 */
public class EnterNetworkResponse extends BaseResponse {
    private String view_id;
    private String network_id;
    private String network_name;

    public String getViewId() {
        return view_id;
    }

    public String getNetworkId() {
        return network_id;
    }

    public String getNetworkName() {
        return network_name;
    }
}
