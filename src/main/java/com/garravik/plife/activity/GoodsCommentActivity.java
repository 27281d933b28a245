/*
 * Lets the user write a comment for each item of one order and submits them. initView reads the
 * order from the "goodsList" extra, fills the adapter with its goods and sets up the header. On
 * submit, onClick collects the non-empty comments into commentMap, keyed by goods id. commintnew
 * then makes a preliminary request, and in its doNext submits each entry, after a confirm dialog
 * if some items were left blank. Each successful submitComment raises commentNumber. When the
 * count equals the map size, the order is returned with RESULT_OK and the screen closes.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.GoodsCommentAdapter;
import com.garravik.plife.entity.BaseEntity;
import com.garravik.plife.entity.GetMyorderResponse;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.HintDialog;
import com.garravik.plife.util.MyObserver;
import com.viewlibrary.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wolfwei.ui.TextHeader;

public class GoodsCommentActivity extends BaseActivity {


    @Bind(R.id.header)
    TextHeader header;

    @Bind(R.id.recyclerView)
    XRecyclerView xRecyclerView;

    EditText mEditText;

    GoodsCommentAdapter mGoodsCommentAdapter;

    List<GetMyorderResponse.ResultBean.OrderListBean.GoodsBean> goodsList;

    GetMyorderResponse.ResultBean.OrderListBean orderListBean;

    /**
     * Maps each goods id to three entries: the comment, the order id as text, and the cash and buy
     * count joined by "*". It is rebuilt on each submit tap, and two goods with the same id keep
     * only the later comment.
     */
    Map<Long, List> commentMap;

    /**
     * Counts successful per-item submissions; it is compared with commentMap.size() to decide when
     * everything has been sent.
     */
    int commentNumber = 0;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.submit_comment_activity);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mGoodsCommentAdapter = new GoodsCommentAdapter(this);
        xRecyclerView.setAdapter(mGoodsCommentAdapter);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
        // With paging, refresh, focus and enabling all off, the list only displays the order's
        // fixed goods.
        xRecyclerView.setFocusable(false);
        xRecyclerView.setEnabled(false);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The extra must hold a serialized order under the key "goodsList". If getGoods returns
        // null, the adapter stays empty.
        orderListBean = (GetMyorderResponse.ResultBean.OrderListBean) getIntent().getSerializableExtra("goodsList");
        goodsList = orderListBean.getGoods();
        if (goodsList != null) {
            mGoodsCommentAdapter.refreash(goodsList);
        }

        header.setText_middle("发表评价")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {
                        back();
                    }

                    @Override
                    public void onRightClick(View v) {

                    }
                });
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                commentMap = new HashMap<>();
                // Example: three goods with comments "good", "  " and "ok" give two map entries,
                // because trimming turns the blank one empty. commintnew will then ask before
                // sending.
                for (int i = 0; i < goodsList.size(); i++) {
                    // The adapter keeps item i's comment, whether or not its row is on screen.
                    String comment = mGoodsCommentAdapter.getComment(i).trim();
                    if (!TextUtils.isEmpty(comment)) {
                        List<String> mList = new ArrayList<>();
                        mList.add(comment);
                        mList.add(goodsList.get(i).getData().getOrder_id() + "");
                        // Stores the price as cash and buy count joined by "*"; for example, a
                        // cash of 10 and a buy count of 2 give "10*2".
                        mList.add(goodsList.get(i).getData().getGoods_data().getCash() + "*" + goodsList.get(i).getData().getBuy_num());
                        commentMap.put(goodsList.get(i).getData().getGoods_id(), mList);
                    }
                }

                // When no item has a comment, only a toast is shown and no request is made.
                if (commentMap.size() == 0) {
                    ToastUtil.showToast(this, "请输入商品评价");
                    return;
                }
                commintnew();

                break;
        }
    }

    private void commintnew() {
        // The getCommentNew response is not read; its success only triggers the per-item submits.
        // onCompleted hides the loading indicator.
        Giwarp(Helper.Gi().getCommentNew(app.getUsetId())).subscribe(new MyObserver<BaseEntity>(this) {
            @Override
            public void doNext(BaseEntity response) {
                // Fewer entries than goods means some items were left blank, so a dialog asks
                // first. Cancelling sends nothing and leaves the screen open.
                if (commentMap.size() < goodsList.size()) {
                    new HintDialog(GoodsCommentActivity.this, null, null, null, "部分商品评价为空，确定提交吗？", new HintDialog.Click() {
                                @Override
                                public void onConfirm() {
                                    for (Long goodsId : commentMap.keySet()) {
                                        submitComment("" + commentMap.get(goodsId).get(0)
                                                , goodsId
                                                , Long.valueOf((String) commentMap.get(goodsId).get(1))
                                                , commentMap.get(goodsId).get(2) + "");
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }
                    );
                } else {
                    for (Long goodsId : commentMap.keySet()) {
                        // Entry 1 was stored as a String, so it is cast and parsed back into the
                        // Long order id; entry 2 goes out as the price.
                        submitComment("" + commentMap.get(goodsId).get(0)
                                , goodsId
                                , Long.valueOf((String) commentMap.get(goodsId).get(1))
                                , commentMap.get(goodsId).get(2) + "");
                    }
                }

            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

        });
    }

    /**
     * 提交单个商品的评价
     */
    private void submitComment(String content, Long goodsId, Long orderId, String price) {
        // Each goods item is its own request, and replies can arrive in any order. Only a doNext
        // counts toward completion.
        Giwarp(Helper.Gi().submitComment(content, goodsId, orderId, price, app.getUsetId()))
                .subscribe(new MyObserver<BaseEntity>(this) {
                    @Override
                    public void doNext(BaseEntity o) {
                        commentNumber++;
                        // Example: with two entries, the result is set and the screen closes after
                        // the second success. If a request fails, the count never reaches the size
                        // from this path.
                        if (commentNumber == commentMap.size()) {
                            ToastUtil.showToast(GoodsCommentActivity.this, "提交成功");
                            Intent intent = new Intent();
                            intent.putExtra("goodsList", orderListBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void positive() {
                        super.positive();
                        // After MyObserver's own positive handling, the screen closes with no
                        // result set.
                        finish();

                    }
                });
    }

    //按下返回键时弹出退出确认
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean conusme = false;
        // A first back-key press (ignoring repeats) opens the exit confirmation and is consumed,
        // so back never closes the screen directly.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event
                .getRepeatCount() == 0) {

            back();
            conusme = true;
        } else {
            conusme = super.dispatchKeyEvent(event);
        }
        return conusme;
    }

    public void back() {
        new HintDialog(GoodsCommentActivity.this, null, null, null, "确定退出评论吗？", new HintDialog.Click() {
                    @Override
                    public void onConfirm() {
                        // Confirming finishes without calling setResult, so the caller receives
                        // the default RESULT_CANCELED.
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }
}
