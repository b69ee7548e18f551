package co.galtefen.alsma.presentation.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.Status;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.submit.SubmitInteractor;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;
import co.galtefen.databinding.ItemMediaListBinding;

/**
 * Menus and badges, a list, its search, a detail form and submissions, through the SDK and
 * the list data provider the list view types build (ListViewType.provideDataProvider), and on screen: a detail's
 * photos, and new items made through a form.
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

    /** The start view's menu comes as a tree, More's sub-menu as its own; a badge counts the unopened items, and opening one lowers it. */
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
        assertEquals(Arrays.asList("News", "Catalog", "Chat", "Cart", "More", "App mode", "Language", "Networks", "My accounts"), rootNames);
        assertEquals(8, await(sdk.downloadViewMenu(more.getViewInfo(), new DownloadMenuRequest(null, "115", null))).size());

        assertEquals(3, await(sdk.getApi().getBadgeItems("news")).getUnread());
        assertEquals(2, await(sdk.listItemOpen("201")).getUnread());
    }

    /** The list view's data provider loads the items its view names; a search narrows them. */
    @Test
    public void listShowsTheViewsItemsAndSearchNarrowsThem() {
        bootstrap();
        assertEquals(Arrays.asList("Opening day", "New courses", "Holiday hours"), news());

        ExploreDataProvider<ListItem> provider = newsProvider();
        provider.setSearchData("courses");
        assertTrue(provider.isInSearch());
        assertEquals(Arrays.asList("New courses"), names(await(provider.getData(null, 1, DataStrategy.NETWORK_ONLY))));
    }

    /** A list item opens its detail form view, whose data the form loads by item id (FormViewFragment.getSource). */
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

    /** The text field of the form's row with that label. */
    private static EditText field(View screen, String label) {
        View row = find(screen, label);
        EditText found = null;
        for (int i = 0; i < 4 && row != null && (found = find(row, EditText.class)) == null; i++) row = (View) row.getParent();
        return found;
    }

    /** A news item's detail shows its Photos, each tile with its picture from the server, at a size. */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void detailFormShowsItsPhotos() {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        tapWhenShown(main, "Opening day");
        View screen = main.getWindow().getDecorView();
        waitOnScreen(main, () -> find(screen, "Photos") != null && !rows(screen, ItemMediaListBinding.class).isEmpty());
        RecyclerView photos = (RecyclerView) rows(screen, ItemMediaListBinding.class).get(0).getRoot().getParent();
        assertEquals(2, photos.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            photos.scrollToPosition(i);
            int at = i;
            waitOnScreen(main, () -> photos.findViewHolderForAdapterPosition(at) != null && shows(photos.findViewHolderForAdapterPosition(at).itemView));
            assertTrue("tile " + i + " shows its picture", shows(photos.findViewHolderForAdapterPosition(at).itemView));
            View image = ((ItemMediaListBinding) DataBindingUtil.getBinding(photos.findViewHolderForAdapterPosition(at).itemView)).image;
            assertShownUncovered(image);
            assertTrue("tile " + i + " shows its picture at a size", image.getHeight() >= 100);
        }
    }

    /**
     * A news item's detail open while the phone turns closes, as the system recreates its form without the form's
     * view: the turned screen shows the News list again, whose item then opens its detail.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void detailFormClosesWhenThePhoneTurns() {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        tapWhenShown(main, "New courses");
        waitOnScreen(main, () -> fragmentView(main, FormViewFragment.class) != null);
        MainActivity turned = mainActivity.recreate().get();
        View screen = turned.getWindow().getDecorView();
        waitOnScreen(turned, () -> texts(screen).contains("Holiday hours"));
        assertNull("the detail closed", fragmentView(turned, FormViewFragment.class));
        tapWhenShown(turned, "New courses");
        waitOnScreen(turned, () -> find(screen, "Three new courses start in January.") != null);
        assertTrue("the item opens its detail again", find(screen, "Three new courses start in January.") != null);
    }

    /** Whether the tile's image holds the loaded picture (Glide's fade from the placeholder to it, or it alone). */
    private static boolean shows(View tile) {
        Drawable image = ((ItemMediaListBinding) DataBindingUtil.getBinding(tile)).image.getDrawable();
        return image instanceof TransitionDrawable || image instanceof BitmapDrawable;
    }

    /** The toolbar's control shows uncovered, at the toolbar's middle, where its other controls stand. */
    private static void assertOnToolbar(View screen, String control) {
        View shown = shown(screen, control);
        assertShownUncovered(shown);
        View toolbar = shown;
        while (!(toolbar instanceof ToolbarHolder)) toolbar = (View) toolbar.getParent();
        assertEquals(control + " stands at the toolbar's middle", at(toolbar)[1] + toolbar.getHeight() / 2, at(shown)[1] + shown.getHeight() / 2, 1);
    }

    /**
     * Through the form: the Details form opened to make an item comes blank; two items saved through it get
     * two new ids, and each opens with its own fields; its Cancel and Save, and the item's Back, show on the toolbar.
     * A new place's form, whose location has its parts, sends its typed name too.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void newItemsFromTheFormKeepTheirOwnFields() {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        View screen = main.getWindow().getDecorView();
        waitOnScreen(main, () -> texts(screen).contains("Opening day")); // the start view shows first
        for (String title : new String[]{"Open house", "Summer camp"}) {
            int loads = server.received("/api/view/explore").size();
            main.showScreen("104", Parameters.newBuilder().setViewState(ViewState.EDIT).build(), null);
            // the fields take what the form's explore brings, once it has come (the progress then hides)
            waitOnScreen(main, () -> server.received("/api/view/explore").size() > loads && !progressShown() && field(screen, "Title") != null && field(screen, "Text") != null);
            assertEquals("the form comes blank", "", field(screen, "Title").getText().toString());
            field(screen, "Title").setText(title);
            field(screen, "Text").setText("About " + title);
            assertOnToolbar(screen, "Cancel");
            assertOnToolbar(screen, "Save");
            int sent = server.received("/api/view/submit").size();
            tapWhenShown(main, "Save");
            waitOnScreen(main, () -> server.received("/api/view/submit").size() > sent && find(screen, "Save") == null);
        }
        main.showScreen("101", Parameters.empty(), null);
        List<String> opened = new ArrayList<>();
        for (String title : new String[]{"Open house", "Summer camp"}) {
            tapWhenShown(main, title);
            waitOnScreen(main, () -> texts(screen).contains("About " + title));
            assertTrue(texts(screen).contains("About " + title));
            List<JsonObject> loads = server.received("/api/view/explore");
            opened.add(loads.get(loads.size() - 1).get("item_id").getAsString());
            assertOnToolbar(screen, "Back");
            shown(screen, "Back").performClick();
        }
        assertNotEquals(opened.get(0), opened.get(1));
        assertFalse(opened.contains("201"));

        int loads = server.received("/api/view/explore").size();
        main.showScreen("140", Parameters.newBuilder().setViewState(ViewState.EDIT).build(), null);
        waitOnScreen(main, () -> server.received("/api/view/explore").size() > loads && !progressShown() && field(screen, "Name") != null && find(screen, "City") != null);
        field(screen, "Name").setText("Visit for Ada");
        tapWhenShown(main, "Save");
        waitOnScreen(main, () -> find(screen, "Save") == null);
        List<JsonObject> sent = server.received("/api/view/submit");
        assertEquals("[{\"lang_id\":\"1\",\"value\":\"Visit for Ada\"}]",
                sent.get(sent.size() - 1).getAsJsonObject("fields").getAsJsonObject("name").get("value").toString());
    }

    /**
     * A submitted form adds its item, under a new id even where its fields carry one (a stored item's), and
     * the "delete" activity removes one, on the server's list.
     */
    @Test
    public void submitAddsAndActivityDeletes() {
        bootstrapAndSignInAda();
        SubmitInteractor submitter = app.getAppComponent().getSubmitInteractor();
        JsonObject fields = new JsonObject();
        fields.addProperty("id", "201");
        fields.addProperty("title", "Open house");
        fields.addProperty("description", "Come and see the studio.");
        SubmitRequest request = SubmitRequest.newBuilder().viewId("104").setFields(fields).build();
        Resource<? extends SubmitResponse> sent = suspend((s, c) -> submitter.submit(request, c));
        assertEquals(String.valueOf(sent.getError()), Status.SUCCESS, sent.getStatus());
        assertNotEquals("201", sent.getData().getItemId());
        assertTrue(news().containsAll(Arrays.asList("Opening day", "Open house")));

        SubmitActivityRequest delete = new SubmitActivityRequest.Builder()
                .itemId("203").activity("delete").viewId("101").build();
        await(submitter.submitActivityASSingle(delete));
        assertFalse(news().contains("Holiday hours"));
    }

    /** Two activities of one name with different params are different activities. */
    @Test
    public void activitiesDifferByTheirParams() {
        AlsmaActivity vote = new AlsmaActivity("vote", new AlsmaActivityParams("1", false));
        assertEquals(vote, new AlsmaActivity("vote", new AlsmaActivityParams("1", false)));
        assertNotEquals(vote, new AlsmaActivity("vote", new AlsmaActivityParams("2", false)));
    }

    /** A cloned form field takes an update to its own field model only, not to the one it was cloned from. */
    @Test
    public void clonedFormFieldTakesItsOwnUpdate() throws CloneNotSupportedException {
        FormEntity field = new FormEntity(new FormFieldModel.FormFieldModelStub(1), null);
        field.clone().updateData(new FormFieldUpdateModel());
        assertNull(field.getModel().getUpdatedModel());
    }
}
