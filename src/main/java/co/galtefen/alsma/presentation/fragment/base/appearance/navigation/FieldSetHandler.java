package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

/**
 * Base for handlers that write the status bar height into one field of a view (padding or margin).
 */
public abstract class FieldSetHandler implements StatusBarHeightHandler {
}
