/*
 * Holds the state and actions of the create-order screen, filling the shared OrderParams singleton
 * step by step and then submitting it. init binds itself to the layout, resets OrderParams with
 * the logged-in driver's details and fixed defaults, and seeds the start with the current
 * location. Start and end picks come back through setStart and setEnd, which reject points closer
 * than 200 metres to the other end, store the point and, once both addresses exist, run a driving
 * route search whose distance feeds a fee quote. createOrderClick validates the form, posts
 * OrderParams and then opens the created order.
 */
package com.branedex.dadaodriver.main.create;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RouteSearch;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.amap.LocationHelper;
import com.branedex.common.amap.MapUtils;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseSubscriber;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.databinding.ActivityCreateOrderBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.main.addrselector.address.ChooseAddressActivity;
import com.branedex.dadaodriver.main.create.params.OrderParams;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.order.OrderActivity;
import com.branedex.dadaodriver.order.bean.FeeBean;
import com.branedex.dadaodriver.order.bean.OrderBean;
import com.branedex.dadaodriver.order.params.FeeParams;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderActivityViewModel extends BaseViewModel<ActivityCreateOrderBinding,CreateOrderActivityView> {

    /**
     * The logged-in driver read in initOrderParams; its id is reused after creation to look up the
     * driver's ongoing orders.
     */
    private PersonBean mPersonBean;
    /**
     * The last fee list returned by getPriceInfo; only its first entry is applied.
     */
    private ArrayList<FeeBean> mFeeList;
    /**
     * Passed to MapUtils.doRouteSearch on each search and replaced by the instance that call
     * returns.
     */
    private RouteSearch mRouteSearch;

    public CreateOrderActivityViewModel(ActivityCreateOrderBinding mContentBinding, CreateOrderActivityView mView) {
        super(mContentBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
        initOrderParams();
    }

    private void initOrderParams() {
        // Looks up the stored person by the saved user name; the result is dereferenced
        // immediately, so a matching record must exist.
        mPersonBean = DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
        OrderParams.getInstance().setDriverId(mPersonBean.getId());
        OrderParams.getInstance().setDriverName(mPersonBean.getDriverName());
        OrderParams.getInstance().setDriverPhone(mPersonBean.getDriverTelephone());
        // OrderParams is a process-wide singleton, so each field below is written explicitly;
        // otherwise addresses, coordinates and flags from a previously created order would carry
        // into this one.
        OrderParams.getInstance().setOrderSource(4);
        OrderParams.getInstance().setClientType("0");
        OrderParams.getInstance().setServiceType(4);
        OrderParams.getInstance().setServiceName(ResUtils.getString(R.string.main_daijia));
        OrderParams.getInstance().setOrderMembers(1);
        OrderParams.getInstance().setCarpoolFlag(String.valueOf(0));
        OrderParams.getInstance().setAppointmentFlag(String.valueOf(0));
        OrderParams.getInstance().setAddFlag(String.valueOf(0));
        OrderParams.getInstance().setAddAmount("0");
        OrderParams.getInstance().setTakeTaxi(String.valueOf(0));
        OrderParams.getInstance().setSplineId(null);
        OrderParams.getInstance().setOffsetFee(0F);
        OrderParams.getInstance().setReservationAddress(null);
        OrderParams.getInstance().setDestinationAddress(null);
        // Zero coordinates mean the point has not been chosen: setStart and setEnd run the 200
        // metre proximity check only when both the other end's latitude and longitude are
        // non-zero.
        OrderParams.getInstance().setStartLatitude(0D);
        OrderParams.getInstance().setStartLongitude(0D);
        OrderParams.getInstance().setEndLatitude(0D);
        OrderParams.getInstance().setEndLongitude(0D);
        // Seeds the start from the current location, so after init only the end is missing before
        // routeSearch can run.
        queryPoiItem();
    }


    public void selectStartClick() {
        // The picker needs an area code; when the cached location has none, a reverse geocode of
        // its coordinates supplies it, and if that gives no address or a code other than 1000,
        // nothing opens.
        AMapLocation mAMapLocation = LocationHelper.getInstance().getCurrentLocation();
        String adCode = mAMapLocation.getAdCode();
        if (TextUtils.isEmpty(adCode)){
            MapUtils.doReGeoSearch(getmView().getmActivity(), mAMapLocation.getLatitude(), mAMapLocation.getLongitude(), (mRegeocodeResult, mAddress, rCode) -> {
                if (mAddress!=null&&rCode==1000){
                    // Request code 100 is the one CreateOrderActivity.onActivityResult routes to
                    // setStart.
                    ChooseAddressActivity.startForResult(getmView().getmActivity(),mAddress.getAdCode(),null,100);
                }
            });
        }else {
            ChooseAddressActivity.startForResult(getmView().getmActivity(),adCode, null,100);
        }
    }

    public void selectEndClick() {
        AMapLocation mAMapLocation = LocationHelper.getInstance().getCurrentLocation();
        String adCode = mAMapLocation.getAdCode();
        if (TextUtils.isEmpty(adCode)){
            MapUtils.doReGeoSearch(getmView().getmActivity(), mAMapLocation.getLatitude(), mAMapLocation.getLongitude(), (mRegeocodeResult, mAddress, rCode) -> {
                if (mAddress!=null&&rCode==1000){
                    // Same flow as selectStartClick, but request code 101 routes the pick to
                    // setEnd.
                    ChooseAddressActivity.startForResult(getmView().getmActivity(),mAddress.getAdCode(),null,101);
                }
            });
        }else {
            ChooseAddressActivity.startForResult(getmView().getmActivity(),adCode, null,101);
        }
    }

    public void createOrderClick() {
        String orderPhone = getmBinding().editPhone.getText().toString();
        String reServAddr = getmBinding().editStart.getText().toString();
        String destiAddr = getmBinding().editEnd.getText().toString();

        // The checks run in the order start address, phone present, phone format; the first
        // failure shows its tip and stops.
        if (StringUtils.isEmpty(reServAddr)) {
            getmView().showTip(ResUtils.getString(R.string.main_input_start));
            return;
        }
        if (StringUtils.isEmpty(orderPhone)){
            getmView().showTip(ResUtils.getString(R.string.main_input_phone));
            return;
        }
        if (!com.branedex.common.utils.StringUtils.isMobileNumber(orderPhone)){
            getmView().showTip(getmView().getmActivity().getString(R.string.please_input_right_number));
            return;
        }
        // Only the phone comes from the form here; addresses and coordinates were already written
        // into OrderParams by queryPoiItem, setStart and setEnd.
        OrderParams.getInstance().setOrderPhone(orderPhone);

        add(RetrofitRequest.getInstance().createOrder(OrderParams.getInstance()), new BaseSubscriber<Result, CreateOrderActivityView>(getmView()) {
            @Override
            protected void onSuccess(Result result) {
                // The response data is expected to be a Double holding the new order id, so 1234.0
                // becomes 1234.
                int orderid = ((Double) result.getData()).intValue();
                getmView().showTip(ResUtils.getString(R.string.main_create_order_success));
                // Fetches the driver's ongoing orders and opens the one whose id matches the
                // created order; if none matches, only the success tip is shown.
                RetrofitRequest.getInstance().queryOrdering(CreateOrderActivityViewModel.this, mPersonBean.getId(), new RetrofitRequest.ResultListener<List<OrderBean>>() {
                    @Override
                    public void onSuccess(Result<List<OrderBean>> result) {
                        List<OrderBean> orderBeans = result.getData();
                        if (orderBeans != null && orderBeans.size() > 0) {
                            for (OrderBean orderBean : orderBeans) {
                                if (orderid == orderBean.getId()) {
                                    OrderActivity.start(getmView().getmActivity(), orderBean, false, false,true);
                                }
                            }
                        }
                    }
                });
            }
        });


    }

    /**
     * Called by CreateOrderActivity with the place picked for request code 100; a null pick only
     * triggers the fee request.
     */
    void setStart(PoiItem mPoiItem) {
        // Requests a fee quote with the currently stored distance before the new start is checked
        // or stored.
        getAmount();
        if (null != mPoiItem) {
            // For example, if the stored end is 150 metres from the picked point, the tip is shown
            // and the earlier start, its coordinates and the text field stay unchanged.
            if (OrderParams.getInstance().getEndLatitude()!=0&&OrderParams.getInstance().getEndLongitude()!=0){
                LatLng start = MapUtils.convert2LatLng(mPoiItem.getLatLonPoint());
                LatLng end = new LatLng(OrderParams.getInstance().getEndLatitude(),OrderParams.getInstance().getEndLongitude());
                if (start!=null){
                    float dis = AMapUtils.calculateLineDistance(start, end);
                    if (dis<200){
                        getmView().showTip("距离过近，请重新选择位置");
                        return;
                    }
                }
            }

            // The title becomes the address text sent with the order and shown in editStart.
            OrderParams.getInstance().setReservationAddress(mPoiItem.getTitle());
            OrderParams.getInstance().setStartLatitude(mPoiItem.getLatLonPoint().getLatitude());
            OrderParams.getInstance().setStartLongitude(mPoiItem.getLatLonPoint().getLongitude());


            getmBinding().editStart.setText(mPoiItem.getTitle());

            // This does nothing until both addresses are set; because init seeds the start, the
            // first end pick already triggers the search.
            routeSearch();
        }

    }

    /**
     * Called with the pick for request code 101; unlike setStart, it requests no fee before
     * validation.
     */
    void setEnd(PoiItem mPoiItem) {
        if (null != mPoiItem) {
            // Mirrors the check in setStart, measured from the stored start to the new end.
            if (OrderParams.getInstance().getStartLatitude()!=0&&OrderParams.getInstance().getStartLongitude()!=0){
                LatLng start = new LatLng(OrderParams.getInstance().getStartLatitude(),OrderParams.getInstance().getStartLongitude());
                LatLng end = MapUtils.convert2LatLng(mPoiItem.getLatLonPoint());
                if (end!=null){
                    float dis = AMapUtils.calculateLineDistance(start, end);
                    if (dis<200){
                        getmView().showTip("距离过近，请重新选择位置");
                        return;
                    }
                }
            }

            OrderParams.getInstance().setDestinationAddress(mPoiItem.getTitle());
            OrderParams.getInstance().setEndLatitude(mPoiItem.getLatLonPoint().getLatitude());
            OrderParams.getInstance().setEndLongitude(mPoiItem.getLatLonPoint().getLongitude());
            getmBinding().editEnd.setText(mPoiItem.getTitle());

            routeSearch();
        }
    }


    private void routeSearch() {
        // Both address fields must be non-null; coordinates are read from OrderParams, so setStart
        // or setEnd must have stored them first.
        if (OrderParams.getInstance().getReservationAddress() == null || OrderParams.getInstance().getDestinationAddress() == null) {
            return;
        }
        // The progress shown here is hidden at the top of the callback, whatever code it returns.
        getmView().showProgress(true,0);
        LatLonPoint start = new LatLonPoint(OrderParams.getInstance().getStartLatitude(), OrderParams.getInstance().getStartLongitude());
        LatLonPoint end = new LatLonPoint(OrderParams.getInstance().getEndLatitude(), OrderParams.getInstance().getEndLongitude());


        mRouteSearch = MapUtils.doRouteSearch(getmView().getmActivity(), mRouteSearch, start, end, null, (driveRouteResult, rCode) -> {
            LogUtils.i("driveRouteResult "+ rCode);
            getmView().showProgress(false,0);
            if (rCode == 1000) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    // Only the first driving path supplies the distance.
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    //返回数据过来单位为m
                    OrderParams.getInstance().setOrderDistance(drivePath.getDistance() / 1000f);
                    // Re-quotes the fee now that the route distance is known.
                    getAmount();
                }
            }
        });
    }

    /**
     * Asynchronous fee quote; its callback updates only OrderParams and mFeeList, not the layout.
     */
    private void getAmount() {
        int serviceType = OrderParams.getInstance().getServiceType();
        FeeParams feeParams = new FeeParams();
        // Uses the kilometre value from routeSearch, or whatever distance OrderParams held before
        // if no route has been found yet, since initOrderParams does not reset it.
        feeParams.setDistance((float) OrderParams.getInstance().getOrderDistance());
        feeParams.setType(serviceType);
        // Item id 0 and one passenger are fixed for this quote; the service type is the one set in
        // initOrderParams.
        feeParams.setItemId(0);
        feeParams.setPeoples(1);
        RetrofitRequest.getInstance().getPriceInfo(this,feeParams, new RetrofitRequest.ResultListener<List<FeeBean>>() {
            @Override
            public void onSuccess(Result<List<FeeBean>> result) {
                mFeeList = (ArrayList<FeeBean>) result.getData();
                // A null or empty list leaves the previous service item and estimate in
                // OrderParams.
                if (mFeeList != null&&mFeeList.size()>0) {
                    // The first fee entry decides the service item, its name and the estimated
                    // amount sent with the order.
                    FeeBean feeBean = mFeeList.get(0);
                    float totalFee = feeBean.getTotalFee();
                    OrderParams.getInstance().setServiceItem(feeBean.getItemId());
                    OrderParams.getInstance().setServiceItemName(feeBean.getItemName());
                    OrderParams.getInstance().setEstimateAmount(totalFee);
                }

            }
        });
    }

    private void queryPoiItem() {
        getAmount();
        // Uses the cached location as the start: its POI name becomes the address and the
        // editStart text, and its coordinates become the start point.
        OrderParams.getInstance().setReservationAddress(LocationHelper.getInstance().getCurrentLocation().getPoiName());
        OrderParams.getInstance().setStartLatitude(LocationHelper.getInstance().getCurrentLocation().getLatitude());
        OrderParams.getInstance().setStartLongitude(LocationHelper.getInstance().getCurrentLocation().getLongitude());
        getmBinding().editStart.setText(LocationHelper.getInstance().getCurrentLocation().getPoiName());
    }

}
