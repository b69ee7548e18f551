/*
 * One boolean, read before an item is opened, decides whether a signed-in user is required.
 */
package co.galtefen.alsma.data.model;

/**
 * An item that may be opened only by a signed-in user.
 */
public interface IAuthenticable {
    boolean needAuth();
}
