/*
 * Search screen for Menu items. Before a search it shows hot search tags fetched from the server
 * and a search history cached in aCache under "seachHistory"; after a search it shows a paged
 * result list in their place. Submitting from the keyboard or tapping a hot tag adds the term to
 * the history without duplicates, writes the whole list back to the cache, and calls
 * getNextPage(true). getNextPage always queries with the search bar's current text and appends
 * each page to searchData. That same searchData backs SearchAdapter and the item-click lookup.
 * Emptying the search bar switches the view back to the hot tags and history.
 */
package com.garravik.plife.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.SearchHistoryAdapter;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.HotSearch;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.ExpandedListView;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.HintDialog;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.util.ToastUtil;
import com.garravik.plife.util.ToolsHelper;
import com.garravik.plife.view.SearchItemViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wolfwei.ui.pulltorefresh.XListView;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.search_return)
    ImageView searchReturn;

    @Bind(R.id.search_bar)
    EditText searchBar;

    @Bind(R.id.search_hots)
    TagFlowLayout searchHots;

    @Bind(R.id.search_list)
    XListView searchList;

    @Bind(R.id.search_hot_zone)
    LinearLayout searchHotZone;

    @Bind(R.id.elv_seach_history)
    ExpandedListView elvSeachHistory;

    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_history)
    TextView tvHistory;

    /**
     * Reads searchData directly, so it has to be notified after every change to searchData.data.
     */
    SearchAdapter adapter;

    LayoutInflater mInflater;
    SearchHistoryAdapter mSearchHistoryAdapter;

    /**
     * Only set on keyboard submit. Requests take their query from searchBar's text, not from this
     * field.
     */
    String searchKey = null;
    InputMethodManager inputMethodManager;
    /**
     * The TagAdapter keeps this exact list, so getHot refills it in place instead of replacing it.
     */
    ArrayList<String> HotStrings = new ArrayList<>();
    /**
     * Result pages: getCursor supplies the paging argument for the next request, hasNext decides
     * whether load-more continues, and reset clears everything for a new search.
     */
    PageData<Menu> searchData = new PageData<>();

    /**
     * The same list instance is passed to the history adapter on each refresh and written to the
     * cache after each change.
     */
    List<String> seachHistory;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.search);
        setTitle("首页搜索");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mInflater = LayoutInflater.from(this);
        // Null when nothing has been cached yet. In that case an empty list is used and the
        // history header and delete button are hidden, just as they are for a cached empty list.
        seachHistory = (ArrayList<String>) aCache.getAsObject("seachHistory");
        if (seachHistory == null) {
            seachHistory = new ArrayList<>();
            tvDelete.setVisibility(View.GONE);
            tvHistory.setVisibility(View.GONE);
        } else {
            if (seachHistory.size() == 0) {
                tvDelete.setVisibility(View.GONE);
                tvHistory.setVisibility(View.GONE);
            } else {
                tvDelete.setVisibility(View.VISIBLE);
                tvHistory.setVisibility(View.VISIBLE);
            }
        }

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or an Enter key event. The event can be
                // null for IME actions, which is why it is null-checked.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKey = v.getText().toString();
                    // Keeps the history free of duplicates: with history [a, b], searching "a"
                    // leaves it unchanged and "a" stays first.
                    if (!seachHistory.contains(searchKey)) {
                        seachHistory.add(searchKey);
                    }

                    // Writes the whole list every time, so the cache always mirrors the in-memory
                    // history.
                    aCache.put("seachHistory", (Serializable) seachHistory);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvHistory.setVisibility(View.VISIBLE);
                    mSearchHistoryAdapter.refresh(seachHistory);
                    getNextPage(true);
                    hideSoftInput();
                    // Returning true consumes the action; any other editor action falls through as
                    // unhandled.
                    return true;
                }
                return false;

            }
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box flips back to the hot zone. Typing alone never starts a
                // search.
                if (s.length() == 0) {
                    searchList.setVisibility(View.INVISIBLE);
                    searchHotZone.setVisibility(View.VISIBLE);
                }

            }
        });

        adapter = new SearchAdapter();
        searchList.setAdapter(adapter);
        searchList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getNextPage(true);
            }

            @Override
            public void onLoadMore() {
                // When no further page exists, the footer spinner is stopped and pull-to-load is
                // turned off. A later response re-enables it in getNextPage.
                if (searchData.hasNext()) {
                    getNextPage(false);
                } else {
                    searchList.stopLoadMore();
                    searchList.setPullLoadEnable(false);
                }
            }
        });

        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen only when app.needLogin returns true.
                if (app.needLogin(SearchActivity.this)) {
                    Intent intent = new Intent(SearchActivity.this, MenuDetailActivity.class);
                    // The id comes from getItemId, which is the adapter position, so it indexes
                    // straight into searchData.data.
                    intent.putExtra("id", searchData.data.get((int) id).id);
                    startActivity(intent);
                }
            }
        });

        searchHots.setAdapter(new TagAdapter<String>(HotStrings) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = new TextView(SearchActivity.this);
                textView.setBackgroundResource(R.drawable.shape_footprint_on);
                textView.setText(s);
                // Horizontal padding is 15dp and vertical padding is half of it, using integer
                // division: 45px becomes 45 and 22.
                int padding = ToolsHelper.dp2px(SearchActivity.this, 15f);
                textView.setPadding(padding, padding / 2, padding, padding / 2);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.c666666));
                textView.setGravity(Gravity.CENTER);
                textView.setTag(s);
                return textView;
            }
        });

        searchHots.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The bar is filled with the tag's text first, because getNextPage reads its query
                // from searchBar.
                searchBar.setText(HotStrings.get(position));
                if (!seachHistory.contains(HotStrings.get(position))) {
                    seachHistory.add(HotStrings.get(position));
                }
                aCache.put("seachHistory", (Serializable) seachHistory);
                tvDelete.setVisibility(View.VISIBLE);
                tvHistory.setVisibility(View.VISIBLE);
                mSearchHistoryAdapter.refresh(seachHistory);
                getNextPage(true);
                return true;
            }
        });

        // Listeners above use this adapter only on later user actions, after initView has finished
        // creating it.
        mSearchHistoryAdapter = new SearchHistoryAdapter(this);
        elvSeachHistory.setAdapter(mSearchHistoryAdapter);

        mSearchHistoryAdapter.refresh(seachHistory);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HintDialog(SearchActivity.this, null, null, null,
                        "确定删除全部搜索历史吗？", new HintDialog.Click() {
                    @Override
                    public void onConfirm() {
                        // The list is reloaded from the cache, cleared, then written back, so the
                        // cache and the adapter both end up empty.
                        seachHistory = (ArrayList<String>) aCache.getAsObject("seachHistory");
                        if (seachHistory != null) {
                            if (seachHistory.size() > 0) {
                                seachHistory.clear();
                            }
                        }
                        aCache.put("seachHistory", (Serializable) seachHistory);
                        tvDelete.setVisibility(View.GONE);
                        tvHistory.setVisibility(View.GONE);
                        mSearchHistoryAdapter.refresh(seachHistory);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        // Hot tags are requested once, when the view is set up.
        getHot();

    }

    private void getHot() {
        mDialog = DialogHelper.ShowWaiting(this);
        Giwarp(Helper.Gi().HotSearchList()).subscribe(new MyObserver<BaseListEntity1<HotSearch>>(this) {
            @Override
            public void doNext(BaseListEntity1<HotSearch> o) {
                // Cleared before refilling so a repeated response replaces the tags instead of
                // appending to them.
                HotStrings.clear();
                for (HotSearch hs : o.result.list) {
                    HotStrings.add(hs.data.hot_name);
                }
                searchHots.getAdapter().notifyDataChanged();

            }
        });
    }

    /**
     * With refresh true, the data is reset and the list notified at once, so old results disappear
     * before the response arrives and the request starts from the first cursor. With refresh
     * false, the next page is appended.
     */
    private void getNextPage(boolean refresh) {
        searchHotZone.setVisibility(View.INVISIBLE);
        searchList.setVisibility(View.VISIBLE);
        if (refresh) {
            searchData.reset();
            adapter.notifyDataSetChanged();
        }
        mDialog = DialogHelper.ShowWaiting(this);
        Giwarp(Helper.Gi().SearchMenu(searchData.getCursor(), searchBar.getText().toString()))
                .subscribe(new MyObserver<BaseListEntity1<Menu>>(this) {
                    @Override
                    public void doNext(BaseListEntity1<Menu> o) {
                        searchData.pushback(o.result.list);
                        adapter.notifyDataSetChanged();
                        // Pull-to-load stays enabled only while more pages remain.
                        searchList.setPullLoadEnable(searchData.hasNext());
                        // Data can only be empty here when the first page came back with no items.
                        if (searchData.data.size() == 0) {
                            ToastUtil.showToast(SearchActivity.this, "暂无菜谱");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        searchList.stopLoadMore();
                        searchList.stopRefresh();
                    }
                });
    }

    /**
     * Uses the focused view's window token to close the keyboard; nothing happens if no view has
     * focus.
     */
    private void hideSoftInput() {
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                searchBar.clearFocus();
            }
        }
    }


    @OnClick(R.id.search_return)
    public void onClick() {
        // A first tap with text clears the bar, and the text watcher then restores the hot zone. A
        // tap with an empty bar closes the screen.
        if (searchBar.getText().length() > 0) {
            searchBar.setText("");
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchData.data.size();
        }

        @Override
        public Menu getItem(int position) {
            return searchData.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as id, which the item-click handler relies on.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchItemViewHolder holder;
            // Inflates and attaches a holder only for new rows; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
                holder = new SearchItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SearchItemViewHolder) convertView.getTag();
            }

            holder.setData(getItem(position), position);

            return convertView;
        }
    }
}
