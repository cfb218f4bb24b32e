/*
 * Runs the backend in this process and points RetrofitRequest at it; close stops it and undoes the
 * base URL. Calls are awaited by pumping Robolectric's main looper: fetch hands a listener to the
 * call, and await idles the looper every 10 ms until the listener has data, failing after 10 s.
 * loginDriver builds on fetch for the login and the driver profile, and viewModel supplies the
 * view model those requests take.
 */
package com.branedex.dadaodriver;

import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.http.RetrofitRequest;
import com.branedex.dadaodriver.login.params.LoginParams;
import com.branedex.dadaodriver.menu.person.bean.PersonBean;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

import static org.junit.Assert.fail;

/** The backend stand-in, started in this process on a free port, with RetrofitRequest pointed at it. */
public class TestServer {

    private final BackendServer mServer;

    private TestServer() {
        try {
            // Port 0 lets the OS pick a free port; port() reports the one actually bound, and the
            // base URL is built from it.
            mServer = new BackendServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set in the constructor, so the base URL already points here before start returns.
        RetrofitRequest.setBaseUrl("http://127.0.0.1:" + mServer.port() + "/");
    }

    public static TestServer start() {
        return new TestServer();
    }

    public BackendServer server() {
        return mServer;
    }

    /** Logs in over HTTP (making the account if missing) and keeps what the login screen keeps. */
    public void loginDriver(String phone, String password) {
        // A phone that is already known keeps its existing account; only an unknown phone gets a
        // new one.
        if (!mServer.accounts.containsKey(phone)) {
            mServer.addAccount(phone, password);
        }
        // The view handler answers every call with null, so a view method with a primitive return
        // type would throw NullPointerException when the proxy unboxes that null.
        BaseViewModel vm = viewModel((proxy, method, args) -> null);
        Object token = fetch(l -> RetrofitRequest.getInstance().loginByPwd(vm, new LoginParams(phone, password, "0",
                "android", "", "", "", "", "", ""), l));
        PreferenceImpl preference = PreferenceImpl.getDriverPreference();
        preference.setIsLogin(true);
        // String.valueOf turns a null token into the text "null" instead of failing.
        preference.setToken(String.valueOf(token));
        preference.setUserName(phone);
        preference.setPassword(password);
        // Fetched only after the login preferences are stored.
        DBHelper.getInstance().insertOrUpdatePersonal((PersonBean) fetch(l -> RetrofitRequest.getInstance().getDriverInfo(vm, l)));
    }

    /** Runs the call and waits for its data. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object fetch(Consumer<RetrofitRequest.ResultListener> call) {
        List<Object> data = new ArrayList<>();
        call.accept(new RetrofitRequest.ResultListener() {
            @Override
            public void onSuccess(Result result) {
                // Only onSuccess adds data, so a call that never reaches it leaves fetch to fail
                // at await's 10 s limit; a null getData() still counts as an answer.
                data.add(result.getData());
            }
        });
        await(() -> !data.isEmpty());
        // Only the first answer is returned, and a null data item comes back as null.
        return data.get(0);
    }

    /** Runs the main looper until done is true; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any idling, so a condition that is already true returns
        // at once without running the looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop and the test.
                fail("not done within 10 s");
            }
            // Runs the tasks already due on the main looper; the 10 ms sleep gives network threads
            // time to post their results.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void close() {
        mServer.stop();
        // Runs after the server stops and undoes the constructor's setBaseUrl.
        RetrofitRequest.setBaseUrl(null);
    }

    /** A view model without a screen; its view's calls go to the handler. */
    public static BaseViewModel viewModel(InvocationHandler view) {
        // A raw BaseViewModel with a null binding and an empty init, so it never touches a layout.
        return new BaseViewModel(null, (BaseActivityView) Proxy.newProxyInstance(TestServer.class.getClassLoader(),
                new Class[]{BaseActivityView.class}, view)) {
            @Override
            protected void init() {
            }
        };
    }
}
