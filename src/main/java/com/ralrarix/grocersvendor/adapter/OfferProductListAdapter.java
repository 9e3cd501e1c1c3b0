/*
 * Binds a list of offer products into RecyclerView rows. Each row shows the product image, name, a
 * struck-through original price, the discounted price, unit, discount percentage, an out-of-stock
 * label and the cart quantity. The ViewHolder's onClick sends taps on the row, the increase,
 * decrease and add controls to two listener interfaces, passing the product at the holder's
 * current binding position. Binding and click handling both read the same productList, and
 * replacing it through setNotifyData or setProductDetails redraws every row. The loading flag is
 * only stored and returned; nothing in the adapter reads it.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.OfferProductList.OfferPoductData;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;

import java.util.List;

public class OfferProductListAdapter extends RecyclerView.Adapter<OfferProductListAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Set by setLoading and setLoaded and returned by isLoading; binding and clicks ignore it.
     */
    private boolean isLoading;

    /**
     * Set only through SetOnItemClickListener, so row taps do nothing until a caller registers it.
     */
    OnItemClickListener mItemClickListener;
    /**
     * Receives add, increase and decrease taps; given in the constructor and replaceable with
     * setOnIncreaseValueItemItemClickListener.
     */
    IncreaseDecreaseValueItemItemClickListener mIncreaseDecreaseValueItemItemClickListener;
    /**
     * The adapter keeps the caller's list reference itself, so positions in clicks and binds index
     * straight into it.
     */
    private List<OfferPoductData> productList ;

    /**
     * Overwritten from preferences on every bind rather than read once.
     */
    private String currency;

    public OfferProductListAdapter(Context context, List<OfferPoductData> dataSet, IncreaseDecreaseValueItemItemClickListener mIncreaseDecreaseValueItemItemClickListener) {
        mContext=context;
        this.productList = dataSet;
        this.mIncreaseDecreaseValueItemItemClickListener=mIncreaseDecreaseValueItemItemClickListener;
    }

    /**
     * Non-static so click handling can reach the adapter's list, listeners and context.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        private TextView txtProductName,txtProductActualPrice,txtProductDiscountedPrice;
        private TextView txtProductUnit,tvProductDiscount;
        private TextView txtProductQtyValue,txtAvailableQty;
        private TextView txtProductAdd;
        private TextView txtProductPackageName;
        private ImageView imgIncreaseValue,imgDecreaseValue;
        private LinearLayout rlLocationRow,llItemQty;
        private ImageView imgProductImage;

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
            imgIncreaseValue = itemView.findViewById(R.id.row_product_list_item_imgIncreaseValue);
            imgDecreaseValue = itemView.findViewById(R.id.row_product_list_item_imgDecreaseValue);
            rlLocationRow = itemView.findViewById(R.id.act_select_product_item_rl_root);
            imgProductImage = itemView.findViewById(R.id.row_product_item_img_product_image);
            llItemQty=itemView.findViewById(R.id.llSetItemQty);

            // Added once at creation by OR-ing the strike-through flag onto the existing paint
            // flags, so the original price is always drawn crossed out while keeping its other
            // flags.
            txtProductActualPrice.setPaintFlags(txtProductActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            rlLocationRow.setOnClickListener(this);
            imgIncreaseValue.setOnClickListener(this);
            imgDecreaseValue.setOnClickListener(this);
            txtProductAdd.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id, since one listener instance serves all four
            // clickable views.
            switch (v.getId()) {
                case R.id.act_select_product_item_rl_root:
                    if (mItemClickListener != null) {
                        // getBindingAdapterPosition returns -1 when the holder is no longer bound,
                        // the same value as View.NO_ID, so this return avoids productList.get(-1)
                        // throwing.
                        if (getBindingAdapterPosition() == android.view.View.NO_ID) {
                            return;
                        }
                        mItemClickListener.onItemClick(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }
                    break;

                case R.id.row_product_list_item_imgDecreaseValue:
                    if (mIncreaseDecreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == android.view.View.NO_ID) {
                            return;
                        }
                        // Exceptions thrown by the listener are printed and swallowed so a failing
                        // handler does not crash the tap.
                        try {
                            mIncreaseDecreaseValueItemItemClickListener.onDecrease(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.row_product_list_item_imgIncreaseValue:
                    if (mIncreaseDecreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == android.view.View.NO_ID) {
                            return;
                        }
                        try {
                            mIncreaseDecreaseValueItemItemClickListener.onIncrease(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                // The add button checks connectivity first; when offline it only shows the
                // settings alert and no listener is called. When online it calls onIncrease
                // exactly like the plus button, so a handler can tell them apart only by the
                // view's id.
                case R.id.rl_product_add:
                    if (!InternetConnection.checkConnection(mContext)) {
                        Utility.showSettingsAlert(mContext);
                    } else {
                        if (mIncreaseDecreaseValueItemItemClickListener != null) {
                            if (getBindingAdapterPosition() == android.view.View.NO_ID) {
                                return;
                            }
                            try {
                                mIncreaseDecreaseValueItemItemClickListener.onIncrease(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.row_offer_product_list_item_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OfferPoductData data = productList.get(position);

        // Falls back to "0" when no currency is stored; with currency "$" and price "40" the price
        // text becomes "$ 40".
        currency = Preferences.readString(mContext, "CURRENCY", "0");


        // The placeholder drawable shows while the image loads.
        Glide.with(mContext)
                .load(data.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new))
                .into(holder.imgProductImage);

        holder.txtProductName.setText(productList.get(position).getName());
        holder.txtProductActualPrice.setText(currency +" "+ data.getPrice());
        holder.txtProductDiscountedPrice.setText(currency +" "+ data.getDiscountPrice());
        holder.txtProductUnit.setText(data.getWeightNo() +" "+ data.getWeightName());
        holder.txtProductQtyValue.setText(String.valueOf(data.getQuantity()));

        // The discount badge and the crossed-out original price appear only when the percentage is
        // non-empty and not "0"; "15" shows "15 % " beside both prices, while "0" hides both so
        // only the discounted price remains.
        if (!(data.getDiscountPer().equals("")) && !data.getDiscountPer().isEmpty() && !data.getDiscountPer().equals("0")){
            holder.tvProductDiscount.setVisibility(View.VISIBLE);
            holder.tvProductDiscount.setText(data.getDiscountPer() + " % ");
            holder.txtProductActualPrice.setVisibility(View.VISIBLE);
        }else{
            holder.tvProductDiscount.setVisibility(View.GONE);
            holder.txtProductActualPrice.setVisibility(View.GONE);
        }

        // The out-of-stock label appears only when the available quantity text is exactly "0".
        if (data.getAvailable_quantity().equals("0")){
            holder.txtAvailableQty.setVisibility(View.VISIBLE);
        }else {
            holder.txtAvailableQty.setVisibility(View.GONE);
        }
        // Quantity must be integer text or parseInt throws; "2" shows the quantity stepper and
        // hides Add, while "0" shows Add and hides the stepper.
        if (Integer.parseInt(data.getQuantity()) != 0) {
            holder.llItemQty.setVisibility(View.VISIBLE);
            holder.txtProductAdd.setVisibility(View.GONE);
        }else {
            holder.llItemQty.setVisibility(View.GONE);
            holder.txtProductAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps in a new list and redraws all rows, with no item-level change animation.
     */
    public void setNotifyData(List<OfferPoductData> mproductList) {
        this.productList = mproductList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Row count follows whichever list was last assigned.
        return productList.size();
    }


    /**
     * Does the same as setNotifyData: replaces the list and redraws all rows.
     */
    public void setProductDetails(List<OfferPoductData> mValuesList) {
        this.productList = mValuesList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the listener given to the constructor; passing null disables add, increase and
     * decrease taps.
     */
    public void setOnIncreaseValueItemItemClickListener(IncreaseDecreaseValueItemItemClickListener mIncreaseDecreaseValueItemItemClickListener) {
        this.mIncreaseDecreaseValueItemItemClickListener = mIncreaseDecreaseValueItemItemClickListener;
    }

    /**
     * Both methods receive the tapped view, the product at the holder's position and that
     * position; onIncrease also receives Add taps.
     */
    public interface IncreaseDecreaseValueItemItemClickListener {
        void onIncrease(View v, OfferPoductData mDataObject, int position);
        void onDecrease(View v, OfferPoductData mDataObject, int position);
    }

    /**
     * Registers the row-tap listener; a later call replaces the earlier one.
     */
    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Called only for taps on the row's root layout, never for the quantity controls.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, OfferPoductData mDataObject, int position);
    }

    /**
     * Clears the loading flag.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Sets the loading flag.
     */
    public void setLoading() {
        isLoading = true;
    }

    /**
     * Reports the last value set by setLoading or setLoaded, false before either is called.
     */
    public boolean isLoading() {
        return isLoading;
    }
}
