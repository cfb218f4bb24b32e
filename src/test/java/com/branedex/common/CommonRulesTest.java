/*
 * Checks, under Robolectric, the shared helpers the screens rely on. These are the mobile-number
 * check, how nicknames are shown, the cleanup of typed amounts, double-tap suppression, and the
 * tip shown when a request fails. Each test calls the real classes directly; where a view is
 * needed, a reflective Proxy plays it and records the calls it receives.
 */
package com.branedex.common;

import android.databinding.ViewDataBinding;
import android.os.SystemClock;
import android.view.View;

import com.branedex.common.ui.baseview.BaseActivityView;
import com.branedex.common.ui.baseviewmodel.BaseSubscriber;
import com.branedex.common.ui.baseviewmodel.BaseViewModel;
import com.branedex.common.ui.callback.PerfectClickListener;
import com.branedex.common.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The common library's rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void mobileNumberIsElevenDigitsFrom13To19() {
        // Eleven digits with 9 as the second digit pass and 2 as the second digit fails; ten
        // digits fail; null returns false rather than throwing.
        assertTrue(StringUtils.isMobileNumber("19912345678"));
        assertFalse(StringUtils.isMobileNumber("12812345678"));
        assertFalse(StringUtils.isMobileNumber("1381234567"));
        assertFalse(StringUtils.isMobileNumber(null));
    }

    @Test
    public void nickNameHasDefaultMasksPhoneAndCutsLongNames() {
        // Null gives the default text; an 11-digit phone keeps its first three and last four
        // digits around four asterisks; a short name is kept as is; "abcdefghijkl", 12 characters,
        // keeps its first 10 and gains "...".
        assertEquals("未设置昵称", StringUtils.getNickName(null));
        assertEquals("138****5678", StringUtils.getNickName("13812345678"));
        assertEquals("老王", StringUtils.getNickName("老王"));
        assertEquals("abcdefghij...", StringUtils.getNickName("abcdefghijkl"));
    }

    @Test
    public void typedAmountIsNormalised() {
        // A trailing dot is dropped and a leading dot gains a 0. "1.239" gives "1.23", not "1.24",
        // so digits past two decimals are cut rather than rounded, and "0.001" comes back as "0".
        // A second dot empties the input.
        assertEquals("12", StringUtils.getCorrectAccount("12."));
        assertEquals("0.5", StringUtils.getCorrectAccount(".5"));
        assertEquals("1.23", StringUtils.getCorrectAccount("1.239"));
        assertEquals("0", StringUtils.getCorrectAccount("0.001"));
        assertEquals("", StringUtils.getCorrectAccount("1.2.3"));
    }

    @Test
    public void secondTapWithinASecondIsIgnored() {
        // Built with null binding and null view; only isClicked is exercised, so nothing else
        // needs them.
        BaseViewModel<?, ?> vm = new BaseViewModel<ViewDataBinding, BaseActivityView>(null, null) {
            @Override
            protected void init() {
            }
        };
        // The first call returns false and counts as the click, and a second call at once returns
        // true. After 1.1 s the one-second window has passed, so the next call is false again.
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
        // Two immediate taps run onNoDoubleClick only once; a null view is enough because the
        // handler here ignores it.
        listener.onClick(null);
        listener.onClick(null);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void failedRequestGivesATip() {
        List<String> tips = new ArrayList<>();
        BaseActivityView view = (BaseActivityView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{BaseActivityView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showTip")) {
                        tips.add((String) args[0]);
                    }
                    return null;
                });
        BaseSubscriber<Object, BaseActivityView> subscriber = new BaseSubscriber<Object, BaseActivityView>(view) {
            @Override
            protected void onSuccess(Object result) {
            }
        };
        // An IOException turns into the fixed network tip, while any other exception shows its own
        // message.
        subscriber.onError(new IOException("Failed to connect"));
        subscriber.onError(new IllegalStateException("坏数据"));
        assertEquals("[网络异常，请稍后重试, 坏数据]", tips.toString());
    }
}
