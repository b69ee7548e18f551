/*
 * Holds the parameters for loading messages of a chat group: group id, search query, last message
 * id, feed type, a since time, tree traversal and load directions, a depth limit and page size.
 * Values are gathered in the nested Builder and copied by the private constructor, after which
 * every field stays writable through setters. The optional ChatStream is kept only in memory and,
 * when set, also supplies the group id.
 */
package co.galtefen.alsma.data.request.models;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.StreamTreeTraverseDirection;

/**
 * Request for getting chat messages of a group
 */
public class GetChatMessagesRequest {

    /**
     * Read through getGroupId but written by setStreamId and setStream.
     */
    private Long groupId;
    private String searchQuery;
    private String lastMessageId;
    private ChatStream.StreamFeedType feedType;
    private Long sinceTime;
    private StreamTreeTraverseDirection treeDirection;
    private StreamLoadDirection loadDirection;
    private Long depthLimit;
    private Integer itemsPerPage;

    /**
     * The transient modifier keeps the stream object out of serialization; only its id, copied
     * into groupId, represents it in the request.
     */
    private transient ChatStream mStream;

    /**
     * Reachable only through Builder.build; copies each builder value, sharing the ChatStream
     * reference.
     */
    private GetChatMessagesRequest(Builder builder) {
        groupId = builder.groupId;
        searchQuery = builder.searchQuery;
        lastMessageId = builder.lastMessageId;
        feedType = builder.feedType;
        sinceTime = builder.sinceTime;
        treeDirection = builder.treeDirection;
        loadDirection = builder.loadDirection;
        depthLimit = builder.depthLimit;
        itemsPerPage = builder.itemsPerPage;
        mStream = builder.mStream;
    }

    /**
     * Needs a non-null stream, since getIdLong is called on it unconditionally; afterwards groupId
     * follows the stream's id.
     */
    public void setStream(ChatStream mStream) {
        this.mStream = mStream;
        this.setStreamId(mStream.getIdLong());
    }

    public ChatStream getStream() {
        return mStream;
    }

    /**
     * Writes groupId, the value getGroupId returns, without touching the stored stream, so the two
     * can disagree after this call.
     */
    public void setStreamId(Long groupId) {
        this.groupId = groupId;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setFeedType(ChatStream.StreamFeedType feedType) {
        this.feedType = feedType;
    }

    public void setSinceTime(Long sinceTime) {
        this.sinceTime = sinceTime;
    }

    public void setTreeDirection(StreamTreeTraverseDirection treeDirection) {
        this.treeDirection = treeDirection;
    }

    public void setLoadDirection(StreamLoadDirection loadDirection) {
        this.loadDirection = loadDirection;
    }

    public void setDepthLimit(Long depthLimit) {
        this.depthLimit = depthLimit;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public ChatStream.StreamFeedType getFeedType() {
        return feedType;
    }

    public Long getSinceTime() {
        return sinceTime;
    }

    public StreamTreeTraverseDirection getTreeDirection() {
        return treeDirection;
    }

    public StreamLoadDirection getLoadDirection() {
        return loadDirection;
    }

    public Long getDepthLimit() {
        return depthLimit;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The public constructor and newBuilder both give an empty builder; fields left unset stay
     * null in the request.
     */
    public static class Builder {
        private ChatStream.StreamFeedType feedType;
        private Long groupId;
        private String searchQuery;
        private String lastMessageId;
        private Long sinceTime;
        private StreamTreeTraverseDirection treeDirection;
        private StreamLoadDirection loadDirection;
        private Long depthLimit;
        private Integer itemsPerPage;
        private ChatStream mStream;

        public Builder() {
        }

        /**
         * A null stream clears the stored stream but keeps any group id already set; a non-null
         * one overwrites groupId with its id. The last of setStream and setGroupId therefore
         * decides groupId.
         */
        public Builder setStream(ChatStream stream) {
            this.mStream = stream;
            if (stream != null) {
                setGroupId(stream.getIdLong());
            }
            return this;
        }

        public Builder setGroupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }

        public Builder setLastMessageId(String lastMessageId) {
            this.lastMessageId = lastMessageId;
            return this;
        }

        public Builder setFeedType(ChatStream.StreamFeedType feedType) {
            this.feedType = feedType;
            return this;
        }

        public Builder setSinceTime(Long sinceTime) {
            this.sinceTime = sinceTime;
            return this;
        }

        public Builder setTreeDirection(StreamTreeTraverseDirection treeDirection) {
            this.treeDirection = treeDirection;
            return this;
        }

        public Builder setLoadDirection(StreamLoadDirection loadDirection) {
            this.loadDirection = loadDirection;
            return this;
        }

        public Builder setDepthLimit(Long depthLimit) {
            this.depthLimit = depthLimit;
            return this;
        }

        public Builder setItemsPerPage(Integer itemsPerPage) {
            this.itemsPerPage = itemsPerPage;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public GetChatMessagesRequest build() {
            return new GetChatMessagesRequest(this);
        }
    }
}
