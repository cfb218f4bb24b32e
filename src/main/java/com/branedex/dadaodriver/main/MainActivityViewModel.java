/*
 * Drives the home screen: the map with the current position, the driver's score and order count,
 * the unread-message state, and the buttons for going on duty, creating an order and line
 * dispatch. The login flag in the driver preferences is shared state. Every network path checks it
 * first, and three Messenger tokens clear it. The hosting activity must call setUpMap with the
 * saved state before using the map, and must forward resume, pause, save and destroy, since
 * MapView needs each lifecycle call. Going on duty chains a fatigue check, an optional face check
 * and a car choice dialog.
 */
package com.branedex.dadaodriver.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.kelin.mvvmlight.messenger.Messenger;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.amap.LocationHelper;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.web.WebviewActivity;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.databinding.ActivityMainBinding;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.login.LoginMainActivity;
import com.branedex.dadaodriver.main.bean.FatigueBean;
import com.branedex.dadaodriver.main.bean.LineDispatchBean;
import com.branedex.dadaodriver.main.cjzx.tostart.ToStartActivity;
import com.branedex.dadaodriver.main.create.CreateOrderActivity;
import com.branedex.dadaodriver.main.face.FaceActivity;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.menu.person.bean.PersonOrderBean;
import com.branedex.dadaodriver.menu.setting.carmanager.bean.CarInfoBean;

import java.util.List;

/** 首页：地图与当前位置，司机信息，出车、创建订单、线路调度 */
public class MainActivityViewModel extends BaseViewModel<ActivityMainBinding, MainActivityView> {
    /**
     * Request code handed to FaceActivity.startForResult; the face result comes back to the
     * activity under this value.
     */
    static final int REQUEST_FACE = 200;
    /**
     * Zoom level used when the camera jumps to the located point.
     */
    private static final float ZOOM = 16;

    /**
     * Service score and order count stay empty until the home page request answers.
     */
    public final ObservableField<String> mServiceScore = new ObservableField<>("");
    public final ObservableField<String> mOrderCount = new ObservableField<>("");
    /**
     * Starts with the locating text, then holds either the address or the location error text.
     */
    public final ObservableField<String> mAddress = new ObservableField<>(ResUtils.getString(R.string.home_locating));

    public MainActivityViewModel(ActivityMainBinding mBinding, MainActivityView mView) {
        super(mBinding, mView);
    }

    public void setUpMap(Bundle savedInstanceState) {
        getmBinding().mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        getmBinding().setViewmode(this);
        Activity activity = getmView().getmActivity();
        // Asks for location and phone-state permission together under request code 1. The result
        // is not awaited here, so location and login continue whether or not they are granted.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE}, 1);
        // Phone changed, logged out, account cancelled.
        Messenger.getDefault().register(activity, "7", this::sessionEnded);
        Messenger.getDefault().register(activity, "14", this::sessionEnded);
        Messenger.getDefault().register(activity, "20", this::sessionEnded);
        // Shows a success tip when the view reports it was opened right after registration.
        if (getmView().IsRegister()) {
            getmView().showTip(ResUtils.getString(R.string.home_register_success));
        }
        getDriverHomePage();
    }

    private void sessionEnded() {
        // Clears the stored login flag, then refreshes the drawer header. It also marks messages
        // as read, because passing true means nothing unread.
        PreferenceImpl.getDriverPreference().setIsLogin(false);
        getmView().updateNavigationHead();
        getmView().updateMessageStatus(true);
    }

    private boolean isLogin() {
        return PreferenceImpl.getDriverPreference().getIsLogin();
    }

    public PersonBean getmPersonBean() {
        // Looks up the local copy of the driver saved by getDriverHomePage, keyed by the stored
        // user name. It can be null when no copy exists.
        return DBHelper.getInstance().getLoginPerson(PreferenceImpl.getDriverPreference().getUserName());
    }

    public void getDriverHomePage() {
        // When logged out, no request is made; the view only refreshes its order info with the
        // current values.
        if (!isLogin()) {
            getmView().updateDriverOrderInfos();
            return;
        }
        RetrofitRequest.getInstance().getDriverInfo(this, new RetrofitRequest.ResultListener<PersonBean>() {
            @Override
            public void onSuccess(Result<PersonBean> result) {
                // The driver record is saved locally before the second request, so getmPersonBean
                // can find it afterwards.
                DBHelper.getInstance().insertOrUpdatePersonal(result.getData());
                RetrofitRequest.getInstance().getDriverHomePage(MainActivityViewModel.this, new RetrofitRequest.ResultListener<PersonOrderBean>() {
                    @Override
                    public void onSuccess(Result<PersonOrderBean> result) {
                        PersonOrderBean bean = result.getData();
                        // A missing average becomes "0"; otherwise toPlainString keeps the scale,
                        // so 4.50 shows as "4.50" and not in exponent form.
                        mServiceScore.set(bean.getAvgScore() == null ? "0" : bean.getAvgScore().toPlainString());
                        mOrderCount.set(String.valueOf(bean.getOrderCount()));
                        getmView().updateDriverOrderInfos();
                    }
                });
            }
        });
    }

