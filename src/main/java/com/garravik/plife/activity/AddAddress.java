/*
 * Lets the user create a delivery address, or edit one passed as JSON under the "addr" extra.
 * initView loads every province, and when the extra parses it fills the form and switches the
 * header title. After that, the header's right button sends either a create or an update request.
 * Tapping the area field first matches the stored area text against the province list, then opens
 * a wheel picker preset to that match, and the choice there replaces cp, cc and ca. On success the
 * activity sets RESULT_OK and closes once the user confirms the dialog.
 */
package com.garravik.plife.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.R;
import com.garravik.plife.entity.Address;
import com.garravik.plife.entity.Area;
import com.garravik.plife.entity.BaseListEntity2;
import com.garravik.plife.entity.City;
import com.garravik.plife.entity.CityHelper;
import com.garravik.plife.entity.NewAddress;
import com.garravik.plife.entity.Province;
import com.garravik.plife.util.DialogHelper;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.MyObserver;
import com.garravik.plife.util.ToolsHelper;
import com.garravik.plife.view.CityPickerView;

import java.util.ArrayList;

import my.android.ios.AlertDialog;

import wolfwei.ui.TextHeader;

public class AddAddress extends BaseActivity {
    @Bind(R.id.header)
    TextHeader header;
    @Bind(R.id.aa_name)
    EditText aaName;
    @Bind(R.id.aa_phone)
    EditText aaPhone;
    @Bind(R.id.aa_home)
    TextView aaHome;
    @Bind(R.id.aa_addr)
    EditText aaAddr;
    /**
     * Non-null only when editing, and it decides whether a create or an update request is sent.
     */
    Address addr;
    ArrayList<Province> provinces;
    /**
     * Current province, city and area. They are set by findCurrentArea matches and by picker
     * selections, and they preset the picker and supply the city code on create.
     */
    Province cp;
    City cc;
    Area ca;

    @Override
    protected void preInit() {
        setLayoutId(R.layout.add_address);
    }

