/*
 * Shows a product search screen for one vendor: text typed in the search box goes to the search
 * presenter after a 600 ms pause, and the result fills a RecyclerView or shows a not-found label.
 * onCreate reads the vendor id from the arguments, hides the main toolbar and injects both
 * presenters, and onCreateView then wires the views, the adapter, a delayed keyboard focus and the
 * text watcher. Each search uses the user-id variant when a stored USER_ID is non-empty and the
 * device-id variant otherwise. Tapping a result, at most once per second, opens a product detail
 * fragment carrying the vendor, product and category ids.
 */
package com.ralrarix.grocersvendor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.SearchAdapter;
import com.ralrarix.grocersvendor.customecomponent.CustomEdittext;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.productdetails.ProductDetailsResponse;
import com.ralrarix.grocersvendor.models.productlist.PoductListResponse;
import com.ralrarix.grocersvendor.models.productlist.ProductDetails;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenContract;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenModule;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenPresenter;
import com.ralrarix.grocersvendor.mvp.search.DaggerSearchProductDetailScreenComponent;
import com.ralrarix.grocersvendor.mvp.search.SearchProductDetailScreenContract;
import com.ralrarix.grocersvendor.mvp.search.SearchProductDetailScreenModule;
import com.ralrarix.grocersvendor.mvp.search.SearchProductDetailScreenPresenter;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Serves as the view of both the search presenter and the product detail presenter and as the row
 * click listener of SearchAdapter; the cart, favourite, error and detail callbacks have empty
 * bodies here.
 */
public class SearchFragment extends BaseFragment implements SearchProductDetailScreenContract.View, SearchAdapter.OnItemClickListener, ProductDetailScreenContract.View {


    /**
     * Taken from the application object rather than from getActivity(), and used as the context
     * for preferences, the adapter, the connectivity check and navigation.
     */
    private AppCompatActivity activity;
    @Inject
    SearchProductDetailScreenPresenter searchScreenPresenter;
    @Inject
    ProductDetailScreenPresenter storeDetailScreenPresenter;
    /**
     * Holds the pending debounce timer; each keystroke cancels and replaces it, and onDestroyView
     * cancels it for good.
     */
    private Timer timer;
    private CustomEdittext etSearch;
    private RecyclerView rvSearchList;
    /**
     * Backing list handed to the adapter; each search result replaces it with a new instance.
     */
    private ArrayList<ProductDetails> list = new ArrayList<>();
    private SearchAdapter searchAdapter;
    private String vendorId;
    private TextView tvNotFound;
    /**
     * Minimum gap in milliseconds between two accepted result taps.
     */
    private static int MAX_CLICK_INTERVAL = 1000;

