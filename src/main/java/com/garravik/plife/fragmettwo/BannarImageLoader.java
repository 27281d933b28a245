/*
 * Banner image loader that fits and center-crops each picture with Picasso.
 */
package com.garravik.plife.fragmettwo;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class BannarImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An Integer path is taken as a resource id; any other non-null path is loaded by its
        // string form, and a null path loads nothing.
        if (path instanceof Integer) {
            Picasso.with(context).load((Integer) path).fit().centerCrop().into(imageView);
        } else if (path != null) {
            Picasso.with(context).load(path.toString()).fit().centerCrop().into(imageView);
        }
    }
}
