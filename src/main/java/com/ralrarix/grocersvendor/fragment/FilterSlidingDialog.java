/*
 * Shows a filter dialog anchored to the side of the screen. It loads price, discount and brand
 * options for a category and vendor through an injected presenter, then reports the user's choices
 * back to the product list. onCreate injects the presenter, and onCreateView positions the window,
 * inflates the layout and starts the fetch. The presenter answers through showFilterResponse or
 * showError. Selections are held as three comma-joined id strings that are mirrored on
 * MainActivity, so reopening the dialog pre-checks earlier choices. Apply and Reset both report to
 * the FilterApplyListner and set Constans.IS_FILTER before dismissing.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.MultiCheckSubCategoryAdapter;
import com.ralrarix.grocersvendor.filter.DaggerFilterScreenComponent;
import com.ralrarix.grocersvendor.filter.FilterScreenContract;
import com.ralrarix.grocersvendor.filter.FilterScreenModule;
import com.ralrarix.grocersvendor.filter.FilterScreenPresenter;
import com.ralrarix.grocersvendor.filter.multicheck.MultiCheckCategory;
import com.ralrarix.grocersvendor.filter.multicheck.SubCategory;
import com.ralrarix.grocersvendor.interfaces.FilterApplyListner;
import com.ralrarix.grocersvendor.models.filtermodel.Brand;
import com.ralrarix.grocersvendor.models.filtermodel.Discount;
import com.ralrarix.grocersvendor.models.filtermodel.Price;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the click listener for its own controls and as the view side of the filter screen
 * contract, so the presenter calls back into this instance.
 */
public class FilterSlidingDialog extends DialogFragment implements View.OnClickListener, FilterScreenContract.View {
    private ImageView btnClose;
    private View view;
    private TextView tvApply, tvReset, tvEmpty;
    private ImageView imgSortByDownArrow;
    private RadioGroup radPrice;
    private RadioButton rdButoonPrice;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MultiCheckSubCategoryAdapter adapter;
    private RelativeLayout rlSortBy;
    /**
     * Option rows for each filter group, rebuilt on every filter response; each SubCategory
     * carries an id, a label and a checked flag of 1 or 0.
     */
    private List<SubCategory> discountList, priceList, brandList;
    private LinearLayout llList;
    private ProgressBar progressBar;
    private FilterApplyListner filterApplyListner;
    /**
     * Left package-visible rather than private so the injector in this package can assign it
     * directly.
     */
    @Inject
    FilterScreenPresenter filterScreenPresenter;
    /**
     * Ids split from the saved comma-joined strings, used only to decide which newly built rows
     * start checked.
     */
    private List<String> lstBrand;
    private List<String> lstPrice;
    private List<String> lstDiscount;
    /**
     * Time of the last accepted click; together with MAX_CLICK_INTERVAL it drops any click less
     * than one second after it, so a double tap cannot apply or dismiss twice.
     */
    private long mLastClickTime = 0;
    private static int MAX_CLICK_INTERVAL = 1000;
    /**
     * Comma-joined ids of the checked options per group, for example "3,7"; an empty string means
     * nothing is chosen in that group.
     */
    private String selectedBrand = "", selectedPrice = "", selectedDiscount = "";
    private String vendorId = "";

    /**
     * Sort order sent with Apply, either "high_low" or "low_high".
     */
    private String filterValue = "";

    /**
     * Empty constructor the framework uses to recreate the fragment; it does not set
     * filterApplyListner.
     */
    public FilterSlidingDialog() {
    }

