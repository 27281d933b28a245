/*
 * Drives recipe creation under Robolectric against a stub server whose store is checked after each
 * save. open reaches AddMenu1 through UserCenter. addCover answers the camera or gallery intent,
 * then the crop intent, using image files the test writes itself. steps builds AddMenu2 directly
 * from a serialized Menu, skipping the first screen. The tests check the saved menu row, its
 * uploaded image URLs and its step HTML, and also the refusals that block a save and the cover
 * that outlives a recreated screen.
 */
package com.garravik.plife.activity;

import static com.garravik.plife.activity.AccountTest.click;
import static com.garravik.plife.activity.AccountTest.dialogWith;
import static com.garravik.plife.activity.AccountTest.press;
import static com.garravik.plife.activity.AccountTest.store;
import static com.garravik.plife.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.fragment.UserCenter;
import com.garravik.plife.util.Helper;
import com.google.gson.JsonObject;
import com.yancy.imageselector.ImageSelectorActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import wolfwei.ui.TextHeader;

/** Adding a recipe: AddMenu1 (name, style, tastes, cover photos), AddMenu2 (details, steps with a photo), saving. */
@RunWith(RobolectricTestRunner.class)
public class AddMenuTest {
    /** A 1x1 PNG, as a camera or gallery would leave a real image file. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Waits until both lists hold four entries, so tick can reach any position from 0 to 3. The
     * storage permission is granted before any cover is added, since addCover expects the next
     * started activity to be the camera or gallery request.
     */
    private static AddMenu1 open() {
        FrameActivity f = Robolectric.buildActivity(FrameActivity.class).setup().get();
        UserCenter uc = AccountTest.userCenter(f);
        click(uc.getView().findViewById(R.id.uc_add_menu_btn));
        AddMenu1 a = (AddMenu1) Robo.next(f);
        Robo.until("styles and tastes", () -> a.cookStyleList.size() == 4 && a.cookTasteList.size() == 4);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return a;
    }

    /**
     * Overwrites f with the PNG bytes and returns the same file, so the call can sit inside the
     * expression that names the path an intent expects.
     */
    private static File image(File f) throws Exception {
        Files.write(f.toPath(), PNG);
        return f;
    }

