/*
 * Binds the points rules into RecyclerView rows, each showing a rule name and its points followed
 * by 积分. setData replaces the whole list and redraws every row.
 */
package com.garravik.plife.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravik.plife.R;
import com.garravik.plife.entity.IntegrtalRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the points rules: the rule name and the points it gives.
 */
public class IntegralRuleAdapter extends RecyclerView.Adapter<IntegralRuleAdapter.ViewHolder> {
    private Context context;
    private List<IntegrtalRule.ResultBean> data = new ArrayList<>();

    public IntegralRuleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<IntegrtalRule.ResultBean> data) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.data = data == null ? new ArrayList<IntegrtalRule.ResultBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_rule, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IntegrtalRule.ResultBean.DataBean d = data.get(position).getData();
        holder.name.setText(d.getName());
        // A null value shows blank instead of "null积分"; for example, value "10" shows "10积分".
        holder.value.setText(d.getValue() == null ? "" : d.getValue() + "积分");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, value;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.rule_name);
            value = (TextView) itemView.findViewById(R.id.rule_value);
        }
    }
}
