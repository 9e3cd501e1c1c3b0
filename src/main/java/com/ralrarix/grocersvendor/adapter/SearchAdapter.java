/*
 * Binds a list of ProductDetails to search rows. The constructor and setList store the caller's
 * list, using an empty one for null; getItemCount reads its size, and onBindViewHolder fills a
 * recycled holder from the item at its position. Each ViewHolder registers itself as its row's
 * click listener and looks up the item by its current adapter position when tapped, so the click
 * reaches the product shown at that moment.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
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
import com.ralrarix.grocersvendor.models.productlist.ProductDetails;
import com.ralrarix.grocersvendor.models.productlist_new.ProductWeight;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result rows: the product's image and name, and the unit of its first variant. A tap on
 * a row hands its product to OnItemClickListener.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private Context mContext;
    private List<ProductDetails> list;
    private OnItemClickListener onItemClickListener;

    public SearchAdapter(Context context, List<ProductDetails> list, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        // Replacing null with an empty list keeps getItemCount and onBindViewHolder from failing
        // before any data arrives.
        this.list = list != null ? list : new ArrayList<ProductDetails>();
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(List<ProductDetails> list) {
        // The caller's list is stored as is, not copied. Changing it later without a notify call
        // leaves the rows out of date.
        this.list = list != null ? list : new ArrayList<ProductDetails>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductDetails item = list.get(position);
        holder.tvName.setText(item.getName());

        // Image and unit come from the first variant; a product without variants shows the
        // placeholder and no unit line.
        ProductWeight weight = null;
        if (item.getProductWeight() != null && !item.getProductWeight().isEmpty()) {
            weight = item.getProductWeight().get(0);
        }
        Glide.with(mContext)
                .load(weight != null ? weight.getVariant_image() : null)
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new))
                .into(holder.ivImage);
        // Example: unit "500 g" with package "Pouch" shows "500 g - Pouch"; an empty or null
        // package shows just "500 g".
        if (weight != null && weight.getUnit() != null) {
            String unit = weight.getUnit();
            if (weight.getPackageName() != null && !weight.getPackageName().isEmpty()) {
                unit = unit + " - " + weight.getPackageName();
            }
            holder.tvUnit.setText(unit);
            holder.tvUnit.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly, because a recycled holder may still show the previous row's unit.
            holder.tvUnit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ProductDetails item);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView ivImage;
        final TextView tvName;
        final TextView tvUnit;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.row_search_item_ivImage);
            tvName = itemView.findViewById(R.id.row_search_item_tvName);
            tvUnit = itemView.findViewById(R.id.row_search_item_tvUnit);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the row is being removed or right after the data
            // is reset. Such taps are dropped instead of reading index -1, as are taps when no
            // listener was given.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(list.get(position));
            }
        }
    }
}
