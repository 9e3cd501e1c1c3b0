/*
 * Shows the pickup and delivery progress of one order, which is identified by the order id and
 * number passed in the fragment arguments. onCreate reads those arguments, sets the toolbar title
 * and injects the presenter. onCreateView then binds the views and asks the presenter for the
 * pickup data. The presenter answers through showPickUpResponse or showError. A successful answer
 * fills in the driver's photo, name, vehicle, timestamps and status, and stores the phone number
 * that the call button dials.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.models.PickUp.PickUpData;
import com.ralrarix.grocersvendor.models.PickUp.PickUpResponseModel;
import com.ralrarix.grocersvendor.mvp.PickUp.DaggerPickUpScreenComponent;
import com.ralrarix.grocersvendor.mvp.PickUp.PickUpScreenContract;
import com.ralrarix.grocersvendor.mvp.PickUp.PickUpScreenModule;
import com.ralrarix.grocersvendor.mvp.PickUp.PickUpScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import javax.inject.Inject;

public class PickUpFragment extends BaseFragment implements PickUpScreenContract.View {

    private Activity activity;
    /**
     * orderId and orderNo come from the arguments. mno holds the phone number from the last
     * successful response and stays null until one arrives.
     */
    private String orderId, orderNo, mno;

    private TextView tvName, tvNumber, tvStatus, tvVehicle, tvDate1, tvDate2, tvDate3, tvDate4, tvDate5, tvDate6;
    private LinearLayout llDeliver,llOnTheWay,llMain;
    private ImageView ivImage, ivPickUp, ivOntheWay,ivCall;
    private ProgressBar progressBar;

    @Inject
    PickUpScreenPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is needed before the arguments are read, because the bundle keys are string
        // resources looked up through it.
        activity = GrocersApp.getmInstance().getActivity();
        Utils.curFragment = this;
        if (getArguments() != null) {
            orderId = getArguments().getString(activity.getResources().getString(R.string.bdl_orderId));
            orderNo = getArguments().getString(activity.getResources().getString(R.string.bdl_orderNo));
        }
        // Runs after the arguments are read so that the title uses orderNo.
        initToolbar();
        // Injection must happen here, before onCreateView, because initComponents calls callApi,
        // which uses presenter.
        setUpdagger();
    }

    private void setUpdagger() {
        DaggerPickUpScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .pickUpScreenModule(new PickUpScreenModule(this))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_up, container, false);
        initComponents(view);
        return view;
    }

    public void initComponents(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.frg_pickup_tvName);
        tvNumber = (TextView) rootView.findViewById(R.id.frg_pickup_tvNumber);
        tvStatus = (TextView) rootView.findViewById(R.id.frg_pickup_tvStatus);
        tvVehicle = (TextView) rootView.findViewById(R.id.frg_pickup_tvVehicle);
        tvDate1 = (TextView) rootView.findViewById(R.id.frg_pickup_tvDate1);
        tvDate2 = (TextView) rootView.findViewById(R.id.frg_pickup_tvDate2);
        tvDate3 = (TextView) rootView.findViewById(R.id.frg_pickup_tvDate3);
        tvDate4 = (TextView) rootView.findViewById(R.id.frg_pickup_tvDate4);
        tvDate5 = (TextView) rootView.findViewById(R.id.frg_pickup_tvDate5);
        tvDate6 = (TextView) rootView.findViewById(R.id.frg_pickup_tvDate6);

        llDeliver = rootView.findViewById(R.id.frg_pickup_llArrived);
        llOnTheWay = rootView.findViewById(R.id.llOntheWay);

        llMain = rootView.findViewById(R.id.llMain);
        ivImage = rootView.findViewById(R.id.frg_pickup_ivProfile);
        ivPickUp = rootView.findViewById(R.id.frg_pickup_ivImage);
        ivOntheWay = rootView.findViewById(R.id.imgOntheway);
        ivCall = rootView.findViewById(R.id.frg_pickup_ivCall);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Requested only after every view is bound, because the response callbacks write into
        // these views and callApi needs progressBar.
        callApi();

        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                String uri = "tel:" + mno;
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse(uri));
                startActivity(i);
            }
        });


    }

    /**
     * Without a connection, only the settings alert is shown and no request is made, so the
     * progress bar stays hidden and llMain keeps its layout visibility.
     */
    private void callApi() {
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            // Hidden again by whichever presenter callback answers, showPickUpResponse or
            // showError.
            progressBar.setVisibility(View.VISIBLE);
            presenter.getPickupData(orderId);
        }
    }

    /**
     * Runs when a transaction shows or hides this fragment without recreating it. On becoming
     * visible, it restores this screen's toolbar title and registers itself again as the current
     * fragment, because another screen may have changed both.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment = this;
        }
    }

    /**
     * Casts the shared activity to MainActivity, so the cast fails unless that activity hosts this
     * fragment.
     */
    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar("" + orderNo, true);
    }

    @Override
    public void showPickUpResponse(PickUpResponseModel responseBase) {
        progressBar.setVisibility(View.GONE);
        // The success field is compared case-insensitively with the constant. Any other value
        // shows the server's message in a short toast and leaves the views unchanged.
        if (responseBase.getSuccess().equalsIgnoreCase(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            setData(responseBase.getData());
        } else {
            Toast.makeText(activity, "" + responseBase.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the main layout and fills it from the response, storing the phone number for the
     * call button.
     */
    private void setData(PickUpData responseBase) {
        llMain.setVisibility(View.VISIBLE);
        // Loaded as a bitmap and center-cropped, with ic_user shown until it arrives.
        Glide.with(activity)
                .asBitmap()
                .load(responseBase.getImage())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_user))
                .into(new BitmapImageViewTarget(ivImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivImage.setImageDrawable(circularBitmapDrawable);
                    }
                });


        mno = responseBase.getPhoneNo();
        tvName.setText(responseBase.getName());
        tvVehicle.setText("" + responseBase.getVehicleName());
        tvNumber.setText("" + responseBase.getVehicleNumber());


        // All six timestamp views receive the same value, the response's update date.
        tvDate1.setText(responseBase.getUpdateDate());
        tvDate2.setText(responseBase.getUpdateDate());
        tvDate3.setText(responseBase.getUpdateDate());
        tvDate4.setText(responseBase.getUpdateDate());
        tvDate5.setText(responseBase.getUpdateDate());
        tvDate6.setText(responseBase.getUpdateDate());

        // Only the on-the-way status uses the first pickup icon and hides the delivered row. For
        // PICKUP neither branch runs, so the icons and rows keep what the layout or an earlier
        // call set. Any other status, for example NEW or DELIVERED, sets both icons to the second
        // image and shows both rows.
        if (responseBase.getOrderStatus().equalsIgnoreCase(Constans.ONTHEWAY)) {
            ivPickUp.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pickupimg1));
            ivOntheWay.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pickupimg2));
            llDeliver.setVisibility(View.GONE);
            llOnTheWay.setVisibility(View.VISIBLE);


        } else if (!responseBase.getOrderStatus().equalsIgnoreCase(Constans.PICKUP)) {
            ivPickUp.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pickupimg2));
            ivOntheWay.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pickupimg2));
            llDeliver.setVisibility(View.VISIBLE);
            llOnTheWay.setVisibility(View.VISIBLE);
        }

        // A status that matches none of these constants leaves tvStatus with its previous text.
        if (responseBase.getOrderStatus().equalsIgnoreCase(Constans.NEW)) {
            tvStatus.setText(activity.getResources().getString(R.string.new_order_new));
        } else if (responseBase.getOrderStatus().equalsIgnoreCase(Constans.PENDING)) {
            tvStatus.setText(activity.getResources().getString(R.string.pending_new));
        } else if (responseBase.getOrderStatus().equalsIgnoreCase(Constans.READY)) {
            tvStatus.setText(activity.getResources().getString(R.string.ready_new));
        } else if (responseBase.getOrderStatus().equalsIgnoreCase(Constans.PICKUP)) {
            tvStatus.setText(activity.getResources().getString(R.string.pickup));
        }else if (responseBase.getOrderStatus().equalsIgnoreCase(Constans.ONTHEWAY)) {
            tvStatus.setText(activity.getResources().getString(R.string.ontheway));
        }else if (responseBase.getOrderStatus().equalsIgnoreCase(Constans.DELIVERED)) {
            tvStatus.setText(activity.getResources().getString(R.string.order_status_deliverd));
        }
    }

    /**
     * Hides the progress bar started by callApi and shows the message in a short toast.
     */
    @Override
    public void showError(String message) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
    }
}
