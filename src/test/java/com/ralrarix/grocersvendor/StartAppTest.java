/*
 * Checks how the launcher activity ends: with no login, splash passes to the login screen and the
 * vendor constants hold their expected values; with a stored login, it opens the main screen
 * showing the home title. The fresh-start test also calls report, which prints the visible texts
 * of the screen reached and saves it as a PNG. Native graphics mode and the fixed screen
 * qualifiers make that drawing real and give it a fixed size.
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.ralrarix.grocersvendor.util.Constans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the launcher activity under Robolectric against the stand-in server. Also the README's
 * start command, which prints the screen reached and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTestBase {

    @Test
    public void freshStartShowsLoginAfterSplash() throws IOException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = next(splash, LoginActivity.class);
        assertEquals("1", Constans.VENDOR_ID);
        assertEquals(2, Constans.VENDOR_COUNT);
        assertEquals("", Constans.BRANCH_ID);
        report(login, "start");
    }

    @Test
    public void loggedInStartOpensMainScreen() {
        login("1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.title_home)));
    }

    /**
     * The decor view must already be laid out, since its width and height size the bitmap it is
     * drawn into.
     */
    private static void report(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen reached: " + activity.getClass().getSimpleName() + " " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // mkdirs creates the screenshots folder on first use; the quality of 100 is ignored for
        // PNG, which is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first in child order, adding the text of every shown TextView that
     * is not empty, buttons and edit fields included since they are TextViews.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
