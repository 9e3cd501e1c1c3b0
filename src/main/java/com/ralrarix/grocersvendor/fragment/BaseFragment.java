package com.ralrarix.grocersvendor.fragment;

import android.app.Fragment;
import android.view.View;

/**
 * The screens' base: a fragment of the container in MainActivity that handles its own clicks.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
