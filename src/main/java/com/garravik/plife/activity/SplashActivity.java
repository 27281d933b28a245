/*
 * Shows a splash screen whose image comes from a network request, then opens FrameActivity and
 * finishes itself. preInit sets the splash layout and initView starts the request. The request
 * callbacks share the bound spImg and the delayed handler. On success the first returned banner
 * picture is loaded and the switch is scheduled 3 seconds later. On error a bundled drawable is
 * shown with the same delay.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.Bind;

import com.garravik.plife.App;
import com.garravik.plife.R;
import com.garravik.plife.entity.BannerData;
import com.garravik.plife.entity.KaiPinResponse;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.view.MainBanner;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.sp_img)
    ImageView spImg;

    String pagename = "引导页";
    App app;
    MainBanner mb;


    /**
     * Any message, whatever its what value, starts FrameActivity and finishes the splash so that
     * Back does not return here; the callbacks below post what=1.
     */
    Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            Intent intent = new Intent(SplashActivity.this, FrameActivity.class);
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
            return true;
        }
    });

    @Override
    protected void preInit() {
        setLayoutId(R.layout.splash);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        app = (App) getApplication();
        getCoopen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // 已离开启动页（如按返回键）时不再打开主界面
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void getCoopen() {
        Giwarp(Helper.Gi().getCoopen())
                .subscribe(new MyObserver<KaiPinResponse>(this) {
                    @Override
                    public void doNext(KaiPinResponse response) {
                        // Uses only the first entry of the result list, so the response is
                        // expected to hold at least one item.
                        Helper.LoadImage(response.getResult().getList().get(0).getData().getBanner_pic(), spImg);
                        // The 3000 ms delay keeps the downloaded image on screen before the
                        // handler switches screens.
                        handler.sendEmptyMessageDelayed(1, 3000);
                    }

                    @Override
                    public void positive() {
                        super.positive();
                        Intent intent = new Intent(SplashActivity.this, FrameActivity.class);
                        SplashActivity.this.startActivity(intent);
                        SplashActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fallback image from resources keeps the splash visible when the
                        // request fails, and the same 3-second switch follows.
                        spImg.setBackgroundResource(R.drawable.splash);
                        handler.sendEmptyMessageDelayed(1, 3000);
                    }
                });
    }

    /**
     * Builds a four-page MainBanner of bundled images, each with type -2 and its image id stored
     * in status, and replaces the whole content view with it; the last page also carries menu_id
     * -1.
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
