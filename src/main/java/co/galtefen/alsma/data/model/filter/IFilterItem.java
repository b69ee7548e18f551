/*
 * Contract for one filter that is shown or sent: it exposes its selected parameters to data
 * binding, reports whether it holds values or is hidden, and turns itself into a request item.
 */
package co.galtefen.alsma.data.model.filter;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.List;

public interface IFilterItem extends Observable {
    String getName();
    String getId();

    @Bindable
    List<IFilterParameter> getFilterParameters();
    void setFilterParameters(List<IFilterParameter> parameters);
    void addParameter(IFilterParameter filterParameter);
    void removeParameter(IFilterParameter filterParameter);
    void removeAllParameters();
    boolean isHidden();
    boolean hasValues();

    IFilterRequestItem toRequestItem();
}
