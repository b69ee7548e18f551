/*
 * Narrows IFormDataModel to one read-only text value.
 */
package co.galtefen.alsma.data.model.form.data.model.base;

/**
 * A form value that is a text; TextDataModelDeserializer reads it from a bare string or an object.
 */
public interface ITextFormDataModel extends IFormDataModel {
    String getValue();
}
