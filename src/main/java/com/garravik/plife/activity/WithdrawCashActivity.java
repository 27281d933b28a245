/*
 * Form for withdrawing points to a bank card. submit checks the card number, holder name, phone
 * and points in that order, then sends them with the user id through Helper.Gi().getWithdrawals.
 * The loading HUD shows while the request runs, and every outcome hides it. On success a
 * confirmation appears, and its OK sets RESULT_OK and closes the screen.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garravik.plife.R;
import com.garravik.plife.entity.BaseEntity;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToolsHelper;

import my.android.ios.AlertDialog;

import wolfwei.ui.TextHeader;

/**
 * Points withdrawal request: bank card, holder name, phone and points go to HS.getWithdrawals.
 */
public class WithdrawCashActivity extends BaseActivity {
    private EditText etCard, etName, etPhone, etIntegral;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.withdraw_cash_activity);
        setTitle("提现");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextHeader header = (TextHeader) findViewById(R.id.header);
        header.setText_middle("提现");
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        etCard = (EditText) findViewById(R.id.withdraw_bank_card);
        etName = (EditText) findViewById(R.id.withdraw_username);
        etPhone = (EditText) findViewById(R.id.withdraw_phone);
        etIntegral = (EditText) findViewById(R.id.withdraw_integral);
        // The phone is prefilled from preferences when known, but it is still validated like typed
        // input.
        if (!TextUtils.isEmpty(wp.getPhone())) {
            etPhone.setText(wp.getPhone());
        }
        findViewById(R.id.withdraw_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // A null from CheckEmptyString stops submit; each call carries the message for its own
        // field.
        String card = DialogHelper.CheckEmptyString(etCard, "请输入银行卡号");
        if (card == null) return;
        String name = DialogHelper.CheckEmptyString(etName, "请输入持卡人姓名");
        if (name == null) return;
        String phone = etPhone.getText().toString().trim();
        // No separate empty check here: validMobile decides for an empty phone too.
        if (!ToolsHelper.validMobile(phone)) {
            DialogHelper.ShowError(this, "请输入正确的手机号");
            return;
        }
        // The points are sent as typed text; no numeric range is checked here.
        String integral = DialogHelper.CheckEmptyString(etIntegral, "请输入提现积分");
        if (integral == null) return;
        showLoading();
        // getWithdrawals takes its arguments in the order card, points, phone, user id, name,
        // which differs from the form's order.
        Giwarp(Helper.Gi().getWithdrawals(card, integral, phone, app.getUsetId(), name))
                .subscribe(new MyObserver<BaseEntity>(this) {
                    @Override
                    public void doNext(BaseEntity o) {
                        // hideLoading is called in doNext, onCompleted and onError, so every path
                        // clears the HUD. A second call is harmless because it only dismisses a
                        // HUD that is showing.
                        hideLoading();
                        DialogHelper.ShowError(WithdrawCashActivity.this, "提交成功", new DialogHelper.ButtonCallback() {
                            @Override
                            public void onPositive(AlertDialog dialog) {
                                // The result is set only after the user confirms the success
                                // dialog.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // After hiding the HUD, MyObserver's own error handling still runs.
                        super.onError(e);
                    }
                });
    }
}
