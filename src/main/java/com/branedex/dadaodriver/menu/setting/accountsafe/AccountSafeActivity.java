/*
 * Hosts the account-security screen. The view model is built on the content binding, titled and
 * initialised once at start, and refreshed on each resume. Its Messenger handlers are dropped on
 * destroy.
 */
package com.branedex.dadaodriver.menu.setting.accountsafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityAccountSafeBinding;

public class AccountSafeActivity extends BaseActivity<ActivityAccountSafeBinding, AccountSafeActivityViewMode>
        implements AccountSafeActivityView{

    @Override
    protected AccountSafeActivityViewMode setViewModel() {
        return new AccountSafeActivityViewMode(mContentBinding,this);
    }

    @Override
    protected int setContentResId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.tip_account_safe));
        getmViewModel().init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again after returning from the screens opened here, so a certification or phone
        // change made there shows without restarting the activity.
        getmViewModel().refreshView();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountSafeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // init registers its handlers with this activity as receiver, so unregistering the
        // activity here drops all of them together.
        Messenger.getDefault().unregister(this);
    }
}
