/*
 * Callers ask for the text each time instead of being told of changes.
 */
package co.galtefen.alsma.presentation.controllers;

/**
 * Gives the search text currently entered on the screen, or null when there is none.
 */
public interface ISearchTextProvider {
    String getSearchText();
}
