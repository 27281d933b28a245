/*
 * Shows the points rules page: a header whose left button closes the activity, and a WebView
 * filled with the bundled pointRule.html asset. preInit sets the layout and title before initView
 * wires the header and loads the HTML as utf-8 with a null base URL.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.garravik.plife.R;
import com.garravik.plife.util.ContentHelper;

import wolfwei.ui.TextHeader;

public class PointRules extends BaseActivity {
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.pr_content)
    WebView prContent;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.point_rules);
        setTitle("积分规则");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {finish();}
            @Override
            public void onRightClick(View v) {

            }
        });
        // Shows the bundled asset pointRule.html, read through ContentHelper.
        prContent.loadDataWithBaseURL(null, ContentHelper.readAssertResource(this,"pointRule.html"), "text/html", "utf-8", null);

    }
}
