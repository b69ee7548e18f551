/*
 * Contract for an observable form item with an id, a temporary integer id, a string value and a
 * label stored per language, where setCurrentLocale chooses which language getLabel and setLabel
 * work on; the @Bindable getters let data binding refresh views.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import java.util.List;

public interface ILocaleLabeledFormDataItem extends Observable {
    String getId();
    int getTempId();
    void setTempId(int tempId);

    List<StringMultilocaleDataContainer> getLabels();

    void setLabels(List<StringMultilocaleDataContainer> labels);

    void setCurrentLocale(long labelLocale, long hintLocale);

    @Bindable String getLabel();

    void setLabel(String label);

    void setId(String value);

    @Bindable String getValue();

    @Bindable boolean isNoLabel();

    void setValue(String value);

    void setNoLabel(boolean isNoLabel);


}
