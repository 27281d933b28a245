/*
 * Fills the shopping cart list, one row per cart entry, with picture, name, stock, price in points
 * plus cash, quantity and a tick box. Tick state lives in isSelected, keyed by goods id. refresh
 * marks each new id unticked, add resets every current id to unticked, and bind reads a row's
 * state from the map. Taps on the tick box and on the minus and plus buttons go to the Click
 * listener set through setClick. Minus and plus first check the shown quantity against 1 and
 * against the stock.
 */
package com.garravik.plife.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.ShoppingCartResponse;
import com.garravik.plife.util.Helper;
import com.viewlibrary.ToastUtil;
import com.viewlibrary.adapter.BaseHolder;
import com.viewlibrary.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cart list whose tick state is kept by goods id in a map, not by row position.
 */
public class ShoppingCartAdpter extends ListBaseAdapter<ShoppingCartAdpter.ViewHolder, ShoppingCartResponse.ResultBean> {
    /**
     * Backing list for rows; refresh replaces its contents and add appends to it.
     */
    private List<ShoppingCartResponse.ResultBean> mDatas = new ArrayList<>();
    private List<Long> selecterList = new ArrayList<>();//传过来的存放商品的id
    private Context mContext;
    private LayoutInflater inflater = null;
    private Click mClick;
    private Context context;
    /**
     * Each instance keeps its own map, created empty by the constructor.
     */
    private HashMap<Long, Boolean> isSelected;


    public ShoppingCartAdpter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        isSelected = new HashMap<Long, Boolean>();
    }

    //select的集合
    public List<Long> getSelecterList() {
        return selecterList;
    }

    //select的集合
    public void setSelecterList(List<Long> selecterList) {
        this.selecterList = selecterList;
        notifyDataSetChanged();
    }

    public List<ShoppingCartResponse.ResultBean> getDatas() {
        return mDatas;
    }

    //得到商品集合  初始化CheckBox
    private void initDate() {
        // Every current entry is set to false, including rows that were ticked before.
        for (int i = 0; i < mDatas.size(); i++) {
            getIsSelected().put(mDatas.get(i).getGoods().getId(), false);
        }
    }

    /**
     * Callbacks for row actions; each receives the bound cart entry, and onSelect also gets the
     * holder's stored position and its CheckBox.
     */
    public interface Click {
        void onSelect(ShoppingCartResponse.ResultBean model, int position, CheckBox button);

        void onIncr(ShoppingCartResponse.ResultBean model, TextView tv);

        void onDecr(ShoppingCartResponse.ResultBean model, TextView tv);
    }

    public Click getClick() {
        return mClick;
    }

    public HashMap<Long, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Must be set before the user taps a tick box, minus or plus, since onClick calls mClick
     * directly.
     */
    public void setClick(Click click) {
        mClick = click;
    }

    @Override
    public void refresh(List<ShoppingCartResponse.ResultBean> datas) {
        // The map is not cleared here, so ids from earlier lists keep their entries; only the new
        // ids are set to false.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
            //为每一个CheckBox设置状态值
            for (int i = 0; i < datas.size(); i++) {
                getIsSelected().put(datas.get(i).getGoods().getId(), false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void add(List<ShoppingCartResponse.ResultBean> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Runs after the append so new ids get entries too; unlike refresh, old rows lose their
        // ticks as well.
        initDate();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(int position, ViewGroup parent) {
        return new ViewHolder(mContext, position);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    public class ViewHolder extends BaseHolder implements View.OnClickListener {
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
        public CheckBox itemCb;
        ShoppingCartResponse.ResultBean mMode;
        int mPosition;

        ViewHolder(Context context, int position) {
            super(context);
            ButterKnife.bind(this, mItemView);
            // Set once from createViewHolder's position and passed to onSelect; bind does not
            // update it.
            mPosition = position;
            // Row, plus, minus and tick box clicks all reach onClick; a row click falls to the
            // default branch and does nothing.
            mItemView.setOnClickListener(this);
            ivAdd.setOnClickListener(this);
            ivSubtract.setOnClickListener(this);
            itemCb.setOnClickListener(this);
        }

        public void bind(ShoppingCartResponse.ResultBean model) {
            mMode = model;
            Helper.LoadImage(mMode.getGoods().getData().getGoods_pic(), ivCover);
            tvTitle.setText(mMode.getGoods().getData().getGoods_name());
            tvGoodsNumber.setText(String.valueOf(mMode.getOp_data().getShopping_cart_number()));
            tvNumber.setText("库存" + mMode.getGoods().getData().getInventory() + "件");
            // Cash is parsed to a double and printed with two decimals, so 100 points and cash 5
            // show as 100积分+5.00现金.
            tvPrice.setText(mMode.getGoods().getData().getIntergral() + "积分+" + String.format("%.2f", Double.valueOf(mMode.getGoods().getData().getCash())) + "现金");
            // The tick comes from the map by goods id rather than from the holder, so the row
            // reflects the map on each bind.
            itemCb.setChecked(getIsSelected().get(mMode.getGoods().getId()));
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_shopping_cart;
        }

        @Override
        public void onClick(View view) {
            // The quantity is read back from the displayed text and parsed on every click, before
            // the switch.
            int number = Integer.valueOf(tvGoodsNumber.getText().toString().trim());
            switch (view.getId()) {
                case R.id.item_cb:
                    mClick.onSelect(mMode, mPosition, itemCb);
                    break;
                case R.id.iv_subtract:
                    // Minus stops at 1: with 1 shown a toast appears and onDecr is not called;
                    // with 2 shown onDecr runs.
                    if (number == 1) {
                        ToastUtil.showToast(mContext, "商品至少1件");
                    } else {
                        mClick.onDecr(mMode, tvGoodsNumber);
                    }
                    break;
                case R.id.iv_add:
                    // Plus stops at the stock: with inventory 3 and 3 shown a toast appears; with
                    // 2 shown onIncr runs.
                    if (number >= mMode.getGoods().getData().getInventory()) {
                        ToastUtil.showToast(mContext, "库存不足");
                    } else {
                        mClick.onIncr(mMode, tvGoodsNumber);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
