/*
 * Is a list of structured items, filled from the list given to the constructor, that also carries
 * an optional network id, null until setNetworkId is called; implementing IErrorData lets it be
 * passed where error data is expected.
 */
package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.error.data.IErrorData;

import java.util.ArrayList;
import java.util.List;

public class MultipleAccountsData extends ArrayList<StructuredListItem> implements IErrorData {

    public static final String ID = "accounts";

    private String mNetworkId = null;

    public MultipleAccountsData(List<StructuredListItem> items) {
        super();
        addAll(items);
    }

    public String getNetworkId() {
        return mNetworkId;
    }

    public void setNetworkId(String aNetworkId) {
        mNetworkId = aNetworkId;
    }

}
