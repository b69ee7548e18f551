package co.galtefen.alsma.data.utils;

/**
 * Shared constants of the calendar model (Base and its subclasses); it declares none of its own.
 */
public interface Constants {
}
