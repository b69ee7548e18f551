/*
 * Explore reply for structured lists, plus a nested reply type for lists that have no selector.
 * ContentResponseNoSelector is built from a view type rather than from data: it fixes paging at a
 * single page, has no items, and carries at most one grid ad idea taken from the view's table
 * parameters.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType;
import co.galtefen.alsma.presentation.model.view.type.table.TableParameter;
import co.galtefen.alsma.utils.CollectionsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StructuredListExploreResponse extends BaseListExploreResponse<IExploreListModel> {

  @Override
  public Class<IExploreListModel> getSubType() {
    return IExploreListModel.class;
  }

  @Override
  public Class<? extends BaseExploreResponse<IExploreListModel>> getType() {
    return StructuredListExploreResponse.class;
  }

  public static class ContentResponseNoSelector <D extends IExploreListModel> extends BaseListExploreResponse<D> {

    /**
     * Sets one page with nothing more to load. It then takes the first table parameter whose ad
     * placement option is main_grid; with options side, main_grid, main_grid it picks the second
     * one and stops. When such a parameter exists, a one-element list holding a GridAdIdea for it
     * becomes the ad ideas. Otherwise the ad ideas stay as the base class left them.
     */
    public ContentResponseNoSelector(StructuredListViewType viewType) {
      page_count = 1;
      setHasMore(false);
      setPage(1);

      if (CollectionsUtils.isNotEmpty(viewType.provideTableParams())) {
        final List<TableParameter> tableParams = viewType.provideTableParams();
        TableParameter mainGridParam = null;
        for (int i = 0; i < tableParams.size(); i++) {
          final TableParameter param = tableParams.get(i);
          if ("main_grid".equals(param.getAdPlacementOptionNameSn())) {
            mainGridParam = param;
            break;
          }
        }
        if (mainGridParam != null) {
          final GridAdIdea ideas = new GridAdIdea(mainGridParam, true);
          final List<IAdIdea> adIdeas = new ArrayList<>();
          adIdeas.add(ideas);
          setAdIdeas(adIdeas);
        }
      }
    }

    /**
     * Returns an empty immutable list whatever the base class holds, so only ads reach the list.
     */
    @Override
    public List<D> getItems() {
      return Collections.emptyList();
    }

    /**
     * Unlike the outer class, both type getters return null here, so code that reads them gets no
     * class for this reply.
     */
    @Override
    public Class<D> getSubType() {
      return null;
    }

    @Override
    public Class<? extends BaseExploreResponse<D>> getType() {
      return null;
    }
  }
}
