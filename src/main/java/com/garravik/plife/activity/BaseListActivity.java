/*
 * Base for screens that show a pull-to-refresh list under a header. preInit picks the layout
 * holding both views, and a subclass first calls setAdapter and then super.initView. initView
 * attaches the adapter to the list and forwards refresh, load-more and item taps to the three
 * abstract methods.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.garravik.plife.R;
import com.garravik.plife.view.BaseListAdapter;

import wolfwei.ui.TextHeader;
import wolfwei.ui.pulltorefresh.XListView;

public abstract class BaseListActivity extends BaseActivity {

    @Bind(R.id.list)
    XListView listView;

    @Bind(R.id.header)
    TextHeader header;


    /**
     * Must be set through setAdapter before initView runs, since initView uses it right away.
     */
    BaseListAdapter adapter;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.baselistfragment);
    }

    protected void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }
    protected void setHasHeader(boolean hasheader) {
        // Uses the bound header, so it only works after view binding.
        if (hasheader) header.setVisibility(View.VISIBLE);
        else header.setVisibility(View.GONE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView.setAdapter(adapter);
        adapter.setListView(listView);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                BaseListActivity.this.onRefresh();
                // stop the refresh indicator even if no result arrives
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check covers the screen being closed and unbound during the delay.
                        if (listView != null)
                            listView.stopRefresh();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore() {
                BaseListActivity.this.onLoadMore();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row id from the adapter rather than the raw list position, so what
                // subclasses receive depends on the adapter's getItemId.
                BaseListActivity.this.onItemClick((int) id);
            }
        });
        listView.setDividerHeight(0);
    }
    public abstract void onRefresh();
    public abstract void onLoadMore();
    public abstract void onItemClick(int position);

}
