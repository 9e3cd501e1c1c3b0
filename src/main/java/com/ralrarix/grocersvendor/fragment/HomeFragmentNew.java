/*
 * Builds the grocery home screen: once the view exists it asks the injected presenter for
 * promotions, and the promotion callback then asks for the vendor list, so the two loads always
 * run one after the other. Promotion results fill a grid of up to six offers and a banner pager
 * that a Timer advances on its own. Vendor results fill a two-column grid that the toolbar search
 * filters. Response callbacks also store user and cart data in Preferences, and click handlers set
 * static fields in Constans before opening the next screen with Utils.addNextFragment. One click
 * timestamp shared by the vendor, banner and offer handlers throttles taps across all three lists.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.ProductOfferAdapter;
import com.ralrarix.grocersvendor.adapter.VendorAdapter;
import com.ralrarix.grocersvendor.adapter.ViewpagerBannerAdapter;
import com.ralrarix.grocersvendor.models.VendorList.VendorListData;
import com.ralrarix.grocersvendor.models.VendorList.VendorListResponse;
import com.ralrarix.grocersvendor.models.home.Promotion.Offer;
import com.ralrarix.grocersvendor.models.home.Promotion.Promotion;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;
import com.ralrarix.grocersvendor.mvp.homefragment.CategoryScreenContract;
import com.ralrarix.grocersvendor.mvp.homefragment.CategoryScreenModule;
import com.ralrarix.grocersvendor.mvp.homefragment.CategoryScreenPresenter;
import com.ralrarix.grocersvendor.mvp.homefragment.DaggerCategoryScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Acts as the presenter's view through the contract's show callbacks, and as the click listener
 * for the vendor, banner and offer adapters.
 */
