/** Stand-in for the yancy ImageSelector library (not served by any registry): loads a picked image into a view. */
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
