/*
 * Screen for the second step of uploading a recipe, where skill, main and side ingredients, effect
 * and rich-text steps with images are entered. It receives a partly filled Menu as JSON, and each
 * picked image is both inserted into the editor and uploaded at once. Each upload result is
 * recorded as "localPath + marker + html". On save, these records are matched to the editor's
 * image list, and the editor's numbered placeholders are replaced by the html. The final text is
 * then sent to CreateMenu.
 */
package com.garravik.plife.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garravik.plife.R;
import com.garravik.plife.entity.BaseSimpleEntity;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.entity.Upload;
import com.garravik.plife.util.CustomDialog;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.GlideLoader;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.util.WConfig;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.android.ios.AlertDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import richEditor.FileUtils;
import richEditor.RichTextEditor;

import wolfwei.ui.TextHeader;

public class AddMenu2 extends BaseActivity {


    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.am_skill)
    EditText amSkill;
    @Bind(R.id.am_main)
    EditText amMain;
    @Bind(R.id.am_ass)
    EditText amAss;
    @Bind(R.id.am_step)
    EditText amStep;
    @Bind(R.id.richText)
    RichTextEditor mRichText;
    @Bind(R.id.img_takePicture)
    ImageView mImgTakePicture;
    @Bind(R.id.rl_edittext)
    RelativeLayout mRlEdittext;
    @Bind(R.id.et_effect)
    EditText mEtEffect;

    /**
     * Request code for the system camera, which onActivityResult checks to tell its result apart
     * from the image selector.
     */
    private final int REQUEST_CODE_CAPTURE_CAMEIA = 100;
    /**
     * Created only after a valid menu is parsed in initView, so it can stay null.
     */
    private FileUtils mFileUtils;
    /**
     * Target file for a camera shot, read back by onActivityResult when the camera returns.
     */
    private File mCameraImageFile;
    private CustomDialog dialog;
    Menu menu;
    /**
     * Holds the upload records under the single key "imgUrls", and save reads them through that
     * key.
     */
    Map<String, List<String>> imgUrls = new HashMap<String, List<String>>();
    /**
     * Accumulates the "path, marker, html" string of every successful upload, appended in the
     * order the server responses arrive.
     */
    List<String> mListUrl = new ArrayList<String>();

    @Override
    protected void preInit() {
        // Supplies the layout that the base activity inflates.
        setLayoutId(R.layout.add_menu_2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views through the generated binder.
        ButterKnife.unbind(this);
        // mFileUtils is set only when initView accepted the menu extra, hence the null check
        // before deleting the editor's images.
        if (mFileUtils != null) {
            mFileUtils.deleteRichTextImage();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The left header button closes without saving, and the right one runs save.
        header.setText_middle("上传菜谱")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {
                        finish();
                    }

                    @Override
                    public void onRightClick(View v) {
                        save();
                    }
                });

        // The "menu" extra must hold Menu JSON. An empty extra, or JSON that parses to null,
        // closes the screen before the editor is set up.
        String menuJson = getIntent().getStringExtra("menu");
        if (TextUtils.isEmpty(menuJson)) {
            finish();
        } else {
            menu = Helper.Gs().fromJson(menuJson, Menu.class);
            if (menu == null) {
                finish();
            } else {
                mFileUtils = new FileUtils(this);
                mRichText.setEditText();
                // Tapping anywhere in the surrounding layout focuses the editor's text field and
                // toggles the soft keyboard.
                mRlEdittext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRichText.getEditText().requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });
            }
        }
    }

    /**
     * The fields are checked in order, and the method stops at the first one that is empty, so
     * later fields are not checked. Image placeholders are then resolved, and only after that is
     * the upload request sent.
     */
    private void save() {

        String skill = DialogHelper.CheckEmptyString(amSkill, "请输入等技能");
        if (TextUtils.isEmpty(skill)) return;
        String main = DialogHelper.CheckEmptyString(amMain, "请输入主料");
        if (TextUtils.isEmpty(main)) return;
        String ass = DialogHelper.CheckEmptyString(amAss, "请输入辅料");
        if (TextUtils.isEmpty(ass)) return;
        String effect = DialogHelper.CheckEmptyString(mEtEffect, "请输入功能");
        if (TextUtils.isEmpty(effect)) return;

        //将本地路径和url进行比较替换

        final Map<String, Object> dataList = mRichText.getRichEditData();
        // These are the image entries currently in the editor, in the order they appear in the
        // text.
        List<String> hasIds = (List<String>) dataList.get("imgUrls");
        List<String> hasUrls = imgUrls.get("imgUrls");
        // No upload has finished yet.
        if (hasUrls == null) hasUrls = new ArrayList<String>();

        // Must equal the separator field used by upload, or no record would split.
        char separator = 0x1a;
        String isImg;
        String url;
        List<String> mListUrl = new ArrayList<String>();
        // Matches are appended in hasIds order, so the i-th HTML snippet lines up with placeholder
        // {i} in the text. This relies on each inserted image having exactly one uploaded entry;
        // the check after the loop stops the save while an image has none.
        for (int i = 0; i < hasIds.size(); i++) {
            isImg = "{" + separator + "}";
            for (int j = 0; j < hasUrls.size(); j++) {
                String id = hasUrls.get(j);
                // Everything before the three-character marker "{", separator, "}" is the local
                // path, and skipping three characters past the marker's start leaves the html. For
                // example, "p.jpg{?}<br/><img…" yields the id "p.jpg" and html starting at
                // "<br/>".
                id = id.substring(0, id.indexOf(isImg));
                url = hasUrls.get(j);
                url = url.substring(url.indexOf(isImg) + 3);
                if (hasIds.get(i).equals(id)) {
                    mListUrl.add(url);
                }
            }
        }
        // An image still uploading, or whose upload failed, has no url to put in the text.
        if (mListUrl.size() < hasIds.size()) {
            ToastUtil.showToast(this, "图片未上传完成");
            return;
        }


        // The editor data is read again here to take its "text" entry.
        String result = mRichText.getRichEditData().get("text").toString();
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToast(this, "请输入步骤");
            return;
        }


        //进行替换
        String isUrl;
        // Placeholder i is "{", i, separator, "}". For text "a{0?}b" with one image whose url is
        // u, the result is "a<br/><img src = 'u'/><br/>b".
        for (int i = 0; i < hasIds.size(); i++) {
            isUrl = "{" + i + separator + "}";
            result = result.replace(isUrl, mListUrl.get(i));
        }

        // Newlines become <br> so the steps keep their line breaks as HTML.
        result = result.replace("\n", "<br>");


        //上传modal



        Giwarp(Helper.Gi()
                .CreateMenu(effect, ass, skill, menu.data.cover_pic, menu.data.food_name, menu.data.food_type, main, result, menu.data.taste, app.getUsetId()))
                .subscribe(new MyObserver<BaseSimpleEntity<Menu>>(this) {
                    @Override
                    public void doNext(BaseSimpleEntity<Menu> response) {
                        // menu is replaced by the server's result, whose id the detail screen
                        // receives.
                        menu = response.result;
                        DialogHelper.ShowError(AddMenu2.this, "添加成功", new DialogHelper.ButtonCallback() {
                            @Override
                            public void onPositive(AlertDialog dialog) {
                                Intent i = new Intent(AddMenu2.this, MenuDetailActivity.class);
                                i.putExtra("id", menu.id);
                                startActivity(i);
                                // This screen is added to the app's pool before the pool is
                                // finished, so it closes along with the other pooled screens.
                                app.addActivityPool(AddMenu2.this);
                                app.finishActivityPool();
                            }
                        });
                    }
                });


    }

    @OnClick({R.id.img_takePicture})
    public void onClickMessage(View view) {
        switch (view.getId()) {
            case R.id.img_takePicture:
                openPick();
                break;
        }
    }

    /**
     * 打开系统-照相
     */
    private void openCamera() {
        try {
            // The photo is stored in FileUtils' storage directory, which is created first if it
            // does not exist.
            File PHOTO_DIR = new File(mFileUtils.getStorageDirectory());
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();
            }
            mCameraImageFile = new File(PHOTO_DIR, getPhotoFileName());
            Intent intent = getTakePickIntent(mCameraImageFile);
            // If no app handles the capture intent, the exception is swallowed and nothing is
            // shown.
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * 用当前时间给取得的图片命名
     */

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Names have one-second resolution, so two shots in the same second get the same file
        // name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy_MM_dd_HH_mm_ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 调用系统相机
     */

    private Intent getTakePickIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning it
        // in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    private void openPick(){
        final Map<String, Object> dataList = mRichText.getRichEditData();
        List<String> hasIds = (List<String>) dataList.get("imgUrls");
        // A pick is refused once 15 images are present. With 14 images the check passes and the
        // new one makes 15.
        if (hasIds.size() > 14) {
            ToastUtil.showToast(this, "最多添加15张图片");
            return;
        }
        // Single selection with 16:9 cropping to 750×400 and an in-picker camera, so the result
        // list holds one path.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.theme_color))
                .titleBgColor(getResources().getColor(R.color.theme_color))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .crop(16, 9, 750, 400)
                .showCamera()
                .singleSelect()
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(this, imageConfig);
    }

    //回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // With singleSelect the list holds one path. The image is shown in the editor before
            // its upload finishes, and save refuses until the upload succeeds.
            List<String> selectPics = data.getStringArrayListExtra("select_result");
            //在富文本区域插入图片
            mRichText.insertImage(selectPics.get(0));
            upload(selectPics.get(0));

        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA//拍照
                && resultCode == RESULT_OK) {
            // mCameraImageFile was set by openCamera before the capture started.
            mRichText.insertImage(mCameraImageFile.getAbsolutePath());
            String imageUrl = mCameraImageFile.getAbsolutePath();
            upload(imageUrl);
        }
    }

    private void upload(final String imageUrl) {
        File file = new File(imageUrl);

        // The MIME type is derived from the file. The form part is always named "pic" with the
        // file name "logo.png", whatever the actual image.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse(WConfig.getMimeType(file)), file);
        MultipartBody.Part logo = MultipartBody.Part.createFormData("pic", "logo.png", photoRequestBody);

        Helper.GiWarp(Helper.Gi().Upload(logo)).subscribe(new MyObserver<BaseSimpleEntity<Upload>>(this) {
            @Override
            public void doNext(BaseSimpleEntity<Upload> response) {
                ToastUtil.showToast(AddMenu2.this, "上传成功");
                // The html wraps the returned original_pic url between line breaks, so each image
                // sits on its own line in the steps.
                String url = response.result.original_pic;

                String htmlUrl = "<br/><img src = '" + url + "'/><br/>";
                // The record is keyed by the local path, which save compares against the editor's
                // image entries. Failed uploads add nothing, so save blocks until that image is
                // uploaded.
                mListUrl.add(imageUrl + "{" + separator + "}" + htmlUrl);
                imgUrls.put("imgUrls", mListUrl);
            }
        });
    }

    /**
     * Marker character shared by upload and save when building and splitting the records and
     * placeholders.
     */
    char separator = 0x1a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AddMenu2$$ViewBinder once the base onCreate returns.
        ButterKnife.bind(this);
    }
}
