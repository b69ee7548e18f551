/*
 * Contract for rows shown in the agenda list, combining click, schedule, coordinate, image and
 * identity interfaces with data binding. Getters marked @Bindable get generated BR ids, which
 * implementations pass to notifyPropertyChanged from the matching setters. Every implementation
 * reports the DATA_ITEM adapter type unless it overrides the default.
 */
package co.galtefen.alsma.data.model.agenda;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

import java.util.List;

/**
 * Base interface for items that can be displayed in Agenda.
 */

public interface IItemAgendaItem extends Observable, IClickable, ISchedulable,
        ICoordinatable, IImaginable, IIdentifiable, AdapterDataItem {


    int getLevel();

    /**
     * The four position flags are written by their setters and observed by bound views, so a
     * setter that skips notification leaves the view stale.
     */
    @Bindable
    boolean isFirstInSection();

    void setFirstInSection(boolean firstInSection);

    @Bindable
    boolean isFirstInRoot();

    void setFirstInRoot(boolean firstInRoot);

    @Bindable
    boolean isFirstInLevel();

    void setFirstInLevel(boolean firstInLevel);

    @Bindable
    boolean isLastInLevel();

    void setLastInLevel(boolean lastInLevel);

    boolean hasParent();

    boolean hasChildren();

    String getParentId();

    @Bindable
    int getLevelRelative();

    void setLevelRelative(int level);

    boolean isGroupChildren();

    boolean isThreadRoot();

    String getSlogan();

    Float getRate();

    String getDescription();

    String getBrief();

    List<AlsmaActivity> getActivities();

    List<StructuredListItem> getSpeakers();

    @Override
    default AdapterDataItem.Type getAdapterDataItemType() {
        return Type.DATA_ITEM;
    }
}
