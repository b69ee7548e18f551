/*
 * Single callback through which a nested child asks the screen hosting it to drop it.
 */
package co.galtefen.alsma.presentation.router;

/**
 * A screen that hosts nested children (forms or lists embedded in it). Children attach through the
 * explorable router's connectChildren and detach here.
 */
public interface INestedParent {
    void disconnect(INestedChild child);
}
