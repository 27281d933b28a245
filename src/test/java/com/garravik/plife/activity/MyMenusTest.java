/*
 * Tests the signed-in user's own lists reached from UserCenter: the week plan, own recipes,
 * favourites, messages and system messages. Tests seed store rows, often through record, which
 * adds data_id and op_name to the row. They then open the list with fromUserCenter and wait for it
 * to fill. Row lookups climb from a text view to the list's direct child, and tap sends a real
 * touch so the list's own item click runs. Picasso requests are recorded in images once
 * watchImages has run, and fromUserCenter clears the list so only the opened screen's requests
 * count.
 */
package com.garravik.plife.activity;

import static com.garravik.plife.activity.AccountTest.click;
import static com.garravik.plife.activity.AccountTest.store;
import static com.garravik.plife.activity.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.entity.OpMenu;
import com.garravik.plife.fragment.UserCenter;
import com.garravik.plife.util.Helper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** One's own: week plan, my recipes, favourites, messages and system messages, from UserCenter. */
@RunWith(RobolectricTestRunner.class)
public class MyMenusTest {

    /** Signs in and opens a UserCenter entry; returns the screen it starts. */
    private static Activity fromUserCenter(int entry) {
        FrameActivity f = Robolectric.buildActivity(FrameActivity.class).setup().get();
        UserCenter uc = AccountTest.userCenter(f);
        Robo.settle();
        // Clearing after the UserCenter has settled drops the home screens' image requests, so
        // only the opened entry's requests remain.
        images.clear();
        click(uc.getView().findViewById(entry));
        return Robo.next(f);
    }

    private static MenuDetailActivity recipe(long id) {
        MenuDetailActivity d = Robolectric.buildActivity(MenuDetailActivity.class,
                new Intent(Robo.app(), MenuDetailActivity.class).putExtra("id", id)).setup().get();
        // The wait ends once the recipe's reply has set d.menu.
        Robo.until("recipe shown", () -> d.menu != null);
        return d;
    }

