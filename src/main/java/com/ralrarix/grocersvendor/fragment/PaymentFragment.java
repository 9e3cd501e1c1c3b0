/*
 * Runs the payment step of checkout: it shows the order total, the delivery charge, a time slot or
 * the store time, GST and any promo discount, then places the order. Cash on delivery goes
 * straight to the presenter's checkout call. Online payment first asks the presenter to reserve
 * the cart quantity, then runs Razorpay, Stripe or Paytm according to paymentMethod. Each gateway
 * success stores its ids and reuses callCheckoutApi, and each gateway failure goes through
 * unReverseApi. The charged amount is read back from the tvPrice text, and Dagger injection in
 * onCreate must run before initView uses the presenter.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.TimeSlotSelectionAdapterNew;
import com.ralrarix.grocersvendor.data.module.NetModule;
import com.ralrarix.grocersvendor.models.promo_code.PromoCodeResponse;
import com.ralrarix.grocersvendor.models.register.ResponseBase;
import com.ralrarix.grocersvendor.models.reserveQtyResponse.ReservQtyResponse;
import com.ralrarix.grocersvendor.models.timeslotsmodel.RecyclerDataModel;
import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlot;
import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlotResponse;
import com.ralrarix.grocersvendor.mvp.payment.CheckoutScreenContract;
import com.ralrarix.grocersvendor.mvp.payment.CheckoutScreenModule;
import com.ralrarix.grocersvendor.mvp.payment.CheckoutScreenPresenter;
import com.ralrarix.grocersvendor.mvp.payment.DaggerCheckoutScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the MVP view for the checkout presenter, as the item listener for the slot picker
 * dialog and as the Razorpay result listener. Presenter replies arrive in the show… and
 * checkReseveQty methods, and the gateway callbacks below lead either to callCheckoutApi or to
 * unReverseApi.
 */
