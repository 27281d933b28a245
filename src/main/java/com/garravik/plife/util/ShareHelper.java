/*
 * Wraps the UMeng share SDK: one method configures the UMShareAPI for a context, and the other
 * opens a share panel. That panel links to an H5 page keyed by menuId, uses the given image as
 * content and the small image as its thumbnail, and reports success or cancel with toasts.
 */
package com.garravik.plife.util;

import android.app.Activity;
import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    public static UMShareAPI GetShareAPI(Context context) {
        UMShareConfig config = new UMShareConfig();
        // Makes every fetch of user info go through authorization again.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        mShareAPI.setShareConfig(config);
        return mShareAPI;
    }

    public static void Share(final Activity context, String img, String small, String title, final long menuId) {
        UMImage image = new UMImage(context, img);
        UMImage thumb = new UMImage(context, small);
        image.setThumb(thumb);
        String url = "http://h5.recipes.example/portal/index/index/" + menuId;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("来自［谱生活］的菜谱...");//描述
        // Only these five platforms appear in the panel. Start and error are only logged, while
        // success and cancel show toasts on the calling activity, which is why context is final
        // and captured by the listener.
        new ShareAction(context).withMedia(image).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("umerror", "开始");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.i("umerror", throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(context, "取消分享");
                    }
                }).open();
    }

}
