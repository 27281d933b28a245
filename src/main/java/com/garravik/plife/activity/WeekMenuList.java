/*
 * Shows the user's week menu as a list with one row per day, each row holding up to three recipe
 * slots whose delete panel opens on a long press. initView sets up the header and adapter and
 * starts the first load. getNextPage fetches the week for the current user id, rebuilds mData with
 * one OneDay per weekday that has entries, and notifies the adapter. The adapter serves mData and
 * creates one MyWeekMenuViewHolder per row, and the holder renders the three slots from its
 * OneDay. A successful delete clears that slot and removes the row from mData once all three slots
 * are empty.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.garravik.plife.R;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.entity.UnFLCEntity;
import com.garravik.plife.entity.User;
import com.garravik.plife.entity.WeekMenuEntity;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.view.BaseListAdapter;

import java.text.SimpleDateFormat;

import wolfwei.ui.RoundImageView;
import wolfwei.ui.TextHeader;

public class WeekMenuList extends BaseListActivity {
    /**
     * Backing list shared by the adapter, through getCurrentData, and by the holders, which remove
     * emptied rows from it in needShow.
     */
    PageData<OneDay> mData = new PageData<>();
    MyWeekMenuAdapter adapter = new MyWeekMenuAdapter();
    /**
     * Formats each slot's created_at as year.month.day followed by the hour and minute on a
     * 24-hour clock; the holders reuse this one instance.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    /**
     * Set to true only by onRefresh and never cleared, so only the first load from initView calls
     * showLoading; later loads still call hideLoading.
     */
    private boolean isShowLoading = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The header and adapter are set before super.initView, and listView is touched only after
        // it returns.
        setHasHeader(true);
        header.setText_middle("周菜谱").setTextButtonClickerListener(new TextHeader
                .TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                // The left header button closes the screen; the right one does nothing.
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        setAdapter(adapter);
        super.initView(savedInstanceState);
        // Load-more stays off until the first reply arrives; doNext turns it on, but onLoadMore is
        // empty, so pulling up fetches nothing.
        listView.setPullLoadEnable(false);
        getNextPage();
    }

    private void getNextPage() {
        if (!isShowLoading)
            showLoading();
        // The whole week comes back in one reply for the current user id, and the result is
        // handled in doNext.
        Giwarp(Helper.Gi().MyWeekMenu(app.getUsetId())).subscribe(new MyObserver<WeekMenuEntity>(this) {
            @Override
            public void doNext(WeekMenuEntity entity) {
                hideLoading();
                listView.setPullLoadEnable(true);
                // fillData only appends to mData.data, so each reply starts from an empty list, or
                // a reload, or two loads in flight, would repeat every day.
                mData.reset();
                // The call order fixes row order from Monday to Sunday. A day without entries adds
                // no row, so positions do not match weekdays: with Tuesday empty, Wednesday
                // becomes the second row.
                fillData(entity.result.monday);
                fillData(entity.result.tuesday);
                fillData(entity.result.wednesday);
                fillData(entity.result.thursday);
                fillData(entity.result.friday);
                fillData(entity.result.saturday);
                fillData(entity.result.sunday);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sorts one day's entries into slots by op_data.type: 0 goes to menu0, 1 to menu1 and 2 to
     * menu2. A later entry of the same type replaces an earlier one, and other types are ignored.
     * weektype comes from the last matching entry. A row is added whenever menu_list is non-null
     * and non-empty, so a list whose entries all have other types still adds a row with every slot
     * null and weektype 0.
     */
    private void fillData(WeekMenuEntity.Result.Day day) {
        OneDay oneday = new OneDay();
        if (day.menu_list != null && day.menu_list.size() > 0) {
            for (WeekMenuEntity.Result.Day.MenuList m : day.menu_list) {
                switch (m.menu.op_data.type) {
                    case 0:
                        oneday.weektype = m.menu.op_data.week_type;
                        oneday.menu0 = m;
                        break;
                    case 1:
                        oneday.weektype = m.menu.op_data.week_type;
                        oneday.menu1 = m;
                        break;
                    case 2:
                        oneday.weektype = m.menu.op_data.week_type;
                        oneday.menu2 = m;
                        break;
                }
            }
            mData.data.add(oneday);
        }
    }

    /**
     * Reloads the whole week; the reset in doNext keeps the rows from being duplicated.
     */
    @Override
    public void onRefresh() {
        isShowLoading = true;
        getNextPage();
    }

    /**
     * Nothing to page, because one request returns the full week.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Row clicks do nothing; taps are handled by each slot's own listeners in the holder.
     */
    @Override
    public void onItemClick(int position) {

    }

    /**
     * Supplies mData, the row layout and a new holder for each row view to the base list adapter.
     */
    class MyWeekMenuAdapter extends BaseListAdapter<OneDay> {

        @Override
        public PageData getCurrentData() {
            return mData;
        }

        @Override
        public int getItemViewId() {
            return R.layout.week_menu_item;
        }

        @Override
        protected IListItem createViewHolder(View v) {
            return new MyWeekMenuViewHolder(v);
        }
    }

    /**
     * Three parallel slot groups, numbered 1 to 3 in the view names, map to menu0, menu1 and menu2
     * of the bound OneDay held in obj.
     */
    class MyWeekMenuViewHolder extends IListItem<OneDay> {
        @Bind(R.id.wmi_date)
        TextView wmiDate;
        @Bind(R.id.wmi_1_img)
        ImageView wmi1Img;
        @Bind(R.id.time1)
        TextView time1;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.wmi_1_title)
        TextView wmi1Title;
        @Bind(R.id.wmi_1_style)
        TextView wmi1Style;
        @Bind(R.id.wmi_1_taste)
        TextView wmi1Taste;
        @Bind(R.id.wmi_1_logo)
        RoundImageView wmi1Logo;
        @Bind(R.id.wmi_1_name)
        TextView wmi1Name;
        @Bind(R.id.wmi_1_root)
        SwipeLayout wmi1Root;


        @Bind(R.id.wmi_2_img)
        ImageView wmi2Img;
        @Bind(R.id.time2)
        TextView time2;
        @Bind(R.id.wmi_2_title)
        TextView wmi2Title;
        @Bind(R.id.wmi_2_style)
        TextView wmi2Style;
        @Bind(R.id.wmi_2_taste)
        TextView wmi2Taste;
        @Bind(R.id.wmi_2_logo)
        RoundImageView wmi2Logo;
        @Bind(R.id.wmi_2_name)
        TextView wmi2Name;
        @Bind(R.id.wmi_2_root)
        SwipeLayout wmi2Root;

        @Bind(R.id.wmi_3_img)
        ImageView wmi3Img;
        @Bind(R.id.time3)
        TextView time3;
        @Bind(R.id.wmi_3_title)
        TextView wmi3Title;
        @Bind(R.id.wmi_3_style)
        TextView wmi3Style;
        @Bind(R.id.wmi_3_taste)
        TextView wmi3Taste;
        @Bind(R.id.wmi_3_logo)
        RoundImageView wmi3Logo;
        @Bind(R.id.wmi_3_name)
        TextView wmi3Name;
        @Bind(R.id.wmi_3_root)
        SwipeLayout wmi3Root;
        @Bind(R.id.delete1)
        LinearLayout delete1;
        @Bind(R.id.delete2)
        LinearLayout delete2;
        @Bind(R.id.delete3)
        LinearLayout delete3;

        public MyWeekMenuViewHolder(View itemView) {
            super(itemView);
            // Must run first, because every line below dereferences a bound field.
            ButterKnife.bind(this, itemView);
            // With swiping disabled, the delete panel opens only through the long-press handlers
            // below, and click-to-close lets a tap on the slot shut it again.
            wmi1Root.setClickToClose(true);
            wmi2Root.setClickToClose(true);
            wmi3Root.setClickToClose(true);
            wmi1Root.setSwipeEnabled(false);
            wmi2Root.setSwipeEnabled(false);
            wmi3Root.setSwipeEnabled(false);
            // obj is read when the click happens, so the id is the first-slot menu of whatever row
            // the holder shows at that moment. The slot is cleared and hidden only after the
            // delete call reports success.
            delete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Giwarp(Helper.Gi().DelectWeekMenu(obj.menu0.menu.id, app.getUsetId())).subscribe(new MyObserver<UnFLCEntity>(WeekMenuList.this) {
                        @Override
                        public void doNext(UnFLCEntity entity) {
                            obj.menu0 = null;
                            wmi1Root.setVisibility(View.GONE);
                            needShow();
                        }
                    });
                }
            });
            // Same as delete1, for menu1 and the second slot.
            delete2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Giwarp(Helper.Gi().DelectWeekMenu(obj.menu1.menu.id, app.getUsetId())).subscribe(new MyObserver<UnFLCEntity>(WeekMenuList.this) {
                        @Override
                        public void doNext(UnFLCEntity entity) {
                            obj.menu1 = null;
                            wmi2Root.setVisibility(View.GONE);
                            needShow();
                        }
                    });
                }
            });
            // Same as delete1, for menu2 and the third slot.
            delete3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Giwarp(Helper.Gi().DelectWeekMenu(obj.menu2.menu.id, app.getUsetId())).subscribe(new MyObserver<UnFLCEntity>(WeekMenuList.this) {
                        @Override
                        public void doNext(UnFLCEntity entity) {
                            obj.menu2 = null;
                            wmi3Root.setVisibility(View.GONE);
                            needShow();
                        }
                    });
                }
            });
            // A tap opens the recipe detail only while the slot is closed; while the delete panel
            // is showing, the tap just closes it.
            wmi1Root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wmi1Root.getOpenStatus() == SwipeLayout.Status.Close)
                        goDetail(obj.menu0.menu.data);
                    else
                        wmi1Root.close();
                }
            });
            // Returns true only when it opened the slot, consuming the long press. If the slot is
            // already open, it returns false and leaves the event unconsumed.
            wmi1Root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean res = false;
                    if (wmi1Root.getOpenStatus() == SwipeLayout.Status.Close) {
                        wmi1Root.open();
                        res = true;
                    }
                    return res;
                }
            });
            // Tap and long-press handling for the second slot mirrors the first, using menu1.
            wmi2Root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wmi2Root.getOpenStatus() == SwipeLayout.Status.Close)
                        goDetail(obj.menu1.menu.data);
                    else
                        wmi2Root.close();
                }
            });
            wmi2Root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean res = false;
                    if (wmi2Root.getOpenStatus() == SwipeLayout.Status.Close) {
                        wmi2Root.open();
                        res = true;
                    }
                    return res;
                }
            });
            // Tap and long-press handling for the third slot mirrors the first, using menu2.
            wmi3Root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wmi3Root.getOpenStatus() == SwipeLayout.Status.Close)
                        goDetail(obj.menu2.menu.data);
                    else
                        wmi3Root.close();
                }
            });
            wmi3Root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean res = false;
                    if (wmi3Root.getOpenStatus() == SwipeLayout.Status.Close) {
                        wmi3Root.open();
                        res = true;
                    }
                    return res;
                }
            });

        }

        /**
         * Removes the row once none of its slots remain, and refreshes the list either way.
         * Example: a row holding menu0 and menu2 keeps showing after menu0 is deleted and
         * disappears after menu2 is deleted.
         */
        public void needShow() {
            if (obj.menu0 == null && obj.menu1 == null && obj.menu2 == null)
                mData.data.remove(obj);
            adapter.notifyDataSetChanged();
        }

        /**
         * Each slot is either hidden when its entry is null or filled and set visible. Setting
         * VISIBLE back is needed because a slot hidden for an earlier OneDay, or by a delete,
         * would otherwise stay hidden.
         */
        @Override
        public void showData() {
            wmiDate.setText(obj.getWeekString());
            if (obj.menu0 == null)
                wmi1Root.setVisibility(View.GONE);
            else {
                // Title, cover, type and taste come from the menu's nested data, the avatar and
                // name from the entry's user, and the time from the menu's created_at.
                Menu m = obj.menu0.menu.data;
                User u = obj.menu0.user;
                wmi1Root.setVisibility(View.VISIBLE);
                wmi1Title.setText(m.data.food_name);
                Helper.LoadImage(m.getCover(), wmi1Img);
                Helper.LoadImage(u.data.user_pic, wmi1Logo);
                wmi1Name.setText(u.data.nickname);
                wmi1Style.setText(m.data.food_type);
                wmi1Taste.setText(m.data.taste);
                time1.setText(simpleDateFormat.format(obj.menu0.menu.created_at));
            }
            if(obj.menu1==null)
                wmi2Root.setVisibility(View.GONE);
            else {
                Menu m = obj.menu1.menu.data;
                User u = obj.menu1.user;
                wmi2Root.setVisibility(View.VISIBLE);
                wmi2Title.setText(m.data.food_name);
                Helper.LoadImage(m.getCover(), wmi2Img);
                Helper.LoadImage(u.data.user_pic, wmi2Logo);
                wmi2Name.setText(u.data.nickname);
                wmi2Style.setText(m.data.food_type);
                wmi2Taste.setText(m.data.taste);
                time2.setText(simpleDateFormat.format(obj.menu1.menu.created_at));
            }
            if(obj.menu2==null)
                wmi3Root.setVisibility(View.GONE);
            else {
                Menu m = obj.menu2.menu.data;
                User u = obj.menu2.user;
                wmi3Root.setVisibility(View.VISIBLE);
                wmi3Title.setText(m.data.food_name);
                Helper.LoadImage(m.getCover(), wmi3Img);
                Helper.LoadImage(u.data.user_pic, wmi3Logo);
                wmi3Name.setText(u.data.nickname);
                wmi3Style.setText(m.data.food_type);
                wmi3Taste.setText(m.data.taste);
                time3.setText(simpleDateFormat.format(obj.menu2.menu.created_at));
            }
        }
    }

     /**
      * One list row: up to three slot entries and the weekday number that selects the date label.
      */
     class OneDay{
         public int weektype;
       public   WeekMenuEntity.Result.Day.MenuList menu0;
        public WeekMenuEntity.Result.Day.MenuList menu1;
        public WeekMenuEntity.Result.Day.MenuList menu2;
         /**
          * weektype values 1 through 7 pick one of seven day labels; any other value, such as 0
          * for a row where nothing matched, keeps the default label.
          */
         private  String getWeekString()
         {
           String s="某天";
             switch (weektype){
                 case 1:
                     s="周一";
                     break;
                 case 2:
                     s="周二";
                     break;
                 case 3:
                     s="周三";
                     break;
                 case 4:
                     s="周四";
                     break;
                 case 5:
                     s="周五";
                     break;
                 case 6:
                     s="周六";
                     break;
                 case 7:
                     s="周日";
                     break;
             }
             return s;
         }

    }

    /**
     * Opens MenuDetailActivity with the menu's id under the extra key "id".
     */
    private void goDetail(Menu m)
    {
        Intent intent=new Intent(this, MenuDetailActivity.class);
        intent.putExtra("id",m.id);
        startActivity(intent);
    }
}
