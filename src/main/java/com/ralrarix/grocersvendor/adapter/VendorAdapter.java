/*
 * Shows vendors as shop rows with an image, a name and an available-product count, and lets them
 * be searched by name. Two list references are kept: vendorListDataList is the full list and
 * vendorListDataFilteredList is what the rows read from, and both start as the same list. The
 * Filter from getFilter builds a list of matches, and publishResults swaps it in and redraws. Taps
 * reach the registered OnItemClickListener with the row's vendor 200 ms later.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.VendorList.VendorListData;

import java.util.ArrayList;
import java.util.List;

public class VendorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, Filterable {
    private List<VendorListData> vendorListDataList;
    /**
     * Source for getItemCount and onBindViewHolder, so positions always refer to the current
     * filtered view, not to the full list.
     */
    private List<VendorListData> vendorListDataFilteredList;

    private VendorAdapter.OnItemClickListener onItemClickListener;
    private Context mContext;


    /**
     * Receives the tapped vendor without a position, so a caller that needs one must look the
     * vendor up itself.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, VendorListData obj);
    }

    public VendorAdapter(List<VendorListData> vendorListDataList, Context mContext) {
        this.vendorListDataList = vendorListDataList;
        this.vendorListDataFilteredList = vendorListDataList;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(final VendorAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The adapter listener set here is replaced in bindData by a per-row listener that passes
        // the bound vendor directly.
        holder = new VendorAdapter.ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_nearestshop, parent, false));
        holder.itemView.setOnClickListener((View.OnClickListener) this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VendorAdapter.ViewHolderData) holder).bindData(vendorListDataFilteredList.get(position),position);

    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        return vendorListDataFilteredList.size();

    }

    @Override
    public void onClick(final View v) {

        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (VendorListData) v.getTag());
                }
            }, 200);
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<VendorListData> result;
                if (charString.isEmpty()) {
                    // The full list is handed on; publishResults assigns it to the field.
                    result = vendorListDataList;
                } else {
                    ArrayList<VendorListData> filteredList = new ArrayList<>();
                    for (VendorListData row : vendorListDataList) {
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the reference is replaced, not the contents, so vendorListDataList stays
                // whole and an empty search can restore every vendor.
                vendorListDataFilteredList = (ArrayList<VendorListData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {

        private final ImageView ivShopImage;
        private final TextView tvName;
        private final TextView tvProduct;
        private final TextView tvRating;
        private final RatingBar ratingBar;



        public ViewHolderData(View itemView) {
            super(itemView);
            ivShopImage = (ImageView) itemView.findViewById(R.id.row_nearest_shop_ivImage);
            tvName = (TextView) itemView.findViewById(R.id.row_nearest_shop_tvShopName);
            tvProduct = (TextView) itemView.findViewById(R.id.row_nearest_shop_tvProduct);
            tvRating = (TextView) itemView.findViewById(R.id.row_nearest_shop_tvRate);
            ratingBar = (RatingBar) itemView.findViewById(R.id.row_nearest_shop_rtBar);

        }

        public void bindData(final VendorListData item, final int postion) {

            // The rating views are hidden on every row, so rating data is never shown by this
            // adapter.
            ratingBar.setVisibility(View.GONE);
            tvRating.setVisibility(View.GONE);
            // Glide loads the image asynchronously into the row's ImageView and shows the
            // placeholder until the image arrives.
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_placeholder_new)).into(ivShopImage);
            tvName.setText("" + item.getName());
            // The count text appears only for a non-empty value other than "0". For example, "12"
            // gives "12 " followed by the pro_ava string, while "" or "0" gives the no-products
            // message.
            if (!item.getTotalProducts().equals("") && !item.getTotalProducts().isEmpty() && !item
                    .getTotalProducts().equals("0")){
                tvProduct.setText(item.getTotalProducts() + " " + mContext.getString(R.string.pro_ava));
            }else{
                tvProduct.setText(mContext.getString(R.string.str_no_pro_avi));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onItemClickListener != null) {
                        // Delayed by 200 ms on the UI thread's looper, in the same way as the
                        // adapter-level onClick.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener.onItemClick(v, item);
                            }
                        }, 200);
                    }
                }
            });
        }

    }
}
