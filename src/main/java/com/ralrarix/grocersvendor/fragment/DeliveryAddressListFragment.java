/*
 * Lists the signed-in user's delivery addresses and lets them add, edit or delete one, with each
 * change leading back to a fresh fetch of the list. The list is loaded through the injected
 * presenter, which reports back through showDeliveryAddressListReponse or
 * showDeliveryAddressListError; a delete ends in deleteAddress, which fetches the list again. Add
 * and edit open LocationChoosFragment with this fragment as target, and a picked location returned
 * with request code 100005 leads to AddAddressFragment. The static flag Constans.iSEditAddress
 * carries add-versus-edit mode between these screens. setupDagger must run before the view is
 * built, because building the view already calls the presenter.
 */
package com.ralrarix.grocersvendor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.adapter.DeliveryAddressAdapter;
import com.ralrarix.grocersvendor.models.addressmodel.AddressDetails;
import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
import com.ralrarix.grocersvendor.models.defaultaddress.ChangeAddressResponse;
import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DaggerDeliveryAddressScreenComponent;
import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DeliveryAddressScreenContract;
import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DeliveryAddressScreenModule;
import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DeliveryAddressScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeliveryAddressListFragment extends BaseFragment implements DeliveryAddressScreenContract.View, View.OnClickListener {

    /**
     * Filled by Dagger in setupDagger; it stays null until onCreate has run.
     */
    @Inject
    DeliveryAddressScreenPresenter mainPresenter;
    /**
     * Taken from the application singleton, not from getActivity, so it can be used before
     * attachment completes.
     */
    private AppCompatActivity activity;
    private RecyclerView rvAddress;
    /**
     * Rebuilt from scratch on every successful list response.
     */
    private List<AddressDetails> lstAddressResponse;
    private ProgressBar progressBar;
    private RelativeLayout rlEmpty;
    private TextView tvAddAddress;
    /**
     * Time of the last accepted tap on the add button, from SystemClock.elapsedRealtime, used as a
     * debounce with MAX_CLICK_INTERVAL in milliseconds.
     */
    private long mLastClickTime = 0;
    private static int MAX_CLICK_INTERVAL =1000;
    /**
     * Address captured by editAddress; onActivityResult copies its non-location fields into the
     * edited address. It is null only if editAddress was passed null.
     */
    private AddressDetails mAddressDetails = new AddressDetails();
    /**
     * Location values returned by the picker; they stay empty until a 100005 result arrives.
     */
    private String mLongitude = "";
    private String mLatitude = "";
    private String mAddress = "";
    private String city = "";
    /**
     * Not assigned anywhere in this class, so every bundle that carries it gets -1.
     */
    private int timeslotID = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = GrocersApp.getmInstance().getActivity();
        // Registered as the current fragment; onHiddenChanged registers it again when it becomes
        // visible.
        Utils.curFragment = this;
        // The fragment contributes no options menu, so the layout's add-address text is the entry
        // point for adding.
        setHasOptionsMenu(false);
        // Must come before onCreateView, because initView calls getDeliveryAddress, which uses
        // mainPresenter.
        setupDagger();
    }

    /**
     * Builds the component from the application's NetComponent and a module that wraps this view,
     * then injects mainPresenter through DeliveryAddressListFragment_MembersInjector.
     */
    private void setupDagger() {
        activity = GrocersApp.getmInstance().getActivity();
        DaggerDeliveryAddressScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .deliveryAddressScreenModule(new DeliveryAddressScreenModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        initToolbar();
        initView(view);
        return view;
    }

    /**
     * The cast requires the host to be MainActivity; any other host throws ClassCastException
     * here.
     */
    private void initToolbar() {
        AppCompatActivity activity = this.activity;
        ((MainActivity) this.activity).setUpToolbar(activity.getString(R.string.str_delivery_add_list),false);
    }

    /**
     * Offline, it shows the settings alert and the empty state. Online, it shows only the progress
     * bar and requests the list for the stored USER_ID, which defaults to an empty string when
     * unset.
     */
    private void getDeliveryAddress() {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            emptyView();
        } else {
            rlEmpty.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            rvAddress.setVisibility(View.GONE);
            mainPresenter.getDeliveryAddressList(Preferences.readString(activity, "USER_ID", ""));
        }
    }


    /**
     * Shows the empty state alone. Every visibility change in this class shows at most one of the
     * empty view, the progress bar and the list.
     */
    private void emptyView() {
        rlEmpty.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        rvAddress.setVisibility(View.GONE);
    }

    /**
     * The views must be looked up before getDeliveryAddress runs, since it toggles their
     * visibility. The layout manager is set before any adapter is attached.
     */
    private void initView(View rootView) {
        rvAddress = rootView.findViewById(R.id.frg_address_rv_address);
        tvAddAddress = rootView.findViewById(R.id.fragment_address_tv_add_address);
        rlEmpty = rootView.findViewById(R.id.frg_address_rlCartEmpty);
        progressBar = rootView.findViewById(R.id.progressbar);
        tvAddAddress.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rvAddress.setLayoutManager(mLayoutManager);

        getDeliveryAddress();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the items the host activity placed in the menu, so only menu_address items
        // appear.
        menu.clear();
        inflater.inflate(R.menu.menu_address, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Same path as the add button in onClick, but without the debounce.
        if (id == R.id.action_add_address) {
            Constans.iSEditAddress = false;
            LocationChoosFragment fragment = new LocationChoosFragment();
            fragment.setTargetFragment(DeliveryAddressListFragment.this, 99);
            Utils.addNextFragment(activity, fragment, this, false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


        /**
         * Hides the progress bar first. A non-null response with a non-empty address list shows
         * the list; a null response or an empty or null list shows the empty state. Only the
         * response and the address list are null-checked; the objects between them are not.
         */
        @Override
    public void showDeliveryAddressListReponse(AddressResponse responseBase) {
        progressBar.setVisibility(View.GONE);
        if (responseBase != null) {

            if (responseBase.getResponsedata().getUserData().getUserAddressData() != null &&
                    responseBase.getResponsedata().getUserData().getUserAddressData().size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                rvAddress.setVisibility(View.VISIBLE);

                // A new list and a new adapter on each response, so the adapter never holds items
                // from an earlier fetch.
                lstAddressResponse = new ArrayList<>();
                lstAddressResponse.addAll(responseBase.getResponsedata().getUserData().getUserAddressData());
                DeliveryAddressAdapter addressAdapter = new DeliveryAddressAdapter(DeliveryAddressListFragment.this, activity, lstAddressResponse);
                rvAddress.setAdapter(addressAdapter);
            } else {
                emptyView();
            }
        } else {
            emptyView();
        }
    }

    /**
     * Called after a delete request; it ignores the response content and refetches the whole list.
     * The progress bar set by the delete dialog stays visible until the list response arrives.
     */
    @Override
    public void deleteAddress(AddressResponse responseBase) {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
            emptyView();
        } else {
            mainPresenter.getDeliveryAddressList(Preferences.readString(activity, "USER_ID", ""));
        }
    }

    @Override
    public void showDeliveryAddressListError(String message) {
        emptyView();
        // The concatenation turns a null message into the text "null" rather than throwing.
        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs when the fragment is shown again after a screen on top of it goes away. Resetting the
     * toolbar, registering as current fragment and refetching keep the list current after an add
     * or edit.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment = this;
            getDeliveryAddress();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_address_tv_add_address:

                // Example: a tap accepted at 5000 ms blocks one at 5600 ms (600 < 1000); a tap at
                // 6100 ms is accepted again.
                if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Clears the shared flag so that the picker and onActivityResult treat this as a
                // new address.
                Constans.iSEditAddress = false;
                LocationChoosFragment fragment = new LocationChoosFragment();
                // Makes this fragment the target of the picker under request code 99.
                fragment.setTargetFragment(DeliveryAddressListFragment.this, 99);
                Utils.addNextFragment(activity, fragment, this, false);
                break;
        }
    }

    /**
     * Called with the tapped address; it only asks for confirmation, and the request is sent from
     * the dialog.
     */
    public void deleteAdress(AddressDetails addressDetails) {
        onDeleteAddress(addressDetails);
    }

    public void editAddress(AddressDetails addressDetails) {
        // Saved before navigating, because the picker's result comes back later through
        // onActivityResult, which reads this field.
        mAddressDetails = addressDetails;
        onEditAddress(addressDetails);
    }

    private void onEditAddress(AddressDetails addressDetails) {

        // Offline, it only shows the alert and opens nothing.
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            if(addressDetails != null) {
                // Edit mode: the shared flags are set and the address and timeslot are passed
                // under "INTENT_ADDRESS_LIST" and "SELECTED_TIMESLOT_ID".
                Constans.iSChangeAddress = false;
                Constans.iSEditAddress=true;
                LocationChoosFragment fragment = new LocationChoosFragment();
                fragment.setTargetFragment(DeliveryAddressListFragment.this, 99);
                Bundle bundle = new Bundle();
                bundle.putParcelable("INTENT_ADDRESS_LIST", addressDetails);
                bundle.putInt("SELECTED_TIMESLOT_ID",timeslotID);
                fragment.setArguments(bundle);
                Utils.addNextFragment(activity, fragment, this, false);
            }else{
                // A null address opens the picker with no arguments and leaves iSEditAddress as it
                // was.
                LocationChoosFragment fragment = new LocationChoosFragment();
                fragment.setTargetFragment(DeliveryAddressListFragment.this, 99);
                Utils.addNextFragment(activity, fragment, this, false);
            }
        }
    }

    public void onDeleteAddress(final AddressDetails addressDetails) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.delete_address)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Offline, the alert is shown and the current list stays visible.
                        if (!InternetConnection.checkConnection(activity)) {
                            Utility.showSettingsAlert(activity);
                        } else {

                            rlEmpty.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            rvAddress.setVisibility(View.GONE);

                            // Sends the user id and the address id; the result comes back through
                            // deleteAddress.
                            mainPresenter.deleteAdress(Preferences.readString(activity, "USER_ID", ""), addressDetails.getId());
                        }
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).show();
    }

    /**
     * Required by the view contract; the response is ignored.
     */
    @Override
    public void changeAdressResponse(ChangeAddressResponse responseBase) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100005 is handled. It reads the address, longitude, latitude and city
        // extras under keys taken from string resources, and it assumes data is non-null.
        if (requestCode == 100005) {
            mAddress = data.getStringExtra(activity.getString(R.string.bdl_address));
            mLongitude = data.getStringExtra(activity.getString(R.string.bdl_lng));
            mLatitude = data.getStringExtra(activity.getString(R.string.bdl_lat));
            city = data.getStringExtra(activity.getString(R.string.bdl_city));

            // Runs the fragment change 50 ms later on the current thread's Looper rather than
            // inside the result callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Three cases. In edit mode with a saved address, the picked location is
                    // merged into a copy that keeps the saved id and other fields. In edit mode
                    // without one, it is handled as a new address and IS_HOME_ADDRESS_LIST is also
                    // cleared. Outside edit mode, it is a new address built from the picked
                    // location only.
                    if (Constans.iSEditAddress) {
                        if(mAddressDetails != null) {
                            AddressDetails addressDetails=new AddressDetails();
                            addressDetails.setAddress(mAddress);
                            addressDetails.setLongitude(mLongitude);
                            addressDetails.setLatitude(mLatitude);
                            addressDetails.setCity(city);
                            addressDetails.setCountry(mAddressDetails.getCountry());
                            // Keeping the saved id makes AddAddressFragment receive the same
                            // record being edited rather than a new one.
                            addressDetails.setId(mAddressDetails.getId());
                            addressDetails.setLandmark(mAddressDetails.getLandmark());
                            addressDetails.setName(mAddressDetails.getName());
                            addressDetails.setPincode(mAddressDetails.getPincode());
                            addressDetails.setState(mAddressDetails.getState());
                            addressDetails.setUserId(mAddressDetails.getUserId());
                            addressDetails.setPhone(mAddressDetails.getPhone());
                            addressDetails.setDelivery_charge(mAddressDetails.getDelivery_charge());

                            AddAddressFragment fragment = new AddAddressFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("INTENT_ADDRESS_LIST", addressDetails);
                            bundle.putInt("SELECTED_TIMESLOT_ID", timeslotID);
                            fragment.setArguments(bundle);
                            Utils.addNextFragment(activity, fragment, DeliveryAddressListFragment.this, true);
                        }else {
                            AddAddressFragment fragment = new AddAddressFragment();
                            Constans.IS_HOME_ADDRESS_LIST=false;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("INTENT_IS_FROM_DELIVERY_ADDRESS", true);
                            bundle.putString(getString(R.string.preferances_address), mAddress);
                            bundle.putString(getString(R.string.preferances_latitude), mLatitude);
                            bundle.putString(getString(R.string.preferances_longitude), mLongitude);
                            bundle.putString(getString(R.string.preferances_city), city);
                            fragment.setArguments(bundle);
                            Utils.addNextFragment(activity, fragment, DeliveryAddressListFragment.this, true);
                        }
                    } else {
                        AddAddressFragment fragment = new AddAddressFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("INTENT_IS_FROM_DELIVERY_ADDRESS", true);
                        bundle.putString(getString(R.string.preferances_address), mAddress);
                        bundle.putString(getString(R.string.preferances_latitude), mLatitude);
                        bundle.putString(getString(R.string.preferances_longitude), mLongitude);
                        bundle.putString(getString(R.string.preferances_city), city);
                        fragment.setArguments(bundle);
                        Utils.addNextFragment(activity, fragment, DeliveryAddressListFragment.this, true);
                    }
                }
            }, 50);
        }

    }

}
