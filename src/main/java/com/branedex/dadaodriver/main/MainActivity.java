/*
 * Hosts the home screen, which has a map, an action bar and a navigation drawer. It delegates data
 * work to MainActivityViewModel and implements MainActivityView so the view model can push header,
 * score and message updates back. The launch bundle is kept in a static field that onActivityStart
 * and onNewIntent both overwrite, and IsRegister reads its flag from there. Drawer header clicks,
 * drawer menu items and the message button all fall back to the login screen while the driver
 * preference reports logged out. Lifecycle callbacks are forwarded to the view model. Back closes
 * the drawer first, then needs a second press before every activity is finished.
 */
package com.branedex.dadaodriver.main;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.ui.baseactivity.BaseActivity;
import com.branedex.common.ui.baseactivity.manager.ActivityManager;
import com.branedex.common.utils.ResUtils;
import com.branedex.common.utils.StringUtils;
import com.branedex.common.utils.imageload.ShowImageUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityMainBinding;
import com.branedex.dadaodriver.databinding.NavigationHeaderBinding;
import com.branedex.dadaodriver.login.LoginMainActivity;
import com.branedex.dadaodriver.main.face.FaceViewModel;
import com.branedex.dadaodriver.menu.order.HistoryOrderActivity;
import com.branedex.dadaodriver.menu.person.PersonActivity;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.menu.setting.SettingActivity;
import com.branedex.dadaodriver.menu.wallet.balance.BalanceActivity;
import com.branedex.dadaodriver.message.MessageActivity;

