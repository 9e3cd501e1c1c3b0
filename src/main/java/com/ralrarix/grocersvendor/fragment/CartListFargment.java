/*
 * Shows the user's cart for the current vendor, keeps its totals in step with the server, and
 * decides whether the user may move on to checkout. Each user action goes through the injected
 * presenter, and the server's answer comes back through one of the show* callbacks. Those
 * callbacks redraw the total labels from the response rather than from local arithmetic. The row
 * list mproductList is shared by the adapter, the quantity handlers and the checkout bundle.
 * isLoading, clickItemPosition and viewCartTemp carry one pending quantity or favourite request
 * from the tap to its response. onCreate must run first so that activity is set and the presenter
 * is injected before initComponenet starts the first fetch.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.ChangeMobileActivity;
import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.ViewCartListAdapter;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderMainModel;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.viewcart.ViewCart;
import com.ralrarix.grocersvendor.models.viewcart.ViewCartList;
import com.ralrarix.grocersvendor.models.viewcart.ViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.mvp.viewcart.DaggerViewCartScreenComponent;
import com.ralrarix.grocersvendor.mvp.viewcart.ViewCartScreenContract;
import com.ralrarix.grocersvendor.mvp.viewcart.ViewCartScreenModule;
import com.ralrarix.grocersvendor.mvp.viewcart.ViewCartScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the adapter's listener for row taps, so quantity,
 * favourite and delete taps land in the methods below and each network result returns through a
 * show* method.
 */
public class CartListFargment extends BaseFragment implements ViewCartScreenContract.View, ViewCartListAdapter.IncreaseViewCartValueItemClickListener, View.OnClickListener, ViewCartListAdapter.DeleteItemClickListner {

    /**
     * Filled by the Dagger component built in setUpDagger, and null until onCreate has run.
     */
    @Inject
    ViewCartScreenPresenter mainPresenter;

