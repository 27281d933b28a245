/*
 * Base for screens that host a single fragment. It supplies a layout holding a container, and
 * initView puts the fragment returned by getContent into R.id.root, then calls showToUser(false)
 * on it.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garravik.plife.R;
import com.garravik.plife.fragment.BaseFragment;

public abstract class SimpleFragmentActivity extends BaseActivity {
    @Override
    protected void preInit() {
        setLayoutId(R.layout.forfragment);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment fragment = getContent();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.root, fragment);
        // commit only schedules the transaction, so showToUser(false) below is called before the
        // fragment has been attached.
        ft.commit();
        fragment.showToUser(false);
    }

    /**
     * Called once per initView. The returned fragment replaces whatever R.id.root currently holds.
     */
    protected abstract BaseFragment getContent();
}
