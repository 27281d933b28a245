/*
 * Product detail screen: initView reads the product id from the intent, closes at once when it is
 * not positive, and otherwise fetches the product. The product's images, price, title and
 * description fill a header inflated into the list. A two-tab bar switches the rows below between
 * description and comments, and comments load in pages as the list scrolls to its end. The three
 * header buttons open one reused GoodSpacePop in the mode held by currentType. The pop's confirm
 * callback either adds the product to the cart or, after a points check and a server check, opens
 * ShopOrder.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.garravik.plife.App;
import com.garravik.plife.AppPreference;
import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.GoodsDetailListAdapter;
import com.garravik.plife.entity.AuthCartPayResponse;
import com.garravik.plife.entity.BaseEntity;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.Commodity;
import com.garravik.plife.entity.GoodsCommentResponse;
import com.garravik.plife.popwindown.GoodSpacePop;
import com.garravik.plife.popwindown.GoodSpacePopOnClick;
import com.garravik.plife.popwindown.PopMode;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.HintDialog;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.view.SignDialog;
import com.garravik.plife.view.SquareBanner;
import com.viewlibrary.JSONS;
import com.viewlibrary.ToastUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import my.android.ios.AlertDialog;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import wolfwei.ui.TextHeader;

public class ShopDetail extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.header)
    TextHeader header;
    /**
     * These header views are looked up from headView in initView rather than bound by the binder,
     * because they live in the inflated list header.
     */
    SquareBanner sdBanner;
    TextView sdPrice;
    TextView sdTitle;
    TextView sd_btn_buy;

    /**
     * The product id from the intent extra "id"; zero or less closes the screen in initView.
     */
    long commodityId;
    /**
     * Null until getDetail succeeds; the button handlers and tab 0 test it before use.
     */
    Commodity commodity;
    GoodsDetailListAdapter mGoodsDetailListAdapter;

    @Bind(R.id.listView)
    ListView mListView;
    /**
     * The order id of the last loaded comment, sent to fetch the page after it. Null asks for the
     * first page and makes the response replace the list instead of appending to it.
     */
    Long cursorId = null;
    /**
     * True while a comment page is on its way, so the scroll callbacks that follow do not ask
     * for the same page again.
     */
    boolean commentsLoading;
    /**
     * Set only when the id is valid. The scroll listener is attached before that check, which is
     * why onScroll tests it for null.
     */
    TabLayout mTabLayout;
    GoodsCommentResponse commentResponse;
    /**
     * 属性显示
     */
    TextView tv_good_space;
    /**
     * 加入购物车
     */
    TextView tv_add_cart;

    private GoodSpacePop goodSpacePop;
    public static final String SHOP_GOOD = "shopGood";
    /**
     * 加入购物车
     */
    public static final String ADD_CAR = "addCar";
    /**
     * The quantity from the pop's last confirm, passed to ShopOrder as "number".
     */
    int goodsNumber;

    /**
     * 立即购买
     */
    public static final String PAY = "pay";

    /**
     * 需要一个标示，判断点击的是那一个TextView
     */
    private String currentType;

    /**
     * 用于传值
     */
    private Set<Integer> set = new HashSet<>();

    @Override
    protected void preInit() {
        setLayoutId(R.layout.goods_detail_activity);
        setTitle("商品介绍");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Kept invisible until getDetail fills the header, so a page with empty fields is not
        // shown.
        mListView.setVisibility(View.INVISIBLE);
        mGoodsDetailListAdapter = new GoodsDetailListAdapter(this);
        // The detail header (banner, price, buttons, tabs) scrolls as the list's first row.
        View headView = LayoutInflater.from(this).inflate(R.layout.shop_detail, null);
        mListView.addHeaderView(headView);
        // The header goes in before setAdapter, which older Android versions require.
        mListView.setAdapter(mGoodsDetailListAdapter);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This is true when the last row is visible. More comments load only on the
                // comments tab, only while fewer are loaded than the total and no page is on its
                // way. Example: total 25 and 10 loaded gives a fetch after the 10th comment's
                // order id.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (mTabLayout != null && mTabLayout.getSelectedTabPosition() == 1) {
                        if (!commentsLoading && mGoodsDetailListAdapter.getCommentDetailList().size() < mGoodsDetailListAdapter.getCommentNumber()) {
                            cursorId = mGoodsDetailListAdapter.getCommentDetailList().get(mGoodsDetailListAdapter.getCommentDetailList().size() - 1).getOp_data().getOrder_id();
                            getGoodsComment();
                        }
                    }
                }
            }
        });
        mGoodsDetailListAdapter.setmClick(new GoodsDetailListAdapter.Click() {
            @Override
            public void onDelete(long commentId, int position, String content) {

                // Asks before deleting; only onConfirm sends the request.
                new HintDialog(ShopDetail.this, null, null, null, "确定删除该条评论吗？", new HintDialog.Click() {
                    @Override
                    public void onConfirm() {

                       Giwarp(Helper.Gi().deleteGoodsComment(commentId)).subscribe(new MyObserver<BaseEntity>(ShopDetail.this) {
                           @Override
                           public void doNext(BaseEntity o) {
                               // The row is removed locally after the server answers, and the
                               // total drops by one so the paging test in onScroll still compares
                               // loaded against total. Example: 25 total and 10 loaded become 24
                               // and 9.
                               mGoodsDetailListAdapter.getCommentDetailList().remove(position);
                               mGoodsDetailListAdapter.setCommentNumber(mGoodsDetailListAdapter.getCommentNumber()-1);
                               mGoodsDetailListAdapter.notifyDataSetChanged();
                               ToastUtil.showToast(ShopDetail.this,"删除成功");
                           }
                       });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        sdBanner = (SquareBanner) headView.findViewById(R.id.sd_banner);
        sdPrice = (TextView) headView.findViewById(R.id.sd_price);
        sdTitle = (TextView) headView.findViewById(R.id.sd_title);


        tv_good_space = (TextView) headView.findViewById(R.id.tv_good_space);
        tv_add_cart = (TextView) headView.findViewById(R.id.tv_add_cart);
        sd_btn_buy = (TextView) headView.findViewById(R.id.sd_btn_buy);

        tv_good_space.setOnClickListener(this);
        tv_add_cart.setOnClickListener(this);
        sd_btn_buy.setOnClickListener(this);

        // A missing extra gives 0, which closes the screen like any negative id; the header
        // listener and tabs are then never set up.
        commodityId = getIntent().getLongExtra("id", 0);
        if (commodityId <= 0) {
            finish();
        } else {
            getDetail();
            header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }

                @Override
                public void onRightClick(View view) {

                }
            });
            mTabLayout = (TabLayout) headView.findViewById(R.id.tabLayout);
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
            mTabLayout.setTabTextColors(getResources().getColor(R.color.c666666), getResources().getColor(R.color.main_color));

            // Tab order matters: position 0 is the description and position 1 the comments, the
            // numbers that the switch below and onScroll test.
            String[] tabTitles = new String[]{"详情", "评论"};
            for (String tabTitle : tabTitles) {
                mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle));
            }
            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();

                    switch (position) {
                        case 0:
                            // Puts the product description back into the adapter; it is skipped
                            // while the product has not arrived.
                            if (commodity != null) {
                                mGoodsDetailListAdapter.setDescriptionData(commodity.data.goods_desc);
                            }
                            break;
                        case 1:
                            // Starts again at the first page, which replaces the list; a cursor
                            // left by paging would append a page already shown.
                            cursorId = null;
                            getGoodsComment();
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }

    }

    private void getGoodsComment() {
        // Set before the request so onScroll cannot start a second page meanwhile. Both
        // onCompleted and onError clear it, so a failed page does not block paging for good.
        commentsLoading = true;
        Giwarp(Helper.Gi().getGoodsComment(cursorId, commodityId)).subscribe(new MyObserver<GoodsCommentResponse>(this) {
            @Override
            public void doNext(GoodsCommentResponse response) {
                commentResponse = response;
                // A null cursor means the first page: the total is stored for onScroll's paging
                // test and the list is replaced. Any other cursor appends the page.
                if (cursorId == null) {
                    mGoodsDetailListAdapter.setCommentNumber(response.getTotal_count());
                    mGoodsDetailListAdapter.refreashComment(response.getResult());
                } else {
                    mGoodsDetailListAdapter.addComment(response.getResult());
                }
            }

            @Override
            public void onCompleted() {
                commentsLoading = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                commentsLoading = false;
            }
        });
    }

    private void getDetail() {
        // The waiting dialog is stored in the inherited mDialog field.
        mDialog = DialogHelper.ShowWaiting(this);
        Giwarp(Helper.Gi().GoodsDetail(commodityId)).subscribe(new MyObserver<BaseListEntity1<Commodity>>(this) {
            @Override
            public void doNext(BaseListEntity1<Commodity> o) {
                // An empty result list closes the screen. Otherwise only the first product is
                // used, and the list is shown after its header is filled.
                if (o.result.list.size() == 0)
                    finish();
                else {
                    commodity = o.result.list.get(0);
                    setData();
                    mListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setData() {
        if (commodity != null) {
            sdBanner.setDataString(commodity.getImgList());
            sdPrice.setText(commodity.getPriceString());
            sdTitle.setText(commodity.data.goods_name);
            mGoodsDetailListAdapter.setDescriptionData(commodity.data.goods_desc);
            // The spec row is hidden for a null or empty spec list or a negative inventory.
            // Example: two specs with inventory 0 still show it.
            if (commodity.data.goods_spec == null) {
                tv_good_space.setVisibility(View.GONE);
            } else if (commodity.data.goods_spec != null && commodity.data.goods_spec.size() == 0) {
                tv_good_space.setVisibility(View.GONE);
            } else if (commodity.getInventoryInt() < 0) {
                tv_good_space.setVisibility(View.GONE);
            } else {
                tv_good_space.setVisibility(View.VISIBLE);
            }
        }
    }

    private void gotoOrder(String name, String spaceName) {
        // The pool is emptied and left holding just this screen before the order screen opens.
        app.clearActivityPool();
        app.addActivityPool(this);
        Intent intent = new Intent(this, ShopOrder.class);
        intent.putExtra("id", commodityId);
        intent.putExtra("number", goodsNumber);
        intent.putExtra("type", "once");
        intent.putExtra("name", name);
        intent.putExtra("spaceName", spaceName);
        startActivity(intent);
    }

    /**
     * The two names are sent to the server as given. The pop's confirm passes its space name as
     * spaceName and its name as spaceChildName.
     */
    private void addCar(int number, String spaceName, String spaceChildName) {
        // The loading view is hidden both on success and on completion.
        showLoading();
        Giwarp(Helper.Gi().addCart(commodityId, number, app.getUsetId(), spaceName, spaceChildName)).subscribe(new MyObserver<BaseEntity>(this) {
            @Override
            public void doNext(BaseEntity response) {
                hideLoading();
                ToastUtil.showToast(ShopDetail.this, "添加成功");
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }
        });
    }

    private void setPay(final int number, final String name, final String spaceName) {
        // The points check runs before any request. Example: at 50 points per item, 3 items cost
        // 150, so a user holding 120 gets the sign dialog and nothing is sent.
        if (app.getUserInfo().data.intergral.intValue() < commodity.data.intergral * number) {
            new SignDialog(this).show();
            return;
        }
        // city_code keeps the first four characters of the located area code and appends "00", so
        // an area code of 110105 is sent as 110100.
        FormBody formBody = new FormBody.Builder()
                .add("goods_id", "" + commodityId)
                .add("number", "" + number)
                .add("uid", "" + app.getUsetId())
                .add("city_code", AppPreference.getInstance().getLocationInfo().getAdCode().substring(0, 4) + "00")
                .build();
        Request request = new Request.Builder()
                .post(formBody)
                .url(Helper.Api() + "app/goods/purchase/verify_is_intergral_and_is_distribution_addressis_and_is_inventory_enough.json")
                .build();
        // The call runs on OkHttp's thread, so dialogs and toasts are posted back to the UI thread
        // with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.garravik.plife.util.ToastUtil.showToast(ShopDetail.this, "网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here, off the UI thread, and the text is parsed inside the
                // posted Runnable.
                final String mResponse = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final AuthCartPayResponse authCartPayResponse = JSONS.parseObject(mResponse, AuthCartPayResponse.class);
                        hideLoading();
                        if (authCartPayResponse != null) {
                            // Error code 0 opens ShopOrder. 20000 asks for confirmation and then
                            // opens the address list. Any other code shows the server's message,
                            // and a body that does not parse shows the network-error toast.
                            if (authCartPayResponse.getError_code() == 0) {
                                gotoOrder(name, spaceName);
                            } else if (authCartPayResponse.getError_code() == 20000) {
                                DialogHelper.ShowConfirm(ShopDetail.this, authCartPayResponse.getError_msg(), new DialogHelper.ButtonCallback() {
                                    @Override
                                    public void onPositive(AlertDialog dialog) {
                                        super.onPositive(dialog);
                                        Intent intent = new Intent(ShopDetail.this, AddressList.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                com.garravik.plife.util.ToastUtil.showToast(ShopDetail.this, authCartPayResponse.getError_msg());
                            }
                        } else {
                            com.garravik.plife.util.ToastUtil.showToast(ShopDetail.this, "网络异常");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button records its mode in currentType before showPop, so the shared pop opens as
        // the spec picker, add-to-cart or buy. chackLogin only prompts; the pop still opens, and
        // the login test in its confirm callback is what stops a guest.
        switch (v.getId()) {
            case R.id.tv_good_space:
                currentType = SHOP_GOOD;
                chackLogin();
                if (commodity != null) {
                    showPop(commodity, set);
                }
                break;
            case R.id.tv_add_cart:
                currentType = ADD_CAR;
                chackLogin();
                if (commodity != null) {
                    showPop(commodity, set);
                }
                break;
            case R.id.sd_btn_buy:
                currentType = PAY;
                chackLogin();
                if (commodity != null) {
                    showPop(commodity, set);
                }
                break;
        }
    }

    private void showPop(Commodity commodit, Set<Integer> Selter) {
        // One pop is created on first use and reused; its data and both listeners are set again
        // each time it opens.
        if (goodSpacePop == null) {
            goodSpacePop = new GoodSpacePop(this);
        }
        goodSpacePop.setData(commodit, currentType, Selter);
        // Anchored at the bottom centre of the view with id linear.
        goodSpacePop.showAtLocation((View) findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        goodSpacePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close, the popup's selection replaces set, and the next showPop passes it
                // back in, so the choices carry over between openings.
                set.clear();
                set = goodSpacePop.getSeleter();
            }
        });
        goodSpacePop.setAddCarOnClick(new GoodSpacePopOnClick() {
            @Override
            public void onClick(PopMode popMode) {
                // Dismissing first also fires onDismiss, which saves the selection before the
                // order or cart path runs.
                goodSpacePop.dismiss();
                goodsNumber = popMode.getNumbre();
                // app is taken from the Application object when it is still null here.
                if (app == null) {
                    app = (App) getApplication();
                }
                if (!app.isLogin()) {
                    DialogHelper.ShowConfirm(ShopDetail.this, "请先登录!", new DialogHelper.ButtonCallback() {
                        @Override
                        public void onPositive(AlertDialog dialog) {
                            Intent i = new Intent(ShopDetail.this, Login.class);
                            ShopDetail.this.startActivity(i);
                        }

                        @Override
                        public void onNegative(AlertDialog dialog) {

                        }
                    });
                    return;
                }
                // Buy mode goes through setPay, which does its own points check; cart mode does
                // the same check here before addCar.
                if (popMode.isPay()) {
                    setPay(popMode.getNumbre(), popMode.getName(), popMode.getSpaceName());
                } else {
                    if (app.getUserInfo().data.intergral.intValue() < commodity.data.intergral * popMode.getNumbre().intValue()) {
                        new SignDialog(ShopDetail.this).show();
                        return;
                    }
                    addCar(popMode.getNumbre(), popMode.getSpaceName(), popMode.getName());
                }
            }
        });
    }

    /**
     * Only shows a prompt; it returns nothing and does not stop its caller.
     */
    private void chackLogin() {
        if (!app.isLogin()) {
            DialogHelper.ShowConfirm(this, "请先登录!", new DialogHelper.ButtonCallback() {
                @Override
                public void onPositive(AlertDialog dialog) {
                    Intent i = new Intent(ShopDetail.this, Login.class);
                    ShopDetail.this.startActivity(i);
                }


                @Override
                public void onNegative(AlertDialog dialog) {

                }
            });
        }
    }

}
