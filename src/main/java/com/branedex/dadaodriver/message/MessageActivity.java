package com.branedex.dadaodriver.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityListBinding;

public class MessageActivity extends BaseActivity<ActivityListBinding, MessageActivityViewModel>
        implements MessageActivityView {

    @Override
    protected int setContentResId() {
        return R.layout.activity_list;
    }

    @Override
    protected MessageActivityViewModel setViewModel() {
        return new MessageActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(getString(R.string.tip_message));
        getmViewModel().init();
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }
}
