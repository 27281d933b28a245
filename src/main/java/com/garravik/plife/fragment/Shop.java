/*
 * Runs the shop tab: top-level categories are listed on the left and their subcategories in a
 * three-column grid, and tapping a subcategory switches to a paged goods list filtered by that
 * category name and the city. typeFlag holds the mode, "one" for categories and "two" for goods;
 * category clicks, the back button and showShop read or change it. sort, city_code and mPage are
 * the shared inputs of each goods request. The city comes from the stored location or from a
 * province/city/area picker built from a JSON asset. A two-items-per-row adapter over alldata,
 * with a head row, is installed too.
 */
package com.garravik.plife.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.plife.AppPreference;
import com.garravik.plife.R;
import com.garravik.plife.activity.MyOrderActivity;
import com.garravik.plife.activity.SearchGoodsActivity;
import com.garravik.plife.activity.ShopDetail;
import com.garravik.plife.activity.adpter.OneCategoryAdapter;
import com.garravik.plife.activity.adpter.ThirdlyCategoryAdapter;
import com.garravik.plife.entity.ChinaCityResponse;
import com.garravik.plife.entity.Commodity;
import com.garravik.plife.entity.GoodsCategory;
import com.garravik.plife.entity.GoodsListEntity;
import com.garravik.plife.entity.GoodsListResponse;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.city.LocationInfo;
import com.garravik.plife.util.GetJsonDataUtil;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.TextHeader;

public class Shop extends BaseListFragment {
    /**
     * Page number for getGoodsList. It is set back to 1 on pull-to-refresh, on a left-list
     * subcategory tap, on back and after a city pick, and it grows only through load-more while
     * items remain.
     */
    int mPage = 1;

    /**
     * Name of the chosen subcategory, sent as the goods filter; it stays empty until a subcategory
     * is tapped.
     */
    String sort = "";

    @Override
    protected void preInit() {
        super.preInit();
        this.setIconId(R.drawable.shop_selector);
        this.setTitle("积分商城");
    }

    public void showShop() {
        // While the goods list is open ("two" mode with the shop view present), the stored city is
        // not applied, so the filter of that list stays as it is.
        if (llShop != null && "two".equals(typeFlag)) {
            return;
        }
        if (AppPreference.getInstance().getLocationInfo() != null) {
            // Keeps the first four characters of the stored adCode and appends "00", e.g. "123456"
            // becomes "123400", so the adCode needs at least four characters. The area label is
            // only set once its view exists.
            city_code = AppPreference.getInstance().getLocationInfo().getAdCode().substring(0, 4) + "00";
            if (tvOneCategoryArea != null)
                tvOneCategoryArea.setText(AppPreference.getInstance().getLocationInfo().getCity());
        }
    }

    /**
     * Holder for the head row: it shows the user's points and one featured commodity (obj, passed
     * through setData). A tap on the log text opens the order list, and a tap on the featured zone
     * opens that commodity's detail page.
     */
    class ShopHeadItem extends IListItem<Commodity> {
        @Bind(R.id.shop_point)
        TextView shopPoint;
        @Bind(R.id.sh_point_btn)
        LinearLayout shPointBtn;
        @Bind(R.id.shop_log)
        TextView shopLog;
        @Bind(R.id.sh_img)
        FixRatioImageView shImg;
        @Bind(R.id.sh_title)
        TextView shTitle;
        @Bind(R.id.sh_price)
        TextView shPrice;
        @Bind(R.id.sh_zone)
        LinearLayout shZone;

        public ShopHeadItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void showData() {
            // The points are read from the app's cached user info on each bind, so the head shows
            // whatever value that info holds at the time.
            shopPoint.setText("" + app.getUserInfo().data.intergral);
            Helper.LoadImage(obj.getCover(), shImg);
            shTitle.setText(obj.data.goods_name);
            shPrice.setText(obj.getPriceString());
        }

