/*
 * An auto-advancing image carousel: a ViewPager shows one ImageView per BannerData, an underline
 * indicator drives it, and a Handler's message 1 moves it to the next page. A tick is queued three
 * seconds after construction, after each page change, after setData and after attaching to a
 * window. Removing any pending tick before each new one keeps at most one queued. Detaching
 * cancels the tick, and setData or setDataString replace the list and restart the wait.
 */
package com.garravik.plife.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.BannerData;
import com.garravik.plife.util.Helper;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SquareBanner extends FrameLayout {
    public SquareBanner(Context context) {
        this(context, null);
    }

    public SquareBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes this frame the parent of the layout, so
        // ButterKnife.bind(this) finds pointer and imgs among its children before they are used
        // below.
        LayoutInflater.from(context).inflate(R.layout.square_banner, this, true);
        ButterKnife.bind(this);
        // In the layout editor the adapter, listener and timer are skipped, so only the static
        // layout is drawn.
        if (!isInEditMode()) {
            hba = new HomeBannerAdapter();
            viewPager.setAdapter(hba);
            indicator.setViewPager(viewPager);
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    current = position;
                    handler.removeMessages(1);
                    // A manual swipe lands here too, so the three-second wait always restarts from
                    // the page just shown.
                    handler.sendMessageDelayed(handler.obtainMessage(1), 3000);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            handler.sendMessageDelayed(handler.obtainMessage(1), 3000);
        }
    }


    // Advances the banner to the next page every time message 1 fires
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // getNext gives -1 when the list is empty, so nothing moves. The next tick is
                // queued only by onPageSelected, so the loop continues only while moving to the
                // next page selects a new one.
                if (getNext() >= 0) {
                    indicator.setCurrentItem(getNext());
                }
            }
            return true;
        }
    });


    @Bind(R.id.pointer)
    UnderlinePageIndicator indicator;
    @Bind(R.id.imgs)
    ViewPager viewPager;
    HomeBannerAdapter hba;

    /**
     * Index of the selected page, set only in onPageSelected; getNext counts from it.
     */
    int current = 0;
    List<BannerData> imgs = new ArrayList<>();


    class HomeBannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh ImageView, tagged with its picture string and filled through
            // Helper.LoadImage, then added to the pager; destroyItem removes that same view.
            String hb = imgs.get(position).data.banner_pic;
            ImageView iv = new ImageView(getContext());
            iv.setTag(hb);
            Helper.LoadImage(hb, iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private int getNext() {
        if (imgs.size() > 0) {
            // Wraps to the first page after the last: with three images and current at 2, this
            // returns (2 + 1) % 3 = 0.
            return (current + 1) % imgs.size();
        }
        return -1;
    }


    public void setData(List<BannerData> data) {
        // Cancelling here and queuing again at the end gives the new list a full three seconds on
        // screen before it moves.
        handler.removeMessages(1);
        imgs.clear();
        imgs.addAll(data);
        // With fewer than two images there is nothing to page through, so the indicator is hidden.
        if (imgs.size() < 2)
            indicator.setVisibility(GONE);
        else indicator.setVisibility(VISIBLE);
        hba.notifyDataSetChanged();
        handler.sendMessageDelayed(handler.obtainMessage(1), 3000);
    }

    /**
     * Wraps each string in a new BannerData as its banner_pic, so plain lists take the same path
     * as setData. A null list is ignored and the current images stay.
     */
    public void setDataString(List<String> data) {
        if (data != null) {
            List<BannerData> tmp = new ArrayList<>();
            for (String s : data) {
                BannerData bd = new BannerData();
                bd.data.banner_pic = s;
                tmp.add(bd);
            }
            setData(tmp);
        }
    }


    // The ticks run only while the banner is on screen; queued ones would keep it and its
    // context alive after its screen is gone.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first avoids a second queued tick when the one sent by the constructor is still
        // pending.
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1), 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    /**
     * Builds a banner in code, without attributes, and wraps it in a BannerViewHolder together
     * with the context.
     */
    public static BannerViewHolder GetViewHolder(Context context) {
        SquareBanner banner = new SquareBanner(context);
        return new BannerViewHolder(banner, context);
    }
}
