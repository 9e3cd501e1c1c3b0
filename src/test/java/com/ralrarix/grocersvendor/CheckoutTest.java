/*
 * Robolectric tests that walk the cart's Checkout through the delivery or pick-up dialog, the
 * review fragment, the payment fragment and the thank-you screen, then check what the test server
 * recorded. The helpers chain in one order. openCart logs in, seeds the cart and opens it.
 * checkout picks the mode and waits for the review. payment opens PaymentFragment. placeOrder
 * picks a method, pays and returns the server's last order. Each step waits on a visible condition
 * before the next, because replies arrive asynchronously. The gateways' paid or unpaid outcomes
 * are set through static calls, so they are reset after every test.
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.activity.ChangeMobileActivity;
import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.fragment.CheckoutFragment;
import com.ralrarix.grocersvendor.fragment.SelectAddressListFragment;
import com.ralrarix.grocersvendor.fragment.ThankyouFragment;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.navigation.NavigationView;
import com.paytm.pgsdk.TransactionManager;
import com.razorpay.Checkout;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.paymentsheet.PaymentSheet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

import standin.Orders;

/**
 * Checkout from the cart's Checkout button against the stand-in server: delivery or pick-up, the
 * order review and its address, time slot, promo code, GST, cash on delivery and the three online
 * gateways (their stand-ins answer unpaid unless a test makes them answer paid).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTestBase {

    /**
     * Runs after each test and sets all three gateways back to unpaid, so a test that made one
     * answer paid cannot change how the next test's first payment ends.
     */
    @After
    public void unpaidAgain() {
        Checkout.setTestOutcomePaid(false);
        PaymentSheet.setTestOutcomePaid(false);
        TransactionManager.setTestOutcomePaid(false);
    }

    /** The demo user's preferences as the email login leaves them, that cart, and the cart screen. */
    private MainActivity openCart(Map<String, Integer> cart) {
        login("1");
        // MOBILE_VERIFY "1" lets Checkout pass its mobile check; checkoutChecksRefuseInTheirOrder
        // sets it to "0" to reach ChangeMobileActivity.
        Preferences.writeString(app(), "MOBILE_VERIFY", "1");
        Preferences.writeString(app(), "USER_EMAIL_ID", "demo@example.com");
        Preferences.writeString(app(), "USER_PHONE_NO", "5550100");
        // Seeds user 1's cart on the server as product id to quantity, before the cart screen
        // first loads it.
        server.store().cart("1", "").putAll(cart);
        MainActivity main = startMain();
        waitForText(main, "Corner Grocers Downtown");  // the home has stored the currency and minimum
        reopenCart(main);
        return main;
    }

    /**
     * Opens the cart through the drawer, which also reloads it after the server's stock changes.
     * Idling the main looper runs the fragment transaction, and the wait lasts until at least one
     * line is bound.
     */
    private void reopenCart(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_cart, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lines = main.findViewById(R.id.frg_view_cart_rv_product_list);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
    }

    /** The cart's Checkout, the delivery / pick-up choice (when the store offers pick-up) and the review. */
    private View checkout(MainActivity main, int choice) {
        // Retries Checkout until it acts, since the store settings it needs may still be loading.
        tapCheckout(main);
        // A choice of 0 skips the dialog, for carts where Checkout goes straight to the review.
        // Otherwise the dialog's row with that id is tapped, then OK.
        if (choice != 0) {
            Dialog type = ShadowDialog.getLatestDialog();
            click(type.findViewById(choice));
            click(type.findViewById(R.id.btnOk));
        }
        // Utils.curFragment is the app's static reference to the fragment on screen; every screen
        // wait in these tests checks it.
        waitUntil(() -> Utils.curFragment instanceof CheckoutFragment);
        View review = Utils.curFragment.getView();
        // The review is ready only once its amount text is filled, which means the totals have
        // arrived.
        waitUntil(() -> !text(review, R.id.activity_address_tvamount).isEmpty());
        return review;
    }

    /**
     * Place order on the review opens the payment screen, which is looked up by its fragment tag
     * "PaymentFragment".
     */
    private View payment(MainActivity main, View review) {
        click(review.findViewById(R.id.frm_address_tvPlaceOrder));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("PaymentFragment") != null);
        View pay = main.getSupportFragmentManager().findFragmentByTag("PaymentFragment").getView();
        waitUntil(() -> !text(pay, R.id.frg_payment_txt_order_qty).isEmpty());  // time slots loaded
        return pay;
    }

    /**
     * method is the id of a payment radio button. The order is read back from the server only
     * after the thank-you screen shows, so lastOrder is the one just placed.
     */
    private Orders.Order placeOrder(View pay, int method) {
        click(pay.findViewById(method));
        click(pay.findViewById(R.id.frg_payment_option_tvPay));
        waitUntil(() -> Utils.curFragment instanceof ThankyouFragment);
        return server.store().lastOrder();
    }

    /**
     * Matches the latest toast exactly, so an earlier toast with other text does not end the wait.
     */
    private void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkoutOffersPickUpAtTheStoreOnADate() {
        MainActivity main = openCart(Map.of("10012", 2));
        View review = checkout(main, R.id.rlSelfPickup);
        assertEquals("12 Market Street, Springfield", text(review, R.id.frg_delivery_address_txt_selected_address));
        View pay = payment(main, review);
        assertEquals("08:00 - 21:00", text(pay, R.id.tvStoreTime));
        click(pay.findViewById(R.id.tvDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is five days ahead. DatePickerDialog months run 0 to 11, so getMonthValue() is
        // lowered by one.
        LocalDate day = LocalDate.now().plusDays(5);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen and the order both carry the date as "EEE, dd-MM-yyyy" in the default locale,
        // so the expected string is built the same way.
        String date = day.format(DateTimeFormatter.ofPattern("EEE, dd-MM-yyyy", Locale.getDefault()));
        assertEquals(date, text(pay, R.id.tvDate));
        Orders.Order order = placeOrder(pay, R.id.frg_payment_option_rb_cod);
        assertEquals("1", order.isSelfPickup);
        assertEquals(date, order.delivery_date);
        // A pick-up order carries no delivery address id.
        assertEquals("", order.address_id);
    }

    @Test
    public void reviewShowsLinesAndDefaultAddressAndRemovesALine() {
        MainActivity main = openCart(Map.of("10012", 2, "10021", 1));
        View review = checkout(main, R.id.rlDelivery);
        RecyclerView lines = review.findViewById(R.id.frg_delivery_rvList);
        // Two lines are expected: 10012 ×2 and 10021 ×1.
        waitUntil(() -> lines.getAdapter().getItemCount() == 2);
        assertTrue(text(review, R.id.frg_delivery_address_txt_selected_address).startsWith("Demo User\n5 Chambers Street"));
        assertEquals("₹ 340.00", text(review, R.id.activity_address_tvamount));
        // Row order is not assumed: Banana is row 0 if that row's image view reads "Banana",
        // otherwise row 1.
        int banana = text(row(lines, 0), R.id.row_cart_new_ivImage).equals("Banana") ? 0 : 1;
        tap(lines, banana, R.id.rlDelete);
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("₹ 300.00", text(review, R.id.activity_address_tvamount));
        // Deleting on the review removes the line from the server cart as well, leaving only 10012
        // ×2.
        assertEquals(Map.of("10012", 2), server.store().cart("1", ""));
    }

    @Test
    public void changingTheAddressSetsTheDefaultAndRefusesAnUndeliverableOne() {
        MainActivity main = openCart(Map.of("10012", 2));
        View review = checkout(main, R.id.rlDelivery);
        click(review.findViewById(R.id.frg_delivery_tv_change_address));
        waitUntil(() -> Utils.curFragment instanceof SelectAddressListFragment);
        RecyclerView addresses = Utils.curFragment.getView().findViewById(R.id.frg_address_rv_address);
        // User 1 has two addresses; row 1 is the office one, which the test expects the store to
        // refuse.
        waitUntil(() -> addresses.getAdapter() != null && addresses.getAdapter().getItemCount() == 2);
        click(row(addresses, 1));
        waitUntil(() -> Utils.curFragment instanceof CheckoutFragment);
        // Picking the office address gives the order_not_placed toast. It still becomes the shown
        // address and the server's default, with status "1".
        waitForToast(main.getString(R.string.order_not_placed));
        waitUntil(() -> text(review, R.id.frg_delivery_address_txt_selected_address).startsWith("Demo User (office)"));
        assertEquals("1", server.store().addresses("1").get(1).status);
        // Clears the first toast, so the next wait needs a new order_not_placed toast from Place
        // order itself.
        ShadowToast.reset();
        click(review.findViewById(R.id.frm_address_tvPlaceOrder));
        waitForToast(main.getString(R.string.order_not_placed));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("PaymentFragment"));
    }

    @Test
    public void timeSlotChosenInTheDialogGoesWithTheOrder() {
        MainActivity main = openCart(Map.of("10012", 2));
        View pay = payment(main, checkout(main, R.id.rlDelivery));
        assertEquals("08:00 AM - 11:00 AM", text(pay, R.id.frg_payment_tvSloat));
        click(pay.findViewById(R.id.frg_payment_tvSloat));
        // The slot dialog is a DialogFragment added with the empty tag, so that tag finds it.
        DialogFragment slots = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView list = slots.getView().findViewById(R.id.frg_dlg_rv_time_slot);
        // Row 2 is the third slot, "02:00 PM - 05:00 PM", and the order records time_slot_id "3".
        tap(list, 2, R.id.row_time_slot_tv_time);
        assertEquals("02:00 PM - 05:00 PM", text(pay, R.id.frg_payment_tvSloat));
        Orders.Order order = placeOrder(pay, R.id.frg_payment_option_rb_cod);
        assertEquals("3", order.time_slot_id);
        // The default address, id 1, goes with a delivery order.
        assertEquals("1", order.address_id);
    }

    @Test
    public void aSlotDialogShownWhenTheScreenIsRecreatedCloses() {
        MainActivity main = openCart(Map.of("10012", 2));
        View pay = payment(main, checkout(main, R.id.rlDelivery));
        click(pay.findViewById(R.id.frg_payment_tvSloat));
        // Recreating the activity while the slot dialog is open must not bring the dialog back.
        // The new activity is reached through the current fragment, because main is the old
        // instance.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = (MainActivity) Utils.curFragment.getActivity();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(""));
    }

    private void applyPromo(View pay, String code) {
        // Clears the last toast so the wait below ends only on this code's reply.
        ShadowToast.reset();
        ((EditText) pay.findViewById(R.id.etPromoCode)).setText(code);
        click(pay.findViewById(R.id.tvApply));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void promoCodeTakesItsDiscountOffWhatIsPaid() {
        MainActivity main = openCart(Map.of("10012", 2));
        View pay = payment(main, checkout(main, R.id.rlDelivery));
        // 340.00 is 300 for two units of 10012 plus the 40 delivery charge.
        assertEquals("₹ 340.00", text(pay, R.id.frg_payment_txt_order_price));
        applyPromo(pay, "NOPE");
        assertEquals("Invalid promo code", ShadowToast.getTextOfLatestToast());
        applyPromo(pay, "SUMMER20");
        assertEquals("This promo code has expired", ShadowToast.getTextOfLatestToast());
        // Neither the unknown nor the expired code changes the price.
        assertEquals("₹ 340.00", text(pay, R.id.frg_payment_txt_order_price));
        applyPromo(pay, "SAVE10");
        // 10 % of the goods (300), the delivery charge (40) stays
        assertEquals("₹ 30.00", text(pay, R.id.tvInstanceDiscount));
        assertEquals("₹ 310.00", text(pay, R.id.frg_payment_txt_order_price));
        // Removing the code restores 340. The code is applied again so that the placed order
        // carries it.
        click(pay.findViewById(R.id.ivClose));
        assertEquals("₹ 340.00", text(pay, R.id.frg_payment_txt_order_price));
        applyPromo(pay, "SAVE10");
        Orders.Order order = placeOrder(pay, R.id.frg_payment_option_rb_cod);
        assertEquals("SAVE10", order.promocode);
        // The order's total is goods less discount, 300 − 30 = 270; the 40 delivery charge is not
        // part of totals.total.
        assertEquals(270.0, order.totals.total, 0.001);
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndEmptiesTheCart() {
        // The GST number sits on the server's user record; ticking chGST makes the order carry it.
        server.store().user("1").user_gst_number = "29ABCDE1234F1Z5";
        MainActivity main = openCart(Map.of("10012", 2));
        View pay = payment(main, checkout(main, R.id.rlDelivery));
        click(pay.findViewById(R.id.chGST));
        Orders.Order order = placeOrder(pay, R.id.frg_payment_option_rb_cod);
        assertEquals(main.getString(R.string.str_your_order_no) + " " + order.order_no,
                text(Utils.curFragment.getView(), R.id.tv_order_number));
        // payment_type "0" is cash on delivery. The online payments in payOnline record "1".
        assertEquals("0", order.payment_type);
        assertEquals("29ABCDE1234F1Z5", order.user_gst_number);
        assertEquals(2, order.lines.get(0).quantity);
        assertTrue(server.store().cart("1", "").isEmpty());
        // The cart badge count kept in preferences is reset to "0" along with the server cart.
        assertEquals("0", Preferences.readString(app(), "PRODUCT_NUMBER_OF_QTY", ""));
        click(Utils.curFragment.getView().findViewById(R.id.tv_continue_shopping));
        next(main, MainActivity.class);
    }

    @Test
    public void inArabicTheTotalsStillReachThePaymentAndTheOrder() {
        // With the Arabic prefix set, the price must still read "₹ 340.00" and the order must
        // still go through.
        Preferences.writeString(app(), "SELECTED_LANGUAGE_PREFIX", "ar");  // as the language choice leaves it
        MainActivity main = openCart(Map.of("10012", 2));
        View pay = payment(main, checkout(main, R.id.rlDelivery));
        assertEquals("₹ 340.00", text(pay, R.id.frg_payment_txt_order_price));
        assertEquals("0", placeOrder(pay, R.id.frg_payment_option_rb_cod).payment_type);
    }

    /** Pays online: unpaid first (the failure dialog, the reservation released, no order), then paid. */
    private Orders.Order payOnline(MainActivity main, View pay, Runnable paid) {
        click(pay.findViewById(R.id.rbCreditDebitCard));
        click(pay.findViewById(R.id.frg_payment_option_tvPay));
        assertEquals(main.getString(R.string.transeaction_failed), answerDialog(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> server.store().reserved("1").isEmpty());
        assertEquals(2, server.store().orders("1").size());
        assertTrue(pay.isShown());
        paid.run();
        Orders.Order order = placeOrder(pay, R.id.rbCreditDebitCard);
        assertEquals("1", order.payment_type);
        return order;
    }

    @Test
    public void stripePaymentPlacesTheOrderOnlyWhenPaid() {
        MainActivity main = openCart(Map.of("10012", 2));
        View pay = payment(main, checkout(main, R.id.rlDelivery));
        Orders.Order order = payOnline(main, pay, () -> PaymentSheet.setTestOutcomePaid(true));
        // The test expects the app to have set Stripe's PaymentConfiguration to this publishable
        // key.
        assertEquals("pk_test_standinDowntown4eC39HqLyjWDarjtT1zdp7dc", PaymentConfiguration.getInstance(app()).getPublishableKey());
        assertEquals("2", order.paymentMethod);
        assertTrue(server.store().payments().containsKey(order.payment_transaction_id));
        // The payment is kept under the order's transaction id in the smallest currency unit:
        // 340.00 × 100 = 34000.
        assertEquals("34000", server.store().payments().get(order.payment_transaction_id).get("amount"));
    }

    @Test
    public void razorpayPaymentReleasesTheReservationWhenCancelled() {
        // Product 20011's cart goes straight to the review, so choice 0 skips the delivery or
        // pick-up dialog.
        MainActivity main = openCart(Map.of("20011", 2));
        Orders.Order order = payOnline(main, payment(main, checkout(main, 0)), () -> Checkout.setTestOutcomePaid(true));
        assertEquals("1", order.paymentMethod);
        assertTrue(order.payment_transaction_id.startsWith("pay_"));
    }

    @Test
    public void paytmPaymentGoesThroughItsBackend() {
        // Branch 11 is switched to payment method "3" with its key before the cart loads, so the
        // payment screen uses this gateway.
        server.store().branch("11").paymentMethod = "3";
        server.store().branch("11").payment_key = "STANDINMID0001";
        MainActivity main = openCart(Map.of("10012", 2));
        View pay = payment(main, checkout(main, R.id.rlSelfPickup));
        Orders.Order order = payOnline(main, pay, () -> TransactionManager.setTestOutcomePaid(true));
        assertEquals("3", order.paymentMethod);
        assertTrue(server.store().payments().containsKey(order.refundTxnId));
        // Pick-up leaves out the 40 delivery charge, so 300.00 is paid. It is recorded as a
        // decimal string under refundTxnId.
        assertEquals("300.00", server.store().payments().get(order.refundTxnId).get("amount"));
    }

    /**
     * Each check is met in turn by removing the cause of the one before. The order is: the 100
     * minimum (10021 ×1 is under it), then stock, then mobile verification, then login.
     */
    @Test
    public void checkoutChecksRefuseInTheirOrder() {
        MainActivity main = openCart(Map.of("10021", 1));
        tapCheckout(main);
        // OK is pressed with no mode chosen; the minimum check refuses first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        waitForToast(main.getString(R.string.mimiunval) + " ₹ 100");

        server.store().setStock("10021", 0);
        reopenCart(main);
        // A direct click is enough from here, because the store settings loaded on the first tap.
        click(main.findViewById(R.id.tvCheckout));
        waitForToast(main.getString(R.string.pls_rev_itm));

        server.store().setStock("10021", 50);
        Preferences.writeString(app(), "MOBILE_VERIFY", "0");
        reopenCart(main);
        click(main.findViewById(R.id.tvCheckout));
        next(main, ChangeMobileActivity.class);

        Preferences.writeBoolean(app(), "IS_LOGIN", false);
        click(main.findViewById(R.id.tvCheckout));
        assertEquals(main.getString(R.string.pls_login_to_continue), answerDialog(DialogInterface.BUTTON_POSITIVE));
        next(main, LoginActivity.class);
    }

    /** Taps Checkout until it acts: the cart's store settings (user_details) may still be on their way. */
    private void tapCheckout(MainActivity main) {
        waitUntil(() -> {
            click(main.findViewById(R.id.tvCheckout));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    || Utils.curFragment instanceof CheckoutFragment;
        });
    }
}
