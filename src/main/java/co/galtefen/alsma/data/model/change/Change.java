/*
 * Records the outcome of a data operation as one of three type codes (nothing, an update or a
 * deletion), plus the affected item id and the submit response, both wrapped in Optional.
 * Instances come only from the none, change and delete factories, because the constructor is
 * private.
 */
package co.galtefen.alsma.data.model.change;

import co.galtefen.alsma.data.response.SubmitResponse;

import com.annimon.stream.Optional;

/**
 * Class to transfer info about data change including created/changed data obj object id and submit response data
 */
public class Change implements IChange {
    private static final int NO_CHANGE = 0;
    private static final int CHANGE = 1;
    private static final int DELETE = 2;

    private int type = NO_CHANGE;
    private Optional<String> changedItemId;
    private Optional<SubmitResponse> dataResponse;

    /**
     * Null arguments become empty Optionals, so the getters never return null; delete always
     * leaves the response empty.
     */
    private Change(int type, String changedItemId, SubmitResponse dataResponse) {
        this.type = type;
        this.changedItemId = Optional.ofNullable(changedItemId);
        this.dataResponse = Optional.ofNullable(dataResponse);
    }

    public Optional<String> getChangedItemId() {
        return changedItemId;
    }

    public Optional<SubmitResponse> getDataResponse() {
        return dataResponse;
    }

    /**
     * No factory produces a creation, so this is always false.
     */
    @Override
    public boolean isCreate() {
        return false;
    }

    @Override
    public boolean isChange() {
        return type == CHANGE;
    }

    @Override
    public boolean isDelete() {
        return type == DELETE;
    }

    public static Change none() {
        return new Change(NO_CHANGE, null, null);
    }

    public static Change change(String changedItemId, SubmitResponse dataResponse) {
        return new Change(CHANGE, changedItemId, dataResponse);
    }

    public static Change delete(String changedItemId) {
        return new Change(DELETE, changedItemId, null);
    }
}
