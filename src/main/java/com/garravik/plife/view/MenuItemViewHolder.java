/*
 * Shows one Menu in a list row. The constructor binds six child views to the item view. showData
 * then fills them from the Menu held in obj: the cover and author avatar images, the collection
 * and like counts, the author's nickname and the food name.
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

import wolfwei.ui.FixRatioImageView;
import wolfwei.ui.RoundImageView;

public class MenuItemViewHolder extends IListItem<Menu> {


    @Bind(R.id.mi_img)
    FixRatioImageView img;
    @Bind(R.id.mi_fav)
    TextView fav;
    @Bind(R.id.mi_like)
    TextView like;
    @Bind(R.id.mi_logo)
    RoundImageView logo;
    @Bind(R.id.mi_name)
    TextView name;
    @Bind(R.id.mi_title)
    TextView title;

    public MenuItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void showData() {
        Helper.LoadImage(obj.getCover(), img);
        Helper.LoadImage(obj.user.data.user_pic, logo);
        // Concatenating with an empty string turns the counts into text, because a number passed
        // straight to setText would be taken as a string resource id.
        fav.setText(obj.data.collection + "");
        like.setText(obj.data.like + "");
        name.setText(obj.user.data.nickname);
        title.setText(obj.data.food_name);

    }

}
