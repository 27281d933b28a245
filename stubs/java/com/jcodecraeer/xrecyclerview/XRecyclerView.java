/** Stand-in for the XRecyclerView library (not served by any registry): a RecyclerView with header views, pull-to-refresh and load-more footer. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions: [refresh header, always, 0 high while idle] [added header views]
 * [the caller's items] [footer, only while loading more is enabled].
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = 100000, TYPE_FOOTER = 100001, TYPE_HEADER = 100002;

    private final List<View> mHeaders = new ArrayList<View>();
    private WrapAdapter mWrap;
    private LoadingListener mListener;
    private boolean mPullRefreshEnabled = true, mLoadingMoreEnabled = true;
    private boolean mRefreshing, mLoadingMore;
    private Row mRefreshRow, mFooterRow;
    private float mLastY = -1;
    private int mPull;

    public XRecyclerView(Context context) {
        super(context);
        init();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mRefreshRow = new Row(getContext(), "下拉刷新");
        mRefreshRow.show(0, false);
        mFooterRow = new Row(getContext(), "正在加载...");
        mFooterRow.show(0, false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Load more can start mid-scroll here, on any downward move, not only once
                // scrolling stops as in XRecyclerView.
                if (dy > 0) checkLoadMore();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (state == SCROLL_STATE_IDLE) checkLoadMore();
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        if (mWrap != null) mWrap.notifyDataSetChanged();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (mPullRefreshEnabled == enabled) return;
        mPullRefreshEnabled = enabled;
        if (mWrap != null) mWrap.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (mLoadingMoreEnabled == enabled) return;
        mLoadingMoreEnabled = enabled;
        if (!enabled) loadMoreComplete();
        if (mWrap != null) mWrap.notifyDataSetChanged();
    }

    /**
     * The header collapses at once here, with no animation and no short finished state, unlike
     * XRecyclerView, which shows a done text before sliding the header away.
     */
    public void refreshComplete() {
        mRefreshing = false;
        mPull = 0;
        mRefreshRow.setText("下拉刷新");
        mRefreshRow.show(0, false);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        mFooterRow.show(0, false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrap = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrap);
        fitGrid();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        fitGrid();
    }

    private void fitGrid() {
        // Only a grid gets full-width refresh, header and footer rows here; in a staggered grid
        // they take one column, unlike XRecyclerView, which gives them full span.
        if (!(getLayoutManager() instanceof GridLayoutManager)) return;
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mWrap != null && mWrap.isInner(position) ? 1 : grid.getSpanCount();
            }
        });
    }

    private int lastVisible() {
        LayoutManager lm = getLayoutManager();
        // Only linear and grid managers report a last position here, so with a
        // StaggeredGridLayoutManager, which XRecyclerView also handles, load more never starts.
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() : NO_POSITION;
    }

    private void checkLoadMore() {
        if (mListener == null || !mLoadingMoreEnabled || mLoadingMore || mRefreshing || mWrap == null) return;
        if (mWrap.innerCount() == 0 || lastVisible() < mWrap.top() + mWrap.innerCount() - 1) return;
        mLoadingMore = true;
        mFooterRow.show(ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mListener.onLoadMore();
    }

    private boolean atTop() {
        return mRefreshRow.getParent() == this && mRefreshRow.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mPullRefreshEnabled && mListener != null && !mRefreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mLastY < 0) mLastY = e.getRawY();
                    float dy = e.getRawY() - mLastY;
                    mLastY = e.getRawY();
                    if (atTop() && (dy > 0 || mPull > 0)) {
                        mPull = Math.max(0, mPull + (int) (dy / 2));
                        mRefreshRow.show(mPull, false);
                        mRefreshRow.setText(mPull >= threshold() ? "释放立即刷新" : "下拉刷新");
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mLastY = -1;
                    if (mPull >= threshold()) {
                        mRefreshing = true;
                        mPull = threshold();
                        mRefreshRow.show(mPull, true);
                        mRefreshRow.setText("正在刷新...");
                        mListener.onRefresh();
                        return true;
                    } else if (mPull > 0) {
                        refreshComplete();
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private int threshold() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private static class Row extends LinearLayout {
        private final TextView mText;
        private final ProgressBar mBar;

        Row(Context context, String text) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            mBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(mBar);
            mText = new TextView(context);
            mText.setPadding(pad, 0, 0, 0);
            mText.setTextColor(0xFF999999);
            mText.setText(text);
            addView(mText);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void setText(String text) {
            mText.setText(text);
        }

        void show(int height, boolean busy) {
            mBar.setVisibility(busy ? VISIBLE : GONE);
            mText.setVisibility(height == 0 ? INVISIBLE : VISIBLE);
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    private static class Holder extends ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mInner;

        WrapAdapter(Adapter inner) {
            mInner = inner;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + top(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + top(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + top(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + top(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        int top() {
            return 1 + mHeaders.size();
        }

        int innerCount() {
            return mInner.getItemCount();
        }

        boolean isInner(int position) {
            int p = position - top();
            return p >= 0 && p < innerCount();
        }

        @Override
        public int getItemCount() {
            return top() + innerCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            int h = position - 1;
            if (h < mHeaders.size()) return TYPE_HEADER + h;
            int p = h - mHeaders.size();
            if (p >= innerCount()) return TYPE_FOOTER;
            return mInner.getItemViewType(p);
        }

        @Override
        public long getItemId(int position) {
            return isInner(position) ? mInner.getItemId(position - top()) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            if (viewType == TYPE_REFRESH) v = mRefreshRow;
            else if (viewType == TYPE_FOOTER) v = mFooterRow;
            else if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < mHeaders.size()) v = mHeaders.get(viewType - TYPE_HEADER);
            else return mInner.onCreateViewHolder(parent, viewType);
            ViewParent old = v.getParent();
            if (old instanceof ViewGroup) ((ViewGroup) old).removeView(v);
            if (v.getLayoutParams() == null) {
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new Holder(v);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isInner(position)) mInner.onBindViewHolder(holder, position - top());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInner(position)) mInner.onBindViewHolder(holder, position - top(), payloads);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof Holder)) mInner.onViewRecycled(holder);
        }
    }
}
