/*
 * Renders products as RecyclerView rows, each showing one weight variant: the variant whose
 * numeric id equals the product's selected weight, or the first variant when that selection is 0.
 * onBindViewHolder fills the row's price, unit, stock label, discount badge, image and quantity
 * from that variant, and stores its id in Preferences. Taps in a ViewHolder resolve the same
 * variant again. They pass it, with the product and the current adapter position, to one of three
 * listener interfaces. The product list is held by reference and changed through add, remove and
 * replace methods that notify the RecyclerView.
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

public class ProductListAdapterVersion2 extends RecyclerView.Adapter<ProductListAdapterVersion2.ViewHolder> {

    /**
     * Re-read from Preferences on every bind rather than once, so a stored currency change shows
     * on the next bind; "0" is used when nothing is stored.
     */
    private String currency;
    private Context mContext;
    /**
     * Only stored and exposed through setLoading, setLoaded and isLoading; nothing in the adapter
     * reads it, so callers own its meaning.
     */
    private boolean isLoading;

    /**
     * Held by reference: the constructor and setProductDetails keep the caller's list and
     * getProductDetails hands back that same list, so outside changes appear here but need a
     * notify call before rows redraw.
     */
    private List<ProductDetails> productList;

    /**
     * Receives plus, minus and Add taps; when null, those taps do nothing.
     */
    IncreaseValueItemItemClickListener mIncreaseValueItemItemClickListener;
    /**
     * Set only through the setters below; when either is null, row taps or unit-area taps are
     * ignored.
     */
    OnItemClickListener mItemClickListener;
    ShowWeightDialogListener mItemClickShowDialogListener;

    //Click selected row
    public interface OnItemClickListener {
        /**
         * Receives the tapped view, the product at the holder's adapter position at tap time, and
         * that position.
         */
        void onItemClick(View v, ProductDetails productDetails, int position);
    }

    //for selected weight unit
    public interface ShowWeightDialogListener {
        void onItemClickShowDialog(View v, ProductDetails productDetails, int position);
    }

    /**
     * The increase listener can be given here or later through its setter; the other two listeners
     * start null.
     */
    public ProductListAdapterVersion2(Context context, List<ProductDetails> dataSet, IncreaseValueItemItemClickListener mIncreaseValueItemItemClickListener) {
        mContext = context;
        productList = dataSet;
        this.mIncreaseValueItemItemClickListener = mIncreaseValueItemItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View mCartItemLayout = LayoutInflater.from(mContext).inflate(R.layout.row_product_list_item_new, parent, false);
        // Inflated with attachToRoot false because RecyclerView attaches rows itself; one holder
        // type serves every row.
        return new ViewHolder(mCartItemLayout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //set headers and data
        holder.txtProductName.setText(productList.get(position).getName());

        ProductDetails item = productList.get(position);
        currency = Preferences.readString(mContext, "CURRENCY", "0");

        // The drop-down arrow shows only with two or more variants, since a single variant leaves
        // nothing to choose.
        if(item.getProductWeight().size()>1){
            holder.dropDown.setVisibility(View.VISIBLE);
        }
        else{
            holder.dropDown.setVisibility(View.GONE);
        }

        // A selected weight of 0 means no choice has been made, so the else branch shows variant
        // 0; otherwise the loop looks for the variant whose id parses to the selection, e.g.
        // selection 57 matches a variant with id "57". Either way the product needs at least one
        // variant.
        if (item.getSelectedWeight() != 0) {
            List<ProductWeight> productWeight = productList.get(position).getProductWeight();
            for (int i = 0; i < productWeight.size(); i++) {
                // Integer.parseInt is not caught here, so a non-numeric variant id throws
                // NumberFormatException during binding. The matched variant's id is also written
                // under SELECTED_VARIANT_ID before the image loads.
                if (Integer.parseInt(productWeight.get(i).getId()) == item.getSelectedWeight()) {
                    //Price
                    holder.txtProductActualPrice.setText(currency + " " + productList.get(position).getProductWeight().get(i).getActualPrice());
                    // With currency "$" and a discount price "40", the row reads "$ 40".
                    holder.txtProductDiscountedPrice.setText(currency + " " + productList.get(position).getProductWeight().get(i).getDiscountPrice());

                    //Package name
                    if (productList.get(position).getProductWeight().get(i).getPackageName() != null && !productList.get(position).getProductWeight().get(i).getPackageName().isEmpty())
                        holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(i).getUnit() + " - " + productList.get(position).getProductWeight().get(i).getPackageName());
                    else
                        holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(i).getUnit());

                    //availabe quantity
                    if(productList.get(position).getProductWeight().get(i).getAvialableQunity().equals("0")){
                        // The out-of-stock label shows only when the available quantity is exactly
                        // the string "0".
                        holder.txtAvailableQty.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.txtAvailableQty.setVisibility(View.GONE);
                    }
                    //set selected variant id for add in cart
                    Preferences.writeString(mContext, "SELECTED_VARIANT_ID",productList.get(position).getProductWeight().get(i).getId());
                    //qty
                    holder.txtProductQtyValue.setText(String.valueOf(productList.get(position).getProductWeight().get(i).getQuantity()));
                    // Loads the variant's own image, showing the placeholder until it arrives.
                    Glide.with(mContext)
                            .load(productList.get(position).getProductWeight().get(i).getVariant_image())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_placeholder_new))

                            .into(holder.imgProductImage);
                    //Discount percentage
                    if (productList.get(position).getProductWeight().get(i).getDiscountPer().equals("0") || productList.get(position).getProductWeight().get(i).getDiscountPer().equals("")|| productList.get(position).getProductWeight().get(i).getDiscountPer().isEmpty()) {
                        // A discount of "0" or empty hides both the badge and the struck-through
                        // actual price, leaving only the discounted price; a value such as "15"
                        // shows "15 % " with both visible.
                        holder.tvProductDiscount.setVisibility(View.GONE);
                        holder.txtProductActualPrice.setVisibility(View.GONE);
                    } else {
                        holder.tvProductDiscount.setVisibility(View.VISIBLE);
                        holder.txtProductActualPrice.setVisibility(View.VISIBLE);
                        holder.tvProductDiscount.setText(productList.get(position).getProductWeight().get(i).getDiscountPer() + " % ");
                    }
                    // Quantity is a numeric string: a nonzero value such as "2" shows the
                    // plus/minus stepper and hides Add, while "0" does the reverse. A non-numeric
                    // value throws here.
                    if (Integer.parseInt(productList.get(position).getProductWeight().get(i).getQuantity()) != 0) {
                        holder.llItemQty.setVisibility(View.VISIBLE);
                        holder.txtProductAdd.setVisibility(View.GONE);
                    } else {
                        holder.llItemQty.setVisibility(View.GONE);
                        holder.txtProductAdd.setVisibility(View.VISIBLE);
                    }

                    // Stops at the first matching id, so any later variant with the same id is
                    // never shown.
                    break;
                }
            }
        } else {
            //Price
            holder.txtProductActualPrice.setText(currency + " " + productList.get(position).getProductWeight().get(0).getActualPrice());
            // This branch always uses index 0, so an empty variant list throws
            // IndexOutOfBoundsException during binding.
            holder.txtProductDiscountedPrice.setText(currency + " " + productList.get(position).getProductWeight().get(0).getDiscountPrice());

            //Package name
            if (productList.get(position).getProductWeight().get(0).getPackageName() != null && !productList.get(position).getProductWeight().get(0).getPackageName().isEmpty())
                holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(0).getUnit() + " - " + productList.get(position).getProductWeight().get(0).getPackageName());
            else
                holder.txtProductUnit.setText(productList.get(position).getProductWeight().get(0).getUnit());

            //set variant id for add in cart
            Preferences.writeString(mContext, "SELECTED_VARIANT_ID",productList.get(position).getProductWeight().get(0).getId());
            // As in the matched branch, variant 0's id has just been stored under
            // SELECTED_VARIANT_ID; because every bind writes that key, it holds the id from
            // whichever row was bound last.
            Glide.with(mContext)
                    .load(productList.get(position).getProductWeight().get(0).getVariant_image())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_placeholder_new))
                    .into(holder.imgProductImage);
            //qty
            holder.txtProductQtyValue.setText(String.valueOf(productList.get(position).getProductWeight().get(0).getQuantity()));

            //Discount percentage
            if (productList.get(position).getProductWeight().get(0).getDiscountPer().equals("") || productList.get(position).getProductWeight().get(0).getDiscountPer().isEmpty() || productList.get(position).getProductWeight().get(0).getDiscountPer().equals("0")) {
                // Same rule as the matched branch, with the checks in a different order; "0" or
                // empty hides the badge and actual price.
                holder.tvProductDiscount.setVisibility(View.GONE);
                holder.txtProductActualPrice.setVisibility(View.GONE);
            } else {
                holder.tvProductDiscount.setVisibility(View.VISIBLE);
                holder.tvProductDiscount.setText(productList.get(position).getProductWeight().get(0).getDiscountPer() + " % ");
                // The struck-through actual price shows next to the discount, as in the
                // matched-variant branch.
                holder.txtProductActualPrice.setVisibility(View.VISIBLE);
            }


            //availabe quantity
            if(productList.get(position).getProductWeight().get(0).getAvialableQunity().equals("0")){
                // Same stock rule as above: only the exact string "0" shows the label.
                holder.txtAvailableQty.setVisibility(View.VISIBLE);
            }
            else {
                holder.txtAvailableQty.setVisibility(View.GONE);
            }

            // Same stepper rule as the matched branch: "0" shows Add, any other number shows the
            // stepper.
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
        // Counts the live list, so it changes as soon as the shared list is changed, even before a
        // notify call.
        return productList.size();
    }

    public void remove(int position) {
        // Removes by object: get(position) fetches the product and remove(Object) deletes its
        // first equal element. The whole list is then redrawn, with no single-row removal
        // animation.
        productList.remove(productList.get(position));
        notifyDataSetChanged();
    }

    public void add(ProductDetails text, int position) {
        // Inserts before the product now at position; position may equal the size to append.
        // notifyItemInserted lets RecyclerView animate only that row.
        productList.add(position, text);
        notifyItemInserted(position);
    }

    public void getSelectedProductDetails(ProductDetails text, int position) {
        // indexOf compares with equals, so text must already be in the list; a missing product
        // gives -1 and set throws IndexOutOfBoundsException. The row redrawn is the passed
        // position, not the index found, so the two must agree.
        productList.set(productList.indexOf(text), text);
        notifyItemChanged(position);
    }

    public List<ProductDetails> getProductDetails() {
        // Returns the adapter's own list, not a copy, so changes made by the caller affect the
        // rows.
        return productList;
    }

    public void setProductDetails(List<ProductDetails> mValuesList) {
        // Swaps in the caller's list by reference and redraws every row.
        this.productList = mValuesList;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so it reads productList and the listener fields of its adapter
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtProductName;
        private TextView txtProductActualPrice;
        private TextView txtProductDiscountedPrice;
        private TextView txtProductUnit;
        private TextView txtProductPackageName;
        private TextView txtProductQtyValue;
        private TextView txtProductAdd;
        private TextView tvProductDiscount;
        private TextView txtAvailableQty;
        private ImageView imgIncreaseValue;
        private ImageView imgDecreaseValue;
        private ImageView imgProductImage;
        private ImageView dropDown;
        private LinearLayout rlLocationRow;
        private LinearLayout llItemQty;
        private RelativeLayout rlUnitDialog;

        /**
         * Views are looked up once per holder. The strike-through flag set here stays on the view
         * when it is recycled, so binding never sets it again.
         */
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


            //set stike pricce
            txtProductActualPrice.setPaintFlags(txtProductActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            //click row listener
            rlLocationRow.setOnClickListener(this);
            //for package name
            rlUnitDialog.setOnClickListener(this);
            // All five clickable views share this holder's onClick, which dispatches on the tapped
            // view's id.
            imgIncreaseValue.setOnClickListener(this);
            imgDecreaseValue.setOnClickListener(this);
            txtProductAdd.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Each case reads getAdapterPosition() at tap time instead of the bound position, so
            // taps after inserts or removals reach the right product; NO_POSITION means the row is
            // being removed or not yet laid out, and the tap is dropped.
            switch (v.getId()) {
                case R.id.row_product_list_item_imgIncreaseValue:
                    if (mIncreaseValueItemItemClickListener != null) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Resolves the variant the same way as binding: selection 0 means variant
                        // 0, otherwise the variant whose parsed id equals the selection.
                        if (productList.get(getAdapterPosition()).getSelectedWeight() == 0) {
                            try {
                                mIncreaseValueItemItemClickListener.onIncrease(v, productList.get(getAdapterPosition()).getProductWeight().get(0), productList.get(getAdapterPosition()), getAdapterPosition());
                            } catch (Exception e) {
                                // An empty variant list or any exception thrown by the listener is
                                // printed and swallowed here.
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                for (int i = 0; i < productList.get(getAdapterPosition()).getProductWeight().size(); i++) {
                                    // If no variant id matches the selection, the loop ends
                                    // without calling the listener.
                                    if (Integer.parseInt(productList.get(getAdapterPosition()).getProductWeight().get(i).getId()) == productList.get(getAdapterPosition()).getSelectedWeight()) {
                                        mIncreaseValueItemItemClickListener.onIncrease(v, productList.get(getAdapterPosition()).getProductWeight().get(i), productList.get(getAdapterPosition()), getAdapterPosition());
                                        break;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                // Only NumberFormatException from a non-numeric id is caught;
                                // other exceptions from the listener propagate.
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

                // Mirrors the increase case step for step but calls onDecrease.
                case R.id.row_product_list_item_imgDecreaseValue:
                    if (mIncreaseValueItemItemClickListener != null) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (productList.get(getAdapterPosition()).getSelectedWeight() == 0) {
                            try {
                                mIncreaseValueItemItemClickListener.onDecrease(v, productList.get(getAdapterPosition()).getProductWeight().get(0), productList.get(getAdapterPosition()), getAdapterPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                for (int i = 0; i < productList.get(getAdapterPosition()).getProductWeight().size(); i++) {
                                    if (Integer.parseInt(productList.get(getAdapterPosition()).getProductWeight().get(i).getId()) == productList.get(getAdapterPosition()).getSelectedWeight()) {
                                        mIncreaseValueItemItemClickListener.onDecrease(v, productList.get(getAdapterPosition()).getProductWeight().get(i), productList.get(getAdapterPosition()), getAdapterPosition());
                                        break;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

                // A tap anywhere on the row root hands the whole product to the row listener, with
                // no variant resolved.
                case R.id.act_select_product_item_rl_root:
                    if (mItemClickListener != null) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mItemClickListener.onItemClick(v, productList.get(getAdapterPosition()), getAdapterPosition());
                    }

                    break;


                // The unit area hands the product to the dialog listener, which lets the user
                // change the selected variant.
                case R.id.act_select_product_ll_product_unit_dialog:
                    if (mItemClickShowDialogListener != null) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mItemClickShowDialogListener.onItemClickShowDialog(v, productList.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;

                //add single item variant
                case R.id.rl_product_add:
                    // Only Add checks connectivity: without a connection the settings alert shows
                    // and no listener runs, while plus and minus skip this check.
                    if (!InternetConnection.checkConnection(mContext)) {
                        Utility.showSettingsAlert(mContext);
                        break;
                    }
                    if (mIncreaseValueItemItemClickListener != null) {
                        // -1 is the value of RecyclerView.NO_POSITION, so this check matches the
                        // other cases.
                        if (getAdapterPosition() == -1) {
                            return;
                        }
                        if (productList.get(getAdapterPosition()).getSelectedWeight() == 0) {
                            try {
                                // Add goes through onIncrease with the same variant choice, so the
                                // listener sees the first add exactly like a plus tap.
                                mIncreaseValueItemItemClickListener.onIncrease(v, productList.get(getAdapterPosition()).getProductWeight().get(0), productList.get(getAdapterPosition()), getAdapterPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                for (int i = 0; i < productList.get(getAdapterPosition()).getProductWeight().size(); i++) {
                                    if (Integer.parseInt(productList.get(getAdapterPosition()).getProductWeight().get(i).getId()) == productList.get(getAdapterPosition()).getSelectedWeight()) {

                                        mIncreaseValueItemItemClickListener.onIncrease(v, productList.get(getAdapterPosition()).getProductWeight().get(i), productList.get(getAdapterPosition()), getAdapterPosition());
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

    //set Listener
    public void setOnIncreaseValueItemItemClickListener(IncreaseValueItemItemClickListener mIncreaseValueItemItemClickListener) {
        // Replaces any listener given to the constructor; passing null turns off plus, minus and
        // Add taps.
        this.mIncreaseValueItemItemClickListener = mIncreaseValueItemItemClickListener;
    }

    public interface IncreaseValueItemItemClickListener {
        /**
         * productMediaObject is the resolved variant and ItemDepenentDetailsList the product that
         * holds it; position is the adapter position at tap time.
         */
        void onIncrease(View v, ProductWeight productMediaObject, ProductDetails ItemDepenentDetailsList, int position);

        void onDecrease(View v, ProductWeight productMediaObject, ProductDetails ItemDepenentDetailsList, int position);
    }

    // allows clicks events to be caught
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        // Passing null turns off row taps.
        this.mItemClickListener = mItemClickListener;
    }

    //for click item listner on dialog
    public void setOnItemClickShowDialogListener(final ShowWeightDialogListener mItemClickShowDialogListener) {
        // Passing null turns off unit-area taps.
        this.mItemClickShowDialogListener = mItemClickShowDialogListener;
    }

    public void setLoaded() {
        // Clears the flag that setLoading raised.
        isLoading = false;
    }

    public void setLoading() {
        isLoading = true;
    }

    public boolean isLoading() {
        return isLoading;
    }


}