        @OnClick({R.id.sh_point_btn, R.id.shop_log, R.id.sh_zone})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.shop_log:
                    startAct(MyOrderActivity.class);
                    break;
                case R.id.sh_zone:
                    jumpToDetail(obj);
                    break;
            }
        }
    }

    /**
     * Single head holder, created lazily by ShopAdapter.getHead and reused for every head render.
     */
    ShopHeadItem headItem;

    /**
     * Holder for one list row with two commodities side by side. comm1 and comm2 hold the row's
     * current items, so clicks open the right detail page after the view has been recycled.
     */
    class ShopTwoItem extends IListItem<Commodity> {
        @Bind(R.id.shi_img1)
        FixRatioImageView shiImg1;
        @Bind(R.id.shi_title1)
        TextView shiTitle1;
        @Bind(R.id.shi_price1)
        TextView shiPrice1;
        @Bind(R.id.shi_item1)
        LinearLayout shiItem1;
        @Bind(R.id.shi_img2)
        FixRatioImageView shiImg2;
        @Bind(R.id.shi_title2)
        TextView shiTitle2;
        @Bind(R.id.shi_price2)
        TextView shiPrice2;
        @Bind(R.id.shi_item2)
        LinearLayout shiItem2;

        public ShopTwoItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        Commodity comm1, comm2;

        @Override
        public void showData() {
            // Each cell is filled only when its commodity exists. With comm2 null, the second cell
            // keeps stale content from an earlier row, but setData has already made it invisible.
            if (comm1 != null) {
                Helper.LoadImage(comm1.getCover(), shiImg1);
                shiTitle1.setText(comm1.data.goods_name);
                shiPrice1.setText(comm1.getPriceString());
            }
            if (comm2 != null) {
                Helper.LoadImage(comm2.getCover(), shiImg2);
                shiTitle2.setText(comm2.data.goods_name);
                shiPrice2.setText(comm2.getPriceString());
            }
        }

        /**
         * Stores both items and then redraws. The second cell is hidden with INVISIBLE rather than
         * GONE, so it still takes its space in the row when the row has an odd leftover item.
         */
        public void setData(Commodity c1, Commodity c2) {
            comm1 = c1;
            comm2 = c2;
            if (c2 == null) {
                shiItem2.setVisibility(View.INVISIBLE);
            } else {
                shiItem2.setVisibility(View.VISIBLE);
            }
            showData();
        }

        @OnClick({R.id.shi_item1, R.id.shi_item2})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.shi_item1:
                    jumpToDetail(comm1);
                    break;
                case R.id.shi_item2:
                    jumpToDetail(comm2);
                    break;
            }

        }
    }

    /**
     * List adapter: position 0 is the head, and each later position p shows the commodities at
     * indices 2(p-1) and 2(p-1)+1 of alldata.
     */
    private class ShopAdapter extends BaseListAdapter {
        @Override
        protected IListItem createViewHolder(View v) {
            return null;
        }

        private Commodity getOne(int pos) {
            int rp = (pos - 1) * 2;
            return alldata.data.get(rp);
        }

        private Commodity getTwo(int pos) {
            int rp = (pos - 1) * 2 + 1;
            // Only the second slot can run past the end, which happens when the item count is odd.
            if (rp < alldata.data.size()) {
                return alldata.data.get(rp);
            }
            return null;
        }

        /**
         * The count is the head plus one row per pair, rounded up. With 5 items, (5+1)/2+1 = 4
         * positions. Row 3 maps to index 4 in getOne and index 5 in getTwo; index 5 is past the
         * end, so getTwo returns null. With no items, only the head remains.
         */
        @Override
        public int getCount() {
            return (alldata.data.size() + 1) / 2 + 1;
        }

        @Override
        public int getItemViewId() {
            return 0;
        }

        @Override
        public PageData getCurrentData() {
            return alldata;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                return getHead();
            }
            ShopTwoItem ch;
            // A recycled view is reused only if its tag is a ShopTwoItem. Any other view, such as
            // the head, is replaced by a freshly inflated row, which is tagged so later recycling
            // finds its holder.
            if (convertView != null && convertView.getTag() instanceof ShopTwoItem) {
                ch = (ShopTwoItem) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.shop_two_item, parent, false);
                ch = new ShopTwoItem(convertView);
                convertView.setTag(ch);
            }
            if (ch == null) {
                LogUtils.d("null");
                return convertView;
            }

            ch.setData(getOne(position), getTwo(position));
            return convertView;
        }


        /**
         * Inflates the head once and rebinds it on every call with the first commodity. Because
         * getOne(1) also reads index 0, that item appears both in the head and in row 1.
         */
        private View getHead() {
            if (headItem == null) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.shop_head,
                        listView, false);
                headItem = new ShopHeadItem(v);
            }

            Commodity c = null;
            if (alldata.data.size() == 0) {
                c = null;
            } else {
                c = alldata.data.get(0);
            }
            headItem.setData(c, 0);
            return headItem.itemView;
        }
    }

    /**
     * Installs the list adapter, search handling and category view, and sets up the header, whose
     * left button opens the city picker. After super.initView() it attaches paging to the goods
     * recycler, a time-gated city picker to the area label, and the back behaviour.
     */
    @Override
    protected void initView() {
        setAdapter(new ShopAdapter());
        initSearch();
        setHasHeader(true);
        showOneCaregory();
        header.setImg_right(R.mipmap.shop_addr)
                .setText_left("定位中...")
                .setText_middle("积分商城")
                .setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
                    @Override
                    public void onLeftClick(View v) {
                        initJsonCity();
                    }

                    @Override
                    public void onRightClick(View v) {
                    }
                });
        //设置icon与text的间隔
        header.left.setCompoundDrawablePadding(10);
        //设置icon大小
        Resources res = getContext().getResources();
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // intrinsic size first.
        address = res.getDrawable(R.mipmap.shop_addr);
        address.setBounds(0, 0, address.getIntrinsicWidth(), address.getIntrinsicHeight());
        header.left.setCompoundDrawables(address, null, null, null);

        super.initView();
        listView.setBackgroundResource(R.color.white);
        towCategoryRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getGoodsList();
            }

            @Override
            public void onLoadMore() {
                // Fetches the next page only while fewer items are shown than the server's total.
                // For example, with totalCount 25, having 20 loaded raises mPage, while having 25
                // loaded just ends the load-more spinner.
                if (mThirdlyCategoryAdapter.getItemCount() < totalCount) {
                    mPage++;
                    getGoodsList();
                } else {
                    towCategoryRecyclerview.loadMoreComplete();
                }
            }
        });
        tvOneCategoryArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                long currentTime = cal.getTimeInMillis();
                // Ignores taps that come within MIN_CLICK_DELAY_TIME ms of the last accepted tap.
                // For example, taps at 5000 and 5600 ms open the picker only once, because 600 is
                // not over 1000.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    initJsonCity();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back acts only in goods mode. It rebuilds the category view, which restores the
                // remembered top-level category through onePos, oneName and oneId.
                if ("two".equals(typeFlag)) {
                    mPage = 1;
                    showOneCaregory();
                }
            }
        });
    }

    Drawable address;
    /**
     * City filter for goods requests: either the stored adCode with its last two characters
     * replaced by "00", or the code chosen in the picker.
     */
    String city_code;

    /**
     * A search action with text clears the box, opens the search screen with the text as
     * "keyword", hides the keyboard and returns true to consume the action. With empty text it
     * only hides the keyboard and shows a prompt. Empty text and any other editor action return
     * false.
     */
    private void initSearch() {
        etOneCategorySeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否是“搜索键”
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    String key = etOneCategorySeach.getText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        etOneCategorySeach.setText("");
                        Intent mIntent = new Intent(getContext(), SearchGoodsActivity.class);
                        mIntent.putExtra("keyword", key);
                        startActivity(mIntent);
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    } else {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        ToastUtil.showToast(getContext(), "请输入商品名称");
                    }
                }
                return false;
            }
        });
    }

    /**
     * mOneCategoryAdapter is the left list, holding top-level categories in "one" mode and
     * subcategories in "two" mode. mTwoCategoryAdapter is the subcategory grid, and
     * mThirdlyCategoryAdapter is the goods list that takes its place. mGoodsCategory keeps the
     * latest subcategory response for showThreeCategory.
     */
    TwoCategoryAdapter mTwoCategoryAdapter;
    ThirdlyCategoryAdapter mThirdlyCategoryAdapter;
    OneCategoryAdapter mOneCategoryAdapter;
    GoodsCategory mGoodsCategory;

    /**
     * Returns to category mode: hides the shop list, shows the category panes, builds new left and
     * grid adapters with refresh and load-more turned off, and starts the chain that loads
     * top-level categories and then subcategories.
     */
    private void showOneCaregory() {
        llShop.setVisibility(View.GONE);
        llOneCategory.setVisibility(View.VISIBLE);
        tvTwoCategoryHead.setVisibility(View.VISIBLE);
        tvOneCategoryArea.setVisibility(View.VISIBLE);
        typeFlag = "one";//一级分类
        back.setText("分类");
        back.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (AppPreference.getInstance().getLocationInfo() != null) {
            city_code = AppPreference.getInstance().getLocationInfo().getAdCode().substring(0, 4) + "00";
            tvOneCategoryArea.setText(AppPreference.getInstance().getLocationInfo().getCity());
        }
        mOneCategoryAdapter = new OneCategoryAdapter(getActivity());
        oneCategoryRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        oneCategoryRecyclerview.setAdapter(mOneCategoryAdapter);
        oneCategoryRecyclerview.setPullRefreshEnabled(false);
        oneCategoryRecyclerview.setLoadingMoreEnabled(false);

        mTwoCategoryAdapter = new TwoCategoryAdapter(getActivity());
        towCategoryRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        towCategoryRecyclerview.setAdapter(mTwoCategoryAdapter);
        towCategoryRecyclerview.setPullRefreshEnabled(false);
        towCategoryRecyclerview.setLoadingMoreEnabled(false);
        towCategoryRecyclerview.setBackgroundColor(Color.WHITE);

        mOneCategoryAdapter.setmClick(new OneCategoryAdapter.Click() {
            @Override
            public void onItemClick(int position, long id, String name) {
                mOneCategoryAdapter.setSelectItem(position);
                // In "one" mode a tap selects a top-level category and loads its subcategories. In
                // "two" mode the left list holds subcategories, so a tap only changes the sort
                // filter and reloads the goods from page 1.
                if ("one".equals(typeFlag)) {
                    //当前点击的是一级分类
                    onePos = position;
                    oneName = name;
                    tvTwoCategoryHead.setText(name);
                    oneId = id;
                    getGoodsCategory(2, id);
                } else {
                    //当前点击的是二级分类,右侧显示三级分类和商品列表
                    mPage = 1;
                    sort = name;

                    showThreeCategory();
                }
            }
        });
        // A grid tap enters goods mode. The left list is highlighted at the same position because
        // showThreeCategory then fills it with this same subcategory list.
        mTwoCategoryAdapter.setmClick(new TwoCategoryAdapter.Click() {
            @Override
            public void onItemClick(int position, long id, String name) {
                tvOneCategoryArea.setVisibility(View.GONE);
                back.setText("返回");
                back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.return_btn), null, null, null);
                mOneCategoryAdapter.setSelectItem(position);
                sort = name;
                typeFlag = "two";
                showThreeCategory();
            }
        });
        getGoodsCategory(1, null);
    }

    /**
     * Needs mGoodsCategory to be set by a subcategory response. Moves the subcategories into the
     * left list, swaps the grid for a linear goods adapter with pull-to-refresh and load-more
     * turned on, and fetches page mPage for sort.
     */
    private void showThreeCategory() {
        tvTwoCategoryHead.setVisibility(View.GONE);
        mOneCategoryAdapter.refreash(mGoodsCategory.getResult().getList());

        mThirdlyCategoryAdapter = new ThirdlyCategoryAdapter(getActivity());
        towCategoryRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        towCategoryRecyclerview.setAdapter(mThirdlyCategoryAdapter);
        towCategoryRecyclerview.setBackgroundColor(Color.TRANSPARENT);
        towCategoryRecyclerview.setPullRefreshEnabled(true);
        towCategoryRecyclerview.setLoadingMoreEnabled(true);

        getGoodsList();

        mThirdlyCategoryAdapter.setmClick(new ThirdlyCategoryAdapter.Click() {
            @Override
            public void onAddCart(Long id) {

            }
        });
    }

    private Long oneId;

    /**
     * For level 1 it fills the left list and sets the heading to the remembered name, or to the
     * first category's class name. It then requests level 2 for the remembered oneId, or on first
     * load for the first category's id. For level 2 it shows the grid and keeps the response for
     * showThreeCategory.
     */
    private void getGoodsCategory(int classLevel, @Nullable final Long parentId) {
        Giwarp(Helper.Gi().getGoodsCategory(classLevel, parentId)).subscribe(new MyObserver<GoodsCategory>(getContext()) {
            @Override
            public void doNext(GoodsCategory response) {
                if (classLevel == 1) {
                    mOneCategoryAdapter.setSelectItem(onePos);
                    mOneCategoryAdapter.refreash(response.getResult().getList());
                    if (TextUtils.isEmpty(oneName)) {
                        tvTwoCategoryHead.setText(response.getResult().getList().get(0).getData().getClass_name());
                    } else {
                        tvTwoCategoryHead.setText(oneName);
                    }
                    if (oneId == null)
                        //默认传第一个分类的id
                        getGoodsCategory(2, response.getResult().getList().get(0).getId());
                    else
                        getGoodsCategory(2, oneId);
                } else {//传二级分类
                    towCategoryRecyclerview.setVisibility(View.VISIBLE);
                    mGoodsCategory = response;
                    mTwoCategoryAdapter.refreash(response.getResult().getList());
                }
            }
        });
    }

    List<ChinaCityResponse.DataBean> jsonBean;

    /**
     * Fills three parallel picker lists and then opens the picker: options1Items holds the
     * provinces, options2Items the city names per province and options3Items the area names per
     * city. Indices p, c, a in these lists mean province p, its city c and that city's area a.
     */
    private void initJsonCity() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "AllCityList.json");//获取json文件数据

        ChinaCityResponse jsonBeanList = new Gson().fromJson(JsonData, ChinaCityResponse.class);
        jsonBean = jsonBeanList.getData();
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getSub().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getSub().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据,添加空字符串,防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getSub().get(c).getSub() == null
                        || jsonBean.get(i).getSub().get(c).getSub().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getSub().get(c).getSub().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getSub().get(c).getSub().get(d).getName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        ShowPickerView();
    }

    private List<ChinaCityResponse.DataBean> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String city_name;
                // A city with areas yields the area name but the city's code. A city without
                // areas, whose only option is the empty string, yields the city name and the
                // province's code. The choice is saved as the stored location, which showShop and
                // showOneCaregory later read, and paging restarts at 1.
                if (jsonBean.get(options1).getSub().get(options2).getSub() != null && jsonBean.get(options1).getSub().get(options2).getSub().size() != 0) {
                    //返回的分别是三个级别的选中位置
                    city_name = options3Items.get(options1).get(options2).get(options3);
                    city_code = jsonBean.get(options1).getSub().get(options2).getCode() + "";//选择的地区code
                } else {
                    city_name = options2Items.get(options1).get(options2);
                    city_code = jsonBean.get(options1).getCode() + "";//选择的地区code
                }
                tvOneCategoryArea.setText(city_name);
                LocationInfo info = new LocationInfo();
                info.setAdCode(city_code);
                info.setCity(city_name);
                AppPreference.getInstance().setLocationInfo(info);

                mPage = 1;
            }
        }).setContentTextSize(16)
                .setDividerColor(getResources().getColor(R.color.main_color))
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.main_color))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setTitleSize(17)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        // The three lists must stay index-aligned as initJsonCity builds them, otherwise the
        // picker's nested lookups go out of range.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * The base list callbacks, lazyLoad and updateData do nothing here; goods paging runs through
     * the recycler's own loading listener.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
    }

    /**
     * The server's total for the current goods query, compared with the adapter size to decide
     * whether load-more fetches another page.
     */
    int totalCount = 0;

    /**
     * Page 1 replaces the goods list and hides the recycler when the result is empty; later pages
     * are appended. The refresh and load-more spinners are stopped both in doNext and in
     * onCompleted.
     */
    private void getGoodsList() {
        showLoading();
        Giwarp(Helper.Gi().getGoodsList(mPage, app.getUsetId(), sort, city_code)).subscribe(new MyObserver<GoodsListResponse>(getContext()) {
            @Override
            public void doNext(GoodsListResponse response) {
                hideLoading();
                totalCount = response.getResult().getTotal_count();
                towCategoryRecyclerview.loadMoreComplete();
                towCategoryRecyclerview.refreshComplete();
                if (mPage == 1) {
                    mThirdlyCategoryAdapter.refreash(response.getResult().getList());
                    if (response.getResult().getList().size() == 0) {
                        towCategoryRecyclerview.setVisibility(View.GONE);
                    } else {
                        towCategoryRecyclerview.setVisibility(View.VISIBLE);
                    }
                } else {
                    mThirdlyCategoryAdapter.add(response.getResult().getList());
                }
            }

            @Override
            public void onCompleted() {
                hideLoading();
                towCategoryRecyclerview.loadMoreComplete();
                towCategoryRecyclerview.refreshComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void updateData() {
    }

    /**
     * Backing data of ShopAdapter; getNextPage appends each page to it, and reset() empties it.
     */
    PageData<Commodity> alldata = new PageData<>();

    /**
     * With refresh true, the list is cleared and redrawn before the request. An empty sort is sent
     * as null. Each response is appended to alldata, and pull-to-load stays enabled only while
     * alldata.hasNext() reports more pages.
     */
    private void getNextPage(boolean refresh) {
        if (refresh) {
            alldata.reset();
            adapter.notifyDataSetChanged();
        }

        if (TextUtils.isEmpty(sort)) {
            sort = null;
        }
        Giwarp(Helper.Gi().GoodsList(mPage, app.getUsetId(), sort, city_code)).subscribe(new MyObserver<GoodsListEntity>(getContext()) {
            @Override
            public void doNext(GoodsListEntity response) {
                alldata.pushback(response.result.list);
                adapter.notifyDataSetChanged();
                listView.setPullLoadEnable(alldata.hasNext());
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onCompleted() {
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    /**
     * Opens the detail screen with the commodity's id as the "id" extra, so the commodity must not
     * be null.
     */
    private void jumpToDetail(Commodity commodity) {
        Intent intent = new Intent(getContext(), ShopDetail.class);
        intent.putExtra("id", commodity.id);
        startActivity(intent);
    }

    /**
     * Mode flag read by showShop, the back button and the left-list click: "one" while categories
     * show, "two" while a goods list shows.
     */
    String typeFlag = "one";
    /**
     * oneName, onePos and oneId remember the last chosen top-level category, so a rebuilt category
     * view restores it.
     */
    private String oneName;
    private int onePos = 0;
    /**
     * Time of the last accepted area-label tap, in milliseconds.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
}
