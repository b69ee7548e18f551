/*
 * Declares an empty public class with no fields or methods of its own.
 */
package co.galtefen.alsma.data.data_providers.chat.db;

public class ChatStreamAndUserJunction_$$ExternalSynthetic0 {
}
