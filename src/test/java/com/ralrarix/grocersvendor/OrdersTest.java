/*
 * Robolectric tests of the My orders list, order details, cancelling and tracking, against the
 * test server's seed orders and extra orders. placeOrder skips the app's UI and posts straight to
 * the server's checkout endpoint with OkHttp. openMyOrders then logs in, builds a new MainActivity
 * into the main field and opens the list. row and openDetails find orders by the text shown, so
 * they only see rows that are laid out. Order numbers climb from the seeds: ten placed orders end
 * at ORD1011.
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.fragment.OrdersDetailsFragment;
import com.ralrarix.grocersvendor.fragment.OrdersListFragment;
import com.ralrarix.grocersvendor.fragment.PickUpFragment;
import com.ralrarix.grocersvendor.util.Constans;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.Orders;

/**
 * My orders from the drawer against the stand-in server: the list, an order's details, cancel and
 * tracking, on seed orders 1000 (delivered) and 1001 (on the way) and orders placed by checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestBase {

    /**
     * Each openMyOrders call replaces this with a new activity, which screen() and shadowOf() then
     * use.
     */
    private MainActivity main;

    /** Puts a line in demo user 1's cart and checks it out, cash on delivery to address 1 or pick-up. */
    private Orders.Order placeOrder(boolean pickup) throws IOException {
        // Checkout empties the cart, so one unit of 10012 is put in before every order.
        server.store().cart("1", "").put("10012", 1);
        // Pick-up sends no address and no time slot and sets isSelfPickup to "1". payment_type "0"
        // means cash on delivery, for branch 11.
        FormBody form = new FormBody.Builder().add("user_id", "1").add("user_address_id", pickup ? "" : "1")
                .add("payment_type", "0").add("time_slot_id", pickup ? "" : "1").add("branch_id", "11")
                .add("isSelfPickup", pickup ? "1" : "0").build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "checkout")
                .post(form).build()).execute()) {
            // Success is judged by the reply containing "success":1.
            assertTrue(r.body().string().contains("\"success\":1"));
        }
        return server.store().lastOrder();
    }

    private View openMyOrders(String userId) {
        // The static vendor count is set before the activity is built, so setup reads this value.
        Constans.VENDOR_COUNT = 2;
        login(userId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_orders, 0);
        return screen(main, OrdersListFragment.class);
    }

    private View row(View list, String text) {
        RecyclerView rv = list.findViewById(R.id.act_my_orders_list_rv_product_list);
        View[] found = new View[1];
        waitUntil(() -> {
            // Only attached children are searched, so an order must be scrolled into view before
            // it can be found. The first match is kept in the one-element array.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (shows(rv.getChildAt(i), text)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the first page of 10 orders, then scrolls to its end until the second page makes 12. */
    private void scrollToAllTwelve(RecyclerView rv) {
        // The first page holds 10 orders. Scrolling to its last position, 9, loads the second
        // page, and with the 2 seeds plus 10 placed orders the total is 12.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(9);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
    }

    private View openDetails(String orderNo) {
        click(row(openMyOrders("1"), orderNo));
        View details = screen(main, OrdersDetailsFragment.class);
        waitUntil(() -> shows(details, orderNo));
        return details;
    }

    @Test
    public void myOrdersNewestFirstFilteredAndPaged() throws IOException {
        // Ten orders plus the two seeds make 12. The newest, ORD1011, is row 0 and shows "New";
        // the oldest seed, ORD1000, is row 11 and shows "Delivered".
        for (int i = 0; i < 10; i++) {
            placeOrder(false);
        }
        View list = openMyOrders("1");
        RecyclerView rv = list.findViewById(R.id.act_my_orders_list_rv_product_list);
        assertTrue(shows(row(list, "ORD1011"), "New"));
        assertEquals(0, rv.getChildAdapterPosition(row(list, "ORD1011")));
        scrollToAllTwelve(rv);
        rv.scrollToPosition(11);
        assertTrue(shows(row(list, "ORD1000"), "Delivered"));
        assertEquals(11, rv.getChildAdapterPosition(row(list, "ORD1000")));

        Spinner status = list.findViewById(R.id.spinnerStatus);
        // Spinner position 6 leaves only ORD1000. Position 3 matches none of user 1's orders, so
        // the empty view shows.
        choose(status, 6);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        row(list, "ORD1000");
        choose(status, 3);
        waitUntil(() -> list.findViewById(R.id.act_my_orders_list_rlCartEmpty).isShown());
    }

    @Test
    public void aFilterChosenBeforeTheLastOneAnsweredShowsOnlyItsOwnOrders() {
        View list = openMyOrders("1");
        RecyclerView rv = list.findViewById(R.id.act_my_orders_list_rv_product_list);
        row(list, "ORD1001");
        settle();
        Spinner status = list.findViewById(R.id.spinnerStatus);
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        // "Delivered", then "All" before the first reply is handed to the screen
        status.getOnItemSelectedListener().onItemSelected(status, null, 6, 6);
        status.getOnItemSelectedListener().onItemSelected(status, null, 0, 0);
        waitUntil(() -> rv.getAdapter() != shown);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void orderDetailsShowLinesTotalsChargeAndOtp() {
        View details = openDetails("ORD1001");
        waitUntil(() -> shows(details, "Apple"));
        Orders.Order o = server.store().order("1001");
        // The OTP text starts with a space.
        assertEquals(" 4826", text(details, R.id.tvVerifyOtp));
        assertEquals("Corner Grocers Downtown", text(details, R.id.tvStoreName));
        assertEquals("12 Market Street, Springfield", text(details, R.id.tvAddress));
        assertTrue(text(details, R.id.deliveryCharges).endsWith(" 40.00"));
        // The price shown is the order's goods total plus the 40 delivery charge, with two
        // decimals.
        assertTrue(text(details, R.id.actualPrice).endsWith(String.format(" %.2f", o.totals.total + 40)));
        assertEquals(String.valueOf(o.totals.count), text(details, R.id.tvQuntity));
        // Order 1001 is on its way, so Cancel is hidden.
        assertFalse(details.findViewById(R.id.act_my_orders_details_tvCancelOrder).isShown());
    }

    @Test
    public void cancelNewOrderShowsItCancelledInTheListThatStillPages() throws IOException {
        // Nine orders, then o, makes o the newest, at row 0. The list is scrolled to the end first
        // so that both pages are loaded before o is tapped.
        for (int i = 0; i < 9; i++) {
            placeOrder(false);
        }
        Orders.Order o = placeOrder(false);
        View list = openMyOrders("1");
        RecyclerView rv = list.findViewById(R.id.act_my_orders_list_rv_product_list);
        scrollToAllTwelve(rv);
        rv.scrollToPosition(11);
        settle();
        rv.scrollToPosition(0);
        click(row(list, o.order_no));
        View details = screen(main, OrdersDetailsFragment.class);
        View cancel = details.findViewById(R.id.act_my_orders_details_tvCancelOrder);
        waitUntil(cancel::isShown);
        click(cancel);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming returns to the list with a toast. The row then reads "Cancelled", and the
        // server stores status "9".
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen(main, OrdersListFragment.class);
        assertEquals("Your order has been cancelled", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> list.isShown() && shows(row(list, o.order_no), "Cancelled"));
        assertEquals("9", server.store().order(o.id).status);
        // shown again, the list pages as it did the first time
        scrollToAllTwelve(rv);
    }

    @Test
    public void trackOrderShowsDriverAndCallsHim() {
        View details = openDetails("ORD1001");
        View track = details.findViewById(R.id.act_my_orders_details_tvTrackOrder);
        waitUntil(track::isShown);
        click(track);
        View tracking = screen(main, PickUpFragment.class);
        waitUntil(() -> shows(tracking, "Ravi Kumar"));
        assertEquals("Honda Activa", text(tracking, R.id.frg_pickup_tvVehicle));
        assertEquals("NY 01 AB 1234", text(tracking, R.id.frg_pickup_tvNumber));
        assertEquals(main.getString(R.string.ontheway), text(tracking, R.id.frg_pickup_tvStatus));
        click(tracking.findViewById(R.id.frg_pickup_ivCall));
        // The call icon starts a dial intent with the driver's number as a tel: URI.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 5550150", dial.getData().toString());
    }

    @Test
    public void cancelOnlyWhileNewPendingOrReadyAndNoTrackingForPickUp() throws IOException {
        Orders.Order o = placeOrder(false);
        // The statuses run in parallel with cancellable: only "2" and "3" show Cancel, and only
        // "9" shows the cancelled card. Each status is used as the assertion message, so a failure
        // names its status.
        String[] statuses = {"2", "3", "4", "8", "9"};
        boolean[] cancellable = {true, true, false, false, false};
        for (int i = 0; i < statuses.length; i++) {
            server.store().setOrderStatus(o.id, statuses[i]);
            View details = openDetails(o.order_no);
            waitUntil(() -> shows(details, "Apple"));
            assertEquals(statuses[i], cancellable[i],
                    details.findViewById(R.id.act_my_orders_details_tvCancelOrder).isShown());
            assertEquals(statuses[i], statuses[i].equals("9"), details.findViewById(R.id.cvCancelled).isShown());
        }
        // The pick-up order, at status "5", shows the free_new text for its delivery charge and
        // the store's address, and hides the tracking card.
        Orders.Order pickup = placeOrder(true);
        server.store().setOrderStatus(pickup.id, "5");
        View details = openDetails(pickup.order_no);
        waitUntil(() -> shows(details, "Apple"));
        assertEquals(main.getString(R.string.free_new), text(details, R.id.deliveryCharges));
        assertEquals("12 Market Street, Springfield", text(details, R.id.tvAddress));
        assertFalse(details.findViewById(R.id.act_my_orders_details_cardView).isShown());
    }

    @Test
    public void anotherUsersOrdersAreNotShown() throws IOException {
        // The newly registered user logs in as id "2". That user has no orders, so the list is
        // empty and seed order ORD1001 is nowhere on screen.
        server.store().userRegister(Map.of("email", "ann@example.com", "password", "secret1", "fname", "Ann"));
        View list = openMyOrders("2");
        waitUntil(() -> list.findViewById(R.id.act_my_orders_list_rlCartEmpty).isShown());
        assertFalse(shows(list, "ORD1001"));
    }
}
