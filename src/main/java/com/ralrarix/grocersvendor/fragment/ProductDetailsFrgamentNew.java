/*
 * Shows a single product's details, variants and images, and lets the user change its cart
 * quantity, toggle a per-variant favourite and share it through WhatsApp. Each load goes through
 * the injected presenter, which calls back into the View methods here, such as
 * showProductDetailsFragment or showAddToCartReponse. The variant list in the response drives a
 * horizontal variant picker and an image pager. Choosing a variant refreshes prices, the quantity
 * controls, the favourite icon and the share URL, and records its index in selectedWeightUnit and
 * its id in the SELECTED_VARIANT_ID preference. The cart badge count lives in the
 * PRODUCT_NUMBER_OF_QTY preference and is mirrored into the toolbar menu badge.
 */
package com.ralrarix.grocersvendor.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.VarientAdapter;
import com.ralrarix.grocersvendor.adapter.ViewpagerAdapter;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.productdetails.ProductDetailsResponse;
import com.ralrarix.grocersvendor.models.productlist.ProductDetails;
import com.ralrarix.grocersvendor.models.productlist.ProductImage;
import com.ralrarix.grocersvendor.models.productlist_new.ProductWeight;
import com.ralrarix.grocersvendor.models.productlist_new.VariantImage;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.mvp.productdetails.DaggerProductDetailScreenComponent;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenContract;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenModule;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductDetailsFrgamentNew extends BaseFragment implements VarientAdapter.OnItemClickListener, ProductDetailScreenContract.View, View.OnClickListener {
    /**
     * Filled by setUpDagger in onCreate. It must be injected before onCreateView, because
     * initComponents calls getData, which uses the presenter right away.
     */
    @Inject
    ProductDetailScreenPresenter mainPresenter;
    /**
     * Badge view inside the cart menu item's action view. It is assigned only in
     * onCreateOptionsMenu and is later written by the cart response handlers and the preference
     * listener.
     */
    private TextView notifCount;
    private String userId, productId;
    private RecyclerView rvVarient;
    private TextView tvProductName, tvActualPrice, tvDiscountPrice, tvProductDiscountPrice, tvProductOrignalePrice, tvProductDiscount, tvAbout,
            tvIngredient, tvCount, tvAdd, tvOutofStock;
    private DecimalFormat twoDecimal;
    private ImageView ivIncrease, ivDecrease;
    private String curency;
    private RelativeLayout llAdd;
    private ImageView imageView, imgFavUnfav;
    /**
     * Variants backing the VarientAdapter. The same list instance is handed to the adapter, so it
     * is cleared and refilled in place on every details response instead of being replaced.
     */
    private ArrayList<ProductWeight> productWeightArrayList = new ArrayList<>();
    /**
     * Images are appended with addAll on each details response. onResume and onHiddenChanged clear
     * the list first, so a reload does not stack a second copy.
     */
    private ArrayList<ProductImage> productImageArrayList = new ArrayList<>();
    private ArrayList<VariantImage> varientImageArrayList = new ArrayList<>();
    private String vendorId, categoryId;
    private ProgressBar progressBar;
    private String varientId;
    private LinearLayout llMain, llYouSave, llWhatsapp;
    private VarientAdapter varientAdapter;
    private AppCompatActivity activity;
    private DotsIndicator indicator;
    private ProductDetails productIntentResponse;
    private ViewpagerAdapter viewpagerAdapter;
    private String vendorAvailable;
    private ViewPager viewPager;
    private CardView cardViewBottom;
    /**
     * The share URL comes from the selected variant in setVarentdata, and the phone number comes
     * from the details response in setData. Until then both are empty strings.
     */
    private String whatsappImageUrl = "", whatsappMobile = "";
    /**
     * Holds "1" or "0" to match the icon currently shown. handleFavUnfav reads it to decide which
     * value to send, and setVarentdata and showFavUnfavResponse rewrite it.
     */
    private String isFavourite = "0";
    /**
     * Index into productIntentResponse.getProductWeight() for the variant that the cart and
     * favourite calls act on. It starts at 0 and is reassigned by setData and setVarentdata.
     */
    private int selectedWeightUnit = 0;
    /**
     * The absolute quantity sent by the last plus or minus request. showDeleteFromCartReponse
     * reuses it as the quantity to display.
     */
    private int totalQty = 0;
    /**
     * Stops a second cart request while one is pending. It is set in increaseValue and
     * decreaseValue, and cleared by the add-to-cart success, code 5 and code 6 paths, the delete
     * response, both cart error callbacks and showError.
     */
    private boolean isApiRunning = false;
    private boolean isFav = false;


    /**
     * Built in onCreateView. It reacts only to the PRODUCT_NUMBER_OF_QTY key and copies the new
     * count into the badge.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setHasOptionsMenu(true);
        // Takes the activity from the application singleton rather than from getActivity. Every
        // preference read, dialog and toast in this class uses this reference.
        activity = GrocersApp.getmInstance().getActivity();
        // The cart badge handlers pass Utils.curFragment to Utils.addNextFragment, so this must
        // point at this fragment while it is showing. onResume and onHiddenChanged set it again.
        Utils.curFragment = this;
        setUpDagger();
        // Each argument key is a string resource. Without arguments, productId, vendorId,
        // categoryId and vendorAvailable stay null and are passed on that way.
        if (getArguments() != null) {
            productId = getArguments().getString(getString(R.string.bdl_id));
            vendorId = getArguments().getString(getString(R.string.bdl_vendorId));
            categoryId = getArguments().getString(getString(R.string.bdl_categoryId));
            vendorAvailable = getArguments().getString(getString(R.string.bdl_vendorNotAvailable));
        }
        ((MainActivity) getActivity()).setUpToolbar("", true);
        // A permit-all thread policy, so disk or network work on the main thread is not flagged by
        // StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the flag that handleFavUnfav sets just before it opens LoginActivity, so the flag
        // only lives while the login screen sits above this one.
        Preferences.writeBoolean(activity, "IS_LOGIN_FROM_FAV_UNFAV", false);

    }

    private void setUpDagger() {

        // Builds the screen component from the application's NetComponent plus a module that holds
        // this fragment as the view, then injects mainPresenter.
        DaggerProductDetailScreenComponent.builder().netComponent(((GrocersApp) getActivity().getApplicationContext()).getNetComponent())
                .productDetailScreenModule(new ProductDetailScreenModule(this))
                .build().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Invalidating the options menu makes onCreateOptionsMenu run again, so the badge's
        // visibility is recomputed from the stored count.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(final SharedPreferences preferences, String key) {
                if (key.equals("PRODUCT_NUMBER_OF_QTY")) {
                    notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
                    activity.invalidateOptionsMenu();
                }

            }
        };

        View v = inflater.inflate(R.layout.fragment_product_details_frgament_new, container, false);
        // Binds every view and then starts the first details request.
        initComponents(v);

        setHasOptionsMenu(true);
        return v;
    }

    public void initComponents(View view) {
        // The pattern has one required integer digit and no grouping. So 12.5 formats as "12.50",
        // 1234.5 as "1234.50", and 0.5 as "0.50".
        twoDecimal = new DecimalFormat("0.00");
        // These preferences are read before getData, because userId is sent with the details
        // request. varientId is re-read here, but the variant choice in showProductDetailsFragment
        // reads the preference again itself.
        userId = Preferences.readString(activity, "USER_ID", "");
        curency = Preferences.readString(activity, "CURRENCY", "");
        varientId = Preferences.readString(activity, "SELECTED_VARIANT_ID", "");
        tvProductName = (TextView) view.findViewById(R.id.fragment_productDetails_tvProductName);
        tvActualPrice = view.findViewById(R.id.tvActualPrice);
        tvDiscountPrice = view.findViewById(R.id.tvDiscountPrice);
        tvProductDiscountPrice = (TextView) view.findViewById(R.id.fragment_productDetails_tvProductDiscountPrice);
        llYouSave = view.findViewById(R.id.llYouSave);
        tvProductOrignalePrice = (TextView) view.findViewById(R.id.fragment_productDetails_tvProductOrignalPrice);
        tvAbout = (TextView) view.findViewById(R.id.fragment_productDetails_tvProductAbout);
        tvProductDiscount = (TextView) view.findViewById(R.id.fragment_productDetails_tvProductDiscount);
        tvIngredient = (TextView) view.findViewById(R.id.fragment_productDetails_tvProductIngredint);
        tvCount = (TextView) view.findViewById(R.id.fragment_productDetails_tvProductCount);
        ivIncrease = (ImageView) view.findViewById(R.id.fragment_productDetails_ivIncrese);
        ivDecrease = (ImageView) view.findViewById(R.id.fragment_productDetails_ivDecrese);
        tvAdd = (TextView) view.findViewById(R.id.fragment_productDetails_tvAdd);
        tvOutofStock = (TextView) view.findViewById(R.id.fragment_productDetails_tvoutofStock);
        llAdd = (RelativeLayout) view.findViewById(R.id.rlBottom);
        llMain = (LinearLayout) view.findViewById(R.id.fragment_productDetails_llMain);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_productDetails_progressbar);
        // Adds strike-through to the original price while keeping its existing paint flags.
        tvProductOrignalePrice.setPaintFlags(tvProductOrignalePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        rvVarient = (RecyclerView) view.findViewById(R.id.fragment_productDetails_rvVarient);
        cardViewBottom = view.findViewById(R.id.cardBottom);
        llWhatsapp = view.findViewById(R.id.llWhatsapp);
        imgFavUnfav = view.findViewById(R.id.img_fav_unfav);
        viewPager = view.findViewById(R.id.fragment_productDetails_viewpager);
        indicator = view.findViewById(R.id.fragment_productDetails_indicator);

        // Runs after every view is bound, because getData shows progressBar and its callbacks fill
        // the bound views.
        getData();
        tvAdd.setOnClickListener(this);
        ivDecrease.setOnClickListener(this);
        ivIncrease.setOnClickListener(this);
        llWhatsapp.setOnClickListener(this);
        imgFavUnfav.setOnClickListener(this);

        // With clipToPadding off, the 30px side padding lets neighbouring images show at the
        // edges, and the 20px page margin separates them.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(30, 60, 30, 60);
        viewPager.setPageMargin(20);

    }


    /**
     * With no connection it shows the settings alert and makes no request, so the progress bar
     * stays in its layout state. Otherwise the bar is shown here and hidden by
     * showProductDetailsFragment or showError. DEVICE_ID defaults to an empty string.
     */
    private void getData() {

        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);

        } else {


            progressBar.setVisibility(View.VISIBLE);
            mainPresenter.getProductDetails(productId, userId, Preferences.readString(activity, "DEVICE_ID", ""), vendorId, categoryId);
        }
    }

    /**
     * Makes a new horizontal adapter over the shared productWeightArrayList each time and routes
     * its clicks to onItemClick.
     */
    private void setVarientAdapter() {
        rvVarient.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        varientAdapter = new VarientAdapter(productWeightArrayList, getActivity());
        varientAdapter.setOnItemClickListener(this);
        rvVarient.setAdapter(varientAdapter);
    }

    /**
     * Replaces the pager adapter with the given variant's images. Dots appear only when there are
     * at least two images; one image or none hides them.
     */
    private void setViewpagerAdapter(List<VariantImage> variantImages) {
        viewpagerAdapter = new ViewpagerAdapter(variantImages, getActivity());
        viewPager.setAdapter(viewpagerAdapter);
        indicator.setViewPager(viewPager);
        if (variantImages.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

    }

    /**
     * Runs only when the fragment is attached and visible, so a response that arrives while hidden
     * does not change the title.
     */
    private void initToolbar() {
        if (isAdded() && isVisible()) {
            ((MainActivity) getActivity()).setUpToolbar(productIntentResponse.getName() + "", true);
        }
    }


    /**
     * The decrease, increase and add buttons set Constans.IS_PRODUCT_REFRESS before the request.
     * The add button acts exactly like plus, so the first tap sends quantity 0 + 1 = 1.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fragment_productDetails_ivDecrese:
                Constans.IS_PRODUCT_REFRESS = true;
                decreaseValue();
                break;
            case R.id.fragment_productDetails_ivIncrese:
                Constans.IS_PRODUCT_REFRESS = true;
                increaseValue();
                break;
            case R.id.fragment_productDetails_tvAdd:
                Constans.IS_PRODUCT_REFRESS = true;
                increaseValue();
                break;

            case R.id.img_fav_unfav:

                handleFavUnfav();
                break;


            case R.id.llWhatsapp:
                openWhatsApp();
                break;

        }

    }

    /**
     * When logged in, it sends the opposite of the current flag: "0" sends "1", and any other
     * value sends "0". The icon is set before the request, and showFavUnfavResponse sets the final
     * icon and flag. When logged out, it marks the login as coming from here and opens
     * LoginActivity with a slide animation.
     */
    private void handleFavUnfav() {

        if (Preferences.readBoolean(activity, "IS_LOGIN", false)) {

            if (isFavourite.equals("0")) {
                imgFavUnfav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_unfav));
                callFavUnfav("1");

            } else {
                imgFavUnfav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fav));
                callFavUnfav("0");

            }
        } else {
            Preferences.writeBoolean(activity, "IS_LOGIN_FROM_FAV_UNFAV", true);
            startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
        }

    }

    /**
     * The favourite is sent for the id of the variant at selectedWeightUnit, so each variant keeps
     * its own favourite state.
     */
    private void callFavUnfav(final String s) {

        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {

            progressBar.setVisibility(View.VISIBLE);
            mainPresenter.getFavUnfavResponse(userId, productIntentResponse.getProductWeight().get(selectedWeightUnit).getId(), s, vendorId);

        }

    }

    /**
     * The server receives an absolute quantity, not a step. For example, a stored quantity of "2"
     * sends "3". The stored quantity only changes when setProductItem applies the response, so
     * while isApiRunning is true, further taps are dropped instead of queued.
     */
    private void increaseValue() {


        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);

        } else if (!isApiRunning) {
            isApiRunning = true;
            // Parses the quantity stored on the selected variant model, not the displayed tvCount.
            totalQty = Integer.parseInt(productIntentResponse.getProductWeight().get(selectedWeightUnit).getQuantity()) + 1;

            mainPresenter.addToCartUserWise("" + totalQty, Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""), productIntentResponse.getProductWeight().get(selectedWeightUnit).getId(), vendorId, Constans.VENDOR_ID);

        }


    }

    /**
     * Runs only while the displayed count is above zero. For example, a stored "1" sends "0"
     * through the same add-to-cart call; no separate delete request is made here.
     */
    private void decreaseValue() {

        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else if (Integer.parseInt(String.valueOf(tvCount.getText())) > 0 && !isApiRunning) {
            isApiRunning = true;
            totalQty = Integer.parseInt(productIntentResponse.getProductWeight().get(selectedWeightUnit).getQuantity()) - 1;

            mainPresenter.addToCartUserWise(String.valueOf(totalQty), Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""), productIntentResponse.getProductWeight().get(selectedWeightUnit).getId(), vendorId, Constans.VENDOR_ID);


        }


    }

    /**
     * Highlights the tapped position, applies that variant's prices and state, then loads that
     * variant's images into the pager.
     */
    @Override
    public void onItemClick(View view, ProductWeight viewModel, int postion) {

        varientAdapter.setLastPostion(postion);
        setVarentdata(viewModel);
        setViewpagerAdapter(viewModel.getVariantImages());

    }

    /**
     * Code 5 and code 6 are handled separately from success. Any other code changes nothing here.
     */
    @Override
    public void showAddToCartReponse(AddViewCartResponse responseBase) {


        // On success it sets Constans.IS_DELETE_ITEM, releases the guard, applies the server's
        // updated_quantity to the selected variant, and stores the returned cart count for the
        // badge.
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            Constans.IS_DELETE_ITEM = true;
            isApiRunning = false;

            if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
                // If updated_quantity does not parse, the exception is caught and the count and
                // prices keep their previous values. The badge update below still runs.
                try {
                    setProductItem(Integer.parseInt(responseBase.getResponsedata().getUpdated_quantity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());

            notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));

            setNotificationCount();


        } else if (responseBase.getResponsedata().getSuccess() == 5) {
            // Code 5 asks the user whether to clear the cart, using the server's message as the
            // dialog text.
            onClerCart(responseBase.getResponsedata().getMessage());

        } else if (responseBase.getResponsedata().getSuccess() == 6) {
            isApiRunning = false;
            // Code 6 only releases the guard and shows the server message as a toast.
            Toast.makeText(activity, "" + responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The guard is released before the dialog opens, so the increaseValue retry in showClearCart
     * can go through. Choosing yes requests a cart clear for this user and device, and choosing no
     * just closes the dialog.
     */
    public void onClerCart(String message) {
        isApiRunning = false;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!InternetConnection.checkConnection(activity)) {

                            Utility.showSettingsAlert(activity);
                        } else {
                            mainPresenter.getClearCart(Preferences.readString(activity, "USER_ID", ""), Preferences.readString(activity, "DEVICE_ID", ""));
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                })

                .show();
    }


    /**
     * On success it shows totalQty, the quantity from the last plus or minus request, and switches
     * back to the single add button. The cart count from the response then updates the badge.
     */
    @Override
    public void showDeleteFromCartReponse(DeleteViewCartResponse responseBase) {
        isApiRunning = false;

        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {

            setProductItem(totalQty);

            llAdd.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());

            notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));

            setNotificationCount();

        }
    }

    /**
     * The count defaults to "0" when no value is stored. The badge shows only for counts above
     * zero; for example, "0" hides it and "4" shows it.
     */
    public void setNotificationCount() {

        if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
            notifCount.setVisibility(View.VISIBLE);
        } else {

            notifCount.setVisibility(View.GONE);
        }

    }

    /**
     * Only releases the guard. The count and prices keep their previous values.
     */
    @Override
    public void showAddToCartError(String msg) {

        isApiRunning = false;
    }

    @Override
    public void showDeleteFromCartError(String msg) {

        isApiRunning = false;
    }

    /**
     * After a successful clear, the badge preference is set to "0" and increaseValue runs again,
     * so the add that the code 5 response interrupted is sent once more for the same variant.
     */
    @Override
    public void showClearCart(DeleteItemResponse responseBase) {

        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", "0");
            increaseValue();
        }
    }

    /**
     * Hides the progress bar and shows the main layout even when the load failed. It also releases
     * the cart guard, since the presenter may route cart failures here too.
     */
    @Override
    public void showError(String msg) {

        progressBar.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        isApiRunning = false;

    }

    /**
     * On success, the icon and isFavourite follow the server's returned value, not the value that
     * was sent. The server message is shown as a toast whatever the outcome.
     */
    @Override
    public void showFavUnfavResponse(FavUnfavResponse responseBase) {


        progressBar.setVisibility(View.GONE);
        if (responseBase.getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {

            if (responseBase.getIsFavourite().equalsIgnoreCase("0")) {

                imgFavUnfav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_unfav));
                isFavourite = "0";


            } else {
                imgFavUnfav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fav));
                isFavourite = "1";
            }
        }

        Toast.makeText(activity, "" + responseBase.getMessages(), Toast.LENGTH_SHORT).show();
    }

    /**
     * On a successful response, the product is stored, images are appended, variants are replaced,
     * and setData fills the common fields before the adapter exists. A failed response hides the
     * main layout.
     */
    @Override
    public void showProductDetailsFragment(ProductDetailsResponse responseBase) {


        progressBar.setVisibility(View.GONE);

        if (responseBase.getResponsedata().getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            llMain.setVisibility(View.VISIBLE);

            productIntentResponse = responseBase.getResponsedata().getData();
            productImageArrayList.addAll(responseBase.getResponsedata().getData().getProductImage());
            if (productWeightArrayList.size() > 0) {
                productWeightArrayList.clear();
            }
            productWeightArrayList.addAll(responseBase.getResponsedata().getData().getProductWeight());

            setData(responseBase);
            setVarientAdapter();
            if (productWeightArrayList != null) {

                // This local variable shadows the field and re-reads the preference, so the
                // variant chosen last on this screen is selected again.
                String varientId = Preferences.readString(getActivity(), "SELECTED_VARIANT_ID", "");
                // When vendorAvailable is "0", the first variant is always shown. Otherwise the
                // variant whose id equals the saved one is applied. If no id matches, no variant
                // is applied, and the values from setData stay on screen.
                if (vendorAvailable.equals("0")) {
                    varientAdapter.setLastPostion(0);
                    setVarentdata(productWeightArrayList.get(0));
                    setViewpagerAdapter(productWeightArrayList.get(0).getVariantImages());
                } else {
                    for (int i = 0; i < productWeightArrayList.size(); i++) {
                        if (productWeightArrayList.get(i).getId().equals(varientId)) {
                            varientAdapter.setLastPostion(i);
                            setVarentdata(productWeightArrayList.get(i));
                            setViewpagerAdapter(productWeightArrayList.get(i).getVariantImages());
                        }
                    }
                }
            }
        } else {
            llMain.setVisibility(View.GONE);
        }


    }

    /**
     * Stores the number as the selected variant's quantity, then computes line totals from it. For
     * example, with actual price 50, discount price 40 and number 3, total is 150 and
     * discount_total is 120. tvActualPrice then shows "120.00" and tvDiscountPrice shows the
     * saving, "30.00". Zero shows the add button; anything else shows the plus and minus row.
     */
    public void setProductItem(int number) {

        tvCount.setText(number + "");

        productIntentResponse.getProductWeight().get(selectedWeightUnit).setQuantity(String.valueOf(number));
        double total = Double.parseDouble(productIntentResponse.getProductWeight().get(selectedWeightUnit).getActualPrice()) * Double.parseDouble(productIntentResponse.getProductWeight().get(selectedWeightUnit).getQuantity());
        double discount_total = Double.parseDouble(productIntentResponse.getProductWeight().get(selectedWeightUnit).getDiscountPrice()) * Double.parseDouble(productIntentResponse.getProductWeight().get(selectedWeightUnit).getQuantity());

        tvActualPrice.setText(curency + " " + twoDecimal.format(discount_total));
        tvDiscountPrice.setText(curency + " " + twoDecimal.format(total - discount_total));

        if (number == 0) {
            tvAdd.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);

        } else {
            tvAdd.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Chooses selectedWeightUnit by comparing the product's selected weight with each variant id
     * parsed as an integer. If nothing matches, the previous index is kept.
     */
    private void setData(ProductDetailsResponse responseBase) {
        initToolbar();

        if (responseBase.getResponsedata().getData().getWhatsappFlag().equals("1")) {
            llWhatsapp.setVisibility(View.VISIBLE);
        } else {
            llWhatsapp.setVisibility(View.GONE);
        }
        // The phone number is stored even when the share row is hidden. openWhatsApp uses it
        // together with the variant's share URL.
        whatsappMobile = responseBase.getResponsedata().getData().getMobile();

        for (int i = 0; i < productIntentResponse.getProductWeight().size(); i++) {
            if (productIntentResponse.getSelectedWeight() == Integer.parseInt(productIntentResponse.getProductWeight().get(i).getId())) {
                selectedWeightUnit = i;
                break;
            }
        }


        // The headline prices and the totals below always come from the first variant, while the
        // count and the button visibility come from the variant at selectedWeightUnit.
        tvProductOrignalePrice.setText(curency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getData().getProductWeight().get(0).getActualPrice())));
        tvProductDiscountPrice.setText(curency + " " + twoDecimal.format(Double.parseDouble(responseBase.getResponsedata().getData().getProductWeight().get(0).getDiscountPrice())));
        tvCount.setText(String.valueOf(productIntentResponse.getProductWeight().get(selectedWeightUnit).getQuantity()));

        double total = Double.parseDouble(responseBase.getResponsedata().getData().getProductWeight().get(0).getActualPrice()) * Double.parseDouble(responseBase.getResponsedata().getData().getProductWeight().get(0).getQuantity());
        double discount_total = Double.parseDouble(responseBase.getResponsedata().getData().getProductWeight().get(0).getDiscountPrice()) * Double.parseDouble(responseBase.getResponsedata().getData().getProductWeight().get(0).getQuantity());

        tvActualPrice.setText(curency + " " + twoDecimal.format(discount_total));
        tvDiscountPrice.setText(curency + " " + twoDecimal.format(total - discount_total));

        if (Integer.parseInt(productIntentResponse.getProductWeight().get(selectedWeightUnit).getQuantity()) == 0) {

            llAdd.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            tvOutofStock.setVisibility(View.GONE);
        } else {
            llAdd.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            tvOutofStock.setVisibility(View.GONE);
        }
        // When the selected variant has no available quantity, the add button, the plus and minus
        // row and the out-of-stock label are all hidden.
        if (Integer.parseInt(productIntentResponse.getProductWeight().get(selectedWeightUnit).getAvail_quantity()) == 0) {
            llAdd.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            tvOutofStock.setVisibility(View.GONE);
        }

        // A discount percent that is null, empty or "0" hides the discount label, the
        // struck-through price and the savings row together.
        if (responseBase.getResponsedata().getData().getProductWeight().get(0).getDiscountPer() == null || responseBase.getResponsedata().getData().getProductWeight().get(0).getDiscountPer().isEmpty() || responseBase.getResponsedata().getData().getProductWeight().get(0).getDiscountPer().equals("0")) {

            tvProductDiscount.setVisibility(View.GONE);
            tvProductOrignalePrice.setVisibility(View.GONE);
            llYouSave.setVisibility(View.GONE);
        } else {
            tvProductDiscount.setVisibility(View.VISIBLE);
            tvProductOrignalePrice.setVisibility(View.VISIBLE);
            llYouSave.setVisibility(View.VISIBLE);
        }

        // Every status except "9" shows the bottom card that holds the cart controls.
        if (!(responseBase.getResponsedata().getData().getStatus().equals("9"))) {
            cardViewBottom.setVisibility(View.VISIBLE);
        } else {
            cardViewBottom.setVisibility(View.GONE);
        }


        tvProductDiscount.setText(responseBase.getResponsedata().getData().getProductWeight().get(0).getDiscountPer() + " % " + activity.getResources().getString(R.string.off_new));
        tvProductName.setText(responseBase.getResponsedata().getData().getName());
        // About and content are rendered as HTML. When either is null, its view keeps whatever
        // text it already had.
        if (responseBase.getResponsedata().getData().getAbout() != null) {
            tvAbout.setText(Html.fromHtml(responseBase.getResponsedata().getData().getAbout()));
        }
        if (responseBase.getResponsedata().getData().getContent() != null) {
            tvIngredient.setText(Html.fromHtml(responseBase.getResponsedata().getData().getContent()));
        }
    }

    /**
     * Applies one variant's state to the screen and makes it the selected variant for later cart
     * and favourite calls.
     */
    private void setVarentdata(ProductWeight model) {

        if (model.getDiscountPer() == null || model.getDiscountPer().isEmpty() || model.getDiscountPer().equals("0")) {
            tvProductDiscount.setVisibility(View.GONE);
            tvProductOrignalePrice.setVisibility(View.GONE);
            llYouSave.setVisibility(View.GONE);
        } else {
            tvProductDiscount.setVisibility(View.VISIBLE);
            tvProductOrignalePrice.setVisibility(View.VISIBLE);
            llYouSave.setVisibility(View.VISIBLE);
        }

        // Any favourite value that is non-null, non-empty and not "0" counts as a favourite; for
        // example, "1" shows the filled icon.
        if (model.getIsFavourite() != null && !model.getIsFavourite().equals("0") && !model.getIsFavourite().isEmpty()) {
            imgFavUnfav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fav));
            isFavourite = "1";
        } else {
            imgFavUnfav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_unfav));
            isFavourite = "0";
        }

        // Becomes the text part of the share link built in openWhatsApp.
        whatsappImageUrl = model.getWhatsappShareUrl();

        tvProductDiscount.setText(model.getDiscountPer() + " % " + activity.getResources().getString(R.string.off_new));
        tvProductOrignalePrice.setText(curency + " " + twoDecimal.format(Double.parseDouble(model.getActualPrice())));
        tvProductDiscountPrice.setText(curency + " " + twoDecimal.format(Double.parseDouble(model.getDiscountPrice())));
        tvCount.setText(model.getQuantity());

        double total = Double.parseDouble(model.getActualPrice()) * Double.parseDouble(model.getQuantity());
        double discount_total = Double.parseDouble(model.getDiscountPrice()) * Double.parseDouble(model.getQuantity());

        tvActualPrice.setText(curency + " " + twoDecimal.format(discount_total));
        tvDiscountPrice.setText(curency + " " + twoDecimal.format(total - discount_total));

        // Shows the add button at quantity zero and the plus and minus row otherwise. When the
        // available quantity is zero, both are hidden and the out-of-stock label shows instead.
        if (Integer.parseInt(model.getQuantity()) == 0) {

            tvAdd.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);
            tvOutofStock.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
            tvOutofStock.setVisibility(View.GONE);
        }
        if (Integer.parseInt(model.getAvail_quantity()) == 0) {

            tvAdd.setVisibility(View.GONE);
            llAdd.setVisibility(View.GONE);
            tvOutofStock.setVisibility(View.VISIBLE);
        }

        // Ids are compared as integers, so "07" and "7" match. The matching index becomes
        // selectedWeightUnit, and its id is saved for the next load.
        for (int i = 0; i < productIntentResponse.getProductWeight().size(); i++) {
            if (Integer.parseInt(model.getId()) == Integer.parseInt(productIntentResponse.getProductWeight().get(i).getId())) {
                selectedWeightUnit = i;
                Preferences.writeString(getActivity(), "SELECTED_VARIANT_ID", productIntentResponse.getProductWeight().get(i).getId());
                break;
            }
        }
        // Keeps the product's selected weight in line with the chosen variant, so a later setData
        // pass finds the same index.
        productIntentResponse.setSelectedWeight(Integer.valueOf(model.getId()));

        // Writes the model back at its own position, found with indexOf, and sets the list on the
        // product again.
        List<ProductWeight> v = productIntentResponse.getProductWeight();
        int position = v.indexOf(model);
        v.set(position, model);
        productIntentResponse.setProductWeight(v);

    }

    /**
     * When the fragment is shown again, it reloads the preferences, clears both lists and fetches
     * fresh details, the same steps as onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            setHasOptionsMenu(true);
            userId = Preferences.readString(activity, "USER_ID", "");
            curency = Preferences.readString(activity, "CURRENCY", "");
            varientId = Preferences.readString(activity, "SELECTED_VARIANT_ID", "");
            productWeightArrayList.clear();
            productImageArrayList.clear();
            ((MainActivity) getActivity()).setUpToolbar("", true);
            getData();
            Utils.curFragment = this;
        }
    }

    /**
     * Refetches on every resume, so quantities changed on other screens are picked up. Clearing
     * the lists first lets the response refill them instead of adding duplicates.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        userId = Preferences.readString(activity, "USER_ID", "");
        curency = Preferences.readString(activity, "CURRENCY", "");
        varientId = Preferences.readString(activity, "SELECTED_VARIANT_ID", "");
        productWeightArrayList.clear();
        productImageArrayList.clear();
        ((MainActivity) getActivity()).setUpToolbar("", true);
        getData();
        Utils.curFragment = this;
    }

    /**
     * Tapping the cart action hides the badge, then passes the item on to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cart) {

            notifCount.setVisibility(View.GONE);

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing the menu first leaves only the cart item that is inflated here. The badge text and
     * visibility come from the stored count.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.cart, menu);
        final View menu_hotlist = menu.findItem(R.id.action_cart).getActionView();
        notifCount = (TextView) menu_hotlist.findViewById(R.id.notif_count);
        imageView = (ImageView) menu_hotlist.findViewById(R.id.notif_img);
        notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
        if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
            notifCount.setVisibility(View.VISIBLE);
        } else {

            notifCount.setVisibility(View.GONE);
        }
        // The badge and the cart icon behave the same way. With a stored count above zero they add
        // the cart list fragment after Utils.curFragment and set Constans.IS_HOME_MY_CART to
        // false; otherwise they show a toast asking the user to add an item.
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment cartListFargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, cartListFargment, Utils.curFragment, true);

                } else {
                    Toast.makeText(activity, getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();

                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment cartListFargment = new CartListFargment();

                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, cartListFargment, Utils.curFragment, true);

                } else {
                    Toast.makeText(activity, getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();

                }
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds a WhatsApp send link from the phone number and the URL-encoded share URL; with
     * URLEncoder a space becomes "+". If the app is installed, the view intent is limited to its
     * package. Otherwise the link opens in any app that handles it, usually a browser. UTF-8 is
     * always supported, so the encoding catch is not reached.
     */
    private void openWhatsApp() {

        boolean isWappInstalled = whatsappInstalledOrNot("com.whatsapp");
        String cleanNo = null;
        try {
            cleanNo = "https://api.whatsapp.com/send?phone=" + whatsappMobile + "&text=" + URLEncoder.encode(whatsappImageUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (isWappInstalled) {
            PackageManager pm = activity.getPackageManager();
            Intent waIntent = new Intent(Intent.ACTION_VIEW);
            try {
                waIntent.setPackage("com.whatsapp");
                waIntent.setData(Uri.parse(cleanNo));
                activity.startActivity(waIntent);
                waIntent.resolveActivity(pm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(cleanNo));
            startActivity(browserIntent);
        }

    }

    /**
     * Returns true when the package manager finds the package, and false when it throws
     * NameNotFoundException.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
