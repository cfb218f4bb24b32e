package com.branedex.dadaodriver.http;

import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.TestServer;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.menu.wallet.balance.bean.BalanceBean;
import com.branedex.dadaodriver.order.bean.FeeBean;
import com.branedex.dadaodriver.order.params.FeeParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RetrofitRequestTest {

    private static final String PHONE = "13800000001";

    private TestServer mServer;
    private BaseViewModel mViewModel;
    /** What the screen was told: "tip:<text>" or "noAuth". */
    private final List<String> mScreen = new ArrayList<>();
    private final List<Object> mData = new ArrayList<>();

    @Before
    public void setUp() {
        mServer = TestServer.start();
        BaseActivityView view = (BaseActivityView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{BaseActivityView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showTip")) mScreen.add("tip:" + args[0]);
                    if (method.getName().equals("noAuth")) mScreen.add("noAuth");
                    return null;
                });
        mViewModel = new BaseViewModel(null, view) {
            @Override
            protected void init() {
            }
        };
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    private <T> RetrofitRequest.ResultListener<T> listener() {
        return new RetrofitRequest.ResultListener<T>() {
            @Override
            public void onSuccess(Result<T> result) {
                mData.add(result.getData());
            }
        };
    }

    @Test
    public void registersWithCaptchaAndSmsCode() {
        RetrofitRequest request = RetrofitRequest.getInstance();
        request.getGraphVerifyCode(mViewModel, PHONE, listener());
        TestServer.await(() -> mData.size() == 1);
        assertEquals("PNG", new String((byte[]) mData.get(0), 1, 3));

        request.getSmsCaptcha(mViewModel, PHONE, mServer.server().captchas.get(PHONE), listener());
        TestServer.await(() -> mData.size() == 2);
        String sms = mServer.server().smsCodes.get(PHONE);
        request.register(mViewModel, PHONE, sms, "secret1", listener());
        TestServer.await(() -> mData.size() == 3);
        assertTrue(mServer.server().accounts.containsKey(PHONE));

        // The SMS code was used up by the registration.
        request.resetPassword(mViewModel, PHONE, sms, "secret2", listener());
        TestServer.await(() -> !mScreen.isEmpty());
        assertEquals("[tip:短信验证码错误]", mScreen.toString());
    }

    @Test
    public void loggedInDriverGetsFeeByPriceRule() {
        mServer.loginDriver(PHONE, "secret1");
        assertEquals(PHONE, DBHelper.getInstance().getLoginPerson(PHONE).getDriverTelephone());

        FeeParams params = new FeeParams();
        params.setDistance(10.5f);
        params.setType(4);
        params.setPeoples(1);
        RetrofitRequest.getInstance().getPriceInfo(mViewModel, params, listener());
        TestServer.await(() -> mData.size() == 1);
        // 代驾: 39 for the first 3 km, then 3 a km.
        FeeBean fee = ((List<FeeBean>) mData.get(0)).get(0);
        assertEquals(61.5f, fee.getTotalFee(), 0.001f);
        assertEquals(4, fee.getItemId());
    }

    @Test
    public void refusedCallShowsServerMessage() {
        mServer.loginDriver(PHONE, "secret1");
        RetrofitRequest.getInstance().withdraw(mViewModel, new BigDecimal("10"), listener());
        TestServer.await(() -> !mScreen.isEmpty());
        assertEquals("[tip:余额不足]", mScreen.toString());
        assertTrue(mData.isEmpty());
    }

    @Test
    public void callWithoutValidTokenGoesToNoAuth() {
        PreferenceImpl.getDriverPreference().setToken("stale");
        RetrofitRequest.getInstance().getAccount(mViewModel, this.<BalanceBean>listener());
        TestServer.await(() -> !mScreen.isEmpty());
        assertEquals("[noAuth]", mScreen.toString());
        assertTrue(mData.isEmpty());
    }
}