/**
 * <per>
 * 首页
 * </per>
 * <act>
 * 1.首页
 * </act>
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainActivityViewModel> implements MainActivityView {
    private static final String KEY_FROM_REGISTER = "from_register" ;

    /**
     * Static, so the latest extras are shared beyond this instance. It is replaced on every start
     * and new intent, and is null when the activity is launched without extras.
     */
    private static Bundle bundle;
    /**
     * Created in setDrawerContentView. It stays null if inflation returns null, which both header
     * update methods check.
     */
    private NavigationHeaderBinding mNavigationHeaderBinding;

    @Override
    protected int setContentResId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainActivityViewModel setViewModel() {
        return new MainActivityViewModel(mContentBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        // Extras are captured and both action bar icons set before the map gets the saved state,
        // then init and showMessage run.
        bundle = getIntent().getExtras();
        mActionBarBean.setLeft(ResUtils.getDrawable(MainActivity.this, R.mipmap.ic_index_person));
        mActionBarBean.setRight(ResUtils.getDrawable(MainActivity.this, R.mipmap.ic_index_message));
        getmViewModel().setUpMap(savedInstanceState);
        getmViewModel().init();
        getmViewModel().showMessage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance swaps in the new extras so IsRegister reflects the latest start, then
        // refreshes home page data and the message state.
        bundle = intent.getExtras();
        getmViewModel().getDriverHomePage(); // 刷新服务分信息
        getmViewModel().showMessage();

    }

    /**
     * Puts the registration flag into the extras, starts this activity and finishes the caller,
     * removing it from the back stack.
     */
    public static void start(Activity activity,boolean isFromRegister){
        Intent intent = new Intent(activity,MainActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FROM_REGISTER,isFromRegister);
        intent.putExtras(bundle);

        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model adds its own state after the base class has saved.
        getmViewModel().onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // The view model is resumed before super.onResume, and onPause likewise pauses it before
        // super.onPause.
        getmViewModel().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        getmViewModel().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops every Messenger registration owned by this activity before the view model and base
        // class tear down.
        Messenger.getDefault().unregister(this);
        getmViewModel().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRightActionClick(View view) {
        super.onRightActionClick(view);
        // A logged-out driver is sent to login instead of the message list.
        if (!PreferenceImpl.getDriverPreference().getIsLogin()) {
            LoginMainActivity.startLogin(getmActivity());
            return;
        }
        MessageActivity.startActivity(MainActivity.this);
    }

    @Override
    protected void setDrawerContentView() {
        // Unlocks the drawer and inflates the header with no parent, then adds the header and the
        // menu to the navigation view.
        mBaseBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mNavigationHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.navigation_header, null, false);
        if (mNavigationHeaderBinding != null) {
            mBaseBinding.navigation.addHeaderView(mNavigationHeaderBinding.getRoot());
            mBaseBinding.navigation.inflateMenu(R.menu.navigation_menu);
            // A header tap opens login or the profile depending on the login flag, and closes the
            // drawer either way.
            mNavigationHeaderBinding.llInfo.setOnClickListener(v -> {
                if (!PreferenceImpl.getDriverPreference().getIsLogin()) {
                    LoginMainActivity.startLogin(getmActivity());
                } else {
                    PersonActivity.start(getmActivity());
                }
                mBaseBinding.drawer.closeDrawers();
            });
        }
        mBaseBinding.drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Each time the drawer opens, the header is rebuilt and fresh home page data is
                // requested.
                MainActivity.this.updateNavigationHead();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        mBaseBinding.navigation.setNavigationItemSelectedListener(item -> {
            // While logged out, every menu item opens login and leaves the drawer open. Returning
            // true marks the item as handled.
            if (!PreferenceImpl.getDriverPreference().getIsLogin()) {
                LoginMainActivity.startLogin(getmActivity());
                return true;
            }
            switch (item.getItemId()) {
                case R.id.menu_order:
                    // 历史订单
                    HistoryOrderActivity.start(this);
                    break;
                case R.id.menu_wallet:
                    // 钱包
                    BalanceActivity.start(getmActivity());
                    break;
                case R.id.menu_service:
                    // 客服
                    getmViewModel().clientService();
                    break;
                case R.id.menu_invite:
                    // 推荐用户
                    getmViewModel().tuijianClick();
                    break;
                case R.id.menu_settings:
                    // 设置
                    SettingActivity.start(this);
                    break;
                default:
                    break;
            }
            // After any handled item, including unknown ids, the drawer closes.
            mBaseBinding.drawer.closeDrawers();
            return true;
        });
    }

    @Override
    protected void onLeftActionClick(View view) {
        // The left action bar icon opens the drawer from the start edge.
        mBaseBinding.drawer.openDrawer(Gravity.START);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the default Back handling from running,
            // so an open drawer is closed instead of leaving the screen.
            if (mBaseBinding.drawer.isDrawerOpen(Gravity.START)) {
                mBaseBinding.drawer.closeDrawers();
                return false;
            }
            // The first press only shows the exit tip. When isClicked reports a recent press,
            // every tracked activity is finished and the key still goes to super.
            if (!getmViewModel().isClicked()) {
                showTip("再按一次退出");
                return false;
            }
            ActivityManager.finishAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void noAuth() {
        super.noAuth();
        // An auth failure clears the login flag before opening login, so later guarded actions
        // send the driver back there.
        PreferenceImpl.getDriverPreference().setIsLogin(false);
        LoginMainActivity.startLogin(getmActivity());
    }

    @Override
    public void updateNavigationHead() {
        if (mNavigationHeaderBinding != null) {
            // Without a profile, or when logged out, the header shows the default head image and
            // the not-logged-in text, and the score row is hidden.
            String headUrl = null;
            String userName = ResUtils.getString(R.string.login_no);
            PersonBean bean = getmViewModel().getmPersonBean();
            if (bean != null && PreferenceImpl.getDriverPreference().getIsLogin()) {
                headUrl = bean.getDriverHeader();
                userName = bean.getDriverNickname();
            }
            ShowImageUtils.showImageViewToCircle(this, headUrl, R.mipmap.ic_person_defaulthead, mNavigationHeaderBinding.imgHead);
            mNavigationHeaderBinding.tvName.setText(StringUtils.getNickName(userName));

            if (!PreferenceImpl.getDriverPreference().getIsLogin()) {
                mNavigationHeaderBinding.llScore.setVisibility(View.GONE);
            }
        }
        // Home page data is requested even when the header binding is null.
        getmViewModel().getDriverHomePage();
    }

    @Override
    public void updateDriverOrderInfos() {
        if (mNavigationHeaderBinding == null) {
            return;
        }
        // The score row is shown only for a logged-in driver, filled from the view model's score
        // and order count fields.
        if (!PreferenceImpl.getDriverPreference().getIsLogin()) {
            mNavigationHeaderBinding.llScore.setVisibility(View.GONE);
            return;
        }
        mNavigationHeaderBinding.llScore.setVisibility(View.VISIBLE);
        mNavigationHeaderBinding.tvScore.setText(getmViewModel().mServiceScore.get());
        mNavigationHeaderBinding.tvOrder.setText(getmViewModel().mOrderCount.get());
    }

    @Override
    public void updateMessageStatus(boolean isAllRead) {
        // Uses the plain icon when every message is read, and the new-message icon otherwise.
        mActionBarBean.setRight(ResUtils.getDrawable(getmActivity(),
                isAllRead ? R.mipmap.ic_index_message : R.mipmap.ic_index_new_message));
    }

    @Override
    public boolean IsRegister() {
        // False when there were no extras or the flag is missing.
        return bundle != null && bundle.getBoolean(KEY_FROM_REGISTER, false);
    }

    @Override
    public int getActionBarHeight() {
        // Measured height of the action bar root, which is 0 before the first layout pass.
        return mActionbarBaseBinding.getRoot().getHeight();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data, for REQUEST_FACE and with a true match extra, shows the car
        // list; anything else is ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (data == null || getmViewModel() == null) {
                return;
            }
            if (requestCode == MainActivityViewModel.REQUEST_FACE) {
                boolean success = data.getBooleanExtra(FaceViewModel.KEY_FACE_MATCH, false);
                if (success) {
                    getmViewModel().showCarList();
                }
            }
        }
    }
}
