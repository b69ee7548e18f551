package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.response.FrontPaymentProcessing;
import co.galtefen.alsma.data.response.ProceedResponse;
import co.galtefen.alsma.data.response.ScheduleResponse;

/** Jobs 24 and 25: the shopping cart to payment, and the user's own schedule items. */
public class CommerceJobsTest extends JobTestBase {

    private int cartBadge() {
        return await(sdk.getApi().getBadgeItems("cart")).getTotal();
    }

    /** Job 24: a product goes into the cart, its quantity changes, and "proceed" hands the order to LiqPay. */
    @Test
    public void cartOrderIsProceededToPayment() {
        bootstrapAndSignInAda();
        SubmitActivityRequest add = new SubmitActivityRequest.Builder()
                .itemId("601").activity("add_to_cart").viewId("113").build();
        String orderItem = await(sdk.submitActivity(add)).id;
        assertEquals(1, cartBadge());

        await(sdk.getApi().changeQuantity("3", "", orderItem));
        assertEquals(3, cartBadge());

        ProceedResponse proceeded = await(sdk.getApi().proceed("cart-hash", "106", null, null));
        FrontPaymentProcessing payment = proceeded.getPaymentProcessing().get(0);
        assertEquals("liqpay_card", payment.getPaymentMethod());
        assertNotNull(payment.getData());
        assertNotNull(payment.getSignature());
        assertEquals("the proceeded order left the cart", 0, cartBadge());
    }

    /** Job 25: ScheduleFragment's save creates the item on the server; MainActivity's un-schedule removes it. */
    @Test
    public void scheduleItemIsSavedAndRemoved() {
        bootstrapAndSignInAda();
        AlsmSchedule schedule = AlsmSchedule.create();
        schedule.setName("Physio session");
        schedule.setNotes("Bring the band");
        ScheduleResponse saved = await(sdk.saveSchedule(schedule.build()));
        String id = String.valueOf(saved.mSchedule.getScheduleId());
        assertEquals("Physio session", saved.mSchedule.getName());
        assertNotNull(await(sdk.getApi().getParticipants(id)));

        await(sdk.deleteSchedule(id, false));
        ApiError gone = (ApiError) awaitError(sdk.getApi().getParticipants(id));
        assertEquals("schedule_item_not_found", gone.getErrorSn());
    }
}
