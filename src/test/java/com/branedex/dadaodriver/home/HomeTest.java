/*
 * Drives the driver app's home, login, registration, account-safety and settings screens end to
 * end under Robolectric. The inherited Screens helpers open activities, type, click and read
 * dialogs and tips. A fake backend records captchas, SMS codes and account changes. Each test
 * either logs in through the backend or walks the real login or registration flow, then checks the
 * screen reached together with backend or preference state. verify() holds the captcha-then-SMS
 * step that several flows share. Preferences and singletons persist between tests, so a test
 * resets what it relies on, such as the area code.
 */
package com.branedex.dadaodriver.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Switch;

import com.blankj.utilcode.util.AppUtils;
import com.branedex.common.Preference.PreferenceImpl;
import com.branedex.common.ui.widget.vefify.VerificationCodeView;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.location.LocationServe;
import com.branedex.dadaodriver.login.LoginMainActivity;
import com.branedex.dadaodriver.login.modify.ModifyPswActivity;
import com.branedex.dadaodriver.login.register.RegisterPswActivity;
import com.branedex.dadaodriver.login.register.verify.RegisterVerifyActivity;
import com.branedex.dadaodriver.main.MainActivity;
import com.branedex.dadaodriver.menu.setting.SettingActivity;
import com.branedex.dadaodriver.menu.setting.accountsafe.AccountSafeActivity;
import com.branedex.dadaodriver.wallet.Screens;
import com.google.gson.JsonParser;
import com.kelin.mvvmlight.messenger.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDate;

import backend.BackendServer;

