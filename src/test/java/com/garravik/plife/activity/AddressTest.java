/*
 * Exercises the address screens against a stub store that starts with address 11 for user 1,
 * contact 张三 in 广东省深圳市南山区, which is the default. AddressList is opened either from UserCenter or
 * directly, and its extras choose what a tap does: user, mode, or neither. row finds a contact's
 * whole list row, and longPress simulates a held touch on the main looper. Edits go through
 * AddAddress, whose result the test hands back to the list by hand. Each test then compares the
 * list rows with the stored rows.
 */
package com.garravik.plife.activity;

import static com.garravik.plife.activity.AccountTest.click;
import static com.garravik.plife.activity.AccountTest.dialogWith;
import static com.garravik.plife.activity.AccountTest.press;
import static com.garravik.plife.activity.AccountTest.store;
import static com.garravik.plife.activity.AccountTest.text;
import static com.garravik.plife.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RadioButton;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.entity.Address;
import com.garravik.plife.entity.Province;
import com.garravik.plife.fragment.UserCenter;
import com.garravik.plife.util.Helper;
import com.garravik.plife.view.CityPickerView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.List;

import my.android.ios.pickview.wheelcity.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Addresses: list and default (UserCenter), add with the city picker, edit, delete by long press, pick for the shop. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * setClass on the caller's intent lets each test pass only extras. Signing in first makes the
     * list load user 1's addresses.
     */
    private static AddressList open(Intent i) {
        Robo.signIn();
        return Robolectric.buildActivity(AddressList.class, i.setClass(Robo.app(), AddressList.class)).setup().get();
    }

    /** The row (line_deleter) showing this contact name. */
    private static View row(AddressList a, String name) {
        // Waits for the text, then climbs from the matching view through its parents to the
        // enclosing line_deleter row, so callers can click the whole row or look up its children.
        Robo.until("row " + name, () -> Robo.withText(a.listView, name) != null);
        View v = Robo.withText(a.listView, name);
        while (v.getId() != R.id.line_deleter) v = (View) v.getParent();
        return v;
    }

    private static void longPress(View v) {
        // The down event, then a wait of the long-press timeout plus 200 ms, lets the pending
        // long-press callback run before the up event arrives. The final idle runs whatever the
        // release posts.
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userCenterListsAddressesAndATapMakesTheDefault() {
        // Adds a second address for user 1 with status 0, so the seeded address 11 stays the
        // default with its radio button checked.
        JsonObject second = store().add("addresses", 1, Store.obj("contacts", "李四", "phone", "13900000001",
                "receiving_area", "北京市朝阳区", "detail_address", "建国路8号", "city_code", "110100", "status", 0));
        FrameActivity f = Robolectric.buildActivity(FrameActivity.class).setup().get();
        UserCenter uc = AccountTest.userCenter(f);
        click(uc.getView().findViewById(R.id.uc_location));
        AddressList a = (AddressList) Robo.next(f);
        assertTrue(((RadioButton) row(a, "张三").findViewById(R.id.ai_checker)).isChecked());
        assertEquals("北京市朝阳区建国路8号", text(row(a, "李四"), R.id.ai_addr));

        // Opened from UserCenter, a tap keeps the screen open and moves the default: the new row's
        // status becomes 1 and address 11 drops to 0.
        click(row(a, "李四"));
        assertFalse(a.isFinishing());
        Robo.until("default moved", () -> Store.num(second, "status", 0) == 1);
        assertEquals(0, Store.num(store().find("addresses", 11), "status", 1));
        assertTrue(((RadioButton) row(a, "李四").findViewById(R.id.ai_checker)).isChecked());
        assertFalse(((RadioButton) row(a, "张三").findViewById(R.id.ai_checker)).isChecked());
        // Going back returns the current default, here the second address, as JSON in the addr
        // extra.
        click(a.header.left);
        Address back = Helper.Gs().fromJson(shadowOf(a).getResultIntent().getStringExtra("addr"), Address.class);
        assertEquals(Store.id(second), (long) back.id);
    }

    @Test
    public void addAnAddressWithTheCityPicker() {
        AddressList a = open(new Intent().putExtra("user", "user"));
        row(a, "张三");
        // Waiting for an existing row first makes sure the list has loaded before adding.
        click(Robo.withText(a.header, "新增"));
        Intent i = shadowOf(a).getNextStartedActivity();
        AddAddress add = (AddAddress) Robo.next(a, i);
        assertEquals("新增收货地址", add.header.middle.getText().toString());
        type(add, R.id.aa_name, "王五");
        // A seven-digit phone is refused with a dialog; the eleven-digit one entered next is
        // accepted.
        type(add, R.id.aa_phone, "1390000");
        click(Robo.withText(add.header, "保存"));
        press("请输入正确的手机号", "确定");
        type(add, R.id.aa_phone, "13900000002");

        click(add.findViewById(R.id.aa_home));
        View picker = shadowOf(Robo.app()).getLatestPopupWindow().getContentView();
        WheelView province = (WheelView) picker.findViewById(R.id.id_province);
        // Province index 1, city 0 and district 1 give 广东省广州市天河区, stored with city code 440100.
        province.performItemClick(null, 1, 1);
        ((WheelView) picker.findViewById(R.id.id_city)).performItemClick(null, 0, 0);
        ((WheelView) picker.findViewById(R.id.id_district)).performItemClick(null, 1, 1);
        click(picker.findViewById(R.id.tv_confirm));
        assertEquals("广东省广州市天河区", text(add.getWindow().getDecorView(), R.id.aa_home));
        type(add, R.id.aa_addr, "体育西路100号");
        click(Robo.withText(add.header, "保存"));
        press("添加成功", "确定");
        assertTrue(add.isFinishing());
        // The list reloads on receiving AddAddress's result, which is delivered here by hand.
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);

        assertEquals("广东省广州市天河区体育西路100号", text(row(a, "王五"), R.id.ai_addr));
        JsonObject created = store().findBy("addresses", "contacts", "王五");
        assertEquals("440100", Store.str(created, "city_code"));
        assertEquals(1, created.get("uid").getAsLong());
    }

    @Test
    public void editAnAddress() {
        AddressList a = open(new Intent().putExtra("user", "user"));
        click(row(a, "张三").findViewById(R.id.ai_edit));
        Intent i = shadowOf(a).getNextStartedActivity();
        AddAddress edit = (AddAddress) Robo.next(a, i);
        assertEquals("修改地址", edit.header.middle.getText().toString());
        assertEquals("广东省深圳市南山区", text(edit.getWindow().getDecorView(), R.id.aa_home));
        type(edit, R.id.aa_addr, "科技园路2号");
        click(Robo.withText(edit.header, "保存"));
        press("修改成功", "确定");
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);

        // The edited text appears in the list, and address 11 gets the new detail_address.
        Robo.until("edited row", () -> Robo.withText(a.listView, "广东省深圳市南山区科技园路2号") != null);
        assertEquals("科技园路2号", Store.str(store().find("addresses", 11), "detail_address"));
    }

    /** Stored areas that begin with no listed province, or a city the province does not list. */
    @Test
    public void editingAnAreaMissingFromTheCityListStillOpensThePicker() {
        Robo.signIn();
        for (String area : new String[]{"香港特别行政区中西区", "广东省东莞市东城区"}) {
            // Each round reads address 11 afresh and replaces only its area text before opening
            // the edit screen.
            Address addr = Helper.Gs().fromJson(store().find("addresses", 11), Address.class);
            addr.data.receiving_area = area;
            AddAddress edit = Robolectric.buildActivity(AddAddress.class, new Intent(Robo.app(), AddAddress.class)
                    .putExtra("addr", Helper.Gs().toJson(addr))).setup().get();
            click(edit.findViewById(R.id.aa_home));
            // The picker popup must still show when the stored area cannot be matched.
            assertTrue(shadowOf(Robo.app()).getLatestPopupWindow().isShowing());
        }
    }

    @Test
    public void cityPickerTakesAFirstCityWithoutAreas() {
        List<Province> list = Helper.Gs().fromJson("[{\"name\":\"广东省\",\"sub\":[{\"name\":\"东莞市\",\"sub\":[]}]}]",
                new TypeToken<List<Province>>() {}.getType());
        // The lone city has an empty sub list, so the district wheel has nothing to show, yet show
        // must still open the picker.
        CityPickerView picker = new CityPickerView(Robolectric.buildActivity(AddAddress.class).setup().get());
        picker.initProvinceDatas(list);
        picker.show();
        assertTrue(picker.isShow());
    }

    @Test
    public void longPressDeletesAndDoesNotAlsoPickTheRow() {
        AddressList a = open(new Intent());
        // Opened with no extras, so neither user nor pick mode applies.
        longPress(row(a, "张三"));
        assertNotNull(dialogWith("是否删除此条数据"));
        // Checked before confirming: the long press alone must not also act as a tap that picks
        // the row and finishes.
        assertFalse(a.isFinishing());
        press("是否删除此条数据", "确定");
        // A count of 0 shows user 1 had only address 11, and the store confirms it is gone.
        Robo.until("deleted", () -> a.adapter.getCount() == 0);
        assertTrue(store().byUid("addresses", 1).isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void pickModeReturnsTheTappedAddress() {
        // mode true makes a tap return the address instead of changing the default.
        AddressList a = open(new Intent().putExtra("mode", true));
        click(row(a, "张三"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Address picked = Helper.Gs().fromJson(shadowOf(a).getResultIntent().getStringExtra("addr"), Address.class);
        assertEquals(11L, (long) picked.id);
        assertEquals("科技园路1号", picked.data.detail_address);
    }
}
