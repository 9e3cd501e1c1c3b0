/*
 * Lists LanguageSettingModel entries, each with a name and two check controls, and reports taps
 * back through the LanguageSelction interface. The LanguageFragment passed to the constructor is
 * stored as that interface, so it must implement it. Each bind reads the item's isSelected string
 * to set both the radio button and the SmoothCheckBox. It also attaches listeners on the row and
 * on the radio button, and both hand the bound item to onClickCheack. The adapter keeps the
 * caller's list reference and has no method that changes it.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.fragment.LanguageFragment;
import com.ralrarix.grocersvendor.interfaces.LanguageSelction;
import com.ralrarix.grocersvendor.models.chnagelanguage.LanguageSettingModel;
import com.ralrarix.grocersvendor.util.AppUtility;
import com.ralrarix.grocersvendor.view.SmoothCheckBox;

import java.util.ArrayList;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ViewHolder> {
    /**
     * Holds the item from the most recent tap; each click handler overwrites it just before
     * calling onClickCheack.
     */
    LanguageSettingModel languageSettingModel;

    private Context mContext;


    LanguageSelction languageSelction;
    ArrayList<LanguageSettingModel> languageSettingModelArrayList;

    public LanguageListAdapter(Context mContext,
                               ArrayList<LanguageSettingModel> languageSettingModelArrayList, LanguageFragment Language) {
        this.mContext = mContext;
        this.languageSettingModelArrayList = languageSettingModelArrayList;
        this.languageSelction = Language;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.ly_laguage_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        AppUtility.showLog("--- seletecte" + languageSettingModelArrayList.get(position).getIsSelected());

        // The flag is a string matched against "true" ignoring case, so "TRUE" checks the row,
        // while any other text, such as "1" or "", unchecks it. Both branches set the state
        // because a recycled holder keeps whatever its previous row left.
        if (languageSettingModelArrayList.get(position).getIsSelected().equalsIgnoreCase("true")) {
            holder.radChecked.setChecked(true);
        } else {
            holder.radChecked.setChecked(false);
        }

        // The SmoothCheckBox mirrors the same flag, so both controls agree after every bind.
        holder.smoothCheckBox.setChecked(languageSettingModelArrayList.get(position).getIsSelected().equalsIgnoreCase("true"), false);


        holder.txtLanguageName.setText(languageSettingModelArrayList.get(position).getLanguageName());


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the item handed over is whichever
                // entry sat at that index when the row was last bound.
                languageSettingModel = languageSettingModelArrayList.get(position);
                AppUtility.showLog("--- is in adapter click " + languageSettingModelArrayList.get(position).getId());
                languageSelction.onClickCheack(languageSettingModel);
            }
        });
        // The radio button gets the same handler, so tapping the button itself also reports the
        // item.
        holder.radChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageSettingModel = languageSettingModelArrayList.get(position);
                AppUtility.showLog("--- is in adapter click " + languageSettingModelArrayList.get(position).getId());
                languageSelction.onClickCheack(languageSettingModel);
            }
        });


    }

    @Override
    public int getItemCount() {
        return languageSettingModelArrayList.size();
    }




    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtLanguageName;
        public RelativeLayout cardView;
        SmoothCheckBox smoothCheckBox;
        public RadioButton radChecked;

        public ViewHolder(View itemView) {
            super(itemView);
            this.cardView = (RelativeLayout) itemView.findViewById(R.id.rl_language_row);
            this.txtLanguageName = (TextView) itemView.findViewById(R.id.txt_language_name);
            this.smoothCheckBox = itemView.findViewById(R.id.chkChecked);
            this.radChecked = itemView.findViewById(R.id.rad_Checked);
        }
    }


}
