/*
 * Runs the first step of adding a recipe: the user types a dish name, picks exactly one cooking
 * style and at least one taste from lists loaded from the server, and adds cover images by camera
 * or album, each passed through the system crop screen. Picking or shooting leads to beginCrop
 * through AddMenu1PermissionsDispatcher, which first secures read-storage permission, and the crop
 * result appends its file path to cookCoverList. The header's right button validates with
 * checkInfo and starts one upload per cover. Once as many urls as covers have come back, it builds
 * a Menu and hands it as JSON to AddMenu2.
 */
package com.garravik.plife.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.garravik.plife.R;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.BaseSimpleEntity;
import com.garravik.plife.entity.FoodTaste;
import com.garravik.plife.entity.FoodType;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.entity.Upload;
import com.garravik.plife.util.ContentHelper;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.WConfig;

import java.io.File;
import java.util.ArrayList;

import my.android.ios.ActionSheetDialog;
import my.android.ios.AlertDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import wolfwei.ui.TextHeader;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

@RuntimePermissions
public class AddMenu1 extends BaseActivity {
    @Bind(R.id.header) TextHeader header;
    //菜品名称
    @Bind(R.id.am_name) EditText amName;
    //烹饪方式
    @Bind(R.id.am_cook_style) RecyclerView amCookStyle;
    CookStyleAdapter cookStyleAdapter;
    ArrayList<FoodType> cookStyleList = new ArrayList<>();
    /**
     * Index into cookStyleList of the one chosen style; it starts at the first entry, and the
     * style adapter shows only the box at this position as checked.
     */
    int cookStyleSelected = 0;
    //菜品口味
    @Bind(R.id.am_cook_taste) RecyclerView amCookTaste;
    CookTasteAdapter cookTasteAdapter;
    ArrayList<FoodTaste> cookTasteList = new ArrayList<>();
    /**
     * One flag per entry of cookTasteList at the same index; it is rebuilt whenever the taste list
     * loads and is read by checkInfo and goStep2.
     */
    ArrayList<Boolean> cookTasteSelected = new ArrayList<>();
    //上传图片列表
    @Bind(R.id.am_covers) RecyclerView amCookCover;
    CookCoverAdapter cookCoverAdapter;
    /**
     * Local file paths of cropped covers in the order they were added; saved across recreation and
     * uploaded one by one.
     */
    ArrayList<String> cookCoverList = new ArrayList<>();
    //上传封面
    @Bind(R.id.am_pic_upload_btn) LinearLayout amPicUploadBtn;


