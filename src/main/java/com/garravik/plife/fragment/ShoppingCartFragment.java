/*
 * Shows the user's shopping cart as a pull-to-refresh list, keeps the select-all icon and the
 * totals bar in step with the checked items, and starts checkout. Pages come from getShopCareList,
 * driven by loadModel and cursor: refresh replaces the adapter data from the first page, and
 * load-more appends after the last loaded item's id. Quantity changes and checkout use OkHttp
 * directly and post their results to the main thread before touching views. Every change to
 * checked flags or quantities ends in checkedGoodUpdate. Edits in EditCartActivity and a local
 * "shopCart" broadcast both reload from the first page.
 */
package com.garravik.plife.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garravik.plife.R;
import com.garravik.plife.activity.AddressList;
import com.garravik.plife.activity.EditCartActivity;
import com.garravik.plife.activity.ShopOrder;
import com.garravik.plife.activity.adpter.ShoppingCarAdapter;
import com.garravik.plife.entity.AuthCartPayResponse;
import com.garravik.plife.entity.IncrOrDecrResponse;
import com.garravik.plife.entity.ShoppingCartResponse;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToastUtil;
import com.viewlibrary.JSONS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import my.android.ios.AlertDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import wolfwei.ui.TextHeader;

public class ShoppingCartFragment extends BaseFragment {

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
    @Bind(R.id.plv_list_view)
    PullToRefreshListView plvListView;

    /**
     * Holds the cart items; its data list is what the totals, select-all and checkout read for
     * checked flags and quantities.
     */
    private ShoppingCarAdapter shoppingCartAdpter;

    private static final String REFRESH = "refresh";
    private static final String LOAD_MORE = "loadMore";
    /**
     * Tells doNext whether the next response replaces (REFRESH) or is appended to (LOAD_MORE) the
     * list; it is set just before each request.
     */
    private String loadModel = REFRESH;

