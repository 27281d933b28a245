/*
 * Goods search screen. It starts with a keyword taken from the launching intent, shows it in the
 * search box and immediately requests page 1. Later searches start from the keyboard's search
 * action. mPage selects the page to request: page 1 replaces the adapter's items and sets
 * totalCount, and later pages append. Load-more continues only while fewer items are shown than
 * totalCount.
 */
package com.garravik.plife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garravik.plife.AppPreference;
import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.SearGoodsAdapter;
import com.garravik.plife.entity.GoodsListResponse;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToastUtil;

public class SearchGoodsActivity extends BaseActivity {


    @Bind(R.id.et_seach)
    EditText etSeach;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    String keyword;
    SearGoodsAdapter mSearGoodsAdapter;
    /**
     * One-based; the value 1 means the response replaces the list instead of extending it.
     */
    int mPage = 1;
    /**
     * Set only from a page-1 response and compared against the adapter's item count.
     */
    int totalCount = 0;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.search_goods_activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSearch();
        //返回搜索关键字
        keyword = getIntent().getStringExtra("keyword");
        etSeach.setText(keyword);
        mSearGoodsAdapter = new SearGoodsAdapter(this);
        recyclerView.setAdapter(mSearGoodsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first request uses the intent's keyword as is, even if it is null or empty.
        searchGoods();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                searchGoods();
            }

            @Override
            public void onLoadMore() {
                // With 20 items shown and totalCount 45, this requests the next page; at 45 of 45
                // it only ends the load-more state.
                if (mSearGoodsAdapter.getItemCount() < totalCount) {
                    mPage = mPage + 1;
                    searchGoods();
                } else {
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void initSearch() {
        etSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is handled. An empty keyword shows a toast and returns
                // false.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    keyword = etSeach.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        mPage = 1;
                        searchGoods();
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        flag = true;
                    } else {
                        ToastUtil.showToast(SearchGoodsActivity.this, "请输入商品名称");
                    }
                }
                return flag;
            }
        });

    }

    private void searchGoods() {
        // The region argument keeps the first four characters of the location's ad code and
        // appends "00", so "123456" becomes "123400".
        Giwarp(Helper.Gi().searchGoods(mPage, app.getUsetId(), keyword, AppPreference.getInstance().getLocationInfo().getAdCode().substring(0, 4) + "00")).subscribe(new MyObserver<GoodsListResponse>(this) {
            @Override
            public void doNext(GoodsListResponse response) {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
                // Page 1 resets totalCount and replaces the items; any other page appends to them.
                if (mPage == 1) {
                    totalCount = response.getResult().getTotal_count();
                    mSearGoodsAdapter.refreash(response.getResult().getList());
                } else {
                    mSearGoodsAdapter.add(response.getResult().getList());
                }
                // Toasts only when nothing was found at all for a non-empty keyword.
                if (totalCount == 0 && mSearGoodsAdapter.getItemCount() == 0 && !TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast(SearchGoodsActivity.this, "搜索内容不存在");

                }
            }

            @Override
            public void onCompleted() {
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }
        });
    }
}
