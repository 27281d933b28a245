/*
 * Static helpers that build, show and return a dialog in one call: an iOS-style AlertDialog for
 * confirmations and errors, an ACProgressFlower spinner for waiting, and an ActionSheetDialog for
 * picking among key-value items. Each method shows its dialog before returning it, so callers keep
 * the reference only to dismiss it later. ShowConfirm and the ShowError overloads show nothing and
 * return null when the message is empty. CheckEmptyString combines a text check with ShowError.
 */
package com.garravik.plife.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.garravik.plife.entity.IKeyValue;

import java.util.List;

import my.android.ios.ActionSheetDialog;
import my.android.ios.AlertDialog;

public class DialogHelper {
    /**
     * Empty default bodies let callers override only the button they need; each handler receives
     * the dialog that was clicked.
     */
    public static abstract class ButtonCallback {
        public void onPositive(AlertDialog d) {
        }

        public void onNegative(AlertDialog d) {
        }
    }

    public interface SelectCallback {
        //选择后的回调
        void onItemSelect(int index);
    }

    //询问是否继续，退出等
    public static AlertDialog ShowConfirm(Context context, String msg, final ButtonCallback callback) {
        // A null or empty msg returns null with nothing shown, so callers must null-check the
        // result.
        if (TextUtils.isEmpty(msg)) return null;
        AlertDialog dlg = new AlertDialog(context).builder().setTitle("提示").setMsg(msg);
        // Without a callback, no button listeners are attached at all.
        if (callback != null) {
            dlg.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onPositive(dlg);
                }
            });
            dlg.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onNegative(dlg);
                }
            });
        }

        dlg.show();
        return dlg;
    }

    // 显示错误信息
    public static AlertDialog ShowError(Context context, int msg) {
        // Resolves the resource id through getString, then takes the String path, so an empty
        // resource string also yields null.
        return ShowError(context, context.getString(msg));
    }

    public static AlertDialog ShowError(Context context, String msg) {
        return ShowError(context, msg, null);
    }

    public static AlertDialog ShowError1(Context context, String msg, ButtonCallback back) {
        return ShowError(context, msg, back);
    }

    public static AlertDialog ShowError(Context context, String msg, final ButtonCallback callback) {
        if (TextUtils.isEmpty(msg)) return null;
        // Unlike ShowConfirm, the dialog is non-cancelable, and it gets only a positive button,
        // added only when callback is non-null.
        AlertDialog dlg = new AlertDialog(context).builder().setTitle("提示").setMsg(msg).setCancelable(false);
        if (callback != null) {
            dlg.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onPositive(dlg);
                }
            });
        }
        dlg.show();
        return dlg;
    }

    public static Dialog ShowWaiting(Context context) {
        return ShowWaiting(context, null);
    }

    public static Dialog ShowWaiting(Context context, String msg) {
        // Built with a white theme and a dark-gray fade; ShowWaiting(Context) passes null as the
        // text.
        ACProgressFlower dlg = new ACProgressFlower.Builder(context)
                .direction(100)
                .themeColor(Color.WHITE)
                .text(msg)
                .fadeColor(Color.DKGRAY).build();
        dlg.show();
        return dlg;
    }

    public static void ShowInputError(EditText et, String info) {
        et.requestFocus();
        // Clearing the text makes the hint visible, so the error message appears inside the field
        // in place of the rejected input.
        et.setText("");
        et.setHint(info);
    }

    //底部显示选择项
    public static ActionSheetDialog ShowBottomDialog(Context context, List kvdata, final SelectCallback callback) {
        ActionSheetDialog dlg = new ActionSheetDialog(context).builder();
        // The list is raw: entries that are not IKeyValue get no sheet item, and each added item
        // is labelled with kv.getValue().
        for (Object item : kvdata) {
            if (item instanceof IKeyValue) {
                final IKeyValue kv = (IKeyValue) item;
                dlg.addSheetItem(kv.getValue(), ActionSheetDialog.SheetItemColor.DeepGray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // A null callback is accepted, and the tap is then ignored.
                                if (callback != null)
                                    callback.onItemSelect(which);
                            }
                        });
            }
        }
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        return dlg;
    }

    //检测为空
    public static String CheckEmptyString(TextView t, String err) {
        // Trims first, so input of only whitespace counts as empty: "  " shows err and returns
        // null, while " ab " returns "ab".
        String s = t.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            DialogHelper.ShowError(t.getContext(), err);
            return null;
        }
        return s;
    }

}
