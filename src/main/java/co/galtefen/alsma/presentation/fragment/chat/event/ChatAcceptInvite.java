package co.galtefen.alsma.presentation.fragment.chat.event;

/**
 * Posted when a chat invite has been accepted.
 */
public class ChatAcceptInvite {
}
