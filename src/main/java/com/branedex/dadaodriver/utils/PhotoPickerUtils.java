/*
 * Gives the clockwise angle that a photo's EXIF orientation tag asks for, and rotates a bitmap by
 * such an angle; rotateBitmap takes the values getBitmapDegree returns.
 */
package com.branedex.dadaodriver.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/** Turns photos upright using the rotation their camera recorded in EXIF. */
public class PhotoPickerUtils {

    public static int getBitmapDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations, and a missing tag read as
                // ORIENTATION_NORMAL, all give 0, so such photos are not turned.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read also gives 0, which leaves the image unrotated.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Null or 0 returns the same object without a copy. Otherwise a new bitmap is made, with
        // filtering for smooth edges; at 90 or 270 the width and height swap, so for example
        // 4000×3000 becomes 3000×4000.
        if (bitmap == null || degree == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
