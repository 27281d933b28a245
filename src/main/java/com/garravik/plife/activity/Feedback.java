/*
 * Lets the user send feedback made of a phone number and free text, and also offers a dial
 * shortcut and a link to the about screen. onCreate's ButterKnife.bind fills the three view
 * fields, and initView makes the header's left button close the screen. For submit, onClick checks
 * the phone first, then the content, and only then sends the request. The screen closes once the
 * success dialog is confirmed.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garravik.plife.R;
import com.garravik.plife.entity.FeedBackEntity;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.util.ToolsHelper;

import my.android.ios.AlertDialog;

import wolfwei.ui.TextHeader;

public class Feedback extends BaseActivity {
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_content)
    EditText mEtContent;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.feedback);
        setTitle("意见反馈");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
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
     * All three tappable views share this handler, so the switch on the view id decides the
     * action.
     */
    @OnClick({R.id.st_service, R.id.st_about, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.st_service:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.st_about:
                startAct(AboutUs.class);
                break;
            case R.id.tv_submit:
                String phone = mEtPhone.getText().toString().trim();
                // An invalid phone shows a toast and returns before the content is looked at, so
                // at most one error message appears per tap.
                if (!ToolsHelper.validMobile(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                // CheckEmptyString is given the hint text for an empty field. The request below
                // goes out only when it returns non-empty content.
                String content = DialogHelper.CheckEmptyString(mEtContent, "请输入意见反馈内容");
                if (TextUtils.isEmpty(content) || phone == null || mEtContent.getText().toString() == null) {
                    return;
                }
                // The request carries the user id, the trimmed phone and the content. The response
                // body is not read: any doNext shows the success dialog, and confirming it
                // finishes the activity.
                Helper.GiWarp(Helper.Gi().FeedBack(app.getUsetId(),
                        phone,
                        content)).subscribe(new MyObserver<FeedBackEntity>(this) {


                    @Override
                    public void doNext(FeedBackEntity o) {
                        DialogHelper.ShowError(Feedback.this, "提交成功", new DialogHelper.ButtonCallback() {
                            @Override
                            public void onPositive(AlertDialog dialog) {
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind resolves the @Bind fields and @OnClick handler through Feedback$$ViewBinder. It
        // needs the content view already in place, or findRequiredView fails.
        ButterKnife.bind(this);
    }
}
