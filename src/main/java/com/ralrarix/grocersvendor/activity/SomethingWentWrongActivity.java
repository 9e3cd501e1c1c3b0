/*
 * Error screen whose only action resets a shared flag and restarts the app from SplashActivity in
 * a fresh task; Back does nothing here.
 */
package com.ralrarix.grocersvendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.util.Constans;

public class SomethingWentWrongActivity extends AppCompatActivity {

    private LinearLayout llTryAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_something_went_wrong);
        initComponents();
    }

    private void initComponents() {
        llTryAgain = (LinearLayout) findViewById(R.id.llTryAgain);
        llTryAgain.setOnClickListener(view -> {
            // The shared static flag is cleared before SplashActivity starts, so the splash screen
            // reads it as false.
            Constans.IS_OPEN_ONETIME = false;
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity of the old task, including this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    /**
     * The method is left empty, so Back neither finishes this screen nor returns to an earlier
     * one.
     */
    @Override
    public void onBackPressed() {}
}
