package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;

import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.fragment.AboutUsFragment;
import com.ralrarix.grocersvendor.fragment.CartListFargment;
import com.ralrarix.grocersvendor.fragment.CategoryFragmentSingleVendor;
import com.ralrarix.grocersvendor.fragment.ChangePasswordFragment;
import com.ralrarix.grocersvendor.fragment.ContactUsFragment;
import com.ralrarix.grocersvendor.fragment.DeliveryAddressListFragment;
import com.ralrarix.grocersvendor.fragment.HomeFragmentNew;
import com.ralrarix.grocersvendor.fragment.MyWishlistFragment;
import com.ralrarix.grocersvendor.fragment.OrdersListFragment;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragmentHome;
import com.ralrarix.grocersvendor.fragment.SettingFragment;
import com.ralrarix.grocersvendor.fragment.UserProfileFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity: the home that the branch counts choose, and the drawer's top-level screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    private static Class<?> shown(MainActivity main) {
        Fragment fragment = main.getFragmentManager().findFragmentById(R.id.activity_menubar_containers);
        return fragment.getClass();
    }

    @Test
    public void homeFollowsTheBranchCounts() {
        assertEquals(HomeFragmentNew.class, shown(startMain(2, 3, 6)));
        assertEquals(CategoryFragmentSingleVendor.class, shown(startMain(1, 3, 6)));
        assertEquals(ProductListBaseFragmentHome.class, shown(startMain(1, 1, 1)));
    }

    @Test
    public void drawerOpensEachTopLevelScreen() {
        MainActivity main = startMain(2, 3, 6);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_my_cart, R.id.nav_wishlist, R.id.nav_my_orders, R.id.nav_delivery_address,
                R.id.nav_profile, R.id.nav_settings, R.id.nav_change_password, R.id.nav_contact_us,
                R.id.nav_about_us, R.id.nav_home};
        Class<?>[] screens = {CartListFargment.class, MyWishlistFragment.class, OrdersListFragment.class,
                DeliveryAddressListFragment.class, UserProfileFragment.class, SettingFragment.class,
                ChangePasswordFragment.class, ContactUsFragment.class, AboutUsFragment.class, HomeFragmentNew.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            Class<?> screen = screens[i];
            waitUntil(() -> shown(main) == screen);
        }
    }
}
