/*
 * Drives the city and address pickers, the face photo screen, the line-dispatch screen and the
 * route application against TestServer. setUp puts the device at Tian'anmen and builds a plain
 * Activity that starts screens for result. The PhotoCamera shadow replaces Camera.takePicture so
 * the face screen receives real JPEG bytes. Tests check screen text together with the server's
 * accounts and orders.
 */
package com.branedex.dadaodriver.orders;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.TestServer;
import com.branedex.dadaodriver.database.entity.AMapCityEntity;
import com.branedex.dadaodriver.main.addrselector.address.ChooseAddressActivity;
import com.branedex.dadaodriver.main.addrselector.city.ChooseCityActivity;
import com.branedex.dadaodriver.main.bean.LineDispatchBean;
import com.branedex.dadaodriver.main.cjzx.tostart.ToStartActivity;
import com.branedex.dadaodriver.main.face.FaceActivity;
import com.branedex.dadaodriver.main.face.FaceViewModel;
import com.branedex.dadaodriver.menu.setting.applyroute.ApplyCJZXRouteActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city, address, face, line and route screens. */
@RunWith(RobolectricTestRunner.class)
public class PickerScreensTest {

    private static final String DRIVER = "13900000002";
    private TestServer server;
    private Activity home;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.loginDriver(DRIVER, "123456");
        Ui.locateAtTiananmen();
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        Ui.forgetLocation();
        server.close();
    }

    @Test
    public void addressSearchSwitchesToCityPickedByTypedName() throws Exception {
        // City code "110100" with request code 100; the address screen is expected to show 北京市 for
        // this code.
        ChooseAddressActivity.startForResult(home, "110100", null, 100);
        ChooseAddressActivity address = Ui.next();
        assertEquals("北京市", Ui.text(address, R.id.tv_city));

        Ui.tap(address, R.id.tv_city);
        ChooseCityActivity city = Ui.next();
        ((EditText) city.findViewById(R.id.edt_keyword)).setText("广州");
        // Typing filters the city list, so the matching city shows and Beijing is hidden.
        assertNotNull(Ui.find(Ui.layout(city), "广州市"));
        assertNull(Ui.find(Ui.layout(city), "北京市"));
        Ui.tap(city, "广州市");
        assertTrue(city.isFinishing());
        // The chosen city comes back serialized under the AMapCityEntity class name.
        AMapCityEntity picked = (AMapCityEntity) shadowOf(city).getResultIntent()
                .getSerializableExtra(AMapCityEntity.class.getName());
        assertEquals("广州市", picked.getName());

        // Feed the city picker's result back to the address screen; the keyword search that
        // follows runs in the new city.
        shadowOf(address).receiveResult(city.getIntent(), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("广州市", Ui.text(address, R.id.tv_city));
        ((EditText) address.findViewById(R.id.edt_keyword)).setText("塔");
        ListView list = address.findViewById(R.id.list_poi);
        TestServer.await(() -> list.getCount() == 1);
        assertEquals("广州塔\n广州市海珠区阅江西路222号", list.getItemAtPosition(0));
    }

    /** The device's front camera; its shot is a plain JPEG photo. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * The Camera this shadow is attached to, passed to the jpeg callback.
         */
        @RealObject
        private Camera real;

        /**
         * Ignores the shutter and raw callbacks. It delivers a 480×640 single-colour bitmap,
         * JPEG-compressed at quality 90, straight to the jpeg callback before returning.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFFC89F86);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    /**
     * NATIVE graphics mode makes Bitmap.compress run the real native encoder, so the bytes are an
     * actual JPEG.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = PhotoCamera.class)
    public void facePhotoReturnsMatchToCaller() throws Exception {
        // Grant the camera permission and register a front-facing camera at index 0 so the face
        // screen can open one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        FaceActivity.startForResult(home, 200);
        FaceActivity face = Ui.next();

        face.findViewById(R.id.take_photo).performClick();
        // The photo goes to the server; wait until the screen finishes with RESULT_OK and a true
        // match.
        TestServer.await(face::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        assertTrue(shadowOf(face).getResultIntent().getBooleanExtra(FaceViewModel.KEY_FACE_MATCH, false));
    }

    @Test
    public void dispatchShowsTotalAndPayStatesAndReloadsAfterCancel() throws Exception {
        BackendServer.Account me = server.server().accounts.get(DRIVER);
        Gson gson = new Gson();
        // Line dispatch 70 with 4 seats. The two orders below attach to it through splineId 70.
        me.dispatch = gson.fromJson("{id:70,lineId:70,startAddress:'天安门广场',endAddress:'北京西站',shuttleType:'3',"
                + "seatNum:4,freeNum:2,status:'0',price:'50'}", JsonObject.class);
        for (String order : new String[]{"{id:71,orderSource:3,payStatus:'0',estimateAmount:50,addAmount:5,memberName:'乘客甲'",
                "{id:72,orderSource:4,payStatus:'1',realAmount:40,estimateAmount:45,memberName:'乘客乙'"}) {
            JsonObject o = gson.fromJson(order + ",splineId:70,orderMembers:1,orderStatus:1,shuttleType:'1',orderTime:2,reservationTime:1}", JsonObject.class);
            // driverId links each order to this driver so the server returns it with the dispatch.
            o.addProperty("driverId", me.id);
            server.server().orders.add(o);
        }
        ToStartActivity.start(home, gson.fromJson(me.dispatch, LineDispatchBean.class));
        ToStartActivity screen = Ui.next();
        Ui.settle();
        View root = Ui.layout(screen);
        // Real amount where set, else estimate plus thank-you fee: 50 + 5 + 40.
        assertEquals("95", Ui.text(screen, R.id.fee));
        assertNotNull(Ui.find(root, "已支付"));
        assertNotNull(Ui.find(root, "待支付"));

        ((View) Ui.find(root, "乘客甲").getParent()).findViewById(R.id.cancel_order).performClick();
        // Let the cancel request and the reload of the order list finish.
        Ui.settle();
        Ui.layout(screen);
        // Only 乘客乙's real amount of 40 is left in the total.
        assertEquals("40", Ui.text(screen, R.id.fee));
        assertNull(Ui.find(screen.getWindow().getDecorView(), "乘客甲"));
    }

    @Test
    public void routeApplicationIsSentOnlyWithBothEndsAndDate() {
        ApplyCJZXRouteActivity screen = Robolectric.buildActivity(ApplyCJZXRouteActivity.class).setup().get();
        Ui.pick(screen, R.id.edit_start, Ui.place("天安门广场", 39.9055, 116.3976));
        // With only the start picked, the application is refused for the missing end.
        Ui.tap(screen, R.id.btn_apply);
        assertEquals("请选择终点", Ui.tip());

        Ui.pick(screen, R.id.edit_end, Ui.place("北京西站", 39.8948, 116.3220));
        Ui.tap(screen, R.id.btn_apply);
        assertEquals("请选择出发日期", Ui.tip());
        screen.findViewById(R.id.edit_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirm the date picker's default date; the field then reads as yyyy.MM.dd.
        picker.findViewById(R.id.tv_sure).performClick();
        assertTrue(Ui.text(screen, R.id.edit_time).matches("\\d{4}\\.\\d{2}\\.\\d{2}"));

        Ui.tap(screen, R.id.btn_apply);
        assertEquals("线路申请已提交", Ui.tip());
        // The server stores the submitted application as the account's dispatch.
        JsonObject dispatch = server.server().accounts.get(DRIVER).dispatch;
        assertEquals("天安门广场", dispatch.get("startAddress").getAsString());
        assertEquals("北京西站", dispatch.get("endAddress").getAsString());
    }
}
