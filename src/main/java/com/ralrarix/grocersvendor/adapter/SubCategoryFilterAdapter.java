/*
 * Shows the options of one filter group in a RecyclerView and records which ones the user picks by
 * setting the check flag on each FilterMainDatamodel. The group name in filterCategorydata picks
 * the mode for every row. "Sort By" gets radio-button rows bound by binddataSortBy: only the row
 * at lastPostion is checked, and taps go to the listener. Any other group gets checkbox rows bound
 * by bindData, where a tap toggles the model's flag in place and redraws the list. getFilter
 * narrows subCategoryListFiltered by name, and rows, tags and tap handlers all index into that
 * filtered list rather than into subCategoryList.
 */
package com.ralrarix.grocersvendor.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.Filters.FilterData;
import com.ralrarix.grocersvendor.models.Filters.FilterMainDatamodel;
import com.ralrarix.grocersvendor.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, Filterable {

    /**
     * Full option list from the caller; the filter always searches this one, so an empty query
     * brings every row back.
     */
    private List<FilterMainDatamodel> subCategoryList;
    /**
     * The list actually shown and bound; it starts as the same list object as subCategoryList and
     * is replaced by each filter result.
     */
    private List<FilterMainDatamodel> subCategoryListFiltered;

    private OnItemClickListener onItemClickListener = null;
    /**
     * Its filter name decides the view type, the row layout, which views the holder looks up and
     * how bindData formats labels.
     */
    private FilterData filterCategorydata;
    private Context mContext;


    /**
     * Position of the most recently bound checkbox row, written by bindData; onClick reports this
     * value rather than the tapped row's position.
     */
    private int pos;
    /**
     * Index of the checked row in Sort By mode; binddataSortBy compares each bound position
     * against it.
     */
    private int lastPostion;
    String filterSearch = "";

    public SubCategoryFilterAdapter(List<FilterMainDatamodel> subCategoryList, Context mContext, FilterData filterData,String filterSearch) {
        this.subCategoryList = subCategoryList;
        this.subCategoryListFiltered = subCategoryList;
        this.mContext = mContext;
        this.filterCategorydata = filterData;
        this.filterSearch = filterSearch;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Both view types use ViewHolderData, whose constructor picks its views with the same
     * filter-name test, so the layout chosen here has to match that test.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType== 0){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subcategory_price_filter, parent, false);
            return new SubCategoryFilterAdapter.ViewHolderData(v);
        }else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subcategory_filter, parent, false);
            return new SubCategoryFilterAdapter.ViewHolderData(v);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position)==0){
            ((SubCategoryFilterAdapter.ViewHolderData) holder).binddataSortBy(subCategoryListFiltered.get(position),position);

        }else {

            ((ViewHolderData) holder).bindData(subCategoryListFiltered.get(position), position);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the filter name, so every row in one adapter gets the same
        // type: 0 for Sort By, 1 otherwise.
        if (filterCategorydata.getFilterName().equals("Sort By")){
            return 0;
        }else{
            return 1;
        }

    }

    @Override
    public int getItemCount() {
        return subCategoryListFiltered.size();
    }

    /**
     * Reports the view's tag, which must be a FilterMainDatamodel, after 200 ms on a Handler tied
     * to the calling thread; the position sent is the pos field, i.e. the last bound row.
     */
    @Override
    public void onClick(final View v) {
        if (onItemClickListener != null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    onItemClickListener.onFilterItemClick(v, (FilterMainDatamodel) v.getTag(), pos);
                }
            }, 200);

        }
    }

    /**
     * Moves the Sort By selection and rebinds all rows, so the old radio button clears and the new
     * one is checked.
     */
    public void setLastPostion(int lastPostion) {
        this.lastPostion = lastPostion;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onFilterItemClick(View view, FilterMainDatamodel dataModel, int pos);
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private TextView tvCategoryname,tvname;
        private CheckBox chk;
        private RadioButton radioButton;

        public ViewHolderData(View itemView) {
            super(itemView);

            // Only one pair of views is looked up and the other pair stays null, so bindData works
            // only on checkbox rows and binddataSortBy only on radio rows.
            if (filterCategorydata.getFilterName().equals("Sort By")) {
                radioButton = itemView.findViewById(R.id.row_subcategoryprice_rbCheck);
                tvname = itemView.findViewById(R.id.row_subcategoryprice_tvname);
            } else {
                tvCategoryname = itemView.findViewById(R.id.row_subcategiryFilter_tvName);
                chk = itemView.findViewById(R.id.row_subcategiryFilter_chk);
            }

        }

        public void bindData(final FilterMainDatamodel dataModel, final int postion) {
            pos = postion;

            // Price labels are prefixed with the CURRENCY preference, or nothing if it is unset;
            // the last row joins the bounds with " and ", e.g. 500 and 1000 gives "500 and 1000",
            // while earlier rows give "100-500".
            if (filterCategorydata.getFilterName().equals(mContext.getString(R.string.price))) {

                if (subCategoryListFiltered.size() - 1 == postion) {


                    tvCategoryname.setText(Preferences.readString(mContext, "CURRENCY", "") + dataModel.getStartPrice() + " and " + dataModel.getEndPrice());

                } else {


                    tvCategoryname.setText(Preferences.readString(mContext, "CURRENCY", "") + dataModel.getStartPrice() + "-" + dataModel.getEndPrice());
                }


            } else if (filterCategorydata.getFilterName().equals("Discount")) {

                // E.g. a start of 10 and an end of 20 shows as "10-20 %".
                tvCategoryname.setText(dataModel.getStartDiscount()+"-"+dataModel.getEndDiscount() + " %");
            } else if (filterCategorydata.getFilterName().equals("Brand")) {

                // Brand rows show the name; for any other group name the label text is not set
                // here.
                tvCategoryname.setText(dataModel.getName());

            }

            // Check mark and label color follow the model's flag, so a recycled row shows the
            // state of the model it now holds.
            if (dataModel.isCheck()) {
                chk.setChecked(true);
                tvCategoryname.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            } else {
                tvCategoryname.setTextColor(mContext.getResources().getColor(R.color.black));
                chk.setChecked(false);
            }

            // The position is stored on the checkbox so both click handlers below can find the
            // current model in the filtered list.
            chk.setTag(postion);

            // A tap anywhere on the row toggles the model's flag and redraws every row; no
            // listener is called, so the selection lives only in the models' check flags.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    Integer tag = (Integer) chk.getTag();

                    if (subCategoryListFiltered.get(tag).isCheck()) {
                        subCategoryListFiltered.get(tag).setCheck(false);


                    } else {
                        subCategoryListFiltered.get(tag).setCheck(true);

                    }
                    notifyDataSetChanged();
                }
            });

            // Same toggle as the row tap, plus a log line with the item name.
            chk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer tag = (Integer) chk.getTag();
                    if (subCategoryListFiltered.get(tag).isCheck()) {

                        subCategoryListFiltered.get(tag).setCheck(false);
                        Log.e("Checked", "false : " + subCategoryListFiltered.get(tag).getName());

                    } else {
                        subCategoryListFiltered.get(tag).setCheck(true);

                        Log.e("Checked", "" + subCategoryListFiltered.get(tag).getName());
                    }
                    notifyDataSetChanged();

                }
            });


        }

        /**
         * Check state comes from lastPostion and is written back into the model, so the model's
         * flag matches the radio button after each bind.
         */
        public void binddataSortBy(final FilterMainDatamodel dataModel, final int postion) {
            tvname.setText(dataModel.getTitle());
            if (lastPostion == postion) {
                radioButton.setChecked(true);
                tvname.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                dataModel.setCheck(true);
            } else {
                tvname.setTextColor(mContext.getResources().getColor(R.color.black));
                radioButton.setChecked(false);
                dataModel.setCheck(false);
            }
            radioButton.setTag(postion);

            // Row and radio taps do not change lastPostion; they send the model and position to
            // the listener after 100 ms, and the mark moves only through setLastPostion.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onItemClickListener != null) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                onItemClickListener.onFilterItemClick(v, dataModel, postion);
                            }
                        }, 100);
                    }
                }
            });

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onItemClickListener != null) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                onItemClickListener.onFilterItemClick(v, dataModel, postion);
                            }
                        }, 100);
                    }
                }
            });

        }
    }

    /**
     * A new Filter object is built on each call.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {


                // Matching is a case-insensitive substring test on getName, so "app" keeps "Apple"
                // and "Pineapple"; an empty query returns subCategoryList itself, not a copy.
                String charString = charSequence.toString();
                List<FilterMainDatamodel> result;
                if (charString.isEmpty()) {
                    result = subCategoryList;
                } else {
                    List<FilterMainDatamodel> filteredList = new ArrayList<>();
                    for (FilterMainDatamodel row : subCategoryList) {


                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }

                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the shown list; positions tagged on rows from here on index into this
                // new list.
                subCategoryListFiltered = (ArrayList<FilterMainDatamodel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



}
