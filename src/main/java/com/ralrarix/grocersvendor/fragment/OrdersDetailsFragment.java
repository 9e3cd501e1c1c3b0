/*
 * Shows the details of one order picked elsewhere in the app and lets the user cancel it, track it
 * or open one of its products. onCreate reads the order JSON and its status from the fragment
 * arguments and has Dagger inject the presenter. onCreateView builds the views and asks the
 * presenter for the order's items, sending the stored user id, the order id and an offset. The
 * presenter answers through showMyOrderListReponse, showMyOrderListError or showCancelOrder. The
 * order status then decides which cancel and tracking controls are visible. The cancel, track and
 * item taps share one timestamp, so a second tap within a second is ignored.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.MyOrderDetailsAdapter;
import com.ralrarix.grocersvendor.models.CancelOrderResponse;
import com.ralrarix.grocersvendor.models.myorder.MyOrders;
import com.ralrarix.grocersvendor.models.myorderdetail.Datum;
import com.ralrarix.grocersvendor.models.myorderdetail.OrderDetailResponce;
import com.ralrarix.grocersvendor.mvp.myorderdetails.DaggerMyOrderDetailScreenComponent;
import com.ralrarix.grocersvendor.mvp.myorderdetails.MyOrderDetailScreenContract;
import com.ralrarix.grocersvendor.mvp.myorderdetails.MyOrderDetailScreenModule;
import com.ralrarix.grocersvendor.mvp.myorderdetails.MyOrderDetailScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view for the order details screen, as the click listener for the cancel
 * and track texts, and as the item listener for the product adapter.
 */
@SuppressWarnings("ALL")
public class OrdersDetailsFragment extends BaseFragment implements View.OnClickListener, MyOrderDetailScreenContract.View, MyOrderDetailsAdapter.OnItemClickListener {
    private AppCompatActivity activity;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private MyOrderDetailsAdapter mProductListAdapter;
    /**
     * Time in milliseconds compared against SystemClock.elapsedRealtime; onItemClick uses the
     * literal 1000 for the same purpose.
     */
    private static final int MAX_CLICK_INTERVAL = 1000;
    /**
     * Shared by onClick and onItemClick, so a tap on a product also blocks the track or cancel tap
     * for a second, and the reverse. Starting at 0 lets the first tap through, since
     * elapsedRealtime counts from boot.
     */
    private long mLastClickTime = 0;
    private TextView txtOrderNumber, txtOrderPlaceDate, txtAmount, tvTrackOrder, tvCartDiscountPrice, tvTotalAmountBeforeTax, tvTotalTaxAmount, tvActualPrice, tvDiscountPrice, tvQuntity, tvDeliveryCharges, tvCancelOrder
            , tvStoreName, tvVendorAddress, tvInstnaceDisocuntPrice, tvVerifyOtp;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout rlMain, llVerifyOtp;
    private ProgressBar progressLoder;
    /**
     * Items from every successful response are appended here; initView clears it, so a newly
     * created view starts empty.
     */
    List<Datum> mproductList = new ArrayList<>();
    private boolean loading = false;
    /**
     * Sent to the presenter as a string; while it is 0, a response with items builds a new adapter
     * and a failed response shows a toast.
     */
    private int offset = 0;
    private MyOrders selectedOrder;
    private String orderStatus;
    private String curency;
    private RelativeLayout llMain;
    private CardView cardViewCancelorder, cardCanclled;
    /**
     * Keeps the confirmation dialog from onOrderCancel so that showCancelOrder can dismiss it once
     * the cancel succeeds.
     */
    private DialogInterface dialog;
    private OrderDetailResponce orderDetailResponce;
    /**
     * The pattern "00.00" pads to two integer and two fraction digits, so 5.5 shows as "05.50" and
     * 123.456 as "123.46".
     */
    private DecimalFormat twoDecimal;

