/*
 * Builds one shared Retrofit client for the driver server and offers a wrapper for each server
 * call. Every request passes through an interceptor that adds the stored token header, and replies
 * are parsed by a Gson configured for @ParamNames wire names, base64 byte arrays and org.json
 * objects. Wrappers that take a view model go through call(vm, ...), which may show progress,
 * registers the subscription with the view model and sends code 200 to onSuccess and any other
 * code to onError. The remaining wrappers subscribe directly on the io scheduler with main-thread
 * callbacks, and createOrder returns its Observable for the caller to subscribe.
 */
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

import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Server calls; with a view model: progress on its screen, 200 to onSuccess, 401 to noAuth(), else onError. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RetrofitRequest {

    // answer treats only CODE_OK as success; CODE_NO_AUTH is used only by createOrder, which lets
    // such replies through as normal items.
    private static final int CODE_OK = 200;
    private static final int CODE_NO_AUTH = 401;
    // Media type for the raw image bodies built in faceMatch and uploadImage.
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    // Built lazily by getInstance and discarded by setBaseUrl; both methods are synchronized on
    // the class, so an instance and the URL it was built from are never swapped halfway.
    private static RetrofitRequest mInstance;
    private static String mBaseUrl;

    private final ApiService mApi;

    // baseUrl must end with '/', because Retrofit's builder rejects a base URL whose path lacks a
    // trailing slash; the relative paths in ApiService are then resolved under it.
    private RetrofitRequest(String baseUrl) {
        // Wire names from @ParamNames; the captcha comes as base64, the face match answer as org.json.
        Gson gson = new GsonBuilder()
                .setFieldNamingStrategy(f -> f.isAnnotationPresent(ParamNames.class)
                        ? f.getAnnotation(ParamNames.class).value() : f.getName())
                .registerTypeAdapter(byte[].class, (JsonDeserializer<byte[]>) (json, type, context) ->
                        Base64.decode(json.getAsString(), Base64.DEFAULT))
                .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) (json, type, context) ->
                        new JSONObject((Map) context.deserialize(json, Map.class)))
                .create();
        // The token is read from preferences on every request rather than once here, so a token
        // saved after login applies to the next call without rebuilding the client.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            String token = PreferenceImpl.getDriverPreference().getToken();
            // With a null or empty token, the request goes out without any token header.
            if (token != null && !token.isEmpty()) {
                request.header("token", token);
            }
            return chain.proceed(request.build());
        }).build();
        // Gson parses every reply, and RxJavaCallAdapterFactory makes each ApiService method
        // return an rx Observable; with create(), the request runs on the subscribing thread,
        // which is why the callers choose schedulers.
        mApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    // Builds on first use, from the URL given to setBaseUrl or, when none was given, from the
    // base_url string resource.
    public static synchronized RetrofitRequest getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitRequest(mBaseUrl != null ? mBaseUrl : Utils.getApp().getString(R.string.base_url));
        }
        return mInstance;
    }

    // Drops the current instance so that the next getInstance builds a client for the new URL;
    // references already taken from getInstance keep the old client.
    public static synchronized void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        mInstance = null;
    }

    // Callback for the wrapper methods; call(vm, ...) fills mView, so that onError shows the
    // message on that screen instead of as a toast.
    public abstract static class ResultListener<T> {

        /**
         * Stays null when a fresh listener goes through the overload without a view model, so its
         * errors fall back to ToastUtils.
         */
        private BaseActivityView mView;

        public abstract void onSuccess(Result<T> result);

        /**
         * Override to handle failures differently; msg is either the server's msg for a non-200
         * code or the text produced by errorText.
         */
        public void onError(String msg) {
            if (mView != null) {
                mView.showTip(msg);
            } else {
                ToastUtils.showShort(msg);
            }
        }
    }

    // Any IOException, such as a failed connection or a timeout, maps to the shared network-error
    // string; any other throwable passes its own message through.
    private static String errorText(Throwable e) {
        return e instanceof IOException ? ResUtils.getString(com.branedex.common.R.string.common_net_error) : e.getMessage();
    }

    // Only code 200 counts as success; a reply with code 401 or 500, for example, goes to onError
    // with the server's msg text.
    private static void answer(Result result, ResultListener listener) {
        if (result.getCode() == CODE_OK) {
            listener.onSuccess(result);
        } else {
            listener.onError(result.getMsg());
        }
    }

    // Sets listener.mView before anything runs, so an error reported later appears on this view
    // model's screen.
    private static void call(BaseViewModel vm, Observable observable, ResultListener listener, boolean progress) {
        BaseActivityView view = vm.getmView();
        listener.mView = view;
        // Progress is shown before subscribing and hidden again in onError below; the success path
        // here does not hide it itself.
        if (progress) {
            view.showProgress(true, 0);
        }
        // This path sets no schedulers of its own, unlike the overload without a view model.
        vm.add(observable, new BaseSubscriber<Result, BaseActivityView>(view) {
            @Override
            protected void onSuccess(Result result) {
                answer(result, listener);
            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parse failure first hides the progress and then reports
                // errorText; a lost connection, for example, gives the common network-error
                // string.
                view.showProgress(false, 0);
                listener.onError(errorText(e));
            }
        });
    }

    // Shorthand used by most wrappers, with progress shown; faceMatch, saveJournalLog and
    // getUnreadMessageCount pass false instead.
    private static void call(BaseViewModel vm, Observable observable, ResultListener listener) {
        call(vm, observable, listener, true);
    }

    // For calls made without a screen: the request runs on the io scheduler and both callbacks
    // come back on the main thread, with no progress and no view-model tracking of the
    // subscription.
    private static void call(Observable<? extends Result> observable, ResultListener listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> answer(result, listener), e -> listener.onError(errorText(e)));
    }

    public void existAccount(BaseViewModel vm, String phone, ResultListener<Boolean> l) {
        call(vm, mApi.existAccount(phone), l);
    }

    // The captcha image arrives base64-encoded in the reply and reaches onSuccess as bytes already
    // decoded by the Gson adapter.
    public void getGraphVerifyCode(BaseViewModel vm, String phone, ResultListener<byte[]> l) {
        call(vm, mApi.getGraphVerifyCode(phone), l);
    }

    public void getSmsCaptcha(BaseViewModel vm, String phone, String graphCode, ResultListener l) {
        call(vm, mApi.getSmsCaptcha(phone, graphCode), l);
    }

    // Goes through the overload without a view model, so failures show as a toast unless this
    // listener was used with a view model before.
    public void isSmsCaptcha(String phone, String smsCode, ResultListener l) {
        call(mApi.isSmsCaptcha(phone, smsCode), l);
    }

    public void register(BaseViewModel vm, String phone, String smsCode, String password, ResultListener<Result> l) {
        call(vm, mApi.register(phone, smsCode, password), l);
    }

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

    public void setPayPassword(BaseViewModel vm, String smsCode, String payPassword, ResultListener<Result> l) {
        call(vm, mApi.setPayPassword(smsCode, payPassword), l);
    }

    public void checkPayPwdSet(BaseViewModel vm, ResultListener l) {
        call(vm, mApi.checkPayPwdSet(), l);
    }

    public void updateLoginName(BaseViewModel vm, String phone, String smsCode, ResultListener l) {
        call(vm, mApi.updateLoginName(phone, smsCode), l);
    }

    public void cancelAccount(BaseViewModel vm, ResultListener<Result> l) {
        call(vm, mApi.cancelAccount(), l);
    }

    public void getDriverInfo(BaseViewModel vm, ResultListener<PersonBean> l) {
        call(vm, mApi.getDriverInfo(), l);
    }

    public void getDriverHomePage(BaseViewModel vm, ResultListener<PersonOrderBean> l) {
        call(vm, mApi.getDriverHomePage(), l);
    }

    public void getFatigue(BaseViewModel vm, ResultListener<FatigueBean> l) {
        call(vm, mApi.getFatigue(), l);
    }

    public void updateNickName(BaseViewModel vm, String nickName, ResultListener<Result> l) {
        call(vm, mApi.updateNickName(nickName), l);
    }

    public void certificate(BaseViewModel vm, String realName, String idCard, ResultListener<Result> l) {
        call(vm, mApi.certificate(realName, idCard), l);
    }

    public void getDriverCertificationStatus(BaseViewModel vm, ResultListener<HashMap> l) {
        call(vm, mApi.getDriverCertificationStatus(), l);
    }

    public void ownerRegister(BaseViewModel vm, OwnerRegiserParams params, ResultListener<Result> l) {
        call(vm, mApi.ownerRegister(params), l);
    }

    // Sends the raw bytes as an image/jpeg body with no progress shown; the Gson adapter turns the
    // reply's data into an org.json JSONObject.
    public void faceMatch(BaseViewModel vm, byte[] image, ResultListener<JSONObject> l) {
        call(vm, mApi.faceMatch(RequestBody.create(JPEG, image)), l, false);
    }

    // Same body as faceMatch, but with progress shown; the reply's data is a plain string.
    public void uploadImage(BaseViewModel vm, byte[] jpeg, ResultListener<String> l) {
        call(vm, mApi.uploadImage(RequestBody.create(JPEG, jpeg)), l);
    }

    // Runs without a view model, so no progress is shown and errors fall back as they do for
    // isSmsCaptcha.
    public void getRealTimeTraffic(int state, ResultListener<Result> l) {
        call(mApi.getRealTimeTraffic(state), l);
    }

    public void setVoicePrompt(int state, ResultListener<Result> l) {
        call(mApi.setVoicePrompt(state), l);
    }

    // Passes false, so this request runs without showing progress.
    public void saveJournalLog(BaseViewModel vm, UserParams params, ResultListener<Result> l) {
        call(vm, mApi.saveJournalLog(params), l, false);
    }

    public void getLawProvision(BaseViewModel vm, int type, ResultListener<String> l) {
        call(vm, mApi.getLawProvision(type), l);
    }

    public void getNewestVersion(BaseViewModel vm, ResultListener<UpdateBean> l) {
        call(vm, mApi.getNewestVersion(), l);
    }

    public void getAllCarBrand(BaseViewModel vm, ResultListener<List<CarBrandBean>> l) {
        call(vm, mApi.getAllCarBrand(), l);
    }

    public void getCarModels(BaseViewModel vm, int brandId, ResultListener<List<CarModelBean>> l) {
        call(vm, mApi.getCarModels(brandId), l);
    }

    public void getCarList(BaseViewModel vm, ResultListener<List<CarInfoBean>> l) {
        call(vm, mApi.getCarList(), l);
    }

    public void saveCar(BaseViewModel vm, CarInfoBean car, ResultListener<Result> l) {
        call(vm, mApi.saveCar(car), l);
    }

    public void deleteCar(BaseViewModel vm, int carId, ResultListener<Result> l) {
        call(vm, mApi.deleteCar(carId), l);
    }

    public void chooseWorkCar(BaseViewModel vm, int carId, ResultListener<Result> l) {
        call(vm, mApi.chooseWorkCar(carId), l);
    }

    public void getPriceInfo(BaseViewModel vm, FeeParams params, ResultListener<List<FeeBean>> l) {
        call(vm, mApi.getPriceInfo(params), l);
    }

    // For a BaseSubscriber (data: the order id); a refusal comes as an error with the server's message.
    public Observable<Result> createOrder(OrderParams params) {
        // flatMap keeps 200 and 401 replies as items for the subscriber and turns any other code
        // into an error, so code 500 with msg "x" becomes IllegalStateException("x"); no
        // schedulers are applied here.
        return mApi.createOrder(params).flatMap(result -> result.getCode() == CODE_OK || result.getCode() == CODE_NO_AUTH
                ? Observable.just(result) : Observable.<Result>error(new IllegalStateException(result.getMsg())));
    }

    public void queryOrdering(BaseViewModel vm, int driverId, ResultListener<List<OrderBean>> l) {
        call(vm, mApi.queryOrdering(driverId), l);
    }

    public void getHistoryOrders(BaseViewModel vm, ResultListener<List<OrderBean>> l) {
        call(vm, mApi.getHistoryOrders(), l);
    }

    public void updateOrderStatus(BaseViewModel vm, OrderStatusParams params, ResultListener<OrderBean> l) {
        call(vm, mApi.updateOrderStatus(params), l);
    }

    public void cancelOrderByOrderId(BaseViewModel vm, int orderId, ResultListener l) {
        call(vm, mApi.cancelOrderByOrderId(orderId), l);
    }

    public void getLineDispatch(BaseViewModel vm, ResultListener<LineDispatchBean> l) {
        call(vm, mApi.getLineDispatch(), l);
    }

    public void getDispatchOrders(BaseViewModel vm, int dispatchId, ResultListener<List<CJZXOrderBean>> l) {
        call(vm, mApi.getDispatchOrders(dispatchId), l);
    }

    public void applyRoute(BaseViewModel vm, ApplyCJZXParams params, ResultListener<Result> l) {
        call(vm, mApi.applyRoute(params), l);
    }

    public void getAccount(BaseViewModel vm, ResultListener<BalanceBean> l) {
        call(vm, mApi.getAccount(), l);
    }

    public void getBalanceDetail(BaseViewModel vm, ResultListener<List<BalanceDetailBean>> l) {
        call(vm, mApi.getBalanceDetail(), l);
    }

    // toPlainString avoids exponent form: a BigDecimal of 1E+2 is sent as "100", where toString
    // would give "1E+2".
    public void withdraw(BaseViewModel vm, BigDecimal amount, ResultListener<Result> l) {
        call(vm, mApi.withdraw(amount.toPlainString()), l);
    }

    // amount is sent as plain decimal text, as in withdraw; payType takes the codes listed on the
    // ApiService method.
    public void deposit(BaseViewModel vm, BigDecimal amount, int payType, ResultListener<Result> l) {
        call(vm, mApi.deposit(amount.toPlainString(), payType), l);
    }

    // Uses the same amount encoding as withdraw and deposit.
    public void recharge(BaseViewModel vm, BigDecimal amount, int payType, ResultListener<Result> l) {
        call(vm, mApi.recharge(amount.toPlainString(), payType), l);
    }

    // Reports a payment outcome without a view model, so it runs on io with main-thread callbacks
    // and no progress.
    public void payResult(String payOrderNo, String resultCode, String resultInfo, ResultListener l) {
        call(mApi.payResult(payOrderNo, resultCode, resultInfo), l);
    }

    public void getUcarInfo(BaseViewModel vm, ResultListener<MyUcarBean> l) {
        call(vm, mApi.getUcarInfo(), l);
    }

    // Passes false, so fetching the unread count shows no progress.
    public void getUnreadMessageCount(BaseViewModel vm, ResultListener<Integer> l) {
        call(vm, mApi.getUnreadMessageCount(), l, false);
    }

    public void getMessages(BaseViewModel vm, ResultListener<List<MessageBean>> l) {
        call(vm, mApi.getMessages(), l);
    }

    /** The server's calls; the client adds the token header. */
    interface ApiService {

        @GET("account/exist")
        Observable<Result<Boolean>> existAccount(@Query("phone") String phone);

        /**
         * byte[] data is decoded from base64 by the adapter registered in the constructor.
         */
        @GET("captcha")
        Observable<Result<byte[]>> getGraphVerifyCode(@Query("phone") String phone);

        @FormUrlEncoded
        @POST("sms/send")
        Observable<Result<String>> getSmsCaptcha(@Field("phone") String phone, @Field("graphCode") String graphCode);

        @FormUrlEncoded
        @POST("sms/check")
        Observable<Result<Boolean>> isSmsCaptcha(@Field("phone") String phone, @Field("smsCode") String smsCode);

        @FormUrlEncoded
        @POST("account/register")
        Observable<Result> register(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("password") String password);

        @POST("account/login")
        Observable<Result<String>> loginByPwd(@Body LoginParams params);

        @FormUrlEncoded
        @POST("account/password/reset")
        Observable<Result> resetPassword(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("password") String password);

        @POST("driver/logout")
        Observable<Result> loginOut();

        @FormUrlEncoded
        @POST("driver/password/modify")
        Observable<Result> modifyPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

        @FormUrlEncoded
        @POST("driver/paypassword/set")
        Observable<Result> setPayPassword(@Field("smsCode") String smsCode, @Field("payPassword") String payPassword);

        @GET("driver/paypassword/check")
        Observable<Result<Boolean>> checkPayPwdSet();

        @FormUrlEncoded
        @POST("driver/phone/update")
        Observable<Result> updateLoginName(@Field("phone") String phone, @Field("smsCode") String smsCode);

        @POST("driver/cancel")
        Observable<Result> cancelAccount();

        @GET("driver/info")
        Observable<Result<PersonBean>> getDriverInfo();

        @GET("driver/home")
        Observable<Result<PersonOrderBean>> getDriverHomePage();

        @GET("driver/fatigue")
        Observable<Result<FatigueBean>> getFatigue();

        @FormUrlEncoded
        @POST("driver/nickname")
        Observable<Result> updateNickName(@Field("nickName") String nickName);

        @FormUrlEncoded
        @POST("driver/certificate")
        Observable<Result> certificate(@Field("realName") String realName, @Field("idCard") String idCard);

        /**
         * Raw HashMap: its keys and values are whatever the server's JSON holds, as Gson parses it
         * into a map.
         */
        @GET("driver/certification/status")
        Observable<Result<HashMap>> getDriverCertificationStatus();

        @POST("driver/owner/register")
        Observable<Result> ownerRegister(@Body OwnerRegiserParams params);

        /**
         * The RequestBody is sent as is, so the caller supplies both the image bytes and the media
         * type.
         */
        @POST("face/match")
        Observable<Result<JSONObject>> faceMatch(@Body RequestBody image);

        @POST("upload")
        Observable<Result<String>> uploadImage(@Body RequestBody image);

        /**
         * state travels as a form field holding an integer; setVoicePrompt below uses the same
         * form.
         */
        @FormUrlEncoded
        @POST("setting/traffic")
        Observable<Result> getRealTimeTraffic(@Field("state") int state);

        @FormUrlEncoded
        @POST("setting/voice")
        Observable<Result> setVoicePrompt(@Field("state") int state);

        @POST("journal")
        Observable<Result> saveJournalLog(@Body UserParams params);

        @GET("law")
        Observable<Result<String>> getLawProvision(@Query("type") int type);

        @GET("version")
        Observable<Result<UpdateBean>> getNewestVersion();

        @GET("car/brands")
        Observable<Result<List<CarBrandBean>>> getAllCarBrand();

        @GET("car/models")
        Observable<Result<List<CarModelBean>>> getCarModels(@Query("brandId") int brandId);

        @GET("car/list")
        Observable<Result<List<CarInfoBean>>> getCarList();

        @POST("car/save")
        Observable<Result> saveCar(@Body CarInfoBean car);

        @FormUrlEncoded
        @POST("car/delete")
        Observable<Result> deleteCar(@Field("carId") int carId);

        @FormUrlEncoded
        @POST("car/choose")
        Observable<Result> chooseWorkCar(@Field("carId") int carId);

        @POST("order/price")
        Observable<Result<List<FeeBean>>> getPriceInfo(@Body FeeParams params);

        /**
         * Raw Result; createOrder wraps this call to filter codes before the subscriber sees the
         * reply.
         */
        @POST("order/create")
        Observable<Result> createOrder(@Body OrderParams params);

        /**
         * driverId travels as a query parameter, so 7 becomes driverId=7 on order/current.
         */
        @GET("order/current")
        Observable<Result<List<OrderBean>>> queryOrdering(@Query("driverId") int driverId);

        @GET("order/history")
        Observable<Result<List<OrderBean>>> getHistoryOrders();

        @POST("order/status")
        Observable<Result<OrderBean>> updateOrderStatus(@Body OrderStatusParams params);

        @FormUrlEncoded
        @POST("order/cancel")
        Observable<Result> cancelOrderByOrderId(@Field("orderId") int orderId);

        @GET("line/dispatch")
        Observable<Result<LineDispatchBean>> getLineDispatch();

        @GET("line/dispatch/orders")
        Observable<Result<List<CJZXOrderBean>>> getDispatchOrders(@Query("dispatchId") int dispatchId);

        @POST("line/apply")
        Observable<Result> applyRoute(@Body ApplyCJZXParams params);

        @GET("wallet/account")
        Observable<Result<BalanceBean>> getAccount();

        @GET("wallet/details")
        Observable<Result<List<BalanceDetailBean>>> getBalanceDetail();

        /**
         * amount is a string, so the caller controls its decimal format.
         */
        @FormUrlEncoded
        @POST("wallet/withdraw")
        Observable<Result> withdraw(@Field("amount") String amount);

        // payType 1 balance, 2 Alipay, 3 WeChat
        @FormUrlEncoded
        @POST("wallet/deposit")
        Observable<Result<Map<String, String>>> deposit(@Field("amount") String amount, @Field("payType") int payType);

        /**
         * Takes the same fields as deposit, and the reply's data is likewise a map of strings.
         */
        @FormUrlEncoded
        @POST("wallet/recharge")
        Observable<Result<Map<String, String>>> recharge(@Field("amount") String amount, @Field("payType") int payType);

        @FormUrlEncoded
        @POST("pay/result")
        Observable<Result> payResult(@Field("payOrderNo") String payOrderNo, @Field("resultCode") String resultCode, @Field("resultInfo") String resultInfo);

        @GET("wallet/ucar")
        Observable<Result<MyUcarBean>> getUcarInfo();

        @GET("message/unread")
        Observable<Result<Integer>> getUnreadMessageCount();

        @GET("message/list")
        Observable<Result<List<MessageBean>>> getMessages();
    }
}
