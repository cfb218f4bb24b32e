package com.branedex.dadaodriver.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.ui.widget.vefify.VerificationCodeView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.TestServer;
import com.branedex.dadaodriver.location.LocationServe;
import com.branedex.dadaodriver.login.LoginMainActivity;
import com.branedex.dadaodriver.login.login.LoginActivity;
import com.branedex.dadaodriver.login.modify.ModifyPswActivity;
import com.branedex.dadaodriver.login.register.RegisterPswActivity;
import com.branedex.dadaodriver.login.register.verify.RegisterVerifyActivity;
import com.branedex.dadaodriver.main.MainActivity;
import com.branedex.dadaodriver.menu.setting.SettingActivity;
import com.branedex.dadaodriver.menu.setting.accountsafe.AccountSafeActivity;
import com.google.gson.JsonParser;
import com.kelin.mvvmlight.messenger.Messenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.branedex.dadaodriver.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, home, login, registration, passwords, settings and the location service, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String PHONE = "13800001111", PSW = "secret1", NEW_PHONE = "13900002222";

    private TestServer server;
    private BackendServer backend;
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2875);          // Hangzhou
        fix.setLongitude(120.1536);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        server = TestServer.start();
        backend = server.server();
    }

    @After
    public void tearDown() {
        opened.forEach(Messenger.getDefault()::unregister);
        server.close();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        opened.add(activity);
        return activity;
    }

    /** Waits for the screen that from starts, and opens it. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static String tip() {
        await(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The dialog on top (not the waiting one), once shown. */
    private static AlertDialog alert() {
        AlertDialog[] shown = new AlertDialog[1];
        await(() -> (shown[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing()).reduce((a, b) -> b).orElse(null)) != null);
        return shown[0];
    }

    /** Types the captcha the server drew for the phone into the dialog, and confirms. */
    private void captcha(String phone) {
        await(() -> backend.captchas.containsKey(phone));
        AlertDialog dialog = alert();
        ((EditText) dialog.findViewById(com.branedex.common.R.id.verify_input)).setText(backend.captchas.get(phone));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Types the SMS code the server sent into the code screen. */
    private void smsCode(Activity verify, String phone) {
        ((VerificationCodeView) verify.findViewById(R.id.verify_code)).setInputContent(backend.smsCodes.get(phone));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean isLogin() {
        return PreferenceImpl.getDriverPreference().getIsLogin();
    }

    @Test
    public void homeShowsLocationDrawerEntriesAndGoesOnDuty() throws Exception {
        server.loginDriver(PHONE, PSW);
        BackendServer.Account account = backend.accounts.get(PHONE);
        account.cars.add(new JsonParser().parse("{\"id\":77,\"plateNo\":\"浙A12345\"}").getAsJsonObject());
        MainActivity main = open(MainActivity.class, null);
        TextView location = main.findViewById(R.id.tv_location);
        await(() -> location.getText().toString().contains("杭州"));

        main.updateNavigationHead();                       // as the drawer does when it opens
        assertEquals("司机1111", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        TextView score = main.findViewById(R.id.tv_score);
        await(() -> "5.0".equals(score.getText().toString()));

        NavigationView navigation = main.findViewById(com.branedex.common.R.id.navigation);
        int[] items = {R.id.menu_order, R.id.menu_wallet, R.id.menu_service, R.id.menu_invite, R.id.menu_settings};
        String[] opens = {"HistoryOrderActivity", "BalanceActivity", Intent.ACTION_DIAL, "WebviewActivity", "SettingActivity"};
        for (int i = 0; i < items.length; i++) {
            navigation.getMenu().performIdentifierAction(items[i], 0);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertTrue(opens[i], intent.getComponent() == null ? opens[i].equals(intent.getAction())
                    : intent.getComponent().getClassName().endsWith(opens[i]));
        }

        while (shadowOf(main).getNextStartedActivityForResult() != null) ;   // the screens above
        click(main, R.id.btn_work);                        // no face check today yet
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult face = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(200, face.requestCode);
        account.faceDay = LocalDate.now().toString();     // as the face match does
        account.auditStatus = "4";                         // certified
        shadowOf(main).receiveResult(face.intent, Activity.RESULT_OK, new Intent().putExtra("key_face_match", true));
        ListView cars = alert().getListView();
        cars.performItemClick(null, 0, 0);
        await(() -> account.workCarId == 77);
    }

    @Test
    public void loginRefusesThenLandsOnHomeWithTheNickname() throws Exception {
        backend.addAccount(PHONE, PSW);
        LoginMainActivity entry = open(LoginMainActivity.class, null);
        type(entry, R.id.login_phone, PHONE);
        click(entry, R.id.btn_next);
        assertEquals(str(R.string.please_agree_protocol), tip());
        entry.<android.widget.CheckBox>findViewById(R.id.checkbox).setChecked(true);
        type(entry, R.id.login_phone, "1380000");
        click(entry, R.id.btn_next);
        assertEquals(str(R.string.please_input_right_number), tip());
        type(entry, R.id.login_phone, PHONE);
        click(entry, R.id.btn_next);

        LoginActivity login = next(entry);
        type(login, R.id.et_password, "wrong12");
        click(login, R.id.btn_login);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_password, PSW);
        click(login, R.id.btn_login);
        MainActivity main = next(login);
        assertTrue(isLogin());
        assertTrue(entry.isFinishing());                   // "1"/"2" close the entry
        main.updateNavigationHead();
        assertEquals("司机1111", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void newPhoneRegistersByCaptchaSmsAndPassword() throws Exception {
        LoginMainActivity entry = open(LoginMainActivity.class, null);
        click(entry, R.id.tv_register);
        Activity phone = next(entry);
        type(phone, R.id.et_phone, NEW_PHONE);
        click(phone, R.id.btn_next);
        captcha(NEW_PHONE);
        Activity verify = next(phone);
        smsCode(verify, NEW_PHONE);
        Activity psw = next(verify);
        type(psw, R.id.et_psw, PSW);
        type(psw, R.id.et_psw_again, PSW);
        click(psw, R.id.btn_sure);
        MainActivity main = next(psw);
        assertTrue(backend.accounts.containsKey(NEW_PHONE));
        assertTrue(isLogin());
        assertEquals(NEW_PHONE, PreferenceImpl.getDriverPreference().getUserName());
        assertTrue(main.IsRegister());
        assertTrue(phone.isFinishing());                   // "13"
    }

    @Test
    public void passwordsAndPhoneChangeThroughTheirFlows() throws Exception {
        server.loginDriver(PHONE, PSW);
        BackendServer.Account account = backend.accounts.get(PHONE);
        AccountSafeActivity safe = open(AccountSafeActivity.class, null);
        click(safe, R.id.tv_set_psw);
        Activity modify = next(safe);
        type(modify, R.id.et_old_psw, PSW);
        type(modify, R.id.et_psw, "secret2");
        type(modify, R.id.et_psw_again, "secret2");
        click(modify, R.id.btn_sure);
        assertTrue(next(modify) instanceof LoginMainActivity);
        assertEquals("secret2", account.password);
        assertTrue(safe.isFinishing());                    // "6"

        server.loginDriver(PHONE, "secret2");
        safe = open(AccountSafeActivity.class, null);
        click(safe, R.id.tv_set_pay_psw);
        captcha(PHONE);
        Activity verify = next(safe);
        smsCode(verify, PHONE);
        Activity pay = next(verify);
        type(pay, R.id.et_psw, "123456");
        type(pay, R.id.et_psw_again, "123456");
        click(pay, R.id.btn_sure);
        await(() -> "123456".equals(account.payPassword));
        assertTrue(verify.isFinishing());                  // "12"

        click(safe, R.id.tv_modify_phone);
        Activity phone = next(safe);
        type(phone, R.id.et_phone, NEW_PHONE);
        click(phone, R.id.btn_next);
        captcha(NEW_PHONE);
        verify = next(phone);
        smsCode(verify, NEW_PHONE);
        await(() -> NEW_PHONE.equals(PreferenceImpl.getDriverPreference().getUserName()));
        assertEquals(NEW_PHONE, account.phone);
        assertTrue(phone.isFinishing());                   // "7"
    }

    @Test
    public void settingsStoreAndSendSwitchesUpdateAndLogOut() throws Exception {
        server.loginDriver(PHONE, PSW);
        BackendServer.Account account = backend.accounts.get(PHONE);
        SettingActivity settings = open(SettingActivity.class, null);
        find(settings.findViewById(R.id.tv_realtime_road), Switch.class).setChecked(false);
        find(settings.findViewById(R.id.tv_voice_prompt), Switch.class).setChecked(false);
        await(() -> account.settings.size() == 2);
        assertEquals(1, (int) account.settings.get("traffic"));
        assertEquals(1, (int) account.settings.get("voice"));
        assertFalse(PreferenceImpl.getClientPreference().getBoolean("LUK_ENABLE", true));
        assertFalse(PreferenceImpl.getDriverPreference().getBoolean("NAVI_VOICE_ENABLE", true));

        click(settings, R.id.tv_valuation_rule);
        Activity rules = next(settings);
        TextView text = rules.findViewById(R.id.tv_content);
        await(() -> text.getText().length() > 0);

        click(settings, R.id.tv_version_update);          // the server has version 2, the app 1
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File apk = new File(settings.getFilesDir(), AppUtils.getAppName() + "2.0.apk");
        await(apk::exists);

        click(settings, R.id.btn_login_out);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !isLogin());
        assertEquals(1, backend.journal.size());
    }

    @Test
    public void locationServiceKeepsTheAreaCodeOfItsFixes() {
        Robolectric.buildService(LocationServe.class).create().startCommand(0, 1);
        await(() -> "330100".equals(PreferenceImpl.getDriverPreference().getAreaCode()));
    }

    @Test
    public void verifyTypesRouteToTheirNextStep() throws Exception {
        server.loginDriver(PHONE, PSW);
        int[] types = {2, 5, 6, 7};
        Class<?>[] routes = {RegisterPswActivity.class, RegisterPswActivity.class, ModifyPswActivity.class, RegisterPswActivity.class};
        for (int i = 0; i < types.length; i++) {
            backend.smsCodes.put(PHONE, "246810");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterVerifyActivity.class)
                    .putExtra("verify_type", types[i]).putExtra("phone", PHONE).putExtra("code", "");
            RegisterVerifyActivity verify = open(RegisterVerifyActivity.class, intent);
            if (i == 0) {
                ((VerificationCodeView) verify.findViewById(R.id.verify_code)).setInputContent("135791");
                await(() -> str(R.string.register_verify_warn).equals(ShadowToast.getTextOfLatestToast()));
            }
            smsCode(verify, PHONE);
            Activity step = next(verify);
            assertEquals(routes[i], step.getClass());
            assertEquals(types[i], step.getIntent().getIntExtra("verify_type", 0));
        }
    }

    @Test
    public void passwordScreenRefusesShortAndDifferentPasswords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterPswActivity.class)
                .putExtra("verify_type", 1).putExtra("phone", NEW_PHONE).putExtra("code", "1");
        RegisterPswActivity psw = open(RegisterPswActivity.class, intent);
        type(psw, R.id.et_psw, "12345");
        type(psw, R.id.et_psw_again, "12345");
        click(psw, R.id.btn_sure);
        assertEquals(str(R.string.tip_password_short), tip());
        type(psw, R.id.et_psw_again, "123456");
        type(psw, R.id.et_psw, "654321");
        click(psw, R.id.btn_sure);
        assertEquals(str(R.string.tip_password_differ), tip());
    }

    @Test
    public void tokensEndTheSessionOnHome() {
        String[] tokens = {"14", "7", "20"};
        for (String token : tokens) {
            server.loginDriver(PHONE, PSW);
            MainActivity main = open(MainActivity.class, null);
            Messenger.getDefault().sendNoMsg(token);
            assertFalse(token, isLogin());
            Messenger.getDefault().unregister(main);
        }
        await(() -> !backend.accounts.containsKey(PHONE));   // "20" cancelled the account
    }
}
