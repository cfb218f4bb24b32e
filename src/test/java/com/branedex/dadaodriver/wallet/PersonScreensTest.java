package com.branedex.dadaodriver.wallet;

import android.widget.EditText;
import android.widget.TextView;

import com.branedex.common.utils.ResUtils;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.TestServer;
import com.branedex.dadaodriver.menu.person.PersonActivity;
import com.branedex.dadaodriver.menu.person.edit.PersonEditActivity;
import com.branedex.dadaodriver.menu.person.identification.CertificateActivity;
import com.branedex.dadaodriver.menu.person.ownerregister.OwnerRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

/** Person (J10), certification (J11) and owner register (J12) as the driver uses them. */
@RunWith(RobolectricTestRunner.class)
public class PersonScreensTest {
    private static final String PHONE = "13900000005";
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
    public void personShowsStoredNicknameAndServerStatusAndAnEditedNickname() throws Exception {
        PersonActivity person = open(PersonActivity.class);
        await(() -> texts(person).contains("未认证"));
        TextView name = person.findViewById(R.id.tv_name);
        assertEquals("司机0005", name.getText().toString());

        PersonEditActivity.start(person);
        PersonEditActivity edit = next(person);
        ((EditText) edit.findViewById(R.id.edt_nickname)).setText("王师傅");
        edit.findViewById(R.id.btn_save).performClick();
        await(() -> name.getText().toString().equals("王师傅"));
        assertEquals("王师傅", mAccount.person.get("driverNickname").getAsString());
    }

    @Test
    public void wrongIdCardIsRefusedAndRightOneCertifies() {
        CertificateActivity certificate = open(CertificateActivity.class);
        ((EditText) certificate.findViewById(R.id.edt_real_name)).setText("张三");
        EditText idCard = certificate.findViewById(R.id.edt_id_card);
        idCard.setText("11010519491231002");
        certificate.findViewById(R.id.btn_certificate).performClick();
        assertEquals(ResUtils.getString(R.string.tip_identification_warn), tip());
        assertFalse(mAccount.person.has("driverIdcard"));

        idCard.setText("11010519491231002X");
        certificate.findViewById(R.id.btn_certificate).performClick();
        await(() -> ResUtils.getString(R.string.tip_identification_success).equals(tip()));
        assertEquals("11010519491231002X", mAccount.person.get("driverIdcard").getAsString());
    }

    @Test
    public void fivePhotosSubmitTheOwnerRegistrationAndThePersonScreenShowsItPending() throws Exception {
        mAccount.person.addProperty("driverName", "张三");
        mAccount.person.addProperty("driverIdcard", "11010519491231002X");
        mServer.loginDriver(PHONE, "abc12345"); // the stored record now holds name and ID card
        PersonActivity person = open(PersonActivity.class);
        person.findViewById(R.id.tv_owner_register).performClick();
        OwnerRegisterActivity register = next(person);

        register.findViewById(R.id.btn_submit).performClick();
        assertEquals(ResUtils.getString(R.string.tip_upload_all_photos), tip());
        for (String row : new String[]{"身份证正面照", "身份证背面照", "驾驶证", "司机本人照片", "从业资格证"}) {
            tap(register, row);
            shoot(register);
            settle();
        }
        register.findViewById(R.id.btn_submit).performClick();
        await(() -> "1".equals(mAccount.auditStatus));
        assertEquals(mAccount.person.get("driverHeader").getAsString(),
                mAccount.person.getAsJsonObject("driverLicense").get("driverPhoto").getAsString());

        PersonActivity again = open(PersonActivity.class);
        await(() -> texts(again).contains("待审核"));
    }

    /** Not-yet-passed statuses (0, 3, 5) are grey, the others in the main colour. */
    @Test
    public void auditStatusColours() {
        String[] status = {"未认证", "待审核", "审核中", "审核不通过", "已认证", "审核不通过", "冻结"};
        for (int i = 0; i < status.length; i++) {
            mAccount.auditStatus = String.valueOf(i);
            PersonActivity person = open(PersonActivity.class);
            String shown = status[i];
            await(() -> texts(person).contains(shown));
            int colour = text(person.findViewById(R.id.tv_owner_register), shown).getCurrentTextColor();
            assertEquals(status[i], ResUtils.getColor(i == 0 || i == 3 || i == 5
                    ? R.color.color_text_second : R.color.color_main_page), colour);
        }
    }
}
