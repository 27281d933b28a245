/*
 * Shows an about screen where the header's left button closes the activity, one text view shows
 * the installed version name, and another shows HTML read from the about.html asset.
 */
package com.garravik.plife.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garravik.plife.R;
import com.garravik.plife.util.ContentHelper;

import wolfwei.ui.TextHeader;

public class AboutUs extends BaseActivity {
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.au_content)
    TextView auContent;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.about);
        setTitle("关于我们");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvVersion.setText(getVersionName(this));
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // Html.fromHtml turns the asset's markup into styled text; the header's right button does
        // nothing on this screen.
        auContent.setText(Html.fromHtml(ContentHelper.readAssertResource(this, "about.html")));
    }

    /**
     * Asks the package manager for this app's own package info with no extra flags; if the lookup
     * throws NameNotFoundException, the exception is swallowed and the empty initial value is
     * returned.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionName;
    }
}
