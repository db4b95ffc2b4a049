// Stand-in for the app's backend (the server util/HttpClient posts to, which cannot be had): a small
// HTTP server on this machine with in-memory state. Every answer is computed from its state and the
// request; seed data (device types, news, ads, app edition, pictures) comes from stubs/server/seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 后台服务的替身: 接口按最后一段路径(不分大小写)分派, errcode 0 = 成功, 1 = 登录失效, 2 = 其它错误。
 */
public class Backend {

    private static final Logger LOG = Logger.getLogger("server.Backend");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** 需要有效 sessionid 的接口 */
    private static final Set<String> NEED_SESSION = new HashSet<>(Arrays.asList("getuser", "setuser",
            "getdevtypelist", "devicelist", "devicebind", "editdevice", "deldevice", "setfamily", "getfamilynum",
            "getwhitenum", "setwhitenames", "getinfomationbypage", "readinformation", "setdanger", "deldanger",
            "getdanger", "setstatusway", "getcardgps", "linting", "setcooper", "imgupload"));
    /** 需要 devcode 是本用户已绑定设备的接口 */
    private static final Set<String> NEED_DEVICE = new HashSet<>(Arrays.asList("editdevice", "deldevice",
            "setfamily", "getfamilynum", "getwhitenum", "setwhitenames", "setdanger", "getdanger", "setstatusway",
            "getcardgps", "linting"));
    private static final Type REN_LIST = new TypeToken<List<Ren>>() { }.getType();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, List<Point>> positions = new HashMap<>();
    private final JsonArray cooperations = new JsonArray();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject seed;
    private HttpServer server;
    private int counter;

    static class User {
        String phone, password, nick, img;
    }

    static class Ren {
        String name, phone;
    }

    static class Zone {
        String fid, name, location, status;
    }

    static class Point {
        String longitude, latitude, address, source, createdate;
        transient LocalDateTime at;
    }

    /** 非 transient 字段就是设备列表里的一项 */
    static class Device {
        String devicecode, devtype, name, sex, age, img, SIMPhone;
        transient String owner;
        transient List<Ren> familylist = new ArrayList<>(), whitelist = new ArrayList<>();
        transient List<Zone> monitor = new ArrayList<>();
        transient JsonObject settings = new JsonObject();
        transient JsonArray listens = new JsonArray();
    }

    public static Backend start() throws IOException {
        return new Backend().start(0);
    }

