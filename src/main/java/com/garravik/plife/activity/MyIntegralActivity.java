/*
 * Shows the user's points balance above a cursor-paged list of points records, with header buttons
 * leading to the recharge, earning-rules and withdrawal screens. onResume fetches the balance and
 * reloads the first page each time the screen comes to the front. Pull refresh also restarts from
 * the first page, while load more sends the id of the last shown record as the cursor. cursorId
 * and totalCount are shared between the loading listener and getData's callback, which uses
 * cursorId to choose between replacing and appending the records.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.MyIntegralAdapter;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.MyIntegralResponse;
import com.garravik.plife.entity.UserIntergral;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;

import wolfwei.ui.TextHeader;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BaseActivity {

    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.recyclerView)
    XRecyclerView xRecyclerView;
    MyIntegralAdapter mMyIntegralAdapter;
    /**
     * True until the first reply, so only the initial request shows the loading dialog.
     */
    boolean isLoading = true;
    /**
     * Null asks for the first page; otherwise it holds the id of the last record already in the
     * adapter.
     */
    Long cursorId = null;
    /**
     * Total record count from the latest first-page reply; load more stops once the adapter holds
     * this many.
     */
    int totalCount = 0;
    TextView tv_score;
    TextView tv_recharge;
    TextView tv_gain;
    TextView withdraw_cash;
    double integral;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.pull_refresh_recycleview);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The balance and the three buttons sit in a header row inflated here and added to the
        // list, so they scroll with the records. The list stays invisible until getIntergral's
        // reply shows it.
        View headView = getLayoutInflater().inflate(R.layout.integral_head, null);
        xRecyclerView.addHeaderView(headView);
        xRecyclerView.setVisibility(View.INVISIBLE);
        integral = getIntent().getDoubleExtra("integral",0);
        tv_score = (TextView) headView.findViewById(R.id.tv_score);
        tv_recharge = (TextView) headView.findViewById(R.id.tv_recharge);
        tv_gain = (TextView) headView.findViewById(R.id.tv_gain);
        withdraw_cash = (TextView) headView.findViewById(R.id.withdraw_cash);
        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAct(RechargeActivity.class);
            }
        });
        tv_gain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAct(IntegralRuleActivity.class);
            }
        });
        withdraw_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAct(WithdrawCashActivity.class);
            }
        });


        mMyIntegralAdapter = new MyIntegralAdapter(this);
        xRecyclerView.setAdapter(mMyIntegralAdapter);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        header.setText_middle("我的积分").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                cursorId = null;
                getData();

            }

            @Override
            public void onLoadMore() {
                // Example: with totalCount 25 and 20 records held, the cursor becomes the id of
                // record 19 and the next page is appended. With 25 held, the spinner is just
                // stopped.
                if (mMyIntegralAdapter.getItemCount() < totalCount) {
                    cursorId = mMyIntegralAdapter.getmDatas().get(mMyIntegralAdapter.getItemCount() - 1).getId();
                    getData();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }


    private void getData() {
        if (isLoading) {
            showLoading();
        }
        Giwarp(Helper.Gi().getIntegral(cursorId, app.getUsetId()))
                .subscribe(new MyObserver<MyIntegralResponse>(this) {

                    @Override
                    public void doNext(MyIntegralResponse myIntegralResult) {
                        isLoading = false;
                        hideLoading();
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // cursorId is read when the reply arrives. Null treats the reply as a
                        // first page: the total is stored and the adapter's data replaced. Any
                        // other value appends the records.
                        if (cursorId == null) {

                            totalCount = myIntegralResult.getTotal_count();
                            mMyIntegralAdapter.refreash(myIntegralResult.getResult());
                        } else {

                            mMyIntegralAdapter.add(myIntegralResult.getResult());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Repeats the cleanup from doNext, so the dialog and both indicators are
                        // also cleared when the stream ends.
                        hideLoading();
                        isLoading = false;
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                    }
                });

    }

    @Override
    protected void onResume() {
        // Runs on first display too, which is why initView starts no load. Coming back from the
        // recharge or withdrawal screens reloads the balance and the first page.
        super.onResume();
        getIntergral();
        cursorId = null;
        getData();
    }

    private void getIntergral() {
        Helper.GiWarp(Helper.Gi().GetUserIntergral(app.getUsetId()))
                .subscribe(new MyObserver<BaseListEntity1<UserIntergral>>(this) {
                    @Override
                    public void doNext(BaseListEntity1<UserIntergral> data) {
                        xRecyclerView.setVisibility(View.VISIBLE);
                        // The balance text is the value of the first entry in the reply's list.
                        tv_score.setText(data.result.list.get(0).value);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
