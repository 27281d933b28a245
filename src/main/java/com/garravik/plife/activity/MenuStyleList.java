/*
 * Shows the recipes of one cuisine, named by the "style" intent extra, with two sort tabs and a
 * paged pull-to-refresh list. Pages arrive through the shared observer, which appends them to
 * allData; the adapter draws its rows from that store. Pull gestures reset or advance mPage and
 * resubscribe the same observer. The tabs flip byFav, and getNextPage clears the store on refresh
 * and asks switchPage to show the like or the praise fragment in fl_praise_like while hiding the
 * other.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garravik.plife.R;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.fragment.LikeFragment;
import com.garravik.plife.fragment.PraiseFragment;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.view.MenuItemViewHolder;

import wolfwei.ui.TextHeader;
import wolfwei.ui.pulltorefresh.XListView;

public class MenuStyleList extends BaseActivity {

    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.ms_sort_like)
    TextView msSortLike;
    @Bind(R.id.ms_sort_fav)
    TextView msSortFav;
    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.fl_praise_like)
    FrameLayout flPraiseLike;

    /**
     * Counts from 1; onRefresh sets it back to 1, and onLoadMore increments it before each
     * request.
     */
    int mPage = 1;
    /**
     * Chooses the request, MenuListByFav when true and MenuListByLike otherwise, and which tab is
     * highlighted.
     */
    boolean byFav = false;
    MenuAdapter adapter;
    LikeFragment mLikeFragment;
    PraiseFragment mPraiseFragment;

    String mType;
    String foodType;

    /**
     * One observer serves both refresh and load-more, so every page lands in the same allData
     * store.
     */
    MyObserver<BaseListEntity1<Menu>> observer = new MyObserver<BaseListEntity1<Menu>>(this) {
        @Override
        public void doNext(BaseListEntity1<Menu> entity) {
            MenuStyleList.this.hideLoading();
            // Appends rather than replaces; a refresh relies on getNextPage having reset allData
            // first.
            allData.pushback(entity.result.list);
            // Pull-to-load stays enabled only while allData reports another page.
            list.setPullLoadEnable(allData.hasNext());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCompleted() {
            MenuStyleList.this.hideLoading();
            list.stopLoadMore();
            list.stopRefresh();
        }
    };

    PageData<Menu> allData = new PageData<>();

    @Override
    protected void preInit() {
        setLayoutId(R.layout.menu_style_list);
        setTitle("菜系分类");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        adapter = new MenuAdapter();
        list.setAdapter(adapter);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // mPage goes back to 1 and getNextPage(true) empties the store before the request,
                // so the first page does not land after stale rows.
                mPage = 1;
                getNextPage(true);
                // observer takes this list's page and stops the indicator in onCompleted.
                Helper.GiWarp(byFav ? Helper.Gi().MenuListByFav(mPage, foodType) : Helper.Gi().MenuListByLike(mPage, foodType)).subscribe(observer);
            }

            @Override
            public void onLoadMore() {
                // mPage only advances when another page exists, so a request never asks beyond the
                // last page.
                if (allData.hasNext()) {
                    mPage++;
                    getNextPage(false);
                    Helper.GiWarp(byFav ? Helper.Gi().MenuListByFav(mPage, foodType) : Helper.Gi().MenuListByLike(mPage, foodType)).subscribe(observer);
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen opens only when app.needLogin returns true for this activity.
                if (app.needLogin(MenuStyleList.this)) {
                    Intent intent = new Intent(MenuStyleList.this, MenuDetailActivity.class);
                    // id comes from getItemId, which returns the index into allData, so it points
                    // at the right recipe even if the list counts header rows in position.
                    intent.putExtra("id", allData.data.get((int) id).id);
                    startActivity(intent);
                }
            }
        });

        // A missing or empty "style" extra closes the activity, because every request and fragment
        // uses foodType.
        foodType = getIntent().getStringExtra("style");
        if (TextUtils.isEmpty(foodType)) {
            finish();
        } else {
            header.setText_middle(foodType);
            // adapter was set above, so the reset inside getNextPage can already notify it.
            getNextPage(true);
        }
    }

    @OnClick({R.id.ms_sort_like, R.id.ms_sort_fav})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ms_sort_like:
                // Only a change of sort does anything; tapping the tab that is already chosen
                // leaves the data and the colours as they are.
                if (byFav) {
                    msSortLike.setTextColor(getResources().getColor(R.color.tHighlight));
                    msSortFav.setTextColor(getResources().getColor(R.color.tMain));
                    byFav = false;
                    getNextPage(true);
                }
                break;
            case R.id.ms_sort_fav:
                if (!byFav) {
                    msSortFav.setTextColor(getResources().getColor(R.color.tHighlight));
                    msSortLike.setTextColor(getResources().getColor(R.color.tMain));
                    byFav = true;
                    getNextPage(true);
                }
                break;
        }
    }

    /**
     * With refresh true it empties allData and redraws the list before switching fragments; it
     * sends no request itself. When byFav is true it shows the ms_sort_like page, and when false
     * the ms_sort_fav page.
     */
    private void getNextPage(boolean refresh) {
        if (refresh) {
            allData.reset();
            adapter.notifyDataSetChanged();
        }
        if (byFav) {
            switchPage(R.id.ms_sort_like);
        } else {
            switchPage(R.id.ms_sort_fav);
        }
    }

    public class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The adapter reads allData.data live, so each notifyDataSetChanged after a pushback
            // or a reset shows the store as it is.
            return allData.data.size();
        }

        @Override
        public Menu getItem(int position) {
            return allData.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemViewHolder viewHolder;
            // A recycled row reuses the MenuItemViewHolder stored in its tag, so each row view is
            // inflated once.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
                viewHolder = new MenuItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MenuItemViewHolder) convertView.getTag();
            }
            viewHolder.setData(getItem(position), position);
            return convertView;
        }
    }

    /**
     * All hides, adds and shows go into one transaction committed at the end, so both fragments
     * change together. Each fragment is created on first use, given foodType under "food_type" and
     * added to fl_praise_like; later calls only show it. Any other id commits an empty transaction
     * and leaves mType unchanged.
     */
    public void switchPage(int resId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (resId) {
            case R.id.ms_sort_like:            // 点赞
                mType = "like";
                if (mPraiseFragment != null) {
                    transaction.hide(mPraiseFragment);
                }
                if (mLikeFragment == null) {
                    mLikeFragment = new LikeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("food_type", foodType);
                    mLikeFragment.setArguments(bundle);
                    transaction.add(R.id.fl_praise_like, mLikeFragment);
                } else {
                    transaction.show(mLikeFragment);
                }
                break;
            case R.id.ms_sort_fav:        // 收藏
                mType = "praise";
                if (mLikeFragment != null) {
                    transaction.hide(mLikeFragment);
                }
                if (mPraiseFragment == null) {
                    mPraiseFragment = new PraiseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("food_type", foodType);
                    mPraiseFragment.setArguments(bundle);
                    transaction.add(R.id.fl_praise_like, mPraiseFragment);
                } else {
                    transaction.show(mPraiseFragment);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @Bind fields above are filled only after the base class's onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
