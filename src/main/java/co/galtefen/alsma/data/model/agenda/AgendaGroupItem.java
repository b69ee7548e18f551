/*
 * Agenda entry that groups several agenda items into one row. Dates, level and parent id come from
 * the first grouped item, and those getters throw when the group is empty. The four position flags
 * are transient bindable state announced through BaseObservable. Most other agenda and clickable
 * members return fixed empty values. Equality covers the grouped list and the four flags.
 */
package co.galtefen.alsma.data.model.agenda;

import androidx.databinding.BaseObservable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AgendaGroupItem extends BaseObservable implements IItemAgendaItem {

    /**
     * Kept by reference from the constructor or setItems, so changes the caller makes to that list
     * show up here. It stays null until addItem or a setter supplies a list.
     */
    private List<IItemAgendaItem> items;
    /**
     * Transient flags hold the row's position in the displayed list and are not serialized with
     * the items.
     */
    private transient boolean firstInSection = false;
    private transient boolean firstInRoot = false;
    private transient boolean firstInLevel = false;
    private transient boolean lastInLevel = false;

    public AgendaGroupItem() {

    }

    public AgendaGroupItem(List<IItemAgendaItem> items) {

        this.items = items;
    }

    /**
     * Empties the current list in place, which also empties a list the caller passed in. A null
     * list is left null.
     */
    public void clearItems() {

        if (this.items != null) {
            this.items.clear();
        }
    }

    /**
     * Creates the list lazily, so a group built with the no-argument constructor can be filled one
     * item at a time.
     */
    public void addItem(IItemAgendaItem item) {

        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.add(item);
    }

    public void setItems(List<IItemAgendaItem> items) {
        this.items = items;
    }

    public List<IItemAgendaItem> getItems() {
        return items;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Override
    public String getFromDateString() {
        this.checkEmpty();
        // The group takes its date range from its first item alone, so a group whose items span
        // several days still reports the first item's strings.
        return items.get(0).getFromDateString();
    }

    @Override
    public String getToDateString() {
        this.checkEmpty();
        return items.get(0).getToDateString();
    }

    /**
     * Guards every getter that reads items.get(0). Without it an empty list would fail with an
     * index error instead of this message, and a null list with a NullPointerException.
     */
    private void checkEmpty() {
        if (this.items == null || this.items.isEmpty()) {
            throw new IllegalArgumentException("Group item is empty! " +
                    "Can't obtain start/end date or parent id");
        }
    }

    @Override
    public Calendar getFromDt() {
        this.checkEmpty();
        return items.get(0).getFromDt();
    }

    @Override
    public Calendar getToDt() {
        this.checkEmpty();
        return items.get(0).getToDt();
    }

    @Override
    public int getLevel() {
        this.checkEmpty();
        return items.get(0).getLevel();
    }

    @Override
    public boolean isFirstInSection() {
        return firstInSection;
    }

    @Override
    public void setFirstInSection(boolean firstInSection) {
        this.firstInSection = firstInSection;
        // Notifies with the BR id generated from the @Bindable getter in IItemAgendaItem, so bound
        // views refresh the section marker.
        this.notifyPropertyChanged(BR.firstInSection);
    }

    @Override
    public boolean isFirstInRoot() {
        return firstInRoot;
    }

    @Override
    public void setFirstInRoot(boolean firstInRoot) {
        this.firstInRoot = firstInRoot;
        this.notifyPropertyChanged(BR.firstInRoot);
    }

    @Override
    public boolean isFirstInLevel() {
        return firstInLevel;
    }

    @Override
    public void setFirstInLevel(boolean firstInLevel) {
        this.firstInLevel = firstInLevel;
        this.notifyPropertyChanged(BR.firstInLevel);
    }

    @Override
    public boolean isLastInLevel() {
        return lastInLevel;
    }

    @Override
    public void setLastInLevel(boolean lastInLevel) {
        this.lastInLevel = lastInLevel;
        this.notifyPropertyChanged(BR.lastInLevel);
    }

    @Override
    public boolean hasParent() {
        // A group always reports a parent and never children, while getParentId still comes from
        // the first item.
        return true;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public String getParentId() {
        this.checkEmpty();
        return items.get(0).getParentId();
    }

    /**
     * Also compares the transient flags, so the same items at a different position in the list
     * compare unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AgendaGroupItem that = (AgendaGroupItem) o;

        if (firstInSection != that.firstInSection) return false;
        if (firstInRoot != that.firstInRoot) return false;
        if (firstInLevel != that.firstInLevel) return false;
        if (lastInLevel != that.lastInLevel) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = items != null ? items.hashCode() : 0;
        result = 31 * result + (firstInSection ? 1 : 0);
        result = 31 * result + (firstInRoot ? 1 : 0);
        result = 31 * result + (firstInLevel ? 1 : 0);
        result = 31 * result + (lastInLevel ? 1 : 0);
        return result;
    }

    /*-------------- everything else we don't implement ---------------*/

    @Override
    public ClickReaction getClickReaction() {
        return null;
    }

    @Override
    public JsonElement getContext() {
        return null;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

    @Override
    public String getScheduleItemId() {
        return null;
    }

    @Override
    public void setScheduleItemId(String scheduleItemId) {

    }

    @Override
    public double lat() {
        return 0;
    }

    @Override
    public double lon() {
        return 0;
    }

    @Override
    public boolean hasCoordinates() {
        return false;
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Returns an empty string, not null like the other identifiers here.
     */
    @Override
    public String getId() {
        return "";
    }

    @Override
    public String getItemId() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getImageId() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public void setLevelRelative(int level) {

    }

    @Override
    public int getLevelRelative() {
        // Always 1, and setLevelRelative ignores its argument, so the relative level of a group
        // cannot change.
        return 1;
    }

    @Override
    public boolean isGroupChildren() {
        return true;
    }

    @Override
    public boolean isThreadRoot() {
        return false;
    }

    @Override
    public String getBrief() {
        return null;
    }

    @Override
    public List<StructuredListItem> getSpeakers() {
        return null;
    }

    @Override
    public String getSlogan() {
        return null;
    }

    @Override
    public Float getRate() {
        return null;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public List<AlsmaActivity> getActivities() {
        return null;
    }
}
