/*
 * Loads the products of one offer through an injected presenter, lists them, and lets the user
 * change each row's cart quantity while keeping a cart badge in the options menu up to date.
 * onCreate injects the presenter and reads the offer id, and onCreateView starts the load. The
 * presenter answers through the show callbacks. Quantity taps store the row index in pos, set
 * isAdded to block further taps, and send the new absolute quantity. A STATUS_5 reply offers to
 * clear the cart, after which showClearcart re-adds that row with quantity 1. The cart count lives
 * in preferences under PRODUCT_NUMBER_OF_QTY, which the menu reads.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.OfferProductListAdapter;
import com.ralrarix.grocersvendor.models.OfferProductList.OfferPoductData;
import com.ralrarix.grocersvendor.models.OfferProductList.OfferProductListResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.mvp.OfferProductList.DaggerOfferProductListScreenComponent;
import com.ralrarix.grocersvendor.mvp.OfferProductList.OfferProductListScreenContract;
import com.ralrarix.grocersvendor.mvp.OfferProductList.OfferProductListScreenModule;
import com.ralrarix.grocersvendor.mvp.OfferProductList.OfferProductListScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

public class OfferProductList extends BaseFragment implements OfferProductListScreenContract.View,
        OfferProductListAdapter.IncreaseDecreaseValueItemItemClickListener {

    View rootView;
    private AppCompatActivity activity;
    private RecyclerView rvProductOfferList;
    private ProgressBar progressBar;
    /**
     * Rows on screen. showOfferProductList appends to this list, so callers clear or replace it
     * before a reload to avoid duplicate rows.
     */
    private ArrayList<OfferPoductData> productOfferArrayList = new ArrayList<>();
    private String offerId;

    private TextView notifCount;
    private ImageView imageView;
    private long mLastClickTime = 0;
    private static int MAX_CLICK_INTERVAL = 500;

    private OfferProductListAdapter adapter;

    private SharedPreferences.OnSharedPreferenceChangeListener listener;


    /**
     * True while an add-to-cart request is outstanding. onIncrease and onDecrease ignore taps
     * while it is set, and every cart reply or error callback sets it back to false.
     */
    private boolean isAdded = false;
    /**
     * Index of the row most recently tapped for a quantity change, -1 until the first tap.
     * showAddToCartReponse updates this row, and showClearcart re-adds it after a cart clear.
     */
    private int pos = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = GrocersApp.getmInstance().getActivity();

        Utils.curFragment = this;
        // Must run after activity is assigned, since it reads the application from it, and before
        // anything calls mainPresenter.
        setUpDagger();
        setHasOptionsMenu(true);
        // Offer id that OfferListFragment puts under the bdl_offerId key; it is sent with every
        // list request.
        offerId = getArguments().getString(activity.getResources().getString(R.string.bdl_offerId));
    }

    /**
     * Package-private so that OfferProductList_MembersInjector, in the same package, can assign it
     * directly during inject(this).
     */
    @Inject
    OfferProductListScreenPresenter mainPresenter;

    private void setUpDagger() {
        GrocersApp app = (GrocersApp) activity.getApplicationContext();
        // Combines the application's net component with a module wrapping this fragment as the
        // view, and inject fills mainPresenter.
        DaggerOfferProductListScreenComponent.builder().netComponent(app.getNetComponent())
                .offerProductListScreenModule(new OfferProductListScreenModule(this))
                .build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_offer_product_list, container, false);
        initToolbar();
        // initComponents finds the progress bar before getOfferProductList shows it, so the
        // network request starts while the view is being created.
        initComponents();
        return rootView;

    }

    private void initComponents() {
        rvProductOfferList = rootView.findViewById(R.id.rvList);
        progressBar = rootView.findViewById(R.id.progressBar);
        getOfferProductList();
    }

    public void getOfferProductList() {
        // When offline, only the settings alert is shown: no request is sent and the progress bar
        // stays as it was.
        if(!InternetConnection.checkConnection(activity)){
            Utility.showSettingsAlert(activity);
        }else {
            progressBar.setVisibility(View.VISIBLE);
            // The user id comes from preferences with "" as the default. The device id here comes
            // from Utils.getDeviceID, while the cart calls below read it from the DEVICE_ID
            // preference.
            mainPresenter.getOfferProductList(offerId, Preferences.readString(activity, "USER_ID", ""),
                    Utils.getDeviceID(activity));
        }

    }

    private void setOfferProductListAdapter() {
        // Runs on every successful load, so a fresh layout manager and adapter replace the
        // previous ones.
        rvProductOfferList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OfferProductListAdapter(activity, productOfferArrayList, OfferProductList.this);
        adapter.setOnIncreaseValueItemItemClickListener(this);
        rvProductOfferList.setAdapter(adapter);
        // Tapping a row (as opposed to its quantity buttons) opens product details. Inside the
        // lambda, this still refers to the fragment, because lambdas do not rebind this.
        adapter.SetOnItemClickListener((view, data, i) -> {

            // Same debounce as in OfferListFragment, with a one-second window written inline,
            // sharing mLastClickTime with no other handler.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if(!InternetConnection.checkConnection(activity)){
                Utility.showSettingsAlert(activity);
            }else {
                // Same hand-off as OfferListFragment: the variant id goes through preferences, and
                // the row's branch id is passed as the vendor id.
                Preferences.writeString(activity, "SELECTED_VARIANT_ID", data.getProductVarientId());
                ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.bdl_id), data.getProductId());
                bundle.putString(getString(R.string.bdl_categoryId), "");
                bundle.putString(getString(R.string.bdl_vendorId), data.getBranch_id());
                bundle.putString(getString(R.string.bdl_vendorNotAvailable),"1");
                pdfn.setArguments(bundle);
                Utils.addNextFragment(activity, pdfn, this, false);
            }


        });
    }

    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.str_offer_list), true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initToolbar();
            Utils.curFragment = this;
            // Constans.IS_PRODUCT_REFRESS is a global flag. It is reset before the reload so that
            // one setting causes one reload here, and the list is cleared first because loading
            // appends.
            if (Constans.IS_PRODUCT_REFRESS) {
                productOfferArrayList.clear();
                Constans.IS_PRODUCT_REFRESS = false;
                getOfferProductList();
            }
        }
    }

    @Override
    public void showOfferProductList(OfferProductListResponse responseBase) {
        progressBar.setVisibility(View.GONE);
        // Rows are appended and the adapter rebuilt only when success is 1 and data is non-empty;
        // on any other reply, only the progress bar is hidden.
        if (responseBase.getResponsedata().getSuccess() == 1 && responseBase.getResponsedata().getData().size() > 0) {
            productOfferArrayList.addAll(responseBase.getResponsedata().getData());
            setOfferProductListAdapter();
        }
    }

    @Override
    public void showAddToCartReponse(AddViewCartResponse responseBase) {
        // Cleared first so that any reply, including codes not handled below, unblocks quantity
        // taps.
        isAdded = false;
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            isAdded = false;
            // Writes the server's updated quantity into the row at pos, then refreshes the
            // adapter. For example, an increase from 2 that succeeds stores the returned quantity,
            // normally 3.
            productOfferArrayList.get(pos).setQuantity(responseBase.getResponsedata().getUpdated_quantity());
            adapter.setNotifyData(productOfferArrayList);
            // The cart count is stored as the server sends it; parseInt then requires it to be a
            // numeric string.
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            // Invalidates the options menu, which makes onCreateOptionsMenu re-read the count just
            // stored.
            setNotificationValue(Integer.parseInt(responseBase.getResponsedata().getCount()));
        }else if(responseBase.getResponsedata().getSuccess() == Constans.STATUS_5){
            // pos is left unchanged so that, if the user agrees to clear the cart, showClearcart
            // can add the same row again.
            onClerCart(responseBase.getResponsedata().getMessage());

        }else if(responseBase.getResponsedata().getSuccess() == Constans.STATUS_6){
            Toast.makeText(activity, ""+responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
            isAdded = false;
        }
    }


    /**
     * Asks whether to clear the cart, showing the server's message. Yes sends a clear-cart
     * request, whose reply reaches showClearcart. No releases the tap lock and reloads the list
     * into a new empty list, but only once an adapter exists.
     */
    public void onClerCart(String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(!InternetConnection.checkConnection(activity)){
                            Utility.showSettingsAlert(activity);
                        }else {
                            mainPresenter.getClearCart(Preferences.readString(activity, "USER_ID", ""),
                                    Preferences.readString(activity, "DEVICE_ID", ""));
                        }

                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isAdded = false;
                                // A new list object is handed to the adapter before reloading, and
                                // showOfferProductList then appends into this new list.
                                productOfferArrayList = new ArrayList<>();
                                if(adapter!=null){
                                    adapter.setProductDetails(productOfferArrayList);
                                    getOfferProductList();
                                }
                                dialog.dismiss();

                            }
                        }
                )
                .show();
    }

    @Override
    public void showDeleteFromCartReponse(DeleteViewCartResponse responseBase) {

        // Releases the tap lock first; on success, it stores the new cart count and redraws the
        // badge through the options menu.
        isAdded = false;
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {

            isAdded = false;
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            setNotificationValue(Integer.parseInt(responseBase.getResponsedata().getCount()));
        }
    }

    @Override
    public void showAddToCartError(String message) {
        // Both cart error callbacks only release the lock, so the row keeps its old quantity and
        // the user can tap again.
        isAdded = false;
    }

    @Override
    public void showDeleteFromCartError(String message) {

        isAdded = false;
    }

    @Override
    public void showClearcart(DeleteItemResponse deleteItemResponse) {

        isAdded = false;
        // After a successful clear, the row at pos that caused the STATUS_5 reply is added again
        // with quantity "1". The reply arrives through showAddToCartReponse, which updates that
        // row and the badge. This only happens if a row was tapped and the list is not empty.
        if (deleteItemResponse != null) {
            if (deleteItemResponse.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
                if (pos >= 0) {
                    if (productOfferArrayList.size() > 0) {
                    if(!InternetConnection.checkConnection(activity)){
                        Utility.showSettingsAlert(activity);
                    }else {
                        mainPresenter.addToCartUserWise("1", Preferences.readString(activity, "USER_ID", ""),
                                Preferences.readString(activity, "DEVICE_ID", ""),
                                productOfferArrayList.get(pos).getProductVarientId()
                                , productOfferArrayList.get(pos).getBranch_id(), Constans.VENDOR_ID);
                    }
                    }
                }

            } else {
                // A failed clear shows the server's message and sends no further request.
                Toast.makeText(activity, ""+deleteItemResponse.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showError(String message) {
        // On a failed list load, the progress bar is hidden and the current rows stay as they
        // were.
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onIncrease(View view, OfferPoductData itemData, int position) {

        if (!isAdded) {
            // pos is set before the connectivity check, so a tap while offline still changes which
            // row later replies update.
            pos = position;
            if(!InternetConnection.checkConnection(activity)){
                Utility.showSettingsAlert(activity);
            }else {

                // Sends the absolute quantity rather than a step, for example stored "2" becomes
                // "3". getQuantity must hold a numeric string, and isAdded is set just before the
                // request.
                int count = Integer.parseInt(itemData.getQuantity()) + 1;
                isAdded = true;
                mainPresenter.addToCartUserWise(String.valueOf(count), Preferences.readString(activity, "USER_ID", ""),
                        Preferences.readString(activity, "DEVICE_ID", ""), itemData.getProductVarientId()
                        , itemData.getBranch_id(), Constans.VENDOR_ID);
            }
        }


    }

    @Override
    public void onDecrease(View view, OfferPoductData itemData, int position) {

        if (!isAdded) {
            pos = position;

            if(!InternetConnection.checkConnection(activity)){
                Utility.showSettingsAlert(activity);
            }else {
                // Uses the same add-to-cart call as onIncrease with one less, for example "2"
                // becomes "1", so the server applies the new total.
                int count = Integer.parseInt(itemData.getQuantity()) - 1;
                isAdded = true;
                mainPresenter.addToCartUserWise(String.valueOf(count), Preferences.readString(activity, "USER_ID", ""),
                        Preferences.readString(activity, "DEVICE_ID", ""), itemData.getProductVarientId()
                        , itemData.getBranch_id(), Constans.VENDOR_ID);
            }
        }
    }


    public void setNotificationValue(int count) {
        // Invalidating the options menu re-runs onCreateOptionsMenu, which re-reads the badge
        // count from preferences; the count argument itself is not read.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        // Clearing first keeps items from other screens from stacking with this inflated main
        // menu.
        menu.clear();
        inflater.inflate(R.menu.main, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem home_item = menu.findItem(R.id.home_search);

        item.setVisible(false);
        home_item.setVisible(false);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);

        View actionView = menuItem.getActionView();

        notifCount = actionView.findViewById(R.id.notif_count);
        imageView = actionView.findViewById(R.id.notif_img);
        // The badge text is the stored string as is, and it is shown only when the parsed count is
        // above zero. The "0" default keeps parseInt working when nothing is stored.
        notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
        if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
            notifCount.setVisibility(View.VISIBLE);
        } else {
            notifCount.setVisibility(View.GONE);
        }
        // The badge and the cart icon behave the same: with items, they set IS_HOME_MY_CART to
        // false and push the cart screen; without items, they show a toast.
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment fargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, fargment, OfferProductList.this, true);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment fargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, fargment, OfferProductList.this, true);
                } else {
                    Toast.makeText(activity, getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }


}
