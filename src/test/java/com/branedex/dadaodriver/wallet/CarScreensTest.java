package com.branedex.dadaodriver.wallet;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.TestServer;
import com.branedex.dadaodriver.menu.setting.carmanager.CarManagerActivity;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.AddCarActivity;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.ChooseBrandActivity;
import com.branedex.dadaodriver.menu.setting.carmanager.addcar.choosebrand.choosemodel.ChooseModelActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

import static com.branedex.dadaodriver.TestServer.await;
import static com.branedex.dadaodriver.wallet.Screens.next;
import static com.branedex.dadaodriver.wallet.Screens.open;
import static com.branedex.dadaodriver.wallet.Screens.settle;
import static com.branedex.dadaodriver.wallet.Screens.shoot;
import static com.branedex.dadaodriver.wallet.Screens.tap;
import static com.branedex.dadaodriver.wallet.Screens.text;
import static com.branedex.dadaodriver.wallet.Screens.texts;
import static com.branedex.dadaodriver.wallet.Screens.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Cars (J14): one is added through plate, brand, model and photo, then listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CarScreensTest {
    private static final String PHONE = "13900000006";
    private TestServer mServer;
    private BackendServer.Account mAccount;

    @Before
    public void setUp() {
        mServer = TestServer.start();
        mServer.loginDriver(PHONE, "abc12345");
        mAccount = mServer.server().accounts.get(PHONE);
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void aCarIsAddedWithPlateBrandModelAndPhoto() throws Exception {
        CarManagerActivity manager = open(CarManagerActivity.class);
        manager.findViewById(R.id.btn_add_car).performClick();
        AddCarActivity add = next(manager);
        tap(add, "粤");
        EditText number = add.findViewById(R.id.edt_plate_number);
        number.setText("b1234");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(ResUtils.getString(R.string.tip_input_plate), tip());
        number.setText("b12345");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(ResUtils.getString(R.string.tip_choose_brand), tip());

        add.findViewById(R.id.tv_brand).performClick();
        ChooseBrandActivity brands = next(add);
        await(() -> texts(brands).contains("奥迪"));
        ((EditText) brands.findViewById(R.id.edt_keyword)).setText("本");
        List<String> shown = texts(brands);
        assertTrue(shown.contains("本田"));
        assertFalse(shown.contains("奥迪"));
        tap(brands, "本田");
        ChooseModelActivity models = next(brands);
        await(() -> texts(models).contains("雅阁"));
        tap(models, "雅阁");
        assertTrue(models.isFinishing() && brands.isFinishing());
        assertEquals("本田 雅阁", ((TextView) add.findViewById(R.id.tv_brand)).getText().toString());

        add.findViewById(R.id.img_car).performClick();
        shoot(add);
        settle();
        add.findViewById(R.id.btn_save).performClick();
        await(add::isFinishing);
        JsonObject car = mAccount.cars.get(0);
        assertEquals("粤B12345", car.get("plateNo").getAsString());
        assertEquals("雅阁", car.get("modelName").getAsString());
        assertTrue(car.get("photoUrl").getAsString().startsWith("http://127.0.0.1:"));

        CarManagerActivity list = open(CarManagerActivity.class);
        await(() -> texts(list).contains("粤B12345\n本田 雅阁"));
        text(list.getWindow().getDecorView(), "粤B12345\n本田 雅阁").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ResUtils.getString(R.string.tip_delete_success).equals(tip()));
        assertTrue(mAccount.cars.isEmpty());
    }
}
