/*
 * Lists a product's weight variants as selectable rows, labelling each with its unit and package
 * name. The row whose index equals lastPosition is highlighted. A registered OnItemClickListener
 * receives the tapped variant and its position 200 ms after the tap. A caller can then pass that
 * position to setLastPostion, which redraws the whole list with the new highlight. Until
 * setLastPostion is called, row 0 is shown as selected.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.productlist_new.ProductWeight;

import java.util.List;

public class VarientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ProductWeight> productWeightList;
    private VarientAdapter.OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Overwritten on every bind, so it holds the position of whichever row was bound most recently
     * rather than of a particular row; the adapter-level onClick reports this value.
     */
    private int pos;
    private int lastPosition = 0;

    public interface OnItemClickListener {
        void onItemClick(View view, ProductWeight obj, int position);
    }

    public VarientAdapter(List<ProductWeight> ProductWeightList, Context mContext) {
        this.productWeightList = ProductWeightList;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(final VarientAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each holder starts with the adapter as its click listener. bindData later replaces it
        // with a listener that carries the bound item and its position.
        holder = new VarientAdapter.ViewHolderData(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_variant, parent, false));
        holder.itemView.setOnClickListener((View.OnClickListener) this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VarientAdapter.ViewHolderData) holder).bindData(productWeightList.get(position),position);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        return productWeightList.size();
    }

    @Override
    public void onClick(final View v) {

        if (onItemClickListener != null) {
            // The no-argument Handler posts to the looper of the calling thread, here the UI
            // thread, so the callback runs there after 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (ProductWeight) v.getTag(), pos);
                }
            }, 200);
        }
    }


    protected class ViewHolderData extends RecyclerView.ViewHolder {

        private final LinearLayout llMain;
        private final TextView tvVariantName;


        public ViewHolderData(View itemView) {
            super(itemView);
            llMain = (LinearLayout) itemView.findViewById(R.id.variant_llMain);
            tvVariantName = (TextView) itemView.findViewById(R.id.tvVariant);

        }

        public void bindData(final ProductWeight item, final int postion) {
            pos = postion;
            tvVariantName.setText(item.getUnit() + " " + item.getPackageName());
            // Only the last setBackgroundColor call takes effect, so the selected row shows the
            // primary color with the icon text color. Other rows get the rounded drawable and
            // black text.
            if (lastPosition == pos) {
                llMain.setBackgroundColor(mContext.getResources().getColor(R.color.clr_ll_select));
                llMain.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvVariantName.setTextColor(mContext.getResources().getColor(R.color.app_text_icon_color));

            } else {
                llMain.setBackgroundResource(R.drawable.brand_round);
                tvVariantName.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onItemClickListener != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener.onItemClick(v, item, postion);
                            }
                        }, 200);
                    }
                }
            });
        }

    }

    /**
     * Changes which row is highlighted. notifyDataSetChanged rebinds every row because both the
     * old and the new selected row need redrawing.
     */
    public void setLastPostion(int postion) {
        lastPosition = postion;
        notifyDataSetChanged();
    }
}
