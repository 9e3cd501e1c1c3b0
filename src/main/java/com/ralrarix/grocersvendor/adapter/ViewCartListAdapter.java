/*
 * Renders cart entries as rows with an image, a name, unit and package, original and discounted
 * prices, quantity controls and a favourite icon. Row actions are passed on rather than handled
 * here: increase, decrease and favourite go to an IncreaseViewCartValueItemClickListener and
 * delete goes to a DeleteItemClickListner. Taps on the card or row body go to an
 * OnItemClickListener, and other taps on the row go to the owning CartListFargment through
 * setOnItemClick. Each callback receives the ViewCart at the holder's binding position, read from
 * cartList at click time. The list can be swapped with setViewCartList, which does not redraw, or
 * with notifiyData, which does.
 */
package com.ralrarix.grocersvendor.adapter;

import android.app.ProgressDialog;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.fragment.CartListFargment;
import com.ralrarix.grocersvendor.models.viewcart.ViewCart;
import com.ralrarix.grocersvendor.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ViewCartListAdapter extends RecyclerView.Adapter<ViewCartListAdapter.ViewHolder> {
    private List<ViewCart> cartList;
    private Context mContext;
    private CartListFargment viewCartFargment;
    /**
     * Created with its message in the constructor. onBindViewHolder dismisses it whenever it is
     * showing, so it closes as soon as any row binds.
     */
    private ProgressDialog pDialog;
    private IncreaseViewCartValueItemClickListener mIncreaseValueItemItemClickListener;
    private DeleteItemClickListner deleteItemClickListner;
    private OnItemClickListener mItemClickListener;
    /**
     * Re-read from Preferences on every bind, so a change to the stored currency shows the next
     * time rows are bound. It defaults to an empty string, which leaves a leading space before
     * each price.
     */
    private String currency;

    /**
     * The item-click listener is not a constructor argument; until SetOnItemClickListener is
     * called, taps on the card and row body do nothing.
     */
    public ViewCartListAdapter(CartListFargment viewCartFargment, Context context, List<ViewCart> dataSet, IncreaseViewCartValueItemClickListener
            mIncreaseValueItemItemClickListener, DeleteItemClickListner deleteItemClickListner) {
        mContext = context;
        cartList = dataSet;
        this.viewCartFargment = viewCartFargment;
        this.mIncreaseValueItemItemClickListener = mIncreaseValueItemItemClickListener;
        this.deleteItemClickListner = deleteItemClickListner;
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(mContext.getString(R.string.string_getting_json_title));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_view_cart_list_item_new, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        currency = Preferences.readString(mContext, "CURRENCY", "");
        holder.txtProductName.setText((cartList.get(position).getProductName()));

        // The struck-through view holds the actual price and txtProductUnit holds the discount
        // price. The strike-through flag is set once, in the ViewHolder constructor.
        holder.txtProductDiscountedPrice.setText(currency + " " + cartList.get(position).getProductActualPrice());

        // A unit of "1 kg" with package "Bag" displays "1 kg - Bag"; a null or empty package shows
        // the unit alone.
        if (cartList.get(position).getPackage_name() != null && !cartList.get(position).getPackage_name().isEmpty()) {
            holder.txtQunt.setText(cartList.get(position).getProductUnit() + " - " + cartList
                    .get(position)
                    .getPackage_name());
        } else {
            holder.txtQunt.setText(cartList.get(position).getProductUnit());
        }
        holder.txtProductUnit.setText(currency + " " + cartList.get(position).getProductDiscountPrice());
        // The favourite icon is shown only to logged-in users. An is_favourite value of "0" picks
        // the empty icon and any other value picks the filled one.
        if (Preferences.readBoolean(mContext, "IS_LOGIN", false)) {
            holder.imgFavUnfav.setVisibility(View.VISIBLE);
            if (cartList.get(position).getIs_favourite().equalsIgnoreCase("0")) {
                holder.imgFavUnfav.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unfav));

            } else {
                holder.imgFavUnfav.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_fav));
            }
        } else {
            holder.imgFavUnfav.setVisibility(View.GONE);
        }

        Glide.with(holder.itemView.getContext()).
                load(cartList.get(position).getProductImage()).
                apply(new RequestOptions().
                        placeholder(R.drawable.ic_placeholder_new)).into(holder.imgProductImage);
        // With currency "$", an actual price of "100", a discount price of "80" and a discount_per
        // of "20" give a struck "$ 100", "$ 80" and "20 % ". When discount_per is "0" or empty,
        // the struck price and the percent label are hidden and only "$ 80" remains.
        if (!cartList.get(position).getDiscount_per().equals("0") && !cartList.get(position)
                .getDiscount_per().equals("") && !cartList.get(position)
                .getDiscount_per().isEmpty()) {
            holder.txtDiscount.setVisibility(View.VISIBLE);
            holder.txtProductDiscountedPrice.setVisibility(View.VISIBLE);
            holder.txtDiscount.setText(cartList.get(position).getDiscount_per() + " % ");
        } else {
            holder.txtDiscount.setVisibility(View.GONE);
            holder.txtProductDiscountedPrice.setVisibility(View.GONE);
        }

        holder.txtProductQtyValue.setText(String.valueOf(cartList.get(position).getQuantity()));

        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }

        // Quantity and avail_quantity must be integer strings, since parseInt throws
        // NumberFormatException otherwise. This block only makes controls visible; the
        // avail_quantity check below has the last word on llQty and the out-of-stock label.
        if (Integer.parseInt(cartList.get(position).getQuantity()) != 0) {
            holder.llQty.setVisibility(View.VISIBLE);
            holder.txtOutOfStock.setVisibility(View.GONE);
            holder.imgDecreaseValue.setVisibility(View.VISIBLE);
            holder.txtProductQtyValue.setVisibility(View.VISIBLE);
        }

        // An avail_quantity of "0" shows the out-of-stock label and hides the quantity controls,
        // even when quantity is "3". Any other value shows the controls.
        if(Integer.parseInt(cartList.get(position).getAvail_quantity()) == 0){
            holder.txtOutOfStock.setVisibility(View.VISIBLE);
            holder.llQty.setVisibility(View.GONE);
        } else{
            holder.llQty.setVisibility(View.VISIBLE);
            holder.txtOutOfStock.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Removes by object, so List.remove drops the first element equal to the one at position. The
     * whole list is then rebound, which also refreshes the positions of later rows.
     */
    public void remove(int position) {
        cartList.remove(cartList.get(position));
        notifyDataSetChanged();
    }

    /**
     * Inserts into the shared list and animates only the new row. The position must lie between 0
     * and the current size, or add throws IndexOutOfBoundsException.
     */
    public void add(ViewCart text, int position) {
        cartList.add(position, text);
        notifyItemInserted(position);
    }

    /**
     * Returns the adapter's own list reference, so changes made through it alter what the rows
     * show once the adapter is notified.
     */
    public List<ViewCart> getsetViewCartList() {
        return cartList;
    }

    /**
     * Swaps the list without notifying, so the caller must call a notify method afterwards or the
     * rows keep showing the old data.
     */
    public void setViewCartList(List<ViewCart> mValuesList) {
        cartList = mValuesList;
    }

    public void setOnIncreaseValueItemClickListener(IncreaseViewCartValueItemClickListener mIncreaseValueItemItemClickListener) {
        this.mIncreaseValueItemItemClickListener = mIncreaseValueItemItemClickListener;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface DeleteItemClickListner {
        void onDeleteItem(View view, ViewCart obj, int postion);
    }

    /**
     * One listener serves both the quantity changes and the favourite toggle. Each callback gets
     * the tapped view, the cart entry and its binding position.
     */
    public interface IncreaseViewCartValueItemClickListener {
        void onIncrease(View view, ViewCart obj, int postion);

        void onFavUnfav(View view, ViewCart obj, int postion);

        void onDecrease(View view, ViewCart obj, int postion);
    }

    public interface OnItemClickListener {
        void onMainItemClick(View view, ViewCart obj, int postion);
    }

    /**
     * Replaces the list and redraws every row; this is the notifying counterpart of
     * setViewCartList.
     */
    public void notifiyData(ArrayList<ViewCart> mproductList) {
        cartList = mproductList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtProductName;
        private TextView txtOutOfStock;
        public TextView txtProductDiscountedPrice;
        public TextView txtProductUnit;
        private TextView txtDiscount;
        public TextView txtQunt;
        private TextView txtProductQtyValue;
        private RelativeLayout llmain;
        private LinearLayout llQty;
        private LinearLayout llMainView;
        private ImageView imgIncreaseValue;
        private ImageView imgDecreaseValue;
        private ImageView imgFavUnfav;
        private RelativeLayout rlLocationRow;
        private RelativeLayout rlUnitDialog;
        private RelativeLayout rlDelete;
        private CardView cardView;
        private ImageView imgProductImage;


        public ViewHolder(View itemView) {
            super(itemView);
            // Keeps holders out of RecyclerView's recycle pool, so a holder is not reused to show
            // another row after it scrolls off.
            setIsRecyclable(false);
            txtProductName = (TextView) itemView.findViewById(R.id.row_cart_new_ivImage);
            txtOutOfStock =(TextView) itemView.findViewById(R.id.row_cart_new_tvOutOfStock);
            txtProductDiscountedPrice = (TextView) itemView.findViewById(R.id.row_cart_new_tvdiscountPrice);
            txtProductUnit = (TextView) itemView.findViewById(R.id.row_cart_new_tvprice);
            txtDiscount = (TextView) itemView.findViewById(R.id.row_cart_new_tv_discount);
            txtQunt = (TextView) itemView.findViewById(R.id.row_cart_new_tvQuntityMain);
            txtProductQtyValue = (TextView) itemView.findViewById(R.id.row_cart_new_tvQuntity);
            llmain = (RelativeLayout) itemView.findViewById(R.id.act_select_location_list_layout);
            llQty = (LinearLayout) itemView.findViewById(R.id.llQty);
            llMainView = (LinearLayout) itemView.findViewById(R.id.llMainView);
            imgIncreaseValue = (ImageView) itemView.findViewById(R.id.row_cart_new_ivIncrese);
            imgDecreaseValue = (ImageView) itemView.findViewById(R.id.row_cart_new_ivDescrese);
            imgFavUnfav = (ImageView) itemView.findViewById(R.id.imgFavUnfav);
            rlLocationRow = (RelativeLayout) itemView.findViewById(R.id.row_cart_new_rlMain);
            rlDelete  = (RelativeLayout) itemView.findViewById(R.id.rlDelete);
            cardView = (CardView) itemView.findViewById(R.id.cardViewNew);
            imgProductImage  = itemView.findViewById(R.id.row_cart_new_tvProductImage);
            // ORs the strike-through flag into the existing paint flags, so any other flags
            // already on the price text are kept.
            txtProductDiscountedPrice.setPaintFlags(txtProductDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rlLocationRow.setOnClickListener(this);
            imgIncreaseValue.setOnClickListener(this);
            imgDecreaseValue.setOnClickListener(this);
            imgFavUnfav.setOnClickListener(this);
            llmain.setOnClickListener(this);
            rlDelete.setOnClickListener(this);
            llMainView.setOnClickListener(this);
            cardView.setOnClickListener(this);
            cardView.setOnClickListener(this);

            // Reached only by taps that no child listener takes. The position is checked first
            // because getBindingAdapterPosition returns NO_POSITION after the item is removed or
            // the data set changes before the next layout, and the list may have shrunk since
            // binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION || getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= cartList.size()) {
                        return;
                    }
                    viewCartFargment.setOnItemClick(cartList.get(ViewHolder.this.getBindingAdapterPosition()));
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Child views that use this listener take their own clicks, which then do not reach
            // the itemView listener. The card and the row body open the product as the row does.
            switch (view.getId()) {
                case R.id.row_cart_new_ivIncrese:
                    if (mIncreaseValueItemItemClickListener != null) {
                        // Same guard as the row listener: a position of -1 or an index past the
                        // end of cartList returns without a callback.
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION || getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= cartList.size()) {
                            return;
                        }
                        mIncreaseValueItemItemClickListener.onIncrease(view, cartList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }
                    break;
                case R.id.rlDelete:

                    if (deleteItemClickListner != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        deleteItemClickListner.onDeleteItem(view, cartList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }
                    break;
                case R.id.imgFavUnfav:
                    if (mIncreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION || getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= cartList.size()) {
                            return;
                        }
                        mIncreaseValueItemItemClickListener.onFavUnfav(view, cartList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }
                    break;

                case R.id.row_cart_new_ivDescrese:
                    if (mIncreaseValueItemItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION || getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= cartList.size()) {
                            return;
                        }
                        mIncreaseValueItemItemClickListener.onDecrease(view, cartList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }

                    break;

                // All four body views open the entry through mItemClickListener, whereas a plain
                // itemView tap goes to the fragment instead.
                case R.id.cardViewNew:
                case R.id.act_select_location_list_layout:
                case R.id.llMainView:
                case R.id.row_cart_new_rlMain:
                    if (mItemClickListener != null) {
                        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION || getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= cartList.size()) {
                            return;
                        }
                        mItemClickListener.onMainItemClick(view, cartList.get(getBindingAdapterPosition()), getBindingAdapterPosition());
                    }

                    break;
            }
        }
    }
}
