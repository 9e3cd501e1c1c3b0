/*
 * Shows product rows in a RecyclerView, with each row displaying the price, unit, stock notice,
 * quantity and image of one weight variant of a product. onBindViewHolder uses the variant whose
 * numeric id equals the product's selected weight, or the first variant when that value is 0, and
 * stores that variant's id in preferences. The ViewHolder turns taps on the row, the unit area,
 * the add button and the plus and minus icons into calls on three listener interfaces. Before
 * calling onIncrease or onDecrease, it picks the variant the same way the bind does. The adapter
 * keeps the caller's list by reference, and its mutators change that list and then notify the
 * RecyclerView.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.productlist.ProductDetails;
import com.ralrarix.grocersvendor.models.productlist_new.ProductWeight;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    /**
     * The caller's list object itself, not a copy. Every bind and every click reads it by adapter
     * position, so any change made to it elsewhere must be followed by one of the notify methods.
     */
    private List<ProductDetails> productList;
    private Context mContext;
    /**
     * Only setLoading, setLoaded and isLoading touch this flag. Nothing in the adapter reads it
     * while binding or handling clicks.
     */
    private boolean isLoading;
    /**
     * Null until SetOnItemClickListener is called. While it is null, taps on the row root do
     * nothing.
     */
    OnItemClickListener mItemClickListener;

    /**
     * Null until setOnItemClickShowDialogListener is called. While it is null, taps on the unit
     * area do nothing.
     */
    ShowWeightDialogListener mItemClickShowDialogListener;
    /**
     * Read again from preferences on every bind, with "0" as the default when nothing is stored.
     * It is joined to each price with a space, so currency "USD" and price "40" gives "USD 40".
     */
    private String currency;

    /**
     * Only the increase/decrease listener is taken here. The row-click and variant-dialog
     * listeners must be set through their setters.
     */
    public ProductListAdapter(Context mContext, List<ProductDetails> mvalues, IncreaseDecreaseValueItemItemClickListener mIncreaseDecreaseValueItemItemClickListener) {
        this.mContext = mContext;
        this.productList = mvalues;
        this.mIncreaseDecreaseValueItemItemClickListener = mIncreaseDecreaseValueItemItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself. The parent
        // is still passed so the root layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_product_list_item_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtProductName.setText(productList.get(position).getName());
        ProductDetails mProductDetails = productList.get(position);
        // Read per bind, so a currency change in preferences shows up on any row that is rebound
        // after it.
        currency = Preferences.readString(mContext, "CURRENCY", "0");
        // The drop-down arrow is shown only when a product has more than one variant. The fallback
        // branch below reads get(0), so each product needs at least one variant.
        if (mProductDetails.getProductWeight().size() > 1) {
            holder.dropDown.setVisibility(View.VISIBLE);
        } else {
            holder.dropDown.setVisibility(View.GONE);
        }

        // A selected weight of 0 means no variant has been picked. Otherwise each variant id
        // string is parsed to int and compared, so selected weight 12 with ids "10" and "12" uses
        // the second variant. A non-numeric id throws NumberFormatException here, and if no id
        // matches, the loop ends without setting any view.
        if (mProductDetails.getSelectedWeight() != 0) {
            List<ProductWeight> mProductWeightList = productList.get(position).getProductWeight();
            for (int j = 0; j < mProductWeightList.size(); j++) {
                if (Integer.parseInt(mProductWeightList.get(j).getId()) == mProductDetails.getSelectedWeight()) {
                    holder.txtProductActualPrice.setText(currency + " " + productList.get(position).getProductWeight().get(j).getActualPrice());
                    holder.txtProductDiscountedPrice.setText(currency + " " + productList.get(position).getProductWeight().get(j).getDiscountPrice());
                    // When a package name is present it is appended to the unit, so unit "1 kg"
                    // with package "Box" shows "1 kg - Box". A null or empty name shows the unit
                    // alone.
                    if (productList.get(position).getProductWeight().get(j).getPackageName() != null && !productList.get(position).getProductWeight().get(j).getPackageName().isEmpty()) {
                        holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(j).getUnit() + " - " + productList.get(position).getProductWeight().get(j).getPackageName());
                    } else {
                        holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(j).getUnit());

                    }
                    // An available quantity of exactly "0" shows the out-of-stock label. Any other
                    // string, including an empty one, hides it.
                    if (productList.get(position).getProductWeight().get(j).getAvialableQunity().equals("0")) {
                        holder.txtAvailableQty.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtAvailableQty.setVisibility(View.GONE);
                    }
                    // This runs on every bind, and rows bind in scroll order. The stored value is
                    // therefore the variant of whichever row was bound last, not necessarily the
                    // row the user is looking at.
                    Preferences.writeString(mContext, "SELECTED_VARIANT_ID", productList.get(position).getProductWeight().get(j).getId());
                    // The quantity already in the cart for this variant. The check below decides
                    // whether the stepper or the Add button is shown.
                    holder.txtProductQtyValue.setText(String.valueOf(productList.get(position).getProductWeight().get(j).getQuantity()));

                    // Glide shows the placeholder drawable until the variant image loads, and also
                    // keeps it when the load fails.
                    Glide.with(mContext)
                            .load(productList.get(position).getProductWeight().get(j).getVariant_image())
                            .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new))
                            .into(holder.imgProductImage);

                    // The discount badge and the struck-through actual price are shown together
                    // only when the percent is neither "0" nor empty. For example, "15" shows the
                    // badge "15 % ", while "0" hides both views and leaves only the discounted
                    // price.
                    if (!productList.get(position).getProductWeight().get(j).getDiscountPer().equals("0") && !productList.get(position).getProductWeight().get(j).getDiscountPer().equals("") && !productList.get(position).getProductWeight().get(j).getDiscountPer().isEmpty()) {
                        holder.tvProductDiscount.setVisibility(View.VISIBLE);
                        holder.txtProductActualPrice.setVisibility(View.VISIBLE);
                        holder.tvProductDiscount.setText(productList.get(position).getProductWeight().get(j).getDiscountPer() + " % ");
                    } else {
                        holder.tvProductDiscount.setVisibility(View.GONE);
                        holder.txtProductActualPrice.setVisibility(View.GONE);
                    }

                    // Quantity is a string parsed to int. A nonzero value shows the plus/minus
                    // stepper and hides Add, and 0 does the reverse, so a reused holder always has
                    // exactly one of the two visible.
                    if (Integer.parseInt(productList.get(position).getProductWeight().get(j).getQuantity()) != 0) {
                        holder.llItemQty.setVisibility(View.VISIBLE);
                        holder.txtProductAdd.setVisibility(View.GONE);
                    } else {
                        holder.llItemQty.setVisibility(View.GONE);
                        holder.txtProductAdd.setVisibility(View.VISIBLE);
                    }
                    // Stops at the first variant whose id matches, so a repeated id would never
                    // reach the later entries.
                    break;
                }
            }
        } else {
            // Fallback when no variant is selected: the first variant's data is shown and its id
            // is stored as the selected variant id.
            holder.txtProductActualPrice.setText(currency + " " + productList.get(position).getProductWeight().get(0).getActualPrice());
            holder.txtProductDiscountedPrice.setText(currency + " " + productList.get(position).getProductWeight().get(0).getDiscountPrice());
            if (productList.get(position).getProductWeight().get(0).getPackageName() != null && !productList.get(position).getProductWeight().get(0).getPackageName().isEmpty()) {
                holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(0).getUnit() + " - " + productList.get(position).getProductWeight().get(0).getPackageName());
            } else {
                holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(0).getUnit());
            }
            Preferences.writeString(mContext, "SELECTED_VARIANT_ID", productList.get(position).getProductWeight().get(0).getId());
            Glide.with(mContext)
                    .load(productList.get(position).getProductWeight().get(0).getVariant_image())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new))
                    .into(holder.imgProductImage);
            holder.txtProductQtyValue.setText(String.valueOf(productList.get(position).getProductWeight().get(0).getQuantity()));

            // The same visibility rule as the selected-variant branch, written inverted: an empty
            // or "0" percent hides both the badge and the struck price.
            if (productList.get(position).getProductWeight().get(0).getDiscountPer().equals("") || productList.get(position).getProductWeight().get(0).getDiscountPer().isEmpty() || productList.get(position).getProductWeight().get(0).getDiscountPer().equals("0")) {
                holder.tvProductDiscount.setVisibility(View.GONE);
                holder.txtProductActualPrice.setVisibility(View.GONE);
            } else {
                holder.tvProductDiscount.setVisibility(View.VISIBLE);
                holder.tvProductDiscount.setText(productList.get(position).getProductWeight().get(0).getDiscountPer() + " % ");
                holder.txtProductActualPrice.setVisibility(View.VISIBLE);
            }

            if (productList.get(position).getProductWeight().get(0).getAvialableQunity().equals("0")) {
                holder.txtAvailableQty.setVisibility(View.VISIBLE);
            } else {
                holder.txtAvailableQty.setVisibility(View.GONE);
            }

            // Same rule as the selected branch: the stepper is shown for a nonzero quantity and
            // the Add button for zero.
            if (Integer.parseInt(productList.get(position).getProductWeight().get(0).getQuantity()) != 0) {
                holder.llItemQty.setVisibility(View.VISIBLE);
                holder.txtProductAdd.setVisibility(View.GONE);

            } else {
                holder.llItemQty.setVisibility(View.GONE);
                holder.txtProductAdd.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the current list reference, which setProductDetails and setNotifyData
        // can swap out.
        return productList.size();
    }


    /**
     * An inner, non-static class, so its click handler reads the adapter's current productList and
     * listener fields at tap time rather than values captured when the holder was created.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtProductName, tvProductDiscount,
                txtProductActualPrice, txtProductDiscountedPrice, txtProductUnit, txtProductQtyValue, txtProductAdd, txtProductPackageName,txtAvailableQty;
        private ImageView dropDown, imgIncreaseValue, imgDecreaseValue;
        private LinearLayout rlLocationRow;
        private RelativeLayout rlUnitDialog;
        private ImageView imgProductImage;
        private LinearLayout llItemQty;


        public ViewHolder(View itemView) {
            super(itemView);
            txtProductName = itemView.findViewById(R.id.act_select_product_item_txt_product_productName);
            tvProductDiscount = itemView.findViewById(R.id.row_product_list_tv_discount);
            txtProductActualPrice = itemView.findViewById(R.id.act_select_product_item_txt_product_quntity);
            txtProductDiscountedPrice = itemView.findViewById(R.id.act_select_product_item_txt_product_discounted_price);
            txtProductUnit = itemView.findViewById(R.id.act_select_product_item_txt_product_unit);
            txtProductQtyValue = itemView.findViewById(R.id.row_product_list_item_txtQtyValue);
            txtProductAdd = itemView.findViewById(R.id.rl_product_add);
            txtProductPackageName = itemView.findViewById(R.id.act_select_product_item_txt_product_unit);
            txtAvailableQty = itemView.findViewById(R.id.row_cart_new_tvOutOfStock);
            dropDown = itemView.findViewById(R.id.ivDropDown);
            imgIncreaseValue = itemView.findViewById(R.id.row_product_list_item_imgIncreaseValue);
            imgDecreaseValue = itemView.findViewById(R.id.row_product_list_item_imgDecreaseValue);
            rlLocationRow = itemView.findViewById(R.id.act_select_product_item_rl_root);
            rlUnitDialog = itemView.findViewById(R.id.act_select_product_ll_product_unit_dialog);
            imgProductImage = itemView.findViewById(R.id.row_product_item_img_product_image);
            llItemQty = itemView.findViewById(R.id.llSetItemQty);
            // The paint flags are OR-ed once when the holder is created, so the actual price stays
            // struck through across every rebind of this holder.
            txtProductActualPrice.setPaintFlags(txtProductActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // All five clickable views share this one listener, and onClick tells them apart by
            // view id.
            rlLocationRow.setOnClickListener(this);
            rlUnitDialog.setOnClickListener(this);
            imgIncreaseValue.setOnClickListener(this);
            imgDecreaseValue.setOnClickListener(this);
            txtProductAdd.setOnClickListener(this);
        }


        @Override
        public void onClick(@NonNull View v) {
            switch (v.getId()) {
                case R.id.act_select_product_item_rl_root:
                    // The binding position is RecyclerView.NO_POSITION (-1) while the holder is
                    // unbound or its position is pending, so returning early avoids
                    // productList.get(-1).
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    break;
                case R.id.act_select_product_ll_product_unit_dialog:
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mItemClickShowDialogListener != null) {
                        mItemClickShowDialogListener.onItemClickShowVarientDialog(v,
                                productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }
                    break;
                // The Add button checks connectivity first. When there is no connection it shows
                // the settings alert instead of notifying the listener.
                case R.id.rl_product_add:
                    if (InternetConnection.checkConnection(mContext)) {
                        if (mIncreaseDecreaseValueItemItemClickListener != null) {
                            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Resolves the variant the same way onBindViewHolder does, so the
                            // listener receives the variant this row is showing.
                            if (productList.get(getBindingAdapterPosition()).getSelectedWeight() == 0) {
                                // The broad catch also absorbs the IndexOutOfBoundsException
                                // raised when a product has no variants. The matching branch below
                                // catches only NumberFormatException from parsing the ids.
                                try {
                                    mIncreaseDecreaseValueItemItemClickListener.onIncrease(v, productList.get(getBindingAdapterPosition()).getProductWeight().get(0),
                                            productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    for (int l = 0; l < productList.get(getBindingAdapterPosition()).getProductWeight().size(); l++) {
                                        if (Integer.parseInt(productList.get(getBindingAdapterPosition()).getProductWeight().get(l).getId()) == productList.get(getBindingAdapterPosition()).getSelectedWeight()) {
                                            mIncreaseDecreaseValueItemItemClickListener.onIncrease(v, productList.get(getBindingAdapterPosition()).getProductWeight().get(l),
                                                    productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                                            break;
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Both branches end with break, so the Add case never falls through into
                        // the increase case that follows.
                        break;
                    } else {
                        Utility.showSettingsAlert(mContext);
                        break;
                    }
                // The plus icon does the same as Add, calling onIncrease with the resolved
                // variant, but it skips the connectivity check.
                case R.id.row_product_list_item_imgIncreaseValue:
                    if (mIncreaseDecreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (productList.get(getBindingAdapterPosition()).getSelectedWeight() == 0) {
                            try {
                                mIncreaseDecreaseValueItemItemClickListener.onIncrease(v, productList.get(getBindingAdapterPosition()).getProductWeight().get(0),
                                        productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                for (int l = 0; l < productList.get(getBindingAdapterPosition()).getProductWeight().size(); l++) {
                                    if (Integer.parseInt(productList.get(getBindingAdapterPosition()).getProductWeight().get(l).getId()) == productList.get(getBindingAdapterPosition()).getSelectedWeight()) {
                                        mIncreaseDecreaseValueItemItemClickListener.onIncrease(v, productList.get(getBindingAdapterPosition()).getProductWeight().get(l),
                                                productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                                        break;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

                // The minus icon resolves the variant the same way and calls onDecrease. Any limit
                // on how low the quantity may go is left to the listener.
                case R.id.row_product_list_item_imgDecreaseValue:
                    if (mIncreaseDecreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (productList.get(getBindingAdapterPosition()).getSelectedWeight() == 0) {
                            try {
                                mIncreaseDecreaseValueItemItemClickListener.onDecrease(v, productList.get(getBindingAdapterPosition()).getProductWeight().get(0),
                                        productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                for (int l = 0; l < productList.get(getBindingAdapterPosition()).getProductWeight().size(); l++) {
                                    if (Integer.parseInt(productList.get(getBindingAdapterPosition()).getProductWeight().get(l).getId()) == productList.get(getBindingAdapterPosition()).getSelectedWeight()) {
                                        mIncreaseDecreaseValueItemItemClickListener.onDecrease(v, productList.get(getBindingAdapterPosition()).getProductWeight().get(l),
                                                productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                                        break;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Removes the first element equal to the one at position, using List.remove(Object) and
     * equals. It then refreshes every row, which also renumbers the positions after it.
     */
    public void remove(int position) {
        productList.remove(productList.get(position));
        notifyDataSetChanged();
    }


    /**
     * Inserts at index i, which must be between 0 and size, and notifies that single insertion so
     * the other rows are not rebound.
     */
    public void add(ProductDetails text, int i) {
        productList.add(i, text);
        notifyItemInserted(i);
    }

    /**
     * Finds the slot by indexOf, which uses equals, and puts the given object there. If no element
     * is equal, indexOf gives -1 and set throws. Only row i is refreshed, so i should be the
     * position of that same element.
     */
    public void getSelectedProductDetails(ProductDetails mProductDetails, int i) {
        productList.set(productList.indexOf(mProductDetails), mProductDetails);
        notifyItemChanged(i);
    }


    /**
     * Returns the live list, not a copy. Changes made to it bypass the adapter's notify calls.
     */
    public List<ProductDetails> getProductDetails() {
        return productList;
    }


    /**
     * Swaps the list reference and redraws every row. It does the same as setNotifyData.
     */
    public void setProductDetails(List<ProductDetails> mValuesList) {
        productList = mValuesList;
        notifyDataSetChanged();
    }

    IncreaseDecreaseValueItemItemClickListener mIncreaseDecreaseValueItemItemClickListener;

    public void setOnIncreaseValueItemItemClickListener(IncreaseDecreaseValueItemItemClickListener mItemClickListener) {
        this.mIncreaseDecreaseValueItemItemClickListener = mItemClickListener;
    }

    /**
     * Each callback receives the tapped view, the variant resolved from the product's selected
     * weight (the first variant when none is selected), the product, and the binding position.
     */
    public interface IncreaseDecreaseValueItemItemClickListener {
        void onIncrease(View v, ProductWeight mProductWeight, ProductDetails mProductDetails, int i);

        void onDecrease(View v, ProductWeight mProductWeight, ProductDetails mProductDetails, int i);

    }


    /**
     * Replaces any earlier row-click listener. Passing null turns row taps off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, ProductDetails mProductDetails, int position);
    }


    /**
     * Receives taps on the unit area, which onBindViewHolder shows with a drop-down arrow when a
     * product has several variants.
     */
    public void setOnItemClickShowDialogListener(ShowWeightDialogListener mItemClickListener) {
        this.mItemClickShowDialogListener = mItemClickListener;
    }

    public interface ShowWeightDialogListener {
        void onItemClickShowVarientDialog(View v, ProductDetails mProductDetails, int i);
    }


    /**
     * Same behaviour as setProductDetails: the reference is replaced, not copied, followed by a
     * full refresh.
     */
    public void setNotifyData(List<ProductDetails> mproductList) {
        productList = mproductList;
        notifyDataSetChanged();
    }

    /**
     * Clears the loading flag. The adapter only stores it, so callers decide when to set and clear
     * it.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setLoading() {
        isLoading = true;
    }

    public boolean isLoading() {
        return isLoading;
    }

}
