/*
 * Lets the signed-in user edit their profile. initView fills nickname, gender, birthday, signature
 * and a read-only invite code from the cached user, and the header's right button sends everything
 * to the server through submitUserInfo. Tapping the avatar offers camera or gallery; either result
 * goes through UCProfilePermissionsDispatcher, which checks storage read permission before
 * beginCrop starts a square crop, and the cropped file is then uploaded. Two fields carry state
 * along this chain: logopath names the image file on disk between activities, and userLogoUrl is
 * the avatar URL sent on save and pushed to the instant-messaging profile.
 */
package com.garravik.plife.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garravik.plife.AppPreference;
import com.garravik.plife.R;
import com.garravik.plife.entity.BaseListEntity2;
import com.garravik.plife.entity.BaseSimpleEntity;
import com.garravik.plife.entity.Upload;
import com.garravik.plife.entity.User;
import com.garravik.plife.util.ContentHelper;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.util.WConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import my.android.ios.ActionSheetDialog;
import my.android.ios.AlertDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.chenglei.widget.datepicker.DateTimePicker;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.functions.Action0;

import wolfwei.ui.TextHeader;

/**
 * 个人资料
 */
@RuntimePermissions
public class UCProfile extends BaseActivity {

    /**
     * These fields are filled by UCProfile$$ViewBinder and set back to null by its unbind, so they
     * must stay non-private and are unusable outside that window.
     */
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.up_logo)
    CircleImageView upLogo;
    @Bind(R.id.up_nico)
    EditText upNico;
    @Bind(R.id.up_sex)
    RadioGroup upSex;
    @Bind(R.id.up_birthday)
    TextView upBirthday;
    @Bind(R.id.up_note)
    EditText upNote;
    @Bind(R.id.up_invite_code)
    EditText upInviteCode;
    @Bind(R.id.up_invite_zone)
    LinearLayout upInviteZone;

    /**
     * Cached login info read in initView; when it is null the form keeps its layout defaults, and
     * saving still sends whatever was typed.
     */
    User user;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.uc_profile);
        setTitle("个人资料");
    }

    /**
     * This is the absolute path of the latest camera output or crop destination. It is set before
     * that activity starts and read when its result comes back, also after this screen was
     * recreated meanwhile (it is kept in the saved instance state).
     */
    private String logopath;

    /**
     * Avatar URL sent on save: it starts as the stored user_pic and is replaced by the upload's
     * thumbnail_pic once an upload succeeds, so a save made before that reply sends the old URL.
     */
    String userLogoUrl;

    private String loginExtra;

    @Override
    protected void initView(Bundle savedInstanceState) {

        user = app.getUserInfo();
        // logopath is restored here because the camera or crop app may return to a recreated
        // activity, and onActivityResult needs the path it handed out.
        if (savedInstanceState != null) logopath = savedInstanceState.getString("logopath");

        loginExtra = getIntent().getStringExtra("Login");

        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // 保存资料
                submitUserInfo();
            }
        });

        if (user != null) {
            Helper.LoadImage(user.data.user_pic, upLogo);
            upNico.setText(user.data.nickname);
            // The birthday tag holds the raw timestamp that submitUserInfo sends; when the stored
            // birthday is null the tag stays null, so saving without picking a date sends null.
            if (user.data.birthday == null) {
                upBirthday.setText(null);
            } else {
                upBirthday.setText(WConfig.FormatDate(user.data.birthday));
                upBirthday.setTag(user.data.birthday);
            }

            upNote.setText(user.data.autograph);
            // Appending "" turns the numeric code into text; removing the key listener stops
            // typing into the field.
            upInviteCode.setText(user.data.invitation_code + "");
            upInviteCode.setKeyListener(null);

            // Gender 0 selects male; any other value, e.g. 1 or 2, selects female.
            if (user.data.gender == 0) {
                upSex.check(R.id.radioMale);
            } else {
                upSex.check(R.id.radioFemale);
            }

            userLogoUrl = user.data.user_pic;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("logopath", logopath);
    }

    /**
     * Validates the nickname, maps the gender choice and posts all fields with the current avatar
     * URL; on success it stores the returned user both in app memory and in preferences, then
     * shows a dialog whose confirm sets RESULT_OK and closes the screen.
     */
    private void submitUserInfo() {

        final String nico = upNico.getText().toString().trim();
        String note = upNote.getText().toString().trim();

        // Only the nickname is required; a whitespace-only entry such as "   " trims to empty and
        // stops here before any request.
        if (TextUtils.isEmpty(nico)) {
            ToastUtil.showToast(getApplicationContext(), "请输入个性昵称");
            return;
        }

        // The mapping is 0 when the male button is checked and 1 for anything else, including no
        // selection.
        int gen = 0;
        if (upSex.getCheckedRadioButtonId() == R.id.radioMale) {
            gen = 0;
        } else {
            gen = 1;
        }

        // The birthday tag is cast to Long, so whatever initView or the date picker stores there
        // must box to Long or be null, otherwise this throws before the request starts.
        Helper.GiWarp(Helper.Gi().UpdateUserInfo(note, (Long) upBirthday.getTag(), gen, nico, app.getUsetId(), null, userLogoUrl))
                .subscribe(new MyObserver<BaseListEntity2<User>>(this) {
                    @Override
                    public void doNext(BaseListEntity2<User> o) {
                        // Only the first element of the result list is taken as the updated user.
                        app.setLoginInfo(o.result.get(0));
                        AppPreference.getInstance().setLoginInfo(o.result.get(0));

                        DialogHelper.ShowError(UCProfile.this, "修改成功", new DialogHelper.ButtonCallback() {
                            @Override
                            public void onPositive(AlertDialog dialog) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });

                        // 更新用户头像姓名信息
                        Map<UserInfoFieldEnum, Object> fields = new HashMap<UserInfoFieldEnum, Object>(1);
                        // The instant-messaging profile gets the same nickname and avatar; its
                        // callbacks ignore the outcome, so a failure there leaves the saved
                        // profile and the success dialog unaffected.
                        fields.put(UserInfoFieldEnum.Name, nico);
                        fields.put(UserInfoFieldEnum.AVATAR, userLogoUrl);
                        NIMClient.getService(UserService.class).updateUserInfo(fields)
                                .setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                    }
                                });
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Shared handler for the avatar and the birthday views, chosen by view id.
     */
    @OnClick({R.id.up_logo, R.id.up_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_logo:
                showWay();
                break;
            case R.id.up_birthday:
                final DateTimePicker begin = new DateTimePicker(this);
                begin.setFlagTextColor(getResources().getColor(R.color.main));
                begin.setMode(1);
                // The picker is preset only when a birthday timestamp exists; otherwise it opens
                // on its own default date.
                if (upBirthday.getTag() != null&& !upBirthday.getTag().equals("")) {
                    begin.setDate(new Date((Long) upBirthday.getTag()));
                }

                AlertDialog dialog = new AlertDialog(this)
                        .builder()
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm writes both the formatted text shown and the timestamp
                                // tag that submitUserInfo sends; cancel leaves both unchanged.
                                upBirthday.setText(begin.getTimeText(WConfig.DATE_FORMAT));
                                upBirthday.setTag(begin.getTimestamp());
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setTitle("生日")
                        .setCustomerView(begin);

                dialog.show();
                break;
        }
    }

    /**
     * Request codes that let onActivityResult tell the gallery, crop and camera results apart;
     * they must stay distinct from each other.
     */
    public static final int REQUEST_PICK = 0x23ca;
    public static final int REQUEST_CROP = 0x1a35;
    private static final int TAKE_PICTURE = 0x660;

    /**
     * Canceled or failed results are ignored. A gallery pick crops the returned content URI, a
     * camera shot crops the file at logopath that takePic chose, and a finished crop is shown and
     * uploaded; both crop starts go through the permission dispatcher first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            handleCrop(resultCode, result);
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            UCProfilePermissionsDispatcher.beginCropWithCheck(UCProfile.this, result.getData());
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            // The camera result is located through the path remembered in logopath rather than
            // through the intent's data, since the capture was told where to write.
            UCProfilePermissionsDispatcher.beginCropWithCheck(UCProfile.this, Uri.fromFile(new File(logopath)));
        }
    }

    /**
     * Action sheet offering camera or gallery; either choice comes back through onActivityResult.
     */
    private void showWay() {

        ActionSheetDialog dialog = new ActionSheetDialog(UCProfile.this).builder();

        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.DeepGray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                takePic();
                            }
                        })
                .addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.DeepGray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPic();
                            }
                        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Catching ActivityNotFoundException keeps the screen running on devices with no app able to
     * pick an image; the user sees a toast instead.
     */
    private void selectPic() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(
                "image/*");
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException exp) {
            Toast.makeText(UCProfile.this, "没有图片选择器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * logopath is set before the camera starts so onActivityResult can find the photo, also after
     * recreation through the saved state.
     */
    private void takePic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f = WConfig.GetImageSavePath(this);
        logopath = f.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * Reached only through the dispatcher once storage read permission is held. It resolves the
     * source URI to a file path, picks a fresh output file and overwrites logopath with it, then
     * launches the crop action asking for a 1:1 region scaled to 150x150 JPEG written to that file
     * instead of returned as data.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    protected void beginCrop(Uri source) {
        // 获取源文件的真实路径
        String path = ContentHelper.getPath(this, source);
        Uri src = Uri.fromFile(new File(path));
        File save = WConfig.GetImageSavePath(this);
        logopath = save.getAbsolutePath();
        Uri destination = Uri.fromFile(save);

        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }


    /**
     * Shows the cropped file from logopath at once, before the upload below has finished.
     */
    private void handleCrop(int resultCode, Intent result) {
        Helper.LoadImage(logopath, upLogo);
        upload();
    }

    /**
     * Posts the file at logopath as multipart part "pic" with the MIME type WConfig derives from
     * the file; doOnTerminate dismisses the waiting dialog on both success and error, and only a
     * successful reply changes userLogoUrl for the next save.
     */
    private void upload() {
        mDialog = DialogHelper.ShowWaiting(this);

        File file = new File(logopath);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse(WConfig.getMimeType(file)), file);
        MultipartBody.Part logo = MultipartBody.Part.createFormData("pic", "logo.png", photoRequestBody);

        Helper.GiWarp(Helper.Gi().Upload(logo))
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissDialog();
                    }
                })
                .subscribe(new MyObserver<BaseSimpleEntity<Upload>>(this) {
                    @Override
                    public void doNext(BaseSimpleEntity<Upload> o) {
                        userLogoUrl = o.result.thumbnail_pic;
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Shown when a rationale is due before asking for storage read permission: allowing moves on
     * to the system prompt, denying reports denial, and the dialog cannot be dismissed any other
     * way.
     */
    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showRationaleForCamera(final PermissionRequest request) {
        AlertDialog dialog = new AlertDialog(UCProfile.this)
                .builder()
                .setTitle("提示")
                .setMsg("我们需要读取你的相册")
                .setCancelable(false);

        dialog.setPositiveButton("允许", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.proceed();
            }
        })
        .setNegativeButton("禁止", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.cancel();
            }
        })
        .show();
    }

    /**
     * Called on a denial that may still be asked again, and also when the rationale dialog is
     * declined.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showDeniedForCamera() {
        Toast.makeText(this, "已禁止APP读取手机相册", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the user denied the permission and chose not to be asked again.
     */
    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showNeverAskForCamera() {
        Toast.makeText(this, "不再询问", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what resumes a crop that is waiting on the permission prompt.
        UCProfilePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
