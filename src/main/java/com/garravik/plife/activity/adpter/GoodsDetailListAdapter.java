/*
 * Feeds a ListView-style list for a goods detail screen that shows either a description or
 * comments, switched by tabSection. In mode 0 the list has one row, a WebView that renders the
 * description wrapped in an HTML page. In mode 1 it has a header row with the comment count,
 * followed by one row per comment. setDescriptionData, refreashComment and addComment change the
 * mode, and they and setCommentNumber call notifyDataSetChanged so the list redraws. getCount,
 * getItem, getItemViewType and getView all branch on tabSection and must stay in step.
 */
package com.garravik.plife.activity.adpter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.App;
import com.garravik.plife.R;
import com.garravik.plife.entity.GoodsCommentResponse;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.WConfig;

import java.util.ArrayList;
import java.util.List;

import wolfwei.ui.RoundImageView;

public class GoodsDetailListAdapter extends BaseAdapter {
    final private Context mContext;
    /**
     * Backing list for comment rows, created once in the constructor. getCommentDetailList returns
     * this same list, so a caller that changes it directly must notify the adapter itself.
     */
    private List<GoodsCommentResponse.ResultBean> commentDetailList;
    /**
     * Holder of the row most recently bound in getView; it is overwritten for each comment row and
     * only used within that call.
     */
    private CommentViewHolder commentViewHolder;
    /**
     * Optional delete callback; while it is null, long presses on comments do nothing.
     */
    private Click mClick;
    //填充的数据
    private String description;
    //控制tab是否显示什么布局
    //0显示 描述 ；1 评论
    private int tabSection = 0;
    /**
     * Total comment count shown in the header row. It is set separately from commentDetailList, so
     * it can differ from the number of comments loaded.
     */
    private int commentNumber = 0;

    public GoodsDetailListAdapter(Context mContext) {
        this.mContext = mContext;
        commentDetailList = new ArrayList<>();
    }

    public void setmClick(Click mClick) {
        this.mClick = mClick;
    }

    public List<GoodsCommentResponse.ResultBean> getCommentDetailList() {
        return commentDetailList;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    /**
     * Only the header text depends on this value, but the whole list is redrawn.
     */
    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
        notifyDataSetChanged();
    }

