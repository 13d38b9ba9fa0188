/*
 * Turns a list of TourModel into rows. Each row's binding gets the whole model. Its two date views
 * get the text that Utils.getFormatedDate makes from the raw dates, and a tap on the row calls the
 * registered ClickListener with the row's current adapter position. The list is kept by reference,
 * so changes made to it by the owner appear after a notify call.
 */
package com.evlelix.app.tours;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Utils;
import com.evlelix.app.databinding.ItemTourlistBinding;

import java.util.List;

/**
 * Rows of the tour list, bound through item_tourlist; a tap on a row reports its position.
 */
public class TourAdapter extends RecyclerView.Adapter<TourAdapter.Holds> {
    private List<TourModel> list;
    private ClickListener clickListener;

    public interface ClickListener {
        void onClick(int position);
    }

    public TourAdapter(List<TourModel> list) {
        this.list = list;
    }

    /**
     * Must be set before any row is tapped, because the row handler calls it without a null check.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Holds onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTourlistBinding binding = ItemTourlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Holds(binding);
    }

    @Override
    public void onBindViewHolder(Holds holder, int position) {
        TourModel model = list.get(position);
        holder.binding.setModel(model);
        // The dates arrive as "yyyy-MM-dd" and show as e.g. "05 MAR 2026".
        holder.binding.fdate.setText(Utils.getFormatedDate(model.getFrom_date()));
        holder.binding.tdate.setText(Utils.getFormatedDate(model.getTo_date()));
        holder.binding.executePendingBindings();
        // The position is read at tap time, not captured at bind time. A row that has moved since
        // binding still reports where it is now, and a row already removed gives
        // RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener(v -> clickListener.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holds extends RecyclerView.ViewHolder {
        ItemTourlistBinding binding;

        public Holds(ItemTourlistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
