package co.galtefen.alsma.presentation;

/**
 * Shared constants of the app's screens; screens implement it to use them unqualified. None is
 * needed by the screens at present.
 */
public interface AbsConstants {
}
