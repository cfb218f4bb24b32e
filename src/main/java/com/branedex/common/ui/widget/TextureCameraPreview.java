/*
 * Shows a live camera preview on this TextureView and takes still pictures. No camera is opened
 * until switchCamera() picks one by facing. The preview starts once both a camera and the surface
 * texture exist, through switchCamera() or onSurfaceTextureAvailable, whichever comes second. The
 * camera is released when the surface is destroyed, when the view is detached, or when another
 * facing is chosen. takePicture() reports through OnPictureTakenListener with either a decoded
 * Bitmap or an error text.
 */
package com.branedex.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;

import com.branedex.common.R;

import java.io.IOException;

/** Camera preview; without a camera of the asked facing, taking a picture fails. */
@SuppressWarnings("deprecation")
public class TextureCameraPreview extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Open camera. It is null before switchCamera(), when no camera has the asked facing, when
     * opening or preview setup fails, and after release; takePicture() checks it first.
     */
    private Camera mCamera;
    /**
     * Facing of the last switchCamera() call; the picture callback reads it to decide whether to
     * flip the picture.
     */
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public TextureCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void switchCamera(int cameraFacing) {
        // Releases first, so a camera of the old facing is freed before another is opened; if no
        // camera matches, mCamera stays null.
        releaseCamera();
        mFacing = cameraFacing;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                try {
                    // Camera.open throws when the camera is busy or not allowed; the view then
                    // stays without a camera.
                    mCamera = Camera.open(i);
                } catch (RuntimeException e) {
                    mCamera = null;
                }
                break;
            }
        }
        startPreview();
    }

    public void takePicture(OnPictureTakenListener listener) {
        if (mCamera == null) {
            listener.onFailed(getContext().getString(R.string.common_no_camera));
            return;
        }
        try {
            // Only the JPEG callback is given, so the picture arrives as compressed bytes.
            mCamera.takePicture(null, null, (data, camera) -> {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                // Taking a picture stops the preview, so it is started again before the result is
                // handed on.
                camera.startPreview();
                if (bitmap == null) {
                    listener.onFailed(getContext().getString(R.string.common_no_camera));
                    return;
                }
                if (mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Front pictures come mirrored and turned.
                    Matrix matrix = new Matrix();
                    // Turns the picture a quarter turn counter-clockwise, then flips it left to
                    // right; back-camera pictures pass through unchanged.
                    matrix.postRotate(-90);
                    matrix.postScale(-1, 1);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                listener.onSuccess(bitmap);
            });
        } catch (RuntimeException e) {
            // Camera.takePicture throws a RuntimeException when the camera cannot take a picture
            // at that moment; its message goes to the listener.
            listener.onFailed(e.getMessage());
        }
    }

    private void startPreview() {
        // Needs both the camera and the surface. Whichever of switchCamera() or
        // onSurfaceTextureAvailable runs first returns here, and the later one starts the preview.
        if (mCamera == null || !isAvailable()) {
            return;
        }
        try {
            // Rotates the shown preview 90 degrees clockwise.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewTexture(getSurfaceTexture());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A failed setup gives the camera up, so later takePicture calls report no camera.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets the TextureView release the surface texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseCamera();
        super.onDetachedFromWindow();
    }

    public interface OnPictureTakenListener {
        void onSuccess(Bitmap bitmap);

        void onFailed(String error);
    }
}
