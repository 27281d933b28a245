/*
 * Shows the comments on the menu whose id comes from the launching intent, in a pull-to-refresh
 * list. The user can post a comment, like or unlike one, and delete their own with a long press.
 * Each request sends the user id along with menuId or a comment id. Each successful reply updates
 * the shared page data that the adapter reads from, or the comment object itself. A refresh resets
 * that page data and fetches again; load-more appends the next page while one remains. Rows are
 * holder objects that render one Comment and handle its like button and delete dialog.
 */
package com.garravik.plife.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.garravik.plife.R;
import com.garravik.plife.entity.BaseListEntity1;
import com.garravik.plife.entity.BaseSimpleEntity;
import com.garravik.plife.entity.Comment;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.OpData;
import com.garravik.plife.entity.UnFLCEntity;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.PageData;
import com.garravik.plife.util.WConfig;
import com.garravik.plife.view.BaseListAdapter;

import wolfwei.ui.RoundImageView;
import wolfwei.ui.TextHeader;
import wolfwei.ui.pulltorefresh.XListView;

public class CommentList extends BaseActivity {


    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.search_return)
    ImageView searchReturn;
    @Bind(R.id.cm_input)
    EditText cmInput;
    @Bind(R.id.cm_send)
    TextView cmSend;
    /**
     * This is the single source of list rows. The adapter returns this object, getNextPage appends
     * pages to it, and deleted comments are removed from its data list directly.
     */
    PageData<Comment> commentPageData = new PageData<>();
    CommentAdapter adapter;
    long menuId;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.comment_list);
        setTitle("菜谱评论");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Text class with the multi-line flag, no single-line mode and no horizontal scrolling
        // together let long comments wrap instead of scrolling sideways.
        cmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        cmInput.setSingleLine(false);
        cmInput.setHorizontallyScrolling(false);
        menuId = getIntent().getLongExtra("id", 0);
        // A missing extra defaults to 0. So an absent or non-positive id closes the screen before
        // the header, adapter or first request is set up.
        if (menuId <= 0) {
            finish();
            return;
        }
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // The adapter is given the list view and installed before the first getNextPage. The
        // reply's doNext redraws through it and stops the list's refresh and load-more indicators.
        adapter = new CommentAdapter();
        adapter.setListView(list);
        list.setAdapter(adapter);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getNextPage(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches only while the page data reports another page; otherwise no
                // request is made.
                if (commentPageData.hasNext()) {
                    getNextPage(false);
                }
            }
        });
        getNextPage(true);
    }

    /**
     * Loads one page of comments for menuId at the page data's current cursor. With refresh true,
     * the page data is reset and the list redrawn first, so the cursor is read after the reset and
     * the reply fills an emptied list. With false, the reply is added after the rows already
     * shown. doNext appends the result list with pushback, redraws, and ends both pull indicators.
     */
    private void getNextPage(boolean refresh) {
        if (refresh) {
            commentPageData.reset();
            adapter.notifyDataSetChanged();
        }
        Giwarp(Helper.Gi().CommentList(menuId, commentPageData.getCursor(), app.getUsetId()))
                .subscribe(new MyObserver<BaseListEntity1<Comment>>(this) {
                    @Override
                    public void doNext(BaseListEntity1<Comment> o) {
                        commentPageData.pushback(o.result.list);
                        adapter.notifyDataSetChanged();
                        list.stopRefresh();
                        list.stopLoadMore();
                    }
                });
    }


    /**
     * One handler serves both bound views and dispatches on the view id. The return icon closes
     * the screen; the send button posts the typed comment.
     */
    @OnClick({R.id.search_return, R.id.cm_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_return:
                finish();
                break;
            case R.id.cm_send:
                commentMenu();
                break;
        }
    }

    /**
     * Posts the text in the input box as a comment on menuId. Empty input sends nothing, and the
     * keyboard is hidden before the request. On success the list is refreshed from a reset page so
     * the new comment can appear, and then the box is cleared.
     */
    private void commentMenu() {
        String text = cmInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            hideSoftInput();
            Giwarp(Helper.Gi().CommentMenu(text, menuId, app.getUsetId())).subscribe(new MyObserver<BaseSimpleEntity<OpData>>(this) {
                @Override
                public void doNext(BaseSimpleEntity<OpData> o) {
                    getNextPage(true);
                    cmInput.setText("");
                }
            });
        }

    }

    /**
     * Hides the keyboard using the window token of whichever view has focus. With no input method
     * service or no focused view, it does nothing.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View v = getCurrentFocus();
            if (null == v) {
                return;
            }
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Adapter over the shared commentPageData. It supplies that page data, the comment_item row
     * layout, and a CommentViewHolder for each row view.
     */
    public class CommentAdapter extends BaseListAdapter<Comment> {

        @Override
        public PageData<Comment> getCurrentData() {
            return commentPageData;
        }

        @Override
        public int getItemViewId() {
            return R.layout.comment_item;
        }

        @Override
        protected IListItem createViewHolder(View v) {
            return new CommentViewHolder(v);
        }
    }

    /**
     * Holds one comment row's views. obj is the comment the row currently shows; showData renders
     * it, and the like and delete actions act on it.
     */
    public class CommentViewHolder extends IListItem<Comment> {
        @Bind(R.id.ci_logo)
        RoundImageView ciLogo;
        @Bind(R.id.ci_name)
        TextView ciName;
        @Bind(R.id.ci_time)
        TextView ciTime;
        @Bind(R.id.ci_content)
        TextView ciContent;
        @Bind(R.id.ci_like)
        TextView ciLike;
        @Bind(R.id.ci_like_img)
        ImageView ciLikeImg;
        @Bind(R.id.ci_btn_like)
        LinearLayout ciBtnLike;
        @Bind(R.id.ll_item)
        LinearLayout linearLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Rows inflated as a SwipeLayout have swiping turned off, so the row acts only as a
            // tap and long-press target.
            if (itemView instanceof SwipeLayout) {
                ((SwipeLayout) itemView).setSwipeEnabled(false);
            }
            // Only the author of a comment may delete it
            linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Nothing happens when the user id is null. For the author, a dialog that
                    // can't be cancelled asks for confirmation, and only the positive button sends
                    // the delete request.
                    if (app.getUsetId() != null)
                        if (obj.uid == app.getUsetId()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CommentList.this);
                            alertDialog.setCancelable(false);
                            alertDialog.setTitle("是否删除此条评论");
                            alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // A loading indicator covers the delete request. On success it
                                    // is hidden, the comment is removed from the shared list and
                                    // the rows are redrawn, with no refetch.
                                    showLoading();
                                    Giwarp(Helper.Gi().UnCommentMenu(obj.id, app.getUsetId()))
                                            .subscribe(new MyObserver<UnFLCEntity>(CommentList.this) {
                                                @Override
                                                public void doNext(UnFLCEntity o) {
                                                    hideLoading();
                                                    commentPageData.data.remove(obj);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            });
                                }
                            });
                            alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.create().show();
                        }
                    // Returning false leaves the long press unconsumed, whether or not the dialog
                    // was shown.
                    return false;
                }
            });
        }

        @Override
        public void showData() {
            Helper.LoadImage(obj.user.data.user_pic,ciLogo);
            ciName.setText(obj.user.data.nickname);
            ciTime.setText(WConfig.FormatDate(Long.valueOf(obj.created_at)));
            ciContent.setText(obj.data.comment);
            ciLike.setText(String.valueOf(obj.data.comment_like));
            if (obj.isLike()) {
                ciLikeImg.setImageResource(R.mipmap.cm_like_p);
            } else {
                ciLikeImg.setImageResource(R.mipmap.cm_like_n);
            }

        }

        @OnClick(R.id.ci_btn_like)
        public void onClick() {
            // The state flips only after the server succeeds, and the count changes locally by one
            // (3 becomes 4 on like) without a refetch. Liking also sends menuId; unliking sends
            // only the comment id.
            // The reply may land after this row shows another comment, so it updates the one
            // tapped and the row only while it still shows it.
            final Comment c = obj;
            // The branch is chosen from obj's state at tap time. A second tap before the reply
            // arrives sends the same request again.
            if (obj.isLike()) {
                Giwarp(Helper.Gi().MenuUnCommentLike(obj.id, app.getUsetId())).subscribe(new MyObserver<UnFLCEntity>(CommentList.this) {
                    @Override
                    public void doNext(UnFLCEntity o) {
                        // The captured comment changes even when the row has moved on, so the new
                        // state shows whenever that comment is rendered again.
                        c.is_like = 0;
                        c.data.comment_like--;
                        if (obj != c) return;
                        ciLikeImg.setImageResource(R.mipmap.cm_like_n);
                        ciLike.setText(String.valueOf(obj.data.comment_like));
                    }
                });

            } else {
                Giwarp(Helper.Gi().MenuCommentLike(obj.id, menuId, app.getUsetId())).subscribe(new MyObserver<BaseSimpleEntity<OpData>>(CommentList.this) {
                    @Override
                    public void doNext(BaseSimpleEntity<OpData> o) {
                        c.is_like = 1;
                        c.data.comment_like++;
                        if (obj != c) return;
                        ciLikeImg.setImageResource(R.mipmap.cm_like_p);
                        ciLike.setText(String.valueOf(obj.data.comment_like));
                    }
                });
            }
        }
    }
}
