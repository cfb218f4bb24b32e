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
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;

/**
 * The backend stand-in, started in this process on a free port, with RetrofitRequest pointed at it.
 */
public class TestServer {

    private final BackendServer mServer;

    private TestServer() {
        try {
            mServer = new BackendServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RetrofitRequest.setBaseUrl("http://127.0.0.1:" + mServer.port() + "/");
    }

    public static TestServer start() {
        return new TestServer();
    }

    /** The server's in-memory state (accounts, orders, captcha and SMS codes...). */
    public BackendServer server() {
        return mServer;
    }

    /**
     * Logs the driver in over HTTP (making the account if missing) and keeps what the login screen
     * keeps: login flag, token, user name, password and the driver's record.
     */
    public void loginDriver(String phone, String password) {
        if (!mServer.accounts.containsKey(phone)) {
            mServer.addAccount(phone, password);
        }
        BaseViewModel vm = viewModel();
        Object[] token = new Object[1];
        RetrofitRequest.getInstance().loginByPwd(vm, new LoginParams(phone, password, "0", "android",
                "", "", "", "", "", ""), new RetrofitRequest.ResultListener<Result>() {
            @Override
            public void onSuccess(Result<Result> result) {
                token[0] = result.getData();
            }
        });
        await(() -> token[0] != null);
        PreferenceImpl preference = PreferenceImpl.getDriverPreference();
        preference.setIsLogin(true);
        preference.setToken(String.valueOf(token[0]));
        preference.setUserName(phone);
        preference.setPassword(password);
        PersonBean[] person = new PersonBean[1];
        RetrofitRequest.getInstance().getDriverInfo(vm, new RetrofitRequest.ResultListener<PersonBean>() {
            @Override
            public void onSuccess(Result<PersonBean> result) {
                person[0] = result.getData();
            }
        });
        await(() -> person[0] != null);
        DBHelper.getInstance().insertOrUpdatePersonal(person[0]);
    }

    /**
     * Runs the main looper until done is true; fails after 10 s.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("not done within 10 s");
            }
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
        RetrofitRequest.setBaseUrl(null);
    }

    /** A view model without a screen; its view does nothing. */
    private static BaseViewModel viewModel() {
        BaseActivityView view = (BaseActivityView) Proxy.newProxyInstance(TestServer.class.getClassLoader(),
                new Class[]{BaseActivityView.class}, (proxy, method, args) -> null);
        return new BaseViewModel(null, view) {
            @Override
            protected void init() {
            }
        };
    }
}
