/*
 * Tree variant of ExploreRequest that also sends the id of the last tree item; its builder takes
 * the selector id on creation and otherwise uses the base builder's setters.
 */
package co.galtefen.alsma.data.request.models;

public class TreeExploreRequest extends ExploreRequest {
    private String last_tree_item_id;

    private TreeExploreRequest(Builder builder) {
        super(builder);
        last_tree_item_id = builder.last_tree_item;
    }

    public static Builder newBuilder(String selectorId) {
        return new Builder(selectorId);
    }

    public static final class Builder extends ExploreRequest.Builder {
        private String last_tree_item;

        private Builder(String selectorId) {
            setSelectorId(selectorId);
        }

        public Builder lastTreeItem(String lastTreeItem) {
            this.last_tree_item = lastTreeItem;
            return this;
        }

        /**
         * Overridden so build returns the tree subtype with last_tree_item_id filled in.
         */
        @Override
        public TreeExploreRequest build() {
            return new TreeExploreRequest(this);
        }
    }
}
