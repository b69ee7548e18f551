/*
 * Adds read and write access to a value, a label and an id on top of IFormDataModel.
 */
package co.galtefen.alsma.data.model.form.data.model.base;

/**
 * One labeled entry of a list field: a value (plain or URL) with its label.
 */
public interface ILabeledFormDataModelItem extends IFormDataModel {

    String getValue();

    void setValue(String value);

    String getLabel();

    void setLabel(String label);

    String getId();

    void setId(String id);
}
