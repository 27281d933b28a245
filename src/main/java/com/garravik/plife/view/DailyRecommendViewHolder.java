/*
 * Fills one daily-recommend row from a Recommend item: cover image, a day label that reads as
 * today's recommendation or a formatted date, and a title. The constructor binds the views through
 * ButterKnife, and showData reads the current item and position from the base class.
 */
package com.garravik.plife.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.garravik.plife.R;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.Recommend;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.WConfig;

import java.util.Date;

public class DailyRecommendViewHolder extends IListItem<Recommend> {

    @Bind({R.id.dr_img})
    ImageView drImg;
    @Bind({R.id.dr_day})
    TextView drDay;
    @Bind({R.id.dr_title})
    TextView drTitle;

    public DailyRecommendViewHolder(View view){
        super(view);
        ButterKnife.bind(this,view);
    }

    @Override
    public void showData() {
        // 数据里的 data 可能为 null
        if(obj.data==null){
            // A recycled row is emptied so that it shows nothing of the item it showed last.
            LogUtils.e("wolf null"+postion);
            drImg.setImageDrawable(null);
            drDay.setText("");
            drTitle.setText("");

        }else {
            Helper.LoadImage(obj.data.cover_pic,drImg);
            // created_at drives both the today check and the formatted date shown otherwise.
            if(WConfig.isToday(new Date(obj.created_at))){
                drDay.setText("今日推荐");
            }else{
                drDay.setText(WConfig.FormatDateLongSpot(obj.created_at));
            }
            // TextUtils.isEmpty covers null too, so a missing or empty recommend_name falls back
            // to menu_name.
            if(!TextUtils.isEmpty(obj.data.recommend_name)){
                drTitle.setText(obj.data.recommend_name);
            }else{
                drTitle.setText(obj.data.menu_name);
            }
        }
    }
}
