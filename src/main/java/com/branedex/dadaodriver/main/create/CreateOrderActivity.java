/*
 * Hosts the create-order screen: it sets the title, builds the view model on the layout binding
 * and starts it, and relays address picks back to it. The view model opens the address picker with
 * request codes 100 and 101, and onActivityResult hands each returned PoiItem to setStart or
 * setEnd.
 */
package com.branedex.dadaodriver.main.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.LogUtils;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityCreateOrderBinding;

public class CreateOrderActivity extends BaseActivity<ActivityCreateOrderBinding, CreateOrderActivityViewModel>
        implements CreateOrderActivityView {

    @Override
    protected int setContentResId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected CreateOrderActivityViewModel setViewModel() {
        // The activity itself is passed as the view, so the view model shows tips and launches
        // pickers through it.
        return new CreateOrderActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {

        mActionBarBean.setTitle(ResUtils.getString(R.string.main_create_order));
        getmViewModel().init();

    }

    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, CreateOrderActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode:"+requestCode+"  resultCode:"+resultCode);
        // A cancelled pick, a missing intent or an absent view model is ignored, which leaves
        // earlier selections in place.
        if (resultCode == Activity.RESULT_OK) {
            if (data==null||getmViewModel()==null){
                return;
            }
            switch (requestCode) {
                case 100:
                    // The picked place is stored in the extras under the PoiItem class name as
                    // key; a null extra is skipped.
                    PoiItem start = data.getParcelableExtra(PoiItem.class.getName());
                    if (start!=null) {
                        getmViewModel().setStart(start);
                    }
                    break;
                case 101:
                    PoiItem end = data.getParcelableExtra(PoiItem.class.getName());
                    if (end!=null) {
                        getmViewModel().setEnd(end);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
