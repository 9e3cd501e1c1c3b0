/*
 * Shows the vendor's about details (email, description, website and contact number), which it
 * fetches through an injected presenter and fills in when the presenter calls back. onCreate sets
 * the activity, marks this fragment as current and injects the presenter. onCreateView then
 * inflates the layout, sets the toolbar, binds the views and requests the data, so injection must
 * finish before the views are created. Results arrive in showAboutUsResponse or showError, and
 * both switch the progress bar and the main layout. Tapping the number, email or website starts a
 * call, mailto or view intent built from the text shown.
 */
package com.ralrarix.grocersvendor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.models.about.AboutResponse;
import com.ralrarix.grocersvendor.models.about.Data;
import com.ralrarix.grocersvendor.mvp.aboutus.AboutUsScreenContract;
import com.ralrarix.grocersvendor.mvp.aboutus.AboutUsScreenModule;
import com.ralrarix.grocersvendor.mvp.aboutus.AboutUsScreenPresenter;
import com.ralrarix.grocersvendor.mvp.aboutus.DaggerAboutUsScreenComponent;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Utils;

import javax.inject.Inject;

public class AboutUsFragment extends BaseFragment implements AboutUsScreenContract.View {

    private Activity activity;
    private LinearLayout linearLayout;
    private TextView tvAbout, tvWebsite, tvContactNumber, tvEmail;
    private LinearLayout llMainLayout;
    private ProgressBar progressBar;

    /**
     * Assigned by setUpDagger during onCreate and null until then; getAboutUs depends on it being
     * set.
     */
    @Inject
    AboutUsScreenPresenter mainPresenter;

     /**
      * Assigned in onCreateView before initComponents runs, because every view lookup goes through
      * it.
      */
     View rootView;

    public AboutUsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity comes from the app singleton, not getActivity(), and must be set before
        // setUpDagger reads its application context.
        activity = GrocersApp.getmInstance().getActivity();
        Utils.curFragment=this;
        setUpDagger();
    }

    /**
     * Builds the component from the application's net component and a module that wraps this
     * fragment as the view, then injects this fragment's fields.
     */
    private void setUpDagger() {
        DaggerAboutUsScreenComponent.builder()
                .netComponent(((GrocersApp) activity.getApplicationContext()).getNetComponent())
                .aboutUsScreenModule(new AboutUsScreenModule(this))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_about_us_new, container, false);
        initToolbar();
        initComponents();
        return rootView;
    }

    private void initComponents() {
        linearLayout = rootView.findViewById(R.id.activity_main);
        tvAbout = rootView.findViewById(R.id.tvAbout);
        tvWebsite = rootView.findViewById(R.id.tvWebsite);
        tvContactNumber = rootView.findViewById(R.id.tvPhone);
        tvEmail = rootView.findViewById(R.id.tvEmail);
        progressBar = rootView.findViewById(R.id.progressbarAbout);
        llMainLayout = rootView.findViewById(R.id.llMainAbout);
        // Lets links inside the website text, which is later set from Html.fromHtml, respond to
        // touches.
        tvWebsite.setMovementMethod(LinkMovementMethod.getInstance());
        // Requested only after every view field is bound, because the response and error callbacks
        // write into those fields.
        getAboutUs();
        tvContactNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermisison();
            }
        });
        tvEmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_of_email));
                email.putExtra(Intent.EXTRA_TEXT, getString(R.string.body_of_email));
                // The displayed email text becomes the recipient, so the mailto URI is "mailto:"
                // followed by whatever the view currently shows.
                email.setData(Uri.parse("mailto:"+tvEmail.getText().toString()));
                email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(email);
            }
        });

        tvWebsite.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uses the displayed website text as the URI; that text has already gone through
            // Html.fromHtml, so any markup has been removed.
            intent.setData(Uri.parse(tvWebsite.getText().toString()));
            startActivity(intent);
        });
    }

    /**
     * Below API 23 there are no runtime permissions, so the call starts directly. On newer
     * versions it starts only if CALL_PHONE is already granted; otherwise Utils.checkPermitionCall
     * is called and no call is placed in this pass.
     */
    private void checkPermisison() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            String dial = tvContactNumber.getText().toString();
            // Uri.fromParts puts the displayed number in the scheme-specific part of a tel URI,
            // encoding it as needed.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", dial, null)));
        } else {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                String dial = tvContactNumber.getText().toString();
                startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", dial, null)));
            } else {
                Utils.checkPermitionCall(activity);
            }
        }
    }

    /**
     * With no connection only a snackbar appears and no request is made. Otherwise the progress
     * bar is shown and the presenter is asked for the data of Constans.VENDOR_ID.
     */
    private void getAboutUs() {
        if (!InternetConnection.checkConnection(activity)) {
            Utils.snackbar(linearLayout, "" + getString(R.string.check_connection),
                    true, activity);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            mainPresenter.getAboutUs(Constans.VENDOR_ID);
        }
    }

    @Override
    public void onHiddenChanged( boolean bln) {
        super.onHiddenChanged(bln);
        // A false flag means the fragment became visible again. Showing a hidden fragment does not
        // rerun onCreateView, so the toolbar and the current-fragment marker are reset here.
        if (!bln) {
            //visible
            setHasOptionsMenu(false);
            initToolbar();
            Utils.curFragment=this;
        }
    }

    /**
     * Casts the stored activity to MainActivity, so the singleton's activity must be a
     * MainActivity or this throws ClassCastException.
     */
    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.str_about_us),false);
    }

    @Override
    public void showAboutUsResponse(AboutResponse responseBase) {
        // The views change only for the success code; any other code returns without touching
        // them.
        if (responseBase.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            progressBar.setVisibility(View.GONE);
            llMainLayout.setVisibility(View.VISIBLE);
            // With null data the main layout is still made visible, but the fields keep whatever
            // text they had before.
            if (responseBase.getResponsedata().getData() != null) {
                Data data = responseBase.getResponsedata().getData();
                tvEmail.setText(data.getEmail());
                tvAbout.setText(data.getAbout());
                tvWebsite.setText(Html.fromHtml(data.getWebsite()));
                tvContactNumber.setText(data.getContactNumber());
            }
        }

    }

    /**
     * Hides both the progress bar and the content; the "" + message concatenation turns a null
     * message into the text "null".
     */
    @Override
    public void showError(String message) {
        progressBar.setVisibility(View.GONE);
        llMainLayout.setVisibility(View.GONE);
        Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();
    }
}
