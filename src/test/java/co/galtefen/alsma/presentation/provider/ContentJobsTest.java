package co.galtefen.alsma.presentation.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.Status;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.submit.SubmitInteractor;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;

/**
 * Jobs 11-15: menus and badges, a list, its search, a detail form and submissions, through the SDK and
 * the list data provider the list view types build (ListViewType.provideDataProvider).
 */
public class ContentJobsTest extends JobTestBase {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ExploreDataProvider<ListItem> newsProvider() {
        IViewType<?> news = await(sdk.getViewInfoByIdSingle("101"));
        ExploreDataProvider<ListItem> provider = new ExploreDataProvider<ListItem>((IViewType) news, sdk);
        provider.setViewId(news.getViewId());
        return provider;
    }

    private static List<String> names(IExploreResponse<? extends ListItem> page) {
        List<String> out = new ArrayList<>();
        for (ListItem item : page.getItems()) out.add(item.getName());
        return out;
    }

    private List<String> news() {
        return names(await(newsProvider().getData(null, 1, DataStrategy.NETWORK_ONLY)));
    }

    /** Job 11: the start view's menu comes as a tree, More's sub-menu as its own; a badge counts the unopened items, and opening one lowers it. */
    @Test
    public void menuTreeAndBadges() {
        bootstrapAndSignInAda();
        IViewType<?> home = await(sdk.getViewInfoByIdSingle("100"));
        List<MenuItem> roots = await(sdk.downloadViewMenu(home, new DownloadMenuRequest(null, "100", null)));
        List<String> rootNames = new ArrayList<>();
        MenuItem more = null;
        for (MenuItem item : roots) {
            rootNames.add(item.getName());
            if ("More".equals(item.getName())) more = item;
        }
        assertEquals(Arrays.asList("News", "Catalog", "Chat", "Cart", "More", "App mode", "Language", "Networks"), rootNames);
        assertEquals(6, await(sdk.downloadViewMenu(more.getViewInfo(), new DownloadMenuRequest(null, "115", null))).size());

        assertEquals(3, await(sdk.getApi().getBadgeItems("news")).getUnread());
        assertEquals(2, await(sdk.listItemOpen("201")).getUnread());
    }

    /** Jobs 12 and 13: the list view's data provider loads the items its view names; a search narrows them. */
    @Test
    public void listShowsTheViewsItemsAndSearchNarrowsThem() {
        bootstrap();
        assertEquals(Arrays.asList("Opening day", "New courses", "Holiday hours"), news());

        ExploreDataProvider<ListItem> provider = newsProvider();
        provider.setSearchData("courses");
        assertTrue(provider.isInSearch());
        assertEquals(Arrays.asList("New courses"), names(await(provider.getData(null, 1, DataStrategy.NETWORK_ONLY))));
    }

    /** Job 14: a list item opens its detail form view, whose data the form loads by item id (FormViewFragment.getSource). */
    @Test
    public void detailFormLoadsTheItem() {
        bootstrap();
        IViewType<?> details = await(sdk.getViewInfoByIdSingle("104"));
        assertTrue(details instanceof FormViewViewType);
        ExploreRequest request = ExploreRequest.newBuilder(details.getSelectorId())
                .itemId("201").setViewId(details.getViewId()).build();
        BaseMapExploreResponse<? extends IFormDataModel> item =
                await(sdk.exploreWithModelsResponse(request, new HashMap<>()));
        assertEquals("The sample network opens today.",
                ((JsonElementFormDataModel) item.getMapItems().get("description")).getAsString());
    }

    /** Job 15: a submitted form adds its item, and the "delete" activity removes one, on the server's list. */
    @Test
    public void submitAddsAndActivityDeletes() {
        bootstrapAndSignInAda();
        SubmitInteractor submitter = app.getAppComponent().getSubmitInteractor();
        JsonObject fields = new JsonObject();
        fields.addProperty("title", "Open house");
        fields.addProperty("description", "Come and see the studio.");
        SubmitRequest request = SubmitRequest.newBuilder().viewId("104").setFields(fields).build();
        Resource<?> sent = suspend((s, c) -> submitter.submit(request, c));
        assertEquals(String.valueOf(sent.getError()), Status.SUCCESS, sent.getStatus());
        assertTrue(news().contains("Open house"));

        SubmitActivityRequest delete = new SubmitActivityRequest.Builder()
                .itemId("203").activity("delete").viewId("101").build();
        await(submitter.submitActivityASSingle(delete));
        assertFalse(news().contains("Holiday hours"));
    }
}
