/*
 * Binds wishlist products to RecyclerView rows that show image, name, prices, unit, cart quantity,
 * stock and favourite state, and routes row taps to two listener interfaces. onBindViewHolder
 * chooses which controls are visible from each item's discount, available quantity and cart
 * quantity, and from the branch id given at construction. The ViewHolder's click handler maps each
 * tapped view to onIncrease, onDecrease, onFavUnfav or onItemClick, passing the item at its
 * current binding position. One last-click timestamp on the adapter is shared by all rows.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.wishlist.WishlistData;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;

import java.util.List;

public class WishlistProductAdapter extends RecyclerView.Adapter<WishlistProductAdapter.ViewHolder> {

    private Context mContext;
    private List<WishlistData> productList;
    private boolean isLoading;
    private String currency;


    private static int MAX_CLICK_INTERVAL = 1000;
    IncreaseDecreaseValueItemItemClickListener mIncreaseDecreaseValueItemItemClickListener;
    OnItemClickListener mItemClickListener;
    /**
     * Time of the last accepted tap on any row; because it lives on the adapter, a tap on one row
     * blocks taps on every other row for MAX_CLICK_INTERVAL.
     */
    private long mLastClickTime = 0;
    private String selectedBranchId, isFavourite;


    /**
     * A null or empty selectedBranchId hides both the add button and the quantity stepper on every
     * row. The row-tap listener is not taken here; it must be set through SetOnItemClickListener.
     */
    public WishlistProductAdapter(Context mContext, List<WishlistData> mDetails, IncreaseDecreaseValueItemItemClickListener increaseDecreaseValueItemItemClickListener, String selectedBranchId) {

        this.mContext = mContext;
        this.productList = mDetails;
        this.mIncreaseDecreaseValueItemItemClickListener = increaseDecreaseValueItemItemClickListener;
        this.selectedBranchId = selectedBranchId;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View contactView = LayoutInflater.from(mContext).inflate(R.layout.raw_wishlist_product_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull WishlistProductAdapter.ViewHolder holder, final int position) {

        WishlistData detail = productList.get(position);

        // The currency prefix is reread from preferences on every bind, falling back to "0" when
        // none is stored, so a change shows as rows are rebound.
        currency = Preferences.readString(mContext, "CURRENCY", "0");
        Glide.with(mContext)
                .load(detail.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_new))
                .into(holder.imgProductImage);
        holder.txtProductName.setText(productList.get(position).getName());

        holder.txtProductActualPrice.setText(currency + " " + detail.getPrice());
        holder.txtProductDiscountedPrice.setText(currency + " " + detail.getDiscountPrice());
        holder.txtProductUnit.setText(detail.getWeightNo() + " " + detail.getWeightName());
        holder.txtProductQtyValue.setText(String.valueOf(detail.getMyCartQuantity()));

        // An empty or "0" discount percentage hides the discount badge and the struck-through
        // original price, leaving only the discounted price; a value of "15" instead shows a badge
        // reading "15 % " beside the original price.
        if (detail.getDiscountPer().equals("") || detail.getDiscountPer().isEmpty() || detail.getDiscountPer().equals("0")) {
            holder.tvProductDiscount.setVisibility(View.GONE);
            holder.txtProductActualPrice.setVisibility(View.GONE);
        } else {
            holder.tvProductDiscount.setVisibility(View.VISIBLE);
            holder.tvProductDiscount.setText(String.valueOf(detail.getDiscountPer() + " % "));
            holder.txtProductActualPrice.setVisibility(View.VISIBLE);
        }


        // The out-of-stock label depends on an exact string match with "0"; any other text hides
        // it.
        if (detail.getAvailableQuantity().equals("0")) {
            holder.txtAvailableQty.setVisibility(View.VISIBLE);
        } else {
            holder.txtAvailableQty.setVisibility(View.GONE);
        }

        // A nonzero cart quantity shows the stepper in place of the add button, so a row with 2 in
        // the cart shows the stepper reading 2 and no add button.
        if (Integer.parseInt(detail.getMyCartQuantity()) != 0) {
            holder.llItemQty.setVisibility(View.VISIBLE);
            holder.txtProductAdd.setVisibility(View.GONE);

        } else {
            holder.llItemQty.setVisibility(View.GONE);
            holder.txtProductAdd.setVisibility(View.VISIBLE);
        }

        // This check comes after the cart-quantity branch so it overrides it: without a selected
        // branch neither control is shown, whatever the quantity.
        if (selectedBranchId == null || selectedBranchId.equalsIgnoreCase("")) {
            holder.llItemQty.setVisibility(View.GONE);
            holder.txtProductAdd.setVisibility(View.GONE);

        }

        // A null favourite flag leaves whatever icon the view already had; "0" shows the
        // unfavourite icon and any other value shows the favourite icon.
        if (productList.get(position).getIsFavourite() != null) {
            if (productList.get(position).getIsFavourite().equalsIgnoreCase("0")) {
                holder.imageWishlistFavUnfav.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unfav));
            } else {
                holder.imageWishlistFavUnfav.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_fav));
            }
        }

    }

    /**
     * Replaces the list reference and redraws every row, exactly as setProductDetails does.
     */
    public void setNotifyData(List<WishlistData> mproductList) {
        productList = mproductList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public void setProductDetails(List<WishlistData> mValuesList){
        this.productList = mValuesList;
        notifyDataSetChanged();
    }

    public void setOnIncreaseValueItemItemClickListener(IncreaseDecreaseValueItemItemClickListener listener) {
        this.mIncreaseDecreaseValueItemItemClickListener = listener;
    }
    public void SetOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The loading flag is only stored here and returned by isLoading; binding and click handling
     * never consult it.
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

    /**
     * Callbacks for the quantity stepper and the favourite icon; state receives the row's binding
     * adapter position, and the add button also calls onIncrease.
     */
    public interface IncreaseDecreaseValueItemItemClickListener {

        void onIncrease(View view, WishlistData item, int state);

        void onDecrease(View view, WishlistData item, int state);

        void onFavUnfav(View view, WishlistData item, int state);
    }

    /**
     * Called when the row's root layout is tapped, with the item and its binding adapter position
     * as state.
     */
    public interface OnItemClickListener {

        void onItemClick(View rootView, WishlistData item, int state);

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtProductName, txtProductQtyValue, txtProductDiscountedPrice, tvProductDiscount, txtProductActualPrice, txtProductUnit, txtAvailableQty, txtProductAdd, txtProductPackageName;
        private ImageView imgProductImage, imgIncreaseValue, imgDecreaseValue, imageWishlistFavUnfav;
        private LinearLayout rlLocationRow, llItemQty;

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
            imageWishlistFavUnfav = itemView.findViewById(R.id.imageWishlistFavUnfav);
            rlLocationRow = itemView.findViewById(R.id.act_select_product_item_rl_root);
            imgProductImage = itemView.findViewById(R.id.row_product_item_img_product_image);
            llItemQty = itemView.findViewById(R.id.llSetItemQty);
            // Strikes through the original price once per holder, so it reads as the pre-discount
            // amount on every later rebind.
            txtProductActualPrice.setPaintFlags(txtProductActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rlLocationRow.setOnClickListener(this);
            imgIncreaseValue.setOnClickListener(this);
            imgDecreaseValue.setOnClickListener(this);
            imageWishlistFavUnfav.setOnClickListener(this);
            txtProductAdd.setOnClickListener(this);

        }


        /**
         * Rejects taps that come within MAX_CLICK_INTERVAL of the last accepted one, then
         * dispatches by view id. Each branch checks for NO_POSITION before indexing the list,
         * because a row that is being removed or not yet laid out has no binding position.
         * Exceptions from the stepper, favourite and add callbacks are caught and printed.
         */
        @Override
        public void onClick(View v) {

            // mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) {
                return;
            }
            // The timestamp is updated before dispatch, so even a tap that ends up doing nothing,
            // through having no listener or no position, still starts a new debounce window.
            mLastClickTime = SystemClock.elapsedRealtime();
            switch (v.getId()) {
                case R.id.row_product_list_item_imgIncreaseValue:
                    if (mIncreaseDecreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                        try {
                            mIncreaseDecreaseValueItemItemClickListener.onIncrease(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case R.id.row_product_list_item_imgDecreaseValue:
                    if (mIncreaseDecreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                        try {
                            mIncreaseDecreaseValueItemItemClickListener.onDecrease(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case R.id.imageWishlistFavUnfav:
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The icon flips at once from the stored flag, before the listener runs: "0"
                    // switches to the favourite icon, and any other value, null included, switches
                    // to the unfavourite icon. The item's flag itself is not changed here.
                    if ("0".equalsIgnoreCase(productList.get(getBindingAdapterPosition()).getIsFavourite())) {
                        imageWishlistFavUnfav.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_fav));

                    } else {
                        imageWishlistFavUnfav.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unfav));

                    }
                    if (mIncreaseDecreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Beyond NO_POSITION, the position must also lie within the current list,
                        // guarding against a list swapped for a shorter one before this holder
                        // rebinds.
                        if (!(getBindingAdapterPosition() >= 0)) return;
                        if (!(getBindingAdapterPosition() < productList.size())) return;
                        try {
                            mIncreaseDecreaseValueItemItemClickListener.onFavUnfav(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.rl_product_add:
                    // Without a network connection, tapping add shows the settings alert instead
                    // of reaching the listener.
                    if (!InternetConnection.checkConnection(mContext)) {
                        Utility.showSettingsAlert(mContext);
                    } else if (mIncreaseDecreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                        try {
                            mIncreaseDecreaseValueItemItemClickListener.onIncrease(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Row taps go to the separate item listener, and unlike the other branches this
                // call is not wrapped in a try, so an exception from onItemClick propagates out of
                // onClick.
                case R.id.act_select_product_item_rl_root:

                    if (mItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                        mItemClickListener.onItemClick(v, productList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }
                    break;

            }
        }
    }
}
