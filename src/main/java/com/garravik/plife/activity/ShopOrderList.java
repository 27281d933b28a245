/*
 * Shows the user's purchase records as a pull-to-refresh list paged by cursor. Pulling down resets
 * mPage to 1 and sends only the user id. Pulling up increments mPage and also sends, as cursor,
 * the goods-order id of the last item already loaded. Each reply is parsed on OkHttp's thread; a
 * page-1 reply replaces the adapter's contents and later pages append to them. Afterwards the list
 * mode is set so that an empty list allows only pull-down.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.util.Helper;
import com.garravik.plife.App;
import com.garravik.plife.ConvertRecordEmpty;
import com.garravik.plife.R;
import com.garravik.plife.entity.ConvertRecordCopy;
import com.garravik.plife.util.ToastUtil;
import com.viewlibrary.JSONS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import wolfwei.ui.TextHeader;

public class ShopOrderList extends AppCompatActivity {

    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.plv_list_view)
    PullToRefreshListView plvListView;

    List<ConvertRecordCopy.ResultBean.ListBean> datas = new ArrayList<>();

    GoodsListAdapter mGoodsListAdapter;
    ConvertRecordCopy convertRecordCopy;
    protected App app;
    private OkHttpClient client;
    /**
     * Only the comparison with 1 matters. Any other value just marks the request as a load-more.
     */
    int mPage = 1;
    ConvertRecordEmpty convertRecordEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pulltorefresh_listview);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        header.setVisibility(View.VISIBLE);
        header.setImg_left(R.mipmap.return_btn)
                .setText_middle("购买记录")
                .setImg_right(0)
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {
                        finish();
                    }

                    @Override
                    public void onRightClick(View v) {
                    }
                });
        app = (App) getApplication();
        initOkHttp();
        mGoodsListAdapter = new GoodsListAdapter(this);
        plvListView.setAdapter(mGoodsListAdapter);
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

    /**
     * Both the connect and read timeouts are 10 seconds, and a timeout arrives as onFailure.
     */
    private void initOkHttp() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build();
    }

    /**
     * Builds the cursor from the last loaded item. For example, if that item's goods order id is
     * 57, the cursor is "57". On page 1 the cursor is forced back to null even when items exist,
     * so a pull-down reloads from the start.
     */
    private void refreshData() {
        String Cursor = null;
        if (mGoodsListAdapter.getmDatas() != null && mGoodsListAdapter.getmDatas().size() > 0) {
            Cursor = "" + mGoodsListAdapter.getmDatas().get(mGoodsListAdapter.getmDatas().size() - 1).getGoods_order().getId();
        }  if (mPage == 1) {
            Cursor = null;
        }
        RequestBody formBody;
        // With no cursor, only uid is sent, which requests the first page.
        if (TextUtils.isEmpty(Cursor)) {
            formBody = new FormBody.Builder().add("uid", "" + app.getUsetId()).build();
        } else {
            formBody = new FormBody.Builder().add("cursor", "" + Cursor).add("uid", "" + app.getUsetId()).build();
        }
        Request request = new Request.Builder().post(formBody).url(Helper.Api() + "app/goods_order_list.json").build();
        // The page is captured at send time, so the reply is applied as a replace or an append
        // according to the request it answers, even if mPage changes before the reply arrives.
        final int page = mPage;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ShopOrderList.this, "网络异常");
                        setListRefreshMode();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                convertRecordEmpty = JSONS.parseObject(res,ConvertRecordEmpty.class);
                Log.i("lxl", res);
                // A reply whose text lacks "goods_order" counts as no data only while the list is
                // empty. When items are already loaded, such a reply goes on to the parse below.
                if (!res.contains("goods_order")&&mGoodsListAdapter.getmDatas().size() == 0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(ShopOrderList.this,"暂无数据");
                            setListRefreshMode();
                        }
                    });
                }else {
                    // Parsed on the callback thread; the UI runnable uses this reply and the page it
                    // was asked for, not fields that a later request may have changed.
                    final ConvertRecordCopy record = JSONS.parseObject(res,ConvertRecordCopy.class);
                    convertRecordCopy = record;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reply that cannot be parsed shows the network-error toast, and the
                            // refresh mode is not updated in this case.
                            if (record == null) {
                                ToastUtil.showToast(ShopOrderList.this, "网络异常");
                            } else {
                                // Page 1 replaces the adapter's items and later pages append to
                                // them.
                                if (page == 1){
                                    mGoodsListAdapter.refresh(record.getResult().getList());
                                }else {
                                    mGoodsListAdapter.add(record.getResult().getList());
                                }
                                setListRefreshMode();
                            }
                        }
                    });
                }
            }
        });
        // The refresh spinner is stopped 1500 ms after the request is sent, whether or not the
        // reply has arrived by then.
        plvListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (plvListView != null)
                    plvListView.onRefreshComplete();
            }
        }, 1500);
    }

    /**
     * An empty adapter allows only PULL_FROM_START, so load-more is offered only once at least one
     * item is shown; otherwise both directions are enabled.
     */
    private void setListRefreshMode() {
        plvListView.setMode(mGoodsListAdapter.getCount() == 0 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }
}
