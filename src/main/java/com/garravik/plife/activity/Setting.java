/*
 * Settings screen: preInit sets the layout and title. initView registers the activity in the app's
 * pool, hides the change-password row for accounts without a phone, and shows the cache size.
 * onClick, bound by view id, can dial the service number, open the about or change-password
 * screens, or clear the cache. It can also log out, which finishes every pooled activity before
 * starting FrameActivity.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.R;
import com.garravik.plife.util.DataCleanManager;
import com.garravik.plife.util.ToastUtil;

import wolfwei.ui.TextHeader;

public class Setting extends BaseActivity {


    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.st_cache)
    TextView stCache;
    @Bind(R.id.st_change_pwd)
    TextView mStChangePwd;

    /**
     * Holds the last size text read by setCache; onClick compares it with "0KB" to skip clearing a
     * cache that is already empty.
     */
    String cache = "";

    @Override
    protected void preInit() {
        setLayoutId(R.layout.setting);
        setTitle("设置");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        app.addActivityPool(this);
        LogUtils.i("lxl", "uid" + wp.getUid());
        // An account with no stored phone loses the change-password row; GONE also frees the row's
        // space in the layout.
        if (TextUtils.isEmpty(wp.getPhone())) {
            mStChangePwd.setVisibility(View.GONE);
        }

        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
        setCache();
    }


    @OnClick({R.id.st_service, R.id.st_about, R.id.st_change_pwd, R.id.st_clear, R.id.st_quit})
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.st_service:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.st_about:
                startAct(AboutUs.class);
                break;
            case R.id.st_change_pwd:
                i = new Intent(this, ChangeForgetPwd.class);
                i.putExtra("marker", ChangeForgetPwd.CHANGE_PWD);
                startActivity(i);
                break;
            case R.id.st_clear:
                // Only the exact text "0KB" counts as empty; any other size text goes on to clear.
                if ("0KB".equals(cache)) {
                    ToastUtil.showToast(this, "暂无缓存");
                    return;
                }
                DataCleanManager.clearAllCache(this);
                // Reads the size again, so the row and the cache field show the cleared state
                // before the success toast.
                setCache();
                ToastUtil.showToast(this, "清除成功");
                break;
            case R.id.st_quit:
                // The user id is read here, before quitLogin runs. The pool is then finished so
                // pooled screens close before FrameActivity starts.
                app.DeleteXinGe(app.getUsetId());
                app.quitLogin();
                app.finishActivityPool();
                ToastUtil.showToast(this, "退出成功");
                Setting.this.startAct(FrameActivity.class);

                break;
        }
    }

    /**
     * The finally block runs even when getTotalCacheSize throws, so the row then shows the
     * previous value of cache, which is "" on the first call.
     */
    public void setCache() {
        try {
            cache = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            return;
        } finally {
            stCache.setText(cache);
        }
    }
}
