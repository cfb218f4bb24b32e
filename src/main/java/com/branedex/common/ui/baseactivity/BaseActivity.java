/*
 * Builds every screen in one fixed order in onCreate. It registers with ActivityManager, sets the
 * base layout, wires the action bar clicks and inflates the subclass layout into the content
 * frame. It then runs onContentCreated, creates the view model, locks the drawer closed, lets the
 * subclass fill the drawer and calls onActivityStart. It also carries out BaseActivityView
 * requests: tips as toasts, one reused non-cancelable progress dialog, content or empty state, and
 * a return to the launch screen when the server answers not logged in. onDestroy undoes the
 * registration and unsubscribes the view model.
 */
package com.branedex.common.ui.baseactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.R;
import com.branedex.common.databinding.ActionbarBaseBinding;
import com.branedex.common.databinding.ActivityBaseBinding;
import com.branedex.common.ui.baseactivity.manager.ActivityManager;
import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;

/** Base of the screens: drawer, shared action bar, content layout and view model. */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity
        implements BaseActivityView {

    protected ActivityBaseBinding mBaseBinding;
    protected ActionbarBaseBinding mActionbarBaseBinding;
    protected ActionBarBean mActionBarBean;
    protected B mContentBinding;
    protected boolean mIsFront;

    private VM mViewModel;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.add(this);
        mBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        mActionbarBaseBinding = mBaseBinding.actionbar;
        mActionBarBean = new ActionBarBean(mActionbarBaseBinding);
        mActionbarBaseBinding.leftImg.setOnClickListener(this::onLeftActionClick);
        mActionbarBaseBinding.rightImg.setOnClickListener(this::onRightActionClick);
        mActionbarBaseBinding.rightTv.setOnClickListener(this::onRightTvActionClick);
        // Attaches the layout to the content frame, and the returned binding is for the subclass
        // layout, so its type must match B.
        mContentBinding = DataBindingUtil.inflate(getLayoutInflater(), setContentResId(), mBaseBinding.content, true);
        // Runs before setViewModel, so a list subclass has its adapter and views ready when the
        // view model is built.
        onContentCreated();
        // setViewModel can already use mContentBinding, and getmViewModel returns null until this
        // returns.
        mViewModel = setViewModel();
        // Locked closed, so a swipe cannot open the drawer.
        mBaseBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setDrawerContentView();
        onActivityStart(savedInstanceState);
    }

    /**
     * Package-private, so only subclasses in this package, such as BaseListMoreActivity, can
     * override it.
     */
    void onContentCreated() {
    }

    protected abstract int setContentResId();

    protected abstract VM setViewModel();

    public abstract void onActivityStart(Bundle savedInstanceState);

    protected void setDrawerContentView() {
    }

    public VM getmViewModel() {
        return mViewModel;
    }

    @Override
    public Activity getmActivity() {
        return this;
    }

    /**
     * By default the left icon closes the screen.
     */
    protected void onLeftActionClick(View view) {
        finish();
    }

    protected void onRightActionClick(View view) {
    }

    protected void onRightTvActionClick(View view) {
    }

    @Override
    public void showTip(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToolbar(boolean show) {
        mActionbarBaseBinding.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(boolean show, int type) {
        showProgress(show, ResUtils.getString(R.string.common_loading), type);
    }

    /**
     * The dialog is created once and reused, and type is not read here.
     */
    @Override
    public void showProgress(boolean show, String msg, int type) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        // A show request on a finishing activity dismisses instead, so no dialog is shown on a
        // closing window.
        if (show && !isFinishing()) {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showContent(int state) {
        // State 1 shows only the content and 3 only the empty text; any other value, such as 2,
        // hides both.
        mContentBinding.getRoot().setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        mBaseBinding.emptyView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void noAuth() {
        // Clears the stored login flag first, so later reads of getIsLogin return false.
        // FLAG_ACTIVITY_CLEAR_TOP closes the screens above the launch activity if it is already in
        // the task.
        PreferenceImpl.getDriverPreference().setIsLogin(false);
        showTip(ResUtils.getString(R.string.common_no_auth));
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and the view model's subscriptions
        // are cancelled so no later answer reaches this screen.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (mViewModel != null) {
            mViewModel.unBind();
        }
        ActivityManager.remove(this);
        super.onDestroy();
    }
}
