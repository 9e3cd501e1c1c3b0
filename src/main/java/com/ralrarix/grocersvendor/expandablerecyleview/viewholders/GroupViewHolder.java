package com.ralrarix.grocersvendor.expandablerecyleview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.expandablerecyleview.listeners.OnGroupClickListener;

/**
 * Holder of a group row. A tap anywhere on the row is passed to the OnGroupClickListener with the
 * row's adapter position; the adapter calls expand() or collapse() whenever it binds the row, so
 * subclasses can show the state (an arrow, for example).
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onGroupClick(getAdapterPosition());
        }
    }

    public void expand() {
    }

    public void collapse() {
    }
}
