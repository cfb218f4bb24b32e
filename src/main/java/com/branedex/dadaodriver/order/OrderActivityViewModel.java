package com.branedex.dadaodriver.order;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.Utils;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.entity.CalFeeEntity;
import com.branedex.dadaodriver.databinding.ActivityOrderBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.order.bean.FeeBean;
import com.branedex.dadaodriver.order.bean.OrderBean;
import com.branedex.dadaodriver.order.params.FeeParams;
import com.branedex.dadaodriver.order.params.OrderStatusParams;

import java.util.List;

/**
 * Shows one order and moves it a status on at each tap: set off, arrive, start service, end
 * service (fee from the metered points), confirm fee. From history the order is only shown.
 */
public class OrderActivityViewModel extends BaseViewModel<ActivityOrderBinding, OrderActivityView> {

    public ObservableField<String> mOrderInfo = new ObservableField<>();
    public ObservableField<String> mFee = new ObservableField<>();
    public ObservableField<String> mAction = new ObservableField<>();
    public ObservableBoolean mShowAction = new ObservableBoolean();
    private OrderBean mOrderBean;

    public OrderActivityViewModel(ActivityOrderBinding binding, OrderActivityView view) {
        super(binding, view);
    }

    /**
     * Name of an order status; the status codes are OrderBean's.
     */
    public static String statusName(int status) {
        return Utils.getApp().getResources().getStringArray(R.array.order_status_names)[
                status == OrderBean.STATUS_CANCELLED ? 0 : status];
    }

    void setUpMap(Bundle savedInstanceState) {
        getmBinding().mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
        mOrderBean = getmView().getOrderBean();
        if (mOrderBean == null) return;
        getmView().setActionBarTitle(mOrderBean.getServiceName());
        AMap map = getmBinding().mapView.getMap();
        map.clear();
        LatLng end = new LatLng(mOrderBean.getEndLatitude(), mOrderBean.getEndLongitude());
        map.addMarker(new MarkerOptions().position(end).title(mOrderBean.getDestinationAddress()));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(end, 14));
        show();
        if (!getmView().fromHistory()) {
            OrderHelper.getInstance().setOrder(mOrderBean.getId(), mOrderBean);
            // A screen opened again during a metered service goes on metering.
            if (mOrderBean.getOrderStatus() == OrderBean.STATUS_IN_SERVICE
                    && OrderHelper.getInstance().isNeedCalDisOrder(mOrderBean)) {
                OrderHelper.getInstance().setNeedCalDis(true);
            }
            getmView().openGps();
        }
    }

    private void show() {
        int status = mOrderBean.getOrderStatus();
        mOrderInfo.set(statusName(status) + "\n" + mOrderBean.getReservationAddress() + " → "
                + mOrderBean.getDestinationAddress() + "\n" + mOrderBean.getMemberName() + " " + mOrderBean.getMemberPhone());
        mFee.set(status >= OrderBean.STATUS_SERVICE_END && status != OrderBean.STATUS_CANCELLED
                ? Utils.getApp().getString(R.string.order_fee, mOrderBean.getRealAmount(), mOrderBean.getRealDistance())
                : Utils.getApp().getString(R.string.order_estimate, mOrderBean.getEstimateAmount()));
        // One button per step, from "set off" (status 1) to "confirm fee" (status 5).
        mShowAction.set(!getmView().fromHistory() && status < OrderBean.STATUS_FINISHED);
        if (mShowAction.get()) {
            mAction.set(Utils.getApp().getResources().getStringArray(R.array.order_actions)[status - 1]);
        }
    }

    /**
     * Moves the order one status on; ending the service first works out the fee.
     */
    public void statusClick() {
        OrderStatusParams params = OrderHelper.getInstance().orderBean2StatusParams(mOrderBean);
        params.setOrderStatus(mOrderBean.getOrderStatus() + 1);
        if (mOrderBean.getOrderStatus() == OrderBean.STATUS_IN_SERVICE) {
            endService(params);
        } else {
            update(params);
        }
    }

    /**
     * Fee of a metered service: the distance of its stored points and the minutes waited (arrival
     * to start) and driven (start to now); any other service is charged its estimate.
     */
    private void endService(OrderStatusParams params) {
        OrderHelper helper = OrderHelper.getInstance();
        if (!helper.isNeedCalDisOrder(mOrderBean)) {
            params.setRealAmount(mOrderBean.getEstimateAmount());
            update(params);
            return;
        }
        helper.setNeedCalDis(false);
        int id = mOrderBean.getId();
        long start = helper.getOrderLogTime(id, OrderBean.STATUS_IN_SERVICE);
        long waiting = (start - helper.getOrderLogTime(id, OrderBean.STATUS_ARRIVED)) / 60000;
        long driving = (System.currentTimeMillis() - start) / 60000;
        CalFeeEntity last = helper.getCalFeeEntity(id);
        double km = last == null ? 0 : last.getDistance() / 1000;
        FeeParams feeParams = new FeeParams();
        feeParams.setDistance((float) km);
        feeParams.setType(mOrderBean.getServiceType());
        feeParams.setItemId(mOrderBean.getServiceItem());
        feeParams.setPeoples(1);
        feeParams.setTime((int) driving);
        feeParams.setWaitingTime((int) waiting);
        RetrofitRequest.getInstance().getPriceInfo(this, feeParams, new RetrofitRequest.ResultListener<List<FeeBean>>() {
            @Override
            public void onSuccess(Result<List<FeeBean>> result) {
                FeeBean fee = result.getData().get(0);
                params.setRealDistance(km);
                params.setWaitingTime(waiting);
                params.setConsumeTime(driving);
                params.setStartingAmount(fee.getStartingAmount());
                params.setDistanceAmount(fee.getDistanceAmount());
                params.setCalculaTimeAmount(fee.getCalculaTimeAmount());
                params.setWaitingFee(fee.getWaitingFee());
                params.setRealAmount(fee.getTotalFee());
                update(params);
            }
        });
    }

    /**
     * Sends the new status; the answer is the order as the server now has it. Each step's time is
     * logged, and metering runs from the start of a metered service to its end.
     */
    private void update(OrderStatusParams params) {
        RetrofitRequest.getInstance().updateOrderStatus(this, params, new RetrofitRequest.ResultListener<OrderBean>() {
            @Override
            public void onSuccess(Result<OrderBean> result) {
                mOrderBean = result.getData();
                OrderHelper helper = OrderHelper.getInstance();
                helper.insertOrderLogEntity(mOrderBean.getId(), System.currentTimeMillis(), mOrderBean.getOrderStatus());
                helper.setOrder(mOrderBean.getId(), mOrderBean);
                if (mOrderBean.getOrderStatus() == OrderBean.STATUS_IN_SERVICE) {
                    helper.setNeedCalDis(helper.isNeedCalDisOrder(mOrderBean));
                } else if (mOrderBean.getOrderStatus() == OrderBean.STATUS_SERVICE_END) {
                    helper.deleteCalFeeEntity(mOrderBean);
                }
                show();
            }
        });
    }

    void onSaveInstanceState(Bundle outState) {
        getmBinding().mapView.onSaveInstanceState(outState);
    }

    void onResume() {
        getmBinding().mapView.onResume();
    }

    void onPause() {
        getmBinding().mapView.onPause();
    }

    void onDestroy() {
        getmBinding().mapView.onDestroy();
    }

    void onBackPressed() {
        getmView().getmActivity().finish();
    }
}
