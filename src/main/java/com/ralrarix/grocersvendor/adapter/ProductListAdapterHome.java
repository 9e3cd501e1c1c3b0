/*
 * Shows a list of products on a home screen, one RecyclerView row per product, where each product
 * carries one or more weight variants. When a row is bound, the adapter picks the variant whose id
 * equals the product's selected weight, or the first variant if none matches. It fills in price,
 * discount, unit, image, stock flag and cart quantity from that variant, and it stores the
 * variant's id in preferences. The inner ViewHolder sends clicks on the row, unit area, plus,
 * minus and add controls to optional listener fields on the adapter, finding the same variant
 * before it calls back. The product list is shared by reference with the caller, and every method
 * that changes it notifies the RecyclerView.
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

/**
 * Each row reads its product from productList at bind time and again at click time, so the list
 * must not change without a matching notify call, or positions will point at the wrong product.
 */
public class ProductListAdapterHome extends RecyclerView.Adapter<ProductListAdapterHome.ViewHolder> {

    /**
     * Held by reference, not copied: the constructor and both setters store the caller's list, and
     * getProductDetails hands that same list back.
     */
    private List<ProductDetails> productList;
    private Context mContext;
    /**
     * Overwritten from preferences on every bind, so a changed stored currency shows up as soon as
     * rows rebind.
     */
    private String currency;

    /**
     * Only the increase/decrease listener can be passed here. The row-click and unit-dialog
     * listeners stay null until their setters run, and clicks on those views do nothing while they
     * are null.
     */
    public ProductListAdapterHome(Context context, List<ProductDetails> dataSet, IncreaseValueItemItemClickListener mIncreaseValueItemItemClickListener) {
        mContext = context;
        productList = dataSet;
        this.mIncreaseValueItemItemClickListener = mIncreaseValueItemItemClickListener;
    }

