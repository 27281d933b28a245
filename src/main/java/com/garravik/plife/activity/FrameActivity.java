/*
 * Hosts the app's five main sections as fragments in a swipeable pager with an icon tab strip.
 * initView registers the activity in the app's pool, then runs initInstances, which refreshes
 * location, attaches a ViewAdapter and links the indicator; after that it registers with WeChat.
 * The adapter creates each fragment lazily by reflection into the shared fragments array. The tab
 * listener, page listener and updateFrame all read that array, so they rely on getItem having
 * filled the slot first. Back-key dispatch adds a press-twice-to-exit rule, and touch dispatch
 * hides the keyboard when the user taps outside the focused EditText.
 */
package com.garravik.plife.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.R;
import com.garravik.plife.fragment.BaseFragment;
import com.garravik.plife.fragment.Home;
import com.garravik.plife.fragment.Nav;
import com.garravik.plife.fragment.Shop;
import com.garravik.plife.fragment.ShoppingCartFragment;
import com.garravik.plife.fragment.UserCenter;
import com.garravik.plife.service.LocationService;
import com.garravik.plife.view.CustomViewPager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.IconTabPageIndicator;

import java.lang.reflect.InvocationTargetException;

/**
 * 主框架页面，承载各个模块的Fragment
 */
public class FrameActivity extends BaseActivity {
    @Bind(R.id.viewpager)
    CustomViewPager viewPager;
    @Bind(R.id.indicator)
    IconTabPageIndicator Indicator;
    public static final int ToBeUpdateInfo = 1;
    /**
     * The order here fixes each tab's index: 0 Home, 1 Shop, 2 Nav, 3 ShoppingCartFragment, 4
     * UserCenter. The index checks in onBeforTabSelected and updateFrame follow it, and fragments
     * is the same length with every slot null until getItem fills it.
     */
    private Class[] fClasss = {Home.class, Shop.class, Nav.class, ShoppingCartFragment.class, UserCenter.class};
    private BaseFragment[] fragments = new BaseFragment[fClasss.length];

    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //注册微信
    private void regToWx() {
        // The boolean passed to createWXAPI is the SDK's signature-check flag. The api is created
        // with the app id and then registered with that same id.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    protected void preInit() {
        setLayoutId(R.layout.frame);
        setTitle("框架");
    }

    /**
     * ViewPager clamps an out-of-range index to the first or last page.
     */
    public void setCurrentPage(int currentPage) {
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        app.addActivityPool(this);
        //加载各个模块的fragment的实例
        initInstances();
        //注册微信
        regToWx();
    }

    /**
     * 初始化实例
     */
    private void initInstances() {
        LocationService.getInstance(this).refreshLocation();
        ViewAdapter adapter = new ViewAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        Indicator.setViewPager(viewPager);
        Indicator.setOnTabClickListener(new IconTabPageIndicator.OnTabClickListener() {

            // Returning false keeps the current tab. Index 0 (Home) is always allowed, while 1 to
            // 4 depend on app.needLogin. For index 1, showShop is called before the login check,
            // so it runs even when the switch is then refused. The cast assumes slot 1 already
            // holds the Shop created by the adapter.
            @Override
            public boolean onBeforTabSelected(int index) {
                boolean canSwitchTab = true;
                if ((index == 3) || (index == 1) || (index == 4) || (index == 2)) {
                    if (index == 1) ((Shop) fragments[1]).showShop();
                    canSwitchTab = app.needLogin(FrameActivity.this);
                }
                return canSwitchTab;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the newly selected page is told it is shown; its slot must already have
                // been created by getItem.
                fragments[position].showToUser(false);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        ((BaseFragment) adapter.getItem(viewPager.getCurrentItem())).showToUser(false);
    }

    public void updateFrame(int type) {
        // Only indexes 0 to 4 are passed on, so updateFrame(5) or updateFrame(-1) does nothing,
        // while updateFrame(3) refreshes the cart fragment.
        if (type >= 0 && type < fClasss.length)
            fragments[type].updateData();
    }


    // 点击两次退出
    private long backPressTime;

    // 按下返回键退出程序
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean conusme = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // Example: a first back press at time t stores t and shows the toast. A second press
            // before t+2000 ms ends the process with System.exit(0), while one after that restarts
            // the cycle. With fragments on the back stack the first branch is skipped, and the
            // event goes to super so the stack pops instead.
            long curTime = System.currentTimeMillis();
            if (curTime - backPressTime > 2000
                    && getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                backPressTime = curTime;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    return super.dispatchKeyEvent(event);
                } else {
                    System.exit(0);
                }
            }
            // The back press counts as consumed both when the toast is shown and when the exit
            // path is taken.
            conusme = true;
        } else {
            conusme = super.dispatchKeyEvent(event);
        }
        return conusme;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a touch-down checks whether to hide the keyboard; the event is then dispatched
        // normally, so the tap still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View view = getCurrentFocus();

            //点击的不是输入框区域时隐藏软键盘
            if (view != null && isShouldHideInput(view, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The remaining actions take the same window-then-onTouchEvent path that Activity's
            // own dispatch uses.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-window bounds. The comparisons are strict, so a touch exactly on an edge counts as
     * outside. Example: an EditText at (100,200) sized 300x80 spans x 100 to 400 and y 200 to 280.
     * A touch at (150,250) returns false, and one at (50,250) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    class ViewAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        FragmentManager fm;

        public ViewAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        /**
         * The first call for a position builds the fragment through the public no-argument
         * constructor of fClasss[pos] and caches it in fragments. Later calls return that same
         * instance. If reflection fails, the stack trace is printed and null is returned.
         */
        @Override
        public Fragment getItem(int pos) {
            BaseFragment bf = null;
            try {
                if (fragments[pos] == null) {
                    fragments[pos] = (BaseFragment) fClasss[pos].getConstructor()
                            .newInstance();
                }
                bf = fragments[pos];
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
            return bf;
        }

        @Override
        public int getIconResId(int index) {
            // Asking for an icon goes through getItem, so it can create that tab's fragment.
            return ((BaseFragment) getItem(index)).getIconId();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            BaseFragment bf = (BaseFragment) getItem(position);
            // A null fragment from a failed creation is logged with its position and given an
            // empty title.
            if (bf == null) {
                LogUtils.i("pos=" + position);
                return "";
            }
            return bf.getTitle();
        }

        @Override
        public int getCount() {
            // The page count is fixed at the five classes in fClasss.
            return fClasss.length;
        }

    }

}
