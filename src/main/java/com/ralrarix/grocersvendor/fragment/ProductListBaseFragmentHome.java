/*
 * Shows a vendor's products as a two-column grid under optional promotion banners and offer tiles,
 * loads more pages as the outer scroll view reaches its end, and changes cart quantities from the
 * grid or from a variant bottom sheet. onCreate reads preferences, injects the presenter and takes
 * the vendor and category from the arguments. initComponents then either requests promotions,
 * whose reply in turn requests the first product page, or requests that page directly. Presenter
 * callbacks append each page to mproductList and refresh the adapter, with offset holding the page
 * number. Cart taps share one pending request, guarded by isAdded and remembered in
 * productUnitTemp, productDetailsTemp, clickItemPosition and varientPosition until its reply or
 * error arrives.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.CategoryFilterAdapter;
import com.ralrarix.grocersvendor.adapter.ProductListAdapterHome;
import com.ralrarix.grocersvendor.adapter.ProductOfferAdapter;
import com.ralrarix.grocersvendor.adapter.ProductVariantListAdapter;
import com.ralrarix.grocersvendor.adapter.SubCategoryFilterAdapter;
import com.ralrarix.grocersvendor.adapter.SubCategoryListAdapter;
import com.ralrarix.grocersvendor.adapter.ViewpagerBannerAdapter;
import com.ralrarix.grocersvendor.models.BrandList.SubCategoryResponse;
import com.ralrarix.grocersvendor.models.BrandList.SubcategoryList;
import com.ralrarix.grocersvendor.models.Filters.FilterData;
import com.ralrarix.grocersvendor.models.Filters.FilterMainDatamodel;
import com.ralrarix.grocersvendor.models.Filters.FilterMainResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.home.Promotion.Offer;
import com.ralrarix.grocersvendor.models.home.Promotion.Promotion;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;
import com.ralrarix.grocersvendor.models.productlist.PoductListResponse;
import com.ralrarix.grocersvendor.models.productlist.ProductDetails;
import com.ralrarix.grocersvendor.models.productlist_new.ProductWeight;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.mvp.productlist.DaggerProductListScreenComponentHome;
import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenContract;
import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenModule;
import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * This fragment is used to show a list of all the products user can buy
 */
public class ProductListBaseFragmentHome extends BaseFragment implements ProductListScreenContract.View, ProductListAdapterHome.IncreaseValueItemItemClickListener, ProductVariantListAdapter.IncreaseVariantValueItemItemClickListener, SubCategoryListAdapter.OnItemClickListener, CategoryFilterAdapter.OnItemClickListener, SubCategoryFilterAdapter.OnItemClickListener, ViewpagerBannerAdapter.OnItemClickListener ,ProductOfferAdapter.OnItemClickListener {

    /**
     * Rows shown in the grid. Each successful page is appended here; a subcategory change or a
     * declined clear-cart replaces it with a new list, which is handed to the adapter through
     * setProductDetails. Other reloads clear it in place. clickItemPosition indexes into it.
     */
    private List<ProductDetails> mproductList = new ArrayList<>();
    private List<ProductWeight> productVariantList = new ArrayList<>();
    /**
     * Context for every view, preference and dialog call here; it comes from the application
     * singleton, not from getActivity().
     */
    private AppCompatActivity activity;
    private TextView txtRecordCount;
    private LinearLayout rlMainView;
    private RelativeLayout rlNoItemFound;
    private ProgressBar progressLodMore, progressLoderProduct;
    private RecyclerView recyclerView, recyclerViewVarient, rvCategory, rvSubCategory;
    private GridLayoutManager linearLayoutManager;
    private boolean loading;
    /**
     * One debounce timestamp shared by every click handler, so a tap in one handler also blocks
     * taps in the others until the window has passed.
     */
    private long mLastClickTime = 0;
    /**
     * How many rows from the last visible one still count as the end of the grid in the pagination
     * check.
     */
    private int visibleThreshold = 1;
    /**
     * offset is the page number sent to the server. It starts at 0, goes up by one for each
     * load-more, and cancelLoadMore moves it back when that page fails or is empty. pageItemCount
     * holds the total count the server reported. clickItemPosition and varientPosition hold the
     * row and variant of the pending cart request; -1 means none has been tapped.
     */
    private int lastvisiblecount, totalItemCount, pageItemCount = 0, offset = 0, clickItemPosition = -1, varientPosition = -1;
    private ProductListAdapterHome mProductListAdapter;
    /**
     * vendroId starts as Constans.BRANCH_ID and is replaced by the argument when arguments exist.
     * subcategoryId stays empty until a subcategory is chosen.
     */
    private String flag, discountId, brandId, priceId, vendroId = Constans.BRANCH_ID, subcategoryId = "", categoryId = "", deviceId, userId, currency = "";
    /**
     * Filled by setupDagger in onCreate. Every request below goes through it, so it must be
     * injected before any view work starts.
     */
    @Inject
    ProductListScreenPresenter mainPresenter;
    /**
     * notifCount belongs to the cart action view and is rebound on every onCreateOptionsMenu. The
     * other views belong to the bottom sheet and are rebound each time openBottomlayout runs.
     */
    private TextView notifCount, discount, productPrice, productUnit, productName, subcategoryName;
    private ImageView imageView, productImage, closeBottomSheet;
    /**
     * productDetailsTemp is the product of the cart request in flight.
     */
    private ProductDetails productDetailsTemp, productIntentResponse;
    /**
     * Variant of the cart request in flight. showAddToCartReponse locates it in the tapped row,
     * and showClearcart adds it again after the cart has been emptied.
     */
    private ProductWeight productUnitTemp;
    /**
     * Stays null until the first bottom sheet opens, then keeps the last sheet's adapter.
     */
    private ProductVariantListAdapter productVariantListAdapater;
    private SubCategoryListAdapter subCategoryListAdapter;
    private ArrayList<SubcategoryList> subcategoryLists = new ArrayList<>();
    /**
     * Subtitle shown in the bottom sheet; set from the first or the tapped subcategory.
     */
    private String subcategorryName = "";
    /**
     * 500 ms debounce used for subcategory, banner and offer taps; product taps use 1000 ms.
     */
    private static int MAX_CLICK_INTERVAL = 500;

