/*
 * Runs the add-or-edit car form around one CarInfoBean. For an existing car, it splits the plate
 * into a province character and the rest, preselects that province in an eight-column grid, and
 * shows the brand and photo; otherwise it starts from an empty bean. A picked model arrives as a
 * CarModelBean and is copied into the bean, and an uploaded photo's URL is stored there. saveClick
 * checks the input, joins province and number into the plate, and sends the bean. mCar and
 * mProvince hold all the form state, and each callback edits them in place.
 */
package com.branedex.dadaodriver.menu.setting.carmanager.addcar;

import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.common.utils.imageload.ShowImageUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityAddCarBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.person.ownerregister.OwnerRegisterActivityViewMode;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.adapter.CarPlateAdapter;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.ChooseBrandActivity;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.bean.CarModelBean;
import com.branedex.dadaodriver.menu.setting.carmanager.bean.CarInfoBean;

import java.util.Arrays;
import java.util.List;

/**
 * Adds or edits a car: plate, brand and model (back from ChooseModelActivity on Messenger "4"), photo.
 */
public class AddCarActivityViewMode extends BaseViewModel<ActivityAddCarBinding, AddCarActivityView> {
    /**
     * Grid positions index this list, so its order decides both the display and which province is
     * preselected.
     */
    private static final List<String> PROVINCES = Arrays.asList("京", "津", "沪", "渝", "冀", "豫", "云", "辽",
            "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵",
            "粤", "青", "藏", "川", "宁", "琼");

    private CarInfoBean mCar;
    /**
     * Always one entry of PROVINCES. It falls back to the first entry when adding, or when the
     * stored plate starts with a character that is not listed.
     */
    private String mProvince;

    public AddCarActivityViewMode(ActivityAddCarBinding binding, AddCarActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        mCar = getmView().getCarInfoBean();
        int selected = 0;
        if (mCar == null) {
            mCar = new CarInfoBean();
        } else {
            String plate = mCar.getPlateNo();
            // indexOf returns -1 for a character that is not listed, and max turns that into 0.
            // For example, plate "沪A12345" selects index 2 and leaves "A12345" in the field.
            selected = Math.max(0, PROVINCES.indexOf(plate.substring(0, 1)));
            getmBinding().edtPlateNumber.setText(plate.substring(1));
            showBrand();
            showPhoto();
        }
        mProvince = PROVINCES.get(selected);
        // The adapter gets the initial selection; later taps only update mProvince through the
        // listener.
        CarPlateAdapter adapter = new CarPlateAdapter(selected);
        adapter.setData(PROVINCES);
        adapter.setOnItemClickListener((view, position) -> mProvince = PROVINCES.get(position));
        getmBinding().rvPlate.setLayoutManager(new GridLayoutManager(getmView().getmActivity(), 8));
        getmBinding().rvPlate.setAdapter(adapter);
        // Registered with the activity as receiver. Each model picked overwrites both brand and
        // model ids and names, then the brand text is redrawn.
        Messenger.getDefault().register(getmView().getmActivity(), "4", CarModelBean.class, model -> {
            mCar.setBrandId(model.getBrandId());
            mCar.setBrandName(model.getBrandName());
            mCar.setModelId(model.getId());
            mCar.setModelName(model.getModelName());
            showBrand();
        });
    }

    private void showBrand() {
        getmBinding().tvBrand.setText(mCar.getBrandName() + " " + mCar.getModelName());
    }

    private void showPhoto() {
        ShowImageUtils.showImageView(getmView().getmActivity(), mCar.getPhotoUrl(), R.mipmap.ic_default, getmBinding().imgCar);
    }

    public void brandClick() {
        ChooseBrandActivity.start(getmView().getmActivity());
    }

    public void photoClick() {
        OwnerRegisterActivityViewMode.choosePhoto(getmView().getmActivity());
    }

    public void uploadHeadImg(Bitmap bitmap) {
        // Only the returned URL is kept, and the image view is reloaded from it.
        RetrofitRequest.getInstance().uploadImage(this, ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 90),
                new RetrofitRequest.ResultListener<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        mCar.setPhotoUrl(result.getData());
                        showPhoto();
                    }
                });
    }

    public void saveClick() {
        // The number is upper-cased before matching, so lower-case input passes and is saved in
        // upper case.
        String number = getmBinding().edtPlateNumber.getText().toString().trim().toUpperCase();
        // 0 means no failure, since Android resource ids are never 0. Checks run in order and only
        // the first failure gets a tip; for example, "a1234" becomes "A1234", which has 5
        // characters where the pattern needs 6 or 7, so the plate tip shows even if no brand was
        // chosen.
        int tip = 0;
        // A letter, then 5 (or 6 for new-energy cars) letters or digits.
        if (!number.matches("[A-Z][A-Z0-9]{5,6}")) {
            tip = R.string.tip_input_plate;
        } else if (mCar.getModelId() == 0) {
            tip = R.string.tip_choose_brand;
        } else if (StringUtils.isEmpty(mCar.getPhotoUrl())) {
            tip = R.string.tip_upload_car_photo;
        }
        if (tip != 0) {
            getmView().showTip(ResUtils.getString(tip));
            return;
        }
        // The plate is set only after all checks pass; for example, province 京 and number A12345
        // give 京A12345.
        mCar.setPlateNo(mProvince + number);
        RetrofitRequest.getInstance().saveCar(this, mCar, new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                getmView().showTip(ResUtils.getString(R.string.tip_save_success));
                getmView().getmActivity().finish();
            }
        });
    }
}
