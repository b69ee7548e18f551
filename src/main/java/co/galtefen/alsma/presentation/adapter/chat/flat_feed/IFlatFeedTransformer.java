/*
 * Fixes the flat feed transformer contract: a list of chat messages in, a list of wrapped group
 * elements out.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.ITransformer;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import java.util.List;

interface IFlatFeedTransformer extends ITransformer<List<ChatMessage>, List<IGroupElement<ChatMessage>>> {
    
}
