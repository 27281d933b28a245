/*
 * Shows a screen for resetting or changing a password, reusing the registration layout with its
 * protocol area hidden. initView picks the title from the "marker" extra, fills in the stored user
 * name as the phone number, and lets a checkbox show or hide the password. The code button asks
 * for a verification code and locks itself for sixty seconds through the on flag and cdt. Submit
 * checks phone, code and password in that order, then sends the update and closes the screen once
 * the success dialog is confirmed.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garravik.plife.R;
import com.garravik.plife.entity.UpdatePwdEntity;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToolsHelper;

import my.android.ios.AlertDialog;

public class ChangeForgetPwd extends BaseActivity {

    @Bind(R.id.reg_title)
    TextView regTitle;
    @Bind(R.id.reg_phone)
    EditText regPhone;
    @Bind(R.id.reg_code_btn)
    TextView regCodeBtn;
    @Bind(R.id.reg_code)
    EditText regCode;
    @Bind(R.id.reg_pwd)
    EditText regPwd;
    @Bind(R.id.reg_show_pwd)
    CheckBox regShowPwd;
    @Bind(R.id.reg_protocol_zone)
    LinearLayout regProtocolZone;
    /**
     * Key of the extra that picks the title; initView reads the same key as a literal string.
     */
    public static final String MARKER = "marker";
    public static final int FORGET_PWD = 5;
    public static final int CHANGE_PWD = 2;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.login_regist);
        setTitle("忘记密码");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        app.addActivityPool(this);
        // INVISIBLE keeps the protocol area's space in the layout, unlike GONE.
        regProtocolZone.setVisibility(View.INVISIBLE);
        // Any value other than FORGET_PWD gives the change title, including a missing extra, which
        // defaults to CHANGE_PWD.
        if (getIntent().getIntExtra("marker",CHANGE_PWD) == FORGET_PWD) regTitle.setText("忘记密码");
        else regTitle.setText("修改密码");

        // Fills in the phone only when a stored user name exists, and the user can still edit it.
        if (!TextUtils.isEmpty(wp.getUserName())) {
            regPhone.setText(wp.getUserName());
        }

        regShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    regPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    regPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick({R.id.reg_close, R.id.reg_code_btn, R.id.reg_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_close:
                finish();
                break;
            case R.id.reg_code_btn:
                // While a countdown runs on is false, so taps do nothing. Only emptiness is
                // checked here, not the number's format, and the error return comes before the
                // countdown so an empty field never locks the button.
                if (on) {
                    String phone = regPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        DialogHelper.ShowError(this, "请输入手机号码");
                        return;
                    }
                    // The button locks before the request goes out, so it stays locked for the
                    // full minute even if the request fails.
                    startCountDown();
                    app.getCapCode(this,phone);
                }
                break;
            case R.id.reg_submit_btn:
                updatePwd();
                break;
        }
    }

    private void updatePwd() {
        String phone = regPhone.getText().toString();
        String code = regCode.getText().toString();
        String pwd = regPwd.getText().toString();
        // The first failing check shows its error and returns, so no request is sent until all
        // three pass.
        if (!ToolsHelper.validMobile(phone)) {
            DialogHelper.ShowError(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            DialogHelper.ShowError(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            DialogHelper.ShowError(this, "请输入密码");
            return;
        }
        mDialog = DialogHelper.ShowWaiting(this);
        Giwarp(Helper.Gi()
                .UpdatePwd(phone, code, pwd)).subscribe(new MyObserver<UpdatePwdEntity>(this) {

            @Override
            public void doNext(UpdatePwdEntity o) {
                // The screen closes only when the dialog's positive button is pressed.
                DialogHelper.ShowError(ChangeForgetPwd.this, "密码修改成功", new DialogHelper.ButtonCallback() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        super.onPositive(dialog);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer cdt;
    /**
     * True when the code button accepts taps; false from the start of a countdown until it
     * finishes.
     */
    boolean on = true;
    private void startCountDown() {
        // 60000 ms in all with a tick each 1000 ms; integer division shows whole seconds, so 45300
        // ms left shows "45s".
        cdt = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                regCodeBtn.setText(millisUntilFinished/1000+"s");
            }

            @Override
            public void onFinish() {
                // Unlocks the button and restores its original label.
                on = true;
                regCodeBtn.setText("获取验证码");
            }
        };
        // Cleared before start, so a second tap arriving before the first tick is already ignored.
        on = false;
        cdt.start();
    }

    @Override
    protected void onDestroy() {
        // A countdown left running would keep ticking into this closed screen.
        if (cdt != null) cdt.cancel();
        super.onDestroy();
    }
}
