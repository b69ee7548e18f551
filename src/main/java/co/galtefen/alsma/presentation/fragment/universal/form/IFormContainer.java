/*
 * Single-method interface through which implementers expose their child form views as a list.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import java.util.List;

/**
 * A form view that holds child form views; screens walk into getChildren when they collect fields,
 * submit data or languages.
 */
public interface IFormContainer {

    List<FormView> getChildren();
}
