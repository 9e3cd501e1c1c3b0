/*
 * Shows vendor entries in a RecyclerView using the nearest-shop row layout. Each row gets an image
 * loaded by Glide with a placeholder, the vendor name, and a product-count line chosen from the
 * total-product string. The list is held by reference and never changed here. A tap on a bound row
 * calls the listener 200 ms later with the tapped view, that row's vendor and the position it was
 * bound at.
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

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<VendorListData> vendorListDataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;


    /**
     * The list is stored by reference; any outside change to it has to be followed by a notify
     * call on this adapter before the view reads it again.
     */
    public CategoryAdapter(List<VendorListData> VendorListDataList, Context mContext) {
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
        // Replaced by the per-row listener that bindData installs. After binding, taps report the
        // bound item and position instead of the view tag and 0.
        view.setOnClickListener(this);
        return new ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((ViewHolderData) holder).bindData(vendorListDataList.get(position), position);

    }

    @Override
    public int getItemViewType(int position) {
        // The default type is 0 for every position, so all rows share one kind of view holder.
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

        private ImageView ivImage;
        private TextView tvName,tvProductCount;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.row_nearest_shop_ivImage);
            tvName = itemView.findViewById(R.id.row_nearest_shop_tvShopName);
            tvProductCount = itemView.findViewById(R.id.row_nearest_shop_tvProduct);
        }

        /**
         * total_product must hold a decimal integer string; parseInt throws for null or other
         * text. "5" shows "5  " plus the plural label, "1" shows "1  " plus the singular label,
         * and "0" or any negative number shows the no-products message.
         */
        public void bindData(final VendorListData item, final int postion) {

            Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new)).into(ivImage);
            // Concatenating with "" turns a null name into the visible text "null".
            tvName.setText("" + item.getName());

            if (Integer.parseInt(item.getTotal_product()) > 1)
            {
                tvProductCount.setText(item.getTotal_product()+ "  "+mContext.getString(R.string.str_pros));
            }
            else if (Integer.parseInt(item.getTotal_product()) == 1)
            {
                tvProductCount.setText(item.getTotal_product()+ "  "+mContext.getString(R.string.str_produ));
            }
            else
            {
                tvProductCount.setText(mContext.getString(R.string.str_no_pro_avi));
            }

            // The position is captured at bind time. After an insert or removal that does not
            // rebind this row, the reported position can differ from the row's current place.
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
