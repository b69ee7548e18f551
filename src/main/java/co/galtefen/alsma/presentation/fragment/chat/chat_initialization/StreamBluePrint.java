/*
 * Immutable settings read by StreamInitializerFactory and the stream modules. The private
 * constructor copies every field from a Builder, so later builder calls do not reach a blueprint
 * that is already built. Only newBuilder() creates a builder. Unset fields stay null or false.
 */
package co.galtefen.alsma.presentation.fragment.chat.chat_initialization;

import co.galtefen.alsma.data.models.chat.ChatStream;

/**
 * What a stream module is built from: the stream, its feed type, whether it is shown as a widget
 * and whether replies are off, and the widget's colours. Null colours keep the defaults.
 */
public class StreamBluePrint {

    private final String mStreamId;
    private final boolean mIsWidget;
    private final boolean mNoReply;
    private final ChatStream.StreamFeedType mType;
    /**
     * Boxed so that null can stand for "no colour given"; FlatFeedStreamModule wraps bubbleColor
     * in Optional.ofNullable for its adapter.
     */
    private final Integer mBgColor;
    private final Integer mBubbleColor;

    private StreamBluePrint(Builder builder) {
        mStreamId = builder.mStreamId;
        mIsWidget = builder.mIsWidget;
        mNoReply = builder.mNoReply;
        mType = builder.mType;
        mBgColor = builder.mBgColor;
        mBubbleColor = builder.mBubbleColor;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getStreamId() {
        return mStreamId;
    }

    public boolean isWidget() {
        return mIsWidget;
    }

    public boolean isNoReply() {
        return mNoReply;
    }

    /**
     * A missing feed type counts as structured.
     */
    public ChatStream.StreamFeedType getType() {
        // For example, a blueprint built without type(...) reports STRUCTURED, and the factory
        // then gives it a StructuredStreamModule.
        return mType != null ? mType : ChatStream.StreamFeedType.STRUCTURED;
    }

    public Integer getBgColor() {
        return mBgColor;
    }

    public Integer getBubbleColor() {
        return mBubbleColor;
    }

    /**
     * Every setter returns the same builder, so calls chain, and a setter called twice keeps the
     * last value.
     */
    public static final class Builder {
        private String mStreamId;
        private boolean mIsWidget;
        private boolean mNoReply;
        private ChatStream.StreamFeedType mType;
        private Integer mBgColor;
        private Integer mBubbleColor;

        private Builder() {
        }

        public Builder streamId(String streamId) {
            mStreamId = streamId;
            return this;
        }

        public Builder setIsWidget(boolean isWidget) {
            mIsWidget = isWidget;
            return this;
        }

        public Builder setNoReply(boolean noReply) {
            mNoReply = noReply;
            return this;
        }

        public Builder type(ChatStream.StreamFeedType type) {
            mType = type;
            return this;
        }

        public Builder bgColor(Integer bgColor) {
            mBgColor = bgColor;
            return this;
        }

        public Builder bubbleColor(Integer bubbleColor) {
            mBubbleColor = bubbleColor;
            return this;
        }

        /**
         * May be called more than once; each call gives a separate blueprint with the builder's
         * current values. No field is checked here, so a blueprint without a stream id builds
         * fine.
         */
        public StreamBluePrint build() {
            return new StreamBluePrint(this);
        }
    }
}
