/*
 * Hosts the app's five main tabs as fragments in one container and switches among them from the
 * bottom bar. switchPage hides every other tab already created, then adds the chosen fragment on
 * its first visit or shows it again on later visits, and marks only its tab as selected. Every tab
 * except home requires a login. initView registers with WeChat, takes back fragments restored
 * after recreation, and then opens the home tab. Back presses go through a two-press exit check.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garravik.plife.R;
import com.garravik.plife.fragment.Home;
import com.garravik.plife.fragment.Nav;
import com.garravik.plife.fragment.Shop;
import com.garravik.plife.fragment.ShoppingCartFragment;
import com.garravik.plife.fragment.UserCenter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class HomeTabActivity extends BaseActivity {


    @Bind(R.id.ll_home)
    LinearLayout llhome;
    @Bind(R.id.ll_shop)
    LinearLayout ll_shop;
    @Bind(R.id.ll_like)
    LinearLayout ll_like;
    @Bind(R.id.ll_shopcar)
    LinearLayout ll_shopcar;
    @Bind(R.id.ll_person)
    LinearLayout ll_person;


    /**
     * Each tab fragment is created by switchPage on its first visit, or reclaimed by initView
     * after recreation, and stays null until then.
     */
    private Home home;
    private Shop shop;
    private Nav nav;
    private ShoppingCartFragment shoppingCartFragment;
    private UserCenter userCenter;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long  backPressTime;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.activity_home_tab);
        setTitle("框架");
    }

    /**
     * Creates the WeChat API object for APP_ID with signature checking turned on, then registers
     * the app id with WeChat.
     */
    private void regToWx() {
        //IWXAPI 是第三方app和微信通信的openApi接口
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        //将应用的appId注册到微信
        api.registerApp(APP_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        app.addActivityPool(this);

        regToWx();
        // After a recreation the restored tabs are taken back instead of adding new copies.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof Home) home = (Home) f;
                else if (f instanceof Shop) shop = (Shop) f;
                else if (f instanceof Nav) nav = (Nav) f;
                else if (f instanceof ShoppingCartFragment) shoppingCartFragment = (ShoppingCartFragment) f;
                else if (f instanceof UserCenter) userCenter = (UserCenter) f;
            }
        }
        // Opening home last makes the home tab both shown and selected at start, even after
        // recreation, because this branch hides the other four tabs.
        switchPage(R.id.ll_home);
    }

    @OnClick({R.id.ll_home, R.id.ll_shop, R.id.ll_like, R.id.ll_shopcar, R.id.ll_person})
    public void onClick(View view) {
        // The clicked view's id picks the tab; any id other than the five bound ones falls to the
        // default branch and changes nothing.
        switchPage(view.getId());
    }

    public void switchPage(int viewId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // One transaction per call, so hiding and showing take effect together when it commits at
        // the end.
        switch (viewId) {
            case R.id.ll_home:
                hideFragment(shop, transaction);
                hideFragment(nav, transaction);
                hideFragment(shoppingCartFragment, transaction);
                hideFragment(userCenter, transaction);

                // Adding only on the first visit keeps one instance per tab; after that, the kept
                // reference is just shown again.
                if (home == null) {
                    home = new Home();
                    transaction.add(R.id.content, home);
                } else {
                    transaction.show(home);
                }
                // setSelected clears all five tabs first, so exactly one tab looks selected
                // afterwards.
                setSelected();
                llhome.setSelected(true);
                break;
            case R.id.ll_shop:
                // Without a login, the transaction stays empty, the current tab and its selection
                // stay unchanged, and app.needLogin takes over.
                if(app.isLogin()) {
                    hideFragment(home, transaction);
                    hideFragment(nav, transaction);
                    hideFragment(shoppingCartFragment, transaction);
                    hideFragment(userCenter, transaction);

                    if (shop == null) {
                        shop = new Shop();
                        transaction.add(R.id.content, shop);
                    } else {
                        transaction.show(shop);
                    }
                    setSelected();
                    ll_shop.setSelected(true);
                }else
                {
                    app.needLogin(this);
                }
                break;
            case R.id.ll_like:
                if(app.isLogin()) {
                    hideFragment(home, transaction);
                    hideFragment(shop, transaction);
                    hideFragment(shoppingCartFragment, transaction);
                    hideFragment(userCenter, transaction);

                    if (nav == null) {
                        nav = new Nav();
                        transaction.add(R.id.content, nav);
                    } else {
                        transaction.show(nav);
                    }
                    setSelected();
                    ll_like.setSelected(true);
                }else
                {
                    app.needLogin(this);
                }
                break;
            case R.id.ll_shopcar:

                if(app.isLogin()) {

                    hideFragment(home, transaction);
                    hideFragment(nav, transaction);
                    hideFragment(shop, transaction);
                    hideFragment(userCenter, transaction);

                    if (shoppingCartFragment == null) {
                        shoppingCartFragment = new ShoppingCartFragment();
                        transaction.add(R.id.content, shoppingCartFragment);
                    } else {
                        transaction.show(shoppingCartFragment);
                    }
                    setSelected();
                    ll_shopcar.setSelected(true);
                }else
                {
                    app.needLogin(this);
                }

                break;
            case R.id.ll_person:
                if(app.isLogin()) {
                    hideFragment(home, transaction);
                    hideFragment(nav, transaction);
                    hideFragment(shoppingCartFragment, transaction);
                    hideFragment(shop, transaction);

                    if (userCenter == null) {
                        userCenter = new UserCenter();
                        transaction.add(R.id.content, userCenter);
                    } else {
                        transaction.show(userCenter);
                    }
                    setSelected();
                    ll_person.setSelected(true);
                }else
                {
                    app.needLogin(this);
                }
                break;
            default:
                break;
        }
        // Commits even after the activity state has been saved, accepting that the change can be
        // lost in that case. The empty transaction from a login branch is committed as well.
        transaction.commitAllowingStateLoss();
    }

    private void setSelected() {
        llhome.setSelected(false);
        ll_shop.setSelected(false);
        ll_like.setSelected(false);
        ll_shopcar.setSelected(false);
        ll_person.setSelected(false);
    }

    /**
     * Skips tabs that have not been created yet, since there is no fragment to hide.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        // Only the first ACTION_DOWN of a back press counts; key repeats and key releases go to
        // the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {

            long currentMills = System.currentTimeMillis();
            // With no back stack, a press more than 2000 ms after the last hint shows the hint
            // again. A press within 2000 ms, say 1500 ms after the hint, reaches the else branch
            // and ends the process. With fragments on the back stack, the press goes to the
            // default handling instead.
            if ((currentMills - backPressTime) > 2000L && getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                backPressTime = currentMills;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {


                if (getSupportFragmentManager().getBackStackEntryCount() > 0)
                    return super.dispatchKeyEvent(event);

                System.exit(0);
            }
            // Returning true marks the back press as consumed after the hint is shown.
            flag = true;

        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

}
