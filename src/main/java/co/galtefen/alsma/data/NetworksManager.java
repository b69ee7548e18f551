/*
 * Keeps an ordered list of networks persisted in Preferences: index 0 is the default network and
 * later entries are pushed on top as a stack, the top counting as current only when something sits
 * above the default. Every change is written back as the whole list through saveNetworks. The
 * constructor first discards networks stored under an older format version, then loads whatever
 * remains.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.utils.Preferences;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class NetworksManager
{
    private static final String KEY_NETWORKS = "networks_key";
    private static final String KEY_NETWORKS_VERSION = "networks_version";
    private static final int LATEST_VERSION = 1;

    private List<SynergyNetwork> mNetworks;

    NetworksManager()
    {
        // A missing version reads as -1, so a first run also counts as older than LATEST_VERSION
        // and starts from an empty list.
        int currentVersion = Preferences.getInteger(KEY_NETWORKS_VERSION, -1);

        if (currentVersion < LATEST_VERSION)
        {
            Preferences.clear(KEY_NETWORKS);
            Preferences.saveInteger(KEY_NETWORKS_VERSION, LATEST_VERSION);
        }

        List<SynergyNetwork> networks = getNetworks();

        if (networks == null)
        {
            networks = new ArrayList<>();
        }

        mNetworks = networks;
    }

    public void addNetwork(String networkName, String networkId)
    {
        mNetworks.add(new SynergyNetwork(networkId, networkName));

        saveNetworks();
    }

    public SynergyNetwork getCurrentNetwork()
    {
        final SynergyNetwork network;

        // With a single entry that entry is the default, so there is no current network and null
        // is returned.
        if (mNetworks.size() > 1)
        {
            network = mNetworks.get(mNetworks.size() - 1);
        }
        else
        {
            network = null;
        }

        return network;
    }

    public SynergyNetwork getDefaultNetwork()
    {
        return mNetworks.size() > 0 ? mNetworks.get(0) : null;
    }

    public void updateCurrentNetwork(SynergyNetwork network)
    {
        SynergyNetwork currentNetwork = getCurrentNetwork();
        // The current network is edited in place, falling back to the default when nothing is
        // stacked; with an empty list nothing changes.
        currentNetwork = currentNetwork == null ? getDefaultNetwork() : currentNetwork;

        if (currentNetwork != null)
        {
            currentNetwork.setNetworkId(network.getNetworkId());
            currentNetwork.setNetworkName(network.getNetworkName());

            saveNetworks();
        }
    }

    public String getDefaultNetworkId()
    {
        return mNetworks.size() > 0 ? mNetworks.get(0).getNetworkId() : null;
    }

    public void popLastNetwork()
    {
        if (mNetworks.size() > 0)
        {
            mNetworks.remove(mNetworks.size() - 1);
            saveNetworks();
        }
    }

    public void clear()
    {
        List<SynergyNetwork> networks = new ArrayList<>();

        // Keeps the first entry only when more than one is stored; with a single entry the list
        // ends empty.
        if (mNetworks.size() > 1)
        {
            networks.add(mNetworks.get(0));
        }

        mNetworks = networks;

        saveNetworks();
    }

    private void saveNetworks()
    {
        Preferences.saveObject(KEY_NETWORKS, mNetworks);
    }

    private List<SynergyNetwork> getNetworks()
    {
        // The anonymous TypeToken subclass keeps the List<SynergyNetwork> element type so the
        // stored list is read back with typed elements; a null result, when nothing is stored, is
        // replaced by an empty list in the constructor.
        Type listType = new TypeToken<List<SynergyNetwork>>()
        {
        }.getType();

        return (List<SynergyNetwork>) Preferences.getObject(KEY_NETWORKS, listType);
    }
}
