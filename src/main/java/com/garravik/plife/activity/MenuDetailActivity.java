/*
 * Shows one recipe, loaded from the server by the ID passed in the launching intent, and lets the
 * user comment on it, like it, save it, add it to a weekly plan or share it. initView checks the
 * ID and calls getDetail, which hides the content until a response arrives. A successful response
 * is stored in the shared menu field, and setData copies it into the views. The click handler
 * reads that same field, so the buttons depend on the load having finished. Like and save requests
 * change menu's flags and icons only after the server call succeeds.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.R;
import com.garravik.plife.entity.BaseListEntity2;
import com.garravik.plife.entity.BaseSimpleEntity;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.entity.OpData;
import com.garravik.plife.entity.UnFLCEntity;
import com.garravik.plife.entity.User;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ShareHelper;
import com.garravik.plife.view.MainBanner;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import my.android.ios.AlertDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import wolfwei.ui.RoundImageView;

/**
 * Layout and title are set in preInit, views are bound in onCreate, and loading starts in
 * initView.
 */
public class MenuDetailActivity extends BaseActivity {

    @Bind(R.id.md_btn_comment)
    ImageView mdBtnComment;
    @Bind(R.id.md_btn_like)
    ImageView mdBtnLike;
    @Bind(R.id.md_btn_fav)
    ImageView mdBtnFav;
    @Bind(R.id.md_btn_week)
    ImageView mdBtnWeek;
    @Bind(R.id.md_btn_share)
    ImageView mdBtnShare;
    @Bind(R.id.md_bar)
    LinearLayout mdBar;
    @Bind(R.id.md_btn_return)
    ImageView mdBtnReturn;
    @Bind(R.id.md_banner)
    MainBanner banner;
    @Bind(R.id.md_view_number)
    TextView mdViewNumber;
    @Bind(R.id.md_logo)
    RoundImageView mdLogo;
    @Bind(R.id.md_name)
    TextView mdName;
    @Bind(R.id.md_style)
    TextView mdStyle;
    @Bind(R.id.md_taste)
    TextView mdTaste;
    @Bind(R.id.md_skill)
    TextView mdSkill;
    @Bind(R.id.md_main_ingredient)
    TextView mdMainIngredient;
    @Bind(R.id.md_accessories)
    TextView mdAccessories;
    @Bind(R.id.md_step)
    TextView mdStep;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.tv_effect)
    TextView mTvEffect;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Zero means no ID was supplied; initView closes the screen for any value at or below zero.
     */
    long menuId = 0;
    /**
     * Null until getDetail succeeds; after that it holds the like and save flags that the click
     * handler flips.
     */
    Menu menu;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.menu_detail);
        setTitle("菜谱详情");

    }

    /**
     * Every result is also passed to the Umeng share API so that it can finish callbacks for
     * screens it opened while sharing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(MenuDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getLongExtra falls back to 0 when the intent has no "id" extra, which sends the check
        // below down the finish path.
        menuId = getIntent().getLongExtra("id", 0);
        // The content stays hidden until doNext has a valid recipe, so the user never sees empty
        // fields.
        scrollView.setVisibility(View.INVISIBLE);
        if (menuId <= 0) {
            finish();
        } else {
            getDetail(menuId);
        }
    }

    /**
     * ButterKnife.bind runs after super.onCreate, so the fields are only usable once this call
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The six IDs match the buttons the view binder gives listeners to; any other ID falls through
     * to default and does nothing.
     */
    @OnClick({R.id.md_btn_comment, R.id.md_btn_like, R.id.md_btn_fav, R.id.md_btn_week, R.id.md_btn_share, R.id.md_btn_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.md_btn_comment:
                /**
                 * 评论
                 */
                Intent i = new Intent(MenuDetailActivity.this, CommentList.class);
                // The comment list gets the recipe's own ID, taken from the loaded menu rather
                // than from menuId.
                i.putExtra("id", menu.id);
                startActivity(i);
                break;
            case R.id.md_btn_like:
                /**
                 * 点赞
                 */
                if (menu.isLike()) {
                    // The current like flag decides the request: an unlike request when the recipe
                    // is already liked, otherwise a like request. The flag and icon change in
                    // doNext, only after the server accepts the request.
                    Giwarp(Helper.Gi().UnLikeMenu(menu.id, app.getUsetId())).subscribe(new MyObserver<UnFLCEntity>(this) {
                        @Override
                        public void doNext(UnFLCEntity o) {
                            // Updating the local flag keeps the next tap sending the opposite
                            // request without reloading the recipe.
                            menu.is_like = 0;
                            mdBtnLike.setImageResource(R.mipmap.md_like_n);
                        }

                    });
                } else {
                    Giwarp(Helper.Gi().LikeMenu(menu.id, app.getUsetId())).subscribe(new MyObserver<BaseSimpleEntity<OpData>>(this) {
                        @Override
                        public void doNext(BaseSimpleEntity<OpData> o) {
                            menu.is_like = 1;
                            mdBtnLike.setImageResource(R.mipmap.md_like_p);
                        }

                    });
                }

                break;
            case R.id.md_btn_fav:
                /**
                 * 收藏
                 */
                if (menu.isFav()) {
                    // Save works like like: it sends a remove request when is_collection says the
                    // recipe is saved and an add request when it is not, and changes the icon only
                    // on success.
                    Giwarp(Helper.Gi().UnFavMenu(menu.id, app.getUsetId())).subscribe(new MyObserver<UnFLCEntity>(this) {
                        @Override
                        public void doNext(UnFLCEntity o) {
                            menu.is_collection = 0;
                            mdBtnFav.setImageResource(R.mipmap.md_fav_n);
                        }

                    });
                } else {
                    Giwarp(Helper.Gi().FavMenu(menu.id, app.getUsetId())).subscribe(new MyObserver<BaseSimpleEntity<OpData>>(this) {
                        @Override
                        public void doNext(BaseSimpleEntity<OpData> o) {
                            menu.is_collection = 1;
                            mdBtnFav.setImageResource(R.mipmap.md_fav_p);
                        }

                    });
                }


                break;
            case R.id.md_btn_week:
                /**
                 * 添加一周计划
                 */
                Intent intent = new Intent(MenuDetailActivity.this, AddWeek.class);
                intent.putExtra("id", menu.id);
                // The weekly-plan screen receives both the recipe ID and the ID of the user the
                // recipe belongs to.
                intent.putExtra("uid",menu.user.id);
                startActivity(intent);
                break;
            // The cover value is passed twice to the share helper, along with the recipe name and
            // the ID from the intent.
            case R.id.md_btn_share:
                /**
                 * 分享
                 */
                ShareHelper.Share(this, menu.getCover(), menu.getCover(), menu.data.food_name, menuId);
                break;
            case R.id.md_btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a waiting dialog and a loading state, then requests the recipe for this ID and the
     * current user.
     */
    private void getDetail(long id) {
        // The dialog is kept in mDialog, so the shared base code can reach it later.
        mDialog = DialogHelper.ShowWaiting(this);
        showLoading();
        Giwarp(Helper.Gi().MenuDetail(id, app.getUsetId())).subscribe(new MyObserver<BaseListEntity2<Menu>>(this) {
            @Override
            public void onNext(BaseListEntity2<Menu> result) {
                // doNext is called only when the response reports OK; otherwise the server
                // message is shown and confirming it closes the screen.
                if (result.isOK()) {
                    doNext(result);
                } else {
                    LogUtils.i("error_code", result.error_code + "");
                    DialogHelper.ShowError(MenuDetailActivity.this, result.error_msg, new DialogHelper.ButtonCallback() {
                        @Override
                        public void onPositive(AlertDialog dialog) {
                            super.onPositive(dialog);
                            finish();
                        }
                    });

                }
            }

            @Override
            public void doNext(BaseListEntity2<Menu> o) {
                // An OK response can still hold no recipe. An empty list and a recipe whose status
                // is not 0 each show an error whose confirm button closes the screen.
                if (o.result.size() > 0) {
                    // Only status 0 counts as showable; hideLoading and the reveal of the scroll
                    // view run on this path alone.
                    if (o.result.get(0).data.status == 0) {
                        menu = o.result.get(0);
                        setData();
                        hideLoading();
                        scrollView.setVisibility(View.VISIBLE);
                    } else {
                        DialogHelper.ShowError(MenuDetailActivity.this, "该菜谱已删除", new DialogHelper.ButtonCallback() {
                            @Override
                            public void onPositive(AlertDialog dialog) {
                                finish();
                            }
                        });
                    }
                } else {
                    DialogHelper.ShowError(MenuDetailActivity.this, "菜谱不存在", new DialogHelper.ButtonCallback() {
                        @Override
                        public void onPositive(AlertDialog dialog) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Jsoup wraps the fragment in a full html, head and body document. Every img then gets width
     * 100% and height auto, replacing any values it had, so pictures scale to the web view's
     * width. For example, <img src="a.jpg"> becomes <img src="a.jpg" width="100%" height="auto">.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        // toString returns the whole rebuilt document, not just the body, ready for
        // loadDataWithBaseURL.
        return doc.toString();
    }

    /**
     * Does nothing when menu is null. Otherwise it fills each view from menu.data and menu.user
     * and sets the like and save icons from the loaded flags.
     */
    private void setData() {
        if (menu != null) {
            ArrayList<String> coverPics = new ArrayList<>();
            if (menu.data.cover_pic != null) {
                // The covers come as one comma-separated string, so "a.jpg,b.jpg" gives two banner
                // pages; split drops trailing empty entries. A null field leaves the list empty.
                String[] imgs = menu.data.cover_pic.split(",");
                for (String s : imgs) {
                    coverPics.add(s);
                }

            }
            banner.setDataString(coverPics);
            mTvEffect.setText(menu.data.effect);
            mdAccessories.setText(menu.data.accessories);
            Helper.LoadImage(menu.user.data.user_pic,mdLogo);
            mdMainIngredient.setText(menu.data.main_ingredient);
            mdName.setText(menu.user.data.nickname);
            mdSkill.setText(menu.data.cooking_technique);
            mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            // The steps HTML goes through getNewContent first. With a null base URL, relative
            // links in it do not resolve against any server address.
            mWebView.loadDataWithBaseURL(null, getNewContent(menu.data.step), "text/html", "utf-8", null);
            mdStyle.setText(menu.data.food_type);
            mdTaste.setText(menu.data.taste);
            // Adding an empty string hands setText a string, so the count is shown as text and is
            // not used as a resource ID.
            mdViewNumber.setText(menu.data.visits_count + "");
            banner.setDefaultTitle(menu.data.food_name);
            // The icons are set from the server's flags on every load, and the click handlers keep
            // them in step afterwards.
            if (menu.isLike()) {
                mdBtnLike.setImageResource(R.mipmap.md_like_p);
            } else {
                mdBtnLike.setImageResource(R.mipmap.md_like_n);
            }
            if (menu.isFav()) {
                mdBtnFav.setImageResource(R.mipmap.md_fav_p);
            } else {
                mdBtnFav.setImageResource(R.mipmap.md_fav_n);
            }
        }
    }

}