    /**
     * Keeps the given fragment as the callback only when it implements FilterApplyListner;
     * otherwise the listener stays null.
     */
    public FilterSlidingDialog(ProductListBaseFragment productListBaseFragment) {
        if (productListBaseFragment instanceof FilterApplyListner) {
            filterApplyListner = (FilterApplyListner) productListBaseFragment;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView calls getFilterList, which needs
        // filterScreenPresenter.
        setUpDagger();

    }

    /**
     * Builds the component from the application's net component and a module bound to this view,
     * then fills the presenter field; the fragment must be attached so getActivity() returns the
     * activity.
     */
    private void setUpDagger() {
        DaggerFilterScreenComponent.builder()
                .netComponent(((GrocersApp) (getActivity().getApplicationContext())).getNetComponent())
                .filterScreenModule(new FilterScreenModule(this))
                .build().inject(this);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Picks a window animation matching the layout direction, so the dialog moves in from the
        // edge it is anchored to.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationRTL;
        } else {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Sizes the window to 75% of the display width and 95% of its height; on a 1080x1920
        // display that is 810x1824, with the casts truncating any fraction.
        Window window = getDialog().getWindow();
        Point p = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(p);

        int width = (int) (p.x * 0.75);
        int height = (int) (p.y * 0.95);
        window.setLayout(width, height);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Anchors the window at the bottom of the end edge, which is the right side in
        // left-to-right layouts and the left side in right-to-left ones.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            getDialog().getWindow().setGravity(Gravity.START | Gravity.BOTTOM);
        } else {
            getDialog().getWindow().setGravity(Gravity.END | Gravity.BOTTOM);
        }
        // Writes the same gravity into the window attributes and applies them again.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();

        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        } else {
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        }
        getDialog().getWindow().setAttributes(layoutParams);
        view = inflater.inflate(R.layout.fragment_dialog_filter_new, container, false);
        initView(view);
        // Starts loading the options; the list appears later, when the presenter calls
        // showFilterResponse.
        getFilterList();
        return view;
    }

    /**
     * When offline it shows the settings alert and the empty state without calling the presenter;
     * otherwise it reads the vendor and category ids from the fragment arguments, so the caller
     * must supply both.
     */
    private void getFilterList() {
        if (!InternetConnection.checkConnection(getActivity())) {
            Utility.showSettingsAlert(getActivity());
            emptyView();
        } else {
            vendorId = getArguments().getString(getString(R.string.bdl_vendorId));
            filterScreenPresenter.getFilter(getArguments().getString(getString(R.string.bdl_category_id)) ,vendorId);
        }
    }

    /**
     * Empty state: hides the option list and the spinner and shows the empty message.
     */
    private void emptyView() {
        llList.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void initView(View view) {
        imgSortByDownArrow = view.findViewById(R.id.list_item_down_arrow);
        rlSortBy = view.findViewById(R.id.fragment_filter_rl_sortby);
        recyclerView = (RecyclerView) view.findViewById(R.id.filter_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        btnClose = (ImageView) view.findViewById(R.id.frg_dialog_filter_iv_close);
        tvApply = (TextView) view.findViewById(R.id.frg_dialog_filter_tv_apply);
        tvReset = (TextView) view.findViewById(R.id.frg_dialog_filter_tv_reset);
        radPrice = view.findViewById(R.id.fragment_filter_ll_price_list);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        llList = view.findViewById(R.id.frg_dialog_filter_llList);
        progressBar = view.findViewById(R.id.progressLoader);
        // All four clickable views share onClick, which branches on the view id.
        recyclerView.setLayoutManager(layoutManager);

        btnClose.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        rlSortBy.setOnClickListener(this);
    }

    /**
     * This order sets the on-screen group order of price, discount, then brand; onClick reads
     * adapter.mapSelected using these same title strings as keys.
     */
    private List<MultiCheckCategory> makeMultiCheckCategory() {
        return Arrays.asList(makeMultiCheckPrice(), makeMultiCheckDiscount(), makeMultiCheckBrand());
    }

    private MultiCheckCategory makeMultiCheckPrice() {
        return new MultiCheckCategory(getString(R.string.str_price), priceList);
    }

    private MultiCheckCategory makeMultiCheckDiscount() {
        return new MultiCheckCategory(getString(R.string.str_discount), discountList);
    }

    private MultiCheckCategory makeMultiCheckBrand() {
        return new MultiCheckCategory(getString(R.string.str_brand), brandList);
    }


    @Override
    public void onClick(View v) {

        // Ignore clicks that follow the previous one too closely
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < MAX_CLICK_INTERVAL) {
            return;
        }
        // The time is recorded only for clicks that run, so the one-second window counts from the
        // last accepted click.
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.frg_dialog_filter_iv_close: {
                dismiss();
                break;
            }
            case R.id.frg_dialog_filter_tv_apply: {

                // When offline, Apply only shows the settings alert and the dialog stays open.
                if (!InternetConnection.checkConnection(getActivity())) {
                    Utility.showSettingsAlert(getActivity());
                } else {
                    ProductListBaseFragment productListBaseFragment = new ProductListBaseFragment();
                    Bundle args = new Bundle();
                    // Joins each group's checked ids with commas, so ids 2 and 5 become "2,5"; a
                    // group with no entry in mapSelected keeps the value its field already held.
                    if(adapter != null && adapter.mapSelected.size()>0)
                    {
                        if(adapter.mapSelected.get(getString(R.string.str_price))!=null)
                        {
                            selectedPrice = TextUtils.join(",",adapter.mapSelected.get(getString(R.string.str_price)));
                        }
                        if(adapter.mapSelected.get(getString(R.string.str_brand))!=null)
                        {
                            selectedBrand = TextUtils.join(",",adapter.mapSelected.get(getString(R.string.str_brand)));
                        }
                        if(adapter.mapSelected.get(getString(R.string.str_discount))!=null)
                        {
                            selectedDiscount = TextUtils.join(",",adapter.mapSelected.get(getString(R.string.str_discount)));
                        }
                           }

                    // get selected radio button from radioGroup
                    int selectedId = radPrice.getCheckedRadioButtonId();

                    // find the radiobutton by returned id
                    rdButoonPrice = (RadioButton) view.findViewById(selectedId);
                    // Any checked option other than the high-to-low label maps to "low_high".
                    if (rdButoonPrice.getText().toString().equalsIgnoreCase(getString(R.string.str_price_high_to_low_sorting))) {
                        filterValue = "high_low";
                    } else {
                        filterValue = "low_high";
                    }
                    // Packs the selections and the sort order under their bundle keys, and copies
                    // the id strings onto MainActivity so the next opening of the dialog can
                    // restore them.
                    args.putString(getString(R.string.bdl_price_id), selectedPrice);
                    args.putString(getString(R.string.bdl_brand_id), selectedBrand);
                    args.putString(getString(R.string.bdl_discount_id), selectedDiscount);
                    args.putString(getString(R.string.bdl_filter_value), filterValue);
                    args.putString(getString(R.string.bdl_is_fillter), "yes");
                    ((MainActivity) getActivity()).selectedPrice = selectedPrice;
                    ((MainActivity) getActivity()).selectedBrand = selectedBrand;
                    ((MainActivity) getActivity()).selectedDiscount = selectedDiscount;
                    productListBaseFragment.setArguments(args);
                    // Shared flag marking that a filter is active; Reset sets it back to false.
                    Constans.IS_FILTER = true;
                    // Hands the selections and sort order to the listener before the dialog
                    // closes.
                    filterApplyListner.onFilterApply(selectedPrice, selectedBrand, selectedDiscount, filterValue);
                    dismiss();
                }
                break;
            }
            case R.id.frg_dialog_filter_tv_reset: {
                // Reset clears the adapter's checks, the copies on MainActivity and the local
                // strings, then reports four empty strings to the listener.
                if (adapter != null) {
                    adapter.reset();
                }
                ((MainActivity) getActivity()).selectedPrice = "";
                ((MainActivity) getActivity()).selectedBrand = "";
                ((MainActivity) getActivity()).selectedDiscount = "";
                selectedPrice = "";
                selectedBrand = "";
                selectedDiscount = "";
                Constans.IS_FILTER = false;
                filterApplyListner.onFilterApply("","","","");
                dismiss();
                break;
            }
            // Tapping the sort header opens or closes the sort options.
            case R.id.fragment_filter_rl_sortby: {
                priceSelection();
                break;
            }
        }
    }

    /**
     * Toggles the visibility of the sort radio group and turns the arrow to 180 degrees while it
     * is open and back to 0 when it is closed.
     */
    private void priceSelection() {
        if (radPrice.getVisibility() == View.VISIBLE) {
            radPrice.setVisibility(View.GONE);
            imgSortByDownArrow.setRotation(0);
        } else {
            imgSortByDownArrow.setRotation(180);
            radPrice.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showError(String message) {
        // Concatenating with "" turns a null message into the text "null".
        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showFilterResponse(FilterScreenPresenter.FilterResponse response) {
        // Hides the spinner in every case; a null response, or a fragment no longer attached to an
        // activity, falls back to the empty state.
        progressBar.setVisibility(View.GONE);
        if (response == null || getActivity() == null) {
            emptyView();
        } else {
            llList.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // Restores earlier selections saved on MainActivity; a null field there leaves the
            // local string unchanged.
            if (((MainActivity) getActivity()).selectedPrice != null)
                selectedPrice = ((MainActivity) getActivity()).selectedPrice;
            if (((MainActivity) getActivity()).selectedBrand != null)
                selectedBrand = ((MainActivity) getActivity()).selectedBrand;
            if (((MainActivity) getActivity()).selectedDiscount != null)
                selectedDiscount = ((MainActivity) getActivity()).selectedDiscount;
            lstBrand = new ArrayList<>();
            lstPrice = new ArrayList<>();
            lstDiscount = new ArrayList<>();
            // Splits each saved string into ids, so "2,5" gives [2, 5]; an empty string leaves an
            // empty list, and no row starts checked.
            if (selectedBrand != null && !selectedBrand.isEmpty())
                lstBrand = Arrays.asList(TextUtils.split(selectedBrand, ","));

            if (selectedDiscount != null && !selectedDiscount.isEmpty())
                lstDiscount = Arrays.asList(TextUtils.split(selectedDiscount, ","));

            if (selectedPrice != null && !selectedPrice.isEmpty())
                lstPrice = Arrays.asList(TextUtils.split(selectedPrice, ","));
            discountList = new ArrayList<>();
            // Builds discount rows only when the response reports success as "1"; each row is
            // labelled start-end, for example 10-20, and starts checked when its id was saved.
            if (response.discountResponse != null && response.discountResponse.getDiscountResponsedata() != null
                    && response.discountResponse.getDiscountResponsedata().getSuccess().equals("1")) {
                for (Discount data : response.discountResponse.getDiscountResponsedata().getData()) {
                    SubCategory cat;
                    if (lstDiscount.contains(data.getId())) {
                        cat = new SubCategory(data.getId(), data.getStartPrice() + "-" + data.getEndPrice(), 1);
                    } else {
                        cat = new SubCategory(data.getId(), data.getStartPrice() + "-" + data.getEndPrice(), 0);
                    }
                    discountList.add(cat);
                }
            }
            priceList = new ArrayList<>();

            // Price rows follow the same pattern, gated on Constans.SUCCESS_RESPONSE_CODE_STRING.
            if (response.priceResponse != null && response.priceResponse.getResponsedata() != null
                    && response.priceResponse.getResponsedata().getSuccess().equals(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
                for (Price data : response.priceResponse.getResponsedata().getData()) {
                    SubCategory cat;
                    if (lstPrice.contains(data.getId())) {
                        cat = new SubCategory(data.getId(), data.getStartPrice() + "-" + data.getEndPrice(), 1);
                    } else {
                        cat = new SubCategory(data.getId(), data.getStartPrice() + "-" + data.getEndPrice(), 0);
                    }
                    priceList.add(cat);
                }
            }
            brandList = new ArrayList<>();

            // Brand rows use the brand name as their label instead of a range.
            if (response.brandResponse != null && response.brandResponse.getData() != null
                    && response.brandResponse.getSuccess().equals(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
                for (Brand data : response.brandResponse.getData()) {
                    SubCategory cat;
                    if (lstBrand.contains(data.getId())) {
                        cat = new SubCategory(data.getId(), data.getName(), 1);
                    } else {
                        cat = new SubCategory(data.getId(), data.getName(), 0);
                    }
                    brandList.add(cat);
                }
            }
            // Each response replaces the adapter, so onClick always reads selections from the
            // latest one.
            adapter = new MultiCheckSubCategoryAdapter(makeMultiCheckCategory());
            recyclerView.setAdapter(adapter);
        }
    }
}
