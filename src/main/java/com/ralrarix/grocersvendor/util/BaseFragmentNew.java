/*
 * Abstract fragment base that inflates the layout given by getFragmentLayout and builds its
 * options menu from R.menu.cart. The cart action's view holds a count label and an image. Both are
 * refreshed from the PRODUCT_NUMBER_OF_QTY preference each time the menu is created, and both
 * route taps to the cart list when that count is above zero. setNotificationValue and the cart
 * item selection act on the menu after it exists, so they depend on onCreateOptionsMenu having run
 * at least once.
 */
package com.ralrarix.grocersvendor.util;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.fragment.CartListFargment;

public abstract class BaseFragmentNew extends Fragment {

    private AppCompatActivity activity;
    private TextView notifCount;
    private RelativeLayout rlViewBadge;
    private int mNotifCount = 50;
    private  ImageView imageView;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    /**
     * Resource id of the layout inflated by onCreateView; each subclass must supply it.
     */
    protected abstract int getFragmentLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = GrocersApp.getmInstance().getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; the framework itself adds the view
        // to it.
        return inflater.inflate(getFragmentLayout(), container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                if (key.equals("PRODUCT_NUMBER_OF_QTY")){
                    notifCount.setText(Preferences.readString(getActivity() , "PRODUCT_NUMBER_OF_QTY",""));
                    getActivity().invalidateOptionsMenu();
                }

            }


        };
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        // The menu clear above means only this resource's items appear, whatever was added before.
        inflater.inflate(R.menu.cart, menu);
        menu.findItem(R.id.action_search);
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        // If R.menu.cart's action_cart item has no action view, findViewById on the next line
        // throws NullPointerException.
        final View view = menuItem.getActionView();
        notifCount = (TextView)view.findViewById(R.id.notif_count);
        imageView = (ImageView) view.findViewById(R.id.notif_img);
        rlViewBadge = (RelativeLayout) view.findViewById(R.id.rlViewBadge);
        notifCount.setText(Preferences.readString(getActivity() , "PRODUCT_NUMBER_OF_QTY",""));
        // An absent preference parses as 0, which hides the label; any non-numeric text throws
        // NumberFormatException.
        int count = Integer.parseInt(Preferences.readString(getActivity() , "PRODUCT_NUMBER_OF_QTY","0"));
        if (count>0){
            notifCount.setVisibility(View.VISIBLE);
        }else {
            notifCount.setVisibility(View.GONE);
        }
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.parseInt(Preferences.readString(getActivity() , "PRODUCT_NUMBER_OF_QTY","0"));
                // Zero or a negative count shows the str_Add_item toast instead of opening the
                // cart.
                if (count>0){
                    CartListFargment fragment = new CartListFargment();
                    // The shared flag is set to false before the cart list fragment is added.
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity,fragment,Utils.curFragment,true);
                }else {
                    Toast.makeText(getActivity(), getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });

        // The image repeats the label's handler, so both parts of the badge lead to the same
        // check.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.parseInt(Preferences.readString(getActivity() , "PRODUCT_NUMBER_OF_QTY","0"));
                if (count>0){
                    CartListFargment fragment = new CartListFargment();
                    Constans.IS_HOME_MY_CART = false;
                    Utils.addNextFragment(activity,fragment,Utils.curFragment,true);
                }else {
                    Toast.makeText(getActivity(), getString(R.string.str_Add_item), Toast.LENGTH_LONG).show();
                }
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    public void setNotificationValue(int value) {
        setNotifCount(value);
        // Invalidating the menu makes the framework call onCreateOptionsMenu again, which reloads
        // the badge from the preference.
        getActivity().invalidateOptionsMenu();
    }
    private void setNotifCount(int count) {
        mNotifCount = count;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_cart) {
            // Hides only the label; the next menu rebuild shows it again if the stored count is
            // still positive.
            notifCount.setVisibility(View.GONE);
        }

        return super.onOptionsItemSelected(item);
    }

   }
