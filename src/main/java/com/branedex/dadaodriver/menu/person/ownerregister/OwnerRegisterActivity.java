/*
 * Owner registration screen that passes its form to OwnerRegisterActivityViewMode and handles
 * results from picker, preview and camera activities. A cancelled result for request code 1 or 69
 * closes the screen. An accepted picked, previewed or camera photo is loaded, rotated by the angle
 * read from its path, scaled to 300 pixels wide and passed to the view model's uploadHeadImg. A
 * photo that cannot be loaded shows a tip instead.
 */
package com.branedex.dadaodriver.menu.person.ownerregister;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityOwnerRegisterBinding;
import com.branedex.dadaodriver.utils.PhotoPickerUtils;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.CameraActivity;
import me.iwf.photopicker.PhotoPicker;

/**
 * 车主入驻
 */
public class OwnerRegisterActivity extends BaseActivity<ActivityOwnerRegisterBinding, OwnerRegisterActivityViewMode> implements OwnerRegisterActivityView {
    @Override
    protected int setContentResId() {
        return R.layout.activity_owner_register;
    }

    @Override
    protected OwnerRegisterActivityViewMode setViewModel() {
        return new OwnerRegisterActivityViewMode(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_owner_register));
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OwnerRegisterActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mIsFront = true;
        // Cancelling either of these two requests closes the whole screen instead of returning to
        // the form.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            getmActivity().finish();
        }
        if (requestCode == 69 && resultCode == RESULT_CANCELED) {
            getmActivity().finish();
        }
        // photo picker (233) or photo preview (666)
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE
                || requestCode == 666)) {
            if (data != null) {
                List<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                LogUtils.i("photos:" + photos);
                // Only the first selected photo is used; an empty list does nothing.
                if (photos.size() > 0) {
                    // The angle from PhotoPickerUtils.getBitmapDegree, read from the same path, is
                    // applied before scaling, so the upload keeps that orientation.
                    Bitmap bitmap = PhotoPickerUtils.rotateBitmap(ImageUtils.getBitmap(photos.get(0)), PhotoPickerUtils.getBitmapDegree(photos.get(0)));
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Width is fixed at 300 and height keeps the aspect ratio through integer
                        // division. For example, 1200 by 1600 becomes 300 by 400, and 1000 by 750
                        // becomes 300 by 225.
                        bitmap = ImageUtils.compressByScale(bitmap, 300, 300 * height / width);
                        getmViewModel().uploadHeadImg(bitmap);
                    } else {
                        showTip(ResUtils.getString(R.string.tip_photo_unavailable));
                    }
                }
            }
        }
        // camera shot
        if (resultCode == RESULT_OK && requestCode == CameraActivity.REQUEST_CODE && data != null) {
            // The camera returns a single file path instead of a list. That path is read twice,
            // once to load the bitmap and once for its rotation angle.
            Bitmap bitmap = PhotoPickerUtils.rotateBitmap(ImageUtils.getBitmap(new File(data.getStringExtra(CameraActivity.KEY_CAMERA_PATH))),
                    PhotoPickerUtils.getBitmapDegree(data.getStringExtra(CameraActivity.KEY_CAMERA_PATH)));

            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Same 300-pixel-wide, ratio-keeping scaling as in the picker branch.
                bitmap = ImageUtils.compressByScale(bitmap, 300,
                        300 * height / width);
                getmViewModel().uploadHeadImg(bitmap);
            } else {
                showTip(ResUtils.getString(R.string.tip_photo_unavailable));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
