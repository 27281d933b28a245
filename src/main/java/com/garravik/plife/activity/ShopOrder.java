/*
 * Order confirmation screen that loads the goods and default address for either a cart checkout or
 * a single-item purchase, lets the user pick an address and a delivery time, then submits the
 * order and hands payment to WeChat Pay or Alipay. initView picks the loader from the "type"
 * extra. Both loaders post a form with okhttp, parse the reply into getOnceOrder on the UI thread
 * and call showData, which fills the adapter and recomputes the displayed totals. onActivityResult
 * writes a picked address into the shared address field. confirm needs a non-zero address id and a
 * chosen time before it calls a pay method, and Alipay's result comes back from a worker thread
 * through mHandler.
 */
package com.garravik.plife.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.CartOrderAdapter;
import com.garravik.plife.alipay.PayResult;
import com.garravik.plife.entity.Address;
import com.garravik.plife.entity.Commodity;
import com.garravik.plife.entity.ExchangeComfirmEntity;
import com.garravik.plife.entity.GetOnceOrder;
import com.garravik.plife.popwindown.HarvestTimePop;
import com.garravik.plife.popwindown.HarvestTimePopOnClick;
import com.garravik.plife.util.ActivityPool;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.ExpandedListView;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.viewlibrary.JSONS;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import my.android.ios.AlertDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.TextHeader;

public class ShopOrder extends BaseActivity {

    /**
     * The what code used when the Alipay worker thread posts its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.ai_name)
    TextView aiName;
    @Bind(R.id.ai_phone)
    TextView aiPhone;
    @Bind(R.id.ai_addr)
    TextView aiAddr;
    @Bind(R.id.so_pay)
    RadioGroup soPay;
    @Bind(R.id.so_title)
    TextView soTitle;
    @Bind(R.id.so_price)
    TextView soPrice;
    @Bind(R.id.so_total)
    TextView soTotal;
    @Bind(R.id.so_img)
    FixRatioImageView soImg;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.ll_once_order)
    LinearLayout llOnceOrder;
    @Bind(R.id.elv_cart_order)
    ExpandedListView elvCartOrder;
    @Bind(R.id.harvest_time)
    TextView harvestTime;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.price)
    LinearLayout price;
    /**
     * Rebuilt from zero by showData on every load and used only for the on-screen total; confirm
     * computes its own cash total.
     */
    double priceToal = 0;
    int IntergralTotal = 0;
    CartOrderAdapter cartOrderAdapter;
    /**
     * "cart" selects the cart checkout path; null or any other value selects the single-item path.
     */
    String type;
    Commodity commodity;
    /**
     * Only id is read by confirm and the pay calls. An id of 0 means no address is chosen yet, and
     * confirm then sends the user to the address list instead of paying.
     */
    Address address = new Address();
    long commodityId;
    int number;
    /**
     * The most recently parsed server reply, written by both loaders. showData reads it, and
     * confirm reads its goods list on the single-item path.
     */
    GetOnceOrder getOnceOrder;
    private String name, spaceName;
    /**
     * Created on first use and reused for every later time selection.
     */
    private HarvestTimePop timePop;

