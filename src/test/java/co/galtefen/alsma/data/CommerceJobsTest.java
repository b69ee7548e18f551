package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import co.galtefen.BR;
import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.FilterScheduleItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.data.model.schedule.StructuredTableScheduleItem;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.view.ExploreItemEntity;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.response.FrontPaymentProcessing;
import co.galtefen.alsma.data.response.ProceedResponse;
import co.galtefen.alsma.data.response.ScheduleResponse;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.adapter.month_agenda.MonthAgendaAdapter;
import co.galtefen.alsma.presentation.fragment.schedule.MonthAgendaFragment;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleContentFragment;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.databinding.FragmentYearsBinding;
import co.galtefen.databinding.GrandTotalBarBinding;
import co.galtefen.databinding.ItemAgendaGoingActionBinding;
import co.galtefen.databinding.ItemComponentBinding;
import co.galtefen.databinding.ItemOrderBinding;
import co.galtefen.databinding.ItemTableContainerBinding;
import co.galtefen.databinding.MonthFragmentLayoutBinding;

/** The shopping cart to payment, and the user's own schedule items. */
public class CommerceJobsTest extends JobTestBase {

    private int cartBadge() {
        return await(sdk.getApi().getBadgeItems("cart")).getTotal();
    }

    /** The screen laid out at 1080x1920, as a phone shows it. */
    private static View laidOut(MainActivity main) {
        return laidOut(main.getWindow().getDecorView());
    }

    /** MainActivity once its start view shows the News list, as the user sees it before opening another screen. */
    private MainActivity startScreen() {
        MainActivity main = startMainActivity();
        waitOnScreen(main, () -> texts(laidOut(main)).contains("Opening day"));
        return main;
    }

    /** The Products table opened for picking: the row the user picks shows its checkbox checked. */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void pickedProductShowsChecked() {
        bootstrapAndSignInAda();
        MainActivity main = startScreen();
        main.showScreen("113", Parameters.newBuilder().setViewState(ViewState.ADD).build(), null);
        waitOnScreen(main, () -> !rows(laidOut(main), ItemTableContainerBinding.class).isEmpty());
        ItemTableContainerBinding row = rows(laidOut(main), ItemTableContainerBinding.class).get(0);
        row.checkbox.performClick();
        waitOnScreen(main, () -> row.checkbox.isChecked());
        assertTrue("the picked product shows checked", row.checkbox.isChecked());
    }

