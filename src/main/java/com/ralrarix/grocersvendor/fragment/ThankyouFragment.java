/*
 * Order-confirmation screen showing the order number passed in its arguments, with a
 * continue-shopping action. onCreate records the host activity, marks itself current, sets
 * Constans.IS_HOME and reads the number, so the number is ready before onCreateView builds the
 * text. Tapping continue reloads the host activity through Utils.reloadActivity.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.Utils;

public class ThankyouFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvContinueShopping;
    private Activity activity;
    private String orderNumber = "";
    private TextView tvOrderNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = GrocersApp.getmInstance().getActivity();
        Utils.curFragment = this;
        Constans.IS_HOME = true;
        getData();
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is a string resource, so the sender must use the same resource; without
            // arguments the number stays empty.
            orderNumber = bundle.getString(getString(R.string.bdl_order_number));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View tahnkyou = inflater.inflate(R.layout.fragment_thank_you, container, false);
        initToolbar();
        initComponenet(tahnkyou);
        return tahnkyou;
    }

    private void initComponenet(View tahnkyou) {
        tvContinueShopping = tahnkyou.findViewById(R.id.tv_continue_shopping);
        tvOrderNumber = tahnkyou.findViewById(R.id.tv_order_number);
        tvContinueShopping.setOnClickListener(this);
        // Removes every "Order" in the value, so "Order1042" becomes "1042" and the label reads
        // the resource text, a space, then the number.
        orderNumber = orderNumber.replace("Order", "");
        tvOrderNumber.setText(getString(R.string.str_your_order_no) + " " + orderNumber);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Unlike the settings screen, this one turns its options menu off when shown again.
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment = this;
        }
    }

    private void initToolbar() {
        ((MainActivity) activity).setUpToolbarWithClose(getString(R.string.str_thank_you),true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue_shopping:
                Utils.reloadActivity(activity);
                break;
        }
    }
}
