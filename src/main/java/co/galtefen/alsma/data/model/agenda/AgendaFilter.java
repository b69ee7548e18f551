/*
 * Filter item that holds at most one agenda date parameter and exposes it to data binding. Setting
 * or removing the parameter resets a cached list view and notifies listeners of the
 * filterParameters property through a delegated BaseObservable. The parameter itself is what goes
 * into the request. Names, id and bulk setting of parameters are not used.
 */
package co.galtefen.alsma.data.model.agenda;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.Collections;
import java.util.List;

/**
 * Model for containing one {@link AgendaFilterParameter} to pass to server request
 * to limit list of items to appropriate date/time time range
 *
 * @see IFilterItem
 */

public class AgendaFilter implements IFilterItem, Observable {

    /**
     * Observer registration is forwarded here, because the class implements Observable without
     * extending BaseObservable.
     */
    private transient final BaseObservable __observable = new BaseObservable();

    private AgendaFilterParameter item;
    /**
     * Cached list view of item. It must be nulled whenever item changes, or getFilterParameters
     * would return a stale list.
     */
    private transient List<IFilterParameter> asList;

    public void setParameter(AgendaFilterParameter parameter) {
        this.item = parameter;
        this.asList = null;
        // Every change to item must notify filterParameters so bound views refresh.
        __observable.notifyPropertyChanged(BR.filterParameters);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void setFilterParameters(List<IFilterParameter> filterParameters) {
    }

    @Override
    public List<IFilterParameter> getFilterParameters() {
        // With no parameter this returns an immutable empty list, and with one it returns an
        // immutable one-element list holding it.
        if (asList == null) {
            asList = item == null ? Collections.emptyList()
                    : Collections.singletonList(item);
        }

        return asList;
    }

    @Override
    public void addParameter(IFilterParameter val) {
        throw new IllegalArgumentException("Agenda filter doesn't support add parameter");
    }

    @Override
    public void removeParameter(IFilterParameter parameter) {
        // Compares by reference, so an equal but distinct parameter leaves the current one in
        // place and sends no notification.
        if (item == parameter) {
            item = null;
            asList = null;
            __observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    @Override
    public void removeAllParameters() {
        item = null;
        asList = null;
        __observable.notifyPropertyChanged(BR.filterParameters);
    }


    @Override
    public boolean hasValues() {
        // True only when a parameter is set; the cached list alone does not count as a value.
        return item != null;
    }

    /**
     * Returns null when no parameter is set.
     */
    @Override
    public IFilterRequestItem toRequestItem() {
        return item;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        __observable.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        __observable.removeOnPropertyChangedCallback(callback);
    }
}
