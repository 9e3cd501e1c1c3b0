/*
 * Shows a vendor's products for one category as a paged list, with a strip of subcategories, a
 * filter dialog and cart quantity buttons on each row. Setup in onCreate and initComponents either
 * loads subcategories first (showSubCategoryList then picks one and loads products) or loads
 * products directly. Every network call goes through the injected presenter, and its results come
 * back through the show... callbacks of the view contract. Those callbacks update the shared
 * product list, the paging fields and the cart count that is stored in preferences. The flags
 * isAdded and isSubcategoryLoad allow only one cart request and one subcategory switch at a time,
 * and each response or error clears them.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.CategoryFilterAdapter;
import com.ralrarix.grocersvendor.adapter.ProductListAdapter;
import com.ralrarix.grocersvendor.adapter.ProductVariantListAdapter;
import com.ralrarix.grocersvendor.adapter.SubCategoryFilterAdapter;
import com.ralrarix.grocersvendor.adapter.SubCategoryListAdapter;
import com.ralrarix.grocersvendor.models.BrandList.SubCategoryResponse;
import com.ralrarix.grocersvendor.models.BrandList.SubcategoryList;
import com.ralrarix.grocersvendor.models.Filters.FilterData;
import com.ralrarix.grocersvendor.models.Filters.FilterMainDatamodel;
import com.ralrarix.grocersvendor.models.Filters.FilterMainResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;
import com.ralrarix.grocersvendor.models.productlist.PoductListResponse;
import com.ralrarix.grocersvendor.models.productlist.ProductDetails;
import com.ralrarix.grocersvendor.models.productlist_new.ProductWeight;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.mvp.productlist.DaggerProductListScreenComponent;
import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenContract;
import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenModule;
import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the listener for four adapters: product rows, variant rows
 * in the bottom sheet, the subcategory strip, and both lists in the filter dialog. Every callback
 * changes state in this one instance, so the fields below are shared between the scrolling, filter
 * and cart paths.
 */