    /**
     * The catalog row's add fills the cart; the cart screen, as a phone shows it, shows the order's number, a
     * product's name, price and quantity, and the grand total below the list; the expanded order's quantity change (plus,
     * a typo typed into the count and taken back, a count too long to hold typed and retyped) and an item's removal
     * through its options button show the new total; "proceed" hands the order to LiqPay.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void cartOrderIsProceededToPayment() {
        bootstrapAndSignInAda();
        for (String product : new String[]{"601", "602"}) { // as TableFormEventsHandler.addToCart submits a row's shopping_cart field
            await(sdk.submitActivity(new SubmitActivityRequest.Builder().itemId(product).activity("shopping_cart").viewId("113").build()));
        }
        assertEquals(2, cartBadge());
        MainActivity main = startScreen();
        main.showScreen("106", Parameters.empty(), null);
        waitOnScreen(main, () -> !rows(laidOut(main), ItemOrderBinding.class).isEmpty());
        assertTrue(texts(laidOut(main)).contains("EUR 42.50"));

        rows(laidOut(main), ItemOrderBinding.class).get(0).getRoot().performClick(); // expands the order's items
        waitOnScreen(main, () -> rows(laidOut(main), ItemComponentBinding.class).size() == 2);
        ItemComponentBinding band = rows(laidOut(main), ItemComponentBinding.class).get(0);
        assertEquals("Resistance band", band.componentName.getText().toString());
        ItemOrderBinding order = rows(laidOut(main), ItemOrderBinding.class).get(0);
        GrandTotalBarBinding total = rows(laidOut(main), GrandTotalBarBinding.class).get(0);
        assertEquals("EUR 42.50", total.grandTotal.getText().toString());
        View list = (View) order.getRoot().getParent();
        assertTrue("the grand total stands below the list", at(total.grandTotal)[1] >= at(list)[1] + list.getHeight());
        for (View shown : new View[]{order.orderName, band.componentName, find(band.getRoot(), "EUR 12.50"), band.quantitySelector, total.grandTotal}) {
            assertShownUncovered(shown);
        }
        band.quantitySelector.performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        waitOnScreen(main, quantity.findViewById(R.id.plus)::isAttachedToWindow);
        assertShownUncovered(quantity.findViewById(R.id.plus));
        quantity.findViewById(R.id.plus).performClick();
        quantity.findViewById(R.id.plus).performClick();
        EditText typed = quantity.findViewById(R.id.quantity_text);
        typed.setSelection(typed.length());
        InputConnection keyboard = typed.onCreateInputConnection(new EditorInfo());
        keyboard.commitText("0", 1); // a typo at the end, taken back: the count stays 3
        keyboard.deleteSurroundingText(1, 0);
        assertEquals("3", typed.getText().toString());
        keyboard.commitText("00000000000", 1); // more digits than a count holds: past the maximum, not a crash
        assertFalse(quantity.findViewById(R.id.done).isEnabled());
        typed.setText("3");
        quantity.findViewById(R.id.done).performClick();
        waitOnScreen(main, () -> texts(laidOut(main)).contains("EUR 67.50"));
        assertTrue("3 bands and a mat", texts(laidOut(main)).contains("EUR 67.50"));

        View more = rows(laidOut(main), ItemComponentBinding.class).get(1).more;
        assertShownUncovered(more);
        more.performClick();
        View remove = ShadowDialog.getLatestDialog().findViewById(R.id.remove_from_order);
        waitOnScreen(main, remove::isAttachedToWindow);
        assertShownUncovered(remove);
        remove.performClick();
        waitOnScreen(main, () -> texts(laidOut(main)).contains("EUR 37.50"));
        assertTrue("the mat left the order", texts(laidOut(main)).contains("EUR 37.50"));

        ProceedResponse proceeded = await(sdk.getApi().proceed("cart-hash", "106", null, null));
        FrontPaymentProcessing payment = proceeded.getPaymentProcessing().get(0);
        assertEquals("liqpay_card", payment.getPaymentMethod());
        assertNotNull(payment.getData());
        assertNotNull(payment.getSignature());
        assertEquals("the proceeded order left the cart", 0, cartBadge());
    }

    private static ScheduleContentFragment schedule(FragmentManager manager, String viewId) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ScheduleContentFragment && viewId.equals(((ScheduleContentFragment) f).getViewId())) return (ScheduleContentFragment) f;
            ScheduleContentFragment inner = f.isAdded() ? schedule(f.getChildFragmentManager(), viewId) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** What the month agenda of that view's schedule screen shows. */
    private static List<String> agenda(MainActivity main, String viewId) {
        View agenda = agendaView(main, viewId);
        return agenda == null ? new ArrayList<>() : texts(agenda);
    }

    /** The view of that schedule screen's month agenda, or null. */
    private static View agendaView(MainActivity main, String viewId) {
        laidOut(main);
        ScheduleContentFragment screen = schedule(main.getSupportFragmentManager(), viewId);
        for (Fragment f : screen == null ? new ArrayList<Fragment>() : screen.getChildFragmentManager().getFragments()) {
            for (Fragment inner : f.getChildFragmentManager().getFragments()) {
                if (inner instanceof MonthAgendaFragment && inner.getView() != null) return inner.getView();
            }
        }
        return null;
    }

    /** The schedule's month agenda asked for more (past its first page of 50) adds the items that page left out. */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void monthAgendaLoadsItsNextPage() {
        bootstrapAndSignInAda();
        for (int i = 1; i <= 50; i++) {
            AlsmSchedule schedule = AlsmSchedule.create();
            schedule.setName("Session " + i);
            await(sdk.saveSchedule(schedule.build()));
        }
        MainActivity main = startScreen();
        main.showScreen("108", Parameters.empty(), null);
        waitOnScreen(main, () -> scheduleItems(main) >= 50);
        int firstPage = scheduleItems(main);
        ((MonthAgendaAdapter<?, ?>) find(agendaView(main, "108"), RecyclerView.class).getAdapter()).loadMore();
        waitOnScreen(main, () -> scheduleItems(main) > firstPage);
        assertTrue("the next page adds items to " + firstPage, scheduleItems(main) > firstPage);
    }

