package com.branedex.dadaodriver.main.addrselector.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.entity.AMapCityEntity;
import com.branedex.dadaodriver.databinding.ActivityChooseAddressBinding;

/**
 * Screen that finds places by keyword in a city and returns the tapped one as a PoiItem extra
 * keyed by PoiItem.class.getName(), with RESULT_OK.
 */
public class ChooseAddressActivity extends BaseActivity<ActivityChooseAddressBinding, ChooseAddressViewModel>
        implements ChooseAddressActivityView {

    /**
     * The city code the search starts in.
     */
    private static final String KEY_AD_CODE = "ad_code";

    /**
     * The keyword typed in at start; may be null.
     */
    private static final String KEY_KEYWORD = "keyword";

    /**
     * Request code of the city switch.
     */
    static final int REQUEST_CITY = 102;

    @Override
    protected int setContentResId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected ChooseAddressViewModel setViewModel() {
        return new ChooseAddressViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.order_choose_address));
        getmViewModel().init();
    }

    /**
     * The search starts in the city of adCode, with keyword typed in when it is not null.
     */
    public static void startForResult(Activity activity, String adCode, String keyword, int requestCode) {
        // A null keyword is stored as a null extra; getKeyword then returns null and no search
        // runs at start.
        Intent intent = new Intent(activity, ChooseAddressActivity.class);
        intent.putExtra(KEY_AD_CODE, adCode);
        intent.putExtra(KEY_KEYWORD, keyword);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getAdCode() {
        return getIntent().getStringExtra(KEY_AD_CODE);
    }

    @Override
    public String getKeyword() {
        return getIntent().getStringExtra(KEY_KEYWORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the city screen, or returning no data, keeps the current city.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            // The city screen has to put its result under AMapCityEntity's class name.
            getmViewModel().setCity((AMapCityEntity) data.getSerializableExtra(AMapCityEntity.class.getName()));
        }
    }
}
