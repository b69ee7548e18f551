/*
 * Pairs a language id with a value of any type; hasData only tests the value for null, so an empty
 * string counts as data here.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

public class MultiLocaleDataContainer<T> {
    private Long lang_id;
    private T value;

    public MultiLocaleDataContainer() {

    }

    public MultiLocaleDataContainer(Long langId, T value) {
        this.lang_id = langId;
        this.value = value;
    }

    public void setLangId(Long lang_id) {
        this.lang_id = lang_id;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public Long getLangId() {
        return lang_id;
    }

    public T getValue() {
        return value;
    }

    public boolean hasData() {
        return value != null;
    }
}
