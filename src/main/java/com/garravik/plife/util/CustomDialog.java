/*
 * Builds bottom-anchored choice dialogs from the shared layout view_upload_header and forwards
 * each row tap to a listener given to the constructor. Each constructor stores the context and one
 * listener, so an instance can only drive the dialog matching that listener:
 * activityTypeUploadDialog needs an ActivityTypeListener, getCameraDialog a CameraListener. Both
 * show methods create a fresh Dialog, wire the click handlers, set content, size it with
 * setDialogWidth and place it with setDialogLocation before showing. The dialog is kept in a field
 * so dismissDialog can close it later, since no row tap closes it here.
 */
package com.garravik.plife.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garravik.plife.R;

//自定义弹出框
public class CustomDialog {
    //添加监听器以及Dialog
    private DialogListener dialogListener;
    private HeaderUploadListener headerUploadListener;
    private CameraListener mCameraListener;
    private ActivityTypeListener mActivityTypeListener;
    private PayDialogListener payDialogListener;
    private Context mContext;
    /**
     * Holds only the most recent dialog built by a show method; null until one of them has run.
     */
    private Dialog dialog;

    //构造函数
    public CustomDialog(Context context, DialogListener mListener) {
        // Each constructor sets mContext plus exactly one listener; the other listener fields stay
        // null, so a show method used with the wrong constructor throws NullPointerException on
        // the first tap.
        this.mContext = context;
        this.dialogListener = mListener;
    }

    public CustomDialog(Context mContext, CameraListener mCameraListener) {
        this.mContext = mContext;
        this.mCameraListener = mCameraListener;
    }

    public CustomDialog(Context mContext, PayDialogListener payDialogListener) {
        this.mContext = mContext;
        this.payDialogListener = payDialogListener;
    }

    public CustomDialog(Context mContext, HeaderUploadListener mlistener) {
        this.mContext = mContext;
        this.headerUploadListener = mlistener;
    }

    public CustomDialog(Context mContext, ActivityTypeListener listener) {
        this.mContext = mContext;
        this.mActivityTypeListener = listener;
    }

    /**
     * 添加对应得点击事件，暴露给Activity
     */
    public interface DialogListener {
        void onConfirmClick();

        void onCancleClick();
    }

    //上传头像
    public interface HeaderUploadListener {
        //相机
        void onCameraClick();

        //相册
        void onAlbumClick();

        //取消
        void onCancleClick();
    }

    //选择赛事，活动类型
    public interface ActivityTypeListener {
        void onMatchClick();

        void onActivityClick();

        void onExhibitionClick();

        void onTrainClick();

        void onCancleClick();
    }

    //拍照
    public interface CameraListener {
        //相机
        void onCameraClick();

        //相册
        void onPhotoClick();
    }

    //选择支付方式
    public interface PayDialogListener {
        void onConfirmClick(String charge);
        void onCancleClick();
    }

    /**
     * Shows all five rows (match, activity, exhibition, train, cancel); each tap only calls
     * mActivityTypeListener, so the listener or the caller has to call dismissDialog to close it.
     */
    public void activityTypeUploadDialog() {
        dialog = new Dialog(mContext, R.style.custom_dialog);
        View view = View.inflate(mContext, R.layout.view_upload_header, null);
        TextView tv_type_match = (TextView) view.findViewById(R.id.tv_type_match);
        TextView tv_type_activity = (TextView) view.findViewById(R.id.tv_type_activity);
        TextView tv_type_exhibition = (TextView) view.findViewById(R.id.tv_type_exhibition);
        TextView tv_type_train = (TextView) view.findViewById(R.id.tv_type_train);
        //取消
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        //监听
        tv_type_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityTypeListener.onMatchClick();
            }
        });

        tv_type_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityTypeListener.onActivityClick();
            }
        });
        tv_type_exhibition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityTypeListener.onExhibitionClick();
            }
        });
        tv_type_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityTypeListener.onTrainClick();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityTypeListener.onCancleClick();
            }
        });

        // An outside touch closes the dialog without any listener callback, unlike the cancel row,
        // which reports onCancleClick and leaves the dialog open.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // Passing 10 makes setDialogWidth subtract dip2px(context, 20) from the display width.
        setDialogWidth(dialog, mContext, 10);
        // Anchors the window to the screen bottom, with a transparent background and the
        // dialogWindowAnim animation style.
        setDialogLocation(dialog, Gravity.BOTTOM, R.style.dialogWindowAnim);

        dialog.show();
    }

    /**
     * Reuses the same layout as a two-choice picker: the match row is relabelled camera (相机), the
     * train row album (相册), and the other three rows, cancel included, are hidden.
     */
    public void getCameraDialog() {
        dialog = new Dialog(mContext, R.style.custom_dialog);
        View view = View.inflate(mContext, R.layout.view_upload_header, null);
        //相机
        TextView tv_type_match = (TextView) view.findViewById(R.id.tv_type_match);
        TextView tv_type_activity = (TextView) view.findViewById(R.id.tv_type_activity);
        TextView tv_type_exhibition = (TextView) view.findViewById(R.id.tv_type_exhibition);
        //相册
        TextView tv_type_train = (TextView) view.findViewById(R.id.tv_type_train);
        //取消
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_type_match.setText("相机");
        tv_type_train.setText("相册");
        //gone
        tv_type_activity.setVisibility(View.GONE);
        tv_type_exhibition.setVisibility(View.GONE);
        // With the cancel row gone, the dialog closes without a choice only through an outside
        // touch, the back key or dismissDialog.
        tv_cancle.setVisibility(View.GONE);

        //监听
        tv_type_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraListener.onCameraClick();
            }
        });

        tv_type_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraListener.onPhotoClick();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        setDialogWidth(dialog, mContext, 10);
        setDialogLocation(dialog, Gravity.BOTTOM, R.style.dialogWindowAnim);

        dialog.show();
    }

    /**
     * 设置dialog的位置和动画
     */
    public static void setDialogLocation(Dialog dialog, int gravity, int res) {
        // Edits the window attributes in place and writes them back through setAttributes so the
        // new gravity takes effect; res is a style resource holding the window animations.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = gravity;

        // The transparent window background lets the inflated layout's own background show instead
        // of the theme's window background.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        dialogWindow.setWindowAnimations(res); // 添加动画
        dialogWindow.setAttributes(lp);
    }

    public static void setDialogWidth(Dialog dialog, Context context, int dip) {

        Window dialogWindow = dialog.getWindow();
        // A null context leaves the window size as it was.
        if (context != null) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is the display width minus the pixels for dip*2; for example, on a 1080 px
            // display, if dip2px(context, 20) returns 40, the width becomes 1040.
            lp.width = width - ToolsHelper.dip2px(context, dip * 2);
            // The height wraps the content, so the number of visible rows decides how tall the
            // dialog is.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

    }

    //隐藏dialog
    public void dismissDialog() {
        // Needs a prior show call, because dialog is null before that; if several dialogs were
        // shown, only the latest one is dismissed.
        dialog.dismiss();
    }
}
