/*
 * Adds an action name and the id of its target item to the sign-in flag that IAuthenticable
 * already gives.
 */
package co.galtefen.alsma.data.model;

/**
 * An activity submitted from a form: its name and the id of the item it runs on.
 */
public interface IAction extends IAuthenticable {

    String getActionName();

    String getActionId();
}
