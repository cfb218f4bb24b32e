package com.branedex.common.ui.baseactivity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.branedex.common.R;
import com.branedex.common.databinding.CommonActivityListMoreBinding;
import com.branedex.common.ui.adapter.BaseRecyclerViewAdapter;
import com.branedex.common.ui.baseview.BaseListMoreActivityView;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;

/**
 * Base of list screens: a header layout, a list that can be pulled to refresh and can load more
 * at its end, and a footer layout.
 */
public abstract class BaseListMoreActivity<HB extends ViewDataBinding, FB extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseActivity<ViewDataBinding, VM> implements BaseListMoreActivityView {

    protected HB mHeaderBinding;
    protected FB mFooterBinding;
    protected BaseRecyclerViewAdapter mAdapter;
    private CommonActivityListMoreBinding mListBinding;

    @Override
    protected int setContentResId() {
        return R.layout.common_activity_list_more;
    }

    @Override
    void onContentCreated() {
        mListBinding = (CommonActivityListMoreBinding) mContentBinding;
        mHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), setHeaderResId(), mListBinding.header, true);
        mFooterBinding = DataBindingUtil.inflate(getLayoutInflater(), setFooterResId(), mListBinding.footer, true);
        mAdapter = setRecyclerViewAdapter();
        mListBinding.recyclerView.setLayoutManager(setRecyclerViewLayoutManager());
        mListBinding.recyclerView.setAdapter(mAdapter);
        mListBinding.refresh.setEnabled(setRecyclerRefreshEnable());
        mListBinding.refresh.setOnRefreshListener(this::onRecyclerRefresh);
        if (setRecyclerLoadMoreEnable()) {
            mListBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        onRecyclerLoadMore();
                    }
                }
            });
        }
    }

    public abstract int setHeaderResId();

    public abstract int setFooterResId();

    public abstract boolean setRecyclerRefreshEnable();

    public abstract boolean setRecyclerLoadMoreEnable();

    public abstract RecyclerView.LayoutManager setRecyclerViewLayoutManager();

    public abstract BaseRecyclerViewAdapter setRecyclerViewAdapter();

    /** Called when the list is scrolled to its end. */
    public abstract void onRecyclerLoadMore();

    /** Called on pull to refresh; the base ends the pull indicator. */
    public void onRecyclerRefresh() {
        mListBinding.refresh.setRefreshing(false);
    }
}
