/*
 * Fetches the navigation list on lazy load, appends the returned entries to mDatas and shows each
 * one as a logo tile in a three-column grid. The inner adapter reads mDatas for both its count and
 * its images, so every change to that list has to be followed by a notify call on the adapter.
 * preInit hands the layout, icon and title to the base fragment before any views are used.
 */
package com.garravik.plife.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.garravik.plife.R;
import com.garravik.plife.util.WebViewActivity;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.NavData;
import com.garravik.plife.util.ABTextUtil;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.util.ArrayList;

import wolfwei.ui.TextHeader;

/**
 * Tab fragment that shows the navigation entries in a grid. Tapping an entry opens WebViewActivity
 * with that entry's url and name.
 */
public class Nav extends BaseFragment {
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.list)
    RecyclerView list;
    /**
     * This is the one store shared by the loader and the adapter, and the code here only ever
     * appends to it.
     */
    ArrayList<NavData> mDatas=new ArrayList<>();
    NavAdapter adapter;
    @Override
    protected void preInit() {
        setLayoutId(R.layout.nav);
        setIconId(R.drawable.nav_selector);
        setTitle("生活导航");
    }

    @Override
    protected void initView() {
        // Three tiles per row, so for example nine entries fill three rows.
        list.setLayoutManager(new GridLayoutManager(getContext(),3));
        // The adapter is kept in a field because doNext calls notifyDataSetChanged on it, so it
        // has to be set before a response lands.
        list.setAdapter(adapter=new NavAdapter());
    }

    @Override
    protected void lazyLoad() {
        Giwarp(Helper.Gi().NavList(null))
                .subscribe(new MyObserver<BaseListEntity1<NavData>>(getContext()) {
                    @Override
                    public void doNext(BaseListEntity1<NavData> entity) {
                        // The returned list is appended rather than replacing the current entries,
                        // and notifyDataSetChanged then rebinds every tile.
                        mDatas.addAll(entity.result.list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void updateData() {

    }
    class NavAdapter extends RecyclerView.Adapter<NavAdapter.MyViewHolder>{
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with parent but without attaching gives the tile the grid's layout params
            // and leaves the attaching to RecyclerView.
            View v= LayoutInflater.from(getContext()).inflate(R.layout.nav_item,parent,false);
            NavAdapter.MyViewHolder holder=new NavAdapter.MyViewHolder(v);
            // The shadow is bound once per holder at creation, not on each bind. It is
            // semi-transparent black with alpha 0x77, has no sideways offset, drops 1dp and blurs
            // 4dp, and dip2px converts those dp values to pixels.
            ShadowViewHelper.bindShadowHelper(new ShadowProperty()
                            .setShadowColor(0x77000000)
                            .setShadowDx(0)
                            .setShadowDy(ABTextUtil.dip2px(getContext(),1))
                            .setShadowRadius(ABTextUtil.dip2px(getContext(),4))
                    ,holder.iv);
            return holder;
        }
        class MyViewHolder extends RecyclerView.ViewHolder{
            ImageView iv;
            public MyViewHolder(View view) {
                super(view);
                // The click listener sits on the image rather than the item root, and is set only
                // once per holder.
                iv=(ImageView) view.findViewById(R.id.nav_iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The entry's url opens in the web page screen, titled with its name.
                        // The position is read at click time, not bind time, so a recycled holder
                        // maps to the entry it currently shows.
                        NavData nd=mDatas.get(getAdapterPosition());
                        Intent intent=new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra(WebViewActivity.BUNDLE_URL,nd.data.url);
                        intent.putExtra(WebViewActivity.TITLE,nd.data.enterprise_name);
                        getContext().startActivity(intent);
                    }
                });
            }
        }
        @Override
        public void onBindViewHolder(NavAdapter.MyViewHolder holder, int position) {
            // A recycled holder loads the logo of the entry now at position into the same
            // ImageView.
            Helper.LoadImage(mDatas.get(position).data.logo,holder.iv);
        }
        @Override
        public int getItemCount() {
            // This is zero until the first response arrives, so the grid starts out empty.
            return mDatas.size();
        }
    }
}
