/*
 * Lets the user add a new delivery address or edit an existing one, with the street, city, state,
 * country, pin and landmark fields filled by reverse-geocoding a latitude/longitude. onCreate
 * reads the arguments, and an address object found there switches the screen to edit mode. The
 * coordinates come from that address, from the arguments when opened from the cart or delivery
 * screen, or from the location chooser's result in onActivityResult. On submit, isValidAll runs
 * first, then the injected presenter's add or update call. The presenter answers through
 * showAddAddressReponse, showUpdateAddressReponse or showError, each of which dismisses the
 * progress dialog. mainPresenter is injected only in onCreateView, so it exists only after the
 * view is created.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.models.addressmodel.AddressDetails;
import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderAddressList;
import com.ralrarix.grocersvendor.models.register.ResponseBase;
import com.ralrarix.grocersvendor.mvp.addaddressdetails.AddAddressListScreenContract;
import com.ralrarix.grocersvendor.mvp.addaddressdetails.AddAddressListScreenModule;
import com.ralrarix.grocersvendor.mvp.addaddressdetails.AddAddressListScreenPresenter;
import com.ralrarix.grocersvendor.mvp.addaddressdetails.DaggerAddAddressListScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddAddressFragment extends BaseFragment implements View.OnClickListener, AddAddressListScreenContract.View {
    /**
     * Filled when the argument address is a ConfirmOrderAddressList; while non-null the screen is
     * in edit mode and this id goes to the update call.
     */
    private ConfirmOrderAddressList mAddressDetails;
    /**
     * Filled when the argument address is an AddressDetails; onCreate fills at most one of the two
     * address fields.
     */
    private AddressDetails addressDetails;
    /**
     * Toolbar title: the add title by default, the edit title once initView finds a passed
     * address; initToolbar and onHiddenChanged apply it again.
     */
    private String toolBartile = "";
    private AppCompatActivity activity;
    /**
     * A new dialog is made on each submit and is dismissed by whichever presenter callback runs.
     */
    private ProgressDialog pDialog;
    private EditText edtUserName, edtAddress, edtLandmarkName, edtCityName, edtStateName, edtCountryName, edtPinCode, edtPhoneNo;
    private Button btnAddAddress;
    private TextView tvLocation;
    private ImageView ivLocation;
    private LinearLayout llSelectLocation;


    /**
     * Set by the Dagger component built in setupdagger, so it stays null until onCreateView has
     * run.
     */
    @Inject
    AddAddressListScreenPresenter mainPresenter;
    /**
     * When set, initView takes the coordinates from the argument bundle.
     */
    private boolean isFromViewCart;
    private boolean isFromDeliveryAddress;
    private int timeslotID;
    /**
     * Coordinates are kept as strings and stay null until a source supplies them; they go to the
     * presenter unchanged, and isValidAll blocks submit only when both are null.
     */
    private String latitude=null,longitude=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the application singleton, not getActivity(), and used for strings, dialogs,
        // preferences and the toolbar cast.
        activity = GrocersApp.getmInstance().getActivity();
        // Marks this fragment as current; onHiddenChanged sets it again when the fragment is
        // shown.
        Utils.curFragment=this;
        setHasOptionsMenu(true);
        Bundle bundle=getArguments();
        if (bundle!=null) {
            isFromViewCart = bundle.getBoolean("INTENT_IS_FROM_VIEW_CART");
            isFromDeliveryAddress = bundle.getBoolean("INTENT_IS_FROM_DELIVERY_ADDRESS");
            // One key can hold either of two parcelable types, and the instanceof check decides
            // which field gets it.
            Object tempObject=bundle.getParcelable("INTENT_ADDRESS_LIST");
            if (tempObject instanceof AddressDetails)
                addressDetails = bundle.getParcelable("INTENT_ADDRESS_LIST");
            else
                mAddressDetails = bundle.getParcelable("INTENT_ADDRESS_LIST");
            // getInt gives 0 when the key is absent.
            timeslotID=bundle.getInt("SELECTED_TIMESLOT_ID");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_add_address_new, container, false);
        // Views are bound and geocoding may already run before the presenter is injected; the
        // presenter is only used later, from onClick.
        initView(mView);
        setupdagger();
        return mView;
    }

    /**
     * Builds the component from the application's net component and a module that gets this
     * fragment as the contract View, then injects mainPresenter.
     */
    private void setupdagger() {
        DaggerAddAddressListScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .addAddressListScreenModule(new AddAddressListScreenModule(this))
                .build().inject(this);
    }

    /**
     * Binds the views, makes this the click listener, and in edit mode fills only name and phone
     * from the passed address; the other address fields come from reverse-geocoding its
     * coordinates.
     */
    private void initView(View mView) {
        toolBartile = activity.getString(R.string.str_add_address);
        edtUserName = (EditText) mView.findViewById(R.id.act_add_address_et_username);
        edtAddress = (EditText) mView.findViewById(R.id.act_add_address_et_address);
        edtLandmarkName = (EditText) mView.findViewById(R.id.act_add_address_et_landmark);
        edtCityName = (EditText) mView.findViewById(R.id.act_add_address_et_cityname);
        edtStateName = (EditText) mView.findViewById(R.id.act_add_address_et_statename);
        edtCountryName = (EditText) mView.findViewById(R.id.act_add_address_et_countryname);
        edtPinCode = (EditText) mView.findViewById(R.id.act_add_address_et_pincode);
        edtPhoneNo = (EditText) mView.findViewById(R.id.act_user_profile_et_phone_number);
        btnAddAddress = (Button) mView.findViewById(R.id.act_user_profile_btn_add_address);
        llSelectLocation=mView.findViewById(R.id.act_add_address_llLocation);
        ivLocation=mView.findViewById(R.id.act_add_address_icLocation);
        tvLocation=mView.findViewById(R.id.act_add_address_tvloaction);

        llSelectLocation.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);
        btnAddAddress.setText(getString(R.string.str_add_address));
        if (mAddressDetails != null) {
            edtUserName.setText(mAddressDetails.getName());
            edtPhoneNo.setText(mAddressDetails.getPhone());
            if (getArguments()!=null){
                latitude=mAddressDetails.getLatitude();
                longitude=mAddressDetails.getLongitude();
                // The geocoder result overwrites address, city, state, country, pin and landmark.
                getAddressLatitudreLongitud(Double.parseDouble(latitude),Double.parseDouble(longitude));

            }
            toolBartile = getString(R.string.str_edit_adress);
            btnAddAddress.setText(getString(R.string.str_update_address));
        }
        if (addressDetails != null) {
            edtUserName.setText(addressDetails.getName());
            edtPhoneNo.setText(addressDetails.getPhone());
            if (getArguments()!=null){
                latitude=addressDetails.getLatitude();
                longitude=addressDetails.getLongitude();
                getAddressLatitudreLongitud(Double.parseDouble(latitude),Double.parseDouble(longitude));

            }
            toolBartile = getString(R.string.str_edit_adress);
            btnAddAddress.setText(getString(R.string.str_update_address));

        }
        // Runs after both address branches so the title already reflects edit mode.
        initToolbar();

        // The cart and delivery branches read the same two keys, named by string resources, so
        // either one replaces any coordinates taken from a passed address.
        if (isFromViewCart) {
            Bundle bundle=getArguments();
            if (bundle!=null){
                latitude=bundle.getString(getString(R.string.preferances_latitude));
                longitude=bundle.getString(getString(R.string.preferances_longitude));
                getAddressLatitudreLongitud(Double.parseDouble(latitude),Double.parseDouble(longitude));

            }
        }

        if (isFromDeliveryAddress) {
            Bundle bundle=getArguments();
            if (bundle!=null){
                latitude=bundle.getString(getString(R.string.preferances_latitude));
                longitude=bundle.getString(getString(R.string.preferances_longitude));
                getAddressLatitudreLongitud(Double.parseDouble(latitude),Double.parseDouble(longitude));

            }
        }
    }


    @Override
    public void onClick(View view) {

        // Hides the keyboard before handling any click.
        Utils.hideKeyboard(activity);
        switch (view.getId()) {
            case R.id.act_user_profile_btn_add_address:
                // After validation, exactly one branch runs: update with the
                // ConfirmOrderAddressList id, update with the AddressDetails id, or add. Each
                // checks connectivity first and shows a non-cancelable dialog before calling the
                // presenter.
                if (isValidAll()) {
                    if (mAddressDetails != null) {
                        if (!InternetConnection.checkConnection(activity)) {
                            Utility.showSettingsAlert(activity);
                        } else {
                            pDialog = new ProgressDialog(activity);
                            pDialog.setMessage(getString(R.string.string_getting_json_title));
                            pDialog.setCancelable(false);
                            pDialog.show();
                            // Argument order is address id, user id (from preferences, defaulting
                            // to an empty string), name, address, landmark, city, state, country,
                            // phone, pin, latitude, longitude; phone comes before pin.
                            mainPresenter.getUpdateAddressDetailList(mAddressDetails.getId(), Preferences.readString(activity, "USER_ID", ""), edtUserName.getText().toString().trim(), edtAddress.getText().toString().trim(), edtLandmarkName.getText().toString().trim(), edtCityName.getText().toString().trim(), edtStateName.getText().toString().trim(), edtCountryName.getText().toString().trim(), edtPhoneNo.getText().toString().trim(), edtPinCode.getText().toString().trim(),latitude,longitude);
                        }
                    }else if (addressDetails != null) {
                        if (!InternetConnection.checkConnection(activity)) {
                            Utility.showSettingsAlert(activity);
                        } else {
                            pDialog = new ProgressDialog(activity);
                            pDialog.setMessage(getString(R.string.string_getting_json_title));
                            pDialog.setCancelable(false);
                            pDialog.show();
                            mainPresenter.getUpdateAddressDetailList(addressDetails.getId(), Preferences.readString(activity, "USER_ID", ""), edtUserName.getText().toString().trim(), edtAddress.getText().toString().trim(), edtLandmarkName.getText().toString().trim(), edtCityName.getText().toString().trim(), edtStateName.getText().toString().trim(), edtCountryName.getText().toString().trim(), edtPhoneNo.getText().toString().trim(), edtPinCode.getText().toString().trim(),latitude,longitude);
                        }
                    } else {
                        if (!InternetConnection.checkConnection(activity)) {
                            Utility.showSettingsAlert(activity);
                        } else {
                            pDialog = new ProgressDialog(activity);
                            pDialog.setMessage(getString(R.string.string_getting_json_title));
                            pDialog.setCancelable(false);
                            pDialog.show();
                            // Same order as the update call, without the leading address id.
                            mainPresenter.getAddAddressDetailList(Preferences.readString(activity, "USER_ID", ""), edtUserName.getText().toString().trim(), edtAddress.getText().toString().trim(), edtLandmarkName.getText().toString().trim(), edtCityName.getText().toString().trim(), edtStateName.getText().toString().trim(), edtCountryName.getText().toString().trim(), edtPhoneNo.getText().toString().trim(), edtPinCode.getText().toString().trim(),latitude,longitude);
                        }
                    }
                }
                break;
            case R.id.act_add_address_llLocation:
            case R.id.act_add_address_icLocation:
            case R.id.act_add_address_tvloaction:
                // Constans.iSEditAddress is cleared before the location chooser opens.
                Constans.iSEditAddress=false;
                LocationChoosFragment productsFragment = new LocationChoosFragment();
                // Makes this fragment the chooser's target, with request code 99.
                productsFragment.setTargetFragment(this,99);
                Utils.addNextFragment(activity, productsFragment, this, false);
                break;

        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, setting that field's error
     * and focusing it. Landmark is never checked, so it is optional, and pin is checked before
     * country.
     */
    private boolean isValidAll() {
        String userName = edtUserName.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();
        String cityName = edtCityName.getText().toString().trim();
        String stateName = edtStateName.getText().toString().trim();
        String countryName = edtCountryName.getText().toString().trim();
        String pinCode = edtPinCode.getText().toString().trim();
        String phoneNo = edtPhoneNo.getText().toString().trim();
        if (userName.equals("")) {
            // Clearing the field removes whitespace-only input; for example, "   " trims to "" and
            // fails, and the field is left empty.
            edtUserName.setText("");
            edtUserName.setError(getString(R.string.please_enter_user_name));
            edtUserName.requestFocus();
            return false;
        } else if (address.equals("")) {
            edtAddress.setText("");
            edtAddress.setError(getString(R.string.please_enter_address));
            edtAddress.requestFocus();
            return false;
        } else if (cityName.equals("")) {
            edtCityName.setText("");
            edtCityName.setError(getString(R.string.please_enter_city_number));
            edtCityName.requestFocus();
            return false;
        } else if (stateName.equals("")) {
            edtStateName.setText("");
            edtStateName.setError(getString(R.string.please_enter_state_name));
            edtStateName.requestFocus();
            return false;
        } else if (pinCode.equals("")) {
            edtPinCode.setText("");
            edtPinCode.setError(getString(R.string.please_enter_pin));
            edtPinCode.requestFocus();
            return false;
        } else if (countryName.equals("")) {
            edtCountryName.setText("");
            edtCountryName.setError(getString(R.string.please_enter_country_name));
            edtCountryName.requestFocus();
            return false;
        } else if (phoneNo.equals("")) {
            edtPhoneNo.setText("");
            edtPhoneNo.setError(getString(R.string.please_enter_phone));
            edtPhoneNo.requestFocus();
            return false;
        } else if (phoneNo.length() < 10) {
            edtPhoneNo.setError(getString(R.string.enter_valid_mobile));
            edtPhoneNo.requestFocus();
            return false;
        } else if (phoneNo.length() > 15) {
            edtPhoneNo.setError(getString(R.string.enter_valid_mobile));
            edtPhoneNo.requestFocus();
            return false;
        } else if (latitude==null && longitude==null){
            Toast.makeText(activity, ""+getString(R.string.pls_sel_loc), Toast.LENGTH_SHORT).show();
            return  false;
        }
        return true;
    }




    /**
     * Success path for adding. Both branches pop the back stack and return to the previous screen,
     * then the server's message is toasted.
     */
    @Override
    public void showAddAddressReponse(AddressResponse addAddressModel) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (isFromViewCart) {
            CheckoutFragment checkOutFragment = new CheckoutFragment();
            Bundle args = new Bundle();
            args.putBoolean("INTENT_IS_FROM_VIEW_CART", true);
            checkOutFragment.setArguments(args);
            getFragmentManager().popBackStack();
        }else{
            getFragmentManager().popBackStack();
        }
        Toast.makeText(activity, addAddressModel.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only dismisses the dialog; the error text is not shown.
     */
    @Override
    public void showError(String error) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void showUpdateAddressReponse(ResponseBase responeAdress) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // Flags other screens that an address was edited; from the cart, it also stores the edited
        // address id in Constans.address.
        Constans.IS_EDIT_ADDRESS = true;
        if (isFromViewCart) {
            if (mAddressDetails != null)
                Constans.address = mAddressDetails.getId();
            if (addressDetails != null)
                Constans.address = addressDetails.getId();
            getFragmentManager().popBackStack();

        }else{
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Casts the stored activity, so the host must be a MainActivity.
     */
    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(toolBartile, true);

    }

    /**
     * When the fragment is shown again after the chooser, this reapplies the title and
     * current-fragment marker; it also turns the options menu off here, while onCreate turned it
     * on.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment=this;
        }
    }

    /**
     * The chooser returns coordinates as string extras under keys named by string resources; they
     * replace the stored ones and the fields are filled again by geocoding.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100005){
            latitude=data.getStringExtra(activity.getString(R.string.bdl_lat));
            longitude=data.getStringExtra(activity.getString(R.string.bdl_lng));
            getAddressLatitudreLongitud(Double.parseDouble(latitude),Double.parseDouble(longitude));
        }
    }



    /**
     * Reverse-geocodes one point to a single best Address and fills the form. Only the first two
     * comma pieces of the address line are kept, joined directly; for example, "12 Main St,
     * Springfield, IL" becomes "12 Main St Springfield", keeping the second piece's leading space.
     */
    public void getAddressLatitudreLongitud(final double lat, double lon) {
        try {
            Utils.hideKeyboard(getActivity());
            // Uses the device's default locale, so place names come back in that language.
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // Asks for at most one result; an IOException from the geocoder is caught below and
            // only logged, leaving the fields as they were.
            List<Address> addressArray = geocoder.getFromLocation(lat, lon, 1);
            if (addressArray != null && addressArray.size() > 0) {
                String addressLine = addressArray.get(0).getAddressLine(0);
                String[] address=addressLine.split(",");
                final String city = addressArray.get(0).getLocality();
                final String state = addressArray.get(0).getAdminArea();
                final String country = addressArray.get(0).getCountryName();
                final String postalCode = addressArray.get(0).getPostalCode();
                final String knownName = addressArray.get(0).getSubLocality();
// Any exception while filling the fields is logged, and fields set before it keep their new text.
try{
                if (address.length>1)
                    edtAddress.setText(address[0]+address[1]);
                else
                    edtAddress.setText(address[0]);
                edtCityName.setText(city);
                edtCountryName.setText(country);
                edtStateName.setText(state);
                edtPinCode.setText(postalCode);
                edtLandmarkName.setText(knownName);
    }catch (Exception e){
        e.printStackTrace();
    }
            } else {
                // A null or empty result gives a toast and changes no field.
                Toast.makeText(activity, "GeoCoder : Failed to decode data", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
