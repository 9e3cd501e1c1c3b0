/*
 * Shows one vendor's product categories in a two-column grid and lets the user open a category's
 * products, search, or open the cart. onCreate reads the user id from preferences and the vendor
 * id from the arguments, then injects the presenter through Dagger. onCreateView sets up the
 * toolbar and views, and 300 ms later asks the presenter for the category list if there is a
 * connection. The presenter answers through showVendorCategoryList, which fills the list and sets
 * the adapter, or shows the empty view. The options menu adds search and a cart badge driven by
 * the stored PRODUCT_NUMBER_OF_QTY value.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.CategoryAdapter;
import com.ralrarix.grocersvendor.models.VendorBrandList.VendorBrandResponse;
import com.ralrarix.grocersvendor.models.VendorBrandList.VendorListData;
import com.ralrarix.grocersvendor.mvp.VendorDataList.CategoryListScreenContract;
import com.ralrarix.grocersvendor.mvp.VendorDataList.CategoryListScreenModule;
import com.ralrarix.grocersvendor.mvp.VendorDataList.CategoryListScreenPresenter;
import com.ralrarix.grocersvendor.mvp.VendorDataList.DaggerCategoryListScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Implements the adapter's click callback for grid cells and the contract view, so the presenter
 * delivers its results to this fragment.
 */
public class CategoryFragment extends BaseFragment implements CategoryAdapter.OnItemClickListener, CategoryListScreenContract.View {
    private RecyclerView rvCategoryList;
    private CategoryAdapter categoryAdapter;
    private RelativeLayout rlEmpty;
    private ProgressBar progressBar;
    private TextView notifCount;
    private ImageView imageView;
    private AppCompatActivity activity;
    /**
     * Time of the last accepted cell click, in elapsedRealtime milliseconds; starting at 0 lets
     * the first click through.
     */
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two accepted cell clicks.
     */
    private static int MAX_CLICK_INTERVAL= 500;

    /**
     * Filled by inject() in setupDagger, so it is null until onCreate has run.
     */
    @Inject
    CategoryListScreenPresenter mainPresenter;

    private String userId;
    private String vendorId;

    /**
     * Data behind the adapter; each successful non-empty response is appended to it.
     */
    private ArrayList<VendorListData> vendorListDataArrayList= new ArrayList<>();

