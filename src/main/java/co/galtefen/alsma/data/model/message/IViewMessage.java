/*
 * Message contract for a click that opens a view, exposing item, view and notification ids.
 */
package co.galtefen.alsma.data.model.message;

public interface IViewMessage extends IMessage {

    String ACTION_VIEW = "on_click_view_msg";

    String getItemId();
    String getOnClickViewId();
    String getNotifId();
}