    /** How many schedule items the month agenda of the Schedule screen holds. */
    private static int scheduleItems(MainActivity main) {
        RecyclerView list = find(agendaView(main, "108"), RecyclerView.class);
        return list == null || list.getAdapter() == null ? 0 : (int) ((MonthAgendaAdapter<?, ?>) list.getAdapter()).getItems().stream().filter(i -> i instanceof IScheduleItem).count();
    }

    /** The colour of the Classes agenda's first Going row. */
    private static int goingColor(MainActivity main) {
        return ((GradientDrawable) rows(laidOut(main), ItemAgendaGoingActionBinding.class).get(0).getRoot().getBackground()).getColor().getDefaultColor();
    }

    /**
     * ScheduleFragment's save creates the item on the server; both schedule screens (Schedule and Calendar)
     * show it among the instance's items, and each of their rows opens its detail view; the years screen (the month
     * screen's back arrow) shows Today, which scrolls to this year's months, and add, which opens the new event's form;
     * MainActivity's un-schedule removes it; the Classes agenda's (More -> Classes) Going row, once added, looks different.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void scheduleItemIsSavedAndRemoved() {
        bootstrapAndSignInAda();
        AlsmSchedule schedule = AlsmSchedule.create();
        schedule.setName("Physio session");
        schedule.setNotes("Bring the band");
        schedule.setPartiesTemp(Collections.singletonList(sdk.fromJson("{\"id\":12}", ExploreItemEntity.class)));
        ScheduleResponse saved = await(sdk.saveSchedule(schedule.build()));
        String id = String.valueOf(saved.mSchedule.getScheduleId());
        assertEquals("Physio session", saved.mSchedule.getName());
        List<ExploreItemEntity> parties = await(sdk.getApi().getParticipants(id)).getItems();
        assertEquals("the one party comes back", 1, parties.size());
        assertEquals("Bob Sample", parties.get(0).optName());

        MainActivity main = startScreen();
        for (String view : new String[]{"108", "109"}) {
            main.showScreen(view, Parameters.empty(), null);
            waitOnScreen(main, () -> agenda(main, view).contains("Physio session"));
            assertTrue(view + " shows " + agenda(main, view), agenda(main, view).containsAll(Arrays.asList("Back class", "Knee class", "Physio session")));
            for (String[] row : new String[][]{{"Back class", "Join meeting"}, {"Knee class", "Exercises for stronger knees."},
                    {"Live class", "Join live class"}, {"Posture webinar", "Join webinar"}, {"Physio session", "Class"}}) {
                tap(agendaView(main, view), row[0]);
                waitOnScreen(main, () -> texts(laidOut(main)).contains(row[1]));
                assertTrue(row[0] + " opens its detail", texts(laidOut(main)).contains(row[1]));
                main.onBackPressed();
                waitOnScreen(main, () -> !texts(laidOut(main)).contains(row[1]));
            }
        }

        View calendar = schedule(main.getSupportFragmentManager(), "109").getView();
        View back = rows(calendar, MonthFragmentLayoutBinding.class).get(0).backArrow; // the month screen's way to the years
        assertShownUncovered(back);
        back.performClick();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        waitOnScreen(main, () -> !rows(calendar, FragmentYearsBinding.class).isEmpty() && texts(calendar).contains(year));
        FragmentYearsBinding years = rows(calendar, FragmentYearsBinding.class).get(0);
        assertShownUncovered(years.todayText);
        assertShownUncovered(years.addButton);
        years.yearsList.scrollToPosition(0); // the user scrolls up to the first years
        waitOnScreen(main, () -> !texts(years.yearsList).contains(year));
        years.todayText.performClick();
        waitOnScreen(main, () -> texts(years.yearsList).contains(year));
        assertTrue("Today scrolls to this year's months", texts(years.yearsList).contains(year));
        years.addButton.performClick();
        waitOnScreen(main, () -> shown(laidOut(main), "Save") != null);
        assertNotNull("add opens the new event's form", shown(laidOut(main), "Save"));

        await(sdk.deleteSchedule(id, false));
        ApiError gone = (ApiError) awaitError(sdk.getApi().getParticipants(id));
        assertEquals("schedule_item_not_found", gone.getErrorSn());

        tapWhenShown(main, "More");
        tapWhenShown(main, "Classes");
        waitOnScreen(main, () -> !rows(laidOut(main), ItemAgendaGoingActionBinding.class).isEmpty());
        View going = rows(laidOut(main), ItemAgendaGoingActionBinding.class).get(0).getRoot();
        assertShownUncovered(going);
        int notGoing = goingColor(main);
        going.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Only this event") != null);
        View one = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Only this event");
        assertShownUncovered(one);
        one.performClick();
        waitOnScreen(main, () -> goingColor(main) != notGoing);
        assertNotEquals("the added row looks different", notGoing, goingColor(main));
    }

    /**
     * The Calendar's month screen, shown again once back from the years screen (its back arrow, then back), takes the
     * screen's refresh: its agenda shows an item saved meanwhile.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void calendarRefreshAfterBackReachesTheShownMonth() {
        bootstrapAndSignInAda();
        MainActivity main = startScreen();
        main.showScreen("109", Parameters.empty(), null);
        waitOnScreen(main, () -> agenda(main, "109").contains("Back class"));
        ScheduleContentFragment calendar = schedule(main.getSupportFragmentManager(), "109");
        rows(calendar.getView(), MonthFragmentLayoutBinding.class).get(0).backArrow.performClick();
        waitOnScreen(main, () -> !rows(calendar.getView(), FragmentYearsBinding.class).isEmpty());
        calendar.getChildFragmentManager().popBackStack(); // back, as the schedule's own back takes it
        waitOnScreen(main, () -> agenda(main, "109").contains("Back class"));
        AlsmSchedule schedule = AlsmSchedule.create();
        schedule.setName("Physio session");
        await(sdk.saveSchedule(schedule.build()));
        calendar.refreshView(true);
        waitOnScreen(main, () -> agenda(main, "109").contains("Physio session"));
        assertTrue("the shown month refreshes: " + agenda(main, "109"), agenda(main, "109").contains("Physio session"));
    }

    /** A schedule time's picked state, set or cleared, is told to the views bound to it. */
    @Test
    public void scheduleTimePickIsNotified() {
        FilterScheduleItem time = new FilterScheduleItem("18:30", null, null, null);
        List<Integer> changed = new ArrayList<>();
        time.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        time.setPicked(true);
        time.clearPick();
        assertEquals(Arrays.asList(BR.picked, BR.picked), changed);
    }

