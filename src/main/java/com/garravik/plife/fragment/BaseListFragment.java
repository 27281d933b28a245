/*
 * Base for list screens: preInit picks the baselistfragment layout, and initView wires the
 * XListView to the adapter given through setAdapter and forwards refresh, load-more and item
 * clicks to the abstract hooks. After a refresh or load-more, the list's indicator is stopped 1.5
 * seconds later whatever the hook did. The other bound views are left for subclasses to use.
 */
package com.garravik.plife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.plife.R;
import com.garravik.plife.view.BaseListAdapter;

import wolfwei.ui.TextHeader;
import wolfwei.ui.pulltorefresh.XListView;

public abstract class BaseListFragment extends BaseFragment{
    @Bind(R.id.list)
    XListView listView;
    @Bind(R.id.header)
    TextHeader header;
    BaseListAdapter adapter;
    @Bind(R.id.ll_shop)
    LinearLayout llShop;
    @Bind(R.id.tv_one_category_area)
    TextView tvOneCategoryArea;
    @Bind(R.id.et_one_category_seach)
    EditText etOneCategorySeach;
    @Bind(R.id.backButton)
    TextView back;
    @Bind(R.id.one_category_recyclerview)
    XRecyclerView oneCategoryRecyclerview;
    @Bind(R.id.tow_category_recyclerview)
    XRecyclerView towCategoryRecyclerview;
    @Bind(R.id.ll_one_category)
    LinearLayout llOneCategory;
    @Bind(R.id.tv_two_category_head)
    TextView tvTwoCategoryHead;

    public abstract void onRefresh();

    public abstract void onLoadMore();

    public abstract void onItemClick(int position);

    /**
     * Call before onCreateView reaches initView, which hands adapter to the list and calls
     * setListView on it; a null adapter fails there.
     */
    protected void setAdapter(BaseListAdapter adapter){
        this.adapter=adapter;
    }

    /**
     * Needs header to be bound, so call it only after onCreateView.
     */
    protected void setHasHeader(boolean hasheader){
        if(hasheader){
            header.setVisibility(View.VISIBLE);
        }else{
            header.setVisibility(View.GONE);
        }
    }

    @Override
    protected void preInit() {
        setLayoutId(R.layout.baselistfragment);
    }

    @Override
    protected void initView() {
        listView.setAdapter(adapter);
        adapter.setListView(listView);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onRefresh();
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // listView becomes null when onDestroyView unbinds, so the stop is skipped
                        // if the view went away within the delay.
                        if (listView != null)
                            listView.stopRefresh();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore() {
                BaseListFragment.this.onLoadMore();
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listView != null)
                            listView.stopLoadMore();
                    }
                }, 1500);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Passes the row id cast to int rather than position, so subclasses receive the id
                // the adapter reports for that row.
                BaseListFragment.this.onItemClick((int)id);
            }
        });

        // A divider height of zero removes the gaps between rows.
        listView.setDividerHeight(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
