/*
 * Auto-rotating image banner: a ViewPager shows one ImageView per BannerData entry, an underline
 * indicator follows the page, and a title strip shows the current entry's name unless a fixed
 * default title is set. A Handler message with what 1, posted three seconds after each page
 * change, data change or window attach, moves the indicator to the next page, wrapping to the
 * first. That page change posts the next message, which keeps the rotation going. Tapping a page
 * opens a screen chosen by the entry's type, and GetViewHolder wraps a new banner as a list row
 * holder.
 */
package com.garravik.plife.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.activity.FrameActivity;
import com.garravik.plife.activity.MenuDetailActivity;
import com.garravik.plife.activity.ShopDetail;
import com.garravik.plife.util.WebViewActivity;
import com.garravik.plife.entity.BannerData;
import com.garravik.plife.util.Helper;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MainBanner extends FrameLayout {
    //数据源
    List<BannerData> imgs = new ArrayList<>();
    //轮播图片的Viewpager
    @Bind(R.id.imgs)
    ViewPager viewPager;
    @Bind(R.id.layout)
    MainBannerRelateLayout layout;
    // 页面的索引
    @Bind(R.id.pointer)
    UnderlinePageIndicator indicator;
    // 定义的Handler，主要实现图片的自动轮播
    Handler handler;
    /**
     * Index of the selected page, changed only in onPageSelected; getNext and showTitle read it.
     */
    int current = 0;
    @Bind(R.id.mb_title)
    TextView mMbTitle;

    /**
     * Reads imgs directly, so any change to imgs must be followed by notifyDataSetChanged.
     */
    HomeBannerAdapter hba;
    @Bind(R.id.mb_name_zone)
    LinearLayout mbNameZone;
    /**
     * When non-empty, showTitle leaves the title strip alone and this text stays in place.
     */
    String defaultTitle;

    public MainBanner(Context context) {
        this(context, null);
    }

    public MainBanner(Context context,
                      AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When false, the timer messages still arrive but no longer turn the page.
     */
    boolean autoScroll = true;

    public MainBanner(Context context,
                      AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.main_banner,this,true);
        ButterKnife.bind(this);
        // Uses the constructor thread's looper; each message with what 1 advances one page if
        // auto-scroll is on and imgs is not empty.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (autoScroll && msg.what == 1&&getNext() >= 0) {
                    indicator.setCurrentItem(getNext());
                }
                return true;
            }
        });

        hba = new HomeBannerAdapter();
        // In the layout editor preview, the pager, indicator and timer are left unwired.
        if(!isInEditMode()) {
            viewPager.setAdapter(hba);
            // The indicator is attached to the pager, so page changes are heard through the
            // listener set on the indicator.
            indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                //设置消息时间
                handler.removeMessages(1);
                handler.sendMessageDelayed( handler.obtainMessage(1), 3000);
                showTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 设置自动轮播
        handler.sendMessageDelayed( handler.obtainMessage(1), 3000);
        }

    }
    // 离开窗口时停止轮播，不再持有所在页面；回到窗口时重新开始
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the rotation on reattach; the removal avoids a second queued message.
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1), 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * The flag goes to the ratio layout; false also gives the layout zero height and weight 1, so
     * it fills the leftover height when its parent is a vertical LinearLayout.
     */
    public void setFixRatio(boolean fix){
        layout.setFixRatio(fix);
        if(!fix){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,1);
            layout.setLayoutParams(lp);
        }
    }

    public void setAutoScroll(boolean auto){
        autoScroll=auto;
    }

    /**
     * Needs current to be a valid index into imgs. An empty banner_name hides the strip with
     * INVISIBLE, which keeps its space.
     */
    private void showTitle(){
        if(imgs.size()>0) {
            BannerData hb = imgs.get(current);
            if(TextUtils.isEmpty(defaultTitle)){
                if (TextUtils.isEmpty(hb.data.banner_name)) {
                    mbNameZone.setVisibility(View.INVISIBLE);
                } else {
                    mbNameZone.setVisibility(VISIBLE);
                    mMbTitle.setText(hb.data.banner_name);
                }
            }
        }
    }

    /**
     * Null or empty hides the strip and clears the default, so per-page names show again from the
     * next page change.
     */
    public void setDefaultTitle(String s){
        if(TextUtils.isEmpty(s)){
            mbNameZone.setVisibility(View.INVISIBLE);
        }else{
            mbNameZone.setVisibility(VISIBLE);
        }
        mMbTitle.setText(s);
        defaultTitle=s;
    }

    private int getNext() {
        //当前幻灯片页面没有数据时，返回-1，不转动
        if(imgs.size()<=0)return -1;
        // With 3 entries and current 2 this gives (2 + 1) % 3 = 0, wrapping to the first page.
        return (current + 1) % imgs.size();
    }

    /**
     * data must not be null, since addAll would throw; its entries are copied into imgs, so later
     * changes to the caller's list do not reach the banner.
     */
    public void setData(List<BannerData> data){
        //当更换数据源时防止原有消息再发出
        handler.removeMessages(1);
        imgs.clear();
        imgs.addAll(data);
        // The indicator is hidden for zero or one entry, as there is nothing to page between.
        if(imgs.size()<2){
            indicator.setVisibility(GONE);
        }else{
            indicator.setVisibility(VISIBLE);

        }
        hba.notifyDataSetChanged();
        // 设置自动轮播
        handler.sendMessageDelayed( handler.obtainMessage(1), 3000);
        showTitle();
    }

    /**
     * A null list is ignored; each string becomes a BannerData with only banner_pic set, so its
     * type and click target keep their defaults.
     */
    public void setDataString(List<String> data){
        if(data!=null) {
            ArrayList<BannerData> tmp=new ArrayList<>(  );
            for(String s:data){
                BannerData bd=new BannerData();
                bd.data.banner_pic=s;
                tmp.add( bd );
            }
            setData( tmp );
        }
    }

    /**
     * Creates a new ImageView for each page, keeps its entry in the view's tag, and removes the
     * view on destroyItem.
     */
    class HomeBannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, which is why views are matched by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final BannerData hb= imgs.get(position);
            ImageView iv=new ImageView(getContext());
            iv.setTag(hb);
            // Type -2 loads a resource identified by status, fitted to the view; every other type
            // loads banner_pic.
            if(hb.data.type==-2) {
                Helper.LoadImageRes(hb.data.status, iv).fit().into(iv);
            }else {
                Helper.LoadImage(hb.data.banner_pic, iv);
            }
            container.addView(iv);
          iv.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The entry comes from the tag set when the page was built.
                  BannerData bd= (BannerData) v.getTag();
                  // Clicks route by type: 0 with a link opens the web page at link_address, titled
                  // with banner_name. 1 and 2 with a positive id open menu or shop details. -2 with
                  // menu_id -1 opens FrameActivity and finishes the host, which requires an
                  // Activity context. Anything else does nothing.
                  if(bd.data.type==0&&!TextUtils.isEmpty(bd.data.link_address)){
                      Intent i=new Intent(getContext(),WebViewActivity.class);
                      i.putExtra(WebViewActivity.BUNDLE_URL,bd.data.link_address);
                      i.putExtra(WebViewActivity.TITLE,bd.data.banner_name);
                      getContext().startActivity(i);
                  }else if(bd.data.type==1&&bd.data.type_data_id>0){
                      Intent i=new Intent(getContext(), MenuDetailActivity.class);
                      i.putExtra("id",bd.data.type_data_id);
                      getContext().startActivity(i);
                  }else if(bd.data.type==2&&bd.data.type_data_id>0){
                      Intent i=new Intent(getContext(), ShopDetail.class);
                      i.putExtra("id",bd.data.type_data_id);
                      getContext().startActivity(i);
                  }else if(bd.data.type==-2&&bd.data.menu_id==-1){
                      Intent i=new Intent(getContext(), FrameActivity.class);
                      getContext().startActivity(i);
                      ((Activity)getContext()).finish();
                  }
              }
          });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

    /**
     * Builds a fresh banner as the row view, which BannerViewHolder casts back to MainBanner.
     */
    public static BannerViewHolder GetViewHolder(Context context){
        MainBanner banner=new MainBanner(context);
        return new BannerViewHolder(banner,context);
    }


}