    /** Adds a cover by camera or gallery; the system's camera/gallery and crop screens answer. */
    private static void addCover(AddMenu1 a, String way) throws Exception {
        // Counted first so the final check works with any number of existing covers: each call
        // must add exactly one.
        int covers = a.cookCoverList.size();
        click(a.amPicUploadBtn);
        // The same label is passed both as the text to find and as the one to press.
        press(way, way);
        Intent got = shadowOf(a).getNextStartedActivity();
        if (way.equals("拍照")) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, got.getAction());
            // The camera intent names its target file in EXTRA_OUTPUT. The photo is written there
            // and the result comes back with no data, as from a camera that saves to the given
            // path.
            image(new File(((Uri) got.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(a).receiveResult(got, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, got.getAction());
            File photo = image(new File(a.getCacheDir(), "gallery.png"));
            // A gallery pick instead returns the chosen file as the result's data URI.
            shadowOf(a).receiveResult(got, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // Either way the screen then asks for a crop. The cover counts only once the crop's own
        // output file exists and its result has been delivered.
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        image(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals(covers + 1, a.cookCoverList.size());
    }

    /** The steps screen opened with this recipe, its technique, ingredients and effect filled in. */
    private static AddMenu2 steps(Menu menu) {
        // The Menu travels as a JSON extra, so this screen opens without AddMenu1 and without any
        // cover upload.
        AddMenu2 b = Robolectric.buildActivity(AddMenu2.class, new Intent(Robo.app(), AddMenu2.class)
                .putExtra("menu", Helper.Gs().toJson(menu))).setup().get();
        type(b, R.id.am_skill, "焖");
        type(b, R.id.am_main, "五花肉500克");
        type(b, R.id.am_ass, "冰糖");
        type(b, R.id.et_effect, "补中益气");
        return b;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so position
     * must be a row currently bound.
     */
    private static void tick(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void addARecipeWithPhotosAndOpenIt() throws Exception {
        AddMenu1 a = open();
        type(a, R.id.am_name, "红烧肉");
        // Style position 1 and taste position 3 reappear later as the detail screen's style and
        // second taste.
        tick(a.amCookStyle, 1);
        tick(a.amCookTaste, 3);
        addCover(a, "拍照");
        addCover(a, "从相册中选取");
        // Read before saving, so the check below can require exactly two new stored files, one per
        // cover, by the time AddMenu2 is started.
        int files = store().files.size();
        ((TextHeader) a.findViewById(R.id.header)).right.performClick();
        Robo.until("covers uploaded", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(files + 2, store().files.size());

        AddMenu2 b = (AddMenu2) Robo.next(a);
        type(b, R.id.am_skill, "焖");
        type(b, R.id.am_main, "五花肉500克");
        type(b, R.id.am_ass, "冰糖、生抽");
        type(b, R.id.et_effect, "补中益气");
        // Text is set and the caret moved to the end so the step photo lands after the first step,
        // which the expected step HTML relies on.
        b.mRichText.getEditText().setText("1. 五花肉切块焯水。\n");
        b.mRichText.getEditText().setSelection(b.mRichText.getEditText().length());
        click(b.mImgTakePicture);
        Intent open = shadowOf(b).getNextStartedActivity();
        // The image selector is its own activity and starts a further picker. That picker's result
        // goes to the selector, which must finish, and the selector's result code and intent are
        // then handed back to AddMenu2 as the answer to open.
        ImageSelectorActivity picker = (ImageSelectorActivity) Robo.next(b, open);
        Intent pick = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image(new File(b.getCacheDir(), "step.png")))));
        assertTrue(picker.isFinishing());
        shadowOf(b).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The success toast marks the end of the step photo upload. Saving before it is refused,
        // as savingWaitsUntilEveryStepPhotoIsUploaded shows.
        Robo.until("step photo uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        b.mRichText.getEditText().setText("2. 加冰糖炒色，焖一小时。");
        b.header.right.performClick();
        press("添加成功", "确定");

        MenuDetailActivity d = (MenuDetailActivity) Robo.next(b);
        Robo.until("recipe shown", () -> d.scrollView.getVisibility() == View.VISIBLE);
        assertTrue(Robo.texts(d.banner).contains("红烧肉"));
        assertEquals("粤菜", d.mdStyle.getText().toString());
        // Only position 3 was ticked here, yet two tastes joined by a comma are shown.
        assertEquals("麻辣,咸鲜", d.mdTaste.getText().toString());
        JsonObject m = store().find("menus", d.menu.id);
        // uid 1 ties the stored row to the signed-in user.
        assertEquals(1, m.get("uid").getAsLong());
        Menu menu = Helper.Gs().fromJson(m, Menu.class);
        assertEquals(2, menu.getImgList().size());
        assertTrue(menu.getImgList().stream().allMatch(u -> u.startsWith(Robo.server().baseUrl() + "files/up")));
        String step = Store.str(m, "step");
        // Expected shape: first step, a break pair, the uploaded image tag with a numbered file
        // such as files/up12.png, a break, then the second step.
        assertTrue(step, step.matches("1\\. 五花肉切块焯水。<br><br/><img src = '" + Robo.server().baseUrl()
                + "files/up\\d+\\.png'/><br/>2\\. 加冰糖炒色，焖一小时。"));
        // One save closes both creation screens, not only the one on top.
        assertTrue(b.isFinishing() && a.isFinishing());
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsAddedToTheCovers() throws Exception {
        ActivityController<AddMenu1> c = Robolectric.buildActivity(AddMenu1.class).setup();
        shadowOf(c.get().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A gallery cover comes first, so the final count of 2 shows that both this cover and the
        // camera photo survive recreation.
        addCover(c.get(), "从相册中选取");
        click(c.get().amPicUploadBtn);
        press("拍照", "拍照");
        Intent camera = shadowOf(c.get()).getNextStartedActivity();
        File photo = image(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The screen is recreated between the camera launch and its result. The new instance
        // receives the result, and its crop request must point at the path the old instance chose,
        // compared below.
        AddMenu1 a = c.recreate().get();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(photo.getPath(), crop.getData().getPath());
        image(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals(2, a.cookCoverList.size());
    }

    @Test
    public void savingWaitsUntilEveryStepPhotoIsUploaded() throws Exception {
        Robo.signIn();
        Menu menu = new Menu();
        menu.data.food_name = "红烧肉";
        menu.data.food_type = "粤菜";
        menu.data.taste = "咸鲜";
        menu.data.cover_pic = Robo.server().baseUrl() + "files/cover.png";
        AddMenu2 b = steps(menu);
        b.mRichText.getEditText().setText("1. 五花肉切块焯水。");
        for (String name : new String[]{"a.png", "b.png"}) {
            // Calls onActivityResult with request code 1002 and a select_result list, skipping the
            // picker screens. A save tap while that upload is pending must give the not-finished
            // toast.
            b.onActivityResult(1002, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                    new java.util.ArrayList<>(java.util.List.of(image(new File(b.getCacheDir(), name)).getPath()))));
            b.header.right.performClick();
            assertEquals("图片未上传完成", ShadowToast.getTextOfLatestToast());
            Robo.until("step photo uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Still 4 menus, so neither refused tap stored a recipe.
        assertEquals(4, store().table("menus").size());
        b.header.right.performClick();
        press("添加成功", "确定");
        // The activity started after saving carries the new menu's id in its id extra, which leads
        // to the stored step HTML.
        String step = Store.str(store().find("menus", shadowOf(b).getNextStartedActivity().getLongExtra("id", 0)), "step");
        // Splitting on the tag start yields one more piece than there are tags: two photos give
        // three pieces and a count of 2.
        assertEquals(step, 2, step.split("<img ").length - 1);
    }

    @Test
    public void aMissingNameOrTasteIsRefused() throws Exception {
        AddMenu1 a = open();
        ((TextHeader) a.findViewById(R.id.header)).right.performClick();
        // An empty form is refused with the name prompt first.
        assertNotNull(dialogWith("请输入菜谱名称"));
        type(a, R.id.am_name, "红烧肉");
        addCover(a, "从相册中选取");
        // Ticking position 0 leaves no taste chosen, so this save is refused with the taste prompt
        // despite the name and cover.
        tick(a.amCookTaste, 0);
        ((TextHeader) a.findViewById(R.id.header)).right.performClick();
        assertNotNull(dialogWith("请选择口味"));
        Robo.settle();
        // No next screen and no stored file: a refused form uploads none of its covers.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals(0, store().files.size());
    }

    @Test
    public void stepsAreRequired() {
        Robo.signIn();
        Menu menu = new Menu();
        menu.data.food_name = "红烧肉";
        AddMenu2 b = steps(menu);
        b.header.right.performClick();
        // The tap is refused with a toast because the step editor is empty, although the other
        // four fields were filled.
        assertEquals("请输入步骤", ShadowToast.getTextOfLatestToast());
        Robo.settle();
        assertFalse(b.isFinishing());
        // The menus table keeps its 4 rows, so nothing was created.
        assertEquals(4, store().table("menus").size());
    }
}
