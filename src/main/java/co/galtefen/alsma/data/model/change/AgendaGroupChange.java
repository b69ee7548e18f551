/*
 * Carries one agenda group change: a group id, a schedule id and whether the group is being added.
 * To IChange consumers it always reports itself as a change, never as a create or a delete.
 */
package co.galtefen.alsma.data.model.change;

/**
 * Simple agenda group holder
 */
public class AgendaGroupChange implements IChange {

    private String parentId;
    private final String mScheduleId;
    private final boolean mAdd;

    public AgendaGroupChange(String id, String scheduleId, boolean add) {
        this.parentId = id;
        mScheduleId = scheduleId;
        mAdd = add;
    }

    public boolean isAdd() {
        return mAdd;
    }

    public String getScheduleId() {
        return mScheduleId;
    }

    public String getId() {
        return parentId;
    }

    @Override
    public boolean isCreate() {
        return false;
    }

    @Override
    public boolean isChange() {
        return true;
    }

    @Override
    public boolean isDelete() {
        return false;
    }
}