    /** The list row (a direct child of the list) showing this text. */
    private static View row(ListView list, String text) {
        // Waits for the text first, then climbs from the text view until the parent is the list,
        // which gives the whole row.
        Robo.until("row " + text, () -> Robo.withText(list, text) != null);
        View v = Robo.withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /**
     * Climbs from v, with v itself included, to the nearest view with this id; the caller must
     * pass a view that has such an ancestor.
     */
    private static View up(View v, int id) {
        while (v.getId() != id) v = (View) v.getParent();
        return v;
    }

    /** A finger's tap on the list at the row, as the list sees it. */
    private static void tap(ListView list, View row) {
        long t = SystemClock.uptimeMillis();
        // The touch lands at x = 20 on the row's vertical centre, so the ListView's own touch
        // handling picks the item and fires its item click. Calling performClick on the row would
        // bypass that handling.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, y, 0));
        Robo.settle();
    }

    private static long opened(Activity from) {
        // Consumes the next started intent, asserts it opens a recipe, and returns its "id" extra,
        // or 0 when the extra is missing.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), i.getComponent().getClassName());
        return i.getLongExtra("id", 0);
    }

    private static void confirmDelete() {
        // The dialog must show the delete prompt before its positive button is pressed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(Robo.withText(d.getWindow().getDecorView(), "是否删除此条消息"));
        ((android.support.v7.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /** The image URLs the app asks Picasso for (from the opening of a UserCenter entry on, once watched). */
    private static final List<String> images = Collections.synchronizedList(new ArrayList<>());

    private static void watchImages() throws Exception {
        // Picasso's static singleton is cleared by reflection because setSingletonInstance throws
        // once an instance exists. The new instance's request transformer records each request's
        // URI and passes the request on unchanged.
        Field f = Picasso.class.getDeclaredField("singleton");
        f.setAccessible(true);
        f.set(null, null);
        Picasso.setSingletonInstance(new Picasso.Builder(Robo.app()).requestTransformer(r -> {
            images.add(String.valueOf(r.uri));
            return r;
        }).build());
    }

    private static JsonObject record(String table, long uid, long dataId, String op, JsonObject data) {
        // data_id and op_name are set on the object add returns, and that object is returned, so a
        // test can chain more properties onto it, as with created_at.
        JsonObject o = store().add(table, uid, data);
        o.addProperty("data_id", dataId);
        o.addProperty("op_name", op);
        return o;
    }

    @Test
    public void weekPlanTakesARecipeOnADayAndSlotOpensItAndRemovesIt() {
        Robo.signIn();
        MenuDetailActivity d = recipe(101);
        click(d.mdBtnWeek);
        AddWeek w = (AddWeek) Robo.next(d);
        // Maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to Monday 1 through Sunday 7: Monday
        // 2 gives 7 % 7 + 1 = 1, Sunday 1 gives 6 % 7 + 1 = 7, Saturday 7 gives 12 % 7 + 1 = 6.
        int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Slot ids are aw_ + day + slot, so on a Wednesday this is aw_33, the third slot of day 3.
        View dinner = w.findViewById(w.getResources().getIdentifier("aw_" + day + "3", "id", w.getPackageName()));
        assertEquals(View.VISIBLE, dinner.getVisibility());
        // Monday's first slot, aw_11, must be shown only when today is Monday, so slots of days
        // before today are hidden.
        assertEquals(day == 1 ? View.VISIBLE : View.GONE, w.findViewById(R.id.aw_11).getVisibility());
        click(dinner);
        AccountTest.press("添加成功", "确定");
        assertTrue(w.isFinishing());
        JsonObject e = store().byUid("week_menus", 1).get(0);
        assertEquals(101, e.get("data_id").getAsLong());
        assertEquals(day, Store.num(e, "week_type", 0));
        // The third slot is stored as type 2.
        assertEquals(2, Store.num(e, "type", 0));

        WeekMenuList l = (WeekMenuList) fromUserCenter(R.id.uc_week_btn);
        View r = row(l.listView, "宫保鸡丁");
        // The date label is 周 followed by the character at index day - 1 of 一二三四五六日, so day 1
        // gives 周一.
        assertEquals("周" + "一二三四五六日".charAt(day - 1), text(r, R.id.wmi_date));
        assertEquals(View.GONE, r.findViewById(R.id.wmi_1_root).getVisibility());
        View slot = up(Robo.withText(r, "宫保鸡丁"), R.id.wmi_3_root);
        click(slot);
        assertEquals(101, opened(l));
        // A long click on the filled slot reveals its delete3 button. After the delete, the
        // adapter holds only header and footer views, and user 1 has no week_menus row left.
        slot.performLongClick();
        click(r.findViewById(R.id.delete3));
        Robo.until("removed", () -> l.listView.getAdapter().getCount() == l.listView.getHeaderViewsCount() + l.listView.getFooterViewsCount());
        assertTrue(store().byUid("week_menus", 1).isEmpty());
    }

    @Test
    public void weekPlanShowsEachDayOnceWithItsTimeOfDay() throws Exception {
        Robo.signIn();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 15);
        at.set(Calendar.MINUTE, 30);
        // One entry for wednesday (week_type 3), created today at 15:30; both the list's time
        // label and the raw reply are checked against it.
        record("week_menus", 1, 101, "week_menu", Store.obj("data_uid", 2, "timestamp", "", "type", 2, "week_type", 3,
                "food_name", "宫保鸡丁")).addProperty("created_at", at.getTimeInMillis());
        WeekMenuList l = Robolectric.buildActivity(WeekMenuList.class).setup().get();
        // Two refreshes in a row must still list the day once, not once per reply.
        l.onRefresh();
        l.onRefresh();
        View r = row(l.listView, "宫保鸡丁");
        Robo.settle();
        assertEquals(1, l.mData.data.size());
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(at.getTime()) + " 15:30", text(r, R.id.time3));

        // Posts uid 1 to the week_menu endpoint directly to check the reply's shape:
        // result.wednesday.menu_list[0] must parse as an OpMenu whose weekMenu carries the recipe
        // and the op_name.
        String body = new OkHttpClient().newCall(new Request.Builder().url(Robo.server().baseUrl() + "app/week_menu/all.json")
                .post(new FormBody.Builder().add("uid", "1").build()).build()).execute().body().string();
        OpMenu entry = Helper.Gs().fromJson(JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result")
                .getAsJsonObject("wednesday").getAsJsonArray("menu_list").get(0), OpMenu.class);
        assertEquals("宫保鸡丁", entry.weekMenu.menuData.data.food_name);
        assertEquals("week_menu", entry.weekMenu.op_name);
    }

    @Test
    public void myRecipesArePagedOpenAndDeleted() throws Exception {
        watchImages();
        String files = Robo.server().baseUrl() + "files/";
        for (int i = 1; i <= 21; i++) {
            // Each cover_pic holds two URLs joined by a comma.
            store().add("menus", 1, Store.obj("food_name", "我的菜" + i, "food_type", "家常菜", "taste", "咸鲜", "status", 0,
                    "cover_pic", files + "my" + i + "a.png," + files + "my" + i + "b.png"));
        }
        MyMenuList a = (MyMenuList) fromUserCenter(R.id.uc_menu_btn);
        // 21 recipes fill a 20-row first page. The load-more footer, the adapter's last item,
        // fetches the second page, which brings 22 entries, with 番茄炒蛋 at index 21.
        Robo.until("first page", () -> a.mData.data.size() == 20);
        Robo.withText(a.listView.getAdapter().getView(a.listView.getCount() - 1, null, a.listView), "加载更多").performClick();
        Robo.until("second page", () -> a.mData.data.size() == 22);
        assertEquals("番茄炒蛋", a.mData.data.get(21).data.food_name);

        View r = row(a.listView, "我的菜21");
        // The first URL of 我的菜21's cover must be requested, and no request may contain a comma, so
        // each request is a single URL.
        Robo.until("cover asked for", () -> images.contains(files + "my21a.png"));
        assertFalse(images.toString(), images.stream().anyMatch(u -> u.contains(",")));
        click(r);
        // The clicked row is the first data item, and the opened screen must get its id.
        long id = a.mData.data.get(0).id;
        assertEquals(id, opened(a));
        r.performLongClick();
        click(r.findViewById(R.id.delete));
        Robo.until("deleted", () -> a.mData.data.size() == 21);
        // Deleting keeps the recipe in the store with status 1 and takes it off the list, leaving
        // 21 entries.
        assertEquals(1, Store.num(store().find("menus", id), "status", 0));
        assertNull(Robo.withText(a.listView, "我的菜21"));
    }

    @Test
    public void recipesFavouritedOnTheirPageAreListedAndOpen() throws Exception {
        watchImages();
        Robo.signIn();
        for (long id : new long[]{101, 103}) {
            MenuDetailActivity d = recipe(id);
            // Each favourite is made on the recipe's own page and awaited until isFav reports it,
            // so the list finds both.
            d.mdBtnFav.performClick();
            Robo.until("favourite", () -> d.menu.isFav());
        }
        MyFavList a = (MyFavList) fromUserCenter(R.id.uc_fav_btn);
        Robo.until("listed", () -> a.mData.data.size() == 2);
        View r = row(a.listView, "宫保鸡丁");
        assertEquals("厨房小当家", text(r, R.id.si_username));
        assertEquals("川菜", text(r, R.id.si_type));
        assertNotNull(Robo.withText(a.listView, "剁椒鱼头"));
        Robo.until("cover asked for", () -> images.contains(Robo.server().baseUrl() + "files/menu101a.png"));
        assertFalse(images.toString(), images.stream().anyMatch(u -> u.contains(",")));
        // Uses tap rather than click, so the list's item click is what opens recipe 101.
        tap(a.listView, r);
        assertEquals(101, opened(a));
    }

    @Test
    public void messagesAboutMyRecipesAreListedOpenAndDeleted() {
        // Seeds three messages for user 1: user 2's comment and like on recipe 104, and user 2's
        // like of user 1's own comment on recipe 101. User 1's comment is not itself a message, so
        // three rows are expected.
        JsonObject comment = record("comments", 2, 104, "comment", Store.obj("comment", "看起来很好吃", "comment_like", 0, "data_uid", 1));
        record("likes", 2, 104, "like", Store.obj("data_uid", 1));
        JsonObject mine = record("comments", 1, 101, "comment", Store.obj("comment", "学会了", "comment_like", 1, "data_uid", 2));
        record("comment_likes", 2, Store.id(mine), "comment_like", Store.obj("data_uid", 1, "menu_id", 101));
        MyCommentList a = (MyCommentList) fromUserCenter(R.id.uc_comment_btn);
        Robo.until("messages", () -> a.mData.data.size() == 3);
        View r = row(a.listView, "看起来很好吃");
        assertEquals("厨房小当家", text(r, R.id.mci_name));
        assertEquals("评论了你", text(r, R.id.mci_action));
        // The like row is found by the text 番茄炒蛋, and the comment-like row by the liked comment's
        // text.
        assertEquals("点赞了你", text(row(a.listView, "番茄炒蛋"), R.id.mci_action));
        assertEquals("点赞了你的评论", text(row(a.listView, "学会了"), R.id.mci_action));
        tap(a.listView, r);
        assertEquals(104, opened(a));

        r.performLongClick();
        confirmDelete();
        Robo.until("deleted", () -> a.mData.data.size() == 2);
        // Deleting a message records its id in messages_removed while the comment itself stays in
        // comments, so the delete hides the message without removing the comment.
        assertNotNull(store().find("messages_removed", Store.id(comment)));
        assertNotNull(store().find("comments", Store.id(comment)));
    }

    @Test
    public void systemMessagesAreListedAndDeleted() {
        SystemMessageList a = (SystemMessageList) fromUserCenter(R.id.uc_message_btn);
        Robo.until("messages", () -> a.mData.data.size() == 2);
        View r = row(a.listView, "积分:每日签到可获得10积分。");
        assertEquals("谱生活", text(r, R.id.smi_name));
        assertNotNull(Robo.withText(a.listView, "欢迎:欢迎来到谱生活，快来上传你的第一道菜谱吧。"));
        r.performLongClick();
        confirmDelete();
        Robo.until("deleted", () -> a.mData.data.size() == 1);
        // The long-pressed message is removed from the store, and the other one remains.
        assertNull(store().find("system_messages", 712));
        assertNotNull(store().find("system_messages", 711));
    }

    @Test
    public void withoutMessagesTheListSaysSo() {
        // A like by user 1 on data_uid 1 yields no message, so the list stays empty and a toast
        // says so.
        record("likes", 1, 104, "like", Store.obj("data_uid", 1));
        MyCommentList a = (MyCommentList) fromUserCenter(R.id.uc_comment_btn);
        Robo.until("no data", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.mData.data.isEmpty());
    }
}
