/*
 * Lists the user's orders with pull-down refresh and pull-up paging, and lets a row delete an
 * order, confirm receipt or open a comment page. getMyorder posts uid, plus the last loaded
 * order's id as cursor when paging, to app/my_order_list.json with OkHttp, then on the UI thread
 * replaces or extends the MyOrderAdapter data. setListRefreshMode offers pull-up only once the
 * list has rows. Delete and receive go through Helper.Gi() calls and update the adapter after
 * success. A comment page that returns RESULT_OK for request 100 triggers a refresh without the
 * loading dialog.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.MyOrderAdapter;
import com.garravik.plife.entity.BaseEntity;
import com.garravik.plife.entity.GetMyorderResponse;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.viewlibrary.ToastUtil;
import com.viewlibrary.JSONS;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import wolfwei.ui.TextHeader;

public class MyOrderActivity extends BaseActivity {


    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.plv_listview)
    PullToRefreshListView plvListview;
    MyOrderAdapter myOrderAdapter;
    GetMyorderResponse getMyorderResponse;
    private GetMyorderResponse.ResultBean.OrderListBean orderListBeandata;
    /**
     * Starts false so only the first load shows the loading dialog; every pull and the
     * comment-page return set it to true, and nothing here sets it back.
     */
    private boolean isShow=false;
    @Override
    protected void preInit() {
        setLayoutId(R.layout.my_order_activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        header.setText_middle("我的订单").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {finish();}
            @Override
            public void onRightClick(View v) {}
        });
        myOrderAdapter=new MyOrderAdapter(MyOrderActivity.this);
        plvListview.setAdapter(myOrderAdapter);
        // Sets the pull mode from the row count before the first load; getMyorder sets it again
        // after each successful reply.
        setListRefreshMode();
        getMyorder("refresh");
        plvListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isShow=true;
                getMyorder("refresh");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isShow=true;
                getMyorder("load");
            }
        });
        myOrderAdapter.setOnClickDeleter(new MyOrderAdapter.onClickDeleter() {
            @Override
            public void onClick(long orderId,int pos) {
                deleterOrder(orderId,pos);
            }
        });
        //set Agree
        myOrderAdapter.setOnClickAgree(new MyOrderAdapter.onClickAgree() {
            @Override
            public void onClick(GetMyorderResponse.ResultBean.OrderListBean orderListBean, String action) {
                // Any action other than "agree" opens the comment page for that order, with
                // request code 100 matched in onActivityResult.
                if(action.equals("agree")){
                    receive(orderListBean);

                }else{
                    orderListBeandata=orderListBean;
                    //invoke comment page
                    Intent iComment=new Intent();
                    iComment.setClass(MyOrderActivity.this,GoodsCommentActivity.class);
                    iComment.putExtra("goodsList",orderListBeandata);
                    startActivityForResult(iComment,100);
                }

            }
        });
    }

    /**
     * After the server accepts, the order's status is set to 3 locally and the list redrawn
     * without a refetch.
     */
    private void receive(final GetMyorderResponse.ResultBean.OrderListBean orderListBean) {
        showLoading();
        Giwarp(Helper.Gi().getAgree(orderListBean.getId())).subscribe(
                new MyObserver<BaseEntity>(MyOrderActivity.this) {
                    @Override
                    public void doNext(BaseEntity response) {
                        hideLoading();
                        orderListBean.getData().setStatus(3);
                        myOrderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();

                    }
                }
        );
    }

    /**
     * pos is the row position captured at click time, and setDeleter(pos) is applied only after
     * the server confirms the removal.
     */
    private void deleterOrder(final Long orderId,final int pos) {
        showLoading();
        Giwarp(Helper.Gi().getRemoveOrder(orderId)).subscribe(
                new MyObserver<BaseEntity>(MyOrderActivity.this) {
                    @Override
                    public void doNext(BaseEntity response) {
                        hideLoading();
                        myOrderAdapter.setDeleter(pos);
                        ToastUtil.showToast(MyOrderActivity.this,"删除成功");
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();

                    }
                }
        );
    }

    /**
     * loadModel "refresh" replaces the list from the start; any other value appends the page after
     * the last loaded order.
     */
    private void getMyorder(final String loadModel) {
        if (!isShow) {
            showLoading();
        }
        FormBody formBody;
        if ("refresh".equals(loadModel)) {
             formBody=new FormBody.Builder()
                    .add("uid",""+app.getUsetId())
                    .build();
        }else{
            // The cursor is the id of the adapter's last item, which needs at least one row;
            // pull-up, the only path here that passes "load", is offered only when getCount() > 0.
            formBody=new FormBody.Builder()
                    .add("uid",""+app.getUsetId())
                    .add("cursor",""+myOrderAdapter.getmDatas().get(myOrderAdapter.getCount()-1).getId())
                    .build();
        }
        Request request=new Request.Builder().post(formBody).url(Helper.Api() + "app/my_order_list.json").build();
        // enqueue runs these callbacks on an OkHttp worker thread, so adapter updates and toasts
        // are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.garravik.plife.util.ToastUtil.showToast(MyOrderActivity.this,"网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoading();
                // The body is read into a string here, before switching threads, since an OkHttp
                // response body can be consumed only once.
                final String mResponse=response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body that is not JSON (an error page) or a reply without a result
                        // (an error answer) is reported as a network error.
                        getMyorderResponse=JSONS.parseObject(mResponse,GetMyorderResponse.class);
                        if(getMyorderResponse!=null&&getMyorderResponse.getResult()!=null){
                            // An empty page still reaches refresh or add below besides showing the
                            // "no more" toast.
                            if(getMyorderResponse.getResult().getOrder_list().size()==0){
                                com.garravik.plife.util.ToastUtil.showToast(MyOrderActivity.this,"没有更多了");
                            }
                            if ("refresh".equals(loadModel)){
                                Log.i("MyOrderActivity",new Gson().toJson(getMyorderResponse.getResult().getOrder_list()));
                                myOrderAdapter.refresh(getMyorderResponse.getResult().getOrder_list());
                            }else{
                                myOrderAdapter.add(getMyorderResponse.getResult().getOrder_list());
                            }
                            // Re-evaluated after each page so pull-up turns on once rows exist and
                            // off if a refresh leaves none.
                            setListRefreshMode();
                        }else{
                            com.garravik.plife.util.ToastUtil.showToast(MyOrderActivity.this,"网络异常");
                        }
                    }
                });
            }
        });
        // The pull indicator is stopped after a fixed 1500 ms regardless of when the reply
        // arrives; the null check covers plvListview having been cleared, as the binder's unbind
        // does.
        plvListview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (plvListview != null) {
                    plvListview.onRefreshComplete();
                }
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the comment page reloads, and isShow keeps that reload
        // from showing the loading dialog.
        if(requestCode==100&&resultCode==RESULT_OK){
            isShow=true;
            getMyorder("refresh");
        }

    }

    /**
     * BOTH allows pull-up paging; PULL_FROM_START limits an empty list to pull-down refresh, so
     * the cursor lookup never runs without rows.
     */
    private void setListRefreshMode() {
        plvListview.setMode(myOrderAdapter.getCount() > 0 ? PullToRefreshBase.Mode.BOTH
                : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills header and plvListview through MyOrderActivity$$ViewBinder after super.onCreate
        // has run.
        ButterKnife.bind(this);
    }
}
