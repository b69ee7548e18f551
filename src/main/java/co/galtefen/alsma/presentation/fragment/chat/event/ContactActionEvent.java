package co.galtefen.alsma.presentation.fragment.chat.event;

/**
 * Posted after an action on a contact (message sent, blocked, removed...); the chat container
 * reloads its current tab.
 */
public class ContactActionEvent {
}
