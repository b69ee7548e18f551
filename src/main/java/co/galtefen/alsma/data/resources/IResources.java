package co.galtefen.alsma.data.resources;

/**
 * Common type of the app's resource sources (strings, colours) that the server can update.
 */
public interface IResources {
}
