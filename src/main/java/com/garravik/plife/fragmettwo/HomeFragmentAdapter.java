/*
 * Builds every row in code as a TextView, with no layout file, and binds the string at the row's
 * position to it.
 */
package com.garravik.plife.fragmettwo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Rows of HomeFragment's list below the banner: one text line each (HomeFragment adds none). */
public class HomeFragmentAdapter extends RecyclerView.Adapter<HomeFragmentAdapter.ViewHolder> {
    private final Context context;
    private final List<String> items = new ArrayList<>();

    public HomeFragmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // 12 dp in pixels, scaled by the screen density: at density 2.0 the padding is 24 px, and
        // at 1.33 the cast truncates 15.96 to 15.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // A row needs RecyclerView's own LayoutParams; match-parent width makes each row span the
        // list, and the height wraps the text.
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count follows items directly, so an empty list shows no rows.
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
