/*
 * Shows the signed-in user's wishlist, filtered by branch, and lets each row change its cart
 * quantity, toggle its favourite state or open product details. onCreate injects the presenter
 * through Dagger, and onCreateView then requests the branch list. showBranchList either loads a
 * single branch's wishlist directly or fills a spinner whose selection triggers the load, and
 * showWishlist appends the rows and rebuilds the RecyclerView. Row callbacks record the row index
 * in pos and call the presenter; the matching show* callback reads pos back, so one row action is
 * handled at a time. Cart totals go through the PRODUCT_NUMBER_OF_QTY preference, which the
 * app-bar badge reads when the menu is rebuilt.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.WishlistProductAdapter;
import com.ralrarix.grocersvendor.models.branchlist.BranchListData;
import com.ralrarix.grocersvendor.models.branchlist.BranchListResponseBase;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.models.wishlist.WishlistData;
import com.ralrarix.grocersvendor.models.wishlist.WishlistResponseBase;
import com.ralrarix.grocersvendor.mvp.wishlist.DaggerWishlistScreenComponent;
import com.ralrarix.grocersvendor.mvp.wishlist.WishlistScreenContract;
import com.ralrarix.grocersvendor.mvp.wishlist.WishlistScreenModule;
import com.ralrarix.grocersvendor.mvp.wishlist.WishlistScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyWishlistFragment extends BaseFragment implements WishlistScreenContract.View, WishlistProductAdapter.IncreaseDecreaseValueItemItemClickListener {

    private static int MAX_CLICK_INTERVAL = 500;
    private long mLastClickTime = 0;
    private AppCompatActivity activity;
    private RecyclerView rvProductWishList;
    private RelativeLayout rlEmpty;
    protected ProgressBar loadMoreProgress;
    private RelativeLayout llMian;
    private TextView notifCount;
    private ImageView imageView;
    private ProgressBar progressBar;
    private ArrayList<WishlistData> wishlistDataArrayList = new ArrayList<>();
    private WishlistProductAdapter adapter;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    /**
     * Gate checked by onIncrease and onDecrease; every cart response and error handler resets it
     * to false.
     */
    private boolean isAdded = false;
    /**
     * Index of the row whose action is in flight, -1 until the first row action;
     * showAddToCartReponse, showClearcart and showFavUnfavResponse index wishlistDataArrayList
     * with it.
     */
    private int pos = -1;
    private int offset = 0;
    private int previousTotal = 0;
    View rootView;
    ///spinner
    private Spinner spinnerStatus;
    private LinearLayout llWishlistBranch;
    /**
     * An empty id is the "All" entry and is passed unchanged to the wishlist request and the
     * adapter.
     */
    private String selectedBranchId = "";
    /**
     * Index 0 is always the "All" placeholder added in getBranchList, with server branches
     * appended after it, so spinner positions match list indexes.
     */
    private List<BranchListData> branchList = new ArrayList<>();
    @Inject
    WishlistScreenPresenter mainPresenter;
    private String offerId;
    /**
     * Copied from the tapped row before callFavUnfav, which sends the opposite value.
     */
    private String isFavourite = "0"; //1->fav 0->un fav
    private WishlistData wishlistDataTemp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity comes from the application singleton and must be set before setUpDagger,
        // which reads its application context.
        activity = GrocersApp.getmInstance().getActivity();
        Utils.curFragment = MyWishlistFragment.this;
        // Injection has to finish before onCreateView, because initComponents ends in
        // getBranchList, which calls mainPresenter.
        setUpDagger();
        // Without this, onCreateOptionsMenu never runs and the cart badge is not built.
        setHasOptionsMenu(true);

    }

    /**
     * Builds the screen component from the app's network component and a module bound to this
     * view, then field-injects mainPresenter.
     */
    private void setUpDagger() {
        DaggerWishlistScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .wishlistScreenModule(new WishlistScreenModule(this))
                .build().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_wishlist, container, false);
        // initToolbar casts the activity to MainActivity, so this screen only works inside that
        // activity.
        initToolbar();
        initComponents();
        return rootView;
    }


    private void initComponents() {
        rvProductWishList = rootView.findViewById(R.id.rvProductWishlist);
        progressBar = rootView.findViewById(R.id.progressBar);
        spinnerStatus = rootView.findViewById(R.id.spinnerStatus);
        rlEmpty = rootView.findViewById(R.id.act_my_orders_list_rlCartEmpty);
        loadMoreProgress = rootView.findViewById(R.id.progressLoadMore);
        llMian = rootView.findViewById(R.id.llMian);
        llWishlistBranch = rootView.findViewById(R.id.ll_wishlist_branch);
        // The views must be found first, because the offline path calls emptyView, which touches
        // llMian and rlEmpty.
        getBranchList();
    }

    private void getBranchList() {
        // The "All" entry has an empty id and goes in before any server branch. Calling this twice
        // without clearing branchList would add a second "All", which is why onHiddenChanged
        // clears it first.
        branchList.add(new BranchListData("", getString(R.string.all)));
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            emptyView();
        } else {
            // The result arrives in showBranchList, or in showError on failure.
            mainPresenter.getBranchList(Constans.VENDOR_ID);
        }
    }

    private void setUpBranch() {
        // ArrayAdapter labels each BranchListData by its toString.
        ArrayAdapter ad
                = new ArrayAdapter(
                activity,
                android.R.layout.simple_spinner_dropdown_item,
                branchList);
        ad.setDropDownViewResource(
                android.R.layout
                        .simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(ad);
        // The spinner also reports its initial selection once laid out, so the "All" wishlist
        // loads without a tap.
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedBranchId = branchList.get(i).getId();//0 -> all
                // The list must be emptied before the fetch because showWishlist appends to it.
                wishlistDataArrayList.clear();
                offset = 0;
                previousTotal = 0;
                getProductWishList(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Toggles the favourite flag: a stored "0" sends "1", and any other value sends "0". The
     * response goes to showFavUnfavResponse.
     */
    private void callFavUnfav(String productid, String vendorId) {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            if (isFavourite.equals("0")) {
                mainPresenter.getFavUnfavResponse(Preferences.readString(activity, "USER_ID", ""), productid, "1", vendorId);
            } else {
                mainPresenter.getFavUnfavResponse(Preferences.readString(activity, "USER_ID", ""), productid, "0", vendorId);
            }
        }
    }

    /**
     * isPullDown only decides whether loadMoreProgress shows; the result arrives in showWishlist,
     * which hides progressBar.
     */
    private void getProductWishList(boolean isPullDown) {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            rlEmpty.setVisibility(View.GONE);
            llMian.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            loadMoreProgress.setVisibility(isPullDown ? View.VISIBLE : View.GONE);
            mainPresenter.getWishlist(Preferences.readString(activity, "USER_ID", ""), "", selectedBranchId);
        }
    }

    /**
     * Runs after every successful load, so each load builds a fresh adapter over the shared list
     * with the current selectedBranchId.
     */
    private void setUpRvWishlist() {
        rvProductWishList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new WishlistProductAdapter(activity, wishlistDataArrayList, this, selectedBranchId);
        adapter.setOnIncreaseValueItemItemClickListener(this);
        rvProductWishList.setAdapter(adapter);
        adapter.SetOnItemClickListener((view, data, i) -> {

            // Debounces taps by 1000 ms: with taps at 5000 and 5600 ms of elapsed time, the second
            // is ignored because 600 < 1000.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // The variant id is passed through preferences, while the product, vendor and flags go
            // in the fragment's argument bundle.
            Preferences.writeString(activity, "SELECTED_VARIANT_ID", data.getProductVarientId());
            ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_id), data.getProductId());
            bundle.putString(getString(R.string.bdl_categoryId), "");
            bundle.putString(getString(R.string.bdl_vendorId), data.getVendorId());
            bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
            pdfn.setArguments(bundle);
            // The last argument is false here, while the cart links in the menu pass true.
            Utils.addNextFragment(activity, pdfn, MyWishlistFragment.this, false);
        });
    }




    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.my_wishlist), false);
    }


    /**
     * Sends the new absolute quantity, not a delta: a row at "2" requests "3". getMyCartQuantity
     * must be a decimal integer string, or parseInt throws NumberFormatException.
     */
    @Override
    public void onIncrease(View view, WishlistData itemData, int position) {
        if (isAdded == false) {
            pos = position;
            if (!InternetConnection.checkConnection(activity)) {
                Utility.showSettingsAlert(activity);
            } else {
                int value = Integer.parseInt(itemData.getMyCartQuantity());
                value = value + 1;
                mainPresenter.addToCartUserWise(String.valueOf(value), Preferences.readString(activity, "USER_ID", ""),
                        Preferences.readString(activity, "DEVICE_ID", ""),
                        itemData.getProductVarientId(),
                        itemData.getBranchId(), Constans.VENDOR_ID);
            }
        }
    }

    /**
     * Mirrors onIncrease, one lower: "3" requests "2". The result also arrives in
     * showAddToCartReponse, which writes the server's quantity into row pos.
     */
    @Override
    public void onDecrease(View view, WishlistData itemData, int position) {
        if (isAdded == false) {
            pos = position;
            if (!InternetConnection.checkConnection(activity)) {
                Utility.showSettingsAlert(activity);
            } else {
                int value = Integer.parseInt(itemData.getMyCartQuantity());
                value = value - 1;
                mainPresenter.addToCartUserWise(String.valueOf(value), Preferences.readString(activity, "USER_ID", ""),
                        Preferences.readString(activity, "DEVICE_ID", ""),
                        itemData.getProductVarientId(),
                        itemData.getBranchId(), Constans.VENDOR_ID);
            }
        }
    }

    @Override
    public void onFavUnfav(View view, WishlistData itemData, int position) {
        // The spinner is shown before the connectivity check, so the offline branch has to hide it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        wishlistDataTemp = itemData;
        if (!InternetConnection.checkConnection(activity)) {
            progressBar.setVisibility(View.GONE);
            Utils.snackbar(getView(), getString(R.string.check_connection) + "", true, activity);
        } else {
            pos = position;
            // Takes the row's current state so callFavUnfav can send the opposite.
            isFavourite = wishlistDataTemp.getIsFavourite();
            callFavUnfav(wishlistDataTemp.getProductWeightId(), wishlistDataTemp.getVendorId());
        }
    }


    /**
     * The value is not used directly. invalidateOptionsMenu reruns onCreateOptionsMenu, which
     * reads the count from preferences, so callers write it there first.
     */
    public void setNotificationValue(int value) {
        activity.invalidateOptionsMenu();
    }

    /**
     * Yes clears the server cart, and showClearcart then re-adds row pos. No keeps the cart,
     * empties the list and reloads it, but only once an adapter exists.
     */
    public void onClerCart(String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!InternetConnection.checkConnection(activity)) {
                            Utility.showSettingsAlert(activity);
                        } else {
                            mainPresenter.getClearCart(Preferences.readString(activity, "USER_ID", ""),
                                    Preferences.readString(activity, "DEVICE_ID", ""));
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        isAdded = false;
                        // A new list replaces the old one, and the adapter is handed the same
                        // reference so both point at the list that showWishlist fills.
                        wishlistDataArrayList = new ArrayList<>();
                        if (adapter != null) {
                            adapter.setProductDetails(wishlistDataArrayList);
                            getProductWishList(false);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public void showWishlist(WishlistResponseBase wishlistRespon) {
        progressBar.setVisibility(View.GONE);
        // Success code 1 with data appends and rebuilds the list, and code 1 with no data shows
        // the empty state. Any other code only hides the progress bar.
        if (wishlistRespon.getResponsedata().getSuccess() == 1) {
            if (wishlistRespon.getResponsedata().getData().size() > 0) {
                wishlistDataArrayList.addAll(wishlistRespon.getResponsedata().getData());
                setUpRvWishlist();
            } else {
                emptyView();
            }
        }
    }

    @Override
    public void showAddToCartReponse(AddViewCartResponse addViewCartResponse) {
        isAdded = false;
        if (addViewCartResponse.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            isAdded = false;

            // The server's updated quantity overwrites row pos. The total is written to
            // preferences before setNotificationValue so the rebuilt menu shows it, and getCount
            // must parse as an integer.
            wishlistDataArrayList.get(pos).setMyCartQuantity(addViewCartResponse.getResponsedata().getUpdated_quantity());
            adapter.setNotifyData(wishlistDataArrayList);
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", addViewCartResponse.getResponsedata().getCount());
            setNotificationValue(Integer.parseInt(addViewCartResponse.getResponsedata().getCount()));
        } else if (addViewCartResponse.getResponsedata().getSuccess() == Constans.STATUS_5) {
            onClerCart(addViewCartResponse.getResponsedata().getMessage());
        } else if (addViewCartResponse.getResponsedata().getSuccess() == Constans.STATUS_6) {
            Toast.makeText(activity, "" + addViewCartResponse.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
            isAdded = false;
        }
    }

    @Override
    public void showDeleteFromCartReponse(DeleteViewCartResponse deleteViewCartResponse) {
        isAdded = false;
        if (deleteViewCartResponse.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            isAdded = false;
            // Only the cart badge changes; the wishlist rows stay as they are.
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", deleteViewCartResponse.getResponsedata().getCount());
            setNotificationValue(Integer.parseInt(deleteViewCartResponse.getResponsedata().getCount()));
        }
    }

    @Override
    public void showAddToCartError(String error) {
        isAdded = false;
    }

    @Override
    public void showDeleteFromCartError(String error) {
        isAdded = false;
    }

    @Override
    public void showClearcart(DeleteItemResponse deleteItemResponse) {
        isAdded = false;
        // A null response only resets isAdded.
        if (deleteItemResponse != null)
            if (deleteItemResponse.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
                // After a clear, the row at pos is re-added with quantity 1 for its own
                // branch. This happens only when a row action has set pos and the list is not
                // empty.
                if (pos >= 0 && wishlistDataArrayList.size() > 0)
                    if (!InternetConnection.checkConnection(activity)) {
                        Utility.showSettingsAlert(activity);
                    } else {
                        int value = 1;
                        mainPresenter.addToCartUserWise(String.valueOf(value), Preferences.readString(activity, "USER_ID", ""),
                                Preferences.readString(activity, "DEVICE_ID", ""),
                                wishlistDataArrayList.get(pos).getProductVarientId(),
                                wishlistDataArrayList.get(pos).getBranchId(), Constans.VENDOR_ID);
                    }
            } else {
                // A non-success clear shows the server message and nothing is re-added.
                Toast.makeText(activity, "" + deleteItemResponse.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    public void showError(String error) {
        // Only the progress bar is reset; the list and the empty view stay as they were.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showBranchList(BranchListResponseBase branchListResponseBase) {
        progressBar.setVisibility(View.GONE);
        if (branchListResponseBase.getResponsedata().getSuccess() == 1)
            if (branchListResponseBase.getResponsedata().getData().size() > 0) {
                // Appended after "All", so the spinner index still equals the list index.
                branchList.addAll(branchListResponseBase.getResponsedata().getData());
                if (branchListResponseBase.getResponsedata().getData().size() == 1) {
                    // a single branch needs no picker: load its wishlist directly
                    llWishlistBranch.setVisibility(View.GONE);
                    selectedBranchId = branchListResponseBase.getResponsedata().getData().get(0).getId();
                    wishlistDataArrayList.clear();
                    offset = 0;
                    previousTotal = 0;
                    getProductWishList(false);
                } else {
                    // With several branches the picker appears, and setUpBranch's adapter triggers
                    // the first load.
                    llWishlistBranch.setVisibility(View.VISIBLE);
                    setUpBranch();
                }
            }
    }

    @Override
    public void showFavUnfavResponse(FavUnfavResponse favUnfavRespon) {
        progressBar.setVisibility(View.GONE);
        // On success the list is cleared and fully reloaded so the row shows the new state. The
        // toast shows the server message whether or not the call succeeded.
        if (favUnfavRespon.getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            wishlistDataTemp.setIsFavourite(wishlistDataArrayList.get(pos).getIsFavourite());
            wishlistDataArrayList.clear();
            getProductWishList(false);
        }
        Toast.makeText(activity, "" + favUnfavRespon.getMessages(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides both progress bars along with the list, so no spinner stays up over the empty message.
     */
    private void emptyView() {
        llMian.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clear the existing app bar menu and rebuild it depending on the view.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem searchItemHome = menu.findItem(R.id.home_search);
        // Both search actions are hidden on this screen.
        searchItem.setVisible(false);
        searchItemHome.setVisible(false);
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        View actionView = menuItem.getActionView();
        // The badge views live inside the cart item's action view, not in the fragment layout.
        notifCount = actionView.findViewById(R.id.notif_count);
        imageView = actionView.findViewById(R.id.notif_img);
        notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
        // The text reads with a default of "" and the visibility check with "0", so with no stored
        // count the badge stays hidden. A non-numeric stored value makes parseInt throw here.
        if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0)
            notifCount.setVisibility(View.VISIBLE);
        else
            notifCount.setVisibility(View.GONE);
        // The badge and the icon share this logic: with a positive count they open the cart with
        // IS_HOME_MY_CART set to false, and otherwise they show a toast.
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment fargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, fargment, MyWishlistFragment.this, true);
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
                    Utils.addNextFragment(activity, fargment, MyWishlistFragment.this, true);
                } else {
                    Toast.makeText(activity, getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }

            }
        });
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the screen rebuilds from scratch: both lists are cleared before
        // getBranchList so "All" and the branches are not duplicated, and the spinner stays up
        // until a response arrives.
        if (!hidden) {
            initToolbar();
            Utils.curFragment = MyWishlistFragment.this;
            rlEmpty.setVisibility(View.GONE);
            llMian.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            branchList.clear();
            wishlistDataArrayList.clear();
            // Resets the shared IS_PRODUCT_REFRESS flag to false.
            Constans.IS_PRODUCT_REFRESS = false;
            getBranchList();
        }
    }
}
