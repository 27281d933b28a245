/*
 * Shows one food type's liked menu series as a pull-to-refresh list, paged by mPage. onCreateView
 * binds the views, builds the HTTP client and then loads page 1. Pulling down reloads page 1, and
 * pulling up asks for the next page. Each load posts a form, parses the JSON off the main thread
 * and, on the UI thread, calls the adapter's refresh for page 1 and add for later pages.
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

public class PraiseFragment extends Fragment {

    @Bind(R.id.plv_list_view)
    PullToRefreshListView plvListView;

    /**
     * This is a 1-based page cursor. A pull-down resets it to 1, a pull-up adds one, and
     * refreshData sends whatever value it holds.
     */
    public int mPage = 1;

    private PraiseAdapter mPraiseAdapter;

    Praise mPraise;

    List<Praise.ResultBean.ListBean> datas = new ArrayList<Praise.ResultBean.ListBean>();

    private OkHttpClient client;
    @Nullable
    private ProgressHUD mLoadingDialog;//加载对话框

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressHUD.show(getContext(), "请稍后");
        }else {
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
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent, so the layout params on the root in the XML are not
        // applied.
        View view = inflater.inflate(R.layout.pulltorefresh_listview, null);
        ButterKnife.bind(this, view);
        // The client must exist before initView runs, because initView calls refreshData, which
        // uses it.
        initOkHttp();
        initView();
        return view;
    }

    /**
     * This stays true until the first reply or failure, so only the first request shows the
     * loading dialog, and later pulls rely on the list's own indicator.
     */
    boolean flag=true;

    protected void initView() {
        mPraiseAdapter = new PraiseAdapter(getContext());
        plvListView.setAdapter(mPraiseAdapter);
        // The fragment must be created with arguments that hold food_type, and every request sends
        // that value.
        food_type = getArguments().getString("food_type");
        Log.i("PraiseFragment", food_type);
        refreshData();
        plvListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts from page 1, which sends the reply down the refresh
                // path.
                mPage = 1;
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up moves on one page; for example, from 2 it asks for 3 and the reply
                // goes to add.
                mPage++;
                refreshData();
            }
        });
    }

    private void setListRefreshMode() {
        // When the list has rows, both pull directions work; when it is empty, only pull-down is
        // offered. For example, an empty first page leaves pull-up turned off.
        plvListView.setMode(mPraiseAdapter.getCount() > 0 ? PullToRefreshBase.Mode.BOTH
                : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void initOkHttp() {
        // A call gives up after 10 seconds of trying to connect or 10 seconds of waiting for data,
        // and then onFailure runs.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    String food_type;

    /**
     * 获取网络数据
     */

    public void refreshData() {
        // The reply is for this page, whatever mPage holds by the time it lands.
        final int page = mPage;
        FormBody formBody = new FormBody.Builder()
                .add("page", "" + mPage)
                .add("food_type", food_type)
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(Helper.Api() + "app/menu_series_like_list.json")
                .build();
        if (flag){
            showLoading();
        }
        // enqueue returns at once and runs its callbacks on an OkHttp worker thread, so every view
        // change is posted to the UI thread.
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
            public void onResponse(Call call, final Response response) throws IOException {
                flag=false;
                String body = response.body().string();
                // If parsing returns null, the code takes the error branch below.
                final Praise praise = JSONS.parseObject(body, Praise.class);
                mPraise = praise;
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (plvListView == null) return;
                        if (praise != null) {
                            hideLoading();
                            // The page this request asked for decides whether to replace or
                            // append.
                            if (page == 1) {
                                // For example, the list from page 2 goes to add after page 1's
                                // list went to refresh.
                                mPraiseAdapter.refresh(praise.getResult().getList());
                            } else {
                                mPraiseAdapter.add(praise.getResult().getList());
                            }
                            setListRefreshMode();
                        } else {
                            // A failed parse hides the dialog and shows the same toast as
                            // onFailure, but leaves the refresh mode as it is.
                            hideLoading();
                            ToastUtil.showToast(getContext(), "网络异常");
                        }
                    }
                });

            }
        });
        // Stops the pull indicator after a fixed 1.5 seconds, whatever the request is doing, and
        // the null check covers a view that was unbound in that time.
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
