/*
 * Fixes the content layout to the shared list layout. In onContentCreated it inflates the
 * subclass's header and footer into their frames, then installs the layout manager, the adapter,
 * the pull-to-refresh switch and the refresh listener. Because this runs before setViewModel, the
 * adapter and footer binding exist when the view model is built. Subclasses answer through the
 * abstract set methods and may override onRecyclerRefresh.
 */
package com.branedex.common.ui.baseactivity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.branedex.common.R;
import com.branedex.common.databinding.CommonActivityListMoreBinding;
import com.branedex.common.ui.adapter.BaseRecyclerViewAdapter;
import com.branedex.common.ui.baseview.BaseListMoreActivityView;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;

/** Base of list screens: header, list with pull to refresh, footer. */
public abstract class BaseListMoreActivity<HB extends ViewDataBinding, FB extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseActivity<ViewDataBinding, VM> implements BaseListMoreActivityView {

    protected FB mFooterBinding;
    protected BaseRecyclerViewAdapter mAdapter;
    private CommonActivityListMoreBinding mListBinding;

    @Override
    protected int setContentResId() {
        return R.layout.common_activity_list_more;
    }

    @Override
    void onContentCreated() {
        // The cast holds because setContentResId returns the list layout; a subclass that returns
        // another layout fails here with a cast error.
        mListBinding = (CommonActivityListMoreBinding) mContentBinding;
        // The header binding is not kept; only the footer binding is stored for subclasses.
        DataBindingUtil.inflate(getLayoutInflater(), setHeaderResId(), mListBinding.header, true);
        mFooterBinding = DataBindingUtil.inflate(getLayoutInflater(), setFooterResId(), mListBinding.footer, true);
        mAdapter = setRecyclerViewAdapter();
        mListBinding.recyclerView.setLayoutManager(setRecyclerViewLayoutManager());
        mListBinding.recyclerView.setAdapter(mAdapter);
        mListBinding.refresh.setEnabled(setRecyclerRefreshEnable());
        mListBinding.refresh.setOnRefreshListener(this::onRecyclerRefresh);
    }

    public abstract int setHeaderResId();

    public abstract int setFooterResId();

    public abstract boolean setRecyclerRefreshEnable();

    /** Load more is not wired: the only list (ToStartActivity) turns it off. */
    public abstract boolean setRecyclerLoadMoreEnable();

    public abstract RecyclerView.LayoutManager setRecyclerViewLayoutManager();

    public abstract BaseRecyclerViewAdapter setRecyclerViewAdapter();

    public abstract void onRecyclerLoadMore();

    public void onRecyclerRefresh() {
        // By default a pull only stops the spinner, so an override that loads data should call
        // super when the load ends.
        mListBinding.refresh.setRefreshing(false);
    }
}
