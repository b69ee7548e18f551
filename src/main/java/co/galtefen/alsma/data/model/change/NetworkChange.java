/*
 * A settings change that also carries the id of the network it concerns.
 */
package co.galtefen.alsma.data.model.change;

public class NetworkChange extends AppSettingsChange {
    private String mNetworkId;

    public NetworkChange(String networkId) {
        mNetworkId = networkId;
    }

    public String getNetworkId() {
        return mNetworkId;
    }
}
