/*
 * Builds the discussion board RecyclerView holders, one static method per layout kind: structured
 * root and child, flat-feed root and child, focused and focused root, plus video variants of the
 * structured and flat-feed kinds. Each method inflates its generated data binding against the
 * parent and wires the reply listener into the binding. It then reads the parent's measured width
 * and passes binding, listener and width to the holder's constructor. Only the two non-video
 * structured methods set a dark mode flag on the binding. Only the flat-feed methods take a
 * message provider and an optional bubble color.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildBinding;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildVideoBinding;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootVideoBinding;
import co.galtefen.databinding.ItemDiscussionBoardFocusedBinding;
import co.galtefen.databinding.ItemDiscussionBoardFocusedRootBinding;
import co.galtefen.databinding.ItemDiscussionBoardStructuredBinding;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootBinding;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootVideoBinding;
import co.galtefen.databinding.ItemDiscussionBoardStructuredVideoBinding;

import com.annimon.stream.Optional;

public class DiscussionBoardViewHolderFactory {
    /**
     * Creates the holder for a top-level message in the structured layout. The listener goes both
     * to the binding, for reply clicks wired in the layout, and to the holder itself.
     */
    public static StructuredDiscussionBoardRootViewHolder newRootInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean isSystemChat, boolean isDarkMode) {
        // Inflating with attachToParent false leaves attaching to RecyclerView, which adds the
        // returned view itself; attaching here would give the view a parent too early.
        ItemDiscussionBoardStructuredRootBinding binding = ItemDiscussionBoardStructuredRootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        binding.setDarkModeEnable(isDarkMode);
        // The parent's width at creation time becomes the holder's reference width for sizing.
        // Before the parent has gone through a measure pass this reads 0.
        final int width = parent.getMeasuredWidth();
        return new StructuredDiscussionBoardRootViewHolder(binding, listener, isSystemChat, width);
    }

    /**
     * Same steps as newRootInstance, but for a reply under a root in the structured layout, with
     * its own layout and holder class.
     */
    public static StructuredDiscussionBoardViewHolder newInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean isSystemChat, boolean isDarkMode) {
        ItemDiscussionBoardStructuredBinding binding = ItemDiscussionBoardStructuredBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        binding.setDarkModeEnable(isDarkMode);
        final int width = parent.getMeasuredWidth();
        return new StructuredDiscussionBoardViewHolder(binding, listener, isSystemChat, width);
    }

    /**
     * Flat-feed root holder; no dark mode flag is set on this binding. The message provider lets
     * the holder fetch a quoted parent by id. The bubble color stays wrapped in Optional, so when
     * it is empty setBubbleColor is never called.
     */
    public static FlatFeedRootMessageViewHolder newFlatFeedRootInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, FlatFeedMessageViewHolder.IMessageProvider messageProvider, Optional<Integer> bubbleColor, boolean isSystemChat) {
        ItemDiscussionBoardFlatFeedRootBinding binding = ItemDiscussionBoardFlatFeedRootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        final int width = parent.getMeasuredWidth();
        return new FlatFeedRootMessageViewHolder(binding, listener, messageProvider, bubbleColor, isSystemChat, width);
    }

    /**
     * Flat-feed child holder. It takes the same arguments as the root variant and differs in
     * layout and holder class; the child holder also renders a quote of its parent.
     */
    public static FlatFeedChildMessageViewHolder newFlatFeedChildInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, FlatFeedMessageViewHolder.IMessageProvider messageProvider, Optional<Integer> bubbleColor, boolean isSystemChat) {
        ItemDiscussionBoardFlatFeedChildBinding binding = ItemDiscussionBoardFlatFeedChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        final int width = parent.getMeasuredWidth();
        return new FlatFeedChildMessageViewHolder(binding, listener, messageProvider, bubbleColor, isSystemChat, width);
    }

    /**
     * Focused layouts take neither a message provider nor a bubble color, only the listener, the
     * system-chat flag and the width.
     */
    public static FocusedMessageViewHolder newFocusedMessageInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean isSystemChat) {
        ItemDiscussionBoardFocusedBinding binding = ItemDiscussionBoardFocusedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        final int width = parent.getMeasuredWidth();
        return new FocusedMessageViewHolder(binding, listener, isSystemChat, width);
    }

    /**
     * Root counterpart of newFocusedMessageInstance, built the same way from the focused root
     * layout.
     */
    public static FocusedRootMessageViewHolder newFocusedRootMessageInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean isSystemChat) {
        ItemDiscussionBoardFocusedRootBinding binding = ItemDiscussionBoardFocusedRootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        final int width = parent.getMeasuredWidth();
        return new FocusedRootMessageViewHolder(binding, listener, isSystemChat, width);
    }

    // Video start
    public static DBStructuredRootVideoViewHolder newVideoRootInstance(ViewGroup parent,
                                                                      DiscussionBoardMessageViewHolder.IMessageActionListener listener,
                                                                      boolean isSystemChat) {
        // Video variant of the structured root. Unlike newRootInstance it has no dark mode
        // parameter, so the binding's dark mode variable is not set here.
        ItemDiscussionBoardStructuredRootVideoBinding binding = ItemDiscussionBoardStructuredRootVideoBinding.
                inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        final int width = parent.getMeasuredWidth();
        return new DBStructuredRootVideoViewHolder(binding, listener, isSystemChat, width);
    }

    /**
     * Video counterpart of newInstance, likewise without the dark mode flag.
     */
    public static DBStructuredVideoViewHolder newVideoChildInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, boolean isSystemChat) {
        ItemDiscussionBoardStructuredVideoBinding binding = ItemDiscussionBoardStructuredVideoBinding.
                inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        final int width = parent.getMeasuredWidth();
        return new DBStructuredVideoViewHolder(binding, listener, isSystemChat, width);
    }

    /**
     * Video counterpart of newFlatFeedRootInstance.
     */
    public static DBFlatRootVideoViewHolder newFlatVideoRootInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, FlatFeedMessageViewHolder.IMessageProvider messageProvider, Optional<Integer> bubbleColor, boolean isSystemChat) {
        ItemDiscussionBoardFlatFeedRootVideoBinding binding = ItemDiscussionBoardFlatFeedRootVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        final int width = parent.getMeasuredWidth();
        // The video holders take a plain Integer, so the Optional is unwrapped here: an empty
        // Optional reaches the constructor as null.
        return new DBFlatRootVideoViewHolder(binding, listener, messageProvider, bubbleColor.orElse(null), isSystemChat, width);
    }

    /**
     * Video counterpart of newFlatFeedChildInstance, unwrapping the bubble color the same way.
     */
    public static DBFlatChildVideoViewHolder newFlatVideoChildInstance(ViewGroup parent, DiscussionBoardMessageViewHolder.IMessageActionListener listener, FlatFeedMessageViewHolder.IMessageProvider messageProvider, Optional<Integer> bubbleColor, boolean isSystemChat) {
        ItemDiscussionBoardFlatFeedChildVideoBinding binding = ItemDiscussionBoardFlatFeedChildVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setReplyListener(listener);
        final int width = parent.getMeasuredWidth();
        return new DBFlatChildVideoViewHolder(binding, listener, messageProvider, bubbleColor.orElse(null), isSystemChat, width);
    }
// Video end

}
