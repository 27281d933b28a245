/*
 * Shows the signed-in user's favourite menus as a paged pull-to-refresh list, and opens a menu's
 * detail screen when a row is tapped. Every load goes through getNextPage, which asks for the page
 * after the last item held in mData and appends the reply. The inner adapter reads the same mData
 * and builds a MyFavViewHolder per row, so mData must change before the adapter is notified. The
 * list stays hidden, and pull-up loading stays off, until the first reply arrives.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.FavMenu;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.entity.User;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.util.WConfig;
import com.garravik.plife.view.BaseListAdapter;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.RoundImageView;
import wolfwei.ui.TextHeader;

/**
 * 我的收藏
 */
public class MyFavList extends BaseListActivity {
    /**
     * Shared by the activity and the adapter; the data_id in its last entry's collection is the
     * cursor for the next request.
     */
    PageData<FavMenu> mData = new PageData<>();
    MyFavAdapter adapter = new MyFavAdapter();
    /**
     * Set by pull refresh and load more and never cleared, so the loading dialog only shows for
     * requests made before the first pull gesture.
     */
    private boolean isShowLoading = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView.setVisibility(View.INVISIBLE);
        setHasHeader(true);
        header.setText_middle("我的收藏").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        listView.setPullLoadEnable(false);
        // The first page is requested before the adapter is attached. The adapter field already
        // exists, so the notify calls in getNextPage have a target.
        getNextPage(true);
        setAdapter(adapter);
        super.initView(savedInstanceState);
    }


    @Override
    public void onRefresh() {
        isShowLoading = true;

        getNextPage(true);
    }

    @Override
    public void onLoadMore() {
        isShowLoading = true;

        getNextPage(false);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(MyFavList.this, MenuDetailActivity.class);
        // Passes the data_id from the tapped item's collection as the "id" extra.
        intent.putExtra("id", mData.data.get(position).collection.data_id);

        startActivity(intent);
    }

    private void getNextPage(boolean isRefresh) {
        if (!isShowLoading) {
            showLoading();
        }
        // A refresh empties mData and redraws at once, so the request below finds no last item and
        // asks for the first page.
        if (isRefresh) {
            mData.reset();
            adapter.notifyDataSetChanged();
        }

        // A null cursor means the first page; otherwise the last held item's data_id is sent,
        // together with the user id.
        Giwarp(Helper.Gi().MyFavMenuList(mData.getLastData() == null ? null : mData.getLastData().collection.data_id, app.getUsetId()))
                .subscribe(new MyObserver<BaseListEntity1<FavMenu>>(this) {
                      @Override
                      public void doNext(BaseListEntity1<FavMenu> data) {
                          hideLoading();
                          listView.setVisibility(View.VISIBLE);
                          listView.setPullLoadEnable(true);
                          mData.pushback(data.result.list);
                          adapter.notifyDataSetChanged();
                          // Pull-up loading stays enabled only while mData reports another page
                          // after the rows just appended.
                          listView.setPullLoadEnable(mData.hasNext());
                      }

                      @Override
                      public void onCompleted() {
                          // Stops both pull indicators once the request stream completes,
                          // whichever gesture started it.
                          listView.stopLoadMore();
                          listView.stopRefresh();
                      }
                  }

                );

    }

    class MyFavAdapter extends BaseListAdapter<FavMenu> {

        @Override
        public PageData<FavMenu> getCurrentData() {
            return mData;
        }

        @Override
        public int getItemViewId() {
            return R.layout.search_item;
        }

        @Override
        protected IListItem createViewHolder(View v) {
            return new MyFavViewHolder(v);
        }
    }

    class MyFavViewHolder extends IListItem<FavMenu> {

        @Bind(R.id.si_img)
        FixRatioImageView mSiImg;
        @Bind(R.id.si_title)
        TextView mSiTitle;
        @Bind(R.id.si_type)
        TextView mSiType;
        @Bind(R.id.si_taste)
        TextView mSiTaste;
        @Bind(R.id.si_userlogo)
        RoundImageView mSiUserlogo;
        @Bind(R.id.si_username)
        TextView mSiUsername;
        @Bind(R.id.si_update_time)
        TextView mSiUpdateTime;

        public MyFavViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void showData() {
            mSiTitle.setText(obj.collection.data.data.food_name);
            mSiType.setText(obj.collection.data.data.food_type);
            mSiTaste.setText(obj.collection.data.data.taste);
            Helper.LoadImage(obj.collection.data.getCover(), mSiImg);

            mSiUpdateTime.setText(WConfig.FormatDate(obj.collection.created_at));
            mSiUsername.setText(obj.user.data.nickname);
            Helper.LoadImage(obj.user.data.user_pic, mSiUserlogo);
        }
    }
}
