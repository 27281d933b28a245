/*
 * Shows the current user's own menus as a paged list with pull to refresh, opens a menu's detail
 * page on tap, and deletes a menu through a button revealed by long press. getNextPage asks
 * Helper.Gi().MyMenu for one page from mData's cursor, appends the returned list to mData and
 * turns load-more on only while mData reports further pages. MyMenuAdapter serves mData to the
 * list and creates a MyMenuViewHolder for each row. The holder reads its row's Menu from obj, and
 * a delete removes that object from mData.data once the server replies.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.garravik.plife.R;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.BaseListEntity2;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.util.WConfig;
import com.garravik.plife.view.BaseListAdapter;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.TextHeader;

public class MyMenuList extends BaseListActivity {

    /**
     * Paged store shared by the adapter and the fetch callbacks: reset empties it for a refresh,
     * pushback appends each page, and getCursor supplies the position for the next request.
     */
    PageData<Menu> mData = new PageData<>();
    MyMenuAdapter adapter=new MyMenuAdapter();
    @Override
    protected void initView(Bundle savedInstanceState) {
        setHasHeader(true);
        header.setText_middle("我的菜谱").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {finish();}
            @Override
            public void onRightClick(View v) {}
        });
        listView.setPullLoadEnable(false); //不可上拉加载更多

        // The first request starts before setAdapter; its reply calls notifyDataSetChanged on the
        // adapter field, which exists from construction.
        getNextPage(true);

        setAdapter(adapter);
        super.initView(savedInstanceState);
    }
    @Override
    public void onRefresh() {
        getNextPage(true);
    }

    @Override
    public void onLoadMore() {
        getNextPage(false);
    }
    @Override
    public void onItemClick(int position) {

    }
    /**
     * With fefresh true, mData is reset and the list redrawn before the request, so the request
     * uses the cursor left by reset; with false it continues from the cursor left by earlier
     * pages.
     */
    private void getNextPage(final boolean fefresh) {
        if(fefresh)
        {mData.reset();
            adapter.notifyDataSetChanged();
        }
        Giwarp(Helper.Gi().MyMenu(mData.getCursor(),app.getUsetId())).subscribe(new MyObserver<BaseListEntity1<Menu>>(this) {
            @Override
            public void doNext(BaseListEntity1<Menu> entity) {
                mData.pushback(entity.result.list);
                adapter.notifyDataSetChanged();
                // Load-more stays enabled only while mData reports another page, so the reply for
                // the last page switches it off.
                listView.setPullLoadEnable(mData.hasNext());
            }

            @Override
            public void onCompleted() {
                listView.stopLoadMore();
                listView.stopRefresh();
            }
        });
    }

    class MyMenuAdapter extends BaseListAdapter<Menu>{


        @Override
        public PageData getCurrentData() {
            return mData;
        }

        @Override
        public int getItemViewId() {
            return R.layout.my_menu_item;
        }

        @Override
        protected IListItem createViewHolder(View v) {
            return new MyMenuViewHolder(v);
        }
    }
    /**
     * Row holder for one Menu; obj is the item the row currently shows and is read at click time
     * by the listeners set up below.
     */
    class MyMenuViewHolder extends IListItem<Menu>{
        @Bind(R.id.mmi_img) FixRatioImageView mmiImg;
        @Bind(R.id.mmi_title) TextView mmiTitle;
        @Bind(R.id.mmi_style) TextView mmiStyle;
        @Bind(R.id.mmi_taste) TextView mmiTaste;
        @Bind(R.id.mmi_like) TextView mmiLike;
        @Bind(R.id.mmi_fav) TextView mmiFav;
        @Bind(R.id.mmi_comment) TextView mmiComment;
        @Bind(R.id.mmi_time) TextView mmiTime;
        @Bind(R.id.delete) LinearLayout delete;
        @Bind(R.id.mmi_item_root)
        LinearLayout itemRoot;
        /**
         * Not bound by ButterKnife; it is the row view itself, cast in the constructor.
         */
        SwipeLayout swipeLayout;

        public MyMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The row's root view must be a SwipeLayout, or this cast throws ClassCastException.
            swipeLayout=(SwipeLayout)itemView;
            swipeLayout.setClickToClose(true);
            // Swiping by hand is off, so the delete button is revealed only by the long press
            // below; click-to-close lets a tap shut an open row.
            swipeLayout.setSwipeEnabled(false);
            swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a closed row opens MenuDetailActivity with the menu id as the "id"
                    // extra; on an open row it only closes the swipe.
                    if(swipeLayout.getOpenStatus()== SwipeLayout.Status.Close){
                        //invoke a MenuDetailPage
                        Intent i=new Intent(MyMenuList.this,MenuDetailActivity.class);
                        i.putExtra("id",obj.id);
                        startActivity(i);
                    }else{
                        swipeLayout.close();
                    }

                }
            });
            swipeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed (true) only when it opened a closed row; on an
                    // open row it returns false.
                    if(swipeLayout.getOpenStatus()== SwipeLayout.Status.Close){
                    swipeLayout.open();
                        return true;
                    }
                    return false;
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed locally only when the delete reply reaches doNext; obj is
                    // whatever Menu the holder shows when the button is clicked.
                    Giwarp(Helper.Gi().MyMenuDelete(obj.id)).subscribe(new MyObserver<BaseListEntity2<Menu>>(MyMenuList.this) {
                        @Override
                        public void doNext(BaseListEntity2<Menu> entity) {
                            mData.data.remove(obj);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
        @Override
        public void showData() {
            mmiTitle.setText(obj.data.food_name);
            mmiStyle.setText(obj.data.food_type);
            mmiTaste.setText(obj.data.taste);
            // created_at is parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException while the row is drawn.
            mmiTime.setText(WConfig.FormatDate(Long.valueOf(obj.created_at)));
            mmiLike.setText(""+obj.data.like);
            mmiFav.setText(""+obj.data.collection);
            mmiComment.setText(""+obj.data.comment_count);

            Helper.LoadImage(obj.getCover(),mmiImg);
        }
    }

}
