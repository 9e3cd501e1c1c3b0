/*
 * Runs MainActivity under Robolectric against the local API server and checks what the browsing
 * screens show and where their taps lead. Most tests start from startMain with 2 stores, 3
 * categories and 4 subcategories. They find the screen in the activity's menubar container with
 * waitFor, reach a list with list and a bound row with shownRow, and press with tap. Some tests
 * edit a copy of the seed JSON and call restart so the server answers with the changed data. That
 * has to happen before the app's first request. The expected names, counts and prices all come
 * from stubs/server/seed.json.
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.ralrarix.grocersvendor.adapter.ProductListAdapter;
import com.ralrarix.grocersvendor.data.module.NetModule;
import com.ralrarix.grocersvendor.fragment.CategoryFragment;
import com.ralrarix.grocersvendor.fragment.CategoryFragmentSingleVendor;
import com.ralrarix.grocersvendor.fragment.HomeFragmentNew;
import com.ralrarix.grocersvendor.fragment.OfferListFragment;
import com.ralrarix.grocersvendor.fragment.OfferProductList;
import com.ralrarix.grocersvendor.fragment.ProductDetailsFrgamentNew;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragment;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragmentHome;
import com.ralrarix.grocersvendor.fragment.SearchFragment;
import com.ralrarix.grocersvendor.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import standin.ApiServer;
import standin.Store;

/**
 * Browsing from the screens MainActivity opens: the homes, a store's categories, a category's
 * products with filter and sort, offers, search and product details.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestBase {

    /** Serves this seed instead of the default one (before the app's first request). */
    private void restart(Store store) {
        // The server from startServer is stopped first. The new one asks for port 0 again, so it
        // gets its own free port and a base URL that has to be set anew.
        server.stop();
        server = ApiServer.start(0, store);
        // Only requests made after this point see the new address, which is why tests call restart
        // before building any activity.
        System.setProperty(NetModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    /**
     * Reads the file relative to the working directory and gives a fresh mutable object on each
     * call, so a test can add or change entries and pass the result to new Store without touching
     * the file.
     */
    private static JsonObject seed() throws IOException {
        return JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
    }

    /**
     * Polls through waitUntil, so a screen that never appears fails the test with "timed out"
     * after 15 seconds. The visibility check keeps a fragment that is only being added from
     * passing.
     */
    private Fragment waitFor(MainActivity main, Class<?> screen) {
        waitUntil(() -> screen.isInstance(shown(main)) && shown(main).isVisible());
        return shown(main);
    }

    /**
     * Only the fragment now in this container counts, so opening a screen replaces what waitFor
     * sees. Before the first screen is added this is null, which isInstance treats as no match.
     */
    private static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.activity_menubar_containers);
    }

    /**
     * Takes a Fragment or a Dialog. Anything else goes to the Dialog cast and throws
     * ClassCastException.
     */
    private static RecyclerView list(Object on, int id) {
        View root = on instanceof Fragment ? ((Fragment) on).getView() : ((Dialog) on).getWindow().getDecorView();
        return root.findViewById(id);
    }

    /** The bound row at that position, scrolled into view. */
    private View shownRow(RecyclerView list, int position) {
        // Waits for more than position items, so index 11 needs a count of at least 12. That way
        // rows that come with a later page are waited for instead of missed.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Scrolling makes the list bind the row. The looper has to run before
        // findViewHolderForAdapterPosition can find its holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A click, then the delay the rows wait before they hand it on. */
    private void tap(View view) {
        // click already idles 1100 ms so the one-second click guard lets this click through. The
        // extra 300 ms covers rows that hand their click on after a delay.
        click(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private String name(RecyclerView products, int position) {
        return text(shownRow(products, position), R.id.act_select_product_item_txt_product_productName);
    }

    /** From the stores' home: store 11, its first category (Fruits & Vegetables). */
    private Fragment fruits(MainActivity main) {
        // The first store row, then its first category. Waiting for the "12 products" header
        // ensures the first page is bound before the caller reads any row.
        tap(shownRow(list(waitFor(main, HomeFragmentNew.class), R.id.rvCategoryList), 0));
        tap(shownRow(list(waitFor(main, CategoryFragment.class), R.id.fragment_category_rvList), 0));
        Fragment products = waitFor(main, ProductListBaseFragment.class);
        waitForText(main, "12 products");
        return products;
    }

    /**
     * Takes the latest dialog after the tap as the filter dialog. Each call opens a new one, which
     * is why tests reassign the variable each round.
     */
    private Dialog filter(Fragment products) {
        tap(products.getView().findViewById(R.id.llFilterView));
        return ShadowDialog.getLatestDialog();
    }

    /** In the open filter dialog: that group, then that option. */
    private void choose(Dialog filter, int group, int option) {
        // The group is picked in the left list and the option in the right list, which then shows
        // that group's options. Picking an option that is already on turns it off, as the filter
        // test does.
        tap(shownRow(list(filter, R.id.dialog_filter_rvCategory), group));
        tap(shownRow(list(filter, R.id.dialog_filter_rvSubCategory), option));
    }

    @Test
    public void homeShowsBannersOffersAndStoresAndSearchesStores() {
        // With more than one store, startMain leaves BRANCH_ID empty, and the stores' home
        // (HomeFragmentNew) is the screen expected here.
        MainActivity main = startMain(2, 3, 4);
        Fragment home = waitFor(main, HomeFragmentNew.class);
        RecyclerView stores = list(home, R.id.rvCategoryList);
        assertEquals("Corner Grocers Downtown", text(shownRow(stores, 0), R.id.row_nearest_shop_tvShopName));
        assertEquals("18 products available", text(shownRow(stores, 0), R.id.row_nearest_shop_tvProduct));
        assertEquals("3 products available", text(shownRow(stores, 1), R.id.row_nearest_shop_tvProduct));
        RecyclerView offers = list(home, R.id.rvOfferProductList);
        assertEquals(2, offers.getAdapter().getItemCount());
        assertEquals("Up to 20% off", text(shownRow(offers, 0), R.id.tvDiscount));
        ViewPager banners = home.getView().findViewById(R.id.bannerViewpager);
        assertEquals(3, banners.getAdapter().getCount());

        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.home_search).getActionView();
        // Typing "RIVER" leaves only the Riverside store. Setting the query without submitting is
        // enough for the list to narrow.
        search.setQuery("RIVER", false);
        waitUntil(() -> stores.getAdapter().getItemCount() == 1);
        assertEquals("Corner Grocers Riverside", text(shownRow(stores, 0), R.id.row_nearest_shop_tvShopName));
        // An empty query has to bring both stores back.
        search.setQuery("", false);
        waitUntil(() -> stores.getAdapter().getItemCount() == 2);

        // banner 2 (type "3") opens its product with its variant chosen
        View page = (View) banners.getAdapter().instantiateItem(banners, 1);
        // instantiateItem creates the second banner's page directly, so its image can be tapped
        // without swiping the pager.
        tap(page.findViewById(R.id.imageView));
        Fragment details = waitFor(main, ProductDetailsFrgamentNew.class);
        waitForText(main, "Alphonso Mango");
        // The details screen writes a space after the currency sign. The variant sheet does not,
        // as in "₹50.00" below.
        assertEquals("₹ 187.00", text(details.getView(), R.id.fragment_productDetails_tvProductDiscountPrice));
        assertImagesShown(details);
    }

    /** The last step of showing a product: its variant's images in the pager. */
    private static void assertImagesShown(Fragment details) {
        // Only checks that the image pager has an adapter, which the screen sets once the chosen
        // variant's images are shown.
        assertNotNull(((ViewPager) details.getView().findViewById(R.id.fragment_productDetails_viewpager)).getAdapter());
    }

    @Test
    public void storeCategoriesOpenTheProductsOfACategory() {
        MainActivity main = startMain(2, 3, 4);
        tap(shownRow(list(waitFor(main, HomeFragmentNew.class), R.id.rvCategoryList), 0));
        RecyclerView categories = list(waitFor(main, CategoryFragment.class), R.id.fragment_category_rvList);
        waitUntil(() -> categories.getAdapter() != null);
        // The first store has two categories. The second, Dairy & Bakery, holds the 3 products
        // checked next.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertTrue(shows(shownRow(categories, 1), "Dairy & Bakery"));
        tap(shownRow(categories, 1));
        Fragment products = waitFor(main, ProductListBaseFragment.class);
        waitForText(main, "3 products");
        assertEquals("Toned Milk", name(list(products, R.id.act_products_rv_product_list), 0));
    }

    @Test
    public void singleStoreHomeShowsItsBannersOffersAndCategories() throws IOException {
        // Restarts from the same seed with the flag set to true. Unlike startMain, this leaves the
        // store counts and ids to the splash, which reads them from the server.
        restart(Store.load(Paths.get("stubs/server/seed.json"), true));
        login("1");
        // login comes before the splash, so the splash is expected to go on to MainActivity. next
        // skips intents with no component, such as permission requests.
        MainActivity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
        // Here the home is the single-store category screen, with 2 banners and 1 offer instead of
        // the 3 and 2 on the stores' home.
        Fragment home = waitFor(main, CategoryFragmentSingleVendor.class);
        RecyclerView categories = list(home, R.id.fragment_category_rvList);
        waitUntil(() -> categories.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertTrue(shows(shownRow(categories, 0), "Fruits & Vegetables"));
        assertEquals(2, ((ViewPager) home.getView().findViewById(R.id.bannerViewpager)).getAdapter().getCount());
        RecyclerView offers = list(home, R.id.rvOfferProductList);
        assertEquals(1, offers.getAdapter().getItemCount());
        assertEquals("Fruit fiesta", text(shownRow(offers, 0), R.id.tvOfferName));
        tap(shownRow(categories, 0));
        waitFor(main, ProductListBaseFragment.class);
        waitForText(main, "Fresh Vegetables");
    }

    @Test
    public void categoryProductsPageBySubcategoryAndShowTheVariantSheet() {
        MainActivity main = startMain(2, 3, 4);
        Fragment products = fruits(main);
        RecyclerView rows = list(products, R.id.act_products_rv_product_list);
        // The first page brings 10 of the 12 products. Scrolling far past the end asks for the
        // next page, which adds the last 2, with Guava at index 11.
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 10000);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("Guava", name(rows, 11));

        RecyclerView tabs = list(products, R.id.fragment_rvbrandList);
        assertTrue(shows(shownRow(tabs, 1), "Fresh Vegetables"));
        // The second tab narrows the same list to one subcategory. rows still points to that
        // RecyclerView, and its header becomes "3 products".
        tap(shownRow(tabs, 1));
        waitForText(main, "3 products");
        assertEquals("Tomato", name(rows, 0));

        // The unit control opens the variant sheet as the latest dialog. Its second variant is 1
        // kg at ₹50.00.
        tap(shownRow(rows, 0).findViewById(R.id.act_select_product_ll_product_unit_dialog));
        RecyclerView variants = list(ShadowDialog.getLatestDialog(), R.id.rvVarientList);
        assertEquals(2, variants.getAdapter().getItemCount());
        assertEquals("1 kg", text(shownRow(variants, 1), R.id.tvUnit));
        assertEquals("₹50.00", text(shownRow(variants, 1), R.id.tvProductPrice));
    }

    @Test
    public void filterAndSortChangeTheListAndClearRestoresIt() {
        MainActivity main = startMain(2, 3, 4);
        Fragment products = fruits(main);
        RecyclerView rows = list(products, R.id.act_products_rv_product_list);
        Dialog filter = filter(products);
        // The dialog has four groups and opens on the first. The right list then shows the sort
        // choices, and the second one is ticked by default.
        assertEquals(4, list(filter, R.id.dialog_filter_rvCategory).getAdapter().getItemCount());
        // the ticked sort row is the one the screen applies by default
        View ticked = shownRow(list(filter, R.id.dialog_filter_rvSubCategory), 1);
        assertTrue(((RadioButton) ticked.findViewById(R.id.row_subcategoryprice_rbCheck)).isChecked());
        assertEquals("Price - Low to High", text(ticked, R.id.row_subcategoryprice_tvname));
        // Choosing the first sort option and then Done reorders the list with the highest price
        // first: Alphonso Mango, then Strawberry.
        tap(shownRow(list(filter, R.id.dialog_filter_rvSubCategory), 0));  // Sort By: Price - High to Low
        tap(filter.findViewById(R.id.dialog_filter_tvDone));
        waitUntil(() -> name(rows, 0).equals("Alphonso Mango"));
        assertEquals("Strawberry", name(rows, 1));

        filter = filter(products);
        // Group 1 is price. Its first option, 0 to 50, leaves only Banana of the 12 products.
        choose(filter, 1, 0);  // Price 0-50
        tap(filter.findViewById(R.id.dialog_filter_tvDone));
        waitForText(main, "1 product");
        assertEquals("Banana", name(rows, 0));

        filter = filter(products);
        // Tapping the price option again turns it off. After that only the 15 to 25 % discount
        // range applies, which leaves two products with Alphonso Mango first.
        choose(filter, 1, 0);  // Price off again
        choose(filter, 3, 2);  // Discount 15-25 %
        tap(filter.findViewById(R.id.dialog_filter_tvDone));
        waitForText(main, "2 products");
        assertEquals("Alphonso Mango", name(rows, 0));

        filter = filter(products);
        // The brand is added to the discount filter still set from the last round, so one product
        // is left.
        choose(filter, 2, 2);  // Brand Green Valley
        tap(filter.findViewById(R.id.dialog_filter_tvDone));
        waitForText(main, "1 product");
        assertEquals("Strawberry", name(rows, 0));

        // Clear drops the filters and the chosen sort. The list goes back to 12 products with
        // Apple first instead of the sorted Alphonso Mango.
        tap(filter(products).findViewById(R.id.dialog_filter_tvClear));
        waitForText(main, "12 products");
        assertEquals("Apple", name(rows, 0));
    }

    @Test
    public void oneCategoryHomeShowsBannersOffersAndProducts() throws Exception {
        // With one store, one category and one subcategory, MainActivity opens straight on the
        // product list home with all 18 products.
        MainActivity main = startMain(1, 1, 1);
        Fragment home = waitFor(main, ProductListBaseFragmentHome.class);
        waitForText(main, "18 products");
        RecyclerView rows = list(home, R.id.act_products_rv_product_list);
        assertEquals(10, rows.getAdapter().getItemCount());
        View scroll = home.getView().findViewById(R.id.nestedScroll);
        scroll.scrollTo(0, 100000);
        // the frame that would tell the scroll listeners (Robolectric draws none)
        Method frame = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        // The method is not public, so setAccessible is needed before invoke. A rename in the
        // platform class would make getDeclaredMethod throw NoSuchMethodException.
        frame.setAccessible(true);
        frame.invoke(scroll.getViewTreeObserver());
        // The scroll event asks for the second page, which adds the last 8 products: 10 + 8 = 18.
        waitUntil(() -> rows.getAdapter().getItemCount() == 18);
        assertEquals(2, list(home, R.id.rvOfferProductList).getAdapter().getItemCount());
        ViewPager banners = home.getView().findViewById(R.id.bannerViewpager);
        assertEquals(3, banners.getAdapter().getCount());
        tap(((View) banners.getAdapter().instantiateItem(banners, 1)).findViewById(R.id.imageView));
        Fragment details = waitFor(main, ProductDetailsFrgamentNew.class);
        waitForText(main, "Alphonso Mango");
        assertImagesShown(details);
    }

    @Test
    public void allOffersListEveryOfferAndOpensOne() throws IOException {
        // Edits a fresh copy of the seed; the file itself stays as it is.
        JsonObject seed = seed();
        JsonArray offers = seed.getAsJsonArray("offers");
        // Adds five copies of the first offer with ids 3 to 7. With the two seeded offers that
        // makes 7.
        for (int i = 3; i <= 7; i++) {
            JsonObject offer = offers.get(0).getAsJsonObject().deepCopy();
            offer.addProperty("id", String.valueOf(i));
            offer.addProperty("title", "Deal " + i);
            offers.add(offer);
        }
        // The flag is false here, as in the default seed, so the app keeps the stores' home.
        restart(new Store(seed, false));
        MainActivity main = startMain(2, 3, 4);
        Fragment home = waitFor(main, HomeFragmentNew.class);
        RecyclerView tiles = list(home, R.id.rvOfferProductList);
        waitUntil(() -> tiles.getAdapter() != null);
        // The home shows 6 of the 7 offers. The full list behind tvAllOffer shows all 7.
        assertEquals(6, tiles.getAdapter().getItemCount());
        tap(home.getView().findViewById(R.id.tvAllOffer));
        RecyclerView all = list(waitFor(main, OfferListFragment.class), R.id.rvOfferProductList);
        assertEquals(7, all.getAdapter().getItemCount());
        // Row 1 is the second seeded offer. The copies were appended after it, so its position and
        // title are unchanged.
        assertEquals("Basmati saver pack", text(shownRow(all, 1), R.id.tvOfferName));
        tap(shownRow(all, 1));
        Fragment details = waitFor(main, ProductDetailsFrgamentNew.class);
        waitForText(main, "Basmati Rice");
        assertEquals("₹ 638.00", text(details.getView(), R.id.fragment_productDetails_tvProductDiscountPrice));
    }

    @Test
    public void anOfferListsItsProducts() {
        MainActivity main = startMain(2, 3, 4);
        // The first offer tile opens that offer's product list, with 4 products from Apple to
        // Strawberry.
        tap(shownRow(list(waitFor(main, HomeFragmentNew.class), R.id.rvOfferProductList), 0));
        RecyclerView rows = list(waitFor(main, OfferProductList.class), R.id.rvList);
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue(shows(shownRow(rows, 0), "Apple"));
        assertTrue(shows(shownRow(rows, 3), "Strawberry"));
        tap(shownRow(rows, 3).findViewById(R.id.act_select_product_item_rl_root));
        waitFor(main, ProductDetailsFrgamentNew.class);
        waitForText(main, "Strawberry");
    }

    /**
     * Types into the search box of whatever screen is shown and returns that screen. No submit is
     * needed because the search follows the text.
     */
    private Fragment search(MainActivity main, String text) {
        EditText box = shown(main).getView().findViewById(R.id.activity_serach_video);
        box.setText(text);
        return shown(main);
    }

    @Test
    public void searchFindsProductsForAGuestAndAUser() {
        MainActivity main = startMain(2, 3, 4);
        // These preference values make the user a guest, so the first search runs without a user
        // id.
        Preferences.writeString(app(), "USER_ID", "");
        Preferences.writeBoolean(app(), "IS_LOGIN", false);
        Preferences.writeBoolean(app(), "SKIP", true);
        tap(shownRow(list(waitFor(main, HomeFragmentNew.class), R.id.rvCategoryList), 0));
        waitFor(main, CategoryFragment.class);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        waitFor(main, SearchFragment.class);
        RecyclerView results = list(search(main, "an"), R.id.rvList);
        waitUntil(() -> results.getAdapter().getItemCount() == 4);  // Banana, Orange, Alphonso Mango, Pomegranate
        assertTrue(shows(shownRow(results, 0), "Banana"));

        // After logging in, the same SearchFragment and results list are reused. Only the query
        // changes.
        login("1");
        search(main, "apple");
        waitUntil(() -> results.getAdapter().getItemCount() == 2);  // Apple, Pineapple
        tap(shownRow(results, 1));
        waitFor(main, ProductDetailsFrgamentNew.class);
        waitForText(main, "Pineapple");
    }

    @Test
    public void productDetailsShowVariantsImagesPriceStockAndShare() throws IOException {
        // Banana is index 1 in the seed's products. Giving it and its first variant an image makes
        // that variant show 2 images. The 12 pcs variant, left without one, shows 1.
        JsonObject seed = seed();
        JsonObject banana = seed.getAsJsonArray("products").get(1).getAsJsonObject();
        banana.addProperty("image", "banana.png");
        banana.getAsJsonArray("variants").get(0).getAsJsonObject().addProperty("image", "banana-6.png");
        restart(new Store(seed, false));
        MainActivity main = startMain(2, 3, 4);
        RecyclerView rows = list(fruits(main), R.id.act_products_rv_product_list);
        tap(shownRow(rows, 1).findViewById(R.id.act_select_product_item_rl_root));
        View details = waitFor(main, ProductDetailsFrgamentNew.class).getView();
        waitForText(main, "Naturally ripened bananas.");
        // Waits until no reply has come for half a second and the main looper has run, so late
        // replies are bound before the checks.
        settle();
        assertEquals("Banana", text(details, R.id.fragment_productDetails_tvProductName));
        assertEquals("₹ 40.00", text(details, R.id.fragment_productDetails_tvProductDiscountPrice));
        assertEquals("₹ 45.00", text(details, R.id.fragment_productDetails_tvProductOrignalPrice));
        // The discount from 45 to 40 is 5/45, about 11.1 %, which the screen shows as 11.
        assertEquals("11 % off", text(details, R.id.fragment_productDetails_tvProductDiscount));
        ViewPager images = details.findViewById(R.id.fragment_productDetails_viewpager);
        assertEquals(2, images.getAdapter().getCount());
        assertTrue(details.findViewById(R.id.fragment_productDetails_indicator).isShown());
        assertTrue(details.findViewById(R.id.fragment_productDetails_tvAdd).isShown());

        RecyclerView variants = details.findViewById(R.id.fragment_productDetails_rvVarient);
        // Choosing the out-of-stock variant changes the price and cuts the pager to one image, so
        // the indicator hides. It also swaps the Add control for the out-of-stock label.
        tap(shownRow(variants, 1));  // 12 pcs, out of stock
        assertEquals("₹ 75.00", text(details, R.id.fragment_productDetails_tvProductDiscountPrice));
        assertEquals(1, images.getAdapter().getCount());
        assertFalse(details.findViewById(R.id.fragment_productDetails_indicator).isShown());
        assertTrue(details.findViewById(R.id.fragment_productDetails_tvoutofStock).isShown());
        assertFalse(details.findViewById(R.id.fragment_productDetails_tvAdd).isShown());

        // The share control starts an ACTION_VIEW intent. Its text parameter carries the product
        // page address URL-encoded, with "/" as %2F and "?" as %3F, and the product and variant
        // ids in the query.
        tap(details.findViewById(R.id.llWhatsapp));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=15550199&text="
                + "https%3A%2F%2Fcornergrocers.example%2Fproduct%2F1002%3Fvariant%3D10022", share.getDataString());
    }

    @Test
    public void pagingStopsAtTheCountAnEmptyFilterShowsTheEmptyStateAndOutOfStockCannotBeAdded() {
        MainActivity main = startMain(2, 3, 4);
        Fragment products = fruits(main);
        RecyclerView rows = list(products, R.id.act_products_rv_product_list);
        // All 12 products are loaded, so a second scroll past the end must not ask for more.
        rows.scrollBy(0, 10000);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, rows.getAdapter().getItemCount());
        // The second of idling gives a stray page request time to start. isLoading staying false
        // shows that none is pending.
        assertFalse(((ProductListAdapter) rows.getAdapter()).isLoading());

        // Banana's 12 pcs has no stock: the sheet refuses it and the cart stays empty
        tap(shownRow(rows, 1).findViewById(R.id.act_select_product_ll_product_unit_dialog));
        RecyclerView variants = list(ShadowDialog.getLatestDialog(), R.id.rvVarientList);
        // Adding the 12 pcs variant shows an "Out of stock" toast. The server cart for user 1 on
        // the device id set in startServer stays empty.
        tap(shownRow(variants, 1).findViewById(R.id.rl_product_add1));
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().cart("1", "device-under-test").isEmpty());
        // Closes the variant sheet before the filter is opened again.
        ShadowDialog.getLatestDialog().dismiss();

        Dialog filter = filter(products);
        // The price range keeps only Banana, and the brand excludes it, so together they leave
        // nothing.
        choose(filter, 1, 0);  // Price 0-50: only Banana
        choose(filter, 2, 2);  // Brand Green Valley: no Banana
        tap(filter.findViewById(R.id.dialog_filter_tvDone));
        waitForText(main, "No product found yet");
        assertTrue(products.getView().findViewById(R.id.tv_no_item_found).isShown());
        // Gives the list time to drop its rows. A child count of 0 shows that no old rows stay
        // behind the empty state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, rows.getChildCount());
        // Clearing after an empty result has to bring back the full unsorted list.
        tap(filter(products).findViewById(R.id.dialog_filter_tvClear));
        waitForText(main, "12 products");
        assertEquals("Apple", name(rows, 0));
    }
}
