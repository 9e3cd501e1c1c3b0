package com.ralrarix.grocersvendor.expandablecheckrecyleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.expandablecheckrecyleview.listeners.OnChildCheckChangedListener;
import com.ralrarix.grocersvendor.expandablecheckrecyleview.models.CheckedExpandableGroup;
import com.ralrarix.grocersvendor.expandablecheckrecyleview.viewholders.CheckableChildViewHolder;
import com.ralrarix.grocersvendor.expandablerecyleview.listeners.ExpandCollapseListener;
import com.ralrarix.grocersvendor.expandablerecyleview.listeners.OnGroupClickListener;
import com.ralrarix.grocersvendor.expandablerecyleview.models.ExpandableGroup;
import com.ralrarix.grocersvendor.expandablerecyleview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An expandable list of checked groups. Every group is one row; tapping it expands it (its
 * children are shown as rows right under it) or collapses it again. All groups start collapsed.
 * Child rows carry a check box; a toggle reported by a child holder is recorded in its group.
 * Subclasses create and bind the group and child holders.
 */
public abstract class CheckableChildRecyclerViewAdapter<GVH extends GroupViewHolder, CCVH extends CheckableChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnGroupClickListener, ExpandCollapseListener, OnChildCheckChangedListener {

    private static final int VIEW_TYPE_CHILD = 1;
    private static final int VIEW_TYPE_GROUP = 2;

    private final List<CheckedExpandableGroup> groups;
    private final boolean[] expanded;

    public CheckableChildRecyclerViewAdapter(List<? extends CheckedExpandableGroup> groups) {
        this.groups = new ArrayList<CheckedExpandableGroup>(groups);
        this.expanded = new boolean[this.groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CCVH onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    /**
     * childIndex is the child's index within group; the holder's check box has already been set
     * from the group's checked state.
     */
    public abstract void onBindCheckChildViewHolder(CCVH holder, int flatPosition, CheckedExpandableGroup group, int childIndex);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < groups.size(); g++) {
            count += 1 + visibleChildCount(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        CCVH holder = onCreateCheckChildViewHolder(parent, viewType);
        holder.setOnChildCheckedListener(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] pos = locate(position);
        CheckedExpandableGroup group = groups.get(pos[0]);
        if (pos[1] < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (expanded[pos[0]]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            CCVH childHolder = (CCVH) holder;
            childHolder.onBindViewHolder(position, group.isChildChecked(pos[1]));
            onBindCheckChildViewHolder(childHolder, position, group, pos[1]);
        }
    }

    /**
     * Toggles the tapped group. Returns true if the group is expanded afterwards.
     */
    @Override
    public boolean onGroupClick(int flatPos) {
        if (flatPos < 0 || flatPos >= getItemCount()) {
            return false;
        }
        int[] pos = locate(flatPos);
        if (pos[1] >= 0) {
            return false;
        }
        int g = pos[0];
        int childCount = groups.get(g).getItemCount();
        expanded[g] = !expanded[g];
        if (expanded[g]) {
            onGroupExpanded(flatPos + 1, childCount);
        } else {
            onGroupCollapsed(flatPos + 1, childCount);
        }
        return expanded[g];
    }

    @Override
    public void onGroupExpanded(int positionStart, int itemCount) {
        // Rebind the group row so it shows the new state, then insert its children.
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public void onGroupCollapsed(int positionStart, int itemCount) {
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * Records a child holder's toggle in the child's group.
     */
    @Override
    public void onChildCheckChanged(View view, boolean checked, int flatPos) {
        if (flatPos < 0 || flatPos >= getItemCount()) {
            return;
        }
        int[] pos = locate(flatPos);
        if (pos[1] >= 0) {
            groups.get(pos[0]).onChildClicked(pos[1], checked);
        }
    }

    /**
     * Unchecks every child of every group and redraws the list.
     */
    public void clearChoices() {
        for (CheckedExpandableGroup group : groups) {
            group.clearSelections();
        }
        notifyDataSetChanged();
    }

    private int visibleChildCount(int groupIndex) {
        return expanded[groupIndex] ? groups.get(groupIndex).getItemCount() : 0;
    }

    /**
     * Returns {group index, child index} for a flat position; the child index is -1 for the
     * group's own row.
     */
    private int[] locate(int flatPos) {
        int start = 0;
        for (int g = 0; g < groups.size(); g++) {
            int size = 1 + visibleChildCount(g);
            if (flatPos < start + size) {
                return new int[]{g, flatPos - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("Flat position " + flatPos + " is past the last group");
    }
}
