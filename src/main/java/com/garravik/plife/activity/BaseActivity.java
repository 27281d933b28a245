/*
 * Template for the app's screens. onCreate first runs the subclass's preInit, which is where it
 * calls setLayoutId. It then inflates that layout, binds views and fills the shared app,
 * preferences, HTTP client and cache fields, and only then calls initView. So initView can use
 * every field, while preInit can use none of them. The class also wraps network observables so the
 * current dialog closes on subscription, and it owns one loading HUD that is created lazily and
 * shown or hidden on the UI thread.
 */
package com.garravik.plife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.garravik.plife.App;
import com.garravik.plife.util.ACache;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.WPreferences;
import com.viewlibrary.progress.ProgressHUD;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.functions.Action0;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * -1 means no layout was chosen, and onCreate then skips setContentView.
     */
    private int layoutId = -1;

    protected App app;
    protected WPreferences wp;
    protected Dialog mDialog;
    protected OkHttpClient client;
    protected ACache aCache;

    private ProgressHUD mLoadingDialog;

    protected abstract void preInit();

    protected abstract void initView(Bundle savedInstanceState);

    protected void setLayoutId(int id) {
        layoutId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the layout check, because subclasses set layoutId here.
        preInit();
        if (layoutId != -1) {
            setContentView(layoutId);
        }
        // Binding after setContentView lets annotated views be found in the inflated layout.
        ButterKnife.bind(this);
        app = (App) getApplication();
        wp = WPreferences.getInstence(this);
        // Each activity builds its own client with 10 s connect and read timeouts.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        aCache = ACache.get(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs on the UI thread, so runOnUiThread dismisses the HUD at once, before the
        // window goes.
        hideLoading();
        app.removeActivityPool(this);
        super.onDestroy();
    }

    protected void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    protected void startAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Wraps the observable with Helper.GiWarp and dismisses mDialog at the moment of subscription.
     */
    public <R> Observable<R> Giwarp(final Observable<R> result) {
        return Helper.GiWarp(result).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                dismissDialog();
            }
        });
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity can't host a new dialog, so the request is dropped.
                if (isFinishing()) return;
                // The HUD is built once with its fixed text, and later calls reuse it.
                if (mLoadingDialog == null)
                    mLoadingDialog = ProgressHUD.show(BaseActivity.this, "请稍后");
                else
                    mLoadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }
}
