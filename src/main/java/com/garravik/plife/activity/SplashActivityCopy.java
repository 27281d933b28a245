/*
 * Shows the splash layout for a fixed 3 seconds and then opens FrameActivity, with no network
 * request. onCreate inflates the layout, finds the image view and posts a delayed message to the
 * handler. The handler's callback starts FrameActivity and finishes this activity.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.garravik.plife.App;
import com.garravik.plife.R;
import com.garravik.plife.entity.BannerData;
import com.garravik.plife.view.MainBanner;

import java.util.ArrayList;

//引导页
public class SplashActivityCopy extends AppCompatActivity {
    ImageView iv;
    String pagename = "引导页";
    App app;
    MainBanner mb;


    /**
     * Finishing right after startActivity removes the splash from the back stack.
     */
    Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            Intent intent = new Intent(SplashActivityCopy.this, FrameActivity.class);
            SplashActivityCopy.this.startActivity(intent);
            SplashActivityCopy.this.finish();
            return true;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        setContentView(R.layout.splash);
        iv = (ImageView) findViewById(R.id.sp_img);
        // The callback ignores the what value 1; only the 3000 ms delay matters.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Builds the same four-page bundled guide banner as SplashActivity; calling it swaps the
     * splash layout for the banner.
     */
    private void setPages() {
        mb = new MainBanner(this);
        ArrayList<BannerData> blist = new ArrayList<BannerData>();
        BannerData b = new BannerData();
        b.data.type = -2;
        b.data.status = R.mipmap.leading_1;
        blist.add(b);
        b = new BannerData();
        b.data.type = -2;
        b.data.status = R.mipmap.leading_2;
        blist.add(b);
        b = new BannerData();
        b.data.type = -2;
        b.data.status = R.mipmap.leading_3;
        blist.add(b);

        b = new BannerData();
        b.data.type = -2;
        b.data.menu_id = -1;
        b.data.status = R.mipmap.leading_4;
        blist.add(b);
        mb.setData(blist);
        mb.setFixRatio(false);
        mb.setAutoScroll(false);
        setContentView(mb);
    }
}
