/*
 * Shows the variants of one product as rows with unit, quantity and prices. Each row switches
 * between an Add button and a quantity stepper depending on whether the variant's quantity is
 * zero. lastPosition marks the highlighted row, and setLastPostion moves the highlight and rebinds
 * every row. Clicks go to an IncreaseVariantValueItemItemClickListener together with the variant,
 * the product details, the row position and listitemPos, the outer position fixed at construction.
 * currency and twoDecimal are set in onCreateViewHolder, which RecyclerView always runs for a
 * holder before binding it.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.productlist.ProductDetails;
import com.ralrarix.grocersvendor.models.productlist_new.ProductWeight;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;

import java.text.DecimalFormat;
import java.util.List;

/**
 *         This class is used for showing variant details of particular product.
 */


public class ProductVariantListAdapter extends RecyclerView.Adapter<ProductVariantListAdapter.ViewHolder> {

    private List<ProductWeight> productWeightList;
    private ProductDetails productDetails;
    private Context mContext;
    IncreaseVariantValueItemItemClickListener mIncreaseValueItemItemClickListener;
    /**
     * Passed unchanged as listPosition to every callback so the listener can tell which outer item
     * these variants belong to.
     */
    private int listitemPos = -1;
    /**
     * The row whose position equals this value gets the selector background in onBindViewHolder.
     */
    private int lastPosition = 0;
    private String currency = "";
    private DecimalFormat twoDecimal;

    public ProductVariantListAdapter(Context context, List<ProductWeight> dataSet, ProductDetails pDetails,
                                     IncreaseVariantValueItemItemClickListener onIncreaseValueItemItemClickListener,
                                     int pos, int LastPostion) {
        mContext = context;
        productWeightList = dataSet;
        this.listitemPos = pos;
        this.lastPosition = LastPostion;
        this.productDetails = pDetails;
        mIncreaseValueItemItemClickListener = onIncreaseValueItemItemClickListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ProductVariantListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view =  LayoutInflater.from(mContext)
                .inflate(R.layout.row_varient_list, parent, false);
        // Read when each holder is created, not on every bind, and concatenated directly before
        // the number with no space.
        currency = Preferences.readString(mContext, "CURRENCY", "0");
        // The pattern has one minimum integer digit: 37.5 formats as "37.50" and 0.5 as "0.50".
        twoDecimal = new DecimalFormat("0.00");

        ProductVariantListAdapter.ViewHolder vh = new ProductVariantListAdapter.ViewHolder(view);
        return vh;
    }

