/*
 * Dialog listing slot rows in a vertical RecyclerView with dividers, backed by
 * TimeSlotSelectionAdapterNew. The caller passes a click listener and the last chosen position to
 * the constructor and the rows through setTimeSlot, then shows the dialog. onCreateView builds the
 * adapter from those fields as they stand, and notifyAdapter redraws the list after its contents
 * change.
 */
package com.ralrarix.grocersvendor.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.adapter.TimeSlotSelectionAdapterNew;
import com.ralrarix.grocersvendor.models.timeslotsmodel.RecyclerDataModel;
import com.ralrarix.grocersvendor.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotFragment extends DialogFragment {


    private RecyclerView rvTimeSlot;
    /**
     * Starts empty so the adapter always gets a list, even if setTimeSlot is never called.
     */
    private List<RecyclerDataModel> lstRecycle = new ArrayList<>();
    private Drawable dividerDrawable;
    private RecyclerView.LayoutManager mLayoutManager;
    private TimeSlotSelectionAdapterNew.ItemClickListner mListner;
    private TimeSlotSelectionAdapterNew adapter;
    private String selectedDate="";
    /**
     * Passed to the adapter when the view is built; defaults to 0 when the no-argument constructor
     * is used.
     */
    private int lastPos=0;

    /**
     * For the framework, which re-creates a shown dialog after a rotation or a restored process;
     * such a copy has no listener and closes when it starts.
     */
    public TimeSlotFragment() {
    }

    public TimeSlotFragment(TimeSlotSelectionAdapterNew.ItemClickListner mStoreClickListener, String selectedDate, int lastPos) {
        mListner = mStoreClickListener;
        this.selectedDate=selectedDate;
        this.lastPos=lastPos;
    }

    /**
     * Stores the caller's list itself. Call it before the dialog's view is created: initView hands
     * the adapter whatever list the field holds then, and a later call leaves the adapter on the
     * earlier list.
     */
    public void setTimeSlot(List<RecyclerDataModel> timeSlotsList) {
        lstRecycle = timeSlotsList;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mListner == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_time_slot, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // getDialog is non-null only when the fragment is shown as a dialog; a tap outside then
        // cancels it.
        getDialog().setCanceledOnTouchOutside(true);
        rvTimeSlot = rootView.findViewById(R.id.frg_dlg_rv_time_slot);
        mLayoutManager = new LinearLayoutManager(getActivity());


        dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
        rvTimeSlot.setLayoutManager(mLayoutManager);
        rvTimeSlot.addItemDecoration(new DividerItemDecoration(dividerDrawable));
        rvTimeSlot.setItemAnimator(new DefaultItemAnimator());
        // Built from the fields as they are now: lstRecycle, mListner and lastPos, plus this
        // fragment.
        adapter = new TimeSlotSelectionAdapterNew(getActivity(), lstRecycle, mListner, this,lastPos);
        rvTimeSlot.setAdapter(adapter);
    }

    /**
     * Valid only after onCreateView has created the adapter; before that adapter is null.
     */
    public void notifyAdapter(){
        adapter.notifyDataSetChanged();
    }


}
