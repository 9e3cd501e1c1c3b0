/*
 * Shows expandable category groups whose children are checkable subcategories, and records which
 * subcategory ids are selected in each group. mapSelected maps a group title to the ids selected
 * in it. Binding a child adds its id when the child's isSelected flag is 1, and tapping the
 * child's text toggles both the flag and the id's presence in that list. Group rows only get their
 * title from the ExpandableGroup. reset returns every child to 0 and empties the map.
 */
package com.ralrarix.grocersvendor.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.expandablecheckrecyleview.CheckableChildRecyclerViewAdapter;
import com.ralrarix.grocersvendor.expandablecheckrecyleview.listeners.OnChildCheckChangedListener;
import com.ralrarix.grocersvendor.expandablecheckrecyleview.models.CheckedExpandableGroup;
import com.ralrarix.grocersvendor.expandablerecyleview.models.ExpandableGroup;
import com.ralrarix.grocersvendor.filter.multicheck.CategoryViewHolder;
import com.ralrarix.grocersvendor.filter.multicheck.MultiCheckCategory;
import com.ralrarix.grocersvendor.filter.multicheck.MultiCheckSubCategoryViewHolder;
import com.ralrarix.grocersvendor.filter.multicheck.SubCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiCheckSubCategoryAdapter extends
        CheckableChildRecyclerViewAdapter<CategoryViewHolder, MultiCheckSubCategoryViewHolder> implements OnChildCheckChangedListener {

    /**
     * Keyed by group title, so two groups with the same title share one list; it is public so
     * callers can read the selected ids directly.
     */
    public Map<String, List<String>> mapSelected = new HashMap<>();
    List<MultiCheckCategory> groups;
    /**
     * Child holders report check changes to this adapter itself, whose onChildCheckChanged only
     * logs the position.
     */
    OnChildCheckChangedListener listener=this;


    public MultiCheckSubCategoryAdapter(List<MultiCheckCategory> groups) {
        super(groups);
        this.groups = groups;
    }

    @Override
    public MultiCheckSubCategoryViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter, parent, false);
        MultiCheckSubCategoryViewHolder holder = new MultiCheckSubCategoryViewHolder(v);
        holder.setOnChildCheckedListener(listener);
        return holder;
    }

    @Override
    public void onBindCheckChildViewHolder(final MultiCheckSubCategoryViewHolder holder, int position, final CheckedExpandableGroup group,
                                           int childIndex) {


        // Every item in a group's list must be a SubCategory, or this cast throws
        // ClassCastException.
        final SubCategory subCategory = (SubCategory) group.getItems().get(childIndex);
        holder.setArtistName(subCategory.getName());
        holder.setChecked(subCategory.getIsSelected());


        // Creates the group's list the first time any of its children is bound, so the later add
        // and the click handler have a list to work on.
        if (mapSelected.get(group.getTitle()) == null) {
            mapSelected.put(group.getTitle(), new ArrayList<String>());
        }
        // Each bind of a selected child appends its id unless the group's list already holds it.
        if (subCategory.getIsSelected() == 1 && !mapSelected.get(group.getTitle()).contains(subCategory.getId())) {
            mapSelected.get(group.getTitle()).add(subCategory.getId());
        }

        holder.childCheckedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapSelected.get(group.getTitle()) == null) {
                    mapSelected.put(group.getTitle(), new ArrayList<String>());
                }

                // Decides from the flag before it is toggled: 0 means the tap selects, so the id
                // is added; otherwise List.remove(Object) drops the first matching id. For
                // example, an unselected child with id "7" adds "7" and ends with flag 1; a second
                // tap removes "7" and sets the flag back to 0.
                if (subCategory.getIsSelected() == 0) {
                    mapSelected.get(group.getTitle()).add(subCategory.getId());
                } else {
                    mapSelected.get(group.getTitle()).remove(subCategory.getId());
                }
                // Toggle the selection flag (0 <-> 1)
                subCategory.setIsSelected(subCategory.getIsSelected() == 1 ? 0 : 1);
                // Updates the holder directly, so the check mark follows the new flag without
                // rebinding the row.
                holder.setChecked(subCategory.getIsSelected());
            }
        });


    }

    /**
     * Clears selection in order: each child's flag, the per-group id lists, and then the base
     * adapter's choices through clearChoices.
     */
    public void reset() {

        for (MultiCheckCategory group : groups) {
            List<SubCategory> items = group.getItems();
            for (SubCategory item : items) {
                item.setIsSelected(0);
            }
        }
        mapSelected.clear();
        this.clearChoices();


    }

    @Override
    public CategoryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(CategoryViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setGenreTitle(group);
    }


    @Override
    public void onChildCheckChanged(View view, boolean isChecked, int position) {
        Log.d("Adapter", "Pos" + position);
    }


}
