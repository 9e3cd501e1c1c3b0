/*
 * Shows a list of AddressDetails in a RecyclerView, one row per address, with the contact and
 * location fields joined into one multi-line text. onCreateViewHolder inflates
 * row_delivery_address, and ViewHolder finds the text view and the two tap frames.
 * onBindViewHolder fills the text and wires the delete and edit frames to call back into the
 * owning DeliveryAddressListFragment with the tapped address. The adapter keeps the list reference
 * it was given, so remove and add change that same list and then notify the RecyclerView.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.fragment.DeliveryAddressListFragment;
import com.ralrarix.grocersvendor.models.addressmodel.AddressDetails;

import java.util.List;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<DeliveryAddressAdapter.ViewHolder> {

    /**
     * Receives the deleteAdress and editAddress calls from the row frames; it must be non-null
     * before any tap, since the click handlers call it without a check.
     */
    private DeliveryAddressListFragment deliveryAddressListFragment;
    OnItemClickListener mItemClickListener;
    private List<AddressDetails> mDataSet;
    private Context mContext;


    public DeliveryAddressAdapter(DeliveryAddressListFragment deliveryAddressListFragment, Context context, List<AddressDetails> mDataSet) {
        this.mContext = context;
        this.mDataSet = mDataSet;
        this.deliveryAddressListFragment = deliveryAddressListFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_delivery_address, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Builds five lines: name; address, landmark; city, state; country, pincode; then the
        // str_mob_no label followed directly by the phone, with no separator added here. A null
        // field is concatenated as the text "null".
        holder.txtAddress.setText(mDataSet.get(position).getName() + "\n" +
                mDataSet.get(position).getAddress() + ", " + mDataSet.get(position).getLandmark() + "\n" +
                mDataSet.get(position).getCity() + ", " + mDataSet.get(position).getState() + "\n" +
                mDataSet.get(position).getCountry() + ", " + mDataSet.get(position).getPincode() + "\n" +
                mContext.getString(R.string.str_mob_no) + mDataSet.get(position).getPhone());


        // The address is looked up in mDataSet at the holder's current adapter position when the
        // tap happens.
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder is not currently tied to an item, for example while
                // it is being removed, so the tap is dropped instead of indexing the list with -1.
                if (pos == RecyclerView.NO_POSITION) return;
                deliveryAddressListFragment.deleteAdress(mDataSet.get(pos));
            }
        });

        holder.frameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Same guard as the delete frame; without it mDataSet.get(-1) would throw
                // IndexOutOfBoundsException.
                if (pos == RecyclerView.NO_POSITION) return;
                deliveryAddressListFragment.editAddress(mDataSet.get(pos));
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Goes through List.remove(Object), so the first element equal to the one at position is
     * removed; an out-of-range position throws from get before the list changes.
     * notifyDataSetChanged then rebinds every row.
     */
    public void remove(int position) {
        mDataSet.remove(mDataSet.get(position));
        notifyDataSetChanged();
    }

    /**
     * position may range from 0 to the list size; any other value makes List.add throw
     * IndexOutOfBoundsException before anything is notified.
     */
    public void add(AddressDetails item, int position) {
        mDataSet.add(position, item);
        notifyItemInserted(position);
    }


    /**
     * Stores the listener used by ViewHolder.onClick; while it is null, that path does nothing.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtAddress;
        public FrameLayout frameLayout, frameEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtAddress = (TextView) itemView.findViewById(R.id.row_address_tv_text);
            this.frameLayout = (FrameLayout) itemView.findViewById(R.id.flDelete);
            this.frameEdit = (FrameLayout) itemView.findViewById(R.id.flEdit);
        }

        @Override
        public void onClick(View v) {
            // Handles only clicks from the view with id select_address_rb_checked: it rebinds
            // every row, then passes the item at the holder's current position to the listener.
            switch (v.getId()) {
                case R.id.select_address_rb_checked:
                    if (mItemClickListener != null) {
                        notifyItemRangeChanged(0, mDataSet.size());
                        mItemClickListener.onItemClick(v, mDataSet.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, AddressDetails addressModel, int pos);
    }


}