import static com.branedex.dadaodriver.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and home (J1, J18), login (J2), registration (J3), passwords and phone (J4), settings (J13). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Screens {
    /**
     * PHONE is the existing account. NEW_PHONE is used for registration and as the target number
     * of the phone change.
     */
    private static final String PHONE = "13800001111", NEW_PHONE = "13900002222";

    /** Types the captcha the server drew into its dialog, then the SMS code; returns the code screen. */
    private Activity verify(Activity from, String phone) {
        // Read the captcha only after the backend has stored one for this phone. Before that, the
        // text typed would be null.
        await(() -> backend.captchas.containsKey(phone));
        AlertDialog dialog = alert();
        ((EditText) dialog.findViewById(com.branedex.common.R.id.verify_input)).setText(backend.captchas.get(phone));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the captcha moves to the SMS code screen. Typing the code the backend stored
        // for the phone completes that step.
        Activity verify = next(from);
        smsCode(verify, backend.smsCodes.get(phone));
        return verify;
    }

    private static void smsCode(Activity verify, String code) {
        ((VerificationCodeView) verify.findViewById(R.id.verify_code)).setInputContent(code);
    }

    /**
     * Password screens need the same value in both fields before the confirm button is pressed.
     */
    private static void password(Activity screen, String psw) {
        type(screen, R.id.et_psw, psw);
        type(screen, R.id.et_psw_again, psw);
        click(screen, R.id.btn_sure);
    }

    /**
     * Log-out and session end are both checked through this driver-preference flag.
     */
    private static boolean isLogin() {
        return PreferenceImpl.getDriverPreference().getIsLogin();
    }

    @Test
    public void homeShowsLocationDriverAndGoesOnDuty() {
        // ShadowLocationManager serves this fix as the last known GPS location, and the service
        // started below picks it up.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2875); // Hangzhou
        fix.setLongitude(120.1536);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // LocationHelper and preferences outlive a test: this test's fix comes through the service.
        PreferenceImpl.getDriverPreference().setAreaCode("");
        Robolectric.buildService(LocationServe.class).create().startCommand(0, 1);
        await(() -> "330100".equals(PreferenceImpl.getDriverPreference().getAreaCode()));
        BackendServer.Account account = login(PHONE);
        // Gives the account car 77. Picking the first entry of the car dialog later should make it
        // the working car.
        account.cars.add(new JsonParser().parse("{\"id\":77,\"plateNo\":\"浙A12345\"}").getAsJsonObject());
        MainActivity main = open(MainActivity.class, null);
        await(() -> shown(main, R.id.tv_location).contains("杭州"));
        await(() -> "5.0".equals(shown(main, R.id.tv_score)));

        // Drains the intent the home screen starts on creation, so the next intent started for
        // result is the face check.
        shadowOf(main).getNextStartedActivityForResult(); // the permission request
        click(main, R.id.btn_work); // no face check today yet
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult face = shadowOf(main).getNextStartedActivityForResult();
        // 200 is the face-check request code; PickerScreensTest starts FaceActivity with the same
        // code.
        assertEquals(200, face.requestCode);
        account.faceDay = LocalDate.now().toString(); // as the face match does
        account.auditStatus = "4"; // certified
        // Returns the face result with key_face_match true, which leads the home screen to offer
        // the car list.
        shadowOf(main).receiveResult(face.intent, Activity.RESULT_OK, new Intent().putExtra("key_face_match", true));
        // Choosing the first car sends it to the backend as the working car.
        alert().getListView().performItemClick(null, 0, 0);
        await(() -> account.workCarId == 77);

        // Forget earlier intents so each menu item's intent is read on its own.
        shadowOf(main).clearNextStartedActivities();
        NavigationView navigation = main.findViewById(com.branedex.common.R.id.navigation);
        int[] items = {R.id.menu_order, R.id.menu_wallet, R.id.menu_service, R.id.menu_invite, R.id.menu_settings};
        String[] opens = {"HistoryOrderActivity", "BalanceActivity", Intent.ACTION_DIAL, "WebviewActivity", "SettingActivity"};
        for (int i = 0; i < items.length; i++) {
            navigation.getMenu().performIdentifierAction(items[i], 0);
            Intent started = shadowOf(main).getNextStartedActivity();
            // Screen intents are matched by component class. The dial intent has no component, so
            // it is matched by its action.
            assertTrue(opens[i], (started.getComponent() == null ? started.getAction() : started.getComponent().getClassName()).endsWith(opens[i]));
        }
    }

    @Test
    public void loginRefusesThenLandsOnHomeUntilTheSessionEnds() {
        backend.addAccount(PHONE, PSW);
        LoginMainActivity entry = open(LoginMainActivity.class, null);
        // A 7-digit number with the protocol unchecked: the agreement check refuses first, and
        // after the box is ticked the number-format check refuses.
        type(entry, R.id.login_phone, "1380000");
        assertEquals(str(R.string.please_agree_protocol), refused(entry, R.id.btn_next));
        click(entry, R.id.checkbox);
        assertEquals(str(R.string.please_input_right_number), refused(entry, R.id.btn_next));
        type(entry, R.id.login_phone, PHONE);
        click(entry, R.id.btn_next);

        Activity login = next(entry);
        type(login, R.id.et_password, "wrong12");
        click(login, R.id.btn_login);
        // A wrong password shows the server's error as a tip and leaves the login screen open.
        await(() -> "账号或密码错误".equals(tip()));
        type(login, R.id.et_password, PSW);
        click(login, R.id.btn_login);
        assertTrue(next(login) instanceof MainActivity);
        assertTrue(entry.isFinishing()); // "1"/"2" close the entry
        // Each Messenger token ends the session. login() restores it before each token is sent.
        for (String token : new String[]{"14", "7"}) {
            login(PHONE);
            Messenger.getDefault().sendNoMsg(token); // home ends the session
            assertFalse(token, isLogin());
        }
    }

    @Test
    public void newPhoneRegistersByCaptchaSmsAndPassword() {
        LoginMainActivity entry = open(LoginMainActivity.class, null);
        click(entry, R.id.tv_register);
        Activity phone = next(entry);
        type(phone, R.id.et_phone, NEW_PHONE);
        click(phone, R.id.btn_next);
        // verify() finishes the captcha and SMS code, and the password screen opens after the code
        // screen.
        Activity psw = next(verify(phone, NEW_PHONE));
        password(psw, PSW);
        assertTrue(next(psw) instanceof MainActivity);
        assertTrue(isLogin());
        assertTrue(phone.isFinishing()); // "13"
    }

    @Test
    public void passwordsAndPhoneChangeThroughTheirFlows() {
        BackendServer.Account account = login(PHONE);
        AccountSafeActivity safe = open(AccountSafeActivity.class, null);
        click(safe, R.id.tv_set_psw);
        Activity modify = next(safe);
        type(modify, R.id.et_old_psw, PSW);
        // password() here fills the new password twice after the old one is typed.
        password(modify, "secret2");
        assertTrue(next(modify) instanceof LoginMainActivity);
        assertEquals("secret2", account.password);
        assertTrue(safe.isFinishing()); // "6"

        // Log in again with the new password, since the change sent the app back to the login
        // entry.
        server.loginDriver(PHONE, "secret2");
        safe = open(AccountSafeActivity.class, null);
        click(safe, R.id.tv_set_pay_psw);
        // Setting the pay password first re-verifies the current phone by captcha and SMS.
        Activity verify = verify(safe, PHONE);
        password(next(verify), "123456");
        await(verify::isFinishing); // "12"
        assertEquals("123456", account.payPassword);

        click(safe, R.id.tv_modify_phone);
        Activity phone = next(safe);
        type(phone, R.id.et_phone, NEW_PHONE);
        click(phone, R.id.btn_next);
        // Changing the phone verifies the new number. The stored user name then switches to it.
        verify(phone, NEW_PHONE);
        await(() -> NEW_PHONE.equals(PreferenceImpl.getDriverPreference().getUserName()));
        assertTrue(phone.isFinishing()); // "7"
    }

    @Test
    public void settingsStoreAndSendSwitchesUpdateAndLogOut() {
        BackendServer.Account account = login(PHONE);
        SettingActivity settings = open(SettingActivity.class, null);
        ((Switch) find(settings.findViewById(R.id.tv_realtime_road), v -> v instanceof Switch)).setChecked(false);
        ((Switch) find(settings.findViewById(R.id.tv_voice_prompt), v -> v instanceof Switch)).setChecked(false);
        // Turning both switches off sends one setting each, traffic and voice, each as 1. The
        // preferences LUK_ENABLE and NAVI_VOICE_ENABLE are stored as false.
        await(() -> account.settings.size() == 2);
        assertEquals(1, (int) account.settings.get("traffic"));
        assertEquals(1, (int) account.settings.get("voice"));
        assertFalse(PreferenceImpl.getClientPreference().getBoolean("LUK_ENABLE", true));
        assertFalse(PreferenceImpl.getDriverPreference().getBoolean("NAVI_VOICE_ENABLE", true));

        account.balance = BigDecimal.ONE; // money left: the account is not cancelled
        click(settings, R.id.tv_about_account);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The backend refuses cancellation while there is a balance, and the account stays in
        // backend.accounts.
        await(() -> "账户尚有余额或保证金，无法注销".equals(tip()));
        assertTrue(backend.accounts.containsKey(PHONE));

        click(settings, R.id.tv_version_update); // the server has version 2, the app 1
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The update is downloaded into the files directory as the app name followed by "2.0.apk".
        await(new File(settings.getFilesDir(), AppUtils.getAppName() + "2.0.apk")::exists);

        click(settings, R.id.btn_login_out);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !isLogin());
    }

    /** The other verify types (1, 4 and 5 are in the flows above). */
    @Test
    public void verifyTypesRouteToTheirNextStep() {
        login(PHONE);
        // Each type opens the code screen directly, with 246810 preset as the backend's SMS code
        // for the phone.
        for (int type : new int[]{2, 6, 7}) {
            backend.smsCodes.put(PHONE, "246810");
            Activity verify = open(RegisterVerifyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    RegisterVerifyActivity.class).putExtra("verify_type", type).putExtra("phone", PHONE).putExtra("code", ""));
            // Type 2 first gets a wrong code to show the warning tip, then the right one.
            if (type == 2) {
                smsCode(verify, "135791");
                await(() -> str(R.string.register_verify_warn).equals(tip()));
            }
            smsCode(verify, "246810");
            // Type 6 leads to ModifyPswActivity; types 2 and 7 lead to RegisterPswActivity.
            assertEquals(type == 6 ? ModifyPswActivity.class : RegisterPswActivity.class, next(verify).getClass());
        }
    }
}
