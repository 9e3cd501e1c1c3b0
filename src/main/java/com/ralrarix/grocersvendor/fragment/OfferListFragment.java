/*
 * Shows the offers handed in through the fragment arguments as a three-column grid, and opens a
 * follow-up screen when one is tapped. onCreate reads the offer list from the arguments bundle.
 * onCreateView inflates the layout, sets the toolbar, and builds the adapter from that list,
 * registering this fragment as the adapter's click listener. onHiddenChanged puts back the toolbar
 * title and the shared current-fragment pointer whenever the fragment is shown again. A one-second
 * debounce drops repeated taps before navigation.
 */
package com.ralrarix.grocersvendor.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.ProductOfferAdapter;
import com.ralrarix.grocersvendor.models.home.Promotion.Offer;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;

import java.util.ArrayList;

public class OfferListFragment extends BaseFragment implements ProductOfferAdapter.OnItemClickListener {

    View rootView;
    private AppCompatActivity activity;
    private RecyclerView rvProductOfferList;
    private ProductOfferAdapter productOfferAdapter;
    private ArrayList<Offer> productOfferArrayList = new ArrayList<>();
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two accepted offer taps, compared against
     * SystemClock.elapsedRealtime in onOfferItemClick.
     */
    private static int MAX_CLICK_INTERVAL = 1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = GrocersApp.getmInstance().getActivity();
        Utils.curFragment = this;
        // Requires a non-null arguments bundle holding a parcelable offer list under the
        // bdl_offerList key; setProductOfferAdapter later passes this list and its size to the
        // adapter.
        productOfferArrayList = getArguments().getParcelableArrayList(activity.getResources().getString(R.string.bdl_offerList));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_offer_list, container, false);
        initToolbar();
        initComponents();
        return rootView;

    }

    private void initComponents() {
        rvProductOfferList = rootView.findViewById(R.id.rvOfferProductList);
        setProductOfferAdapter();
    }

    public void setProductOfferAdapter() {
        // The grid has three columns, so offers fill rows of three in list order.
        rvProductOfferList.setLayoutManager(new GridLayoutManager(activity, 3));
        productOfferAdapter = new ProductOfferAdapter(productOfferArrayList, activity, productOfferArrayList.size());
        productOfferAdapter.setOnItemClickListener(this);
        rvProductOfferList.setAdapter(productOfferAdapter);
    }

    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.str_offer_list), true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Utils.curFragment and the toolbar are shared with screens pushed on top, such as
        // OfferProductList, which set their own, so both are reclaimed each time this fragment
        // becomes visible again.
        if (!hidden) {
            initToolbar();
            Utils.curFragment = this;
        }
    }

    @Override
    public void onOfferItemClick(View view, Offer viewModel, int position) {
        // Debounce on the monotonic clock: a tap at 5000 ms is accepted and stored, a tap at 5600
        // ms gives 600 < 1000 and is dropped, and a tap at 6100 ms is accepted. The stored time
        // only moves forward on an accepted tap.
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Type "2" opens the offer's product list keyed by offer id; every other type opens
        // product details for a single product. getType must not return null here.
        if (viewModel.getType().equals("2")) {
            OfferProductList list = new OfferProductList();
            Bundle bundle = new Bundle();
            bundle.putString(activity.getResources().getString(R.string.bdl_offerId), viewModel.getId());
            list.setArguments(bundle);
            Utils.addNextFragment(activity, list, this, false);
        } else {

            // The chosen variant id is passed through shared preferences under SELECTED_VARIANT_ID
            // rather than in the bundle, and is written before the details fragment is created.
            Preferences.writeString(activity, "SELECTED_VARIANT_ID", viewModel.getProductVarientId());
            ProductDetailsFrgamentNew pdfn = new ProductDetailsFrgamentNew();
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.bdl_id), viewModel.getProductId());
            // Details open with an empty category id, vendorNotAvailable set to "1", and the
            // offer's branch id given as the vendor id.
            bundle.putString(getString(R.string.bdl_categoryId), "");
            bundle.putString(getString(R.string.bdl_vendorNotAvailable),"1");
            bundle.putString(getString(R.string.bdl_vendorId), viewModel.getBranchId());
            pdfn.setArguments(bundle);
            Utils.addNextFragment(activity, pdfn, this, false);
        }
    }
}
