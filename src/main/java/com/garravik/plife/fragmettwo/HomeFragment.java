/*
 * Home screen fragment with a title bar and a vertical list whose header is an image banner filled
 * from a request made through Helper. initView inflates the layout and binds the title-bar fields
 * and the list, so it has to run before initData. initData styles the bar, wires the list and its
 * adapter, attaches the banner header and then starts the banner request. The response arrives in
 * doNext, which hands its entries to initBanner to set the image URLs and start auto-play.
 */
package com.garravik.plife.fragmettwo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.plife.R;
import com.garravik.plife.entity.BannerData;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.backButton)
    TextView textView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rightButton)
    TextView seach;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    private Banner banner;

    private HomeFragmentAdapter adapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not applied here.
        View view = inflater.inflate(R.layout.fragmet_home, null);                      //填充布局
        // Fills the four @Bind fields from this view, and every later use of title, textView,
        // seach and recyclerView depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("谱生活");
        // Puts the icon left of backButton's text, and the next line puts one right of
        // rightButton's text; the null slots leave the other sides empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.home_sign), null, null, null);
        seach.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.home_search), null);
        // The banner layout is inflated on its own and added as a list header, so it scrolls
        // with the items.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragmet_home_banner, null);
        banner = (Banner) view.findViewById(R.id.banear);

        adapter = new HomeFragmentAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // banner is assigned before the request starts, so a response can always find it.
        recyclerView.addHeaderView(view);

       getBanner();

    }

    private void getBanner(){
        // Helper.GiWarp wraps the request, and a MyObserver built on the hosting activity consumes
        // it; only doNext does any work here.
        Helper.GiWarp(Helper.Gi().BannerList()).subscribe(new MyObserver<BaseListEntity1<BannerData>>(getActivity()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void doNext(BaseListEntity1<BannerData> baseListEntity1) {
                if (banner != null) {
                    initBanner(baseListEntity1.result.list);
                }
            }
        });

    }

    /**
     * Turns each entry's data into its banner_pic URL.
     */
    private void initBanner(List<BannerData> list) {
        // With N entries, images gets N URLs in list order, so 3 entries give 3 pages.
        List<String> images = new ArrayList<String>();
        // An empty list skips setImages, but the banner is still configured and started below.
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String bannerPic = list.get(i).data.banner_pic;
                images.add(bannerPic);
            }
            banner.setImages(images);
        }

        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new BannarImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // 5000 ms between automatic page turns.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
        // Taps are received but ignored.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }


    /**
     * No-op, so data pushed to this fragment is dropped.
     */
    @Override
    public void setData(Object data) {

    }
}
