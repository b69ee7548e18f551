package co.galtefen.alsma.data.model;

/**
 * An activity submitted from a form: its name and the id of the item it runs on.
 */
public interface IAction {

    String getActionName();

    String getActionId();
}
