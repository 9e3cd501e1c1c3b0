/*
 * Lists time slots under section headers, with SectionedRecyclerViewAdapter mapping each
 * RecyclerDataModel to a header and its TimeSlot items to rows. onBindViewHolder works out each
 * slot's checked flag from lastCheckedPosition and lastCheckedSection and shows or hides the tick
 * to match. A tap on a slot's text calls the listener, records the new selection and rebinds
 * everything. The context and fragment passed to the constructor are not kept.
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
import com.ralrarix.grocersvendor.util.SectionedRecyclerViewAdapter;

import java.util.List;

public class TimeSlotSelectionAdapter extends SectionedRecyclerViewAdapter<TimeSlotSelectionAdapter.DataViewHolder> {

    private List<RecyclerDataModel> allData;
    private ItemClickListner itemClickListner = null;

    /**
     * The selection is kept as an index and, once a slot is clicked, its section. Until then every
     * slot whose position argument equals the index is marked checked.
     */
    private int lastCheckedPosition = 0;
    /**
     * -1 means no section chosen yet, which holds until the first tap.
     */
    private int lastCheckedSection = -1;

    public TimeSlotSelectionAdapter(Context context, List<RecyclerDataModel> allItems, ItemClickListner mListenter, TimeSlotFragment timeSlotFragment, int checkedPosition) {

        this.allData = allItems;
        this.itemClickListner = mListenter;
        this.lastCheckedPosition = checkedPosition;
    }

    public void onItemClickListner(ItemClickListner listner) {
        this.itemClickListner = listner;
    }


    /**
     * One section per RecyclerDataModel; the rows in each come from that model's slot list.
     */
    @Override
    public int getSectionCount() {
        return allData.size();
    }

    @Override
    public int getItemCount(int section) {
        return allData.get(section).getAllItemsInSection().size();
    }

    @Override
    public void onBindHeaderViewHolder(DataViewHolder holder, int section) {
        String headerTitle = allData.get(section).getHeaderTitle();
        holder.sectionTitle.setText(headerTitle);
    }

    @Override
    public void onBindViewHolder(final DataViewHolder holder, final int section, final int position, int relativePosition) {

        TimeSlot itemName=allData.get(section).getAllItemsInSection().get(position);
        holder.itemTitle.setText( itemName.getStartTime()+" - "+itemName.getEndTime());
        holder.itemTitle.setTag(itemName);

        // Before any tap the index alone decides, so with checkedPosition 0 and two sections the
        // first slot of each section shows the tick; after a tap only the slot with that section
        // and that index does.
        if (lastCheckedPosition==position && (lastCheckedSection==-1 || lastCheckedSection==section)){
            // The flag is rewritten on every bind and stored in the TimeSlot, replacing any value
            // it had before.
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

        // The listener is called before the selection moves and without a null check, so it must
        // be set before any slot is tapped.
        holder.itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListner.onItemClickListner(itemName,position);
                lastCheckedPosition=position;
                lastCheckedSection=section;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, boolean viewType) {

        View view ;
      if (viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_time_slot, parent, false);
        }
        return new DataViewHolder(view);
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

            // Header rows have no slot text view, so this listener goes only on slot rows, and
            // onBindViewHolder then replaces it with its own handler.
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
