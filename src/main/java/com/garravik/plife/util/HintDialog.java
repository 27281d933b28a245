/*
 * Each constructor builds an AlertDialog and shows it at once, and the caller keeps no handle on
 * it. A null or empty title or button label falls back to a string resource (hint, ok, cancel).
 * The two-button form reports the choice through a Click callback, while the one-button forms only
 * close.
 */
package com.garravik.plife.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.TextUtils;

import com.garravik.plife.R;

public class HintDialog {

    /**
     * Set only by the two-button constructor, where it must be non-null because both buttons call
     * into it.
     */
    private Click click;

    public HintDialog(Context context, @Nullable String left, @Nullable String right, @Nullable String title, String content, Click click) {
        this.click = click;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(content);
        dialog.setTitle(TextUtils.isEmpty(title) ? context.getResources().getString(R.string.hint) : title);
        dialog.setPositiveButton(TextUtils.isEmpty(right) ? context.getResources().getString(R.string.ok) : right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The caller's callback runs first, and the dialog is closed afterwards.
                HintDialog.this.click.onConfirm();
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton(TextUtils.isEmpty(left) ? context.getResources().getString(R.string.cancel) : left, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HintDialog.this.click.onCancel();
                dialog.dismiss();
            }
        });
        dialog.create().show();

    }

    /**
     * A null listener still closes the dialog on tap, because AlertDialog buttons dismiss by
     * default.
     */
    public HintDialog(Context context, @Nullable String sure, @Nullable String title, String content) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(content);
        dialog.setTitle(TextUtils.isEmpty(title) ? context.getResources().getString(R.string.hint) : title);
        dialog.setPositiveButton(TextUtils.isEmpty(sure) ? context.getResources().getString(R.string.ok) : sure, null);
        dialog.show();
    }

    /**
     * Overload for styled text such as Html.fromHtml output; apart from the message type it
     * matches the String version.
     */
    public HintDialog(Context context, @Nullable String sure, @Nullable String title, Spanned content) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(content);
        dialog.setTitle(TextUtils.isEmpty(title) ? context.getResources().getString(R.string.hint) : title);
        dialog.setPositiveButton(TextUtils.isEmpty(sure) ? context.getResources().getString(R.string.ok) : sure, null);
        dialog.show();
    }

    public interface Click {
        void onConfirm();

        void onCancel();
    }
}
