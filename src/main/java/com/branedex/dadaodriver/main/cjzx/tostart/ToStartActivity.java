/*
 * Shows dispatch lines in a list with pull-to-refresh and no load-more, and hands all data work to
 * ToStartViewModel. The line to show arrives as a Parcelable under the "linedispatchbean" extra;
 * start puts it there and getLineDispatchBean reads it back. Data reloads on each resume and each
 * refresh. The adapter reaches the view model through this activity.
 */
package com.branedex.dadaodriver.main.cjzx.tostart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branedex.common.databinding.LayoutDefalutBinding;
import com.branedex.common.ui.adapter.BaseRecyclerViewAdapter;
import com.branedex.common.ui.baseactivity.BaseListMoreActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityToStartFootBinding;
import com.branedex.dadaodriver.main.bean.LineDispatchBean;

public class ToStartActivity extends BaseListMoreActivity<LayoutDefalutBinding,ActivityToStartFootBinding,ToStartViewModel> implements ToStartView{


    @Override
    protected ToStartViewModel setViewModel() {
        // The view model gets the base binding and this activity as its view.
        return new ToStartViewModel(mBaseBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        mActionBarBean.setTitle(ResUtils.getString(R.string.cjzx_to_start));
        mActionBarBean.setRightTv( ResUtils.getString(R.string.cjzx_add_client));
        mActionbarBaseBinding.rightTv.setTextColor(ResUtils.getColor(R.color.color_title));
        // The title and the right-hand action text are set before the view model's init runs.
        getmViewModel().init();
    }

    @Override
    protected void onRightTvActionClick(View view) {
        super.onRightTvActionClick(view);
        // The right-hand action is forwarded to the view model after the base class has handled
        // it.
        getmViewModel().onRightTvActionClick();
    }

    @Override
    public int setHeaderResId() {
        return R.layout.layout_defalut;
    }

    @Override
    public int setFooterResId() {
        return R.layout.activity_to_start_foot;
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return true;
    }

    @Override
    public boolean setRecyclerLoadMoreEnable() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        // Passes this activity as the context, which ItemCJLineAdapter casts back to reach the
        // view model.
        return new ItemCJLineAdapter(this);
    }

    @Override
    public void onRecyclerLoadMore() { }

    @Override
    public void onRecyclerRefresh() {
        super.onRecyclerRefresh();
        getmViewModel().loadData();
    }



    public static void start(Activity context, LineDispatchBean lineDispatchBean) {
        Intent starter = new Intent(context, ToStartActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one read in getLineDispatchBean.
        bundle.putParcelable("linedispatchbean",lineDispatchBean);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public ActivityToStartFootBinding getFootBinding() {
        return mFooterBinding;
    }

    @Override
    public ItemCJLineAdapter getAdapter() {
        return (ItemCJLineAdapter) mAdapter;
    }

    @Override
    public LineDispatchBean getLineDispatchBean() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Returns null when the activity was started without extras, such as when it was not
        // launched through start.
        if(bundle!=null) {
            return bundle.getParcelable("linedispatchbean");
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, so returning from another screen shows current
        // orders.
        getmViewModel().loadData();
    }
}
