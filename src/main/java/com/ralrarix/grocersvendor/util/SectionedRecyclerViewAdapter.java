package com.ralrarix.grocersvendor.util;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter that lays its data out as sections: each section is one header row
 * followed by getItemCount(section) item rows. Subclasses give the section sizes and bind headers
 * and items; this class maps adapter positions to (section, index in section).
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int VIEW_TYPE_HEADER = -2;
    private static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    /**
     * relativePosition is the index within the section, absolutePosition the adapter position.
     */
    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    /**
     * header is true for a section header row, false for an item row.
     */
    public abstract VH onCreateViewHolder(ViewGroup parent, boolean header);

    @Override
    public final int getItemCount() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCount(s);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType == VIEW_TYPE_HEADER);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        int[] pos = locate(position);
        if (pos[1] < 0) {
            onBindHeaderViewHolder(holder, pos[0]);
        } else {
            onBindViewHolder(holder, pos[0], pos[1], position);
        }
    }

    /**
     * Returns {section, index in section}; the index is -1 for the section's header row.
     */
    private int[] locate(int position) {
        int start = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            int size = 1 + getItemCount(s);
            if (position < start + size) {
                return new int[]{s, position - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("Position " + position + " is past the last section");
    }
}
