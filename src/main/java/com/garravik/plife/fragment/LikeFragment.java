/*
 * Fragment that shows a pull-to-refresh, paged list of entries for the food_type argument, loaded
 * by a POST through OkHttp. Pulling down resets to page 1 and replaces the list; pulling up moves
 * to the next page and appends it. Responses come back on OkHttp's background thread and are
 * handed to the UI thread, which does nothing if the fragment has been detached or its views
 * unbound. The loading dialog appears only until the first response or failure comes back.
 */
package com.garravik.plife.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.util.Helper;
import com.garravik.plife.R;
import com.garravik.plife.activity.PraiseAdapter;
import com.garravik.plife.entity.Praise;
import com.garravik.plife.util.ToastUtil;
import com.viewlibrary.JSONS;
import com.viewlibrary.progress.ProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LikeFragment extends Fragment {
    @Bind(R.id.plv_list_view)
    PullToRefreshListView plvListView;
    private PraiseAdapter mPraiseAdapter;
    /**
     * Pages start at 1. Pull-up increments this before the request and pull-down resets it to 1.
     */
    public int mPage = 1;
    private OkHttpClient client;
    String food_type;
    Praise mPraise;
    List<Praise.ResultBean.ListBean> datas = new ArrayList<>();
    /**
     * 显示等待对话框
     */
    @Nullable
    private ProgressHUD mLoadingDialog;

    /**
     * Creates the ProgressHUD once and reuses it for every later show.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressHUD.show(getContext(), "请稍后");
        }else{
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets plvListView to null, which the network callbacks and the delayed runnable
        // check before touching views.
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come before initView, which uses plvListView. initOkHttp has to come
        // first too, because initView calls refreshData, which uses client.
        View view = inflater.inflate(R.layout.pulltorefresh_listview, null);
        ButterKnife.bind(this, view);
        initOkHttp();
        initView();
        return view;
    }

    protected void initView() {
        mPraiseAdapter = new PraiseAdapter(getContext());
        plvListView.setAdapter(mPraiseAdapter);
        // Reads the "food_type" argument, which is sent with every request.
        food_type=getArguments().getString("food_type");
        Log.i("LikeFragment", food_type);
        refreshData();
        plvListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage++;
                refreshData();
            }
        });
    }
    private void setListRefreshMode() {
        plvListView
                .setMode(mPraiseAdapter.getCount() <= 0 ? PullToRefreshBase.Mode.PULL_FROM_START
                        : PullToRefreshBase.Mode.BOTH);
    }
    private void initOkHttp() {
        // Connect and read timeouts are 10 seconds each; a timeout is reported through onFailure.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Starts true and is set to false by the first failure or response, so only the first request
     * shows the loading dialog.
     */
    boolean flag=true;
    public void refreshData() {
        // The reply is for this page, whatever mPage holds by the time it lands.
        final int page = mPage;
        FormBody formBody = new FormBody.Builder()
                .add("page", "" + mPage)
                .add("food_type", food_type)
                .build();
        final Request request = new Request.Builder()
                .post(formBody)
                .url(Helper.Api() + "app/menu_series_collection_list.json")
                .build();
        if(flag){
            showLoading();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                flag=false;
                // Null once the user has left the screen and the fragment is detached.
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The views are unbound once onDestroyView has run.
                        if (plvListView == null) return;
                        hideLoading();
                        ToastUtil.showToast(getContext(), "网络异常");
                        setListRefreshMode();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                flag=false;
                String body = response.body().string();
                // The body is read and parsed on OkHttp's thread before the result is passed to
                // the UI thread.
                final Praise praise = JSONS.parseObject(body, Praise.class);
                mPraise = praise;
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (plvListView == null) return;
                        if (praise == null) {
                            hideLoading();
                            ToastUtil.showToast(getContext(), "网络异常");
                        } else {
                            hideLoading();
                            // Page 1 replaces the adapter contents, and any other page appends.
                            // For example, pulling up from page 2 fetches page 3 and adds it
                            // below.
                            if (page == 1) {
                                mPraiseAdapter.refresh(praise.getResult().getList());
                            } else {
                                mPraiseAdapter.add(praise.getResult().getList());
                            }
                            setListRefreshMode();
                        }
                    }
                });

            }
        });
        // Ends the refresh animation after a fixed 1500 ms, whether or not the reply has arrived;
        // the null check covers views unbound in the meantime.
        plvListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (plvListView != null) {
                    plvListView.onRefreshComplete();
                }
            }
        }, 1500);
    }
}
