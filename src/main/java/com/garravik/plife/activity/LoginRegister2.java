/*
 * Collects the profile a newly signed-in user fills in (avatar, nickname, gender, birthday, note
 * and invite code) and posts it as a form to the register user_info endpoint. initView reads the
 * user JSON and a userType extra from the intent. It prefills the fields from the server's user
 * record for type 0, or from the third-party login map in the orderinfo extra for type 1. Tapping
 * the avatar takes or picks a photo and passes it through the permission dispatcher to the system
 * crop activity. The 150x150 crop is then uploaded, and the returned thumbnail URL is kept in
 * userLogoUrl for the submit form. On a zero error code the updated user is saved, push
 * registration and loginWY run, and the app moves to FrameActivity.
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garravik.plife.AppPreference;
import com.garravik.plife.R;
import com.garravik.plife.entity.BaseSimpleEntity;
import com.garravik.plife.entity.LoginRegisterResout;
import com.garravik.plife.entity.Upload;
import com.garravik.plife.entity.User;
import com.garravik.plife.util.ContentHelper;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.SerializableMap;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.util.WConfig;
import com.viewlibrary.JSONS;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import my.android.ios.ActionSheetDialog;
import my.android.ios.AlertDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
 * 个人信息
 */

@RuntimePermissions
public class LoginRegister2 extends BaseActivity {

    /**
     * Title bar whose right text button submits the form and whose left button closes the screen.
     */
    @Bind(R.id.header)
    TextHeader header;

    @Bind(R.id.up_logo)
    CircleImageView upLogo;
    @Bind(R.id.up_nico)
    EditText upNico;
    @Bind(R.id.up_sex)
    RadioGroup upSex;
    /**
     * The text shows the formatted date. The tag holds the birthday as a Long timestamp, which
     * submit sends and the picker starts from.
     */
    @Bind(R.id.up_birthday)
    TextView upBirthday;

    @Bind(R.id.up_note)
    EditText upNote;
    @Bind(R.id.up_invite_code)
    EditText upInviteCode;
    /**
     * Avatar URL sent as user_pic. It starts as the user's existing picture, or the default for
     * type 0, and is replaced by the thumbnail URL once an upload succeeds.
     */
    String userLogoUrl;
    User user;
    /**
     * Parsed in initView from the userType extra. It picks the prefill path and is sent as
     * user_type.
     */
    int userType = 0;//默认0  1 是 第三方
    /**
     * File path shared by the camera capture and the crop output. beginCrop overwrites it, so
     * after a crop it names the cropped file that upload() sends. Kept in the saved instance state.
     */
    private String logopath;
    /**
     * Request codes matched in onActivityResult. Each OK result moves the photo one step along:
     * capture or pick, then crop, then upload.
     */
    private static final int TAKE_PICTURE = 1632;
    public final static int REQUEST_PICK = 9162;
    public final static int REQUEST_CROP = 6709;
    /**
     * Set only for userType 1, from the openid in the third-party map. For type 0 it stays null,
     * and spid + "" sends the text "null".
     */
    String spid = null;

    @Override
    protected void preInit() {
        // uc_profile holds the ids that the Bind fields and the ViewBinder look up.
        setLayoutId(R.layout.uc_profile);
    }

    /**
     * Blocks a second submit while a request is pending. It is set just before the request is
     * built and cleared in onResponse and onFailure.
     */
    private boolean isOnClick = false;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Used only on success, for wp.setUid; the form itself sends user.id.
        final String uid = getIntent().getStringExtra("uid");
        // Restores the camera/crop path, so a capture result that arrives after the activity was
        // recreated still finds its file.
        if (savedInstanceState != null) logopath = savedInstanceState.getString("logopath");


