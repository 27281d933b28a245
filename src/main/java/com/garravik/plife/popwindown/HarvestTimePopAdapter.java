/*
 * Inflates item_harvest_time for each entry of a string array and writes the entry into
 * harvest_time_text; the array is kept by reference, not copied.
 */
package com.garravik.plife.popwindown;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravik.plife.R;

/**
 * One row per pickup time slot; a tap hands the slot to the listener.
 */
public class HarvestTimePopAdapter extends RecyclerView.Adapter<HarvestTimePopAdapter.ViewHolder> {
    private Context context;
    private String[] times;
    private HarvestTimePopOnClick onClick;

    public HarvestTimePopAdapter(Context context, String[] times) {
        this.context = context;
        this.times = times;
    }

    /**
     * May be called before or after binding, because the click handler reads the field only when
     * tapped; the latest listener wins, and null makes taps do nothing.
     */
    public void setOnClick(HarvestTimePopOnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_harvest_time, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener can read it; each bind sets a new listener, so a rebound
        // holder reports its current slot.
        final String slot = times[position];
        holder.text.setText(slot);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) onClick.onClick(slot);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array yields zero rows, so onBindViewHolder never indexes it.
        return times == null ? 0 : times.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            text = (TextView) itemView.findViewById(R.id.harvest_time_text);
        }
    }
}
