/*
 * Lists plain strings in a popup and marks one row through the selected state of its text view,
 * for the item layout to style. Both setters replace state and redraw every row with
 * notifyDataSetChanged. There is no click handling here: the caller decides the selection and
 * passes it in.
 */
package com.valrira.functionup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.functionup.R;

import java.util.List;

/**
 * The options of a filter popup, with the selected one marked; -1 selects none.
 */
public class RvPopAdapter extends RecyclerView.Adapter<RvPopAdapter.ViewHolder> {

    private final Context context;
    private List<String> names;
    /**
     * Index into names of the marked row. Any value outside 0 to size minus 1, such as -1, marks
     * none.
     */
    private int selectedPosition;

    public RvPopAdapter(Context context, List<String> names, int selectedPosition) {
        this.context = context;
        this.names = names;
        this.selectedPosition = selectedPosition;
    }

    public void setData(List<String> names) {
        // The new list is kept by reference. selectedPosition is left as it was, so it may now
        // point at a different name.
        this.names = names;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pop_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(names.get(position));
        // Every bind sets selected to true or false, so a reused row never keeps an old mark.
        holder.tvName.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
