/*
 * Runs the phone registration screen. A checkbox toggles password masking, and a single click
 * handler switches on view id to close the screen, request a verification code or submit.
 * Requesting a code starts a 60-second countdown that locks the code button through the on flag.
 * Submitting validates the input, calls the user-creation service and, on success, opens
 * LoginRegister2 with the created user. Touches outside the focused text field hide the soft
 * keyboard.
 */
package com.garravik.plife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garravik.plife.R;
import com.garravik.plife.entity.CreateUserEntity;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToolsHelper;

public class LoginRegister1 extends BaseActivity {
    //手机号
    @Bind(R.id.reg_phone)
    EditText regPhone;
    //获取验证码
    @Bind(R.id.reg_code_btn)
    TextView regCodeBtn;
    //验证码
    @Bind(R.id.reg_code)
    EditText regCode;
    //密码
    @Bind(R.id.reg_pwd)
    EditText regPwd;
    @Bind(R.id.reg_show_pwd)
    CheckBox regShowPwd;

    /**
     * Holds the latest countdown. It is null until the first code request, and both reg_close and
     * onDestroy cancel it.
     */
    CountDownTimer cdt;

    /**
     * True while a code may be requested. startCountDown sets it false and only the timer's
     * onFinish sets it back, so cancelling the timer leaves it false.
     */
    boolean on = true;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.login_regist);
        setTitle("注册");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        regShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    regPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    regPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick({R.id.reg_close, R.id.reg_submit_btn, R.id.reg_protocol,R.id.reg_code_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_close:
                if(cdt!=null){
                    cdt.cancel();
                }
                finish();
                break;
            case R.id.reg_code_btn:
                // While on is false the tap does nothing, so repeated taps during the countdown
                // send no further requests. The emptiness check here uses the untrimmed text.
                if(on){
                    String telphone = regPhone.getText().toString();
                    if(TextUtils.isEmpty(telphone)){
                      DialogHelper.ShowError(this,"请输入手机号码");
                    }else{
                        startCountDown();
                        app.getCapCode(this,telphone);
                    }
                }
                break;
            case R.id.reg_submit_btn:
                reg();
                break;
            case R.id.reg_protocol:
                break;
        }
    }

    private void reg() {
        String tel = regPhone.getText().toString().trim();
        String cap = regCode.getText().toString().trim();
        String pwd = regPwd.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one error dialog appears.
        // The code and password are only checked for being empty after trimming.
        if(!ToolsHelper.validMobile(tel)){
            DialogHelper.ShowError(this,"请输入正确的手机号");
        }else if(TextUtils.isEmpty(cap)){
            DialogHelper.ShowError(this,"请输入验证码");
        }else if(TextUtils.isEmpty(pwd)){
            DialogHelper.ShowError(this,"请输入密码");
        }else{
            mDialog = DialogHelper.ShowWaiting(this);
            Giwarp(Helper.Gi().CreateUser(tel, cap, pwd)).subscribe(new MyObserver<CreateUserEntity>(this) {
                @Override
                public void doNext(CreateUserEntity entity) {
                    // The pool is reset to hold just this screen before LoginRegister2 opens, and
                    // this activity does not finish itself here.
                    app.clearActivityPool();
                    app.addActivityPool(LoginRegister1.this);
                    Intent it = new Intent(LoginRegister1.this,LoginRegister2.class);
                    it.putExtra("user", Helper.Gs().toJson(entity.user));
                    it.putExtra("userType", "0");
                    it.putExtra("uid",entity.user.id+"");
                    startActivity(it);
                }
            });
        }
    }

    private void startCountDown() {
        cdt = new CountDownTimer(60000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left; for example, 59400 ms remaining
                // displays "59s".
                regCodeBtn.setText(millisUntilFinished/1000+"s");
            }

            @Override
            public void onFinish() {
                on = true;
                regCodeBtn.setText("获取验证码");
            }
        };
        on = false;
        cdt.start();
    }

    @Override
    protected void onDestroy() {
        // Closed by other means than reg_close, the countdown would keep ticking into this screen.
        if(cdt!=null){
            cdt.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // On a press, the keyboard check runs first and the event then goes through normal
            // dispatch.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. For example, a field at (40, 200) sized 300 by 80 spans x 40–340 and
     * y 200–280, so a touch at (100, 250) keeps the keyboard and one at (100, 300) hides it. The
     * comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {
                    0, 0
            };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
