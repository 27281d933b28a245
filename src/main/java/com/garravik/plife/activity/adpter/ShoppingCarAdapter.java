/*
 * Lists shopping-cart entries. Each row shows a goods picture, name, stock, price, chosen spec,
 * quantity and a check box. refresh replaces mDataList and add appends to it, and the
 * ListBaseAdapter base builds rows with createViewHolder and fills them with bindViewHolder. The
 * ViewHolder does not change quantities or selection itself: it checks stock and the one-item
 * minimum, then passes the entry, the quantity TextView and mPosition to the Click listener set
 * through setClickListener. Tapping the row body opens ShopDetail for the goods id.
 */
package com.garravik.plife.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.activity.ShopDetail;
import com.garravik.plife.entity.ShoppingCartResponse;
import com.garravik.plife.util.Helper;
import com.viewlibrary.ToastUtil;
import com.viewlibrary.adapter.BaseHolder;
import com.viewlibrary.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends ListBaseAdapter<ShoppingCarAdapter.ViewHolder,ShoppingCartResponse.ResultBean> {
    private List<ShoppingCartResponse.ResultBean> mDataList = new ArrayList<>();
    private Context mContext;
    /**
     * Receives quantity and selection events. It is null until setClickListener runs, and onClick
     * uses it without a null check, so it must be set before any add, subtract or check-box tap.
     */
    private Click mListener;

    public List<ShoppingCartResponse.ResultBean> getDataList() {
        return mDataList;
    }

    public ShoppingCarAdapter(Context context) {
        mContext = context;
    }

    public void setClickListener(Click click){
        mListener = click;
    }


    @Override
    public void refresh(List<ShoppingCartResponse.ResultBean> data) {
        // Clearing before the null check means refresh(null) empties the cart list.
        mDataList.clear();
        if(data!=null){
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void add(List<ShoppingCartResponse.ResultBean> data) {
        // Unlike refresh, a null list here leaves both the data and the view untouched, and
        // notifyDataSetChanged is not called.
        if(data!=null){
            mDataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder createViewHolder(int itemType, ViewGroup parent) {
        return new ViewHolder(mContext,itemType);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    public class ViewHolder extends BaseHolder implements View.OnClickListener{

        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.iv_subtract)
        ImageView ivSubtract;
        @Bind(R.id.tv_goods_number)
        TextView tvGoodsNumber;
        @Bind(R.id.iv_add)
        ImageView ivAdd;
        @Bind(R.id.item_cb)
        CheckBox itemCb;
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        int mPosition;
        ShoppingCartResponse.ResultBean mMode;
        @Bind(R.id.good_space)
        TextView goodSpace;

        ViewHolder(Context context, int position) {
            super(context);
            ButterKnife.bind(this, mItemView);
            mPosition = position;
            // Taps on the item view, the add and subtract buttons, the check box and the ll_item
            // container all go to the single onClick below, which tells them apart by view id.
            mItemView.setOnClickListener(this);
            ivAdd.setOnClickListener(this);
            ivSubtract.setOnClickListener(this);
            itemCb.setOnClickListener(this);
            llItem.setOnClickListener(this);
        }

        public void bind(ShoppingCartResponse.ResultBean model) {
            mMode = model;
            Helper.LoadImage(mMode.getGoods().getData().getGoods_pic(), ivCover);
            tvTitle.setText(mMode.getGoods().getData().getGoods_name());
            tvGoodsNumber.setText(String.valueOf(mMode.getOp_data().getShopping_cart_number()));
            // A stock of zero or below is always shown as 0. For example, inventory -2 displays 0
            // and inventory 5 displays 5.
            if (mMode.getGoods().getData().getInventory() > 0) {
                tvNumber.setText("库存" + mMode.getGoods().getData().getInventory() + "件");

            }else{

            tvNumber.setText("库存0件");
            }
            // When the spec name is null or empty, the spec line is set to GONE and its text is
            // cleared as well as hidden.
            if(!TextUtils.isEmpty(model.getOp_data().getSpec_child_name())){
                goodSpace.setVisibility(View.VISIBLE);
                goodSpace.setText(model.getOp_data().getSpec_child_name());
            }else{
                goodSpace.setText(null);
                goodSpace.setVisibility(View.GONE);
            }
            // The price shows points first, then cash; the cash string is parsed as a double and
            // shown to two decimals. For example, intergral 100 and cash "5.5" give 100积分+5.50现金.
            // A non-numeric cash string throws from Double.valueOf.
            tvPrice.setText(mMode.getGoods().getData().getIntergral() + "积分+" + String.format("%.2f", Double.valueOf(mMode.getGoods().getData().getCash())) + "现金");

            // The box is set from the model's isChecked flag every time the row is bound.
            itemCb.setChecked(mMode.isChecked());
        }

        @Override
        public void onClick(View v) {
            // The current quantity is read back from the displayed text, so it is whatever bind or
            // the listener last wrote there. Non-numeric text throws NumberFormatException before
            // the switch runs.
            int i = Integer.valueOf(tvGoodsNumber.getText().toString().trim());
            switch (v.getId()) {
                case R.id.iv_add:
                    // An increase is passed on only while the shown quantity is below stock. For
                    // example, 3 shown with 3 in stock gives the shortage toast. The listener
                    // receives the count TextView, so any change to the shown number is up to it.
                    if (i < mMode.getGoods().getData().getInventory()) {
                        mListener.onIncr( mMode,tvGoodsNumber,mPosition);
                    } else {
                        ToastUtil.showToast(mContext, "库存不足");
                    }
                    break;
                case R.id.iv_subtract:
                    // Only exactly 1 blocks a decrease; any other value, including 0, is passed to
                    // onDecr.
                    if (i == 1) {
                        ToastUtil.showToast(mContext, "商品至少1件");
                    } else {
                        mListener.onDecr(mMode,tvGoodsNumber,mPosition);
                    }
                    break;
                case R.id.item_cb:
                    mListener.onSelect(mMode,mPosition,itemCb);
                    break;
                case R.id.ll_item:
                    // Opens the goods detail screen with the goods id in the "id" extra.
                    Intent intent = new Intent(mContext,ShopDetail.class);
                    intent.putExtra("id",mMode.getGoods().getId());
                    mContext.startActivity(intent);
                    break;
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_shopping_cart;
        }
    }


    /**
     * Callbacks for cart changes. Each one receives the entry and its position; the quantity
     * callbacks also get the TextView showing the count, and onSelect gets the check box.
     */
    public interface Click{
        void onIncr(ShoppingCartResponse.ResultBean model,TextView count,int position);
        void onDecr(ShoppingCartResponse.ResultBean model,TextView count,int position);
        void onSelect(ShoppingCartResponse.ResultBean model,int position,CheckBox checkBox);
    }
}
