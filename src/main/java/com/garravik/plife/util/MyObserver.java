/*
 * Base Rx observer for API responses that extend BaseEntity. Subclasses implement doNext for
 * successful results, while transport errors and server-reported failures are shown to the user as
 * error dialogs.
 */
package com.garravik.plife.util;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.entity.BaseEntity;

import my.android.ios.AlertDialog;

import rx.Observer;

public abstract class MyObserver<T extends BaseEntity> implements Observer<T> {
    private Context context;

    public MyObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        LogUtils.i("userinfo", e.toString());
        // A null context means the error is only logged.
        if (context != null)
            DialogHelper.ShowError(context,"亲，网络不给力哦！");
    }

    @Override
    public void onNext(T result) {
        // On a failed result the server's error_msg is shown, and its positive button calls the
        // positive() hook. onCompleted is also called directly, so a subclass override of it runs
        // for failures too.
        if (result.isOK()) {
            doNext(result);
        } else {
            LogUtils.i("error_code", result.error_code + "");
            DialogHelper.ShowError1(context, result.error_msg, new DialogHelper.ButtonCallback() {
                @Override
                public void onPositive(AlertDialog dialog) {
                    super.onPositive(dialog);
                    positive();
                }

            });
            onCompleted();
        }
    }

    /**
     * Hook for the error dialog's positive button; it does nothing unless overridden.
     */
    public void positive() {

    }

    public abstract void doNext(T t);
}
