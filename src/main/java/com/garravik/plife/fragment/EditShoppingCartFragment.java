/*
 * Shows the user's shopping cart in an edit mode where rows can be ticked, totalled and deleted on
 * the server. initView wires one adapter into both list widgets and requests the first page. The
 * adapter's increment, decrement and select callbacks feed add, reduce and the selecterList that
 * setPriceInfo totals. Every server call is an OkHttp request whose reply is handed to the main
 * looper and dropped once the fragment is detached. dialogDelete builds the ids string that
 * deleteGoods then sends. The host's Click callback must be set before the header buttons or the
 * back key are used.
 */
package com.garravik.plife.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.garravik.plife.activity.adpter.ShoppingCartAdpter;
import com.garravik.plife.entity.DeleteResponse;
import com.garravik.plife.entity.IncrOrDecrResponse;
import com.garravik.plife.entity.ShoppingCartResponse;
import com.garravik.plife.util.ToastUtil;
import com.viewlibrary.JSONS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import wolfwei.ui.TextHeader;
import wolfwei.ui.pulltorefresh.XListView;

public class EditShoppingCartFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they can only be used between those two calls.
     */
    @Bind(R.id.iv_select_all)
    ImageView ivSelectAll;
    @Bind(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_price_total)
    TextView tvPriceTotal;
    @Bind(R.id.rl_buttom_bar)
    RelativeLayout rlButtomBar;
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.tv_view1)
    TextView tvView1;
    @Bind(R.id.ll_goods_total)
    LinearLayout llGoodsTotal;
    @Bind(R.id.ll_integral_total)
    LinearLayout llIntegralTotal;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.plv_list_view)
    PullToRefreshListView plvListView;
    /**
     * When true, the next tap on the select-all icon ticks every row; when false, it clears them.
     */
    boolean selectAllFlag = true;
    ShoppingCartAdpter shoppingCartAdpter;
    ShoppingCartResponse shoppingCartResponse;
    DeleteResponse deleteResponse;
    /**
     * Holds the ticked rows as row objects. The totals and the delete request are both computed
     * from this list. It is emptied on every list load and after a successful delete.
     */
    List<ShoppingCartResponse.ResultBean> selecterList;
    /**
     * Comma-joined row ids, each followed by a comma. dialogDelete rebuilds it and deleteGoods
     * trims it.
     */
    String ids = "";
    /**
     * Called when the user leaves through either header button or the back key. It is used without
     * a null check, so the host must set it first.
     */
    Click onClick;

    public Click getOnClick() {
        return onClick;
    }

    public void setOnClick(Click onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void preInit() {
        setLayoutId(R.layout.shopping_cart_fragment);
        setIconId(R.drawable.selector_cart);
        setTitle("购物车");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        llGoodsTotal.setVisibility(View.GONE);
        llIntegralTotal.setVisibility(View.GONE);
        tvPay.setText("删  除");
        header.setText_right("完成").setText_middle("购物车").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                onClick.onCilickRight();
                getFragmentManager().popBackStack();
            }

            @Override
            public void onRightClick(View v) {
                onClick.onCilickRight();
                getFragmentManager().popBackStack();
            }
        });
        // One adapter instance backs both the XListView and the PullToRefreshListView, so any data
        // change shows in both.
        shoppingCartAdpter = new ShoppingCartAdpter(getContext());
        list.setAdapter(shoppingCartAdpter);
        selecterList = new ArrayList<>();
        // Starts the summary at zero before anything is ticked or loaded.
        setPriceInfo(selecterList);
        getShoppingCart("refresh");
        list.setRefreshTime("1500");
        list.setPullLoadEnable(true);
        // In both list widgets, a pull down replaces the rows ("refresh") and a pull up or
        // load-more appends the next page ("loadMore").
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getShoppingCart("refresh");
            }

            @Override
            public void onLoadMore() {
                getShoppingCart("loadMore");
            }
        });

        plvListView.setAdapter(shoppingCartAdpter);
        setListRefreshMode();
        plvListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getShoppingCart("refresh");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getShoppingCart("loadMore");
            }
        });
        shoppingCartAdpter.setClick(new ShoppingCartAdpter.Click() {
            @Override
            public void onIncr(ShoppingCartResponse.ResultBean mMode, TextView textView) {
                add(mMode, textView);
            }

            @Override
            public void onDecr(ShoppingCartResponse.ResultBean mMode, TextView textView) {
                reduce(mMode, textView);
            }

            @Override
            public void onSelect(ShoppingCartResponse.ResultBean mMode, int postion, CheckBox checkBox) {
                // Tick state is kept in the adapter's map, keyed by the goods id rather than the
                // row id. selecterList mirrors it with the row objects themselves.
                shoppingCartAdpter.getIsSelected().put(mMode.getGoods().getId(), checkBox.isChecked());
                shoppingCartAdpter.notifyDataSetChanged();
                if (checkBox.isChecked()) {
                    selecterList.add(mMode);
                } else {
                    selecterList.remove(mMode);
                }
                // Recomputes the totals after every tick change.
                setPriceInfo(selecterList);
            }
        });
    }

    private void setListRefreshMode() {
        // Picks the pull mode from the row count. Zero rows allow only pull-down
        // (PULL_FROM_START); one or more rows allow both directions (BOTH). It is called after
        // every load and delete so the mode follows the data.
        PullToRefreshBase.Mode mode = shoppingCartAdpter.getCount() <= 0 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
        plvListView.setMode(mode);
    }

    @Override
    public void updateData() {

    }

    /**
     * 购物车列表
     */
    private void getShoppingCart(final String loadModel) {
        // Posts the user id to the cart list endpoint, and when loading more also posts the id of
        // the last loaded row as a cursor. For example, with rows of id 5, 9 and 12 loaded,
        // loadMore sends cursor=12. The reply is parsed on the main thread and either replaces the
        // adapter data or is appended to it.
        FormBody requestBody;

        // With nothing loaded there is no cursor: load-more then asks for the first page.
        if ("refresh".equals(loadModel) || shoppingCartAdpter.getCount() == 0) {
            requestBody = new FormBody.Builder()
                    .add("uid", "" + app.getUsetId())
                    .build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("uid", "" + app.getUsetId())
                    .add("cursor", "" + shoppingCartAdpter.getDatas().get(shoppingCartAdpter.getCount() - 1).getId())
                    .build();
        }

        Request request = new Request.Builder()
                .post(requestBody)
                .url(Helper.Api() + "app/goods/shopping_cart_list.json").build();
        // OkHttp calls back on a background thread, so every UI step is posted to the main looper.
        // Each posted step returns early once isAdded is false, because the views may already be
        // unbound.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        ToastUtil.showToast(getContext(), "网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // the list is shown unselected, so the next tap on "select all" must select
                selectAllFlag = true;
                // The body is read here on the background thread, since reading it does I/O; only
                // the finished string crosses to the main thread.
                final String mResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        // Shows the unselected icon, matching the flag reset above.
                        ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_n);
                        shoppingCartResponse = JSONS.parseObject(mResponse, ShoppingCartResponse.class);
                        if (shoppingCartResponse != null) {
                            // An empty page turns off load-more on the XListView only; the
                            // pull-to-refresh widget's mode is set separately by
                            // setListRefreshMode.
                            if (0 == shoppingCartResponse.getResult().size()) {
                                list.setPullLoadEnable(false);
                                ToastUtil.showToast(getContext(), "没有更多了");
                            }
                            // Every load, including load-more, empties the selection and zeroes
                            // the totals.
                            selecterList.clear();
                            setPriceInfo(selecterList);
                            if ("refresh".equals(loadModel)) {
                                shoppingCartAdpter.refresh(shoppingCartResponse.getResult());
                            } else {
                                shoppingCartAdpter.add(shoppingCartResponse.getResult());
                            }
                            setListRefreshMode();
                        } else {
                            ToastUtil.showToast(getContext(), "网络异常");
                        }
                    }
                });
            }
        });

        // Stops the pull-to-refresh spinner a fixed 1500 ms after the request is sent, independent
        // of the reply. The null check covers the field having been cleared by unbind in the
        // meantime.
        plvListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (plvListView != null) {
                    plvListView.onRefreshComplete();
                }
            }
        }, 1500);
    }

    @OnClick({R.id.iv_select_all, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_all:
                selecterList.clear();
                if (selectAllFlag) {
                    ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_p);
                    for (int i = 0; i < shoppingCartAdpter.getDatas().size(); i++) {
                        shoppingCartAdpter.getIsSelected().put(shoppingCartAdpter.getDatas().get(i).getGoods().getId(), true);
                        selectAllFlag = false;
                        selecterList.add(shoppingCartAdpter.getDatas().get(i));
                    }
                } else {
                    ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_n);
                    for (int i = 0; i < shoppingCartAdpter.getDatas().size(); i++) {
                        shoppingCartAdpter.getIsSelected().put(shoppingCartAdpter.getDatas().get(i).getGoods().getId(), false);
                        selectAllFlag = true;
                    }
                }
                shoppingCartAdpter.notifyDataSetChanged();
                setPriceInfo(selecterList);
                break;
            case R.id.tv_pay:
                // Deletion always goes through the confirmation step in dialogDelete.
                dialogDelete();
                break;
        }
    }

    private void setPriceInfo(List<ShoppingCartResponse.ResultBean> selecterList) {
        // A null or empty list shows zero for the count and both totals. Otherwise the count is
        // the number of ticked rows, not units. Points add up intergral × cart quantity, and cash
        // adds up cash × quantity, shown to two decimals. For example, rows (10 points, 2.5 cash,
        // qty 2) and (5, 1.0, qty 3) show 2 items, 35 points and 8.00 cash.
        if (selecterList == null || 0 == selecterList.size()) {
            tvGoodsNumber.setText("共 " + 0 + " 件");
            tvIntegral.setText("积分：" + 0);
            tvPriceTotal.setText("现金：￥" + 0);
        } else {
            tvGoodsNumber.setText("共 " + selecterList.size() + " 件");
            int integralTotal = 0;
            double priceTotal = 0;
            for (int i = 0; i < selecterList.size(); i++) {
                int intergral = selecterList.get(i).getGoods().getData().getIntergral();
                integralTotal += intergral * selecterList.get(i).getOp_data().getShopping_cart_number();
                double cash = selecterList.get(i).getGoods().getData().getCash();
                priceTotal += cash * selecterList.get(i).getOp_data().getShopping_cart_number();
            }
            tvIntegral.setText("积分：" + integralTotal);
            tvPriceTotal.setText("现金：￥" + String.format("%.2f", priceTotal));
        }
    }

    private void reduce(final ShoppingCartResponse.ResultBean mMode, final TextView textView) {
        // Asks the server to lower this row's quantity, by row id. On success the stepper text
        // shows the quantity the server returns. If the row is ticked, its quantity in
        // selecterList drops by one so the totals follow.
        FormBody requestBody = new FormBody.Builder()
                .add("id", "" + mMode.getId())
                .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(Helper.Api() + "app/goods/shopping_cart_number_decr.json")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        ToastUtil.showToast(getContext(), "网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String mResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        IncrOrDecrResponse incrOrDecrResponse = JSONS.parseObject(mResponse, IncrOrDecrResponse.class);
                        // A parse failure or a non-zero error_code shows the network toast, and
                        // both the text and the totals stay unchanged.
                        if (incrOrDecrResponse == null || 0 != incrOrDecrResponse.getError_code()) {
                            ToastUtil.showToast(getContext(), "网络异常");
                        } else {
                            textView.setText(String.valueOf(incrOrDecrResponse.getResult().get(0).getOp_data().getShopping_cart_number()));
                            // Matches by goods id. Only the first match is adjusted, and the loop
                            // then returns; if the row is not ticked, the totals are left alone.
                            for (int i = 0; i < selecterList.size(); i++) {
                                if (mMode.getGoods().getId() == selecterList.get(i).getGoods().getId()) {
                                    int shoppingCartNumber = selecterList.get(i).getOp_data().getShopping_cart_number();
                                    selecterList.get(i).getOp_data().setShopping_cart_number(shoppingCartNumber - 1);
                                    setPriceInfo(selecterList);
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    private void add(final ShoppingCartResponse.ResultBean mMode, final TextView textView) {
        // Works like reduce but against the increment endpoint, adding one to the ticked row's
        // local quantity on success.
        FormBody requestBody = new FormBody.Builder()
                .add("id", "" + mMode.getId())
                .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(Helper.Api() + "app/goods/shopping_cart_number_incr.json")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        ToastUtil.showToast(getContext(), "网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String mResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        IncrOrDecrResponse incrOrDecrResponse = JSONS.parseObject(mResponse, IncrOrDecrResponse.class);
                        if (incrOrDecrResponse == null || 0 != incrOrDecrResponse.getError_code()) {
                            ToastUtil.showToast(getContext(), "网络异常");
                        } else {
                            textView.setText(String.valueOf(incrOrDecrResponse.getResult().get(0).getOp_data().getShopping_cart_number()));
                            // Ticked rows are matched by goods id, as in reduce, and the first
                            // match gains one unit before the totals are recomputed.
                            for (int i = 0; i < selecterList.size(); i++) {
                                if (mMode.getGoods().getId() == selecterList.get(i).getGoods().getId()) {
                                    int shoppingCartNumber = selecterList.get(i).getOp_data().getShopping_cart_number();
                                    selecterList.get(i).getOp_data().setShopping_cart_number(shoppingCartNumber + 1);
                                    setPriceInfo(selecterList);
                                    return;
                                }
                            }
                        }

                    }
                });
            }
        });
    }

    protected void dialogDelete() {
        // Builds ids from the ticked rows, each followed by a comma; rows 7 and 12 give "7,12,".
        // With nothing ticked, ids stays empty, a prompt toast is shown and no dialog opens.
        // Confirming dismisses the dialog and then calls deleteGoods.
        ids = "";
        for (int i = 0; i < selecterList.size(); i++) {
            ids = ids + selecterList.get(i).getId() + ",";
        }
        Log.i("cart", "" + ids);
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.showToast(getContext(), "请选择需要删除的商品");
        } else {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
            alertBuilder.setMessage("确认删除所选商品吗？");
            alertBuilder.setTitle("温馨提示");
            alertBuilder.setPositiveButton("删除", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            deleteGoods();
                        }
                    });
            alertBuilder.setNegativeButton("取消", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = alertBuilder.create();
            alert.show();
        }

    }

    private void deleteGoods() {
        // drop the trailing comma
        ids = ids.substring(0, ids.length() - 1);
        FormBody requestBody = new FormBody.Builder()
                .add("id", ids)
                .build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(Helper.Api() + "app/goods/shopping_cart_remove.json")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        ToastUtil.showToast(getContext(), "网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String mResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        // The reply is kept in the deleteResponse field; a null parse result gets
                        // the network toast.
                        deleteResponse = JSONS.parseObject(mResponse, DeleteResponse.class);
                        if (deleteResponse == null) {
                            ToastUtil.showToast(getContext(), "网络异常");
                        } else {
                            // On error_code 0, the ticked rows are removed from the adapter's own
                            // list and the selection is emptied. The pull mode is then recomputed,
                            // since the list may now be empty. Any other code shows the server's
                            // error_msg.
                            if (0 == deleteResponse.getError_code()) {
                                for (int i = 0; i < selecterList.size(); i++) {
                                    shoppingCartAdpter.getDatas().remove(selecterList.get(i));
                                }
                                selecterList.clear();
                                shoppingCartAdpter.notifyDataSetChanged();
                                setListRefreshMode();
                                ToastUtil.showToast(getContext(), "删除成功");
                            } else {
                                ToastUtil.showToast(getContext(), deleteResponse.getError_msg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * On the back key's down event, notifies the host and shows a toast. It returns false, so the
     * event is not consumed and normal back handling still runs.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    onClick.onCilickRight();
                    ToastUtil.showToast(getContext(), "返回");
                }
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view built by the base class. RootView is then made focusable,
        // including in touch mode, because a key listener only receives events while its view
        // holds focus.
        View rView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rView);
        RootView.setFocusable(true);
        RootView.setFocusableInTouchMode(true);
        RootView.setOnKeyListener(backlistener);
        return rView;
    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, which is why the delayed spinner task checks
        // plvListView for null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Implemented by the host to learn that the user left edit mode.
     */
    public interface Click {
        void onCilickRight();
    }

}
