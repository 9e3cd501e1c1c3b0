/*
 * Runs the checkout screen for a cart: it reads the order settings passed in its arguments, asks
 * the injected presenter for the cart together with the user's addresses, and fills the item list,
 * total and address card from the reply. Tapping place order checks stock and the minimum cart
 * value and then hands the same settings, the shown total and the chosen address to
 * PaymentFragment. Deletes go out through the presenter and come back through showDeleteItem,
 * which reads the index kept in pos. Address changes open child screens with request code 99, and
 * their results return through onActivityResult. Static flags in Constans and values in
 * Preferences carry state to and from those other screens.
 */
package com.ralrarix.grocersvendor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.ConfrimOrderListAdapter;
import com.ralrarix.grocersvendor.adapter.TimeSlotSelectionAdapter;
import com.ralrarix.grocersvendor.models.addressmodel.AddressDetails;
import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderAddressList;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderMainModel;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderViewCart;
import com.ralrarix.grocersvendor.models.timeslotsmodel.RecyclerDataModel;
import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlot;
import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlotResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.mvp.delivery.DaggerDeliveryScreenComponent;
import com.ralrarix.grocersvendor.mvp.delivery.DeliveryScreenContract;
import com.ralrarix.grocersvendor.mvp.delivery.DeliveryScreenModule;
import com.ralrarix.grocersvendor.mvp.delivery.DeliveryScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Serves as click listener for its own views, listener for time-slot picks and order-list row
 * taps, and the view side of the delivery presenter contract, so every presenter reply lands in
 * one of the show methods below.
 */
public class CheckoutFragment extends BaseFragment implements View.OnClickListener, TimeSlotSelectionAdapter.ItemClickListner, DeliveryScreenContract.View, ConfrimOrderListAdapter.OnItemClickListener {

    /**
     * Shared by onClick and onItemClick as a debounce stamp: a tap less than 1000 ms after the
     * last accepted tap is dropped. For example, with a tap accepted at 5000 ms, a tap at 5600 is
     * ignored (600 < 1000) and one at 6000 is taken.
     */
    private long mLastClickTime = 0;
    /**
     * Most of these come from the arguments and are passed on unchanged to PaymentFragment in
     * checkOut; orderType "1" selects the pickup branch everywhere, and any other value the
     * delivery branch. storeAddress is filled only for pickup.
     */
    private String userId = "", totalAmonut, vendorId, paymentMethod, selfPickup, orderType, isCod, isOnlinePayment, isShowDeliveryDateTime, storeAddress = "";
    /**
     * Latitude, longitude, address text and city are written by the 100005 result and read later
     * by the delayed runnable that opens AddAddressFragment.
     */
    private String mLongitude = "";
    private String mLatitude = "";
    private String mAddress = "";
    private String publishKey;
    private String city = "";
    /**
     * timeslotID starts at -1 and changes from the arguments or from a time-slot pick.
     * minimumValue is the lowest total for which onClick lets checkOut run.
     */
    private int timeslotID = -1, minimumValue;
    /**
     * cureency is the display prefix used in the total text; currencyPayment and storeTime come
     * from the vendor details in the cart reply and are forwarded to payment.
     */
    private String cureency, currencyPayment, storeTime;
    private TextView tvAddressText, tvChangeAddress, tvPlaceOrder, tvTotalAmount, tvAddAddress, tvAddressTitle;
    private AppCompatActivity activity;
    private RecyclerView rvOrder;
    private RelativeLayout rlEmpty, rlMainCheckout;
    private ImageView ivEditAddress;
    private ConfrimOrderListAdapter orderListAdapter;
    /**
     * Set while scanning the cart on place order and reset right after the warning toast, so the
     * next tap scans again from false.
     */
    private boolean isOutOfStock = false;
    private CardView cardview;
    @Inject
    DeliveryScreenPresenter mainPresenter;
    /**
     * The address used for delivery orders; it stays null until a cart reply holds an address with
     * status "1", a delivery-address reply arrives, or a picker returns one. checkOut refuses a
     * delivery order while it is null.
     */
    private ConfirmOrderAddressList mAddressDetails;
    /**
     * Kept the same length as confirmOrderViewCartArrayList but as a separate list, because a
     * successful delete removes index pos from both; checkOut sends its size as the quantity.
     */
    private ArrayList<ConfirmOrderViewCart> mproductList;
    private ProgressBar progressBar;
    private ArrayList<ConfirmOrderViewCart> confirmOrderViewCartArrayList = new ArrayList<>();
    /**
     * Index of the row whose delete request is in flight; showDeleteItem removes exactly this
     * index once the server confirms.
     */
    private int pos;
    /**
     * True between sending a delete and its reply or error, so a second delete tap cannot replace
     * pos before the first reply uses it.
     */
    private boolean isDeletePending = false;
    private DecimalFormat twoDecimal;
    private List<AddressDetails> lstAddressResponse;

