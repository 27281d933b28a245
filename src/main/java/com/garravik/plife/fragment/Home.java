/*
 * Home screen fragment whose list shows a banner in row 0, a horizontal strip of cuisine names in
 * row 1, and paged daily recommendations after that. A refresh or lazy load clears all three data
 * lists and then loads them as a chain: banners first, then cuisines from the banner success
 * callback, then the first recommendation page from the cuisine success callback. Load-more asks
 * only for the next recommendation page. The two header rows are built lazily by HomeAdapter and
 * share their backing lists with the fragment, so updates need only a notify. initView also starts
 * a version check that can show an upgrade dialog, and the header buttons open check-in or search.
 */
package com.garravik.plife.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.R;
import com.garravik.plife.activity.MenuDetailActivity;
import com.garravik.plife.activity.MenuStyleList;
import com.garravik.plife.activity.SearchActivity;
import com.garravik.plife.entity.BannerData;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.CheckInEntity;
import com.garravik.plife.entity.FoodType;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.Recommend;
import com.garravik.plife.entity.VersionResponse;
import com.garravik.plife.util.ABTextUtil;
import com.garravik.plife.util.AppUtils;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.view.BaseListAdapter;
import com.garravik.plife.view.DailyRecommendViewHolder;
import com.garravik.plife.view.MainBanner;
import com.garravik.plife.view.SignDialog;

import java.util.ArrayList;
import java.util.List;

import wolfwei.ui.TextHeader;

/**
 * 主页
 */
public class Home extends BaseListFragment {
    /**
     * Set to true after any recommendation page arrives and exposed through getSwitch; nothing
     * here sets it back to false.
     */
    public boolean isSwitch = false;
    /**
     * Null until HomeAdapter first renders row 0, so code that updates banners must check for null
     * first.
     */
    MainBanner banner;
    /**
     * Created lazily by getcookStyle when row 1 is first rendered, and reused for every later
     * render of that row.
     */
    RecyclerView cookStyle;// 菜系
    CookStyleAdapter cookStyleAdapter;
    /**
     * cookStyleAdapter holds this same list object, so clear and addAll here change what the strip
     * shows once the adapter is notified.
     */
    ArrayList<FoodType> cookStyleList = new ArrayList<>();
    /**
     * Handed to MainBanner.setData both when the banner is created and after each banner response.
     */
    ArrayList<BannerData> bannerDataList=new ArrayList<>();
    /**
     * Backs HomeAdapter through getCurrentData; its cursor selects the next page, and reset clears
     * it for a full reload.
     */
    PageData<Recommend> alldata = new PageData<>();// 每日推荐数据