    @Inject
    MyOrderDetailScreenPresenter myOrderDetailScreenPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this fragment in the shared Utils.curFragment field; onHiddenChanged records it
        // again when the fragment is shown.
        Utils.curFragment = this;
        // This must run before setUpdagger, which takes the application context from this
        // activity.
        activity = GrocersApp.getmInstance().getActivity();
        setUpdagger();
        // selectedOrder must be set here, because onCreateView calls getOrderList, which reads its
        // order id.
        getData();
        // Without arguments orderStatus stays null, but setData compares it with the status
        // constants.
        if (getArguments() != null) {
            orderStatus = getArguments().getString(getString(R.string.bdl_orderStatus));
        }
    }

    /**
     * Builds the screen component from the application's network component and a module that wraps
     * this view, then injects the presenter field; the presenter stays null until this has run.
     */
    private void setUpdagger() {
        DaggerMyOrderDetailScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .myOrderDetailScreenModule(new MyOrderDetailScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_orders_details_fragment_new, container, false);
        initToolbar();
        // initView must come before getOrderList, because getOrderList shows the progress dialog
        // that initView creates.
        initView(view);
        getOrderList();
        return view;
    }

    /**
     * Without a connection it shows a settings alert and sends no request, so the list stays
     * empty. Otherwise the progress dialog stays up until the presenter calls back, and both
     * callbacks dismiss it. The user id comes from the preference "USER_ID", which defaults to an
     * empty string.
     */
    private void getOrderList() {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            progressDialog.show();
            myOrderDetailScreenPresenter.myOrderInputList(Preferences.readString(activity, "USER_ID", ""), selectedOrder.getOrderId()
                    , String.valueOf(offset));

        }
    }

    private void initView(View myOrderView) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.string_getting_json_title));
        mproductList.clear();
        twoDecimal = new DecimalFormat("00.00");
        curency = Preferences.readString(activity, "CURRENCY", "");
        cardViewCancelorder = myOrderView.findViewById(R.id.act_my_orders_details_cardView);
        cardCanclled = myOrderView.findViewById(R.id.cvCancelled);
        llMain = myOrderView.findViewById(R.id.act_my_orders_details_layout_new);
        rlMain = myOrderView.findViewById(R.id.rl_main);
        tvStoreName = myOrderView.findViewById(R.id.tvStoreName);
        tvVendorAddress = myOrderView.findViewById(R.id.tvAddress);
        rlMain = myOrderView.findViewById(R.id.rl_main);
        recyclerView = myOrderView.findViewById(R.id.act_my_orders_details_rv_product_list);
        progressLoder = myOrderView.findViewById(R.id.progressLoder);
        txtOrderNumber = myOrderView.findViewById(R.id.txt_order_number);
        txtOrderPlaceDate = myOrderView.findViewById(R.id.txt_order_place_date);
        tvActualPrice = myOrderView.findViewById(R.id.actualPrice);
        txtAmount = myOrderView.findViewById(R.id.txt_amount);
        tvDiscountPrice = myOrderView.findViewById(R.id.discountPrice);
        tvCartDiscountPrice = myOrderView.findViewById(R.id.cartDiscountPrice);
        tvInstnaceDisocuntPrice = myOrderView.findViewById(R.id.instanceDiscount);
        tvQuntity = myOrderView.findViewById(R.id.tvQuntity);
        tvDeliveryCharges = myOrderView.findViewById(R.id.deliveryCharges);
        tvCancelOrder = myOrderView.findViewById(R.id.act_my_orders_details_tvCancelOrder);
        tvTrackOrder = myOrderView.findViewById(R.id.act_my_orders_details_tvTrackOrder);
        tvTotalAmountBeforeTax = myOrderView.findViewById(R.id.tvTotalAmountBeforeTax);
        tvTotalTaxAmount = myOrderView.findViewById(R.id.tvTotalTax);
        llVerifyOtp = myOrderView.findViewById(R.id.llVerifyOtp);
        tvVerifyOtp = myOrderView.findViewById(R.id.tvVerifyOtp);
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        tvCancelOrder.setOnClickListener(this);
        tvTrackOrder.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fills the header and price summary, but only while selectedOrder is set. Visibility follows
     * the status. CANCELLED shows the cancelled card and hides the cancel card and the OTP row.
     * ONTHEWAY or DELIVERED hide the cancel text, and with self pickup "1" they also hide the
     * track text and the whole cancel card. PICKUP toggles only the track text, by the same
     * self-pickup test. Any other status hides tracking and shows the cancel text.
     */
    private void setData(OrderDetailResponce responseBase) {
        if (selectedOrder != null) {
            // The OTP row is shown first and hidden again only in the cancelled branch.
            llVerifyOtp.setVisibility(View.VISIBLE);
            tvVerifyOtp.setText(" " + responseBase.getResponsedata().getVerify_otp());
            if (orderStatus.equalsIgnoreCase(Constans.CANCELLED)) {
                cardViewCancelorder.setVisibility(View.GONE);
                cardCanclled.setVisibility(View.VISIBLE);
                llVerifyOtp.setVisibility(View.GONE);
            } else {
                cardViewCancelorder.setVisibility(View.VISIBLE);
                cardCanclled.setVisibility(View.GONE);
                if (orderStatus.equalsIgnoreCase(Constans.PICKUP)) {
                    if (responseBase.getResponsedata().getIsSelfPickup().equals("1")) {
                        tvTrackOrder.setVisibility(View.GONE);
                    } else
                        tvTrackOrder.setVisibility(View.VISIBLE);
                } else if (orderStatus.equalsIgnoreCase(Constans.ONTHEWAY)) {
                    if (responseBase.getResponsedata().getIsSelfPickup().equals("1")) {
                        tvTrackOrder.setVisibility(View.GONE);
                        cardViewCancelorder.setVisibility(View.GONE);
                    } else
                        tvTrackOrder.setVisibility(View.VISIBLE);
                    tvCancelOrder.setVisibility(View.GONE);
                } else if (orderStatus.equalsIgnoreCase(Constans.DELIVERED)) {
                    tvCancelOrder.setVisibility(View.GONE);
                    if (responseBase.getResponsedata().getIsSelfPickup().equals("1")) {
                        tvTrackOrder.setVisibility(View.GONE);
                        cardViewCancelorder.setVisibility(View.GONE);
                    } else
                        tvTrackOrder.setVisibility(View.VISIBLE);
                } else {
                    tvTrackOrder.setVisibility(View.GONE);
                    tvCancelOrder.setVisibility(View.VISIBLE);
                }
            }
            tvStoreName.setText(responseBase.getResponsedata().getStoreName());
            tvVendorAddress.setText(responseBase.getResponsedata().getVendorAddress());
            // Removes every occurrence of "Order", so "Order12" is shown as "12".
            txtOrderNumber.setText(selectedOrder.getOrderNo().replace("Order", ""));
            txtOrderPlaceDate.setText(selectedOrder.getDtAdded());
            // The "" + value concatenation turns the getter's value into text before parsing; text
            // that is not a number makes parseDouble throw NumberFormatException.
            tvActualPrice.setText(curency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getTotalPrice())));
            txtAmount.setText(curency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getActual_price_total())));
            tvDiscountPrice.setText("-" + curency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getDiscount_price_total())));
            tvCartDiscountPrice.setText("-" + curency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getShopping_based_discount())));
            // Unlike the other amounts, the instant discount is shown as received, without the
            // two-decimal format.
            tvInstnaceDisocuntPrice.setText("-" + curency + " " + responseBase.getResponsedata().getInstance_discount());
            tvTotalTaxAmount.setText(curency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getTotalGstAmount())));
            tvTotalAmountBeforeTax.setText(curency + " " + twoDecimal.format(Double.parseDouble("" + responseBase.getResponsedata().getAmountWithoutGst())));
            tvQuntity.setText(responseBase.getResponsedata().getCount());
            // Only the exact string "0" counts as free delivery; "0.00" goes to the else branch
            // and shows the currency followed by "00.00".
            if (responseBase.getResponsedata().getDelivery_charge().equals("0")) {
                tvDeliveryCharges.setText(activity.getString(R.string.free_new));
            } else
                tvDeliveryCharges.setText(curency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getDelivery_charge())));
        }
    }

    private void getData() {
        // Gson turns the JSON string stored under the selected-order key back into a MyOrders
        // object.
        selectedOrder = new Gson().fromJson(getArguments().getString(getString(R.string.bdl_selected_order_data)), MyOrders.class);
    }

    @Override
    public void onClick(View v) {
        // Drops any tap that comes less than MAX_CLICK_INTERVAL after the previous accepted tap.
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.act_my_orders_details_tvCancelOrder:
                onOrderCancel();
                break;

            case R.id.act_my_orders_details_tvTrackOrder:
                // Opens the tracking screen for this order and passes it the order id and order
                // number.
                PickUpFragment fragment = new PickUpFragment();
                Bundle bundle = new Bundle();
                bundle.putString(activity.getResources().getString(R.string.bdl_orderId), selectedOrder.getOrderId());
                bundle.putString(activity.getResources().getString(R.string.bdl_orderNo), selectedOrder.getOrderNo());
                fragment.setArguments(bundle);
                Utils.addNextFragment(activity, fragment, this, false);
                break;
        }
    }

    /**
     * Asks for confirmation first. "Yes" keeps the dialog interface, checks the connection and
     * asks the presenter to cancel, and the result comes back in showCancelOrder. "No" only closes
     * the dialog.
     */
    public void onOrderCancel() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.order_cancel)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        OrdersDetailsFragment.this.dialog = dialogInterface;
                        if (!InternetConnection.checkConnection(getActivity())) {
                            Utility.showSettingsAlert(getActivity());
                        } else {
                            progressDialog.show();
                            myOrderDetailScreenPresenter.doOrderCancel(selectedOrder.getOrderId());
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Resets the loading flag, closes the progress dialog and shows the main layout. The success
     * field is a string, parsed with Integer.parseInt before it is compared. A success with items
     * appends them to the list, builds the adapter when offset is 0, hands the list to the adapter
     * and fills the summary through setData. A success with no items only hides the loader. A
     * failure shows the server message only when offset is 0.
     */
    @Override
    public void showMyOrderListReponse(OrderDetailResponce responseBase) {
        loading = false;
        progressDialog.dismiss();
        llMain.setVisibility(View.VISIBLE);
        if (responseBase != null) {
            if (Integer.parseInt(responseBase.getResponsedata().getSuccess()) == Constans.SUCCESS_RESPONSE_CODE) {
                if (responseBase.getResponsedata().getData() != null && responseBase.getResponsedata().getData().size() > 0) {
                    orderDetailResponce = responseBase;
                    mproductList.addAll(responseBase.getResponsedata().getData());
                    rlMain.setVisibility(View.VISIBLE);
                    if (offset == 0) {
                        mProductListAdapter = new MyOrderDetailsAdapter(activity, mproductList);
                        mProductListAdapter.SetOnItemClickListener(this);
                        recyclerView.setAdapter(mProductListAdapter);
                    }
                    mProductListAdapter.setMyOrdersDetailsItemList(mproductList);
                    progressLoder.setVisibility(View.GONE);
                    setData(responseBase);
                } else {
                    progressLoder.setVisibility(View.GONE);
                }
            } else {
                if (offset == 0) {
                    Toast.makeText(activity, "" + responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
                }
                progressLoder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCancelOrder(CancelOrderResponse responseBase) {
        progressDialog.dismiss();
        if (responseBase.getResponsedata().getSuccess().intValue() == Constans.SUCCESS_RESPONSE_CODE) {
            Constans.ORDER_CANCEL = true;
            dialog.dismiss();
            Toast.makeText(activity, "" + responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void showMyOrderListError(String message) {
        progressDialog.dismiss();
        llMain.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment = this;
        }
    }

    /**
     * The local variable takes the field's value; the cast means the host activity has to be a
     * MainActivity, or a ClassCastException is thrown.
     */
    private void initToolbar() {
        AppCompatActivity activity;
        ((MainActivity) (activity = this.activity)).setUpToolbar(activity.getString(R.string.str_order_detail), true);
    }

    @Override
    public void onItemClick(View view, Datum productDetails, int position) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            Preferences.writeString(activity, "SELECTED_VARIANT_ID", productDetails.getProduct_varient_id());
            ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_id), productDetails.getProductId());
            bundle.putString(getString(R.string.bdl_categoryId), "");
            bundle.putString(getString(R.string.bdl_vendorId), productDetails.getVendorId());
            bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
            pdfn.setArguments(bundle);
            Utils.addNextFragment(activity, pdfn, this, false);
        }
    }
}
