/*
 * Robolectric tests drive the person, certification, owner-register, car, wallet, recharge,
 * month-summary and message screens through the Screens helpers, against the fake backend that
 * Screens starts for each test. Each test first logs in the same phone and gives it a balance of
 * 500.00. Tests then set up state or check what the screens sent by reading and writing the
 * backend's account record and collections (auditStatus, balance, payOrders, orders, messages).
 * Server calls answer asynchronously, so checks poll with await instead of asserting at once.
 */
package com.branedex.dadaodriver.wallet;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.branedex.common.ui.widget.text.SuperTextView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.database.DBHelper;
import com.branedex.dadaodriver.main.MainActivity;
import com.branedex.dadaodriver.menu.person.PersonActivity;
import com.branedex.dadaodriver.menu.person.identification.CertificateActivity;
import com.branedex.dadaodriver.menu.setting.carmanager.CarManagerActivity;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.ChooseBrandActivity;
import com.branedex.dadaodriver.menu.wallet.balance.BalanceActivity;
import com.branedex.dadaodriver.menu.wallet.balance.bail.BailActivity;
import com.branedex.dadaodriver.menu.wallet.recharge.RechargeActivity;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.branedex.dadaodriver.wxapi.WXPayEntryActivity;
import com.branedex.dadaodriver.menu.wallet.ucar.myucar.MyUcarActivity;
import com.branedex.dadaodriver.message.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import backend.BackendServer;

