package com.branedex.dadaodriver.http;

import com.branedex.common.http.Result;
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

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's calls. Every answer is a {@link Result}; the login token travels in the "token"
 * header (added by RetrofitRequest).
 */
public interface ApiService {

    // account, codes, passwords
    @GET("account/exist")
    Observable<Result<Boolean>> existAccount(@Query("phone") String phone);

    /** data = the PNG, base64. */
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
    Observable<Result<Object>> register(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("password") String password);

    /** data = the login token. */
    @POST("account/login")
    Observable<Result<String>> loginByPwd(@Body LoginParams params);

    @FormUrlEncoded
    @POST("account/password/reset")
    Observable<Result<Object>> resetPassword(@Field("phone") String phone, @Field("smsCode") String smsCode, @Field("password") String password);

    @POST("driver/logout")
    Observable<Result<Object>> loginOut();

    @FormUrlEncoded
    @POST("driver/password/modify")
    Observable<Result<Object>> modifyPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("driver/paypassword/set")
    Observable<Result<Object>> setPayPassword(@Field("smsCode") String smsCode, @Field("payPassword") String payPassword);

    @GET("driver/paypassword/check")
    Observable<Result<Boolean>> checkPayPwdSet();

    @FormUrlEncoded
    @POST("driver/phone/update")
    Observable<Result<Object>> updateLoginName(@Field("phone") String phone, @Field("smsCode") String smsCode);

    @POST("driver/cancel")
    Observable<Result<Object>> cancelAccount();

    // the driver
    @GET("driver/info")
    Observable<Result<PersonBean>> getDriverInfo();

    @GET("driver/home")
    Observable<Result<PersonOrderBean>> getDriverHomePage();

    @GET("driver/fatigue")
    Observable<Result<FatigueBean>> getFatigue();

    @FormUrlEncoded
    @POST("driver/nickname")
    Observable<Result<Object>> updateNickName(@Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("driver/certificate")
    Observable<Result<Object>> certificate(@Field("realName") String realName, @Field("idCard") String idCard);

    /** data = {audit status code: its text}. */
    @GET("driver/certification/status")
    Observable<Result<HashMap>> getDriverCertificationStatus();

    @POST("driver/owner/register")
    Observable<Result<Object>> ownerRegister(@Body OwnerRegiserParams params);

    /** Body = a JPEG; data = {"result": boolean, "message": text}. */
    @POST("face/match")
    Observable<Result<JSONObject>> faceMatch(@Body RequestBody image);

    /** Body = a JPEG; data = its URL. */
    @POST("upload")
    Observable<Result<String>> uploadImage(@Body RequestBody image);

    @FormUrlEncoded
    @POST("setting/traffic")
    Observable<Result<Object>> getRealTimeTraffic(@Field("state") int state);

    @FormUrlEncoded
    @POST("setting/voice")
    Observable<Result<Object>> setVoicePrompt(@Field("state") int state);

    @POST("journal")
    Observable<Result<Object>> saveJournalLog(@Body UserParams params);

    /** data = the text; type 1 law, 2 pricing rules. */
    @GET("law")
    Observable<Result<String>> getLawProvision(@Query("type") int type);

    @GET("version")
    Observable<Result<UpdateBean>> getNewestVersion();

    // cars
    @GET("car/brands")
    Observable<Result<List<CarBrandBean>>> getAllCarBrand();

    @GET("car/models")
    Observable<Result<List<CarModelBean>>> getCarModels(@Query("brandId") int brandId);

    @GET("car/list")
    Observable<Result<List<CarInfoBean>>> getCarList();

    @POST("car/save")
    Observable<Result<Object>> saveCar(@Body CarInfoBean car);

    @FormUrlEncoded
    @POST("car/delete")
    Observable<Result<Object>> deleteCar(@Field("carId") int carId);

    @FormUrlEncoded
    @POST("car/choose")
    Observable<Result<Object>> chooseWorkCar(@Field("carId") int carId);

    // orders
    @POST("order/price")
    Observable<Result<List<FeeBean>>> getPriceInfo(@Body FeeParams params);

    /** data = the new order's id. */
    @POST("order/create")
    Observable<Result> createOrder(@Body OrderParams params);

    @GET("order/current")
    Observable<Result<List<OrderBean>>> queryOrdering(@Query("driverId") int driverId);

    @GET("order/history")
    Observable<Result<List<OrderBean>>> getHistoryOrders();

    @GET("order/detail")
    Observable<Result<OrderBean>> getOrderDetail(@Query("orderId") int orderId);

    @POST("order/status")
    Observable<Result<OrderBean>> updateOrderStatus(@Body OrderStatusParams params);

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<Result<Object>> cancelOrderByOrderId(@Field("orderId") int orderId);

    // line dispatch
    @GET("line/dispatch")
    Observable<Result<LineDispatchBean>> getLineDispatch();

    @GET("line/dispatch/orders")
    Observable<Result<List<CJZXOrderBean>>> getDispatchOrders(@Query("dispatchId") int dispatchId);

    @POST("line/apply")
    Observable<Result<Object>> applyRoute(@Body ApplyCJZXParams params);

    // wallet
    @GET("wallet/account")
    Observable<Result<BalanceBean>> getAccount();

    @GET("wallet/details")
    Observable<Result<List<BalanceDetailBean>>> getBalanceDetail();

    @FormUrlEncoded
    @POST("wallet/withdraw")
    Observable<Result<Object>> withdraw(@Field("amount") String amount);

    /** data = {"payOrderNo", "orderString"}; payType 1 balance, 2 Alipay, 3 WeChat. */
    @FormUrlEncoded
    @POST("wallet/deposit")
    Observable<Result<Map<String, String>>> deposit(@Field("amount") String amount, @Field("payType") int payType);

    @FormUrlEncoded
    @POST("wallet/recharge")
    Observable<Result<Map<String, String>>> recharge(@Field("amount") String amount, @Field("payType") int payType);

    @FormUrlEncoded
    @POST("pay/result")
    Observable<Result<Object>> payResult(@Field("payOrderNo") String payOrderNo, @Field("resultCode") String resultCode, @Field("resultInfo") String resultInfo);

    @GET("wallet/ucar")
    Observable<Result<MyUcarBean>> getUcarInfo();

    // messages
    @GET("message/unread")
    Observable<Result<Integer>> getUnreadMessageCount();

    /** The server marks the listed messages read. */
    @GET("message/list")
    Observable<Result<List<MessageBean>>> getMessages();
}