    @Override
    public ProductListAdapterHome.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself; passing
        // parent still lets the layout params from the row XML apply.
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_product_list_item_home, parent, false);
        ProductListAdapterHome.ViewHolder viewHolder = new ProductListAdapterHome.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ProductListAdapterHome.ViewHolder holder, final int position) {
        holder.txtProductName.setText(productList.get(position).getName());

        ProductDetails mProductDetails = productList.get(position);

        // The preference is read on each bind rather than once, so one bind costs a preference
        // lookup per row.
        currency = Preferences.readString(mContext, "CURRENCY", "");
        // The drop-down arrow shows only when there is something to choose. Every branch below
        // then reads at least the first variant, so each product needs a non-empty variant list,
        // or get(0) throws IndexOutOfBoundsException.
        if (mProductDetails.getProductWeight().size() > 1) {
            holder.dropDown.setVisibility(View.VISIBLE);
        } else {
            holder.dropDown.setVisibility(View.GONE);
        }

        // A selected weight of 0 means no choice has been made. hasSelectedWeight also requires
        // some variant id to equal the selection. Example: ids "11" and "12" with selection 12
        // take this branch and match at i = 1; selection 13 goes to the else branch and shows
        // variant 0.
        if (mProductDetails.getSelectedWeight() != 0 && hasSelectedWeight(mProductDetails)) {
            List<ProductWeight> mProductWeight = productList.get(position).getProductWeight();
            for (int i = 0; i < mProductWeight.size(); i++) {
                // Variant ids are strings and are parsed on every pass; an id that is not an
                // integer throws NumberFormatException out of onBindViewHolder.
                if (Integer.parseInt(mProductWeight.get(i).getId()) == mProductDetails.getSelectedWeight()) {
                    holder.txtProductActualPrice.setText(currency + " " + productList.get(position).getProductWeight().get(i).getActualPrice());
                    holder.txtProductDiscountedPrice.setText(currency + " " + productList.get(position).getProductWeight().get(i).getDiscountPrice());

                    if (productList.get(position).getProductWeight().get(i).getPackageName() != null && !productList.get(position).getProductWeight().get(i).getPackageName().isEmpty()) {
                        holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(i).getUnit());
                    } else {
                        holder.txtProductUnit.setText((productList.get(position).getProductWeight().get(i).getUnit()));
                    }

                      /* Set product Out Of Stock */
                    if (productList.get(position).getProductWeight().get(i).getAvialableQunity().equals("0")) {
                        // Only the exact text "0" marks the variant out of stock; any other text,
                        // including an empty string, hides the out-of-stock label.
                        holder.txtAvailableQty.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtAvailableQty.setVisibility(View.GONE);
                    }

                    // Every bind overwrites this one key, so after a scroll it holds the variant
                    // of whichever row was bound last.
                    Preferences.writeString(mContext, "SELECTED_VARIANT_ID", productList.get(position).getProductWeight().get(i).getId());
                    // The quantity is text (it is parsed on the line below), so String.valueOf
                    // just passes it through.
                    holder.txtProductQtyValue.setText(String.valueOf(productList.get(position).getProductWeight().get(i).getQuantity()));

                    // Glide replaces any earlier request on this recycled ImageView and shows the
                    // placeholder until the variant image loads.
                    Glide.with(mContext).load(productList.get(position).getProductWeight().get(i).getVariant_image())
                            .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new)).into(holder.imgProductImage);


                    // A discount is shown only when the percent is neither "0" nor empty. Example:
                    // "10" shows "10 % " and the struck-through actual price next to the
                    // discounted one, while "0" hides both so only the discounted price remains.
                    if (!productList.get(position).getProductWeight().get(i).getDiscountPer().equals("0") && !productList.get(position).getProductWeight().get(i).getDiscountPer().equals("") && !productList.get(position).getProductWeight().get(i).getDiscountPer().isEmpty()) {
                        holder.tvProductDiscount.setVisibility(View.VISIBLE);
                        holder.txtProductActualPrice.setVisibility(View.VISIBLE);
                        holder.tvProductDiscount.setText(productList.get(position).getProductWeight().get(i).getDiscountPer() + " % ");
                    } else {
                        holder.tvProductDiscount.setVisibility(View.GONE);
                        holder.txtProductActualPrice.setVisibility(View.GONE);
                    }

                    // A non-zero cart quantity swaps the Add button for the quantity picker.
                    // Example: quantity "2" shows the picker with "2"; "0" shows Add. Text that is
                    // not numeric throws NumberFormatException.
                    if (Integer.parseInt(productList.get(position).getProductWeight().get(i).getQuantity()) != 0) {
                        //If quantity is more than 0, then hide Add to Cart button and show product quantity picker linear-layout
                        holder.llItemQty.setVisibility(View.VISIBLE);
                        holder.txtProductAdd.setVisibility(View.GONE);
                    } else {
                        //If quantity is 0, then hide quantity picker and show Add to Cart button
                        holder.llItemQty.setVisibility(View.GONE);
                        holder.txtProductAdd.setVisibility(View.VISIBLE);
                    }
                    // Stops at the first variant whose id matches, so with duplicate ids the
                    // earlier one is shown. A selected weight that matches no id is shown through
                    // the first variant below.
                    break;
                }
            }

        }/* Select default product price and unit name*/

        else {
            // No variant selected, or none matches, so the row shows the first variant's price,
            // unit, image and stock.
            holder.txtProductActualPrice.setText(currency + " " + productList.get(position).getProductWeight().get(0).getActualPrice());
            // Same layout as the matched branch, but every value comes from index 0 of the variant
            // list.
            holder.txtProductDiscountedPrice.setText(currency + " " + productList.get(position).getProductWeight().get(0).getDiscountPrice());

            if (productList.get(position).getProductWeight().get(0).getPackageName() != null && !productList.get(position).getProductWeight().get(0).getPackageName().isEmpty()) {
                holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(0).getUnit());
            } else {
                holder.txtProductUnit.setText((productList.get(position).getProductWeight().get(0).getUnit()));
            }

            // The same preference key as in the matched branch, so bound rows overwrite each other
            // here as well.
            Preferences.writeString(mContext, "SELECTED_VARIANT_ID", productList.get(position).getProductWeight().get(0).getId());

            Glide.with(mContext).load(productList.get(position).getProductWeight().get(0).getVariant_image())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new)).into(holder.imgProductImage);

            holder.txtProductQtyValue.setText(String.valueOf(productList.get(position).getProductWeight().get(0).getQuantity()));


            // The same discount rule as the matched branch (hidden for "0" or empty), applied to
            // the first variant; only the order of the tests differs.
            if (!productList.get(position).getProductWeight().get(0).getDiscountPer().equals("") && !productList.get(position).getProductWeight().get(0).getDiscountPer().isEmpty() && !productList.get(position).getProductWeight().get(0).getDiscountPer().equals("0")) {
                holder.tvProductDiscount.setVisibility(View.VISIBLE);
                holder.txtProductActualPrice.setVisibility(View.VISIBLE);
                holder.tvProductDiscount.setText(productList.get(position).getProductWeight().get(0).getDiscountPer() + " % ");
            } else {
                holder.tvProductDiscount.setVisibility(View.GONE);
                holder.txtProductActualPrice.setVisibility(View.GONE);
            }

            // Set product Out Of Stock
            if (productList.get(position).getProductWeight().get(0).getAvialableQunity().equals("0")) {
                holder.txtAvailableQty.setVisibility(View.VISIBLE);
            } else {
                holder.txtAvailableQty.setVisibility(View.GONE);
            }

            // The picker versus Add button choice uses the first variant's cart quantity, so any
            // quantity held on other variants does not show here.
            if (Integer.parseInt(productList.get(position).getProductWeight().get(0).getQuantity()) != 0) {
                //If quantity is more than 0, then hide Add to Cart button and show product quantity picker linear-layout
                holder.llItemQty.setVisibility(View.VISIBLE);
                holder.txtProductAdd.setVisibility(View.GONE);
            } else {
                //If quantity is 0, then hide quantity picker and show Add to Cart button
                holder.llItemQty.setVisibility(View.GONE);
                holder.txtProductAdd.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Scans the variants in order and returns true on the first id equal to the selected weight.
     * An empty variant list returns false, and an id that is not an integer throws
     * NumberFormatException. The caller tests for a non-zero selection first, so a variant with id
     * "0" never counts as selected.
     */
    private boolean hasSelectedWeight(ProductDetails mProductDetails) {
        for (ProductWeight mWeight : mProductDetails.getProductWeight()) {
            if (Integer.parseInt(mWeight.getId()) == mProductDetails.getSelectedWeight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list reference, so after setNotifyData or
        // setProductDetails the new list's size is used.
        return productList.size();
    }

    /**
     * List.remove(Object) drops the first element equal to the item at position, which is an
     * earlier one if an equal product appears before it. The full refresh then rebinds every row.
     */
    public void remove(int position) {
        productList.remove(productList.get(position));
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and the list size inclusive, or ArrayList-style lists throw. Only
     * the inserted row is announced, so later rows shift with an animation.
     */
    public void add(ProductDetails item, int position) {
        productList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Replaces the first element equal to item with item itself. If no element is equal, indexOf
     * returns -1 and set throws. The caller must pass the position of that element, because only
     * that row is refreshed.
     */
    public void getSelectedProductDetails(ProductDetails item, int position) {
        productList.set(productList.indexOf(item), item);
        notifyItemChanged(position);
    }

    /**
     * Swaps in the caller's list without copying and rebinds every row; later changes to that list
     * need another notify call.
     */
    public void setNotifyData(List<ProductDetails> mproductList) {
        this.productList = mproductList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it reach the adapter but need a notify call
     * to redraw.
     */
    public List<ProductDetails> getProductDetails() {
        return productList;
    }

    /**
     * Does the same as setNotifyData: stores the reference and refreshes all rows.
     */
    public void setProductDetails(List<ProductDetails> mValuesList) {
        this.productList = mValuesList;
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so onClick reads the adapter's current productList and listener
     * fields at click time, not at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtProductName, tvProductDiscount, txtProductActualPrice,
                txtProductDiscountedPrice, txtProductUnit, txtProductQtyValue,
                txtProductAdd, txtProductPackageName,txtAvailableQty;
        private ImageView dropDown, imgIncreaseValue, imgDecreaseValue;
        private LinearLayout rlLocationRow;
        private RelativeLayout rlUnitDialog;
        private ImageView imgProductImage;
        private LinearLayout llItemQty;

        public ViewHolder(View viewItem) {
            super(viewItem);
            txtProductName = viewItem.findViewById(R.id.act_select_product_item_txt_product_productName);
            tvProductDiscount = viewItem.findViewById(R.id.row_product_list_tv_discount);
            txtProductActualPrice = viewItem.findViewById(R.id.act_select_product_item_txt_product_quntity);
            txtProductDiscountedPrice = viewItem.findViewById(R.id.act_select_product_item_txt_product_discounted_price);
            txtProductUnit = viewItem.findViewById(R.id.act_select_product_item_txt_product_unit);
            txtProductQtyValue = viewItem.findViewById(R.id.row_product_list_item_txtQtyValue);
            txtProductAdd = viewItem.findViewById(R.id.rl_product_add);
            txtProductPackageName = viewItem.findViewById(R.id.act_select_product_item_txt_product_unit);
            txtAvailableQty = viewItem.findViewById(R.id.row_cart_new_tvOutOfStock);

            dropDown = viewItem.findViewById(R.id.ivDropDown);
            imgIncreaseValue = viewItem.findViewById(R.id.row_product_list_item_imgIncreaseValue);
            imgDecreaseValue = viewItem.findViewById(R.id.row_product_list_item_imgDecreaseValue);
            rlLocationRow = viewItem.findViewById(R.id.act_select_product_item_rl_root);
            rlUnitDialog = viewItem.findViewById(R.id.act_select_product_ll_product_unit_dialog);
            imgProductImage = viewItem.findViewById(R.id.row_product_item_img_product_image);
            llItemQty = viewItem.findViewById(R.id.llSetItemQty);

            // Set once when the holder is created; because holders are recycled, the actual price
            // is struck through on every row this holder ever shows.
            txtProductActualPrice.setPaintFlags(txtProductActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Only these five views get clicks, and all of them go to this holder's onClick, which
            // tells them apart by view id.
            rlLocationRow.setOnClickListener(this);
            rlUnitDialog.setOnClickListener(this);
            imgIncreaseValue.setOnClickListener(this);
            imgDecreaseValue.setOnClickListener(this);
            txtProductAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.act_select_product_item_rl_root: {
                    if (mItemClickListener != null) {
                        // NO_POSITION means the row has been removed or is between layouts; using
                        // it as an index would throw, so the click is dropped.
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The position passed is the one at click time, which can differ from the
                        // one at bind time after inserts or removals.
                        mItemClickListener.onItemClick(view, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }
                    break;
                }
                case R.id.act_select_product_ll_product_unit_dialog: {
                    if (mItemClickShowDialogListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The product is passed whole, so the dialog listener can read all
                        // variants and the current selection.
                        mItemClickShowDialogListener.onItemClickShowDialog(view, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }
                    break;
                }

                case R.id.row_product_list_item_imgIncreaseValue: {

                    //Check ItemIncreaseButton Click Listner not null
                    if (mIncreaseValueItemItemClickListener != null) {
                        //Skip clicks on a row that is no longer bound
                        int position = getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }

                        //Use the first weight if the user has not selected any
                        if (productList.get(getBindingAdapterPosition()).getSelectedWeight() == 0) {
                            // The broad catch also swallows IndexOutOfBoundsException from an
                            // empty variant list and any exception thrown inside onIncrease; the
                            // stack trace is printed and the click has no other effect.
                            try {
                                mIncreaseValueItemItemClickListener.onIncrease(view, productList.get(getBindingAdapterPosition()).getProductWeight().get(0), productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                            } catch (Exception mException) {
                                mException.printStackTrace();
                            }
                        }
                            //Use the selected weight
                        else {
                            try {
                                // Finds the variant the same way as the bind path. Unlike
                                // onBindViewHolder, which falls back to the first variant, a
                                // selected weight that matches no id sends no callback. Only
                                // NumberFormatException from a bad id is caught here.
                                for (int i = 0; i < productList.get(getBindingAdapterPosition()).getProductWeight().size(); i++) {
                                    if (Integer.parseInt(productList.get(getBindingAdapterPosition()).getProductWeight().get(i).getId()) == productList.get(getBindingAdapterPosition()).getSelectedWeight()) {
                                        mIncreaseValueItemItemClickListener.onIncrease(view, productList.get(getBindingAdapterPosition()).getProductWeight().get(i), productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                                        break;
                                    }
                                }
                            } catch (NumberFormatException mException) {
                                mException.printStackTrace();
                            }
                        }
                    }
                    break;
                }

                case R.id.row_product_list_item_imgDecreaseValue: {

                    //Check ItemDecreaseButton Click Listner not null
                    if (mIncreaseValueItemItemClickListener != null) {
                        //Skip clicks on a row that is no longer bound
                        int position = getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }

                        //Use the first weight if the user has not selected any
                        if (productList.get(getBindingAdapterPosition()).getSelectedWeight() == 0) {
                            try {
                                // The decrease control uses the same listener as increase but
                                // calls onDecrease, with the same rule for choosing the variant.
                                mIncreaseValueItemItemClickListener.onDecrease(view, productList.get(getBindingAdapterPosition()).getProductWeight().get(0), productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                            } catch (Exception mException) {
                                mException.printStackTrace();
                            }
                        }
                        //Use the selected weight
                        else {
                            try {
                                // Stops at the first matching id, the same variant the bind path
                                // shows, so the variant the user sees is the one passed to
                                // onDecrease.
                                for (int i = 0; i < productList.get(getBindingAdapterPosition()).getProductWeight().size(); i++) {
                                    if (Integer.parseInt(productList.get(getBindingAdapterPosition()).getProductWeight().get(i).getId()) == productList.get(getBindingAdapterPosition()).getSelectedWeight()) {
                                        mIncreaseValueItemItemClickListener.onDecrease(view, productList.get(getBindingAdapterPosition()).getProductWeight().get(i), productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                                        break;
                                    }
                                }
                            } catch (NumberFormatException mException) {
                                mException.printStackTrace();
                            }
                        }
                    }
                    break;
                }

                case R.id.rl_product_add: {

                    //Check Internet Connection
                    if (!InternetConnection.checkConnection(mContext)) {
                        // The network check runs before the listener and position checks, so with
                        // no connection the settings alert appears even if no listener is set.
                        Utility.showSettingsAlert(mContext);
                        return;
                    }

                    //Check ItemIncreaseButton Click Listner not null
                    if (mIncreaseValueItemItemClickListener != null) {
                        //Skip clicks on a row that is no longer bound
                        int position = getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }

                        //Use the first weight if the user has not selected any
                        if (productList.get(getBindingAdapterPosition()).getSelectedWeight() == 0) {
                            try {
                                // Add is handled as an increase: onIncrease receives the first
                                // variant when nothing is selected, so the listener cannot tell a
                                // first add from a plus tap except by the view passed.
                                mIncreaseValueItemItemClickListener.onIncrease(view, productList.get(getBindingAdapterPosition()).getProductWeight().get(0), productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                            } catch (Exception mException) {
                                mException.printStackTrace();
                            }
                            //Use the selected weight
                        } else {
                            try {
                                for (int i = 0; i < productList.get(getBindingAdapterPosition()).getProductWeight().size(); i++) {
                                    // Same matching loop as the plus control; with no matching id
                                    // the Add tap does nothing after the network check.
                                    if (Integer.parseInt(productList.get(getBindingAdapterPosition()).getProductWeight().get(i).getId()) == productList.get(getBindingAdapterPosition()).getSelectedWeight()) {
                                        mIncreaseValueItemItemClickListener.onIncrease(view, productList.get(getBindingAdapterPosition()).getProductWeight().get(i), productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                                        break;
                                    }
                                }
                            } catch (NumberFormatException mException) {
                                mException.printStackTrace();
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Replaces whatever listener the constructor received; passing null turns off the plus, minus
     * and Add callbacks.
     */
    public void setOnIncreaseValueItemItemClickListener(IncreaseValueItemItemClickListener mIncreaseValueItemItemClickListener) {
        this.mIncreaseValueItemItemClickListener = mIncreaseValueItemItemClickListener;
    }

    /* ON PRODUCT ITEM CLICK LISTENER */
    public interface OnItemClickListener {
        void onItemClick(View view, ProductDetails mProductDetails, int mPosition);
    }

    /**
     * Package-private and null until set, in which case the row click case does nothing.
     */
    OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ShowWeightDialogListener {
        void onItemClickShowDialog(View view, ProductDetails mProductDetails, int mPosition);
    }

    /**
     * Null until setOnItemClickShowDialogListener runs, in which case taps on the unit area are
     * ignored.
     */
    ShowWeightDialogListener mItemClickShowDialogListener;

    public void setOnItemClickShowDialogListener(final ShowWeightDialogListener mItemClickShowDialogListener) {
        this.mItemClickShowDialogListener = mItemClickShowDialogListener;
    }


    /**
     * Each callback receives the variant resolved at click time, the owning product and the
     * binding adapter position.
     */
    public interface IncreaseValueItemItemClickListener {
        void onIncrease(View view, ProductWeight mProductWeight, ProductDetails mProductDetails, int mPosition);

        void onDecrease(View view, ProductWeight mProductWeight, ProductDetails mProductDetails, int mPosition);
    }

    IncreaseValueItemItemClickListener mIncreaseValueItemItemClickListener;

    /**
     * Only set and read through the three methods below; nothing else in the adapter reads it, so
     * callers own its meaning.
     */
    private boolean isLoading;

    public void setLoaded() {
        this.isLoading = false;
    }

    public void setLoading() {
        this.isLoading = true;
    }

    public boolean isLoading() {
        return isLoading;
    }

}
