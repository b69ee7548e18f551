package co.galtefen.alsma.data.model.agenda;

/**
 * An item of a multi-level agenda, as the agenda explore requests read it: the same item as
 * {@link TwoLevelsAgendaItem}, whose level, parent and first/last-in-level marks carry any number
 * of levels.
 */
public class MultiLevelAgendaItem extends TwoLevelsAgendaItem {
}
