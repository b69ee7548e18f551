/*
 * Shared base for form data models: it keeps the id and language id, makes models observable for
 * data binding, and supplies defaults that subclasses override: no copy, data always present,
 * never equal.
 */
package co.galtefen.alsma.data.model.form.data.model.base;

import androidx.databinding.BaseObservable;

public class BaseFormDataModel extends BaseObservable implements IFormDataModel {
    protected String id;
    private Long lang_id;

    @Override
    public Long getLanguageId() {
        return lang_id;
    }

    @Override
    public void setLanguageId(Long aLanguageId) {
        lang_id = aLanguageId;
    }

    protected void copyBaseDataTo(BaseFormDataModel aFormDataModel)
    {
        // Goes through the setters, so a subclass override of setId on the target still runs.
        aFormDataModel.setLanguageId(getLanguageId());
        aFormDataModel.setId(getId());
    }

    public String getId(){
        return id;
    }

    public void setId(String aId){ id = aId;}

    @Override
    public IFormDataModel copy() {
        return null;
    }

    @Override
    public boolean hasData() {
        return true;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel) {
        return false;
    }
}
