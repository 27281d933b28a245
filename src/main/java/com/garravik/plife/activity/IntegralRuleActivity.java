/*
 * Shows the points rules in a vertical list. initView sets up an empty IntegralRuleAdapter, starts
 * the request, and wires the header's left button to close the screen. getData fetches the rules
 * through Helper.Gi(), and when a response arrives, its result is handed to the adapter.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garravik.plife.R;
import com.garravik.plife.entity.IntegrtalRule;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;

import wolfwei.ui.TextHeader;

public class IntegralRuleActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.header)
    TextHeader header;


    private IntegralRuleAdapter adapter;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.integral_rule_activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        adapter=new IntegralRuleAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        getData();

        header.setText_middle("积分规则").setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });

    }

    /**
     * The loading indicator goes up before the request. doNext and onCompleted both take it down,
     * so it disappears at whichever of the two arrives first.
     */
    private void getData()
    {

        showLoading();
        Giwarp(Helper.Gi().getIntegralRule()).subscribe(new MyObserver<IntegrtalRule>(this) {
            @Override
            public void doNext(IntegrtalRule response) {
                IntegralRuleActivity.this.hideLoading();
                // The adapter receives response.getResult() exactly as returned; the list is
                // filled only from this callback.
                adapter.setData(response.getResult());
            }

            @Override
            public void onCompleted() {
                IntegralRuleActivity.this.hideLoading();
            }
        });

    }


}
