package co.galtefen.alsma.data.model;

/**
 * A structured list item that stands for a scheduled event; serialized as its own class so that it
 * keeps its type when the list is cached.
 */
public class StructuredListItemSchedule extends StructuredListItem {
}