public class HomeFragmentNew extends BaseFragment implements CategoryScreenContract.View, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, VendorAdapter.OnItemClickListener, ViewpagerBannerAdapter.OnItemClickListener, ProductOfferAdapter.OnItemClickListener {
    private View view;
    @Inject
    CategoryScreenPresenter mainPresenter;
    private VendorAdapter nearestShopAdapter;
    private RecyclerView recyclerView;
    private GridLayoutManager linearLayoutManager;
    private ProgressBar progressBar, progressLoder;
    private TextView tvNoRecordFound, tvTitle, notifCount;
    /**
     * Updates the cart badge text and rebuilds the menu when the stored cart quantity key changes;
     * other keys are ignored.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private ImageView imageView;
    private LinearLayout llMainLayout, llBanner, llOffer;
    /**
     * Minimum gap in milliseconds between accepted taps, compared with
     * SystemClock.elapsedRealtime.
     */
    private static int MAX_CLICK_INTERVAL = 500;
    /**
     * Shared by all three item click handlers, so a tap on a banner also blocks a vendor tap
     * within the interval. Example: an accepted tap at 10000 and another at 10300 differ by 300,
     * which is below 500, so the second tap is dropped.
     */
    private long mLastClickTime = 0;
    private AppCompatActivity activity;
    private ViewPager viewPager;
    private ViewpagerBannerAdapter viewpagerAdapter;
    private SearchView searchView;
    private ArrayList<String> listOfItems;
    private ProductOfferAdapter productOfferAdapter;
    private RecyclerView rvProductOfferList;
    private TextView tvAllOffer;
    /**
     * The same list instances are handed to the adapters and to the all-offers screen, so
     * callbacks change them in place rather than replacing them.
     */
    private ArrayList<Offer> productOfferArrayList = new ArrayList<>();
    private ArrayList<Promotion> promotionArrayList = new ArrayList<>();
    private ArrayList<VendorListData> vendorListDataArrayList = new ArrayList<>();
    /**
     * Holds the only live banner timer; it is cancelled before a new one is scheduled and when the
     * view is destroyed.
     */
    private Timer bannerTimer;
    /**
     * Coordinates start empty, so the first vendor request sends empty strings until
     * onActivityResult stores a non-empty pair.
     */
    private String latitude = "", longitude = "", userId = "", deviceId = "", flag = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = GrocersApp.getmInstance().getActivity();
        userId = Preferences.readString(activity, "USER_ID", "");
        deviceId = Utils.getDeviceID(activity);
        flag = Preferences.readString(activity, "FLAG", "0");
        setHasOptionsMenu(true);
        // Has to run before onCreateView, because initComponents already issues a presenter
        // request.
        setupdagger();
    }

    private void setupdagger() {
        // Builds the component from the application's network component and a module bound to this
        // fragment, then injects mainPresenter. The cast needs the application context to be
        // GrocersApp.
        DaggerCategoryScreenComponent.builder().netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent()).categoryScreenModule(new CategoryScreenModule(this)).build().inject(this);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Created before inflation so it exists as soon as the view does; it writes to notifCount,
        // which is only set once the options menu has been built.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if (key.equals("PRODUCT_NUMBER_OF_QTY")) {
                    notifCount.setText(Preferences.readString(getActivity(), "PRODUCT_NUMBER_OF_QTY", ""));
                    getActivity().invalidateOptionsMenu();
                }
            }
        };

        // Stored in the field before initComponents runs, because that method reads both this
        // field and its parameter, which here are the same inflated view.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        initComponents(view);
        initToolbar();
        return view;
    }

    public void initComponents(View rootView) {
        SharedPreferences preferences = GrocersApp.getmInstance().getSharedPreferences();
        // The saved city goes into the MainActivity address bar; if no city is saved it is empty.
        String city = preferences.getString(getString(R.string.preferances_city), "");
        ((MainActivity) activity).getTvAddress().setText(city);
        // Two-column grid for vendors; offers get a separate three-column grid below.
        linearLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView = view.findViewById(R.id.rvCategoryList);
        progressLoder = view.findViewById(R.id.progressLoder);
        tvNoRecordFound = view.findViewById(R.id.frgment_home_new_tvNoRecord);
        tvTitle = view.findViewById(R.id.tvTitle);
        progressBar = view.findViewById(R.id.progressBar);
        llMainLayout = view.findViewById(R.id.llMainHome);
        rvProductOfferList = rootView.findViewById(R.id.rvOfferProductList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        rvProductOfferList.setLayoutManager(gridLayoutManager);
        tvAllOffer = rootView.findViewById(R.id.tvAllOffer);
        llBanner = view.findViewById(R.id.llBanner);
        llOffer = rootView.findViewById(R.id.llOffer);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turning nested scrolling off lets the vendor grid move with the outer scrolling layout
        // instead of scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        // Starts the load chain: the promotion response in showPromotionReponse then issues the
        // vendor request.
        getPromotionList();
        viewPager = rootView.findViewById(R.id.bannerViewpager);
        viewPager.setClipToPadding(false);
        // The side padding is in pixels, and clipToPadding is false, so parts of the neighbouring
        // banners show beside the current one with a 20-pixel gap.
        viewPager.setPadding(60, 0, 60, 0);
        viewPager.setPageMargin(20);
        // The all-offers screen gets the full offer list as a parcelable list, while the home grid
        // shows at most six of them.
        tvAllOffer.setOnClickListener(view -> {
            OfferListFragment listFragment = new OfferListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(activity.getResources().getString(R.string.bdl_offerList), productOfferArrayList);
            listFragment.setArguments(bundle);
            Utils.addNextFragment(activity, listFragment, HomeFragmentNew.this, false);
        });
    }

    /**
     * Picks how many offers the adapter shows and whether the all-offers link appears. Example: 9
     * offers gives size 6 with the link visible; exactly 6 or 4 offers gives size 6 or 4 with the
     * link hidden.
     */
    public void setProductOfferAdapter() {
        int size = 6;
        if (productOfferArrayList.size() > 6) {
            size = 6;
            tvAllOffer.setVisibility(View.VISIBLE);
        } else {
            size = productOfferArrayList.size();
            tvAllOffer.setVisibility(View.GONE);
        }
        // A new adapter is built on every call over the shared offer list, with this fragment as
        // its click listener.
        productOfferAdapter = new ProductOfferAdapter(productOfferArrayList, activity, size);
        productOfferAdapter.setOnItemClickListener(this);
        rvProductOfferList.setAdapter(productOfferAdapter);
    }


    /**
     * With no connection it only shows the settings alert and sends no request; otherwise it shows
     * the spinner, which showCategoryReponse hides again.
     */
    private void getCategoryList(String lat, String lng) {

        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            mainPresenter.getVendorList(lat, lng, userId, Constans.VENDOR_ID);
        }

    }

    /**
     * Same connection check as the vendor request; the stored flag and device id go along with the
     * user id and vendor id.
     */
    private void getPromotionList() {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            mainPresenter.getPromotionList(userId, deviceId, flag, Constans.VENDOR_ID);
        }
    }

    /**
     * A new adapter is built over the shared vendor list; the search listeners later filter
     * through whichever adapter is current.
     */
    private void setAdapter() {
        nearestShopAdapter = new VendorAdapter(vendorListDataArrayList, activity);
        nearestShopAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(nearestShopAdapter);
    }

    /**
     * With no promotions nothing is set and no timer starts.
     */
    private void setViewPagerItemsWithAdapter() {
        if (promotionArrayList.size() > 0) {
            viewpagerAdapter = new ViewpagerBannerAdapter(promotionArrayList, getActivity());
            viewPager.setAdapter(viewpagerAdapter);
            viewpagerAdapter.setOnItemClickListener(this);

            // Auto-advance the banner pager, wrapping around at the end
            TimerTask swipeTimer = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the page change is
                    // posted to the pager to run on the UI thread.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            // The modulo wraps past the last banner. Example: 3 banners and
                            // current index 2 give (2 + 1) % 3 = 0, the first page.
                            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % promotionArrayList.size());
                        }
                    });
                }
            };
            // Cancelling the old timer first stops repeated promotion responses from running
            // several timers that each advance the pager.
            if (bannerTimer != null) {
                bannerTimer.cancel();
            }
            bannerTimer = new Timer();
            // The first swipe comes after 3 seconds, then one every 4 seconds.
            bannerTimer.schedule(swipeTimer, 3000, 4000);

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps it from posting page changes to a pager whose view has
        // been torn down.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showCategoryReponse(VendorListResponse responseBase) {
        progressBar.setVisibility(View.GONE);
        if (responseBase.getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            tvTitle.setVisibility(View.VISIBLE);
            llMainLayout.setVisibility(View.VISIBLE);
            Preferences.writeString(activity, "CURRENCY", responseBase.getCurrency());
            Preferences.writeString(activity, "MINIMUM_CART_VALUE", responseBase.getCart_minimum_value());
            if (responseBase.getUserData() != null) {
                // A null last name becomes empty, so the stored full name never ends in "null".
                String lname = (responseBase.getUserData().getLname() == null) ? "" : responseBase.getUserData().getLname();
                Preferences.writeString(activity, "USER_ID", responseBase.getUserData().getId());
                Preferences.writeString(activity, "MOBILE_VERIFY", responseBase.getUserData().getMobileVerify());
                Preferences.writeString(activity, "USER_EMAIL_ID", responseBase.getUserData().getEmail());
                Preferences.writeString(activity, "USER_NAME", responseBase.getUserData().getFname() + " " + lname);
                Preferences.writeString(activity, "FIRST_NAME", responseBase.getUserData().getFname());
                Preferences.writeString(activity, "LAST_NAME", lname);
                Preferences.writeString(activity, "USER_PHONE_NO", responseBase.getUserData().getPhone());
                // The cart count is only overwritten when the server sends a non-empty value;
                // otherwise the stored count stays as it was.
                if (!responseBase.getUserData().getCart_item().isEmpty()) {
                    Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getUserData().getCart_item());
                }
                // The notification setting is written through the application's preference helper,
                // not the Preferences utility used for the other keys.
                GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType), responseBase.getUserData().getNotification_status());
                Preferences.writeString(activity, "Login_type", responseBase.getUserData().getLoginType());
                Preferences.writeString(activity, "GST_NO", responseBase.getUserData().getUser_gst_number());
                ((MainActivity) activity).setNavigationDrawerHeader(responseBase.getUserData().getFname() + " " + lname);
                // Rebuilds the options menu so the cart badge reads the newly stored count.
                setNotificationValue(1);
            }

            if (responseBase.getData() != null && responseBase.getData().size() > 0) {
                tvNoRecordFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Clear and addAll replace the contents of the list the adapter holds, and a new
                // adapter is set right after.
                vendorListDataArrayList.clear();
                vendorListDataArrayList.addAll(responseBase.getData());
                setAdapter();
            } else {
                tvNoRecordFound.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            tvNoRecordFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Only invalidates the menu; the badge count comes from preferences in actionWishListClick,
     * and the count argument is not read.
     */
    public void setNotificationValue(int count) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public void showPromotionReponse(PromotionResponse responseBase) {
        progressBar.setVisibility(View.GONE);
        getCategoryList(latitude, longitude);
        if (responseBase.getResponsedata().getSuccess().equals(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            // After a successful response the stored flag goes back to "0", which the next
            // onCreate reads.
            Preferences.writeString(activity, "FLAG", "0");
            tvTitle.setVisibility(View.VISIBLE);
            // Collects the image string of every promotion in the list, including ones kept from
            // earlier responses.
            listOfItems = new ArrayList<>();
            if (responseBase.getResponsedata().getOfferList().size() > 0) {
                llOffer.setVisibility(View.VISIBLE);
                // Offers are appended to the list without clearing it first, and the adapter is
                // then rebuilt.
                productOfferArrayList.addAll(responseBase.getResponsedata().getOfferList());
                setProductOfferAdapter();
            } else {
                llOffer.setVisibility(View.GONE);
            }
            if (responseBase.getResponsedata().getData() != null) {
                promotionArrayList.addAll(responseBase.getResponsedata().getData());
            }
            for (int i = 0; i < promotionArrayList.size(); i++) {
                listOfItems.add(promotionArrayList.get(i).getImage());
            }
            // The banner area is shown only when at least one promotion exists;
            // setViewPagerItemsWithAdapter makes the same check before starting the timer.
            if (promotionArrayList.size() > 0) {
                llBanner.setVisibility(View.VISIBLE);
            } else {
                llBanner.setVisibility(View.GONE);
            }
            setViewPagerItemsWithAdapter();
        } else {
            llBanner.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) activity).selectedPrice = "";
        ((MainActivity) activity).selectedBrand = "";
        ((MainActivity) activity).selectedDiscount = "";
    }

    /**
     * Puts the home title on the MainActivity toolbar; also called from onHiddenChanged when the
     * fragment is shown again.
     */
    public void initToolbar() {
        AppCompatActivity activity = this.activity;
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.str_home), false);

    }

    @Override
    public void showError(String error) {
        llMainLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showPromotionError(String error) {
        llMainLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            {
                setHasOptionsMenu(true);
                initToolbar();
                Utils.curFragment = this;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && data != null) {
            String city = data.getStringExtra(activity.getString(R.string.bdl_city));
            ((MainActivity) activity).getTvAddress().setText(city);

            String lat = GrocersApp.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_latitude), "");
            String lng = GrocersApp.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_longitude), "");

            vendorListDataArrayList.clear();
            // The request goes out even with empty coordinates; only the field update above is
            // guarded.
            getCategoryList(lat, lng);
            if (!lat.isEmpty() && !lng.isEmpty()) {
                latitude = lat;
                longitude = lng;
            }
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onItemClick(View view, VendorListData viewModel) {

        searchView.setQuery("", false);
        searchView.clearFocus();
        nearestShopAdapter.getFilter().filter("");
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // These static values stay in Constans for the screens opened next.
        Constans.BRANCH_ID = viewModel.getId();
        Constans.CATEGORY_COUNT = viewModel.getCategoryCount();
        Constans.SUBCATEGORY_COUNT = viewModel.getSubcategoryCount();
        // A vendor with exactly one category and one subcategory goes straight to the product
        // list, with its id passed as both vendor and category id. Example: counts 1 and 1 open
        // the product list; 1 and 3 open the category screen.
        if (viewModel.getCategoryCount() == 1 && viewModel.getSubcategoryCount() == 1) {
            ProductListBaseFragment baseFragment = new ProductListBaseFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_vendorId), viewModel.getId());
            bundle.putString(getString(R.string.bdl_categoryId), viewModel.getId());
            bundle.putString(getString(R.string.bdl_categotuname), viewModel.getName());
            bundle.putString(getString(R.string.bdl_is_fillter), "no");
            baseFragment.setArguments(bundle);
            Utils.addNextFragment(activity, baseFragment, HomeFragmentNew.this, false);
        } else {
            CategoryFragment newsItemsFragment = new CategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_vendorId), viewModel.getId());
            newsItemsFragment.setArguments(bundle);
            Utils.addNextFragment(activity, newsItemsFragment, HomeFragmentNew.this, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // clear menu options first.
        menu.clear();

        inflater.inflate(R.menu.main, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        MenuItem home_search = menu.findItem(R.id.home_search);
        // Hides the general search item and shows the vendor search item in its place.
        searchMenuItem.setVisible(false);

        home_search.setVisible(true);

        performVendorSearch(home_search);


        MenuItem itemCart = menu.findItem(R.id.action_cart);
        actionWishListClick(itemCart);

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void performVendorSearch(MenuItem home_search) {
        // The searchView field is set only here, so the click handlers that reset the query depend
        // on the menu having been built.
        searchView = (SearchView) home_search.getActionView();
        searchView.setQueryHint("Search vendor");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit checks that the adapter exists before filtering; the text-change path
                // relies on the catch instead, since the adapter is only set after vendors load.
                if (nearestShopAdapter != null) {
                    nearestShopAdapter.getFilter().filter(query.trim());
                }
                // Returning false leaves the SearchView to run its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    Log.e("search", "" + newText);
                    nearestShopAdapter.getFilter().filter(newText.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });


    }

    private void actionWishListClick(MenuItem itemCart) {
        // The badge and icon come from the cart item's action view, so the layout behind that menu
        // item must contain them.
        View actionView = itemCart.getActionView();
        notifCount = actionView.findViewById(R.id.notif_count);
        imageView = actionView.findViewById(R.id.notif_img);

        // The badge text uses an empty default, while the parse below uses "0"; a stored value
        // that doesn't parse throws, and the catch leaves the visibility unchanged.
        notifCount.setText(Preferences.readString(getActivity(), "PRODUCT_NUMBER_OF_QTY", ""));
        try {
            int notifCounts = Integer.parseInt(Preferences.readString(getActivity(), "PRODUCT_NUMBER_OF_QTY", "0"));
            if (notifCounts > 0) {
                notifCount.setVisibility(View.VISIBLE);
            } else {
                notifCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The badge and the icon behave the same: with a positive stored count they clear the
        // search and open the cart screen, otherwise they show a toast.
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int notifCounts = Integer.parseInt(Preferences.readString(getActivity(), "PRODUCT_NUMBER_OF_QTY", "0"));
                if (notifCounts > 0) {
                    CartListFargment cartListFargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    searchView.setQuery("", false);
                    searchView.clearFocus();

                    Utils.addNextFragment(activity, cartListFargment, HomeFragmentNew.this, true);
                } else
                    Toast.makeText(getActivity(), getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int notifCounts = Integer.parseInt(Preferences.readString(getActivity(), "PRODUCT_NUMBER_OF_QTY", "0"));
                if (notifCounts > 0) {
                    CartListFargment cartListFargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    Utils.addNextFragment(activity, cartListFargment, HomeFragmentNew.this, true);
                } else
                    Toast.makeText(getActivity(), getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Tapping the cart menu item hides the badge; normal menu handling still runs through
        // super.
        if (item.getItemId() == R.id.action_cart) {
            notifCount.setVisibility(View.GONE);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, Promotion viewModel) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (viewModel.getType().equals("2")) {
            com.ralrarix.grocersvendor.fragment.ProductListBaseFragment baseFragment = new com.ralrarix.grocersvendor.fragment.ProductListBaseFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_vendorId), viewModel.getVendorId());
            bundle.putString(getString(R.string.bdl_categoryId), viewModel.getCategory_id());
            bundle.putString(getString(R.string.bdl_categotuname), viewModel.getCategory_name());
            bundle.putString(getString(R.string.bdl_is_fillter), "no");
            baseFragment.setArguments(bundle);
            Utils.addNextFragment(activity, baseFragment, HomeFragmentNew.this, false);
        } else if (viewModel.getType().equals("3")) {
            Preferences.writeString(activity, "SELECTED_VARIANT_ID", viewModel.getProduct_varient_id());
            ProductDetailsFrgamentNew productDetailsFrgamentNew = new ProductDetailsFrgamentNew();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_id), viewModel.getProductId());
            bundle.putString(getString(R.string.bdl_categoryId), "");
            bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
            bundle.putString(getString(R.string.bdl_vendorId), viewModel.getVendorId());
            productDetailsFrgamentNew.setArguments(bundle);
            Utils.addNextFragment(activity, productDetailsFrgamentNew, HomeFragmentNew.this, false);
        }
    }

    @Override
    public void onOfferItemClick(View view, Offer viewModel, int position) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (viewModel.getType().equals("2")) {
            OfferProductList offerProductList = new OfferProductList();
            Bundle bundle = new Bundle();
            bundle.putString(activity.getResources().getString(R.string.bdl_offerId), viewModel.getId());
            offerProductList.setArguments(bundle);
            Utils.addNextFragment(activity, offerProductList, HomeFragmentNew.this, false);
        } else {
            Preferences.writeString(activity, "SELECTED_VARIANT_ID", viewModel.getProductVarientId());
            ProductDetailsFrgamentNew productDetailsFrgamentNew = new ProductDetailsFrgamentNew();
            Bundle bundle = new Bundle();

            bundle.putString(getString(R.string.bdl_id), viewModel.getProductId());
            bundle.putString(getString(R.string.bdl_categoryId), "");
            bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
            bundle.putString(getString(R.string.bdl_vendorId), viewModel.getBranchId());
            productDetailsFrgamentNew.setArguments(bundle);
            Utils.addNextFragment(activity, productDetailsFrgamentNew, HomeFragmentNew.this, false);
        }
    }
}