    /**
     * A full refresh is used because both the previously highlighted row and the new one need
     * rebinding.
     */
    public void setLastPostion(int postion) {

        lastPosition = postion;
        notifyDataSetChanged();
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Line total is the discount price times the quantity, both parsed from strings; for
        // example "37.5" and "2" give 75.0, shown as "75.00". A non-numeric string throws
        // NumberFormatException.
        double productFinalPrice = Double.parseDouble(productWeightList.get(position).getDiscountPrice()) * Double.parseDouble(productWeightList.get(position).getQuantity());


        // The struck-through actual price is hidden only when discountPer is exactly "0". An empty
        // discountPer still shows it. INVISIBLE keeps the view's space in the layout, so the row
        // does not shift.
        if (!productWeightList.get(position).getDiscountPer().isEmpty() &&
                productWeightList.get(position).getDiscountPer().equals("0")) {
            holder.txtProductDiscountedPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.txtProductDiscountedPrice.setVisibility(View.VISIBLE);
            // Prints the original unit price, for example "12.5" as currency + "12.50".
            holder.txtProductDiscountedPrice.setText(currency + twoDecimal.format(Double.parseDouble(productWeightList.get(position).getActualPrice())));

        }

        holder.txtProductUnit.setText(productWeightList.get(position).getUnit());
        holder.txtProductQtyValue.setText(String.valueOf(productWeightList.get(position).getQuantity()));

        // Here the quantity must parse as an integer, even though the total above parses it as a
        // double; "1.5" would throw at this point.
        if (Integer.parseInt(productWeightList.get(position).getQuantity()) != 0) {
            holder.llAddToItem.setVisibility(View.VISIBLE);
            holder.txtProductAdd.setVisibility(View.GONE);
            // Once the variant is in the cart, this overrides the visibility chosen above: the
            // original price is always hidden and the main price shows the line total instead of
            // the unit price.
            holder.txtProductDiscountedPrice.setVisibility(View.INVISIBLE);
            holder.txtProductActualPrice.setText(currency + twoDecimal.format(productFinalPrice));
        } else {
            holder.llAddToItem.setVisibility(View.GONE);
            holder.txtProductAdd.setVisibility(View.VISIBLE);

            // This repeats the discountPer test so a recycled holder whose original price was
            // hidden by the in-cart branch becomes visible again.
            if (!productWeightList.get(position).getDiscountPer().isEmpty() &&
                    productWeightList.get(position).getDiscountPer().equals("0")) {
                holder.txtProductDiscountedPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.txtProductDiscountedPrice.setVisibility(View.VISIBLE);
            }
            // With zero quantity the main price is the unit discount price, not a total.
            holder.txtProductActualPrice.setText(currency + twoDecimal.format(Double.parseDouble(productWeightList.get(position).getDiscountPrice())));
        }


        // Both branches set a background so a recycled holder never keeps the highlight from
        // another position.
        if (lastPosition == position) {
            holder.llMain.setBackground(mContext.getResources().getDrawable(R.drawable.bg_variant_selector));
        } else {
            holder.llMain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return productWeightList.size();
    }

    public void remove(int position) {
        // Removes the element found at that index through List.remove(Object), then redraws every
        // row.
        productWeightList.remove(productWeightList.get(position));
        notifyDataSetChanged();
    }

    /**
     * In every callback, pos is the variant's row position here and listPosition is the adapter's
     * listitemPos.
     */
    public interface IncreaseVariantValueItemItemClickListener {

        void onVarientItemClick(View view, ProductWeight productWeight, ProductDetails productDetails, int pos, int listPosition);

        void onVariantIncrease(View view, ProductWeight productWeight, ProductDetails productDetails, int pos, int listPosition);

        void onVariantDecrease(View view, ProductWeight productWeight, ProductDetails productDetails, int pos, int listPosition);

    }

    public void setOnIncreaseValueItemItemClickListener(IncreaseVariantValueItemItemClickListener onIncreaseValueItemItemClickListener) {
        this.mIncreaseValueItemItemClickListener = onIncreaseValueItemItemClickListener;
    }

    /**
     * Swaps in a new list reference but refreshes only the one row; other rows show the new data
     * only when they are next rebound.
     */
    public void notifyProductVarient(List< ProductWeight > productWeight, int varientPosition) {
        productWeightList = productWeight;
        notifyItemChanged(varientPosition);
    }

    // Provide a reference to the type of views you're using
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout llMain;
        private TextView  txtProductAdd, txtProductUnit, txtProductActualPrice, txtProductDiscountedPrice, txtProductQtyValue;
        private LinearLayout llRoot, llAddToItem;
        private ImageView imgIncreaseValue, imgDecreaseValue;

        public ViewHolder(View itemView) {
            super(itemView);
            llMain=(LinearLayout) itemView.findViewById(R.id.llMain);
            txtProductActualPrice = (TextView) itemView.findViewById(R.id.tvProductPrice);
            txtProductDiscountedPrice = (TextView) itemView.findViewById(R.id.tvProductDiscount);

            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            txtProductAdd = (TextView) itemView.findViewById(R.id.rl_product_add1);
            txtProductUnit = (TextView) itemView.findViewById(R.id.tvUnit);
            txtProductQtyValue = (TextView) itemView.findViewById(R.id.tvQtyValue);
            llAddToItem = (LinearLayout) itemView.findViewById(R.id.llSetItemQty1);
            imgIncreaseValue = (ImageView) itemView.findViewById(R.id.row_product_list_item_imgIncreaseValue1);
            imgDecreaseValue = (ImageView) itemView.findViewById(R.id.row_product_list_item_imgDecreaseValue1);

            // Strike-through is set once per holder, so onBindViewHolder never has to reapply it.
            txtProductDiscountedPrice.setPaintFlags(txtProductActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            txtProductAdd.setOnClickListener(this);
            imgIncreaseValue.setOnClickListener(this);
            imgDecreaseValue.setOnClickListener(this);
            llRoot.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llRoot:
                    if (mIncreaseValueItemItemClickListener != null) {
                        // A holder in the middle of a layout change has no position; returning
                        // avoids get(-1).
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Any exception from the listener is printed and swallowed, so a failing
                        // callback does not end the click handling with a crash.
                        try {
                            mIncreaseValueItemItemClickListener.onVarientItemClick(view, productWeightList.get(getAdapterPosition()), productDetails, getAdapterPosition(), listitemPos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.rl_product_add1:
                    // Only the Add button checks connectivity. Without a connection it shows the
                    // settings alert and skips the callback, while the increase and decrease
                    // images do not check.
                    if (!InternetConnection.checkConnection(mContext)) {
                        Utility.showSettingsAlert(mContext);
                        break;
                    }
                    if (mIncreaseValueItemItemClickListener != null) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        try {
                            // Add and the plus image both report onVariantIncrease, so the
                            // listener cannot tell which was tapped except from the view argument.
                            mIncreaseValueItemItemClickListener.onVariantIncrease(view, productWeightList.get(getAdapterPosition()), productDetails, getAdapterPosition(), listitemPos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.row_product_list_item_imgDecreaseValue1:
                    if (mIncreaseValueItemItemClickListener != null) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        try {
                            // The minus image is the only path to onVariantDecrease, and it is
                            // shown only while the quantity stepper is visible.
                            mIncreaseValueItemItemClickListener.onVariantDecrease(view, productWeightList.get(getAdapterPosition()), productDetails, getAdapterPosition(), listitemPos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.row_product_list_item_imgIncreaseValue1:
                    if (mIncreaseValueItemItemClickListener != null) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        try {
                            mIncreaseValueItemItemClickListener.onVariantIncrease(view, productWeightList.get(getAdapterPosition()), productDetails, getAdapterPosition(), listitemPos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        }
    }

    public void getSelectedProductDetails(List<ProductWeight> productWeight, int pos) {

    }
}
