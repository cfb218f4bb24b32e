/*
 * Hosts the route-application screen and passes address picks on to its view model. The view model
 * opens the address chooser with request code 100 for the start and 101 for the end.
 * onActivityResult reads the chosen PoiItem from the extra keyed by PoiItem's class name and hands
 * it to setStart or setEnd. Title setup and init happen once in onActivityStart.
 */
package com.branedex.dadaodriver.menu.setting.applyroute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.LogUtils;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityApplyCjzxRouteBinding;

public class ApplyCJZXRouteActivity extends BaseActivity<ActivityApplyCjzxRouteBinding, ApplyCJZXRouteActivityViewModel>
        implements ApplyCJZXRouteActivityView{

    @Override
    protected ApplyCJZXRouteActivityViewModel setViewModel() {
        return new ApplyCJZXRouteActivityViewModel(mContentBinding,this);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_apply_cjzx_route;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_apply_route));
        getmViewModel().init();
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity,ApplyCJZXRouteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.i("requestCode:" + requestCode + "  resultCode:" + resultCode);

        // A cancelled or failed pick returns here and leaves both points as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Skips results that carry no intent data, and results that arrive while no view model is
        // available.
        if (data == null || getmViewModel() == null) {
            return;
        }

        switch (requestCode) {
            case 100:
                PoiItem start = data.getParcelableExtra(PoiItem.class.getName());
                // A missing PoiItem extra is ignored, which keeps any point chosen earlier.
                // Request codes other than 100 and 101 fall through the switch untouched.
                if (start != null) {
                    getmViewModel().setStart(start);
                }
                break;
            case 101:
                PoiItem end = data.getParcelableExtra(PoiItem.class.getName());
                if (end != null) {
                    getmViewModel().setEnd(end);
                }
                break;
        }
    }
}