        // The listener reads user, spid, userType and userLogoUrl only when tapped, so it can be
        // installed before those fields are filled in below.
        header.setText_right("提交").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                showLoading();
                // While a request is in flight isOnClick is true, and a further tap sends nothing.
                if (!isOnClick) {
                    //输入框的值
                    final String name = upNico.getText().toString().trim();
                    final String note = upNote.getText().toString().trim();
                    final String inviteCode = upInviteCode.getText().toString().trim();
                    // Nickname and invite code are required; note and birthday may be empty. An
                    // empty name shows an error dialog and an empty invite code shows a toast, and
                    // neither sends a request.
                    if (TextUtils.isEmpty(name)) {
                        hideLoading();
                        DialogHelper.ShowError(LoginRegister2.this, "请输入昵称");

                    } else if (TextUtils.isEmpty(inviteCode)) {
                        hideLoading();
                        ToastUtil.showToast(getApplicationContext(), "请输入邀请码");


                    } else {
                        if (name != null) {
                            isOnClick = true;
                            // Gender code is 0 when the male radio is checked and 1 otherwise. For
                            // example, a female or unchecked group sends "1".
                            int sex = 1;
                            if (upSex.getCheckedRadioButtonId() == R.id.radioMale) {
                                sex = 0;
                            }
                            // Copied into a final local so the response callback stores the same
                            // value that was sent.
                            final int finalSex = sex;

                            // birthday goes as the tag's text, so a tag of 1500 becomes "1500".
                            // With no tag set, the text "null" is sent.
                            RequestBody formBody = new FormBody.Builder()
                                    .add("autograph", note)
                                    .add("birthday", upBirthday.getTag() + "")
                                    .add("gender", "" + sex)
                                    .add("invitation", inviteCode)
                                    .add("nickname", name)
                                    .add("sp_id", spid + "")
                                    .add("uid", user.id + "")
                                    .add("user_pic", userLogoUrl)
                                    .add("user_type", userType + "")
                                    .build();

                            Request request = new Request.Builder()
                                    .post(formBody)
                                    .url(Helper.Api() + "app/register/user_info.json")
                                    .build();
                            // enqueue runs the call on OkHttp's threads, and both callbacks arrive
                            // off the main thread. That is why the flag and view updates are
                            // posted with runOnUiThread.
                            client.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                    LoginRegister2.this.hideLoading();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isOnClick = false;
                                            ToastUtil.showToast(LoginRegister2.this, "网络异常");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // string() consumes the body, so it is read once here on the
                                    // network thread and handed to the UI runnable.
                                    final String mResponse = response.body().string();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Gson returns null for an empty body, and a body that is
                                            // not JSON is taken as null too. Both fall through to the
                                            // network error toast below.
                                            LoginRegisterResout registerResponse = JSONS.parseObject(mResponse, LoginRegisterResout.class);
                                            hideLoading();
                                            isOnClick = false;
                                            if (registerResponse != null) {
                                                // Zero means success. Any other code shows the
                                                // server's message and leaves the form open for
                                                // another try.
                                                if (registerResponse.getError_code() == 0) {
                                                    wp.setUid(uid);


                                                    // Copies what was submitted into the local user, so
                                                    // the saved login info matches what the server
                                                    // accepted without another fetch.
                                                    user.data.birthday = (Long) upBirthday.getTag();
                                                    user.data.autograph = note;
                                                    user.data.nickname = name;
                                                    user.data.user_pic = userLogoUrl;
                                                    user.data.gender = finalSex;
                                                    if (!TextUtils.isEmpty(upInviteCode.getText().toString().trim())) {
                                                        //邀请码
                                                        user.data.invitation_code = upInviteCode.getText().toString().trim();
                                                    }
                                                    // Marks the profile as filled in on the stored user.
                                                    user.data.is_fill_info = 1;
                                                    // Takes the points value from the first result
                                                    // entry, so a success response must carry at least
                                                    // one result.
                                                    user.data.intergral = registerResponse.getResult().get(0).getUser_data().getIntergral();
                                                    // The updated user is stored both in the application
                                                    // object and in preferences.
                                                    app.setLoginInfo(user);
                                                    AppPreference.getInstance().setLoginInfo(user);
                                                    //注册推送
                                                    app.RegisterXinGe(app.getUsetId());
                                                    app.loginWY();
                                                    app.addActivityPool(LoginRegister2.this);
                                                    app.finishAllActivity();
                                                    Intent i = new Intent(LoginRegister2.this, FrameActivity.class);
                                                    startActivity(i);

                                                    ToastUtil.showToast(LoginRegister2.this, "登录成功");
                                                } else {
                                                    ToastUtil.showToast(LoginRegister2.this, registerResponse.getError_msg());
                                                }

                                            } else {
                                                ToastUtil.showToast(LoginRegister2.this, "网络异常");
                                            }
                                        }
                                    });


                                }
                            });


                        }
                    }
                }


            }
        });

        String userJson = getIntent().getStringExtra("user");
        // The extra must be a numeric string. "0" and "1" select the prefill paths below, and any
        // other number leaves the form unfilled.
        userType = Integer.valueOf(getIntent().getStringExtra("userType"));
        // Without user JSON the screen closes at once, since submit needs user.id.
        if (TextUtils.isEmpty(userJson)) {
            finish();
        } else {
            if (userType == 0) {//0 手机登录  1 第三方登录
                user = Helper.Gs().fromJson(userJson, User.class);
                if (user != null) {      //user是手机登录 返回来的
                    // A missing picture is given a default image URL, which is then shown and
                    // becomes userLogoUrl.
                    if (user.data.user_pic == null) {
                        user.data.user_pic = "http://cdn.app.example/1128898650768502?imageView2/1/w/300/h/300";//设置默认头像
                    }
                    userLogoUrl = user.data.user_pic;
                    Helper.LoadImage(user.data.user_pic, upLogo);
                    upNico.setText(user.data.nickname);
                    // The tag is set only when a birthday exists; otherwise it stays unset until
                    // the picker sets it.
                    if (user.data.birthday == null) {
                        upBirthday.setText(null);
                    } else {
                        upBirthday.setText(WConfig.FormatDate(user.data.birthday));
                        upBirthday.setTag(user.data.birthday);
                    }

                    upNote.setText(user.data.autograph);
                    // Only gender 0 checks the male radio; other values leave the group as the
                    // layout sets it.
                    if (user.data.gender == 0) {
                        upSex.check(R.id.radioMale);
                    }
                }
            } else if (userType == 1) {
                // Third-party login data arrives as a SerializableMap under orderinfo. Its openid,
                // iconurl, name and gender keys are read here.
                SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().get("orderinfo");
                Map<String, String> map = serializableMap.getMap();

                spid = serializableMap.getMap().get("openid");//第三方登录返回的 openid

                user = Helper.Gs().fromJson(userJson, User.class);
                if (user != null) {

                    //将第三方登录返回的头像等数据填入界面
                    user.data.user_pic = map.get("iconurl");
                    user.data.nickname = map.get("name");
                    if ("男".equals(map.get("gender"))) {
                        user.data.gender = 0;
                    }


                    userLogoUrl = user.data.user_pic;


                    if (user.data.birthday == null) {
                        upBirthday.setText(null);
                    } else {
                        upBirthday.setText(WConfig.FormatDate(user.data.birthday));
                        upBirthday.setTag(user.data.birthday);
                    }

                    upNote.setText(user.data.autograph);
                    Helper.LoadImage(user.data.user_pic, upLogo);
                    upNico.setText(user.data.nickname);
                    if ("男".equals(map.get("gender"))) {
                        upSex.check(R.id.radioMale);
                    }
                }
            }

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the start of initView.
        outState.putString("logopath", logopath);
    }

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
                // The picker starts at the tag's timestamp only when the loaded user had a
                // birthday; otherwise it opens at its own default.
                if (user.data.birthday != null) {//设置时间的 显示

                    begin.setDate(new Date((Long) upBirthday.getTag()));
                }


                AlertDialog dialog = new AlertDialog(this).builder()
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm writes both the shown text in DATE_FORMAT and the tag
                                // timestamp that submit reads. Cancel leaves both unchanged.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Each branch needs RESULT_OK, so a cancelled camera, picker or crop does nothing.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {

            handleCrop(resultCode, result);
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // A gallery result carries the chosen Uri in its data, which goes to crop once the
            // storage permission is checked.
            LoginRegister2PermissionsDispatcher.beginCropWithCheck(LoginRegister2.this, result.getData());
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            // The camera wrote to the file that takePic named in logopath, so the crop starts from
            // that file.
            LoginRegister2PermissionsDispatcher.beginCropWithCheck(LoginRegister2.this, Uri.fromFile(new File(logopath)));
        }
    }

    private void showWay() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.DeepGray, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                takePic();
            }
        }).addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.DeepGray, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                selectPic();
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void selectPic() {
        Intent intent = new Intent(
                Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(LoginRegister2.this, "没有图片选择器", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void takePic() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f = WConfig.GetImageSavePath(LoginRegister2.this);

        // Recorded before launch so onActivityResult can find the photo, which the camera writes
        // to this file through EXTRA_OUTPUT.
        logopath = f.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(f));
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * Needs READ_EXTERNAL_STORAGE. Callers go through the dispatcher's beginCropWithCheck, which
     * requests the permission first when it is missing.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    protected void beginCrop(Uri source) {
        // Resolves the incoming Uri to a file path, then wraps it again as a file Uri for the crop
        // intent.
        String path = ContentHelper.getPath(this, source);
        Uri src = Uri.fromFile(new File(path));
        File f = WConfig.GetImageSavePath(LoginRegister2.this);

        // From here logopath names the crop output, which handleCrop and upload read.
        logopath = f.getAbsolutePath();
        Uri destination = Uri.fromFile(f);
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        // Asks the crop activity for a square 1:1 crop scaled to 150x150 JPEG. It is written to
        // destination rather than returned inside the result intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * resultCode and result go unused. The cropped image is read from logopath, shown on the
     * avatar, then uploaded.
     */
    private void handleCrop(int resultCode, Intent result) {
        Helper.LoadImage(logopath, upLogo);
        upload();
    }

    private void upload() {

        // The waiting dialog is closed by dismissDialog in doOnTerminate, which RxJava runs on
        // both completion and error.
        mDialog = DialogHelper.ShowWaiting(this);
        File file = new File(logopath);
        // The MIME type comes from the file, while the part is always named pic with the file name
        // logo.png.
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
                        // Only a submit made after this point sends the new avatar URL.
                        userLogoUrl = o.result.thumbnail_pic;
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run the pending crop or show the denied or
        // never-ask message.
        LoginRegister2PermissionsDispatcher.onRequestPermissionsResult(LoginRegister2.this, requestCode, grantResults);

    }

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showRationaleForCamera(final PermissionRequest request) {

        AlertDialog dialog = new AlertDialog(this).builder().setTitle("提示").setMsg("我们需要读取你的相册").setCancelable(false);
        dialog.setPositiveButton("允许", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.proceed();
            }
        }).setNegativeButton("禁止", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.cancel();
            }
        }).show();
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showDeniedForCamera() {
        Toast.makeText(this, "已禁止APP读取手机相册", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showNeverAskForCamera() {
        Toast.makeText(this, "不再询问", Toast.LENGTH_SHORT).show();
    }
}
