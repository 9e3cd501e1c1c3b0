/*
 * Shows a language picker in a RecyclerView and, when a row is chosen, saves that row's id and
 * prefix to preferences and restarts the app from SplashActivity. onCreateView builds the list of
 * choices, marks the row whose id matches the saved SELECTED_LANGUAGE_ID, and passes the list to
 * LanguageListAdapter with this fragment as the LanguageSelction callback. The adapter calls back
 * into onClickCheack, which updates the rows' flags, refreshes the adapter and restarts the app.
 * Utils.curFragment points at this fragment after creation and again each time the fragment is
 * shown.
 */
package com.ralrarix.grocersvendor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.ralrarix.grocersvendor.adapter.LanguageListAdapter;
import com.ralrarix.grocersvendor.interfaces.LanguageSelction;
import com.ralrarix.grocersvendor.models.chnagelanguage.LanguageSettingModel;
import com.ralrarix.grocersvendor.util.AppUtility;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;
import com.ralrarix.grocersvendor.util.Utils;

import java.util.ArrayList;

public class LanguageFragment extends BaseFragment implements LanguageSelction {

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView languageRecycle;
    /**
     * Holds the choices in display order; onClickCheack changes their isSelected flags in place
     * before notifying the adapter.
     */
    private ArrayList<LanguageSettingModel> languageSettingModelArrayList = new ArrayList<>();
    private LanguageSettingModel languageSettingModel;
    private LanguageListAdapter languageListAdapter;
    /**
     * Taken from the application instance and later cast to MainActivity for the toolbar, so the
     * host must be that activity.
     */
    private AppCompatActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        Utils.curFragment = this;
        // activity has to be set before prepareDataList, which reads its package name. initView
        // also has to run first, so the RecyclerView exists when the adapter is set.
        activity = GrocersApp.getmInstance().getActivity();
        initView(view);
        initToolbar();
        prepareDataList();
        return view;
    }

    private void initView(View view) {
        languageRecycle = view.findViewById(R.id.rcl_language);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        languageRecycle.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClickCheack(LanguageSettingModel languageSettingModel) {
        // With no connection, only the settings alert is shown, and nothing is saved or
        // reselected.
        if (!InternetConnection.checkConnection(activity)) {
            Utility.showSettingsAlert(activity);
        } else {
            // These values are stored before restartApp, so they are already saved when the app
            // starts over.
            Preferences.writeString(getActivity(), "SELECTED_LANGUAGE_ID", languageSettingModel.getId());
            Preferences.writeString(getActivity(), "SELECTED_LANGUAGE_PREFIX", languageSettingModel.getLanguagePrefix());
            for (int i = 0; i < languageSettingModelArrayList.size(); i++) {
                languageSettingModelArrayList.get(i).setIsSelected("false");
            }

            // Flags are kept as the strings "true" and "false". Ids are compared ignoring case, so
            // only rows that share the clicked id end up "true".
            for (int i = 0; i < languageSettingModelArrayList.size(); i++) {
                if (languageSettingModelArrayList.get(i).getId().equalsIgnoreCase(languageSettingModel.getId())) {
                    languageSettingModelArrayList.get(i).setIsSelected("true");
                } else {
                    languageSettingModelArrayList.get(i).setIsSelected("false");
                }
            }
            languageListAdapter.notifyDataSetChanged();
            restartApp();
        }
    }

    private void prepareDataList() {
        // Id "1" with prefix "en" is always offered; the other choices depend on the package name
        // below.
        languageSettingModel = new LanguageSettingModel();
        languageSettingModel.setLanguageName(getResources().getString(R.string.english));
        languageSettingModel.setLanguagePrefix("en");
        languageSettingModel.setId("1");
        languageSettingModel.setIsSelected("false");
        languageSettingModelArrayList.add(languageSettingModel);

        // One fixed package name adds ids "3" (es) and "4" (ko), giving three rows. Any other
        // package adds only id "2" (ar), giving two.
        if (activity.getPackageName().equals("com.obs.ugift")) {

            languageSettingModel = new LanguageSettingModel();
            languageSettingModel.setLanguageName(getResources().getString(R.string.spanish));
            languageSettingModel.setLanguagePrefix("es");
            languageSettingModel.setId("3");
            languageSettingModel.setIsSelected("false");
            languageSettingModelArrayList.add(languageSettingModel);

            languageSettingModel = new LanguageSettingModel();
            languageSettingModel.setLanguageName(getResources().getString(R.string.korean));
            languageSettingModel.setLanguagePrefix("ko");
            languageSettingModel.setId("4");
            languageSettingModel.setIsSelected("false");
            languageSettingModelArrayList.add(languageSettingModel);
        } else {
            languageSettingModel = new LanguageSettingModel();
            languageSettingModel.setLanguageName(getResources().getString(R.string.arabic));
            languageSettingModel.setId("2");
            languageSettingModel.setLanguagePrefix("ar");
            languageSettingModel.setIsSelected("false");
            languageSettingModelArrayList.add(languageSettingModel);
        }


        for (int i = 0; i < languageSettingModelArrayList.size(); i++) {
            // With no saved id, the default "" matches no row and all rows stay unselected. With a
            // saved "2" in the two-row case, only the "ar" row is marked.
            if (languageSettingModelArrayList.get(i).getId().equalsIgnoreCase(Preferences.readString(getActivity(), "SELECTED_LANGUAGE_ID", ""))) {
                languageSettingModelArrayList.get(i).setIsSelected("true");
                AppUtility.showLog("--- is in click mehod" + languageSettingModelArrayList.get(i).getId());
            } else {
                languageSettingModelArrayList.get(i).setIsSelected("false");
            }
        }
        // The adapter is created only here, so onClickCheack depends on prepareDataList having run
        // first.
        languageListAdapter = new LanguageListAdapter(getActivity(), languageSettingModelArrayList, this);
        languageRecycle.setAdapter(languageListAdapter);
        languageListAdapter.notifyDataSetChanged();
    }


    /**
     * SplashActivity is started with NEW_TASK and CLEAR_TOP, and then the host activity is
     * finished, so the app comes back through its start screen with the new preferences already
     * saved.
     */
    private void restartApp() {
        Intent i = new Intent(getActivity(), SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        getActivity().finish();
    }

    /**
     * Casts the host activity to MainActivity; any other host throws ClassCastException here.
     */
    private void initToolbar() {
        ((MainActivity) activity).setUpToolbar(activity.getString(R.string.str_change_language), true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again after being hidden, the fragment re-enables its options menu, sets up
        // the toolbar again and takes back Utils.curFragment.
        if (!hidden) {
            setHasOptionsMenu(true);
            initToolbar();
            Utils.curFragment = LanguageFragment.this;
        }
    }
}
