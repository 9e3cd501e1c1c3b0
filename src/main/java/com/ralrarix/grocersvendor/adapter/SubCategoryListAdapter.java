/*
 * Shows subcategory names as selectable rows in a RecyclerView and passes taps to a listener after
 * a 200 ms delay. The row at lastPostion is drawn with the primary color as background and the
 * others use the rounded brand background. setLastPostion moves that highlight and redraws all
 * rows. lastPostion and postion are static, so every instance of this adapter shares them.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.BrandList.SubcategoryList;

import java.util.List;

public class SubCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * Because these are static, constructing any instance resets the highlight for all instances,
     * and postion holds the last position bound by any instance.
     */
    private static int lastPostion,postion;
    private List<SubcategoryList> brandListdataList;
    private Context mContext;


    private SubCategoryListAdapter.OnItemClickListener onItemClickListener = null;


    public SubCategoryListAdapter(int lastPostion, List<SubcategoryList> brandListdataList, Context mContext) {
        this.lastPostion=lastPostion;
        this.brandListdataList = brandListdataList;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brandlist, parent, false);
        SubCategoryListAdapter.ViewHolderData holder = new SubCategoryListAdapter.ViewHolderData(v);
        // bindData later sets its own listener on this same view, which replaces this one, so row
        // taps reach the listener through bindData's handler.
        v.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((SubCategoryListAdapter.ViewHolderData) holder).bindData(brandListdataList.get(position), position);

    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return brandListdataList.size();
    }

    /**
     * Reports the view's tag as the model together with the shared postion; it runs only for a
     * view whose click listener is still this adapter.
     */
    @Override
    public void onClick(final View v) {
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    onItemClickListener.onSubcategoryItemClick(v, (SubcategoryList) v.getTag(), postion);
                }
            }, 200);

        }
    }

    public void setLastPostion(int lastPostion) {
        this.lastPostion = lastPostion;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onSubcategoryItemClick(View view, SubcategoryList dataModel, int pos);
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private TextView tvBrandName;
        private LinearLayout linearLayout;

        public ViewHolderData(View itemView) {
            super(itemView);
            tvBrandName = itemView.findViewById(R.id.row_tvBrand);
            linearLayout = itemView.findViewById(R.id.row_brandlist_llMain);

        }

        /**
         * Records this row in the shared postion, then styles it against lastPostion; a tap sends
         * this row's own model and position, and the highlight moves only through setLastPostion.
         */
        public void bindData(final SubcategoryList dataModel, final int pos) {
            postion=pos;
            if (lastPostion == pos) {
                linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvBrandName.setTextColor(mContext.getResources().getColor(R.color.app_text_icon_color));
            } else {
                linearLayout.setBackgroundResource(R.drawable.brand_round);
                tvBrandName.setTextColor(mContext.getResources().getColor(R.color.black));

            }
            // Joining with an empty string makes a null name show as the text "null" instead of
            // throwing.
            tvBrandName.setText(""+dataModel.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onItemClickListener != null) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                onItemClickListener.onSubcategoryItemClick(v, dataModel, pos);
                            }
                        }, 200);
                    }
                }
            });


        }
    }


}
