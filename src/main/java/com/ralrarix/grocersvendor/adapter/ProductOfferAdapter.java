/*
 * Shows promotion offers as RecyclerView rows with an image, a title and a discount text. Taps are
 * reported to an OnItemClickListener 200 ms later through a Handler post. The row count comes from
 * the productSize given to the constructor rather than from the list, so it must not exceed the
 * list size or binding throws. Each bound row gets its own click listener carrying its offer and
 * position, which replaces the adapter-level listener set when the row view was created.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.home.Promotion.Offer;

import java.util.List;

public class ProductOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
{
    private List<Offer> productOfferList;
    private Context mContext;
    private int productSize;
    private OnItemClickListener onItemClickListener;
    /**
     * productSize sets how many rows show; rows past the list's end would make get(position)
     * throw.
     */
    public ProductOfferAdapter(List<Offer> productOfferList, Context mContext , int productSize) {
        this.productSize = productSize;
        this.productOfferList = productOfferList;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offerzone, parent, false);
        // A view keeps only one click listener, so this one is replaced by the one set in bindData
        // once the row is bound.
        v.setOnClickListener(this);
        return new ViewHolderData(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderData itemView = (ViewHolderData) holder;
        itemView.bindData(productOfferList.get(position), position);

    }



    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses ViewHolderData and the cast in
        // onBindViewHolder always holds.
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        // Uses the count passed in, not productOfferList.size(); e.g. productSize 4 with a list of
        // 6 shows only the first 4 offers.
        return productSize;
    }


    @Override
    public void onClick(final View v) {
        if(onItemClickListener != null)
        {
            // new Handler() uses the calling thread's Looper, the main thread for clicks, so the
            // callback runs there after 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener
                            .onOfferItemClick(v, (Offer) v.getTag(), 0);
                }
            }, 200);

        }
    }


    protected class ViewHolderData extends RecyclerView.ViewHolder {

        private ImageView ivImage;
        private TextView tvName;
        private TextView tvDiscount;

        public ViewHolderData(View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.ivProductOffer);
            tvName = itemView.findViewById(R.id.tvOfferName);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
        }

        /**
         * Fills the row and installs a per-row click listener that captures this offer and
         * position.
         */
        public void bindData(final Offer item, final int postion) {
            // Load the offer image
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_placeholder_new))
                    .into(ivImage);

            tvName.setText(item.getOfferTitle());
            // Offer percent is shown as given, with no symbol added.
            tvDiscount.setText(item.getOfferPercent());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if(onItemClickListener != null) {
                        // The listener is checked at tap time, and the callback then fires 200 ms
                        // later with the offer and position captured at bind.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener
                                        .onOfferItemClick(v, item, postion);
                            }
                        }, 200);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * obj is the tapped row's offer and position its index at bind time.
         */
        public void onOfferItemClick(View view, Offer obj, int position);
    }

}
