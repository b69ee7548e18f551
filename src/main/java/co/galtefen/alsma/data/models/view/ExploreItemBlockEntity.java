package co.galtefen.alsma.data.models.view;

/**
 * One entry of an explore item's "blocks"; the app only keeps it as received.
 */
public class ExploreItemBlockEntity {
}
