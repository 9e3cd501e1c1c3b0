/*
 * Robolectric tests of MainActivity: which home fragment fills the container for the counts given
 * to startMain, whether each drawer item swaps in its own screen, and whether the toolbar icon
 * opens the drawer again after a deeper screen showed a back arrow. Every check reads the fragment
 * in activity_menubar_containers through shown().
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.fragment.AboutUsFragment;
import com.ralrarix.grocersvendor.fragment.CartListFargment;
import com.ralrarix.grocersvendor.fragment.CategoryFragmentSingleVendor;
import com.ralrarix.grocersvendor.fragment.ChangePasswordFragment;
import com.ralrarix.grocersvendor.fragment.ContactUsFragment;
import com.ralrarix.grocersvendor.fragment.DeliveryAddressListFragment;
import com.ralrarix.grocersvendor.fragment.HomeFragmentNew;
import com.ralrarix.grocersvendor.fragment.LocationChoosFragment;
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

    /**
     * Reads the container through the platform android.app FragmentManager, where these screens
     * are held. An empty container makes getClass() throw.
     */
    private static Class<?> shown(MainActivity main) {
        Fragment fragment = main.getFragmentManager().findFragmentById(R.id.activity_menubar_containers);
        return fragment.getClass();
    }

    @Test
    public void homeFollowsTheBranchCounts() {
        // Traced from the three calls: 2,3,6 gives HomeFragmentNew, 1,3,6 gives
        // CategoryFragmentSingleVendor, and 1,1,1 gives ProductListBaseFragmentHome.
        assertEquals(HomeFragmentNew.class, shown(startMain(2, 3, 6)));
        assertEquals(CategoryFragmentSingleVendor.class, shown(startMain(1, 3, 6)));
        assertEquals(ProductListBaseFragmentHome.class, shown(startMain(1, 1, 1)));
    }

    @Test
    public void drawerOpensEachTopLevelScreen() {
        MainActivity main = startMain(2, 3, 6);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The two arrays run in parallel, so item i must open screens[i]. nav_home comes last to
        // check the drawer can get back to the home screen.
        int[] items = {R.id.nav_my_cart, R.id.nav_wishlist, R.id.nav_my_orders, R.id.nav_delivery_address,
                R.id.nav_profile, R.id.nav_settings, R.id.nav_change_password, R.id.nav_contact_us,
                R.id.nav_about_us, R.id.nav_home};
        Class<?>[] screens = {CartListFargment.class, MyWishlistFragment.class, OrdersListFragment.class,
                DeliveryAddressListFragment.class, UserProfileFragment.class, SettingFragment.class,
                ChangePasswordFragment.class, ContactUsFragment.class, AboutUsFragment.class, HomeFragmentNew.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // Copied into a local, because the lambda cannot capture the changing loop index.
            Class<?> screen = screens[i];
            waitUntil(() -> shown(main) == screen);
        }
    }

    /** The toolbar's navigation icon: the drawer icon, or the back arrow of a screen below the top. */
    private static View navigationIcon(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Returns the first ImageButton child of the toolbar, which is the only navigation icon
        // this code looks for. It throws if there is none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation icon");
    }

    @Test
    public void drawerIconOpensTheDrawerAgainAfterABackArrow() {
        MainActivity main = startMain(2, 3, 6);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_delivery_address, 0);
        waitUntil(() -> shown(main) == DeliveryAddressListFragment.class);
        // Add address goes one level down, to LocationChoosFragment. Choosing the cart from the
        // drawer then returns to a top-level screen, whose icon must open the drawer again.
        click(main.findViewById(R.id.fragment_address_tv_add_address));
        waitUntil(() -> shown(main) == LocationChoosFragment.class);  // its toolbar shows the back arrow
        drawer.getMenu().performIdentifierAction(R.id.nav_my_cart, 0);
        waitUntil(() -> shown(main) == CartListFargment.class);
        // A one-element array, so the anonymous listener can record that the drawer started
        // settling.
        boolean[] opening = {false};
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                opening[0] |= newState == DrawerLayout.STATE_SETTLING;
            }
        });
        click(navigationIcon(main));
        assertTrue(opening[0]);  // the drawer slides out (Robolectric runs no frames to finish it)
        // The tap must not be taken as a back press that ends the activity.
        assertFalse(main.isFinishing());
    }
}