    private ViewpagerBannerAdapter viewpagerAdapter;
    private SearchView searchView;
    private TextView tvDone;
    private TextView tvClear;
    private ImageView ivClose;
    private CategoryFilterAdapter categoryFilterAdapter;
    private SubCategoryFilterAdapter subCategoryFilterAdapter;
    /**
     * Sort or filter key sent with filtered requests; it starts as "low_high" and becomes the name
     * of the last tapped filter option.
     */
    private String filterSearch = "low_high";
    /**
     * Filter groups from showFilterResponse. Replies are appended, never replaced.
     */
    private ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
    /**
     * Working copy of the tapped group's options, sorted for group 2.
     */
    private ArrayList<FilterMainDatamodel> filterDataArrayListSorted = new ArrayList<>();
    /**
     * Updates the badge when PRODUCT_NUMBER_OF_QTY changes; created in onCreateView.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    /**
     * Filter dialog that callFilterApi dismisses once the filtered request is sent.
     */
    private Dialog dialogFilter;
    private RecyclerView rvProductOfferList;
    private ProductOfferAdapter productOfferAdapter;
    /**
     * Offers from promotion replies, appended; passed whole to OfferListFragment.
     */
    private ArrayList<Offer> productOfferArrayList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Drives the banner auto-advance. It is cancelled and replaced in setViewPagerItemsWithAdapter
     * and cancelled in onDestroyView.
     */
    private Timer swipe;
    /**
     * llBanner and llBannerSingle are both bound to R.id.llBannerSingle, so they refer to the same
     * layout.
     */
    private LinearLayout llBanner,llBannerSingle,llOffer;
    private NestedScrollView nestedScrollView;
    private TextView tvAllOffer;
    /**
     * Image URLs of the banners, rebuilt on each successful promotion reply.
     */
    private ArrayList<String> listOfItems;



    /**
     * Index of the highlighted filter option; starts at 1.
     */
    private int lastpostion = 1;
    private int productListIemPos = -1;
    /**
     * True while an add, delete or clear-cart request is in flight; each quantity handler ignores
     * taps until a reply or error resets it. This field is separate from Fragment.isAdded(), which
     * openBottomlayout calls.
     */
    private boolean isAdded = false;
    /**
     * True while a subcategory's products are loading; blocks further subcategory taps until the
     * product reply or an error arrives.
     */
    private boolean isSubcategoryLoad = false;
    /**
     * Banner promotions, appended from each promotion reply; read by the pager adapter and the
     * auto-advance task.
     */
    private ArrayList<Promotion> promotionArrayList = new ArrayList<>();

    /**
     * Reads the user, device and flag values before injection, because setupDagger needs activity.
     * Arguments then override the vendor and category ids; a missing key leaves the field null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this fragment as the current one for code that reads Utils.curFragment.
        Utils.curFragment = this;
        setHasOptionsMenu(true);
        activity = GrocersApp.getmInstance().getActivity();
        userId = Preferences.readString(activity, "USER_ID", "");
        deviceId = Utils.getDeviceID(activity);
        flag = Preferences.readString(activity, "FLAG", "0");
        Log.e("Flag","flag-----"+flag);
        // IS_FILTER is static, so it is reset here to make the first load use the unfiltered
        // endpoint.
        Constans.IS_FILTER = false;
        setupDagger();
        if (getArguments() != null) {
            vendroId = getArguments().getString(getString(R.string.bdl_vendorId));
            categoryId = getArguments().getString(getString(R.string.bdl_categoryId));
        }
        // Casts activity to MainActivity, so this fragment must run inside that activity.
        initToolbar();
    }


    /**
     * Builds the component from the application's network component and a module bound to this
     * view, then injects mainPresenter. The application context must be a GrocersApp for the cast
     * to succeed.
     */
    private void setupDagger() {
        DaggerProductListScreenComponentHome.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .productListScreenModule(new ProductListScreenModule(this))
                .build().inject(this);
    }


