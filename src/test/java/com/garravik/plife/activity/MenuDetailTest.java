/*
 * Covers the recipe screen and its comment list against a stub server store, signing in first and
 * opening a recipe by id or from Home's recommendation list. Helpers read the store, identify
 * icons by the resource they came from, fire long-click listeners directly and count shown dialogs
 * by their text. Each test acts on the screen, waits for its state to change, then compares the
 * screen with counters and rows in the store.
 */
package com.garravik.plife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.fragment.Home;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs of the recipe screen: detail, likes, favourites, comments, share. */
@RunWith(RobolectricTestRunner.class)
public class MenuDetailTest {

    /**
     * The stub server's store, read directly to check the counters and rows a screen changed.
     */
    private static Store store() {
        return Robo.server().store();
    }

    /**
     * Waits only for menu to be set, not for the views to become visible.
     */
    private static MenuDetailActivity open(long id) {
        Robo.signIn();
        MenuDetailActivity a = Robolectric.buildActivity(MenuDetailActivity.class,
                new Intent(Robo.app(), MenuDetailActivity.class).putExtra("id", id)).setup().get();
        Robo.until("recipe shown", () -> a.menu != null);
        return a;
    }

    /**
     * Identifies the shown icon by the resource id its drawable was created from.
     */
    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Calls the registered long-click listener directly instead of simulating a touch.
     */
    private static void longPress(View v) {
        shadowOf(v).getOnLongClickListener().onLongClick(v);
    }

