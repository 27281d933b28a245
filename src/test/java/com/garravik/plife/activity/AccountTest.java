/*
 * Drives the account screens end to end under Robolectric against the local test server, and reads
 * that server's Store back to prove what the app sent. Each helper step (type, click, press) is
 * followed by a main-looper run or a Robo.until wait, because server replies arrive asynchronously
 * and ButterKnife blocks further clicks until the looper runs. Screens reached by navigation are
 * built with Robo.next from the intent the previous screen started, so a test walks the same chain
 * a user would. The tests rely on user 1, with phone 13800000000, password 123456 and invite code
 * PL8888, being present.
 */
package com.garravik.plife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garravik.plife.AppPreference;
import com.garravik.plife.R;
import com.garravik.plife.Robo;
import com.garravik.plife.fragment.UserCenter;
import com.garravik.plife.util.WPreferences;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.sun.net.httpserver.HttpServer;
import com.tencent.wxop.stat.StatConfig;
import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.IconTabPageIndicator;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.chenglei.widget.datepicker.DateTimePicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountApi;
import stubserver.Store;

/** Account jobs: sign-in, sign-up, passwords, profile, settings, feedback, about, invite code, device. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Sets the text directly, without key events; the screen reads the field only when a button is
     * tapped.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce re-enables on the next frame). */
    static void click(View v) {
        // performClick runs the listener synchronously; without the idle that follows, posted work
        // such as showing a dialog or re-enabling clicks would not yet have happened when the next
        // assertion runs.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not wait for the server, so callers follow with Robo.until or check a dialog that local
     * validation shows at once.
     */
    static void signIn(Login a, String phone, String pwd) {
        type(a, R.id.login_phone, phone);
        type(a, R.id.login_pwd, pwd);
        click(a.findViewById(R.id.login_btn));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The showing dialog that contains this text, or null. */
    static Dialog dialogWith(String text) {
        // The shadow's list also holds dialogs already dismissed, so isShowing filters them out;
        // the first showing dialog whose view tree holds the text is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Robo.withText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    static void press(String dialogText, String button) {
        // The wait covers dialogs that appear only after a server reply; dialogWith is then called
        // again, and the button is found by its label inside that same dialog.
        Robo.until("dialog " + dialogText, () -> dialogWith(dialogText) != null);
        click(Robo.withText(dialogWith(dialogText).getWindow().getDecorView(), button));
    }

    static Store store() {
        return Robo.server().store();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The cast throws ClassCastException if the started screen is of another class, which
        // makes the navigation target part of each test.
        return cls.cast(Robo.next(from));
    }

    /** A signed-in FrameActivity on its UserCenter tab, header loaded. */
    static UserCenter userCenter(FrameActivity f) {
        // Signing in first makes the fifth tab (child 4) open the user center instead of the
        // sign-in prompt that a signed-out frame shows.
        Robo.signIn();
        click(((IconTabPageIndicator) f.findViewById(R.id.indicator)).getChildAt(4));
        UserCenter uc = null;
        for (Fragment fr : f.getSupportFragmentManager().getFragments()) {
            if (fr instanceof UserCenter) uc = (UserCenter) fr;
        }
        final UserCenter found = uc;
        // Waiting for the seeded nickname in the header means the profile request has returned
        // before the caller taps anything.
        Robo.until("user center", () -> found.getView() != null && "测试用户".equals(text(found.getView(), R.id.uc_name)));
        return found;
    }

    /** Picks a gallery photo for the avatar (permission granted), crops it and waits for its upload. */
    static void pickAvatar(Activity a, Supplier<String> url) throws Exception {
        // With the permission granted, choosing the gallery starts the picker straight away
        // instead of a permission request.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The file count taken before the pick lets the final wait demand exactly one new upload.
        int files = store().files.size();
        click(a.findViewById(R.id.up_logo));
        press("从相册中选取", "从相册中选取");
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(a.getCacheDir(), "photo.jpg");
        // A tiny file beginning with the JPEG start bytes 0xFF 0xD8 gives the picked URI a real
        // file to read.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output file in EXTRA_OUTPUT; the test writes the cropped bytes
        // there itself and returns RESULT_OK, so the app uploads that file.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6});
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // url is read on every poll, so the wait sees the field the screen sets after the upload
        // returns.
        Robo.until("avatar upload", () -> store().files.size() == files + 1 && url.get().contains("/files/up"));
    }

    @Test
    public void signInWithPhoneAndPasswordRegistersTheDevice() {
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        signIn(a, "13800000000", "123456");
        // Login finishes itself once the sign-in reply is handled, so its finishing marks that the
        // user info is stored.
        Robo.until("signed in", a::isFinishing);
        assertEquals("测试用户", Robo.app().getUserInfo().data.nickname);
        String device = StatConfig.getMid(Robo.app());
        // The device ID comes from StatConfig.getMid, and a devices row must pair that ID with uid
        // 1.
        Robo.until("device registered", () -> store().table("devices").stream()
                .anyMatch(d -> device.equals(Store.str(d, "device_id")) && d.get("uid").getAsLong() == 1));
    }

    @Test
    public void badPhoneAndWrongPasswordAreRefused() {
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        // A seven-digit phone fails the local check, so its dialog can be asserted without
        // waiting; the wrong password needs the server's reply and is awaited.
        signIn(a, "1380000", "123456");
        assertNotNull(dialogWith("请输入正确的手机号"));
        signIn(a, "13800000000", "wrong");
        Robo.until("error shown", () -> dialogWith("手机号或密码错误") != null);
        assertFalse(a.isFinishing());
        assertNull(Robo.app().getUserInfo());
    }

    @Test
    public void unfilledProfileLeadsToCompletingIt() {
        // A user created straight in the store has no is_fill_info, so signing in goes on to the
        // profile screen instead of finishing.
        JsonObject u = AccountApi.newUser(store(), Store.obj("phone", "13700000000"));
        store().passwords.put(Store.id(u), "abc123");
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        signIn(a, "13700000000", "abc123");
        Robo.until("profile screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        UCProfile p = next(a, UCProfile.class);
        type(p, R.id.up_nico, "新厨师");
        click(Robo.withText(p.header, "保存"));
        press("修改成功", "确定");
        assertTrue(p.isFinishing());
        assertEquals("新厨师", Store.str(u, "nickname"));
        assertEquals(1, Store.num(u, "is_fill_info", 0));
        // Saving the profile also updates the chat SDK's user record, whose account must be the
        // store ID as text and whose name must be the new nickname.
        NimUserInfo im = NIMClient.getService(UserService.class).getAllUserInfo().get(0);
        assertEquals("" + Store.id(u), im.getAccount());
        assertEquals("新厨师", im.getName());
    }

    @Test
    public void signUpWithCodeThenCompleteProfileAndArriveSignedIn() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login.findViewById(R.id.login_register));
        LoginRegister1 r1 = next(login, LoginRegister1.class);
        type(r1, R.id.reg_phone, "13700000000");
        // The code request goes to the server, and its confirmation dialog must be dismissed
        // before the form can be used again.
        click(r1.findViewById(R.id.reg_code_btn));
        press("验证码已发送", "确定");
        type(r1, R.id.reg_pwd, "abc123");
        click(r1.findViewById(R.id.reg_submit_btn));
        // A submit with no code is caught locally, so the prompt is present right after the click.
        assertNotNull(dialogWith("请输入验证码"));
        // AccountApi.CAPTCHA is the code the test server expects unless a test puts another one in
        // store().captchas.
        type(r1, R.id.reg_code, AccountApi.CAPTCHA);
        click(r1.findViewById(R.id.reg_submit_btn));
        Robo.until("profile step", () -> shadowOf(r1).peekNextStartedActivity() != null);
        LoginRegister2 r2 = next(r1, LoginRegister2.class);

        type(r2, R.id.up_nico, "新用户");
        click(Robo.withText(r2.header, "提交"));
        // With no invite code the submit is refused by toast before any request is made.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        type(r2, R.id.up_invite_code, "PL8888");
        pickAvatar(r2, () -> r2.userLogoUrl);
        click(Robo.withText(r2.header, "提交"));
        Robo.until("signed up", r2::isFinishing);
        // A finished sign-up starts FrameActivity; every submitted field is then checked in the
        // store.
        assertEquals(FrameActivity.class.getName(), shadowOf(r2).getNextStartedActivity().getComponent().getClassName());
        JsonObject u = store().userByPhone("13700000000");
        assertEquals(Store.id(u), (long) Robo.app().getUsetId());
        assertEquals("新用户", Store.str(u, "nickname"));
        assertEquals("PL8888", Store.str(u, "invitation"));
        assertEquals(r2.userLogoUrl, Store.str(u, "user_pic"));
        assertTrue(r2.userLogoUrl.startsWith(Robo.server().baseUrl() + "files/up"));
        assertEquals(1, Store.num(u, "is_fill_info", 0));
        // A UCProfile built after sign-up shows the saved nickname, so the profile is read back
        // for the new account.
        UCProfile p = Robolectric.buildActivity(UCProfile.class).setup().get();
        assertEquals("新用户", text(p.getWindow().getDecorView(), R.id.up_nico));
    }

    @Test
    public void signUpCodeIsSentAsTypedAndAnOverlongOneIsRefused() {
        LoginRegister1 r1 = Robolectric.buildActivity(LoginRegister1.class).setup().get();
        type(r1, R.id.reg_phone, "13700000000");
        click(r1.findViewById(R.id.reg_code_btn));
        press("验证码已发送", "确定");
        type(r1, R.id.reg_pwd, "abc123");
        // An 11-character code is sent unchanged, and the server refuses it with its error dialog.
        type(r1, R.id.reg_code, "12345678901");
        click(r1.findViewById(R.id.reg_submit_btn));
        press("验证码错误", "确定");
        // The code set in the store starts with 0; its acceptance shows the code is sent as text
        // with the leading zero kept.
        store().captchas.put("13700000000", "0123");
        type(r1, R.id.reg_code, "0123");
        click(r1.findViewById(R.id.reg_submit_btn));
        Robo.until("profile step", () -> shadowOf(r1).peekNextStartedActivity() != null);
        assertNotNull(store().userByPhone("13700000000"));
    }

    /** A submit that meets a network error, then a reply that is no JSON, is told and can be sent again. */
    @Test
    public void failedProfileStepSubmitCanBeSentAgain() throws Exception {
        JsonObject u = AccountApi.newUser(store(), Store.obj("phone", "13700000000"));
        // Builds the second step directly with the extras an earlier screen would pass: the user
        // JSON, userType "0" and the uid as a string.
        LoginRegister2 r2 = Robolectric.buildActivity(LoginRegister2.class, new Intent(Robo.app(), LoginRegister2.class)
                .putExtra("user", u.toString()).putExtra("userType", "0").putExtra("uid", "" + Store.id(u))).setup().get();
        type(r2, R.id.up_nico, "新用户");
        type(r2, R.id.up_invite_code, "PL8888");
        // Port 0 lets the system pick a free port; the handler answers every path with a 502
        // status and an HTML body.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            byte[] b = "<html>502 Bad Gateway</html>".getBytes();
            ex.sendResponseHeaders(502, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        page.start();
        try {
            // First, port 1 on localhost, where the connection is expected to fail; then the 502
            // server, whose reply is not JSON. Both rounds must end in the same network-error
            // toast.
            for (String api : new String[]{"http://127.0.0.1:1/", "http://127.0.0.1:" + page.getAddress().getPort() + "/"}) {
                // The loop relies on the app reading plife.api on each request, so changing it
                // between submits redirects the next one.
                System.setProperty("plife.api", api);
                // Resetting the toasts makes the wait see this round's toast, not the one left by
                // the previous round.
                ShadowToast.reset();
                click(Robo.withText(r2.header, "提交"));
                Robo.until("failure told", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
            }
        } finally {
            page.stop(0);
            // The finally block points the app back at the test server even if a wait fails, so
            // the last submit and later tests reach the store.
            System.setProperty("plife.api", Robo.server().baseUrl());
        }
        click(Robo.withText(r2.header, "提交"));
        Robo.until("signed up", r2::isFinishing);
        assertEquals("新用户", Store.str(u, "nickname"));
    }

    @Test
    public void thirdPartySignInFailsAloneAndANewAccountGoesOnToTheProfileStep() {
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        // With no platform info queued, authorization fails and only a toast is shown; the screen
        // stays open.
        click(a.findViewById(R.id.login_wx));
        Robo.until("refused", () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> info = new HashMap<>();
        info.put("openid", "wx-openid-1");
        info.put("name", "微信用户");
        info.put("iconurl", "http://example.invalid/wx.png");
        info.put("gender", "男");
        // The map is handed to the next authorization; the user it creates is keyed by sp_id equal
        // to the openid.
        UMShareAPI.setNextPlatformInfoForTest(info);
        click(a.findViewById(R.id.login_wx));
        Robo.until("profile step", () -> shadowOf(a).peekNextStartedActivity() != null);
        LoginRegister2 r2 = next(a, LoginRegister2.class);
        assertEquals("微信用户", text(r2.getWindow().getDecorView(), R.id.up_nico));
        assertNotNull(store().findBy("users", "sp_id", "wx-openid-1"));
    }

    @Test
    public void changePasswordFromSettings() {
        Robo.signIn();
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        click(s.findViewById(R.id.st_change_pwd));
        ChangeForgetPwd c = next(s, ChangeForgetPwd.class);
        // ChangeForgetPwd serves both flows; the title and the prefilled phone show that settings
        // opened it in change mode.
        assertEquals("修改密码", text(c.getWindow().getDecorView(), R.id.reg_title));
        assertEquals("13800000000", text(c.getWindow().getDecorView(), R.id.reg_phone));
        click(c.findViewById(R.id.reg_code_btn));
        press("验证码已发送", "确定");
        type(c, R.id.reg_code, AccountApi.CAPTCHA);
        click(c.findViewById(R.id.reg_submit_btn));
        // A missing password is caught before any request is sent.
        assertNotNull(dialogWith("请输入密码"));
        type(c, R.id.reg_pwd, "654321");
        click(c.findViewById(R.id.reg_submit_btn));
        press("密码修改成功", "确定");
        assertTrue(c.isFinishing());
        // passwords is keyed by user ID, and user 1 is the signed-in user.
        assertEquals("654321", store().passwords.get(1L));
    }

    @Test
    public void forgottenPasswordFromLoginThenTheNewOneSignsIn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login.findViewById(R.id.login_forget));
        ChangeForgetPwd c = next(login, ChangeForgetPwd.class);
        assertEquals("忘记密码", text(c.getWindow().getDecorView(), R.id.reg_title));
        type(c, R.id.reg_phone, "13800000000");
        click(c.findViewById(R.id.reg_code_btn));
        press("验证码已发送", "确定");
        // A wrong code with a filled password reaches the server and is refused; the expected code
        // then succeeds.
        type(c, R.id.reg_code, "9999");
        type(c, R.id.reg_pwd, "newpass1");
        click(c.findViewById(R.id.reg_submit_btn));
        press("验证码错误", "确定");
        type(c, R.id.reg_code, AccountApi.CAPTCHA);
        click(c.findViewById(R.id.reg_submit_btn));
        press("密码修改成功", "确定");
        assertTrue(c.isFinishing());

        // The original Login is still open under the finished screen, so the new password is tried
        // on it.
        signIn(login, "13800000000", "newpass1");
        Robo.until("signed in", login::isFinishing);
        assertEquals(1L, (long) Robo.app().getUsetId());
    }

    @Test
    public void editProfileFromUserCenter() throws Exception {
        FrameActivity f = Robolectric.buildActivity(FrameActivity.class).setup().get();
        UserCenter uc = userCenter(f);
        click(uc.getView().findViewById(R.id.uc_logo));
        // The started intent is kept so that the profile's result can be delivered back to f
        // later.
        Intent open = shadowOf(f).getNextStartedActivity();
        UCProfile p = (UCProfile) Robo.next(f, open);
        assertEquals("测试用户", text(p.getWindow().getDecorView(), R.id.up_nico));

        // An empty nickname is refused by toast before anything is saved.
        type(p, R.id.up_nico, "");
        click(Robo.withText(p.header, "保存"));
        assertEquals("请输入个性昵称", ShadowToast.getTextOfLatestToast());
        type(p, R.id.up_nico, "大厨");
        type(p, R.id.up_note, "新签名");
        click(p.findViewById(R.id.radioFemale));
        click(p.findViewById(R.id.up_birthday));
        DateTimePicker picker = findPicker(dialogWith("生日").getWindow().getDecorView());
        // The picker's first child is taken as its year column.
        NumberPicker year = (NumberPicker) picker.getChildAt(0);
        year.setValue(1995);
        // NumberPicker.setValue does not call the change listener, so onValueChange is called by
        // hand with old value 1990 and new value 1995 to move the picker's date.
        picker.onValueChange(year, 1990, 1995);
        press("生日", "确定");
        pickAvatar(p, () -> p.userLogoUrl);
        click(Robo.withText(p.header, "保存"));
        press("修改成功", "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // The result is delivered to f by hand, and the user center's header must then reload with
        // the new name and signature.
        shadowOf(f).receiveResult(open, Activity.RESULT_OK, null);

        Robo.until("new name shown", () -> "大厨".equals(text(uc.getView(), R.id.uc_name)));
        assertEquals("新签名", text(uc.getView(), R.id.uc_note));
        JsonObject u = store().user(1);
        // Choosing the female radio button is stored as gender 1.
        assertEquals(1, Store.num(u, "gender", 0));
        Calendar c = Calendar.getInstance();
        // birthday is stored in milliseconds; only the year is checked, because only the year
        // column was changed.
        c.setTimeInMillis(Store.num(u, "birthday", 0));
        assertEquals(1995, c.get(Calendar.YEAR));
        assertTrue(Store.str(u, "user_pic").startsWith(Robo.server().baseUrl() + "files/up"));
    }

    @Test
    public void profileSavedWithNoSignedInUserIsRefusedByTheServer() {
        // Nobody is signed in, so the server refuses the save; its error dialog is dismissed and
        // the screen stays open.
        UCProfile p = Robolectric.buildActivity(UCProfile.class).setup().get();
        type(p, R.id.up_nico, "大厨");
        click(Robo.withText(p.header, "保存"));
        press("用户不存在", "确定");
        assertFalse(p.isFinishing());
    }

    @Test
    public void cameraPhotoGoesOnToTheCropAfterTheProfileWasRecreated() throws Exception {
        Robo.signIn();
        shadowOf(Robo.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The controller is kept so the activity can be recreated; c.get() returns the new
        // instance afterwards.
        ActivityController<UCProfile> c = Robolectric.buildActivity(UCProfile.class).setup();
        click(c.get().findViewById(R.id.up_logo));
        press("拍照", "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Recreating destroys and rebuilds the activity, so the camera output path must survive in
        // saved state for the crop to use the same file.
        c.recreate();
        // The result is delivered directly to the new instance, with the request code the first
        // instance used.
        c.get().onActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo.getPath(), crop.getData().getPath());
    }

    /**
     * A depth-first search that returns the first DateTimePicker in the tree, or null if there is
     * none.
     */
    private static DateTimePicker findPicker(View v) {
        if (v instanceof DateTimePicker) return (DateTimePicker) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                DateTimePicker p = findPicker(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        Robo.signIn();
        File cached = new File(Robo.app().getCacheDir(), "pictures/big.jpg");
        cached.getParentFile().mkdirs();
        // 20 KB written under the cache's pictures folder make the shown size nonzero before
        // clearing.
        Files.write(cached.toPath(), new byte[20 * 1024]);
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        assertTrue(text(s.getWindow().getDecorView(), R.id.st_cache).endsWith("KB"));
        assertFalse("0KB".equals(text(s.getWindow().getDecorView(), R.id.st_cache)));
        click(s.findViewById(R.id.st_clear));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", text(s.getWindow().getDecorView(), R.id.st_cache));
        assertFalse(cached.exists());
        // A second clear, with nothing left, gets the other toast.
        click(s.findViewById(R.id.st_clear));
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutFromSettingsLeavesASignedOutFrame() {
        Robo.signIn();
        String device = StatConfig.getMid(Robo.app());
        // Both the device row and the cached chat account are awaited, so the sign-out checks
        // below remove state that did exist.
        Robo.until("device registered", () -> store().findBy("devices", "device_id", device) != null);
        com.garravik.plife.util.ACache cache = com.garravik.plife.util.ACache.get(Robo.app());
        Robo.until("chat account kept", () -> "1".equals(cache.getAsString("account")));
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        click(s.findViewById(R.id.st_quit));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        assertFalse(Robo.app().isLogin());
        assertNull(AppPreference.getInstance().getLoginInfo());
        // The cached token is left as an empty string, not removed.
        assertEquals("", cache.getAsString("token"));
        Robo.until("device removed", () -> store().findBy("devices", "device_id", device) == null);
        // Sign-out starts a FrameActivity whose fifth tab now asks the user to sign in.
        FrameActivity f = next(s, FrameActivity.class);
        click(((IconTabPageIndicator) f.findViewById(R.id.indicator)).getChildAt(4));
        assertNotNull(dialogWith("请先登录!"));
    }

    @Test
    public void feedbackIsStoredAndABadPhoneIsRefused() {
        Robo.signIn();
        Feedback a = Robolectric.buildActivity(Feedback.class).setup().get();
        type(a, R.id.et_content, "希望增加更多川菜");
        // Five digits fail the phone check, so nothing reaches the feedback table.
        type(a, R.id.et_phone, "12345");
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(store().table("feedback").isEmpty());
        type(a, R.id.et_phone, "13800000000");
        click(a.findViewById(R.id.tv_submit));
        press("提交成功", "确定");
        assertTrue(a.isFinishing());
        // The single row must hold the content, the contact phone and uid 1.
        JsonObject fb = store().table("feedback").get(0);
        assertEquals("希望增加更多川菜", Store.str(fb, "content"));
        assertEquals("13800000000", Store.str(fb, "contact_information"));
        assertEquals(1, fb.get("uid").getAsLong());
    }

    @Test
    public void aboutShowsTheVersionAndText() {
        // Runs with no signed-in user, since the about page needs no account.
        Setting s = Robolectric.buildActivity(Setting.class).setup().get();
        click(s.findViewById(R.id.st_about));
        AboutUs a = next(s, AboutUs.class);
        assertEquals("1.0", text(a.getWindow().getDecorView(), R.id.tv_version));
        assertTrue(text(a.getWindow().getDecorView(), R.id.au_content).contains("谱生活是一款"));
        assertEquals("关于我们", a.header.middle.getText().toString());
    }

    @Test
    public void userCenterOpensSettingsFeedbackAndTheInviteCode() {
        FrameActivity f = Robolectric.buildActivity(FrameActivity.class).setup().get();
        UserCenter uc = userCenter(f);
        click(uc.getView().findViewById(R.id.uc_setting_btn));
        // Each getNextStartedActivity call removes the intent it returns, so the next check sees
        // the following start.
        assertEquals(Setting.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        click(uc.getView().findViewById(R.id.uc_feedback_btn));
        assertEquals(Feedback.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        click(uc.getView().findViewById(R.id.tv_invite));
        InviteActivity a = next(f, InviteActivity.class);
        assertEquals("PL8888", text(a.getWindow().getDecorView(), R.id.invite_code));
        click(a.findViewById(R.id.invite_copy));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying must put the invite code as the first item of the primary clip.
        assertEquals("PL8888", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void storedSignInRegistersTheDeviceAtStart() {
        // storeSignIn(1) saves user 1's login, and the phone and password go into WPreferences, as
        // a stored sign-in would leave them.
        Robo.storeSignIn(1);
        WPreferences wp = WPreferences.getInstence(Robo.app());
        wp.setUserName("13800000000");
        wp.setPwd("123456");
        Robo.settle();
        // _login is called directly after settle, so the sign-in runs from the stored values
        // alone, as at app start, and must register the device under uid 1.
        Robo.app()._login();
        String device = StatConfig.getMid(Robo.app());
        Robo.until("device registered", () -> store().findBy("devices", "device_id", device) != null);
        assertEquals(1, store().findBy("devices", "device_id", device).get("uid").getAsLong());
    }
}
