/*
 * Shows the time slots of the first RecyclerDataModel only, as a flat list without headers, with
 * one slot marked checked. onBindViewHolder sets each slot's checked flag from lastCheckedPosition
 * and shows or hides the tick. A tap on a slot's text notifies the listener, moves
 * lastCheckedPosition and rebinds every row. Both the item count and binding read allData.get(0),
 * so the list passed in must hold at least one entry.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.fragment.TimeSlotFragment;
import com.ralrarix.grocersvendor.models.timeslotsmodel.RecyclerDataModel;
import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlot;

import java.util.List;

public class TimeSlotSelectionAdapterNew extends RecyclerView.Adapter<TimeSlotSelectionAdapterNew.DataViewHolder> {

    private List<RecyclerDataModel> allData;
    private ItemClickListner itemClickListner = null;

    /**
     * Index into the first section's slots, set from checkedPosition and moved by taps; a value
     * outside the list leaves every slot unchecked.
     */
    private int lastCheckedPosition = 0;

    public TimeSlotSelectionAdapterNew(Context context, List<RecyclerDataModel> allItems, ItemClickListner mListenter, TimeSlotFragment timeSlotFragment, int checkedPosition) {

        this.allData = allItems;
        this.itemClickListner = mListenter;
        this.lastCheckedPosition = checkedPosition;
    }

    public void onItemClickListner(ItemClickListner listner) {
        this.itemClickListner = listner;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_time_slot, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataViewHolder holder, final int position) {

        // Only the first section is read, so later entries of allData are never shown.
        TimeSlot itemName=allData.get(0).getAllItemsInSection().get(position);
        holder.itemTitle.setText( itemName.getStartTime()+" - "+itemName.getEndTime());
        holder.itemTitle.setTag(itemName);

        // The flag is rewritten on each bind, so every bound slot's model matches
        // lastCheckedPosition.
        if (lastCheckedPosition==position){
            itemName.setChecked(true);
        }else{
            itemName.setChecked(false);
        }

        if (itemName.isChecked()){
            holder.checkItem.setVisibility(View.VISIBLE);
            Log.e("CheckItem",""+itemName.getId());
        }else{
            holder.checkItem.setVisibility(View.GONE);
        }

        holder.itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the tapped slot before the mark moves and is called without a
                // null check.
                itemClickListner.onItemClickListner(itemName,position);
                lastCheckedPosition=position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return allData.get(0).getAllItemsInSection().size();
    }

    public interface ItemClickListner{
        void onItemClickListner(TimeSlot itemName,int index);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView itemTitle;
        final TextView sectionTitle;
        final ImageView checkItem;

        public DataViewHolder(View itemView) {
            super(itemView);

            itemTitle =  itemView.findViewById(R.id.row_time_slot_tv_time);
            sectionTitle =  itemView.findViewById(R.id.sectionTitle);
            checkItem =  itemView.findViewById(R.id.ivCheck);

            // onBindViewHolder sets its own listener on this view, which replaces this one.
            if (itemTitle != null) {
                itemTitle.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.row_time_slot_tv_time:

                    break;
            }
        }
    }
}
