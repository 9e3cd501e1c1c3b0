/*
 * Binds a list of product weight entries to rows showing the unit name, a struck-through actual
 * price and a discounted price, each prefixed with a currency string read from preferences. A
 * selected entry gets a highlighted background. Clicks on the row or any of its three text views
 * go to one OnItemClickListener, along with the entry, the shared ProductDetails and the row
 * position. The adapter keeps a reference to the caller's list, so add and remove change that list
 * directly.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.productlist.ProductDetails;
import com.ralrarix.grocersvendor.models.productlist_new.ProductWeight;
import com.ralrarix.grocersvendor.util.Preferences;

import java.util.List;

/**
 * This class is used for showing unit and price of product.
 */

public class ProductUnitAdapter extends RecyclerView.Adapter<ProductUnitAdapter.ViewHolder> {
    /**
     * Stored by reference rather than copied, so outside changes to this list show up on the next
     * bind or notify.
     */
    private List<ProductWeight> productWeightList;
    private ProductDetails mProductDetail;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private String currency;

    public ProductUnitAdapter(Context context, List<ProductWeight> dataSet, ProductDetails productDetails, OnItemClickListener itemClickListener, int LastPostion) {
        mContext = context;
        productWeightList = dataSet;
        mProductDetail = productDetails;
        mItemClickListener = itemClickListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ProductUnitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.row_product_unit_item, parent, false);

        ProductUnitAdapter.ViewHolder vh = new ProductUnitAdapter.ViewHolder(view);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ProductUnitAdapter.ViewHolder holder, final int position) {
        // The currency is re-read on every bind, so a changed preference appears as rows rebind;
        // with the empty default a price of 12 shows as " 12".
        currency = Preferences.readString(mContext, "CURRENCY", "");
        holder.txtProductUnitName.setText(productWeightList.get(position).getUnit());
        holder.txtProductUnitActualPrice.setText(currency+" " + productWeightList.get(position).getActualPrice());
        holder.txtProductUnitDiscountedPrice.setText(currency+" " + productWeightList.get(position).getDiscountPrice());
        // OR-ing keeps the view's existing paint flags and only adds strike-through; reapplying it
        // to a recycled holder changes nothing.
        holder.txtProductUnitActualPrice.setPaintFlags(holder.txtProductUnitActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (productWeightList.get(position).isSelected()) {
            holder.llMainView.setBackgroundResource(R.drawable.dialog_weight_selected);
        } else {
            // Resource 0 clears the background, which a recycled holder may still carry from a
            // selected entry.
            holder.llMainView.setBackgroundResource(0);
        }
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return productWeightList.size();
    }

    public void remove(int position) {
        productWeightList.remove(productWeightList.get(position));
        notifyDataSetChanged();
    }

    public void add(ProductWeight text, int position) {
        productWeightList.add(position, text);
        // The position must be between 0 and the current size; notifyItemInserted refreshes only
        // the affected range instead of the whole list.
        notifyItemInserted(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ProductWeight mProduct, ProductDetails productDetails, int position);
    }

    // Provide a reference to the type of views you're using
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtProductUnitName,txtProductUnitActualPrice, txtProductUnitDiscountedPrice;
        private RelativeLayout llMainView;

        public ViewHolder(View itemView) {
            super(itemView);
            llMainView = (RelativeLayout) itemView.findViewById(R.id.row_product_unit_item_ll_mainview);
            txtProductUnitName = (TextView) itemView.findViewById(R.id.row_product_unit_item_txt_unitname);
            txtProductUnitActualPrice = (TextView) itemView.findViewById(R.id.row_product_unit_item_txt_unitactualprice);
            txtProductUnitDiscountedPrice = (TextView) itemView.findViewById(R.id.row_product_unit_item_txt_unitdiscountedprice);

            // Setup the click listener
            txtProductUnitName.setOnClickListener(this);
            txtProductUnitActualPrice.setOnClickListener(this);
            txtProductUnitDiscountedPrice.setOnClickListener(this);
            llMainView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.row_product_unit_item_ll_mainview:
                case R.id.row_product_unit_item_txt_unitactualprice:
                case R.id.row_product_unit_item_txt_unitdiscountedprice:
                case R.id.row_product_unit_item_txt_unitname:
                    // During layout changes the position can be NO_POSITION (-1), and the check
                    // stops get(-1) from throwing.
                    int adapterPosition = getAdapterPosition();
                    if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(view, productWeightList.get(adapterPosition), mProductDetail, adapterPosition);
                    }
                    break;
            }

        }
    }

    /**
     * Replaces the listener given to the constructor; passing null makes every click do nothing.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
