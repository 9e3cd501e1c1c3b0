/*
 * Displays the items of one order, each with name, image, quantity, price and unit, plus an
 * optional discount shown beside a struck-through original price. onBindViewHolder reads the
 * currency label stored under CURRENCY on each bind and puts it before both prices, and Glide
 * loads the item image with a placeholder. Taps on a row's root layout reach the
 * OnItemClickListener set through SetOnItemClickListener, together with the item at the holder's
 * current position. setMyOrdersDetailsItemList swaps in a new list and redraws every row.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.myorderdetail.Datum;
import com.ralrarix.grocersvendor.util.Preferences;

import java.util.List;

public class MyOrderDetailsAdapter extends RecyclerView.Adapter<MyOrderDetailsAdapter.ViewHolder> {

    /**
     * Rewritten on every bind, so a stored currency change shows up the next time a row binds.
     */
    private String curency;
    OnItemClickListener mItemClickListener;
    private List<Datum> mDataSet;
    private Context mContext;


    public MyOrderDetailsAdapter(Context context, List<Datum> mDataSet) {
        this.mContext = context;
        this.mDataSet = mDataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_order_item_new, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        curency = Preferences.readString(mContext, "CURRENCY", "");
        holder.txtProductName.setText(mDataSet.get(position).getName());
        // Glide shows ic_placeholder_new in the row's ImageView until the image from getImage()
        // has loaded.
        Glide.with(mContext).load(mDataSet.get(position).getImage()).placeholder(R.drawable.ic_placeholder_new).into(holder.imgProductImage);
        holder.tvItemCount.setText(mContext.getResources().getString(R.string.str_qty) + " : " + mDataSet.get(position).getQuantity());
        // Removes every "Rs " from the price text before adding the stored currency, so a price of
        // "Rs 40" with currency X shows "X 40" rather than two symbols.
        holder.txtIteamAmount.setText(curency + " " + mDataSet.get(position).getPrice().toString().replaceAll("Rs ", ""));
        holder.tvOrignalPrice.setText(curency + " " + mDataSet.get(position).getActual_price());

        // A package name adds a suffix to the unit: unit "500 g" with package "Pouch" shows "500 g
        // - Pouch"; a null or empty name shows the unit alone.
        if (mDataSet.get(position).getPackage_name() != null && !mDataSet.get(position).getPackage_name().isEmpty())
            holder.txtQuntity.setText( mDataSet.get(position).getUnit() + " - " +mDataSet.get(position).getPackage_name() );
        else
            holder.txtQuntity.setText(mDataSet.get(position).getUnit());

        // Only the exact strings "" and "0" count as no discount, and GONE hides both views
        // without leaving space. Any other value, for example "10", shows "10%" and the original
        // price. Both branches set visibility because holders are reused between rows.
        if (mDataSet.get(position).getDiscount().equals("") || mDataSet.get(position).getDiscount().equals("0")){
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvOrignalPrice.setVisibility(View.GONE);
        }else {
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvOrignalPrice.setVisibility(View.VISIBLE);
            holder.tvDiscount.setText(mDataSet.get(position).getDiscount()+ "%");
        }


    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * List.remove(Object) drops the first element equal to the one at position; an out-of-range
     * position throws from get before the list changes.
     */
    public void remove(int position) {
        mDataSet.remove(mDataSet.get(position));
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and rebinds every row, since any row may differ in the new list.
     */
    public void setMyOrdersDetailsItemList(List<Datum> mValuesList) {
        this.mDataSet = mValuesList;
        notifyDataSetChanged();
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtProductName;
        private TextView txtQuntity;
        private TextView txtIteamAmount,tvOrignalPrice;
        private TextView tvItemCount;
        private TextView tvDiscount;
        private ImageView imgProductImage;

        private RelativeLayout rlroot;

        public ViewHolder(View itemView) {
            super(itemView);
            txtProductName = (TextView) itemView.findViewById(R.id.row_my_order_tvName);
            txtQuntity = (TextView) itemView.findViewById(R.id.row_my_order_tvQuntity);
            txtIteamAmount = (TextView) itemView.findViewById(R.id.row_my_order_tvDiscountAmount);
            tvOrignalPrice = (TextView) itemView.findViewById(R.id.row_my_order_tvOrignalAmount);
            tvItemCount  = (TextView) itemView.findViewById(R.id.row_my_order_tvitemCount);
            tvDiscount = (TextView) itemView.findViewById(R.id.row_my_order_tvDicount);
            rlroot = (RelativeLayout) itemView.findViewById(R.id.row_my_order_rlMain);
            imgProductImage = (ImageView) itemView.findViewById(R.id.row_my_order_ivImage);
            // The strike-through is set once, when the holder is created; it stays across rebinds
            // because binding only changes text and visibility.
            tvOrignalPrice.setPaintFlags(tvOrignalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rlroot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only row_my_order_rlMain is given this listener. The position check drops taps from
            // a holder that is no longer tied to an item, and a null listener also ignores the
            // tap.
            switch (v.getId()) {
                case R.id.row_my_order_rlMain:
                    int pos = getAdapterPosition();
                    if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(v, mDataSet.get(pos), pos);
                    }
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, Datum model,int pos);
    }
}
