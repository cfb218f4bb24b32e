/*
 * Checks that an account request carrying a token the test server rejects ends in the view model's
 * noAuth, not in onSuccess. TestServer.viewModel builds a proxy that records each method name
 * called on it, so the list shows the call order.
 */
package com.branedex.dadaodriver.http;

import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.dadaodriver.TestServer;
import com.branedex.dadaodriver.menu.wallet.balance.bean.BalanceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RetrofitRequestTest {

    @Test
    public void callWithoutValidTokenGoesToNoAuth() {
        TestServer server = TestServer.start();
        // "stale" was never issued by this server, so the request counts as unauthenticated.
        PreferenceImpl.getDriverPreference().setToken("stale");
        List<String> screen = new ArrayList<>();
        RetrofitRequest.getInstance().getAccount(TestServer.viewModel((proxy, method, args) -> {
            screen.add(method.getName());
            return null;
        }), new RetrofitRequest.ResultListener<BalanceBean>() {
            @Override
            public void onSuccess(Result<BalanceBean> result) {
                screen.add("onSuccess");
            }
        });
        // Wait for noAuth. An onSuccess call would have added "onSuccess", which the expected
        // string rules out.
        TestServer.await(() -> screen.contains("noAuth"));
        server.close();
        assertEquals("[showProgress, showProgress, noAuth]", screen.toString());
    }
}