    /**
     * Switches to mode 0; comments already loaded stay in commentDetailList while hidden.
     */
    public void setDescriptionData(String data) {
        tabSection = 0;
        this.description = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces all loaded comments and switches to mode 1. A null list is ignored entirely,
     * leaving mode and data unchanged; an empty list leaves just the header row.
     */
    public void refreashComment(List<GoodsCommentResponse.ResultBean> mode) {
        if (mode != null) {
            tabSection = 1;
            commentDetailList.clear();
            commentDetailList.addAll(mode);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page of comments in mode 1; null is ignored as in refreashComment.
     */
    public void addComment(List<GoodsCommentResponse.ResultBean> mode) {
        if (mode != null) {
            tabSection = 1;
            commentDetailList.addAll(mode);
            notifyDataSetChanged();
        }
    }
    /**
     * Example: with three comments in mode 1 the count is 4, the header plus three rows. In mode 0
     * it is always 1, whatever the description.
     */
    @Override
    public int getCount() {
        int count = 0;
        switch (tabSection) {
            case 0:
                count = 1;
                break;
            case 1:
                count = commentDetailList.size() + 1;
                break;
        }
        return count;


    }

    /**
     * In mode 1 position 0 is the header and has no data, so comment rows are shifted by one:
     * position 3 returns commentDetailList.get(2).
     */
    @Override
    public Object getItem(int position) {
        Object obj = null;
        switch (tabSection) {
            case 0:
                obj = description;
                break;
            case 1:
                if (position == 0) {
                    obj = null;
                } else {
                    obj = commentDetailList.get(position - 1);
                }
                break;
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is the description page, 1 the comment header and 2 a comment row. The list reuses
     * convertView only between rows of the same type, which keeps getView's casts and view lookups
     * valid.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        switch (tabSection) {
            case 0:
                type = 0;
                break;
            case 1:
                if (position == 0) {
                    type = 1;
                } else {
                    type = 2;
                }
                break;
        }
        return type;
    }

    /**
     * Must cover all three types, even though a single mode uses at most two of them.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    int mPosition;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        mPosition = position;
        switch (tabSection) {
            case 0:
                if (type == 0) {
                    if (convertView == null) {
                        // Inflating with a null parent means the layout root's own layout
                        // parameters are not applied.
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_fragment,null);
                    }
                    WebView webView = (WebView) convertView.findViewById(R.id.sd_content);
                    // TEXT_AUTOSIZING exists only from KitKat on, so older releases use NORMAL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    } else {
                        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    }
                    // The description is wrapped in a full page before loading. loadDataWithBaseURL
                    // takes it as it is; loadData would read '#' and '%' as URL syntax.
                    webView.loadDataWithBaseURL(null, getHtmlData(description), "text/html", "utf-8", null);
                    webView.setWebViewClient(new WebViewClient());
                    webView.getSettings().setDefaultTextEncodingName("utf-8");
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    // A wide viewport lets the viewport meta tag added by getHtmlData set the page
                    // width to the device width.
                    webView.getSettings().setUseWideViewPort(true);
                }
                break;
            case 1:
                if (type == 1) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_section_2,null);
                    }
                    TextView tvNumber = (TextView) convertView.findViewById(R.id.tv_comment_number);
                    // A count of zero or less shows the fallback text instead. Example: 12 shows
                    // the header text with 12 in full-width brackets.
                    if (commentNumber>0) {
                        tvNumber.setText("宝贝评价（" + commentNumber + "）");
                    } else {
                        tvNumber.setText("暂无评价");
                    }
                } else if (type == 2) {
                    // The cast holds because type 2 occurs only in mode 1 at positions above 0,
                    // where getItem returns a ResultBean.
                    final GoodsCommentResponse.ResultBean item = (GoodsCommentResponse.ResultBean) getItem(position);
                    if (convertView == null) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_comment, null);
                        // Storing the holder as the row's tag lets a recycled row skip the
                        // ButterKnife lookups.
                        commentViewHolder = new CommentViewHolder(convertView);
                        convertView.setTag(commentViewHolder);
                    } else {
                        commentViewHolder = (CommentViewHolder) convertView.getTag();
                    }
                    Helper.LoadImage(item.getUser().getUser_data().getUser_pic(), commentViewHolder.ciLogo);
                    commentViewHolder.ciName.setText(item.getUser().getUser_data().getNickname());
                    // created_at is parsed with Long.valueOf before WConfig.FormatDate; a value
                    // that is not a plain decimal number throws NumberFormatException.
                    commentViewHolder.ciTime.setText(WConfig.FormatDate(Long.valueOf(item.getCreated_at())));
                    // The like button is hidden on every comment row, recycled ones included.
                    commentViewHolder.ciBtnLike.setVisibility(View.GONE);
                    commentViewHolder.ciContent.setText(item.getOp_data().getContent());
                    // Each bind sets a new listener in place of the old one, so a recycled row
                    // always refers to its current comment and position.
                    commentViewHolder.ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            //判断评论人是否是本人
                            if (mClick!=null
                                    &&(item.getUser().getId() ==((App)((Activity)mContext).getApplication()).getUsetId().longValue())) {
                                // Reached only when a listener is set and the author's id equals
                                // the App's user id, which requires mContext to be an Activity
                                // whose Application is App. position - 1 gives the comment's index
                                // in commentDetailList.
                                mClick.onDelete(item.getId(),position - 1,item.getOp_data().getContent());
                            }
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    /**
     * Receives the comment id, its index in commentDetailList and its text.
     */
    public interface Click {
        void onDelete(long commentId,int positin,String content);
    }

    /**
     * Wraps body HTML in a page whose viewport matches the device width and whose images shrink to
     * fit it. A null description becomes the literal text null in the body.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Caches one comment row's views; ButterKnife.bind fills the fields through the generated
     * binder, and the holder lives in the row's tag.
     */
    class CommentViewHolder {
        @Bind(R.id.ci_logo)
        RoundImageView ciLogo;
        @Bind(R.id.ci_name)
        TextView ciName;
        @Bind(R.id.ci_time)
        TextView ciTime;
        @Bind(R.id.ci_content)
        TextView ciContent;
        @Bind(R.id.ci_like_img)
        ImageView ciLikeImg;
        @Bind(R.id.ci_like)
        TextView ciLike;
        @Bind(R.id.ci_btn_like)
        LinearLayout ciBtnLike;
        @Bind(R.id.ll_item)
        LinearLayout ll_item;

        CommentViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
