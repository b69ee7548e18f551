/*
 * Adapts a FilterItem plus one chosen value into an IFilterItem for a single-date filter. The name
 * comes from the wrapped FilterItem, and toRequestItem pairs its id with the value. The parameter
 * mutators do nothing, and the parameter list is always empty.
 */
package co.galtefen.alsma.data.model.filter;

import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.Collections;
import java.util.List;

public class OutgoingDateFilterItem implements IFilterItem {
    private String mValue;
    private FilterItem mItem;

    /**
     * item must be non-null, because getName and toRequestItem dereference it; value may be null.
     */
    public OutgoingDateFilterItem(FilterItem item, String value){
        mValue = value;
        mItem = item;
    }

    @Override
    public IFilterRequestItem toRequestItem() {
        return new FilterItem.FilterRequestItem(mItem.getId(), mValue);
    }

    @Override
    public String getName() {
        return mItem.getName();
    }

    @Override
    public String getId() {
        return mItem.getName();
    }

    @Override
    public List<IFilterParameter> getFilterParameters() {
        return Collections.emptyList();
    }

    @Override
    public void setFilterParameters(List<IFilterParameter> parameters) {

    }

    @Override
    public void addParameter(IFilterParameter filterParameter) {

    }

    @Override
    public void removeParameter(IFilterParameter filterParameter) {

    }

    @Override
    public void removeAllParameters() {

    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * True once a value is set; an empty string still counts.
     */
    public boolean hasValues(){ return mValue != null; }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }
}
