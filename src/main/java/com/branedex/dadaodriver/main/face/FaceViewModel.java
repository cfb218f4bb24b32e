/*
 * Drives the face-recognition screen: init binds the model into the layout and requests the camera
 * permission, opening the front camera once it is granted. takePhotoClick shows a progress dialog,
 * captures a frame, scales it into a small JPEG and uploads it through RetrofitRequest.faceMatch.
 * A true result ends the activity with RESULT_OK; capture failures, errors and other answers leave
 * the screen open.
 */
package com.branedex.dadaodriver.main.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.branedex.common.constant.PermissionCode;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.widget.TextureCameraPreview;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityFaceBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceViewModel extends BaseViewModel<ActivityFaceBinding, FaceView> {

    /**
     * Intent extra key; setResultOk is the only place here that puts it, always with true.
     */
    public static final String KEY_FACE_MATCH = "key_face_match";

    public FaceViewModel(ActivityFaceBinding mBinding, FaceView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);

        XXPermissions.with(getmView().getmActivity())
                .permission(PermissionCode.CAMERA)
                .constantRequest()
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Checks CAMERA again rather than trusting isAll, and only then switches
                        // the preview to the front camera; without the permission the preview is
                        // left alone.
                        if (XXPermissions.isHasPermission(getmView().getmActivity(), PermissionCode.CAMERA)) {
                            getmBinding().cameraPreview.switchCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, so the system dialog cannot be shown
                        // again and the user is sent to the app's permission settings; otherwise
                        // only a toast explains the refusal.
                        if (quick) {
                            ToastUtils.showShort(ResUtils.getString(R.string.tip_authorized_prohibition_forever));
                            XXPermissions.gotoPermissionSettings(getmView().getmActivity());
                        } else {
                            ToastUtils.showShort(ResUtils.getString(R.string.tip_authorized_prohibition));
                        }
                    }
                });
    }

    public void takePhotoClick() {
        // Proceeds only when isClicked() returns false; capture runs asynchronously and its
        // outcome arrives in one of the two listener methods below.
        if (!isClicked()) {
            getmView().showProgress(true, "识别中，请稍侯...",0);

            getmBinding().cameraPreview.takePicture(new TextureCameraPreview.OnPictureTakenListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Taken after capture, so the logged time covers scaling, encoding and upload
                    // but not taking the picture.
                    final long start = System.currentTimeMillis();

                    // For a 1080 x 1920 frame the first pass scales to 100 x 177 (1920 * 100 /
                    // 1080, integer division); if that JPEG is under 10 KB, the original is
                    // rescaled to 300 x 533, keeping the aspect ratio.
                    int oldW = bitmap.getWidth();
                    int oldH = bitmap.getHeight();

                    // Shrink the photo so the upload stays roughly between 10 KB and 100 KB
                    Bitmap bm = ImageUtils.compressByScale(bitmap, 100, oldH * 100 / oldW);
                    byte[] bytes = ImageUtils.bitmap2Bytes(bm, Bitmap.CompressFormat.JPEG, 100);
                    LogUtils.i("face   size 1 ---------" + bytes.length);
                    if (bytes.length < 10 * 1024) {
                        bm = ImageUtils.compressByScale(bitmap, 300, oldH * 300 / oldW);
                        bytes = ImageUtils.bitmap2Bytes(bm, Bitmap.CompressFormat.JPEG, 100);
                        LogUtils.i("face   size 2 ---------" + bytes.length);
                    }
                    // Runs after either pass on whichever scaled bitmap bm holds, downsampling it
                    // with sample size 16 and re-encoding; quality stays 100 throughout, and the
                    // size is not checked again afterwards.
                    if (bytes.length > 100 * 1024) {
                        bytes = ImageUtils.bitmap2Bytes(ImageUtils.compressBySampleSize(bm, 4 * 4), Bitmap.CompressFormat.JPEG, 100);
                        LogUtils.i("face   size 3 ---------" + bytes.length);
                    }

                    RetrofitRequest.getInstance().faceMatch(FaceViewModel.this,bytes, new RetrofitRequest.ResultListener<JSONObject>() {
                        @Override
                        public void onSuccess(Result<JSONObject> result) {
                            LogUtils.i("人脸识别耗时：" + (System.currentTimeMillis() - start));
                            JSONObject data = result.getData();
                            // The answer has already hidden the progress dialog. If data is null,
                            // no message is shown; the same happens when the JSON parse throws.
                            if (data != null) {
                                try {
                                    // org.json's getBoolean accepts a boolean or the strings true
                                    // and false in any case; a missing or other value throws
                                    // JSONException, caught below.
                                    boolean resultOk = data.getBoolean("result");
                                    if (resultOk) {
                                        // A false result shows the server's message; the driver
                                        // may take another photo.
                                        setResultOk();
                                    } else {
                                        // If message is missing, getString throws and the catch
                                        // swallows it, so no toast appears.
                                        ToastUtils.showShort(data.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // Only hides the progress dialog; no text is shown and the activity
                            // stays open.
                            getmView().showProgress(false,0);
                        }
                    });
                }

                @Override
                public void onFailed(String error) {
                    getmView().showProgress(false,0);
                    ToastUtils.showShort("拍摄失败，请重新拍摄！");
                }
            });
        }
    }

    /**
     * Hides the dialog, then sets the result before finish(), because a result set after finish()
     * is not delivered to the caller's onActivityResult.
     */
    private void setResultOk() {
        getmView().showProgress(false,0);
        Intent intent = new Intent();
        intent.putExtra(KEY_FACE_MATCH, true);
        getmView().getmActivity().setResult(Activity.RESULT_OK, intent);
        getmView().getmActivity().finish();
    }
}