public class PaymentFragment extends Fragment implements View.OnClickListener,
        CheckoutScreenContract.View, TimeSlotSelectionAdapterNew.ItemClickListner, PaymentResultListener {
    /**
     * Backend endpoint for Stripe: it receives currency, an amount in the smallest unit and the
     * branch id, and answers with the keys read in startStripePayment.
     */
    private final String STRIPE_BACKEND_URL = NetModule.baseUrl() + "make_payment_new";
    /**
     * Backend endpoint for Paytm; its JSON reply must hold a "body" object with a "txnToken"
     * before a transaction can start.
     */
    private final String BACKEND_URL_NEW = NetModule.baseUrl() + "/paytm_payment_new";


    /**
     * tvPrice holds the payable amount as "currency amount" text, and the gateways parse their
     * charge back out of it.
     */
    private TextView tvTimeSlot, tvpay, tvQut, tvPrice, tvTitle, tvTotalTimeSlot, tvDeliveryCharges, tvStoreTime,
            tvDate, tvGstNumber, tvApply,tvPromoCode,tvPromoCodeMessage,tvInstanceDiscount;
    private CardView cardOnlinePayment, cardCod, cardDeliveryTime,cardPromoCode;
    private AppCompatActivity activity;
    /**
     * Injected by setUpDagger; it stays null until onCreate has run.
     */
    @Inject
    CheckoutScreenPresenter mainPresenter;
    private CheckBox checkGST;
    private LinearLayout llMainLayout, llTimeSlots;
    private ProgressBar progressBar;
    private CardView cardGSTNumber;
    /**
     * curency and cureency both come from the "CURRENCY" preference: curency prefixes shown
     * amounts and cureency is stripped off again before parsing. deliveryCharges starts from the
     * "DELIVERY_CHRGES" preference and is forced to "0" for orderType "1".
     */
    private String curency, cureency, deliveryCharges, paymentMethod, selectedDate;
    private RadioButton rbCOD, rbCreditDebit;
    private EditText etPromoCode;
    /**
     * Receives recyclerDataModel, the section whose header date and slot list are handed to
     * TimeSlotFragment.
     */
    private List<RecyclerDataModel> lstRecycle = new ArrayList<>();
    private TimeSlotFragment timeSlotFragment;
    RecyclerDataModel recyclerDataModel = new RecyclerDataModel();
    private TimeSlotResponse timeSlotResponse;
    /**
     * publishkey is used as the Razorpay key, the Stripe publishable key and the Paytm merchant
     * id. TOTAL_AMOUNT is the undiscounted total, taken as the tvPrice text with the currency
     * removed (for example " 135.00").
     */
    private String publishkey, quntity, vendorId, selfPickup, TOTAL_AMOUNT;
    /**
     * Stays -1 until setData picks the first slot or the user chooses one. callCheckoutApi sends
     * it as text, so "-1" goes out when slots never loaded and orderType is not "1".
     */
    private int timeslotID = -1;
    /**
     * Address id taken from the arguments; callCheckoutApi blanks it for orderType "1".
     */
    private String selectedAddress = "-1";
    private ImageView ivClose;
    private String totalAmount;
    /**
     * elapsedRealtime of the last click that onClick accepted.
     */
    private long mLastClickTime = 0;
    /**
     * Position reported by onItemClickListner and passed to TimeSlotFragment when the picker is
     * opened again.
     */
    private int lastPos = 0;
    private DecimalFormat twoDecimal;
    /**
     * Mirrors the GST checkbox; callCheckoutApi sends the GST number only while it is true.
     */
    private boolean isCheck = false;
    /**
     * Set only when the server accepted the code, and cleared by removePromocode or a rejected
     * code; callCheckoutApi sends the code only while it is true.
     */
    private boolean isPromocodevalid = false;
    /**
     * Set by showTimeSlotReponse; the slot label opens the picker only while it is true.
     */
    private boolean isTimeSlotAvailable = false;
    /**
     * midString, orderIdString and txnTokenString are filled by startPaytmTransaction and read by
     * btnProcessEvent.
     */
    private String midString;
    private String orderIdString;
    private String txnTokenString;
    private String callBackUrl;
    /**
     * Holds the date chosen in selectDate's picker.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private String host;
    /**
     * Request code handed to the Paytm TransactionManager when the transaction starts.
     */
    private Integer ActivityRequestCode = 2;
    /**
     * paymentTransactionId and refundTransactionId are set by whichever gateway succeeds and
     * cleared for cash on delivery. paymenType holds the COD or card constant that is sent to
     * checkout.
     */
    private String txnAmountString = "", paymentTransactionId = "", refundTransactionId = "",
            paymenType = "", gstNumber = "", gstNumberNew = "", storeTime = "", isOnlinePayment = "";
    private String isCod = "";
    private String isShowDeliveryDateTime = "";
    /**
     * pDialog covers the presenter calls for reservation and checkout, while progressDialog below
     * covers gateway start-up.
     */
    private ProgressDialog pDialog;
    /**
     * Amount for Razorpay or Stripe in the smallest currency unit, e.g. "11500" for 115.00.
     */
    private String finalAmount="";
    private String mobileNumber = "";
    private String emailAddress = "";
    private String orderType = "";
    private String currenyPayment = "";
    private ProgressDialog progressDialog;
    /**
     * paymentSheet shows the Stripe sheet using the client secret, customer id and ephemeral key
     * returned by the Stripe backend.
     */
    private PaymentSheet paymentSheet;
    private String paymentIntentClientSecret;
    private String customerId;
    private String ephemeralKeySecret;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity comes from the application object rather than getActivity(); onResume and
        // onHiddenChanged fetch it again.
        activity = GrocersApp.getmInstance().getActivity();
        // Injection has to come first, because initView later calls mainPresenter.getTimeSlotList.
        setUpDagger();
        initToolbar();
        Bundle bdl = getArguments();
        if (bdl != null) {
            // The address id is read with a literal key, while the other values use
            // string-resource keys.
            selectedAddress = getArguments().getString("SELECTED_ADDRESS_ID");
            totalAmount = getArguments().getString(getString(R.string.bdl_price));
            quntity = getArguments().getString(getString(R.string.bdl_qut));
            vendorId = getArguments().getString(getString(R.string.bdl_vendorId));
            orderType = getArguments().getString(getString(R.string.bdl_order_type));
            currenyPayment = getArguments().getString(getString(R.string.bdl_currency_payment));
            // The key arrives encrypted in the arguments and is decrypted once here for all three
            // gateways.
            publishkey = Utils.decryptData(getArguments().getString(getString(R.string.bdl_publish_key)));
            paymentMethod = getArguments().getString(getString(R.string.bdl_payment_method));
            selfPickup = getArguments().getString(getString(R.string.bdl_self_pickup));
            storeTime = getArguments().getString(getString(R.string.bdl_timeslots));
            isOnlinePayment = getArguments().getString(getString(R.string.bdl_online_payment));
            isCod = getArguments().getString(getString(R.string.bdl_cod));
            isShowDeliveryDateTime = getArguments().getString(getString(R.string.bdl_isshowadd));
        }
    }


    /**
     * Casts the shared activity to MainActivity, so the toolbar call only works while this
     * fragment is hosted there.
     */
    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.sel_pay), true);
    }

    /**
     * Builds the checkout component from the application's network component and a module wrapping
     * this view, then injects mainPresenter.
     */
    private void setUpDagger() {
        DaggerCheckoutScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .checkoutScreenModule(new CheckoutScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View orderPaymentView = inflater.inflate(R.layout.fragment_payment_options_new, container, false);
        initView(orderPaymentView);
        return orderPaymentView;
    }

    /**
     * Binds the views, reads the stored preferences, wires the listeners, shows or hides each card
     * from the argument flags, and starts the time-slot request. The amounts are filled in later,
     * by setData or setDataNew.
     */
    private void initView(View orderPaymentView) {
        // Shown by each gateway start method and dismissed by its callbacks.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        // The "0.00" pattern always gives two decimals and one integer digit, so 0.5 prints as
        // "0.50". Its US symbols keep the amounts readable by Double.parseDouble in every
        // language.
        twoDecimal = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        curency = Preferences.readString(getActivity(), "CURRENCY", "");
        deliveryCharges = Preferences.readString(getActivity(), "DELIVERY_CHRGES", "");
        cureency = Preferences.readString(activity, "CURRENCY", "");
        mobileNumber = Preferences.readString(activity, "USER_PHONE_NO", "");
        emailAddress = Preferences.readString(activity, "USER_EMAIL_ID", "");
        // gstNumber is cleared when the GST box is unchecked, while gstNumberNew keeps the stored
        // number for the label.
        gstNumber = Preferences.readString(activity, "GST_NO", "");
        gstNumberNew = Preferences.readString(activity, "GST_NO", "");
        ivClose = orderPaymentView.findViewById(R.id.ivClose);
        tvTimeSlot = orderPaymentView.findViewById(R.id.frg_payment_tvSloat);
        tvTotalTimeSlot = orderPaymentView.findViewById(R.id.frg_delivery_tv_change_address);
        tvTitle = orderPaymentView.findViewById(R.id.row_order_list_tvName);
        rbCOD = orderPaymentView.findViewById(R.id.frg_payment_option_rb_cod);
        rbCreditDebit = orderPaymentView.findViewById(R.id.rbCreditDebitCard);
        tvPrice = orderPaymentView.findViewById(R.id.frg_payment_txt_order_price);
        tvQut = orderPaymentView.findViewById(R.id.frg_payment_txt_order_qty);
        tvDeliveryCharges = orderPaymentView.findViewById(R.id.frg_payment_txt_deliveryCharges);
        tvDate = orderPaymentView.findViewById(R.id.tvDate);
        checkGST = orderPaymentView.findViewById(R.id.chGST);
        cardGSTNumber = orderPaymentView.findViewById(R.id.cardGSTNumber);
        llMainLayout = orderPaymentView.findViewById(R.id.llMainLayout);
        progressBar = orderPaymentView.findViewById(R.id.progressBarPayment);
        llTimeSlots = orderPaymentView.findViewById(R.id.llTimeSlots);
        tvStoreTime = orderPaymentView.findViewById(R.id.tvStoreTime);
        tvGstNumber = orderPaymentView.findViewById(R.id.tvGstNumber);
        cardOnlinePayment = orderPaymentView.findViewById(R.id.cardOnlinePayment);
        cardCod = orderPaymentView.findViewById(R.id.cardCod);
        tvApply = orderPaymentView.findViewById(R.id.tvApply);
        tvpay = orderPaymentView.findViewById(R.id.frg_payment_option_tvPay);
        etPromoCode = orderPaymentView.findViewById(R.id.etPromoCode);
        tvPromoCodeMessage = orderPaymentView.findViewById(R.id.tvPromoCodeMessage);
        tvInstanceDiscount = orderPaymentView.findViewById(R.id.tvInstanceDiscount);
        tvPromoCode = orderPaymentView.findViewById(R.id.tv_promo_code);

        cardDeliveryTime = orderPaymentView.findViewById(R.id.card_delivery_time);
        cardPromoCode = orderPaymentView.findViewById(R.id.card_promo_code);

        tvTimeSlot.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvInstanceDiscount.setText(curency + " " + "00.00");
        // Built during view creation, before the fragment starts, so the sheet's result callback
        // is registered in time; each result is routed to onPaymentSheetResultNew.
        paymentSheet = new PaymentSheet(this, new PaymentSheetResultCallback() {
            @Override
            public void onPaymentSheetResult(@NonNull PaymentSheetResult paymentSheetResult) {
                onPaymentSheetResultNew(paymentSheetResult);
            }
        });
        // The promo section appears only when the "IS_SHOW_OFFER" preference is true.
        if (!Preferences.readBoolean(activity, "IS_SHOW_OFFER", false)) {
            tvPromoCode.setVisibility(View.GONE);
            cardPromoCode.setVisibility(View.GONE);
        } else {
            tvPromoCode.setVisibility(View.VISIBLE);
            cardPromoCode.setVisibility(View.VISIBLE);
        }
        tvpay.setOnClickListener(this);
        // When offline, the slot request is never sent, so progressBar and llMainLayout keep their
        // layout state until a reply arrives.
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            mainPresenter.getTimeSlotList(Constans.VENDOR_ID);
        }

        // The two radio buttons uncheck each other in these listeners, so checking one clears the
        // other, and paymenType follows the last one checked.
        rbCOD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cmp, boolean isCheck) {
                if (isCheck) {
                    rbCreditDebit.setChecked(false);
                    paymenType = Constans.COD;
                }
            }
        });

        rbCreditDebit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cmp, boolean isCheck) {
                if (isCheck) {
                    rbCOD.setChecked(false);
                    paymenType = Constans.CREDIT_DEBIT_CARD;
                }
            }
        });

        // The GST option is offered only when a GST number is stored.
        if (gstNumber.isEmpty()) {
            cardGSTNumber.setVisibility(View.GONE);
        } else {
            cardGSTNumber.setVisibility(View.VISIBLE);
        }

        if (isOnlinePayment != null && !isOnlinePayment.isEmpty() && isOnlinePayment.equals("1")) {
            cardOnlinePayment.setVisibility(View.VISIBLE);
        } else {
            cardOnlinePayment.setVisibility(View.GONE);
        }

        // A payment type is preselected only when exactly one of online and COD is enabled. With
        // both enabled, or neither, nothing is checked and the pay button asks the user to choose.
        if (isOnlinePayment.equals("1") && isCod.equals("0")) {
            rbCreditDebit.setChecked(true);
            paymenType = Constans.CREDIT_DEBIT_CARD;
        } else if (isOnlinePayment.equals("0") && isCod.equals("1")) {
            rbCOD.setChecked(true);
            paymenType = Constans.COD;
        } else {
            rbCOD.setChecked(false);
            rbCreditDebit.setChecked(false);
            paymenType = "";
        }

        // For orderType "0", the delivery time card is shown only when isShowDeliveryDateTime is
        // "1"; callCheckoutApi follows the same flag when it builds the request.
        if (orderType != null && !orderType.isEmpty() && orderType.equals("0")) {
            if (isShowDeliveryDateTime != null && !isShowDeliveryDateTime.isEmpty() && isShowDeliveryDateTime.equals("1")) {
                tvTitle.setVisibility(View.VISIBLE);
                cardDeliveryTime.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                cardDeliveryTime.setVisibility(View.GONE);
            }
        }


        if (isCod != null && !isCod.isEmpty() && isCod.equals("1")) {
            cardCod.setVisibility(View.VISIBLE);
        } else {
            cardCod.setVisibility(View.GONE);
        }

        // Unchecking clears gstNumber, but callCheckoutApi re-reads "GST_NO" while isCheck is
        // true, so checking the box again restores it.
        checkGST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheck = true;
                    tvGstNumber.setVisibility(View.VISIBLE);
                    tvGstNumber.setText("GST - " + gstNumberNew);
                } else {
                    tvGstNumber.setVisibility(View.GONE);
                    isCheck = false;
                    gstNumber = "";
                }
            }
        });

        // orderType "1" shows the store time from the arguments instead of the slot row.
        if (orderType.equalsIgnoreCase("1")) {
            tvTitle.setText(activity.getResources().getString(R.string.self_time_new));
            llTimeSlots.setVisibility(View.GONE);
            tvStoreTime.setVisibility(View.VISIBLE);
            tvStoreTime.setText(storeTime);
        } else {
            tvTitle.setText(activity.getResources().getString(R.string.delivery_time_new));
            llTimeSlots.setVisibility(View.VISIBLE);
            tvStoreTime.setVisibility(View.GONE);
        }
    }

    /**
     * Fills in the defaults from a non-empty slot response: a header date two days ahead, the
     * first slot as the selection, the quantity, the delivery charge and the total. TOTAL_AMOUNT
     * is set here for the promo and payment code.
     */
    private void setData() {
        // The pattern has no explicit locale, so the day name follows the device language.
        SimpleDateFormat sf = new SimpleDateFormat("EEE, dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date()); // Now use today date.
        c.add(Calendar.DATE, 2);
        String today = sf.format(c.getTime());
        recyclerDataModel.setHeaderTitle(today);

        // The first slot becomes the default; selectedDate holds that slot id as text and is
        // passed to TimeSlotFragment.
        timeslotID = Integer.parseInt(timeSlotResponse.getResponsedata().getData().get(0).getId());
        tvTimeSlot.setText(today);
        selectedDate = String.valueOf(timeslotID);
        tvQut.setText("" + quntity);

        // orderType "1" never adds a delivery charge, so it always takes the branch below.
        if (orderType.equals("1")) {
            deliveryCharges = "0";
        }

        // With no charge, the argument total is shown as it is. For orderType "1" the label reads
        // "currency 0"; otherwise it shows the free text.
        if (deliveryCharges.equals("0")) {
            if (orderType.equals("1")) {
                tvDeliveryCharges.setText(curency + " 0");
            } else {
                tvDeliveryCharges.setText(R.string.free_new);
            }
            // Example: with currency "$" and totalAmount "$120", this yields "120", tvPrice shows
            // "$ 120", and TOTAL_AMOUNT becomes " 120".
            String strTotalAmount = totalAmount.toString().replace(cureency, "").trim();
            tvPrice.setText(curency + " " + strTotalAmount);
            TOTAL_AMOUNT = tvPrice.getText().toString().trim().replace(cureency, "");
        } else {
            tvDeliveryCharges.setText(curency + " " + twoDecimal.format(Double.parseDouble("" + deliveryCharges)));
            String strTotalAmount = totalAmount.toString();
            strTotalAmount = strTotalAmount.replace(cureency, "").trim();
            // Appends ".00" when the total has no decimal point, e.g. "120" becomes "120.00"; a
            // value such as "120.5" is kept as it is.
            if (strTotalAmount.contains(".")) {
            } else {
                strTotalAmount = strTotalAmount + ".00";
            }

            // Example: "120.00" plus a charge of "15" gives 135.0, shown as "$ 135.00", so
            // TOTAL_AMOUNT becomes " 135.00". Float/Double parsing ignores the leading space.
            float sum = Float.parseFloat(strTotalAmount) + Float.parseFloat(deliveryCharges);
            tvPrice.setText(curency + " " + twoDecimal.format(Double.parseDouble("" + sum)));
            TOTAL_AMOUNT = tvPrice.getText().toString().trim().replace(cureency, "");
        }

        // Builds the picker section from all slots and shows the first slot's times, replacing the
        // date that was put in tvTimeSlot above.
        if (timeSlotResponse != null) {
            if (timeSlotResponse.getResponsedata().getData().size() > 0) {
                lstRecycle.clear();
                List<TimeSlot> list = new ArrayList<>();
                list.addAll(timeSlotResponse.getResponsedata().getData());
                tvTotalTimeSlot.setText(timeSlotResponse.getResponsedata().getData().size() + getString(R.string.slots));
                recyclerDataModel.setAllItemsInSection(list);
                tvTimeSlot.setText(list.get(0).getStartTime() + " - " + list.get(0).getEndTime());
                lstRecycle.add(recyclerDataModel);
                tvTotalTimeSlot.setVisibility(View.VISIBLE);
                tvTotalTimeSlot.setText(list.size() + " " + getString(R.string.slots));
                String headerTitle = lstRecycle.get(0).getHeaderTitle();
                tvDate.setText(headerTitle);

            }
        } else {
            tvTotalTimeSlot.setVisibility(View.GONE);
        }

    }

    /**
     * Used when no slots came back. It sets the same header date, quantity, delivery charge and
     * total as setData, but picks no slot and leaves timeslotID at -1.
     */
    private void setDataNew() {
        SimpleDateFormat sf = new SimpleDateFormat("EEE, dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date()); // Now use today date.
        c.add(Calendar.DATE, 2);
        String today = sf.format(c.getTime());
        recyclerDataModel.setHeaderTitle(today);
        // Adds the section without clearing lstRecycle first; the date label reads entry 0.
        lstRecycle.add(recyclerDataModel);
        String headerTitle = lstRecycle.get(0).getHeaderTitle();
        tvDate.setText(headerTitle);
        tvQut.setText("" + quntity);
        if (orderType.equals("1")) {
            deliveryCharges = "0";
        }

        if (deliveryCharges.equals("0")) {
            if (orderType.equals("1")) {
                tvDeliveryCharges.setText(curency + " 0");
            } else {
                tvDeliveryCharges.setText(R.string.free_new);
            }

            String strTotalAmount = totalAmount.toString().replace(cureency, "").trim();
            tvPrice.setText(curency + " " + strTotalAmount);
            TOTAL_AMOUNT = tvPrice.getText().toString().trim().replace(cureency, "");
        } else {
            tvDeliveryCharges.setText(curency + " " + twoDecimal.format(Double.parseDouble("" + deliveryCharges)));
            String strTotalAmount = totalAmount.toString();
            strTotalAmount = strTotalAmount.replace(cureency, "").trim();
            if (strTotalAmount.contains(".")) {
            } else {
                strTotalAmount = strTotalAmount + ".00";
            }

            float sum = Float.parseFloat(strTotalAmount) + Float.parseFloat(deliveryCharges);
            tvPrice.setText(curency + " " + twoDecimal.format(Double.parseDouble("" + sum)));
            TOTAL_AMOUNT = tvPrice.getText().toString().trim().replace(cureency, "");
        }
    }

    /**
     * Each branch depends on the state built by initView and setData; a click within 1000 ms of
     * the last accepted one is dropped.
     */
    @Override
    public void onClick(View v) {
        // preventing double, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){

            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.frg_payment_option_tvPay:
                // COD places the order at once with empty gateway fields. Card payment first
                // reserves quantity, and checkReseveQty continues to placedOrder only when the
                // reservation succeeds.
                if (rbCOD.isChecked()) {
                    if (!InternetConnection.checkConnection(activity)) {
                        Utility.showSettingsAlert(activity);
                    } else {
                        // Clears ids left by an earlier gateway attempt so that a COD order
                        // carries none of them.
                        paymentTransactionId = "";
                        refundTransactionId = "";
                        paymentMethod = "";
                        callCheckoutApi();
                    }
                } else if (rbCreditDebit.isChecked()) {
                        checkReseveApi();
                } else {
                    Toast.makeText(activity, R.string.select_payment_option, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.frg_payment_tvSloat:
                // Opens the slot dialog over lstRecycle, starting at the last chosen position; the
                // choice comes back through onItemClickListner.
                if (isTimeSlotAvailable) {
                    timeSlotFragment = new TimeSlotFragment(this, selectedDate, lastPos);
                    timeSlotFragment.setTimeSlot(lstRecycle);
                    timeSlotFragment.show(activity.getSupportFragmentManager(), "");
                }else{
                    Toast.makeText(activity,"No timeslot available",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivClose:
                removePromocode();
                break;
            case R.id.tvApply:
                applyPromoCode();
                break;
            // The date can only be picked for orderType "1"; for other types the label keeps the
            // header date that setData set.
            case R.id.tvDate:
                if (orderType.equals("1")) {
                    selectDate();
                }
                break;
        }
    }

    /**
     * Unlocks the promo field and puts the undiscounted TOTAL_AMOUNT back into tvPrice, so the
     * next payment charges the full amount.
     */
    private void removePromocode() {
        tvPromoCodeMessage.setVisibility(View.GONE);
        etPromoCode.setText("");
        etPromoCode.setEnabled(true);
        tvApply.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        tvPrice.setText(curency + " " + twoDecimal.format(Double.parseDouble(""+TOTAL_AMOUNT)));
        tvInstanceDiscount.setText(curency + " " + "00.00");
        isPromocodevalid = false;
    }

    /**
     * Blank input stops here with a toast; otherwise the trimmed code is sent and the reply
     * arrives in showPromocodeReponse.
     */
    private void applyPromoCode() {
        if (etPromoCode.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, "Please enter promo code", Toast.LENGTH_SHORT).show();
            tvPromoCodeMessage.setVisibility(View.GONE);
        } else {
            Utils.hideKeyboard(activity);
            callApplyPromoCodeApi(etPromoCode.getText().toString().trim());
        }

    }

    /**
     * Opens a date picker that runs from the present moment to seven days later. The chosen date
     * goes into tvDate, which callCheckoutApi sends.
     */
    private void selectDate() {
        // One second earlier than now, so that today stays selectable as the minimum date.
        long currentTimestamp = System.currentTimeMillis() - (1000 * 1);
        final Calendar c = Calendar.getInstance();

        DatePickerDialog dpAddProduct = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sf = new SimpleDateFormat("EEE, dd-MM-yyyy");
                tvDate.setText(sf.format(myCalendar.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dpAddProduct.getDatePicker().setMinDate(currentTimestamp);
        c.add(Calendar.YEAR, 0);
        // 1000*60*60*24*7 is 604,800,000 ms, which fits in an int, so the range ends exactly seven
        // days later.
        dpAddProduct.getDatePicker().setMaxDate(currentTimestamp + (1000*60*60*24*7));
        dpAddProduct.show();
    }

    /**
     * Runs only after a successful reservation. It picks the gateway by comparing paymentMethod
     * with the Constans codes, and an unknown code only shows a toast.
     */
    private void placedOrder() {
        if (rbCreditDebit.isChecked()) {
            if (paymentMethod.equals(Constans.RAZORPAY_CODE)) {
                startRazorpayPayment();
            } else if (paymentMethod.equals(Constans.STRIPE_CODE)) {
                startStripePayment();
            } else if (paymentMethod.equals(Constans.PAYTM_CODE)) {
                startPaytmTransaction();
            } else {
                Toast.makeText(activity, R.string.no_payment_method_available, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.select_payment_option, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the order to the presenter, which answers in showCheckoutReponse or showCheckoutError.
     * It is called for COD and after each gateway success, so the transaction id fields must
     * already hold the right values.
     */
    private void callCheckoutApi() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage(getString(R.string.string_getting_json_title));
        pDialog.setCancelable(false);
        pDialog.show();

        // orderType "1" sends no address.
        if (orderType.equals("1")) {
            selectedAddress = "";
        }

        if (isCheck) {
            gstNumber = Preferences.readString(activity, "GST_NO", "");
        } else {
            gstNumber = "";
        }

        String timeslotId = "";
        if (orderType.equalsIgnoreCase("1")) {
            timeslotId = "";
        } else {
            timeslotId = String.valueOf(timeslotID);
        }

        // The code is sent only after the server has validated it; a typed but unapplied code is
        // ignored.
        String promocode = "";
        if(isPromocodevalid){
            promocode = etPromoCode.getText().toString();
        }else{
            promocode = "";
        }

        // The three calls differ only in slot and date: orderType "0" sends them only when the
        // delivery time card is shown, and the other types always send the slot id (blank for "1")
        // and the tvDate text.
        if (orderType != null && !orderType.isEmpty() && orderType.equals("0")) {
            if (isShowDeliveryDateTime != null && !isShowDeliveryDateTime.isEmpty() && isShowDeliveryDateTime.equals("1")) {
                mainPresenter.checkoutInputList(Preferences.readString(activity, "USER_ID", ""),
                        selectedAddress, paymenType, timeslotId, Preferences.readString(activity, "DEVICE_ID", ""),
                        vendorId, deliveryCharges, paymentMethod, paymentTransactionId, orderType, tvDate.getText().toString(),
                        gstNumber, refundTransactionId,promocode);
            } else {
                mainPresenter.checkoutInputList(Preferences.readString(activity, "USER_ID", ""),
                        selectedAddress, paymenType, "", Preferences.readString(activity, "DEVICE_ID", ""),
                        vendorId, deliveryCharges, paymentMethod, paymentTransactionId, orderType, "",
                        gstNumber, refundTransactionId,promocode);
            }
        } else {
            mainPresenter.checkoutInputList(Preferences.readString(activity, "USER_ID", ""),
                    selectedAddress, paymenType, timeslotId, Preferences.readString(activity, "DEVICE_ID", ""),
                    vendorId, deliveryCharges, paymentMethod, paymentTransactionId, orderType, tvDate.getText().toString(),
                    gstNumber, refundTransactionId,promocode);
        }
    }

    private void checkReseveApi() {
        if (Utils.isOnline(activity, false)) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.string_getting_json_title));
            pDialog.setCancelable(false);
            pDialog.show();
            mainPresenter.checkReseveQty(Preferences.readString(activity, "USER_ID", ""));
        } else {
            Toast.makeText(activity,"" + activity.getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the cart count is reset to "0" and the thank-you screen gets the order number.
     * Otherwise the server's cart count is stored and the quantity dialog is shown.
     */
    @Override
    public void showCheckoutReponse(ResponseBase responseBase) {
        // pDialog was created by callCheckoutApi before the request went out.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", "0");
            ThankyouFragment thankyouFragment = new ThankyouFragment();
            Bundle bdl = new Bundle();
            bdl.putString(getString(R.string.bdl_order_number), responseBase.getResponsedata().getOrder_number());
            thankyouFragment.setArguments(bdl);
            Utils.addNextFragment(activity, thankyouFragment, this, false);
        } else {
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCart_count());
            openMainActivity();
        }
    }

    @Override
    public void showTimeSlotReponse(TimeSlotResponse responseBase) {
        progressBar.setVisibility(View.GONE);
        llMainLayout.setVisibility(View.VISIBLE);
        // A successful response with at least one slot enables the slot picker and fills in the
        // defaults. Otherwise isTimeSlotAvailable stays false and tapping the slot shows a toast.
        if (responseBase.getResponsedata().getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)
                && !responseBase.getResponsedata().getData().isEmpty()) {
            isTimeSlotAvailable = true;
            llMainLayout.setVisibility(View.VISIBLE);
            timeSlotResponse = responseBase;
            setData();
        } else {
            isTimeSlotAvailable = false;
            setDataNew();
        }
    }

    /**
     * On acceptance the field is locked and the server's discount is shown. The shown total
     * becomes TOTAL_AMOUNT minus that discount, which is the amount the gateways later charge. On
     * rejection only the red message and toast change.
     */
    @Override
    public void showPromocodeReponse(PromoCodeResponse responseBase) {
        llMainLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (responseBase.getResponsedata().getSuccess() == 1) {
            etPromoCode.setEnabled(false);
            tvApply.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);

            Toast.makeText(activity, responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
            tvPromoCodeMessage.setVisibility(View.VISIBLE);
            tvPromoCodeMessage.setText(activity.getResources().getString(R.string.str_valid_promo_code));
            tvPromoCodeMessage.setTextColor(activity.getResources().getColor(R.color.green_color));
            tvInstanceDiscount.setText(curency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getData())));
            isPromocodevalid = true;
            // Example: TOTAL_AMOUNT " 135.00" and a discount of "20" give 115.0, shown as "$
            // 115.00".
            float finalAmount = Float.parseFloat(TOTAL_AMOUNT) - Float.parseFloat(responseBase.getResponsedata().getData());
            tvPrice.setText(curency + " " + twoDecimal.format(Double.parseDouble(""+finalAmount)));
        } else {
            isPromocodevalid = false;
            Toast.makeText(activity, responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
            tvPromoCodeMessage.setVisibility(View.VISIBLE);
            tvPromoCodeMessage.setText(activity.getResources().getString(R.string.str_invalid_promocode));
            tvPromoCodeMessage.setTextColor(activity.getResources().getColor(R.color.red_color));
        }
    }

    /**
     * Reply to the reservation request. On success the chosen gateway starts; otherwise the
     * server's cart count is stored and the user is sent back through the quantity dialog.
     */
    @Override
    public void checkReseveQty(ReservQtyResponse responseBase) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }

        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            placedOrder();
        } else {
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCart_count());
            openMainActivity();
        }
    }

    private void openMainActivity() {
        openQtyDialog();
    }

    /**
     * The dialog cannot be dismissed without pressing OK, which starts MainActivity with CLEAR_TOP
     * and finishes the current activity, leaving checkout.
     */
    private void openQtyDialog() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.quantity_not_available_for_this_product)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_new), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("INTENT_FROM_SETTING", getString(R.string.val_no));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        activity.finish();
                    }
                }).show();
    }

    /**
     * Hides the whole content area and closes any pending progress dialog; no message is shown
     * here.
     */
    @Override
    public void showCheckoutError(String errorText) {
        progressBar.setVisibility(View.GONE);
        llMainLayout.setVisibility(View.GONE);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void showPromocodeErrorResponse(String errorText) {
        Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Stores the chosen slot id and position and closes the dialog that onClick created for this
     * selection.
     */
    @Override
    public void onItemClickListner(TimeSlot contact, int lastPos) {
        timeslotID = Integer.parseInt(contact.getId());
        tvTimeSlot.setText(contact.getStartTime() + " - " + contact.getEndTime());
        this.lastPos = lastPos;
        timeSlotFragment.dismiss();
    }

    /**
     * Re-fetches the shared activity and resets the toolbar each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity = GrocersApp.getmInstance().getActivity();
            setHasOptionsMenu(true);
            initToolbar();
        }
    }

    /**
     * Converts the shown total to the smallest unit and opens Razorpay checkout with the decrypted
     * key; the outcome arrives in onPaymentSuccess or onPaymentError.
     */
    public void startRazorpayPayment() {
        progressDialog.show();
        Checkout.preload(getActivity());
        // tvPrice reads "currency amount", so removing the currency leaves a space-led number that
        // Double.valueOf accepts.
        finalAmount = tvPrice.getText().toString().replace(cureency, "");
        double totalAmount1 = Double.valueOf(finalAmount);
        double finalAmountInPaisa = totalAmount1 * 100;
        // Rounding absorbs floating error: 19.99 * 100 is 1998.9999999999998, which rounds to
        // 1999.
        finalAmount = String.valueOf(Math.round(finalAmountInPaisa));
        final Checkout checkout = new Checkout();
        checkout.setKeyID(publishkey);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", "");
            options.put("send_sms_hash", true);
            options.put("currency", currenyPayment);
            options.put("theme.color", getResources().getString(R.string.razorpaycolor));
            options.put("amount", finalAmount);

            JSONObject prefill = new JSONObject();
            prefill.put("email", emailAddress);
            prefill.put("contact", mobileNumber);
            options.put("prefill", prefill);
            // Any JSON or launch exception is only printed, and progressDialog is then left
            // showing.
            checkout.open(activity, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        progressDialog.dismiss();
        try {
            paymentTransactionId = razorpayPaymentID;
            refundTransactionId = razorpayPaymentID;
            callCheckoutApi();
        } catch (Exception e) {

        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int i, String s) {
        onPaymentFailed();
    }

    //Stripe Payment Integration Code
    private void startStripePayment(){
        // Asks the backend for a PaymentIntent for the shown total in the smallest unit, then
        // presents the PaymentSheet with the returned secrets.
        progressDialog.show();
        // Initialises the Stripe SDK with the decrypted publishable key before any sheet or Stripe
        // call uses it.
        PaymentConfiguration.init(activity, publishkey);
        finalAmount = tvPrice.getText().toString().replace(cureency, "");
        double totalAmount1 = Double.valueOf(finalAmount);
        double finalAmountInPaisa = totalAmount1 * 100;
        finalAmount = String.valueOf(Math.round(finalAmountInPaisa));

        JSONObject json = new JSONObject();
        try {
            json.put("currency", currenyPayment);
            json.put("amount", finalAmount);
            json.put("branch_id", vendorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestBody requestBody = RequestBody.create(json.toString(),MediaType.get("application/json; charset=utf-8"));
        final Request request1 = new Request.Builder()
                .url(STRIPE_BACKEND_URL)
                .post(requestBody)
                .build();

        OkHttpClient httpClient;

        // Above API 23 a default client is used; at 23 and below, the builder from
        // getUnsafeOkHttpClient is built instead.
        if (Build.VERSION.SDK_INT > 23) {
            httpClient = new OkHttpClient();
        } else {
            OkHttpClient.Builder httpClientBuilder = getUnsafeOkHttpClient();
            httpClient = httpClientBuilder.build();
        }
        httpClient.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a successful HTTP reply dismisses progressDialog and continues to the
                // sheet.
                if (!response.isSuccessful()) {

                } else {
                    progressDialog.dismiss();
                    final JSONObject responseJson = parseResponse(response.body());
                    // optString returns "" for a missing key, and parseResponse gives an empty
                    // object on bad JSON, so the sheet may receive empty values.
                    paymentIntentClientSecret = responseJson.optString("paymentIntent");
                    customerId = responseJson.optString("customer");
                    ephemeralKeySecret = responseJson.optString("ephemeralKey");
                    presentPaymentSheet();
                }
            }
        });
    }
    /**
     * Never returns null: a missing body, a read failure or invalid JSON all give an empty
     * JSONObject, so callers can chain getters on the result.
     */
    private JSONObject parseResponse(ResponseBody responseBody) {
        if (responseBody != null) {
            try {
                return new JSONObject(responseBody.string());
            } catch (IOException | JSONException ignored) {
                // Ignore
                return new JSONObject();
            }
        } else {
            return new JSONObject();
        }
    }
    /**
     * Uses the client secret, customer id and ephemeral key stored by startStripePayment's
     * response handler.
     */
    private void presentPaymentSheet() {
        paymentSheet.presentWithPaymentIntent(
                paymentIntentClientSecret,
                new PaymentSheet.Configuration(
                        "Example, Inc.",
                        new PaymentSheet.CustomerConfiguration(
                                customerId,
                                ephemeralKeySecret
                        )
                )
        );
    }
    /**
     * Cancel and failure release the reservation. Completed fetches the PaymentIntent again to
     * read its id, which becomes both transaction ids before checkout.
     */
    private void onPaymentSheetResultNew(@NonNull PaymentSheetResult paymentSheetResult) {
        if (paymentSheetResult instanceof PaymentSheetResult.Canceled) {
            unReverseApi();
        } else if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
            unReverseApi();
        } else if (paymentSheetResult instanceof PaymentSheetResult.Completed) {
            Stripe stripe = new Stripe(activity, publishkey);
            stripe.retrievePaymentIntent(paymentIntentClientSecret,
                    new ApiResultCallback<PaymentIntent>() {
                @Override
                public void onSuccess(@NonNull PaymentIntent result) {
                    paymentTransactionId = result.getId();
                    refundTransactionId = result.getId();
                    callCheckoutApi();
                }

                @Override
                public void onError(@NonNull Exception e) {
                    unReverseApi();
                }
            });
        }
    }


    //PAYTM payment integration code
    private void startPaytmTransaction() {
        // Requests a transaction token from the backend for the shown total, then starts the Paytm
        // SDK in btnProcessEvent with the same order id, amount and callback URL.
        progressDialog.show();
        // Order ids are made unique per attempt from the current milliseconds.
        orderIdString = "PYTM_ORDR_" + System.currentTimeMillis();
        midString = publishkey;
        txnAmountString = tvPrice.getText().toString().replace(cureency, "");
        // Locale.US keeps a dot as the decimal mark: " 115" becomes "115.00".
        txnAmountString = String.format(Locale.US, "%.2f", Double.parseDouble(txnAmountString));
        host = "https://securegw.paytm.in/";
        callBackUrl = host + "theia/paytmCallback?ORDER_ID=" + orderIdString;

        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderIdString);
            json.put("value", txnAmountString);
            json.put("currency", currenyPayment);
            json.put("branch_id", vendorId);
            json.put("callbackUrl", callBackUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestBody requestBody = RequestBody.create(json.toString(),MediaType.get("application/json"));
        final Request request = new Request.Builder()
                .url(BACKEND_URL_NEW)
                .post(requestBody)
                .build();

        OkHttpClient httpClient;
        if (Build.VERSION.SDK_INT > 23) {
            httpClient = new OkHttpClient();
        } else {
            OkHttpClient.Builder httpClientBuilder = getUnsafeOkHttpClient();
            httpClient = httpClientBuilder.build();
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                } else {
                    progressDialog.dismiss();
                    try {
                        // getJSONObject throws when "body" is missing; the exception is caught
                        // below and only printed.
                        JSONObject jsonObject = parseResponse(response.body()).getJSONObject("body");
                        jsonObject.optString("txnToken");
                        txnTokenString = jsonObject.optString("txnToken");
                        // An empty token only shows a toast, posted to the UI thread because this
                        // callback runs on an OkHttp thread.
                        if (txnTokenString.isEmpty()){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, getResources().getString(R.string.invalid_token), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else{
                            btnProcessEvent();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Returns a builder, not a client, so callers can still change it before build(). It sets a
     * 10-minute connect timeout, a 30-minute read timeout and basic logging.
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Bodies carry payment secrets and tokens, so only the request line is logged
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // These setters change the builder in place, so the built client is discarded and the
            // same builder is returned.
            builder.connectTimeout(10, TimeUnit.MINUTES)
                    .readTimeout(30, TimeUnit.MINUTES)
                    .addInterceptor(logging)
                    .build();
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Starts the Paytm transaction with the order values stored by startPaytmTransaction; every
     * outcome other than response code "01" releases the reservation.
     */
    public void btnProcessEvent() {
        PaytmOrder paytmOrder = new PaytmOrder(orderIdString, midString, txnTokenString, txnAmountString, callBackUrl);
        TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
            @Override
            public void onTransactionResponse(Bundle bundle) {
                String responseCode = bundle.getString("RESPCODE");
                String txnId = bundle.getString("TXNID");
                String orderId = bundle.getString("ORDERID");
                // "01" is the success code. TXNID becomes the payment id and ORDERID the refund
                // id, then the order is placed.
                if (responseCode.equals("01")) {
                    paymentTransactionId = txnId;
                    refundTransactionId = orderId;
                    callCheckoutApi();
                } else {
                    unReverseApi();
                }
            }

            @Override
            public void networkNotAvailable() {
                unReverseApi();
            }

            @Override
            public void onErrorProceed(String s) {
                unReverseApi();
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                unReverseApi();
            }

            @Override
            public void someUIErrorOccurred(String s) {
                unReverseApi();
            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {
                unReverseApi();
            }

            @Override
            public void onBackPressedCancelTransaction() {
                unReverseApi();
            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {
                unReverseApi();
            }
        });
        // With app invoke disabled, the SDK opens the payment page URL set next instead of handing
        // off to an installed app.
        transactionManager.setAppInvokeEnabled(false);
        transactionManager.setShowPaymentUrl(host + "theia/api/v1/showPaymentPage");
        transactionManager.startTransaction(activity, ActivityRequestCode);
    }

    /**
     * Called for Razorpay errors; it releases the reservation and closes the gateway progress
     * dialog.
     */
    public void onPaymentFailed() {
        unReverseApi();
        progressDialog.dismiss();
    }

    /**
     * Shows the failure dialog first, then asks the presenter to release the quantity reserved by
     * checkReseveApi. When offline, nothing is released and only a toast appears.
     */
    private void unReverseApi(){
        openTransactionFailedDialog();
        if (Utils.isOnline(activity, false)) {
            mainPresenter.unreserveQty(Preferences.readString(activity, "USER_ID", ""));
        }else {
            Toast.makeText(activity,"" + activity.getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void unreserveQty(ReservQtyResponse responseBase) {

    }

    /**
     * Refreshes the activity reference, which the dialogs, toasts and presenter calls in this
     * class use.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity = GrocersApp.getmInstance().getActivity();
    }

    /**
     * A non-cancelable notice whose only button dismisses it; it triggers no further action.
     */
    private void openTransactionFailedDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(activity.getString(R.string.transeaction_failed))
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shows progressBar and sends the user id, Constans.BRANCH_ID and the code. The reply goes to
     * showPromocodeReponse, or to showPromocodeErrorResponse on error.
     */
    private void callApplyPromoCodeApi(String promoCode) {
        if (Utils.isOnline(activity, false)) {
            progressBar.setVisibility(View.VISIBLE);
            mainPresenter.getValidatePromocode(Preferences.readString(activity, "USER_ID", ""),Constans.BRANCH_ID,promoCode);
        }else {
            Toast.makeText(activity, "" + activity.getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
        }
    }

}
