package co.galtefen.alsma.presentation.adapter.chat.structured;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITreeTransformer;
import co.galtefen.alsma.utils.ChatMessageTree;

import com.annimon.stream.Stream;

import java.util.List;

/**
 * Wraps each message in its own ChatMessageTree, appending to the output list in input order.
 */
public class MessageToTreeTransformer implements ITreeTransformer<ChatMessage, ChatMessageTree> {

    @Override
    public void transform(List<ChatMessage> chatMessages, List<ChatMessageTree> chatMessageTrees) {

        Stream.of(chatMessages)
                .map(ChatMessageTree::new)
                .forEach(chatMessageTrees::add);
    }
}
