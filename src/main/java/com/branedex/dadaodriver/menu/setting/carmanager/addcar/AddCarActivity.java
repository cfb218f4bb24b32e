/*
 * Hosts the screen for adding or editing a car. Whether the launch Intent carries a CarInfoBean
 * decides the title, and getCarInfoBean exposes that bean to the view model. Photos come back
 * through onActivityResult from the photo picker or the camera. The first picture is decoded,
 * scaled to 300 pixels wide keeping its aspect ratio, and passed to the view model's
 * uploadHeadImg. A cancelled result for request code 1 or 69 closes the screen, and onDestroy
 * unregisters the activity from the default Messenger.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityAddCarBinding;
import com.branedex.dadaodriver.menu.setting.carmanager.bean.CarInfoBean;

import java.util.List;

import me.iwf.photopicker.CameraActivity;
import me.iwf.photopicker.PhotoPicker;

/**
 * 添加车辆信息
 */
public class AddCarActivity extends BaseActivity<ActivityAddCarBinding, AddCarActivityViewMode> implements AddCarActivityView {

    @Override
    protected AddCarActivityViewMode setViewModel() {
        return new AddCarActivityViewMode(mContentBinding, this);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_add_car;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        // getCarInfoBean re-reads the Intent extras, so the title follows whichever start overload
        // launched the screen.
        if (getCarInfoBean() == null) {
            mActionBarBean.setTitle(ResUtils.getString(R.string.tip_add_car));
        } else {
            mActionBarBean.setTitle(ResUtils.getString(R.string.tip_edit_car));
        }
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddCarActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, CarInfoBean carInfoBean) {
        Intent intent = new Intent(activity, AddCarActivity.class);
        Bundle bundle = new Bundle();
        // Uses the key "carinfobean", the same key getCarInfoBean reads back. putSerializable
        // requires CarInfoBean to be Serializable.
        bundle.putSerializable("carinfobean", carInfoBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mIsFront = true;
        // A cancelled result for request code 1 or 69 finishes this screen as well, so backing out
        // of either request also leaves the add-car page.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            getmActivity().finish();
        }
        if (requestCode == 69 && resultCode == RESULT_CANCELED) {
            getmActivity().finish();
        }
        // Picker results arrive under PhotoPicker.REQUEST_CODE or 666 and need RESULT_OK and a
        // non-null Intent. Only the first selected path is used.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666) && data != null) {
            List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            LogUtils.i("photos:" + photos);
            if (photos.size() > 0) {
                Bitmap b = ImageUtils.getBitmap(photos.get(0));
                if (b != null) {
                    int width = b.getWidth();
                    // Worked example: a 1200x900 photo gives a height of 900*300/1200 = 225, so
                    // the upload is 300x225. The multiply runs before the integer divide so the
                    // height is not cut to 0 early.
                    Bitmap bitmap = ImageUtils.compressByScale(b, 300, b.getHeight() * 300 / width);
                    getmViewModel().uploadHeadImg(bitmap);
                } else {
                    // Shown when the selected path cannot be decoded into a bitmap.
                    showTip(ResUtils.getString(R.string.tip_photo_unavailable));
                }
            }
        }
        // Camera shot: a result with no data or a photo that cannot be decoded gives the same tip.
        if (resultCode == RESULT_OK && requestCode == CameraActivity.REQUEST_CODE) {
            Bitmap b = data == null ? null : ImageUtils.getBitmap(data.getStringExtra(CameraActivity.KEY_CAMERA_PATH));
            if (b != null) {
                int width = b.getWidth();
                Bitmap bitmap = ImageUtils.compressByScale(b, 300, b.getHeight() * 300 / width);
                getmViewModel().uploadHeadImg(bitmap);
            } else {
                showTip(ResUtils.getString(R.string.tip_photo_unavailable));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the Messenger registrations keyed to this activity, so later messages do not
        // reach a destroyed screen.
        Messenger.getDefault().unregister(this);
    }

    @Override
    public CarInfoBean getCarInfoBean() {
        // Returns null when the screen was started through start(Activity), because no extras
        // bundle is attached.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return (CarInfoBean) bundle.getSerializable("carinfobean");
        }
        return null;
    }
}
