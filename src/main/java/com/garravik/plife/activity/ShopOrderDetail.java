/*
 * Shows one shop order: the order id from the launching intent is posted to the order-detail
 * endpoint, and the reply fills the screen. preInit gives BaseActivity the layout and title, and
 * initView wires the header, creates the goods adapter and starts the fetch. The network callback
 * runs off the UI thread, so parsing and every view update are posted back with runOnUiThread. On
 * success, showData reads everything from the first order in the reply, including the goods list
 * that the product-row click handler later reads from the adapter.
 */
package com.garravik.plife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garravik.plife.util.Helper;
import com.garravik.plife.R;
import com.garravik.plife.activity.adpter.CartOrderDetailAdapter;
import com.garravik.plife.entity.ConvertRecord;
import com.garravik.plife.entity.GetOrderDetail;
import com.garravik.plife.entity.Order;
import com.garravik.plife.util.ExpandedListView;
import com.garravik.plife.util.ToastUtil;
import com.viewlibrary.JSONS;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.TextHeader;

public class ShopOrderDetail extends BaseActivity {

    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.ai_name)
    TextView aiName;
    @Bind(R.id.ai_phone)
    TextView aiPhone;
    @Bind(R.id.ai_addr)
    TextView aiAddr;
    @Bind(R.id.sod_pay_type)
    TextView sodPayType;
    @Bind(R.id.sod_title)
    TextView sodTitle;
    @Bind(R.id.sod_price)
    TextView sodPrice;
    @Bind(R.id.sod_commodity_btn)
    LinearLayout sodCommodityBtn;
    @Bind(R.id.sod_trans_company)
    TextView sodTransCompany;
    @Bind(R.id.sod_trans_number)
    TextView sodTransNumber;
    @Bind(R.id.iv_cover)
    FixRatioImageView mIvCover;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.rl_remark)
    LinearLayout mRlRemark;
    ConvertRecord convertRecord;
    @Bind(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @Bind(R.id.ll_order_remark)
    LinearLayout llOrderRemark;
    @Bind(R.id.elv_my_order)
    ExpandedListView elvMyOrder;
    /**
     * Holds the most recent parsed reply. It is assigned on the UI thread, and showData reads
     * every value it displays from this field.
     */
    GetOrderDetail getOrderDetail;
    CartOrderDetailAdapter cartOrderDetailAdapter;
    /**
     * Stays 0 when the intent has no "id" extra, and that value suppresses the request in
     * initView.
     */
    long orderId;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.shop_order_detail);
        setTitle("订单详情");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        cartOrderDetailAdapter = new CartOrderDetailAdapter(this);
        elvMyOrder.setAdapter(cartOrderDetailAdapter);
        // Any id of 0 or below skips getData, so the views keep their layout defaults and no
        // loading indicator is shown.
        orderId = getIntent().getLongExtra("id", 0);
        if (orderId > 0)
            getData();
    }

    private void getData() {
        // The id is sent as a decimal string form field; for example, orderId 42 is posted as
        // order_id=42.
        final RequestBody formBody = new FormBody.Builder().add("order_id", "" + orderId).build();
        final Request request = new Request.Builder().post(formBody).url(Helper.Api() + "app/my_order_detail.json").build();
        // Each of the two callbacks below calls hideLoading, so the indicator shown here is
        // dismissed whether the call fails or returns a reply.
        showLoading();
        // OkHttp runs this callback on a background thread, which is why each toast and view
        // change is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ShopOrderDetail.this, "网络异常");
                    }
                });
                hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoading();
                // The body is read into a string here, on the callback thread, before the UI
                // runnable runs. An OkHttp response body can be consumed only once.
                final String mResponse = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gson returns null for an empty body, and a body that is not JSON (an
                        // error page) is taken as null too; both are reported below as a network
                        // error.
                        getOrderDetail = JSONS.parseObject(mResponse, GetOrderDetail.class);
                        if (getOrderDetail == null){
                        ToastUtil.showToast(ShopOrderDetail.this, "网络异常");
                        }else {
                            // An error_code of 0 means success. Any other code shows the server's
                            // error_msg as a toast and leaves the views unchanged.
                            if (getOrderDetail.getError_code() == 0){
                                showData();
                            }else {
                                ToastUtil.showToast(ShopOrderDetail.this, getOrderDetail.getError_msg());
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Expects the reply's order_list to contain at least one order, because every value is read
     * from index 0. With an empty list, get(0) throws.
     */
    private void showData() {
        cartOrderDetailAdapter.refresh(getOrderDetail.getResult().getOrder_list().get(0).getGoods());
        // The product row is made visible only after the adapter has been filled, so onClick,
        // which reads the adapter's first item, finds goods to read.
        sodCommodityBtn.setVisibility(View.VISIBLE);
        // The receiving area and the detail address are joined with no separator between them.
        String addres = getOrderDetail.getResult().getOrder_list().get(0).getData().getDistribution_address().getReceiving_area() +
                getOrderDetail.getResult().getOrder_list().get(0).getData().getDistribution_address().getDetail_address();
        aiAddr.setText(addres);
        aiName.setText(getOrderDetail.getResult().getOrder_list().get(0).getData().getDistribution_address().getContacts());
        aiPhone.setText(getOrderDetail.getResult().getOrder_list().get(0).getData().getDistribution_address().getPhone());
        // Only the two known pay-type codes set a label. Any other value, including null, leaves
        // sodPayType's text as it was.
        if ("wxpay".equals(getOrderDetail.getResult().getOrder_list().get(0).getData().getPay_type())){
            sodPayType.setText("微信");
        }else if ("alipay".equals(getOrderDetail.getResult().getOrder_list().get(0).getData().getPay_type())){
            sodPayType.setText("支付宝");
        }
        sodTransCompany.setText(getOrderDetail.getResult().getOrder_list().get(0).getData().getExpress().getLogistics_company());
        // TextUtils.isEmpty treats both null and "" as no remark, and in that case the whole
        // remark row is hidden rather than left blank.
        if (TextUtils.isEmpty(getOrderDetail.getResult().getOrder_list().get(0).getData().getOrder_remark())){
            llOrderRemark.setVisibility(View.GONE);
        }else {
            llOrderRemark.setVisibility(View.VISIBLE);
            tvOrderRemark.setText("备注："+getOrderDetail.getResult().getOrder_list().get(0).getData().getOrder_remark());
        }
    }

    /**
     * Opens the product detail screen of the order's first goods.
     */
    @OnClick({R.id.sod_commodity_btn})
    public void onClick() {
        Intent mIntent = new Intent(this, ShopDetail.class);
        // The goods id comes from the adapter's first item, which is the same goods list that
        // showData passed to refresh.
        mIntent.putExtra("id",  cartOrderDetailAdapter.getmDatas().get(0).getData().getGoods_id());
        startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the activity's content view for each id, so it must run once
        // the content view exists.
        ButterKnife.bind(this);
    }
}
