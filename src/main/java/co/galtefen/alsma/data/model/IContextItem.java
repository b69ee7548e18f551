/*
 * The context is a Gson JsonElement, so it may be any JSON value, and the without-context flag is
 * read separately from it.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.JsonElement;

/**
 * An item whose context is sent with the requests made from it. An item without context clears
 * the whole combined context (see ContextConcatenation).
 */
public interface IContextItem {

    JsonElement getContext();

    boolean isWithoutContext();
}