    //time slot
    RecyclerDataModel recyclerDataModel = new RecyclerDataModel();
    /**
     * Holds at most one section: the shared recyclerDataModel, cleared and added again each time a
     * time-slot reply carries data.
     */
    private List<RecyclerDataModel> lstRecycle = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the presenter is injected and the arguments are read before
        // initView starts the first request.
        initComponents();
    }

    /**
     * The activity must be fetched before setUpDagger, which reads its application context.
     * initToolbar reads orderType, so it has to run after the arguments are read.
     */
    private void initComponents() {
        // The activity comes from the application singleton rather than getActivity, and
        // setUpDagger and every toast in this screen use it.
        activity = GrocersApp.getmInstance().getActivity();
        mproductList = new ArrayList<>();
        setUpDagger();
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            totalAmonut = getArguments().getString(getString(R.string.bdl_totoal_amount));
            // Replaces the empty list made above with the caller's list; if the argument is
            // missing this can become null until the cart reply assigns a fresh copy.
            mproductList = getArguments().getParcelableArrayList(getString(R.string.bdl_orderlist));
            vendorId = getArguments().getString(getString(R.string.bdl_vendorId));
            orderType = getArguments().getString(getString(R.string.bdl_order_type));
            publishKey = getArguments().getString(getString(R.string.bdl_publish_key));
            paymentMethod = getArguments().getString(getString(R.string.bdl_payment_method));
            selfPickup = getArguments().getString(getString(R.string.bdl_self_pickup));
            isOnlinePayment = getArguments().getString(getString(R.string.bdl_online_payment));
            isCod = getArguments().getString(getString(R.string.bdl_cod));
            isShowDeliveryDateTime = getArguments().getString(getString(R.string.bdl_isshowadd));


        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so any non-null arguments without
            // this key turn the -1 default into 0.
            timeslotID = bundle.getInt("SELECTED_TIMESLOT_ID");
        }
        initToolbar();
    }

    private void setUpDagger() {
        // Builds the delivery screen component on top of the application's network component and
        // injects mainPresenter into this fragment; no presenter call works until this has run.
        DaggerDeliveryScreenComponent.builder().netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .deliveryScreenModule(new DeliveryScreenModule(this)).build().inject(this);
    }

    private void initToolbar() {
        // Pickup orders ("1") show the store address title; every other value shows the delivery
        // address title.
        if (orderType.equals("1")) {
            ((MainActivity) activity).setUpToolbar(activity.getString(R.string.store_address), true);
        } else {
            ((MainActivity) activity).setUpToolbar(activity.getString(R.string.str_delivery_add), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_address_new, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Currency, user id and number format must be set before getDeliverAddressList, because
        // the response handler uses all three. The format's US symbols keep the total readable
        // by Float.parseFloat, here and on the payment screen, in every language.
        twoDecimal = new DecimalFormat(Constans.DECIMAL_FORMAT, DecimalFormatSymbols.getInstance(Locale.US));
        // Read on every view creation, so a change to these stored values takes effect when the
        // view is rebuilt.
        cureency = Preferences.readString(activity, "CURRENCY", "");
        userId = Preferences.readString(activity, "USER_ID", "");
        minimumValue = Integer.parseInt(Preferences.readString(getActivity(), "MINIMUM_CART_VALUE", ""));
        progressBar = view.findViewById(R.id.progressBar);
        ivEditAddress = view.findViewById(R.id.frg_delivery_address_img_edit_address);
        tvAddressTitle = view.findViewById(R.id.tvAddressTitle);
        tvAddressText = view.findViewById(R.id.frg_delivery_address_txt_selected_address);
        tvChangeAddress = view.findViewById(R.id.frg_delivery_tv_change_address);
        tvPlaceOrder = view.findViewById(R.id.frm_address_tvPlaceOrder);
        tvTotalAmount = view.findViewById(R.id.activity_address_tvamount);
        cardview = view.findViewById(R.id.cardview);
        rvOrder = view.findViewById(R.id.frg_delivery_rvList);
        rlMainCheckout = view.findViewById(R.id.rlMainCheckout);
        tvAddAddress = view.findViewById(R.id.btnAddAddress);
        rlEmpty = view.findViewById(R.id.fragment_view_cart_new_tvCartEmpty);
        ivEditAddress.setOnClickListener(this);
        tvPlaceOrder.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        //Time slot header shows the date two days from today
        SimpleDateFormat formatDateTime = new SimpleDateFormat("EEE, dd-MM-yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        String nextDate = formatDateTime.format(calendar.getTime());
        // Only the header is set here; the slot items are filled in later by showTimeSlotReponse
        // into this same model.
        recyclerDataModel.setHeaderTitle(nextDate);
        tvChangeAddress.setOnClickListener(this);
        getDeliverAddressList();
        // The adapter starts on the empty confirmOrderViewCartArrayList and is refilled through
        // addAlldata when the cart reply arrives.
        setupAdapter();
    }

    private void setupAdapter() {
        rvOrder.setLayoutManager(new LinearLayoutManager(activity));
        orderListAdapter = new ConfrimOrderListAdapter(activity, confirmOrderViewCartArrayList);
        orderListAdapter.setOnItemClickListener(this);
        rvOrder.setAdapter(orderListAdapter);
    }

    private void getDeliverAddressList() {
        // When offline, only the settings alert appears: no request is sent and the progress bar
        // keeps its current state.
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The reply comes back through the DeliveryScreenContract.View callbacks in this
            // class; the progress bar is hidden there.
            mainPresenter.getAddressWithOrderList(userId, Preferences.readString(activity, "DEVICE_ID", ""));
        }
    }

    /**
     * Hides the list and shows the empty-cart layout; the total text is left as it is.
     */
    private void emptyVIew() {
        progressBar.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        rvOrder.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time this screen becomes visible again after a child screen added on top of it
        // is removed. It restores the toolbar and registers itself in Utils.curFragment, then
        // reloads the cart and addresses so edits made on the child screen appear.
        if (!hidden) {
            setHasOptionsMenu(true);
            initToolbar();
            Utils.curFragment = this;
            if (Constans.IS_EDIT_ADDRESS) {
                getDeliverAddressList();
                // The flag is cleared here so the edit signal set by another screen is consumed
                // once.
                Constans.IS_EDIT_ADDRESS = false;
            }
            getDeliverAddressList();
        }
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            // The add button and the edit icon both lead to addAddress, which chooses between edit
            // and new mode from mAddressDetails.
            case R.id.btnAddAddress:
                addAddress();
                break;
            case R.id.frg_delivery_address_img_edit_address:
                addAddress();
                break;
            case R.id.frg_delivery_tv_change_address:
                if (!InternetConnection.checkConnection(activity)) {
                    Utility.showSettingsAlert(activity);
                } else {
                    // These static flags tell the next screens that the user is switching
                    // addresses rather than editing one.
                    Constans.iSChangeAddress = true;
                    Constans.iSEditAddress = false;
                    SelectAddressListFragment savedAddressListFragment = new SelectAddressListFragment();
                    // Request code 99 routes the chosen address back to the first branch of
                    // onActivityResult.
                    savedAddressListFragment.setTargetFragment(this, 99);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(getString(R.string.bdl_orderlist), mAddressDetails);
                    savedAddressListFragment.setArguments(bundle);
                    Utils.addNextFragment(activity, savedAddressListFragment, this, true);
                }
                break;
            case R.id.frm_address_tvPlaceOrder:
                if (!InternetConnection.checkConnection(activity)) {
                    Utility.showSettingsAlert(activity);
                } else {
                    // Any line whose available quantity equals "0" (case-insensitive string
                    // compare) blocks the order; other text such as "00" is not treated as out of
                    // stock.
                    for (int i = 0; i < confirmOrderViewCartArrayList.size(); i++) {
                        if (confirmOrderViewCartArrayList.get(i).getAvailable_quantity().equalsIgnoreCase("0")) {
                            isOutOfStock = true;
                        }
                    }
                    if (isOutOfStock) {
                        Toast.makeText(activity, R.string.pls_rev_itm, Toast.LENGTH_SHORT).show();
                        isOutOfStock = false;
                    } else {
                        // The total is read back from the label: the currency prefix and spaces
                        // are removed, and ".00" is added when there is no dot. For example, with
                        // prefix "$", "$ 12.50" gives 12.5, which passes a minimum of 10; "$ 8"
                        // becomes "8.00", gives 8, and shows the minimum-value toast.
                        String tehtot = tvTotalAmount.getText().toString().replace(cureency, "").trim();
                        if (!tehtot.contains(".")) {
                            tehtot = tehtot + ".00";
                        }
                        if (Float.parseFloat(tehtot) >= minimumValue) {
                            checkOut();
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.mimiunval) + " " + cureency + " " + minimumValue, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * With a known address, opens the location picker in edit mode with that address and the time
     * slot; otherwise it opens an empty picker. Both use request code 99.
     */
    private void addAddress() {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            if (mAddressDetails != null) {
                Constans.iSChangeAddress = false;
                Constans.iSEditAddress = true;
                LocationChoosFragment savedAddressListFragment = new LocationChoosFragment();
                savedAddressListFragment.setTargetFragment(this, 99);
                Bundle bundle = new Bundle();
                bundle.putParcelable("INTENT_ADDRESS_LIST", mAddressDetails);
                bundle.putInt("SELECTED_TIMESLOT_ID", timeslotID);
                savedAddressListFragment.setArguments(bundle);
                Utils.addNextFragment(activity, savedAddressListFragment, this, false);
            } else {
                LocationChoosFragment savedAddressListFragment = new LocationChoosFragment();
                savedAddressListFragment.setTargetFragment(this, 99);
                Utils.addNextFragment(activity, savedAddressListFragment, this, false);
            }
        }
    }

    @Override
    public void onItemClickListner(TimeSlot contact, int lastPos) {
        // Stores the picked slot id; a slot id that is not a whole number makes parseInt throw
        // NumberFormatException.
        timeslotID = Integer.parseInt(contact.getId());
    }

    @Override
    public void showAddressListReponse(AddressResponse responseBase) {

    }

    @Override
    public void showAddressListWithOrderListReponse(ConfirmOrderMainModel responseBase) {
        // A null reply changes nothing, and the progress bar stays visible.
        if (responseBase != null) {
            rlMainCheckout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            if (responseBase.getResponsedata().getUserData().getConfirmOrderUserDataOrderDetails().getConfirmOrderViewCarts() != null && responseBase.getResponsedata().getUserData().getConfirmOrderUserDataOrderDetails().getConfirmOrderViewCarts().size() > 0) {
                rvOrder.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
                // The cast needs the model to hold an ArrayList. mproductList gets its own copy of
                // the same items, so removing a row from one list does not shrink the other.
                confirmOrderViewCartArrayList = (ArrayList<ConfirmOrderViewCart>) responseBase.getResponsedata().getUserData().getConfirmOrderUserDataOrderDetails().getConfirmOrderViewCarts();
                mproductList = new ArrayList<>(confirmOrderViewCartArrayList);
                if (confirmOrderViewCartArrayList != null && confirmOrderViewCartArrayList.size() > 0) {
                    orderListAdapter.addAlldata(confirmOrderViewCartArrayList);
                }
            } else {
                emptyVIew();
                tvTotalAmount.setText(cureency + "0.0");
            }
            // This runs for full and empty carts alike and replaces the "0.0" text set above with
            // total_price, formatted by twoDecimal and prefixed with the currency and a space.
            tvTotalAmount.setText(cureency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getUserData().getConfirmOrderUserDataOrderDetails().getTotal_price())));
            // IS_SHOW_OFFER is stored false when the shopping discount is above zero, and true
            // when it is zero or below; a non-numeric value throws NumberFormatException.
            if (Double.parseDouble(responseBase.getResponsedata().getUserData().getConfirmOrderUserDataOrderDetails().getShopping_based_discount()) > 0) {
                Preferences.writeBoolean(activity, "IS_SHOW_OFFER", false);
            } else {
                Preferences.writeBoolean(activity, "IS_SHOW_OFFER", true);
            }
            if (orderType.equals("1")) {
                storeAddress = responseBase.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getAddress();
                tvAddressText.setText(storeAddress);
            }
            currencyPayment = responseBase.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getCurrencyCode();
            storeTime = responseBase.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getStore_time();
            // With saved addresses, pickup hides every address control and shows only the store
            // card. Delivery hides the add button and shows the edit icon, the change link and the
            // card.
            if (responseBase.getResponsedata().getUserData().getUserAddressData() != null && responseBase.getResponsedata().getUserData().getUserAddressData().size() > 0) {
                if (orderType.equals("1")) {
                    tvChangeAddress.setVisibility(View.GONE);
                    tvAddAddress.setVisibility(View.GONE);
                    ivEditAddress.setVisibility(View.GONE);
                    cardview.setVisibility(View.VISIBLE);
                    tvAddressTitle.setText(R.string.store_address);
                } else {
                    tvAddAddress.setVisibility(View.GONE);
                    ivEditAddress.setVisibility(View.VISIBLE);
                    tvChangeAddress.setVisibility(View.VISIBLE);
                    cardview.setVisibility(View.VISIBLE);
                    tvAddressTitle.setText(R.string.delivery_address);
                }
                currencyPayment = responseBase.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getCurrencyCode();
                if (orderType.equals("1")) {
                    storeAddress = responseBase.getResponsedata().getUserData().getConfirmOrderUserDatVendorDetails().getAddress();
                    tvAddressText.setText(storeAddress);

                } else {
                    // Every address with status "1" overwrites the previous one, so the last match
                    // wins. The try block keeps one bad entry, for example a null status, from
                    // stopping the loop.
                    for (int i = 0; i < responseBase.getResponsedata().getUserData().getUserAddressData().size(); i++) {
                        try {
                            if (responseBase.getResponsedata().getUserData().getUserAddressData().get(i).getStatus().equalsIgnoreCase("1")) {
                                // ADDRESS_ID and DELIVERY_CHRGES are stored so other screens read
                                // the same selected address and its charge.
                                Preferences.writeString(activity, "ADDRESS_ID", responseBase.getResponsedata().getUserData().getUserAddressData().get(i).getId());
                                mAddressDetails = responseBase.getResponsedata().getUserData().getUserAddressData().get(i);
                                Preferences.writeString(activity, "DELIVERY_CHRGES", mAddressDetails.getDelivery_charge());
                                tvAddressText.setText(mAddressDetails.getName() + "\n" + mAddressDetails.getAddress() + ", " + mAddressDetails.getLandmark() + "\n"
                                        + mAddressDetails.getCity() + ", " + mAddressDetails.getState() + "\n"
                                        + mAddressDetails.getCountry() + ", " + mAddressDetails.getPincode()
                                        + "\n" + getString(R.string.str_mob_no) + mAddressDetails.getPhone());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                if (orderType.equals("1")) {
                    tvAddAddress.setVisibility(View.GONE);
                    cardview.setVisibility(View.VISIBLE);
                    ivEditAddress.setVisibility(View.GONE);
                    tvChangeAddress.setVisibility(View.GONE);
                    tvAddressTitle.setText(R.string.store_address);
                } else {
                    tvAddAddress.setVisibility(View.VISIBLE);
                    cardview.setVisibility(View.GONE);
                    ivEditAddress.setVisibility(View.GONE);
                    tvChangeAddress.setVisibility(View.GONE);
                    tvAddressTitle.setText(R.string.delivery_address);
                }
            }

        }
    }

    @Override
    public void showDeleteItem(DeleteViewCartResponse responseBase) {
        // The pending flag is cleared whether or not the server reports success, so a failed
        // delete lets the user try again.
        progressBar.setVisibility(View.GONE);
        isDeletePending = false;
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            // Both lists lose index pos, and the adapter is given the shortened list. The new
            // total and count come from the server reply rather than being recomputed here.
            confirmOrderViewCartArrayList.remove(pos);
            mproductList.remove(pos);
            orderListAdapter.addAlldata(confirmOrderViewCartArrayList);
            tvTotalAmount.setText(cureency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getTotalPrice())));
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY_PRICE", responseBase.getResponsedata().getTotalPrice());
            // Once the last line is gone the empty layout replaces the list.
            if (confirmOrderViewCartArrayList.size() == 0 || mproductList.size() == 0) {
                emptyVIew();
            }
        }
    }

    @Override
    public void showAddressListError(String message) {
        // Also clears isDeletePending, so an error during a delete unblocks further deletes.
        progressBar.setVisibility(View.GONE);
        isDeletePending = false;
    }

    @Override
    public void showTimeSlotReponse(TimeSlotResponse responseBase) {
        if (responseBase != null) {
            //Clear old array data
            if (responseBase.getResponsedata().getData().size() > 0) {
                lstRecycle.clear();
                List<TimeSlot> lstTimeSlot = new ArrayList<>();
                lstTimeSlot.addAll(responseBase.getResponsedata().getData());
                // Reuses the single recyclerDataModel, keeping the date header set in initView and
                // replacing only its items.
                recyclerDataModel.setAllItemsInSection(lstTimeSlot);
                lstRecycle.add(recyclerDataModel);
            }
        }
    }

    @Override
    public void showTimeSlotError(String message) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showDeliveryAddressListResponse(AddressResponse responseBase) {
        // Chooses the last address with status "1" and copies its fields into a
        // ConfirmOrderAddressList, so mAddressDetails has the same type here as after a cart reply
        // or a picker result.
        Utils.hideKeyboard(activity);
        if (responseBase != null) {
            if (responseBase.getResponsedata().getUserData().getUserAddressData() != null && responseBase.getResponsedata().getUserData().getUserAddressData().size() > 0) {
                lstAddressResponse = responseBase.getResponsedata().getUserData().getUserAddressData();
                AddressDetails addressDetails = null;
                for (int i = 0; i < lstAddressResponse.size(); i++) {
                    if (lstAddressResponse.get(i).getStatus().equalsIgnoreCase("1")) {
                        addressDetails = lstAddressResponse.get(i);
                        Preferences.writeString(activity, "ADDRESS_ID", addressDetails.getId());
                    }
                }

                ConfirmOrderAddressList confirmOrderAddressList = new ConfirmOrderAddressList();
                confirmOrderAddressList.setAddress(addressDetails.getAddress());
                confirmOrderAddressList.setCity(addressDetails.getCity());
                confirmOrderAddressList.setCountry(addressDetails.getCountry());
                confirmOrderAddressList.setId(addressDetails.getId());
                confirmOrderAddressList.setLandmark(addressDetails.getLandmark());
                confirmOrderAddressList.setLatitude(addressDetails.getLatitude());
                confirmOrderAddressList.setLongitude(addressDetails.getLongitude());
                confirmOrderAddressList.setName(addressDetails.getName());
                confirmOrderAddressList.setPincode(addressDetails.getPincode());
                confirmOrderAddressList.setState(addressDetails.getState());
                confirmOrderAddressList.setUserId(addressDetails.getUserId());
                confirmOrderAddressList.setPhone(addressDetails.getPhone());
                confirmOrderAddressList.setDelivery_charge(addressDetails.getDelivery_charge());
                mAddressDetails = confirmOrderAddressList;
                Preferences.writeString(activity, "ADDRESS_ID", mAddressDetails.getId());
                Preferences.writeString(activity, "DELIVERY_CHRGES", mAddressDetails.getDelivery_charge());
                // A delivery charge of "N" marks an address the order cannot be sent to; the toast
                // warns now, and checkOut blocks payment for the same value.
                if (mAddressDetails.getDelivery_charge().equalsIgnoreCase("N")) {
                    Toast.makeText(activity, activity.getString(R.string.order_not_placed), Toast.LENGTH_SHORT).show();
                }
                // Pickup keeps showing the store address even after the user's address is updated.
                if (orderType.equals("1")) {
                    tvAddressText.setText(storeAddress);
                } else {
                    tvAddressText.setText(mAddressDetails.getName() + "\n" + mAddressDetails.getAddress() + ", " + mAddressDetails.getLandmark() + "\n"
                            + mAddressDetails.getCity() + ", " + mAddressDetails.getState() + "\n"
                            + mAddressDetails.getCountry() + ", " + mAddressDetails.getPincode()
                            + "\n" + getString(R.string.str_mob_no) + mAddressDetails.getPhone());
                }
            }
        }
    }

    @Override
    public void showDeliveryAddressListError(String message) {

    }

    /**
     * Builds one bundle for PaymentFragment. Pickup sends an empty address id and needs no
     * address. Delivery needs a non-null address whose charge is not "N", and otherwise shows a
     * toast and stays on this screen.
     */
    private void checkOut() {
           PaymentFragment paymentFragment = new PaymentFragment();
            Bundle bundle = new Bundle();
            if (orderType.equals("1")) {//Pickup
                bundle.putString("SELECTED_ADDRESS_ID", "");
                // The price is sent as the shown label text, currency prefix included;
                // twoDecimal's US symbols keep the number readable on the payment side.
                bundle.putString(getString(R.string.bdl_price), "" + tvTotalAmount.getText().toString());
                // Quantity is the number of cart lines, not the sum of their units.
                bundle.putString(getString(R.string.bdl_qut), "" + mproductList.size());
                bundle.putString(getString(R.string.bdl_vendorId), vendorId);
                bundle.putString(getString(R.string.bdl_order_type), orderType);
                bundle.putString(getString(R.string.bdl_publish_key), publishKey);
                bundle.putString(getString(R.string.bdl_payment_method), paymentMethod);
                bundle.putString(getString(R.string.bdl_self_pickup), selfPickup);
                bundle.putString(getString(R.string.bdl_online_payment), isOnlinePayment);
                bundle.putString(getString(R.string.bdl_cod), isCod);
                bundle.putString(getString(R.string.bdl_isshowadd), isShowDeliveryDateTime);
                bundle.putString(getString(R.string.bdl_cod), isCod);
                bundle.putString(getString(R.string.bdl_currency_payment), currencyPayment);
                bundle.putString(getString(R.string.bdl_timeslots), storeTime);
                paymentFragment.setArguments(bundle);
                Utils.addNextFragment(activity, paymentFragment, this, true);
            } else {
                if (mAddressDetails != null) {
                    if (mAddressDetails.getDelivery_charge().equalsIgnoreCase("N")) {
                        Toast.makeText(activity, activity.getString(R.string.order_not_placed), Toast.LENGTH_SHORT).show();
                    } else {

                        bundle.putString("SELECTED_ADDRESS_ID", mAddressDetails.getId());
                        bundle.putString(getString(R.string.bdl_price), "" + tvTotalAmount.getText().toString());
                        bundle.putString(getString(R.string.bdl_qut), "" + mproductList.size());
                        bundle.putString(getString(R.string.bdl_vendorId), vendorId);
                        bundle.putString(getString(R.string.bdl_order_type), orderType);
                        bundle.putString(getString(R.string.bdl_publish_key), publishKey);
                        bundle.putString(getString(R.string.bdl_payment_method), paymentMethod);
                        bundle.putString(getString(R.string.bdl_self_pickup), selfPickup);
                        bundle.putString(getString(R.string.bdl_online_payment), isOnlinePayment);
                        bundle.putString(getString(R.string.bdl_cod), isCod);
                        bundle.putString(getString(R.string.bdl_isshowadd), isShowDeliveryDateTime);

                        bundle.putString(getString(R.string.bdl_currency_payment), currencyPayment);
                        bundle.putString(getString(R.string.bdl_timeslots), storeTime);
                        paymentFragment.setArguments(bundle);
                        Utils.addNextFragment(activity, paymentFragment, this, true);

                    }
                } else {
                    Toast.makeText(activity, R.string.enter_atleast_one_address, Toast.LENGTH_SHORT).show();
                }
            }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 carries the address chosen on a picker screen under "addressModel". It
        // becomes the current address, is stored in preferences and is shown right away.
        if (requestCode == 99) {
            mAddressDetails = data.getParcelableExtra("addressModel");
            Preferences.writeString(activity, "ADDRESS_ID", mAddressDetails.getId());
            Preferences.writeString(activity, "DELIVERY_CHRGES", mAddressDetails.getDelivery_charge());
            if (mAddressDetails.getDelivery_charge().equalsIgnoreCase("N")) {
                Toast.makeText(activity, activity.getString(R.string.order_not_placed), Toast.LENGTH_SHORT).show();
            }
            tvAddressText.setText(mAddressDetails.getName() + "\n" + mAddressDetails.getAddress() + ", " + mAddressDetails.getLandmark() + "\n"
                    + mAddressDetails.getCity() + ", " + mAddressDetails.getState() + "\n"
                    + mAddressDetails.getCountry() + ", " + mAddressDetails.getPincode()
                    + "\n" + getString(R.string.str_mob_no) + mAddressDetails.getPhone());
        } else if (requestCode == 100005) {
            mAddress = data.getStringExtra(activity.getString(R.string.bdl_address));
            mLatitude = data.getStringExtra(activity.getString(R.string.bdl_lat));
            mLongitude = data.getStringExtra(activity.getString(R.string.bdl_lng));
            city = data.getStringExtra(activity.getString(R.string.bdl_city));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // iSEditAddress is true when addAddress opened the picker for an existing
                    // address and false when the change-address link was used.
                    if (Constans.iSEditAddress) {
                        if (mAddressDetails != null) {
                            // Merges the new location with the stored fields and keeps the same
                            // id, so the add-address screen works on the existing address and not
                            // on a new one.
                            ConfirmOrderAddressList confirmOrderAddressList = new ConfirmOrderAddressList();
                            confirmOrderAddressList.setAddress(mAddress);
                            confirmOrderAddressList.setLongitude(mLongitude);
                            confirmOrderAddressList.setLatitude(mLatitude);
                            confirmOrderAddressList.setCity(city);
                            confirmOrderAddressList.setCountry(mAddressDetails.getCountry());
                            confirmOrderAddressList.setId(mAddressDetails.getId());
                            confirmOrderAddressList.setLandmark(mAddressDetails.getLandmark());
                            confirmOrderAddressList.setName(mAddressDetails.getName());
                            confirmOrderAddressList.setPincode(mAddressDetails.getPincode());
                            confirmOrderAddressList.setState(mAddressDetails.getState());
                            confirmOrderAddressList.setUserId(mAddressDetails.getUserId());
                            confirmOrderAddressList.setPhone(mAddressDetails.getPhone());
                            confirmOrderAddressList.setDelivery_charge(mAddressDetails.getDelivery_charge());
                            AddAddressFragment addAddressFragment = new AddAddressFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("INTENT_ADDRESS_LIST", confirmOrderAddressList);
                            bundle.putInt("SELECTED_TIMESLOT_ID", timeslotID);
                            addAddressFragment.setArguments(bundle);
                            Utils.addNextFragment(activity, addAddressFragment, CheckoutFragment.this, true);
                        } else {
                            // Without a current address, the picked location is sent as plain
                            // strings, flagged as coming from the cart.
                            AddAddressFragment addAddressFragment = new AddAddressFragment();
                            Constans.IS_HOME_ADDRESS_LIST = false;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("INTENT_IS_FROM_VIEW_CART", true);
                            bundle.putString(getString(R.string.preferances_address), mAddress);
                            bundle.putString(getString(R.string.preferances_latitude), mLatitude);
                            bundle.putString(getString(R.string.preferances_longitude), mLongitude);
                            bundle.putString(getString(R.string.preferances_city), city);
                            addAddressFragment.setArguments(bundle);
                            Utils.addNextFragment(activity, addAddressFragment, CheckoutFragment.this, true);
                        }
                    } else {
                        AddAddressFragment addAddressFragment = new AddAddressFragment();
                        Constans.IS_HOME_ADDRESS_LIST = false;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("INTENT_IS_FROM_VIEW_CART", true);
                        bundle.putString(getString(R.string.preferances_address), mAddress);
                        bundle.putString(getString(R.string.preferances_latitude), mLatitude);
                        bundle.putString(getString(R.string.preferances_longitude), mLongitude);
                        bundle.putString(getString(R.string.preferances_city), city);
                        addAddressFragment.setArguments(bundle);
                        Utils.addNextFragment(activity, addAddressFragment, CheckoutFragment.this, true);
                    }
                }
            }, 50);

        }
    }

    @Override
    public void onItemClickDelete(View view, ConfirmOrderViewCart mViewCart, int position) {
        // Drops taps while a delete is in flight, so pos still points at the row the server is
        // removing.
        if (isDeletePending) {
            return;
        }
        // These static flags tell other screens that the cart changed and their product data
        // should refresh.
        Constans.IS_DELETE_ITEM = true;
        Constans.IS_PRODUCT_REFRESS = true;
        // pos is stored before the connectivity check, but without a connection no request goes
        // out and the value is just replaced on the next tap.
        pos = position;
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            isDeletePending = true;
            // The server needs the weight id, the product id, the user and device ids, the variant
            // id and the vendor to find the exact cart line.
            mainPresenter.getDeleteItem(mViewCart.getWeightId(), mViewCart.getProductId(), Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""),
                    mViewCart.getProduct_weight_id(), vendorId);
        }
    }

    @Override
    public void onItemClick(View view, ConfirmOrderViewCart productDetails, int position) {
        // Shares mLastClickTime with onClick, so a row tap right after a button tap is ignored as
        // well.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            // The variant id is passed through preferences, while the product id, an empty
            // category and the vendor go in the bundle.
            Preferences.writeString(activity, "SELECTED_VARIANT_ID", productDetails.getProduct_weight_id());
            ProductDetailsFrgamentNew productDetailsFragment = new ProductDetailsFrgamentNew();
            Bundle newbundle = new Bundle();
            newbundle.putString(getString(R.string.bdl_id), productDetails.getProductId());
            newbundle.putString(getString(R.string.bdl_categoryId), "");
            newbundle.putString(getString(R.string.bdl_vendorId), vendorId);
            newbundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
            productDetailsFragment.setArguments(newbundle);
            Utils.addNextFragment(activity, productDetailsFragment, this, false);
        }
    }
}
