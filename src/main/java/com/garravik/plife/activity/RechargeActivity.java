/*
 * Lets the user enter a top-up amount, pick WeChat Pay or Alipay, and start the payment. On
 * submit, confirm checks the amount and dispatches on the checked radio button. Each path first
 * requests order data from the server through Helper.Gi() wrapped by Giwarp, then hands it to the
 * payment SDK. The Alipay result comes back on a worker thread and is posted to mHandler, which
 * shows a success or failure dialog. Both paths add this activity to ActivityPool, and confirming
 * either dialog calls ActivityPool.finishActivityPool.
 */
package com.garravik.plife.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.garravik.plife.App;
import com.garravik.plife.R;
import com.garravik.plife.alipay.PayResult;
import com.garravik.plife.entity.RechargeAlipayResponse;
import com.garravik.plife.entity.RechargeResponse;
import com.garravik.plife.util.ActivityPool;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.viewlibrary.ToastUtil;

import java.util.Map;

import my.android.ios.AlertDialog;

import wolfwei.ui.TextHeader;

public class RechargeActivity extends BaseActivity {
    /**
     * The what code that mHandler recognises for an Alipay result; other codes are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.so_pay_weixin)
    RadioButton soPayWeixin;
    @Bind(R.id.so_pay_alipay)
    RadioButton soPayAlipay;
    @Bind(R.id.so_pay)
    RadioGroup soPay;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.et_number)
    EditText etNumber;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 and put on the message by the payment
                    // thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        DialogHelper.ShowError(RechargeActivity.this, "支付成功", new DialogHelper.ButtonCallback() {
                            @Override
                            public void onPositive(AlertDialog dialog) {
                                ActivityPool.finishActivityPool();
                            }
                        });
                    } else {
                        DialogHelper.ShowError(RechargeActivity.this, "支付失败", new DialogHelper.ButtonCallback() {
                            @Override
                            public void onPositive(AlertDialog dialog) {
                                ActivityPool.finishActivityPool();
                            }
                        });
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
        setLayoutId(R.layout.recharge_activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The left header button closes the screen; the right one does nothing.
        header.setText_middle("充值谱点")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View view) {
                        finish();
                    }

                    @Override
                    public void onRightClick(View view) {

                    }
                });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimal places. For "12.345", the dot is at index 2 and 2+3=5
                // < 6, so the text becomes "12.34". setText fires this callback again, but then 5
                // < 5 is false, so it stops. The cursor is put back at the end because setText
                // resets it.
                String text = s.toString();
                if (text.contains(".")) {
                    int index = (text.indexOf("."));
                    if (index + 3 < text.length()) {
                        text = text.substring(0, index + 3);
                        etNumber.setText(text);
                        etNumber.setSelection(text.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                confirm();
                break;
        }
    }

    private void confirm() {
        String money = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast(this, "请输入充值金额");
        } else if (!money.matches("\\d+\\.?\\d*|\\.\\d+") || Double.valueOf(money) <= 0) {
            ToastUtil.showToast(this, "充值金额必须大于0");
        } else {
            // If neither radio button is checked, the id matches no case and nothing happens.
            switch (soPay.getCheckedRadioButtonId()) {
                case R.id.so_pay_weixin:
                    payWeiXin(money);
                    break;
                case R.id.so_pay_alipay:
                    payAilpay(money);
                    break;
            }
        }
    }

    private void payWeiXin(String money) {
        // The amount is sent as a double with the user id; doNext runs only when the MyObserver
        // subscription delivers a response.
        Giwarp(Helper.Gi().rechargeWeixin(Double.valueOf(money), app.getUsetId()))
                .subscribe(new MyObserver<RechargeResponse>(this) {
                    @Override
                    public void doNext(RechargeResponse response) {
                        // Copies the server-signed order fields into the WeChat request one for
                        // one.
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = response.getResult().getPartnerid();
                        request.prepayId = response.getResult().getPrepayid();
                        request.packageValue = response.getResult().getPackage_value();
                        request.nonceStr = response.getResult().getNoncestr();
                        request.timeStamp = response.getResult().getTimestamp();
                        request.sign = response.getResult().getSign();
                        // No result for the WeChat path is handled in this class; it only records
                        // App.payType and joins the pool.
                        Helper.WeixinPay(RechargeActivity.this).sendReq(request);
                        App.payType="Recharge";
                        ActivityPool.addActivityPool(RechargeActivity.this);
                    }
                });
    }

    private void payAilpay(String money) {
        // The server returns a ready-made order string, which is passed to payV2 unchanged.
        Giwarp(Helper.Gi().rechargeAlipay(Double.valueOf(money), app.getUsetId()))
                .subscribe(new MyObserver<RechargeAlipayResponse>(this) {
                    @Override
                    public void doNext(RechargeAlipayResponse o) {
                        final String orderInfo = o.getResult().getOrder_info();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, so it runs on its own
                                // thread, not the main thread. Its result reaches the UI only
                                // through mHandler.
                                PayTask alipay = new PayTask(RechargeActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        // The activity joins the pool right after the thread starts, before any
                        // result arrives.
                        ActivityPool.addActivityPool(RechargeActivity.this);
                    }
                });
    }
}