    /**
     * Counts every dialog shown so far whose window holds a view with this text.
     */
    private static long shown(String text) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> Robo.withText(d.getWindow().getDecorView(), text) != null).count();
    }

    @Test
    public void homeRecommendationOpensTheRecipeAndADeletedOneSaysSo() {
        FrameActivity f = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Robo.signIn();
        Home home = (Home) f.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof Home).findFirst().get();
        ListView list = (ListView) home.getView().findViewById(R.id.list);
        Robo.until("recommendations", () -> list.getAdapter().getCount() > 5);
        // Header views come first in the list, so this is the third recommendation.
        int row = list.getHeaderViewsCount() + 2;
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        MenuDetailActivity a = (MenuDetailActivity) Robo.next(f);
        Robo.until("recipe shown", () -> a.scrollView.getVisibility() == View.VISIBLE);
        assertEquals("厨房小当家", a.mdName.getText().toString());
        assertEquals("川菜", a.mdStyle.getText().toString());
        assertEquals("麻辣", a.mdTaste.getText().toString());
        assertEquals("鸡胸肉300克", a.mdMainIngredient.getText().toString());
        assertEquals("321", a.mdViewNumber.getText().toString());
        assertTrue(shadowOf(a.mWebView).getLastLoadDataWithBaseURL().data.contains("下鸡丁翻炒"));
        assertTrue(Robo.texts(a.banner).contains("宫保鸡丁"));
        assertEquals(2, ((ViewPager) a.banner.findViewById(R.id.imgs)).getAdapter().getCount());

        // Setting status 1 in menu 102's data marks it deleted for the next open.
        Store.data(store().find("menus", 102)).addProperty("status", 1);
        MenuDetailActivity gone = Robolectric.buildActivity(MenuDetailActivity.class,
                new Intent(Robo.app(), MenuDetailActivity.class).putExtra("id", 102L)).setup().get();
        Robo.until("deleted dialog", () -> shown("该菜谱已删除") > 0);
        Robo.settle();
        // Settling after the first dialog and counting again shows the message appears once, not
        // once per load.
        assertEquals(1, shown("该菜谱已删除"));
        Dialog d = ShadowDialog.getLatestDialog();
        Robo.withText(d.getWindow().getDecorView(), "确定").performClick();
        assertTrue(gone.isFinishing());
    }

    @Test
    public void likeAndFavouriteAreCountedAndTakenBack() {
        MenuDetailActivity a = open(101);
        JsonObject m = store().find("menus", 101);
        a.mdBtnLike.performClick();
        Robo.until("liked", () -> a.menu.isLike());
        assertEquals(R.mipmap.md_like_p, icon(a.mdBtnLike));
        // Menu 101 starts at 12 likes and 5 collections. One like gives 13, and one favourite
        // gives 6 plus a favs row pointing at 101.
        assertEquals(13, Store.num(m, "like", 0));
        a.mdBtnFav.performClick();
        Robo.until("favourite", () -> a.menu.isFav());
        assertEquals(R.mipmap.md_fav_p, icon(a.mdBtnFav));
        assertEquals(6, Store.num(m, "collection", 0));
        assertEquals(1, store().byUid("favs", 1).size());
        assertEquals(101, store().byUid("favs", 1).get(0).get("data_id").getAsLong());

        // A fresh screen must read the liked and favourite state back from the server. Taking both
        // back restores 12 and 5 and removes the favs row.
        MenuDetailActivity again = open(101);
        assertEquals(R.mipmap.md_like_p, icon(again.mdBtnLike));
        assertEquals(R.mipmap.md_fav_p, icon(again.mdBtnFav));
        again.mdBtnLike.performClick();
        Robo.until("like taken back", () -> !again.menu.isLike());
        again.mdBtnFav.performClick();
        Robo.until("favourite taken back", () -> !again.menu.isFav());
        assertEquals(R.mipmap.md_like_n, icon(again.mdBtnLike));
        assertEquals(R.mipmap.md_fav_n, icon(again.mdBtnFav));
        assertEquals(12, Store.num(m, "like", 0));
        assertEquals(5, Store.num(m, "collection", 0));
        assertTrue(store().byUid("favs", 1).isEmpty());
    }

    @Test
    public void commentsArePagedSentLikedAndDeleted() {
        // 21 comments by user 2 on menu 101 go straight into the store, so the menu's
        // comment_count stays 0.
        for (int i = 1; i <= 21; i++) {
            JsonObject c = store().add("comments", 2, Store.obj("comment", "评论" + i, "comment_like", 0, "data_uid", 2));
            c.addProperty("data_id", 101);
        }
        MenuDetailActivity d = open(101);
        d.mdBtnComment.performClick();
        CommentList a = (CommentList) Robo.next(d);
        // The first page holds 20 comments. The load-more row at the end brings the 21st, and 评论1
        // at index 20 shows the list runs newest first.
        Robo.until("first page", () -> a.commentPageData.data.size() == 20);
        Robo.withText(a.list.getAdapter().getView(a.list.getCount() - 1, null, a.list), "加载更多").performClick();
        Robo.until("second page", () -> a.commentPageData.data.size() == 21);
        assertEquals("评论1", a.commentPageData.data.get(20).data.comment);

        a.cmInput.setText("很好吃");
        a.cmSend.performClick();
        // Sending reloads from the first page: 20 items with the new comment at index 0, the input
        // cleared, and comment_count 1.
        Robo.until("sent", () -> a.commentPageData.data.size() == 20 && "很好吃".equals(a.commentPageData.data.get(0).data.comment));
        assertEquals("", a.cmInput.getText().toString());
        assertEquals(1, Store.num(store().find("menus", 101), "comment_count", 0));

        // A shown row: ButterKnife's click debounce re-arms through View.post, which a detached view never runs.
        Robo.until("row shown", () -> Robo.withText(a.list, "很好吃") != null);
        // Child index of the first data row: the header count minus the first visible position.
        View row = a.list.getChildAt(a.list.getHeaderViewsCount() - a.list.getFirstVisiblePosition());
        row.findViewById(R.id.ci_btn_like).performClick();
        Robo.until("comment liked", () -> a.commentPageData.data.get(0).isLike());
        long mine = a.commentPageData.data.get(0).id;
        assertEquals(1, Store.num(store().find("comments", mine), "comment_like", 0));
        row.findViewById(R.id.ci_btn_like).performClick();
        Robo.until("comment like taken back", () -> !a.commentPageData.data.get(0).isLike());
        assertEquals(0, Store.num(store().find("comments", mine), "comment_like", 0));

        // The user's own comment offers a delete dialog. Confirming drops the list from 20 to 19,
        // removes the stored comment and returns comment_count to 0.
        longPress(row.findViewById(R.id.ll_item));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Robo.until("deleted", () -> a.commentPageData.data.size() == 19);
        assertNull(store().find("comments", mine));
        assertEquals(0, Store.num(store().find("menus", 101), "comment_count", 0));
    }

    @Test
    public void emptyCommentIsNotSentAndOthersCommentsOfferNoDelete() {
        // The one comment belongs to user 2, so the signed-in user 1 does not own it.
        JsonObject c = store().add("comments", 2, Store.obj("comment", "别人的评论", "comment_like", 0, "data_uid", 2));
        c.addProperty("data_id", 101);
        Robo.signIn();
        CommentList a = Robolectric.buildActivity(CommentList.class,
                new Intent(Robo.app(), CommentList.class).putExtra("id", 101L)).setup().get();
        Robo.until("list", () -> a.commentPageData.data.size() == 1);
        EditorInfo keyboard = new EditorInfo();
        a.cmInput.onCreateInputConnection(keyboard);
        // The input's class bits must be plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT, keyboard.inputType & InputType.TYPE_MASK_CLASS);
        // Sending empty input stores nothing: the store still holds just the one comment.
        a.cmSend.performClick();
        Robo.settle();
        assertEquals(1, store().table("comments").size());
        Dialog before = ShadowDialog.getLatestDialog();
        longPress(a.list.getAdapter().getView(a.list.getHeaderViewsCount(), null, a.list).findViewById(R.id.ll_item));
        // The latest dialog is the same object as before, so a long press on another user's
        // comment opens nothing.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void sharePanelSharesTheRecipeLinkAndReportsTheOutcome() {
        MenuDetailActivity a = open(101);
        a.mdBtnShare.performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享到", shadowOf(panel).getTitle().toString());
        assertEquals("微信", shadowOf(panel).getItems()[0].toString());
        // The first item is 微信. The attempt shows in the log as a message starting umerror that
        // carries the recipe's link ending in 101.
        shadowOf(panel).clickOnItem(0);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("umerror")
                && l.msg.contains("http://h5.recipes.example/portal/index/index/101")));

        a.mdBtnShare.performClick();
        // Cancelling the panel gives the 取消分享 toast and leaves the screen open.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Robo.settle();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
