/*
 * Turns each loaded batch into sorted flat feed elements and marks where runs of replies start and
 * end, then passes the list to the helper callbacks. Each element is compared with the one before
 * it, starting from the helper's current last element, so that already shown element may have its
 * flags changed. Quoted parents are resolved from the message, then the batch, then the helper.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.ChatMessageIdHelper;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.adapter.chat.helpers.IFlatFeedTransformerHelperCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

class MessagesToFlatFeedTransformationHandler
        implements ILoadDelegateCallback<List<ChatMessage>> {
    private final IFlatFeedTransformer mTransformer;
    private final IFlatFeedTransformerHelperCallbacks mHelper;


    MessagesToFlatFeedTransformationHandler(IFlatFeedTransformer transformer,
                                            IFlatFeedTransformerHelperCallbacks transformerHelper) {
        this.mTransformer = transformer;
        this.mHelper = transformerHelper;
    }

    @Override
    public void onData(List<ChatMessage> messages, boolean scroll) {
        int size = messages.size();
        // Maps id strings to the new messages of this batch, so quoted parents that arrived in the
        // same batch can be found.
        HashMap<String, ChatMessage> ttlMessages = new HashMap<>(size);
        List<IGroupElement<ChatMessage>> sortedFlat = new ArrayList<>();

        mTransformer.transform(messages, sortedFlat);

        // Null when nothing is shown yet, which makes the first new element a run of one.
        IGroupElement<ChatMessage> prev = mHelper.getLastElement();

        for (int i = 0; i < size; ++i) {//check parentId
            IGroupElement<ChatMessage> flatElement = sortedFlat.get(i);

            //we have this message already, but forceReload not updates first and lastTags
            if (prev != null && compare(flatElement.get(), prev.get())) {
                // A message matching the previous one keeps that element's flags and quoted parent
                // but takes the new data. It is not added to ttlMessages.
                flatElement = new FlatMessageGroupElement(prev, flatElement.get());
                sortedFlat.set(i, flatElement);
            } else {
                ttlMessages.put(flatElement.get().getIdString(), flatElement.get());

                //check if is FIRST
                if (i == 0 && prev == null) {
                    flatElement.setIsFirst(true);
                    flatElement.setIsLast(true);
                }//handle nextDepth level
                else if (flatElement.get().getDepth() == 0 || flatElement.get().getParentMessageId() == null) {
                    // A top-level message, at depth 0 or with no parent id, starts a new run of
                    // one and closes the previous run.
                    flatElement.setIsFirst(true);
                    flatElement.setIsLast(true);
                    prev.setIsLast(true);
                } else if ((compareWithParentId(prev.get(), flatElement.get().getParentMessageId()) ||
                        flatElement.get().getParentMessageId().equals(prev.get().getParentMessageId())) &&
                        flatElement.get().getDepth() >= prev.get().getDepth()) {
                    //ids is equals, is parent, is last
                    flatElement.setIsFirst(false);
                    // Trace: prev A at depth 0, then B replying to A at depth 1, so B ends the run
                    // and A is no longer last and is marked parent. Next, C replying to A at depth
                    // 1 matches B through the shared parent id, so B stops being last and is not
                    // marked parent.
                    flatElement.setIsLast(true);
                    prev.setIsLast(false);
                    prev.setIsParent(compareWithParentId(prev.get(), flatElement.get().getParentMessageId()));
                } else if (!compareWithParentId(prev.get(), flatElement.get().getParentMessageId())) {
                    // The parent is not the previous element and the shared-parent rule failed, so
                    // the reply shows a quote of its parent and closes the previous run.
                    flatElement.setHasQuote(true);
                    flatElement.setIsLast(true);


                    ChatMessage parent = flatElement.get().getParentMessage();

                    // If neither this batch nor the helper has the parent, the quoted parent stays
                    // null.
                    if (parent == null)
                        parent = ttlMessages.get(flatElement.get().getParentMessageId());

                    if (parent == null)
                        parent = provideMessageById(flatElement.get().getParentMessageId());

                    flatElement.setQuotedParent(parent);

                    prev.setIsLast(true);
                } else {
                    //previous element stays as it is
                    continue;
                }
            }

            //assign previous
            prev = flatElement;
        }

        // The list includes elements passed over by the continue branch. That branch is reached
        // when the previous element is the parent but the reply's depth is below it; such elements
        // keep their default flags and never become prev.
        mHelper.onDoneUpdate(sortedFlat, scroll);
    }

    private boolean compareWithParentId(ChatMessage o, String parentId) {
        return ChatMessageIdHelper.compareIds(o, parentId);
    }

    private boolean compare(ChatMessage object, ChatMessage prev) {
        return ChatMessageIdHelper.compareMessages(object, prev);
    }


    private ChatMessage provideMessageById(String incomeId) {
        IGroupElement<ChatMessage> element = mHelper.getMessageById(incomeId);
        if (element == null)
            return null;

        return element.get();
    }

    @Override
    public void onError(Throwable error) {
        // Errors are only logged; the helper is not told, so the feed keeps its current list.
        Timber.e(error);
    }
}
