/** Stand-in for the app's missing viewlibrary module: a small loading dialog with a spinner and a message. */
package com.viewlibrary.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressHUD extends Dialog {
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, CharSequence message) {
        ProgressHUD hud = new ProgressHUD(context);
        hud.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * d);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setPadding(0, pad / 2, 0, 0);
        text.setText(message);
        if (message == null || message.length() == 0) text.setVisibility(TextView.GONE);
        box.addView(text);
        hud.setContentView(box);
        if (hud.getWindow() != null) {
            hud.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            hud.getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        hud.setCanceledOnTouchOutside(false);
        hud.show();
        return hud;
    }

    @Override
    public void show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // the owning window is already gone
        }
    }
}
