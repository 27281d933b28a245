/*
 * Shows a centred pop-up where the user picks a delivery address. It has a fixed first row for
 * automatic location, rows for previously used addresses from the given list, and a separate
 * "other address" text. The constructor builds the Dialog, sizes its window and binds a
 * RecyclerView whose inner adapter reads mList; showDialog and hidingDialog only show or dismiss
 * it. Each choice is reported through the Click callback set with setmClick, and nothing here
 * dismisses the dialog after a choice, so the caller decides when to call hidingDialog.
 */
package com.garravik.plife.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravik.plife.R;
import com.garravik.plife.entity.HistoryAddressResponse;
import com.garravik.plife.util.ToolsHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressDialog {
    public Context mContext;
    /**
     * The constructor replaces this with the caller's list itself, so the adapter reads that same
     * list object.
     */
    private List<HistoryAddressResponse.ResultBean.ListBean> mList =new ArrayList<>();
    public TextView tv_other_address;
    private Dialog dialog;
    /**
     * Every click handler calls this without a null check, so setmClick must run before the user
     * can tap a row or the "other address" text.
     */
    private Click mClick;
    private RecyclerView mRecyclerView;

    public void setmClick(Click mClick) {
        this.mClick = mClick;
    }

    public interface Click{
        /**
         * 点击使用定位
         */
        void onLocation();

        /**
         * 点击使用其他地址
         */
        void onOtherAddress();

        /**
         * 选择以前使用的地址
         * @param area
         * @param id
         */
        void onAddress(String area,Long id);


    }



    /**
     * mContext is assigned before setDialogWidth runs, because that method's dp conversion reads
     * mContext rather than its context parameter.
     */
    public SelectAddressDialog(Context context, List<HistoryAddressResponse.ResultBean.ListBean> list) {
        mList = list;
        this.mContext = context;
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = View.inflate(context, R.layout.select_address_dialog, null);
        // A tap outside the dialog window cancels it without calling any Click method.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // 20 dp is reserved on each side of the screen.
        setDialogWidth(dialog, context,20);
        tv_other_address = view.findViewById(R.id.tv_other_address);
        tv_other_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               mClick.onOtherAddress();
            }
        });
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(new ViewHolderAdapter());
    }

    public void showDialog() {
        dialog.show();
    }

    public void hidingDialog() {
        dialog.dismiss();
    }

    /**
     * Window width is screen width minus twice the margin; with width 20 the margin passed to
     * dp2px is 40, so if that converts to 120 px on a 1080 px screen, lp.width is 1080 - 120 =
     * 960, centred, with height wrapping the content.
     */
    public void setDialogWidth(Dialog dialog, Context context, int width) {//dialog宽度为屏幕宽度减去两侧边距(dp)
        Window dialogWindow = dialog.getWindow();
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int w = wm.getDefaultDisplay().getWidth();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = w - ToolsHelper.dp2px(mContext,width*2);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }


    /**
     * Row 0 always shows the automatic-location entry, and row i from 1 on shows mList.get(i);
     * since the count is mList.size(), the list's element 0 is covered by the location row and
     * never shown, and an empty list shows no rows at all.
     */
    class ViewHolderAdapter extends RecyclerView.Adapter<ViewHolderAdapter.ViewHolder> {

        @Override
        public ViewHolderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_history_address, null);
            return new ViewHolderAdapter.ViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(ViewHolderAdapter.ViewHolder holder, final int position) {
            // The location row ignores the list entry at this index.
            if (position==0){
                holder.tv_address.setText("系统自动定位");
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mClick.onLocation();
                    }
                });
            }else {
                // Area and detail address are joined with no separator.
                holder.tv_address.setText(mList.get(position).getData().getReceiving_area()+mList.get(position).getData().getDetail_address());
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the entry's own id, not an id from its data payload, together
                        // with the area.
                        mClick.onAddress(mList.get(position).getData().getReceiving_area(),mList.get(position).getId());
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_address;
            LinearLayout ll_item;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_address = itemView.findViewById(R.id.tv_address);
                ll_item = itemView.findViewById(R.id.ll_item);
            }
        }
    }
}