    @Override
    protected void preInit() {
        setLayoutId(R.layout.add_menu_1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The camera or crop screen may outlive this activity: its file path and the covers
        // already added come back from the saved state.
        if (savedInstanceState != null) {
            logopath = savedInstanceState.getString("logopath");
            cookCoverList.addAll(savedInstanceState.getStringArrayList("covers"));
        }
        header.setText_middle("上传菜谱")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {
                        finish();
                    }

                    @Override
                    public void onRightClick(View v) {
                        // Uploading starts only after checkInfo passes; goStep2 later runs from
                        // the last upload callback, not from here.
                        if (checkInfo()) {
                            uploadImgList();
                        }
                    }
                });
        amPicUploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWay();
            }
        });
        // The adapters are set before their requests start, so the null checks in the response
        // callbacks find them in place.
        initCookStyle();
        initCookTaste();
        initCookCover();
    }

    /**
     * Returns true only when the name is filled in, at least one cover exists and at least one
     * taste flag is set; it stops at the first failure. The style is not checked, because
     * cookStyleSelected always holds an index.
     */
    private boolean checkInfo() {
        String name = DialogHelper.CheckEmptyString(amName, "请输入菜谱名称");
        if (name == null) return false;
        if (cookCoverList.size() == 0) {
            DialogHelper.ShowError(this, "请选择菜谱图片");
            return false;
        }
        // Any one checked taste is enough, so the loop stops at the first true flag.
        boolean ck = false;
        for (Boolean ct : cookTasteSelected) {
            if (ct) {
                ck = true;
                break;
            }
        }
        if (!ck) {
            DialogHelper.ShowError(this, "请选择口味");
            return false;
        }
        return true;
    }

    private void initCookStyle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        amCookStyle.setLayoutManager(linearLayoutManager);
        cookStyleAdapter = new CookStyleAdapter();
        amCookStyle.setAdapter(cookStyleAdapter);
        getCookStyleList();
    }

    private void getCookStyleList() {
        // doNext replaces the list contents rather than appending, so a repeated load does not
        // duplicate entries; cookStyleSelected keeps its index into the new list.
        Helper.GiWarp(Helper.Gi().FoodTypeList())
                .subscribe(new MyObserver<BaseListEntity1<FoodType>>(this) {
                    @Override
                    public void doNext(BaseListEntity1<FoodType> response) {
                        cookStyleList.clear();
                        cookStyleList.addAll(response.result.list);
                        if(cookStyleAdapter != null){
                            cookStyleAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initCookTaste(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        amCookTaste.setLayoutManager(linearLayoutManager);
        cookTasteAdapter = new CookTasteAdapter();
        amCookTaste.setAdapter(cookTasteAdapter);
        getCookTasteList();
    }

    private void getCookTasteList(){
        Helper.GiWarp(Helper.Gi().FoodTasteList())
                .subscribe(new MyObserver<BaseListEntity1<FoodTaste>>(AddMenu1.this) {
                    @Override
                    public void doNext(BaseListEntity1<FoodTaste> response) {
                        cookTasteList.clear();
                        cookTasteList.addAll(response.result.list);
                        // The flags are rebuilt to the new list's size, all false, and then the
                        // first taste is checked by default. For example, three tastes give [true,
                        // false, false], so checkInfo passes unless the user unchecks it.
                        cookTasteSelected.clear();
                        for(int i = 0;i < cookTasteList.size();i++){
                            cookTasteSelected.add(i,false);
                        }
                        cookTasteSelected.set(0, true);
                        if(cookTasteAdapter != null){
                            cookTasteAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initCookCover(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        amCookCover.setLayoutManager(linearLayoutManager);
        cookCoverAdapter = new CookCoverAdapter();
        amCookCover.setAdapter(cookCoverAdapter);
    }

    /////////////////////////////
    //  设置封面相关方法 //
    //////////////////////////

    public static final int REQUEST_PICK = 0x23CA;
    /**
     * These request codes tell onActivityResult which screen returned; only their being distinct
     * matters.
     */
    public static final int REQUEST_CROP = 0x1A35;
    private static final int TAKE_PICTURE = 0x0660;
    /**
     * Path of the file the camera or crop screen is writing to. It is set before each launch and
     * read when that result comes back, so it is saved in onSaveInstanceState in case the activity
     * is recreated meanwhile.
     */
    private String logopath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("logopath", logopath);
        outState.putStringArrayList("covers", cookCoverList);
    }

    /**
     * The camera entry leads to takePic and the album entry to selectPic; both end in
     * onActivityResult.
     */
    private void showWay() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.DeepGray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                takePic();
                            }
                        }
                ).addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.DeepGray,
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

    private void selectPic() {
        // Any picker app may answer ACTION_GET_CONTENT for images; if none is installed, the
        // exception is caught and a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有图片选择器", Toast.LENGTH_SHORT).show();
        }
    }

    private void takePic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this file through EXTRA_OUTPUT, so the result is
        // later found through logopath rather than through the returned intent.
        File myFile = WConfig.GetImageSavePath(this);
        logopath = myFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myFile));
        startActivityForResult(intent, TAKE_PICTURE);//跳转到拍照界面
    }

    @NeedsPermission(READ_EXTERNAL_STORAGE)
    protected void beginCrop(Uri source) {
        String path = ContentHelper.getPath(this, source);
        Uri src = Uri.fromFile(new File(path));
        File save = WConfig.GetImageSavePath(this);
        // logopath now points at the crop output, replacing any camera path, so handleCrop adds
        // the cropped file rather than the source.
        logopath = save.getAbsolutePath();
        Uri destination = Uri.fromFile(save);
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");

        // Output width is 1280 and height follows the aspect ratio from resources with integer
        // division: for example x=4 and y=3 give 1280*3/4 = 960.
        int x = getResources().getInteger(R.integer.x);
        int y = getResources().getInteger(R.integer.y);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", x);
        intent.putExtra("aspectY", y);
        intent.putExtra("outputX", 1280);
        intent.putExtra("outputY", 1280 * y / x);
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set, the image stays out of the result intent
        // and the file at destination is the result.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * The cropped image is found at the path in logopath, because the crop screen wrote to the
     * file chosen in beginCrop.
     */
    private void handleCrop(int resultCode, Intent result) {
        cookCoverList.add(logopath);
        cookCoverAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Any result other than RESULT_OK, such as a cancel, is ignored. Pick and camera results
        // both go through the permission check before cropping, and the camera's uri is rebuilt
        // from logopath because the capture intent named its output file.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            handleCrop(resultCode, result);
        } else if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            AddMenu1PermissionsDispatcher.beginCropWithCheck(this, result.getData());
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            AddMenu1PermissionsDispatcher.beginCropWithCheck(this, Uri.fromFile(new File(logopath)));
        }
    }

    @OnShowRationale(READ_EXTERNAL_STORAGE)
    void showRationaleForCamera(final PermissionRequest request) {
        AlertDialog alertDialog = new AlertDialog(this)
                .builder()
                .setTitle("提示")
                .setMsg("我们需要读取你的相册")
                .setCancelable(false);
        alertDialog.setPositiveButton("允许", new View.OnClickListener() {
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

    @OnPermissionDenied(READ_EXTERNAL_STORAGE)
    void showDeniedForCamera() {
        Toast.makeText(this, "已禁止APP读取手机相册", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(READ_EXTERNAL_STORAGE)
    void showNeverAskForCamera() {
        Toast.makeText(this, "不再询问", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher must receive the result here, or a waiting crop never starts after the
        // user grants access.
        AddMenu1PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    ///////////////////
    //  图片上传  //
    /////////////////

    private ArrayList<String> coverurls = new ArrayList<>();

    /**
     * Shows a waiting dialog and starts one upload per cover path. Urls are collected in the order
     * the responses arrive, which need not match the order of the covers.
     */
    private void uploadImgList() {
        mDialog = DialogHelper.ShowWaiting(this, "图片上传中...");
        // drop urls from an earlier upload round so the count check below matches
        coverurls.clear();
        for (String path : cookCoverList) {
            upload(path);
        }
    }

    private void upload(String path) {
        // Each file is sent as a multipart part named pic with a MIME type from
        // WConfig.getMimeType, and the server's original_pic url for it is collected in coverurls.
        File file = new File(path);
        //直接上传到服务器
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse(WConfig.getMimeType(file)), file);
        MultipartBody.Part logo = MultipartBody.Part.createFormData("pic", "logo.png", photoRequestBody);
        Helper.GiWarp(Helper.Gi().Upload(logo))
                .subscribe(new MyObserver<BaseSimpleEntity<Upload>>(this) {
                    @Override
                    public void doNext(BaseSimpleEntity<Upload> response) {
                        coverurls.add(response.result.original_pic);
                        // Only the response that fills the list proceeds. Example: with three
                        // covers, the third response makes both sizes 3, and only then does the
                        // dialog close and step two start.
                        if (cookCoverList.size() == coverurls.size()) {
                            dismissDialog();
                            goStep2();
                        }
                    }
                });
    }

    private void goStep2() {
        // The app's activity pool is emptied and then holds this activity alone.
        app.clearActivityPool();
        app.addActivityPool(this);
        Menu menu = new Menu();
        // cover_pic joins all urls with commas, the first alone and then one ",url" per further
        // entry, so urls a, b and c become "a,b,c".
        menu.data.cover_pic = coverurls.get(0);
        for (int i = 1;i<coverurls.size();i++) {
            menu.data.cover_pic += ("," + coverurls.get(i));
        }
        menu.data.food_name = amName.getText().toString();
        // The chosen style's food_series text is sent, not its index.
        menu.data.food_type = cookStyleList.get(cookStyleSelected).data.food_series;
        // Each checked taste is added with a trailing comma, and the substring drops the last
        // comma: checked tastes A and B give "A,B," and then "A,B". checkInfo has already required
        // at least one checked taste.
        String taste = "";
        for (int i = 0;i < cookTasteList.size();i++) {
            if (cookTasteSelected.get(i)) {
                taste += (cookTasteList.get(i).data.taste + ",");
            }
        }
        menu.data.taste = taste.substring(0, taste.length() - 1);
        Intent intent = new Intent(this, AddMenu2.class);
        // The Menu is passed to AddMenu2 as a JSON string under the extra key menu.
        intent.putExtra("menu", Helper.Gs().toJson(menu));
        startActivity(intent);
    }

    ///////////////////
    // Adapter     //
    /////////////////
    /**
     * 菜品封面列表Adapter
     */
    class CookCoverAdapter extends RecyclerView.Adapter<CookCoverAdapter.CookCoverViewHolder> {

        @Override
        public CookCoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CookCoverViewHolder holder = new CookCoverViewHolder(
                    LayoutInflater.from(AddMenu1.this).inflate(R.layout.add_menu_img_item, parent, false)
            );
            return holder;
        }

        @Override
        public void onBindViewHolder(CookCoverViewHolder holder, int position) {
            // Rows follow cookCoverList order, and each shows the image at its local path.
            Helper.LoadImage(cookCoverList.get(position), holder.iv);
        }

        @Override
        public int getItemCount() {
            return cookCoverList.size();
        }

        class CookCoverViewHolder extends RecyclerView.ViewHolder {

            ImageView iv;

            public CookCoverViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.am_img);
            }
        }
    }

    /**
     * 菜品口味列表
     * */
    class CookTasteAdapter extends RecyclerView.Adapter<CookTasteAdapter.CookTasteViewHolder> {

        @Override
        public CookTasteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CookTasteViewHolder holder = new CookTasteViewHolder(
                    LayoutInflater.from(AddMenu1.this).inflate(R.layout.add_menu_text_item, parent, false)
            );
            return holder;
        }

        @Override
        public void onBindViewHolder(CookTasteViewHolder holder, int position) {
            // The position is stored as the tag so that the shared cookTasteClicker knows which
            // flag to change.
            holder.getCheckBox().setText(cookTasteList.get(position).data.taste);
            holder.getCheckBox().setTag(position);
            // The tag is updated before setChecked: a recycled box keeps cookTasteClicker
            // attached, so setChecked may fire it, and the listener then writes the row's own flag
            // back to its own index.
            holder.getCheckBox().setChecked(cookTasteSelected.get(position));
            holder.getCheckBox().setOnCheckedChangeListener(cookTasteClicker);
        }

        @Override
        public int getItemCount() {
            return cookTasteList.size();
        }

        class CookTasteViewHolder extends RecyclerView.ViewHolder{

            public CookTasteViewHolder(View view) {
                super(view);
            }

            /**
             * The item layout's root is the CheckBox itself, so itemView is cast directly.
             */
            public CheckBox getCheckBox(){
                return (CheckBox)itemView;
            }
        }
    }

    private CompoundButton.OnCheckedChangeListener cookTasteClicker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // pos comes from the tag set in onBindViewHolder; tastes are chosen independently of
            // each other, so unlike the style list no redraw is needed.
            int pos = (Integer)buttonView.getTag();
            cookTasteSelected.set(pos, isChecked);
        }
    };

    /**
     * 烹饪方式列表
     * */
    class CookStyleAdapter extends RecyclerView.Adapter<CookStyleAdapter.CookStyleViewHolder> {

        @Override
        public CookStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CookStyleViewHolder holder = new CookStyleViewHolder(
                    LayoutInflater.from(AddMenu1.this).inflate(R.layout.add_menu_text_item, parent, false)
            );
            return holder;
        }

        @Override
        public void onBindViewHolder(CookStyleViewHolder holder, int position) {
            holder.getCheckBox().setText(cookStyleList.get(position).data.food_series);
            holder.getCheckBox().setTag(position);
            // Only the row whose index equals cookStyleSelected is shown checked, which turns the
            // checkboxes into a single choice.
            holder.getCheckBox().setChecked(position == cookStyleSelected);
            // A click listener rather than a checked-change one: the click first toggles the box,
            // then cookStyleClicker redraws every row from cookStyleSelected, so clicking the
            // chosen box again leaves it checked.
            holder.getCheckBox().setOnClickListener(cookStyleClicker);
        }

        @Override
        public int getItemCount() {
            return cookStyleList.size();
        }

        class CookStyleViewHolder extends RecyclerView.ViewHolder {

            public CookStyleViewHolder(View view) {
                super(view);
            }

            public CheckBox getCheckBox(){
                return (CheckBox)itemView;
            }
        }
    }

    private View.OnClickListener cookStyleClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cookStyleSelected = (Integer)v.getTag();
            cookStyleAdapter.notifyDataSetChanged();
        }
    };
}
