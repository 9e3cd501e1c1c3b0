package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.ralrarix.grocersvendor.data.module.NetModule;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.services.CurrentLocation;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/**
 * Starts the stand-in API server on a free 127.0.0.1 port for each test and points the app at it.
 */
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty(NetModule.BASE_URL_PROPERTY, server.baseUrl());
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-under-test");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Map<Field, Object> constansDefaults;
    private Thread.UncaughtExceptionHandler crashHandler;

    /**
     * As in a fresh process: the app's static flags (the counts and ids the splash sets, the screens'
     * refresh flags) start from their defaults, and the crash handler a login screen installs goes
     * with the test.
     */
    @Before
    public void freshStatics() throws IllegalAccessException {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (constansDefaults == null) {
            constansDefaults = new HashMap<>();
            for (Field field : Constans.class.getFields()) {
                if (!Modifier.isFinal(field.getModifiers())) {
                    constansDefaults.put(field, field.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> field : constansDefaults.entrySet()) {
            field.getKey().set(null, field.getValue());
        }
        Utils.curFragment = null;
        // the location service keeps the last device location in static fields
        for (String name : new String[]{"mGoogleApiClient", "mCurrentLocation"}) {
            try {
                Field field = CurrentLocation.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @After
    public void stopServer() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        server.stop();
        // a language change sets the JVM's default locale; the next test starts in English again
        Locale.setDefault(Locale.US);
    }

    protected GrocersApp app() {
        return (GrocersApp) RuntimeEnvironment.getApplication();
    }

    protected void login(String userId) {
        Preferences.writeBoolean(app(), "IS_LOGIN", true);
        Preferences.writeString(app(), "USER_ID", userId);
        Preferences.writeString(app(), "PRODUCT_NUMBER_OF_QTY", "0");
    }

    /**
     * Runs the main looper until the condition holds; replies arrive from OkHttp's threads.
     */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Clicks as a person would: not within a second of the last click (the screens ignore those).
     */
    protected void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the activity that `from` starts, checks its class and launches it.
     */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        waitUntil(() -> {
            // intents to other apps (permission requests, sign-in pages) are passed over
            while (shadowOf(from).peekNextStartedActivity() != null
                    && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void waitForText(Activity activity, String text) {
        waitUntil(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /**
     * Waits until a screen of that class is shown in the activity's container and returns its view.
     */
    protected View screen(Activity activity, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : activity.getFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isVisible()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return found[0].getView();
    }

    /**
     * User 1's main screen with the store counts and ids that the splash would have read from
     * check_branch.
     */
    protected MainActivity startMain(int vendors, int categories, int subcategories) {
        Constans.VENDOR_COUNT = vendors;
        Constans.CATEGORY_COUNT = categories;
        Constans.SUBCATEGORY_COUNT = subcategories;
        Constans.VENDOR_ID = "1";
        Constans.BRANCH_ID = vendors > 1 ? "" : "11";
        login("1");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The launcher with the state the test set (login, guest...) up to the main screen. */
    protected MainActivity startMain() {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    /** A list row, after laying the list out as a tall screen would. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view of a list row as laid out at the time of the click (see click). */
    protected void tap(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        row(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits, as a person does, until the screen is quiet: no reply from the server for half a second
     * and the replies it sent handed to the screen.
     */
    protected void settle() {
        waitUntil(() -> System.currentTimeMillis() - server.lastReplyAt() > 500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a spinner item: the spinner's layout pass hands the choice to the screen's listener, once
     * (Robolectric's setSelection(int) would call the listener a second time).
     */
    protected void choose(Spinner spinner, int position) {
        settle();
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Answers the alert shown (an androidx or a platform one, not a progress dialog) and returns its message. */
    protected String answerDialog(int button) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = text(dialog.getWindow().getDecorView(), android.R.id.message);
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
