/*
 * Shows the user's orders as a paged list filtered by status, and opens an order's details when a
 * row is tapped. Choosing a status in the spinner, showing the fragment again, or scrolling to the
 * end calls getOrderList, which checks connectivity and asks the injected presenter for one page
 * for the stored user id. The presenter answers through showMyOrderListReponse or
 * showMyOrderListError, which append rows or show the empty state. The scroll listener and the
 * reset paths share the paging state in offset, previousTotal and loading. setUpdagger runs in
 * onCreate, so the presenter is in place before any view code calls it.
 */
package com.ralrarix.grocersvendor.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.MyOrderListAdapter;
import com.ralrarix.grocersvendor.models.StatusModel;
import com.ralrarix.grocersvendor.models.myorder.MyOrderListResponse;
import com.ralrarix.grocersvendor.models.myorder.MyOrders;
import com.ralrarix.grocersvendor.mvp.myorders.DaggerMyOrderListScreenComponent;
import com.ralrarix.grocersvendor.mvp.myorders.MyOrderListScreenContract;
import com.ralrarix.grocersvendor.mvp.myorders.MyOrderListScreenModule;
import com.ralrarix.grocersvendor.mvp.myorders.MyOrderListScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrdersListFragment extends BaseFragment implements View.OnClickListener, MyOrderListScreenContract.View {

    private AppCompatActivity activity;
    /**
     * Filter choices in spinner order, so a spinner position indexes straight into this list; the
     * first entry has id "", which stands for all statuses.
     */
    private List<StatusModel> statusModelList=new ArrayList<>();


    @Inject
    MyOrderListScreenPresenter mainPresenter;
    protected ProgressBar loadMoreProgress;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout llMian;
    private RecyclerView recyclerView;
    private List<MyOrders> mproductList;

    private MyOrderListAdapter mProductListAdapter;

    /**
     * True while waiting for the item count to grow past previousTotal; no further page is
     * requested until that happens.
     */
    private boolean loading = true;
    /**
     * With 0, the next page is requested only once the last item is on screen.
     */
    private int visibleThreshold = 0;
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Item count seen when the last page arrived; a larger count means a new page came in.
     */
    private int previousTotal = 0;
    /**
     * Page index, not item index: it goes 0, 1, 2 and is sent to the presenter as a string.
     */
    private int offset = 0;

    private RelativeLayout progressLoder;
    private RelativeLayout rlEmpty;
    private long mLastClickTime = 0;
    private Spinner spinnerStatus;
    private static int MAX_CLICK_INTERVAL = 500;
    /**
     * Current status filter id; "" requests orders of every status.
     */
    private String status = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must be set before setUpdagger, which reads its application context to
        // reach the network component.
        activity = GrocersApp.getmInstance().getActivity();
        Utils.curFragment = this;
        setUpdagger();
    }

    private void setUpdagger() {

        // The module is given this fragment as the presenter's view, and the network component
        // comes from the application object.
        DaggerMyOrderListScreenComponent.builder().netComponent(((GrocersApp) activity.
        getApplicationContext()).
                getNetComponent()).
                myOrderListScreenModule(new MyOrderListScreenModule(this)).
                build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Define the view of this fragment.
        View myOrderView = inflater.inflate(R.layout.my_orders_list_fragment, container, false);
        // The toolbar setup casts the activity to MainActivity, so this fragment needs that host.
        initToolbar();
        initView(myOrderView);
        return myOrderView;
    }

    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.str_order_list), false);
    }

    /**
     * With showProgress true (a load-more request), only the small bottom bar shows; with false (a
     * fresh first page), the full-screen loader shows.
     */
    private void getOrderList(boolean showProgress) {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            emptyView();
        } else {
            rlEmpty.setVisibility(View.GONE);
            llMian.setVisibility(View.VISIBLE);
            progressLoder.setVisibility(showProgress ? View.GONE : View.VISIBLE);
            loadMoreProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            // The user id is read from preferences and defaults to "" when it is absent.
            mainPresenter.myOrderInputList(Preferences.readString(activity, "USER_ID", ""),status,offset + "");
        }
    }

    /**
     * Only acts on the first page, so a failed or empty later page keeps the rows already shown.
     */
    private void emptyView() {
        if (offset == 0) {
            llMian.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            progressLoder.setVisibility(View.GONE);
            loadMoreProgress.setVisibility(View.GONE);
        }
    }

    private void initView(final View view) {
        mproductList = new ArrayList<>();
        // initView runs on every view creation while this field lives on with the fragment, so old
        // entries are cleared to avoid duplicate filter choices.
        statusModelList.clear();
        statusModelList.add(new StatusModel(activity.getResources().getString(R.string.all), ""));
        statusModelList.add(new StatusModel(activity.getResources().getString(R.string.order_status_new), Constans.NEW));
        statusModelList.add(new StatusModel(activity.getResources().getString(R.string.pending_new), Constans.PENDING));
        statusModelList.add(new StatusModel(activity.getResources().getString(R.string.ready_new), Constans.READY));
        statusModelList.add(new StatusModel(activity.getResources().getString(R.string.pickup), Constans.PICKUP));
        statusModelList.add(new StatusModel(activity.getResources().getString(R.string.ontheway), Constans.ONTHEWAY));
        statusModelList.add(new StatusModel(activity.getResources().getString(R.string.order_status_deliverd),Constans.DELIVERED));
        statusModelList.add(new StatusModel(activity.getResources().getString(R.string.order_status_cancel), Constans.CANCELLED));


        recyclerView = (RecyclerView) view.findViewById(R.id.act_my_orders_list_rv_product_list);
        progressLoder = (RelativeLayout) view.findViewById(R.id.progressBarLoading);
        rlEmpty = (RelativeLayout) view.findViewById(R.id.act_my_orders_list_rlCartEmpty);
        loadMoreProgress = (ProgressBar) view.findViewById(R.id.progressLoadMore);
        llMian = (LinearLayout) view.findViewById(R.id.llMian);
        spinnerStatus = (Spinner) view.findViewById(R.id.spinnerStatus);

        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);


        setUpLoadMoreListner();
        // ArrayAdapter shows each StatusModel through its toString.
        ArrayAdapter adp1 = new ArrayAdapter(activity,android.R.layout.simple_spinner_dropdown_item,statusModelList);
        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(adp1);
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner also reports its initial selection once laid out, which gives the
                // first load; any change starts again from page 0 with an empty list.
                status=statusModelList.get(position).getId();
                mproductList.clear();
                offset = 0;
                previousTotal = 0;
                getOrderList(false);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setUpLoadMoreListner() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                totalItemCount = linearLayoutManager.getItemCount();
                visibleItemCount = recyclerView.getChildCount();
                // Paging only starts once more than 9 items are loaded, so a first page of 9 or
                // fewer never asks for more.
                if (totalItemCount > 9) {
                    if (loading) {
                        // A count above previousTotal means the requested page has arrived, so
                        // loading is released and the new count is recorded.
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // Example: 20 items, 8 on screen, first visible at 12 gives 20 - 8 = 12 <= 12
                    // + 0, so page offset + 1 is requested.
                    if (!loading && (totalItemCount - visibleItemCount)
                            <= (firstVisibleItem + visibleThreshold)) {
                        // End has been reached
                        offset = offset + 1;
                        loading = true;

                        getOrderList(true);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Resets paging so that a recreated view starts again from page 0.
        offset = 0;
        loading = true;
        visibleThreshold = 0;
        previousTotal = 0;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
        }
    }

    @Override
    public void showMyOrderListReponse(MyOrderListResponse responseBase) {
        // Both loaders are hidden whatever the outcome.
        progressLoder.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
        // Success is a case-insensitive match of the response's success field against the shared
        // constant.
        if (responseBase != null && responseBase.getResponsedata().getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            if (responseBase.getResponsedata().getData() != null && responseBase.getResponsedata().getData().size() > 0) {

                // Rows are appended, so later pages extend the list built by earlier ones.
                mproductList.addAll(responseBase.getResponsedata().getData());
                rlEmpty.setVisibility(View.GONE);
                llMian.setVisibility(View.VISIBLE);

                    // Page 0 gets a fresh adapter; later pages reuse it and hand it the grown
                    // list.
                    if (offset == 0) {
                        mProductListAdapter = new MyOrderListAdapter(activity, mproductList);
                        recyclerView.setAdapter(mProductListAdapter);
                    }
                    mProductListAdapter.setMyOrdersList(mproductList);

                    mProductListAdapter.SetOnItemClickListener(new MyOrderListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, MyOrders myOrders, int position) {
                            // The row is taken from mproductList by position, turned to JSON with
                            // Gson and passed with its status in the arguments bundle.
                            MyOrders myOrdersValue = mproductList.get(position);
                            Gson myGson = new Gson();
                            String jsonNewsItem = myGson.toJson(myOrdersValue);

                            Bundle orederDetailsBundle = new Bundle();
                            orederDetailsBundle.putString("SELECTEDORDERDATA", jsonNewsItem);
                            orederDetailsBundle.putString(getString(R.string.bdl_orderStatus), myOrders.getOrder_status());
                            OrdersDetailsFragment orderDetailsFragment = new OrdersDetailsFragment();
                            orderDetailsFragment.setArguments(orederDetailsBundle);
                            Utils.addNextFragment(activity, orderDetailsFragment, OrdersListFragment.this, true);
                        }
                    });

            } else {
                emptyView();
            }
        } else {
            emptyView();
        }
    }

    @Override
    public void showMyOrderListError(String message) {

        // An error clears the screen only on the first page; on later pages the rows already
        // loaded stay.
        emptyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the toolbar and current-fragment marker are restored and the list
        // reloads from page 0 with the current filter.
        if (!hidden) {
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment = this;
            offset = 0;
            previousTotal = 0;
            mproductList.clear();
            getOrderList(false);
        }
    }
}
