/*
 * Popup where the user picks a quantity and, for products with specs, one option of the first spec
 * group, then confirms. setData must be called before the window is used. It resets the quantity
 * to 1, picks the buttons by typename, builds the tag list and fills image, price and stock. Taps
 * go through onClick, and both confirm paths end in addcar. addcar checks that a spec was chosen
 * when one is offered, packs a PopMode and passes it to the listener set by setAddCarOnClick.
 */
package com.garravik.plife.popwindown;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravik.plife.R;
import com.garravik.plife.entity.Commodity;
import com.garravik.plife.entity.CommodityGoodSpace;
import com.garravik.plife.entity.CommoditySpaceChild;
import com.viewlibrary.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 选择规格的
 */
public class GoodSpacePop extends PopupWindow implements View.OnClickListener {
    /**
     * typename values: SHOP_GOOD shows both buttons, ADD_CAR shows only an add-to-cart confirm,
     * and PAY, like any other value, shows a buy confirm.
     */
    public static final String SHOP_GOOD = "shopGood";
    public static final String ADD_CAR = "addCar";
    public static final String PAY = "pay";
    private Context mContext;
    /**
     * ageree is the confirm button bound to R.id.alipay; add_car is a separate add-to-cart button.
     */
    private TextView price, space, number, add_car, top_text, reduce, add_btn, number_text, ageree;
    private ImageView imageView;
    private TagFlowLayout id_flowlayout;
    private GoodSpacePopOnClick onClick;
    private TagAdapter<CommoditySpaceChild> tagAdapter;
    /**
     * Quantity moved by the plus and minus buttons, kept between 1 and the stock count. The
     * number_text label is what addcar actually sends.
     */
    private int goodNumber = 1;
    private String spaceName;
    /**
     * Last tag position reported by the selection listener; it is only read inside that listener.
     */
    int seleter = -1;
    /**
     * True only when the spec tags are shown, and addcar then demands a spec.
     */
    private boolean isgoodspace = false;
    private String typename;

    public void setAddCarOnClick(GoodSpacePopOnClick click) {
        onClick = click;
    }

    private Commodity commodity;

