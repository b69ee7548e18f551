package co.galtefen.alsma.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.model.DefaultExploreData;
import co.galtefen.alsma.data.model.FilterValueItem;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.adapter.base3.ListAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.holder.embedded_code.EmbeddedCodeViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterRangeSheet;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterViewChangesListener;
import co.galtefen.alsma.presentation.dialog.action_sheet.SaveCancelViewTypeActionSheet;
import co.galtefen.alsma.presentation.dialog.action_sheet.ViewTypeBottomSheet;
import co.galtefen.alsma.presentation.dialog.action_sheet.ViewTypeContainerBottomActionSheet;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.DataEndlessFragmentPagerAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.databinding.ItemMediaListBinding;
import co.galtefen.databinding.ItemStructuredListBinding;

import rx.Observable;

/**
 * Menus, a list, tree or structured list and its search, on screen: the list view a view id
 * names opens as the app opens a view (the router's showScreen: view info, then the view type's fragment), here in
 * the app's own AuthActivity; its adapter binds the server's items into the rows the RecyclerView lays out. The
 * other screens open from MainActivity's start view, through its menus, as a user opens them.
 */
public class ListScreenJobTest extends JobTestBase {

    private AuthActivity openNews() {
        bootstrapAndSignInAda();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, AuthActivity.intentForResult(app)).setup().get();
        auth.showScreen("101", Parameters.empty(), null, null);
        return auth;
    }

    /** An item of that title with the server's picture. */
    private static JsonObject withPicture(String title) {
        JsonObject item = JsonParser.parseString("{\"titles\": [\"" + title + "\"], \"img_url\": \"/api/file/thumb/9001\"}").getAsJsonObject();
        item.addProperty("title", title);
        return item;
    }

    /** The picture shows in the image view, uncovered and at a size a user sees (48 px high at least). */
    private static void assertShowsPicture(ImageView image) {
        waitFor(() -> image.getDrawable() instanceof GlideDrawable || image.getDrawable() instanceof TransitionDrawable);
        assertShownUncovered(image);
        RectF drawn = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(drawn);
        assertTrue("the picture is drawn " + drawn, drawn.height() >= 48);
    }

    /** The News list shows one row per item, each with the item's title. */
    @Test
    public void newsListShowsTheServersItemsInItsRows() {
        AuthActivity auth = openNews();
        assertEquals(Arrays.asList("Opening day", "New courses", "Holiday hours"), shownRows(auth, 3));
    }

    /**
     * A search typed into the list's search field narrows the rows to the matching items; one that matches
     * nothing leaves no item rows, and the field's cancel shows every item once again.
     */
    @Test
    public void searchNarrowsTheShownRows() {
        AuthActivity auth = openNews();
        shownRows(auth, 3);
        EditText search = listFragment(auth).getView().findViewById(R.id.search_text_area);
        assertEquals("the bar shows its field's hint alone", Collections.emptyList(), texts((View) search.getParent()));
        search.setText("courses");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("New courses"), shownRows(auth, 1));

        search.setText("no such news");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitOnScreen(() -> {
            laidOut(auth);
            return !texts(list(auth)).contains("New courses");
        });
        assertFalse(texts(list(auth)).contains("New courses"));
        listFragment(auth).getView().findViewById(R.id.cancel_search_button).performClick();
        assertEquals(Arrays.asList("Opening day", "New courses", "Holiday hours"), shownRows(auth, 3));
    }

    /**
     * A range filter's sheet (a statistic list's price from 10 to 500): the user empties its from field and
     * applies; the sheet opens again showing the range's lower end.
     */
    @Test
    public void rangeFilterAppliedWithAnEmptiedFieldOpensAgain() {
        bootstrapAndSignInAda();
        FilterItem price = sdk.fromJson("{\"id\": \"price\", \"name\": \"Price\", \"type_sn\": \"range\"}", FilterItem.class);
        FilterAutocompleteItem range = sdk.getApi().getGson().fromJson(
                "{\"filter_id\": \"price\", \"values_stat\": {\"min_value\": \"10\", \"max_value\": \"500\"}}", FilterAutocompleteItem.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        IFilterViewChangesListener filters = new IFilterViewChangesListener() {
            @Override public void addFilterParameter(IFilterItem item, IItemIdentificable parameter) { }
            @Override public void removeFilterParameter(IFilterItem item, IItemIdentificable parameter) { }
            @Override public void clearFilter(String id, boolean remove) { }
            @Override public void applyFilters() { }
            @Override public void clearFiltersAndExplore() { }
        };
        new FilterRangeSheet(screen, filters).show(range, price, null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText from = find(sheet, EditText.class);
        from.requestFocus();
        from.setText("");
        tap(sheet, "Apply");

        new FilterRangeSheet(screen, filters).show(range, price, null);
        assertEquals("10", find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).getText().toString());
    }

    /** Of two picked filter values built from an id and titles, unpicking one leaves the other picked. */
    @Test
    public void unpickedFilterValueLeavesTheOtherPicked() {
        FilterValueItem yoga = new FilterValueItem("yoga", Collections.singletonList("Yoga"));
        FilterValueItem pilates = new FilterValueItem("pilates", Collections.singletonList("Pilates"));
        List<FilterValueItem> picked = new ArrayList<>(Arrays.asList(yoga, pilates));
        picked.remove(pilates);
        assertSame(yoga, picked.get(0));
    }

    /** The plain list adapter (a form field's embedded list) shows one row per item it is given. */
    @Test
    public void plainListAdapterShowsItsItems() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        class Row extends RecyclerView.ViewHolder implements IBindableHolder<String> {
            Row() { super(new TextView(screen)); }
            @Override public void bind(String text) { ((TextView) itemView).setText(text); }
            @Override public void handlePositionBasedActions(int position) { }
        }
        ListAdapter<Row, String> adapter = new ListAdapter<>(new IViewHolderFactory<Row, String>() {
            @Override public Row provideViewHolder(ViewGroup parent, int viewType) { return new Row(); }
            @Override public int getViewType(String item) { return 0; }
        });
        adapter.setItems(Arrays.asList("Mats", "Bands"));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        laidOut(screen);
        assertEquals(Arrays.asList("Mats", "Bands"), texts(list));
    }

    /** The endless pager's refresh loads its first page again and shows it in place of what it showed. */
    @Test
    public void endlessPagerRefreshShowsTheFirstPageAgain() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> firstPage = new ArrayList<>(Arrays.asList("Mats"));
        DataEndlessFragmentPagerAdapter<String> pager = new DataEndlessFragmentPagerAdapter<String>(screen.getSupportFragmentManager(), 10, 10, 1) {
            @Override protected IDataEndlessAdapterDataProvider<String> getDataProvider() {
                return (limit, page, strategy) -> Observable.just(new DefaultExploreData<String>(3, page, page == 0 ? new ArrayList<>(firstPage) : Arrays.asList("Rings"), 2, null));
            }
            @Override protected IDataEndlessAdapterEventsListener getEventsListener() {
                return new IDataEndlessAdapterEventsListener() {
                    @Override public void onStartDataLoad(int loadType) { }
                    @Override public void onSuccessDataLoad(IExploreResponse response, int loadType) { }
                    @Override public void onErrorDataLoad(Throwable error, int loadType) { }
                    @Override public void onStartMoreDataLoad() { }
                    @Override public void onSuccessMoreDataLoad() { }
                    @Override public void onErrorMoreDataLoad(Throwable throwable) { }
                };
            }
            @Override public Fragment createItem(int position) { return new Fragment(); }
            @Override protected float getProgressSize() { return 1F; }
            @Override public int getLoadMoreLayoutResId() { return 0; }
            @Override public void requery() { }
        };
        pager.onAttached();
        shadowOf(Looper.getMainLooper()).idle();
        firstPage.add("Bands");
        pager.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Mats", "Bands"), pager.getItems().getItems());
    }

    /**
     * A SoundCloud embed's row drops its player while the screen is paused and builds it again on resume; once its
     * list recycles it (clear), a pause and resume build it none, and bound again it follows the screen once more.
     */
    @Test
    public void recycledSoundCloudRowBuildsNoPlayerOnResume() {
        bootstrapAndSignInAda();
        ActivityController<AuthActivity> screen = Robolectric.buildActivity(AuthActivity.class, AuthActivity.intentForResult(app)).setup();
        SingleItemAdIdea embed = sdk.fromJson("{\"embedded_type\": \"embedded_code_type_sound_cloud\", \"amc_txt\": \"<iframe src='https://w.soundcloud.com/player/'></iframe>\"}", SingleItemAdIdea.class);
        EmbeddedCodeViewHolder row = EmbeddedCodeViewHolder.Companion.newInstance(new FrameLayout(screen.get()), null, embed);
        ViewGroup players = (ViewGroup) row.itemView;
        row.bind(embed);
        screen.pause();
        assertEquals("paused", 0, players.getChildCount());
        screen.resume();
        assertEquals("resumed", 1, players.getChildCount());
        ((Clearable) row).clear();
        screen.pause().resume();
        assertEquals("recycled, then resumed", 0, players.getChildCount());
        row.bind(embed);
        screen.pause();
        assertEquals("bound again, then paused", 0, players.getChildCount());
    }

    /** The Catalog tree shows its top level; a parent's icon opens its children below it. */
    @Test
    public void treeOpensAParentsChildren() {
        MainActivity main = startMain();
        tap(main, "Catalog");
        waitShown(main, "Courses");
        assertEquals(Arrays.asList("Equipment", "Courses"), rowsOf(main, "Courses"));
        ((View) shown(main.getWindow().getDecorView(), "Equipment").getParent()).findViewById(R.id.icon).performClick();
        waitShown(main, "Bands");
        assertEquals(Arrays.asList("Equipment", "Bands", "Mats", "Courses"), rowsOf(main, "Courses"));
    }

    /**
     * The News list shows a news item's picture at a size; More's sub-menu opens the Articles structured
     * list, whose article with a picture and a gallery shows them at a size, the gallery's pictures side by side, and
     * its one action (a chat with Bob, its icon one the app has no image for) as a button that opens that chat; a row
     * opens the article's detail form.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void structuredListRowOpensItsDetail() {
        MainActivity main = startMain(withPicture("Open house"));
        waitShown(main, "Open house");
        assertShowsPicture(((View) shown(laidOut(main), "Open house").getParent()).findViewById(R.id.image));
        JsonObject article = withPicture("Stretch bands");
        article.add("gallery_items", JsonParser.parseString("[{\"id\": \"1\", \"img_url\": \"/api/file/thumb/9001\"}, {\"id\": \"2\", \"img_url\": \"/api/file/thumb/9001\"}]"));
        article.add("activities", JsonParser.parseString("[{\"name\": \"chat\", \"params\": {\"id\": \"12\", \"icon_sn\": \"forum\"}}]"));
        await(sdk.submit(SubmitRequest.newBuilder().viewId("116").setFields(article).build()));
        tap(main, "More");
        waitShown(main, "Stretch bands");
        View view = shown(laidOut(main), "Stretch bands");
        while (!(DataBindingUtil.getBinding(view) instanceof ItemStructuredListBinding)) view = (View) view.getParent();
        ItemStructuredListBinding row = DataBindingUtil.getBinding(view);
        assertShowsPicture(row.image);
        ImageView first = (ImageView) row.galleryItemsContainer.getChildAt(0), second = (ImageView) row.galleryItemsContainer.getChildAt(1);
        assertShowsPicture(first);
        assertShowsPicture(second);
        assertTrue("side by side", at(second)[1] == at(first)[1] && at(second)[0] >= at(first)[0] + first.getWidth());
        assertShownUncovered(row.actionView);
        row.actionView.performClick();
        waitOnScreen(() -> fragmentView(main, ChatFragment.class) != null && texts(fragmentView(main, ChatFragment.class)).contains("Ada and Bob"));
        assertTrue("the chat with Bob opens", texts(fragmentView(main, ChatFragment.class)).contains("Ada and Bob"));
        tap(main, "More");
        waitShown(main, "Five tips for a good posture.");
        tap(main, "Five tips for a good posture.");
        waitShown(main, "Posture");
        List<String> shown = texts(laidOut(main));
        int form = shown.indexOf("Article");
        assertEquals(Arrays.asList("Article", "Title", "Posture", "Text", "Five tips for a good posture."), shown.subList(form, form + 5));
    }

    /**
     * The screens open from the start view's menus: the toolbar's side menu (App mode, an iconic selection),
     * More's sub-menu (the Articles structured list, the Products structured table, the cart's Orders, the
     * Calendar), its Studio top menu (the Places
     * map), a list row's detail form with its Photos media list and the chat's groups, whose search bar leaves
     * search mode for its network filter row on Cancel.
     */
    @Test
    public void everyScreenOpensFromTheMenus() {
        MainActivity main = startMain();
        ViewGroup toolbar = laidOut(main).findViewById(R.id.toolbar_holder);
        ViewGroup end = (ViewGroup) toolbar.getChildAt(toolbar.getChildCount() - 1);
        ((ViewGroup) end.getChildAt(0)).getChildAt(0).performClick();
        waitShown(main, "App mode");
        tap(main, "App mode");
        waitShown(main, "Therapist");
        tap(main, "More");
        waitShown(main, "Why stretching matters.");
        tap(main, "Products");
        waitShown(main, "Foam roller");
        // a band in the cart, as the catalog row's add (TableFormEventsHandler.addToCart) submits it
        await(sdk.submitActivity(new SubmitActivityRequest.Builder().itemId("601").activity("shopping_cart").viewId("113").build()));
        tap(main, "Orders");
        waitShown(main, "Resistance band");
        tap(main, "Calendar");
        waitShown(main, "Back class");
        tap(main, "Studio");
        waitShown(main, "Places");
        tap(main, "News");
        waitShown(main, "Opening day");
        tap(main, "Opening day");
        waitShown(main, "The sample network opens today.");
        waitOnScreen(() -> photos(laidOut(main)) != null && photos(laidOut(main)).getAdapter().getItemCount() == 2);
        assertEquals("the Photos field's media list", 2, photos(laidOut(main)).getAdapter().getItemCount());
        tap(main, "Chat");
        waitShown(main, "Ada and Bob");
        View screen = shown(laidOut(main), "Ada and Bob");
        while (screen.findViewById(R.id.search_btn) == null) screen = (View) screen.getParent();
        screen.findViewById(R.id.search_btn).performClick();
        waitShown(main, "Cancel");
        tap(main, "Cancel");
        waitShown(main, "All streams");
        assertFalse(texts(laidOut(main)).contains("Cancel"));
    }

    /** MainActivity after sign-in, its start view (the bottom menu) showing the News list, with the news items given. */
    private MainActivity startMain(JsonObject... news) {
        bootstrapAndSignInAda();
        for (JsonObject item : news) await(sdk.submit(SubmitRequest.newBuilder().viewId("104").setFields(item).build()));
        MainActivity main = startMainActivity();
        waitShown(main, "Holiday hours");
        return main;
    }

    /** A sheet shown over the main screen closes when the phone turns (the system recreates it without its view), and the turned screen goes on. */
    private void assertClosesWhenThePhoneTurns(DialogFragment sheet) {
        sheet.show(mainActivity.get().getSupportFragmentManager(), "sheet");
        waitOnScreen(sheet::isResumed);
        MainActivity turned = mainActivity.recreate().get();
        waitOnScreen(() -> turned.getSupportFragmentManager().findFragmentByTag("sheet") == null);
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("sheet"));
    }

    /** The bottom sheet that a view's add or an open-view event shows, open while the phone turns. */
    @Test
    public void viewBottomSheetClosesWhenThePhoneTurns() {
        MainActivity main = startMain();
        ScreenCommunication caller = (ScreenCommunication) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContentFragment && ((ContentFragment) f).getPresenter() instanceof ScreenCommunication)
                .map(f -> ((ContentFragment) f).getPresenter()).findFirst().get();
        assertClosesWhenThePhoneTurns(new ViewTypeBottomSheet(await(sdk.getViewInfoByIdSingle("101")), caller, null, null, ViewState.VIEW, null, true, null));
    }

    /** The sheet that a list row's or the main screen's open-in-sheet reaction shows, open while the phone turns. */
    @Test
    public void viewContainerSheetClosesWhenThePhoneTurns() {
        startMain();
        assertClosesWhenThePhoneTurns(ViewTypeContainerBottomActionSheet.Companion.newInstance(await(sdk.getViewInfoByIdSingle("101")), Parameters.empty()));
    }

    /** The save and cancel sheet that the cart's shipping, payment or order status edit shows, open while the phone turns. */
    @Test
    public void saveCancelSheetClosesWhenThePhoneTurns() {
        startMain();
        assertClosesWhenThePhoneTurns(SaveCancelViewTypeActionSheet.Companion.newInstance(await(sdk.getViewInfoByIdSingle("104")), Parameters.empty(), null, null));
    }

    /** The top window (a shown dialog's, else the activity's) laid out at 1080x1920. */
    private static View laidOut(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static void waitShown(Activity activity, String text) {
        waitOnScreen(() -> texts(laidOut(activity)).contains(text));
        assertTrue(text + " in " + texts(laidOut(activity)), texts(laidOut(activity)).contains(text));
    }

    /** Taps what shows the text: the nearest of its view and that view's parents that takes taps (the last one shown). */
    private static void tap(Activity activity, String text) {
        View view = shown(laidOut(activity), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The texts of the rows of the shown list that holds the row saying the text. */
    private static List<String> rowsOf(Activity activity, String text) {
        View row = shown(laidOut(activity), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) shown.add(String.join(" ", texts(list.getChildAt(i))));
        return shown;
    }

    /** The shown list whose rows are media tiles (a form's media list field), or null. */
    private static RecyclerView photos(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0
                && DataBindingUtil.getBinding(((RecyclerView) view).getChildAt(0)) instanceof ItemMediaListBinding) return (RecyclerView) view;
        RecyclerView found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) found = photos(((ViewGroup) view).getChildAt(i));
        return found;
    }

    /** The rows' titles once the list holds count items, the screen laid out at 1080x1920. */
    private static List<String> shownRows(AuthActivity auth, int count) {
        // The rows are read in the layout pass that found them, not in a later one
        List<String> shown = new ArrayList<>();
        waitOnScreen(() -> {
            RecyclerView list = list(auth);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() != count) return false;
            laidOut(auth);
            shown.clear();
            for (int i = 0; i < list.getChildCount(); i++) shown.add(String.join(" ", texts(list.getChildAt(i))));
            return shown.size() == count;
        });
        return shown;
    }

    /** Like waitFor, while the screen's clock moves on (the list hands a page to its adapter 250 ms later). */
    private static void waitOnScreen(BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static ContentFragment listFragment(AuthActivity auth) {
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContentFragment && "101".equals(((ContentFragment) f).getViewId())) return (ContentFragment) f;
        }
        return null;
    }

    private static RecyclerView list(AuthActivity auth) {
        ContentFragment f = listFragment(auth);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list);
    }

}
