/*
 * Runs the home screen for a single vendor, with a promotional banner pager, a grid of product
 * offers and a grid of categories. onCreate reads the user id, device id and FLAG from preferences
 * and injects the presenter through Dagger. onCreateView schedules the promotion request 300 ms
 * later. The presenter answers in showPromotionReponse, which starts the category request, and
 * showVendorCategoryList then fills the category grid and copies the user profile into
 * preferences. Banner, offer and category taps all share one 1-second debounce timestamp and push
 * new fragments through Utils.addNextFragment, while the options menu shows a cart badge read from
 * PRODUCT_NUMBER_OF_QTY.
 */
package com.ralrarix.grocersvendor.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.CategorySingleVendorAdapter;
import com.ralrarix.grocersvendor.adapter.ProductOfferAdapter;
import com.ralrarix.grocersvendor.adapter.ViewpagerBannerAdapter;
import com.ralrarix.grocersvendor.models.VendorBrandList.VendorBrandResponse;
import com.ralrarix.grocersvendor.models.VendorBrandList.VendorListData;
import com.ralrarix.grocersvendor.models.home.Promotion.Offer;
import com.ralrarix.grocersvendor.models.home.Promotion.Promotion;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;
import com.ralrarix.grocersvendor.mvp.VendorDataListNew.DaggerVendorCategoryListScreenComponent;
import com.ralrarix.grocersvendor.mvp.VendorDataListNew.VendorCategoryListScreenContract;
import com.ralrarix.grocersvendor.mvp.VendorDataListNew.VendorCategoryListScreenModule;
import com.ralrarix.grocersvendor.mvp.VendorDataListNew.VendorCategoryListScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Serves as the click listener for the category, banner and offer adapters and as the presenter's
 * view, so every network result and every tap lands in this class.
 */
public class CategoryFragmentSingleVendor extends BaseFragment implements CategorySingleVendorAdapter.OnItemClickListener, ViewpagerBannerAdapter.OnItemClickListener, VendorCategoryListScreenContract.View, ProductOfferAdapter.OnItemClickListener {
    private RecyclerView rvCategoryList, rvProductOfferList;
    private ProgressBar progressBar;
    private CategorySingleVendorAdapter categoryAdapter;
    private ProductOfferAdapter productOfferAdapter;
    private AppCompatActivity activity;
    private RelativeLayout rlEmpty;
    private TextView tvAllOffer, tvCategories;
    private TextView notifCount;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private Timer timer;
    private ImageView imageView;
    private ViewPager viewPager;
    private ViewpagerBannerAdapter viewpagerAdapter;
    private ArrayList<String> listOfItems;
    private LinearLayout llBanner, llOffer;
    /**
     * Debounce window in milliseconds, shared by all three click handlers through mLastClickTime,
     * so a tap on any list within 1000 ms of the last accepted tap is dropped.
     */
    private static int MAX_CLICK_INTERVAL = 1000;
    private long mLastClickTime = 0;
    /**
     * Grows with each successful promotion response and is never cleared; the offer grid shows at
     * most six items from it, while the "all offers" link passes the whole list on.
     */
    private ArrayList<Offer> productOfferArrayList = new ArrayList<>();
    /**
     * Category items from every successful category response are appended here, and setAdapter
     * rebinds the grid over the whole list.
     */
    private ArrayList<VendorListData> vendorListDataArrayList=new ArrayList<>();
    /**
     * Taken from Constans.BRANCH_ID and sent as the vendor id to both presenter requests, to the
     * product list opened from a category and to the search screen.
     */
    private String vendorId = Constans.BRANCH_ID;

