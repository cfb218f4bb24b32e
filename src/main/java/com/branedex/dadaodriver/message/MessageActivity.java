package com.branedex.dadaodriver.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityListBinding;

/**
 * 我的消息
 */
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
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_message));
        getmViewModel().init();
    }

    /**
     * Static, and named like Activity.startActivity(Intent) as the home screen calls it.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }
}
