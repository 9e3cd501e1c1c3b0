package com.ralrarix.grocersvendor.expandablecheckrecyleview.viewholders;

import android.view.View;
import android.widget.Checkable;

import com.ralrarix.grocersvendor.expandablecheckrecyleview.listeners.OnChildCheckChangedListener;
import com.ralrarix.grocersvendor.expandablerecyleview.viewholders.ChildViewHolder;

public abstract class CheckableChildViewHolder extends ChildViewHolder implements View.OnClickListener {

    private Checkable checkable;
    private OnChildCheckChangedListener listener;

    /**
     * Default constructor.
     *
     * @param itemView The {@link View} being hosted in this ViewHolder
     */
    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        // The whole row handles clicks, so tapping anywhere toggles the checkable.
        itemView.setOnClickListener(this);
    }

    public void onBindViewHolder(int flatPosition, boolean checked) {
        // The checkable is set here, so onClick depends on a bind having run first.
        checkable = getCheckable();
        checkable.setChecked(checked);
    }

    @Override
    public void onClick(View view) {
        // Toggle first, so the listener receives the new checked state.
        checkable.toggle();
        if (listener != null)
            listener.onChildCheckChanged(view, checkable.isChecked(),
                    getAdapterPosition());
    }

    /**
     * Register a callback to be invoked when checkable
     * checked state is changed in this RecyclerView.
     *
     * @param listener The callback that will run
     */
    public void setOnChildCheckedListener(OnChildCheckChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Get the {@link Checkable} in this ViewGroup
     *
     * @return The checkable view holding checkable state
     */
    public abstract Checkable getCheckable();

}
