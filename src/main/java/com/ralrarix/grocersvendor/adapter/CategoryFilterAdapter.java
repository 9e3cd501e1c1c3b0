/*
 * Lists filter categories as rows and highlights one of them. The row whose bind position equals
 * lastPosition gets white text on the primary colour; every other row gets black text on the
 * category background. setLastPostion moves the highlight, and addData swaps in a new list; both
 * redraw every row. A tap on a bound row reaches onCategoryFilterItemClick 100 ms later with that
 * row's item and bind position. A tap does not move the highlight: it changes only after
 * setLastPostion is called.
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
import com.ralrarix.grocersvendor.models.Filters.FilterData;

import java.util.List;

public class CategoryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<FilterData> filterCategorydataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Overwritten on every bind, so it holds the position of whichever row was bound most
     * recently.
     */
    private int pos;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * call to setLastPostion. A value outside 0 to size minus one highlights no row.
     */
    private int lastPosition = 0;

    public CategoryFilterAdapter(List<FilterData> filterCategorydataList, Context mContext) {
        this.filterCategorydataList = filterCategorydataList;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category_filter, parent, false);
        // Only active until the row is bound; bindData then installs a listener that reports the
        // row's own item and position.
        view.setOnClickListener(this);
        return new ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((ViewHolderData) holder).bindData(filterCategorydataList.get(position), position);

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type 0 for every position, so all rows share one holder kind.
        return super.getItemViewType(position);

    }

    @Override
    public int getItemCount() {
        return filterCategorydataList.size();
    }


    @Override
    public void onClick(final View v) {
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onCategoryFilterItemClick(v, (FilterData) v.getTag(), pos);
                }
            }, 200);
        }
    }


    /**
     * Takes the new list by reference and redraws all rows. lastPosition is left unchanged, so the
     * same index stays highlighted in the new list.
     */
    public void addData(List<FilterData> datum) {
        filterCategorydataList = datum;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onCategoryFilterItemClick(View view, FilterData obj, int position);

    }

    /**
     * All rows are redrawn because only the new index is stored. The previously highlighted row
     * must be rebound to lose its colours.
     */
    public void setLastPostion(int lastPosition) {
        this.lastPosition = lastPosition;
        notifyDataSetChanged();
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {

        private TextView tvCategoryname;
        private LinearLayout llMain;

        public ViewHolderData(@NonNull View itemView) {
            super(itemView);
            tvCategoryname = itemView.findViewById(R.id.row_category_filter_tvCategoryNm);
            llMain = itemView.findViewById(R.id.row_category_filter_llmain);
        }

        public void bindData(final FilterData item, final int postion) {

            pos = postion;
            tvCategoryname.setText(item.getFilterName());

            // Both branches set the text and background colours because holders are reused.
            // Without the else branch, a reused row that had been highlighted would keep its
            // highlight colours.
            if (postion == lastPosition) {
                tvCategoryname.setTextColor(mContext.getResources().getColor(R.color.white));
                llMain.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                tvCategoryname.setTextColor(mContext.getResources().getColor(R.color.black));
                llMain.setBackgroundColor(mContext.getResources().getColor(R.color.rvcategoryclr));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onItemClickListener != null) {
                        // This per-row callback waits 100 ms, while the adapter-level onClick
                        // waits 200 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClickListener.onCategoryFilterItemClick(v, item, postion);
                            }
                        }, 100);
                    }
                }
            });
        }
    }
}