    /**
     * elapsedRealtime of the last accepted tap; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    public SearchFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments vendorId stays null and is passed on as null to every search and to
        // the detail screen.
        if (getArguments() != null) {
            vendorId = getArguments().getString(getString(R.string.bdl_vendorId));
        }
        Utils.curFragment = this;

        // Must be set before initToolbar, which casts it to MainActivity.
        activity = GrocersApp.getmInstance().getActivity();
        initToolbar();

        // Injection has to finish here, before any text change, because the timer task calls
        // searchScreenPresenter; the fragment is passed to both modules since it is the view of
        // both presenters.
        DaggerSearchProductDetailScreenComponent.builder()
                .netComponent(((GrocersApp) getActivity().getApplicationContext()).getNetComponent())
                .searchProductDetailScreenModule(new SearchProductDetailScreenModule(this))
                .productDetailScreenModule(new ProductDetailScreenModule(this))
                .build().inject(this);
    }

    private void initToolbar() {
        ((MainActivity) activity).hideToolbar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        initComponents(view);
        return view;
    }

    public void initComponents(View view) {
        etSearch = view.findViewById(R.id.activity_serach_video);

        rvSearchList = view.findViewById(R.id.rvList);
        tvNotFound = view.findViewById(R.id.tvNotFound);

        setAdapter();

        // Waits 500 ms before focusing the box and forcing the keyboard open; the isAdded and
        // isVisible check skips this if the fragment was removed or hidden in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && isVisible()) {
                    etSearch.requestFocus();
                    InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                }
            }
        }, 500);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // Debounce: typing "m" then "i" 200 ms later cancels the first timer, so only one
                // search for "mi" runs, 600 ms after the last keystroke.
                if (timer != null) {
                    timer.cancel();
                }

                // Search only after typing pauses
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own background thread, with the text captured as it
                        // was when this keystroke happened.
                        if (!Preferences.readString(activity, "USER_ID", "").equals("")) {
                            searchScreenPresenter.doSearchProductListUserIDWise("" + String.valueOf(charSequence), Preferences.readString(activity, "USER_ID", ""), vendorId, Preferences.readString(activity, "DEVICE_ID", ""));
                        } else {
                            searchScreenPresenter.doSearchProductListDeviceIDWise("" + String.valueOf(charSequence), Preferences.readString(activity, "DEVICE_ID", ""), "", vendorId);
                        }
                    }
                }, 600);

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

    }


    private void setAdapter() {
        // The adapter and this fragment share the same list instance until the first result
        // replaces it.
        rvSearchList.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new SearchAdapter(activity, list, this);
        rvSearchList.setAdapter(searchAdapter);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a pending search from firing after the views are gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }


    @Override
    public void showProductDetailsReponse(PoductListResponse responseBase) {

        // The old list is emptied and a fresh one is created, so the adapter gets a new instance
        // through setList on either branch.
        list.clear();
        list = new ArrayList<>();

        // Only a success value of "1", in any letter case, counts as a hit; any other value hides
        // the list and shows the not-found label.
        if (responseBase.getResponsedata().getSuccess().equalsIgnoreCase("1")) {

            // Also stores the results in a static field of ProductDetails, next to the adapter's
            // copy.
            ProductDetails.setVideoSearchListModels(responseBase.getResponsedata().getData());

            list.addAll(responseBase.getResponsedata().getData());
            searchAdapter.setList(list);
            tvNotFound.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.VISIBLE);


        } else {
            list.clear();
            searchAdapter.setList(list);
            tvNotFound.setVisibility(View.VISIBLE);
            rvSearchList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProductDetailsFragment(ProductDetailsResponse responseBase) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment becomes visible again, the top entry of the back stack is
            // popped.
            getFragmentManager().popBackStack();
        }
    }


    public void openDetails(ProductDetails ypd) {
        // When offline, a settings alert is shown and no navigation happens.
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            return;
        }
        // getCurrentFocus can return null; the resulting exception is caught and logged, so
        // navigation still goes ahead.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ProductDetailsFrgamentNew fragment = new ProductDetailsFrgamentNew();
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.bdl_vendorId), vendorId);
        bundle.putString(getString(R.string.bdl_id), ypd.getId());
        bundle.putString(getString(R.string.bdl_categoryId), ypd.getCategoryId());
        // The detail screen always receives "0" as the vendor-not-available flag from this screen.
        bundle.putString(getString(R.string.bdl_vendorNotAvailable), "0");
        fragment.setArguments(bundle);
        Utils.addNextFragment(activity, fragment, this, true);
    }

    @Override
    public void onItemClick(ProductDetails item) {
        // Throttle: with taps at 5000 ms and 5600 ms, the second is dropped (600 < 1000) and a tap
        // at 6100 ms is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        openDetails(item);
    }

    @Override
    public void showFavUnfavResponse(FavUnfavResponse response) {

    }

    @Override
    public void showAddToCartReponse(AddViewCartResponse responseBase) {

    }

    @Override
    public void showAddToCartError(String message) {

    }

    @Override
    public void showDeleteFromCartReponse(DeleteViewCartResponse responseBase) {

    }

    @Override
    public void showDeleteFromCartError(String message) {

    }

    @Override
    public void showClearCart(DeleteItemResponse message) {

    }
}
