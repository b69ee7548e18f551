/*
 * Adapts a FilterItem plus a from bound and a to bound into an IFilterItem for a date range
 * filter. toRequestItem sends the wrapped item's id with both bounds. The parameter list is always
 * empty, and its mutators and property callbacks do nothing.
 */
package co.galtefen.alsma.data.model.filter;

import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.Collections;
import java.util.List;

public class OutgoingDatePeriodFilterItem implements IFilterItem {
    private String mFromDt;
    private String mToDt;
    private FilterItem mItem;

    /**
     * item must be non-null, because getName and toRequestItem read from it; either bound may be
     * null.
     */
    public OutgoingDatePeriodFilterItem(FilterItem item, String fromDt, String toDt){
        mFromDt = fromDt;
        mToDt = toDt;
        mItem = item;
    }

    @Override
    public IFilterRequestItem toRequestItem() {
        return new FilterItem.FilterRequestItem(mItem.getId(), mFromDt, mToDt);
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
     * Needs both bounds: a range with only fromDt set reports no values.
     */
    public boolean hasValues(){ return mFromDt != null && mToDt != null; }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }
}
