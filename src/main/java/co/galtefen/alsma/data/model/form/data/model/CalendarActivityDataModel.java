/*
 * Lets an AlsmaActivity be used where a form data model is expected; it always reports data, has
 * no language, and neither copies, compares nor notifies.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

public class CalendarActivityDataModel extends AlsmaActivity implements IFormDataModel {

    /**
     * Returns null, so code that copies form models must handle a missing copy for this type.
     */
    @Override
    public IFormDataModel copy() {
        return null;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel) {
        return false;
    }

    @Override
    public Long getLanguageId() {
        return null;
    }

    @Override
    public void setLanguageId(Long lang) {

    }

    @Override
    public boolean hasData() {
        return true;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }
}
