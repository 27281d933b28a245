/*
 * Receives WeChat Pay results. The SDK instance from Helper.WeixinPay hands each incoming intent
 * to this activity, which then gets onResp with the outcome. Only pay-type responses are handled,
 * and each shows a message dialog. When the user confirms a success, a non-recharge payment
 * refreshes the cart and opens the order list, and then the pooled activities are closed. Cancel
 * and every other error close only this screen.
 */
package com.garravik.plife.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.App;
import com.garravik.plife.R;
import com.garravik.plife.activity.MyOrderActivity;
import com.garravik.plife.util.ActivityPool;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import my.android.ios.AlertDialog;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        // 获取IWXAPI的实例
        api = Helper.WeixinPay(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step when a new result reaches an already running instance,
        // and the new intent then goes to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat need no handling here; only responses matter.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtils.d("微信支付返回码：" + baseResp.errCode);
            // Success, user cancel and every other code each get their own message.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                DialogHelper.ShowError(this, "支付成功", new DialogHelper.ButtonCallback() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        // Comparing from the literal side avoids a null-pointer error when
                        // App.payType is unset; for any value but "Recharge" the cart listeners
                        // get a local broadcast and the order list opens.
                        if(!"Recharge".equals(App.payType)) {
                            Intent broadcast = new Intent();
                            broadcast.setAction("shopCart");
                            LocalBroadcastManager.getInstance(WXPayEntryActivity.this).sendBroadcast(broadcast);

                            Intent intent = new Intent(WXPayEntryActivity.this, MyOrderActivity.class);
                            startActivity(intent);
                        }
                        // Adding itself before finishing the pool makes this screen close together
                        // with the other pooled activities.
                        ActivityPool.addActivityPool(WXPayEntryActivity.this);
                        ActivityPool.finishActivityPool();
                    }
                });
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {

                DialogHelper.ShowError(this, "亲，您中途取消了付款", new DialogHelper.ButtonCallback() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        WXPayEntryActivity.this.finish();
                    }
                });
            } else {
                DialogHelper.ShowError(this, "亲，网络出现问题", new DialogHelper.ButtonCallback() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        WXPayEntryActivity.this.finish();
                    }
                });
            }
        }
    }
}
