/*
 * Picasso transformation that crops the image to its centered square and paints it as a circle
 * with transparent corners; key() names the result so Picasso caches it apart from untransformed
 * images.
 */
package com.garravik.plife.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleImageTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centers the crop: a 300x200 image gives size 200, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A transformation that returns a new bitmap must recycle its input; createBitmap can
        // return the source itself for a full-size crop, so the source is recycled only when it
        // differs.
        if (squared != source) source.recycle();
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(out).drawCircle(r, r, r, paint);
        squared.recycle();
        return out;
    }

    @Override
    public String key() {
        return "circle";
    }
}