    /** 在 127.0.0.1 的 port 端口(0 = 任一空闲端口)启动, 载入种子数据 */
    public synchronized Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        File file = new File("stubs/server/seed.json");
        JsonObject raw = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : raw.getAsJsonObject("pictures").entrySet()) {
            files.put(e.getKey(), png(Integer.decode(e.getValue().getAsString())));
        }
        for (Map.Entry<String, JsonElement> e : raw.getAsJsonObject("edition").entrySet()) {
            String address = e.getValue().getAsJsonObject().get("updateaddress").getAsString();
            files.put(address.substring("files/".length()), updatePackage(e.getValue()));
        }
        seed = resolve(raw).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
        LOG.info("backend at " + baseUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return root() + "api/web/";
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** 最近一次发给该手机号的验证码(没有短信, 只能从这里或日志读到) */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** 设备上报一个位置, time 为 yyyy-MM-dd HH:mm:ss */
    public synchronized void addPosition(String devcode, double lng, double lat, String time, String address,
                                         String source) {
        Point p = new Point();
        p.longitude = String.valueOf(lng);
        p.latitude = String.valueOf(lat);
        p.at = LocalDateTime.parse(time, TIME);
        p.createdate = TIME.format(p.at);
        p.address = address;
        p.source = source;
        positions.computeIfAbsent(devcode, k -> new ArrayList<>()).add(p);
    }

    /** 用户的副本(phone, password, nick, img), 没有则 null */
    public synchronized JsonObject user(String phone) {
        return users.containsKey(phone) ? gson.toJsonTree(users.get(phone)).getAsJsonObject() : null;
    }

    /** 设备的副本: 资料、owner、familylist、whitelist、monitor(危险区域)、settings、listens; 没有则 null */
    public synchronized JsonObject device(String devcode) {
        Device d = devices.get(devcode);
        return d == null ? null : new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create()
                .toJsonTree(d).getAsJsonObject();
    }

    /** 收到的合作申请(副本) */
    public synchronized JsonArray cooperations() {
        return cooperations.deepCopy();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String log;
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                synchronized (this) {
                    out = files.get(name);
                }
                status = out == null ? 404 : 200;
                out = out == null ? new byte[0] : out;
                type = URLConnection.guessContentTypeFromName(name);
                type = type == null ? "application/octet-stream" : type;
                log = out.length + " bytes";
            } else if (path.endsWith("/aspx/regin.aspx")) {
                // RegistActivity 打开的注册网页: 最小的一页
                out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>注册</title></head><body>"
                        + "<h3>注册</h3><p>请在 App 中用手机号注册。</p></body></html>").getBytes(UTF_8);
                type = "text/html; charset=utf-8";
                log = out.length + " bytes";
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
                String ctype = ex.getRequestHeaders().getFirst("Content-Type");
                JsonObject req = ctype != null && ctype.startsWith("multipart/") ? multipart(ctype, body) : json(body);
                JsonObject res;
                synchronized (this) {
                    res = path.equalsIgnoreCase("/api/web/" + name) ? answer(name, req) : null;
                }
                if (res == null) {
                    status = 404;
                    res = err(2, "没有这个接口: " + name);
                }
                req.remove("pic");
                out = gson.toJson(res).getBytes(UTF_8);
                log = req + " -> " + gson.toJson(res);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = gson.toJson(err(2, "服务器错误: " + e)).getBytes(UTF_8);
            log = e.toString();
        }
        LOG.info(ex.getRequestMethod() + " " + path + " " + status + " " + log);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String name, JsonObject req) {
        User user = null;
        if (NEED_SESSION.contains(name)) {
            String phone = sessions.get(s(req, "sessionid"));
            if (phone == null) {
                return err(1, "登录已失效, 请重新登录");
            }
            user = users.get(phone);
        }
        Device d = null;
        if (NEED_DEVICE.contains(name)) {
            d = devices.get(s(req, "devcode"));
            if (d == null || !user.phone.equals(d.owner)) {
                return err(2, "设备不存在或未绑定");
            }
        }
        JsonObject r = ok("操作成功");
        switch (name) {
            // ---------------- 账号 ----------------
            case "sendautthorized": {
                String phone = s(req, "id");
                if (empty(phone)) {
                    return err(2, "手机号不能为空");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                LOG.info("验证码 " + phone + ": " + code);
                return ok("验证码已发送");
            }
            case "yzautthorized": {
                String phone = s(req, "auttphone");
                if (codes.get(phone) == null) {
                    return err(2, "请先获取验证码");
                }
                if (!codes.get(phone).equals(s(req, "vercode"))) {
                    return err(2, "验证码错误");
                }
                verified.add(phone);
                return ok("验证成功");
            }
            case "register": {
                String phone = s(req, "logincode");
                if (users.containsKey(phone)) {
                    return err(2, "该手机号已注册");
                }
                if (empty(s(req, "password"))) {
                    return err(2, "密码不能为空");
                }
                if (!verified.remove(phone)) {
                    return err(2, "请先验证手机号");
                }
                User u = new User();
                u.phone = phone;
                u.password = s(req, "password");
                u.nick = phone;
                u.img = "";
                users.put(phone, u);
                return ok("注册成功");
            }
            case "login": {
                User u = users.get(s(req, "logincode"));
                if (u == null) {
                    return err(2, "账号不存在");
                }
                if (!u.password.equals(s(req, "password"))) {
                    return err(2, "密码错误");
                }
                String sid = UUID.randomUUID().toString().replace("-", "");
                sessions.put(sid, u.phone);
                r = ok("登录成功");
                r.addProperty("sessionid", sid);
                r.addProperty("nick", u.nick);
                r.addProperty("img", u.img);
                return r;
            }
            case "getuser":
                r.addProperty("nick", user.nick);
                r.addProperty("img", user.img);
                return r;
            case "setuser":
                user.nick = s(req, "nick") == null ? user.nick : s(req, "nick");
                user.img = s(req, "img") == null ? user.img : s(req, "img");
                return ok("修改成功");
            case "updatepwd": {
                User u = users.get(s(req, "logincode"));
                if (u == null) {
                    return err(2, "账号不存在");
                }
                if (empty(s(req, "password"))) {
                    return err(2, "密码不能为空");
                }
                if (!verified.remove(u.phone)) {
                    return err(2, "请先验证手机号");
                }
                u.password = s(req, "password");
                return ok("密码已重置");
            }
            case "updatepassword": {
                User u = users.get(s(req, "usercode"));
                if (u == null) {
                    return err(2, "账号不存在");
                }
                if (!u.password.equals(s(req, "ypwd"))) {
                    return err(2, "原密码错误");
                }
                if (empty(s(req, "newpwd"))) {
                    return err(2, "新密码不能为空");
                }
                u.password = s(req, "newpwd");
                return ok("修改成功");
            }
            // ---------------- 设备 ----------------
            case "getdevtypelist": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("devtypelist")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    int n = 0;
                    for (Device x : devices.values()) {
                        n += user.phone.equals(x.owner) && t.get("F_Id").getAsString().equals(x.devtype) ? 1 : 0;
                    }
                    t.addProperty("Count", String.valueOf(n));
                    list.add(t);
                }
                r.add("devtypelist", list);
                return r;
            }
            case "devicelist": {
                JsonArray list = new JsonArray();
                for (Device x : devices.values()) {
                    if (user.phone.equals(x.owner) && x.devtype != null && x.devtype.equals(s(req, "devType"))) {
                        list.add(gson.toJsonTree(x));
                    }
                }
                r.add("cardlist", list);
                return r;
            }
            case "devicebind": {
                String code = s(req, "devcode");
                if (empty(code)) {
                    return err(2, "设备号不能为空");
                }
                d = devices.get(code);
                if (d != null && !user.phone.equals(d.owner)) {
                    return err(2, "该设备已被其他用户绑定");
                }
                if (d == null) {
                    d = new Device();
                    d.devicecode = code;
                    d.owner = user.phone;
                    devices.put(code, d);
                }
                fill(d, req);
                return ok("绑定成功");
            }
            case "editdevice":
                fill(d, req);
                return ok("修改成功");
            case "deldevice":
                devices.remove(d.devicecode);
                return ok("解绑成功");
            case "isexistencedevicebind":
                return devices.containsKey(s(req, "devcode")) ? err(2, "设备已被绑定") : ok("设备未被绑定");
            case "setfamily":
            case "setwhitenames": {
                JsonElement list = req.get("list");
                if (list == null || !list.isJsonArray()) {
                    return err(2, "号码列表为空");
                }
                if (name.equals("setfamily")) {
                    d.familylist = gson.fromJson(list, REN_LIST);
                } else {
                    d.whitelist = gson.fromJson(list, REN_LIST);
                }
                return ok("设置成功");
            }
            case "getfamilynum":
                r.add("familylist", gson.toJsonTree(d.familylist));
                return r;
            case "getwhitenum":
                r.add("whitelist", gson.toJsonTree(d.whitelist));
                return r;
            case "setdanger": {
                if (empty(s(req, "location")) || empty(s(req, "name"))) {
                    return err(2, "区域或名称为空");
                }
                Zone z = new Zone();
                z.fid = "z" + (++counter);
                z.name = s(req, "name");
                z.location = s(req, "location");
                z.status = s(req, "status") == null ? "1" : s(req, "status");
                d.monitor.add(z);
                return ok("设置成功");
            }
            case "getdanger":
                r.add("monitor", gson.toJsonTree(d.monitor));
                return r;
            case "deldanger":
                for (Device x : devices.values()) {
                    if (user.phone.equals(x.owner) && x.monitor.removeIf(z -> z.fid.equals(s(req, "fid")))) {
                        return ok("删除成功");
                    }
                }
                return err(2, "区域不存在");
            case "setstatusway": {
                if (empty(s(req, "way")) || empty(s(req, "type"))) {
                    return err(2, "请选择定位时间间隔");
                }
                JsonObject setting = new JsonObject();
                setting.addProperty("status", s(req, "status"));
                setting.addProperty("way", s(req, "way"));
                d.settings.add(s(req, "type"), setting);
                return ok("设置成功");
            }
            case "linting": {
                if (empty(s(req, "phone"))) {
                    return err(2, "监听号码为空");
                }
                JsonObject listen = new JsonObject();
                listen.addProperty("phone", s(req, "phone"));
                listen.addProperty("time", TIME.format(LocalDateTime.now()));
                d.listens.add(listen);
                return ok("监听请求已发送, 设备将回拨 " + s(req, "phone"));
            }
            case "getlocation": {
                List<Point> list = positions.get(s(req, "devcode"));
                if (list == null || list.isEmpty()) {
                    return err(2, "暂无定位信息");
                }
                Point p = list.stream().max(Comparator.comparing(x -> x.at)).get();
                JsonObject gps = new JsonObject();
                gps.addProperty("lon", p.longitude);
                gps.addProperty("lat", p.latitude);
                gps.addProperty("address", p.address);
                gps.addProperty("source", p.source);
                gps.addProperty("createdate", p.createdate);
                r.add("gpsmsg", gps);
                return r;
            }
            case "getcardgps": {
                LocalDate day;
                try {
                    day = LocalDate.parse(s(req, "time"), DateTimeFormatter.ofPattern("y-M-d"));
                } catch (RuntimeException e) {
                    return err(2, "日期格式错误");
                }
                List<Point> list = new ArrayList<>();
                for (Point p : positions.getOrDefault(d.devicecode, new ArrayList<>())) {
                    if (p.at.toLocalDate().equals(day)) {
                        list.add(p);
                    }
                }
                list.sort(Comparator.comparing(x -> x.at));
                r.add("message", gson.toJsonTree(list));
                return r;
            }
            case "imgupload": {
                if (s(req, "pic") == null) {
                    return err(2, "没有收到图片");
                }
                String file = "up" + (++counter) + "_" + s(req, "pic_filename");
                files.put(file, s(req, "pic").getBytes(ISO_8859_1));
                r = ok("上传成功");
                r.addProperty("C_Photo", root() + "files/" + file);
                return r;
            }
            // ---------------- 资讯、广告、版本、合作 ----------------
            case "getinfomationbypage": {
                JsonArray all = seed.getAsJsonArray("news");
                JsonArray page = new JsonArray();
                int index = Math.max(1, req.has("pageIndex") ? req.get("pageIndex").getAsInt() : 1);
                for (int k = (index - 1) * 10; k < Math.min(all.size(), index * 10); k++) {
                    JsonObject item = all.get(k).getAsJsonObject().deepCopy();
                    item.remove("text");
                    page.add(item);
                }
                r.add("list", page);
                return r;
            }
            case "readinformation":
                for (JsonElement e : seed.getAsJsonArray("news")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(s(req, "infomationid"))) {
                        r.add("title", e.getAsJsonObject().get("title"));
                        r.add("text", e.getAsJsonObject().get("text"));
                        return r;
                    }
                }
                return err(2, "资讯不存在");
            case "getguanggaotutwo":
                r.add("list", seed.get("ads").deepCopy());
                return r;
            case "getlunbotu":
                r.add("list", seed.get("banners").deepCopy());
                return r;
            case "getzuixintwo":
                r.add("list", seed.get("latest").deepCopy());
                return r;
            case "getgengduotwo":
                r.add("list", seed.get("more").deepCopy());
                return r;
            case "getappedition": {
                JsonElement edition = s(req, "type") == null ? null : seed.getAsJsonObject("edition").get(s(req, "type"));
                if (edition == null) {
                    return err(2, "没有该平台的版本");
                }
                for (Map.Entry<String, JsonElement> e : edition.getAsJsonObject().entrySet()) {
                    r.add(e.getKey(), e.getValue().deepCopy());
                }
                return r;
            }
            case "setcooper": {
                String code = codes.get(s(req, "phone"));
                if (code == null || !code.equals(s(req, "vercode"))) {
                    return err(2, "验证码错误");
                }
                JsonObject c = req.deepCopy();
                c.remove("sessionid");
                c.addProperty("user", user.phone);
                c.addProperty("time", TIME.format(LocalDateTime.now()));
                cooperations.add(c);
                return ok("提交成功, 我们会尽快与您联系");
            }
            default:
                return null;
        }
    }

    /** 绑定/修改时填入请求里给出的设备资料(没给的字段保持原值) */
    private static void fill(Device d, JsonObject req) {
        d.devtype = s(req, "devtype") == null ? d.devtype : s(req, "devtype");
        d.name = s(req, "name") == null ? d.name : s(req, "name");
        d.sex = s(req, "sex") == null ? d.sex : s(req, "sex");
        d.age = s(req, "age") == null ? d.age : s(req, "age");
        d.img = s(req, "img") == null ? d.img : s(req, "img");
        d.SIMPhone = s(req, "SIMPhone") == null ? d.SIMPhone : s(req, "SIMPhone");
    }

    private static JsonObject ok(String msg) {
        return err(0, msg);
    }

    private static JsonObject err(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("errcode", code);
        r.addProperty("errmsg", msg);
        return r;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject json(byte[] body) {
        JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, UTF_8));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** multipart/form-data: 文本字段按 UTF-8, 文件字段的字节以 ISO-8859-1 字符保存, 文件名放在 "名称_filename" */
    private static JsonObject multipart(String ctype, byte[] body) {
        JsonObject req = new JsonObject();
        String boundary = "--" + ctype.substring(ctype.indexOf("boundary=") + 9).replace("\"", "");
        Pattern name = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"");
        Pattern filename = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) {
                continue;
            }
            String value = part.substring(head + 4, part.length() - 2);
            Matcher f = filename.matcher(part.substring(0, head));
            if (f.find()) {
                req.addProperty(m.group(1), value);
                req.addProperty(m.group(1) + "_filename", new File(f.group(1)).getName());
            } else {
                req.addProperty(m.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }
        return req;
    }

    /** 种子里以 "files/" 开头的字符串换成本服务器上的地址 */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolve(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("files/")) {
            return new JsonPrimitive(root() + e.getAsString());
        }
        return e;
    }

    /** 单色 64x64 PNG */
    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 升级包: 一个 zip, 内含该版本的说明(并非签名的安装包, app 校验签名后会丢弃它) */
    private byte[] updatePackage(JsonElement edition) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("edition.json"));
            zip.write(gson.toJson(edition).getBytes(UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
