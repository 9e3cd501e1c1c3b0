/*
 * Shows a single vendor's entries with the nearest-shop row layout. Each row has a Glide-loaded
 * image with a placeholder, the name, and a product-count line chosen from the total-product
 * string. The list is kept by reference and is only read here. A tap on a bound row calls the
 * listener after a 200 ms Handler delay with the tapped view, that row's item and its bind
 * position.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.VendorBrandList.VendorListData;

import java.util.List;

public class CategorySingleVendorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<VendorListData> vendorListDataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;


    /**
     * Stores the caller's list without copying it; outside changes must be followed by a notify
     * call before the view reads the list again.
     */
    public CategorySingleVendorAdapter(List<VendorListData> VendorListDataList, Context mContext) {
        this.vendorListDataList = VendorListDataList;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_nearestshop, parent, false);
        // Only used until bindData installs its own listener. Until then a tap reports the view
        // tag and the fixed position 0.
        view.setOnClickListener(this);
        return new ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((ViewHolderData) holder).bindData(vendorListDataList.get(position), position);

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type 0 for every position, so a single holder kind serves all rows.
        return super.getItemViewType(position);

    }

    @Override
    public int getItemCount() {
        return vendorListDataList.size();
    }


    @Override
    public void onClick(final View v) {
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (VendorListData) v.getTag(), 0);
                }
            }, 200);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, VendorListData obj, int position);

    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {

        /**
         * These views are looked up once per holder and reused on every bind.
         */
        private final ImageView ivShopImage;
        private final TextView tvName;
        private final TextView tvProduct;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);

            ivShopImage = itemView.findViewById(R.id.row_nearest_shop_ivImage);
            tvName = itemView.findViewById(R.id.row_nearest_shop_tvShopName);
            tvProduct = itemView.findViewById(R.id.row_nearest_shop_tvProduct);
        }

        /**
         * total_product must be a decimal integer string, or parseInt throws. Values above 1, for
         * example "3", give "3  " plus the plural label; exactly 1 gives the singular label; 0 or
         * below gives the no-products message.
         */
        public void bindData(final VendorListData item, final int postion) {

            Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new)).into(ivShopImage);
            // The empty-string prefix makes a null name show as the text "null".
            tvName.setText("" + item.getName());

            if (Integer.parseInt(item.getTotal_product()) > 1)
            {
                tvProduct.setText(item.getTotal_product()+ "  "+mContext.getString(R.string.str_pros));
            }
            else if (Integer.parseInt(item.getTotal_product()) == 1)
            {
                tvProduct.setText(item.getTotal_product()+ "  "+mContext.getString(R.string.str_produ));
            }
            else
            {
                tvProduct.setText(mContext.getString(R.string.str_no_pro_avi));
            }

            // The position captured here is the one from bind time. It can be out of date if items
            // move without this row being rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onItemClickListener != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener.onItemClick(v, item, postion);
                            }
                        }, 200);
                    }
                }
            });
        }
    }
}