    // 处理支付宝支付结果
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the order list opens, this screen finishes, and a local
                        // "shopCart" broadcast lets receivers refresh the cart. finish only
                        // schedules destruction, so the broadcast after it still goes out.
                        DialogHelper.ShowError(ShopOrder.this, "支付成功");
                        startAct(MyOrderActivity.class);
                        finish();
                        //发送广播 更新购物车
                        Intent intent = new Intent();
                        intent.setAction("shopCart");
                        LocalBroadcastManager.getInstance(ShopOrder.this).sendBroadcast(intent);
                    } else {
                        DialogHelper.ShowError(ShopOrder.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void preInit() {
        setLayoutId(R.layout.shop_order);
        setTitle("提交订单");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //加载数据前
        scrollView.setVisibility(View.INVISIBLE);
        price.setVisibility(View.INVISIBLE);
        type = getIntent().getStringExtra("type");
        cartOrderAdapter = new CartOrderAdapter(this);
        elvCartOrder.setAdapter(cartOrderAdapter);
        if ("cart".equals(type)) {
            getCartOrderDetail(getIntent().getStringExtra("id"));
        } else {
            // A missing id defaults to 0 and a missing number defaults to 1. A non-positive id
            // ends the screen at once and returns before the header listener is set.
            commodityId = getIntent().getLongExtra("id", 0);
            number = getIntent().getIntExtra("number", 1);
            if (commodityId <= 0) {
                finish();
                return;
            }
            // The spec values are sent to the server only when spaceName is non-empty; see
            // getOnceOrderDetail.
            name = getIntent().getStringExtra("name");
            spaceName = getIntent().getStringExtra("spaceName");
            getOnceOrderDetail();
        }
        // The left header button closes the screen. The right one does nothing.
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });

    }

    /**
     * Posts the cart ids string exactly as received, together with the user id. The reply is
     * parsed into the same GetOnceOrder type as the single-item path, so showData serves both.
     */
    private void getCartOrderDetail(String ids) {
        RequestBody body = new FormBody.Builder().add("id", ids).add("uid", app.getUsetId() + "").build();
        final Request request = new Request.Builder().post(body).url(Helper.Api() + "app/shopping_cart_settlement_entry_confirmation_of_purchase_page_get_data.json").build();
        showLoading();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // okhttp runs its callbacks on a background thread, so the toast is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ShopOrder.this, "网络异常");
                    }
                });
                hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before posting, because string() blocks
                // on the network and can be consumed only once.
                hideLoading();
                final String mResponse = response.body().string();
                //runOnUiThread()方法里的是处理UI的代码
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 返回的不是JSON（如错误页）时为null，按网络异常处理
                        getOnceOrder = JSONS.parseObject(mResponse, GetOnceOrder.class);
                        if (getOnceOrder == null) {
                            ToastUtil.showToast(ShopOrder.this, "网络异常");
                        } else {
                            // An error_code of 0 is success. Any other code shows the server's
                            // error_msg and leaves the content hidden.
                            if (getOnceOrder.getError_code() == 0) {
                                showData();
                                //加载成功后显示
                                scrollView.setVisibility(View.VISIBLE);
                                price.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showToast(ShopOrder.this, getOnceOrder.getError_msg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Without a spec name the form carries id, number and uid. With one it also carries spec_name
     * from spaceName and spec_child_name from name, so both extras travel together.
     */
    private void getOnceOrderDetail() {
        showLoading();
        FormBody body;
        if (TextUtils.isEmpty(spaceName)) {
            body = new FormBody.Builder().add("id", commodityId + "").add("number", number + "").add("uid", app.getUsetId() + "").build();
        } else {
            body = new FormBody.Builder().add("id", commodityId + "").add("number", number + "").add("uid", app.getUsetId() + "").add("spec_name", spaceName).add("spec_child_name", name).build();
        }

        final Request request = new Request.Builder().post(body).url(Helper.Api() + "app/goods_detail_purchase_entry_confirmation_of_purchase_page_get_data.json").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ShopOrder.this, "网络异常");
                    }
                });
                hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoading();
                final String mResponse = response.body().string();
                //runOnUiThread()方法里的是处理UI的代码
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 返回的不是JSON（如错误页）时为null，按网络异常处理
                        getOnceOrder = JSONS.parseObject(mResponse, GetOnceOrder.class);

                        if (getOnceOrder == null) {
                            ToastUtil.showToast(ShopOrder.this, "网络异常");
                        } else {
                            if (getOnceOrder.getError_code() == 0) {
                                // Same success handling as the cart loader: fill the views, then
                                // reveal the content and the price bar.
                                showData();
                                scrollView.setVisibility(View.VISIBLE);
                                price.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showToast(ShopOrder.this, getOnceOrder.getError_msg());
                            }
                        }
                    }
                });
            }
        });

    }

    private void showData() {
        // The adapter's data becomes the source for both the total loop below and the cart branch
        // of confirm.
        cartOrderAdapter.refresh(getOnceOrder.getResult().getGoods_list());
        // The first entry of address_list is taken as the default address. If the list is null or
        // empty, address.id and the address views keep whatever they already held.
        if (getOnceOrder.getResult().getAddress_list() != null && getOnceOrder.getResult().getAddress_list().size() > 0) {
            address.id = getOnceOrder.getResult().getAddress_list().get(0).getId();
            String addres = getOnceOrder.getResult().getAddress_list().get(0).getData().getReceiving_area() + getOnceOrder.getResult().getAddress_list().get(0).getData().getDetail_address();
            aiAddr.setText(addres);
            aiName.setText(getOnceOrder.getResult().getAddress_list().get(0).getData().getContacts());
            aiPhone.setText(getOnceOrder.getResult().getAddress_list().get(0).getData().getPhone());
        }
        // 重新加载时从零累计，避免总额重复叠加
        priceToal = 0;
        IntergralTotal = 0;
        // Each item adds its cash and integral price times its cart quantity. For example, items
        // at 12.50 cash with quantity 2 and 3.00 with quantity 1 give priceToal 28.00. The text
        // uses the default locale for %.2f, unlike confirm, which formats with Locale.US.
        for (int i = 0; i < cartOrderAdapter.getCount(); i++) {
            priceToal += cartOrderAdapter.getmDatas().get(i).getGoods().getData().getCash() * cartOrderAdapter.getmDatas().get(i).getOp_data().getShopping_cart_number();
            IntergralTotal += cartOrderAdapter.getmDatas().get(i).getGoods().getData().getIntergral() * cartOrderAdapter.getmDatas().get(i).getOp_data().getShopping_cart_number();
        }
        soTotal.setText(IntergralTotal + "积分+" + String.format("%.2f", priceToal) + "现金");
    }

    /**
     * Request code 1 is the address picker, started from both the address button and confirm when
     * no address is set. The "addr" extra is JSON that Gson parses into an Address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String s = data.getStringExtra("addr");
            if (!TextUtils.isEmpty(s)) {
                Address ad = Helper.Gs().fromJson(s, Address.class);
                if (ad != null) {
                    address.id = ad.id;
                    String addres = ad.data.receiving_area + ad.data.detail_address;
                    aiAddr.setText(addres);
                    aiName.setText(ad.data.contacts);
                    aiPhone.setText(ad.data.phone);
                }
            } else {
                // An empty or missing "addr" clears the shown address and reloads the page from
                // the server, so the server's default address is filled in again if there is one.
                aiAddr.setText(null);
                aiName.setText(null);
                aiPhone.setText(null);
                if ("cart".equals(type)) {
                    getCartOrderDetail(getIntent().getStringExtra("id"));
                } else {
                    getOnceOrderDetail();
                }
            }
        }

    }

    /**
     * The actual listener wiring is done by the generated binder; this method only branches on the
     * clicked id.
     */
    @OnClick({R.id.so_btn_addr, R.id.so_confirm, R.id.harvest_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.so_btn_addr:
                Intent i = new Intent(ShopOrder.this, AddressList.class);
                i.putExtra("mode", true);
                startActivityForResult(i, 1);
                break;
            case R.id.harvest_time:
                choseTime();
                break;
            case R.id.so_confirm:
                confirm();
                break;
        }
    }

    /**
     * The popup is reused, but setData runs before every show. The callback writes the chosen time
     * into harvestTime, which confirm checks before it submits anything.
     */
    private void choseTime() {
        if (timePop == null) {
            timePop = new HarvestTimePop(ShopOrder.this);
        }
        timePop.setData();
        timePop.showAtLocation((View) findViewById(R.id.linear_pop), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        timePop.setOnClick(new HarvestTimePopOnClick() {
            @Override
            public void onClick(String time) {
                harvestTime.setText(time);
            }
        });
    }

    /**
     * The checks run in order: a missing address opens the picker and stops, then an empty
     * delivery time shows a toast and stops. Only when both pass is the waiting dialog shown and a
     * payment started.
     */
    private void confirm() {
        if (address.id == 0) {
            Intent i = new Intent(this, AddressList.class);
            i.putExtra("mode", true);
            startActivityForResult(i, 1);
            ToastUtil.showToast(this, "请先添加收货地址");
        } else if (TextUtils.isEmpty(harvestTime.getText().toString().trim())) {
            ToastUtil.showToast(ShopOrder.this, "请选择收获时间");
        } else {
            mDialog = DialogHelper.ShowWaiting(this);
            String remark;
            // The remark is trimmed, so whitespace-only input is sent as an empty string.
            if (TextUtils.isEmpty(etRemark.getText().toString().trim())) {
                remark = "";
            } else {
                remark = etRemark.getText().toString().trim();
            }

            // On the cart path the total is each item's cash times its cart quantity from the
            // adapter. On the single-item path every goods entry is multiplied by the number extra
            // instead.
            float totalFee = 0;
            String ids = "";
            if ("cart".equals(type)) {
                for (int i = 0; i < cartOrderAdapter.getCount(); i++) {
                    double cash = cartOrderAdapter.getmDatas().get(i).getGoods().getData().getCash();
                    totalFee += cash * cartOrderAdapter.getmDatas().get(i).getOp_data().getShopping_cart_number();
                }
                ids = getIntent().getStringExtra("id");
                // The last character of the id extra is dropped before sending. For example,
                // "12,15," becomes "12,15".
                ids = ids.substring(0, ids.length() - 1);
            } else {
                for (int i = 0; i < getOnceOrder.getResult().getGoods_list().size(); i++) {
                    totalFee += getOnceOrder.getResult().getGoods_list().get(i).getGoods().getData().getCash() * number;
                }
                // On the single-item path only the first goods entry's id is sent.
                ids = getOnceOrder.getResult().getGoods_list().get(0).getId() + "";
            }
            // Rounds to two decimals. Locale.US keeps "." as the separator so that Float.valueOf
            // can parse the string back; for example, 28.004 becomes "28.00" and then 28.0.
            totalFee = Float.valueOf(String.format(Locale.US, "%.2f", totalFee));
            // Only the two payment radio ids are handled. If neither is checked, no order request
            // is sent, although the waiting dialog has already been shown.
            switch (soPay.getCheckedRadioButtonId()) {
                case R.id.so_pay_weixin:
                    payWeiXin(remark, totalFee, ids);
                    break;
                case R.id.so_pay_alipay:
                    payAilpay(remark, totalFee, ids);
                    break;
            }


        }
    }

    /**
     * Submits the order with address id, ids, remark, total, user id and delivery time. The
     * MyObserver subclass receives the reply in doNext.
     */
    private void payWeiXin(String remark, float totalFee, String ids) {
        Giwarp(Helper.Gi()
                .ExchangeWeipay(address.id, ids, remark, totalFee, app.getUsetId(), harvestTime.getText().toString().trim()))
                .subscribe(new MyObserver<ExchangeComfirmEntity>(this) {
            @Override
            public void doNext(ExchangeComfirmEntity o) {
                // A positive order_id means payment is still due. The server's signing fields are
                // copied into a PayReq, App.payType is set to "Shop", and this activity is added
                // to ActivityPool. The payment outcome is not handled in this class.
                if (o.result.order_id > 0) {
                    PayReq payRequest = new PayReq();
                    payRequest.appId = "YOUR_WECHAT_APP_ID";
                    payRequest.partnerId = o.result.partnerid;
                    payRequest.prepayId = o.result.prepayid;
                    payRequest.packageValue = o.result.package_value;
                    payRequest.nonceStr = o.result.noncestr;
                    payRequest.timeStamp = o.result.timestamp;
                    payRequest.sign = o.result.sign;
                    com.garravik.plife.App.payType = "Shop";
                    Helper.WeixinPay(ShopOrder.this).sendReq(payRequest);
                    ActivityPool.addActivityPool(ShopOrder.this);
                } else {
                    //发送广播 更新购物车
                    Intent intent = new Intent();
                    intent.setAction("shopCart");
                    LocalBroadcastManager.getInstance(ShopOrder.this).sendBroadcast(intent);

                    //兑换成功，跳到兑换商品列表
                    DialogHelper.ShowError(ShopOrder.this, "兑换成功", new DialogHelper.ButtonCallback() {
                        @Override
                        public void onPositive(AlertDialog dialog) {
                            Intent intent = new Intent(ShopOrder.this, ShopOrderList.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same submission as payWeiXin, but a positive order_id starts Alipay with the server-built
     * order_info string.
     */
    private void payAilpay(String remark, float totalFee, String ids) {
        Giwarp(Helper.Gi()
                .ExchangeAlipay(address.id, ids, remark, totalFee, app.getUsetId(), harvestTime.getText().toString().trim()))
                .subscribe(new MyObserver<ExchangeComfirmEntity>(this) {
            @Override
            public void doNext(final ExchangeComfirmEntity o) {
                if (o.result.order_id > 0) {
                    final String orderInfo = o.result.order_info;   // 订单信息

                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its
                    // result map is handed to mHandler under SDK_PAY_FLAG to be checked on the
                    // main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ShopOrder.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    // The activity is registered in the app's pool right after the pay thread
                    // starts, without waiting for the result.
                    app.addActivityPool(ShopOrder.this);
                } else {

                    //发送广播 更新购物车
                    Intent intent = new Intent();
                    intent.setAction("shopCart");
                    LocalBroadcastManager.getInstance(ShopOrder.this).sendBroadcast(intent);

                    //兑换成功，跳到兑换商品列表
                    DialogHelper.ShowError(ShopOrder.this, "兑换成功", new DialogHelper.ButtonCallback() {
                        @Override
                        public void onPositive(AlertDialog dialog) {
                            Intent intent = new Intent(ShopOrder.this, ShopOrderList.class);
                            startActivity(intent);
                            // Unlike the WeChat branch, which calls finish, this adds the screen
                            // to the pool and then finishes every pooled activity.
                            app.addActivityPool(ShopOrder.this);
                            app.finishActivityPool();
                        }
                    });
                }
            }
        });
    }
}
