/*
 * Lists orders with date, number, total and a coloured status label, and reports row taps to an
 * OnItemClickListener. Each bind reads the currency label from Preferences, strips "Rs " from the
 * total and reformats it to at most two decimals. It then maps the order_status code to a label
 * string and a drawable background. remove and add change the held list and notify the
 * RecyclerView, while setMyOrdersList only swaps the reference and makes no notify call. A tap on
 * a row's main frame passes the order at the holder's current position to the listener.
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
import com.ralrarix.grocersvendor.models.myorder.MyOrders;
import com.ralrarix.grocersvendor.util.Preferences;

import java.text.DecimalFormat;
import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.ViewHolder> {

    OnItemClickListener mItemClickListener;
    private List<MyOrders> mDataSet;
    private Context mContext;
    /**
     * Rebuilt on every bind. The ##.## pattern prints every integer digit and at most two fraction
     * digits, and drops trailing zeros.
     */
    private DecimalFormat twoDecimal;
    private String curency;

    public MyOrderListAdapter(Context context, List<MyOrders> mDataSet) {
        this.mContext = context;
        this.mDataSet = mDataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_orders_list_item_new, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        twoDecimal = new DecimalFormat("##.##");
        // Read on every bind under the key CURRENCY, with an empty default argument, so a changed
        // setting appears as rows rebind.
        curency = Preferences.readString(mContext, "CURRENCY", "");
        holder.txtOrderDate.setText(mDataSet.get(position).getDtAdded());
        // The total arrives as text that may carry "Rs ". For example, "Rs 125.50" becomes
        // "125.50", parses to 125.5 and prints as "125.5", while "1250" prints as "1250". Text
        // that is not a number after stripping, including an empty string, makes parseDouble throw
        // NumberFormatException.
        holder.txtOrderPrice.setText(curency + " " + twoDecimal.format(Double.parseDouble(mDataSet.get(position).getTotal().replaceAll("Rs ", ""))));
        holder.txtOrderNumber.setText(mDataSet.get(position).getOrderNo());

        // Status codes: 1 new, 2 pending, 3 ready, 4 pickup, 5 on the way, 8 delivered, 9
        // cancelled. Any other code clears the text and background.
        if (mDataSet.get(position).getOrder_status().equalsIgnoreCase("1")) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.order_status_new));
            holder.txtOrderStatus.setBackgroundResource(R.drawable.drawablw_order_status_new);
        } else if (mDataSet.get(position).getOrder_status().equalsIgnoreCase("2")) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.pending));
            holder.txtOrderStatus.setBackgroundResource(R.drawable.drawablw_order_status_pending);
        } else if (mDataSet.get(position).getOrder_status().equalsIgnoreCase("3")) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.order_status_ready));
            holder.txtOrderStatus.setBackgroundResource(R.drawable.drawablw_order_status_ready);
        } else if (mDataSet.get(position).getOrder_status().equalsIgnoreCase("4")) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.pickup));
            holder.txtOrderStatus.setBackgroundResource(R.drawable.drawablw_order_status_pickup);
        } else if (mDataSet.get(position).getOrder_status().equalsIgnoreCase("5")) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.ontheway));
            holder.txtOrderStatus.setBackgroundResource(R.drawable.drawablw_order_status_ontheway);
        } else if (mDataSet.get(position).getOrder_status().equalsIgnoreCase("8")) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.order_status_deliverd));
            holder.txtOrderStatus.setBackgroundResource(R.drawable.drawablw_order_status_deliverd);
        } else if (mDataSet.get(position).getOrder_status().equalsIgnoreCase("9")) {
            holder.txtOrderStatus.setText(mContext.getResources().getString(R.string.order_status_cancel));
            holder.txtOrderStatus.setBackgroundResource(R.drawable.drawablw_order_status_cancel);
        } else {
            holder.txtOrderStatus.setText("");
            // Resource id 0 removes the background, so a recycled holder does not keep the badge
            // from its previous status.
            holder.txtOrderStatus.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * List.remove(Object) drops the first element equal to the one at position, and an
     * out-of-range position throws from get before the list changes. notifyDataSetChanged then
     * rebinds every row.
     */
    public void remove(int position) {
        mDataSet.remove(mDataSet.get(position));
        notifyDataSetChanged();
    }

    /**
     * position may range from 0 to the list size; any other value makes List.add throw
     * IndexOutOfBoundsException before the insert is notified.
     */
    public void add(MyOrders item, int position) {
        mDataSet.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Only swaps the reference; rows already shown keep their old content until the adapter is
     * next notified.
     */
    public void setMyOrdersList(List<MyOrders> mValuesList) {
        this.mDataSet = mValuesList;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtOrderDate;
        private TextView txtOrderNumber;
        private TextView txtOrderPrice;
        private TextView txtOrderStatus;
        private FrameLayout flLocationRow;

        public ViewHolder(View itemView) {
            super(itemView);
            txtOrderDate = (TextView) itemView.findViewById(R.id.row_my_order_txt_date);
            txtOrderNumber = (TextView) itemView.findViewById(R.id.row_my_orders_txt_number);
            txtOrderPrice = (TextView) itemView.findViewById(R.id.row_my_orders_txt_price);
            txtOrderStatus = (TextView) itemView.findViewById(R.id.row_my_orders_txtStatus);
            flLocationRow = (FrameLayout) itemView.findViewById(R.id.row_my_order_fl_mainview);
            // The main frame is the only view given this listener, so onClick needs no id check.
            flLocationRow.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time. NO_POSITION, meaning the holder is not tied to an
            // item, drops the tap, and so does a null listener.
            int pos = getAdapterPosition();
            if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, mDataSet.get(pos), pos);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, MyOrders model, int pos);
    }

}