    /**
     * typename must be non-null, and commodity must have at least one image because get(0) is read
     * below. set gives the tag positions to preselect.
     */
    public void setData(final Commodity commodity, String typename, Set<Integer> set) {
        number_text.setText("1");
        goodNumber = 1;
        this.typename = typename;
        if (typename.equals(SHOP_GOOD)) {
            add_car.setVisibility(View.VISIBLE);
            ageree.setText("立即购买");
        } else if (typename.equals(ADD_CAR)) {
            add_car.setVisibility(View.GONE);
            ageree.setText("加入购物车");
        } else {
            ageree.setText("立即购买");
            add_car.setVisibility(View.GONE);
        }

        this.commodity = commodity;
        // The picker is hidden and no spec is required when the product has no spec groups, an
        // empty group list, or stock below zero. A stock of exactly 0 still shows it.
        if (commodity.getCommodityGoodSpace() == null) {
            id_flowlayout.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            isgoodspace = false;
        } else if (commodity.getCommodityGoodSpace() != null && commodity.getCommodityGoodSpace().size() == 0) {
            id_flowlayout.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
            isgoodspace = false;
        } else if (commodity.getInventoryInt() < 0) {
            isgoodspace = false;
            id_flowlayout.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        } else {
            isgoodspace = true;
            id_flowlayout.setVisibility(View.VISIBLE);
            space.setVisibility(View.VISIBLE);
            // Only group 0 is offered: its name fills the space label and its children become the
            // tags.
            space.setText(commodity.getCommodityGoodSpace().get(0).getSpec_name());
            // A copy of the children, captured by both the adapter and the listener so that
            // positions index the same list.
            final List<CommoditySpaceChild> commodityGoodSpaces = new ArrayList<>();
            commodityGoodSpaces.addAll(commodity.getCommodityGoodSpace().get(0).getGoods_spec());
            tagAdapter = new TagAdapter<CommoditySpaceChild>(commodityGoodSpaces) {
                @Override
                public View getView(FlowLayout parent, int position, CommoditySpaceChild commoditySpaceChild) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.pop_good_space_item, null);
                    TextView textView = (TextView) view.findViewById(R.id.name);
                    textView.setText(commoditySpaceChild.getSpec_child_name());
                    return view;
                }
            };
            id_flowlayout.setAdapter(tagAdapter);
            // spaceName follows the preselected tags here, as the listener below does for taps, so
            // a spec chosen for an earlier product is not carried over.
            tagAdapter.setSelectedList(set);
            spaceName = null;
            for (int pos : id_flowlayout.getSelectedList()) {
                spaceName = commodityGoodSpaces.get(pos).getSpec_child_name();
            }
            id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Clearing every tag clears spaceName, so addcar asks for a spec again.
                    if (selectPosSet.isEmpty()) {
                        spaceName = null;
                    } else {
                        // If more than one position is selected, seleter ends on the last one the
                        // iterator yields. For example, {0, 2} yielded in that order gives child
                        // 2.
                        Iterator<Integer> it = selectPosSet.iterator();
                        while (it.hasNext()) {
                            seleter = it.next();
                        }
                        spaceName = commodityGoodSpaces.get(seleter).getSpec_child_name();
                    }
                }
            });
        }
        // The image is loaded at 200x200 and center-cropped.
        Glide.with(mContext).load(commodity.getImgList().get(0)).override(200, 200).centerCrop().into(imageView);
        price.setText(commodity.getPriceString());
        number.setText(commodity.getInventoryString());
    }

    public GoodSpacePop(Context context) {
        super(context);
        this.mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_good_space, null);
        price = (TextView) rootView.findViewById(R.id.price);
        space = (TextView) rootView.findViewById(R.id.space);
        number = (TextView) rootView.findViewById(R.id.sd_number);
        add_car = (TextView) rootView.findViewById(R.id.add_car);
        top_text = (TextView) rootView.findViewById(R.id.top_text);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        id_flowlayout = (TagFlowLayout) rootView.findViewById(R.id.id_flowlayout);
        number_text = (TextView) rootView.findViewById(R.id.number_text);
        ageree = (TextView) rootView.findViewById(R.id.alipay);
        reduce = (TextView) rootView.findViewById(R.id.reduce);
        add_btn = (TextView) rootView.findViewById(R.id.add_btn);
        top_text.setOnClickListener(this);
        add_car.setOnClickListener(this);
        add_btn.setOnClickListener(this);
        reduce.setOnClickListener(this);
        ageree.setOnClickListener(this);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with a background set below, so the window takes key input and outside
        // touches dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(rootView);
        this.setAnimationStyle(R.style.dialogWindowAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_text:
                dismiss();
                break;
            case R.id.add_car:
                addcar(false);
                break;
            case R.id.alipay:
                // Buy flows (SHOP_GOOD and PAY) confirm with isPay true; ADD_CAR and any other
                // typename confirm with false. typename is read here, so setData must come first.
                if (typename.equals(SHOP_GOOD)||typename.equals(PAY))
                    addcar(true);
                else {
                    addcar(false);
                }
                break;
            case R.id.add_btn:
                // At the stock limit the count stays put and the label is rewritten to the stock.
                // With stock 3 and count 3, this shows a toast and the label "3".
                if (goodNumber >= commodity.getInventoryInt()) {
                    ToastUtil.showToast(mContext, "选择不能大于库存");
                    number_text.setText(commodity.getInventoryInt() + "");
                } else {
                    goodNumber++;
                    number_text.setText("" + goodNumber);
                }
                break;
            case R.id.reduce:
                // The count never goes below 1; at 1 only a toast is shown.
                if (goodNumber > 1) {
                    goodNumber--;
                    number_text.setText("" + goodNumber);
                } else {
                    ToastUtil.showToast(mContext, "商品数量至少为1件");
                }
                break;
        }
    }

    /**
     * Returns the same Set<Integer> shape that setData takes, so the current selection can be
     * passed back in.
     */
    public Set<Integer> getSeleter() {
        return id_flowlayout.getSelectedList();
    }

    /**
     * 设置数量
     *
     * @param text
     */
    public void setNumber(String text) {
        // Writes only the label and leaves goodNumber as it is. addcar sends this text, so it must
        // parse as an integer.
        number_text.setText(text);
    }

    private void addcar(boolean isPay) {
        // Blocks only when a spec is offered and none is chosen. Without specs, the name fields
        // are sent as null.
        if (isgoodspace && TextUtils.isEmpty(spaceName)) {
            ToastUtil.showToast(mContext, "请选择规格");
        } else {
            PopMode popMode = new PopMode();
            popMode.setPay(isPay);
            // The quantity comes from the label text, not from goodNumber.
            popMode.setNumbre(Integer.parseInt(number_text.getText().toString()));
            if (isgoodspace) {
                // name is the chosen child, and spaceName is the group label shown in space.
                popMode.setName(spaceName);
                popMode.setSpaceName(space.getText().toString().trim());
            } else {
                popMode.setName(null);
                popMode.setSpaceName(null);
            }
            // Requires setAddCarOnClick to have been called.
            onClick.onClick(popMode);
        }
    }
}