    /**
     * Comma-joined ids of the checked items, built by gotoPay and then passed on by gotoOrder, so
     * gotoOrder relies on gotoPay having just filled it.
     */
    private String ids = "";
    /**
     * Paging cursor sent with the list request: null asks for the first page, otherwise it holds
     * the id of the last loaded item.
     */
    private Long cursor = null;
    /**
     * Kept so onDestroy can unregister the same receiver instance that initView registered.
     */
    private RefresRecvew refresRecvew;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.shopping_cart_fragment);
        setIconId(R.drawable.selector_cart);
        setTitle("购物车");
    }


    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so a "shopCart" broadcast reloads the
        // list while the fragment exists.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        refresRecvew = new RefresRecvew();
        IntentFilter filter = new IntentFilter();
        filter.addAction("shopCart");
        localBroadcastManager.registerReceiver(refresRecvew, filter);

        header.setText_left("")
                .setText_right("编辑")
                .setText_middle("购物车")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {

                    }

                    @Override
                    public void onRightClick(View v) {
                        Intent intent = new Intent(getActivity(), EditCartActivity.class);
                        // Request code 1 is what onActivityResult matches to reload the list when
                        // the edit screen returns.
                        startActivityForResult(intent, 1);
                    }
                });

        shoppingCartAdpter = new ShoppingCarAdapter(getContext());

        // The request is asynchronous, so the adapter attached on the next line is in place before
        // doNext fills it.
        getShopCareList();
        plvListView.setAdapter(shoppingCartAdpter);
        // With the adapter still empty, this allows only pull-down; doNext re-applies the mode
        // after each load.
        setListRefreshMode();
        plvListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Clearing the cursor starts again from the first page, and REFRESH makes doNext
                // replace the data rather than append to it.
                loadModel = REFRESH;
                cursor = null;
                getShopCareList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                loadModel = LOAD_MORE;
                // Pull-up is enabled only while the adapter has items (see setListRefreshMode), so
                // a last item exists; its id becomes the cursor for the next page.
                cursor = shoppingCartAdpter.getDataList().get(shoppingCartAdpter.getCount() - 1).getId();
                getShopCareList();
            }
        });

        shoppingCartAdpter.setClickListener(new ShoppingCarAdapter.Click() {
            @Override
            public void onIncr(ShoppingCartResponse.ResultBean mMode, TextView textView, int position) {
                add(mMode, textView, position);
            }

            @Override
            public void onDecr(ShoppingCartResponse.ResultBean mMode, TextView textView, int position) {
                reduce(mMode, textView, position);
            }

            @Override
            public void onSelect(ShoppingCartResponse.ResultBean mMode, int position, CheckBox checkBox) {
                // The checked flag lives on the item itself, so toggling it and then calling
                // checkedGoodUpdate keeps the row, icon and totals in step.
                mMode.setChecked(!mMode.isChecked());
                checkedGoodUpdate();
            }


        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.unregisterReceiver(refresRecvew);
    }

    /**
     * Pull-up paging needs a last item to take the cursor from, so 0 items gives PULL_FROM_START
     * and, for example, 3 items gives BOTH.
     */
    private void setListRefreshMode() {
        PullToRefreshBase.Mode mode = shoppingCartAdpter.getCount() <= 0 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode
                .BOTH;
        plvListView.setMode(mode);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void updateData() {

    }

    private void getShopCareList() {
        // Sends the current cursor and user id; doNext handles the response using loadModel, so
        // both must be set before this call.
        Helper.GiWarp(Helper.Gi().shopCartList(cursor, app.getUsetId()))
                .subscribe(new MyObserver<ShoppingCartResponse>(getContext()) {
                    @Override
                    public void doNext(ShoppingCartResponse data) {
                        // The views are null after unbind; a new view loads again.
                        if (plvListView == null) return;
                        plvListView.onRefreshComplete();
                        // The icon is reset here and corrected by checkedGoodUpdate below from the
                        // loaded items' flags.
                        ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_n);
                        // A null result only shows a network error toast and leaves the list and
                        // pull mode as they were.
                        if (data != null) {
                            if (REFRESH.equals(loadModel)) {
                                shoppingCartAdpter.refresh(data.getResult());
                            } else {
                                shoppingCartAdpter.add(data.getResult());
                            }
                            // Recomputed after every load, since the item count decides whether
                            // pull-up paging is allowed and new items change the totals.
                            setListRefreshMode();
                            checkedGoodUpdate();
                        } else {
                            ToastUtil.showToast(getContext(), "网络异常");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @OnClick({R.id.iv_select_all, R.id.tv_pay})
    public void onClick(View view) {
        // Select-all toggles: if every item is already checked it clears all, otherwise it checks
        // all, so a partly checked cart becomes fully checked.
        switch (view.getId()) {
            case R.id.iv_select_all:
                if (isAllChecked()) {
                    uncheckedAll();
                } else {
                    checkedAll();
                }
                break;
            case R.id.tv_pay:
                gotoPay();
                break;
        }
    }


    /**
     * Fills the bottom bar from the checked items; a null or empty list shows the zero texts.
     */
    private void setPriceInfo(List<ShoppingCartResponse.ResultBean> selecterList) {
        if (selecterList == null || selecterList.size() == 0) {
            tvGoodsNumber.setText("共 0 件");
            tvIntegral.setText("积分：0");
            tvPriceTotal.setText("现金：￥0");
        } else {
            // The count is of checked cart entries, not units: quantities 3 and 1 show 2.
            int goodsNumber = selecterList.size();
            tvGoodsNumber.setText("共 " + goodsNumber + " 件");
            int interal = 0;
            double cash = 0;
            for (int i = 0; i < selecterList.size(); i++) {
                // Each entry adds its per-unit integral and cash times its quantity; for example,
                // 10 and 2.5 at quantity 3 plus 5 and 1.0 at quantity 1 give integral 35 and cash
                // 8.50.
                int cur = selecterList.get(i).getGoods().getData().getIntergral();
                interal = interal + cur * selecterList.get(i).getOp_data().getShopping_cart_number();

                double curCash = selecterList.get(i).getGoods().getData().getCash();
                cash = cash + curCash * selecterList.get(i).getOp_data().getShopping_cart_number();
            }


            tvIntegral.setText("积分：" + interal);
            // Cash is shown with two decimals, formatted with the default locale.
            tvPriceTotal.setText("现金：￥" + String.format("%.2f", cash));
        }
    }

    /**
     * 请求网络，在请求网络成功之后在进入订单确认页
     */
    private void gotoPay() {
        // Rebuilt on each tap so ids from an earlier checkout do not carry over; gotoOrder later
        // reads this same field.
        ids = "";
        int totalIntegral = 0;
        for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
            if (item.isChecked()) {
                // Each checked id is followed by a comma, so ids 5 and 9 give "5,9,"; the integral
                // total sums unit integral times quantity, for example 10×2 + 5×1 = 25.
                ids += item.getId() + ",";
                int cur = item.getGoods().getData().getIntergral() * item.getOp_data().getShopping_cart_number();
                totalIntegral = totalIntegral + cur;
            }
        }

        // With nothing checked, ids stays empty, so no request is sent and only a prompt is shown.
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.showToast(getContext(), "请选择需要购买的商品");
        } else {
            showLoading();
            FormBody formBody = new FormBody.Builder()
                    .add("cart_id", ids)
                    .add("intergral", "" + totalIntegral)
                    .add("uid", "" + app.getUsetId())
                    .build();

            Request request = new Request.Builder()
                    .post(formBody)
                    .url(Helper.Api() + "app/goods/settlement/verify_is_intergral_and_is_distribution_addressis_and_is_inventory_enough.json")
                    .build();

            // OkHttp runs these callbacks off the main thread, so every view or toast update is
            // posted to the main looper.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    hideLoading();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The response can arrive after the fragment is detached, when
                            // getContext() may be null.
                            if (!isAdded()) return;
                            ToastUtil.showToast(getContext(), "网络异常");
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on the callback thread so that no network I/O happens
                    // on the main thread; only the string is passed on.
                    final String mResponse = response.body().string();

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_n);
                            AuthCartPayResponse baseResponse=JSONS.parseObject(mResponse, AuthCartPayResponse.class);
                            hideLoading();
                            if (baseResponse != null) {
                                // Code 0 goes on to the order screen; 20000 shows the server
                                // message in a confirm dialog whose positive button opens the
                                // address list; any other code shows the server message as a
                                // toast, and an unparsable body shows a network error.
                                if (baseResponse.getError_code() == 0) {
                                    gotoOrder();
                                } else if (baseResponse.getError_code() == 20000) {
                                    DialogHelper.ShowConfirm(getActivity(), baseResponse.getError_msg(), new DialogHelper.ButtonCallback() {
                                        @Override
                                        public void onPositive(AlertDialog dialog) {
                                            super.onPositive(dialog);
                                            Intent intent=new Intent(getActivity(), AddressList.class);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    ToastUtil.showToast(getContext(), baseResponse.getError_msg());
                                }
                            } else {
                                ToastUtil.showToast(getContext(), "网络异常");
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * 进入订单确认页
     */
    private void gotoOrder() {
        Intent intent = new Intent(getContext(), ShopOrder.class);
        // The order screen gets the comma-joined ids from gotoPay, trailing comma included, plus
        // the "cart" type.
        intent.putExtra("id", ids);
        intent.putExtra("type", "cart");
        startActivity(intent);
    }

    /**
     * Asks the server to decrease the item's quantity by its id, then applies the quantity the
     * server sends back instead of computing it locally.
     */
    private void reduce(ShoppingCartResponse.ResultBean item, final TextView textView, final int postion) {
        showLoading();

        FormBody formBody = new FormBody.Builder()
                .add("id", "" + item.getId())
                .build();

        Request request = new Request.Builder()
                .post(formBody)
                .url(Helper.Api() + "app/goods/shopping_cart_number_decr.json")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                hideLoading();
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
                hideLoading();
                final String mResponse = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        IncrOrDecrResponse baseResponse = JSONS.parseObject(mResponse, IncrOrDecrResponse.class);
                        if (baseResponse != null && baseResponse.getError_code() == 0) {
                            // The first result entry carries the new quantity; it goes both into
                            // the row's text and onto the item, so the totals below use it.
                            int number = baseResponse.getResult().get(0).getOp_data().getShopping_cart_number();
                            textView.setText(String.valueOf(number));
                            item.getOp_data().setShopping_cart_number(number);
                            checkedGoodUpdate();
                        } else if (baseResponse != null) {
                            ToastUtil.showToast(getContext(), baseResponse.getError_msg());
                        } else {
                            ToastUtil.showToast(getContext(), "网络异常");
                        }
                    }
                });

            }
        });
    }

    /**
     * Same path as reduce but with the increase endpoint; the quantity the server reports, not a
     * local +1, is shown and stored.
     */
    private void add(ShoppingCartResponse.ResultBean item, final TextView textView, final int postion) {
        showLoading();
        FormBody formBody = new FormBody.Builder()
                .add("id", "" + item.getId())
                .build();

        Request request = new Request.Builder()
                .post(formBody)
                .url(Helper.Api() + "app/goods/shopping_cart_number_incr.json")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                hideLoading();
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
                hideLoading();
                final String mResponse = response.body().string();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        IncrOrDecrResponse baseResponse =JSONS.parseObject(mResponse, IncrOrDecrResponse.class);
                        if (baseResponse != null && baseResponse.getError_code() == 0) {
                            int number = baseResponse.getResult().get(0).getOp_data().getShopping_cart_number();
                            textView.setText(String.valueOf(number));
                            item.getOp_data().setShopping_cart_number(number);
                            checkedGoodUpdate();
                        } else if (baseResponse != null) {
                            ToastUtil.showToast(getContext(), baseResponse.getError_msg());
                        } else {
                            ToastUtil.showToast(getContext(), "网络异常");
                        }
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound after the base class inflates the layout; onDestroyView unbinds them,
        // which nulls the fields that doNext checks before use.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the edit screen opened from the header; on return the list reloads from the
        // first page, whatever the result code.
        switch (requestCode) {
            case 1:
                loadModel = REFRESH;
                cursor = null;
                getShopCareList();
                break;
        }
    }

    /**
     * 对选择项进行更新
     */
    private void checkedGoodUpdate() {
        // Called after any change to checked flags or quantities: it redraws the rows, sets the
        // select-all icon from isAllChecked and recomputes the totals from the checked items only.
        shoppingCartAdpter.notifyDataSetChanged();
        if (!isAllChecked()) {
            ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_n);
        } else {
            ivSelectAll.setBackgroundResource(R.mipmap.ic_all_select_p);
        }

        List<ShoppingCartResponse.ResultBean> checkList = new ArrayList<>();
        for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
            if (item.isChecked()) {
                checkList.add(item);
            }
        }
        setPriceInfo(checkList);
    }

    /**
     * 判断是否全选中了
     */
    private boolean isAllChecked() {
        // A missing or empty list counts as not all checked, so an empty cart shows the unselected
        // icon.
        if (shoppingCartAdpter == null
                || shoppingCartAdpter.getDataList() == null
                || shoppingCartAdpter.getDataList().size() == 0) {
            return false;
        }
        for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全选
     */
    private void checkedAll() {
        // Only items already loaded get checked; checkedGoodUpdate then refreshes the icon and
        // totals.
        for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
            item.setChecked(true);
        }
        checkedGoodUpdate();
    }

    /**
     * 全不选
     */
    private void uncheckedAll() {
        for (ShoppingCartResponse.ResultBean item : shoppingCartAdpter.getDataList()) {
            item.setChecked(false);
        }
        checkedGoodUpdate();
    }


    /**
     * Listens for the local "shopCart" action and reloads the cart from the first page, the same
     * way pull-down does.
     */
    class RefresRecvew extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String mAction = intent.getAction();
            switch (mAction) {
                case "shopCart":
                    loadModel = REFRESH;
                    cursor = null;
                    getShopCareList();
                    break;
            }

        }
    }
}
