/*
 * Shows a full-screen bottom popup with three linked wheels for province, city and district, and
 * hands the chosen three to a listener when confirm is tapped. Callers load data with
 * initProvinceDatas, may preset a choice with setCurrentSelect, then call show, which rebuilds the
 * wheel adapters and styling each time it opens the popup. Turning the province wheel rebuilds the
 * city wheel, which rebuilds the district wheel, and mCurrentProvice, mCurrentCity and
 * mCurrentDistrict follow what the wheels show. A province without cities, or a city without
 * areas, gets a single blank placeholder entry in place of an empty wheel.
 */
package com.garravik.plife.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.R;
import com.garravik.plife.entity.Area;
import com.garravik.plife.entity.City;
import com.garravik.plife.entity.Province;

import java.util.ArrayList;
import java.util.List;

import my.android.ios.pickview.wheelcity.CanShow;
import my.android.ios.pickview.wheelcity.OnWheelChangedListener;
import my.android.ios.pickview.wheelcity.WheelView;
import my.android.ios.pickview.wheelcity.adapters.ArrayWheelAdapter;

/**
 * Used to select the city control class, you can choose provinces, cities,
 * counties three-level linkage
 */
public class CityPickerView implements CanShow, OnWheelChangedListener {
    /**
     * Default row count for all three wheels; setVisibleItems overrides it.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    public static final int DEFAULT_TEXT_COLOR = 0XFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;
    /**
     * Must be set before confirm is tapped, since the confirm handler calls it without a check.
     */
    private OnCityItemClickListener listener;
    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }
    // Text colour
    private int textColor = DEFAULT_TEXT_COLOR;
    // Text Size
    private int textSize = DEFAULT_TEXT_SIZE;
    // The number of entries displayed
    private int visibleItems = DEF_VISIBLE_ITEMS;
    // Whether to loop rolling
    boolean isCyclic = true;
    // context object
    private Context context;
    // Pop-up
    private PopupWindow popwindow;
    // Pop-up screen
    private View popview;
    // Province wheel
    private WheelView mViewProvince;
    // City round
    private WheelView mViewCity;
    // Counties round
    private WheelView mViewDistrict;
    // Sure button
    private TextView mTvOK;
    // Cancel button
    private TextView mTvCancel;
    // All provinces
    List<Province> provinceList = new ArrayList<Province>();
    // Selected province
    protected Province mCurrentProvice;
    // Selected city
    protected City mCurrentCity;
    // Selected county
    protected Area mCurrentDistrict;

    /**
     * Only builds and wires the views; no data is loaded here, so initProvinceDatas with a
     * non-empty list must run before show.
     */
    public CityPickerView(Context context) {
        super();
        this.context = context;
        // Control Initialization
        popview = LayoutInflater.from(context).inflate( R.layout.pop_citypicker, null);
        mViewProvince = (WheelView) popview.findViewById(R.id.id_province);

        mViewCity = (WheelView) popview.findViewById(R.id.id_city);

        mViewDistrict = (WheelView) popview.findViewById(R.id.id_district);
        mTvOK = (TextView) popview.findViewById(R.id.tv_confirm);

        mTvCancel = (TextView) popview.findViewById(R.id.tv_cancel);


        // Full-screen and focusable, so the popup takes input until it is dismissed; outside
        // touches are enabled as well.
        popwindow = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popwindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popwindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popwindow.setTouchable(true);
        popwindow.setOutsideTouchable(true);
        popwindow.setFocusable(true);
        // All three wheels report to onChanged, which tells them apart by identity.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported city or district may be a blank placeholder when the province has
                // no cities or the city has no areas.
                listener.onSelected(mCurrentProvice,mCurrentCity,mCurrentDistrict);
                hide();
            }
        });

    }

    /**
     * Set the text colour
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        // Like the other style setters, this only reaches the wheels when show next rebuilds the
        // adapters.
        this.textColor = textColor;
    }

    /**
     * Set the text colour
     *
     * @param textColorString  "#333333"
     */
    public void setTextColor(String textColorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, leaving
        // the colour unchanged.
        this.textColor = Color.parseColor(textColorString);
    }

    /**
     * Get the text colour
     *
     * @return
     */
    private int getTextColor() {
        return this.textColor;
    }

    /**
     * Set the text size
     *
     * @param textSp
     */
    public void setTextSize(int textSp) {
        this.textSize = textSp;
    }

    /**
     * Get text size
     *
     * @return
     */
    private int getTextSize() {
        return this.textSize;
    }

    /**
     * Set the number of items displayed
     *
     * @param count
     */
    public void setVisibleItems(int count) {
        this.visibleItems = count;
    }

    /**
     * Get the number of items displayed
     *
     * @return
     */
    private int getVisibleItems() {
        return this.visibleItems;
    }

    /**
     * Set the rotation (default true)
     *
     * @param isCyclic
     */
    public void setIsCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
    }

    /**
     * Whether the rotation
     *
     * @return
     */
    private boolean getIsCyclic() {
        return this.isCyclic;
    }

    /**
     * The type is ignored; this picker always has three levels.
     */
    @Override
    public void setType(int type) {
    }

    // Set data for each control
    private void setUpData() {
        // Lists every province; toArray returns an array sized to the list, or for an empty list
        // leaves the one slot null.
        ArrayWheelAdapter provinceAdapter = new ArrayWheelAdapter<Province>(context, provinceList.toArray(new Province[1]));
        // Set the view adapter
        mViewProvince.setViewAdapter(provinceAdapter);
        // Needs mCurrentProvice to be non-null, and restores the position that updateCities stored
        // in the province's index on the last change.
        mViewProvince.setCurrentItem(mCurrentProvice.index);
        mViewProvince.setVisibleItems(getVisibleItems());
        mViewCity.setVisibleItems(getVisibleItems());
        mViewDistrict.setVisibleItems(getVisibleItems());
        mViewProvince.setCyclic(getIsCyclic());
        mViewCity.setCyclic(getIsCyclic());
        mViewDistrict.setCyclic(getIsCyclic());
        provinceAdapter.setTextColor(getTextColor());
        provinceAdapter.setTextSize(getTextSize());
        // updateCities reads the province wheel position just set and rebuilds both dependent
        // wheels from it.
        updateCities();
        updateAreas();
    }

    /**
     * Initialize the data after the data
     *
     */
    public void initProvinceDatas(List<Province> provinceList) {
        // A null or empty list is ignored, keeping any earlier list and selection.
        if(provinceList == null || provinceList.isEmpty()) return;
        this.provinceList = provinceList;
        // Defaults to the first province, city and area; stops at the province when that province
        // has no cities, and at the city when that city has no areas.
        mCurrentProvice = provinceList.get(0);
        List<City> cityList = provinceList.get(0).getCityList();
        if(cityList == null || cityList.isEmpty()) return;
        mCurrentCity = cityList.get(0);
        List<Area> areaList = cityList.get(0).getAreaList();
        if(areaList == null || areaList.isEmpty()) return;
        mCurrentDistrict = areaList.get(0);
    }

    /**
     * Each non-null argument replaces its field and moves its wheel, while a null leaves that
     * level alone. Lookups use the list's indexOf, so matching is by equals; the city is searched
     * in mCurrentProvice's cities and the area in mCurrentCity's areas, so each must belong to the
     * level above it.
     */
    public void setCurrentSelect(Province cp,City cc, Area ca) {
        if (cp != null) {
            mCurrentProvice = cp;
            mViewProvince.setCurrentItem(findIndex(mCurrentProvice,provinceList));
        }
        if (cc != null) {
            mCurrentCity = cc;
            mViewCity.setCurrentItem(findIndex(mCurrentCity,mCurrentProvice.getCityList()));
        }
        if (ca != null) {
            mCurrentDistrict = ca;
            mViewDistrict.setCurrentItem(findIndex(mCurrentDistrict,mCurrentCity.getAreaList()));
        }
    }

    /**
     * Returns 0 for a null or empty list or a null object; otherwise the indexOf result, which is
     * -1 when the object is absent.
     */
    private int findIndex(Object obj,List list){
        if(list == null || list.size() == 0 || obj == null) return 0;
        return list.indexOf(obj);
    }

    /**
     * Change city data
     *
     * @param
     */
    private void updateCities() {
        // The province wheel position picks the province, and it is written into the province's
        // index so setUpData can restore it on the next show.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProvice = provinceList.get(pCurrent);
        mCurrentProvice.index = pCurrent;
        LogUtils.d(mCurrentProvice);
        // One-slot array: it holds a blank placeholder when the province has no cities; otherwise
        // toArray returns an array sized to the list.
        City[] cities = new City[1];
        if (mCurrentProvice.getCityList().isEmpty()) {
            cities[0] = new City();
            mCurrentCity = cities[0];
        } else {
            cities = mCurrentProvice.getCityList().toArray(cities);
            // Changing province resets the selected city to that province's first city.
            mCurrentCity = mCurrentProvice.getCityList().get(0);
        }
        ArrayWheelAdapter cityAdapter = new ArrayWheelAdapter<City>(context, cities);
        cityAdapter.setTextColor(getTextColor());
        cityAdapter.setTextSize(getTextSize());
        mViewCity.setViewAdapter(cityAdapter);
        // updateAreas then reads whatever position the wheel ends up at, so mCurrentCity is
        // finally set from the wheel.
        mViewCity.setCurrentItem(mCurrentCity.index);
        updateAreas();
    }

    /**
     * Change counties data
     *
     */
    private void updateAreas() {
        // Maps the city wheel position into the current province's city list; with no cities, a
        // fresh blank City stands in.
        int pCurrent = mViewCity.getCurrentItem();
        if (!mCurrentProvice.getCityList().isEmpty()) {
            mCurrentCity = mCurrentProvice.getCityList().get(pCurrent);
            mCurrentCity.index = pCurrent;
        }else{
            mCurrentCity = new City();
        }
        LogUtils.d(mCurrentCity);
        // Same one-slot scheme as for cities: a blank Area placeholder when the city has no areas,
        // else the full list.
        Area[] areas = new Area[1];
        if (mCurrentCity.getAreaList().isEmpty()) {
            areas[0] = new Area();
            mCurrentDistrict = areas[0];
        } else {
            areas = mCurrentCity.getAreaList().toArray(areas);
            // A city change resets the district to that city's first area.
            mCurrentDistrict = mCurrentCity.getAreaList().get(0);
        }
        ArrayWheelAdapter areaAdapter = new ArrayWheelAdapter<Area>(context, areas);
        areaAdapter.setTextColor(getTextColor());
        areaAdapter.setTextSize(getTextSize());
        mViewDistrict.setViewAdapter(areaAdapter);
        mViewDistrict.setCurrentItem(mCurrentDistrict.index);
    }

    @Override
    public void show() {
        // Adapters are rebuilt only when the popup is not already showing, so a second show call
        // keeps the current wheel positions.
        if (!isShow()) {
            setUpData();
            // Gravity.BOTTOM with zero offsets places the window at the bottom of the screen.
            popwindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void hide() {
        // Dismisses only when showing, so calling hide twice does nothing extra.
        if (isShow()) {
            popwindow.dismiss();
        }
    }

    /**
     * Determine whether to show
     *
     * @return
     */
    @Override
    public boolean isShow() {
        return popwindow.isShowing();
    }

    /**
     * Turn after the listener method
     *
     * @param wheel
     * @param oldValue
     * @param newValue
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {


        // Changes cascade downward: province rebuilds cities and areas, city rebuilds areas, and
        // district only updates mCurrentDistrict.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // With a placeholder city, or a city with no areas, the wheel holds one blank entry,
            // so a new blank Area is recorded.
            if (mCurrentCity.getAreaList().isEmpty()) {
                mCurrentDistrict = new Area();
            } else {
                mCurrentDistrict = mCurrentCity.getAreaList().get(mViewDistrict.getCurrentItem());
                // The position is kept on the area object, as the other levels do.
                mCurrentDistrict.index = mViewDistrict.getCurrentItem();
            }
            LogUtils.d(mCurrentDistrict);
        }
    }

    /**
     * Joins the names with no separator and drops the city when its name equals the province name:
     * for province "A", city "A" and area "X" the result is "AX", and with city "B" it is "ABX".
     * All three arguments and the province name must be non-null.
     */
    public static String getText(Province p, City c, Area a) {
        if (p.getName().equals(c.getName())) {
            return p.getName() + a.getName();
        } else {
            return p.getName() + c.getName() + a.getName();
        }
    }

    /**
     * Receives the confirmed selection from the OK button.
     */
    public interface OnCityItemClickListener {
        void onSelected(Province p,City c,Area a);
    }

}
