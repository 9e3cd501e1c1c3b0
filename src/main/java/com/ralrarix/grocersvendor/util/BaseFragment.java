/*
 * Abstract base for screens whose layout is chosen by a subclass and whose options menu carries a
 * cart badge. onCreate takes the host activity from GrocersApp and turns on the options menu.
 * onCreateOptionsMenu inflates R.menu.main, binds the cart action view, and sets the badge text
 * and visibility from the PRODUCT_NUMBER_OF_QTY preference. A tap on the badge text or its image
 * opens CartListFargment when that count is positive, and shows a toast otherwise. Invalidating
 * the menu rebuilds it and reads the preference again.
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

public abstract class BaseFragment extends Fragment {

    /**
     * The cart click handlers pass this activity, taken from GrocersApp in onCreate, to
     * Utils.addNextFragment.
     */
    private AppCompatActivity activity;
    private TextView notifCount;
    private RelativeLayout rlViewBadge;
    private int mNotifCount = 50;
    private  ImageView imageView;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    /**
     * Subclasses return the layout resource that onCreateView inflates.
     */
    protected abstract int getFragmentLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = GrocersApp.getmInstance().getActivity();
        // Without this flag the framework skips onCreateOptionsMenu, so the badge views would
        // never be bound.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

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
        // Clearing first drops any items already in the menu, so only R.menu.main's items remain.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        menu.findItem(R.id.action_search);
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        final View view = menuItem.getActionView();
        notifCount = (TextView)view.findViewById(R.id.notif_count);
        imageView = (ImageView) view.findViewById(R.id.notif_img);
        rlViewBadge = (RelativeLayout) view.findViewById(R.id.rlViewBadge);
        // The text defaults to empty while the count defaults to "0", so with nothing stored the
        // badge is blank and hidden. A stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        notifCount.setText(Preferences.readString(getActivity() , "PRODUCT_NUMBER_OF_QTY",""));
        int count = Integer.parseInt(Preferences.readString(getActivity() , "PRODUCT_NUMBER_OF_QTY","0"));
        // For example, a stored "3" shows a visible badge reading 3, while "0" hides it.
        if (count>0){
            notifCount.setVisibility(View.VISIBLE);
        }else {
            notifCount.setVisibility(View.GONE);
        }
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read again at tap time, so it reflects changes made since the menu
                // was built.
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

    /**
     * Stores the value and rebuilds the menu, but the rebuilt badge takes its text from the
     * preference, not from this value. The fragment must be attached, since getActivity() is null
     * otherwise.
     */
    public void setNotificationValue(int value) {
        setNotifCount(value);
        getActivity().invalidateOptionsMenu();
    }
    private void setNotifCount(int count) {
        mNotifCount = count;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_cart) {
            // notifCount is only bound in onCreateOptionsMenu, so this needs the menu to exist.
            // The badge stays hidden until the menu is rebuilt.
            notifCount.setVisibility(View.GONE);
        }

        return super.onOptionsItemSelected(item);
    }

   }