    /**
     * Built in initComponenet with the pattern 00.00, so amounts get at least two integer digits
     * and exactly two decimals: 5 prints as 05.00 and 123.456 as 123.46.
     */
    private DecimalFormat twoDecimal;
    /**
     * The same list instance goes to the adapter and to the checkout bundle; it is cleared and
     * refilled in place and never reassigned.
     */
    private final ArrayList<ViewCart> mproductList = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private TextView txtCountItems, tvClear, tvProductDiscount, tvCartDiscount, tvActualPrice, tvTax, tvTotalAmountBeforeTax, txtCountItemsPrice, tvContinueShopping;
    private RelativeLayout slidingLinearLayout, rlEmpty, rl_cart_discount;
    private LinearLayout frmProductDetail, llMain, llShowMain;
    private ViewCartListAdapter mProductListAdapter;
    private ImageView ivShowProdutctDetail;
    private RelativeLayout rlChcekOut;
    private TextView tvChcekout;
    private ProgressBar progressBar, loadMoreProgress;
    private View rootView;
    /**
     * cureency prefixes every amount shown. orderType starts at 0, the delivery choice, and
     * changes only in the order-type dialog. The vendor setting strings stay empty until the
     * address call answers.
     */
    private String cureency, varientId, orderType = "0", selfPickup = "", publishKey = "", paymentMethod = "", isOnlinePayment = "", isCod = "",
            isShowDeliveryDateTime = "", userId, isFavourite = "0", vendorId;
    /**
     * Row whose quantity or favourite request is in flight; showAddToCartReponse reads its
     * quantity back when the server refuses an increase.
     */
    private ViewCart viewCartTemp;
    /**
     * Minimum cart total for checkout; it stays 0 when the preference is missing or not an
     * integer.
     */
    private int minimumValue;
    /**
     * Page offset sent with every cart fetch; it is reset to 0 when the fragment is shown again
     * and after the cart is cleared.
     */
    private int offset = 0;
    private AppCompatActivity activity;
    /**
     * Adapter position of the pending quantity change, or -1 when none is pending.
     */
    private int clickItemPosition = -1;
    /**
     * True while the price breakdown panel is expanded.
     */
    private boolean visible = true;
    /**
     * isLoading blocks a second increase, decrease or favourite tap until the current request
     * answers or fails.
     */
    private boolean loading = false, isLoading = false;
    private boolean isOutOfStock = false, isQtyNotAvilable = false, isCall = false;
    private String mobileVerify;
    private double totalAmount = 0.0, discountAmount = 0.0;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds. The product row tap,
     * setOnItemClick and openCheckoutScreen all share it.
     */
    private long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity must be set before setUpDagger, which reads its application context, and before
        // initToolbar, which casts it.
        activity = GrocersApp.getmInstance().getActivity();
        Utils.curFragment = this;
        initToolbar();
        setHasOptionsMenu(false);
        // Injection happens here rather than in onCreateView, so mainPresenter already exists when
        // initComponenet fetches the cart.
        setUpDagger();
    }

    private void setUpDagger() {
        // Wires the app-wide network component and a module bound to this view; inject then fills
        // mainPresenter.
        DaggerViewCartScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .viewCartScreenModule(new ViewCartScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before initComponenet, which looks up every child view on it.
        rootView = inflater.inflate(R.layout.fragment_view_cart_new, container, false);
        initToolbar();
        initComponenet();
        return rootView;
    }

    /**
     * Sets the toolbar title to the cart string and passes the negation of
     * Constans.IS_HOME_MY_CART. The cast requires activity to be a MainActivity.
     */
    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.str_cart), !Constans.IS_HOME_MY_CART);
    }

    private void initComponenet() {
        // US symbols keep the total that openCheckoutScreen reads back a plain number in every
        // language.
        twoDecimal = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US));
        // If the stored minimum is missing or not an integer, parseInt throws and the trace is
        // printed. minimumValue then stays 0, so any total passes the checkout check.
        try {
            minimumValue = Integer.parseInt(Preferences.readString(getActivity(), "MINIMUM_CART_VALUE", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cureency = Preferences.readString(activity, "CURRENCY", "");
        mobileVerify = Preferences.readString(activity, "MOBILE_VERIFY", "");
        userId = Preferences.readString(activity, "USER_ID", "");
        rlChcekOut = (RelativeLayout) rootView.findViewById(R.id.rl_checkout);
        rl_cart_discount = (RelativeLayout) rootView.findViewById(R.id.rl_cart_discount);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.frg_view_cart_rv_product_list);
        txtCountItems = (TextView) rootView.findViewById(R.id.frg_view_cart_txt_count_Item);
        txtCountItemsPrice = (TextView) rootView.findViewById(R.id.frg_view_cart_txt_count_Itemprice);
        tvProductDiscount = (TextView) rootView.findViewById(R.id.frg_view_cart_tv_product_discount);
        tvCartDiscount = (TextView) rootView.findViewById(R.id.frg_view_cart_tv_cart_discount);
        tvActualPrice = (TextView) rootView.findViewById(R.id.frg_view_cart_tv_actual_price);
        tvChcekout = (TextView) rootView.findViewById(R.id.tvCheckout);
        slidingLinearLayout = (RelativeLayout) rootView.findViewById(R.id.frg_view_cart_list_layout);
        loadMoreProgress = (ProgressBar) rootView.findViewById(R.id.progressLoder);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        tvClear = (TextView) rootView.findViewById(R.id.tvClear);
        llMain = (LinearLayout) rootView.findViewById(R.id.fragment_view_cart_new_llMainLayout);
        rlEmpty = (RelativeLayout) rootView.findViewById(R.id.fragment_view_cart_new_tvCartEmpty);
        frmProductDetail = (LinearLayout) rootView.findViewById(R.id.fragmet_view_cart_frm_cart_deatil);
        ivShowProdutctDetail = (ImageView) rootView.findViewById(R.id.fragment_view_cart_iv_show_detail);
        llShowMain = (LinearLayout) rootView.findViewById(R.id.ll_total_cart);
        tvContinueShopping = (TextView) rootView.findViewById(R.id.fragment_view_cart_new_tvContinueShopping);
        tvTotalAmountBeforeTax = (TextView) rootView.findViewById(R.id.tvTotalAmountBeforeTax);
        tvTax = (TextView) rootView.findViewById(R.id.tvTax);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        ivShowProdutctDetail.setOnClickListener(this);
        llShowMain.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvChcekout.setOnClickListener(this);
        tvContinueShopping.setOnClickListener(this);
        // Clearing before the first fetch keeps rows from an earlier view out of the new adapter.
        mproductList.clear();
        getCartList(offset, false);
        // Vendor settings such as selfPickup load only for a logged-in user, and the checkout tap
        // requires login anyway.
        if (Preferences.readBoolean(activity, "IS_LOGIN", false)) {
            getDeliverAddressList();
        }
    }

    /**
     * Requests the vendor's delivery settings; the answer arrives in
     * showAddressListWithOrderListReponse and a failure in showAddressError.
     */
    private void getDeliverAddressList() {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            mainPresenter.getAddressWithOrderList(userId, Preferences.readString(activity, "DEVICE_ID", ""));
        }
    }

    /**
     * Asks the presenter for one page of the cart; the result arrives in showViewCartReponse or
     * showViewCartError. Every call in this class passes isLoadmore false, so the full-screen
     * spinner is shown.
     */
    private void getCartList(final int offset, boolean isLoadmore) {
        // When offline, the empty view is shown at once instead of waiting for a response.
        if (!InternetConnection.checkConnection(activity)) {
            Utils.snackbar(slidingLinearLayout, "" + getString(R.string.check_connection), true, activity);
            emptyVIew();
        } else {
            progressBar.setVisibility(isLoadmore ? View.GONE : View.VISIBLE);
            // Reads USER_ID from preferences at call time rather than the userId field cached in
            // initComponenet.
            mainPresenter.getViewCartListUserIDWise(Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""), String.valueOf(offset), Constans.VENDOR_ID);
        }
    }

    /**
     * Hides the spinner and the cart content and shows the empty-cart layout.
     */
    private void emptyVIew() {
        progressBar.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);
    }

    @Override
    public void showViewCartReponse(ViewCartResponse responseBase) {
        // Both spinners are hidden first, so they clear even when parsing below throws into the
        // outer catch.
        progressBar.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
        try {
            loading = false;
            // A null response or a null or empty data list shows the empty view and marks products
            // for refresh. A non-success code also shows the empty view.
            if (responseBase != null && responseBase.getResponsedata().getData() != null && !responseBase.getResponsedata().getData().isEmpty()) {
                // success arrives as a string and is parsed here. A non-numeric value throws into
                // the outer catch, which leaves every view unchanged except the hidden spinners.
                if (Integer.parseInt(responseBase.getResponsedata().getSuccess()) == Constans.SUCCESS_RESPONSE_CODE) {
                    llMain.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    rlChcekOut.setVisibility(View.VISIBLE);
                    // The branch id of the first row becomes vendorId, which later goes into
                    // favourite requests and the checkout bundle. The same id is also stored in
                    // Constans.BRANCH_ID.
                    vendorId = responseBase.getResponsedata().getData().get(0).getbranch_id();
                    Constans.BRANCH_ID = responseBase.getResponsedata().getData().get(0).getbranch_id();
                    totalAmount = 0.0;
                    discountAmount = 0.0;
                    mproductList.clear();
                    mproductList.addAll(responseBase.getResponsedata().getData());

                    // Sums actual price times quantity and discount price times quantity over all
                    // rows. For example, quantity 2 at actual 50 and discount 5 adds 100 and 10. A
                    // row that fails to parse stops the loop and keeps the partial sums.
                    try {
                        for (ViewCart viewCart : mproductList) {
                            int quanty = Integer.parseInt(viewCart.getQuantity());
                            discountAmount = discountAmount + (Double.parseDouble(viewCart.getProductDiscountPrice()) * quanty);
                            totalAmount = (totalAmount + (Double.parseDouble(viewCart.getProductActualPrice()) * quanty));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the list is filled, so the alert appears over the loaded cart.
                    checkQty(responseBase.getResponsedata());

                    // A new adapter is built on every successful load, so its listeners are
                    // attached again each time.
                    mProductListAdapter = new ViewCartListAdapter(CartListFargment.this, activity, mproductList, this, this);
                    mProductListAdapter.setOnIncreaseValueItemClickListener(this);
                    recyclerView.setAdapter(mProductListAdapter);
                    mProductListAdapter.SetOnItemClickListener(new ViewCartListAdapter.OnItemClickListener() {
                        @Override
                        public void onMainItemClick(View view, ViewCart productDetails, int position) {

                            // Drops a tap within 1000 ms of the last accepted one. Taps at 5000
                            // and 5600 ms open one details screen; a third tap at 6100 ms opens
                            // another.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            if (!InternetConnection.checkConnection(activity)) {
                                Utility.showSettingsAlert(activity);
                            } else {
                                // The chosen variant id is stored in preferences before the
                                // details screen is opened.
                                Preferences.writeString(activity, "SELECTED_VARIANT_ID", productDetails.getProduct_weight_id());
                                ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.bdl_id), productDetails.getProductId());
                                bundle.putString(getString(R.string.bdl_categoryId), "");
                                bundle.putString(getString(R.string.bdl_vendorId), productDetails.getbranch_id());
                                bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
                                pdfn.setArguments(bundle);
                                Utils.addNextFragment(activity, pdfn, CartListFargment.this, false);
                            }
                        }
                    });
                    mProductListAdapter.setViewCartList(mproductList);
                    loadMoreProgress.setVisibility(View.GONE);
                    // Each server total is parsed as a double and formatted with twoDecimal. A
                    // non-numeric total throws into the outer catch and leaves the labels after it
                    // unset.
                    tvProductDiscount.setText("-" + cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getDiscount_price_total())));
                    rl_cart_discount.setVisibility(View.GONE);
                    // The cart discount row appears only when the actual total is strictly above
                    // 1999: 1999.00 hides it and 1999.01 shows it.
                    if (Double.parseDouble(responseBase.getResponsedata().getActual_price_total()) > 1999) {
                        rl_cart_discount.setVisibility(View.VISIBLE);
                        tvCartDiscount.setText("-" + cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getShopping_based_discount())));
                    }
                    tvActualPrice.setText(cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getActual_price_total())));
                    txtCountItems.setText(responseBase.getResponsedata().getCount());
                    // The trailing space appended before parsing does no harm, because
                    // Double.parseDouble trims leading and trailing whitespace.
                    txtCountItemsPrice.setText(cureency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getTotalPrice() + " ")));
                    tvTotalAmountBeforeTax.setText(cureency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getAmountWithoutGst() + " ")));
                    tvTax.setText(cureency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getTotalGstAmount() + " ")));
                    // Count and total price are persisted under these keys after each successful
                    // load.
                    Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
                    Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY_PRICE", responseBase.getResponsedata().getTotalPrice());
                } else {
                    emptyVIew();
                    // The stored count is zeroed only when the adapter holds no rows, so a failed
                    // reload does not wipe the count for rows the adapter still has.
                    if (mProductListAdapter == null || mProductListAdapter.getsetViewCartList().size() == 0) {
                        Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", "0");
                    }
                }
            } else {
                emptyVIew();
                Constans.IS_PRODUCT_REFRESS = true;
                if (mProductListAdapter == null || mProductListAdapter.getsetViewCartList().size() == 0) {
                    Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the keep-or-clear dialog when the server sets show_qty_alert on the list response.
     */
    private void checkQty(ViewCartList viewCartList) {
        if (viewCartList.isShow_qty_alert()) {
            openQtyDialog();
        }
    }

    /**
     * Toggles the favourite flag: a current isFavourite of 0 sends 1, and any other value sends 0.
     * The result arrives in showFavUnfavResponse.
     */
    private void callFavUnfav(String id) {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);

            if (isFavourite.equals("0")) {
                mainPresenter.getFavUnfavResponse(userId, id, "1", vendorId);
            } else {
                mainPresenter.getFavUnfavResponse(userId, id, "0", vendorId);

            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. OK only closes it; clear cart sends
     * the clear request, whose answer comes to showClearCart.
     */
    private void openQtyDialog() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.do_u_want_to_proceed)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok_new), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton(getResources().getString(R.string.clear_cart), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                mainPresenter.addClearCart(userId, Preferences.readString(activity, "DEVICE_ID", ""));
            }
        }).show();
    }

    /**
     * Copies the vendor's checkout settings out of the nested response. selfPickup decides whether
     * the checkout tap goes straight to checkout or through the order-type dialog, and the other
     * values go into the checkout bundle. Until this arrives, selfPickup is empty and a checkout
     * tap matches neither branch.
     */
    @Override
    public void showAddressListWithOrderListReponse(ConfirmOrderMainModel addressWithOrderList) {
        selfPickup = addressWithOrderList.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getSelfPickUp();
        publishKey = addressWithOrderList.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getPublish_key();
        paymentMethod = addressWithOrderList.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getPaymentMethod();
        isOnlinePayment = addressWithOrderList.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getIsOnlinePayment();
        isCod = addressWithOrderList.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getIsCOD();
        isShowDeliveryDateTime = addressWithOrderList.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getIsShowDeliveryDateTime();
    }

    /**
     * Clears isLoading on any answer, but reloads the cart only on success, so the favourite icon
     * follows the server.
     */
    @Override
    public void showFavUnfavResponse(FavUnfavResponse response) {
        progressBar.setVisibility(View.GONE);
        isLoading = false;
        if (response.getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            getCartList(offset, false);
            mProductListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When the fragment becomes visible again, the toolbar and the current-fragment reference are
     * reset. The cart is then reloaded from offset 0, so the list reflects the server rather than
     * the rows shown before hiding.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment = this;
            mproductList.clear();
            offset = 0;
            getCartList(offset, false);
            Constans.IS_DELETE_ITEM = false;
        }
    }

    /**
     * Only hides the spinner; the vendor settings keep their previous values.
     */
    @Override
    public void showAddressError(String msg) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Only updates the shared tap timer. A call within 1000 ms of the last accepted tap returns
     * without updating it.
     */
    public void setOnItemClick(ViewCart productDetails) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_view_cart_new_tvContinueShopping:
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.ll_total_cart:
                // When visible is true the panel is open, so a tap collapses it and turns the
                // arrow back to 0 degrees. The next tap opens the panel and turns the arrow to
                // 180.
                if (visible) {
                    ivShowProdutctDetail.animate().rotation(0);
                    visible = false;
                } else {
                    ivShowProdutctDetail.animate().rotation(180);
                    visible = true;
                }
                hideShowProductDetail(visible);
                break;
            case R.id.tvCheckout:
                // Re-read on each tap, so a verification stored after the fragment loaded is seen.
                mobileVerify = Preferences.readString(activity, "MOBILE_VERIFY", "");
                if (Preferences.readBoolean(activity, "IS_LOGIN", false)) {
                    // Any row with an available quantity of 0 blocks checkout. The flag is reset
                    // after the toast so the next tap checks again.
                    for (int i = 0; i < mproductList.size(); i++) {
                        if (mproductList.get(i).getAvail_quantity().equalsIgnoreCase("0")) {
                            isOutOfStock = true;
                        }
                    }
                    if (isOutOfStock) {
                        Toast.makeText(activity, R.string.pls_rev_itm, Toast.LENGTH_SHORT).show();
                        isOutOfStock = false;
                    } else {
                        // Checked only when nothing is out of stock: a row whose quantity is 0
                        // asks the user to update the cart, and the flag is reset the same way.
                        for (int i = 0; i < mproductList.size(); i++) {
                            if (mproductList.get(i).getQuantity().equalsIgnoreCase("0")) {
                                isQtyNotAvilable = true;
                            }
                        }
                        if (isQtyNotAvilable) {
                            Toast.makeText(activity, R.string.pls_update_cart, Toast.LENGTH_SHORT).show();
                            isQtyNotAvilable = false;
                        } else if (mobileVerify.equals("1")) {
                            if (selfPickup.equals("0")) {
                                openCheckoutScreen();
                            } else if (selfPickup.equals("1")) {
                                openDialog();

                            }
                        } else {
                            startActivity(new Intent(activity, ChangeMobileActivity.class));
                        }
                    }
                } else {
                    openLoginDialog();
                }
                break;
            case R.id.tvClear:
                if (!InternetConnection.checkConnection(activity)) {
                    Utility.showSettingsAlert(activity);
                } else {
                    onClerCartDialog();
                }
                break;
        }
    }

    /**
     * Checks the conditions for checkout and opens CheckoutFragment. Both the direct checkout tap
     * and the OK button of the order-type dialog call it.
     */
    private void openCheckoutScreen() {
        // Uses the same tap timer as the product row tap, so a checkout within 1000 ms of opening
        // a product is dropped.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            // Recovers the number from the displayed total: with currency Rs, the label Rs 05.00
            // becomes 05.00 and parses to 5.0.
            String price = txtCountItemsPrice.getText().toString().replace(cureency, "").trim();
            // .00 is appended only when there is no dot, so 5 becomes 5.00 before parsing.
            if (!price.contains(".")) {
                price = price + ".00";
            }
            Log.d("total Price", "" + price);
            float totalPrice = Float.parseFloat(price);
            CheckoutFragment checkoutFragment = new CheckoutFragment();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_vendorId), vendorId);
            // The live product list is passed as the order lines.
            bundle.putParcelableArrayList(getString(R.string.bdl_orderlist), mproductList);
            // The total is passed as the label text with the currency included, not as the parsed
            // number.
            bundle.putString(getString(R.string.bdl_totoal_amount), "" + txtCountItemsPrice.getText().toString());
            bundle.putString(getString(R.string.bdl_order_type), orderType);
            bundle.putString(getString(R.string.bdl_publish_key), publishKey);
            bundle.putString(getString(R.string.bdl_payment_method), paymentMethod);
            bundle.putString(getString(R.string.bdl_self_pickup), selfPickup);
            bundle.putString(getString(R.string.bdl_online_payment), isOnlinePayment);
            bundle.putString(getString(R.string.bdl_cod), isCod);
            bundle.putString(getString(R.string.bdl_isshowadd), isShowDeliveryDateTime);
            checkoutFragment.setArguments(bundle);
            // Checks run in order: stored user id, then a non-empty list, then the minimum. An
            // empty user id blanks IS_SKIPED and USER_ID and opens login.
            if (!Preferences.readString(activity, "USER_ID", "").equals("")) {
                if (mproductList.size() > 0) {
                    // Compares against minimumValue. With a minimum of 10, a total of 5.0 shows
                    // the minimum-value toast naming the currency and 10, while 10.0 proceeds to
                    // checkout.
                    if ((totalPrice >= minimumValue)) {
                        Utils.addNextFragment(activity, checkoutFragment, this, true);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.mimiunval) + " " + cureency + " " + minimumValue, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, R.string.checkout_validation, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
                Preferences.writeString(activity, "IS_SKIPED", "");
                Preferences.writeString(activity, "USER_ID", "");
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }


    /**
     * Lets the user pick delivery, which sets orderType to 0, or self pickup, which sets 1, before
     * checkout. If neither radio is checked on OK, orderType keeps its previous value.
     */
    public void openDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_order_type);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final RadioButton rbDelivery = (RadioButton) dialog.findViewById(R.id.rbDelivery);
        final RadioButton rbSelfPickup = (RadioButton) dialog.findViewById(R.id.rbSelfPickup);
        final TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        final TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        final RelativeLayout rlDelivery = dialog.findViewById(R.id.rlDelivery);
        final RelativeLayout rlSelfPickup = dialog.findViewById(R.id.rlSelfPickup);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rbDelivery.isChecked()) {
                    orderType = "0";
                } else if (rbSelfPickup.isChecked()) {
                    orderType = "1";
                }
                openCheckoutScreen();
            }
        });

        // Tapping either row selects its radio and clears the other.
        rlDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbSelfPickup.setChecked(false);
                rbDelivery.setChecked(true);
            }
        });

        rlSelfPickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbSelfPickup.setChecked(true);
                rbDelivery.setChecked(false);
            }
        });

        // Each radio clears the other when it becomes checked, which keeps the two choices
        // exclusive.
        rbDelivery.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbSelfPickup.setChecked(!isChecked);
                }
            }
        });

        rbSelfPickup.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbDelivery.setChecked(!isChecked);
                }
            }
        });
        dialog.show();
        // Sizes the dialog window to full width and content height once it is showing.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * OK starts LoginActivity with the NEW_TASK and CLEAR_TOP flags and finishes the host
     * activity; Cancel only closes the dialog.
     */
    public void openLoginDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setTitle(R.string.app_name);
        builder1.setMessage(R.string.pls_login_to_continue);
        builder1.setCancelable(true);
        builder1.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                activity.finish();
                dialog.dismiss();
            }
        });

        builder1.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });


        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Asks for confirmation before clearing. Yes shows the spinner and sends the clear request,
     * which is answered in showClearCart.
     */
    public void onClerCartDialog() {
        new AlertDialog.Builder(activity)
                .setMessage(getString(R.string.confirm_clercart))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        progressBar.setVisibility(View.VISIBLE);
                        mainPresenter.addClearCart(userId, Preferences.readString(activity, "DEVICE_ID", ""));
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void hideShowProductDetail(boolean b) {
        if (b) {
            frmProductDetail.setVisibility(View.VISIBLE);
        } else {
            frmProductDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the delete for one row without taking the isLoading guard, and sets the refresh flag
     * even when offline. The list is not changed here; the reload after showDeleteViewCartReponse
     * takes the row away.
     */
    @Override
    public void onDeleteItem(View v, ViewCart mViewCart, int pos) {
        Constans.IS_PRODUCT_REFRESS = true;
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            mainPresenter.deleteViewCartItemUserIDWise(mViewCart.getWeightId(), mViewCart.getProductId(), Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""), mViewCart.getProduct_weight_id(), mViewCart.getbranch_id());
            mProductListAdapter.notifiyData(mproductList);
        }
    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * Handles the answer for both ways of clearing the cart. The list and every total label are
     * reset only when the success value equals the integer 1; otherwise only the spinner and
     * isLoading are cleared.
     */
    @Override
    public void showClearCart(DeleteItemResponse responseBase) {
        isLoading = false;
        Constans.IS_PRODUCT_REFRESS = true;
        progressBar.setVisibility(View.GONE);
        if (responseBase.getResponsedata().getSuccess().equals(1)) {
            offset = 0;
            mproductList.clear();
            mProductListAdapter.notifyDataSetChanged();
            txtCountItemsPrice.setText("0.0");
            tvActualPrice.setText("0.0");
            tvTotalAmountBeforeTax.setText("0.0");
            tvTax.setText("0.0");
            txtCountItems.setText("0");
            llMain.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", "0");
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY_PRICE", "0.0");
        }
    }

    /**
     * Sends the quantity plus one and shows it at once: a row at 3 sends 4 and displays 4. The
     * server's updated quantity then replaces it in showAddToCartReponse.
     */
    @Override
    public void onIncrease(View v, ViewCart mViewCart, int pos) {
        if (!isLoading) {
            isLoading = true;
            viewCartTemp = mViewCart;
            Constans.IS_PRODUCT_REFRESS = true;
            if (!InternetConnection.checkConnection(activity)) {
                Utils.snackbar(slidingLinearLayout, "" + getString(R.string.check_connection), true, activity);
                isLoading = false;
            } else {
                clickItemPosition = pos;
                int quantity = Integer.parseInt(mViewCart.getQuantity());
                quantity++;
                mainPresenter.addToCartUserWise(String.valueOf(quantity), Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""), viewCartTemp.getProduct_weight_id(), viewCartTemp.getbranch_id(), Constans.VENDOR_ID);
                mproductList.get(clickItemPosition).setQuantity("" + quantity);
            }
        }
    }

    /**
     * A quantity of 1 becomes 0 and is sent as a delete, which reloads the list on success. A
     * quantity of 3 sends 2 and shows 2 at once. A row already at 0 sends nothing and releases
     * isLoading.
     */
    @Override
    public void onDecrease(View v, ViewCart mViewCart, int pos) {
        if (!isLoading) {
            isLoading = true;
            viewCartTemp = mViewCart;
            Constans.IS_PRODUCT_REFRESS = true;
            if (!InternetConnection.checkConnection(activity)) {
                Utils.snackbar(slidingLinearLayout, "" + getString(R.string.check_connection), true, activity);
                isLoading = false;
            } else {
                if (Integer.parseInt(mViewCart.getQuantity()) >= 1) {
                    clickItemPosition = pos;
                    int quantity = Integer.parseInt(mViewCart.getQuantity());
                    quantity--;
                    if (quantity == 0) {
                        mainPresenter.deleteViewCartItemUserIDWise(mViewCart.getWeightId(), mViewCart.getProductId(), Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""), mViewCart.getProduct_weight_id(), mViewCart.getbranch_id());
                        mProductListAdapter.notifiyData(mproductList);

                    } else {
                        mainPresenter.addToCartUserWise(String.valueOf(quantity), Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""), viewCartTemp.getProduct_weight_id(), viewCartTemp.getbranch_id(), Constans.VENDOR_ID);
                        mproductList.get(pos).setQuantity("" + quantity);
                        mProductListAdapter.notifiyData(mproductList);
                    }
                } else {
                    isLoading = false;
                }
            }
        }
    }

    /**
     * Records the row's current favourite flag so that callFavUnfav can invert it. isLoading stays
     * set until showFavUnfavResponse arrives.
     */
    @Override
    public void onFavUnfav(View v, ViewCart mViewCart, int pos) {
        if (!isLoading) {
            Log.d("checkkk", "inc");
            isLoading = true;
            viewCartTemp = mViewCart;
            Constans.IS_PRODUCT_REFRESS = true;
            if (!InternetConnection.checkConnection(activity)) {
                Utils.snackbar(slidingLinearLayout, "" + getString(R.string.check_connection), true, activity);
                isLoading = false;
            } else {
                clickItemPosition = pos;
                isFavourite = mViewCart.getIs_favourite();
                callFavUnfav(viewCartTemp.getProduct_weight_id());
            }
        }
    }

    /**
     * On success, the pending row's quantity is overwritten with the server's value and
     * clickItemPosition is cleared. Every total is then redrawn from the response.
     */
    @Override
    public void showAddToCartReponse(AddViewCartResponse responseBase) {
        isLoading = false;
        // getSuccess is compared as an int here, unlike the parsed string in showViewCartReponse.
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {

            if (clickItemPosition >= 0) {
                mproductList.get(clickItemPosition).setQuantity(responseBase.getResponsedata().getUpdated_quantity());
                mProductListAdapter.notifiyData(mproductList);
                clickItemPosition = -1;
            }
            txtCountItems.setText(responseBase.getResponsedata().getCount());
            txtCountItemsPrice.setText(cureency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getTotalPrice())));

            tvProductDiscount.setText("-" + cureency + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getDiscount_price_total())));
            rl_cart_discount.setVisibility(View.GONE);
            if (Double.parseDouble(responseBase.getResponsedata().getActual_price_total()) > 1999) {
                rl_cart_discount.setVisibility(View.VISIBLE);
                tvCartDiscount.setText("-" + cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getShopping_based_discount())));
            }
            tvActualPrice.setText(cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getActual_price_total())));
            tvTotalAmountBeforeTax.setText(cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getAmountWithoutGst())));
            tvTax.setText(cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getTotalGstAmount())));
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY_PRICE", responseBase.getResponsedata().getTotalPrice());

        } else if (responseBase.getResponsedata().getSuccess() == 6) {
            int n = Integer.parseInt(viewCartTemp.getQuantity());
            n--;
            mproductList.get(clickItemPosition).setQuantity("" + n);
            Toast.makeText(activity, "" + responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the empty view on any load failure.
     */
    @Override
    public void showViewCartError(String errorMsg) {
        progressBar.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
        emptyVIew();
    }

    /**
     * Releases isLoading so the user can tap again, and shows the error text as a toast.
     */
    @Override
    public void showAddToCartError(String errorMsg) {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Redraws the totals from the delete response, then refetches the cart at the current offset.
     * The deleted row leaves the list through showViewCartReponse.
     */
    @Override
    public void showDeleteViewCartReponse(DeleteViewCartResponse responseBase) {
        isLoading = false;
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            txtCountItems.setText(responseBase.getResponsedata().getCount());
            txtCountItemsPrice.setText(cureency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getTotalPrice())));
            tvProductDiscount.setText("-" + cureency + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getDiscount_price_total())));
            rl_cart_discount.setVisibility(View.GONE);
            if (Double.parseDouble(responseBase.getResponsedata().getActual_price_total()) > 1999) {
                rl_cart_discount.setVisibility(View.VISIBLE);
                tvCartDiscount.setText("-" + cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getDiscount_price_total())));
            }
            tvActualPrice.setText(cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getActual_price_total())));
            tvTotalAmountBeforeTax.setText(cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getAmountWithoutGst())));
            tvTax.setText(cureency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getTotal_gst())));
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY_PRICE", responseBase.getResponsedata().getTotalPrice());
            // The delete paths above do not trim the local list, so this check sees the rows from
            // before the delete.
            if (mproductList != null && mproductList.size() == 0) {
                emptyVIew();
            }
            if (!InternetConnection.checkConnection(activity)) {
                Utils.snackbar(slidingLinearLayout, "" + getString(R.string.check_connection), true, activity);
                emptyVIew();
            } else {
                mainPresenter.getViewCartListUserIDWise(Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""), String.valueOf(offset), Constans.VENDOR_ID);
            }
        }
    }

    /**
     * Any delete-cart answer releases isLoading and shows the empty view, whatever the answer
     * contains.
     */
    @Override
    public void showDeleteCart(DeleteItemResponse responseBase) {
        isLoading = false;
        emptyVIew();
    }
}
