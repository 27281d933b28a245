/*
 * Both public constructors go through the private one, which builds the dialog and sets the title
 * and message; only the check-in constructor fills and shows the value line.
 */
package com.garravik.plife.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garravik.plife.R;

/**
 * Check-in result (days in a row and points gained), or, with only a Context, the shop's
 * "not enough points" prompt. The button closes it.
 */
public class SignDialog extends Dialog {
    private TextView title, message, value;

    public SignDialog(Context context, int totalCount, String integral) {
        // The this() call must come first, so value exists by the time it is written below; a
        // totalCount of 5 reads as five days.
        this(context, "签到成功", "已连续签到" + totalCount + "天");
        // integral is inserted as given: "10" shows as "+10 积分".
        value.setText("+" + integral + " 积分");
        value.setVisibility(View.VISIBLE);
    }

    public SignDialog(Context context) {
        this(context, "积分不足", "您的积分不足，无法兑换该商品");
    }

    private SignDialog(Context context, String t, String m) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sign_dialog);
        title = (TextView) findViewById(R.id.sign_title);
        message = (TextView) findViewById(R.id.sign_message);
        value = (TextView) findViewById(R.id.sign_value);
        title.setText(t);
        message.setText(m);
        findViewById(R.id.sign_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
