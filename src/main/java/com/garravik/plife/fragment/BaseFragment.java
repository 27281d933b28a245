/*
 * Base for fragments that inflate a layout chosen in preInit, bind their views and hold back the
 * first data load until the view exists and the page has been shown. The constructor calls
 * preInit, and onCreateView then inflates, binds, builds an HTTP client, calls initView and
 * replays through toLoad any showToUser call that came early. While resumed, the fragment is
 * registered on an event bus and reports page start and end to analytics. It also offers a loading
 * dialog and an Rx helper for threading.
 */
package com.garravik.plife.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.App;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.WPreferences;
import com.umeng.analytics.MobclickAgent;
import com.viewlibrary.progress.ProgressHUD;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public abstract class BaseFragment extends Fragment{
    /**
     * -1 means no layout was set, so onCreateView skips inflating.
     */
    private int LayoutId=-1;
    protected View RootView;
    private String Title;
    private int IconId;

    protected App app;
    protected LinearLayoutManager layoutManager;
    protected Dialog mDialog;
    protected OkHttpClient client;
    protected WPreferences wp;

    public void setTitle(String t){
        Title=t;
    }
    public String getTitle(){return Title;}

    public void setIconId(int id){
        IconId =id;
    }

    public int getIconId(){
        return IconId;
    }

    public void setLayoutId(int id){
        LayoutId=id;
    }
    public int getLayoutId(){
        return LayoutId;
    }

    public BaseFragment(){
        // preInit runs before the subclass's own field initializers, so any value a subclass field
        // initializer sets overwrites what preInit stored in that field; it should only set base
        // values such as the layout id.
        preInit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wp=WPreferences.getInstence(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app=(App)getActivity().getApplication();
        // RootView survives view recreation, so a returning fragment reuses the view it inflated
        // first.
        if(RootView==null&&LayoutId!=-1) {
            RootView=inflater.inflate(LayoutId, null,false);
        }
        ButterKnife.bind(this, RootView);
        initOkHttp();
        initView();
        // isPrepared has to be true before toLoad runs, or the replayed showToUser would only
        // record the load again.
        isPrepared=true;
        toLoad();
        layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return RootView;
    }

    protected void dismissDialog(){
        if(mDialog!=null){
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    boolean isDoLoad=false;
    boolean isPrepared=false;
    boolean toDoLoad=false;

    public void showToUser(boolean forceload){
        if(isPrepared){
            app.pageStart(this);
            if(!forceload&&isDoLoad){
                LogUtils.i("loadmore","加载啊");
                updateData();
            }else {
                lazyLoad();
                isDoLoad=true;
                toDoLoad=false;
            }
        }else{
            if(!forceload&&isDoLoad){
            }else{
                toDoLoad=true;
            }
        }
    }

    protected void toLoad(){
        if(toDoLoad){
            showToUser(false);
        }
    }

    protected abstract void initView();

    protected abstract void lazyLoad();

    protected abstract void preInit();

    public abstract void updateData();


    protected void startAct(Class cls){
        Intent i=new Intent(getContext(),cls);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(getTitle()+"onResume");
        // Registering here and unregistering in onPause keeps the bus registration to the resumed
        // period.
        Helper.Gb().register(this);
        MobclickAgent.onPageStart(getTitle());
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(getTitle()+"onPause");
        Helper.Gb().unregister(this);
        MobclickAgent.onPageEnd(getTitle());
    }

    /**
     * Subscribes on the io scheduler, delivers on the main thread, and dismisses mDialog at
     * subscription time.
     */
    public <R> Observable<R> Giwarp(final Observable<R> result) {
        return result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        dismissDialog();
                    }
                });
    }

    /**
     * A new client with 10 second connect and read timeouts is built on each onCreateView.
     */
    private void initOkHttp(){
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    private ProgressHUD mLoadingDialog;

    public void showLoading() {
        // The first call creates the dialog; later calls show the same instance again.
        if(mLoadingDialog==null)
            mLoadingDialog = ProgressHUD.show(getContext(), "请稍后");
        else
            mLoadingDialog.show();
    }

    public void hideLoading() {
        if(mLoadingDialog!=null&&mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