import static com.branedex.dadaodriver.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Person (J10), certification (J11), owner register (J12), cars (J14), wallet (J16) and messages (J17). */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest extends Screens {
    private static final String PHONE = "13900000007";
    private BackendServer.Account account;

    @Before
    public void setUp() {
        // login returns the backend's own account record, so a field set on it changes what the
        // server answers from then on.
        account = login(PHONE);
        // The wallet test pays 200 from this balance, which leaves the 300.00 shown later; 300.01
        // is then one cent over it and is refused.
        account.balance = new BigDecimal("500.00");
    }

    /** The owner-register status is grey until passed (0, 3, 5); the nickname is edited. */
    @Test
    public void personShowsStatusColoursAndAnEditedNickname() {
        // The index is the auditStatus code the backend sends, 0 to 6. For example, i = 3 sends
        // "3", and the check below expects the grey colour.
        String[] status = {"未认证", "待审核", "审核中", "审核不通过", "已认证", "审核不通过", "冻结"};
        for (int i = 0; i < status.length; i++) {
            account.auditStatus = String.valueOf(i);
            // A new screen is opened on each pass, after the status is set, so that it loads the
            // status just stored.
            PersonActivity person = open(PersonActivity.class, null);
            String shown = status[i];
            await(() -> texts(person).contains(shown));
            // text() matches the whole text, so this reads the colour of the TextView showing
            // exactly the expected status.
            int colour = text(person.findViewById(R.id.tv_owner_register), shown).getCurrentTextColor();
            // Codes 0, 3 and 5 expect color_text_second; every other code expects color_main_page.
            assertEquals(shown, person.getResources().getColor(i == 0 || i == 3 || i == 5
                    ? R.color.color_text_second : R.color.color_main_page), colour);
        }
        PersonActivity person = open(PersonActivity.class, null);
        TextView edit = person.findViewById(R.id.right_tv);
        // The edit button's text colour must differ from the plain-colour background of its
        // grandparent. The cast fails if that background is not a ColorDrawable.
        assertNotEquals(((ColorDrawable) ((View) edit.getParent().getParent()).getBackground()).getColor(),
                edit.getCurrentTextColor());
        // tap climbs from the matching text to its first clickable ancestor, so the whole row
        // receives the click.
        tap(person, str(R.string.tip_people_modify));
        Activity editor = next(person);
        type(editor, R.id.edt_nickname, "王师傅");
        click(editor, R.id.btn_save);
        // The new nickname appears on the person screen only after the save has gone through, so
        // this waits for it.
        await(() -> shown(person, R.id.tv_name).equals("王师傅"));
    }

    /** Certified, the driver registers as an owner with no new login: the name is kept locally, in a new record if none was. */
    @Test
    public void wrongIdCardIsRefusedAndRightOneCertifiesForTheOwnerRegistration() {
        // Emptying PERSON makes the certification below write a new record instead of updating a
        // stored one.
        DBHelper.getInstance().getDaoSession().getDatabase().execSQL("DELETE FROM PERSON"); // none kept yet
        CertificateActivity certificate = open(CertificateActivity.class, null);
        type(certificate, R.id.edt_real_name, "张三");
        // This number is one character shorter than the one accepted below, and the screen refuses
        // it with tip_identification_warn.
        type(certificate, R.id.edt_id_card, "11010519491231002");
        assertEquals(str(R.string.tip_identification_warn), refused(certificate, R.id.btn_certificate));
        type(certificate, R.id.edt_id_card, "11010519491231002X");
        click(certificate, R.id.btn_certificate);
        await(() -> str(R.string.tip_identification_success).equals(tip()));
        // After a successful check the certificate screen closes itself.
        await(certificate::isFinishing);
        PersonActivity person = open(PersonActivity.class, null);
        click(person, R.id.tv_owner_register);
        Activity register = next(person);
        for (String row : new String[]{"身份证正面照", "身份证背面照", "驾驶证", "司机本人照片", "从业资格证"}) {
            tap(register, row);
            shoot(register);
        }
        click(register, R.id.btn_submit);
        // Submitting stores audit code "1", the second status in the first test's list.
        await(() -> "1".equals(account.auditStatus));
    }

    @Test
    public void aCarIsAddedWithPlateBrandModelAndPhotoAndListed() {
        CarManagerActivity manager = open(CarManagerActivity.class, null);
        click(manager, R.id.btn_add_car);
        Activity add = next(manager);
        // The province prefix is chosen by tapping its key on the add screen.
        tap(add, "粤");
        // The plate is typed in lower case. The list check below expects "B12345", so the plate is
        // stored upper-cased.
        type(add, R.id.edt_plate_number, "b12345");
        click(add, R.id.tv_brand);
        Activity brands = next(add);
        // Both brands must be loaded before filtering, or the next check could pass only because
        // the list is still empty.
        await(() -> texts(brands).contains("本田") && texts(brands).contains("大众"));
        type(brands, R.id.edt_keyword, "本");
        await(() -> !texts(brands).contains("大众"));
        tap(brands, "本田");
        // After the model is picked, the test goes on with the add screen, so picking a model
        // returns there.
        Activity models = next(brands);
        await(() -> texts(models).contains("雅阁"));
        tap(models, "雅阁");
        click(add, R.id.img_car);
        sheet(1);
        // A RESULT_OK answer that carries no data intent must give the tip_photo_unavailable tip.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(str(R.string.tip_photo_unavailable), tip());
        click(add, R.id.img_car);
        shoot(add);
        click(add, R.id.btn_save);
        await(add::isFinishing);

        CarManagerActivity list = open(CarManagerActivity.class, null);
        // A listed car row shows the plate, a newline, then the brand and model separated by a
        // space.
        await(() -> texts(list).contains("粤B12345\n本田 雅阁"));

        // With the server stopped, the brand request fails with the common network-error tip.
        // Typing and then clearing a keyword over the empty list must not throw; no assertion
        // follows.
        backend.stop(); // the brand list can't come, so typing has nothing to filter
        Activity noBrands = open(ChooseBrandActivity.class, null);
        await(() -> str(com.branedex.common.R.string.common_net_error).equals(tip()));
        type(noBrands, R.id.edt_keyword, "本");
        type(noBrands, R.id.edt_keyword, "");
    }

    @Test
    public void depositWithdrawAndDetailsMoveTheBalance() {
        BailActivity bail = open(BailActivity.class, null);
        // Picks the 200 amount. Item 1 of the sheet pays it from the balance, so 500.00 - 200 =
        // 300.00.
        tap(bail, "200");
        click(bail, R.id.btn_recharge);
        sheet(1); // pay by balance
        await(() -> "支付成功".equals(tip()));

        BalanceActivity balance = open(BalanceActivity.class, null);
        await(() -> shown(balance, R.id.tv_balance).equals("300.00"));
        click(balance, R.id.btn_withdraw);
        Activity withdraw = next(balance);
        // The amount checks run in order: empty gives tip_withdraw_input, "0" gives
        // tip_input_account_real, and "300.01" gives tip_withdraw_over. "120.5" is then accepted.
        assertEquals(str(R.string.tip_withdraw_input), refused(withdraw, R.id.btn_withdraw));
        type(withdraw, R.id.edt_amount, "0");
        assertEquals(str(R.string.tip_input_account_real), refused(withdraw, R.id.btn_withdraw));
        type(withdraw, R.id.edt_amount, "300.01");
        assertEquals(str(R.string.tip_withdraw_over), refused(withdraw, R.id.btn_withdraw));
        type(withdraw, R.id.edt_amount, "120.5");
        click(withdraw, R.id.btn_withdraw);
        await(withdraw::isFinishing);
        tap(balance, str(R.string.tip_balance_detail));
        Activity details = next(balance);
        // The details row shows the withdrawal as a negative amount with two decimals, so 120.5
        // becomes "-120.50".
        await(() -> texts(details).stream().anyMatch(row -> row.startsWith("提现    -120.50\n")));
    }

    /** One pay type at a time: the last tapped is the one sent. */
    @Test
    public void rechargeNeedsAnAmountAndOnePayType() {
        RechargeActivity recharge = open(RechargeActivity.class, null);
        // The checks run in order: empty gives tip_input_account, "." gives
        // tip_input_account_real, and 50 with no pay type gives tip_select_pay_type.
        assertEquals(str(R.string.tip_input_account), refused(recharge, R.id.btn_recharge));
        type(recharge, R.id.edt_account, ".");
        assertEquals(str(R.string.tip_input_account_real), refused(recharge, R.id.btn_recharge));
        type(recharge, R.id.edt_account, "50");
        assertEquals(str(R.string.tip_select_pay_type), refused(recharge, R.id.btn_recharge));
        CheckBox alipay = ((SuperTextView) recharge.findViewById(R.id.tv_alipay)).rightCheckBox;
        CheckBox wechat = ((SuperTextView) recharge.findViewById(R.id.tv_wechat)).rightCheckBox;
        // Tapping WeChat first and then Alipay must leave only Alipay checked.
        click(recharge, R.id.tv_wechat);
        click(recharge, R.id.tv_alipay);
        assertTrue(alipay.isChecked() && !wechat.isChecked());
        click(recharge, R.id.btn_recharge);
        await(() -> backend.payOrders.size() == 1);
        JsonObject alipayOrder = backend.payOrders.values().iterator().next();
        // The backend stores the Alipay order with payType 2.
        assertEquals(2, alipayOrder.get("payType").getAsInt());
        // The Alipay stub answers "6001". The app reports that answer, and the backend then marks
        // the order unpaid.
        await(() -> alipayOrder.has("resultCode")); // Alipay answers unpaid, and that is reported
        assertEquals("unpaid", alipayOrder.get("status").getAsString());

        // By WeChat: its cancelled answer comes back through WXPayEntryActivity and is reported.
        click(recharge, R.id.tv_wechat);
        click(recharge, R.id.btn_recharge);
        // Waits for the second order to exist and the latest dialog to close, meaning the app has
        // finished its WeChat request before the answer is faked.
        await(() -> backend.payOrders.size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        PayResp cancelled = new PayResp();
        // -2 is WeChat's code for a payment the user cancelled.
        cancelled.errCode = -2;
        // The entry screen is only built, not set up, because the test calls onResp directly.
        Robolectric.buildActivity(WXPayEntryActivity.class).get().onResp(cancelled);
        JsonObject wechatOrder = new ArrayList<>(backend.payOrders.values()).get(1);
        await(() -> wechatOrder.has("resultCode"));
        // The cancelled WeChat answer is reported with "6001", the same code the Alipay stub
        // returns.
        assertEquals("6001", wechatOrder.get("resultCode").getAsString());
    }

    @Test
    public void myUcarShowsTheMonthFigures() {
        // One order for this driver, dated now so it counts in this month, with serviceType 8,
        // orderStatus 6 and realAmount 30.
        backend.orders.add(new JsonParser().parse("{\"serviceType\":8,\"orderStatus\":6,\"realAmount\":30,\"driverId\":"
                + account.id + ",\"orderTime\":" + System.currentTimeMillis() + "}").getAsJsonObject());
        MyUcarActivity ucar = open(MyUcarActivity.class, null);
        // The figures start with the value, followed by a newline and then the label: 1 order and
        // 30 in money.
        await(() -> shown(ucar, R.id.tv_my_nums_this_month).startsWith("1\n"));
        assertTrue(shown(ucar, R.id.tv_all_money_this_month).startsWith("30"));
    }

    /** Home shows new mail until the messages are read, and read mail on coming back. */
    @Test
    public void messagesAreListedAndHomeShowsThemRead() {
        // Home is built through a controller rather than open(), so the test can pause, resume and
        // destroy it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView icon = home.get().findViewById(com.branedex.common.R.id.right_img);
        // The backend starts with an unread message, so home first shows the new-message icon.
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_index_new_message);
        icon.performClick();
        Activity messages = next(home.get());
        await(() -> texts(messages).stream().anyMatch(row -> row.startsWith("[未读]欢迎加入\n")));
        // Opening the messages screen marks the first message as read on the backend.
        assertTrue(account.messages.get(0).get("read").getAsBoolean());
        // Pausing and resuming makes home check the messages again, which changes the icon to
        // ic_index_message.
        home.pause().resume();
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_index_message);
        // Home was not opened through open(), so it is destroyed here.
        home.destroy();
    }
}