    public void showMessage() {
        if (!isLogin()) {
            getmView().updateMessageStatus(true);
            return;
        }
        RetrofitRequest.getInstance().getUnreadMessageCount(this, new RetrofitRequest.ResultListener<Integer>() {
            @Override
            public void onSuccess(Result<Integer> result) {
                // True means nothing unread. A count of 3 gives false, while 0 or a missing count
                // gives true.
                getmView().updateMessageStatus(result.getData() == null || result.getData() == 0);
            }
        });
    }

    private void locate() {
        // A cached location is shown at once; only without one does a single fresh fix start, with
        // showLocation as the callback.
        AMapLocation location = LocationHelper.getInstance().getCurrentLocation();
        if (location != null) {
            showLocation(location);
        } else {
            LocationHelper.getInstance().startSingleLocation(getmView().getmActivity(), null, this::showLocation);
        }
    }

    private void showLocation(AMapLocation location) {
        // On a failed fix, the error text replaces the address and the map is left as it was.
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            mAddress.set(location.getErrorInfo());
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Falls back to "latitude, longitude" when there is no address text, for example "31.2,
        // 121.4".
        String address = TextUtils.isEmpty(location.getAddress())
                ? latLng.latitude + ", " + latLng.longitude : location.getAddress();
        AMap map = getmBinding().mapView.getMap();
        // Clearing first leaves a single marker for the latest position.
        map.clear();
        map.addMarker(new MarkerOptions().position(latLng).title(address));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
        mAddress.set(address);
    }

    public void onSaveInstanceState(Bundle outState) {
        getmBinding().mapView.onSaveInstanceState(outState);
    }

    public void onResume() {
        getmBinding().mapView.onResume();
        // Locating and the message check run on every resume, so both refresh whenever the home
        // screen comes back.
        locate();
        showMessage();
    }

    public void onPause() {
        getmBinding().mapView.onPause();
    }

    public void onDestroy() {
        getmBinding().mapView.onDestroy();
    }

    public void clientService() {
        // ACTION_DIAL only opens the dialer with the number filled in; the driver still places the
        // call.
        getmView().getmActivity().startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + ResUtils.getString(R.string.home_service_phone))));
    }

    //推荐用户
    public void tuijianClick() {
        PersonBean person = getmPersonBean();
        // The driver's login id is appended to the invite link; without a local driver record, the
        // bare link is opened.
        WebviewActivity.start(getmView().getmActivity(), ResUtils.getString(R.string.home_invite_url)
                + (person == null ? "" : person.getLoginId()));
    }

    /**
     * Returns true and opens the login screen when logged out, so each caller stops there.
     */
    private boolean needLogin() {
        if (isLogin()) {
            return false;
        }
        LoginMainActivity.startLogin(getmView().getmActivity());
        return true;
    }

    public void createOrderClick() {
        if (!needLogin()) {
            CreateOrderActivity.start(getmView().getmActivity());
        }
    }

    //出车：需要时先人脸识别，再选车
    public void workClick() {
        if (needLogin()) {
            return;
        }
        RetrofitRequest.getInstance().getFatigue(this, new RetrofitRequest.ResultListener<FatigueBean>() {
            @Override
            public void onSuccess(Result<FatigueBean> result) {
                // Only a flag of 1 sends the driver to the face check. Missing data or any other
                // value goes straight to the car list.
                if (result.getData() != null && result.getData().getFaceCheckFlag() == 1) {
                    FaceActivity.startForResult(getmView().getmActivity(), REQUEST_FACE);
                } else {
                    showCarList();
                }
            }
        });
    }

    public void showCarList() {
        RetrofitRequest.getInstance().getCarList(this, new RetrofitRequest.ResultListener<List<CarInfoBean>>() {
            @Override
            public void onSuccess(Result<List<CarInfoBean>> result) {
                List<CarInfoBean> cars = result.getData();
                // A null or empty list ends with a tip and no dialog.
                if (cars == null || cars.isEmpty()) {
                    getmView().showTip(ResUtils.getString(R.string.home_no_car));
                    return;
                }
                // Plates are copied in list order, so the index the dialog reports picks the same
                // car from cars.
                String[] plates = new String[cars.size()];
                for (int i = 0; i < plates.length; i++) {
                    plates[i] = cars.get(i).getPlateNo();
                }
                new AlertDialog.Builder(getmView().getmActivity())
                        .setTitle(R.string.home_choose_car)
                        .setItems(plates, (dialog, which) -> chooseWorkCar(cars.get(which)))
                        .show();
            }
        });
    }

    private void chooseWorkCar(CarInfoBean car) {
        RetrofitRequest.getInstance().chooseWorkCar(this, car.getId(), new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                // On success the tip shows the on-duty text followed by the chosen plate.
                getmView().showTip(ResUtils.getString(R.string.home_on_duty) + " " + car.getPlateNo());
            }
        });
    }

    public void lineDispatchClick() {
        if (needLogin()) {
            return;
        }
        RetrofitRequest.getInstance().getLineDispatch(this, new RetrofitRequest.ResultListener<LineDispatchBean>() {
            @Override
            public void onSuccess(Result<LineDispatchBean> result) {
                // Missing dispatch data only shows a tip; otherwise the bean is handed to the
                // to-start screen.
                if (result.getData() == null) {
                    getmView().showTip(ResUtils.getString(R.string.home_no_line_dispatch));
                } else {
                    ToStartActivity.start(getmView().getmActivity(), result.getData());
                }
            }
        });
    }
}