    /** A day and the whole calendar, parcelled as a screen's saved state is, come back as they were. */
    @Test
    public void calendarComesBackFromAParcel() {
        assertEquals(29, parcelled(new Day(29, 1, 2024, 4, false)).id);
        CalendarHolder calendar = parcelled(new CalendarHolder(app));
        Month<?> february = (Month<?>) calendar.getMonthsByYear(2024).get(1);
        assertEquals(2024, february.getYear());
        assertEquals(29, february.getDays().size());
        assertEquals(29, february.getDay(29).id);
    }

    /** A schedule with a location, an event and a party, parcelled as the schedule screen's arguments are, is saved with all three. */
    @Test
    public void scheduleComesBackFromAParcelWhole() {
        bootstrapAndSignInAda();
        AlsmSchedule schedule = AlsmSchedule.create();
        schedule.setLocation("Room 4");
        schedule.setEventId(7L);
        schedule.setPartiesTemp(Collections.singletonList(sdk.fromJson("{\"id\":12}", ExploreItemEntity.class)));
        AlsmSchedule saved = await(sdk.saveSchedule(parcelled(schedule).build())).mSchedule;
        assertEquals("Room 4", saved.getLocation());
        assertEquals(Long.valueOf(7), saved.getEventId());
        assertEquals(1, await(sdk.getApi().getParticipants(String.valueOf(saved.getScheduleId()))).getItems().size());
    }

    /** A schedule item with no dates (a list item's subline with no period, a table row with no dt_from or dt_to) has no start or end time rather than failing. */
    @Test
    public void scheduleItemWithNoDatesHasNoTimes() {
        for (IScheduleItem item : new IScheduleItem[]{sdk.fromJson("{\"id\": \"5\", \"sublines\": [{\"value\": \"Hall B\"}]}", StructuredListItem.class),
                new StructuredTableScheduleItem()}) {
            assertEquals(0, item.startTime());
            assertEquals(0, item.endTime());
        }
    }

    private static <T extends Parcelable> T parcelled(T value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        parcel.setDataPosition(0);
        T back = parcel.readParcelable(value.getClass().getClassLoader());
        parcel.recycle();
        return back;
    }
}
