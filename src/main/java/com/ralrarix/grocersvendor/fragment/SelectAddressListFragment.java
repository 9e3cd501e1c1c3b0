/*
 * Lists the user's delivery addresses and lets them choose one or start adding a new one. onCreate
 * takes the activity, builds a progress dialog and injects the presenter; onCreateView reads the
 * last selected address id from the arguments, finds the views and requests the list for the
 * stored USER_ID while a progress bar shows. Tapping an address asks the presenter to make it the
 * current address; on success the address is copied into a ConfirmOrderAddressList, passed to the
 * target fragment through onActivityResult with codes 99 and 1099, and the back stack is popped. A
 * location result with request code 100005 opens AddAddressFragment with the chosen place.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.AddressAdapter;
import com.ralrarix.grocersvendor.models.addressmodel.AddressDetails;
import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderAddressList;
import com.ralrarix.grocersvendor.models.defaultaddress.ChangeAddressResponse;
import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DaggerDeliveryAddressScreenComponent;
import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DeliveryAddressScreenContract;
import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DeliveryAddressScreenModule;
import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DeliveryAddressScreenPresenter;
import com.ralrarix.grocersvendor.util.AppUtility;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectAddressListFragment extends BaseFragment implements View.OnClickListener, DeliveryAddressScreenContract.View,
        AddressAdapter.OnItemClickListener {
    private AppCompatActivity activity;
    private RecyclerView rvAddress;
    private TextView tvAddAddress;
    @Inject
    DeliveryAddressScreenPresenter mainPresenter;
    private List<AddressDetails> lstAddressResponse;

    /**
     * Defaults to "-1" but becomes null if the arguments exist without the SELECTED_ADDRESS_ID
     * key; here it is only logged.
     */
    private String selectedAddress = "-1";
    private AddressAdapter addressAdapter;
    private String addressPostion;
    private ProgressDialog progressDialog;
    /**
     * Minimum gap in milliseconds between two accepted clicks on the add-address button.
     */
    private static int MAX_CLICK_INTERVAL = 500;
    private long mLastClickTime = 0;
    private RelativeLayout rlEmpty;
    private ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity must be set first, because the progress dialog and setupDagger both use it.
        activity = GrocersApp.getmInstance().getActivity();
        Utils.curFragment = this;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        setHasOptionsMenu(false);
        setupDagger();
    }

    /**
     * Address last tapped; onItemClick sets it right after requesting the change, and
     * changeAdressResponse reads it to build the result.
     */
    AddressDetails addressDetails;

    private void getDeliveryAddress() {
        // When offline, the alert is shown and the empty view replaces the list, and no request is
        // made.
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            emptyView();
            return;
        }
        rlEmpty.setVisibility(View.GONE);
        // A visible progress bar marks a pending list request; showDeliveryAddressListError relies
        // on this.
        progressBar.setVisibility(View.VISIBLE);
        rvAddress.setVisibility(View.GONE);
        mainPresenter.getDeliveryAddressList(Preferences.readString(activity, "USER_ID", ""));
    }

    private void changeAddress(String id) {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            return;
        }
        // The dialog stays up until changeAdressResponse or showDeliveryAddressListError dismisses
        // it.
        progressDialog.show();
        mainPresenter.changeAddress(Preferences.readString(activity, "USER_ID", ""), id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void setupDagger() {
        DaggerDeliveryAddressScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .deliveryAddressScreenModule(new DeliveryAddressScreenModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_address, container, false);

        // The arguments are read first, then initView finds the views and sends the list request,
        // and initToolbar runs last.
        getData();
        initView(rootView);
        initToolbar();
        return rootView;
    }

    private void emptyView() {
        rlEmpty.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        rvAddress.setVisibility(View.GONE);
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedAddress = bundle.getString("SELECTED_ADDRESS_ID");
            addressPostion = bundle.getString("INTENT_ADDRESS_POSTION");
            AppUtility.showLog("--- last selected add" + selectedAddress);
        }
    }

    private void initView(View rootView) {
        rvAddress = rootView.findViewById(R.id.frg_address_rv_address);
        tvAddAddress = rootView.findViewById(R.id.fragment_address_tv_add_address);
        rlEmpty = rootView.findViewById(R.id.frg_address_rlCartEmpty);
        progressBar = rootView.findViewById(R.id.progressbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvAddress.setLayoutManager(linearLayoutManager);
        tvAddAddress.setOnClickListener(this);

        // The list is requested again on every view creation.
        getDeliveryAddress();

    }

    @Override
    public void deleteAddress(AddressResponse responseBase) {

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_address, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {

        // Throttle: a click at 3000 ms after one at 2700 ms is dropped (300 < 500), one at 3200 ms
        // is accepted.
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.fragment_address_tv_add_address:

                LocationChoosFragment addAddressFragment = new LocationChoosFragment();
                // Registers this fragment as the target of the location fragment with request code
                // 99.
                addAddressFragment.setTargetFragment(this, 99);
                Utils.addNextFragment(activity, addAddressFragment, this, false);

                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it restores the toolbar, marks itself as
        // the current fragment and reloads the address list.
        if (!hidden) {
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment = this;
            getDeliveryAddress();
        }
    }

    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(getString(R.string.delivery_address), true);

    }


    @Override
    public void showDeliveryAddressListReponse(AddressResponse responseBase) {
        Utils.hideKeyboard(activity);
        progressBar.setVisibility(View.GONE);

        if (responseBase != null) {
            // Only a non-null address list with at least one entry is shown; a null response, a
            // null list or an empty list all lead to the empty view.
            if (responseBase.getResponsedata().getUserData().getUserAddressData() != null && responseBase.getResponsedata().getUserData().getUserAddressData().size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                rvAddress.setVisibility(View.VISIBLE);
                lstAddressResponse = new ArrayList<>();
                lstAddressResponse.addAll(responseBase.getResponsedata().getUserData().getUserAddressData());
                // With exactly one address, its id is stored as ADDRESS_ID straight away, without
                // waiting for a tap.
                if (lstAddressResponse.size() == 1) {
                    Preferences.writeString(activity, "ADDRESS_ID", responseBase.getResponsedata().getUserData().getUserAddressData().get(0).getId());
                }
                // A new adapter is built for every response, with this fragment as its item
                // listener.
                addressAdapter = new AddressAdapter(activity, lstAddressResponse);
                addressAdapter.setOnItemClickListener(this);
                rvAddress.setAdapter(addressAdapter);
            } else
                emptyView();
        } else
            emptyView();

    }


    @Override
    public void changeAdressResponse(ChangeAddressResponse responseBase) {
        progressDialog.dismiss();
        // Any other code only dismisses the dialog and leaves the screen as it is.
        if (responseBase.getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            Preferences.writeString(activity, "ADDRESS_ID", addressDetails.getId());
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
            Intent intent = new Intent();
            intent.putExtra("addressModel", confirmOrderAddressList);
            // Sends the chosen address to the fragment that opened this one, with request code 99
            // and result code 1099, under the extra key "addressModel".
            getTargetFragment().onActivityResult(99, 1099, intent);

            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void showDeliveryAddressListError(String message) {
        progressDialog.dismiss();
        Utils.hideKeyboard(activity);
        // The empty view replaces the screen only when the list request itself was pending.
        if (progressBar.getVisibility() == View.VISIBLE) {
            emptyView();
        }
    }

    //------------------------------Click Listener for item
    @Override
    public void onItemClick(View view, AddressDetails adressesModel) {
        // The change is requested before addressDetails is set; when offline the request is
        // skipped, but the field is still updated.
        changeAddress(adressesModel.getId());
        addressDetails = adressesModel;
    }

    /**
     * Hold the last place returned by the location screen until the delayed AddAddressFragment
     * reads them.
     */
    String mLongitude = "", mLatitude = "", mAddress = "", city = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100005) {
            mAddress = data.getStringExtra(activity.getString(R.string.bdl_address));
            // The names cross twice: the bdl_lat extra lands in mLongitude and is then put under
            // preferances_latitude, so the latitude value still reaches the latitude key, and the
            // same happens for longitude.
            mLongitude = data.getStringExtra(activity.getString(R.string.bdl_lat));
            mLatitude = data.getStringExtra(activity.getString(R.string.bdl_lng));
            city = data.getStringExtra(activity.getString(R.string.bdl_city));

            // Opens AddAddressFragment 50 ms later through a Handler on the current thread,
            // passing the view-cart flag and the chosen place.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AddAddressFragment fragment = new AddAddressFragment();
                    // Clears this static flag before AddAddressFragment is created.
                    Constans.IS_HOME_ADDRESS_LIST = false;
                    Bundle args = new Bundle();
                    args.putBoolean("INTENT_IS_FROM_VIEW_CART", true);
                    args.putString(getString(R.string.preferances_address), mAddress);
                    args.putString(getString(R.string.preferances_latitude), mLongitude);
                    args.putString(getString(R.string.preferances_longitude), mLatitude);
                    args.putString(getString(R.string.preferances_city), city);
                    fragment.setArguments(args);
                    Utils.addNextFragment(activity, fragment, SelectAddressListFragment.this, true);

                }
            }, 50);
        }
    }
}
