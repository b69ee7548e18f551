/*
 * A single link inside a LinksItem tile, read from JSON with a title, an href and click filters;
 * it has no id and no context.
 */
package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.model.filter.FilterItem;

import com.google.gson.JsonElement;

import java.util.List;

public class MosaicLinkItem implements IClickable {
    private String title;
    private String href;
    private List<FilterItem> on_click_view_filters;

    private transient ClickReaction clickReaction;

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getId() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    @Override
    public ClickReaction getClickReaction() {
        // Built once from href and the filters, with no view id and auth never required.
        if (clickReaction == null)
            clickReaction = ClickReaction.newInstance(
                    href, null
                    , null
                    , on_click_view_filters
                    , false);

        return clickReaction;
    }

    @Override
    public JsonElement getContext() {
        return null;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
