/*
 * Contract every form data model meets: data presence, a copy, value comparison and a language id,
 * all observable for data binding.
 */
package co.galtefen.alsma.data.model.form.data.model.base;

import androidx.databinding.Observable;

public interface IFormDataModel extends Observable {
    boolean hasData();

    IFormDataModel copy();

    boolean isEqual(IFormDataModel aTestFormDataModel);

    Long getLanguageId();
    void setLanguageId(Long aLanguageId);

    /**
     * Unless overridden, a model reports no child model types and refuses every child by returning
     * false.
     */
    default boolean isChildModelType(String aModelType) {return false;}
    default boolean setChildModel(IFormDataModel aModel) {return false;}
}
