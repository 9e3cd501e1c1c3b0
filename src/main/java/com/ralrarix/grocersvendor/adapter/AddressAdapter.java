/*
 * Shows a list of AddressDetails in a RecyclerView. Each row has a radio button that is checked
 * for the entry whose status is "1", and a multi-line text built from the address fields. The list
 * passed to the constructor is kept by reference: remove and add change it in place and notify the
 * view. Taps on a bound row and changes to its radio button both reach the listener registered
 * through setOnItemClickListener. Each call runs 200 ms later through a Handler and passes the
 * radio button and the bound address.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.addressmodel.AddressDetails;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    OnItemClickListener mItemClickListener;
    private Context mContext;
    private List<AddressDetails> addressDetailsList;
    private OnItemClickListener onItemClickListener;

    /**
     * The caller's list is stored, not copied, so remove and add here change the caller's list as
     * well. The context is used to inflate rows and to read the mobile-number label.
     */
    public AddressAdapter(Context context, List<AddressDetails> addressDetailsList) {
        this.mContext = context;
        this.addressDetailsList = addressDetailsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.row_address, parent, false);
        // This listener only lasts until the row is first bound, because bindData replaces it with
        // a per-row listener on the same item view.
        itemView.setOnClickListener(this);
        return new ViewHolderData(itemView);
    }

    /**
     * Only this field is read by onClick and by the row and radio-button callbacks. While it is
     * null, taps and check changes do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((ViewHolderData) holder).bindData(addressDetailsList.get(position), position);

    }

    @Override
    public int getItemCount() {
        return addressDetailsList.size();
    }


    /**
     * Fetches the element at position and then removes the first element equal to it, so an
     * out-of-range position throws from get. Every row is redrawn afterwards, not just the removed
     * one.
     */
    public void remove(int position) {
        addressDetailsList.remove(addressDetailsList.get(position));
        notifyDataSetChanged();
    }

    /**
     * Position may range from 0 to the current size inclusive, otherwise the list throws. Only
     * this one insertion is announced, so rows already on screen keep their bindings and later
     * rows shift down by one.
     */
    public void add(AddressDetails text, int position) {
        addressDetailsList.add(position, text);
        notifyItemInserted(position);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onClick(final View v) {
        // The callback is not run inside the click; it is posted to run 200 ms later, with the
        // clicked view's tag cast to an address.
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (AddressDetails) v.getTag());
                }
            }, 200);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, AddressDetails obj);
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {

        public TextView txtAddress;
        private RadioButton radioButton;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);

            txtAddress = itemView.findViewById(R.id.row_address_tv_text);
            radioButton = itemView.findViewById(R.id.select_address_rb_checked);
        }

        /**
         * The radio button's listener is cleared before setChecked runs, so restoring the state of
         * a reused row does not fire the listener left by an earlier binding and report that row's
         * old address. The new listener is attached only after the checked state is set.
         */
        public void bindData(final AddressDetails addressDetails, int position) {

            // getStatus() must be non-null. Only "1" (any case) checks the button; other values
            // uncheck it.
            radioButton.setOnCheckedChangeListener(null);
            if (addressDetails.getStatus().equalsIgnoreCase("1")) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            // Produces five lines: name; address and landmark; city and state; country and
            // pincode; then the mobile label directly followed by the phone. A null field appears
            // as the text "null" through string concatenation.
            txtAddress.setText(addressDetails.getName() + "\n" + addressDetails.getAddress() + ", " +
                    addressDetails.getLandmark() + "\n" + addressDetails.getCity() + ", " +
                    addressDetails.getState() + "\n" + addressDetails.getCountry() + ", " +
                    addressDetails.getPincode() + "\n" + mContext.getString(R.string.str_mob_no) + addressDetails.getPhone());


            // Fires on any later change of the checked state, whatever isChecked is, and reports
            // the address captured at bind time.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (onItemClickListener != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener.onItemClick(radioButton, addressDetails);
                            }
                        }, 200);
                    }
                }
            });

            // Replaces the listener set in onCreateViewHolder. A tap on a bound row then reports
            // that row's own address, with the radio button as the view argument.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener.onItemClick(radioButton, addressDetails);
                            }
                        }, 200);
                    }
                }
            });

        }
    }


}
