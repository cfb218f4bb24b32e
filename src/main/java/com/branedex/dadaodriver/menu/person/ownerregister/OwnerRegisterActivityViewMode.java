package com.branedex.dadaodriver.menu.person.ownerregister;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.databinding.ActivityOwnerRegisterBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.menu.person.ownerregister.adapter.OwnerRegisterAdapter;
import com.branedex.dadaodriver.menu.person.ownerregister.bean.OwnerRegiserItemBean;
import com.branedex.dadaodriver.menu.person.ownerregister.params.OwnerRegiserParams;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.CameraActivity;
import me.iwf.photopicker.PhotoPicker;

/**
 * The five certificate photos, each picked or shot and uploaded; submit sends them.
 */
public class OwnerRegisterActivityViewMode extends BaseViewModel<ActivityOwnerRegisterBinding, OwnerRegisterActivityView> {
    /**
     * Slot order is fixed by init and read by index in submitClick. The adapter shows this same
     * list, so a changed item appears after notifyItemChanged.
     */
    private final List<OwnerRegiserItemBean> mItems = new ArrayList<>();
    private OwnerRegisterAdapter mAdapter;
    /**
     * Index of the slot tapped last. It is 0 before any tap, so a photo that arrives without a tap
     * goes to the first slot.
     */
    private int mPosition;

    public OwnerRegisterActivityViewMode(ActivityOwnerRegisterBinding binding, OwnerRegisterActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        // Same order as the DriverLicense constructor.
        for (int text : new int[]{R.string.tip_card_front, R.string.tip_card_back, R.string.tip_driver_license,
                R.string.tip_driver_photo, R.string.tip_qualification}) {
            // A null icon marks the slot as empty, which submitClick detects with
            // StringUtils.isEmpty.
            mItems.add(new OwnerRegiserItemBean(null, ResUtils.getString(text)));
        }
        mAdapter = new OwnerRegisterAdapter(getmView().getmActivity());
        mAdapter.setData(mItems);
        mAdapter.setOnItemClickListener((view, position) -> {
            mPosition = position;
            choosePhoto(getmView().getmActivity());
        });
        getmBinding().rvCertificate.setLayoutManager(new LinearLayoutManager(getmView().getmActivity()));
        getmBinding().rvCertificate.setAdapter(mAdapter);
    }

    /** Album (request 233) or camera (request 101); the activity hands the photo to uploadHeadImg. */
    public static void choosePhoto(Activity activity) {
        // The method is static and uses no view-model state, so AddCarActivityViewMode opens the
        // same sheet. Position 0 starts the album, and any other position starts the camera.
        String[] items = {ResUtils.getString(R.string.tip_choose_photo), ResUtils.getString(R.string.tip_take_photo)};
        ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // The sheet is dismissed before the picker or camera is launched, so it is gone when
            // that screen returns.
            dialog.dismiss();
            if (position == 0) {
                PhotoPicker.builder().start(activity);
            } else {
                activity.startActivityForResult(new Intent(activity, CameraActivity.class), CameraActivity.REQUEST_CODE);
            }
        });
        dialog.show();
    }

    public void uploadHeadImg(Bitmap bitmap) {
        // The slot index is copied before the upload, so tapping another slot while the request is
        // running does not move this photo there.
        int position = mPosition;
        // The bitmap is sent as JPEG at quality 90, and the reply's data is stored as the image
        // URL.
        RetrofitRequest.getInstance().uploadImage(this, ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 90),
                new RetrofitRequest.ResultListener<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        // Replaces any earlier photo in that slot, and only that row is redrawn.
                        mItems.get(position).setCertificateIcon(result.getData());
                        mAdapter.notifyItemChanged(position);
                    }
                });
    }

    public void submitClick() {
        // icons follows the order of mItems, and the loop stops at the first empty slot. For
        // example, with slots 0 and 1 filled but slot 2 empty, it shows the tip and sends nothing.
        String[] icons = new String[mItems.size()];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = mItems.get(i).getCertificateIcon();
            if (StringUtils.isEmpty(icons[i])) {
                getmView().showTip(ResUtils.getString(R.string.tip_upload_all_photos));
                return;
            }
        }
        OwnerRegiserParams params = new OwnerRegiserParams();
        // Personal details come from the local record. If that record is missing, the request goes
        // out with only the photos set.
        PersonBean person = DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
        if (person != null) {
            params.setDriverName(person.getDriverName());
            params.setDriverIdcard(person.getDriverIdcard());
            params.setDriverTelephone(person.getDriverTelephone());
            params.setDriverLicenseGetDate(person.getDriverLicenseGetDate());
        }
        // params.new is needed because DriverLicense is an inner class of the params object.
        params.setDriverLicense(params.new DriverLicense(icons[0], icons[1], icons[2], icons[3], icons[4]));
        RetrofitRequest.getInstance().ownerRegister(this, params, new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                getmView().showTip(ResUtils.getString(R.string.tip_owner_register_success));
                getmView().getmActivity().finish();
            }
        });
    }
}
