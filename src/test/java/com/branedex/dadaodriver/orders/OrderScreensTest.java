/*
 * Walks the order screens against TestServer's fake backend: creating an order through address
 * search, moving it through its statuses to a metered fee, the history list, and orders delivered
 * by push. setUp logs the driver in and puts the device at Tian'anmen. tearDown undoes the
 * location, resets OrderHelper's metering flag and cache, and closes the server, because these are
 * shared singletons. addOrder adds an order's JSON to the server and returns the bean the app
 * would parse. serverOrder reads that JSON back to check what the app sent.
 */
package com.branedex.dadaodriver.orders;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.branedex.dadaodriver.R;
import com.branedex.dadaodriver.TestServer;
import com.branedex.dadaodriver.location.LocationReceiver;
import com.branedex.dadaodriver.main.addrselector.address.ChooseAddressActivity;
import com.branedex.dadaodriver.main.create.CreateOrderActivity;
import com.branedex.dadaodriver.main.create.params.OrderParams;
import com.branedex.dadaodriver.menu.order.HistoryOrderActivity;
import com.branedex.dadaodriver.order.OrderActivity;
import com.branedex.dadaodriver.order.OrderHelper;
import com.branedex.dadaodriver.order.bean.OrderBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushConsts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating, serving, looking back at and receiving orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    private static final String DRIVER = "13900000001";
    private TestServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.loginDriver(DRIVER, "123456");
        // The start field of the create screen is expected to fill from this location as 天安门广场.
        Ui.locateAtTiananmen();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        Ui.forgetLocation();
        // Metering and the order cache live in the OrderHelper singleton, so they are reset for
        // the next test.
        OrderHelper.getInstance().setNeedCalDis(false);
        OrderHelper.getInstance().clearOrders();
        server.close();
    }

    /** An order of the driver on the server, from Tian'anmen to Beijing West, metered (代驾). */
    private OrderBean addOrder(int status) {
        JsonObject o = new Gson().fromJson("{orderNo:'D1',serviceType:4,serviceName:'代驾',carpoolFlag:'0',addFlag:'0',"
                + "takeTaxi:'0',reservationAddress:'天安门广场',destinationAddress:'北京西站',endLatitude:39.8948,"
                + "endLongitude:116.322,estimateAmount:50,memberName:'乘客8000',memberPhone:'13800138000'}", JsonObject.class);
        // The id 900 + status gives two orders of different status in one test different ids.
        // driverId links the order to the logged-in driver's account.
        o.addProperty("id", 900 + status);
        o.addProperty("driverId", server.server().accounts.get(DRIVER).id);
        o.addProperty("orderStatus", status);
        server.server().orders.add(o);
        // Parses the same JSON the server holds, so the bean matches what the screens receive.
        return new Gson().fromJson(o, OrderBean.class);
    }

    private JsonObject serverOrder(int id) {
        // get() throws if no order has the id; every caller passes an id added by addOrder.
        return server.server().orders.stream().filter(o -> o.get("id").getAsInt() == id).findFirst().get();
    }

    @Test
    public void createsOrderToPlaceFoundByKeyword() throws Exception {
        CreateOrderActivity screen = Robolectric.buildActivity(CreateOrderActivity.class).setup().get();
        // Let asynchronous work, such as filling the start from the location, finish before
        // reading the field.
        Ui.settle();
        assertEquals("天安门广场", Ui.text(screen, R.id.edit_start));

        screen.findViewById(R.id.edit_end).performClick();
        // The intent the end field starts is replayed into a real ChooseAddressActivity. Its
        // result goes back through receiveResult, as the system would deliver it.
        Intent request = shadowOf(screen).getNextStartedActivity();
        ChooseAddressActivity picker = Robolectric.buildActivity(ChooseAddressActivity.class, request).setup().get();
        ((EditText) picker.findViewById(R.id.edt_keyword)).setText("北京西");
        ListView list = picker.findViewById(R.id.list_poi);
        // The keyword search is asynchronous, so wait for its single result.
        TestServer.await(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.settle();
        assertEquals("北京西站", Ui.text(screen, R.id.edit_end));
        float estimate = OrderParams.getInstance().getEstimateAmount();
        assertTrue(estimate > 39);
        // The estimate from OrderParams is shown with two decimals in the fee text.
        assertEquals(String.format("预估费用：%.2f元", estimate), Ui.text(screen, R.id.tv_estimate));

        // An end 100 m from the start is refused; so is an order without a phone.
        Ui.pick(screen, R.id.edit_end, Ui.place("近处", 39.9064, 116.3976));
        // The too-near end is refused, and the previous end stays in the field.
        assertEquals("距离过近，请重新选择位置", Ui.tip());
        assertEquals("北京西站", Ui.text(screen, R.id.edit_end));
        Ui.tap(screen, R.id.btn_create);
        assertEquals("请输入乘客手机号", Ui.tip());

        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800138000");
        Ui.tap(screen, R.id.btn_create);
        // Ui.next() builds the activity that was just started; the order screen holds the created
        // order's phone and estimate.
        OrderActivity order = Ui.next();
        assertEquals("13800138000", order.getOrderBean().getMemberPhone());
        assertEquals(estimate, order.getOrderBean().getEstimateAmount(), 0.01);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void servesOrderFromSettingOffToConfirmedFee() throws Exception {
        OrderBean bean = addOrder(OrderBean.STATUS_ACCEPTED);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity launches the order screen, and Ui.next() builds it.
        OrderActivity.start(home, bean, false, false, false);
        OrderActivity screen = Ui.next();
        View button = screen.findViewById(R.id.btn_status);
        // One status a tap, in order.
        String[] steps = {"出发接乘客", "到达上车点", "开始服务"};
        for (int i = 0; i < steps.length; i++) {
            assertEquals(steps[i], Ui.text(screen, R.id.btn_status));
            Ui.tap(button);
            // Each tap raises the server's orderStatus by one: 2, 3 and 4 after the three taps.
            assertEquals(i + 2, serverOrder(bean.getId()).get("orderStatus").getAsInt());
        }
        // After the last of these taps, metering is on, so fixes become fee points.
        assertTrue(OrderHelper.getInstance().isNeedCalDis());

        // Fixes during the service, as LocationServe broadcasts them: about 5 km north.
        fix(39.9055, 116.3976, 1_000_000);
        fix(39.9505, 116.3976, 1_600_000);
        // The test measures the same distance itself: 0.045° of latitude is about 5.0 km.
        float[] metres = new float[1];
        Location.distanceBetween(39.9055, 116.3976, 39.9505, 116.3976, metres);
        Ui.tap(button);
        JsonObject served = serverOrder(bean.getId());
        assertEquals(OrderBean.STATUS_SERVICE_END, served.get("orderStatus").getAsInt());
        // 代驾: 39 covers 3 km, then 3.0 a km; no minutes pass in the test.
        assertEquals(39 + 3.0 * (metres[0] / 1000 - 3), served.get("realAmount").getAsDouble(), 0.02);
        // Ending the service deletes the order's fee points and turns metering off.
        assertNull(OrderHelper.getInstance().getCalFeeEntity(bean.getId()));
        assertFalse(OrderHelper.getInstance().isNeedCalDis());

        assertEquals("确认费用", Ui.text(screen, R.id.btn_status));
        Ui.tap(button);
        assertEquals(OrderBean.STATUS_FINISHED, serverOrder(bean.getId()).get("orderStatus").getAsInt());
        assertEquals(View.GONE, button.getVisibility());
    }

    /**
     * Same delivery as DBHelperTest.send, but with the longitude as a parameter.
     */
    private static void fix(double lat, double lng, long time) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        Bundle bundle = new Bundle();
        bundle.putParcelable("AMAPLOCATION", location);
        new LocationReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(LocationReceiver.RECEIVER_ACTION_LOCATION).putExtra("BUNDLE", bundle));
    }

    @Test
    public void historyListsFinishedOrderAndOpensItReadOnly() throws Exception {
        // An in-service order sits alongside the finished one; the history list shows only the
        // finished order.
        addOrder(OrderBean.STATUS_IN_SERVICE);
        OrderBean done = addOrder(OrderBean.STATUS_FINISHED);
        HistoryOrderActivity screen = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        Ui.settle();
        ListView list = screen.findViewById(R.id.list_order);
        assertEquals(1, list.getCount());
        // Row text: order number, two spaces, status label, then a newline and start → end.
        assertEquals("D1  已完成\n天安门广场 → 北京西站", list.getItemAtPosition(0));

        list.performItemClick(null, 0, 0);
        OrderActivity order = Ui.next();
        assertTrue(order.fromHistory());
        assertEquals(done.getId(), order.getOrderBean().getId());
        assertEquals(View.GONE, order.findViewById(R.id.btn_status).getVisibility());
        // Opening an order from history does not put it into OrderHelper's cache.
        assertNull(OrderHelper.getInstance().getOrderBeanById(done.getId()));
    }

    @Test
    public void pushedOrderIsSpokenAndOpened() throws Exception {
        OrderBean bean = addOrder(OrderBean.STATUS_ACCEPTED);
        // A Getui message broadcast with the server's order JSON as payload. The app caches the
        // order, and the await waits for that.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushConsts.ACTION_MESSAGE)
                .putExtra(PushConsts.KEY_PAYLOAD, new Gson().toJson(serverOrder(bean.getId()))));
        TestServer.await(() -> OrderHelper.getInstance().getOrderBeanById(bean.getId()) != null);

        // Robolectric keeps the last TextToSpeech instance created, and its shadow holds the last
        // spoken text.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("来新订单了!代驾订单，从天安门广场到北京西站", shadowOf(tts).getLastSpokenText());
        OrderActivity order = Ui.next();
        assertTrue(order.fromPush());
        assertEquals("北京西站", order.getOrderBean().getDestinationAddress());
    }
}
