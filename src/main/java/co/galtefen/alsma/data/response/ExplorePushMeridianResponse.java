/*
 * List explore reply whose items are dialog models with an id, a title and a view id to open on
 * click. getModel picks the first parsed item. getSubType and getType tell the explore parsing
 * which classes to build.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

import java.util.List;

/**
 * Explore reply of the "meridian_info" selector: what a Meridian push opens, shown as a dialog.
 */
public class ExplorePushMeridianResponse extends BaseListExploreResponse<ExplorePushMeridianResponse.MeridianExploreDialogModel> {

    /**
     * @return the first item, or null when there is none
     */
    public MeridianExploreDialogModel getModel() {
        List<MeridianExploreDialogModel> items = getItems();
        // getItems from the list base never returns null, so only the empty case needs a check.
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public Class<MeridianExploreDialogModel> getSubType() {
        return MeridianExploreDialogModel.class;
    }

    @Override
    public Class<? extends BaseExploreResponse<MeridianExploreDialogModel>> getType() {
        return ExplorePushMeridianResponse.class;
    }

    public static class MeridianExploreDialogModel {
        private String id;
        private String title;
        private String on_click_view_id;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getOn_click_view_id() {
            return on_click_view_id;
        }
    }
}