    /**
     * Built in setUpCountListner; it keeps the cart badge text in step with the stored quantity.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views, preferences and navigation all use this activity, taken from the app singleton.
        activity = GrocersApp.getmInstance().getActivity();
        // Empty string when no user id is stored.
        userId = Preferences.readString(activity, "USER_ID", "");
        // Shared static marker of the fragment in front, set again in onHiddenChanged and
        // openSearchScreen.
        Utils.curFragment = CategoryFragment.this;
        setHasOptionsMenu(true);
        // Must run before getVendorCategoryList calls mainPresenter.
        setupDagger();
        if (getArguments() != null) {
            // vendorId stays null when there are no arguments, and that null is passed on to the
            // presenter and to the next fragments.
            vendorId = getArguments().getString(getString(R.string.bdl_vendorId));
        }

    }

    private void setupDagger() {
        // Joins the app-wide net component with a module built on this view, then inject() sets
        // mainPresenter.
        DaggerCategoryListScreenComponent.builder().netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .categoryListScreenModule(new CategoryListScreenModule(this)).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // The listener reads notifCount, which is only assigned in onCreateOptionsMenu.
        setUpCountListner();
        initToolbar();
        initComponents(view);
        return view;
    }

    private void setUpCountListner() {
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                // Only the cart quantity key matters; invalidateOptionsMenu makes
                // onCreateOptionsMenu run again, which redoes the badge's visibility check.
                if (key.equals("PRODUCT_NUMBER_OF_QTY")) {
                    notifCount.setText((Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "")));
                    activity.invalidateOptionsMenu();
                }
            }
        };
    }

    public void initComponents(View rootView) {

        progressBar = rootView.findViewById(R.id.progressBar);

        rvCategoryList = rootView.findViewById(R.id.fragment_category_rvList);
        // Two cells per row.
        rvCategoryList.setLayoutManager(new GridLayoutManager(activity, 2));
        rlEmpty = rootView.findViewById(R.id.rlEmpty);

        // The fetch is posted 300 ms later on the Handler of the thread running onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getVendorCategoryList();
            }
        }, 300);

    }

    public void getVendorCategoryList() {
        // When offline, show the settings alert and the empty state and send no request.
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            emptyView();
        }
        else {
            // The progress bar stays visible until showVendorCategoryList hides it.
            progressBar.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            rvCategoryList.setVisibility(View.VISIBLE);
            mainPresenter.getVenodrCategoryList(vendorId,userId);
        }
    }

    private void emptyView() {
        progressBar.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        rvCategoryList.setVisibility(View.GONE);
    }

    /**
     * A new adapter is built over the whole list on each call, not updated in place.
     */
    public void setAdapter() {
        categoryAdapter = new CategoryAdapter(vendorListDataArrayList, activity);
        categoryAdapter.setOnItemClickListener(this);
        rvCategoryList.setAdapter(categoryAdapter);

    }

    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.categories), true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the toolbar title and curFragment are set back to this
        // screen.
        if (!hidden) {
            initToolbar();
            Utils.curFragment = CategoryFragment.this;
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showVendorCategoryList(VendorBrandResponse responseBase) {
        progressBar.setVisibility(View.GONE);
        // Any response code other than Constans.SUCCESS_RESPONSE_CODE, and any null or empty data,
        // ends in the empty view.
        if(responseBase.getSuccess()==Constans.SUCCESS_RESPONSE_CODE){
            if(responseBase.getData()!=null && responseBase.getData().size()>0){
                rlEmpty.setVisibility(View.GONE);
                rvCategoryList.setVisibility(View.VISIBLE);
                // Appends to the list, so the adapter shows every category received so far.
                vendorListDataArrayList.addAll(responseBase.getData());
                setAdapter();
            }else{
                emptyView();
            }
        }else {
            emptyView();
        }
    }

    @Override
    public void onItemClick(View view, VendorListData viewModel, int position) {


        // Debounce example: a click accepted at 10,000 ms blocks one at 10,300 (gap 300 < 500),
        // and one at 10,600 passes because the gap is measured from the last accepted click.
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        ProductListBaseFragment fragment = new ProductListBaseFragment();
        Bundle bundle=new Bundle();
        // The receiving fragment reads these values back under the same string-resource keys; the
        // filter flag is "no" when arriving from a category.
        bundle.putString(getString(R.string.bdl_vendorId),vendorId);
        bundle.putString(getString(R.string.bdl_categoryId),viewModel.getId());
        bundle.putString(getString(R.string.bdl_categotuname),viewModel.getName());
        bundle.putString(getString(R.string.bdl_is_fillter),"no");
        fragment.setArguments(bundle);
        Utils.addNextFragment(activity, fragment, this, false);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from another fragment's menu from piling up with this one.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem homeSearchItem = menu.findItem(R.id.home_search);

        // On this screen the search action is shown and the home search is hidden.
        item.setVisible(true);
        homeSearchItem.setVisible(false);

        MenuItem menuItem = menu.findItem(R.id.action_cart);

        View actionView = menuItem.getActionView();
        // The badge text and icon live in the cart item's custom action view.
        notifCount = (TextView) actionView.findViewById(R.id.notif_count);
        imageView = (ImageView) actionView.findViewById(R.id.notif_img);

        notifCount.setText((Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "")));

        // The stored count defaults to "0" when absent; a positive count shows the badge,
        // otherwise it is hidden.
        if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
            notifCount.setVisibility(View.VISIBLE);
        } else {
            notifCount.setVisibility(View.GONE);
        }

        // The badge text and the icon act the same: open the cart when the count is positive,
        // otherwise show a toast asking to add an item.
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment fargment = new CartListFargment();
                    // Set to false before opening the cart from this screen.
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, fargment, CategoryFragment.this, true);
                } else {
                    Toast.makeText(activity, (activity.getString(R.string.str_Add_item)), Toast.LENGTH_LONG).show();
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment fargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, fargment, CategoryFragment.this, true);
                } else {
                    Toast.makeText(activity, getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });

        // The search action consumes the click and opens SearchFragment.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openSearchScreen();
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void openSearchScreen() {

        SearchFragment fragment = new SearchFragment();
        // With request code 9159 as target, SearchFragment can send a result back to this
        // fragment.
        fragment.setTargetFragment(CategoryFragment.this, 9159);
        Utils.curFragment = CategoryFragment.this;
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.bdl_vendorId), vendorId);
        fragment.setArguments(bundle);

        Utils.addNextFragment(activity, fragment, this, false);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() == R.id.action_cart) {
            // Tapping the cart item hides the badge, then passes the event on to the superclass.
            notifCount.setVisibility(View.GONE);
        }

        return super.onOptionsItemSelected(item);
    }
}
