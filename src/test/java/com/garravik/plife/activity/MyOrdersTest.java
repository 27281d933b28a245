package com.garravik.plife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.fragment.UserCenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.viewpagerindicator.IconTabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.OrderApi;
import stubserver.Store;

/** Jobs of my orders (user 2's seeded orders 401-407): the list, receipt, comments, removal, detail, purchase records. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static Store store() {
        return Robo.server().store();
    }

    private static void signInUser2() {
        Robo.app().login(null, "13900000000", "123456");
        Robo.until("signed in", () -> Robo.app().getUserInfo() != null);
    }

    /** MyOrderActivity from UserCenter's my_order entry, once it shows rows orders. */
    private static MyOrderActivity openMyOrders(int rows) {
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class).setup().get();
        signInUser2();
        ((IconTabPageIndicator) a.findViewById(R.id.indicator)).getChildAt(4).performClick();
        UserCenter uc = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof UserCenter) uc = (UserCenter) f;
        uc.getView().findViewById(R.id.my_order).performClick();
        MyOrderActivity m = (MyOrderActivity) Robo.next(a);
        Robo.until(rows + " orders", () -> m.myOrderAdapter.getCount() == rows);
        return m;
    }

    /** The list row showing this order's first goods, as the list draws it now. */
    private static View row(PullToRefreshListView p, String title) {
        ListView l = p.getRefreshableView();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View v = l.getAdapter().getView(i, null, l);
            if (Robo.withText(v, title) != null) return v;
        }
        return null;
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }

    /** Copies of order 401 (one goods line each), newer than the seeded orders. */
    private static void moreOrders(int n) {
        JsonObject src = store().find("orders", 401);
        for (int i = 0; i < n; i++) {
            JsonObject o = store().add("orders", 2, Store.data(src).deepCopy());
            JsonObject line = src.getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
            line.addProperty("id", store().nextId());
            Store.data(line).addProperty("order_id", Store.id(o));
            JsonArray goods = new JsonArray();
            goods.add(line);
            o.add("goods", goods);
        }
    }

    /** A finger dragging the list's end upwards, as when asking for more. */
    private static void pullUp(PullToRefreshListView v) {
        ListView l = v.getRefreshableView();
        for (int i = 0; i < 500 && l.getLastVisiblePosition() < l.getCount() - 1; i++) {
            l.scrollListBy(100);
        }
        int x = v.getWidth() / 2, y = v.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int d = 20; d <= 600; d += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - d, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    @Test
    public void myOrdersShowEachOrdersGoodsTotalsAndStatusNewestFirstPaged() {
        moreOrders(20);
        MyOrderActivity m = openMyOrders(20);
        pullUp(m.plvListview);
        Robo.until("second page", () -> m.myOrderAdapter.getCount() == 24);
        ListView l = m.plvListview.getRefreshableView();
        List<String> statuses = new ArrayList<>();
        for (int i = 21; i <= 24; i++) {
            statuses.add(status(l.getAdapter().getView(i, null, l)));
        }
        assertEquals(List.of("已确认收货", "已发货", "待发货", "已评价"), statuses);
        List<String> received = Robo.texts(row(m.plvListview, "红富士苹果"));
        assertTrue(received.toString(), received.containsAll(List.of("85毫米", "30积分+￥9.90", "×1", "50", "￥9.90", "删除订单", "评价")));
        assertTrue(Robo.texts(row(m.plvListview, "妃子笑荔枝")).containsAll(List.of("×2", "￥39.80", "确认收货")));
    }

    @Test
    public void aShippedOrdersReceiptIsConfirmed() {
        OrderApi.ship(store(), 403);
        MyOrderActivity m = openMyOrders(4);
        assertEquals("已发货", status(row(m.plvListview, "压榨花生油")));
        row(m.plvListview, "压榨花生油").findViewById(R.id.agree).performClick();
        Robo.until("received", () -> Store.num(store().find("orders", 403), "status", 0) == 3);
        Robo.until("row shows it", () -> "已确认收货".equals(status(row(m.plvListview, "压榨花生油"))));
    }
}
