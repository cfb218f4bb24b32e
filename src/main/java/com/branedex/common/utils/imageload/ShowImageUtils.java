/*
 * Loads an image from a URL into an ImageView with Glide, optionally cropped to a circle by
 * CircleTransform. The same resource id serves as both the placeholder and the error image.
 */
package com.branedex.common.utils.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Glide; the default picture shows while loading and when there is none. */
public class ShowImageUtils {

    public static void showImageView(Context context, String url, int defaultResId, ImageView imageView) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    public static void showImageViewToCircle(Context context, String url, int defaultResId, ImageView imageView) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId)
                .transform(new CircleTransform(context)).into(imageView);
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Crops the centred square on the shorter side: a 300x200 source gives a 200x200
            // square starting at x 50, y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // ARGB_8888 keeps the corners outside the circle transparent. The result's size
            // follows the source's shorter side, not outWidth and outHeight.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key; one constant id lets every circle load of a URL
            // share a cached result.
            return CircleTransform.class.getName();
        }
    }
}
