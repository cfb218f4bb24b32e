/*
 * Exposes the camera preview and the shoot button of the face screen. Setting the view model sends
 * shoot taps to takePhotoClick.
 */
package com.branedex.dadaodriver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import com.branedex.common.databinding.BaseBinding;
import com.branedex.common.ui.widget.TextureCameraPreview;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.main.face.FaceViewModel;

/**
 * Binding of activity_face: the front-camera preview and the shoot button.
 */
public class ActivityFaceBinding extends BaseBinding {
    public final TextureCameraPreview cameraPreview;
    public final Button takePhoto;
    private FaceViewModel mViewModel;

    public ActivityFaceBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The preview gets no listener here and is exposed as a public field for other code.
        cameraPreview = root.findViewById(R.id.camera_preview);
        takePhoto = root.findViewById(R.id.take_photo);
    }

    public void setViewModel(FaceViewModel viewModel) {
        mViewModel = viewModel;
        // The lambda captures viewModel, so calling setViewModel again replaces the listener.
        takePhoto.setOnClickListener(v -> viewModel.takePhotoClick());
    }
}
