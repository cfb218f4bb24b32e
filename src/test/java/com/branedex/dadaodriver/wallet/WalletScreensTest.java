package com.branedex.dadaodriver.wallet;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.ui.widget.text.SuperTextView;
import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.TestServer;
import com.branedex.dadaodriver.menu.wallet.balance.BalanceActivity;
import com.branedex.dadaodriver.menu.wallet.balance.bail.BailActivity;
import com.branedex.dadaodriver.menu.wallet.balance.detail.BalanceDetailActivity;
import com.branedex.dadaodriver.menu.wallet.recharge.RechargeActivity;
import com.branedex.dadaodriver.menu.wallet.ucar.myucar.MyUcarActivity;
import com.branedex.dadaodriver.menu.wallet.withdraw.WithdrawActivity;
import com.branedex.dadaodriver.message.MessageActivity;
import com.branedex.dadaodriver.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import backend.BackendServer;

import static com.branedex.dadaodriver.TestServer.await;
import static com.branedex.dadaodriver.wallet.Screens.next;
import static com.branedex.dadaodriver.wallet.Screens.open;
import static com.branedex.dadaodriver.wallet.Screens.settle;
import static com.branedex.dadaodriver.wallet.Screens.sheet;
import static com.branedex.dadaodriver.wallet.Screens.tap;
import static com.branedex.dadaodriver.wallet.Screens.texts;
import static com.branedex.dadaodriver.wallet.Screens.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Wallet (J16), the WeChat pay result (J18) and messages (J17) as the driver uses them. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {
    private static final String PHONE = "13900000007";
    private TestServer mServer;
    private BackendServer.Account mAccount;

    @Before
    public void setUp() {
        mServer = TestServer.start();
        mServer.loginDriver(PHONE, "abc12345");
        mAccount = mServer.server().accounts.get(PHONE);
        mAccount.balance = new BigDecimal("500.00");
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void balanceWithdrawAndDetails() throws Exception {
        BalanceActivity balance = open(BalanceActivity.class);
        TextView money = balance.findViewById(R.id.tv_balance);
        await(() -> money.getText().toString().equals("500.00"));

        balance.findViewById(R.id.btn_withdraw).performClick();
        WithdrawActivity withdraw = next(balance);
        assertTrue(texts(withdraw).contains("可提现余额：500.00元"));
        EditText amount = withdraw.findViewById(R.id.edt_amount);
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(ResUtils.getString(R.string.tip_withdraw_input), tip());
        amount.setText("0");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(ResUtils.getString(R.string.tip_input_account_real), tip());
        amount.setText("500.01");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(ResUtils.getString(R.string.tip_withdraw_over), tip());
        amount.setText("120.5");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        await(withdraw::isFinishing);
        assertEquals(0, mAccount.balance.compareTo(new BigDecimal("379.50")));

        tap(balance, ResUtils.getString(R.string.tip_balance_detail));
        BalanceDetailActivity details = next(balance);
        await(() -> texts(details).stream().anyMatch(row -> row.startsWith("提现    -120.50\n")));
    }

    @Test
    public void depositOfTwoHundredPaidFromTheBalanceIsFrozen() {
        BailActivity bail = open(BailActivity.class);
        tap(bail, "200");
        bail.findViewById(R.id.btn_recharge).performClick();
        sheet(1); // 余额
        await(() -> "支付成功".equals(tip()));
        assertEquals(0, mAccount.frozen.compareTo(new BigDecimal(200)));
        assertEquals(0, mAccount.balance.compareTo(new BigDecimal(300)));
    }

    @Test
    public void rechargeNeedsAnAmountAndAPayTypeAndAlipayStaysUnpaid() {
        RechargeActivity recharge = open(RechargeActivity.class);
        recharge.findViewById(R.id.btn_recharge).performClick();
        assertEquals(ResUtils.getString(R.string.tip_input_account), tip());
        ((EditText) recharge.findViewById(R.id.edt_account)).setText("50");
        recharge.findViewById(R.id.btn_recharge).performClick();
        assertEquals(ResUtils.getString(R.string.tip_select_pay_type), tip());

        // One pay type at a time: the last tapped.
        CheckBox alipay = ((SuperTextView) recharge.findViewById(R.id.tv_alipay)).rightCheckBox;
        CheckBox wechat = ((SuperTextView) recharge.findViewById(R.id.tv_wechat)).rightCheckBox;
        recharge.findViewById(R.id.tv_wechat).performClick();
        recharge.findViewById(R.id.tv_alipay).performClick();
        assertTrue(alipay.isChecked());
        assertFalse(wechat.isChecked());

        recharge.findViewById(R.id.btn_recharge).performClick();
        await(() -> mServer.server().payOrders.size() == 1);
        settle();
        JsonObject order = mServer.server().payOrders.values().iterator().next();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(2, order.get("payType").getAsInt());
        assertEquals(0, mAccount.balance.compareTo(new BigDecimal(500)));
        assertFalse(recharge.isFinishing());
    }

    /** WeChat's answer reaches the recharge screen through the pay result broadcast. */
    @Test
    public void weChatPayResultIsBroadcastToThePayScreen() {
        RechargeActivity recharge = open(RechargeActivity.class);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        assertTrue(entry.isFinishing()); // opened without a WeChat answer
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertEquals("用户取消微信支付", tip());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void uCarFiguresShow() {
        MyUcarActivity ucar = open(MyUcarActivity.class);
        TextView income = ucar.findViewById(R.id.tv_my_income_last_month);
        await(() -> income.getText().toString().startsWith("上个月我的收入为：0.00"));
        assertTrue(texts(ucar).contains("0\n本月我的订单（单）"));
    }

    @Test
    public void messagesListAndTurnRead() {
        MessageActivity messages = open(MessageActivity.class);
        await(() -> texts(messages).stream().anyMatch(row -> row.startsWith("[未读]欢迎加入\n")));
        assertTrue(mAccount.messages.stream().allMatch(m -> m.get("read").getAsBoolean()));
    }
}