    InputMethodManager inputMethodManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        header.setTextButtonClickerListener(new TextHeader.TextButtonClickerListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // The mode is fixed in initView: addr stays null unless a non-empty extra parsed
                // into an Address.
                if (addr == null)
                    addAddress();
                else
                    updateAddress();
            }
        });
        provinces = CityHelper.LoadAllCity(this);
        String addrJson = getIntent().getStringExtra("addr");
        // With no extra the screen is in add mode, so the form stays empty and the header text is
        // unchanged.
        if (TextUtils.isEmpty(addrJson))
            return;
        addr = Helper.Gs().fromJson(addrJson, Address.class);
        if (addr == null)
            return;
        header.setText_middle("修改地址");
        aaName.setText(addr.data.contacts);
        aaHome.setText(addr.data.receiving_area);
        aaAddr.setText(addr.data.detail_address);
        aaPhone.setText(addr.data.phone);
    }

    private void updateAddress() {
        // Each check that returns null stops the method before any request, so validation runs
        // from top to bottom and ends at the first failing field.
        String name = DialogHelper.CheckEmptyString(aaName, "请输入收货人姓名");
        if (name == null)
            return;
        String phone = DialogHelper.CheckEmptyString(aaPhone, "请输入收货人手机");
        if (phone == null)
            return;
        if (!ToolsHelper.validMobile(phone)) {
            DialogHelper.ShowError(this, "请输入正确的手机号码");
            return;
        }
        String area = DialogHelper.CheckEmptyString(aaHome, "请选择所在地");
        if (area == null)
            return;
        String addr=DialogHelper.CheckEmptyString(aaAddr,"请输入详细地址");
        if (addr==null)
            return;
        // The local addr holds the detail text and shadows the field, so this.addr.id is needed to
        // name the record being edited.
        Giwarp(Helper.Gi().UpdateAddress(this.addr.id,app.getUsetId(),name,addr,phone,area)).subscribe(new MyObserver<BaseListEntity2<Address>>(AddAddress.this){
            @Override
            public void doNext(BaseListEntity2<Address> result) {
                DialogHelper.ShowError(AddAddress.this, "修改成功", new DialogHelper.ButtonCallback() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });

    }

    private void addAddress() {
        String name = DialogHelper.CheckEmptyString(aaName, "请输入收货人姓名");
        if (name == null)
            return;
        // Unlike in updateAddress, the phone here is trimmed and checked only by validMobile, with
        // no separate empty-field step.
        String phone = aaPhone.getText().toString().trim();
        if (!ToolsHelper.validMobile(phone)) {
            DialogHelper.ShowError(this, "请输入正确的手机号");
            return;
        }
        String area = DialogHelper.CheckEmptyString(aaHome, "请选择所在地");
        if (area == null)
            return;
        String addr = DialogHelper.CheckEmptyString(aaAddr, "请输入详细地址");
        if (addr == null)
            return;
        // The create request also sends the code of the city in cc, which findCurrentArea or a
        // picker selection has to have set.
        Giwarp(Helper.Gi().CreateAddress(app.getUsetId(), name, addr, phone, area,cc.getCode())).subscribe(new MyObserver<NewAddress>(this) {
            @Override
            public void doNext(NewAddress result) {
                DialogHelper.ShowError(AddAddress.this, "添加成功", new DialogHelper.ButtonCallback() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Recovers province, city and area from the stored text by stripping prefixes in order. For
     * "P1C1A1", P1 sets cp and leaves "C1A1", C1 sets cc and leaves "A1", then A1 sets ca. It
     * stops as soon as the remaining text is empty or no province or city matches it.
     */
    private void findCurrentArea() {
        // cp, cc and ca are not cleared here, so any level that finds no match keeps whatever an
        // earlier call or picker choice left in it.
        if (addr == null || addr.data.receiving_area == null)
            return;
        String rest = addr.data.receiving_area;
        for (Province p : provinces) {
            if (rest.startsWith(p.getName())) {
                cp = p;
                rest = rest.substring(p.getName().length(), rest.length());
                break;
            }
        }
        if (cp == null || TextUtils.isEmpty(rest))
            return;
        // For a province whose name contains 市, its first city is taken without consuming any
        // text, so the rest is matched directly against that city's areas. Other provinces strip a
        // city-name prefix the same way provinces do.
        if (!cp.getName().contains("市")) {
            for (City c : cp.getCityList()) {
                if (rest.startsWith(c.getName())) {
                    cc = c;
                    rest = rest.substring(c.getName().length(), rest.length());
                    break;
                }
            }
        } else
            cc = cp.getCityList().get(0);
        if (cc == null || TextUtils.isEmpty(rest))
            return;
        for (Area a : cc.getAreaList()) {
            if (rest.startsWith(a.getName())) {
                ca = a;
                break;
            }
        }
    }
    private void showCityPicker() {
        // Hiding the keyboard first keeps it from covering the picker when a text field had focus.
        hideSoftInput();
        CityPickerView cityPickerView = new CityPickerView(this);
        cityPickerView.initProvinceDatas(provinces);
        cityPickerView.setTextColor(getResources().getColor(R.color.tMain));
        cityPickerView.setTextSize(16);
        cityPickerView.setVisibleItems(7);
        cityPickerView.setIsCyclic(false);
        cityPickerView.show();
        // The picker is preset after show with the values that findCurrentArea just resolved.
        cityPickerView.setCurrentSelect(cp, cc, ca);
        cityPickerView.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(Province province, City city, Area area) {
                // The chosen text becomes the area string that both requests send, and cp, cc and
                // ca are replaced so that a later create uses this city's code.
                aaHome.setText(CityPickerView.getText(province, city, area));
                cp = province;
                cc = city;
                ca = area;
                area.getCitycode();
                LogUtils.v("选择结果：" + CityPickerView.getText(province, city, area));
            }
        });
    }

    @OnClick(R.id.aa_home)
    public void onClick() {
        // Matching runs before the picker is shown so that it opens on the stored location.
        findCurrentArea();
        showCityPicker();
    }

    private void hideSoftInput() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (inputMethodManager != null) {
            // 隐藏软键盘
            View v = getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
