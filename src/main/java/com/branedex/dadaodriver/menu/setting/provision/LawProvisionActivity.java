package com.branedex.dadaodriver.menu.setting.provision;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityLawProvisionBinding;

/** Legal provisions (type 1) or pricing rules (type 2), as text from the server. */
public class LawProvisionActivity extends BaseActivity<ActivityLawProvisionBinding, LawProvisionActivityViewModel>
        implements LawProvisionActivityView {
    private static final String KEY_TYPE = "type";

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, LawProvisionActivity.class).putExtra(KEY_TYPE, type));
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_law_provision;
    }

    @Override
    protected LawProvisionActivityViewModel setViewModel() {
        return new LawProvisionActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setLeft(ResUtils.getDrawable(R.mipmap.ic_back_black));
        mActionBarBean.setTitle(ResUtils.getString(getType() == 2 ? R.string.tip_valuation_rule : R.string.tip_law_provision));
        getmViewModel().init();
    }

    @Override
    public int getType() {
        return getIntent().getIntExtra(KEY_TYPE, 1);
    }
}
