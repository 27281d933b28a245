/*
 * Binds the order-detail screen's views into the fields of a ShopOrderDetail and wires its product
 * row to a click handler. bind looks up each view by resource id, casts it to the field's declared
 * type and stores it. It also attaches a debouncing listener that forwards taps on the commodity
 * row to the target's onClick. unbind sets the same sixteen fields back to null. Together they
 * give the activity its view references for the time between the two calls.
 */
package com.garravik.plife.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garravik.plife.R;
import com.garravik.plife.util.ExpandedListView;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.TextHeader;

public class ShopOrderDetail$$ViewBinder<T extends com.garravik.plife.activity.ShopOrderDetail>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * target is final because the anonymous click listener below captures it. Each lookup passes a
   * description string that ButterKnife puts into its error message when a required id is absent
   * from source or the view cannot be cast to the field type.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View headerView = (View)finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = ((TextHeader)finder.castView(headerView, R.id.header, "field 'header'"));
    View aiNameView = (View)finder.findRequiredView(source, R.id.ai_name, "field 'aiName'");
    target.aiName = ((TextView)finder.castView(aiNameView, R.id.ai_name, "field 'aiName'"));
    View aiPhoneView = (View)finder.findRequiredView(source, R.id.ai_phone, "field 'aiPhone'");
    target.aiPhone = ((TextView)finder.castView(aiPhoneView, R.id.ai_phone, "field 'aiPhone'"));
    View aiAddrView = (View)finder.findRequiredView(source, R.id.ai_addr, "field 'aiAddr'");
    target.aiAddr = ((TextView)finder.castView(aiAddrView, R.id.ai_addr, "field 'aiAddr'"));
    View payTypeView = (View)finder.findRequiredView(source, R.id.sod_pay_type, "field 'sodPayType'");
    target.sodPayType = ((TextView)finder.castView(payTypeView, R.id.sod_pay_type, "field 'sodPayType'"));
    View titleView = (View)finder.findRequiredView(source, R.id.sod_title, "field 'sodTitle'");
    target.sodTitle = ((TextView)finder.castView(titleView, R.id.sod_title, "field 'sodTitle'"));
    View priceView = (View)finder.findRequiredView(source, R.id.sod_price, "field 'sodPrice'");
    target.sodPrice = ((TextView)finder.castView(priceView, R.id.sod_price, "field 'sodPrice'"));
    // This description names both the field and the method, because the one view backs the
    // sodCommodityBtn field and also receives the onClick binding.
    View commodityBtnView = (View)finder.findRequiredView(source, R.id.sod_commodity_btn, "field 'sodCommodityBtn' and method 'onClick'");
    target.sodCommodityBtn = ((LinearLayout)finder.castView(commodityBtnView, R.id.sod_commodity_btn, "field 'sodCommodityBtn'"));
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click has finished being handled, so a fast double tap calls target.onClick once.
    commodityBtnView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick();
      }
    });
    // The remaining lookups follow the same find-then-cast pattern, and each result is stored
    // directly into the target field of the same name.
    View transCompanyView = (View)finder.findRequiredView(source, R.id.sod_trans_company, "field 'sodTransCompany'");
    target.sodTransCompany = ((TextView)finder.castView(transCompanyView, R.id.sod_trans_company, "field 'sodTransCompany'"));
    View transNumberView = (View)finder.findRequiredView(source, R.id.sod_trans_number, "field 'sodTransNumber'");
    target.sodTransNumber = ((TextView)finder.castView(transNumberView, R.id.sod_trans_number, "field 'sodTransNumber'"));
    View coverView = (View)finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
    target.mIvCover = ((FixRatioImageView)finder.castView(coverView, R.id.iv_cover, "field 'mIvCover'"));
    View remarkView = (View)finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = ((TextView)finder.castView(remarkView, R.id.tv_remark, "field 'mTvRemark'"));
    View remarkLayoutView = (View)finder.findRequiredView(source, R.id.rl_remark, "field 'mRlRemark'");
    target.mRlRemark = ((LinearLayout)finder.castView(remarkLayoutView, R.id.rl_remark, "field 'mRlRemark'"));
    View orderRemarkView = (View)finder.findRequiredView(source, R.id.tv_order_remark, "field 'tvOrderRemark'");
    target.tvOrderRemark = ((TextView)finder.castView(orderRemarkView, R.id.tv_order_remark, "field 'tvOrderRemark'"));
    View orderRemarkLayoutView = (View)finder.findRequiredView(source, R.id.ll_order_remark, "field 'llOrderRemark'");
    target.llOrderRemark = ((LinearLayout)finder.castView(orderRemarkLayoutView, R.id.ll_order_remark, "field 'llOrderRemark'"));
    View orderListView = (View)finder.findRequiredView(source, R.id.elv_my_order, "field 'elvMyOrder'");
    target.elvMyOrder = ((ExpandedListView)finder.castView(orderListView, R.id.elv_my_order, "field 'elvMyOrder'"));
  }

  /**
   * Clears every field that bind assigned, leaving the target with no references to the views. A
   * field added to bind needs a matching line here, or it keeps its view after unbinding.
   */
  public void unbind(T target)
  {
    target.header = null;
    target.aiName = null;
    target.aiPhone = null;
    target.aiAddr = null;
    target.sodPayType = null;
    target.sodTitle = null;
    target.sodPrice = null;
    target.sodCommodityBtn = null;
    target.sodTransCompany = null;
    target.sodTransNumber = null;
    target.mIvCover = null;
    target.mTvRemark = null;
    target.mRlRemark = null;
    target.tvOrderRemark = null;
    target.llOrderRemark = null;
    target.elvMyOrder = null;
  }
}
