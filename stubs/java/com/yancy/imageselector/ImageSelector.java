/** Stand-in for the yancy ImageSelector library (not served by any registry): opens ImageSelectorActivity, which hands on to the system picker. */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MULTI, config.multiSelect);
        activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
}
