/*
 * Collects a route application and sends it through RetrofitRequest.applyRoute. The start and end
 * points come from the address chooser, and the date comes from a picker limited to the span from
 * now to seven days ahead. State lives in mParams, which setStart, setEnd and applySureClick fill.
 * Nothing is posted until applySureClick has checked both address fields and the date. Each
 * accepted point also starts a driving route search once both address titles are present, with a
 * progress indicator shown until the search answers.
 */
package com.branedex.dadaodriver.menu.setting.applyroute;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RouteSearch;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.amap.LocationHelper;
import com.branedex.common.amap.MapUtils;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.callback.PerfectClickListener;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.databinding.ActivityApplyCjzxRouteBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.main.addrselector.address.ChooseAddressActivity;
import com.branedex.dadaodriver.menu.setting.applyroute.params.ApplyCJZXParams;

import java.util.Calendar;
import java.util.Date;

/**
 * @Package com.branedex.dadaodriver.menu.setting.applyroute
 */
public class ApplyCJZXRouteActivityViewModel
        extends BaseViewModel<ActivityApplyCjzxRouteBinding, ApplyCJZXRouteActivityView>{

    /**
     * Built once in init. selectTimeClick shows it only when it exists.
     */
    private TimePickerView mDatePicker;
    /**
     * Stays null until the user confirms a date in the picker. applySureClick refuses to submit
     * while it is null.
     */
    private Date mSelectDate = null;
    /**
     * Created in init. setStart and setEnd write titles and coordinates into it, and
     * applySureClick adds the time just before sending.
     */
    private ApplyCJZXParams mParams;
    /**
     * The previous instance is passed into MapUtils.doRouteSearch on each search, and the returned
     * instance replaces it.
     */
    private RouteSearch mRouteSearch;

    public ApplyCJZXRouteActivityViewModel(ActivityApplyCjzxRouteBinding mBinding, ApplyCJZXRouteActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
        initSecondDatePicker();
        mParams = new ApplyCJZXParams();
    }

    /**
     * Chooses the area code for the chooser in three steps: first the stored driver area, then the
     * current location's ad code, then a reverse geocode of the current coordinates. In the last
     * case the chooser opens only when the lookup returns an address with rCode 1000. Request code
     * 100 routes the chosen place back to setStart.
     */
    public void selectStartClick() {
        String area = PreferenceImpl.getDriverPreference().getAreaCode();
        AMapLocation currentLocation = LocationHelper.getInstance().getCurrentLocation();

        if(TextUtils.isEmpty(area)){
            area = currentLocation.getAdCode();
        }


        if (TextUtils.isEmpty(area)) {
            MapUtils.doReGeoSearch(getmView().getmActivity(), currentLocation.getLatitude(), currentLocation.getLongitude(),
                    (regeocodeResult, regeocodeAddress, rCode) -> {
                        if (regeocodeAddress != null && rCode == 1000){
                            ChooseAddressActivity.startForResult(getmView().getmActivity(),
                                    regeocodeAddress.getAdCode(), null, 100);
                        }
                    });
        } else {
            ChooseAddressActivity.startForResult(getmView().getmActivity(), area, null, 100);
        }
    }

    /**
     * Uses the same area lookup as selectStartClick, but request code 101 sends the chosen place
     * to setEnd.
     */
    public void selectEndClick() {
        String area = PreferenceImpl.getDriverPreference().getAreaCode();
        AMapLocation currentLocation = LocationHelper.getInstance().getCurrentLocation();

        if(TextUtils.isEmpty(area)){
            area = currentLocation.getAdCode();
        }

        if (TextUtils.isEmpty(area)) {
            MapUtils.doReGeoSearch(getmView().getmActivity(), currentLocation.getLatitude(), currentLocation.getLongitude(),
                    (regeocodeResult, regeocodeAddress, rCode) -> {
                        if (regeocodeAddress != null && rCode == 1000){
                            ChooseAddressActivity.startForResult(getmView().getmActivity(),
                                    regeocodeAddress.getAdCode(), null, 101);
                        }
                    });
        } else {
            ChooseAddressActivity.startForResult(getmView().getmActivity(), area, null, 101);
        }
    }

    /**
     * Checks run in the order start, end, date. The first failure shows its tip and stops, so an
     * empty start is reported even when the end is also empty. The address checks read the text
     * fields, which only setStart and setEnd write.
     */
    public void applySureClick(){
        String startAddr = getmBinding().editStart.getText().toString();
        String endAddr = getmBinding().editEnd.getText().toString();

        if (StringUtils.isEmpty(startAddr)){
            getmView().showTip(ResUtils.getString(R.string.main_input_start));
            return;
        }

        if (StringUtils.isEmpty(endAddr)){
            getmView().showTip(ResUtils.getString(R.string.main_input_end));
            return;
        }

        if (mSelectDate == null){
            getmView().showTip(ResUtils.getString(R.string.cjzx_select_time));
            return;
        }

        // The time is sent as epoch milliseconds of the picked date. Addresses and coordinates are
        // already in mParams from setStart and setEnd, so only the time is added here. Success
        // only shows a tip and leaves the screen open.
        mParams.setTime(mSelectDate.getTime());
        RetrofitRequest.getInstance().applyRoute(this, mParams, new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                getmView().showTip(ResUtils.getString(R.string.order_apply_success));
            }
        });
    }

    /**
     * When an end is already set, meaning both end coordinates are non-zero, a start less than 200
     * metres away in straight-line distance is refused with a tip and nothing is stored. For
     * example, a start 150 m from the end is refused, while one 250 m away is accepted. An
     * accepted start writes its title and coordinates into mParams and the start field, then
     * triggers the route search.
     */
    void setStart(PoiItem poiItem) {
        if (poiItem != null) {
            if (mParams.getEndLatitude() != 0 && mParams.getEndLongitude() != 0) {
                LatLng convertStart = MapUtils.convert2LatLng(poiItem.getLatLonPoint());
                LatLng convertEnd = new LatLng(mParams.getEndLatitude(), mParams.getEndLongitude());
                if (convertStart != null
                        && AMapUtils.calculateLineDistance(convertStart, convertEnd) < 200) {
                    getmView().showTip("距离过近，请重新选择位置");
                    return;
                }
            }

            mParams.setReservationAddress(poiItem.getTitle());
            mParams.setStartLatitude(poiItem.getLatLonPoint().getLatitude());
            mParams.setStartLongitude(poiItem.getLatLonPoint().getLongitude());
            getmBinding().editStart.setText(poiItem.getTitle());

            routeSearch();
        }
    }

    public void selectTimeClick() {
        if (mDatePicker != null){
            mDatePicker.show();
        }
    }

    /**
     * The boolean array enables only the year, month and day wheels. The labels name all six
     * units, but only those three wheels are shown. The confirm callback stores the chosen Date
     * and writes it into the time field in yyyy.MM.dd form.
     */
    private void initSecondDatePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The upper bound is seven days after now. For example, opened on a Monday, the last
        // selectable day is the following Monday; the lower bound is today.
        endDate.add(Calendar.DAY_OF_YEAR, 7);
        // 时间选择器 ，自定义布局
        mDatePicker = new TimePickerBuilder(getmView().getmActivity(), (date, v) -> {
            mSelectDate = date;
            if (mSelectDate != null) {
                String time = com.branedex.common.utils.StringUtils.millis2StringFormat(mSelectDate.getTime(), "yyyy.MM.dd");
                getmBinding().editTime.setText(time);
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.layout_cjzx_publish_date, v -> {
                    final TextView tvSub = v.findViewById(R.id.tv_sure);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    v.findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(new PerfectClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            mDatePicker.dismiss();
                        }
                    });

                    tvSub.setOnClickListener(new PerfectClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // The custom layout's confirm button must call returnData itself,
                            // which fires the callback above and sets mSelectDate, before
                            // dismissing. Cancel only dismisses, so mSelectDate keeps its earlier
                            // value.
                            mDatePicker.returnData();
                            mDatePicker.dismiss();
                        }
                    });
                }).setContentTextSize(18).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false).setDividerColor(ResUtils.getColor(R.color.color_text_divide)).build();
    }

    /**
     * Mirrors setStart. With a start already set, an end less than 200 metres from it is refused
     * with a tip and mParams stays unchanged.
     */
    void setEnd(PoiItem poiItem) {
        if (poiItem != null) {
            if (mParams.getStartLatitude() != 0 && mParams.getStartLongitude() != 0) {
                LatLng convertStart = new LatLng(mParams.getStartLatitude(), mParams.getStartLongitude());
                LatLng convertEnd = MapUtils.convert2LatLng(poiItem.getLatLonPoint());
                if (convertEnd != null
                        && AMapUtils.calculateLineDistance(convertStart, convertEnd) < 200) {
                    getmView().showTip("距离过近，请重新选择位置");
                    return;
                }
            }

            mParams.setDestinationAddress(poiItem.getTitle());
            mParams.setEndLatitude(poiItem.getLatLonPoint().getLatitude());
            mParams.setEndLongitude(poiItem.getLatLonPoint().getLongitude());
            getmBinding().editEnd.setText(poiItem.getTitle());

            routeSearch();
        }
    }

    /**
     * Runs only after both a start and an end have been accepted, since only then are both address
     * titles set. A later change to either point starts a fresh search. The progress indicator is
     * hidden as soon as the callback arrives, whatever the error code.
     */
    private void routeSearch(){
        if (mParams.getReservationAddress() == null
                || mParams.getDestinationAddress() == null)
            return;

        getmView().showProgress(true, 0);
        LatLonPoint start = new LatLonPoint(mParams.getStartLatitude(), mParams.getStartLongitude());
        LatLonPoint end = new LatLonPoint(mParams.getEndLatitude(), mParams.getEndLongitude());

        mRouteSearch = MapUtils.doRouteSearch(getmView().getmActivity(), mRouteSearch, start, end, null,
                (result, errorCode) -> {
                    LogUtils.i("driveRouteResult " + errorCode);
                    getmView().showProgress(false, 0);
                    // The result is read only when errorCode is 1000 and a path list is present,
                    // and then only the first path is taken.
                    if (errorCode == 1000) {
                        if (result != null && result.getPaths() != null) {
                            DrivePath driverPath = result.getPaths().get(0);
                            driverPath.getDistance();
                        }
                    }
                });
    }
}
