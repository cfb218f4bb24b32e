package com.branedex.dadaodriver.main.cjzx.tostart;

import android.content.Intent;
import android.net.Uri;

import com.branedex.common.databinding.ActivityBaseBinding;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.main.bean.CJZXOrderBean;
import com.branedex.dadaodriver.main.bean.LineDispatchBean;
import com.branedex.dadaodriver.main.create.CreateOrderActivity;

import java.util.Collections;
import java.util.List;

/**
 * View model of the to-start screen: the line dispatch as the list's one row, with its orders.
 */
public class ToStartViewModel extends BaseViewModel<ActivityBaseBinding, ToStartView> {

    /**
     * Filled by each load; it stays as it was when there is no dispatch or no load has succeeded.
     */
    private List<CJZXOrderBean> mCJZXOrderBeanList;

    public ToStartViewModel(ActivityBaseBinding mBinding, ToStartView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
    }

    /**
     * "Add client": a new order is created for a passenger of this line.
     */
    public void onRightTvActionClick() {
        CreateOrderActivity.start(getmView().getmActivity());
    }

    /**
     * Navigation to the passenger's pickup address, in whatever map app the phone has.
     */
    public void naviClick(CJZXOrderBean orderBean) {
        // A geo URI with 0,0 and a q parameter asks the map app to search for the address;
        // encoding keeps spaces and '&' in the address from breaking the query.
        Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(orderBean.getReservationAddress()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app that can show the URI, startActivity would throw, so in that case nothing
        // happens.
        if (intent.resolveActivity(getmView().getmActivity().getPackageManager()) != null) {
            getmView().getmActivity().startActivity(intent);
        }
    }

    /**
     * Loads the dispatch's orders, then shows the dispatch row that lists them.
     */
    public void loadData() {
        final LineDispatchBean dispatch = getmView().getLineDispatchBean();
        // Without a dispatch no request is made and the list keeps what it had.
        if (dispatch == null) {
            return;
        }
        RetrofitRequest.getInstance().getDispatchOrders(this, dispatch.getId(), new RetrofitRequest.ResultListener<List<CJZXOrderBean>>() {
            @Override
            public void onSuccess(Result<List<CJZXOrderBean>> result) {
                // Stored before setData, so the order list is in place by the time the dispatch
                // row is bound.
                mCJZXOrderBeanList = result.getData();
                getmView().getAdapter().setData(Collections.singletonList(dispatch));
            }
        });
    }

    public List<CJZXOrderBean> getmCJZXOrderBeanList() {
        return mCJZXOrderBeanList;
    }
}
