package co.galtefen.alsma.presentation.adapter.chat.structured;

import android.text.TextUtils;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITransformerHelperCallbacks;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITreeTransformer;
import co.galtefen.alsma.utils.ChatMessageTree;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Turns a loaded page of messages into trees and splits them into replies whose parent cannot be
 * found and the rest.
 */
public class MessageToTreeTransformationHandler implements ILoadDelegateCallback<List<ChatMessage>> {

    private final ITreeTransformer<ChatMessage, ChatMessageTree> mTransformer;
    private final ITransformerHelperCallbacks<ChatMessage, ChatMessageTree> mHelper;

    private Set<String> mIds;

    public MessageToTreeTransformationHandler(
            ITreeTransformer<ChatMessage, ChatMessageTree> transformer,
            ITransformerHelperCallbacks<ChatMessage, ChatMessageTree> helper
    ) {
        mTransformer = transformer;
        mHelper = helper;
    }

    @Override
    public void onData(List<ChatMessage> messages, boolean isFirst) {

        // A first load resets the helper's tree before any new trees are added.
        if (isFirst) {
            mHelper.prepareFirstLoad();
        }

        // Rebuilt on every page so the parent check only looks at ids and guids in this batch.
        mIds = new HashSet<>();

        Stream.of(messages)
                .forEach((m) -> {
                    // Id 0 and empty guids are skipped so they never count as a known parent.
                    if (m.getId() != 0)
                        mIds.add(String.valueOf(m.getId()));
                    if (!TextUtils.isEmpty(m.getGuid()))
                        mIds.add(m.getGuid());
                });

        final List<ChatMessageTree> result = new ArrayList<>(messages.size());

        mTransformer.transform(
                messages,
                result
        );

        List<ChatMessageTree> parentless = Stream.of(result)
                .filter(
                        (ts) -> isParentless().test(ts.getData())
                )
                .collect(
                        ArrayList::new,
                        ArrayList::add
                );

        List<ChatMessageTree> child = Stream.of(result)
                .filterNot(
                        (ts) -> isParentless().test(ts.getData())
                )
                .collect(
                        ArrayList::new,
                        ArrayList::add
                );

        // Parentless trees are handed over before child trees, and onReady runs only after both.
        mHelper.onAddedParentless(parentless);
        mHelper.onAddedWithParent(child);

        mHelper.onReady(isFirst);
    }

    /**
     * A message is parentless only if it names a direct parent, that parent is absent from this
     * batch, and the helper cannot find it either; root messages never match.
     */
    private Predicate<ChatMessage> isParentless() {
        return (m) ->
                m.getDirectParent() != null &&
                !mIds.contains(m.getDirectParent().getId()) &&
                !mHelper.hasParentAvailable(m);
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
    }
}
