/*
 * Stand-in for the operator's backend: answers every RetrofitRequest call from in-memory state and prints
 * captcha/SMS codes instead of sending them. Run: java -cp <test-classes>:<gson.jar> backend.BackendServer 8090
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.IntPredicate;
import javax.imageio.ImageIO;

public class BackendServer {

    /** Order statuses as OrderBean names them; each step moves one on. */
    public static final int ACCEPTED = 1, IN_SERVICE = 4, FINISHED = 6, CANCELLED = 9;

    /** {serviceType, name, start fee (first 3 km), per km}; plus 0.5/min driving, 1/min waiting. */
    static final Object[][] PRICES = {{1, "专车", "12", "2.8"}, {2, "快车", "8", "2.0"}, {3, "出租车", "10", "2.3"},
            {4, "代驾", "39", "3.0"}, {7, "城际专线", "50", "1.5"}, {8, "U-Car", "10", "2.0"}};

    /** id|brand|index letter|model id:model,... */
    static final String[] BRANDS = {"1|奥迪|A|101:A4L,102:A6L,103:Q5L", "2|比亚迪|B|201:秦PLUS,202:汉,203:宋PLUS",
            "3|本田|B|301:雅阁,302:思域,303:CR-V", "4|大众|D|401:帕萨特,402:朗逸,403:迈腾",
            "5|丰田|F|501:凯美瑞,502:卡罗拉,503:RAV4荣放", "6|吉利|J|601:帝豪,602:星瑞,603:博越", "7|别克|B|701:君越,702:英朗,703:GL8"};

    public static class Account {
        public final int id;
        public String phone, password, payPassword, auditStatus = "0", faceDay;
        public BigDecimal balance = money(0), frozen = money(0);
        public int workCarId;
        public JsonObject person = new JsonObject(), dispatch;
        public final List<JsonObject> cars = new ArrayList<>(), details = new ArrayList<>(), messages = new ArrayList<>();
        public final Map<String, Integer> settings = new HashMap<>();

        Account(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> captchas = new HashMap<>(), smsCodes = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final Map<String, JsonObject> payOrders = new LinkedHashMap<>();
    public final List<JsonObject> journal = new ArrayList<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<JsonObject> brands = new ArrayList<>();
    final Map<Integer, JsonArray> models = new HashMap<>();
    final Gson gson = new Gson();
    final Random random = new Random();
    final HttpServer http;
    int nextId = 1;

    public static void main(String[] args) throws IOException {
        new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    public BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        for (String line : BRANDS) {
            String[] f = line.split("\\|");
            JsonObject b = obj("id", Integer.parseInt(f[0]), "brandName", f[1], "brandFirstWord", f[2]);
            JsonArray list = new JsonArray();
            for (String m : f[3].split(",")) {
                String[] mm = m.split(":");
                list.add(obj("id", Integer.parseInt(mm[0]), "modelName", mm[1], "brandId", b.get("id"), "brandName", f[1]));
            }
            models.put(b.get("id").getAsInt(), list);
            brands.add(b);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("backend listening on http://127.0.0.1:" + port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Refused(400, msg);
    }

    class Req {
        final HttpExchange ex;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            body = ex.getRequestBody().readAllBytes();
            parse(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) parse(text);
            if (type.startsWith("application/json")) json = gson.fromJson(text, JsonObject.class);
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String p(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int i(String name) {
            String v = p(name);
            return v == null || v.isEmpty() ? 0 : new BigDecimal(v).intValue();
        }

        BigDecimal money(String name) {
            String v = p(name);
            check(v != null && v.matches("\\d+(\\.\\d{1,2})?") && new BigDecimal(v).signum() > 0, "金额不正确");
            return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
        }

        String base() {
            return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") || path.startsWith("/download/")) {
                byte[] file = path.startsWith("/files/") ? files.get(path.substring(7)) : ("dadaodriver update " + path).getBytes();
                System.out.println("backend: GET " + path + (file == null ? " 404" : " 200"));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file,
                        path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg");
                return;
            }
            Req r = new Req(ex);
            JsonObject answer = new JsonObject();
            try {
                Account me = tokens.get(ex.getRequestHeaders().getFirst("token"));
                if (me == null && !open(path)) throw new Refused(401, "登录已失效，请重新登录");
                answer.add("data", gson.toJsonTree(route(path, r, me)));
                answer.addProperty("code", 200);
                answer.addProperty("msg", "成功");
            } catch (Refused e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            }
            System.out.println("backend: " + ex.getRequestMethod() + " " + path + " -> "
                    + answer.get("code") + " " + answer.get("msg").getAsString());
            send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** Calls that need no token. */
    private static boolean open(String path) {
        return path.startsWith("/account/") || path.startsWith("/sms/") || path.equals("/captcha")
                || path.equals("/law") || path.equals("/version");
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(String path, Req r, Account me) throws IOException {
        switch (path) {
            case "/account/exist":
                return accounts.containsKey(r.p("phone"));
            case "/captcha":
                return captcha(r.p("phone"));
            case "/sms/send": {
                String phone = r.p("phone");
                check(phone != null && phone.matches("1\\d{10}"), "手机号码不正确");
                String graph = captchas.remove(phone);
                check(graph != null && graph.equalsIgnoreCase(r.p("graphCode")), "图形验证码错误");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return "";
            }
            case "/sms/check":
                return r.p("smsCode") != null && r.p("smsCode").equals(smsCodes.get(r.p("phone")));
            case "/account/register": {
                String phone = r.p("phone");
                check(!accounts.containsKey(phone), "该手机号已注册");
                password(r.p("password"));
                useSms(phone, r.p("smsCode"));
                addAccount(phone, r.p("password"));
                return null;
            }
            case "/account/login": {
                Account a = accounts.get(r.p("loginName"));
                check(a != null && a.password.equals(r.p("password")), "账号或密码错误");
                String token = UUID.randomUUID().toString();
                tokens.put(token, a);
                return token;
            }
            case "/account/password/reset": {
                Account a = accounts.get(r.p("phone"));
                check(a != null, "该手机号未注册");
                String password = password(r.p("password"));
                useSms(a.phone, r.p("smsCode"));
                a.password = password;
                tokens.values().removeIf(t -> t == a);
                return null;
            }
            case "/driver/logout":
                tokens.remove(r.ex.getRequestHeaders().getFirst("token"));
                return null;
            case "/driver/password/modify":
                check(me.password.equals(r.p("oldPassword")), "原密码错误");
                me.password = password(r.p("newPassword"));
                tokens.values().removeIf(t -> t == me);
                return null;
            case "/driver/paypassword/set":
                check(r.p("payPassword") != null && r.p("payPassword").matches("\\d{6}"), "支付密码须为6位数字");
                useSms(me.phone, r.p("smsCode"));
                me.payPassword = r.p("payPassword");
                return null;
            case "/driver/paypassword/check":
                return me.payPassword != null;
            case "/driver/phone/update": {
                String phone = r.p("phone");
                check(phone != null && !accounts.containsKey(phone), "该手机号已注册");
                useSms(phone, r.p("smsCode"));
                accounts.remove(me.phone);
                me.phone = phone;
                me.person.addProperty("loginUsername", phone);
                me.person.addProperty("driverTelephone", phone);
                accounts.put(phone, me);
                tokens.values().removeIf(t -> t == me);
                return null;
            }
            case "/driver/cancel":
                check(me.balance.signum() == 0 && me.frozen.signum() == 0, "账户尚有余额或保证金，无法注销");
                check(activeOrders(me).isEmpty(), "尚有未完成的订单，无法注销");
                accounts.remove(me.phone);
                tokens.values().removeIf(t -> t == me);
                return null;
            case "/driver/info":
                return me.person;
            case "/driver/home":
                return obj("avgScore", new BigDecimal("5.0"), "orderCount", orders(me, status -> status == FINISHED).size());
            case "/driver/fatigue":
                return obj("faceCheckFlag", LocalDate.now().toString().equals(me.faceDay) ? 0 : 1);
            case "/driver/nickname":
                check(r.p("nickName") != null && !r.p("nickName").trim().isEmpty(), "昵称不能为空");
                me.person.addProperty("driverNickname", r.p("nickName").trim());
                return null;
            case "/driver/certificate":
                check(r.p("realName") != null && !r.p("realName").trim().isEmpty(), "请输入真实姓名");
                check(r.p("idCard") != null && r.p("idCard").matches("\\d{17}[\\dXx]"), "身份证号码不正确");
                check(!me.person.has("driverIdcard"), "已实名认证");
                me.person.addProperty("driverName", r.p("realName").trim());
                me.person.addProperty("driverIdcard", r.p("idCard").toUpperCase());
                return null;
            case "/driver/certification/status":
                return obj(me.auditStatus, new String[]{"未认证", "待审核", "审核中", "审核不通过", "已认证", "审核不通过", "冻结"}[Integer.parseInt(me.auditStatus)]);
            case "/driver/owner/register": {
                JsonObject lic = r.json.getAsJsonObject("driverLicense");
                for (String k : new String[]{"cardPhotoFront", "cardPhotoBack", "driverLicense", "driverPhoto", "qualificationCertificate"})
                    check(lic != null && lic.has(k) && !lic.get(k).getAsString().isEmpty(), "请上传全部证件照片");
                check(r.p("driverName") != null && !r.p("driverName").isEmpty(), "请输入姓名");
                check(r.p("driverIdcard") != null && r.p("driverIdcard").matches("\\d{17}[\\dXx]"), "身份证号码不正确");
                check(!"1".equals(me.auditStatus) && !"4".equals(me.auditStatus), "已提交，请勿重复提交");
                for (String k : new String[]{"driverName", "driverIdcard", "driverLicenseGetDate", "driverLicense"})
                    me.person.add(k, r.json.get(k));
                me.person.addProperty("driverHeader", lic.get("driverPhoto").getAsString());
                me.auditStatus = "1";
                message(me, "车主注册", "资料已提交，请等待审核。");
                return null;
            }
            case "/face/match": {
                boolean face = ImageIO.read(new ByteArrayInputStream(r.body)) != null;
                if (face) me.faceDay = LocalDate.now().toString();
                return obj("result", face, "message", face ? "识别成功" : "未识别到人脸，请重新拍摄");
            }
            case "/upload": {
                check(ImageIO.read(new ByteArrayInputStream(r.body)) != null, "图片无法识别");
                String name = (nextId++) + ".jpg";
                files.put(name, r.body);
                return r.base() + "files/" + name;
            }
            case "/setting/traffic":
            case "/setting/voice":
                me.settings.put(path.substring(9), r.i("state"));
                return null;
            case "/journal":
                journal.add(r.json);
                return null;
            case "/law":
                return r.i("type") == 2 ? priceText() : "大道司机服务条款\n司机须持有效驾驶证，遵守交通法规，如实填写身份与车辆信息。";
            case "/version":
                return obj("version", 2, "versionNo", "2.0", "coerce", "0", "filePath", r.base() + "download/dadaodriver-2.0.apk");
            case "/car/brands":
                return brands;
            case "/car/models":
                return models(r.i("brandId"));
            case "/car/list":
                return me.cars;
            case "/car/save": {
                JsonObject car = r.json;
                String plate = car.has("plateNo") ? car.get("plateNo").getAsString().toUpperCase() : "";
                check(plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}"), "车牌号不正确");
                JsonObject model = null;
                for (JsonElement m : models(car.has("brandId") ? car.get("brandId").getAsInt() : 0))
                    if (car.has("modelId") && m.getAsJsonObject().get("id").getAsInt() == car.get("modelId").getAsInt()) model = m.getAsJsonObject();
                check(model != null, "请选择车型");
                int id = car.has("id") ? car.get("id").getAsInt() : 0;
                JsonObject old = id == 0 ? null : car(me, id);
                for (JsonObject c : me.cars) check(c == old || !plate.equals(c.get("plateNo").getAsString()), "该车牌已添加");
                JsonObject saved = obj("id", id == 0 ? nextId++ : id, "plateNo", plate, "brandId", model.get("brandId"),
                        "brandName", model.get("brandName"), "modelId", model.get("id"), "modelName", model.get("modelName"),
                        "color", car.get("color"), "photoUrl", car.get("photoUrl"));
                if (old == null) me.cars.add(saved);
                else me.cars.set(me.cars.indexOf(old), saved);
                return null;
            }
            case "/car/delete":
                me.cars.remove(car(me, r.i("carId")));
                if (me.workCarId == r.i("carId")) me.workCarId = 0;
                return null;
            case "/car/choose":
                car(me, r.i("carId"));
                check(LocalDate.now().toString().equals(me.faceDay), "请先完成人脸识别");
                check("4".equals(me.auditStatus) || me.person.has("driverIdcard"), "请先完成实名认证");
                me.workCarId = r.i("carId");
                return null;
            case "/order/price":
                return List.of(fee(r.i("type"), r.json.get("distance").getAsDouble(), r.i("time"), r.i("waitingTime"), Math.max(1, r.i("peoples"))));
            case "/order/create":
                return createOrder(r.json, me);
            case "/order/current":
                return activeOrders(me);
            case "/order/history": {
                List<JsonObject> list = orders(me, status -> status >= FINISHED);
                Collections.reverse(list);
                return list;
            }
            case "/order/status":
                return updateStatus(me, r.json);
            case "/order/cancel": {
                JsonObject o = order(me, r.i("orderId"));
                check(o.get("orderStatus").getAsInt() < IN_SERVICE, "服务已开始，无法取消");
                o.addProperty("orderStatus", CANCELLED);
                if (o.has("splineId") && me.dispatch != null && me.dispatch.get("id").equals(o.get("splineId")))
                    me.dispatch.addProperty("freeNum", me.dispatch.get("freeNum").getAsInt() + o.get("orderMembers").getAsInt());
                return null;
            }
            case "/line/dispatch":
                return me.dispatch;
            case "/line/dispatch/orders": {
                List<JsonObject> list = orders(me, status -> status != CANCELLED);
                list.removeIf(o -> !o.has("splineId") || o.get("splineId").getAsInt() != r.i("dispatchId"));
                return list;
            }
            case "/line/apply": {
                JsonObject p = r.json;
                check(r.p("reservationAddress") != null && r.p("destinationAddress") != null, "请选择起点和终点");
                check(r.i("time") > 0, "请选择出发日期");
                check(me.dispatch == null, "已有待出发的专线");
                me.dispatch = obj("id", nextId++, "startAddress", p.get("reservationAddress"),
                        "startLatitude", p.get("startLatitude"), "startLongitude", p.get("startLongitude"),
                        "endAddress", p.get("destinationAddress"), "endLatitude", p.get("endLatitude"),
                        "endLongitude", p.get("endLongitude"), "startDate", p.get("time"), "freeNum", 4, "shuttleType", "3");
                return null;
            }
            case "/wallet/account":
                return obj("money", me.balance, "frozenMoney", me.frozen);
            case "/wallet/details":
                return me.details;
            case "/wallet/withdraw": {
                BigDecimal amount = r.money("amount");
                check(amount.compareTo(me.balance) <= 0, "余额不足");
                me.balance = me.balance.subtract(amount);
                detail(me, "提现", amount.negate(), "提现申请已提交");
                return null;
            }
            case "/wallet/deposit":
            case "/wallet/recharge": {
                BigDecimal amount = r.money("amount");
                int payType = r.i("payType");
                boolean deposit = path.equals("/wallet/deposit");
                if (payType == 1) {
                    check(deposit, "不支持该支付方式");
                    check(amount.compareTo(me.balance) <= 0, "余额不足");
                    me.balance = me.balance.subtract(amount);
                    me.frozen = me.frozen.add(amount);
                    detail(me, "保证金", amount.negate(), "余额支付保证金");
                    return obj("payOrderNo", "", "orderString", "");
                }
                check(payType == 2 || payType == 3, "不支持该支付方式");
                String no = "P" + System.currentTimeMillis() + (nextId++);
                payOrders.put(no, obj("payOrderNo", no, "driverId", me.id, "type", deposit ? "保证金" : "充值",
                        "amount", amount, "payType", payType, "status", "unpaid"));
                return obj("payOrderNo", no, "orderString", "payOrderNo=" + no + "&amount=" + amount + "&subject=" + (deposit ? "保证金" : "充值"));
            }
            case "/pay/result": {
                JsonObject p = payOrders.get(r.p("payOrderNo"));
                check(p != null, "支付单不存在");
                p.addProperty("resultCode", r.p("resultCode"));
                p.addProperty("resultInfo", r.p("resultInfo"));
                return null;
            }
            case "/wallet/ucar":
                return ucar(me);
            case "/message/unread":
                return me.messages.stream().filter(m -> !m.get("read").getAsBoolean()).count();
            case "/message/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject m : me.messages) {
                    list.add(0, m.deepCopy());
                    m.addProperty("read", true);
                }
                return list;
            }
            default:
                throw new Refused(404, "没有这个接口: " + path);
        }
    }

    public synchronized Account addAccount(String phone, String password) {
        check(phone != null && phone.matches("1\\d{10}"), "手机号码不正确");
        Account a = new Account(nextId++, phone);
        a.password = password(password);
        a.person = obj("loginId", a.id, "id", a.id, "loginUsername", phone, "driverTelephone", phone,
                "driverNickname", "司机" + phone.substring(7), "serviceType", "4", "companyId", 1, "companyName", "大道出行");
        accounts.put(phone, a);
        message(a, "欢迎加入", "请先完成实名认证和车主注册。");
        return a;
    }

    private Object createOrder(JsonObject p, Account me) {
        check(p.has("reservationAddress") && !p.get("reservationAddress").getAsString().isEmpty(), "请选择出发地");
        check(p.has("orderPhone") && p.get("orderPhone").getAsString().matches("1\\d{10}"), "乘客手机号不正确");
        JsonObject o = p.deepCopy();
        for (String k : new String[]{"carpoolFlag", "addFlag", "takeTaxi"}) if (!o.has(k)) o.addProperty(k, "0");
        int members = p.has("orderMembers") ? Math.max(1, p.get("orderMembers").getAsInt()) : 1;
        if (p.has("splineId")) {
            check(me.dispatch != null && me.dispatch.get("id").equals(p.get("splineId")), "专线不存在");
            check(me.dispatch.get("freeNum").getAsInt() >= members, "座位不足");
            me.dispatch.addProperty("freeNum", me.dispatch.get("freeNum").getAsInt() - members);
            o.add("shuttleType", me.dispatch.get("shuttleType"));
            o.add("orderTime", me.dispatch.get("startDate"));
        }
        int id = nextId++;
        long now = System.currentTimeMillis();
        String phone = p.get("orderPhone").getAsString();
        o.addProperty("id", id);
        o.addProperty("driverId", me.id);
        o.addProperty("orderNo", "D" + now + id);
        o.addProperty("orderStatus", ACCEPTED);
        o.addProperty("orderMembers", members);
        o.addProperty("addAmount", new BigDecimal(p.has("addAmount") ? p.get("addAmount").getAsString() : "0"));
        o.addProperty("memberPhone", phone);
        o.addProperty("memberName", "乘客" + phone.substring(7));
        // orderTime: when the ride is (a line order: the dispatch's day); reservationTime: when booked
        if (!o.has("orderTime")) o.addProperty("orderTime", now);
        o.addProperty("reservationTime", now);
        o.addProperty("payStatus", "1");
        orders.add(o);
        message(me, "新订单", "您为乘客" + phone.substring(7) + "创建了订单，从" + o.get("reservationAddress").getAsString() + "出发。");
        return id;
    }

    private Object updateStatus(Account me, JsonObject p) {
        JsonObject o = order(me, p.get("id").getAsInt());
        int from = o.get("orderStatus").getAsInt(), to = p.get("orderStatus").getAsInt();
        check(from < FINISHED && to == from + 1, "订单状态已变更，请刷新");
        for (String k : new String[]{"waitingTime", "consumeTime", "realDistance", "realAmount", "discountAmount", "waitingFee",
                "distanceAmount", "calculaTimeAmount", "startingAmount", "roadToll", "otherCharges", "remoteAmount", "orderFee"})
            if (p.has(k) && p.get(k).getAsDouble() != 0) o.add(k, p.get(k));
        if (to == FINISHED) check(o.has("realAmount"), "请先确认费用");
        o.addProperty("orderStatus", to);
        return o;
    }

    static JsonObject fee(int type, double km, int minutes, int waiting, int peoples) {
        Object[] rule = null;
        for (Object[] p : PRICES) if ((int) p[0] == type) rule = p;
        check(rule != null, "不支持的服务类型");
        BigDecimal start = new BigDecimal((String) rule[2]);
        BigDecimal dist = new BigDecimal((String) rule[3]).multiply(BigDecimal.valueOf(Math.max(0, km - 3)));
        BigDecimal time = new BigDecimal("0.5").multiply(BigDecimal.valueOf(minutes));
        BigDecimal wait = BigDecimal.valueOf(waiting);
        BigDecimal total = start.add(dist).add(time).add(wait).multiply(BigDecimal.valueOf(peoples));
        return obj("itemId", type, "itemName", rule[1], "startingAmount", money(start), "distanceAmount", money(dist),
                "calculaTimeAmount", money(time), "waitingFee", money(wait), "totalFee", money(total));
    }

    static String priceText() {
        StringBuilder s = new StringBuilder("计价规则\n");
        for (Object[] p : PRICES)
            s.append(p[1]).append("：起步价").append(p[2]).append("元（含3公里），超出后每公里").append(p[3]).append("元；\n");
        return s.append("行驶时长每分钟0.5元，等候每分钟1元。").toString();
    }

    private JsonObject ucar(Account me) {
        YearMonth now = YearMonth.now(), last = now.minusMonths(1);
        int mine = 0, all = 0, allLast = 0;
        BigDecimal myLast = money(0), money = money(0), moneyLast = money(0);
        for (JsonObject o : orders) {
            if (o.get("serviceType").getAsInt() != 8 || o.get("orderStatus").getAsInt() != FINISHED) continue;
            YearMonth m = YearMonth.from(java.time.Instant.ofEpochMilli(o.get("orderTime").getAsLong()).atZone(ZoneId.systemDefault()));
            boolean my = o.get("driverId").getAsInt() == me.id;
            if (m.equals(now)) {
                all++;
                money = money.add(amount(o));
                if (my) mine++;
            } else if (m.equals(last)) {
                allLast++;
                moneyLast = moneyLast.add(amount(o));
                if (my) myLast = myLast.add(amount(o));
            }
        }
        return obj("myNumsThisMonth", mine, "myIncomeLastMonth", myLast, "allMoneyThisMonth", money,
                "numsThisMonth", all, "allMoneyLastMonth", moneyLast, "numsLastMonth", allLast);
    }

    private String captcha(String phone) throws IOException {
        String code = "";
        for (int i = 0; i < 4; i++) code += "abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31));
        captchas.put(phone, code);
        System.out.println("captcha for " + phone + ": " + code);
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF0F4F8));
        g.fillRect(0, 0, 120, 44);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(code, 20, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private void useSms(String phone, String code) {
        check(code != null && code.equals(smsCodes.get(phone)), "短信验证码错误");
        smsCodes.remove(phone);
    }

    private static String password(String password) {
        check(password != null && password.length() >= 6 && password.length() <= 20, "密码须为6到20位");
        return password;
    }

    private JsonArray models(int brandId) {
        check(models.containsKey(brandId), "品牌不存在");
        return models.get(brandId);
    }

    private static JsonObject car(Account me, int id) {
        for (JsonObject c : me.cars) if (c.get("id").getAsInt() == id) return c;
        throw new Refused(400, "车辆不存在");
    }

    private JsonObject order(Account me, int id) {
        for (JsonObject o : orders) if (o.get("id").getAsInt() == id && o.get("driverId").getAsInt() == me.id) return o;
        throw new Refused(400, "订单不存在");
    }

    private List<JsonObject> activeOrders(Account me) {
        return orders(me, status -> status < FINISHED);
    }

    private List<JsonObject> orders(Account me, IntPredicate status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders)
            if (o.get("driverId").getAsInt() == me.id && status.test(o.get("orderStatus").getAsInt())) list.add(o);
        return list;
    }

    private static BigDecimal amount(JsonObject o) {
        return o.has("realAmount") ? money(o.get("realAmount").getAsBigDecimal()) : money(0);
    }

    private void message(Account a, String title, String content) {
        a.messages.add(obj("id", nextId++, "title", title, "content", content, "createTime", System.currentTimeMillis(), "read", false));
    }

    private void detail(Account a, String type, BigDecimal amount, String remark) {
        a.details.add(0, obj("id", nextId++, "type", type, "amount", amount, "createTime", System.currentTimeMillis(), "remark", remark));
    }

    static BigDecimal money(Object v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }
}
