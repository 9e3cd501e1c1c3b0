/*
 * Drives the app's cart and wishlist screens under Robolectric and checks both what the screens
 * show and what the server store holds for the user. Each test seeds the server's cart, stock or
 * preferences, starts the main activity through the base class, then taps rows and buttons. It
 * waits on fragment type, the toolbar badge or server state before asserting, because each tap is
 * answered asynchronously. Screens are reached either by clicking down the home, category and
 * product-list levels or by a drawer item. Product lookups go through `Utils.curFragment`, the
 * fragment currently on screen.
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.fragment.CartListFargment;
import com.ralrarix.grocersvendor.fragment.CategoryFragment;
import com.ralrarix.grocersvendor.fragment.OfferProductList;
import com.ralrarix.grocersvendor.fragment.ProductDetailsFrgamentNew;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragment;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Cart and wishlist from their screens against the stand-in server: quantities from the product
 * list, details, offer products, cart and wishlist, the cart's totals, favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTestBase {

    /**
     * Calls `startMain` itself, so it starts a fresh main activity each time. Tests must therefore
     * not call `startMain` before using it.
     */
    private MainActivity openFromDrawer(int item) {
        MainActivity main = startMain();
        // as a person would, after the home has loaded (it stores the store's currency)
        waitUntil(() -> !Preferences.readString(app(), "CURRENCY", "").isEmpty());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Runs the work the menu action posted, such as the fragment swap, so the chosen screen
        // exists when the caller looks up its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The cart badge of the toolbar: its count, or "" while hidden. */
    private static String badge(MainActivity main) {
        // Holds the number of items in the cart. A badge of "" means the cart is empty and the
        // badge is hidden.
        TextView count = main.findViewById(R.id.notif_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /**
     * A non-empty user id reads that user's cart with an empty device key. An empty id reads the
     * guest cart kept under the fixed device key instead. Tests seed carts by putting into the
     * returned map.
     */
    private Map<String, Integer> cart(String userId) {
        // For example, `cart("")` reads the entry for ("", "device-under-test") and `cart("1")`
        // reads ("1", "").
        return server.store().cart(userId, userId.isEmpty() ? "device-under-test" : "");
    }

    /** Home → the first store (Downtown) → its first category → the product list. */
    private RecyclerView openProductList(MainActivity main) {
        // At each level it opens row 0 and waits for the new fragment type and a known label
        // before reading views, since the lists fill after the server replies.
        waitForText(main, "Corner Grocers Downtown");
        click(row(Utils.curFragment.getView().findViewById(R.id.rvCategoryList), 0));
        waitUntil(() -> Utils.curFragment instanceof CategoryFragment);
        waitForText(main, "Fruits & Vegetables");
        click(row(Utils.curFragment.getView().findViewById(R.id.fragment_category_rvList), 0));
        waitUntil(() -> Utils.curFragment instanceof ProductListBaseFragment);
        waitForText(main, "Apple");
        return Utils.curFragment.getView().findViewById(R.id.act_products_rv_product_list);
    }

    @Test
    public void productListAndDetailsChangeTheQuantity() {
        // The first half goes through the product list: add gives a badge of 1, plus gives 2, and
        // two minuses return to 0. At 0 the add button shows again and the server cart is empty.
        login("1");
        MainActivity main = startMain();
        RecyclerView products = openProductList(main);
        tap(products, 0, R.id.rl_product_add);
        waitUntil(() -> badge(main).equals("1"));
        tap(products, 0, R.id.row_product_list_item_imgIncreaseValue);
        waitUntil(() -> badge(main).equals("2"));
        assertEquals("2", text(row(products, 0), R.id.row_product_list_item_txtQtyValue));
        assertEquals(Map.of("10011", 2), cart("1"));
        tap(products, 0, R.id.row_product_list_item_imgDecreaseValue);
        waitUntil(() -> badge(main).equals("1"));
        tap(products, 0, R.id.row_product_list_item_imgDecreaseValue);
        waitUntil(() -> badge(main).isEmpty());
        assertEquals(View.VISIBLE, row(products, 0).findViewById(R.id.rl_product_add).getVisibility());
        assertTrue(cart("1").isEmpty());

        // Row 1 opens the details of product 10021, whose add, increase and decrease change the
        // same server cart.
        tap(products, 1, R.id.act_select_product_item_rl_root);
        waitUntil(() -> Utils.curFragment instanceof ProductDetailsFrgamentNew);
        waitForText(main, "Naturally ripened");
        settle();
        View details = Utils.curFragment.getView();
        click(details.findViewById(R.id.fragment_productDetails_tvAdd));
        waitUntil(() -> badge(main).equals("1") && text(details, R.id.fragment_productDetails_tvProductCount).equals("1"));
        click(details.findViewById(R.id.fragment_productDetails_ivIncrese));
        waitUntil(() -> badge(main).equals("2"));
        assertEquals("2", text(details, R.id.fragment_productDetails_tvProductCount));
        assertEquals("₹ 80.00", text(details, R.id.tvActualPrice));
        click(details.findViewById(R.id.fragment_productDetails_ivDecrese));
        waitUntil(() -> badge(main).equals("1"));
        assertEquals(Map.of("10021", 1), cart("1"));

        // The toolbar cart icon opens the cart list, which should hold just the one line left.
        click(main.findViewById(R.id.notif_img));
        waitUntil(() -> Utils.curFragment instanceof CartListFargment);
        RecyclerView lines = main.findViewById(R.id.frg_view_cart_rv_product_list);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        assertEquals("Banana", text(row(lines, 0), R.id.row_cart_new_ivImage));
    }

    @Test
    public void otherStoreAsksToClearTheCartAndStockLimitsTheQuantity() {
        // The user's cart starts with product 20011 from the other store, and stock of 10111 is
        // cut to 1 so a second unit is refused.
        login("1");
        cart("1").put("20011", 1);
        server.store().setStock("10111", 1);
        MainActivity main = startMain();
        waitForText(main, "Fruit fiesta");
        click(row(Utils.curFragment.getView().findViewById(R.id.rvOfferProductList), 0));
        waitUntil(() -> Utils.curFragment instanceof OfferProductList);
        RecyclerView offers = Utils.curFragment.getView().findViewById(R.id.rvList);
        waitUntil(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 4);
        tap(offers, 0, R.id.rl_product_add);
        // Accepting the dialog clears the other store's line before the add, so the cart ends with
        // only 10011.
        assertEquals("Your cart has items from Corner Grocers Riverside. Clear the cart to add items from "
                + "Corner Grocers Downtown?", answerDialog(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> text(row(offers, 0), R.id.row_product_list_item_txtQtyValue).equals("1"));
        assertEquals(Map.of("10011", 1), cart("1"));

        tap(offers, 3, R.id.rl_product_add);
        // A badge of 2 here means two products at one unit each.
        waitUntil(() -> badge(main).equals("2"));
        tap(offers, 3, R.id.row_product_list_item_imgIncreaseValue);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refused increase leaves both the row's quantity and the server cart unchanged.
        assertEquals("Only 1 of Strawberry (200 g) left in stock", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row(offers, 3), R.id.row_product_list_item_txtQtyValue));
        assertEquals(Map.of("10011", 1, "10111", 1), cart("1"));
    }

    @Test
    public void oneStoreHomeAsksAgainAfterANoAndAddsOneAfterAYes() {
        // The cart again holds an item from another store, so every add here first asks to clear
        // it.
        cart("1").put("20011", 1);
        MainActivity main = startMain(1, 1, 1);
        waitForText(main, "18 products");
        RecyclerView products = main.findViewById(R.id.act_products_rv_product_list);
        tap(products, 0, R.id.rl_product_add);
        // Answering No leaves the cart alone. The next tap must show the dialog again, and
        // `answerDialog` needs that dialog to be open.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        waitForText(main, "Apple");
        settle();
        tap(products, 0, R.id.rl_product_add);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> Map.of("10011", 1).equals(cart("1")));
    }

    /**
     * Joins seven values in on-screen order: item count, price before discounts, product discount,
     * cart discount, amount before tax, tax and amount to pay.
     */
    private static String totals(MainActivity main) {
        return String.join(" ", text(main, R.id.frg_view_cart_txt_count_Item), text(main, R.id.frg_view_cart_tv_actual_price),
                text(main, R.id.frg_view_cart_tv_product_discount), text(main, R.id.frg_view_cart_tv_cart_discount),
                text(main, R.id.tvTotalAmountBeforeTax), text(main, R.id.tvTax), text(main, R.id.frg_view_cart_txt_count_Itemprice));
    }

    /**
     * Searches the whole window, so views inside the current fragment are found as well.
     */
    private static String text(MainActivity main, int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    @Test
    public void cartScreenShowsLinesAndTotalsAndClears() {
        login("1");
        // Thirteen items over two lines: 12 of product 10012 and one pack of 10021.
        cart("1").put("10012", 12);
        cart("1").put("10021", 1);
        MainActivity main = openFromDrawer(R.id.nav_my_cart);
        RecyclerView lines = main.findViewById(R.id.frg_view_cart_rv_product_list);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        assertEquals("Apple", text(row(lines, 0), R.id.row_cart_new_ivImage));
        assertEquals("12", text(row(lines, 0), R.id.row_cart_new_tvQuntity));
        // 12 × 170 + 45 = 2085 before discounts; 245 off the products; 5 % off 1840 from 2000 on; 5 % GST inside
        assertEquals("13 ₹ 2085.00 -₹ 245.00 -₹ 92.00 ₹ 1664.76 ₹ 83.24 ₹ 1748.00", totals(main));
        // The cart-discount row is shown because this cart gets a cart discount.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_cart_discount).getVisibility());

        // Bananas go to 2, giving 12 × 170 + 2 × 45 = 2130 and a product discount of 250. Then 5 %
        // of 2130 − 250 = 1880 is 94, so 1786 is due, and 1786 / 1.05 = 1700.95 leaves 85.05 tax.
        tap(lines, 1, R.id.row_cart_new_ivIncrese);
        waitUntil(() -> text(main, R.id.frg_view_cart_txt_count_Item).equals("14"));
        assertEquals("14 ₹ 2130.00 -₹250.00 -₹ 94.00 ₹ 1700.95 ₹ 85.05 ₹ 1786.00", totals(main));
        // Deleting the banana line leaves 2040 − 240 = 1800. Its 5 % is 90, so 1710 is due, split
        // into 1628.57 before tax and 81.43 tax.
        tap(lines, 1, R.id.rlDelete);
        waitUntil(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("12 ₹ 2040.00 -₹ 240.00 -₹ 90.00 ₹ 1628.57 ₹ 81.43 ₹ 1710.00", totals(main));
        assertEquals(Map.of("10012", 12), cart("1"));

        // Clear asks for confirmation. After Yes the empty view shows and the stored item count
        // drops to "0".
        click(main.findViewById(R.id.tvClear));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> main.findViewById(R.id.fragment_view_cart_new_tvCartEmpty).isShown());
        assertTrue(cart("1").isEmpty());
        assertEquals("0", Preferences.readString(app(), "PRODUCT_NUMBER_OF_QTY", ""));
    }

    /** User 1's cart screen with one pack of six bananas: its list of lines. */
    private RecyclerView cartWithBananas() {
        login("1");
        cart("1").put("10021", 1);
        MainActivity main = openFromDrawer(R.id.nav_my_cart);
        RecyclerView lines = main.findViewById(R.id.frg_view_cart_rv_product_list);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        return lines;
    }

    @Test
    public void tapOnACartLineOpensItsProduct() {
        RecyclerView lines = cartWithBananas();
        tap(lines, 0, R.id.llMainView);
        waitUntil(() -> Utils.curFragment instanceof ProductDetailsFrgamentNew);
        waitUntil(() -> text(Utils.curFragment.getView(), R.id.fragment_productDetails_tvProductName).equals("Banana"));
    }

    @Test
    public void aTapWhileOfflineLeavesTheCartButtonsWorking() {
        RecyclerView lines = cartWithBananas();
        // Keeps the current network so it can be restored after the offline tap.
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(lines, 0, R.id.row_cart_new_ivIncrese);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tap(lines, 0, R.id.row_cart_new_ivIncrese);
        // The cart ends at 2, not 3, so the offline tap added nothing and the plus button still
        // works afterwards.
        waitUntil(() -> Map.of("10021", 2).equals(cart("1")));
    }

    private View openDetails(MainActivity main, int position) {
        tap(openProductList(main), position, R.id.act_select_product_item_rl_root);
        waitUntil(() -> Utils.curFragment instanceof ProductDetailsFrgamentNew);
        waitUntil(() -> !text(Utils.curFragment.getView(), R.id.fragment_productDetails_tvProductName).isEmpty());
        // the screen asks for the product twice (on create and on resume): both replies land before a click
        settle();
        return Utils.curFragment.getView();
    }

    @Test
    public void favouriteTogglesFromProductDetailsAndCart() {
        login("1");
        cart("1").put("10021", 1);
        MainActivity main = startMain();
        View details = openDetails(main, 1);
        // Each click flips the favourite, and the waits read the server wishlist rather than the
        // icon.
        click(details.findViewById(R.id.img_fav_unfav));
        waitUntil(() -> server.store().wishlist("1").contains("10021"));
        waitUntil(() -> "Added to your wishlist".equals(ShadowToast.getTextOfLatestToast()));
        click(details.findViewById(R.id.img_fav_unfav));
        waitUntil(() -> !server.store().wishlist("1").contains("10021"));

        click(main.findViewById(R.id.notif_img));
        RecyclerView lines = main.findViewById(R.id.frg_view_cart_rv_product_list);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        // After a heart tap the cart list receives a new adapter. Waiting for a different adapter
        // instance shows the reload has finished before row 0 is tapped again.
        RecyclerView.Adapter<?> before = lines.getAdapter();
        tap(lines, 0, R.id.imgFavUnfav);
        waitUntil(() -> lines.getAdapter() != before);
        assertTrue(server.store().wishlist("1").contains("10021"));
        tap(lines, 0, R.id.imgFavUnfav);
        waitUntil(() -> !server.store().wishlist("1").contains("10021"));
    }

    @Test
    public void guestIsSentToLogInBeforeAFavourite() {
        // `SKIP` makes the user a guest, so marking a favourite must first send them to log in.
        Preferences.writeBoolean(app(), "SKIP", true);
        MainActivity main = startMain();
        click(openDetails(main, 1).findViewById(R.id.img_fav_unfav));
        LoginActivity login = next(main, LoginActivity.class);
        // The skip link is hidden on this login screen, so the guest cannot return without logging
        // in.
        assertFalse(login.findViewById(R.id.act_login_tv_skip).isShown());
        ((android.widget.EditText) login.findViewById(R.id.edt_email)).setText("demo@example.com");
        ((android.widget.EditText) login.findViewById(R.id.edt_password)).setText("demo123");
        click(login.findViewById(R.id.act_login_bt_login));
        // Logging in finishes the login activity, and after that the user is logged in and user
        // 1's wishlist holds two products.
        waitUntil(login::isFinishing);
        assertTrue(Preferences.readBoolean(app(), "IS_LOGIN", false));
        assertTrue(server.store().wishlist("1").size() == 2);
    }

    @Test
    public void wishlistPerStoreAddsToTheCart() {
        login("1");
        MainActivity main = openFromDrawer(R.id.nav_wishlist);
        RecyclerView list = main.findViewById(R.id.rvProductWishlist);
        // User 1's wishlist holds two products, one per store. The spinner filters them by store.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Spinner stores = main.findViewById(R.id.spinnerStatus);
        // Under the spinner's first choice the row's add button is hidden. The cart controls are
        // tested after entry 2 is chosen.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_product_add).getVisibility());
        choose(stores, 2);
        waitUntil(() -> list.getAdapter().getItemCount() == 1
                && text(row(list, 0), R.id.act_select_product_item_txt_product_productName).equals("Basmati Rice"));
        tap(list, 0, R.id.rl_product_add);
        waitUntil(() -> badge(main).equals("1"));
        tap(list, 0, R.id.row_product_list_item_imgIncreaseValue);
        waitUntil(() -> badge(main).equals("2"));
        assertEquals("2", text(row(list, 0), R.id.row_product_list_item_txtQtyValue));
        assertEquals(Map.of("20011", 2), cart("1"));

        // Removing the only product shown empties the list. Only the other store's product 10041
        // stays on the server.
        tap(list, 0, R.id.imageWishlistFavUnfav);
        waitUntil(() -> main.findViewById(R.id.act_my_orders_list_rlCartEmpty).isShown());
        assertEquals(java.util.Set.of("10041"), server.store().wishlist("1"));
    }

    @Test
    public void guestCartIsKeptByDevice() {
        // As a guest, the add goes to the cart kept under the device key, not to any user.
        Preferences.writeBoolean(app(), "SKIP", true);
        RecyclerView products = openProductList(startMain());
        tap(products, 0, R.id.rl_product_add);
        waitUntil(() -> Map.of("10011", 1).equals(cart("")));

        // Opening the drawer starts a new main activity, and its cart screen reads the same
        // device-keyed cart while user 1's cart stays empty.
        MainActivity again = openFromDrawer(R.id.nav_my_cart);
        RecyclerView lines = again.findViewById(R.id.frg_view_cart_rv_product_list);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        assertEquals("Apple", text(row(lines, 0), R.id.row_cart_new_ivImage));
        assertTrue(cart("1").isEmpty());
    }
}