    /**
     * Stops the banner timer so it no longer posts page changes to a pager whose view is gone.
     * Setting the field to null lets the next setViewPagerItemsWithAdapter start a fresh timer.
     */
    @Override
    public void onDestroyView() {
        if (swipe != null) {
            swipe.cancel();
            swipe = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds the preference listener, inflates the layout and hands it to initComponents, which
     * also starts the first request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                // Only the cart count key matters here. notifCount is bound in
                // onCreateOptionsMenu, so the menu must exist before this key changes.
                if (key.equals("PRODUCT_NUMBER_OF_QTY")) {

                    notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
                    // Invalidating the menu reruns onCreateOptionsMenu, which rereads the count
                    // and sets the badge's visibility.
                    activity.invalidateOptionsMenu();
                    // my activity invalidate the toolbar/action bar
                }
            }
        };
        View v = inflater.inflate(R.layout.activity_product_list_home_offer, container, false);
        initComponents(v);
        return v;
    }

    /**
     * Binds the views, sets up the grid and the banner pager, and starts the first request. It
     * then attaches the scroll listener and the product adapter.
     */
    public void initComponents(View v) {
        // Prices are shown as this prefix followed by the amount; it is replaced by the currency
        // in each successful product reply.
        currency = Preferences.readString(activity, "CURRENCY", "0");
        // The same two-column manager is read by loadMoreListner to find the last visible row.
        linearLayoutManager = new GridLayoutManager(activity, 2);
        rvProductOfferList = v.findViewById(R.id.rvOfferProductList);
        rlMainView = v.findViewById(R.id.act_select_location_rl_root);
        recyclerView = v.findViewById(R.id.act_products_rv_product_list);
        txtRecordCount = v.findViewById(R.id.act_product_list_txt_recordcount);
        rlNoItemFound = v.findViewById(R.id.tv_no_item_found);
        progressLodMore = v.findViewById(R.id.progressLoder);
        progressLoderProduct = v.findViewById(R.id.progressLoderProduct);
        llBannerSingle = v.findViewById(R.id.llBannerSingle);
        nestedScrollView = v.findViewById(R.id.nestedScroll);
        tvAllOffer=v.findViewById(R.id.tvAllOffer);

        rvProductOfferList = v.findViewById(R.id.rvOfferProductList);
        // Offer tiles use a three-column grid.
        rvProductOfferList.setLayoutManager(new GridLayoutManager(activity,3));
        llOffer=v.findViewById(R.id.llOffer);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the grid moves with the outer NestedScrollView. That is why
        // pagination watches the scroll view and not the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        llBanner = v.findViewById(R.id.llBannerSingle);
        viewPager = (ViewPager) v.findViewById(R.id.bannerViewpager);
        viewPager.setClipToPadding(false);
        // Side padding of 60 px with clipping off lets the neighbouring banners show at both
        // edges, with a 20 px gap between pages.
        viewPager.setPadding(60, 0, 60, 0);
        viewPager.setPageMargin(20);
        // The stored count must be a decimal integer, since parseInt throws on anything else; it
        // defaults to "0" when unset.
        setNotificationValue(Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")));
        // When both counts are 1, the banner area is shown and promotions are requested, and
        // showPromotionReponse then requests the products. Otherwise the banner area is hidden and
        // the first product page is requested directly.
        if (Constans.CATEGORY_COUNT == 1 && Constans.SUBCATEGORY_COUNT==1  ) {
            llBannerSingle.setVisibility(View.VISIBLE);
            getPromotionList();
        }else {
            llBannerSingle.setVisibility(View.GONE);
            getProductList(categoryId, subcategoryId, vendroId, false);
        }


        loadMoreListner();


        setAdapterProductList();

        // Opens the full offer list with every offer received, not just the tiles shown.
        tvAllOffer.setOnClickListener(view -> {
            OfferListFragment fragment=new OfferListFragment();
            Bundle bundle=new Bundle();
            bundle.putParcelableArrayList(activity.getResources().getString(R.string.bdl_offerList),productOfferArrayList);
            fragment.setArguments(bundle);
            Utils.addNextFragment(activity,fragment,ProductListBaseFragmentHome.this,false);
        });

    }

    /**
     * Shows at most six offer tiles and reveals the "all offers" link only when more exist. For
     * example, 9 offers give count 6 with the link shown, while 4 offers give count 4 with the
     * link hidden.
     */
    public void setProductOfferAdapter() {
        int count=0;
        if (productOfferArrayList.size()>6){
            count=6;
            tvAllOffer.setVisibility(View.VISIBLE);
        }else {
            count=productOfferArrayList.size();
            tvAllOffer.setVisibility(View.GONE);
        }
        productOfferAdapter = new ProductOfferAdapter(productOfferArrayList, activity,count);
        productOfferAdapter.setOnItemClickListener(this);
        rvProductOfferList.setAdapter(productOfferAdapter);
        productOfferAdapter.setOnItemClickListener(this);

    }



    /**
     * Shows the product spinner, then requests promotions for Constans.VENDOR_ID rather than
     * vendroId. When offline it shows the settings alert instead of sending the request.
     */
    public void getPromotionList() {
        progressLoderProduct.setVisibility(View.VISIBLE);
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            mainPresenter.getPromotionList(userId, deviceId, flag, Constans.VENDOR_ID);
        }
    }

    /**
     * Opens a bottom sheet for a product with several variants. The header starts from variant 0,
     * and a list of all variants reports taps back to this fragment. position is the product's row
     * in mproductList; its lastPos is passed so the previously chosen variant is highlighted.
     * getProductWeight must not be empty.
     */
    private void openBottomlayout(ProductDetails productDetails, int position) {

        final View dialogView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);


        dialog.setContentView(dialogView);

        // Calls Fragment.isAdded(), not the field, so the sheet is only shown while the fragment
        // is attached.
        if (isAdded()) {
            dialog.show();
        }

        // The header always starts from the first variant; onVarientItemClick rewrites it when
        // another variant is tapped.
        ProductWeight weight = productDetails.getProductWeight().get(0);

        productImage = dialogView.findViewById(R.id.ivProduct);
        closeBottomSheet = dialogView.findViewById(R.id.ivClose);
        productName = dialogView.findViewById(R.id.tvProductName);
        discount = dialogView.findViewById(R.id.tvDiscount);
        subcategoryName = dialogView.findViewById(R.id.tvSubcategoryName);
        productUnit = dialogView.findViewById(R.id.tvProductUnit);
        productPrice = dialogView.findViewById(R.id.tvProductPrice);

        Glide.with(activity)
                .load(weight.getVariant_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new))
                .into(productImage);
        productName.setText(productDetails.getName());
        subcategoryName.setText(subcategorryName);
        productPrice.setText(currency + productDetails.getProductWeight().get(0).getDiscountPrice());
        productUnit.setText(weight.getUnit() + " - " + weight.getPackageName());

        // The discount is compared as text, so it is hidden only when it is exactly "0".
        if (weight.getDiscountPer().equals("0")) {
            discount.setVisibility(View.GONE);
        } else {
            discount.setVisibility(View.VISIBLE);
            discount.setText(String.valueOf(weight.getDiscountPer()) + " % ");
        }


        closeBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        recyclerViewVarient = dialogView.findViewById(R.id.rvVarientList);
        recyclerViewVarient.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reports variant taps, increases and decreases to onVarientItemClick,
        // onVariantIncrease and onVariantDecrease.
        productVariantListAdapater = new ProductVariantListAdapter(activity,
                productDetails.getProductWeight(),
                productDetails,
                this,
                position, mproductList.get(position).getLastPos());
        productVariantListAdapater.setOnIncreaseValueItemItemClickListener(this);
        recyclerViewVarient.setAdapter(productVariantListAdapater);

    }

    /**
     * Initialise endless scrollview for pagination
     */
    private void loadMoreListner() {
        // The listener fires on every scroll change of the whole view tree, so each check below
        // must be cheap and must not start a second request while one is pending.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The last child of the scroll view is its content. diff is that child's bottom
                // minus the viewport's bottom edge. For example, a bottom of 2400 with a height of
                // 1600 and scrollY of 800 gives 0, meaning the end has been reached.
                View view = (View) nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

                int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                        .getScrollY()));
                if (diff == 0) {
                    // your pagination code
                    lastvisiblecount = linearLayoutManager.findLastVisibleItemPosition();
                    totalItemCount = linearLayoutManager.getChildCount();

                    // Continues only when the grid has rows, no page is already loading, and the
                    // last visible row is within visibleThreshold of the child count.
                    if (totalItemCount > 0 && (!mProductListAdapter.isLoading()) && totalItemCount <= (lastvisiblecount + visibleThreshold)) {
                        // Stops once the loaded rows equal the server's total. For example, 45
                        // reported with 20 loaded continues, while 45 with 45 loaded stops.
                        if(mproductList.size() != pageItemCount) {

                            if(pageItemCount >= totalItemCount) {
                                offset = offset + 1;
                                // Marks the adapter busy before requesting, so further scroll
                                // events at the bottom fail the isLoading check. A reply calls
                                // setLoaded, and a failure goes through cancelLoadMore.
                                mProductListAdapter.setLoading();
                                getProductList(categoryId, subcategoryId, vendroId, true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides both spinners. On the first page it also swaps the grid for the "no product" state. On
     * a later page the rows already shown stay, and cancelLoadMore rolls the page back: offset 3
     * with a pending load-more returns to 2.
     */
    private void emptyProductView() {
        progressLodMore.setVisibility(View.GONE);
        progressLoderProduct.setVisibility(View.GONE);
        if (offset == 0)  {
            txtRecordCount.setText(getString(R.string.no_product_found_yet));
            progressLodMore.setVisibility(View.GONE);
            progressLoderProduct.setVisibility(View.GONE);
            rlNoItemFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            rlMainView.setVisibility(View.VISIBLE);
        }
        cancelLoadMore();
    }

    /**
     * Only undoes a pending load-more. An initial load that fails leaves offset unchanged, so
     * offset does not drop below its starting page.
     */
    private void cancelLoadMore() {
        if (mProductListAdapter != null && mProductListAdapter.isLoading()) {
            mProductListAdapter.setLoaded();
            offset--;
        }
    }

    /**
     * Hides the whole main area and the "no item" message when no subcategories come back.
     */
    private void emptyCategoryView() {
        progressLodMore.setVisibility(View.GONE);
        progressLoderProduct.setVisibility(View.GONE);
        rlNoItemFound.setVisibility(View.GONE);
        rlMainView.setVisibility(View.GONE);
    }

    public void initToolbar() {
        ((MainActivity) activity).setUpToolbar(getResources().getString(R.string.home), false);
    }

    /**
     * id is the subcategory id. When offline, emptyProductView also rolls back any pending page.
     * showProgress is true only for load-more and shows the footer spinner. The user and device
     * ids are read fresh from preferences, so a USER_ID saved by the last reply is used for the
     * next page.
     */
    private void getProductList(String categoryId, String id, String vendroId, boolean showProgress) {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            emptyProductView(); // Set layouts
        } else {
            progressLodMore.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            // The static IS_FILTER flag, set by callFilterApi, switches to the filtered endpoint,
            // which also sends the price, brand and discount ids and filterSearch.
            if (Constans.IS_FILTER) {
                mainPresenter.getProductListFiltered(priceId, brandId, discountId, categoryId, vendroId, filterSearch, offset + "", id, Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID",""), "1");

            } else {
                mainPresenter.getProductListUserWise(categoryId, Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID",""), String.valueOf(offset), id, vendroId, "1");
            }
        }
    }

    /**
     * Clears the rows, builds a new adapter and requests the current page with the current
     * subcategory. offset is not reset, so whatever page it holds is requested.
     */
    public void setData() {
        mproductList.clear();
        setAdapterProductList();
        mainPresenter.getProductListUserWise(categoryId, Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID",""), String.valueOf(offset), subcategoryId, vendroId, "1");


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles each product page. It first releases the subcategory guard and hides the first-load
     * spinner; success is a case-insensitive match with the string code. On success it stores the
     * currency, the cart minimum and the user's profile, and appends the rows. It then records the
     * server's total for pagination. An empty page or a failure goes to emptyProductView.
     */
    @Override
    public void showProductListReponse(PoductListResponse responseBase) {

        loading = false;
        isSubcategoryLoad = false;
        progressLoderProduct.setVisibility(View.GONE);
        if (responseBase.getResponsedata().getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            // Saved so other screens can read the currency and the minimum cart value.
            Preferences.writeString(activity, "CURRENCY", responseBase.getResponsedata().getCurrency());
            Preferences.writeString(activity, "MINIMUM_CART_VALUE", responseBase.getResponsedata().getCart_minimum_value());
            if (responseBase.getUserData() != null) {
                String lastName = "";
                // A null last name becomes an empty string so that the stored full name does not
                // contain the text "null".
                if (responseBase.getUserData().getLname() == null) {
                    lastName = "";
                } else {
                    lastName = responseBase.getUserData().getLname();
                }
                // Later requests read USER_ID from preferences, so the id saved here is the one
                // they send.
                Preferences.writeString(activity, "USER_ID", responseBase.getUserData().getId());
                Preferences.writeString(activity, "MOBILE_VERIFY", responseBase.getUserData().getMobileVerify());
                Preferences.writeString(activity, "USER_EMAIL_ID", responseBase.getUserData().getEmail());
                Preferences.writeString(activity, "USER_NAME", responseBase.getUserData().getFname() + " " + lastName);
                Preferences.writeString(activity, "FIRST_NAME", responseBase.getUserData().getFname());
                Preferences.writeString(activity, "LAST_NAME", lastName);
                Preferences.writeString(activity, "USER_PHONE_NO", responseBase.getUserData().getPhone());
                // The cart count is stored only when non-empty, because it is later parsed with
                // parseInt.
                if (!responseBase.getUserData().getCart_item().isEmpty()) {
                    Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getUserData().getCart_item());
                }
                GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType), responseBase.getUserData().getNotification_status());
                Preferences.writeString(activity, "Login_type", responseBase.getUserData().getLoginType());
                Preferences.writeString(activity, "GST_NO", responseBase.getUserData().getUser_gst_number());
                ((MainActivity) activity).setNavigationDrawerHeader(responseBase.getUserData().getFname() + " " + lastName);
                // The argument is not read; the badge is refreshed from the preference written
                // above.
                setNotificationValue(1);
            }
            // Kept for the bottom sheet, which prefixes prices with it.
            currency = responseBase.getResponsedata().getCurrency();
            if (responseBase.getResponsedata().getData() != null && responseBase.getResponsedata().getData().size() > 0) {
                // Releases the load-more guard before adding rows, so the next scroll to the end
                // can request another page.
                mProductListAdapter.setLoaded();
                rlMainView.setVisibility(View.VISIBLE);
                rlNoItemFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                progressLoderProduct.setVisibility(View.GONE);
                progressLodMore.setVisibility(View.GONE);
                // Appends rather than replaces, so the grid accumulates pages; reloads clear the
                // list first.
                mproductList.addAll(responseBase.getResponsedata().getData());
                mProductListAdapter.notifyDataSetChanged();

                // Server-side total, compared with mproductList.size() in loadMoreListner to stop
                // paging.
                pageItemCount = responseBase.getResponsedata().getCount();
                setProductCount(responseBase.getResponsedata().getCount());
            } else {
                emptyProductView();
            }
            if (responseBase.getUserData() != null) {
                String lastName = "";
                if (responseBase.getUserData().getLname() == null) {
                    lastName = "";
                } else {
                    lastName = responseBase.getUserData().getLname();
                }
                Preferences.writeString(activity, "USER_ID", responseBase.getUserData().getId());
                Preferences.writeString(activity, "MOBILE_VERIFY", responseBase.getUserData().getMobileVerify());
                Preferences.writeString(activity, "USER_EMAIL_ID", responseBase.getUserData().getEmail());
                Preferences.writeString(activity, "USER_NAME", responseBase.getUserData().getFname() + " " + lastName);
                Preferences.writeString(activity, "FIRST_NAME", responseBase.getUserData().getFname());
                Preferences.writeString(activity, "LAST_NAME", lastName);
                Preferences.writeString(activity, "USER_PHONE_NO", responseBase.getUserData().getPhone());
                if (!responseBase.getUserData().getCart_item().isEmpty()) {
                    Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getUserData().getCart_item());
                }
                GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType), responseBase.getUserData().getNotification_status());
                Preferences.writeString(activity, "Login_type", responseBase.getUserData().getLoginType());
                Preferences.writeString(activity, "GST_NO", responseBase.getUserData().getUser_gst_number());
                ((MainActivity) activity).setNavigationDrawerHeader(responseBase.getUserData().getFname() + " " + lastName);
                setNotificationValue(1);
            }
        } else { // if given status is not '1', empty screen
            emptyProductView();
        }
    }

    /**
     * Uses the singular word only for exactly 1; for example, 0 gives "0" followed by the plural.
     */
    private void setProductCount(Integer count) {

        if (count != 1) {
            txtRecordCount.setText(count + " " + getString(R.string.str_products));
        } else {
            txtRecordCount.setText(count + " " + getString(R.string.str_product));
        }
    }

    /**
     * Show the list of products
     * Initialize and set ProductListAdapter
     */
    private void setAdapterProductList() {
        // Each call builds a new adapter on the current mproductList reference, so callers that
        // replace the list must also pass it through setProductDetails.
        mProductListAdapter = new ProductListAdapterHome(activity, mproductList, this);
        mProductListAdapter.setOnIncreaseValueItemItemClickListener(this);
        recyclerView.setAdapter(mProductListAdapter);
        /*Inform user about a specific product clicked*/

        mProductListAdapter.SetOnItemClickListener(new ProductListAdapterHome.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ProductDetails productDetails, int position) {
                /*preventing double, using threshold of 1000 ms*/
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                if (!InternetConnection.checkConnection(activity)) {
                    Utility.showSettingsAlert(activity);
                } else {
                    // A selected weight of 0 means no variant was picked, so the first variant's
                    // id is stored for the details screen. Otherwise the stored id is left as it
                    // is.
                    if (productDetails.getSelectedWeight() == 0) {
                        Preferences.writeString(activity, "SELECTED_VARIANT_ID", productDetails.getProductWeight().get(0).getId());
                    }
                    // Opens the details screen for this product with the fragment's vendor, and
                    // with the flag value "1" under bdl_vendorNotAvailable.
                    ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.bdl_id), productDetails.getId());
                    bundle.putString(getString(R.string.bdl_categoryId), productDetails.getCategoryId());
                    bundle.putString(getString(R.string.bdl_vendorId), vendroId);
                    bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
                    pdfn.setArguments(bundle);
                    Utils.addNextFragment(activity, pdfn, ProductListBaseFragmentHome.this, false);
                }
            }
        });

        // The quantity or weight control opens the variant sheet when the product has more than
        // one variant, with no debounce. Otherwise it behaves like a row tap.
        mProductListAdapter.setOnItemClickShowDialogListener(new ProductListAdapterHome.ShowWeightDialogListener() {
            @Override
            public void onItemClickShowDialog(View view, ProductDetails productDetails, int position) {
                if (productDetails.getProductWeight().size() > 1) {
                    openBottomlayout(productDetails, position);
                } else {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (!InternetConnection.checkConnection(activity)) {
                        Utility.showSettingsAlert(activity);
                    } else {
                        if (productDetails.getSelectedWeight() == 0) {
                            Preferences.writeString(activity, "SELECTED_VARIANT_ID", productDetails.getProductWeight().get(0).getId());
                        }
                        ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.bdl_id), productDetails.getId());
                        bundle.putString(getString(R.string.bdl_categoryId), productDetails.getCategoryId());
                        bundle.putString(getString(R.string.bdl_vendorId), vendroId);
                        bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
                        pdfn.setArguments(bundle);
                        Utils.addNextFragment(activity, pdfn, ProductListBaseFragmentHome.this, false);
                    }
                }
            }
        });
    }

    /**
     * Store the subcategories and load the products of the first one
     */
    @Override
    public void showSubCategoryList(SubCategoryResponse responseBase) {
        if (responseBase.getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            if (responseBase.getData() != null && responseBase.getData().size() > 0) {
                rlMainView.setVisibility(View.VISIBLE);

                progressLodMore.setVisibility(View.GONE);
                progressLoderProduct.setVisibility(View.VISIBLE);
                subcategoryLists.addAll(responseBase.getData());
                subcategorryName = subcategoryLists.get(0).getName();
                setAdapter();
                subcategoryId = responseBase.getData().get(0).getId();
                getProductList(categoryId, subcategoryId, vendroId, false);
            } else {
                emptyCategoryView();
            }
        } else {
            emptyCategoryView();
        }
    }

    /**
     * Initialise SubCategoryListAdapter for product subcategories
     */
    private void setAdapter() {
        subCategoryListAdapter = new SubCategoryListAdapter(0, subcategoryLists, activity);
        subCategoryListAdapter.setOnItemClickListener(this);
    }


    /**
     * Lets the base class handle the click, then stamps mLastClickTime so that other handlers
     * ignore taps within their window.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        /*preventing double, using threshold of 1000 ms*/
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Shows the server's message with yes and no choices. Yes clears the cart, and showClearcart
     * then re-adds the pending variant. isAdded stays true on that path until the clear reply or
     * an error arrives.
     */
    public void onClerCart(String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (!InternetConnection.checkConnection(activity)) {
                            Utility.showSettingsAlert(activity);
                        } else {
                            mainPresenter.getClearCart(Preferences.readString(activity, "USER_ID", ""),Preferences.readString(activity,"DEVICE_ID",""));
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining keeps the cart, frees the cart buttons and reloads the list
                        // from page 0.
                        offset = 0;
                        isAdded = false;
                        mproductList = new ArrayList<>();
                        // The reload only runs when an adapter exists to show it.
                        if (mProductListAdapter != null) {
                            mProductListAdapter.setProductDetails(mproductList);
                            getProductList(categoryId, subcategoryId, vendroId, false);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shared error path. It hides the spinner, rolls back a pending load-more page and releases
     * the subcategory and cart guards so the user can try again.
     */
    @Override
    public void showError(String msg) {
        progressLoderProduct.setVisibility(View.GONE);
        cancelLoadMore();
        isSubcategoryLoad = false;
        isAdded = false;

    }

    /**
     * Runs when the fragment becomes visible again. It restores the menu, the toolbar title, the
     * current-fragment pointer and the badge.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            setHasOptionsMenu(true);
            initToolbar();
            Utils.curFragment = this;
            setNotificationValue(Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")));


            // Another screen sets IS_PRODUCT_REFRESS to request a reload. The flag is cleared here
            // so the list reloads from page 0 only once.
            if (Constans.IS_PRODUCT_REFRESS) {
                mproductList.clear();
                mProductListAdapter.notifyDataSetChanged();
                offset = 0;
                Constans.IS_PRODUCT_REFRESS=false;
                getProductList(categoryId, subcategoryId, vendroId, false);
            }
        }
    }

    /**
     * Ignored within 500 ms of the last tap or while a subcategory load is pending. Otherwise it
     * resets paging, highlights the tapped item and swaps in an empty list before requesting that
     * subcategory's first page.
     */
    @Override
    public void onSubcategoryItemClick(View view, SubcategoryList viewModel, int postion) {

        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!isSubcategoryLoad) {
            isSubcategoryLoad = true;
            offset = 0;
            subcategoryId = viewModel.getId();
            subCategoryListAdapter.setLastPostion(postion);
            subcategorryName = viewModel.getName();
            mproductList = new ArrayList<>();
            if (mProductListAdapter != null) {
                mProductListAdapter.setProductDetails(mproductList);
                getProductList(categoryId, viewModel.getId(), vendroId, false);
            }
        }
    }

    /**
     * Rebuilt on every invalidateOptionsMenu. It clears inherited items, shows the search action
     * and hides home_search. It then rebinds the cart badge and icon from the cart item's action
     * view.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        MenuItem menuItem1 = menu.findItem(R.id.home_search);
        menuItem.setVisible(true);
        menuItem1.setVisible(false);
        final MenuItem item = menu.findItem(R.id.action_cart);
        View actionView = item.getActionView();
        notifCount = (TextView) actionView.findViewById(R.id.notif_count);
        imageView = (ImageView) actionView.findViewById(R.id.notif_img);
        // The text defaults to empty while the visibility check defaults to "0", so a missing
        // count shows a hidden, empty badge.
        notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
        if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
            notifCount.setVisibility(View.VISIBLE);
        } else {
            notifCount.setVisibility(View.GONE);
        }
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Both the badge and the icon open the cart only when the stored count is above 0;
                // otherwise they show a toast asking the user to add an item.
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment cartListFargment = new CartListFargment();
                    // Cleared before the cart opens. This call passes true as the last argument,
                    // where the other navigations here pass false.
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, cartListFargment, ProductListBaseFragmentHome.this, true);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment cartListFargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, cartListFargment, ProductListBaseFragmentHome.this, true);
                } else {
                    Toast.makeText(activity, getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openSearch(); // Open search
                return true;
            }
        });


        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Registers this fragment as the search screen's target fragment and passes the vendor id
     * before opening it.
     */
    private void openSearch() {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setTargetFragment(this, 9159);
        Utils.curFragment = this;
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.bdl_vendorId), vendroId);
        searchFragment.setArguments(bundle);
        Utils.addNextFragment(activity, searchFragment, ProductListBaseFragmentHome.this, false);

    }

    /**
     * The argument is not read. The badge always comes from PRODUCT_NUMBER_OF_QTY, so callers must
     * write that preference before calling.
     */
    public void setNotificationValue(int pos) {
        activity.invalidateOptionsMenu();
    }

    /**
     * Tapping the cart item hides the badge, then the base class handles the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_cart:
                notifCount.setVisibility(View.GONE);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*set Category List*/
    private void setCategoryData() {
        categoryFilterAdapter = new CategoryFilterAdapter(filterDataArrayList, activity);
        categoryFilterAdapter.setOnItemClickListener(this);
        rvCategory.setAdapter(categoryFilterAdapter);
        setSubcategoryList();
    }

    /**
     * filterSearch marks the current choice, and lastpostion sets the highlighted row.
     */
    private void setSubcategoryList() {
        subCategoryFilterAdapter = new SubCategoryFilterAdapter(filterDataArrayList.get(0).getData(), activity, filterDataArrayList.get(0), filterSearch);
        subCategoryFilterAdapter.setOnItemClickListener(this);
        subCategoryFilterAdapter.setLastPostion(lastpostion);
        rvSubCategory.setAdapter(subCategoryFilterAdapter);
    }

    /**
     * Clears the rows and resets paging, then sets the static IS_FILTER flag so getProductList
     * uses the filtered endpoint. The flag stays set until onCreate runs again.
     */
    private void callFilterApi() {
        mproductList.clear();
        mProductListAdapter.notifyDataSetChanged();
        offset = 0;
        Constans.IS_FILTER = true;
        getProductList(categoryId, subcategoryId, vendroId, false);
        dialogFilter.dismiss();
    }

    /**
     * Only records and highlights the choice; no request is sent until callFilterApi runs.
     */
    @Override
    public void onFilterItemClick(View view, FilterMainDatamodel viewModel, int pos) {
        lastpostion = pos;
        filterSearch = viewModel.getName();
        subCategoryFilterAdapter.setLastPostion(lastpostion);

    }

    /**
     * Rebuilds the options list for the tapped group. Only group index 2 shows the search box and
     * is sorted checked-first. The comparison puts true before false, and Collections.sort is
     * stable, so [A off, B on, C off, D on] becomes [B, D, A, C].
     */
    @Override
    public void onCategoryFilterItemClick(View view, FilterData viewModel, int pos) {
        filterDataArrayListSorted.clear();
        filterDataArrayListSorted.addAll(viewModel.getData());
        if (pos == 2) {
            searchView.setVisibility(View.VISIBLE);
            Collections.sort(filterDataArrayListSorted, new Comparator<FilterMainDatamodel>() {
                public int compare(FilterMainDatamodel o1, FilterMainDatamodel o2) {
                    return Boolean.compare(o2.isCheck(), o1.isCheck());
                }
            });
        } else {
            searchView.setVisibility(View.GONE);
        }
        categoryFilterAdapter.setLastPostion(pos);
        subCategoryFilterAdapter = new SubCategoryFilterAdapter(filterDataArrayListSorted, activity, viewModel, filterSearch);
        subCategoryFilterAdapter.setOnItemClickListener(this);
        subCategoryFilterAdapter.setLastPostion(lastpostion);
        rvSubCategory.setAdapter(subCategoryFilterAdapter);

    }

    /**
     * Appends the filter groups on success and passes them to the group adapter if it exists. A
     * failure is ignored.
     */
    @Override
    public void showFilterResponse(FilterMainResponse responseBase) {
        if (responseBase.getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            if (responseBase.getData() != null && responseBase.getData().size() > 0) {
                filterDataArrayList.addAll(responseBase.getData());
                if (categoryFilterAdapter != null)
                    categoryFilterAdapter.addData(filterDataArrayList);
            }
        }
    }

    /**
     * Requests the first product page before looking at the promotion result, so products load
     * whether or not promotions succeed. On success it resets the stored FLAG to "0", fills the
     * offer tiles and banners and starts the pager. On failure it hides the banner area.
     */
    @Override
    public void showPromotionReponse(PromotionResponse responseBase) {
        getProductList(categoryId, subcategoryId, vendroId, false);
        if(responseBase.getResponsedata().getSuccess().equals(Constans.SUCCESS_RESPONSE_CODE_STRING))
        {
            Preferences.writeString(activity,"FLAG","0");
            listOfItems = new ArrayList<>();
            if (responseBase.getResponsedata().getOfferList().size()>0){
                llOffer.setVisibility(View.VISIBLE);
                productOfferArrayList.addAll(responseBase.getResponsedata().getOfferList());
                setProductOfferAdapter();
            }
            else {
                llOffer.setVisibility(View.GONE);
            }

            if (responseBase.getResponsedata().getData() != null) {
                promotionArrayList.addAll(responseBase.getResponsedata().getData());
            }
            // Walks the whole accumulated promotion list, not only this reply's items.
            for (int i = 0; i < promotionArrayList.size(); i++) {
                listOfItems.add(promotionArrayList.get(i).getImage());
            }

            // llBanner is the same view as llBannerSingle, so this decides whether the banner
            // section stays visible.
            if (promotionArrayList.size()>0){
                llBanner.setVisibility(View.VISIBLE);
            }
            else {
                llBanner.setVisibility(View.GONE);
            }


            setViewPagerItemsWithAdapter();

        }
        else
        {
            llBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the banner adapter and replaces any running timer, so only one auto-advance task is
     * ever active.
     */
    private void setViewPagerItemsWithAdapter() {
        viewpagerAdapter = new ViewpagerBannerAdapter(promotionArrayList, getActivity());
        viewPager.setAdapter(viewpagerAdapter);
        viewpagerAdapter.setOnItemClickListener(this);
        if (swipe != null) {
            swipe.cancel();
        }
        swipe = new Timer();
        // The first advance runs after 3 s and then every 4 s on the timer thread, and post moves
        // the page change onto the UI thread. Each call replaces the last Timer.
        swipe.schedule(new TimerTask() {
            @Override
            public void run() {
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // auto-advance the banner pager; nothing to advance without banners
                        if (promotionArrayList.size() > 0) {
                            // Wraps to the first banner after the last; with 3 banners, page 2
                            // advances to (2+1)%3 = 0.
                            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % promotionArrayList.size());
                        }
                    }
                });
            }

        }, 3000, 4000);
    }

    /**
     * Ignored within 500 ms of the last tap. A banner of type "2" opens a product list for its
     * vendor and category with filtering off. Type "3" stores its variant id and opens that
     * product's details. Any other type does nothing.
     */
    @Override
    public void onItemClick(View view, Promotion viewModel) {

        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if(viewModel.getType().equals("2")){
            ProductListBaseFragment fragment=new ProductListBaseFragment();
            Bundle bundle=new Bundle();
            bundle.putString(getString(R.string.bdl_vendorId),viewModel.getVendorId());
            bundle.putString(getString(R.string.bdl_categoryId),viewModel.getCategory_id());
            bundle.putString(getString(R.string.bdl_categotuname),viewModel.getCategory_name());
            bundle.putString(getString(R.string.bdl_is_fillter),"no");
            fragment.setArguments(bundle);
            Utils.addNextFragment(activity, fragment, ProductListBaseFragmentHome.this, false);
        }
        else if (viewModel.getType().equals("3")){
            Preferences.writeString(activity, "SELECTED_VARIANT_ID", viewModel.getProduct_varient_id());
            ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_id),viewModel.getProductId());
            bundle.putString(getString(R.string.bdl_categoryId), "");
            bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
            bundle.putString(getString(R.string.bdl_vendorId), viewModel.getVendorId());
            pdfn.setArguments(bundle);
            Utils.addNextFragment(activity, pdfn, ProductListBaseFragmentHome.this, false);
        }
    }

    /*Increase Item Quantity*/
    @Override
    public void onIncrease(View view, ProductWeight productUnit, ProductDetails mProductDetail, int position) {
        if (!isAdded) {
            productUnitTemp = productUnit;
            productDetailsTemp = mProductDetail;
            isAdded = true;
            clickItemPosition = position;
            int qty = Integer.parseInt(productUnit.getQuantity()) + 1;
            mainPresenter.addToCartUserWise(String.valueOf(qty), Preferences.readString(activity, "USER_ID",""), Preferences.readString(activity, "DEVICE_ID",""), productUnit.getId(), vendroId, Constans.VENDOR_ID);

        }
    }

    /*Decrease Item Quantity*/
    @Override
    public void onDecrease(View view, ProductWeight productUnit, ProductDetails mProductDetail, int position) {

        if (!isAdded) {
            productUnitTemp = productUnit;
            productDetailsTemp = mProductDetail;
            isAdded = true;
            clickItemPosition = position;
            int qty = Integer.parseInt(productUnit.getQuantity()) - 1;
            if (Integer.parseInt(productUnit.getQuantity()) == 0) {
                mainPresenter.deleteFromCartUserWise(mProductDetail.getId(), productUnit.getWeightId(), Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID",""), productUnit.getId(), vendroId);
            } else {
                mainPresenter.addToCartUserWise(String.valueOf(qty), Preferences.readString(activity, "USER_ID",""), Preferences.readString(activity, "DEVICE_ID",""), productUnit.getId(), vendroId, Constans.VENDOR_ID);

            }
        }
    }

    /*Increase the quantity of the selected variant, if in stock*/
    @Override
    public void onVariantIncrease(View view, ProductWeight productUnit, ProductDetails mProductDetailVarient, int postion, int listItemPos) {
        if (!isAdded) {
            productUnitTemp = productUnit;
            productDetailsTemp = mProductDetailVarient;
            isAdded = true;
            int qty = Integer.parseInt(productUnit.getQuantity()) + 1;

            if (qty <= Integer.parseInt(productUnit.getAvialableQunity())) {
                clickItemPosition = listItemPos;
                varientPosition = postion;
                mainPresenter.addToCartUserWise(String.valueOf(qty), Preferences.readString(activity, "USER_ID",""), Preferences.readString(activity, "DEVICE_ID",""), productUnit.getId(), vendroId, Constans.VENDOR_ID);
            } else {
                isAdded = false;
                Toast.makeText(activity, activity.getResources().getString(R.string.item_out_of_stock), Toast.LENGTH_SHORT).show();
            }


        }
    }

    /*Decrease the quantity of the selected variant*/
    @Override
    public void onVariantDecrease(View view, ProductWeight productUnit, ProductDetails mProductDetailVarient, int postion, int listItemPos) {
        if (!isAdded) {
            productUnitTemp = productUnit;
            productDetailsTemp = mProductDetailVarient;
            isAdded = true;
            clickItemPosition = listItemPos;
            varientPosition = postion;
            int qty = Integer.parseInt(productUnit.getQuantity()) - 1;
            if (qty >= 0) {
                if (Integer.parseInt(productUnit.getQuantity()) == 0) {
                    mainPresenter.deleteFromCartUserWise(mProductDetailVarient.getId(), productUnit.getWeightId(), Preferences.readString(activity, "USER_ID",""), Preferences.readString(activity, "DEVICE_ID",""), productUnit.getId(), vendroId);
                } else {
                    mainPresenter.addToCartUserWise(String.valueOf(qty), Preferences.readString(activity, "USER_ID",""), Preferences.readString(activity, "DEVICE_ID",""), productUnit.getId(), vendroId, Constans.VENDOR_ID);
                }
            } else {
                isAdded = false;
            }
        }
    }

    /*Handle the add to cart response*/
    @Override
    public void showAddToCartReponse(AddViewCartResponse responseBase) {
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            isAdded = false;
            mproductList.get(clickItemPosition).getProductWeight().set(mproductList.get(clickItemPosition).getProductWeight().indexOf(productUnitTemp), productUnitTemp).setQuantity(responseBase.getResponsedata().getUpdated_quantity());
            mProductListAdapter.setNotifyData(mproductList);
            if (productVariantListAdapater != null) {
                productDetailsTemp = mproductList.get(clickItemPosition);
                productVariantListAdapater.notifyProductVarient(productDetailsTemp.getProductWeight(), varientPosition);
            }
            // The count is written before the menu is invalidated because the badge reads it from
            // preferences.
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            setNotificationValue(Integer.parseInt(responseBase.getResponsedata().getCount()));

        } else if (responseBase.getResponsedata().getSuccess() == 5) {
            onClerCart(responseBase.getResponsedata().getMessage());
        } else if (responseBase.getResponsedata().getSuccess() == 6) {
            Toast.makeText(activity, responseBase.getResponsedata().getMessage() + "", Toast.LENGTH_SHORT).show();
            isAdded = false;

        } else {
            isAdded = false;
        }
    }

    /**
     * Stores the tapped variant index on the row so that reopening the sheet highlights it. It
     * also records the variant id as the selected weight and updates the sheet's header. The sheet
     * views come from the last openBottomlayout. The id must be numeric for Integer.valueOf.
     */
    @Override
    public void onVarientItemClick(View view, ProductWeight viewModel, ProductDetails mProductDetail, int position, int listitemPos) {
        mproductList.get(listitemPos).setLastPos(position);
        productVariantListAdapater.setLastPostion(position);
        mProductDetail.setSelectedWeight(Integer.valueOf(viewModel.getId()));
        mProductListAdapter.getSelectedProductDetails(mProductDetail, mproductList.indexOf(mProductDetail));

        Glide.with(activity)
                .load(viewModel.getVariant_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new))
                .into(productImage);
        subcategoryName.setText(subcategorryName);
        // The price is taken from the product's variant list at the tapped position.
        productPrice.setText(currency + mProductDetail.getProductWeight().get(position).getDiscountPrice());
        productUnit.setText(String.valueOf(viewModel.getUnit() + " - " + viewModel.getPackageName()));

        if (viewModel.getDiscountPer().equals("0")) {
            discount.setVisibility(View.GONE);
        } else {
            discount.setVisibility(View.VISIBLE);
            discount.setText(String.valueOf(viewModel.getDiscountPer()) + " % ");
        }
    }

    /**
     * Releases both guards so the user can tap again after a failed add.
     */
    @Override
    public void showAddToCartError(String msg) {
        isAdded = false;
        isSubcategoryLoad = false;
    }

    @Override
    public void showDeleteFromCartError(String s) {
        isAdded = false;
        isSubcategoryLoad = false;
    }

    @Override
    public void showClearcart(DeleteItemResponse deleteItemResponse) {
        isAdded = false;
        isSubcategoryLoad = false;
        // Success here is the numeric code 1.
        if (deleteItemResponse != null && deleteItemResponse.getResponsedata().getSuccess() == 1) {

            // Once the cart is cleared, adds one of the variant in productUnitTemp, whose add was
            // refused, provided a row was tapped and the list still holds items.
            if (clickItemPosition >= 0 && productUnitTemp != null && mproductList.size() > 0) {
                // Adds a quantity of 1 of the remembered variant to the emptied cart. Its reply
                // goes through showAddToCartReponse like any other add.
                mainPresenter.addToCartUserWise("1", Preferences.readString(activity, "USER_ID",""), Preferences.readString(activity, "DEVICE_ID",""), productUnitTemp.getId(), vendroId, Constans.VENDOR_ID);
            }
        } else {
            Toast.makeText(activity, deleteItemResponse.getResponsedata().getMessage() + "", Toast.LENGTH_SHORT).show();

        }
    }

    /*Handle the delete from cart response*/
    @Override
    public void showDeleteFromCartReponse(DeleteViewCartResponse response) {
        // Any reply clears the pending flag; only a success of 1 updates the badge.
        isAdded = false;
        if (response.getResponsedata().getSuccess() == 1) {
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", response.getResponsedata().getCount());
            setNotificationValue(Integer.parseInt(response.getResponsedata().getCount()));
        }
    }

    @Override
    public void showPromotionError(String s) {

    }

    /**
     * Ignored within 500 ms of the last tap. An offer of type "2" opens the offer's product list
     * by offer id. Any other type is treated as a single product: its variant id is stored and its
     * details open with the offer's branch id as the vendor.
     */
    @Override
    public void onOfferItemClick(View view, Offer viewModel, int position) {

        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if(viewModel.getType().equals("2")){
            OfferProductList fragment=new OfferProductList();
            Bundle bundle=new Bundle();
            bundle.putString(activity.getResources().getString(R.string.bdl_offerId),viewModel.getId());
            fragment.setArguments(bundle);
            Utils.addNextFragment(activity, fragment, ProductListBaseFragmentHome.this, false);
        }
        else {
            Preferences.writeString(activity, "SELECTED_VARIANT_ID", viewModel.getProductVarientId());
            ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_id), viewModel.getProductId());
            bundle.putString(getString(R.string.bdl_categoryId), "");
            bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
            bundle.putString(getString(R.string.bdl_vendorId), viewModel.getBranchId());
            pdfn.setArguments(bundle);
            Utils.addNextFragment(activity, pdfn, ProductListBaseFragmentHome.this, false);
        }


    }
}