    @Override
    protected void preInit() {
        super.preInit();
        setIconId(R.drawable.home_selector);
        setTitle("谱生活");

    }
    //点菜系跳转到菜系列表
    private View.OnClickListener cookStyleClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(getContext(), MenuStyleList.class);
            i.putExtra("style", ((TextView) v).getText().toString());
            startActivity(i);
        }
    };

    @Override
    protected void initView() {
        setAdapter(new HomeAdapter());
        adapter.setListView(listView);
        setHasHeader(true);
        // Runs the version check each time initView runs, separately from the list loading chain.
        getVersion();
        header.setImg_left(R.mipmap.home_sign).setImg_right(R.mipmap.home_search).
                setText_middle("谱生活").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                // The check-in flow starts only when needLogin returns true; showSignDialog also
                // checks isLogin before sending the request.
                if (app.needLogin(getContext())) {
                    showSignDialog();
                }
            }

            @Override
            public void onRightClick(View v) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
            }
        });
        super.initView();
    }
    //签到
    private void showSignDialog() {
        if (app.isLogin()) {
            mDialog = DialogHelper.ShowWaiting(getContext());
            // Sends a check-in for the current user id. The dialog shows total_count and the value
            // of the first result entry, so the response must hold at least one result.
            Giwarp(Helper.Gi().CheckIn(app.getUsetId()))
                    .subscribe(new MyObserver<CheckInEntity>(getContext()) {
                        @Override
                        public void doNext(CheckInEntity o) {
                            SignDialog signDialog=new SignDialog(getContext(),o.total_count,o.getResult().get(0).getData().getValue());
                            signDialog.show();

                        }
                        @Override
                        public void onCompleted() {
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh rebuilds all three sections, not just the recommendations.
        getNextPage(true);
    }

    @Override
    public void onLoadMore() {
        // Only the recommendation list pages. Banners and cuisines are left as they are, and
        // nothing is requested once alldata reports no further page.
        if (alldata.hasNext()) {
            getDayRecommentList();
        }
    }

    @Override
    protected void lazyLoad() {
        getNextPage(true);
    }

    @Override
    public void updateData() {
    }

    // 加载数据
    private void getNextPage(boolean isClear) {
        // Clearing and notifying first means the list shows no stale rows while the chained
        // requests run. cookStyleAdapter is null until row 1 has been rendered once.
        if (isClear) {  //如果刷新则重新刷三个list
            bannerDataList.clear();
            cookStyleList.clear();
            alldata.reset();
            adapter.notifyDataSetChanged();
            if (cookStyleAdapter != null) cookStyleAdapter.notifyDataSetChanged();
        }
        // Only the banner request is started here; each success callback starts the next request,
        // so a failure stops every later step of the chain.
        getBannerList();//从banner开始加载数据
    }

    @Override
    public void onItemClick(int position) {//点击每日推荐跳转菜谱详情
        if (app.needLogin(getContext())) {
            Intent intent = new Intent(getContext(), MenuDetailActivity.class);
            // Looks up the recommendation's data_id at the given position in alldata.data and
            // passes it as the "id" extra.
            intent.putExtra("id", alldata.data.get(position).data_id);
            startActivity(intent);
        }
    }
    public boolean getSwitch(){
        return isSwitch;
    }
    //获取每日推荐列表
    private void getDayRecommentList() {
        // Asks for the page at alldata's current cursor. On success, pushback appends the rows,
        // the list is notified, and both the load-more and refresh indicators are stopped.
        Helper.GiWarp(Helper.Gi().RecommendList(alldata.getCursor()))
                .subscribe(new MyObserver<BaseListEntity1<Recommend>>(getContext()) {
                    @Override
                    public void doNext(BaseListEntity1<Recommend> o) {
                        isSwitch=true;
                        alldata.pushback(o.result.list);
                        adapter.notifyDataSetChanged();
                        listView.stopLoadMore();
                        listView.stopRefresh();
                    }

                    @Override
                    public void onCompleted() {}
                });
    }
    //获取菜系列表
    private void getCookStyleList() {
        Helper.GiWarp(Helper.Gi().FoodTypeList())
                .subscribe(new MyObserver<BaseListEntity1<FoodType>>(getContext()) {
                    @Override
                    public void doNext(BaseListEntity1<FoodType> o) {
                        // Replaces the whole list instead of appending, so repeated loads do not
                        // duplicate cuisines.
                        cookStyleList.clear();
                        cookStyleList.addAll(o.result.list);
                        if (cookStyleAdapter != null) cookStyleAdapter.notifyDataSetChanged();
                        // Recommendations are requested only after cuisines arrive, which keeps
                        // the order banner, cuisines, recommendations.
                        getDayRecommentList();
                    }
                    @Override
                    public void onCompleted() {
                        // Stops the refresh indicator when the stream completes; listView may
                        // already be null at that point.
                        if (listView != null) listView.stopRefresh();
                    }
                });
    }
    //获取Banner列表
    private void getBannerList(){
        Helper.GiWarp(Helper.Gi().BannerList())
                .subscribe(new MyObserver<BaseListEntity1<BannerData>>(getContext()) {
                    @Override
                    public void doNext(BaseListEntity1<BannerData> o) {
                        // Clears before adding, so each banner response fully replaces the
                        // previous one.
                        bannerDataList.clear();
                        bannerDataList.addAll(o.result.list);
                        // If row 0 has not been rendered yet, getBanner will pass bannerDataList
                        // to the banner when it creates it.
                        if (banner != null) {
                            banner.setData(bannerDataList);
                        }
                        // The next link in the chain: cuisines load only after banners succeed.
                        getCookStyleList();
                    }

                    @Override
                    public void onCompleted() {
                        if (listView != null) listView.stopRefresh();
                    }
                });
    }

    private void getVersion(){
        Helper.GiWarp(Helper.Gi().getVersion("android"))
                .subscribe(new MyObserver<VersionResponse>(getActivity()) {
                    @Override
                    public void doNext(VersionResponse response) {
                        // Only the first result entry is read. A dialog appears only when its
                        // version_code is strictly greater than the installed one: server 12
                        // against installed 11 shows it, while 11 against 11 does not.
                        if(response.getResult().size()>0&&response.getResult().get(0).getData().getVersion_code()> AppUtils.getAppVersionCode()){
                            // When the flag is 0, cancel just closes the dialog. Any other value
                            // goes to the else branch, where cancel ends the process.
                            if(response.getResult().get(0).getData().getIs_mandatory_upgrade()==0){
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                // The dialog cannot be dismissed with back or an outside tap, so
                                // the user has to choose one of the two buttons.
                                alertDialog.setCancelable(false);
                                alertDialog.setTitle("有新的版本是否更新");
                                alertDialog.setMessage(response.getResult().get(0).getData().getUpgrade_content());
                                alertDialog.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                                Intent intent =new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                // Opens version_url with ACTION_VIEW, so whichever
                                                // app handles that link takes over.
                                                Uri content_url = Uri.parse(response.getResult().get(0).getData().getVersion_url());
                                                intent.setData(content_url);
                                                startActivity(intent);
                                            }
                                        });
                                alertDialog.setNegativeButton(getResources()
                                                .getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                alertDialog.create().show();
                            }else{
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                alertDialog.setCancelable(false);
                                alertDialog.setTitle("有新的版本是否更新");
                                alertDialog.setMessage(response.getResult().get(0).getData().getUpgrade_content());
                                alertDialog.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                                Intent intent =new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                Uri content_url = Uri.parse(response.getResult().get(0).getData().getVersion_url());
                                                intent.setData(content_url);
                                                startActivity(intent);
                                            }
                                        });
                                alertDialog.setNegativeButton(getResources()
                                                .getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                                // Cancel on this branch ends the app, so the user
                                                // cannot go on using the installed version.
                                                System.exit(0);
                                                android.os.Process.killProcess(android.os.Process.myPid());
                                            }
                                        });
                                alertDialog.create().show();
                            }
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }
                });
    }

    //菜系Adapter
    class CookStyleAdapter extends RecyclerView.Adapter<CookStyleAdapter.CookStyleViewHolder> {
        /**
         * Set to the fragment's cookStyleList by getcookStyle before the adapter is attached;
         * getItemCount reads data.size(), so data must not be null by then.
         */
        List<FoodType> data;

        public void setData(List<FoodType> data) {
            this.data = data;
        }

        @Override
        public CookStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CookStyleViewHolder(
                    LayoutInflater.from(getContext()).inflate(R.layout.cookstyle_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CookStyleViewHolder holder, int position) {
            holder.tv.setText(data.get(position).data.food_series);
            // Every row shares the single cookStyleClicker, which reads the tapped row's text.
            holder.tv.setOnClickListener(cookStyleClicker);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        //菜系viewHolder
        class CookStyleViewHolder extends RecyclerView.ViewHolder {
            TextView tv;
            public CookStyleViewHolder(View view) {
                super(view);
                tv = (TextView) view.findViewById(R.id.cookstyle_name);
            }
        }
    }

    //每日推荐Adapter
    class HomeAdapter extends BaseListAdapter<Recommend> {
        @Override
        public int getCount() {
            // Two extra rows for the banner and the cuisine strip. With 5 recommendations the
            // count is 7, and positions 2 to 6 map to data indices 0 to 4.
            return getCurrentData().data.size() + 2;
        }

        @Override
        public Recommend getItem(int position) {
            // Valid only for positions 2 and up; getView calls it only in the recommendation
            // branch.
            return getCurrentData().data.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return position - 2;
        }

        @Override
        public PageData<Recommend> getCurrentData() {
            return alldata;
        }

        @Override
        public int getItemViewId() {
            return 0;
        }

        @Override
        protected IListItem createViewHolder(View v) {
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Rows 0 and 1 always return the same single banner view and RecyclerView, whatever
            // convertView was passed in.
            if (position == 0) {
                view = getBanner();
            } else if (position == 1) {
                view = getcookStyle();
            } else {
                DailyRecommendViewHolder ch = null;
                // A recycled view is reused only if its tag is a DailyRecommendViewHolder. The
                // banner and cuisine views carry no such tag, so a fresh item view is inflated
                // instead.
                if (convertView == null || (!(convertView.getTag() instanceof DailyRecommendViewHolder)))
                    ch = null;
                else
                    ch = (DailyRecommendViewHolder) convertView.getTag();
                if (convertView == null || ch == null) {
                    view = LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.dailyrecom_item, parent, false);
                    ch = new DailyRecommendViewHolder(view);
                    view.setTag(ch);
                }
                if(ch==null){
                    LogUtils.d("null");
                }else{
                // Passes the data index, position minus 2, alongside the item.
                ch.setData(getItem(position),position-2);}
            }
            return view;
        }

        private View getBanner() {
            // Built once and given the shared list; later banner responses go through
            // banner.setData in getBannerList.
            if (banner == null) {
                banner = new MainBanner(getContext());
                banner.setData(bannerDataList);
            }
            return banner;
        }

        private View getcookStyle() {
            if (cookStyle == null) {
                cookStyle = new RecyclerView(getContext());
                cookStyle.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                // Converts 10 dp of horizontal padding to pixels for the strip.
                int pad = ABTextUtil.dip2px(getContext(), 10);
                cookStyle.setPadding(pad, 0, pad, 0);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                // Horizontal orientation lays the cuisine names out in a single side-scrolling
                // row.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                cookStyle.setLayoutManager(linearLayoutManager);
                cookStyleAdapter = new CookStyleAdapter();
                // Passes cookStyleList itself, not a copy, so getCookStyleList's clear and addAll
                // show up after notifyDataSetChanged.
                cookStyleAdapter.setData(cookStyleList);
                cookStyle.setAdapter(cookStyleAdapter);
            }
            return cookStyle;
        }

    }

}