    /**
     * Set by setupDagger in onCreate, so it is ready before the delayed request scheduled in
     * onCreateView runs.
     */
    @Inject
    VendorCategoryListScreenPresenter mainPresenter;
    /**
     * Holds the banner promotions; its size also bounds the auto-scroll wrap-around.
     */
    private ArrayList<Promotion> promotionArrayList=new ArrayList<>();
    /**
     * Read once in onCreate and passed unchanged to the presenter; flag defaults to "0" when the
     * preference is absent.
     */
    private String userId,deviceId,flag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity comes from the application singleton instead of getActivity(), and this
        // field backs every preference read, toast and navigation call below.
        activity = GrocersApp.getmInstance().getActivity();
        // Marks this fragment as the current one; onHiddenChanged and openSearchScreen set it
        // again.
        Utils.curFragment = this;
        userId = Preferences.readString(activity, "USER_ID", "");
        deviceId = Utils.getDeviceID(activity);
        flag =Preferences.readString(activity,"FLAG","0");
        // Without this call onCreateOptionsMenu would not run, and the cart badge and search item
        // would never be bound.
        setHasOptionsMenu(true);
        // Injection has to happen here, because onCreateView schedules getPromotionList, which
        // calls mainPresenter.
        setupDagger();
    }

    /**
     * Builds the component from the application's NetComponent plus a module that wraps this
     * fragment as the view, then fills mainPresenter. The cast requires the application context to
     * be a GrocersApp.
     */
    private void setupDagger() {
        activity = GrocersApp.getmInstance().getActivity();
        DaggerVendorCategoryListScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .vendorCategoryListScreenModule(new VendorCategoryListScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_single_vendor_offer, container, false);
        // Only builds the preference listener; the badge view it writes to is bound later, in
        // onCreateOptionsMenu.
        setUpCountListner();
        // initToolbar casts the activity to MainActivity, so this fragment can only be hosted
        // there.
        initToolbar();
        initComponents(view);
        return view;
    }

    /**
     * Creates a listener that copies PRODUCT_NUMBER_OF_QTY into the badge and invalidates the menu
     * whenever that key changes, and stores it in the listener field.
     */
    private void setUpCountListner() {
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if (key.equals("PRODUCT_NUMBER_OF_QTY")) {
                    notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
                    activity.invalidateOptionsMenu();
                }
            }
        };
    }

    public void initComponents(View rootView) {
        progressBar = rootView.findViewById(R.id.progressBar);
        rvCategoryList = rootView.findViewById(R.id.fragment_category_rvList);
        rvProductOfferList = rootView.findViewById(R.id.rvOfferProductList);
        // Categories are laid out two per row and offers three per row.
        rvCategoryList.setLayoutManager(new GridLayoutManager(activity, 2));
        rvProductOfferList.setLayoutManager(new GridLayoutManager(activity, 3));
        rvCategoryList.setNestedScrollingEnabled(false);

        tvAllOffer = rootView.findViewById(R.id.tvAllOffer);
        tvCategories = rootView.findViewById(R.id.tvCategories);
        rlEmpty = rootView.findViewById(R.id.rlEmpty);
        llBanner = rootView.findViewById(R.id.llBannerSingle);
        llOffer = rootView.findViewById(R.id.llOffer);

        viewPager = rootView.findViewById(R.id.bannerViewpager);
        // With clipping off, the 60-pixel side padding lets the neighbouring banners show at the
        // edges, with a 20-pixel gap between pages; these values are raw pixels, not dp.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(60, 0, 60, 0);
        viewPager.setPageMargin(20);

        // The no-argument Handler posts to this thread's looper. Only the promotion request starts
        // here, and the category request follows from its response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPromotionList();
            }
        }, 300);

        // The whole accumulated offer list goes into the bundle, not just the six shown in the
        // grid.
        tvAllOffer.setOnClickListener(view -> {
            OfferListFragment fragment = new OfferListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(activity.getResources().getString(R.string.bdl_offerList),productOfferArrayList);
            fragment.setArguments(bundle);
            Utils.addNextFragment(activity, fragment, this, false);
        });
    }

    /**
     * Caps the offer grid at six items: with 9 offers itemCount is 6 and the link is shown, and
     * with 4 offers itemCount is 4 and the link is hidden. Each call builds a new adapter over the
     * accumulated list.
     */
    public void setProductOfferAdapter() {
        int itemCount;
        if (productOfferArrayList.size() > 6) {
            tvAllOffer.setVisibility(View.VISIBLE);
            itemCount = 6;
        } else {
            itemCount = productOfferArrayList.size();
            tvAllOffer.setVisibility(View.GONE);
        }

        productOfferAdapter = new ProductOfferAdapter(productOfferArrayList, activity, itemCount);
        productOfferAdapter.setOnItemClickListener(this);
        rvProductOfferList.setAdapter(productOfferAdapter);
        productOfferAdapter.setOnItemClickListener(this);
    }

    /**
     * When offline, shows the settings alert and the empty state. Otherwise it shows progress and
     * asks the presenter, which replies through showVendorCategoryList or showError.
     */
    public void getVendorCategoryList(){
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            emptyView();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            rvCategoryList.setVisibility(View.VISIBLE);
            mainPresenter.getVendorCategoryList(vendorId,userId);
        }
    }

    /**
     * Same connectivity gate as the category request, but it also sends the device id, FLAG and
     * Constans.VENDOR_ID. The presenter replies through showPromotionReponse or
     * showPromotionError.
     */
    public void getPromotionList(){
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            // The category request is not made in this case either, because only
            // showPromotionReponse starts it.
            emptyView();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            rvCategoryList.setVisibility(View.VISIBLE);
            mainPresenter.getPromotionList(vendorId, userId, deviceId, flag,Constans.VENDOR_ID);
        }
    }



    /**
     * Hides progress, the category grid and its heading and shows rlEmpty; the banner and offer
     * sections keep their state.
     */
    private void emptyView() {
        progressBar.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        rvCategoryList.setVisibility(View.GONE);
        tvCategories.setVisibility(View.GONE);
    }


    /**
     * A banner tap opens a product list for the promotion's own vendor and category when the type
     * is "2", or product details when the type is "3". Any other type does nothing but still
     * consumes the debounce window.
     */
    @Override
    public void onItemClick(View view, Promotion viewModel) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL){
            return;
        }
        // The timestamp is updated only after the check passes, so the window is measured from the
        // last accepted tap, not from the last attempt.
        mLastClickTime = SystemClock.elapsedRealtime();

        if (viewModel.getType().equals("2")) {
            ProductListBaseFragment fragment = new ProductListBaseFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_vendorId), viewModel.getVendorId());
            bundle.putString(getString(R.string.bdl_categoryId), viewModel.getCategory_id());
            bundle.putString(getString(R.string.bdl_categotuname), viewModel.getCategory_name());
            bundle.putString(getString(R.string.bdl_is_fillter), "no");
            fragment.setArguments(bundle);
            Utils.addNextFragment(activity, fragment, this, false);

        } else if (viewModel.getType().equals("3")) {
            // The variant id is passed through preferences, not in the bundle, and it is written
            // before the details fragment is created.
            Preferences.writeString(activity, "SELECTED_VARIANT_ID",viewModel.getProduct_varient_id());
            ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_id),viewModel.getProductId());
            bundle.putString(getString(R.string.bdl_categoryId), "");
            bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
            bundle.putString(getString(R.string.bdl_vendorId),viewModel.getVendorId());
            pdfn.setArguments(bundle);
            Utils.addNextFragment(activity, pdfn, this, false);
        }
    }


    /**
     * An offer tap of type "2" opens that offer's product list by offer id. Every other type opens
     * product details, with the offer's branch id sent as the vendor id.
     */
    @Override
    public void onOfferItemClick(View view, Offer viewModel, int position) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (viewModel.getType().equals("2")) {
            OfferProductList offerProductList = new OfferProductList();
            Bundle bundle = new Bundle();
            bundle.putString(activity.getResources().getString(R.string.bdl_offerId), viewModel.getId());
            offerProductList.setArguments(bundle);
            Utils.addNextFragment(activity, offerProductList, this, false);
        } else {
            // As with banners, the variant id is written to preferences before navigation.
            Preferences.writeString(activity, "SELECTED_VARIANT_ID",viewModel.getProductVarientId());
            ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_id),viewModel.getProductId());
            bundle.putString(getString(R.string.bdl_categoryId), "");
            bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
            bundle.putString(getString(R.string.bdl_vendorId),viewModel.getBranchId());
            pdfn.setArguments(bundle);
            Utils.addNextFragment(activity, pdfn, this, false);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, VendorListData viewModel);
    }

    /**
     * A new adapter is built over the full accumulated category list each time a category response
     * succeeds.
     */
    public void setAdapter() {
       categoryAdapter = new CategorySingleVendorAdapter(vendorListDataArrayList, activity);
       categoryAdapter.setOnItemClickListener(this);
       rvCategoryList.setAdapter(categoryAdapter);
    }

    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.home), false);
    }

    /**
     * The activity reference is refreshed on every visibility change. When the fragment becomes
     * visible again, it restores the toolbar title and the current-fragment marker.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        activity = GrocersApp.getmInstance().getActivity();
        if (!hidden) {
            initToolbar();
            Utils.curFragment = this;
        }
    }

    /**
     * Progress is hidden first. On a success code it stores the currency and minimum cart value,
     * copies any user profile into preferences and then shows either the category grid or the
     * empty state. Any other code shows the empty state.
     */
    @Override
    public void showVendorCategoryList(VendorBrandResponse responseBase) {
        progressBar.setVisibility(View.GONE);
        if (responseBase.getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            Preferences.writeString(activity, "CURRENCY", responseBase.getCurrency());
            Preferences.writeString(activity,"MINIMUM_CART_VALUE",responseBase.getCart_minimum_value());
            if (responseBase.getUserData() != null) {
                String lName;
                // A null last name becomes "" so the stored full name reads "X " rather than "X
                // null" for a first name "X".
                if (responseBase.getUserData().getLname() == null) {
                    lName = "";
                } else {
                    lName = responseBase.getUserData().getLname();
                }

                Preferences.writeString(activity, "USER_ID", responseBase.getUserData().getId());
                Preferences.writeString(activity, "MOBILE_VERIFY", responseBase.getUserData().getMobileVerify());
                Preferences.writeString(activity, "USER_EMAIL_ID", responseBase.getUserData().getEmail());
                Preferences.writeString(activity, "USER_NAME", responseBase.getUserData().getFname() + " " + lName);
                Preferences.writeString(activity, "FIRST_NAME", responseBase.getUserData().getFname());
                Preferences.writeString(activity, "LAST_NAME", lName);
                Preferences.writeString(activity, "USER_PHONE_NO", responseBase.getUserData().getPhone());
                // The cart count is overwritten only when non-empty, so an empty value leaves the
                // previous badge count in place.
                if (!responseBase.getUserData().getCart_item().isEmpty()) {
                    Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getUserData().getCart_item());
                }

                GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notiFicationType), responseBase.getUserData().getNotification_status());
                Preferences.writeString(activity, "Login_type", responseBase.getUserData().getLoginType());
                //set is gst number available or not
                Preferences.writeString(activity, "GST_NO", responseBase.getUserData().getUser_gst_number());

                ((MainActivity) activity).setNavigationDrawerHeader(responseBase.getUserData().getFname() + " " + lName);
                // This invalidates the menu, so onCreateOptionsMenu rebuilds the badge from the
                // count just written.
                setNotificationValue(1);
            }
            if (responseBase.getData() != null && responseBase.getData().size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                rvCategoryList.setVisibility(View.VISIBLE);
                tvCategories.setVisibility(View.VISIBLE);
                // Items are appended, not replaced, so the grid shows everything received so far.
                vendorListDataArrayList.addAll(responseBase.getData());
                setAdapter();
            }else {
                emptyView();
            }
        } else {
            emptyView();
        }
    }

    @Override
    public void showPromotionReponse(PromotionResponse responseBase) {
        progressBar.setVisibility(View.GONE);
        // The category request is started before the promotion result is examined, so it runs
        // whether or not this response reports success.
        getVendorCategoryList();
        if(responseBase.getResponsedata().getSuccess().equals(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            // FLAG is reset to "0" on success, and the next promotion request sends that value.
            Preferences.writeString(activity, "FLAG","0");
            // Collects each promotion's image URL in order, rebuilt from the whole promotion list
            // on every response.
            listOfItems = new ArrayList<>();
            if(responseBase.getResponsedata().getOfferList().size()>0){
                llOffer.setVisibility(View.VISIBLE);
                productOfferArrayList.addAll(responseBase.getResponsedata().getOfferList());
                setProductOfferAdapter();
            }else {
                // Hiding the section leaves any earlier offers in productOfferArrayList.
                llOffer.setVisibility(View.GONE);
            }

            if (responseBase.getResponsedata().getData() != null) {
                promotionArrayList.addAll(responseBase.getResponsedata().getData());
            }
            for (int i = 0; i < promotionArrayList.size(); i++) {
                listOfItems.add(promotionArrayList.get(i).getImage());
            }

            if (promotionArrayList.size() > 0) {
                llBanner.setVisibility(View.VISIBLE);
            } else {
                llBanner.setVisibility(View.GONE);
            }

            // The pager is rebuilt even when no banners arrived, which also restarts the timer.
            setViewPagerItemsWithAdapter();

        }else {
            llBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new adapter and replaces the auto-scroll timer.
     */
    private void setViewPagerItemsWithAdapter() {
        viewpagerAdapter = new ViewpagerBannerAdapter(promotionArrayList,getActivity());
        viewPager.setAdapter(viewpagerAdapter);
        // Banner taps route back to onItemClick(View, Promotion).
        viewpagerAdapter.setOnItemClickListener(this);
        autoScroll();
    }

    // Advances the banner pager to the next page every 4 seconds, wrapping around
    private void autoScroll() {
        final Runnable Update = new Runnable() {
            public void run() {
                // TimerTask runs on the Timer's own thread, so the page change is posted to run on
                // the pager's UI thread.
                viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                                if (promotionArrayList.size() > 0) {
                                    // The page index wraps with a modulo: with 3 banners, page 2
                                    // goes to (2+1)%3 = 0. The size check avoids a modulo by zero
                                    // when the list is empty.
                                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % promotionArrayList.size());
                                }
                        }
                });
            }
        };
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Update.run();
            }
        };
        // The previous timer is cancelled so that only one schedule keeps advancing the pager.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first advance comes after 3 seconds, then one every 4 seconds.
        timer.schedule(task, 3000, 4000);
    }

    /**
     * Only hides progress, so after a promotion error no category request is made and the screen
     * keeps its current sections.
     */
    @Override
    public void showPromotionError(String error) {
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Any presenter error collapses to the empty state, whichever request failed.
     */
    @Override
    public void showError(String error) {
        emptyView();
    }

    /**
     * The timer is stopped and cleared here so that no more page changes are posted to a pager
     * whose view is gone.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }



    /**
     * A category tap opens the product list under this fragment's own vendorId. CATEGORY_COUNT
     * decides both the position stored in Constans and which id field becomes the category id.
     */
    @Override
    public void onItemClick(View view, VendorListData viewModel, int position) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (Constans.CATEGORY_COUNT == 1) {
            Constans.SUBCATEGORY_POSITION = position; // single category: keep the clicked position
        } else {
            Constans.SUBCATEGORY_POSITION = 0;        // more than one category: default to 0
        }
        ProductListBaseFragment fragment = new ProductListBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.bdl_vendorId), vendorId);
        // The same CATEGORY_COUNT test picks category_id when there is exactly one category and
        // the item's own id otherwise.
        if (Constans.CATEGORY_COUNT == 1) {
            bundle.putString(getString(R.string.bdl_categoryId), viewModel.getCategory_id());
        } else {
            bundle.putString(getString(R.string.bdl_categoryId), viewModel.getId());
        }
        bundle.putString(getString(R.string.bdl_categotuname), viewModel.getName());
        bundle.putString(getString(R.string.bdl_is_fillter), "no");
        fragment.setArguments(bundle);
        Utils.addNextFragment(activity, fragment, this, false);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops the main menu from being added twice, since invalidateOptionsMenu
        // calls this method again.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem homeSearchItem = menu.findItem(R.id.home_search);
        item.setVisible(true);
        homeSearchItem.setVisible(false);
        View actionView = menu.findItem(R.id.action_cart).getActionView();
        // These views come from the cart item's action view and are replaced on every rebuild; the
        // preference listener writes to notifCount.
        notifCount = actionView.findViewById(R.id.notif_count);
        imageView = actionView.findViewById(R.id.notif_img);
        notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
        // The badge is shown only when the stored count parses to more than zero; an absent key
        // reads as "0".
        if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
            notifCount.setVisibility(View.VISIBLE);
        } else {
            notifCount.setVisibility(View.GONE);
        }
        // Tapping either the badge or the icon re-reads the count at tap time. It opens the cart
        // when the count is above zero and otherwise shows a toast.
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment fargment = new CartListFargment();
                    // IS_HOME_MY_CART is cleared before the cart fragment is pushed.
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, fargment, CategoryFragmentSingleVendor.this, true);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment fargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, fargment, CategoryFragmentSingleVendor.this, true);
                } else {
                    Toast.makeText(activity, getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openSearchScreen();
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens search for this fragment's vendorId, with this fragment set as the target and
     * re-marked as current.
     */
    private void openSearchScreen() {
        SearchFragment fragment = new SearchFragment();
        fragment.setTargetFragment(this, 9159);
        Utils.curFragment = this;
        Bundle bundle=new Bundle();
        bundle.putString(getString(R.string.bdl_vendorId),vendorId);
        fragment.setArguments(bundle);
        Utils.addNextFragment(activity, fragment, this ,false);
    }

    /**
     * Only invalidates the options menu, so onCreateOptionsMenu re-reads the cart count.
     */
    public void setNotificationValue(int notif) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping the cart item hides the badge before the default handling runs.
        if (item.getItemId() == R.id.action_cart) {
            notifCount.setVisibility(View.GONE);
        }
        return super.onOptionsItemSelected(item);
    }

}
