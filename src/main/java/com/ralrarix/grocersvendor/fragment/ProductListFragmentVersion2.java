/*
 * Shows one category's products for a vendor as a paged list, with a horizontal subcategory strip,
 * a bottom sheet for picking a variant, a filter dialog and plus/minus cart buttons on each row.
 * Loading starts in initComponents, which either asks for subcategories first (showSubCategoryList
 * then picks one and loads its products) or asks for products directly; each product reply is
 * appended to mproductList, which ProductListAdapter shows. Cart changes are applied to the row at
 * once, then sent through the presenter, and the isAdded flag blocks further taps until a reply or
 * error clears it. Paging is driven by offset and pageItemCount, and the static flags in Constans
 * (IS_FILTER, IS_PRODUCT_REFRESS, the counts and positions) are read here and set elsewhere as
 * well.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.CategoryFilterAdapter;
import com.ralrarix.grocersvendor.adapter.ProductListAdapter;
import com.ralrarix.grocersvendor.adapter.ProductUnitAdapter;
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
import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenContract;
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
 * Acts as the presenter's view and as the click listener for every adapter it creates, so taps in
 * the list, the variant sheet, the subcategory strip and the filter dialog all end up changing the
 * same shared fields and the same product list.
 */
public class ProductListFragmentVersion2 extends BaseFragment implements ProductListScreenContract.View,
        ProductUnitAdapter.OnItemClickListener, ProductListAdapter.IncreaseDecreaseValueItemItemClickListener,
        ProductVariantListAdapter.IncreaseVariantValueItemItemClickListener, SubCategoryListAdapter.OnItemClickListener,
        CategoryFilterAdapter.OnItemClickListener, SubCategoryFilterAdapter.OnItemClickListener {
    /**
     * Debounce window in milliseconds, used only by the subcategory strip; the other tap handlers
     * use a fixed 1000 ms window against the same mLastClickTime.
     */
    private static int MAX_CLICK_INTERVAL = 500;
    /**
     * Sends every network request this fragment makes; its results are handled by the show...
     * callbacks of ProductListScreenContract.View below.
     */
    @Inject
    ProductListScreenPresenter mainPresenter;
    /**
     * Backing list handed to ProductListAdapter. When a new list object is assigned, it must also
     * be passed through setProductDetails, or the adapter keeps drawing the old one.
     */
    private List<ProductDetails> mproductList = new ArrayList<>();
    private ArrayList<SubcategoryList> subcategoryLists = new ArrayList<>();
    private ProductListAdapter mProductListAdapter;
    /**
     * Shared by all debounced handlers, so a tap on a row also suppresses a filter-bar tap inside
     * the window.
     */
    private long mLastClickTime = 0;
    /**
     * With a threshold of 1, the next page is asked for once the last visible row is at most one
     * row from the end.
     */
    private int totalItemCount, lastvisiblecount, visibleThreshold = 1;
    private RecyclerView recyclerViewVarient, recyclerView, rvBrandList, rvCategory, rvSubCategory;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Total product count reported by the server for the current list; paging stops once
     * mproductList holds that many items.
     */
    private int pageItemCount = 0;
    /**
     * Zero-based page number sent with each product request; it is set back to 0 whenever a new
     * list is started.
     */
    private int offset = 0;
    /**
     * List row and variant row of the increase now waiting for a reply; -1 means none.
     * showAddToCartReponse reads and resets them.
     */
    private int pos = -1, varientPos = -1;
    private AppCompatActivity activity;
    /**
     * Last variant whose new quantity was sent; showClearcart sends it again after the cart has
     * been emptied.
     */
    private ProductWeight productUnitTemp;
    private ProductDetails dailogProductDetails;
    private ProgressBar progressLodMore;
    private RelativeLayout rlCategoryEmpty;
    /**
     * Selected option position for the filter dialog's option list; it starts at 1 and follows the
     * last option tapped.
     */
    private int lastpostion = 1;
    private String pName;
    private RelativeLayout rlNoItemFound;
    private LinearLayout rlMainView;
    private ProgressBar progressLoderProduct;
    private int productListIemPos = -1;
    private TextView notifCount;
    /**
     * Vendor, subcategory and category ids sent with every list request; subcategoryId stays empty
     * when products are loaded without a subcategory.
     */
    private String vendroId = "";
    private String subcategoryId = "";
    private String categoryId = "";
    private String currency = "";
    private TextView txtRecordCount;
    private ProductVariantListAdapter productVariantListAdapater;
    private ImageView productImage, closeBottomSheet, imageView;
    private TextView productName, discount, subcategoryName, productUnit, productPrice;
    private SubCategoryListAdapter subCategoryListAdapter;
    private String subcategorryName = "";
    /**
     * Sent with product list requests; "1" only when the single-category, single-subcategory path
     * is taken in initComponents.
     */
    private String defaultProduct = "0";
    private LinearLayout llFilterView;
    private TextView tvDone, tvClear;
    private ImageView ivClose;
    private Dialog dialogFilter;
    /**
     * Sort value sent with filtered requests; onFilterItemClick replaces it with the name of the
     * tapped option.
     */
    private String filterSearch = "low_high";
    /**
     * Filter groups from the server. The check flag on each option is the dialog's selection state
     * and lasts across dialog openings.
     */
    private ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
    /**
     * Working copy of one group's options, possibly reordered, that backs the option list while
     * that group is shown.
     */
    private ArrayList<FilterMainDatamodel> filterDataArrayListSorted = new ArrayList<>();
    private CategoryFilterAdapter categoryFilterAdapter;
    private SubCategoryFilterAdapter subCategoryFilterAdapter;
    /**
     * Comma-joined ids of the checked options, built in getSelectedData; they are only sent once
     * Constans.IS_FILTER is true, which is set right after they are filled.
     */
    private String priceId, brandId, discountId;
    private ProductDetails productDetails2;
    private ProductWeight productWeight2;
    /**
     * True while a cart add or delete triggered by a plus/minus tap is in flight; each reply and
     * error callback sets it back to false.
     */
    private boolean isAdded = false;
    private SearchView searchView;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    /**
     * True from a subcategory tap until its product reply or an error, so a second strip tap
     * cannot start an overlapping load.
     */
    private boolean isSubcategoryLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this fragment as current in a static field; onHiddenChanged and openSearch set
        // it again.
        Utils.curFragment = this;
        setHasOptionsMenu(true);
        // Uses the activity held by the application object rather than getActivity(); every later
        // use of activity, including the cast in initToolbar, depends on it.
        activity = GrocersApp.getmInstance().getActivity();
        // Starts the screen unfiltered, since getProductList chooses between the filtered and the
        // plain request from this static flag.
        Constans.IS_FILTER = false;
        setupDagger();
        // Keys are string resources; Bundle.getString returns null for a missing key, which would
        // replace the empty default.
        if (getArguments() != null) {
            vendroId = getArguments().getString(getString(R.string.bdl_vendorId));
            categoryId = getArguments().getString(getString(R.string.bdl_categoryId));
            pName = getArguments().getString(getString(R.string.bdl_categotuname));
        }
        // Must run after the arguments are read, because the toolbar title is pName.
        initToolbar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the stored cart count changes, copies it into the badge and rebuilds the menu;
        // notifCount is only set in onCreateOptionsMenu, so the menu must exist first.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if (key.equals("PRODUCT_NUMBER_OF_QTY")) {
                    notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
                    //update UI
                    activity.invalidateOptionsMenu();
                }
            }
        };
        // initComponents starts the first network requests, so they begin as soon as the view is
        // built.
        View view = inflater.inflate(R.layout.activity_product_list, container, false);
        initComponents(view);
        return view;
    }

    /**
     * Finds all views before any request is made, because the offline branches call
     * emptyProductView at once and touch those views.
     */
    public void initComponents(View v) {
        currency = Preferences.readString(activity, "CURRENCY", "");
        linearLayoutManager = new LinearLayoutManager(activity);
        rvBrandList = v.findViewById(R.id.fragment_rvbrandList);
        rlMainView = v.findViewById(R.id.act_select_location_rl_root);
        recyclerView = v.findViewById(R.id.act_products_rv_product_list);
        txtRecordCount = v.findViewById(R.id.act_product_list_txt_recordcount);
        rlNoItemFound = v.findViewById(R.id.tv_no_item_found);
        llFilterView = v.findViewById(R.id.llFilterView);
        progressLodMore = v.findViewById(R.id.progressLoder);
        progressLoderProduct = v.findViewById(R.id.progressLoderProduct);
        rlCategoryEmpty = v.findViewById(R.id.rlNocategoryFound);
        rvBrandList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The stored count must be a decimal integer string; when nothing is stored the default
        // "0" is used.
        setNotificationValue(Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")));
        llFilterView.setOnClickListener(this);
        // Chooses how loading starts. With VENDOR_COUNT 2, subcategories load first and the strip
        // shows. With VENDOR_COUNT 1, CATEGORY_COUNT 1 and SUBCATEGORY_COUNT 1, products load
        // directly with an empty subcategoryId and defaultProduct "1", and the strip is hidden.
        // Every other case loads subcategories.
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
        // The scroll listener only reads mProductListAdapter inside its callback, so the adapter
        // built on the next line is in place before any scroll.
        loadMoreListner();
        setAdapterProductList();
        getFilterList();
    }

    /**
     * Fills the sheet header from the product's first variant and lists all its variants. The
     * header views are kept in fields so onVarientItemClick can update them when another variant
     * is picked. The product must have at least one variant; the shown caller only opens it with
     * more than one.
     */
    private void openBottomlayout(ProductDetails details, int position) {

        View view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        // The sheet is only shown while the fragment is attached to its activity.
        if (isAdded())
            dialog.show();
        ProductWeight productWeightTemp = details.getProductWeight().get(0);
        productImage = view.findViewById(R.id.ivProduct);
        closeBottomSheet = view.findViewById(R.id.ivClose);
        productName = view.findViewById(R.id.tvProductName);
        discount = view.findViewById(R.id.tvDiscount);
        subcategoryName = view.findViewById(R.id.tvSubcategoryName);
        productUnit = view.findViewById(R.id.tvProductUnit);
        productPrice = view.findViewById(R.id.tvProductPrice);
        Glide.with(activity).load(productWeightTemp.getVariant_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new)).into(productImage);
        productName.setText(details.getName());
        subcategoryName.setText(subcategorryName);
        productPrice.setText(currency + details.getProductWeight().get(0).getDiscountPrice());
        productUnit.setText(productWeightTemp.getUnit() + " - " + productWeightTemp.getPackageName());

        // A discount of "0" hides the badge; any other value is shown with a percent sign, so "15"
        // reads "15 % ".
        if (productWeightTemp.getDiscountPer().equals("0"))
            discount.setVisibility(View.GONE);
        else {
            discount.setVisibility(View.VISIBLE);
            discount.setText(productWeightTemp.getDiscountPer() + " % ");
        }
        closeBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        recyclerViewVarient = view.findViewById(R.id.rvVarientList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerViewVarient.setLayoutManager(linearLayoutManager);
        // The last argument is the row's saved lastPos, which onVarientItemClick updates, so
        // reopening the sheet starts from the variant picked last time.
        productVariantListAdapater = new ProductVariantListAdapter(activity, details.getProductWeight(), details, this, position, mproductList.get(position).getLastPos());
        productVariantListAdapater.setOnIncreaseValueItemItemClickListener(this);
        recyclerViewVarient.setAdapter(productVariantListAdapater);
    }

    /**
     * Asks for the filter groups of this category; the reply reaches showFilterResponse, and the
     * filter bar does nothing until it has brought at least one group.
     */
    private void getFilterList() {
        if (!InternetConnection.checkConnection(getActivity())) {
            Utility.showSettingsAlert(getActivity());
        } else {
            mainPresenter.getFilter(categoryId, Constans.BRANCH_ID, Constans.VENDOR_ID);
        }
    }

    /**
     * Asks for the next page when scrolling nears the end. Example: pageItemCount 25, ten items
     * loaded, last visible index 9: 10 <= 9 + 1, no load running, 10 != 25 and 25 >= 10, so offset
     * goes up by one and a page is requested. Once 25 items are loaded, size equals pageItemCount
     * and paging stops.
     */
    private void loadMoreListner() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastvisiblecount = linearLayoutManager.findLastVisibleItemPosition();
                totalItemCount = linearLayoutManager.getItemCount();
                if (totalItemCount > 0 && !mProductListAdapter.isLoading() && totalItemCount <= (lastvisiblecount + visibleThreshold)
                        && mproductList.size() != pageItemCount && pageItemCount >= totalItemCount) {
                    // The page number is raised before the request; showError lowers it again if
                    // that request fails.
                    offset++;
                    mProductListAdapter.setLoading();
                    getProductList(categoryId, subcategoryId, vendroId, true);
                }
            }
        });
    }

    /**
     * Offline, the empty-product state is shown along with the settings alert; otherwise the reply
     * reaches showSubCategoryList.
     */
    private void getSubcategoryData() {
        if (!InternetConnection.checkConnection(activity)) {
            emptyProductView();
            Utility.showSettingsAlert(activity);
        } else {
            mainPresenter.getSubCategoryList(categoryId, vendroId);
        }
    }

    /**
     * Only the first page (offset 0) switches to the "no product" state; an empty later page only
     * hides the spinners and leaves the loaded rows in place.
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
    }

    /**
     * Hides the whole list area and shows the empty-category layout, used when no subcategory
     * could be loaded.
     */
    private void emptyCategoryView() {
        progressLodMore.setVisibility(View.GONE);
        progressLoderProduct.setVisibility(View.GONE);
        rlNoItemFound.setVisibility(View.GONE);
        rlMainView.setVisibility(View.GONE);
        rlCategoryEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Casts the shared activity to MainActivity, so this fragment must be hosted by that activity.
     */
    public void initToolbar() {
        ((MainActivity) activity).setUpToolbar(pName, true);
    }

    /**
     * Offline, the strip gate is released so another subcategory can be tapped. Online, a
     * load-more request shows the small bottom spinner and a fresh load shows the full one. When
     * Constans.IS_FILTER is set, the filtered request carries the selected ids and the sort value;
     * otherwise the plain request is sent. Both read USER_ID and DEVICE_ID from preferences.
     */
    private void getProductList(String categoryId, String subcat, String vendorId, boolean loadMore) {
        if (!InternetConnection.checkConnection(activity)) {
            isSubcategoryLoad = false;
            Utility.showSettingsAlert(activity);
            emptyProductView();
        } else {
            progressLodMore.setVisibility(loadMore ? View.VISIBLE : View.GONE);
            progressLoderProduct.setVisibility(loadMore ? View.GONE : View.VISIBLE);
            if (Constans.IS_FILTER) {
                mainPresenter.getProductListFiltered(priceId, brandId, discountId, categoryId,
                        vendorId, filterSearch, offset + "",
                        subcat, Preferences.readString(activity, "USER_ID", ""),
                        Preferences.readString(activity, "DEVICE_ID", ""),
                        defaultProduct);
            } else {
                mainPresenter.getProductListUserWise(categoryId, Preferences.readString(activity, "USER_ID", ""),
                        Preferences.readString(activity, "DEVICE_ID", ""),
                        String.valueOf(offset), subcat, vendorId, defaultProduct);
            }
        }
    }

    /**
     * Empties the list, attaches a new adapter to it and asks for the unfiltered list at the
     * current offset with defaultProduct "0".
     */
    public void setData() {
        mproductList.clear();
        setAdapterProductList();
        mainPresenter.getProductListUserWise(categoryId, Preferences.readString(activity, "USER_ID", ""),
                Preferences.readString(activity, "DEVICE_ID", ""),
                String.valueOf(offset), subcategoryId, vendroId, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the strip gate and, through setLoaded, the paging flag before reading the reply, so
     * these are released on success and failure alike. A successful non-empty page is appended and
     * sets pageItemCount and the count text; an empty or failed page goes to emptyProductView.
     */
    @Override
    public void showProductListReponse(PoductListResponse responseBase) {
        isSubcategoryLoad = false;
        progressLoderProduct.setVisibility(View.GONE);
        // Every product response releases the loading flag that the scroll listener set.
        mProductListAdapter.setLoaded();
        if (responseBase.getResponsedata().getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            if (responseBase.getResponsedata().getData() != null && responseBase.getResponsedata().getData().size()>0) {
                rlMainView.setVisibility(View.VISIBLE);
                rlCategoryEmpty.setVisibility(View.GONE);
                rlNoItemFound.setVisibility(View.GONE);
                progressLoderProduct.setVisibility(View.GONE);
                progressLodMore.setVisibility(View.GONE);

                    // Pages are appended, so each caller that starts a new list clears
                    // mproductList and sets offset to 0 first.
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

    private void setProductCount(Integer count) {
        // A count of exactly 1 uses str_product; any other count uses str_products.
        if (count != 1)
            txtRecordCount.setText(count + " " + getString(R.string.str_products));
        else
            txtRecordCount.setText(count + " " + getString(R.string.str_product));
    }

    /**
     * A row tap opens the product detail screen. The variant button opens the bottom sheet when a
     * product has more than one variant, and otherwise opens the same detail screen as a row tap.
     */
    private void setAdapterProductList() {
        mProductListAdapter = new ProductListAdapter(activity, mproductList, this);
        mProductListAdapter.setOnIncreaseValueItemItemClickListener(this);
        recyclerView.setAdapter(mProductListAdapter);
        mProductListAdapter.SetOnItemClickListener(new ProductListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, ProductDetails viewModel, int position) {
                // Ignores a second tap within one second of the last debounced tap.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (!InternetConnection.checkConnection(activity)) {
                    Utility.showSettingsAlert(activity);
                } else {
                    // A selected weight of 0 means no variant was picked, so the first variant's
                    // id is stored as the one the detail screen should start with.
                    if (viewModel.getSelectedWeight() == 0) {
                        Preferences.writeString(activity, "SELECTED_VARIANT_ID", viewModel.getProductWeight().get(0).getId());
                    }
                    ProductDetailsFrgamentNew productDetailsFrgamentNew = new ProductDetailsFrgamentNew();
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.bdl_id), viewModel.getId());
                    bundle.putString(getString(R.string.bdl_categoryId), viewModel.getCategoryId());
                    bundle.putString(getString(R.string.bdl_vendorId), vendroId);
                    bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");

                    productDetailsFrgamentNew.setArguments(bundle);
                    Utils.addNextFragment(activity, productDetailsFrgamentNew, ProductListFragmentVersion2.this, false);
                }
            }
        });
        mProductListAdapter.setOnItemClickShowDialogListener(new ProductListAdapter.ShowWeightDialogListener() {
            @Override
            public void onItemClickShowVarientDialog(View view, ProductDetails viewModel, int position) {


                // The multi-variant branch opens the sheet without the one-second debounce.
                if (viewModel.getProductWeight().size() > 1) {
                    openBottomlayout(viewModel, position);
                } else {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (!InternetConnection.checkConnection(activity)) {
                        Utility.showSettingsAlert(activity);
                    } else {
                        if (viewModel.getSelectedWeight() == 0) {
                            Preferences.writeString(activity, "SELECTED_VARIANT_ID", viewModel.getProductWeight().get(0).getId());
                        }
                        ProductDetailsFrgamentNew productDetailsFrgamentNew = new ProductDetailsFrgamentNew();
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.bdl_id), viewModel.getId());
                        bundle.putString(getString(R.string.bdl_categoryId), viewModel.getCategoryId());
                        bundle.putString(getString(R.string.bdl_vendorId), vendroId);
                        bundle.putString(getString(R.string.bdl_vendorNotAvailable), "1");
                        productDetailsFrgamentNew.setArguments(bundle);
                        Utils.addNextFragment(activity, productDetailsFrgamentNew, ProductListFragmentVersion2.this, false);
                    }
                }
            }
        });
    }

    @Override
    public void showSubCategoryList(SubCategoryResponse responseBase) {
        if (responseBase.getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            if (responseBase.getData() != null && responseBase.getData().size() > 0) {
                rlCategoryEmpty.setVisibility(View.GONE);
                rlMainView.setVisibility(View.VISIBLE);
                progressLodMore.setVisibility(View.GONE);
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
     * Scrolls the strip to the selected subcategory so it is in view when the list first appears.
     */
    private void setAdapter() {
        subCategoryListAdapter = new SubCategoryListAdapter(Constans.SUBCATEGORY_POSITION, subcategoryLists, activity);
        subCategoryListAdapter.setOnItemClickListener(this);
        rvBrandList.getLayoutManager().scrollToPosition(Constans.SUBCATEGORY_POSITION);
        rvBrandList.setAdapter(subCategoryListAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (view == llFilterView) {
            if (!InternetConnection.checkConnection(getActivity())) {
                Utility.showSettingsAlert(getActivity());
            } else {
                if (filterDataArrayList.size() > 0)
                    showFilterDialog();
            }
        }
    }

    /**
     * Shown when an add is refused with code 5. Yes asks the server to clear the cart, and
     * showClearcart then resends the refused quantity. No drops the optimistic change by reloading
     * page 0 from the server and frees the cart buttons.
     */
    public void onClerCart(String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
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
                offset = 0;
                isAdded = false;
                // A new list object is given to the adapter before reloading; the reload only
                // happens when an adapter exists.
                mproductList = new ArrayList<>();
                if (mProductListAdapter != null) {
                    mProductListAdapter.setProductDetails(mproductList);
                    getProductList(categoryId, subcategoryId, vendroId, false);
                }
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showDeleteFromCartReponse(DeleteViewCartResponse responseBase) {
        // The cart count comes back as a string. It is stored for the badge and must parse as a
        // decimal integer. Any reply frees the cart buttons.
        isAdded = false;
        if (responseBase.getResponsedata().getSuccess() == 1) {
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            setNotificationValue(Integer.parseInt(responseBase.getResponsedata().getCount()));
        }
    }

    @Override
    public void showError(String message) {
        // Example: if loading page 3 fails, offset returns to 2, and the next qualifying scroll
        // raises it to 3 and asks again.
        progressLoderProduct.setVisibility(View.GONE);
        // A failed next page frees the loading flag and is asked for again on the next scroll.
        if (mProductListAdapter != null && mProductListAdapter.isLoading()) {
            mProductListAdapter.setLoaded();
            offset--;
        }
        // Any error also frees the strip gate and the cart buttons, so the screen never stays
        // locked after a failed request.
        isSubcategoryLoad = false;
        isAdded = false;
    }

    @Override
    public void showAddToCartError(String message) {
        // Frees both gates so plus/minus and strip taps work again after a failed add.
        isAdded = false;
        isSubcategoryLoad = false;
    }

    @Override
    public void showDeleteFromCartError(String message) {
        // Frees both gates after a failed delete.
        isAdded = false;
        isSubcategoryLoad = false;
    }

    @Override
    public void showClearcart(DeleteItemResponse deleteItemResponse) {
        isAdded = false;
        isSubcategoryLoad = false;
        if (deleteItemResponse != null && deleteItemResponse.getResponsedata().getSuccess() == 1) {
            if (pos >= 0 && productUnitTemp != null && !(mproductList.size() <= 0)) {
                ProductDetails mProductDetailsTemp = mproductList.get(pos);
                // The refused increase is sent again now that the cart is empty.
                sendQuantity(productUnitTemp);

            }
        } else if (deleteItemResponse != null) {
            Toast.makeText(activity, "" + deleteItemResponse.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(View view, ProductWeight viewModel, ProductDetails mProductDetails, int position) {
        for (int i = 0; i < dailogProductDetails.getProductWeight().size(); i++) {
            if (i == position) {
                dailogProductDetails.getProductWeight().get(i).setSelected(true);
                Preferences.writeString(getActivity(), "SELECTED_VARIANT_ID", dailogProductDetails.getProductWeight().get(i).getId());
            } else {
                dailogProductDetails.getProductWeight().get(i).setSelected(false);
            }
        }
        mProductDetails.setSelectedWeight(Integer.valueOf(viewModel.getId()));
        mProductListAdapter.getSelectedProductDetails(dailogProductDetails, productListIemPos);
    }

    @Override
    public void onIncrease(View view, ProductWeight viewModel, ProductDetails mProductDetails, int position) {
        if (!isAdded) {
            isAdded = true;
            productWeight2 = viewModel;
            productDetails2 = mProductDetails;
            if (!InternetConnection.checkConnection(activity)) {
                isAdded = false;
                Utility.showSettingsAlert(activity);
            } else {
                // Quantities arrive as strings and must parse as decimal integers, or parseInt
                // throws NumberFormatException.
                int quantity = Integer.parseInt(viewModel.getQuantity());
                int availableQty = Integer.parseInt(viewModel.getAvialableQunity());
                if (quantity + 1 <= availableQty) {
                    pos = position;
                    List<ProductWeight> mlist = mProductDetails.getProductWeight();
                    viewModel.setQuantity(String.valueOf(Integer.parseInt(viewModel.getQuantity()) + 1));
                    mProductDetails.setSelectedWeight(Integer.valueOf(viewModel.getId()));

                    int indexToReplace = mlist.indexOf(viewModel);
                    mlist.set(indexToReplace, viewModel);
                    mProductDetails.setProductWeight(mlist);
                    int indexToReplace2 = mproductList.indexOf(mProductDetails);
                    mproductList.set(indexToReplace2, mProductDetails);
                    productUnitTemp = viewModel;
                    sendQuantity(viewModel);
                } else {
                    isAdded = false;
                    Toast.makeText(activity, activity.getResources().getString(R.string.item_out_of_stock), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void showAddToCartReponse(AddViewCartResponse responseBase) {
        if (responseBase.getResponsedata().getSuccess() == 1) {
            isAdded = false;
            // pos is still -1 after onDecrease, which redraws its row itself, so that case skips
            // the redraw.
            if (pos >= 0) {
                ProductDetails mProductDetails = mproductList.get(pos);

                mProductListAdapter.getSelectedProductDetails(mProductDetails, mproductList.indexOf(mProductDetails));
                if (productVariantListAdapater != null) {
                    ProductDetails viewModel = mproductList.get(pos);
                    productVariantListAdapater.getSelectedProductDetails(viewModel.getProductWeight(), varientPos);
                }
                pos = -1;
                varientPos = -1;
            }

            // The count is stored before the badge is refreshed, because the badge is redrawn from
            // this stored value.
            Preferences.writeString(activity, "PRODUCT_NUMBER_OF_QTY", responseBase.getResponsedata().getCount());
            setNotificationValue(Integer.parseInt(responseBase.getResponsedata().getCount()));
        } else if (responseBase.getResponsedata().getSuccess() == 5) {
            onClerCart(responseBase.getResponsedata().getMessage());
        } else if (responseBase.getResponsedata().getSuccess() == 6) {
            // roll back the optimistic increase
            List<ProductWeight> mlist = productDetails2.getProductWeight();
            // Example: an optimistic increase from 4 to 5 that is refused is set back to 4, and
            // the server's message is shown.
            productWeight2.setQuantity(String.valueOf(Integer.parseInt(productWeight2.getQuantity()) - 1));
            productDetails2.setSelectedWeight(Integer.valueOf(productWeight2.getId()));
            int indexToReplace = mlist.indexOf(productWeight2);
            mlist.set(indexToReplace, productWeight2);
            productDetails2.setProductWeight(mlist);
            int indexToReplace2 = mproductList.indexOf(productDetails2);
            mproductList.set(indexToReplace2, productDetails2);
            productUnitTemp = productWeight2;
            Toast.makeText(activity, "" + responseBase.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
            isAdded = false;
        } else {
            isAdded = false;
        }
    }

    /** Sends the variant's quantity, as it now stands on the screen, as its new cart quantity. */
    private void sendQuantity(ProductWeight weight) {
        // Passes the user and device ids from preferences, the variant id, and both vendroId and
        // Constans.VENDOR_ID.
        mainPresenter.addToCartUserWise(weight.getQuantity(), Preferences.readString(activity, "USER_ID", ""),
                Preferences.readString(activity, "DEVICE_ID", ""), weight.getId(), vendroId, Constans.VENDOR_ID);
    }

    @Override
    public void onDecrease(View view, ProductWeight viewModel, ProductDetails mProductDetails, int position) {
        int quantity = Integer.parseInt(viewModel.getQuantity());
        if (quantity <= 0)
            return;
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            if (!isAdded) {
                isAdded = true;
                List<ProductWeight> mlist = mProductDetails.getProductWeight();
                viewModel.setQuantity(String.valueOf(Integer.parseInt(viewModel.getQuantity()) - 1));
                mProductDetails.setSelectedWeight(Integer.valueOf(viewModel.getId()));
                int indexToReplace = mlist.indexOf(viewModel);
                mlist.set(indexToReplace, viewModel);
                mProductDetails.setProductWeight(mlist);
                mProductListAdapter.getSelectedProductDetails(mProductDetails, mproductList.indexOf(mProductDetails));
                // The delete request is sent when the quantity reaches zero; a smaller decrease
                // sends the new quantity.
                if (Integer.parseInt(viewModel.getQuantity()) == 0) {
                    mainPresenter.deleteFromCartUserWise(mProductDetails.getId(), viewModel.getWeightId(),
                            Preferences.readString(activity, "USER_ID", ""),
                            Preferences.readString(activity, "DEVICE_ID", ""), viewModel.getId(), vendroId);
                } else {
                    sendQuantity(viewModel);
                }
            }
        }
    }

    @Override
    public void onVariantIncrease(View view, ProductWeight viewModel, ProductDetails mProductDetails, int position, int listItemPos) {
        if (!isAdded) {
            isAdded = true;
            productWeight2 = viewModel;
            productDetails2 = mProductDetails;
            if (!InternetConnection.checkConnection(activity)) {
                isAdded = false;
                Utility.showSettingsAlert(activity);
            } else {
                int quantity = Integer.parseInt(viewModel.getQuantity());
                int availableQty = Integer.parseInt(viewModel.getAvialableQunity());
                if (quantity + 1 <= availableQty) {
                    varientPos = position;
                    pos = listItemPos;
                    List<ProductWeight> mlist = mProductDetails.getProductWeight();
                    viewModel.setQuantity(String.valueOf(Integer.parseInt(viewModel.getQuantity()) + 1));
                    mProductDetails.setSelectedWeight(Integer.valueOf(viewModel.getId()));

                    int indexToReplace = mlist.indexOf(viewModel);
                    mlist.set(indexToReplace, viewModel);
                    mProductDetails.setProductWeight(mlist);
                    int indexToReplace2 = mproductList.indexOf(mProductDetails);
                    mproductList.set(indexToReplace2, mProductDetails);

                    productUnitTemp = viewModel;
                    sendQuantity(viewModel);
                } else {
                    isAdded = false;
                    Toast.makeText(activity, activity.getResources().getString(R.string.item_out_of_stock), Toast.LENGTH_SHORT).show();
                }


            }
        }

    }

    @Override
    public void onVariantDecrease(View view, ProductWeight viewModel, ProductDetails mProductDetails, int position, int listItemPos) {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {

            int quantity = Integer.parseInt(viewModel.getQuantity());
            if (quantity - 1 >= 0) {
                pos = listItemPos;
                varientPos = position;
                List<ProductWeight> mlist = mProductDetails.getProductWeight();
                viewModel.setQuantity(String.valueOf(Integer.parseInt(viewModel.getQuantity()) - 1));
                mProductDetails.setSelectedWeight(Integer.valueOf(viewModel.getId()));
                int indexToReplace = mlist.indexOf(viewModel);
                mlist.set(indexToReplace, viewModel);
                mProductDetails.setProductWeight(mlist);
                mProductListAdapter.getSelectedProductDetails(mProductDetails, mproductList.indexOf(mProductDetails));
                productVariantListAdapater.getSelectedProductDetails(mProductDetails.getProductWeight(), position);
                if (Integer.parseInt(viewModel.getQuantity()) == 0) {
                    mainPresenter.deleteFromCartUserWise(mProductDetails.getId(), viewModel.getWeightId(),
                            Preferences.readString(activity, "USER_ID", ""),
                            Preferences.readString(activity, "DEVICE_ID", ""), viewModel.getId(), vendroId);

                } else {
                    sendQuantity(viewModel);
                }
            }
        }
    }

    @Override
    public void onVarientItemClick(View view, ProductWeight viewModel, ProductDetails mProductDetails, int position, int ListitemPos) {

        mproductList.get(ListitemPos).setLastPos(position);
        productVariantListAdapater.setLastPostion(position);
        mProductDetails.setSelectedWeight(Integer.valueOf(viewModel.getId()));
        mProductListAdapter.getSelectedProductDetails(mProductDetails, mproductList.indexOf(mProductDetails));

        Glide.with(activity).load(viewModel.getVariant_image())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new)).into(productImage);
        subcategoryName.setText(subcategorryName);
        productPrice.setText(currency + mProductDetails.getProductWeight().get(position).getDiscountPrice());
        productUnit.setText(viewModel.getUnit() + " - " + viewModel.getPackageName());

        if (viewModel.getDiscountPer().equals("0"))
            discount.setVisibility(View.GONE);
        else {
            discount.setVisibility(View.VISIBLE);
            discount.setText(viewModel.getDiscountPer() + " % ");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setHasOptionsMenu(true);
            initToolbar();
            Utils.curFragment = this;
            setNotificationValue(Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")));
            if (Constans.IS_PRODUCT_REFRESS) {
                mproductList.clear();
                offset = 0;
                Constans.IS_PRODUCT_REFRESS = false;
                getProductList(categoryId, subcategoryId, vendroId, false);
            }
        }
    }

    @Override
    public void showPromotionReponse(PromotionResponse responseBase) {
    }

    @Override
    public void showPromotionError(String error) {

    }

    @Override
    public void onSubcategoryItemClick(View view, SubcategoryList viewModel, int postion) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem item1 = menu.findItem(R.id.home_search);
        item.setVisible(true);
        item1.setVisible(false);
        final View menu_hotlist = menu.findItem(R.id.action_cart).getActionView();
        notifCount = menu_hotlist.findViewById(R.id.notif_count);
        imageView = menu_hotlist.findViewById(R.id.notif_img);
        notifCount.setText(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", ""));
        if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
            notifCount.setVisibility(View.VISIBLE);
        } else {
            notifCount.setVisibility(View.GONE);
        }
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment cartListFargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, cartListFargment, ProductListFragmentVersion2.this, true);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(Preferences.readString(activity, "PRODUCT_NUMBER_OF_QTY", "0")) > 0) {
                    CartListFargment cartListFargment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity, cartListFargment, ProductListFragmentVersion2.this, true);
                } else {
                    Toast.makeText(activity, getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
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

    private void openSearch() {
        // Opens the search screen for the same vendor with this fragment as its target.
        SearchFragment mSearchFragment = new SearchFragment();
        mSearchFragment.setTargetFragment(this, 9159);
        Utils.curFragment = this;
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.bdl_vendorId), vendroId);
        mSearchFragment.setArguments(bundle);
        Utils.addNextFragment(activity, mSearchFragment, this, false);
    }

    /**
     * Only rebuilds the options menu, so the badge is redrawn from the stored
     * PRODUCT_NUMBER_OF_QTY; callers must store the count before calling.
     */
    public void setNotificationValue(int value) {

        activity.invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Selecting the cart action hides the badge text until the menu is rebuilt.
        if (id == R.id.action_cart) {
            notifCount.setVisibility(View.GONE);
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFilterDialog() {
        // Opens a full-screen dialog pinned to the bottom. Its views are kept in fields that the
        // group and option handlers reuse. Done applies the checked options, Clear resets them,
        // and close only dismisses, leaving the checks stored in filterDataArrayList. It opens on
        // the first group.
        dialogFilter = new Dialog(activity, R.style.picture_dialog_style);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.dialog_filter);
        WindowManager.LayoutParams layoutParams = dialogFilter.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogFilter.getWindow().setAttributes(layoutParams);
        dialogFilter.show();
        rvCategory = dialogFilter.findViewById(R.id.dialog_filter_rvCategory);
        rvSubCategory = dialogFilter.findViewById(R.id.dialog_filter_rvSubCategory);
        searchView = dialogFilter.findViewById(R.id.searchView);
        ivClose = dialogFilter.findViewById(R.id.dialog_filter_ivClose);
        tvClear = dialogFilter.findViewById(R.id.dialog_filter_tvClear);
        tvDone = dialogFilter.findViewById(R.id.dialog_filter_tvDone);
        rvCategory.setLayoutManager(new LinearLayoutManager(activity));
        rvSubCategory.setLayoutManager(new LinearLayoutManager(activity));
        // Typing or submitting filters the option list of the group now shown, using the trimmed
        // text.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                subCategoryFilterAdapter.getFilter().filter(s.trim());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                subCategoryFilterAdapter.getFilter().filter(s.trim());
                return false;
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSelectedData();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetData();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFilter.dismiss();
            }
        });
        setCategoryData();
    }

    private void resetData() {
        // Unchecks every option, rebuilds the dialog lists, turns the filter off and reloads page
        // 0 unfiltered. An exception while resetting is only logged, and the reload still runs.
        // The old id strings stay in their fields but are not sent while the filter is off.
        dialogFilter.dismiss();
        try {
            for (int i = 0; i < filterDataArrayList.size(); i++) {
                for (int j = 0; j < filterDataArrayList.get(i).getData().size(); j++) {
                    filterDataArrayList.get(i).getData().get(j).setCheck(false);
                }
            }
            setCategoryData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mproductList.clear();
        offset = 0;
        Constans.IS_FILTER = false;
        getProductList(categoryId, subcategoryId, vendroId, false);
        dialogFilter.dismiss();
    }

    private void setCategoryData() {
        // Lists the filter groups and, through setSubcategoryList, the options of the first group.
        categoryFilterAdapter = new CategoryFilterAdapter(filterDataArrayList, activity);
        categoryFilterAdapter.setOnItemClickListener(this);
        rvCategory.setAdapter(categoryFilterAdapter);
        setSubcategoryList();
    }

    private void setSubcategoryList() {
        // Uses group 0, so filterDataArrayList must not be empty; the filter bar only opens the
        // dialog when it holds at least one group.
        subCategoryFilterAdapter = new SubCategoryFilterAdapter(filterDataArrayList.get(0).getData(), activity, filterDataArrayList.get(0), filterSearch);
        subCategoryFilterAdapter.setOnItemClickListener(this);
        subCategoryFilterAdapter.setLastPostion(lastpostion);
        rvSubCategory.setAdapter(subCategoryFilterAdapter);
    }

    private void getSelectedData() {
        // Collects the ids of checked options from the groups named exactly "Price", "Discount"
        // and "Brand"; groups with other names are ignored. Example: checked price ids 3 and 7
        // give the list text "[3, 7]", which becomes "3,7"; no checked options give an empty
        // string.
        String price_ids, discount_ids, brand_ids;
        ArrayList<String> priceIds = new ArrayList<>();
        ArrayList<String> brandIds = new ArrayList<>();
        ArrayList<String> discountIds = new ArrayList<>();
        for (int i = 0; i < filterDataArrayList.size(); i++) {
            if (filterDataArrayList.get(i).getFilterName().equals("Price")) {
                for (int j = 0; j < filterDataArrayList.get(i).getData().size(); j++) {
                    if (filterDataArrayList.get(i).getData().get(j).isCheck()) {
                        priceIds.add(filterDataArrayList.get(i).getData().get(j).getId());
                    }
                }
            } else if (filterDataArrayList.get(i).getFilterName().equals("Discount")) {
                for (int j = 0; j < filterDataArrayList.get(i).getData().size(); j++) {
                    if (filterDataArrayList.get(i).getData().get(j).isCheck()) {
                        discountIds.add(filterDataArrayList.get(i).getData().get(j).getId());
                    }
                }
            } else if (filterDataArrayList.get(i).getFilterName().equals("Brand")) {
                for (int j = 0; j < filterDataArrayList.get(i).getData().size(); j++) {
                    if (filterDataArrayList.get(i).getData().get(j).isCheck()) {
                        brandIds.add(filterDataArrayList.get(i).getData().get(j).getId());
                    }
                }
            }
        }
        // comma separated id lists without brackets or spaces
        price_ids = priceIds.toString().replace("[", "")
                .replace("]", "").replace(" ", "");
        priceId = price_ids;

        discount_ids = discountIds.toString().replace("[", "")
                .replace("]", "").replace(" ", "");
        discountId = discount_ids;

        brand_ids = brandIds.toString().replace("[", "")
                .replace("]", "").replace(" ", "");
        brandId = brand_ids;
        callFilterApi();
    }

    private void callFilterApi() {
        // Turns the filter on and reloads from page 0, so the filtered request replaces the list
        // instead of adding to it.
        mproductList.clear();
        offset = 0;
        Constans.IS_FILTER = true;
        getProductList(categoryId, subcategoryId, vendroId, false);
        dialogFilter.dismiss();
    }

    @Override
    public void onFilterItemClick(View view, FilterMainDatamodel viewModel, int pos) {
        lastpostion = pos;
        filterSearch = viewModel.getName();
        subCategoryFilterAdapter.setLastPostion(lastpostion);

    }

    @Override
    public void onCategoryFilterItemClick(View view, FilterData viewModel, int pos) {
        filterDataArrayListSorted.clear();
        filterDataArrayListSorted.addAll(viewModel.getData());

        if (pos == 2) {
            searchView.setVisibility(View.VISIBLE);
            // checked entries first
            Collections.sort(filterDataArrayListSorted, new Comparator<FilterMainDatamodel>() {
                @Override
                public int compare(FilterMainDatamodel abc, FilterMainDatamodel xyz) {
                    return Boolean.compare(xyz.isCheck(), abc.isCheck());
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

    @Override
    public void showFilterResponse(FilterMainResponse responseBase) {
        if (responseBase.getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            if (responseBase.getData() != null && responseBase.getData().size() > 0) {
                filterDataArrayList.addAll(responseBase.getData());
                if (categoryFilterAdapter != null)
                    categoryFilterAdapter.addData(filterDataArrayList);
            }
        }
    }

    private void setupDagger() {
    }
}
