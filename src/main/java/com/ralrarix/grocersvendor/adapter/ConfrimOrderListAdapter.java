/*
 * Renders the cart lines of an order confirmation. Each row shows the product name, two prices
 * prefixed by the stored currency, unit and package, quantity, image, an out-of-stock label and a
 * discount badge. Taps on the row's main area and on its delete area go to the two
 * OnItemClickListener callbacks. Each callback gets the item and the adapter position read at tap
 * time. The list can be edited in place through remove and add, or replaced as a whole through
 * addAlldata.
 */
package com.ralrarix.grocersvendor.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderViewCart;
import com.ralrarix.grocersvendor.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ConfrimOrderListAdapter extends RecyclerView.Adapter<ConfrimOrderListAdapter.ViewHolder> {
    private Context mContext;
    private List<ConfirmOrderViewCart> mDataSet;
    private String currency;
    private OnItemClickListener onItemClickListener;
    private ProgressDialog pDialog;

    /**
     * The caller's list is stored by reference, so remove and add also change the caller's list.
     */
    public ConfrimOrderListAdapter(Context context, List<ConfirmOrderViewCart> dataSet) {
        mContext = context;
        mDataSet = dataSet;
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(mContext.getString(R.string.string_getting_json_title));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.row_view_confrim_order_list, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The currency is read from preferences on every bind. A missing key gives an empty
        // prefix, so a price of 120 shows as " 120" with a leading space.
        currency = Preferences.readString(mContext, "CURRENCY", "");

        holder.txtProductName.setText(mDataSet.get(position).getProductName());
        // The struck-through view gets the actual price and txtProductUnit gets the discount
        // price. With currency "USD" and prices 100 and 80, the row shows "USD 100" crossed out
        // next to "USD 80".
        holder.txtProductDiscountedPrice.setText(currency + " " + mDataSet.get(position).getProductActualPrice());
        holder.txtProductUnit.setText(currency + " " + mDataSet.get(position).getProductDiscountPrice());

        // Only the value "0", compared ignoring case, shows the out-of-stock label.
        // getAvailable_quantity must not return null here.
        if (mDataSet.get(position).getAvailable_quantity().equalsIgnoreCase("0")) {
            holder.txtItemOutOfStock.setVisibility(View.VISIBLE);
        }

        // A non-empty package name is joined to the unit with " - ", so "1 kg" and "Box" show "1
        // kg - Box". A null or empty package name shows the unit alone.
        if (mDataSet.get(position).getPackage_name() != null && !mDataSet.get(position).getPackage_name().isEmpty()) {
            holder.txtUnit.setText(mDataSet.get(position).getProductUnit() + " - " + mDataSet.get(position).getPackage_name());
        } else {
            holder.txtUnit.setText(mDataSet.get(position).getProductUnit());
        }

        holder.txtQty.setText(mContext.getString(R.string.str_qty) + " : " + mDataSet.get(position).getQuantity());

        Glide.with(mContext).load(mDataSet.get(position).getProductImage()).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new)).into(holder.imgProductImage);

        // getDiscount_per must be non-null. "0" or an empty value hides both the badge and the
        // struck-through actual price, so the original price is only shown on discounted lines. A
        // value of "10" shows the badge text "10 % ".
        if (!mDataSet.get(position).getDiscount_per().equals("0") && !mDataSet.get(position).getDiscount_per().equals("") && !mDataSet.get(position).getDiscount_per().isEmpty()) {
            holder.txtDiscount.setVisibility(View.VISIBLE);
            holder.txtProductDiscountedPrice.setVisibility(View.VISIBLE);
            holder.txtDiscount.setText(mDataSet.get(position).getDiscount_per() + " % ");
        } else {
            holder.txtDiscount.setVisibility(View.GONE);
            holder.txtProductDiscountedPrice.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    /**
     * Fetches the element at position, then removes the first element equal to it. The whole list
     * is redrawn afterwards.
     */
    public void remove(int position) {
        mDataSet.remove(mDataSet.get(position));
        notifyDataSetChanged();
    }

    /**
     * Position may range from 0 to the size inclusive. Only this one insertion is announced to the
     * view.
     */
    public void add(ConfirmOrderViewCart text, int position) {
        mDataSet.add(position, text);
        notifyItemInserted(position);
    }

    /**
     * Replaces the list reference without copying and redraws all rows. Later calls to remove and
     * add then edit this new list.
     */
    public void addAlldata(ArrayList<ConfirmOrderViewCart> confirmOrderViewCartArrayList) {
        mDataSet = confirmOrderViewCartArrayList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ConfirmOrderViewCart obj, int position);

        void onItemClickDelete(View view, ConfirmOrderViewCart obj, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtProductName, txtUnit, txtProductUnit, txtDiscount, txtProductDiscountedPrice, txtQty, txtItemOutOfStock;
        private RelativeLayout rlDelete, llmain, rlLocationRow;
        private ImageView imgProductImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // A holder marked non-recyclable is not put back into the pool for other positions, so
            // rows that scroll into view get newly created holders.
            setIsRecyclable(false);
            txtProductName = itemView.findViewById(R.id.row_cart_new_ivImage);
            txtProductDiscountedPrice = itemView.findViewById(R.id.row_cart_new_tvdiscountPrice);
            txtProductUnit = itemView.findViewById(R.id.row_cart_new_tvprice);
            txtDiscount = itemView.findViewById(R.id.row_cart_new_tv_discount);
            txtUnit = itemView.findViewById(R.id.row_cart_new_tvunit);
            txtQty = itemView.findViewById(R.id.row_cart_new_tvqty);
            txtItemOutOfStock = itemView.findViewById(R.id.row_cart_new_tvOutOfStock);
            rlDelete = itemView.findViewById(R.id.rlDelete);
            llmain = itemView.findViewById(R.id.act_select_location_list_layout);
            rlLocationRow = itemView.findViewById(R.id.row_cart_new_rlMain);
            imgProductImage = itemView.findViewById(R.id.row_cart_new_tvProductImage);

            // The strike-through flag is set once per holder. The flag stays on the view, so binds
            // only need to change the text and visibility.
            txtProductDiscountedPrice.setPaintFlags(txtProductDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            rlLocationRow.setOnClickListener(this);
            llmain.setOnClickListener(this);
            rlDelete.setOnClickListener(this);
            rlLocationRow.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Only the main row area and the delete area are handled here. A tap on another view
            // that uses this listener, such as llmain, matches no case and does nothing.
            switch (v.getId()) {
                case R.id.row_cart_new_rlMain:
                    if (onItemClickListener != null) {
                        // getAdapterPosition returns -1 while the row is being removed or before a
                        // pending data change has been laid out. Such taps are dropped so the list
                        // is never read at index -1.
                        if (getAdapterPosition() == -1) {
                            return;
                        }
                        onItemClickListener.onItemClick(v, mDataSet.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;

                case R.id.rlDelete:
                    if (onItemClickListener != null) {
                        // Same guard as above: a delete tap on a row with no current position is
                        // ignored.
                        if (getAdapterPosition() == -1) {
                            return;
                        }
                        onItemClickListener.onItemClickDelete(v, mDataSet.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
