/*
 * Shows one Menu as a search-result row. The constructor binds seven child views to the item view.
 * showData copies into them the Menu's cover, taste, name and type, its formatted creation time,
 * and the author's avatar and nickname.
 */
package com.garravik.plife.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravik.plife.R;
import com.garravik.plife.entity.IListItem;
import com.garravik.plife.entity.Menu;
import com.garravik.plife.util.Helper;
import com.garravik.plife.util.WConfig;

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.RoundImageView;

public class SearchItemViewHolder extends IListItem<Menu> {


    @Bind(R.id.si_img)
    FixRatioImageView siImg;
    @Bind(R.id.si_title)
    TextView siTitle;
    @Bind(R.id.si_type)
    TextView siType;
    @Bind(R.id.si_taste)
    TextView siTaste;
    @Bind(R.id.si_userlogo)
    RoundImageView siUserlogo;
    @Bind(R.id.si_username)
    TextView siUsername;
    @Bind(R.id.si_update_time)
    TextView siUpdateTime;

    public SearchItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void showData() {
        // The cover comes straight from data.cover_pic, while the avatar and nickname below come
        // from the nested user record.
        Helper.LoadImage(obj.data.cover_pic, siImg);
        siTaste.setText(obj.data.taste);
        siTitle.setText(obj.data.food_name);
        siType.setText(obj.data.food_type);
        // created_at is passed through Long.valueOf to get the Long that WConfig.FormatDate turns
        // into display text.
        siUpdateTime.setText(WConfig.FormatDate(Long.valueOf(obj.created_at)));
        Helper.LoadImage(obj.user.data.user_pic, siUserlogo);
        siUsername.setText(obj.user.data.nickname);
    }

}
