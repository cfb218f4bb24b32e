/*
 * Screen for real-name identity verification. It sets its title on start and passes all form logic
 * to CertificateActivityViewMode, which it builds with its own binding and itself as the view. It
 * drops its Messenger registrations when destroyed.
 */
package com.branedex.dadaodriver.menu.person.identification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityCertificateBinding;

/**

描述：实名认证
*/

public class CertificateActivity extends BaseActivity<ActivityCertificateBinding, CertificateActivityViewMode> implements CertificateActivityView {

    @Override
    protected int setContentResId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected CertificateActivityViewMode setViewModel() {
        return new CertificateActivityViewMode(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_certificate));
        // Runs after the title is set. init may show a tip and then close this screen if an ID
        // number is already stored.
        getmViewModel().init();
    }

    /**
     * 输入身份证
     *
     * @param activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CertificateActivity.class);
        // Plain launch with no extras or request code, so no result comes back to the caller.
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default Messenger so it gets no more broadcasts after
        // destruction.
        Messenger.getDefault().unregister(this);
    }
}
