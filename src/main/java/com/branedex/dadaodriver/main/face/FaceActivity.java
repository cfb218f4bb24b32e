/*
 * Hosts the face-recognition screen: it supplies the layout and builds a FaceViewModel from the
 * content binding, with itself as the view. On start it sets the title and runs the view model's
 * init.
 */
package com.branedex.dadaodriver.main.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityFaceBinding;

public class FaceActivity extends BaseActivity<ActivityFaceBinding, FaceViewModel> implements FaceView{
    @Override
    protected FaceViewModel setViewModel() {
        return new FaceViewModel(mContentBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle("人脸识别");

        getmViewModel().init();
    }

    /**
     * Launches for a result; on a match the view model returns RESULT_OK with KEY_FACE_MATCH set
     * to true.
     */
    public static void startForResult(Activity activity,int requestCode){
        Intent intent = new Intent(activity,FaceActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_face;
    }
}
