package com.branedex.dadaodriver.http;

import android.util.Base64;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.ParamNames;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.common.ui.baseviewmodel.BaseSubscriber;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.login.params.LoginParams;
import com.branedex.dadaodriver.login.params.UserParams;
import com.branedex.dadaodriver.main.bean.CJZXOrderBean;
import com.branedex.dadaodriver.main.bean.FatigueBean;
import com.branedex.dadaodriver.main.bean.LineDispatchBean;
import com.branedex.dadaodriver.main.create.params.OrderParams;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;
import com.branedex.dadaodriver.menu.person.bean.PersonOrderBean;
import com.branedex.dadaodriver.menu.person.ownerregister.params.OwnerRegiserParams;
import com.branedex.dadaodriver.menu.setting.applyroute.params.ApplyCJZXParams;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.bean.CarBrandBean;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.bean.CarModelBean;
import com.branedex.dadaodriver.menu.setting.carmanager.bean.CarInfoBean;
import com.branedex.dadaodriver.menu.update.UpdateBean;
import com.branedex.dadaodriver.menu.wallet.balance.bean.BalanceBean;
import com.branedex.dadaodriver.menu.wallet.balance.detail.bean.BalanceDetailBean;
import com.branedex.dadaodriver.menu.wallet.ucar.myucar.bean.MyUcarBean;
import com.branedex.dadaodriver.message.bean.MessageBean;
import com.branedex.dadaodriver.order.bean.FeeBean;
import com.branedex.dadaodriver.order.bean.OrderBean;
import com.branedex.dadaodriver.order.params.FeeParams;
import com.branedex.dadaodriver.order.params.OrderStatusParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's calls to the server. A call given a view model shows the waiting dialog on its screen
 * and runs as the view model's subscription: code 200 goes to the listener's onSuccess, 401 to the
 * screen's noAuth(), anything else to the listener's onError. Calls without a view model just
 * answer the listener on the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RetrofitRequest {

    private static final int CODE_OK = 200;
    private static final int CODE_NO_AUTH = 401;
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private static RetrofitRequest mInstance;
    private static String mBaseUrl;

    private final ApiService mApi;

    private RetrofitRequest(String baseUrl) {
        // Bean fields go by their @ParamNames name; the captcha comes as base64, the face match
        // answer as an org.json object.
        Gson gson = new GsonBuilder()
                .setFieldNamingStrategy(f -> f.isAnnotationPresent(ParamNames.class)
                        ? f.getAnnotation(ParamNames.class).value() : f.getName())
                .registerTypeAdapter(byte[].class, (JsonDeserializer<byte[]>) (json, type, context) ->
                        Base64.decode(json.getAsString(), Base64.DEFAULT))
                .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) (json, type, context) -> {
                    try {
                        return new JSONObject(json.toString());
                    } catch (JSONException e) {
                        throw new JsonParseException(e);
                    }
                })
                .create();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            String token = PreferenceImpl.getDriverPreference().getToken();
            if (token != null && !token.isEmpty()) {
                request.header("token", token);
            }
            return chain.proceed(request.build());
        }).build();
        mApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitRequest getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitRequest(mBaseUrl != null ? mBaseUrl : Utils.getApp().getString(R.string.base_url));
        }
        return mInstance;
    }

    /**
     * Points the calls at another server (tests); null goes back to the base_url setting.
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        mInstance = null;
    }

    /**
     * Answer of one call. onError has a default: the message as a tip on the caller's screen.
     */
    public abstract static class ResultListener<T> {

        private BaseActivityView mView;

        public abstract void onSuccess(Result<T> result);

        public void onError(String msg) {
            if (mView != null) {
                mView.showTip(msg);
            } else {
                ToastUtils.showShort(msg);
            }
        }
    }

    private static String errorText(Throwable e) {
        return e instanceof IOException ? ResUtils.getString(com.branedex.common.R.string.common_net_error) : e.getMessage();
    }

    private static void answer(Result result, ResultListener listener) {
        if (result.getCode() == CODE_OK) {
            listener.onSuccess(result);
        } else {
            listener.onError(result.getMsg());
        }
    }

    /**
     * Runs the call as the view model's subscription, with the waiting dialog when progress is true.
     */
    private static void call(BaseViewModel vm, Observable observable, ResultListener listener, boolean progress) {
        BaseActivityView view = vm.getmView();
        listener.mView = view;
        if (progress) {
            view.showProgress(true, 0);
        }
        // BaseSubscriber hides the dialog and answers 401 with noAuth() before onSuccess.
        vm.add(observable, new BaseSubscriber<Result, BaseActivityView>(view) {
            @Override
            protected void onSuccess(Result result) {
                answer(result, listener);
            }

            @Override
            public void onError(Throwable e) {
                view.showProgress(false, 0);
                listener.onError(errorText(e));
            }
        });
    }

    private static void call(BaseViewModel vm, Observable observable, ResultListener listener) {
        call(vm, observable, listener, true);
    }

    /**
     * A call without a screen: answered on the main thread.
     */
    private static void call(Observable<? extends Result> observable, ResultListener listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onNext(Result result) {
                        answer(result, listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(errorText(e));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private static RequestBody jpeg(byte[] bytes) {
        return RequestBody.create(JPEG, bytes);
    }

    // account, codes, passwords

    /** data: true when the phone has an account. */
    public void existAccount(BaseViewModel vm, String phone, ResultListener<Boolean> l) {
        call(vm, mApi.existAccount(phone), l);
    }

    /** data: the captcha image (PNG bytes) for this phone. */
    public void getGraphVerifyCode(BaseViewModel vm, String phone, ResultListener<byte[]> l) {
        call(vm, mApi.getGraphVerifyCode(phone), l);
    }

    /** Sends an SMS code to the phone once the captcha is right. */
    public void getSmsCaptcha(BaseViewModel vm, String phone, String graphCode, ResultListener l) {
        call(vm, mApi.getSmsCaptcha(phone, graphCode), l);
    }

    /** data: Boolean, whether the SMS code is the phone's (the code stays usable). */
    public void isSmsCaptcha(String phone, String smsCode, ResultListener l) {
        call(mApi.isSmsCaptcha(phone, smsCode), l);
    }

    public void register(BaseViewModel vm, String phone, String smsCode, String password, ResultListener<Result> l) {
        call(vm, mApi.register(phone, smsCode, password), l);
    }

    /** data: the login token. */
    public void loginByPwd(BaseViewModel vm, LoginParams params, ResultListener<Result> l) {
        call(vm, mApi.loginByPwd(params), l);
    }

    public void resetPassword(BaseViewModel vm, String phone, String smsCode, String password, ResultListener<Result> l) {
        call(vm, mApi.resetPassword(phone, smsCode, password), l);
    }

    public void loginOut(BaseViewModel vm, ResultListener<Result> l) {
        call(vm, mApi.loginOut(), l);
    }

    public void modifyPassword(BaseViewModel vm, String oldPassword, String newPassword, ResultListener<Result> l) {
        call(vm, mApi.modifyPassword(oldPassword, newPassword), l);
    }

    /** The SMS code must be one sent to the logged-in phone. */
    public void setPayPassword(BaseViewModel vm, String smsCode, String payPassword, ResultListener<Result> l) {
        call(vm, mApi.setPayPassword(smsCode, payPassword), l);
    }

    /** data: Boolean, whether a pay password is set. */
    public void checkPayPwdSet(BaseViewModel vm, ResultListener l) {
        call(vm, mApi.checkPayPwdSet(), l);
    }

    /** Moves the account to a new phone (SMS code sent to that phone); the token ends. */
    public void updateLoginName(BaseViewModel vm, String phone, String smsCode, ResultListener l) {
        call(vm, mApi.updateLoginName(phone, smsCode), l);
    }

    public void cancelAccount(BaseViewModel vm, ResultListener<Result> l) {
        call(vm, mApi.cancelAccount(), l);
    }

    // the driver

    public void getDriverInfo(BaseViewModel vm, ResultListener<PersonBean> l) {
        call(vm, mApi.getDriverInfo(), l);
    }

    public void getDriverHomePage(BaseViewModel vm, ResultListener<PersonOrderBean> l) {
        call(vm, mApi.getDriverHomePage(), l);
    }

    /** faceCheckFlag 1: a face check is due before going on duty. */
    public void getFatigue(BaseViewModel vm, ResultListener<FatigueBean> l) {
        call(vm, mApi.getFatigue(), l);
    }

    public void updateNickName(BaseViewModel vm, String nickName, ResultListener<Result> l) {
        call(vm, mApi.updateNickName(nickName), l);
    }

    public void certificate(BaseViewModel vm, String realName, String idCard, ResultListener<Result> l) {
        call(vm, mApi.certificate(realName, idCard), l);
    }

    /** data: one entry, owner-register audit status code (DriverEnum.AuditStatus key) to its text. */
    public void getDriverCertificationStatus(BaseViewModel vm, ResultListener<HashMap> l) {
        call(vm, mApi.getDriverCertificationStatus(), l);
    }

    public void ownerRegister(BaseViewModel vm, OwnerRegiserParams params, ResultListener<Result> l) {
        call(vm, mApi.ownerRegister(params), l);
    }

    /** data: {"result": boolean, "message": text}. The caller keeps its own waiting dialog. */
    public void faceMatch(BaseViewModel vm, byte[] image, ResultListener<JSONObject> l) {
        call(vm, mApi.faceMatch(jpeg(image)), l, false);
    }

    /** data: the URL of the stored photo. */
    public void uploadImage(BaseViewModel vm, byte[] jpeg, ResultListener<String> l) {
        call(vm, mApi.uploadImage(jpeg(jpeg)), l);
    }

    /** state 0 = on, 1 = off. */
    public void getRealTimeTraffic(int state, ResultListener<Result> l) {
        call(mApi.getRealTimeTraffic(state), l);
    }

    /** state 0 = on, 1 = off. */
    public void setVoicePrompt(int state, ResultListener<Result> l) {
        call(mApi.setVoicePrompt(state), l);
    }

    public void saveJournalLog(BaseViewModel vm, UserParams params, ResultListener<Result> l) {
        call(vm, mApi.saveJournalLog(params), l, false);
    }

    /** data: the text; type 1 law, 2 pricing rules. */
    public void getLawProvision(BaseViewModel vm, int type, ResultListener<String> l) {
        call(vm, mApi.getLawProvision(type), l);
    }

    public void getNewestVersion(BaseViewModel vm, ResultListener<UpdateBean> l) {
        call(vm, mApi.getNewestVersion(), l);
    }

    // cars

    public void getAllCarBrand(BaseViewModel vm, ResultListener<List<CarBrandBean>> l) {
        call(vm, mApi.getAllCarBrand(), l);
    }

    public void getCarModels(BaseViewModel vm, int brandId, ResultListener<List<CarModelBean>> l) {
        call(vm, mApi.getCarModels(brandId), l);
    }

    public void getCarList(BaseViewModel vm, ResultListener<List<CarInfoBean>> l) {
        call(vm, mApi.getCarList(), l);
    }

    /** id 0 adds the car, another id updates it. */
    public void saveCar(BaseViewModel vm, CarInfoBean car, ResultListener<Result> l) {
        call(vm, mApi.saveCar(car), l);
    }

    public void deleteCar(BaseViewModel vm, int carId, ResultListener<Result> l) {
        call(vm, mApi.deleteCar(carId), l);
    }

    /** Goes on duty with this car (face check of the day and certification needed). */
    public void chooseWorkCar(BaseViewModel vm, int carId, ResultListener<Result> l) {
        call(vm, mApi.chooseWorkCar(carId), l);
    }

    // orders

    /** data: the fee items (an ArrayList). */
    public void getPriceInfo(BaseViewModel vm, FeeParams params, ResultListener<List<FeeBean>> l) {
        call(vm, mApi.getPriceInfo(params), l);
    }

    /**
     * For a BaseSubscriber: data is the new order's id (a Double). A refusal comes as an error
     * with the server's message.
     */
    public Observable<Result> createOrder(OrderParams params) {
        return mApi.createOrder(params).flatMap(result -> result.getCode() == CODE_OK || result.getCode() == CODE_NO_AUTH
                ? Observable.just(result) : Observable.<Result>error(new IllegalStateException(result.getMsg())));
    }

    /** data: the driver's orders not finished yet. */
    public void queryOrdering(BaseViewModel vm, int driverId, ResultListener<List<OrderBean>> l) {
        call(vm, mApi.queryOrdering(driverId), l);
    }

    /** data: finished and cancelled orders, newest first. */
    public void getHistoryOrders(BaseViewModel vm, ResultListener<List<OrderBean>> l) {
        call(vm, mApi.getHistoryOrders(), l);
    }

    public void getOrderDetail(BaseViewModel vm, int orderId, ResultListener<OrderBean> l) {
        call(vm, mApi.getOrderDetail(orderId), l);
    }

    /** Moves the order to params' orderStatus (one step on); data: the order as it is now. */
    public void updateOrderStatus(BaseViewModel vm, OrderStatusParams params, ResultListener<OrderBean> l) {
        call(vm, mApi.updateOrderStatus(params), l);
    }

    public void cancelOrderByOrderId(BaseViewModel vm, int orderId, ResultListener l) {
        call(vm, mApi.cancelOrderByOrderId(orderId), l);
    }

    // line dispatch

    /** data: the driver's line dispatch, null when there is none. */
    public void getLineDispatch(BaseViewModel vm, ResultListener<LineDispatchBean> l) {
        call(vm, mApi.getLineDispatch(), l);
    }

    public void getDispatchOrders(BaseViewModel vm, int dispatchId, ResultListener<List<CJZXOrderBean>> l) {
        call(vm, mApi.getDispatchOrders(dispatchId), l);
    }

    public void applyRoute(BaseViewModel vm, ApplyCJZXParams params, ResultListener<Result> l) {
        call(vm, mApi.applyRoute(params), l);
    }

    // wallet

    public void getAccount(BaseViewModel vm, ResultListener<BalanceBean> l) {
        call(vm, mApi.getAccount(), l);
    }

    /** data: the wallet's moves, newest first. */
    public void getBalanceDetail(BaseViewModel vm, ResultListener<List<BalanceDetailBean>> l) {
        call(vm, mApi.getBalanceDetail(), l);
    }

    public void withdraw(BaseViewModel vm, BigDecimal amount, ResultListener<Result> l) {
        call(vm, mApi.withdraw(amount.toPlainString()), l);
    }

    /**
     * payType 1 balance (paid at once), 2 Alipay, 3 WeChat; data: a Map with "payOrderNo" and
     * "orderString".
     */
    public void deposit(BaseViewModel vm, BigDecimal amount, int payType, ResultListener<Result> l) {
        call(vm, mApi.deposit(amount.toPlainString(), payType), l);
    }

    /** payType 2 Alipay, 3 WeChat; data as for deposit. */
    public void recharge(BaseViewModel vm, BigDecimal amount, int payType, ResultListener<Result> l) {
        call(vm, mApi.recharge(amount.toPlainString(), payType), l);
    }

    /** Reports a pay result the app saw (e.g. "6001" cancelled). */
    public void payResult(String payOrderNo, String resultCode, String resultInfo, ResultListener l) {
        call(mApi.payResult(payOrderNo, resultCode, resultInfo), l);
    }

    public void getUcarInfo(BaseViewModel vm, ResultListener<MyUcarBean> l) {
        call(vm, mApi.getUcarInfo(), l);
    }

    // messages

    public void getUnreadMessageCount(BaseViewModel vm, ResultListener<Integer> l) {
        call(vm, mApi.getUnreadMessageCount(), l, false);
    }

    /** data: newest first; the server marks them read. */
    public void getMessages(BaseViewModel vm, ResultListener<List<MessageBean>> l) {
        call(vm, mApi.getMessages(), l);
    }
}