public class ProductListBaseFragment extends BaseFragment implements ProductListScreenContract.View,
        ProductListAdapter.IncreaseDecreaseValueItemItemClickListener,
        ProductVariantListAdapter.IncreaseVariantValueItemItemClickListener, SubCategoryListAdapter.OnItemClickListener,
        CategoryFilterAdapter.OnItemClickListener, SubCategoryFilterAdapter.OnItemClickListener {

    /**
     * Set by setupDagger during onCreate, so it is ready before initComponents, which runs later
     * from onCreateView, makes the first request.
     */
    @Inject
    ProductListScreenPresenter mainPresenter;
    private AppCompatActivity activity;
    private ProductListAdapter mProductListAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout rlNoItemFound;
    /**
     * Shared by the row-click, filter-button and subcategory handlers. A tap in any one of them
     * debounces taps in the others.
     */
    private long mLastClickTime = 0;
    private TextView txtRecordCount, notifCount;
    /**
     * Backing list for mProductListAdapter. Some paths clear it in place and notify the adapter.
     * Others replace it with a new list and pass that list to the adapter through
     * setProductDetails so both keep pointing at the same list.
     */
    private List<ProductDetails> mproductList = new ArrayList<>();
    private ArrayList<SubcategoryList> subcategoryLists = new ArrayList<>();
    private int totalItemCount;
    private int visibleThreshold = 1;
    /**
     * offset is the zero-based page index sent to the server. pageItemCount holds the server's
     * total count and is compared with the loaded size to decide whether another page exists.
     * clickItemPosition and varientPosition record which row and which variant a pending cart
     * request came from.
     */
    private int lastvisiblecount, pageItemCount = 0, offset = 0, lastpostion = 1, clickItemPosition = -1, varientPosition = -1;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private String vendroId = "", subcategoryId = "", categoryId = "", currency = "", subcategorryName = "";
    private ProgressBar progressLodMore, progressLoderProduct;
    /**
     * These hold the product and unit of the cart request in flight. showAddToCartReponse uses
     * them to update that row, and showClearcart uses them to re-add the unit.
     */
    private ProductDetails productDetailsTemp;
    private ProductWeight productUnitTemp;
    private RecyclerView rvBrandList;
    private SubCategoryListAdapter subCategoryListAdapter;
    private LinearLayout rlMainView;
    private RecyclerView rvSubCategory, rvCategory;
    private ProductVariantListAdapter productVariantListAdapater;
    private RecyclerView recyclerViewVarient;
    private ImageView productImage, closeBottomSheet, imageView, ivClose, ivFilter;
    private TextView productName, subcategoryName, productPrice, productUnit, discount, tvClear, tvDone;
    /**
     * defaultProduct is sent with every product request: "1" when the category has a single
     * subcategory and the strip is hidden, otherwise "0". filterSearch is the sort option chosen
     * in the filter dialog and is sent with filtered requests.
     */
    private String pName, defaultProduct = "0", filterSearch = "low_high";
    /**
     * These must match the filter group names the server returns, because getSelectedData sorts
     * the checked options into price, discount and brand ids by comparing against them.
     */
    private String PRICE = "Price", DISCOUNT = "Discount", BRAND = "Brand";
    private CategoryFilterAdapter categoryFilterAdapter;
    private LinearLayout llFilterView;
    /**
     * Comma-joined ids of the checked options, built by getSelectedData and sent only while
     * Constans.IS_FILTER is true.
     */
    private String priceId, brandId, discountId;
    private Dialog dialogFilter;
    private ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
    private ArrayList<FilterMainDatamodel> filterDataArrayListSorted = new ArrayList<>();
    private SubCategoryFilterAdapter subCategoryFilterAdapter;
    private SearchView searchView;
    /**
     * True while a cart add, change or delete request is pending. The four quantity handlers do
     * nothing while it is set.
     */
    private boolean isAdded = false;
    private RelativeLayout rlCategoryEmpty;
    /**
     * True from a subcategory tap until the product response or an error arrives, so a second tap
     * cannot start an overlapping load.
     */
    private boolean isSubcategoryLoad = false;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * Order matters here. The presenter must be injected before any request, and the bundle
     * arguments must be read before initToolbar uses pName for the title. Resetting
     * Constans.IS_FILTER keeps a filter chosen on an earlier screen out of this list's first
     * request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.curFragment = this;
        setHasOptionsMenu(true);
        activity = GrocersApp.getmInstance().getActivity();
        Constans.IS_FILTER = false;
        setupDagger();
        if (getArguments() != null) {
            vendroId = getArguments().getString(getString(R.string.bdl_vendorId));
            categoryId = getArguments().getString(getString(R.string.bdl_categoryId));
            pName = getArguments().getString(getString(R.string.bdl_categotuname));
        }
        initToolbar();
    }

    /**
     * Builds the screen component from the application's network component and injects
     * mainPresenter, with this fragment as the view passed into the module.
     */
    private void setupDagger() {
        DaggerProductListScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .productListScreenModule(new ProductListScreenModule(this))
                .build().inject(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Inflates the layout and wires everything through initComponents. Since that method already
     * issues requests, opening the fragment starts loading at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if (key.equals("PRODUCT_NUMBER_OF_QTY")) {
                    notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
                    activity.invalidateOptionsMenu();
                }
            }
        };
        View view = inflater.inflate(R.layout.activity_product_list, container, false);
        initComponents(view);
        return view;
    }

    /**
     * Chooses the first load from the global counts. With more than one vendor, or more than one
     * category or subcategory, it loads subcategories first, and showSubCategoryList then loads
     * products. With one vendor and exactly one category and subcategory, it loads products right
     * away with defaultProduct "1" and hides the strip. The scroll listener, the product adapter
     * and the filter request are set up afterwards in every case.
     */
    public void initComponents(View mViewProductList) {
        currency = Preferences.readString(activity, "CURRENCY", "");
        linearLayoutManager = new LinearLayoutManager(activity);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        rvBrandList = mViewProductList.findViewById(R.id.fragment_rvbrandList);
        rlMainView = mViewProductList.findViewById(R.id.act_select_location_rl_root);
        recyclerView = mViewProductList.findViewById(R.id.act_products_rv_product_list);
        txtRecordCount = mViewProductList.findViewById(R.id.act_product_list_txt_recordcount);
        rlNoItemFound = mViewProductList.findViewById(R.id.tv_no_item_found);
        llFilterView = mViewProductList.findViewById(R.id.llFilterView);
        progressLodMore = mViewProductList.findViewById(R.id.progressLoder);
        progressLoderProduct = mViewProductList.findViewById(R.id.progressLoderProduct);
        rlCategoryEmpty = mViewProductList.findViewById(R.id.rlNocategoryFound);
        ivFilter = mViewProductList.findViewById(R.id.ivFilter);

        // The subcategory strip scrolls horizontally, and setAdapter later scrolls it to the
        // preselected position.
        rvBrandList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        recyclerView.setHasFixedSize(true);


        // Only the app whose package name matches this value gets a two-column grid. All others
        // get a single-column list.
        if (activity.getPackageName().equals("com.cme.cakehouse")) {
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setLayoutManager(linearLayoutManager);
        }


        // Rebuilds the options menu so the cart badge reflects the count stored in preferences.
        setNotificationValue(Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")));
        llFilterView.setOnClickListener(this);
        if (Constans.VENDOR_COUNT > 1) {
            defaultProduct = "0";
            getSubcategoryData();
            rvBrandList.setVisibility(View.VISIBLE);
        } else {
            if (Constans.CATEGORY_COUNT == 1 && Constans.SUBCATEGORY_COUNT == 1) {
                defaultProduct = "1";
                getProductList(categoryId, subcategoryId, vendroId, false);
                rvBrandList.setVisibility(View.GONE);
            } else {
                defaultProduct = "0";
                getSubcategoryData();
                rvBrandList.setVisibility(View.VISIBLE);
            }
        }
        loadMoreListner();
        setAdapterProductList();
        getFilterList();
    }

    /**
     * Fills a bottom sheet from the product's first variant and lists all its variants, marking
     * the row's last chosen one. It also assigns the productImage, subcategoryName, productPrice,
     * productUnit and discount fields, which onVarientItemClick later updates. So a variant click
     * only works after this method has run for that product. The sheet is shown only while the
     * fragment is attached.
     */
    private void openBottomlayout(ProductDetails mProductDetail, int relativePosition) {
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        if (isAdded()) {
            dialog.show();
        }

        ProductWeight mProductUnit = mProductDetail.getProductWeight().get(0);
        productImage = view.findViewById(R.id.ivProduct);
        closeBottomSheet = view.findViewById(R.id.ivClose);
        productName = view.findViewById(R.id.tvProductName);
        discount = view.findViewById(R.id.tvDiscount);
        subcategoryName = view.findViewById(R.id.tvSubcategoryName);
        productUnit = view.findViewById(R.id.tvProductUnit);
        productPrice = view.findViewById(R.id.tvProductPrice);
        Glide.with(activity).load(mProductUnit.getVariant_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new)).into(productImage);
        productName.setText(mProductDetail.getName());
        subcategoryName.setText(subcategorryName);
        productPrice.setText(currency + mProductDetail.getProductWeight().get(0).getDiscountPrice());
        productUnit.setText(mProductUnit.getUnit() + " - " + mProductUnit.getPackageName());
        // The server sends discount as a string, and a value of "0" hides the badge. Any other
        // value is shown with a percent sign, for example "15" becomes "15 % ".
        if (mProductUnit.getDiscountPer().equals("0")) {
            discount.setVisibility(View.GONE);
        } else {
            discount.setVisibility(View.VISIBLE);
            discount.setText(mProductUnit.getDiscountPer() + " % ");
        }
        closeBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        recyclerViewVarient = view.findViewById(R.id.rvVarientList);
        recyclerViewVarient.setLayoutManager(new LinearLayoutManager(activity));
        // The row's stored last position is passed in so the sheet opens with the previously
        // chosen variant highlighted.
        productVariantListAdapater = new ProductVariantListAdapter(activity, mProductDetail.getProductWeight(), mProductDetail, this, relativePosition, mproductList.get(relativePosition).getLastPos());
        productVariantListAdapater.setOnIncreaseValueItemItemClickListener(this);
        recyclerViewVarient.setAdapter(productVariantListAdapater);

    }

    /**
     * Requests the filter groups for this category, branch and vendor. When offline it only shows
     * the settings alert, and the filter button then does nothing because filterDataArrayList
     * stays empty.
     */
    private void getFilterList() {
        if (!InternetConnection.checkConnection(getActivity()))
            Utility.showSettingsAlert(getActivity());
        else
            mainPresenter.getFilter(categoryId, Constans.BRANCH_ID, Constans.VENDOR_ID);
    }

    /**
     * Requests the next page when the last visible row is within visibleThreshold of the end, no
     * page is already loading, and the server total says more items exist. For example, with a
     * total of 25, 10 loaded rows and the last visible position 9: 10 <= 9 + 1, 10 != 25 and 25 >=
     * 10, so offset goes from 0 to 1 and page 1 is requested.
     */
    private void loadMoreListner() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast also works in grid mode, because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastvisiblecount = layoutManager.findLastVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                if ((totalItemCount > 0) && !mProductListAdapter.isLoading() &&
                        totalItemCount <= (lastvisiblecount + visibleThreshold) &&
                        mproductList.size() != pageItemCount
                        && pageItemCount >= totalItemCount) {
                    offset++;
                    // Marks the adapter as loading before the request so later scroll events fail
                    // the isLoading check until showProductListReponse or cancelLoadMore calls
                    // setLoaded.
                    mProductListAdapter.setLoading();
                    getProductList(categoryId, subcategoryId, vendroId, true);
                }
            }
        });
    }

    private void getSubcategoryData() {
        if (!InternetConnection.checkConnection(activity)) {
            emptyProductView();
            Utility.showSettingsAlert(activity);

        } else {
            mainPresenter.getSubCategoryList(categoryId, vendroId);
        }
    }

    /**
     * Hides both spinners. The "no products" state appears only for the first page (offset 0); a
     * failed later page keeps the rows already shown. cancelLoadMore then undoes the page
     * increment.
     */
    private void emptyProductView() {
        progressLodMore.setVisibility(View.GONE);
        progressLoderProduct.setVisibility(View.GONE);
        if (offset == 0) {
            txtRecordCount.setText(getString(R.string.no_product_found_yet));
            progressLodMore.setVisibility(View.GONE);
            progressLoderProduct.setVisibility(View.GONE);
            rlNoItemFound.setVisibility(View.VISIBLE);
            rlMainView.setVisibility(View.VISIBLE);
            rlCategoryEmpty.setVisibility(View.GONE);
        }
        cancelLoadMore();
    }

    /**
     * Steps offset back only if the scroll listener had set the adapter loading, so a failed page
     * is requested again on the next scroll. For example, if offset 1 fails it returns to 0, and
     * the next threshold hit asks for page 1 again.
     */
    private void cancelLoadMore() {
        if (mProductListAdapter != null && mProductListAdapter.isLoading()) {
            mProductListAdapter.setLoaded();
            offset--;
        }
    }

    /**
     * Used when the subcategory request fails or returns nothing. It hides the product area and
     * shows the category-empty view.
     */
    private void emptyCategoryView() {
        progressLodMore.setVisibility(View.GONE);
        progressLoderProduct.setVisibility(View.GONE);
        rlNoItemFound.setVisibility(View.GONE);
        rlMainView.setVisibility(View.GONE);
        rlCategoryEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the toolbar title to the category name from the arguments and passes true to
     * setUpToolbar. It is called again whenever the fragment is shown after being hidden.
     */
    public void initToolbar() {
        ((MainActivity) activity).setUpToolbar(pName, true);
    }

    /**
     * Sends offset as the page number. A load-more request shows the small bottom spinner, and a
     * first load shows the main spinner. When Constans.IS_FILTER is set, it sends the checked
     * price, brand and discount ids together with the sort option. Otherwise it sends the plain
     * per-user request. Offline, it shows the alert and runs emptyProductView so a pending
     * load-more is cancelled.
     */
    private void getProductList(String categoryId, String subcategoryId, String vendorId, boolean isLoadMore) {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            emptyProductView();
        } else {
            progressLodMore.setVisibility((isLoadMore) ? View.VISIBLE : View.GONE);
            progressLoderProduct.setVisibility((isLoadMore) ? View.GONE : View.VISIBLE);
            if (Constans.IS_FILTER) {
                mainPresenter.getProductListFiltered(priceId, brandId, discountId, categoryId, vendorId,
                        filterSearch, "" + offset, subcategoryId, Preferences.readString(activity, "USER_ID", ""),
                        Preferences.readString(activity, "DEVICE_ID", ""), defaultProduct);
            } else {
                mainPresenter.getProductListUserWise(categoryId, Preferences.readString(activity, "USER_ID", ""),
                        Preferences.readString(activity, "DEVICE_ID", ""), String.valueOf(offset), subcategoryId, vendorId, defaultProduct);
            }

        }
    }

    /**
     * Clears the rows, creates a new adapter and requests the current offset through the
     * unfiltered call, always with defaultProduct "0", whatever the filter flag says.
     */
    public void setData() {
        mproductList.clear();
        setAdapterProductList();
        mainPresenter.getProductListUserWise(categoryId, Preferences.readString(activity, "USER_ID", ""),
                Preferences.readString(activity, "DEVICE_ID", ""), String.valueOf(offset), subcategoryId, vendroId, "0");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On success with data, the page is appended to mproductList, so callers must clear the list
     * first when starting over. pageItemCount is set to the server's total count for the scroll
     * listener. An empty page or a failure code goes to emptyProductView, which cancels a pending
     * load-more. isSubcategoryLoad is released first in every case, so subcategory taps work
     * again.
     */
    @Override
    public void showProductListReponse(PoductListResponse responseBase) {
        isSubcategoryLoad = false;
        progressLoderProduct.setVisibility(View.GONE);
        if (responseBase.getResponsedata().getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            if (responseBase.getResponsedata().getData() != null && responseBase.getResponsedata().getData().size() > 0) {
                mProductListAdapter.setLoaded();
                rlMainView.setVisibility(View.VISIBLE);
                rlCategoryEmpty.setVisibility(View.GONE);
                rlNoItemFound.setVisibility(View.GONE);
                progressLoderProduct.setVisibility(View.GONE);
                progressLodMore.setVisibility(View.GONE);
                mproductList.addAll(responseBase.getResponsedata().getData());
                mProductListAdapter.notifyDataSetChanged();
                pageItemCount = responseBase.getResponsedata().getCount();
                setProductCount(responseBase.getResponsedata().getCount());
            } else {
                emptyProductView();
            }
        } else {
            emptyProductView();

        }
    }

    /**
     * A count above 1 uses the plural string. A count of 1 or 0 uses the singular one, for example
     * "1 product" and "0 product".
     */
    private void setProductCount(Integer count) {
        if (count > 1) {
            txtRecordCount.setText(count + " " + getString(R.string.str_products));
        } else {
            txtRecordCount.setText(count + " " + getString(R.string.str_product));
        }
    }


    /**
     * Creates a new adapter on mproductList and attaches both click listeners. This runs during
     * setup and again in setData, so any earlier adapter is dropped.
     */
    private void setAdapterProductList() {
        mProductListAdapter = new ProductListAdapter(activity, mproductList, this);
        mProductListAdapter.setOnIncreaseValueItemItemClickListener(this);
        recyclerView.setAdapter(mProductListAdapter);
        mProductListAdapter.SetOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ProductDetails viewModel, int pos) {
                // Ignores taps within one second of the last handled tap, so the details screen is
                // not opened twice.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (!InternetConnection.checkConnection(activity)) {
                    Utility.showSettingsAlert(activity);
                } else {
                    // A selected weight of 0 means no variant was picked in the bottom sheet, so
                    // the first variant's id is stored. Otherwise the stored value is the variant
                    // id that onVarientItemClick saved as an int.
                    if (viewModel.getSelectedWeight() == 0) {
                        Preferences.writeString(activity, "SELECTED_VARIANT_ID", viewModel.getProductWeight().get(0).getId());
                    } else {
                        Preferences.writeString(activity, "SELECTED_VARIANT_ID", String.valueOf(viewModel.getSelectedWeight()));
                    }

                    ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.bdl_id), viewModel.getId());
                    bundle.putString(getString(R.string.bdl_categoryId), viewModel.getCategoryId());
                    bundle.putString(getString(R.string.bdl_vendorId), vendroId);
                    // Every details screen opened from this list gets the vendor id and a "1"
                    // under the vendor-not-available key.
                    bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
                    pdfn.setArguments(bundle);
                    Utils.addNextFragment(activity, pdfn, ProductListBaseFragment.this, false);


                }
            }
        });

        mProductListAdapter.setOnItemClickShowDialogListener(new ProductListAdapter.ShowWeightDialogListener() {
            @Override
            public void onItemClickShowVarientDialog(View view, ProductDetails mProductDetail, int position) {
                // Products with more than one variant open the variant bottom sheet. A
                // single-variant product goes straight to the details screen, with the same
                // one-second debounce and offline check as a row tap.
                if (mProductDetail.getProductWeight().size() > 1) {
                    openBottomlayout(mProductDetail, position);
                } else {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (!InternetConnection.checkConnection(activity)) {
                        Utility.showSettingsAlert(activity);
                    } else {
                        // Unlike the row tap, this path writes the preference only when no weight
                        // is selected. Otherwise it keeps whatever variant id is already stored.
                        if (mProductDetail.getSelectedWeight() == 0) {
                            Preferences.writeString(activity, "SELECTED_VARIANT_ID", mProductDetail.getProductWeight().get(0).getId());
                        }
                        ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.bdl_id), mProductDetail.getId());
                        bundle.putString(getString(R.string.bdl_categoryId), mProductDetail.getCategoryId());
                        bundle.putString(getString(R.string.bdl_vendorId), vendroId);
                        bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
                        pdfn.setArguments(bundle);
                        Utils.addNextFragment(activity, pdfn, ProductListBaseFragment.this, false);
                    }

                }

            }
        });

    }

    /**
     * Appends the returned subcategories and selects the one at the global
     * Constans.SUBCATEGORY_POSITION. That entry supplies both the name shown in the bottom sheet
     * and the id for the first product request. The index must be within the returned list, or get
     * throws.
     */
    @Override
    public void showSubCategoryList(SubCategoryResponse responseBase) {
        if (responseBase.getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            if (responseBase.getData() != null && responseBase.getData().size() > 0) {
                rlCategoryEmpty.setVisibility(View.GONE);
                rlMainView.setVisibility(View.VISIBLE);
                progressLodMore.setVisibility(View.GONE);
                // The main spinner is turned on here because getProductList is called right after
                // with isLoadMore false.
                progressLoderProduct.setVisibility(View.VISIBLE);
                subcategoryLists.addAll(responseBase.getData());
                subcategorryName = subcategoryLists.get(Constans.SUBCATEGORY_POSITION).getName();
                setAdapter();
                subcategoryId = responseBase.getData().get(Constans.SUBCATEGORY_POSITION).getId();
                getProductList(categoryId, subcategoryId, vendroId, false);
            } else {
                emptyCategoryView();
            }
        } else {
            emptyCategoryView();
        }
    }

    /**
     * Highlights and scrolls to the same global subcategory position that showSubCategoryList used
     * to pick the first id.
     */
    private void setAdapter() {
        subCategoryListAdapter = new SubCategoryListAdapter(Constans.SUBCATEGORY_POSITION, subcategoryLists, activity);
        subCategoryListAdapter.setOnItemClickListener(this);
        RecyclerView.LayoutManager layoutManager = rvBrandList.getLayoutManager();
        layoutManager.scrollToPosition(Constans.SUBCATEGORY_POSITION);
        rvBrandList.setAdapter(subCategoryListAdapter);

    }

    /**
     * The filter dialog opens only after showFilterResponse has filled at least one filter group.
     * Until then a tap is only debounced.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (view == llFilterView) {
            if (!InternetConnection.checkConnection(getActivity()))
                Utility.showSettingsAlert(getActivity());
            else if (filterDataArrayList.size() > 0) {
                showFilterDialog();
            }
        }

    }


    /**
     * Asks the user whether to clear the cart when the server refuses to mix items (STATUS_5). Yes
     * clears the cart, and showClearcart then re-adds the pending unit. isAdded stays set until
     * then.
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
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No starts over from page 0 with a new empty list. It also releases the cart
                // guard, which showAddToCartReponse left set for this dialog.
                offset = 0;
                isAdded = false;
                mproductList = new ArrayList<>();
                if (mProductListAdapter != null) {
                    mProductListAdapter.setProductDetails(mproductList);
                    getProductList(categoryId, subcategoryId, vendroId, false);
                }
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Any request failure stops the spinner, undoes a pending load-more, and releases both the
     * cart and the subcategory guards so the user can retry.
     */
    @Override
    public void showError(String errorId) {
        progressLoderProduct.setVisibility(View.GONE);
        cancelLoadMore();
        isSubcategoryLoad = false;
        isAdded = false;

    }


    /**
     * When the fragment becomes visible again, it takes back the toolbar, the options menu and
     * Utils.curFragment. If another screen set Constans.IS_PRODUCT_REFRESS, it reloads from page 0
     * and clears the flag so the reload happens only once.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            setHasOptionsMenu(true);
            initToolbar();
            Utils.curFragment = this;
            setNotificationValue(Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")));
            if (Constans.IS_PRODUCT_REFRESS) {
                mproductList.clear();
                mProductListAdapter.notifyDataSetChanged();
                offset = 0;
                Constans.IS_PRODUCT_REFRESS = false;
                getProductList(categoryId, subcategoryId, vendroId, false);
            }
        }
    }

    /**
     * The subcategory strip uses this shorter 500 ms window. The other handlers compare against
     * 1000 ms, and all of them share mLastClickTime.
     */
    private static int MAX_CLICK_INTERVAL = 500;

    /**
     * Switches to the tapped subcategory: it resets paging, swaps in a new empty list and loads
     * page 0 for the new id. isSubcategoryLoad blocks further switches until that response or an
     * error arrives. The load starts only if the product adapter exists.
     */
    @Override
    public void onSubcategoryItemClick(View view, SubcategoryList viewModel, int postion) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL)
            return;
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!isSubcategoryLoad) {
            isSubcategoryLoad = true;
            offset = 0;
            subcategoryId = viewModel.getId();
            subCategoryListAdapter.setLastPostion(postion);
            subcategorryName = viewModel.getName();
            mproductList = new ArrayList<>();
            if (mProductListAdapter != null) {
                mProductListAdapter.setProductDetails(mproductList);
                getProductList(categoryId, viewModel.getId(), vendroId, false);
            }
        }
    }

    /**
     * Rebuilds the menu every time invalidateOptionsMenu runs. It shows the list-search item and
     * hides the home one, and binds the cart badge to the stored count, which is hidden when the
     * count is 0.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem item1 = menu.findItem(R.id.home_search);
        item.setVisible(true);
        item1.setVisible(false);
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        View actionView = menuItem.getActionView();
        notifCount = actionView.findViewById(R.id.notif_count);
        imageView = actionView.findViewById(R.id.notif_img);
        notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));

        if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
            notifCount.setVisibility(View.VISIBLE);
        } else {
            notifCount.setVisibility(View.GONE);
        }

        // The badge and the cart icon behave the same way. Each opens the cart only when the
        // stored count is above 0 and otherwise shows a toast.
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment cartListFargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, cartListFargment, ProductListBaseFragment.this, true);
                } else
                    Toast.makeText(activity, activity.getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment cartListFargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, cartListFargment, ProductListBaseFragment.this, true);
                } else
                    Toast.makeText(activity, getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();

            }
        });

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                openSearch();
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens the search screen for this vendor and registers this fragment as its target with a
     * request code.
     */
    private void openSearch() {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setTargetFragment(ProductListBaseFragment.this, 9159);

        Utils.curFragment = this;
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.bdl_vendorId), vendroId);
        searchFragment.setArguments(bundle);
        Utils.addNextFragment(activity, searchFragment, this, false);
    }

    /**
     * The argument is not read. The method rebuilds the menu so onCreateOptionsMenu re-reads the
     * stored count.
     */
    public void setNotificationValue(int cartListSize) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cart) {
            notifCount.setVisibility(View.GONE);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a full-width, full-height filter dialog. The left list holds filter groups and the
     * right list holds the options of the selected group. The search box filters only the options
     * adapter currently attached. Done applies the checked options, Clear drops them, and the
     * close icon only dismisses the dialog.
     */
    private void showFilterDialog() {
        dialogFilter = new Dialog(activity, R.style.picture_dialog_style);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.dialog_filter);
        WindowManager.LayoutParams params = dialogFilter.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogFilter.getWindow().setAttributes(params);
        dialogFilter.show();

        rvCategory = dialogFilter.findViewById(R.id.dialog_filter_rvCategory);
        rvSubCategory = dialogFilter.findViewById(R.id.dialog_filter_rvSubCategory);
        searchView = dialogFilter.findViewById(R.id.searchView);
        ivClose = dialogFilter.findViewById(R.id.dialog_filter_ivClose);
        tvClear = dialogFilter.findViewById(R.id.dialog_filter_tvClear);
        tvDone = dialogFilter.findViewById(R.id.dialog_filter_tvDone);
        rvCategory.setLayoutManager(new LinearLayoutManager(activity));
        rvSubCategory.setLayoutManager(new LinearLayoutManager(activity));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both callbacks return false, so the SearchView keeps its default handling after
                // the adapter filter runs.
                subCategoryFilterAdapter.getFilter().filter(query.trim());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                subCategoryFilterAdapter.getFilter().filter(newText.trim());
                return false;
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectedData();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFilter.dismiss();
            }
        });
        // Fills both lists. The options side starts on the first group, so this requires
        // filterDataArrayList to hold at least one group, which onClick ensures.
        setCategoryData();

    }

    /**
     * Unchecks every option in every group, then reloads page 0 unfiltered. The try block keeps a
     * failure in the unchecking or rebuild step from skipping the reload that follows.
     */
    private void resetData() {
        dialogFilter.dismiss();
        try {
            for (int i=0;i<filterDataArrayList.size();i++){
                for (int j=0;j<filterDataArrayList.get(i).getData().size();j++){
                    filterDataArrayList.get(i).getData().get(j).setCheck(false);
                }
            }
            setCategoryData();
        }catch (Exception e){
            e.printStackTrace();
        }
        mproductList.clear();
        mProductListAdapter.notifyDataSetChanged();
        offset = 0;
        Constans.IS_FILTER = false;
        getProductList(categoryId, subcategoryId, vendroId, false);
        dialogFilter.dismiss();
    }

    private void setCategoryData() {
        categoryFilterAdapter = new CategoryFilterAdapter(filterDataArrayList, activity);
        categoryFilterAdapter.setOnItemClickListener(this);
        rvCategory.setAdapter(categoryFilterAdapter);
        setSubcategoryList();
    }

    /**
     * Shows the first group's options and passes the current sort choice and highlighted row, so
     * reopening the dialog keeps the previous selection.
     */
    private void setSubcategoryList() {
        subCategoryFilterAdapter = new SubCategoryFilterAdapter(filterDataArrayList.get(0).getData(), activity, filterDataArrayList.get(0), filterSearch);
        subCategoryFilterAdapter.setOnItemClickListener(this);
        subCategoryFilterAdapter.setLastPostion(lastpostion);
        rvSubCategory.setAdapter(subCategoryFilterAdapter);
    }

    /**
     * Collects checked option ids by group name and joins each list into a comma string without
     * spaces. For example, ids 3 and 7 give "[3, 7]", which becomes "3,7". Groups with other names
     * are ignored.
     */
    private void getSelectedData() {
        ArrayList<String> price = new ArrayList<>();
        ArrayList<String> brandId = new ArrayList<>();
        ArrayList<String> discountId = new ArrayList<>();
        for (int i = 0; i < filterDataArrayList.size(); i++) {
            if (filterDataArrayList.get(i).getFilterName().equals(PRICE)) {
                for (int j = 0; j < filterDataArrayList.get(i).getData().size(); j++) {
                    if (filterDataArrayList.get(i).getData().get(j).isCheck())
                        price.add(filterDataArrayList.get(i).getData().get(j).getId());
                }
            } else if (filterDataArrayList.get(i).getFilterName().equals(DISCOUNT)) {
                for (int j = 0; j < filterDataArrayList.get(i).getData().size(); j++) {
                    if (filterDataArrayList.get(i).getData().get(j).isCheck())
                        discountId.add(filterDataArrayList.get(i).getData().get(j).getId());
                }
            } else if (filterDataArrayList.get(i).getFilterName().equals(BRAND)) {
                for (int j = 0; j < filterDataArrayList.get(i).getData().size(); j++) {
                    if (filterDataArrayList.get(i).getData().get(j).isCheck()) {
                        brandId.add(filterDataArrayList.get(i).getData().get(j).getId());
                    }
                }
            }
        }

        priceId = price.toString().replace("[", "").replace("]", "").replace(" ", "");
        this.discountId = discountId.toString().replace("[", "").replace("]", "").replace(" ", "");
        this.brandId = brandId.toString().replace("[", "").replace("]", "").replace(" ", "");
        callFilterApi();

    }

    /**
     * Starts a filtered load from page 0. It clears the rows first because showProductListReponse
     * appends.
     */
    private void callFilterApi() {
        mproductList.clear();
        mProductListAdapter.notifyDataSetChanged();
        offset = 0;
        Constans.IS_FILTER = true;
        getProductList(categoryId, subcategoryId, vendroId, false);
        dialogFilter.dismiss();
    }

    /**
     * Records the tapped row as the highlight and uses its name as the sort value sent with later
     * filtered requests.
     */
    @Override
    public void onFilterItemClick(View view, FilterMainDatamodel viewModel, int pos) {
        lastpostion = pos;
        filterSearch = viewModel.getName();
        subCategoryFilterAdapter.setLastPostion(lastpostion);

    }

    /**
     * Copies the tapped group's options into a reused list, which holds the same option objects,
     * so checks made there are seen by getSelectedData. Only for the group at index 2 is the
     * search box shown and the list sorted with checked options first. Because Collections.sort is
     * stable, options with the same check state keep their server order.
     */
    @Override
    public void onCategoryFilterItemClick(View view, FilterData viewModel, int pos) {

        filterDataArrayListSorted.clear();
        filterDataArrayListSorted.addAll(viewModel.getData());
        if (pos == 2) {
            searchView.setVisibility(View.VISIBLE);
            Collections.sort(filterDataArrayListSorted, new Comparator<FilterMainDatamodel>() {
                @Override
                public int compare(FilterMainDatamodel lhs, FilterMainDatamodel rhs) {
                    return Boolean.compare(rhs.isCheck(), lhs.isCheck());
                }
            });
        } else {
            searchView.setVisibility(View.GONE);
        }
        categoryFilterAdapter.setLastPostion(pos);
        subCategoryFilterAdapter = new SubCategoryFilterAdapter(filterDataArrayListSorted, activity, viewModel, filterSearch);
        subCategoryFilterAdapter.setOnItemClickListener(this);
        subCategoryFilterAdapter.setLastPostion(lastpostion);
        rvSubCategory.setAdapter(subCategoryFilterAdapter);
    }

    /**
     * Appends the groups only on success with data, so a repeated response would add them a second
     * time. The filter icon is shown only when exactly four groups arrive.
     */
    @Override
    public void showFilterResponse(FilterMainResponse responseBase) {
        if (responseBase.getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING) && responseBase.getData() != null && responseBase.getData().size() > 0) {
            if (responseBase.getData().size() == 4)
                ivFilter.setVisibility(View.VISIBLE);
            filterDataArrayList.addAll(responseBase.getData());
            if (categoryFilterAdapter != null)
                categoryFilterAdapter.addData(filterDataArrayList);
        }
    }

    /**
     * Sends the new absolute quantity, not a delta. For example, a unit showing "2" sends "3". The
     * row position and unit are saved so showAddToCartReponse can update that row. Offline, the
     * guard is released right away.
     */
    @Override
    public void onIncrease(View view, ProductWeight mProductUnit, ProductDetails mProductDetail, int position) {
        if (!isAdded) {
            productUnitTemp = mProductUnit;
            productDetailsTemp = mProductDetail;
            isAdded = true;
            clickItemPosition = position;
            if (!InternetConnection.checkConnection(activity)) {
                Utility.showSettingsAlert(activity);
                isAdded = false;
            } else {
                int qty = Integer.parseInt(mProductUnit.getQuantity()) + 1;
                mainPresenter.addToCartUserWise(String.valueOf(qty), Preferences.readString(activity, "USER_ID", ""),
                        Preferences.readString(activity, "DEVICE_ID", ""), mProductUnit.getId(), vendroId, Constans.VENDOR_ID);
            }
        }
    }

    /**
     * Sends the current quantity minus one, for example "3" sends "2". When the stored quantity
     * reads "0" it sends a delete for that product and weight instead of an update.
     */
    @Override
    public void onDecrease(View view, ProductWeight mProductUnit, ProductDetails mProductDetail, int position) {
        if (!isAdded) {
            productUnitTemp = mProductUnit;
            productDetailsTemp = mProductDetail;
            isAdded = true;
            clickItemPosition = position;
            if (!InternetConnection.checkConnection(activity)) {
                Utility.showSettingsAlert(activity);
                isAdded = false;
            } else {
                int qty = Integer.parseInt(mProductUnit.getQuantity()) - 1;

                if (Integer.parseInt(mProductUnit.getQuantity()) == 0) {
                    mainPresenter.deleteFromCartUserWise(mProductDetail.getId(), mProductUnit.getWeightId(),
                            Preferences.readString(activity, "USER_ID", ""),
                            Preferences.readString(activity, "DEVICE_ID", ""), mProductUnit.getId(), vendroId);
                } else {

                    mainPresenter.addToCartUserWise(String.valueOf(qty),
                            Preferences.readString(activity, "USER_ID", ""),
                            Preferences.readString(activity, "DEVICE_ID", ""), mProductUnit.getId(), vendroId, Constans.VENDOR_ID);
                }
            }
        }
    }

    /**
     * Checks the available stock before sending. For example, with quantity "4" and available "4",
     * 5 > 4, so no request goes out: the guard is released and an out-of-stock toast is shown. The
     * row and variant positions are recorded only when the request is actually sent.
     */
    @Override
    public void onVariantIncrease(View view, ProductWeight productWeight, ProductDetails mProductDetail, int pos, int relativePosition) {
        if (!isAdded) {
            productUnitTemp = productWeight;
            productDetailsTemp = mProductDetail;
            isAdded = true;
            if (!InternetConnection.checkConnection(activity)) {
                Utility.showSettingsAlert(activity);
                isAdded = false;
            } else {
                int qty = Integer.parseInt(productWeight.getQuantity()) + 1;
                if (qty <= Integer.parseInt(productWeight.getAvialableQunity())) {
                    clickItemPosition = relativePosition;
                    varientPosition = pos;
                    mainPresenter.addToCartUserWise(String.valueOf(qty), Preferences.readString(activity, "USER_ID", ""),
                            Preferences.readString(activity, "DEVICE_ID", ""),
                            productWeight.getId(), vendroId, Constans.VENDOR_ID);
                } else {
                    isAdded = false;
                    Toast.makeText(activity, activity.getResources().getString(R.string.item_out_of_stock), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * When the quantity is already "0", qty is -1, so nothing is sent and only the guard is
     * released. Otherwise the lowered quantity is sent as an update.
     */
    @Override
    public void onVariantDecrease(View view, ProductWeight productWeight, ProductDetails mProductDetail, int pos, int relativePosition) {
        if (!isAdded) {
            productUnitTemp = productWeight;
            productDetailsTemp = mProductDetail;
            isAdded = true;
            clickItemPosition = relativePosition;
            varientPosition = pos;
            if (!InternetConnection.checkConnection(activity)) {
                Utility.showSettingsAlert(activity);
                isAdded = false;
            } else {
                int qty = Integer.parseInt(productWeight.getQuantity()) - 1;

                if (qty >= 0) {
                    if (Integer.parseInt(productWeight.getQuantity()) == 0) {
                        mainPresenter.deleteFromCartUserWise(mProductDetail.getId(), productWeight.getWeightId(),
                                Preferences.readString(activity, "USER_ID", ""),
                                Preferences.readString(activity, "DEVICE_ID", ""),
                                productWeight.getId(), vendroId);
                    } else {

                        mainPresenter.addToCartUserWise(String.valueOf(qty),
                                Preferences.readString(activity, "USER_ID", ""),
                                Preferences.readString(activity, "DEVICE_ID", ""), productWeight.getId(), vendroId, Constans.VENDOR_ID);
                    }
                } else {
                    isAdded = false;
                }
            }
        }
    }


    @Override
    public void showAddToCartReponse(AddViewCartResponse responseBase) {
        // Success stores the new cart count. STATUS_5 asks the user to clear the cart and leaves
        // isAdded set until they answer. STATUS_6 shows the server message and frees the guard,
        // as any other code does.
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            // This requires clickItemPosition to point at the product whose variant list holds
            // productUnitTemp. If it does not, indexOf returns -1 and set throws.
            isAdded = false;
            // set returns the element previously stored at that index
            ProductWeight selectedProduct = mproductList.get(clickItemPosition).getProductWeight().set(mproductList.get(clickItemPosition).getProductWeight().indexOf(productUnitTemp), productUnitTemp);
            // Takes the quantity the server confirms rather than the value computed locally.
            selectedProduct.setQuantity(responseBase.getResponsedata().getUpdated_quantity());
            mProductListAdapter.setNotifyData(mproductList);
            if (productVariantListAdapater != null) {
                // After a change made from the bottom sheet, the sheet's list is refreshed from
                // the updated row and the tapped variant is marked.
                productDetailsTemp = mproductList.get(clickItemPosition);
                productVariantListAdapater.notifyProductVarient(productDetailsTemp.getProductWeight(), varientPosition);
            }
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            setNotificationValue(Integer.parseInt(responseBase.getResponsedata().getCount()));

        } else if (responseBase.getResponsedata().getSuccess() == Constans.STATUS_5) {
            onClerCart(responseBase.getResponsedata().getMessage());
        } else if (responseBase.getResponsedata().getSuccess() == Constans.STATUS_6) {
            Toast.makeText(activity, "" + responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
            isAdded = false;
        } else {
            isAdded = false;
        }
    }

    /**
     * Stores the chosen variant and records it both on the row (lastPos) and as the selected
     * weight, which row taps later read back. It then redraws the open bottom sheet's image,
     * price, unit and discount. This requires openBottomlayout to have run, because it reads the
     * sheet's view fields.
     */
    @Override
    public void onVarientItemClick(View view, ProductWeight productDetails, ProductDetails mProductDetail, int pos, int listitemPos) {
        Preferences.writeString(activity, "SELECTED_VARIANT_ID", productDetails.getId());
        mproductList.get(listitemPos).setLastPos(pos);
        productVariantListAdapater.setLastPostion(pos);
        // Stores the variant id parsed as an int. The row-tap handler writes this value back as
        // SELECTED_VARIANT_ID and treats 0 as meaning no selection.
        mProductDetail.setSelectedWeight(Integer.parseInt(productDetails.getId()));
        mProductListAdapter.getSelectedProductDetails(mProductDetail, mproductList.indexOf(mProductDetail));
        Glide.with(activity).load(productDetails.getVariant_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new)).into(productImage);
        subcategoryName.setText(subcategorryName);
        productPrice.setText(currency + mProductDetail.getProductWeight().get(pos).getDiscountPrice());
        productUnit.setText(productDetails.getUnit() + " - " + productDetails.getPackageName());
        if (productDetails.getDiscountPer().equals("0")) {
            discount.setVisibility(View.GONE);
        } else {
            discount.setVisibility(View.VISIBLE);
            discount.setText(productDetails.getDiscountPer() + " % ");
        }

    }


    /**
     * Releases the guards so the quantity buttons and the subcategory strip respond again after a
     * failed add.
     */
    @Override
    public void showAddToCartError(String errorId) {
        isAdded = false;
        isSubcategoryLoad = false;
    }

    @Override
    public void showDeleteFromCartError(String errorId) {
        isAdded = false;
        isSubcategoryLoad = false;
    }

    /**
     * The guard is always released. On success only the stored cart count and the badge change,
     * and the row's quantity is left as it was.
     */
    @Override
    public void showDeleteFromCartReponse(DeleteViewCartResponse responseBase) {
        isAdded = false;
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            setNotificationValue(Integer.parseInt(responseBase.getResponsedata().getCount()));
        }
    }

    /**
     * After a successful clear, it re-adds the unit the user was adding, with quantity 1, if a row
     * was recorded and the list is not empty. That add's response then runs through
     * showAddToCartReponse.
     */
    @Override
    public void showClearcart(DeleteItemResponse deleteItemResponse) {
        isAdded = false;
        isSubcategoryLoad = false;
        if (deleteItemResponse != null && deleteItemResponse.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            if (clickItemPosition >= 0 && productUnitTemp != null && mproductList.size() > 0) {
                if (!InternetConnection.checkConnection(activity))
                    Utility.showSettingsAlert(activity);
                else
                    mainPresenter.addToCartUserWise("1",
                            Preferences.readString(activity, "USER_ID", ""),
                            Preferences.readString(activity, "DEVICE_ID", ""),
                            productUnitTemp.getId(), vendroId, Constans.VENDOR_ID);
            }

        } else {
            // A failed clear shows the server's message. A null response shows nothing.
            if (deleteItemResponse != null)
                Toast.makeText(activity, "" + deleteItemResponse.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPromotionError(String errorId) {

    }

    @Override
    public void showPromotionReponse(PromotionResponse responseBase) {

    }


}
