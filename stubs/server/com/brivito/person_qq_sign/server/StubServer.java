/*
 * Stand-in for the app's backend server, written for this project (the real one can't be had).
 * It answers every call of net/HttpApi.java on 127.0.0.1, keeps all data in memory, and is seeded
 * only with the sayings and their classes from seed.json beside it. Also answers the two WeChat
 * sign-in calls (sns/...) as a plain stand-in of WeChat's service, and serves the horoscope page
 * (StarPage, a plain stand-in of the horoscope content service).
 * Run by itself: java StubServer [port] [signKey]; in the same JVM: start(port) / stop().
 */
package com.brivito.person_qq_sign.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

public final class StubServer {

    /** When set, every request must carry sign = md5(sorted "k=v&"… + "key=" + signKey). */
    public static String signKey = "YOUR_SIGN_KEY";
    private static StubServer running;

    public static synchronized int start(int port) throws IOException {
        stop();
        running = new StubServer(port);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) signKey = args[1];
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + port + "/");
    }

    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter YMD_HM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The plain pages the app opens in its WebView: NetConstant.agreement, NetConstant.privacy, the widget help. */
    private static final Map<String, String> PAGES = Map.of(
            "target/index/agreement", page("用户协议",
                    "欢迎使用打卡签到。你可以用它记录习惯、打卡、发布和收藏语录，并在桌面添加组件。",
                    "请勿发布违法、侵权或骚扰他人的内容；违反者的内容将被删除。",
                    "你可以随时在“我的-设置-注销账号”中注销账号，注销后全部记录将被清空且无法找回。"),
            "target/index/privacy", page("隐私政策",
                    "微信登录时，我们保存你的微信昵称、头像和 openid，用于识别你的账号。",
                    "你创建的习惯、打卡记录、发布和收藏的语录保存在服务器上，仅用于为你同步和展示。",
                    "注销账号时，上述信息会被全部删除。"),
            "target/index/explain", page("如何添加组件",
                    "在“我的-桌面组件”中选择样式，点击“添加到桌面”并在系统弹窗中确认。",
                    "也可以长按桌面空白处，选择“小组件”，找到本应用的组件拖到桌面，再选择要显示的内容。"));

    static String page(String title, String... paragraphs) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + String.join("</p><p>", paragraphs) + "</p></body></html>";
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class User {
        String id, nickname, headimgurl = "", openid, unionid, istourist = "1";
        LocalDateTime ratedAt;
    }

    private static class Target {
        String id, uid, name, icon, repeatdays, isremind, remindtimes, remark, status = "0";
        LocalDate begin, end, suspendedOn;
        int daynum, isweekday;
    }

    private static class Log {
        String uid, targetId;
        LocalDate date;
        LocalDateTime at;
    }

    private static class Saying {
        String id, content, uid, nickname = "小签", headimgurl = "";
        int source;
        LocalDateTime at = LocalDateTime.now();
        Set<String> classes = new HashSet<>(), likes = new HashSet<>();
        Map<String, Integer> collects = new HashMap<>();
    }

    /** A row of seed.json: a class of sayings with its lines. */
    private static class SayClass {
        String id, name, desc, icon = "";
        int source;
        List<String> sayings;
    }

    private static class Classify {
        String id, uid, name, icon;
    }

    private interface Route {
        Map<String, Object> run(Map<String, String> p);
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private int seq;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Target> targets = new ArrayList<>();
    private final List<Log> logs = new ArrayList<>();
    private final List<SayClass> classes = new ArrayList<>();
    private final List<Saying> sayings = new ArrayList<>();
    private final List<Classify> classifies = new ArrayList<>();
    private final Map<String, String> mornings = new HashMap<>();
    private final List<String[]> deleted = new ArrayList<>();

    private StubServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(Objects.requireNonNull(
                StubServer.class.getResourceAsStream("seed.json"), "seed.json not on the classpath"), StandardCharsets.UTF_8)) {
            for (SayClass c : gson.fromJson(in, SayClass[].class)) {
                c.id = id();
                classes.add(c);
                for (String line : c.sayings) {
                    Saying s = new Saying();
                    s.id = id();
                    s.source = c.source;
                    s.content = line;
                    s.classes.add(c.id);
                    sayings.add(s);
                }
            }
        }
        on("Target/IndexV2/init_user", p -> ok("", userJson(userOrNew(p))));
        on("Target/IndexV4/init", this::init);
        on("Target/Login/do_login", this::doLogin);
        on("Target/login/del_user", this::delUser);
        on("Api/Login/check_sign", p -> ok("", null));
        on("sns/oauth2/access_token", this::wxToken);
        on("sns/userinfo", this::wxUserinfo);
        on("Target/IndexV4/get_classify", this::sayClasses);
        on("Target/IndexV4/do_collect", this::doCollect);
        on("Target/IndexV4/user_collect", this::userCollect);
        on("Target/IndexV4/get_signInfo", this::signInfo);
        on("Target/IndexV4/get_marketlist", this::marketList);
        on("Target/IndexV4/get_signdetail", p -> ok("", sayingJson(saying(need(p, "id")), user(p, false))));
        on("Target/IndexV4/do_morningSign", this::morningSign);
        on("Target/IndexV4/get_randomSign", p -> randomSign(p.get("id")));
        on("Target/IndexV1/get_rdSignData", p -> randomSign(null));
        on("Target/IndexV3/get_InfoComponent", this::infoComponent);
        on("Target/IndexV4/get_WeekCountComponent", this::weekCount);
        on("Target/IndexV3/get_WeekComponent", this::weekComponent);
        on("Target/IndexV3/get_DaysCountComponent", this::daysCount);
        on("Target/IndexV3/get_DaysComponent", this::daysComponent);
        on("Target/Index/setAlert", this::setAlert);
        on("Target/Index/getReturning", this::returning);
        on("Target/Index/do_classify", this::doClassify);
        on("Target/Index/get_classify", this::getClassify);
        on("Target/IndexV1/do_gxcontent", this::postSaying);
        on("Target/IndexV1/get_gxcontent", this::mySayings);
        on("Target/IndexV1/month_report", this::monthReport);
        on("Target/Index/del_targetHabit", this::delTarget);
        on("Target/IndexV1/do_targetHabit", this::saveTarget);
        on("Target/IndexV1/suspend_target", this::suspendTarget);
        on("Target/IndexV1/get_targetById", this::targetById);
        on("Target/IndexV1/get_process", this::process);
        on("Target/IndexV1/init_monthData", this::monthData);
        on("Target/IndexV1/do_rating", p -> {
            user(p, true).ratedAt = LocalDateTime.now();
            return ok("感谢您的评价", null);
        });
        on("Target/IndexV1/get_logslist", this::logsList);
        on("Target/IndexV1/get_logsById", this::logsById);
        on("Target/IndexV1/do_targetlogs", this::signTarget);
        on("Target/IndexV1/getTargetByDate", this::targetsByDate);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    private void on(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    private void serve(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring(1).toLowerCase(Locale.ROOT);
        String page = PAGES.get(file);
        if (file.equals("index/index/star_detail")) {
            Map<String, String> q = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), q);
            page = StarPage.html(q.get("id"), "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
        }
        if (page != null) {
            send(ex, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        InputStream picture = file.matches("star/\\d+\\.png") ? StubServer.class.getResourceAsStream(file) : null;
        if (picture != null) {
            try (picture) {
                send(ex, "image/png", picture.readAllBytes());
            }
            return;
        }
        Map<String, Object> reply;
        try {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String path = ex.getRequestURI().getPath().substring(1).toLowerCase(Locale.ROOT);
            Route route = routes.get(path);
            if (route == null) throw new Fail(404, "接口不存在");
            if (signKey != null && !path.startsWith("sns/") && !sign(p, signKey).equals(p.get("sign"))) {
                throw new Fail(403, "签名错误");
            }
            reply = route.run(p);
        } catch (Fail f) {
            reply = map("code", f.code, "msg", f.getMessage());
        } catch (NumberFormatException | DateTimeParseException e) {
            reply = map("code", 400, "msg", "参数格式错误");
        } catch (RuntimeException e) {
            reply = map("code", 500, "msg", "服务器错误：" + e);
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The request sign: all fields but sign, keys ascending, "k=v&" each, then "key=" + key; md5, lower-case hex. */
    static String sign(Map<String, String> p, String key) {
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(p).forEach((k, v) -> {
            if (!k.equals("sign")) sb.append(k).append('=').append(v).append('&');
        });
        return md5(sb.append("key=").append(key).toString());
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return map("code", 200, "msg", msg, "data", data);
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数 " + key);
        return v;
    }

    private static int num(Map<String, String> p, String key) {
        return Integer.parseInt(need(p, key).trim());
    }

    /** The user named by uid; an unknown uid comes back as a tourist with that id. */
    private User user(Map<String, String> p, boolean required) {
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty()) {
            if (required) throw new Fail(401, "请先登录");
            return null;
        }
        User u = users.get(uid);
        return u != null ? u : newUser(uid);
    }

    private User userOrNew(Map<String, String> p) {
        User u = user(p, false);
        return u != null ? u : newUser(null);
    }

    private User newUser(String uid) {
        User u = new User();
        u.id = uid;
        while (u.id == null || users.containsKey(u.id)) u.id = id();
        u.nickname = "游客" + u.id;
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> userJson(User u) {
        return map("id", u.id, "nickname", u.nickname, "headimgurl", u.headimgurl, "istourist", u.istourist,
                "issign", mornings.containsKey(u.id + "|" + LocalDate.now()) ? "1" : "0");
    }

    private Saying saying(String id) {
        return sayings.stream().filter(s -> s.id.equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "内容不存在"));
    }

    private static Map<String, Object> sayingJson(Saying s, User u) {
        String uid = u == null ? "" : u.id;
        return map("id", s.id, "type", s.source, "content", s.content, "nickname", s.nickname,
                "headimgurl", s.headimgurl, "like_num", String.valueOf(s.likes.size()),
                "collect_num", String.valueOf(s.collects.size()), "islike", s.likes.contains(uid) ? 1 : 0,
                "iscollect", s.collects.containsKey(uid) ? 1 : 0, "ctime", s.at.format(YMD_HM));
    }

    private List<Object> sayingsJson(List<Saying> list, User u) {
        return list.stream().map(s -> sayingJson(s, u)).collect(Collectors.toList());
    }

    private Saying randomSaying(int source, String not) {
        List<Saying> list = sayings.stream().filter(s -> s.source == source && !s.id.equals(not))
                .collect(Collectors.toList());
        return list.isEmpty() ? null : list.get(random.nextInt(list.size()));
    }

    private List<Target> targetsOf(User u) {
        return targets.stream().filter(t -> t.uid.equals(u.id)).collect(Collectors.toList());
    }

    private Target own(User u, String id) {
        return targets.stream().filter(t -> t.id.equals(id) && t.uid.equals(u.id)).findFirst()
                .orElseThrow(() -> new Fail(404, "目标不存在"));
    }

    private List<Log> logsOf(User u) {
        return logs.stream().filter(l -> l.uid.equals(u.id)).collect(Collectors.toList());
    }

    private static LocalDate date(Map<String, String> p, String key) {
        return LocalDate.parse(need(p, key));
    }

    private static int weekday(LocalDate d) {
        return d.getDayOfWeek().getValue() % 7;
    }

    private static LocalDate effEnd(Target t) {
        return t.suspendedOn != null && t.suspendedOn.minusDays(1).isBefore(t.end) ? t.suspendedOn.minusDays(1) : t.end;
    }

    private static boolean inPeriod(Target t, LocalDate d) {
        return !d.isBefore(t.begin) && !d.isAfter(effEnd(t));
    }

    private static boolean planned(Target t, LocalDate d) {
        return inPeriod(t, d) && Arrays.asList(t.repeatdays.split(",")).contains(String.valueOf(weekday(d)));
    }

    private static boolean ended(Target t) {
        return t.status.equals("1") || t.end.isBefore(LocalDate.now());
    }

    private int count(Target t, LocalDate d) {
        return (int) logs.stream().filter(l -> l.targetId.equals(t.id) && l.date.equals(d)).count();
    }

    private boolean done(Target t, LocalDate d) {
        return count(t, d) >= t.daynum;
    }

    private int clockdays(Target t) {
        return (int) logs.stream().filter(l -> l.targetId.equals(t.id)).map(l -> l.date).distinct()
                .filter(d -> done(t, d)).count();
    }

    private static int days(Target t) {
        return (int) t.begin.datesUntil(effEnd(t).plusDays(1)).filter(d -> planned(t, d)).count();
    }

    private static int rate(int complete, int notnum) {
        return complete + notnum == 0 ? 0 : Math.round(100f * complete / (complete + notnum));
    }

    /** Reply data of the target calls: the values before the change, for removing calendar events. */
    private static Map<String, Object> result(Target t) {
        return map("name", t.name, "remark", t.remark, "remindtimes", t.remindtimes, "begintime", t.begin.toString(),
                "ismodify", t.isremind.equals("1") && !t.remindtimes.isEmpty());
    }

    private String logDesc(Log log) {
        Target t = targets.stream().filter(x -> x.id.equals(log.targetId)).findFirst().orElse(null);
        long k = logs.stream().limit(logs.indexOf(log) + 1)
                .filter(l -> l.targetId.equals(log.targetId) && l.date.equals(log.date)).count();
        return (t == null ? "" : t.name + " ") + "第" + k + "次打卡";
    }

    private List<Log> newestFirst(List<Log> list) {
        List<Log> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparing((Log l) -> l.date).thenComparing(l -> l.at).reversed());
        return sorted;
    }

    // ---- users and sayings ----

    private Map<String, Object> init(Map<String, String> p) {
        User u = userOrNew(p);
        String day = LocalDate.now().toString();
        List<Saying> list = sayings.stream().filter(s -> s.source == 0)
                .sorted(Comparator.comparing(s -> md5(day + s.id))).limit(10).collect(Collectors.toList());
        return ok("", map("user", userJson(u), "signData", sayingsJson(list, u)));
    }

    private Map<String, Object> doLogin(Map<String, String> p) {
        String openid = need(p, "openid"), unionid = p.get("unionid");
        User cur = user(p, false);
        User u = users.values().stream()
                .filter(x -> unionid != null && unionid.equals(x.unionid) || openid.equals(x.openid))
                .findFirst().orElseGet(() -> cur != null && cur.istourist.equals("1") ? cur : newUser(null));
        u.openid = openid;
        if (unionid != null) u.unionid = unionid;
        u.nickname = p.getOrDefault("nickname", u.nickname);
        u.headimgurl = p.getOrDefault("headimgurl", u.headimgurl);
        u.istourist = "0";
        return ok("登录成功", userJson(u));
    }

    private Map<String, Object> delUser(Map<String, String> p) {
        User u = user(p, true);
        deleted.add(new String[]{u.id, p.getOrDefault("desc", ""), LocalDateTime.now().toString()});
        users.remove(u.id);
        targets.removeIf(t -> t.uid.equals(u.id));
        logs.removeIf(l -> l.uid.equals(u.id));
        classifies.removeIf(c -> c.uid.equals(u.id));
        sayings.removeIf(s -> u.id.equals(s.uid));
        sayings.forEach(s -> {
            s.likes.remove(u.id);
            s.collects.remove(u.id);
        });
        mornings.keySet().removeIf(k -> k.startsWith(u.id + "|"));
        return ok("注销成功", null);
    }

    /**
     * Any non-empty code is accepted, and the same code always yields the same openid; appid,
     * secret and grant_type are not read. WeChat's sns/oauth2/access_token checks them and takes
     * each code only once, answering with errcode and errmsg otherwise. The unionid is set equal
     * to the openid here, while WeChat gives a distinct unionid. The access_token is a random UUID
     * that no later call checks.
     */
    private Map<String, Object> wxToken(Map<String, String> p) {
        String openid = "o" + md5(need(p, "code")).substring(0, 27);
        return map("access_token", UUID.randomUUID().toString(), "expires_in", 7200,
                "refresh_token", UUID.randomUUID().toString(), "openid", openid, "scope", "snsapi_userinfo",
                "unionid", openid);
    }

    /**
     * The access_token is not read, so any openid gets an answer, unlike WeChat's sns/userinfo,
     * which checks that the token belongs to that openid. In this stub the nickname is built from
     * the openid's last four characters, sex is 0 and the other profile fields are empty.
     */
    private Map<String, Object> wxUserinfo(Map<String, String> p) {
        String openid = need(p, "openid");
        return map("openid", openid, "nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)),
                "sex", 0, "province", "", "city", "", "country", "", "headimgurl", "", "privilege", List.of(),
                "unionid", openid);
    }

    private Map<String, Object> sayClasses(Map<String, String> p) {
        int type = num(p, "type"), source = type == 5 ? 0 : type == 6 ? 1 : -1;
        Saying header = randomSaying(source, null);
        return ok("", map("content", header == null ? "" : header.content, "list", classes.stream()
                .filter(c -> c.source == source)
                .map(c -> map("id", c.id, "name", c.name, "desc", c.desc, "icon", c.icon))
                .collect(Collectors.toList())));
    }

    private Map<String, Object> doCollect(Map<String, String> p) {
        User u = user(p, true);
        Saying s = saying(need(p, "id"));
        boolean like = num(p, "type") == 0, set = num(p, "iscollect") == 1;
        if (like && set) s.likes.add(u.id);
        else if (like) s.likes.remove(u.id);
        else if (set) s.collects.putIfAbsent(u.id, ++seq);
        else s.collects.remove(u.id);
        return ok(like ? set ? "点赞成功" : "已取消点赞" : set ? "收藏成功" : "已取消收藏", null);
    }

    private Map<String, Object> userCollect(Map<String, String> p) {
        User u = user(p, true);
        return ok("", sayingsJson(sayings.stream().filter(s -> s.collects.containsKey(u.id))
                .sorted(Comparator.comparing((Saying s) -> s.collects.get(u.id)).reversed())
                .collect(Collectors.toList()), u));
    }

    private Map<String, Object> signInfo(Map<String, String> p) {
        String cls = p.get("classid");
        int source = num(p, "source");
        List<Saying> list = sayings.stream().filter(s -> s.source == source && s.classes.contains(cls))
                .collect(Collectors.toList());
        if (list.isEmpty()) throw new Fail(404, "暂无内容");
        int i = list.stream().map(s -> s.id).collect(Collectors.toList()).indexOf(p.get("id"));
        String type = p.get("type");
        if (i < 0) i = 0;
        else if ("0".equals(type)) i = (i + 1) % list.size();
        else if ("1".equals(type)) i = (i - 1 + list.size()) % list.size();
        return ok("", sayingJson(list.get(i), user(p, false)));
    }

    private Map<String, Object> marketList(Map<String, String> p) {
        return ok("", sayingsJson(sayings.stream().filter(s -> s.source == 1)
                .sorted(Comparator.comparingInt((Saying s) -> -s.likes.size()))
                .limit(10).collect(Collectors.toList()), user(p, false)));
    }

    private Map<String, Object> morningSign(Map<String, String> p) {
        mornings.put(user(p, true).id + "|" + LocalDate.now(), p.getOrDefault("content", ""));
        return ok("打卡成功", null);
    }

    private Map<String, Object> randomSign(String not) {
        Saying s = randomSaying(0, not);
        if (s == null) throw new Fail(404, "暂无内容");
        return ok("", map("id", s.id, "content", s.content));
    }

    private Map<String, Object> postSaying(Map<String, String> p) {
        User u = user(p, true);
        String content = p.getOrDefault("content", "").trim();
        int len = content.codePointCount(0, content.length());
        if (len < 10 || len > 50) throw new Fail(400, "内容需在10到50字之间");
        Saying s = new Saying();
        s.id = id();
        s.content = content;
        s.uid = u.id;
        s.nickname = u.nickname;
        s.headimgurl = u.headimgurl;
        List<String> cids = Arrays.asList(p.getOrDefault("cids", "").split(","));
        classes.stream().filter(c -> c.source == 0 && cids.contains(c.id)).forEach(c -> s.classes.add(c.id));
        sayings.add(s);
        return ok("发布成功", null);
    }

    private Map<String, Object> mySayings(Map<String, String> p) {
        User u = user(p, true);
        List<Saying> mine = sayings.stream().filter(s -> u.id.equals(s.uid)).collect(Collectors.toList());
        Collections.reverse(mine);
        return ok("", sayingsJson(mine.stream().skip(num(p, "page") * 10L).limit(10).collect(Collectors.toList()), u));
    }

    // ---- categories and targets ----

    private Map<String, Object> doClassify(Map<String, String> p) {
        User u = user(p, true);
        String name = need(p, "name");
        Classify c = classifies.stream().filter(x -> x.uid.equals(u.id) && x.name.equals(name)).findFirst().orElse(null);
        if (c == null) {
            c = new Classify();
            c.id = id();
            c.uid = u.id;
            c.name = name;
            classifies.add(c);
        }
        c.icon = need(p, "icon");
        return ok("添加成功", null);
    }

    private Map<String, Object> getClassify(Map<String, String> p) {
        User u = user(p, true);
        return ok("", classifies.stream().filter(c -> c.uid.equals(u.id))
                .map(c -> map("id", c.id, "name", c.name, "icon", c.icon)).collect(Collectors.toList()));
    }

    private Map<String, Object> saveTarget(Map<String, String> p) {
        User u = user(p, true);
        String name = p.getOrDefault("name", "").trim(), repeat = p.getOrDefault("repeatdays", "");
        if (name.isEmpty()) throw new Fail(400, "目标名称不能为空");
        LocalDate begin = date(p, "begintime"), end = date(p, "endtime");
        if (begin.isAfter(end)) throw new Fail(400, "结束时间不能小于开始时间");
        int daynum = num(p, "daynum");
        if (daynum < 1 || daynum > 99) throw new Fail(400, "每日打卡次数需在1到99之间");
        if (repeat.isBlank()) throw new Fail(400, "打卡重复时间不能为空");
        Target old = p.containsKey("id") ? own(u, p.get("id")) : null;
        if (targetsOf(u).stream().anyMatch(t -> t != old && !ended(t) && t.name.equals(name))) {
            throw new Fail(1, "该目标已存在");
        }
        Map<String, Object> before = old == null ? null : result(old);
        Target t = old;
        if (t == null) {
            t = new Target();
            t.id = id();
            t.uid = u.id;
            targets.add(t);
        }
        t.name = name;
        t.icon = p.getOrDefault("icon", "");
        t.begin = begin;
        t.end = end;
        t.daynum = daynum;
        t.isweekday = num(p, "isweekday");
        t.repeatdays = repeat;
        t.isremind = p.getOrDefault("isremind", "0");
        t.remindtimes = p.getOrDefault("remindtimes", "");
        t.remark = p.getOrDefault("remark", "");
        if (before == null) {
            before = result(t);
            before.put("ismodify", false);
        }
        return ok("保存成功", before);
    }

    private Map<String, Object> delTarget(Map<String, String> p) {
        Target t = own(user(p, true), need(p, "id"));
        targets.remove(t);
        logs.removeIf(l -> l.targetId.equals(t.id));
        return ok("删除成功", result(t));
    }

    private Map<String, Object> suspendTarget(Map<String, String> p) {
        Target t = own(user(p, true), need(p, "id"));
        Map<String, Object> before = result(t);
        t.status = "1";
        t.suspendedOn = LocalDate.now();
        return ok("已中止", before);
    }

    private Map<String, Object> targetById(Map<String, String> p) {
        Target t = own(user(p, true), need(p, "id"));
        LocalDate today = LocalDate.now();
        ZoneId zone = ZoneId.systemDefault();
        List<Object> dayslist = new ArrayList<>();
        if (p.containsKey("year") && p.containsKey("month")) {
            LocalDate first = LocalDate.of(num(p, "year"), num(p, "month"), 1);
            first.datesUntil(first.plusMonths(1)).filter(d -> planned(t, d))
                    .forEach(d -> dayslist.add(map("date", d.toString(), "status", done(t, d) ? 1 : 0)));
        }
        int plan = days(t), clock = clockdays(t);
        long notclock = t.begin.isBefore(today) ? t.begin.datesUntil(today)
                .filter(d -> planned(t, d) && !done(t, d)).count() : 0;
        return ok("", map("name", t.name, "icon", t.icon, "status", t.status,
                "begintime", String.valueOf(t.begin.atStartOfDay(zone).toEpochSecond()),
                "endtime", String.valueOf(t.end.atStartOfDay(zone).toEpochSecond()),
                "daynum", String.valueOf(t.daynum), "isweekday", t.isweekday, "repeatdays", t.repeatdays,
                "isremind", t.isremind, "remindtimes", t.remindtimes, "remark", t.remark,
                "clocktype", "0", "spaceday", 0, "dayslist", dayslist,
                "isclock", done(t, today) ? 1 : 0, "nowclock", String.valueOf(count(t, today)),
                "planclock", plan, "clock", clock, "notclock", notclock,
                "clockrate", String.format(Locale.ROOT, "%.1f", plan == 0 ? 0.0 : 100.0 * clock / plan)));
    }

    private Map<String, Object> process(Map<String, String> p) {
        User u = user(p, true);
        int type = num(p, "type");
        LocalDate today = LocalDate.now();
        List<Object> list = new ArrayList<>();
        for (Target t : targetsOf(u)) {
            boolean ended = ended(t);
            if (type == 0 && !ended && !t.begin.isAfter(today) || type == 1 && t.status.equals("0") && t.begin.isAfter(today)
                    || type == 2 && ended) {
                list.add(map("id", t.id, "icon", t.icon, "name", t.name, "days", days(t), "clockdays", clockdays(t),
                        "begindate", t.begin.toString(), "diffday", ChronoUnit.DAYS.between(today, t.begin),
                        "status", !ended ? "0" : t.status.equals("1") ? "1" : "2"));
            }
        }
        return ok("", map("list", list));
    }

    private Map<String, Object> setAlert(Map<String, String> p) {
        List<Object> list = targetsOf(user(p, true)).stream()
                .filter(t -> !ended(t) && t.isremind.equals("1") && !t.remindtimes.isEmpty())
                .map(t -> map("name", t.name, "begintime", t.begin.toString(), "endtime", t.end.toString(),
                        "repeatdays", t.repeatdays, "remindtimes", t.remindtimes, "remark", t.remark))
                .collect(Collectors.toList());
        return ok("", map("count", list.size(), "list", list));
    }

    // ---- sign-ins ----

    private Map<String, Object> signTarget(Map<String, String> p) {
        User u = user(p, true);
        Target t = own(u, need(p, "id"));
        LocalDate d = date(p, "date");
        if (!t.status.equals("0")) throw new Fail(400, "目标已中止");
        if (d.isAfter(LocalDate.now())) throw new Fail(400, "不能提前打卡");
        if (!planned(t, d)) throw new Fail(400, "该日无需打卡");
        if (done(t, d)) throw new Fail(400, "今日已完成");
        Log log = new Log();
        log.uid = u.id;
        log.targetId = t.id;
        log.date = d;
        log.at = LocalDateTime.now();
        logs.add(log);
        int clocknum = count(t, d);
        Saying s = randomSaying(0, null);
        return ok("打卡成功", map("clocknum", clocknum, "daynum", t.daynum, "clockdays", clockdays(t),
                "content", s == null ? "" : s.content, "alert", clocknum >= t.daynum ? 1 : 0));
    }

    private Map<String, Object> targetsByDate(Map<String, String> p) {
        User u = user(p, true);
        LocalDate d = date(p, "date");
        List<Object> todo = new ArrayList<>(), finished = new ArrayList<>(), rest = new ArrayList<>();
        for (Target t : targetsOf(u)) {
            if (!t.status.equals("0") || d.isBefore(t.begin) || d.isAfter(t.end)) continue;
            boolean planned = planned(t, d), done = done(t, d);
            Map<String, Object> row = map("viewType", planned ? 101 : 102, "id", t.id, "name", t.name, "icon", t.icon,
                    "daynum", t.daynum, "lcount", count(t, d), "clockdays", clockdays(t), "isclock", done ? 1 : 0,
                    "days", days(t), "isremind", t.isremind, "remindtimes", t.remindtimes);
            (!planned ? rest : done ? finished : todo).add(row);
        }
        List<Object> rows = new ArrayList<>();
        section(rows, "待打卡", todo);
        section(rows, "已完成", finished);
        section(rows, "今日休息", rest);
        Map<String, Object> reply = ok("", rows);
        reply.put("clocknum", logsOf(u).stream().filter(l -> l.date.equals(d)).count());
        return reply;
    }

    private static void section(List<Object> rows, String title, List<Object> items) {
        if (items.isEmpty()) return;
        rows.add(map("viewType", 100, "name", title));
        rows.addAll(items);
    }

    private Map<String, Object> monthData(Map<String, String> p) {
        User u = user(p, true);
        int year = num(p, "year"), month = num(p, "month");
        return ok("", logsOf(u).stream().map(l -> l.date)
                .filter(d -> d.getYear() == year && d.getMonthValue() == month).distinct().sorted()
                .map(d -> map("date", d.toString())).collect(Collectors.toList()));
    }

    private Map<String, Object> returning(Map<String, String> p) {
        User u = user(p, true);
        LocalDate first = LocalDate.of(num(p, "year"), num(p, "month"), 1);
        List<Log> mine = logsOf(u);
        return ok("", first.datesUntil(first.plusMonths(1)).map(d -> map("date", d.toString(),
                "num", mine.stream().filter(l -> l.date.equals(d)).count())).collect(Collectors.toList()));
    }

    private Map<String, Object> logsList(Map<String, String> p) {
        User u = user(p, true);
        String target = p.get("id");
        List<Log> list = newestFirst(logsOf(u).stream().filter(l -> target == null || l.targetId.equals(target))
                .collect(Collectors.toList()));
        return ok("", list.stream().skip(num(p, "page") * 20L).limit(20)
                .map(l -> map("ctime", l.date.toString(), "week", WEEK[weekday(l.date)], "hour", l.at.format(HM),
                        "desc", logDesc(l))).collect(Collectors.toList()));
    }

    private Map<String, Object> logsById(Map<String, String> p) {
        Target t = own(user(p, true), need(p, "id"));
        List<Log> list = newestFirst(logs.stream().filter(l -> l.targetId.equals(t.id)).collect(Collectors.toList()));
        return ok("", list.stream().map(l -> l.date).distinct().limit(3)
                .map(d -> map("date", d.toString(), "week", String.valueOf(weekday(d)), "list", list.stream()
                        .filter(l -> l.date.equals(d)).map(l -> map("ctime", l.at.format(HM), "desc", logDesc(l)))
                        .collect(Collectors.toList()))).collect(Collectors.toList()));
    }

    // ---- widgets ----

    private Map<String, Object> infoComponent(Map<String, String> p) {
        Target t = own(user(p, true), need(p, "id"));
        return ok("", map("name", t.name, "icon", t.icon, "clockdays", String.valueOf(clockdays(t)),
                "isclock", done(t, LocalDate.now()) ? 1 : 0));
    }

    private List<Target> byIds(User u, String ids) {
        List<Target> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            targetsOf(u).stream().filter(t -> t.id.equals(id)).findFirst().ifPresent(list::add);
        }
        return list;
    }

    private Map<String, Object> weekCount(Map<String, String> p) {
        User u = user(p, true);
        LocalDate today = LocalDate.now(), monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        int complete = 0, notnum = 0, maxday = 0, run = 0;
        List<Log> mine = logsOf(u);
        for (LocalDate d = monday; !d.isAfter(today); d = d.plusDays(1)) {
            for (Target t : targetsOf(u)) {
                if (!planned(t, d)) continue;
                if (done(t, d)) complete++;
                else notnum++;
            }
            LocalDate day = d;
            run = mine.stream().anyMatch(l -> l.date.equals(day)) ? run + 1 : 0;
            maxday = Math.max(maxday, run);
        }
        return ok("", map("maxday", maxday, "notnum", notnum, "complete", complete, "rate", rate(complete, notnum)));
    }

    private Map<String, Object> weekComponent(Map<String, String> p) {
        User u = user(p, true);
        LocalDate today = LocalDate.now(), monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        return ok("", byIds(u, p.getOrDefault("ids", "")).stream()
                .map(t -> map("id", t.id, "week", monday.datesUntil(monday.plusDays(7)).map(d -> done(t, d) ? 1 : 0)
                        .collect(Collectors.toList()))).collect(Collectors.toList()));
    }

    private Map<String, Object> daysCount(Map<String, String> p) {
        User u = user(p, true);
        LocalDate today = LocalDate.now();
        String ids = p.getOrDefault("ids", "");
        List<Target> set = ids.isEmpty() ? targetsOf(u).stream().filter(t -> planned(t, today)).collect(Collectors.toList())
                : byIds(u, ids);
        int complete = 0, notnum = 0;
        for (Target t : set) {
            if (!planned(t, today)) continue;
            if (done(t, today)) complete++;
            else notnum++;
        }
        return ok("", map("rate", rate(complete, notnum), "complete", complete, "notnum", notnum, "list", todayList(set)));
    }

    private Map<String, Object> daysComponent(Map<String, String> p) {
        return ok("", todayList(byIds(user(p, true), p.getOrDefault("ids", ""))));
    }

    private List<Object> todayList(List<Target> set) {
        LocalDate today = LocalDate.now();
        return set.stream().map(t -> map("id", t.id, "isclock", done(t, today) ? 1 : 0)).collect(Collectors.toList());
    }

    // ---- month report ----

    private Map<String, Object> monthReport(Map<String, String> p) {
        User u = user(p, true);
        LocalDate first = LocalDate.of(num(p, "year"), num(p, "month"), 1), today = LocalDate.now();
        int n = first.lengthOfMonth();
        LocalDate last = first.plusDays(n - 1);
        DateTimeFormatter label = DateTimeFormatter.ofPattern("MM-dd"), md = DateTimeFormatter.ofPattern("M月d日");
        int[] perDay = new int[n];
        List<Log> mine = logsOf(u);
        mine.stream().filter(l -> !l.date.isBefore(first) && !l.date.isAfter(last))
                .forEach(l -> perDay[l.date.getDayOfMonth() - 1]++);
        List<Object> calendar = new ArrayList<>(), targetList = new ArrayList<>();
        for (int i = 0; i < n; i++) calendar.add(map("date", first.plusDays(i).format(label), "num", perDay[i]));
        String maxtarget = "", mosttarget = "", mostdate = "", highesttarget = "", mintarget = "";
        int maxnum = 0, mostnum = 0, highestrate = -1, minclock = 0;
        for (Target t : targetsOf(u)) {
            if (t.begin.isAfter(last) || effEnd(t).isBefore(first)) continue;
            int clocknum = 0, clockdays = 0, plannedSoFar = 0;
            List<Integer> status = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                LocalDate d = first.plusDays(i);
                int c = count(t, d);
                clocknum += c;
                if (c > mostnum) {
                    mostnum = c;
                    mosttarget = t.name;
                    mostdate = d.format(md);
                }
                boolean past = !d.isAfter(today), plan = planned(t, d);
                if (plan && past) plannedSoFar++;
                if (c >= t.daynum) clockdays++;
                status.add(!inPeriod(t, d) ? 4 : c >= t.daynum ? 1 : !past ? 4 : plan ? 2 : 3);
            }
            targetList.add(map("id", t.id, "icon", t.icon, "name", t.name, "clocknum", clocknum,
                    "clockdays", clockdays, "list", status));
            if (clocknum > maxnum) {
                maxnum = clocknum;
                maxtarget = t.name;
            }
            if (targetList.size() == 1 || clocknum < minclock) {
                minclock = clocknum;
                mintarget = t.name;
            }
            int rate = plannedSoFar == 0 ? -1 : Math.round(100f * clockdays / plannedSoFar);
            if (rate > highestrate) {
                highestrate = rate;
                highesttarget = t.name;
            }
        }
        int make = 0;
        for (int i = 1; i < n; i++) if (perDay[i] > perDay[make]) make = i;
        LocalDate makeDay = first.plusDays(make);
        boolean any = perDay[make] > 0;
        return ok("", map("calendar", calendar, "targetList", targetList, "maxnum", maxnum, "maxtarget", maxtarget,
                "mostnum", mostnum, "mostdate", mostdate, "mosttarget", mosttarget,
                "highestrate", Math.max(highestrate, 0), "highesttarget", highesttarget,
                "minclock", minclock, "mintarget", mintarget,
                "makedate", any ? makeDay.format(md) : "",
                "maketarget", any ? String.valueOf(mine.stream().filter(l -> l.date.equals(makeDay))
                        .map(l -> l.targetId).distinct().count()) : "",
                "makenum", perDay[make]));
    }
}
