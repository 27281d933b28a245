/*
 * Runs the cart edit mode: it loads the user's cart items into a pull-to-refresh list, lets the
 * user change quantities and check items, and deletes the checked ones. Each server call is an
 * OkHttp POST enqueued on a background thread, and its result is applied through runOnUiThread.
 * Check marks live on the adapter's item objects. isAllChecked, checkedGoodUpdate, the select-all
 * toggle and delete all read those flags through getDataList. Delete is two-step: dialogDelete
 * builds the comma-joined id string in the ids field, and deleteGoods sends it and drops the
 * checked items locally.
 */
package com.garravik.plife.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.util.Helper;
import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.ShoppingCarAdapter;
import com.garravik.plife.entity.DeleteResponse;
import com.garravik.plife.entity.IncrOrDecrResponse;
import com.garravik.plife.entity.ShoppingCartResponse;
import com.garravik.plife.util.ToastUtil;
import com.viewlibrary.JSONS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import wolfwei.ui.TextHeader;

public class EditCartActivity extends BaseActivity {


    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.tv_view1)
    TextView tvView1;
    @Bind(R.id.iv_select_all)
    ImageView ivSelectAll;
    @Bind(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.ll_goods_total)
    LinearLayout llGoodsTotal;
    @Bind(R.id.tv_price_total)
    TextView tvPriceTotal;
    @Bind(R.id.ll_integral_total)
    LinearLayout llIntegralTotal;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.rl_buttom_bar)
    RelativeLayout rlButtomBar;
    @Bind(R.id.tv_view)
    TextView tvView;
    @Bind(R.id.fl_frame)
    FrameLayout flFrame;
    @Bind(R.id.plv_list_view)
    PullToRefreshListView plvListView;
    /**
     * Owns the cart item list and each item's checked flag; created in initView and read by every
     * other method here.
     */
    ShoppingCarAdapter shoppingCartAdpter;
    @Override
    protected void preInit() {
        // The layout resource is the same one named for the cart list, reused here with totals
        // hidden and the pay button relabelled.
        setLayoutId(R.layout.shopping_cart_fragment);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both header buttons only close the screen; edits already went to the server when made.
        header.setText_right("完成")
                .setText_middle("购物车")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {
                        finish();
                    }

                    @Override
                    public void onRightClick(View v) {
                        finish();
                    }
                });
        // In edit mode the totals rows are hidden and the bottom button acts as delete.
        llGoodsTotal.setVisibility(View.GONE);
        llIntegralTotal.setVisibility(View.GONE);
        tvPay.setText("删  除");
        shoppingCartAdpter = new ShoppingCarAdapter(this);
        // Called while isShow is still false, so this first load shows the loading indicator.
        getShoppingCart("refresh");
        plvListView.setAdapter(shoppingCartAdpter);
        // Runs right after the load is started, before any data has arrived, so the list begins
        // with an empty adapter and pull-down only.
        setListRefreshMode();
        plvListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull gestures show their own indicator, so isShow suppresses the extra loading
                // dialog.
                isShow = true;
                getShoppingCart("refresh");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isShow = true;
                getShoppingCart("loadMore");
            }
        });

        shoppingCartAdpter.setClickListener(new ShoppingCarAdapter.Click() {
            @Override
            public void onIncr(ShoppingCartResponse.ResultBean mMode, TextView textView,int position) {
                add(mMode,textView,position);
            }

            @Override
            public void onDecr(ShoppingCartResponse.ResultBean mMode, TextView textView,int position) {
                reduce(mMode, textView, position);
            }

            @Override
            public void onSelect(ShoppingCartResponse.ResultBean mMode, int position, CheckBox checkBox) {
                // The flag flips on the model itself; checkedGoodUpdate then redraws the rows and
                // the select-all icon.
                mMode.setChecked(!mMode.isChecked());
                checkedGoodUpdate();
            }
        });
    }

    /**
     * With no items only pull-down is allowed, which keeps pull-up (loadMore) from running
     * getShoppingCart against an empty list. Example: count 0 gives PULL_FROM_START, count 3 gives
     * BOTH.
     */
    private void setListRefreshMode() {
        plvListView.setMode(shoppingCartAdpter.getCount() <= 0 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }

    /**
     * loadModel "refresh" replaces the list, and any other value appends the next page after the
     * last loaded item.
     */
    private void getShoppingCart(final String loadModel) {
        if (!isShow)
            showLoading();
        final FormBody formBody;
        if ("refresh".equals(loadModel)) {
            formBody = new FormBody.Builder().add("uid", "" + app.getUsetId()).build();
        } else {
            // The cursor is the id of the last item in the adapter, e.g. items with ids 12, 15, 20
            // send cursor=20; this needs at least one item.
            formBody = new FormBody.Builder().add("uid", "" + app.getUsetId())
                    .add("cursor", "" + shoppingCartAdpter.getDataList().get(shoppingCartAdpter.getCount() - 1).getId()).build();
        }
        Request request = new Request.Builder().post(formBody)
                .url(Helper.Api() + "app/goods/shopping_cart_list.json").build();
        // Callbacks run on an OkHttp worker thread, so all view and adapter work is posted back
        // with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditCartActivity.this, "网络异常");

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread, since string() does blocking I/O; only
                // the resulting text is passed to the UI runnable.
                final String mResponse = response.body().string();
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The select-all icon is reset before the list changes, since freshly
                        // loaded items arrive through the adapter as-is.
                        ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_n);
                        ShoppingCartResponse rsp = JSONS.parseObject(mResponse, ShoppingCartResponse.class);
                        if (rsp != null) {
                            // An empty page still goes through refresh or add below, so a refresh
                            // that returns nothing empties the list.
                            if (rsp.getResult().size() == 0) {
                                ToastUtil.showToast(EditCartActivity.this, "没有更多了");
                            }
                            if ("refresh".equals(loadModel)) {
                                shoppingCartAdpter.refresh(rsp.getResult());
                            } else {
                                shoppingCartAdpter.add(rsp.getResult());
                            }
                            // Re-evaluated after the data changes so pull-up turns on once items
                            // exist and off again when the list is empty.
                            setListRefreshMode();
                        } else {
                            ToastUtil.showToast(EditCartActivity.this, "网络异常");
                        }
                    }
                });

            }
        });
        // The pull indicator is closed after a fixed 1500 ms, whether or not the request has
        // finished by then.
        plvListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards against the bound list field having been cleared by unbind before the
                // delay expires.
                if (plvListView != null) {
                    plvListView.onRefreshComplete();
                }
            }
        }, 1500);

    }

    /**
     * Select-all toggles: if every item is checked all are cleared, otherwise all are checked, so
     * a partly checked list becomes fully checked.
     */
    @OnClick({R.id.iv_select_all, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_all:
                if (isAllChecked()) {
                    uncheckedAll();
                } else {
                    checkedAll();
                }
                break;
            case R.id.tv_pay:
                dialogDelete();
                break;

        }
    }

    /**
     * Asks the server to lower this item's quantity by one and shows the count the server returns
     * rather than computing it locally.
     */
    private void reduce(ShoppingCartResponse.ResultBean mMode, final TextView textView, final int position) {
        showLoading();
        FormBody formBody = new FormBody.Builder().add("id", "" + mMode.getId()).build();
        Request request = new Request.Builder().post(formBody)
                .url(Helper.Api() + "app/goods/shopping_cart_number_decr.json").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditCartActivity.this, "网络异常");

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoading();
                final String mResponse = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IncrOrDecrResponse incrOrDecrResponse = JSONS.parseObject(mResponse, IncrOrDecrResponse.class);
                        // Only error_code 0 is accepted; a parse failure or any other code leaves
                        // the displayed quantity untouched.
                        if (incrOrDecrResponse != null && incrOrDecrResponse.getError_code() == 0) {
                            // The new count is taken from the first result's op_data and written
                            // to both the row's TextView and the model, so a rebuilt row shows the
                            // same value.
                            int shoppingCartNumber = incrOrDecrResponse.getResult().get(0).getOp_data().getShopping_cart_number();
                            textView.setText(String.valueOf(shoppingCartNumber));
                            mMode.getOp_data().setShopping_cart_number(shoppingCartNumber);
                            checkedGoodUpdate();
                        } else {
                            ToastUtil.showToast(EditCartActivity.this, "网络异常");
                        }
                    }
                });

            }
        });
    }

    /**
     * Mirror of reduce using the increment endpoint, with the same response handling.
     */
    private void add(ShoppingCartResponse.ResultBean mMode,final TextView textView,final int position) {
        showLoading();
        FormBody formBody = new FormBody.Builder().add("id", "" + mMode.getId()).build();
        Request request = new Request.Builder().post(formBody)
                .url(Helper.Api() + "app/goods/shopping_cart_number_incr.json").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditCartActivity.this, "网络异常");

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoading();
                final String mResponse = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IncrOrDecrResponse incrOrDecrResponse = JSONS.parseObject(mResponse, IncrOrDecrResponse.class);
                        if (incrOrDecrResponse != null && incrOrDecrResponse.getError_code() == 0) {
                            int shoppingCartNumber = incrOrDecrResponse.getResult().get(0).getOp_data().getShopping_cart_number();
                            textView.setText(String.valueOf(shoppingCartNumber));
                            mMode.getOp_data().setShopping_cart_number(shoppingCartNumber);
                            checkedGoodUpdate();
                        } else {
                            ToastUtil.showToast(EditCartActivity.this, "网络异常");
                        }
                    }
                });

            }
        });
    }

    /**
     * Comma-joined ids of the checked items, filled by dialogDelete and consumed by deleteGoods;
     * it is shared state because the dialog callback runs later.
     */
    String ids = "";
    DeleteResponse deleteResponse;

    /**
     * Builds ids from the checked items and asks for confirmation; nothing is sent until the
     * positive button is pressed.
     */
    protected void dialogDelete() {
        ids = "";
        for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
            // Each checked id is followed by a comma, e.g. ids 5 and 9 give "5,9,".
            if (item.isChecked())
                ids += item.getId() + ",";
        }
        Log.i("cartlog", "" + ids);
        // An empty string means nothing is checked, so only a prompt is shown and no dialog opens.
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.showToast(EditCartActivity.this, "请选择需要删除的商品");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditCartActivity.this);
            builder.setMessage("确认删除所选商品吗？");

            builder.setTitle("温馨提示");

            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only reached when ids is non-empty, which deleteGoods relies on when it
                    // trims the last character.
                    deleteGoods();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }

    }

    /**
     * Sends the checked ids in one request and, on success, removes those items from the list
     * without reloading it.
     */
    private void deleteGoods() {
        // Drops the trailing comma, e.g. "5,9," becomes "5,9".
        ids = ids.substring(0, ids.length() - 1);
        FormBody formBody = new FormBody.Builder().add("id", "" + ids)
                .build();
        Request request = new Request.Builder().post(formBody)
                .url(Helper.Api() + "app/goods/shopping_cart_remove.json").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditCartActivity.this, "网络异常");

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String mResponse = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deleteResponse = JSONS.parseObject(mResponse, DeleteResponse.class);
                        if (deleteResponse == null) {
                            ToastUtil.showToast(EditCartActivity.this, "网络异常");
                        } else if (deleteResponse.getError_code() == 0) {
                            // The kept list is built from the items whose flag is unchecked when
                            // the response arrives, and refresh replaces the adapter data with it.
                            List<ShoppingCartResponse.ResultBean> list = new ArrayList<>();
                            for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
                                if (!item.isChecked()) {
                                    list.add(item);
                                }
                            }
                            shoppingCartAdpter.refresh(list);
                            setListRefreshMode();
                            ToastUtil.showToast(EditCartActivity.this, "删除成功");
                        } else {

                            // A nonzero error_code shows the server's own message instead of the
                            // generic network text.
                            ToastUtil.showToast(EditCartActivity.this, deleteResponse.getError_msg());
                        }
                    }
                });
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field and attaches the two click handlers through the generated
        // binder.
        ButterKnife.bind(this);
    }
    /**
     * Notifying the adapter redraws each row's check state; the select-all icon then shows the
     * pressed image only when isAllChecked holds.
     */
    private void checkedGoodUpdate() {
        shoppingCartAdpter.notifyDataSetChanged();
        if (!isAllChecked()) {
            ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_n);
        } else {
            ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_p);
        }
    }


    private boolean isAllChecked() {
        boolean result = false;
        // An absent or empty list counts as not all checked, so an empty cart shows the unpressed
        // icon and select-all just calls checkedAll over no items.
        if (shoppingCartAdpter == null || shoppingCartAdpter.getDataList() == null || shoppingCartAdpter.getDataList().size() == 0)
            return result;
        for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
            if (!item.isChecked())
                return false;
        }
        return true;
    }

    /**
     * 选择所有的
     */
    private void checkedAll() {
        for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
            item.setChecked(true);
        }
        checkedGoodUpdate();
    }

    /**
     * Clears every flag, then redraws the rows and resets the select-all icon.
     */
    private void uncheckedAll() {
        for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
            item.setChecked(false);
        }
        checkedGoodUpdate();
    }
    /**
     * Starts false so the first load shows the loading dialog; once a pull gesture sets it true it
     * stays true, and later loads skip showLoading.
     */
    private boolean isShow=false;
}
