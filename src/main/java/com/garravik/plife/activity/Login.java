/*
 * Sign-in screen. It checks the phone and password before handing them to app.login, or gets a
 * third-party account's id and token through UMShareAPI and hands them to app.login1. The outcome
 * arrives not as a return value but as a UserStatetEvent on the Helper.Gb bus. This activity
 * listens to that bus only between onResume and onPause. onActivityResult forwards to UMShareAPI
 * so the third-party authorization can complete, and a remembered user name is prefilled into the
 * phone field.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garravik.plife.R;
import com.garravik.plife.event.UserStatetEvent;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.util.ToolsHelper;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import wolfwei.ui.TextHeader;

/**
 * Sign-in by phone and password or by a third-party account; links to sign-up and forgotten
 * password. Closes on UserStatetEvent 1, and opens UCProfile on 4 (profile not filled).
 */
public class Login extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etPwd;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.login);
        setTitle("登录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pooled so LoginRegister2's finishAllActivity also closes it after a new third-party user.
        app.addActivityPool(this);
        TextHeader header = (TextHeader) findViewById(R.id.header);
        header.setText_middle("登录");
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        etPhone = (EditText) findViewById(R.id.login_phone);
        etPwd = (EditText) findViewById(R.id.login_pwd);
        // Prefills only when a user name was saved.
        if (!TextUtils.isEmpty(wp.getUserName())) {
            etPhone.setText(wp.getUserName());
        }
        // All six buttons share onClick, which dispatches by view id.
        int[] ids = {R.id.login_btn, R.id.login_register, R.id.login_forget,
                R.id.login_wx, R.id.login_qq, R.id.login_wb};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.login_register:
                startAct(LoginRegister1.class);
                break;
            case R.id.login_forget:
                Intent i = new Intent(this, ChangeForgetPwd.class);
                // The marker tells ChangeForgetPwd to run its forgotten-password flow.
                i.putExtra(ChangeForgetPwd.MARKER, ChangeForgetPwd.FORGET_PWD);
                startActivity(i);
                break;
            case R.id.login_wx:
                // The platform string passed to app.login1 goes along with the SDK's media enum.
                spLogin(SHARE_MEDIA.WEIXIN, "weixin");
                break;
            case R.id.login_qq:
                spLogin(SHARE_MEDIA.QQ, "qq");
                break;
            case R.id.login_wb:
                spLogin(SHARE_MEDIA.SINA, "sina");
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        // Unlike the phone, the password isn't trimmed, so spaces count as characters.
        String pwd = etPwd.getText().toString();
        // Checks run in order and stop at the first failure: empty phone, malformed phone, then
        // empty password.
        if (TextUtils.isEmpty(phone)) {
            DialogHelper.ShowError(this, "请输入手机号码");
            return;
        }
        if (!ToolsHelper.validMobile(phone)) {
            DialogHelper.ShowError(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            DialogHelper.ShowError(this, "请输入密码");
            return;
        }
        app.login(this, phone, pwd);
    }

    private void spLogin(SHARE_MEDIA media, final String platform) {
        UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // The id may come as "uid" or "openid"; uid is preferred, and openid is used when
                // uid is empty.
                String openid = map.get("uid");
                if (TextUtils.isEmpty(openid)) openid = map.get("openid");
                // The token falls back from accessToken to access_token in the same way. An empty
                // token is still passed on, and only a missing id aborts.
                String token = map.get("accessToken");
                if (TextUtils.isEmpty(token)) token = map.get("access_token");
                if (TextUtils.isEmpty(openid)) {
                    ToastUtil.showToast(Login.this, "授权失败");
                    return;
                }
                // The whole SDK map goes along with the chosen id, token and platform.
                app.login1(Login.this, openid, platform, token, map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                ToastUtil.showToast(Login.this, "授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ToastUtil.showToast(Login.this, "授权取消");
            }
        });
    }

    @Subscribe
    public void onUserStateChange(UserStatetEvent e) {
        // State 1 closes the screen; state 4 opens UCProfile with the extra "Login"="true" and
        // then closes. Any other state is ignored.
        if (e.getState() == 1) {
            finish();
        } else if (e.getState() == 4) {
            Intent i = new Intent(this, UCProfile.class);
            i.putExtra("Login", "true");
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground, so an event posted while this screen is paused
        // isn't received here.
        Helper.Gb().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Helper.Gb().unregister(this);
    }

    @Override
    protected void onDestroy() {
        app.removeActivityPool(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to complete an authorization started in spLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
