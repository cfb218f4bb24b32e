package com.branedex.common;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.SystemClock;
import android.view.View;

import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.http.Result;
import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.common.ui.baseviewmodel.BaseSubscriber;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.callback.PerfectClickListener;
import com.branedex.common.utils.StringUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The common library's rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void mobileNumberIsElevenDigitsFrom13To19() {
        assertTrue(StringUtils.isMobileNumber("13812345678"));
        assertTrue(StringUtils.isMobileNumber("19912345678"));
        assertFalse(StringUtils.isMobileNumber("12812345678"));
        assertFalse(StringUtils.isMobileNumber("1381234567"));
        assertFalse(StringUtils.isMobileNumber("138123456789"));
        assertFalse(StringUtils.isMobileNumber(null));
    }

    @Test
    public void nickNameHasDefaultMasksPhoneAndCutsLongNames() {
        assertEquals("未设置昵称", StringUtils.getNickName(null));
        assertEquals("未设置昵称", StringUtils.getNickName(""));
        assertEquals("138****5678", StringUtils.getNickName("13812345678"));
        assertEquals("老王", StringUtils.getNickName("老王"));
        assertEquals("abcdefghij...", StringUtils.getNickName("abcdefghijkl"));
    }

    @Test
    public void typedAmountIsNormalised() {
        assertEquals("12", StringUtils.getCorrectAccount("12."));
        assertEquals("0.5", StringUtils.getCorrectAccount(".5"));
        assertEquals("7", StringUtils.getCorrectAccount("007"));
        assertEquals("1.23", StringUtils.getCorrectAccount("1.239"));
        assertEquals("100", StringUtils.getCorrectAccount("100.00"));
        assertEquals("0", StringUtils.getCorrectAccount("0.001"));
        assertEquals("", StringUtils.getCorrectAccount("1.2.3"));
        assertEquals("", StringUtils.getCorrectAccount(""));
    }

    @Test
    public void preferencesRoundTripInTwoFiles() {
        PreferenceImpl driver = PreferenceImpl.getDriverPreference();
        assertFalse(driver.getIsLogin());
        driver.setIsLogin(true);
        driver.setToken("t1");
        driver.setUserName("13812345678");
        driver.setAreaCode("110100");
        driver.put("CERTIFICATION_STATUS", "2");
        PreferenceImpl.getClientPreference().put("LUK_ENABLE", false);

        PreferenceImpl again = PreferenceImpl.getDriverPreference();
        assertTrue(again.getIsLogin());
        assertEquals("t1", again.getToken());
        assertEquals("13812345678", again.getUserName());
        assertEquals("110100", again.getAreaCode());
        assertEquals("2", again.getString("CERTIFICATION_STATUS", "0"));
        assertFalse(PreferenceImpl.getClientPreference().getBoolean("LUK_ENABLE", true));
        assertTrue(again.getBoolean("LUK_ENABLE", true));
    }

    @Test
    public void secondTapWithinASecondIsIgnored() {
        BaseViewModel<?, ?> vm = new BaseViewModel<ViewDataBinding, FakeView>(null, new FakeView()) {
            @Override
            protected void init() {
            }
        };
        assertFalse(vm.isClicked());
        assertTrue(vm.isClicked());
        SystemClock.sleep(1100);
        assertFalse(vm.isClicked());

        int[] clicks = {0};
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                clicks[0]++;
            }
        };
        listener.onClick(null);
        listener.onClick(null);
        assertEquals(1, clicks[0]);
        SystemClock.sleep(1100);
        listener.onClick(null);
        assertEquals(2, clicks[0]);
    }

    @Test
    public void subscriberSendsNotLoggedInToNoAuthAndErrorsToTips() {
        FakeView view = new FakeView();
        List<Result> answers = new ArrayList<>();
        BaseSubscriber<Result, FakeView> subscriber = new BaseSubscriber<Result, FakeView>(view) {
            @Override
            protected void onSuccess(Result result) {
                answers.add(result);
            }
        };
        Gson gson = new Gson();
        subscriber.onNext(gson.fromJson("{\"code\":401,\"msg\":\"未登录\"}", Result.class));
        assertEquals(0, answers.size());
        assertEquals("[progress false, noAuth]", view.calls.toString());

        subscriber.onNext(gson.fromJson("{\"code\":500,\"msg\":\"拒绝\"}", Result.class));
        assertEquals(1, answers.size());
        assertEquals("拒绝", answers.get(0).getMsg());

        view.calls.clear();
        subscriber.onError(new HttpException(Response.error(401, ResponseBody.create(null, ""))));
        subscriber.onError(new IOException("Failed to connect"));
        subscriber.onError(new IllegalStateException("坏数据"));
        assertEquals("[progress false, noAuth, progress false, tip 网络异常，请稍后重试, progress false, tip 坏数据]",
                view.calls.toString());
    }

    /** Records what the subscriber asks of the screen. */
    private static class FakeView implements BaseActivityView {
        final List<String> calls = new ArrayList<>();

        @Override
        public Activity getmActivity() {
            return null;
        }

        @Override
        public void showTip(String tip) {
            calls.add("tip " + tip);
        }

        @Override
        public void showToolbar(boolean show) {
        }

        @Override
        public void showProgress(boolean show, int type) {
            calls.add("progress " + show);
        }

        @Override
        public void showProgress(boolean show, String msg, int type) {
            calls.add("progress " + show);
        }

        @Override
        public void showContent(int state) {
        }

        @Override
        public void noAuth() {
            calls.add("noAuth");
        }
    }
}
