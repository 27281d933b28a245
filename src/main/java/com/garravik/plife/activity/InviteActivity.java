/*
 * Screen that shows the invitation code passed in the launching intent and copies it to the
 * clipboard on request. The header's left button closes it.
 */
package com.garravik.plife.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garravik.plife.R;
import com.garravik.plife.util.ToastUtil;

import wolfwei.ui.TextHeader;

/**
 * Shows the user's own invite code (extra "invitationCode") and copies it to the clipboard.
 */
public class InviteActivity extends BaseActivity {
    private String code;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.invite_activity);
        setTitle("邀请码");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextHeader header = (TextHeader) findViewById(R.id.header);
        header.setText_middle("邀请码");
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        // The code is read once and kept in a field, so the copy button copies exactly what is
        // shown. A missing extra leaves it null.
        code = getIntent().getStringExtra("invitationCode");
        ((TextView) findViewById(R.id.invite_code)).setText(code);
        findViewById(R.id.invite_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty code only shows a toast, and nothing is copied.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(InviteActivity.this, "暂无邀请码");
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is "invitationCode" and its text is the code itself.
                cm.setPrimaryClip(ClipData.newPlainText("invitationCode", code));
                ToastUtil.showToast(InviteActivity.this, "邀请码已复制");
            }
        });
    }
}
